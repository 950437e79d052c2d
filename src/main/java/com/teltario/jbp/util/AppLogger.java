/*
 * Gates each android.util.Log call behind one static level shared by all callers: a message is
 * written only when the level passed to setLevel is strictly greater than that method's AppConfig
 * threshold.
 */
package com.teltario.jbp.util;

import android.util.Log;

import com.teltario.jbp.AppConfig;

public class AppLogger {
    private static int logLevel;

    public static void verbose(String tag, String message) {
        // Prepending "" turns a null message into the text null; logLevel stays 0 until setLevel
        // runs.
        if (logLevel > AppConfig.LEVEL_VERBOSE) {
            Log.v(tag, "" + message);
        }
    }

    public static void info(String tag, String message) {
        if (logLevel > AppConfig.LEVEL_INFO) {
            Log.i(tag, "" + message);
        }
    }

    public static void debug(String tag, String message) {
        if (logLevel > AppConfig.LEVEL_DEBUG) {
            Log.d(tag, "" + message);
        }
    }

    public static void warn(String tag, String message) {
        if (logLevel > AppConfig.LEVEL_WARN) {
            Log.w(tag, "" + message);
        }
    }

    public static void error(String tag, String message) {
        if (logLevel > AppConfig.LEVEL_ERROR) {
            Log.e(tag, "" + message);
        }
    }

    public static void setLevel(int level) {
        logLevel = level;
    }
}
