/*
 * Shows web content in a WebView under a title bar configured from intent extras, and links page
 * JavaScript to native screens. initView styles the bar, then either loads the given url, with the
 * access token appended when requested, or, with no url, asks the store API for one by live-show
 * id or by a serial derived from scanned barcode data. The two response handlers load the returned
 * url. JsBridge passes page requests to messageHandler as messages, which then opens other
 * activities, reports errors or closes screens. onActivityResult sends results back to the page as
 * JavaScript calls, and currentUrl keeps the last base URL so it can be reloaded with a fresh
 * token.
 */
package com.teltario.jbp.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.AppManager;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.BrandInfo;
import com.teltario.jbp.util.AppLogger;
import com.teltario.jbp.util.StringUtils;
import com.teltario.jbp.websuit.JsBridge;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.WebActivityBinding;

public class WebActivity extends BaseActivity<WebActivityBinding> {

    WebView webView;
    JsBridge jsBridge;

    /**
     * Last base URL loaded; processGestureUrl stores it before any token is appended, and
     * reloadWebPageInvoke rebuilds the request from it.
     */
    private String currentUrl = "";
    private String pageName;
    /**
     * Read from the "reloadPage" extra, default true; on token errors 60012/60014 it selects which
     * method name messageHandler passes to ActivityErrorHandler.
     */
    private boolean reloadPage = true;
    /**
     * True only when the title equals the news title string; it makes outside http(s) links open
     * in an external app.
     */
    private boolean newsPage;
    private boolean needToken = false;

    /**
     * Serial produced by getBrandSn from the intent's format and content extras and sent to
     * StoreApi.getProductInfo.
     */
    private String productInfo;
    private String showId;

    /**
     * Saved in onShowCustomView and notified in onHideCustomView so the WebView can restore its
     * own content after full-screen video.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;


    @Override public WebActivityBinding getBinding() {
        return WebActivityBinding.inflate(getLayoutInflater());
    }

    /**
     * Returns null when no page name was passed. The first named case sets one api name, and the
     * second sets another plus a 60000 ms timeout. Any other name returns an ApiTask with no api
     * name set.
     */
    @Override protected ApiTask getApiTask() {
        if (StringUtils.isEmpty(pageName)) return null;
        ApiTask apiTask = new ApiTask();
        switch (pageName) {
            case "\u79ef\u5206\u5546\u57ce":
                apiTask.setApiName("api/rookietask/browseexchangeablegoodsonstore");
                break;
            case "\u4e09\u5206\u949f\u8bf4\u79d1\u6280":
                apiTask.setApiName("api/rookietask/readytolearnthreeminutestech");
                apiTask.setTimeoutMillis(60000L);
                break;
            default:
                break;
        }
        return apiTask;
    }

    @Override public void onClick(View v)    { }
    /**
     * Fetches nothing itself; it only clears the inherited loginRequired flag.
     */
    @Override public void loadData()         { loginRequired = false; }


    public void getAsusProductInfoInvoke() {
        StoreApi.getProductInfo(productInfo, asusProductInfoHandler);
    }

    public void getLiveShowURLInfoInvoke() {
        StoreApi.getPolyvLive(showId, liveShowUrlHandler);
    }


    /**
     * Expects a JSON body whose "status" array has a first entry with "code" and "msg", plus a
     * "content" object holding "url". A nonzero code shows the error and hides the progress
     * layout. Code 0 with a url stores it in currentUrl and loads it, while an empty url loads
     * nothing.
     */
    private final TextHttpResponseHandler asusProductInfoHandler = new TextHttpResponseHandler() {
        @Override public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("WebActivity => getAsusProductInfoHandler", statusCode, throwable);
            viewBinding.progressLayout.setVisibility(View.GONE);
        }

