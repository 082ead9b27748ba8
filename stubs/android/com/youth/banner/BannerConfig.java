package com.youth.banner;

/**
 * Stand-in for the Banner library's settings (1.4 API, not served for the support library).
 */
public class BannerConfig {
    /** A dot per image under the pages. */
    public static final int CIRCLE_INDICATOR = 1;
    /** Dots centred. */
    public static final int CENTER = 6;
}
