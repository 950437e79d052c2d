// Stand-in for com.igexin.sdk.message.GTPushMessage (GeTui push SDK, not served by the registry).
// Own code: what every push message carries: the app id and the client id it was sent to.
package com.igexin.sdk.message;

public class GTPushMessage {

    private final String appid;
    private final String clientId;

    public GTPushMessage(String appid, String clientId) {
        this.appid = appid;
        this.clientId = clientId;
    }

    public String getAppid() {
        return appid;
    }

    public String getClientId() {
        return clientId;
    }
}
