/*
 * Turns a url from the app's content into an in-app destination by testing it for keywords in a
 * fixed order, so the first match wins, and returns a tag naming the route, or null when nothing
 * matches. Direct routes start an activity from AppManager's top activity right away; the
 * cyberday, qss and taskcenter routes first call StoreApi and open the page from a shared static
 * response handler once the reply arrives, so the returned tag does not mean the page opened. Each
 * handler strips a byte order mark before parsing JSON and shows a coded toast when parsing fails.
 */
package com.teltario.jbp.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.AppManager;
import com.teltario.jbp.R;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.activity.AuthorizationMainActivity;
import com.teltario.jbp.activity.LotteryActivity;
import com.teltario.jbp.activity.MainActivity;
import com.teltario.jbp.activity.QssPaperActivity;
import com.teltario.jbp.activity.WebActivity;
import api.StoreApi;
import com.teltario.jbp.base.BaseApplication;
import com.loopj.android.http.TextHttpResponseHandler;
import network.ApiClient;

import org.apache.http.Header;

public class NativeRouter {

    /**
     * Uses the base url as a format pattern whose placeholder receives the endpoint path, then
     * appends the access token and device id as query values without URL encoding.
     */
    private static String buildXgbRedirectUrl(){
        String params = "?accesstoken=" + AppContext.getAccessToken() + "&devid=" + AppContext.getDeviceId_2();
        return String.format(ApiClient.getBaseUrl(), "api/certificate/xgbredirect") + params;

    }

    private static void openScoreStore(){
        Activity activity = AppManager.getInstance().topActivity();
        Intent webActivity = new Intent(activity, WebActivity.class);
        webActivity.putExtra("url", buildXgbRedirectUrl());
        webActivity.putExtra("name", "积分商城");
        activity.startActivity(webActivity);
    }

    /**
     * route passes its whole jsonStr here, and it is forwarded as the showId extra.
     */
    private static void openLiveShow(String videoUrl){
        Activity activity = AppManager.getInstance().topActivity();
        Intent newActivity = new Intent(activity, WebActivity.class);
        newActivity.putExtra("showId", videoUrl);
        activity.startActivity(newActivity);
    }

    /**
     * Expects a JSON object and forwards its id as actId; a parse error propagates to route's
     * caller.
     */
    private static void openLottery(String jsonStr){
        Activity activity = AppManager.getInstance().topActivity();
        Intent newActivity = new Intent(activity, LotteryActivity.class);
        JSONObject jobj = JSON.parseObject(jsonStr);
        newActivity.putExtra("actId", jobj.getString("id"));
        activity.startActivity(newActivity);
    }

    private static void openAuthorization(){
        Activity activity = AppManager.getInstance().topActivity();
        Intent newActivity = new Intent(activity, AuthorizationMainActivity.class);
        activity.startActivity(newActivity);
    }

