package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Stand-in for the Banner library's page animations (1.4 API): the page that comes in grows
 * from behind while the one that leaves shrinks away.
 */
public class Transformer {

    public static Class<? extends ViewPager.PageTransformer> BackgroundToForeground = BackgroundToForegroundTransformer.class;

    public static class BackgroundToForegroundTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            float scale = position < 0 ? 1f : Math.max(0.5f, 1f - position * 0.5f);
            page.setScaleX(scale);
            page.setScaleY(scale);
            page.setAlpha(position < -1 || position > 1 ? 0f : 1f - Math.abs(position) * 0.5f);
        }
    }
}
