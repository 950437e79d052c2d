package com.teltario.jbp;

/**
 * Reports a request that failed at the transport level (no reply, or an HTTP error status).
 */
public class ErrorReporter {

    /**
     * Same handling as every screen's onFailure: logs the request name with the status and shows
     * the failure toast.
     */
    public static void reportHttpFailure(String requestName, int statusCode, Throwable throwable) {
        ActivityErrorHandler.handleRequestFailure(requestName, statusCode, throwable);
    }
}
