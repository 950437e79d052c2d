/*
 * Shows a web page for a lottery or customer-service flow, chosen by intent extras. initView
 * either asks the store service for the page URL or loads a given URL directly; the response
 * handlers parse the service JSON and load the returned URL into the WebView. Page script calls
 * JsBridge, which posts Messages to messageHandler so the address picker opens on the main thread.
 * The picked address comes back through onActivityResult as a setSelectedAddress call into the
 * page. When a share id is given, share info and an image are fetched into imageBytes or imageUri,
 * and the share button sends that image to the WeChat timeline.
 */
package com.teltario.jbp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.util.DateUtils;
import com.teltario.jbp.util.ImageFileUtil;
import com.teltario.jbp.util.StringUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.Arrays;
import java.util.Date;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.LotteryBinding;

public class LotteryActivity extends BaseActivity<LotteryBinding> {

    WebView webView;
    /**
     * Filled from intent extras in initView; when both api and actId are set, api decides which
     * URL request runs.
     */
    String actId, api, optionsValue;
    /**
     * Together with useV2Service this selects the request in getCustomerServiceUrlInvoke; when
     * both are true, loadData clears loginRequired.
     */
    boolean customerService = false;
    boolean useV2Service = false;
    /**
     * A non-empty shareInfoId turns on sharing; shareText and shareImageUrl are filled later by
     * shareInfoHandler.
     */
    String shareInfoId, shareInfoTitle, shareText, shareImageUrl;
    /**
     * Method name passed to ActivityErrorHandler.showError when a URL response carries an error
     * code; initView sets it right after starting the matching request.
     */
    String lastInvokedMethod;
    /* 客服界面，加载之前的页面不能后退，只能关闭 */
    boolean allowWebBack = false;

    /**
     * Created only in setupShareButton, and shareToWeChat is reached only from the button wired
     * there.
     */
    private IWXAPI wxApi;
    /**
     * Full copy of the downloaded share image; a non-null value alone is enough to let the share
     * dialog open.
     */
    private byte[] imageBytes;
    /**
     * Content URI string of the cached image; set only for images larger than
     * MAX_SHARE_DIRECT_BYTES and no larger than MAX_SHARE_IMAGE_BYTES.
     */
    private String imageUri;

