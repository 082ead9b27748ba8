package com.base.util;

import android.app.Activity;

import java.util.Stack;

/**
 * Keeps the open activities in the order they were created.
 */
public class AppManager {

    private static final AppManager sAppManager = new AppManager();
    private final Stack<Activity> mActivityStack = new Stack<>();

    public static AppManager getAppManager() {
        return sAppManager;
    }

    public void addActivity(Activity activity) {
        mActivityStack.add(activity);
    }

    /**
     * Removes the activity and finishes it unless it is finishing already.
     */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        mActivityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