        @Override public void onSuccess(int statusCode, Header[] headers, String jsonContent) {
            String content = stripBom(jsonContent);
            try {
                JSONObject successObject = JSON.parseObject(content);
                // A missing "status" or malformed JSON throws here and is handled by the catch
                // below, which logs and toasts but leaves the progress layout visible.
                JSONArray statusArray = JSON.parseArray(successObject.getString("status"));
                if (statusArray.size() == 0)
                    throw new Exception(getString(R.string.error_message_service_response_format));

                JSONObject showResult = statusArray.getJSONObject(0);
                Integer code = showResult.getInteger("code");
                String message = showResult.getString("msg");
                // A missing code unboxes to a NullPointerException, which also ends in the catch.
                if (code != 0) {
                    // Stores this activity in the static ActivityErrorHandler.webActivity before
                    // showError, so the handler has a reference to it.
                    ActivityErrorHandler.showError(ActivityErrorHandler.webActivity = WebActivity.this, code, message, "WebActivity", "getAsusProductInfoInvoke");
                    viewBinding.progressLayout.setVisibility(View.GONE);
                    return;
                }

                JSONObject contentObj = JSON.parseObject(successObject.getString("content"));
                String url = contentObj.getString("url");
                if (!TextUtils.isEmpty(url)) {
                    currentUrl = url;
                    webView.loadUrl(url);
                }
            } catch (Exception e) {
                AppLogger.error("WebActivity:", e.toString());
                BaseApplication.showToastText("0x041," + e.getMessage());
            }
        }
    };

    /**
     * Same response shape and steps as asusProductInfoHandler, but requested by live-show id and
     * reporting under a different method name and toast prefix.
     */
    private final TextHttpResponseHandler liveShowUrlHandler = new TextHttpResponseHandler() {
        @Override public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("WebActivity => getLiveShowURLHandler", statusCode, throwable);
            viewBinding.progressLayout.setVisibility(View.GONE);
        }

        @Override public void onSuccess(int statusCode, Header[] headers, String jsonContent) {
            String content = stripBom(jsonContent);
            try {
                JSONObject successObject = JSON.parseObject(content);
                JSONArray statusArray = JSON.parseArray(successObject.getString("status"));
                if (statusArray.size() == 0)
                    throw new Exception(getString(R.string.error_message_service_response_format));

                JSONObject showResult = statusArray.getJSONObject(0);
                Integer code = showResult.getInteger("code");
                String message = showResult.getString("msg");
                if (code != 0) {
                    ActivityErrorHandler.showError(ActivityErrorHandler.webActivity = WebActivity.this, code, message, "WebActivity", "getLiveShowURLInfoInvoke");
                    viewBinding.progressLayout.setVisibility(View.GONE);
                    return;
                }

                JSONObject contentObj = JSON.parseObject(successObject.getString("content"));
                String url = contentObj.getString("url");
                if (!TextUtils.isEmpty(url)) {
                    currentUrl = url;
                    webView.loadUrl(currentUrl);
                }
            } catch (Exception e) {
                AppLogger.error("WebActivity:", e.toString());
                BaseApplication.showToastText("0x04B," + e.getMessage());
            }
        }
    };


    @Override public void initView() {
        webView = viewBinding.webView;
        // The bridge delivers page requests to messageHandler, which is assigned at construction
        // and so is ready before this point.
        jsBridge = new JsBridge(webView, messageHandler);

        String title = getIntent().getStringExtra("title");
        if (StringUtils.isEmpty(title)) title = "";

        // A missing extra or an explicit 0 (fully transparent) both become black.
        int titleBackgroundColor = getIntent().getIntExtra("color", 0);
        if (titleBackgroundColor == 0) titleBackgroundColor = Color.BLACK;

        int titleColor = getIntent().getIntExtra("titleColor", 0);
        int copyIconId = getIntent().getIntExtra("imgId", 0);
        int bgDrawableId = getIntent().getIntExtra("bgDrawable", 0);
        boolean edgeToEdge = getIntent().getBooleanExtra("edgeToEdge", false);

        // Three layouts follow. A background drawable gives a transparent status bar with dark
        // icons and the drawable behind the bar. edgeToEdge gives a transparent bar over a color.
        // Otherwise a plain bar is used. In each case the copy icon is used only when a title
        // color is also given, and otherwise the default back icon.
        if (bgDrawableId != 0) {
            setImmersiveStatusBar(true);

            Drawable bgDrawable = getResources().getDrawable(bgDrawableId);
            if (titleColor != 0 && copyIconId != 0) {
                setupNavBarDrawable(title, titleColor, bgDrawable, copyIconId);
            } else if (titleColor != 0) {
                setupNavBarDrawable(title, titleColor, bgDrawable, R.drawable.btn_back_normal);
            } else {
                // Without a title color the drawable layout falls back to a white title, whereas
                // the color layouts fall back to setTitleAndNavColor.
                setupNavBarDrawable(title, Color.WHITE, bgDrawable, R.drawable.btn_back_normal);
            }

            // Needed because setImmersiveStatusBar lets content draw under the system bars;
            // without it the bar and page would sit under the status and navigation bars.
            adjustPaddingForBars();
        } else if (edgeToEdge) {
            setImmersiveStatusBar(false);

            if (titleColor != 0 && copyIconId != 0) {
                setupNavBar(title, titleColor, titleBackgroundColor, copyIconId);
            } else if (titleColor != 0) {
                setupNavBar(title, titleColor, titleBackgroundColor, R.drawable.btn_back_normal);
            } else {
                setTitleAndNavColor(title, titleBackgroundColor);
            }

            adjustPaddingForBars();
        } else {
            if (titleColor != 0 && copyIconId != 0) {
                setupNavBar(title, titleColor, titleBackgroundColor, copyIconId);
            } else if (titleColor != 0) {
                setupNavBar(title, titleColor, titleBackgroundColor, R.drawable.btn_back_normal);
            } else {
                setTitleAndNavColor(title, titleBackgroundColor);
            }
        }

        String urlString = getIntent().getStringExtra("url");
        pageName = getIntent().getStringExtra("name");
        needToken = getIntent().getBooleanExtra("needToken", false);
        reloadPage = getIntent().getBooleanExtra("reloadPage", true);
        // title was defaulted to "" above, so equals cannot be called on null here.
        newsPage = title.equals(getString(R.string.activity_it_news));

        // With no url the page comes from a store API response, so loading waits for one of the
        // response handlers.
        if (TextUtils.isEmpty(urlString)) {
            loadRemoteContent();
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) webView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            webView.setLayoutParams(params);
        } else {
            urlString = processGestureUrl(urlString);
        }

        // For news pages, an http(s) link outside the app host goes to an external app (or a toast
        // if none can take it), and returning true cancels it here. App-host links return false
        // and load normally. On other pages, http(s) links load in this WebView, and any other
        // scheme returns true without loading anything.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String urlString = request.getUrl().toString();
                if (newsPage && (urlString.startsWith("http://") || urlString.startsWith("https://"))) {
                    String host = Uri.parse(urlString).getHost();
                    // Links on the app's own host stay inside the WebView
                    if (host != null && isAppHostUrl(urlString)) {
                        return false;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(view.getContext(), R.string.no_browser_found, Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                if (urlString.startsWith("http://") || urlString.startsWith("https://")) {
                    view.loadUrl(urlString);
                }
                return true;
            }
        });


        webView.setWebChromeClient(new WebChromeClient() {
            @Override public void onHideCustomView() {
                View navBar = findViewById(R.id.rl_nav_bar);
                if (navBar != null) navBar.setVisibility(View.VISIBLE);
                toggleOrientation();
                if (customViewCallback != null) customViewCallback.onCustomViewHidden();
                webView.setVisibility(View.VISIBLE);
                viewBinding.videoContainer.removeAllViews();
                viewBinding.videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }

            // Shows, for example, "42%" while loading; at 100 the whole progress layout is hidden,
            // which is also how it closes after a handler loads a url.
            @Override public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress < 100) {
                    String progress = newProgress + "%";
                    viewBinding.progressValue.setText(progress);
                } else {
                    viewBinding.progressLayout.setVisibility(View.GONE);
                }
            }

            // Swaps the WebView for the page's full-screen view: the nav bar is hidden, the
            // orientation is flipped, and the view is placed in videoContainer. onHideCustomView
            // undoes each step and calls the saved callback.
            @Override public void onShowCustomView(View view, CustomViewCallback callback) {
                View navBar = findViewById(R.id.rl_nav_bar);
                if (navBar != null) navBar.setVisibility(View.GONE);
                toggleOrientation();
                webView.setVisibility(View.GONE);
                viewBinding.videoContainer.setVisibility(View.VISIBLE);
                viewBinding.videoContainer.addView(view);
                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }
        });

        if (hasSoftwareLayerIssue()) {
            try {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);
        // Settings are applied after the first loadUrl call in processGestureUrl, before the page
        // has loaded.
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }

    /**
     * Steps back through the WebView's history first and closes the activity only when there is no
     * page to go back to.
     */
    @Override public void closeActivity() {
        if (webView.canGoBack())
            webView.goBack();
        else super.closeActivity();
    }

    /**
     * 7000 is the request code messageHandler uses for address selection, and 7001 is used for the
     * upload screen. Other request codes only reach super.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 7000:
                JSONObject jsonObject = new JSONObject();
                try {
                    // RESULT_OK sends the chosen address fields with errorcode 0; any other result
                    // sends errorcode 1 and an error message. Either way the page then gets
                    // setSelectedAddress followed by showAddressDlg, in that order.
                    if (resultCode == RESULT_OK) {
                        String name = data.getStringExtra("name");
                        String phone = data.getStringExtra("phone");
                        String province = data.getStringExtra("province");
                        String city = data.getStringExtra("city");
                        String district = data.getStringExtra("district");
                        String address = data.getStringExtra("address");
                        String id = data.getStringExtra("id");

                        jsonObject.put("name", name);
                        jsonObject.put("phone", phone);
                        jsonObject.put("province", province);
                        jsonObject.put("city", city);
                        jsonObject.put("district", district);
                        jsonObject.put("address", address);
                        jsonObject.put("id", id);
                        jsonObject.put("errorcode", 0);
                    } else {
                        jsonObject.put("errorcode", 1);
                        jsonObject.put("errormsg", getString(R.string.activity_address_select_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                jsBridge.evaluateScript("javascript:setSelectedAddress('" + jsonObject.toString() + "')");
                jsBridge.evaluateScript("javascript:showAddressDlg()");
                break;
            case 7001:
                // Runs whatever the upload screen returned, without checking resultCode.
                jsBridge.evaluateScript("javascript:onSampleImageUploaded()");
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                break;
            default:
                break;
        }
    }

    /**
     * Blanks the page and clears history, then detaches the WebView from its parent before
     * destroy(), since a WebView should not be destroyed while still attached. webView is set to
     * null so later calls here skip the teardown.
     */
    @Override protected void onDestroy() {
        if (webView != null) {
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override protected void onResume() {
        super.onResume();
    }


    /**
     * Uses the first brand entry whose id matches the literal; returns null if none matches, which
     * loadRemoteContent reports as an invalid barcode.
     */
    private String getBrandSn(String format, String content) {
        for (BrandInfo info : AppContext.getInstance2().getBrandInfos()) {
            if (info.mId.equals("ASUS"))
                return info.getSN(format, content);
        }
        return null;
    }

    /**
     * ORs layout flags onto the current ones so content extends under transparent status and
     * navigation bars. true also adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which asks for dark status
     * icons suited to a light background.
     */
    private void setImmersiveStatusBar(boolean lightStatusText) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.TRANSPARENT);

        int flags = getWindow().getDecorView().getSystemUiVisibility();
        flags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                 View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                 View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (lightStatusText) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Adds the status bar height as the nav bar's top padding and to its fixed height, for example
     * 56 + 24 = 80 px, so the bar's contents stay below the status icons. The WebView gets bottom
     * padding equal to the navigation bar height.
     */
    private void adjustPaddingForBars() {
        RelativeLayout navBar = findViewById(R.id.rl_nav_bar);
        if (navBar != null) {
            int statusBarHeight = getStatusBarHeight();
            navBar.setPadding(
                    navBar.getPaddingLeft(),
                    statusBarHeight,
                    navBar.getPaddingRight(),
                    navBar.getPaddingBottom());
            ViewGroup.LayoutParams navBarParams = navBar.getLayoutParams();
            navBarParams.height += statusBarHeight;
            navBar.setLayoutParams(navBarParams);
        }
        if (webView != null) {
            int navBarHeight = getNavigationBarHeight();
            webView.setPadding(
                    webView.getPaddingLeft(),
                    webView.getPaddingTop(),
                    webView.getPaddingRight(),
                    navBarHeight);
        }
    }

    /**
     * Looks the platform dimension up by name; when the resource is absent the id is 0 and the
     * method returns 0, so no padding is added.
     */
    private int getNavigationBarHeight() {
        int resourceId = getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    private int getStatusBarHeight() {
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Based on the current configuration: portrait requests landscape, and anything else requests
     * portrait. Entering and leaving full screen each call it once, which flips there and back.
     */
    private void toggleOrientation() {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * A showId takes priority. Without one, the format and content extras must produce a brand
     * serial, and if none is produced the user sees an invalid-barcode toast and the progress
     * layout is hidden.
     */
    private void loadRemoteContent() {
        showId = getIntent().getStringExtra("showId");
        if (!TextUtils.isEmpty(showId)) {
            getLiveShowURLInfoInvoke();
        } else {
            String format = getIntent().getStringExtra("format");
            String content = getIntent().getStringExtra("content");
            if (!TextUtils.isEmpty((productInfo = getBrandSn(format, content)))) {
                getAsusProductInfoInvoke();
            } else {
                BaseApplication.showToastRes(R.string.error_message_invalid_barcode);
                viewBinding.progressLayout.setVisibility(View.GONE);
            }
        }
    }

    private boolean isAppHostUrl(String urlString) {
        if (urlString == null) return false;
        Uri uri = Uri.parse(urlString);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        String appHost = getString(R.string.mJbpHost);
        if (scheme == null || host == null || TextUtils.isEmpty(appHost)) return false;
        if (!scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https")) return false;
        host = host.toLowerCase();
        appHost = appHost.toLowerCase();
        return host.equals(appHost) || host.endsWith("." + appHost);
    }

    private String appendAccessToken(String urlString) {
        if (!isAppHostUrl(urlString)) {
            return urlString;
        }
        if (urlString.contains("?")) {
            return urlString + "&accesstoken=" + AppContext.getAccessToken()
                    + "&devid=" + AppContext.getDeviceId_2();
        } else {
            return urlString + "?accesstoken=" + AppContext.getAccessToken()
                    + "&devid=" + AppContext.getDeviceId_2();
        }
    }

    /**
     * Records the URL before any token is added, then loads the possibly token-bearing form and
     * returns it. One specific URL gets an initial scale of 144; every other URL has its margins
     * set to zero.
     */
    private String processGestureUrl(String urlString) {
        currentUrl = urlString;
        if (needToken) {
            urlString = appendAccessToken(urlString);
        }
        if (urlString.equals("https://files.example/MotherBoards/ROG-MAXIMUS-X-HERO/")) {
            webView.setInitialScale(144);
        } else {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) webView.getLayoutParams();
            params.setMargins(0, 0, 0, 0);
            webView.setLayoutParams(params);
        }
        webView.loadUrl(urlString);
        return urlString;
    }

    public static boolean hasSoftwareLayerIssue() {
        // The manufacturer comparison result is not used; this always returns false
        if (Build.MODEL != null && Build.MODEL.contains("GT-I95")) {
            if (Build.MANUFACTURER != null) {
                Build.MANUFACTURER.equals("samsung");
            }
        }
        return false;
    }

    public void reloadWebPageInvoke() {
        // currentUrl may carry the expired token; the new one replaces it.
        String urlAccessTokenAppendedString = appendAccessToken(currentUrl.replaceAll("([?&])accesstoken=[^&#]*&?", "$1"));
        webView.loadUrl(urlAccessTokenAppendedString);
    }

    /**
     * Wraps the current token as {"token":...} and passes that JSON text to the page's
     * setTokenToJS inside a single-quoted string.
     */
    public void setTokenToJSInvoke() {
        JSONObject tokenObject = new JSONObject();
        try {
            tokenObject.put("token", AppContext.getAccessToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        final String token = tokenObject.toString();
        jsBridge.evaluateScript("javascript:setTokenToJS('" + token + "')");
    }


    /**
     * Created without a Looper during construction, so it handles messages on the thread that
     * created the activity. actor is read for every message, though only case 3000 uses it.
     */
    public Handler messageHandler = new Handler() {
        @Override public void handleMessage(Message msg) {
            String actor = AppContext.getInstance2().getUserLocal().getActor();
            Intent activity;

            switch (msg.what) {
                case 3010:
                    // Calls the base closeActivity directly, closing the activity even when the
                    // WebView has history to go back to.
                    WebActivity.super.closeActivity();
                    break;

                case 3001:
                    activity = new Intent(WebActivity.this, AddressManagementActivity.class);
                    activity.putExtra("isSelectable", true);
                    // An addressId is passed only when the message carries a non-empty value; the
                    // result comes back to onActivityResult under 7000.
                    if (msg.obj != null) {
                        if (!StringUtils.isEmpty(msg.obj.toString()))
                            activity.putExtra("addressId", msg.obj.toString());
                    }
                    startActivityForResult(activity, 7000);
                    break;

                case 60012:
                case 60014:
                    // Assigns this activity to ActivityErrorHandler.webActivity, then passes
                    // reloadWebPageInvoke or setTokenToJSInvoke as the method name depending on
                    // reloadPage.
                    if ((ActivityErrorHandler.webActivity = WebActivity.this).reloadPage)
                        ActivityErrorHandler.showError(WebActivity.this, msg.what, "", "WebActivity", "reloadWebPageInvoke");
                    else
                        ActivityErrorHandler.showError(WebActivity.this, msg.what, "", "WebActivity", "setTokenToJSInvoke");
                    break;

                case 3006:
                case 3008:
                case 3020:
                    activity = new Intent(WebActivity.this, LuckyCardActivity.class);
                    startActivity(activity);
                    break;

                case 3000:
                    // Opens the activity center only for actor "1"; other actors get no response.
                    if (actor.equals("1"))
                        startActivity(new Intent(WebActivity.this, ActCenterActivity.class));
                    break;

                case 3005:
                    activity = new Intent(WebActivity.this, DemoUploadActivity.class);
                    String jsonStr = (String) msg.obj;
                    String actId = null;
                    String actCode = null;
                    // The payload is parsed as JSON with actCode and actId. If parsing throws, the
                    // whole payload is used as actCode and actId stays null, so only non-null
                    // values are passed as extras.
                    try {
                        JSONObject jsonObject = JSON.parseObject(jsonStr);
                        actCode = jsonObject.getString("actCode");
                        actId = jsonObject.getString("actId");
                    } catch (Exception e) {
                        actCode = (String) msg.obj;
                    }
                    if (actCode != null) activity.putExtra("actCode", actCode);
                    if (actId != null) activity.putExtra("actId", actId);
                    startActivityForResult(activity, 7001);
                    break;

                case 4000:
                    // arg1 carries the error code and obj the message text, which are passed to
                    // showError with an empty method name.
                    int errorCode = msg.arg1;
                    String errorMessage = (String) msg.obj;
                    ActivityErrorHandler.showError(WebActivity.this, errorCode, errorMessage, "WebActivity", "");
                    break;

                case 3011:
                    // Finishes every activity that AppManager tracks, not only this one.
                    AppManager.getInstance().finishAll();
                    break;

                default:
                    break;
            }
        }
    };
}
