/*
 * Parses the reply to a saler delete request and updates the adapter that issued it. Any leading
 * BOM is removed, the body is read as a JSON object, and its "status" text is parsed again as a
 * JSON array. The first element's code decides the outcome: 0 removes the listener's saler and
 * switches to the empty-state views when none remain, while any other code shows a failure toast.
 * Parse and format errors end in a toast prefixed "0x014", and HTTP failures go to
 * ActivityErrorHandler.
 */
package com.teltario.jbp.adapter;

import android.view.View;

import com.loopj.android.http.TextHttpResponseHandler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.R;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.base.BaseApplication;

import org.apache.http.Header;

class DeleteResponseHandler extends TextHttpResponseHandler {
    final DeleteClickListener listener;

    DeleteResponseHandler(DeleteClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        // Appending "" turns a null body into the text "null" before stripBom runs.
        String data = listener.adapter.stripBom(responseString + "");
        try {
            JSONArray status = JSON.parseArray(JSON.parseObject(data).getString("status"));

            // An empty status array counts as a malformed reply and is reported through the catch
            // below.
            if (status.size() == 0) {
                throw new Exception(listener.adapter.context.getString(R.string.error_message_service_response_format));
            }

            JSONObject statusObject = status.getJSONObject(0);
            Integer code = statusObject.getInteger("code");
            String message = statusObject.getString("msg");

            // code is unboxed here, so a status entry without "code" throws and ends in the catch
            // toast.
            if (0 == code) {
                BaseApplication.showToastRes(R.string.activity_saler_list_delete_saler_successfully);

                listener.adapter.remove(listener.adapter.salerInfos, listener.adapter.salerInfos.indexOf(listener.salerInfo));
                // Once the last saler is gone, the empty-state layout replaces the list, and the
                // add button is hidden but keeps its space.
                if (listener.adapter.salerInfos.isEmpty()) {
                    listener.adapter.noSalerLayout.setVisibility(View.VISIBLE);
                    listener.adapter.salerListView.setVisibility(View.GONE);
                    listener.adapter.addSalerButton.setVisibility(View.INVISIBLE);
                }
            } else {
                BaseApplication.showToastRes(R.string.activity_saler_list_delete_saler_fail);
            }
        } catch (Exception e) {
            BaseApplication.showToastText("0x014," + e.getMessage());
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
        ActivityErrorHandler.handleRequestFailure("SalerInfoAdapter => deleteSalerInfo", statusCode, error);
    }
}