    private final static String OPTIONS_EXTRA = "options";
    private final static int REQUEST_ADDRESS_SELECT = 3001;
    /**
     * 1,048,576 bytes: an image up to this size is sent inline as imageData. Between this and
     * MAX_SHARE_IMAGE_BYTES (26,214,400 bytes) it is shared by file URI, so a 3,000,000-byte image
     * goes through the cache while a 500,000-byte image goes inline.
     */
    private final static int MAX_SHARE_DIRECT_BYTES = 1048576;
    private final static int MAX_SHARE_IMAGE_BYTES = 26214400;
    private final static String SHARE_SCENE_TAG = "ShareToWXTimeline";
    private final static String IMAGE_FILE_NAME = "imageFile";
    /**
     * getUriForFile needs this authority to match a FileProvider declared for the app, or it
     * throws.
     */
    private static final String FILE_PROVIDER_AUTHORITY = "com.teltario.jbp.fileprovider";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Runs when the image from shareInfoHandler finishes downloading; a failed download leaves
     * both image fields unchanged.
     */
    private final AsyncHttpResponseHandler imageHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            imageBytes = Arrays.copyOf(responseBody, responseBody.length);
            // Only mid-sized images are written to cache. For example, 2,000,000 bytes passes both
            // bounds, while 800,000 bytes stays inline only and 30,000,000 bytes gets no URI.
            if (imageBytes.length <= MAX_SHARE_IMAGE_BYTES && imageBytes.length > MAX_SHARE_DIRECT_BYTES) {
                String imagePath = ImageFileUtil.saveToCache(LotteryActivity.this, imageBytes, SHARE_SCENE_TAG, IMAGE_FILE_NAME);
                if (imagePath != null) {
                    File file = new File(imagePath);
                    if (file.exists()) {
                        Uri uri = FileProvider.getUriForFile(LotteryActivity.this, FILE_PROVIDER_AUTHORITY, file);
                        // The read grant lets the WeChat package open this content URI, which it
                        // could not read without it.
                        grantUriPermission(WECHAT_PACKAGE, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        imageUri = uri.toString();
                    }
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        }
    };

    /**
     * The callback gets the script's result encoded as JSON text. "null" means no value, and any
     * other result is shown in a toast.
     */
    private void runJavascript(String script) {
        webView.evaluateJavascript(script, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String s) {
                if (!s.equals("null")) {
                    Toast.makeText(LotteryActivity.this, "JS" +
                            "返回的值为" + s, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //region interface to js

    private class JsBridge {
        @JavascriptInterface
        public void communicate(String state) {
            JSONObject json = JSON.parseObject(state);
            String openAddressId = null;
            if (json != null) {
                String addressId = json.getString("addressId");
                String handleFromJs = json.getString("message");
                if (!StringUtils.isEmpty(handleFromJs) && handleFromJs.equals("navToAddressManagement")) {
                    openAddressId = !StringUtils.isEmpty(addressId) ? addressId : null;
                    state = handleFromJs;
                }
            }
            switch (state) {
                case "navToAddressManagement":
                    // JavascriptInterface methods run on a WebView background thread, so the
                    // activity start is posted to messageHandler rather than done here.
                    Message message = new Message();
                    message.what = REQUEST_ADDRESS_SELECT;
                    message.obj = openAddressId;
                    messageHandler.sendMessage(message);
                    break;
            }
        }

        @JavascriptInterface
        public void reportError(String errorCode) {
            // Only these three codes are forwarded to the handler; any other string is ignored.
            switch (errorCode) {
                case "60012":
                    messageHandler.sendEmptyMessage(60012);
                    break;
                case "60014":
                    messageHandler.sendEmptyMessage(60014);
                    break;
                case "60015":
                    messageHandler.sendEmptyMessage(60015);
                    break;
            }
        }
    }
    //endregion

    //region onActivityResult Message handler

    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case REQUEST_ADDRESS_SELECT:
                    Intent intent = new Intent(LotteryActivity.this, AddressManagementActivity.class);
                    intent.putExtra("isSelectable", true);
                    // The address id is added only when the bridge sent a non-empty one, so the
                    // picker opens without a preselection otherwise.
                    if (msg.obj != null && !StringUtils.isEmpty(msg.obj.toString())) {
                        intent.putExtra("addressId", msg.obj.toString());
                    }
                    // Request code 7000 is matched in onActivityResult to send the chosen address
                    // back to the page.
                    startActivityForResult(intent, 7000);
                    break;
                case 60012:
                case 60014:
                case 60015:
                    // The assignment inside the call stores this activity in the static field and
                    // passes it as the first argument. "reloadWebPageInvoke" names the retry
                    // method.
                    ActivityErrorHandler.showError(ActivityErrorHandler.lotteryActivity = LotteryActivity.this, msg.what, "", "LotteryActivity", "reloadWebPageInvoke");
                    break;
            }
        }
    };
    //endregion

    //region Service request handlers

    private final TextHttpResponseHandler lotteryUrlHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("LotteryActivity => getLotteryURLHandler", statusCode, throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            String json = stripBom(response);
            try {
                JSONObject object = JSON.parseObject(json);
                // The status field is itself a JSON array string, so it is parsed a second time.
                JSONArray status = JSON.parseArray(object.getString("status"));
                if (status.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject statusObject = status.getJSONObject(0);
                Integer code = statusObject.getInteger("code");
                // A missing code unboxes to null and throws; the catch below turns that into a
                // "0x040" toast, as it does for any parse failure.
                if (code != 0) {
                    String msg = statusObject.getString("msg");
                    ActivityErrorHandler.showError(ActivityErrorHandler.lotteryActivity = LotteryActivity.this, code, msg, "LotteryActivity", lastInvokedMethod);
                    return;
                }
                String content = object.getString("content");
                JSONObject contentObject = JSON.parseObject(content);
                String activityUrl = contentObject.getString("url");
                webView.loadUrl(activityUrl);
            } catch (Exception e) {
                BaseApplication.showToastText("0x040," + e.getMessage());
            }
        }
    };

    /**
     * V2 customer-service response shape: a top-level code of 200 means success, and "content" is
     * a nested object holding "url".
     */
    private final TextHttpResponseHandler customerServiceHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("LotteryActivity => getCustomerServiceURLV2Handler", statusCode, throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            String json = stripBom(response);
            try {
                JSONObject object = JSON.parseObject(json);
                Integer code = object.getInteger("code");
                if (code != 200) {
                    String msg = object.getString("msg");
                    ActivityErrorHandler.showError(ActivityErrorHandler.lotteryActivity = LotteryActivity.this, code, msg, "LotteryActivity", lastInvokedMethod);
                    return;
                }
                JSONObject objectContent = object.getJSONObject("content");
                String url = objectContent.getString("url");
                webView.loadUrl(url);
            } catch (Exception e) {
                BaseApplication.showToastText("0x089," + e.getMessage());
            }
        }
    };

    /**
     * Uses the same status and content shape as lotteryUrlHandler. Errors name
     * getLotteryShareInfoInvoke for retry, and the image download starts only when shareImage is
     * non-empty.
     */
    private final TextHttpResponseHandler shareInfoHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("LotteryActivity => getLotteryShareInfoHandler", statusCode, throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            String json = stripBom(response);
            try {
                JSONObject object = JSON.parseObject(json);
                JSONArray statuses = JSON.parseArray(object.getString("status"));
                if (statuses.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject status = statuses.getJSONObject(0);
                Integer resultCode = status.getInteger("code");
                if (resultCode != 0) {
                    String msg = status.getString("msg");
                    ActivityErrorHandler.showError(ActivityErrorHandler.lotteryActivity = LotteryActivity.this, resultCode, msg, "LotteryActivity", "getLotteryShareInfoInvoke");
                    return;
                }
                JSONObject contentObject = JSON.parseObject(object.getString("content"));
                shareText = contentObject.getString("shareText");
                shareImageUrl = contentObject.getString("shareImage");
                if (!StringUtils.isEmpty(shareImageUrl)) {
                    downloadShareImage();
                }
            } catch (Exception e) {
                BaseApplication.showToastText("0x07f," + e.getMessage());
            }
        }
    };
    //endregion

    //region Service request

    public void getLotteryURLByApiInvoke() {
        // Nothing is requested when there is no current store id, so the page stays blank with no
        // message.
        String memberId = AppContext.getInstance().getCurrentStoreId();
        if (memberId == null) {
            return;
        }
        // Sends optionsValue under the key "options" to the service path given by the api extra.
        StoreApi.postStoreRequest(memberId, api, OPTIONS_EXTRA, optionsValue, lotteryUrlHandler);
    }

    public void getLotteryURLByActIdInvoke() {
        String memberId = AppContext.getInstance().getCurrentStoreId();
        if (memberId == null) {
            return;
        }
        // actId must be a decimal integer string, since parseInt throws on anything else.
        StoreApi.getLuckyDraw6(Integer.parseInt(actId), memberId, lotteryUrlHandler);
    }

    public void getCustomerServiceUrlInvoke() {
        // Only the V2 request works without a store id, which is why loadData drops the login
        // requirement for V2 customer service.
        if (!useV2Service) {
            String memberId = AppContext.getInstance().getCurrentStoreId();
            if (memberId == null) {
                return;
            }
            StoreApi.getKefuUrl(memberId, lotteryUrlHandler);
        } else {
            StoreApi.getPublicKefu(customerServiceHandler);
        }
    }

    private void getLotteryShareInfoInvoke() {
        StoreApi.getLuckyDrawShareInfo(shareInfoId, shareInfoHandler);
    }

    private void downloadShareImage() {
        StoreApi.downloadFile(shareImageUrl, imageHandler);
    }
    //endregion

    private void setupShareButton() {
        // The same app id string is used to create the API and to register it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        ImageView shareImage = findViewById(R.id.iv_share);
        if (shareImage != null) {
            shareImage.setVisibility(View.VISIBLE);
            shareImage.setOnClickListener(v -> {
                // Until imageHandler stores bytes or a URI, a click only shows a "no data" toast.
                if (imageBytes == null && imageUri == null) {
                    BaseApplication.showToastRes(R.string.market_input_share_no_data);
                } else {
                    showShareDialog();
                }
            });
        }
    }

    private void reportShareEvent() {
        // Builds one tracking record: device and app fields at the top level, module
        // WXSceneTimeline, and the share title and id nested under params.extra. It is written
        // through the BI tracker only after the user confirms the share.
        JSONObject report = new JSONObject();
        report.put("platform", "Android");
        report.put("event", "click");
        report.put("osversion", android.os.Build.VERSION.RELEASE);
        AppContext appContext = AppContext.getInstance();
        report.put("appversion", appContext.getVersionName());
        report.put("devtype", android.os.Build.MODEL);
        report.put("t", DateUtils.formatDate(new Date()));
        JSONObject params = new JSONObject();
        params.put("module", "WXSceneTimeline");
        JSONObject extra = new JSONObject();
        extra.put("actname", shareInfoTitle);
        extra.put("actid", shareInfoId);
        params.put("extra", extra);
        report.put("params", params);
        appContext.getBiTracker().saveLog(report);
    }

    public static boolean isSamsungGtI95Device() {

        // Returns true only when the model contains "GT-I95" and the manufacturer equals the
        // string in the check exactly, case included; initView uses this to switch the WebView to
        // a software layer.
        if (android.os.Build.MODEL != null && android.os.Build.MODEL.contains("GT-I95")) {
            if (android.os.Build.MANUFACTURER != null) {
                return android.os.Build.MANUFACTURER.equals("samsung");
            }
        }
        return false;
    }

    private void showShareDialog() {
        // The dialog cannot be cancelled by touching outside it or by back, so it closes only
        // through its share or close view.
        Dialog shareDialog = new Dialog(this, R.style.popupAdvDialog);
        shareDialog.setContentView(R.layout.popup_image_dialog);
        shareDialog.setCanceledOnTouchOutside(false);
        shareDialog.setCancelable(false);

        TextView shareButton = shareDialog.findViewById(R.id.tv_go_wx_share);
        // The isShowing check makes a second tap after dismissal do nothing, so the event is not
        // reported or sent twice.
        shareButton.setOnClickListener(v -> {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
                reportShareEvent();
                shareToWeChat();
            }
        });

        View closeButton = shareDialog.findViewById(R.id.v_close);
        closeButton.setOnClickListener(v -> {
            if (shareDialog.isShowing()) {
                shareDialog.dismiss();
            }
        });

        if (!shareDialog.isShowing()) {
            shareDialog.show();
            // The layout attributes are applied after show(). The dialog is a square sized from
            // screen width: on a 1080-pixel-wide screen, 1080 * 5 / 6 gives 900 by 900 pixels.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            WindowManager.LayoutParams lp = shareDialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            // Shifts the centred dialog vertically by 15% of the window height.
            lp.verticalMargin = -0.15f;
            lp.width = metrics.widthPixels * 5 / 6;
            lp.height = metrics.widthPixels * 5 / 6;
            shareDialog.getWindow().setAttributes(lp);
        }
    }

