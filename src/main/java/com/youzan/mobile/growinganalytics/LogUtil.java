package com.youzan.mobile.growinganalytics;

import android.util.Log;

/**
 * Debug log of the analytics code.
 */
public final class LogUtil {
    public static final LogUtil INSTANCE = new LogUtil();

    private LogUtil() {
    }

    public final void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}
