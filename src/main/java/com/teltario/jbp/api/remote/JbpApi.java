package com.teltario.jbp.api.remote;

import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.base.BaseApplication;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.entity.StringEntity;

import api.StoreApi;
import network.ApiClient;

/**
 * Older request entry points used by WelcomeActivity, SaleRecordActivity and ServerInfo. Each one
 * goes through the same transport as StoreApi, with the same offline guard.
 */
public class JbpApi {

    /**
     * Loading-screen adverts. The reply content is an array of {url, updatetime}.
     */
    public static void getLoadingAdvertisement(final TextHttpResponseHandler handler) {
        if (AppContext.enabledFlag != null && AppContext.enabledFlag == false) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            StringEntity stringEntity = new StringEntity(jsonObject.toString(), "UTF-8");
            ApiClient.postJson(BaseApplication.getInstance(), "api/advert/getloadinglinks", stringEntity, "application/json", handler);
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * New access token from the signed phone number, timestamp and nonce.
     */
    public static void getAccessTokenAgain(String phoneNum, String timestamp, String nonce, String signature, final TextHttpResponseHandler handler) {
        StoreApi.createTokenWithSignature(phoneNum, timestamp, nonce, signature, handler);
    }

    /**
     * Personal sale records (type "1").
     */
    public static void getPersonalSaleRecords(String type, String storeId, String key, String startTime, String endTime, String offset, String count, final TextHttpResponseHandler handler) {
        StoreApi.getScanRecordsTypeOne(storeId, key, startTime, endTime, offset, count, handler);
    }

    /**
     * Shop sale records (type "2").
     */
    public static void getShopSaleRecords(String type, String storeId, String key, String startTime, String endTime, String offset, String count, final TextHttpResponseHandler handler) {
        StoreApi.getScanRecordsTypeTwo(storeId, key, startTime, endTime, offset, count, handler);
    }
}
