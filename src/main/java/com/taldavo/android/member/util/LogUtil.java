/*
 * Passes the app's debug, info and error messages to Android's Log under the caller's tag, so all
 * logging can be changed in one place.
 */
package com.taldavo.android.member.util;

import android.util.Log;

/**
 * The app's logging.
 */
public final class LogUtil {

    /**
     * The private constructor keeps the class static-only.
     */
    private LogUtil() {
    }

    public static void d(final String tag, final String message) {
        Log.d(tag, message);
    }

    public static void i(final String tag, final String message) {
        Log.i(tag, message);
    }

    public static void e(final String tag, final String message) {
        Log.e(tag, message);
    }
}
