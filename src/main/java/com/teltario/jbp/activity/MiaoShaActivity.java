/*
 * Fetches one of three page addresses from the server and shows it in a single WebView. Each
 * request method records its own name in lastInvokedMethod and its title in pendingTitle, then
 * hands the request to the shared urlHandler. That handler unpacks the status array and
 * content.url, records whether the activities page is now showing, and loads the address. Back
 * uses onMainPage and mainUrl to choose between returning to the activities page and closing the
 * screen. loadData must set storeId before the first request, because getMiaoShaUrlInvoke sends it
 * as it stands.
 */
package com.teltario.jbp.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.MiaoShaBinding;

/**
 * 秒杀: a web page of the current store's flash-sale activities. The help icon and the list icon
 * load the help page and the user's records into the same WebView; Back from either returns to the
 * activities page. Every page address comes from the server (V1 envelope, content.url).
 */
public class MiaoShaActivity extends BaseActivity<MiaoShaBinding> {

    /**
     * Read from AppContext each time loadData runs; until then it is null, and getMiaoShaUrlInvoke
     * would pass null to StoreApi.getOnsaleActs.
     */
    String storeId;

    // Address of the activities page once loaded, so Back from help/records can show it again.
    String mainUrl;

    // Title of the page being requested; set on the title view when its address arrives.
    String pendingTitle;

    // Public no-arg method named to ActivityErrorHandler for replay after a token refresh.
    String lastInvokedMethod = "getMiaoShaUrlInvoke";

    /**
     * Starts true, so Back pressed before any address arrives closes the screen. urlHandler
     * recomputes it when an address arrives, and closeActivity sets it back to true.
     */
    boolean onMainPage = true;

    @Override
    public MiaoShaBinding getBinding() {
        return MiaoShaBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        viewBinding.title.setText(R.string.activity_miaosha_main_title);
        // Both icons send clicks to onClick, which tells them apart by view id.
        viewBinding.helpIcon.setOnClickListener(this);
        viewBinding.listIcon.setOnClickListener(this);
        initWebView();
    }

    @Override
    public void loadData() {
        storeId = AppContext.getInstance2().getCurrentStoreId();
        getMiaoShaUrlInvoke();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebView webView = viewBinding.webView;
        // Returning true after loading the address itself keeps every tapped link inside this
        // WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 100 the bar and a percentage show, so 45 displays "45%". At 100 the whole
                // progress layout is hidden.
                if (newProgress < 100) {
                    viewBinding.progressLayout.setVisibility(View.VISIBLE);
                    viewBinding.progressBar.setProgress(newProgress);
                    viewBinding.progressValue.setText(newProgress + "%");
                } else {
                    viewBinding.progressLayout.setVisibility(View.GONE);
                }
            }
        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);
        // Lets a secure page load resources over plain http.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    public void getMiaoShaUrlInvoke() {
        // These two fields must be set before the request is sent. urlHandler reads them when the
        // reply arrives, and that is how it knows which page answered and which title to show.
        lastInvokedMethod = "getMiaoShaUrlInvoke";
        pendingTitle = getString(R.string.activity_miaosha_main_title);
        StoreApi.getOnsaleActs(storeId, urlHandler);
    }

    public void getMiaoShaHelpUrlInvoke() {
        lastInvokedMethod = "getMiaoShaHelpUrlInvoke";
        pendingTitle = getString(R.string.activity_miaosha_help_title);
        StoreApi.getOnsaleHelp(urlHandler);
    }

    public void getMiaoShaRecordUrlInvoke() {
        lastInvokedMethod = "getMiaoShaRecordUrlInvoke";
        pendingTitle = getString(R.string.activity_miaosha_record_title);
        StoreApi.getOnsaleRecords(urlHandler);
    }

    /**
     * Shared by all three request methods. It uses lastInvokedMethod to tell their replies apart.
     */
    private final TextHttpResponseHandler urlHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("MiaoShaActivity => " + lastInvokedMethod, statusCode, throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            String json = stripBom(response);
            try {
                JSONObject object = JSON.parseObject(json);
                // The reply's status must be a non-empty array. An empty one is thrown as a format
                // error, and any parse failure ends in the toast in the catch block.
                JSONArray status = JSON.parseArray(object.getString("status"));
                if (status.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject statusObject = status.getJSONObject(0);
                Integer code = statusObject.getInteger("code");
                // In this envelope, code 0 means success. Any other code goes to
                // ActivityErrorHandler with the method name, and the page is left unchanged.
                if (code != 0) {
                    String msg = statusObject.getString("msg");
                    // The assignment inside the argument stores this activity in
                    // ActivityErrorHandler's static field before showError runs.
                    ActivityErrorHandler.showError(ActivityErrorHandler.miaoShaActivity = MiaoShaActivity.this, code, msg, "MiaoShaActivity", lastInvokedMethod);
                    return;
                }
                JSONObject contentObject = JSON.parseObject(object.getString("content"));
                String url = contentObject.getString("url");
                // Only a reply to the activities request sets this true and stores mainUrl. A
                // reply to the help request sets it false and leaves the older mainUrl in place.
                onMainPage = "getMiaoShaUrlInvoke".equals(lastInvokedMethod);
                if (onMainPage) {
                    mainUrl = url;
                }
                // The title changes only once an address arrives, so a failed request leaves the
                // previous title showing.
                viewBinding.title.setText(pendingTitle);
                viewBinding.webView.loadUrl(url);
            } catch (Exception e) {
                BaseApplication.showToastText("0x08D," + e.getMessage());
            }
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A click from any view other than these two does nothing.
        if (id == R.id.activity_miaosha_help) {
            getMiaoShaHelpUrlInvoke();
        } else if (id == R.id.activity_miaosha_list) {
            getMiaoShaRecordUrlInvoke();
        }
    }

    /**
     * Back from the help or record page shows the activities page again; from the activities page
     * it closes the screen.
     */
    @Override
    protected void closeActivity() {
        // onMainPage becomes true at once, so a second Back pressed while a fresh activities
        // request is still pending closes the screen.
        if (!onMainPage) {
            onMainPage = true;
            if (mainUrl != null) {
                // Reset so that an error on the reloaded page names the activities request.
                lastInvokedMethod = "getMiaoShaUrlInvoke";
                viewBinding.title.setText(R.string.activity_miaosha_main_title);
                viewBinding.webView.loadUrl(mainUrl);
            } else {
                getMiaoShaUrlInvoke();
            }
            return;
        }
        super.closeActivity();
    }

    @Override
    protected void onDestroy() {
        if (viewBinding != null) {
            WebView webView = viewBinding.webView;
            // The page is blanked and its history cleared before the WebView is destroyed, and all
            // of this happens before super.onDestroy.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.destroy();
        }
        super.onDestroy();
    }
}
