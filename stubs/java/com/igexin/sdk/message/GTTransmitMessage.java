// Stand-in for com.igexin.sdk.message.GTTransmitMessage (GeTui push SDK, not served by the
// registry). Own code: a pass-through message: app id, task id, message id and the raw payload
// bytes.
package com.igexin.sdk.message;

public class GTTransmitMessage {

    private final String appid;
    private final String taskId;
    private final String messageId;
    private final byte[] payload;

    public GTTransmitMessage(String appid, String taskId, String messageId, byte[] payload) {
        this.appid = appid;
        this.taskId = taskId;
        this.messageId = messageId;
        this.payload = payload;
    }

    public String getAppid() {
        return appid;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public byte[] getPayload() {
        return payload;
    }
}
