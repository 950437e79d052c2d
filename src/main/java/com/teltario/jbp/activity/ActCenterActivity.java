/*
 * Loads the activity-center card data by chaining three StoreApi requests: koi cards, then scratch
 * cards, then lucky cards. loadData starts the chain, and each success handler starts the next
 * request only after the reply parses and its status code is 0, so a failure at any stage stops
 * the later ones. All three requests send userId, which onCreate reads from AppContext. Each
 * handler reads the same reply shape: a status array whose first entry holds code and msg, and a
 * content object whose IsEnd field decides whether the matching has-more hook runs.
 */
package com.teltario.jbp.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.util.StringUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.ActCenterBinding;

/**
 * 活动中心
 */
public class ActCenterActivity extends BaseActivity<ActCenterBinding> {

    //
    // Overrides
    //

    @Override
    public ActCenterBinding getBinding() {
        return ActCenterBinding.inflate(getLayoutInflater());
    }

    @Override
    public void loadData() {
        // Only the first request is started here; the scratch and lucky card requests follow from
        // the success handlers.
        getKoiCardsInfoInvoke();
    }

    //
    // Fields
    //

    String userId;

    //
    // Methods
    //

    /**
     * 有更多锦鲤卡时调用，默认不显示“查看更多”
     */
    private void onKoiCardsHasMore() {
    }

    /**
     * 获取锦鲤卡信息
     */
    public void getKoiCardsInfoInvoke() {
        // The reply goes to koiCardsHandler; within this class, its success path is the only
        // caller of getScratchCardsInfoInvoke.
        StoreApi.getJinli(userId, koiCardsHandler);
    }

