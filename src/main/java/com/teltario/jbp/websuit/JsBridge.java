package com.teltario.jbp.websuit;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.AppConfig;

/**
 * The "android" object a web page sees in WebActivity. Page requests arrive on a WebView binder
 * thread and are posted to the screen's Handler as Messages with the AppConfig codes the screen
 * switches on; scripts go the other way through evaluateScript.
 */
public class JsBridge {
    /**
     * Name of the JavaScript object, the same one LotteryActivity's bridge uses.
     */
    private static final String INTERFACE_NAME = "android";

    private final WebView webView;
    private final Handler handler;

    public JsBridge(WebView webView, Handler handler) {
        this.webView = webView;
        this.handler = handler;
        // Methods marked @JavascriptInterface become callable from page scripts as
        // android.<method>.
        webView.addJavascriptInterface(this, INTERFACE_NAME);
    }

    /**
     * Runs a script such as "javascript:setTokenToJS('...')" in the current page. Safe to call
     * from any thread; the script runs on the WebView's thread.
     */
    public void evaluateScript(final String script) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                // evaluateJavascript must run on the WebView's thread. The null callback drops the
                // script's result.
                webView.evaluateJavascript(script, null);
            }
        });
    }

    /**
     * A page request, as a plain state name or as JSON {"message": state, ...} with the
     * request's data, e.g. {"message":"navToAddressManagement","addressId":"12"} or
     * {"message":"navToDemoUpload","actId":"3","actCode":"A1"}.
     */
    @JavascriptInterface
    public void communicate(String state) {
        if (TextUtils.isEmpty(state)) {
            return;
        }
        JSONObject json = null;
        String name = state;
        // Only text starting with '{' is parsed. If parsing fails, name stays the whole text,
        // which matches no case and is ignored.
        if (state.trim().startsWith("{")) {
            try {
                json = JSON.parseObject(state);
                name = json.getString("message");
            } catch (Exception e) {
                json = null;
            }
        }
        // JSON without a message field is dropped.
        if (name == null) {
            return;
        }
        // This runs on a binder thread, so each case only posts a Message and does no UI work.
        switch (name) {
            case "closeWindow":
                handler.sendEmptyMessage(AppConfig.CODE_3010);
                break;
            case "exitApp":
                handler.sendEmptyMessage(AppConfig.CODE_3011);
                break;
            case "navToAddressManagement":
                // obj is the address to preselect; null opens the list without a selection.
                String addressId = json != null ? json.getString("addressId") : null;
                post(AppConfig.CODE_3001, 0, TextUtils.isEmpty(addressId) ? null : addressId);
                break;
            case "navToActCenter":
                handler.sendEmptyMessage(AppConfig.CODE_3000);
                break;
            case "navToDemoUpload":
                // obj is the JSON text carrying actId and actCode.
                post(AppConfig.CODE_3005, 0, json != null ? json.toJSONString() : null);
                break;
            case "navToLuckyCard":
                handler.sendEmptyMessage(AppConfig.CODE_3006);
                break;
            case "navToKoiCard":
                handler.sendEmptyMessage(AppConfig.CODE_3008);
                break;
            case "navToFuka":
                handler.sendEmptyMessage(AppConfig.CODE_3020);
                break;
            default:
                // An unknown request is ignored.
                break;
        }
    }

    /**
     * A server error the page met: 60012 and 60014 (token expired) make the screen refresh the
     * token; any other code is shown as the server error message.
     */
    @JavascriptInterface
    public void reportError(String errorCode) {
        reportError(errorCode, "");
    }

    @JavascriptInterface
    public void reportError(String errorCode, String errorMessage) {
        int code;
        try {
            // A null, blank or non-numeric code throws here, and the report is dropped.
            code = Integer.parseInt(errorCode.trim());
        } catch (Exception e) {
            return;
        }
        if (code == 60012 || code == 60014) {
            // Token codes go out as the Message's what value itself, not as an AppConfig code. The
            // screen's Handler must switch on 60012 and 60014.
            handler.sendEmptyMessage(code);
        } else {
            // arg1 holds the code and obj the message. The one-argument form passes an empty
            // message.
            post(AppConfig.CODE_4000, code, errorMessage);
        }
    }

    private void post(int what, int arg1, Object obj) {
        Message message = handler.obtainMessage(what);
        message.arg1 = arg1;
        message.obj = obj;
        handler.sendMessage(message);
    }
}