    /**
     * Does nothing while MainActivity.diyUrl is empty; a non-null param is appended unencoded as
     * the param query value.
     */
    private static void openDiy(String param){
        Activity activity = AppManager.getInstance().topActivity();
        if (!StringUtils.isEmpty(MainActivity.diyUrl)){
            Intent webActivity = new Intent(activity, WebActivity.class);
            String url = MainActivity.diyUrl;
            if (param != null) {
                url = MainActivity.diyUrl + "?param=" + param;
            }
            webActivity.putExtra("url", url);
            webActivity.putExtra("needToken", true);
            webActivity.putExtra("title", activity.getString(R.string.activity_live_show_list_title));
            webActivity.putExtra("color", activity.getColor(R.color.title_blue));
            activity.startActivity(webActivity);
        }
    }
    // 获取赛博之日的活动地址
    private static void getCyberDayUrlInvoke(){
        // Sends the current store id and the local user's score; the reply is handled by
        // cyberDayHandler.
        StoreApi.getCyberdayActs(
                AppContext.getInstance2().getCurrentStoreId(),
                AppContext.getInstance2().getUserLocal().getScore(),
                cyberDayHandler
        );
    }
    // 获取赛博之日的活动地址
    private static final TextHttpResponseHandler cyberDayHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int code, Header[] headers, String responseString) {
            responseString = stripBom(responseString);
            Context context = AppManager.getInstance().topActivity();
            try {
                JSONObject jObj = JSON.parseObject(responseString);
                // The response must carry a non-empty status array; only its first entry's code is
                // read, and any code other than 0 ends silently.
                JSONArray status = JSON.parseArray(jObj.getString("status"));
                if (status.size() == 0) {
                    throw new Exception(context.getString(R.string.error_message_service_response_format));
                }
                JSONObject statusObj = status.getJSONObject(0);
                Integer statusCode = statusObj.getInteger("code");
                String errorMsg = statusObj.getString("msg");

                if (statusCode != 0) {
                    return;
                }

                // Missing or empty content.url throws into the catch, which logs it and shows a
                // toast prefixed 0x033.
                JSONObject content = JSON.parseObject(jObj.getString("content"));
                String url = content.getString("url");
                if(url.isEmpty()){
                    throw new Exception(context.getString(R.string.error_message_service_response_format));
                }
                Intent webActivity = new Intent(context.getApplicationContext(), WebActivity.class);
                // url后拼接storeId
                if(url.contains("?")){
                    url += "&storeid=" + AppContext.getInstance2().getCurrentStoreId();
                }else{
                    url += "?storeid=" + AppContext.getInstance2().getCurrentStoreId();
                }

                webActivity.putExtra("needToken", true);
                webActivity.putExtra("url", url);
                context.startActivity(webActivity);
            } catch (Exception e) {
                AppLogger.error("NativeRouter:", e.toString());
                BaseApplication.showToastText("0x033," + e.getMessage());
            }
        }

        @Override
        public void onFailure(int code, Header[] headers, String responseString, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("NativeRouter => getCyberDayUrlHandler", code, throwable);
        }
    };
     /*
        获取问卷调查
     */
     private static final TextHttpResponseHandler qssPaperHandler = new TextHttpResponseHandler() {
         @Override
         public void onSuccess(int code, Header[] headers, String responseString) {
             responseString = stripBom(responseString);
             Context context = AppManager.getInstance().topActivity();

             try {
                 // Same status parsing as cyberDayHandler, but codes other than 0 are ignored
                 // without a message and content is read as a nested object rather than a JSON
                 // string; errors show toast 0x037.
                 JSONObject jObj = JSONObject.parseObject(responseString);
                 JSONArray status = JSON.parseArray(jObj.getString("status"));
                 if (status.size() == 0) {
                     throw new Exception(context.getString(R.string.error_message_service_response_format));
                 }
                 JSONObject statusObj = status.getJSONObject(0);
                 Integer statusCode = statusObj.getInteger("code");
                 switch (statusCode) {
                     case 0:
                         JSONObject obj = jObj.getJSONObject("content");
                         String url = obj.getString("url");

                         Intent intent = new Intent(context, QssPaperActivity.class);
                         intent.putExtra("url", url);
                         context.startActivity(intent);

                         break;
                 }
             } catch (Exception e) {
                 AppLogger.error("NativeRouter:", e.toString());
                 BaseApplication.showToastText("0x037," + e.getMessage());
             }
         }

         @Override
         public void onFailure(int code, Header[] headers, String responseString, Throwable throwable) {
             ActivityErrorHandler.handleRequestFailure("NativeRouter => getQssPaperUrlHandler", code, throwable);
         }
     };

    /*
        获取任务中心
     */
    private static final TextHttpResponseHandler taskCenterHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int code, Header[] headers, String responseString) {

            responseString = stripBom(responseString);
            Context context = AppManager.getInstance().topActivity();

            try {
                // This reply uses a top-level code of 200 instead of a status array, and the
                // address is content.enterpoint; failures only show toast 0x08C without logging.
                JSONObject jObj = JSON.parseObject(responseString);
                Integer httpCode = jObj.getInteger("code");

                if(httpCode == 200) {
                    JSONObject obj = jObj.getJSONObject("content");
                    String url = obj.getString("enterpoint");

                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("reloadPage", false);
                    context.startActivity(intent);
                }

            } catch (Exception e) {
                BaseApplication.showToastText("0x08C," + e.getMessage());
            }
        }

        @Override
        public void onFailure(int code, Header[] headers, String responseString, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("MainActivity => getTaskCenterUrlHandler", code, throwable);
        }
    };

    /**
     * Removes a leading U+FEFF byte order mark so the JSON parser starts at the first real
     * character; null passes through unchanged.
     */
    private static String stripBom(String value) {
        if (value != null && value.startsWith("\ufeff")) {
            return value.substring(1);
        }
        return value;
    }

    /**
     * Routes that need jsonStr skip to the next keyword when StringUtils.isEmpty reports it empty,
     * e.g. a luckydraw url without json falls through and returns null unless a later keyword also
     * matches.
     */
    public static String route(Context context, String url, String jsonStr){
        // 包含关键字cyberday的url，需要特殊处理，先获取地址再跳转
        if (url.contains("cyberday")){
            getCyberDayUrlInvoke();
            return "cyberday";

        } else if (url.contains("scorestore")) {
            openScoreStore();
            return "scorestore";

        } else if (url.contains("luckydraw") && !StringUtils.isEmpty(jsonStr)){
            openLottery(jsonStr);
            return "luckydraw_" + jsonStr;

        } else if (url.contains("authorization")){
            openAuthorization();
            return "authorization";

        } else if (url.contains("liveshow") && !StringUtils.isEmpty(jsonStr)){
            openLiveShow(jsonStr);
            return "liveshow_" + jsonStr;

        } else if (url.contains("diy") && !StringUtils.isEmpty(jsonStr)) {

            // Tags for diy, qss and taskcenter use the id from jsonStr; a missing id yields a tag
            // such as diy_null.
            JSONObject jsonObj = JSON.parseObject(jsonStr);
            String diyParam = jsonObj.getString("diy");
            String id = jsonObj.getString("id");
            openDiy(diyParam);
            return "diy_" + id;

        } else if (url.contains("qss") && !StringUtils.isEmpty(jsonStr)) {

            // The qss page opens later from qssPaperHandler; the tag is returned before the
            // request finishes.
            JSONObject jsonObj = JSON.parseObject(jsonStr);
            String id = jsonObj.getString("id");
            // 获取问卷地址
            StoreApi.getQssUrlById(id, qssPaperHandler);
            return "qss_" + id;
        } else if (url.contains("taskcenter") && !StringUtils.isEmpty(jsonStr)) {

            JSONObject jsonObj = JSON.parseObject(jsonStr);
            String id = jsonObj.getString("id");
            // 获取任务中心
            StoreApi.getActInfo(id, taskCenterHandler);
            return "taskcenter_" + id;

        } else {
            // 未识别的url
            return null;
        }
    }
}
