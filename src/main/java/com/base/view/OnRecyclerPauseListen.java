/*
 * Two flags choose which scroll states pause Glide: pauseOnScroll covers dragging and pauseOnFling
 * covers settling. Returning to idle resumes requests whichever flag caused the pause.
 */
package com.base.view;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Pauses Glide's loads while the list scrolls or flings, and resumes them when it stops.
 */
public class OnRecyclerPauseListen extends RecyclerView.OnScrollListener {

    private final boolean mPauseOnScroll;
    private final boolean mPauseOnFling;

    public OnRecyclerPauseListen(boolean pauseOnScroll, boolean pauseOnFling) {
        mPauseOnScroll = pauseOnScroll;
        mPauseOnFling = pauseOnFling;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Idle resumes without checking the flags, so a pause from either state is undone once the
        // list stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Glide.with(recyclerView.getContext()).resumeRequests();
        } else if ((newState == RecyclerView.SCROLL_STATE_DRAGGING && mPauseOnScroll)
                || (newState == RecyclerView.SCROLL_STATE_SETTLING && mPauseOnFling)) {
            // Glide.with on the list's context pauses the requests of that context's request
            // manager.
            Glide.with(recyclerView.getContext()).pauseRequests();
        }
    }
}
