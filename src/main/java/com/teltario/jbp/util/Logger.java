/*
 * Wraps android.util.Log so that each call prints only when the static level set through
 * setLogLevel is strictly greater than the matching AppConfig threshold. Until setLogLevel is
 * called, the level is 0 and is compared the same way.
 */
package com.teltario.jbp.util;

import android.util.Log;

import com.teltario.jbp.AppConfig;

public class Logger {
    private static int logLevel = 0;

    /**
     * 设置log级别
     *
     * @param logLe
     */
    public static void setLogLevel(int logLe) {
        logLevel = logLe;
    }

    /**
     * log 输出
     *
     * @param msg
     */
    public static void e(String tag, String msg) {
        // Concatenating with "" turns a null msg into the text "null".
        if (logLevel > AppConfig.ERROR)
            Log.e(tag, "" + msg);
    }

    public static void w(String tag, String msg) {
        if (logLevel > AppConfig.WARN)
            Log.w(tag, "" + msg);
    }

    public static void i(String tag, String msg) {
        if (logLevel > AppConfig.INFO)
            Log.i(tag, "" + msg);
    }

    public static void d(String tag, String msg) {
        if (logLevel > AppConfig.DEBUG)
            Log.d(tag, "" + msg);
    }

    public static void v(String tag, String msg) {
        if (logLevel > AppConfig.VERBOS)
            Log.v(tag, "" + msg);
    }

}
