package com.teltario.jbp.net.api;

import com.loopj.android.http.AsyncHttpResponseHandler;

import api.StoreApi;

/**
 * Request entry points the list adapters call by action name; each one is the StoreApi request
 * for that action, with the same offline guard and reply envelope.
 */
public class ApiClient {

    /**
     * Confirms receipt of a goods/materials delivery (api/store/setreceivedgoodsandmaterials).
     */
    public static void confirmMaterial(String id, AsyncHttpResponseHandler handler) {
        StoreApi.setReceivedGoodsAndMaterials(id, handler);
    }

    /**
     * Removes a message from the message center (message-center/remove-message).
     */
    public static void deleteMessage(String msgId, AsyncHttpResponseHandler handler) {
        StoreApi.removeMessage(msgId, handler);
    }
}
