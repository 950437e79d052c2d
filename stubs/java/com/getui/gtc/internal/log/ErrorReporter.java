// Stand-in for com.getui.gtc.internal.log.ErrorReporter (GeTui GTC SDK internals, not served by
// the registry). Own code: where the first commit's gtc files send the errors they catch; they go
// to the Android log (report as errors, log as warnings).
package com.getui.gtc.internal.log;

import android.util.Log;

public final class ErrorReporter {

    private static final String TAG = "GTC";

    private ErrorReporter() {
    }

    public static void report(Throwable t) {
        Log.e(TAG, "error reported", t);
    }

    public static void log(Throwable t) {
        Log.w(TAG, t);
    }
}
