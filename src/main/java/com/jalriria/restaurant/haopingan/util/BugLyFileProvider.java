package com.jalriria.restaurant.haopingan.util;

import android.support.v4.content.FileProvider;

/**
 * <p>
 * bugly 文件 Provider
 */

public class BugLyFileProvider extends FileProvider {
}