    /**
     * 接口响应(锦鲤卡)
     */
    private final TextHttpResponseHandler koiCardsHandler = new TextHttpResponseHandler() {
        // A transport failure is logged and toasted by handleRequestFailure; no later card
        // request is made.
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
            ActivityErrorHandler.handleRequestFailure("ActCenterActivity => getKoiCardsInfoHandler", statusCode, error);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            // 清除 response.charAt(0) = 65279
            String text = stripBom(response);
            JSONObject responseJson;
            try {
                // Any parse error or missing field in the steps below throws into the catch at the
                // end, which toasts the message and stops the chain.
                responseJson = JSON.parseObject(text);
                // status arrives as a JSON string, so it is read as text and parsed again as an
                // array; only its first element is used.
                JSONArray responseHeader = JSON.parseArray(responseJson.getString("status"));
                if (responseHeader.size() == 0) {
                    // This message reaches the user through the 0x06a toast in the catch below,
                    // not through showError.
                    throw new Exception(getString(R.string.error_message_service_response_format));// 服务器返回接口格式错误
                }
                JSONObject headerZero = responseHeader.getJSONObject(0);
                Integer headerCode = headerZero.getInteger("code");
                // headerCode is unboxed here, so a status entry without a code gives a
                // NullPointerException, which the catch turns into a toast.
                if (headerCode != 0) {
                    String headerMsg = headerZero.getString("msg");
                    // The same activity instance is stored in
                    // ActivityErrorHandler.actCenterActivity and passed to showError with the
                    // server's code and msg; returning here skips the scratch card request.
                    ActivityErrorHandler.showError((ActivityErrorHandler.actCenterActivity = ActCenterActivity.this), headerCode, headerMsg, "ActCenterActivity", "getKoiCardsInfoInvoke");
                    return;
                }
                JSONObject content = JSON.parseObject(responseJson.getString("content"));
                String isEnd = content.getString("IsEnd");
                // Only the exact text "0" counts as more: "0" runs the hook, while "1", an empty
                // string or a missing IsEnd do not; either way the chain continues.
                if (!StringUtils.isEmpty(isEnd) && isEnd.equals("0")) {
                    onKoiCardsHasMore();
                }

                // 接口调用(刮刮卡信息)
                getScratchCardsInfoInvoke();
                return;
            }
            catch (Exception ex) {
                // The 0x06a prefix marks the koi card stage; the scratch card stage uses 0x064 and
                // the lucky card stage 0x062.
                BaseApplication.showToastText("0x06a," + ex.getMessage());
            }
        }
    };

    /**
     * 有更多刮刮卡时调用，默认不显示“查看更多”
     */
    private void onScratchCardsHasMore() {
    }

    /**
     * 获取刮刮卡信息
     */
    public void getScratchCardsInfoInvoke() {
        // The reply goes to scratchCardsHandler, whose success path starts the lucky card request.
        StoreApi.getScratchCard(userId, scratchCardsHandler);
    }

    /**
     * 接口响应(刮刮卡)
     */
    private final TextHttpResponseHandler scratchCardsHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
            ActivityErrorHandler.handleRequestFailure("ActCenterActivity => getScratchCardsInfoHandler", statusCode, error);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            // 清除 response.charAt(0) = 65279
            String text = stripBom(response);

            JSONObject responseJson;
            try {
                responseJson = JSON.parseObject(text);
                JSONArray responseHeader = JSON.parseArray(responseJson.getString("status"));
                if (responseHeader.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));// 服务器返回接口格式错误
                }
                JSONObject headerZero = responseHeader.getJSONObject(0);
                Integer headerCode = headerZero.getInteger("code");
                if (headerCode != 0) {
                    String headerMsg = headerZero.getString("msg");
                    // A nonzero code is reported under getScratchCardsInfoInvoke, and the lucky
                    // card request is skipped.
                    ActivityErrorHandler.showError((ActivityErrorHandler.actCenterActivity = ActCenterActivity.this), headerCode, headerMsg, "ActCenterActivity", "getScratchCardsInfoInvoke");
                    return;
                }
                // content is also a JSON string parsed a second time; its IsEnd is checked the
                // same way as for koi cards.
                JSONObject content = JSON.parseObject(responseJson.getString("content"));
                String isEnd = content.getString("IsEnd");
                if (!StringUtils.isEmpty(isEnd) && isEnd.equals("0")) {
                    onScratchCardsHasMore();
                }

                // 接口调用(幸运卡信息)
                getLuckyCardsInfoInvoke();
                return;
            }
            catch (Exception ex) {
                BaseApplication.showToastText("0x064," + ex.getMessage());
            }
        }
    };

    /**
     * 有更多幸运卡时调用，默认不显示“查看更多”
     */
    private void onLuckyCardsHasMore() {
    }

    /**
     * 获取幸运卡信息
     */
    public void getLuckyCardsInfoInvoke() {
        // The reply goes to luckyCardsHandler, the last link of the chain.
        StoreApi.getFuka(userId, luckyCardsHandler);
    }

    /**
     * 接口响应(幸运卡)
     */
    private final TextHttpResponseHandler luckyCardsHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
            ActivityErrorHandler.handleRequestFailure("ActCenterActivity => getLuckyCardsInfoHandler", statusCode, error);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            // 清除 response.charAt(0) = 65279
            String text = stripBom(response);

            JSONObject responseJson;
            try {
                responseJson = JSON.parseObject(text);
                JSONArray responseHeader = JSON.parseArray(responseJson.getString("status"));
                if (responseHeader.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));// 服务器返回接口格式错误
                }
                JSONObject headerZero = responseHeader.getJSONObject(0);
                Integer headerCode = headerZero.getInteger("code");
                if (headerCode != 0) {
                    String headerMsg = headerZero.getString("msg");
                    ActivityErrorHandler.showError((ActivityErrorHandler.actCenterActivity = ActCenterActivity.this), headerCode, headerMsg, "ActCenterActivity", "getLuckyCardsInfoInvoke");
                    return;
                }
                // After this stage no further request is made; a zero code only leads to the IsEnd
                // check.
                JSONObject content = JSON.parseObject(responseJson.getString("content"));
                String isEnd = content.getString("IsEnd");
                if (!StringUtils.isEmpty(isEnd) && isEnd.equals("0")) {
                    onLuckyCardsHasMore();
                }
            }
            catch (Exception ex) {
                // Errors in the last stage are toasted with the 0x062 prefix; the earlier stages
                // have already finished.
                BaseApplication.showToastText("0x062," + ex.getMessage());
            }
        }
    };

    //
    // Overrides
    //

    @Override
    public void initView() {
        // 初始化界面元素
        setTitle2(getString(R.string.activity_act_center_title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // userId is assigned before super.onCreate, so any request started from within that call
        // already has the store id.
        this.userId = AppContext.getInstance2().getCurrentStoreId();
        super.onCreate(savedInstanceState);
    }

    //
    // Implements
    //

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }
}
