// Stand-in for com.igexin.sdk.message.GTCmdMessage (GeTui push SDK, not served by the registry).
// Own code: the result of a command sent to the push service.
package com.igexin.sdk.message;

public class GTCmdMessage extends GTPushMessage {

    public GTCmdMessage(String appid, String clientId) {
        super(appid, clientId);
    }
}