    private void shareToWeChat() {
        WXTextObject textObject = new WXTextObject();
        textObject.text = shareText;
        WXImageObject imageObject = new WXImageObject();
        // Inline bytes win when the image is within MAX_SHARE_DIRECT_BYTES; otherwise the cached
        // file URI from imageHandler is used if one exists.
        if (imageBytes != null && imageBytes.length <= LotteryActivity.MAX_SHARE_DIRECT_BYTES) {
            imageObject.imageData = imageBytes;
        } else if (imageUri != null) {
            imageObject.imagePath = imageUri;
        }
        WXMediaMessage mediaMessage = new WXMediaMessage();
        mediaMessage.mediaObject = imageObject;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = mediaMessage;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    // inheritance and overriding

    @Override
    public void loadData() {
        // Only the V2 customer-service page opens without login, because its request needs no
        // store id.
        if (customerService && useV2Service)
            loginRequired = false;
    }

    @Override
    public LotteryBinding getBinding() {
        return LotteryBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void initView() {
        // Every extra is read here; the later request choice and back behaviour depend on these
        // values.
        webView = viewBinding.wvLottery;
        actId = getIntent().getStringExtra("actId");
        api = getIntent().getStringExtra("api");
        optionsValue = getIntent().getStringExtra(OPTIONS_EXTRA);
        customerService = getIntent().getBooleanExtra("CustomerService", false);
        useV2Service = getIntent().getBooleanExtra("V2", false);
        shareInfoId = getIntent().getStringExtra("shareInfoId");
        shareInfoTitle = getIntent().getStringExtra("shareInfoTitle");
        String url = getIntent().getStringExtra("url");
        // A customer-service page cannot step back through web history, so back closes the
        // activity instead.
        if (!customerService)
            allowWebBack = true;
        this.setTitleAndNavColor(getString(R.string.activity_lottery_title), Color.BLACK);
        // Share setup and the share-info request run alongside whichever URL request is chosen
        // below.
        if (!StringUtils.isEmpty(shareInfoId)) {
            setupShareButton();
            getLotteryShareInfoInvoke();
        }
        // Only one source is used, in this priority: api, then actId, then customer service, then
        // a plain "url" extra. With none of these set, nothing is loaded.
        if (!StringUtils.isEmpty(api)) {
            getLotteryURLByApiInvoke();
            lastInvokedMethod = "getLotteryURLByApiInvoke";
        } else if (!StringUtils.isEmpty(actId)) {
            getLotteryURLByActIdInvoke();
            lastInvokedMethod = "getLotteryURLByActIdInvoke";
        } else if (customerService) {
            this.setTitleAndNavColor(getString(R.string.customer_service_title), Color.BLACK);
            getCustomerServiceUrlInvoke();
            lastInvokedMethod = "getCustomerServiceUrlInvoke";
        } else if (!StringUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

        // The cast requires the WebView's parent to be a FrameLayout; any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) webView.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        webView.setLayoutParams(params);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the current page's site stays in this WebView, which carries the JS bridge;
                // links to other sites go to the browser
                String host = Uri.parse(url).getHost();
                if (host != null && view.getUrl() != null && host.equalsIgnoreCase(Uri.parse(view.getUrl()).getHost())) {
                    view.loadUrl(url);
                    return true;
                }
                // A link to another host is handed to an activity that can view it, or a toast
                // appears when no such activity exists. Returning true keeps it out of this
                // WebView either way.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    Toast.makeText(view.getContext(), R.string.no_browser_found, Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The percentage is shown until loading reaches 100, and then the progress
                // container is hidden for the rest of the activity's life.
                if (newProgress < 100) {
                    String progress = newProgress + "%";
                    viewBinding.tvProgress.setText(progress);
                } else {
                    viewBinding.rlProgress.setVisibility(View.GONE);
                }
            }
        });

        // WebView hardware acceleration handler
        if (isSamsungGtI95Device()) {
            try {
                webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // WebView settings
        WebSettings webSettings = webView.getSettings();
        // The wide viewport and overview mode fit the page's width to the screen. Built-in zoom is
        // on with its controls hidden, while setSupportZoom(false) disables zoom.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(false);
        // allow http resources on https pages
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Page script reaches the bridge as window.android, for example android.communicate(...)
        // or android.reportError("60012").
        webView.addJavascriptInterface(new JsBridge(), "android");
    }

    @Override
    protected void closeActivity() {
        // With web history available, back steps the page back instead of closing. Without
        // history, or on customer-service pages, the base close runs.
        if (allowWebBack && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.closeActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 7000:
                // With RESULT_OK, the picker's name, phone, region and address fields go into the
                // object with errorcode 0; any other result sends errorcode 1 with a message. data
                // is read only on RESULT_OK, where it is expected to be present.
                JSONObject addressJsonObject = new JSONObject();
                try {
                    if (resultCode == Activity.RESULT_OK) {
                        String contactPerson = data.getStringExtra("name");
                        String contactTel = data.getStringExtra("phone");
                        String province = data.getStringExtra("province");
                        String city = data.getStringExtra("city");
                        String district = data.getStringExtra("district");
                        String detailAddress = data.getStringExtra("address");
                        addressJsonObject.put("name", contactPerson);
                        addressJsonObject.put("phone", contactTel);
                        addressJsonObject.put("province", province);
                        addressJsonObject.put("city", city);
                        addressJsonObject.put("district", district);
                        addressJsonObject.put("address", detailAddress);
                        addressJsonObject.put("errorcode", 0);
                    } else {
                        addressJsonObject.put("errorcode", 1);
                        addressJsonObject.put("errormsg", getString(R.string.activity_address_select_error));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // escape for embedding in a single-quoted JS string literal
                String escapedJson = addressJsonObject.toString().replace("\\", "\\\\").replace("'", "\\'");
                // The escaping keeps quotes and backslashes from ending the JS string early; a
                // name O'Brien, for example, arrives in the page as O\'Brien.
                runJavascript("javascript:setSelectedAddress('" + escapedJson + "')");
                break;
        }

    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loads a blank page and clears history, then detaches the WebView from its parent
            // before destroy(). Nulling the field makes the null check above skip this block on
            // any later call.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Named as the retry method in the bridge error path. It repeats only the api or actId
     * request, so a customer-service or plain URL page is not reloaded.
     */
    public void reloadWebPageInvoke() {
        if (!StringUtils.isEmpty(api)) {
            getLotteryURLByApiInvoke();
        } else if (!StringUtils.isEmpty(actId)) {
            getLotteryURLByActIdInvoke();
        }
    }

}
