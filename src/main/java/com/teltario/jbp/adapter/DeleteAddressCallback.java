/*
 * Handles the server reply to an address delete. It reaches the adapter, row holder and address
 * through DeleteConfirmListener and its DeleteClickListener. On success it removes the address
 * from the shared list, passes the row's swipe layout to removeSwipeLayout and has the activity
 * update its empty state. A non-zero code shows the server message, and network failures go to
 * ActivityErrorHandler.
 */
package com.teltario.jbp.adapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.view.SwipeLayout;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

class DeleteAddressCallback extends TextHttpResponseHandler{
    final DeleteConfirmListener confirmListener;

    DeleteAddressCallback(final DeleteConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
        // 记录日志
        ActivityErrorHandler.handleRequestFailure("AddressInfoAdapter => deletePersonalAddress", statusCode, error);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseBody) {
        final AddressInfoAdapter adapter = confirmListener.clickListener.adapter;
        String responseBodyS = adapter.stripBom(responseBody);

        try {
            JSONObject response = JSON.parseObject(responseBodyS);

            // 判断返回结果
            JSONArray statusArray = JSON.parseArray(response.getString("status"));

            // An empty status array counts as a malformed reply and falls through to the catch
            // toast; a missing code does the same by failing on unboxing.
            if (statusArray.size() == 0) {
                throw new Exception(adapter.activity.getString(R.string.error_message_service_response_format));
            }

            JSONObject status = statusArray.getJSONObject(0);
            Integer statusCode2 = status.getInteger("code");
            String statusMsg = status.getString("msg");

            if (statusCode2 != 0) {
                BaseApplication.showToastText("删除个人地址失败， " + statusMsg);
            } else {
                BaseApplication.showToastText("成功删除个人地址");

                // 从列表中移除地址信息
                adapter.remove(adapter.addresses, adapter.addresses.indexOf(confirmListener.clickListener.info));
                SwipeLayout.removeSwipeLayout(confirmListener.clickListener.holder.swipeLayout);

                adapter.activity.updateEmptyState(adapter.addresses);
            }
        } catch (Exception e) {
            BaseApplication.showToastText("0x036," + e.getMessage());
        }
    }
}
