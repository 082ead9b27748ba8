/*
 * Turns a list of news beans into one single-line, ellipsized TextView each and flips through them
 * every three seconds. Each line slides in from below and leaves upward over half a second. Every
 * call to setTextArraysAndClickListener rebuilds the lines from scratch, and releaseResources
 * stops the flipping and clears the lines.
 */
package com.jalriria.restaurant.haopingan.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.jalriria.restaurant.haopingan.fragment.bean.HomeNewListBean;

import java.util.List;

/**
 * News ticker: the titles scroll up one after another; a tap reports the shown title's position.
 */
public class MarqueeTextView extends ViewFlipper {

    private static final int INTERVAL = 3000;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    /**
     * Offsets are fractions of the view's own height: 1 is one full height below, 0 is in place,
     * and -1 is one height above. The x offset stays 0.
     */
    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setTextArraysAndClickListener(List<HomeNewListBean> list, final MarqueeTextViewClickListener listener) {
        // Clearing first means a repeated call replaces the lines instead of appending to them; a
        // null or empty list leaves the view blank.
        releaseResources();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            // i changes as the loop runs, so it is copied to a final local that each click lambda
            // can capture. For example, the third line reports 2.
            final int position = i;
            TextView textView = new TextView(getContext());
            textView.setText(list.get(i).articleTitle);
            textView.setSingleLine();
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setOnClickListener(v -> listener.onClick(v, position));
            addView(textView);
        }
        // With a single line, flipping never starts and that line stays still.
        if (list.size() > 1) {
            startFlipping();
        }
    }

    /**
     * Stops the scrolling and drops the lines.
     */
    public void releaseResources() {
        stopFlipping();
        removeAllViews();
    }
}
