package com.base.util;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import com.base.BaseApp;
import com.base.adapter.BaseLoadAdapter;

public class ViewUtil {

    public static Resources getResources() {
        return BaseApp.getConText().getResources();
    }

    public static int getColor(@ColorRes int resId) {
        return ContextCompat.getColor(BaseApp.getConText(), resId);
    }

    /**
     * The drawable with its bounds set to its own size, as setCompoundDrawables needs.
     */
    public static Drawable getDrawable(@DrawableRes int resId) {
        Drawable drawable = ContextCompat.getDrawable(BaseApp.getConText(), resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * After a failed load: a failed later page shows the load-more failure and the page steps
     * back, so the next request asks for it again. Returns the page to keep.
     */
    public static int loadError(BaseLoadAdapter adapter, int page, SwipeRefreshLayout refreshLayout) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (page > 1) {
            if (adapter != null) {
                adapter.loadMoreFail();
            }
            return page - 1;
        }
        return 1;
    }

    /**
     * Banner: the screen width at 16:9.
     */
    public static void setBannerHeight(Activity activity, View view) {
        setHeight(view, activity.getResources().getDisplayMetrics().widthPixels * 9 / 16);
    }

    /**
     * Ad image: a third of the screen width high.
     */
    public static void setViewHeight(Activity activity, View view) {
        setHeight(view, activity.getResources().getDisplayMetrics().widthPixels / 3);
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        view.setLayoutParams(params);
    }
}
