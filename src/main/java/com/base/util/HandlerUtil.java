package com.base.util;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtil {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the task on the main thread.
     */
    public static void post(Runnable runnable) {
        sHandler.post(runnable);
    }
}
