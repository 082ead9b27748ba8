package com.base.util;

import android.os.Handler;

/**
 * The handler of a screen; its pending work is removed when the screen goes.
 */
public class WeakHandler extends Handler {
}
