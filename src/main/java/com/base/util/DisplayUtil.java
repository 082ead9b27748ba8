package com.base.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DisplayUtil {

    public static int dip2px(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }

    public static int sp2px(float sp) {
        return (int) (sp * metrics().scaledDensity + 0.5f);
    }

    /**
     * Width of a popup or dialog window: four fifths of the screen width.
     */
    public static int getPopWindowWidth() {
        return metrics().widthPixels * 4 / 5;
    }

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }
}
