// Stand-in for com.igexin.sdk.message.GTNotificationMessage (GeTui push SDK, not served by the
// registry). Own code: a notification message that arrived or was clicked.
package com.igexin.sdk.message;

public class GTNotificationMessage extends GTPushMessage {

    public GTNotificationMessage(String appid, String clientId) {
        super(appid, clientId);
    }
}
