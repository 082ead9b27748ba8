package com.base.util;

import android.os.Looper;

public class DevicesUtil {

    /**
     * True on the main thread, where views may be touched.
     */
    public static boolean checkThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
