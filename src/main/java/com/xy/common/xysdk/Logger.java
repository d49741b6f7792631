/*
 * Writes debug-level Logcat messages, all under one tag.
 */
package com.xy.common.xysdk;

import android.util.Log;

public class Logger {

    public static final String TAG = "XYSDK";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
