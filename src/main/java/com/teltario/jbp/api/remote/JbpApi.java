package com.teltario.jbp.api.remote;

import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.base.BaseApplication;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.entity.StringEntity;

import network.ApiClient;

/**
 * Older request entry point used by WelcomeActivity. It goes through the same transport as
 * StoreApi, with the same offline guard.
 */
public class JbpApi {

    /**
     * Loading-screen adverts. The reply content is an array of {url, updatetime}.
     */
    public static void getLoadingAdvertisement(final TextHttpResponseHandler handler) {
        // A null flag counts as enabled; only an explicit false skips the request. When skipped,
        // the handler gets no callback at all.
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        // The endpoint is posted an empty JSON object, "{}", as its body.
        JSONObject jsonObject = new JSONObject();
        try {
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/advert/getloadinglinks", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            // If building the body fails, nothing is sent and the handler gets no callback.
            e.printStackTrace();
        }
    }
}
