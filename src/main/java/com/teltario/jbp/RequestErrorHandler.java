package com.teltario.jbp;

/**
 * Handles a request that failed at the transport level (no reply, or an HTTP error status).
 */
public class RequestErrorHandler {

    /**
     * Same handling as every screen's onFailure: logs the request name with the status and shows
     * the failure toast.
     */
    public static void handle(String requestName, int statusCode, Throwable error) {
        ActivityErrorHandler.handleRequestFailure(requestName, statusCode, error);
    }
}
