package com.jalriria.restaurant.haopingan.view;

import android.view.View;

public interface MarqueeTextViewClickListener {
    /**
     * pos is the index of the tapped line in the list that was set.
     */
    void onClick(View v, int pos);
}
