/*
 * Lets a store user register device serial numbers for a marketing activity, set the prize
 * delivery address, open the lottery page and share an activity image to WeChat Moments. loadData
 * reads the activity from the Intent and starts the address and share-info requests. Scans come
 * back through onActivityResult, are checked by the server and appended to snList and the SN
 * container, and submitInputInvoke sends that list. Every server handler parses the same
 * status/content envelope and treats code 0 as success. Shared state links the steps: currentSn
 * travels from scan to check to addSnView, the share image fields are filled by the download and
 * read by the share dialog, and submitSuccess is returned to the caller in closeActivity.
 */
package com.teltario.jbp.activity;

import androidx.annotation.NonNull;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.AddressManagementInfo;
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

import api.StoreApi;
import app.databinding.MarketInputBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;

/**
 * BaseActivity drives the screen through getBinding, initView and loadData; clicks reach the
 * onClick override below.
 */
public class MarketInputActivity extends BaseActivity<MarketInputBinding> {
    /**
     * Request codes for startActivityForResult; onActivityResult matches on them, so each must
     * stay distinct. The camera permission request uses code 0 on a separate path.
     */
    private final static int REQUEST_SCAN = 300;    // 扫描
    private final static int REQUEST_ADDRESS_ADD = 310;         // 添加地址
    private final static int REQUEST_ADDRESS_SELECT = 311;      // 选择地址

    /**
     * Byte limits for the share image: up to 1 MiB (1048576) it is sent inline as bytes, and above
     * that, up to 25 MiB (26214400), it is written to a cache file and shared by content Uri.
     */
    private final static int IMAGE_SIZE_THRESHOLD = 1024 * 1024;
    private final static int MAX_IMAGE_SIZE = 25 * 1024 * 1024;
    private final static String SHARE_CACHE_DIR = "ShareToWXTimeline";
    private final static String IMAGE_FILE_NAME = "imageFile";
    /**
     * Must match a FileProvider authority declared in the manifest, or getUriForFile throws
     * IllegalArgumentException.
     */
    private final static String FILE_PROVIDER_AUTHORITY = "com.teltario.jbp.fileprovider";
    /**
     * Package that receives read permission on the shared image Uri.
     */
    private final static String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Share state is filled asynchronously: shareText and shareImageUrl come from the share-info
     * response, shareImageBytes from the download, and shareImageUri only for images above the
     * threshold. Each stays null until then.
     */
    private String shareImageUrl;
    private String shareImageUri;
    private byte[] shareImageBytes;
    private String shareText;
    private IWXAPI wxApi;

    /**
     * Serial numbers accepted by the server in this session, in scan order; addSnView appends to
     * it and submitInputInvoke sends it.
     */
    private final List<String> snList = new ArrayList<>();

    /**
     * actId and actDesc are overwritten from Intent extras and become null if those extras are
     * absent; userId stays empty unless a current store id exists.
     */
    private String actId = "";
    private String actDesc = "";
    private boolean actOffline = false;
    private String userId = "";

    /**
     * currentSn carries a scanned code from onActivityResult through the server check into
     * addSnView; submitSuccess is reported back to the caller in closeActivity.
     */
    private String currentSn = "";
    private boolean submitSuccess = false;

    /**
     * Null until the server returns a non-empty address; refreshAddressView shows the add icon
     * while it is null.
     */
    private AddressManagementInfo receivingAddress = null; // 收地址对象

    public MarketInputActivity() { }

    @Override
    public MarketInputBinding getBinding() {
        return MarketInputBinding.inflate(getLayoutInflater());
    }

    @Override
    public void loadData() {

        // The store id replaces the empty default only when non-empty, so otherwise requests send
        // an empty user id.
        String currentId = AppContext.getInstance2().getCurrentStoreId();
        if (!StringUtils.isEmpty(currentId)) {
            userId = currentId;
        }

        actId = getIntent().getStringExtra("actId");
        // Only the int value 1 means offline; a missing extra defaults to 0, which shows the
        // lottery icon and the description.
        actOffline = getIntent().getIntExtra("actOffline", 0) == 1;
        if (actOffline) {
            viewBinding.goLotteryIcon.setVisibility(View.GONE);
            viewBinding.actDesc.setVisibility(View.GONE);
        } else {
            viewBinding.goLotteryIcon.setVisibility(View.VISIBLE);
            viewBinding.actDesc.setVisibility(View.VISIBLE);
        }
        // The title keeps its layout text when actDesc is null or empty.
        actDesc = getIntent().getStringExtra("actDesc");
        if (!StringUtils.isEmpty(actDesc)) {
            viewBinding.actionTitle.setText(actDesc);
        }

        // Both requests run asynchronously with separate handlers, so their responses may arrive
        // in either order.
        getReceivingAddressInvoke();
        getLotteryShareInfoInvoke();
    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.market_title));
        initTexts();
        bindCheckListeners();
        bindClickListeners();
        initWeChat();
    }

    private void initTexts() {
        String snText = "   " + getString(R.string.market_input_sn);
        viewBinding.firstRadio.setText(snText);

        String nullText = "   " + getString(R.string.market_input_null);
        viewBinding.secondRadio.setText(nullText);

        // A red asterisk is built as HTML and rendered in legacy mode in front of the description
        // text.
        String desc = "<font color=\"#ff0000\">*</font>" + getString(R.string.market_input_desc);
        viewBinding.actDesc.setText(HtmlCompat.fromHtml(desc, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }

    private void initWeChat() {
        // Registers the app with the WeChat SDK so that later sendReq calls in shareToWeChat go
        // through this API instance.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // The share icon is looked up by id rather than through the binding, and it is only shown
        // and wired if the layout contains it.
        ImageView ivShare = (ImageView) findViewById(R.id.iv_share);
        if (ivShare != null) {
            ivShare.setVisibility(View.VISIBLE);
            ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog opens once either the downloaded bytes or the file Uri exist;
                    // before the image download finishes, a toast is shown instead.
                    if (shareImageBytes == null && shareImageUri == null) {
                        BaseApplication.showToastRes(R.string.market_input_share_no_data);
                        return;
                    }
                    showShareDialog();
                }
            });
        }
    }

    public void checkAndShowSnInvoke() {
        // Sends currentSn, which was set from a scan result, to the server for validation;
        // checkSnHandler handles the reply.
        StoreApi.checkAgentMarketSn(currentSn, checkSnHandler);
    }

    private final TextHttpResponseHandler checkSnHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String resp, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("MarketInputActivity => checkSnValidityHandler", statusCode, throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String resp) {
            // The response passes through stripBom and then is parsed as an envelope. Its status
            // field is a JSON array whose first element carries code and msg, and an empty array
            // is thrown as a format error. Any parse error lands in the catch and is shown as a
            // toast with this handler's prefix.
            String json = stripBom(resp);
            try {
                JSONObject jsonObject = JSON.parseObject(json);
                JSONArray statusArray = JSON.parseArray(jsonObject.getString("status"));
                if (statusArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject statusObject = statusArray.getJSONObject(0);
                Integer code = statusObject.getInteger("code");
                if (code != 0) {
                    String msg = statusObject.getString("msg");
                    // The assignment inside the argument stores this activity in
                    // ActivityErrorHandler's static field before showError runs, and the same
                    // value is passed as the first argument.
                    ActivityErrorHandler.showError(ActivityErrorHandler.marketInputActivity = MarketInputActivity.this, code, msg, "MarketInputActivity", "checkAndShowSnInvoke");
                    // A rejected code is cleared here, and the early return keeps it out of the
                    // list.
                    currentSn = "";
                    return;
                }

                // The first serial returned in content.sn takes precedence; if that array is
                // empty, the scanned value already in currentSn is kept. Either way, addSnView
                // appends currentSn.
                JSONArray snArray = JSON.parseArray(jsonObject.getJSONObject("content").getString("sn"));
                if (snArray.size() > 0) {
                    currentSn = snArray.getString(0);
                }
                addSnView();
            } catch (Exception e) {
                BaseApplication.showToastText("0x07A," + e.getMessage());
            }
        }
    };

    public void submitInputInvoke() {
        // This local list shadows the field and stays empty unless the first radio is checked, so
        // the second choice submits an empty array. With the first radio checked and two scans A
        // and B, the array sent is [{"sn":"A"},{"sn":"B"}].
        List<String> snList = new ArrayList<String>();
        if (viewBinding.firstRadio.isChecked()) { // 上传SN列表
            // Choosing serial entry with nothing scanned stops here with a toast, and no request
            // is sent.
            if (this.snList.size() == 0) {
                BaseApplication.showToastRes(R.string.market_input_toast);
                return;
            }
            snList = this.snList;
        }

        JSONArray jsonArray = new JSONArray();
        for (String sn : snList) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("sn", sn);
            jsonArray.add(jsonObject);
        }

        StoreApi.submitAgentMarket(actId, jsonArray, userId, submitSnHandler);
    }

    private final TextHttpResponseHandler submitSnHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String resp, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("MarketInputActivity => submitSnArrayHandler", statusCode, throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String resp) {
            String json = stripBom(resp);
            try {
                JSONObject jsonObject = JSON.parseObject(json);
                JSONArray statusArray = JSON.parseArray(jsonObject.getString("status"));
                if (statusArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject statusObject = statusArray.getJSONObject(0);
                Integer code = statusObject.getInteger("code");
                if (code != 0) {
                    String msg = statusObject.getString("msg");
                    ActivityErrorHandler.showError(ActivityErrorHandler.marketInputActivity = MarketInputActivity.this, code, msg, "MarketInputActivity", "submitInputInvoke");
                    currentSn = "";
                    return;
                }

                // Marks success for closeActivity, then swaps the input container for the success
                // container.
                submitSuccess = true;
                showSnSuccess();
            } catch (Exception e) {
                BaseApplication.showToastText("0x07C," + e.getMessage());
            }
        }
    };

    public void getLotteryShareInfoInvoke() {
        StoreApi.getLuckyDrawShareInfo(actId, getLotteryShareInfoHandler);
    }

    private final TextHttpResponseHandler getLotteryShareInfoHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String resp, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("MarketInputActivity => getLotteryShareInfoHandler", statusCode, throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String resp) {
            String json = stripBom(resp);
            try {
                JSONObject jsonObject = JSON.parseObject(json);
                JSONArray statusArray = JSON.parseArray(jsonObject.getString("status"));
                if (statusArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject statusObject = statusArray.getJSONObject(0);
                Integer code = statusObject.getInteger("code");
                if (code != 0) {
                    String msg = statusObject.getString("msg");
                    ActivityErrorHandler.showError(ActivityErrorHandler.marketInputActivity = MarketInputActivity.this, code, msg, "MarketInputActivity", "getLotteryShareInfoInvoke");
                    return;
                }

                // content is parsed again from its string form; a missing shareText or shareImage
                // leaves that field null.
                JSONObject content = JSON.parseObject(jsonObject.getString("content"));
                shareText = content.getString("shareText");
                shareImageUrl = content.getString("shareImage");

                // Only a non-empty image URL starts the download, so without one the share icon
                // keeps showing the no-data toast.
                if (!StringUtils.isEmpty(shareImageUrl)) {
                    fetchShareImage();
                }
            } catch (Exception e) {
                BaseApplication.showToastText("0x086," + e.getMessage());
            }
        }
    };

    private void fetchShareImage() {
        StoreApi.downloadFile(shareImageUrl, shareImageHandler);
    }

    private final AsyncHttpResponseHandler shareImageHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] bytes) {
            // The downloaded buffer is copied into the field and kept for every size; the file Uri
            // is only added for images in the mid range.
            shareImageBytes = Arrays.copyOf(bytes, bytes.length);
            // Large images are shared through a file Uri instead of raw bytes
            if (shareImageBytes.length <= MAX_IMAGE_SIZE && shareImageBytes.length > IMAGE_SIZE_THRESHOLD) {
                // The returned string is used as a file path; a null result or a file that does
                // not exist leaves shareImageUri null.
                String uriString = ImageFileUtil.saveToCache(MarketInputActivity.this,
                        shareImageBytes,
                        SHARE_CACHE_DIR,
                        IMAGE_FILE_NAME);
                if (uriString != null) {
                    final File file = new File(uriString);
                    if (file.exists()) {
                        Uri uri = FileProvider.getUriForFile(MarketInputActivity.this,
                                FILE_PROVIDER_AUTHORITY,
                                file);
                        // WeChat reads the file through the FileProvider, so it needs an explicit
                        // read grant for this Uri.
                        grantUriPermission(WECHAT_PACKAGE, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        shareImageUri = uri.toString();
                    }
                }
            }
        }
    };

    private void reportShareEvent() {
        // Builds a click-event record with platform, OS and app version, device model and time,
        // plus the activity id and name under params.extra, and hands it to the BI tracker.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("platform", "Android");
        jsonObject.put("event", "click");
        jsonObject.put("osversion", Build.VERSION.RELEASE);
        jsonObject.put("appversion", AppContext.getInstance2().getVersionName());
        jsonObject.put("devtype", Build.MODEL);
        jsonObject.put("t", DateUtils.formatDate(new Date()));

        JSONObject paramsObject = new JSONObject();
        paramsObject.put("module", "WXSceneTimeline");

        JSONObject extraObject = new JSONObject();
        extraObject.put("actname", actDesc);
        extraObject.put("actid", actId);
        paramsObject.put("extra", extraObject);

        jsonObject.put("params", paramsObject);

        AppContext.getInstance2().getBiTracker().saveLog(jsonObject);
    }

    private void shareToWeChat() {
        WXTextObject textObject = new WXTextObject();
        textObject.text = shareText;

        WXImageObject imageObject = new WXImageObject();
        // Images up to the threshold go inline as imageData; larger ones use the content Uri
        // string as imagePath.
        if (shareImageBytes != null && shareImageBytes.length <= IMAGE_SIZE_THRESHOLD) {
            imageObject.imageData = shareImageBytes;
        } else if (shareImageUri != null) {
            imageObject.imagePath = shareImageUri;
        }

        WXMediaMessage message = new WXMediaMessage();
        message.mediaObject = imageObject;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the transaction id that tags this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // The timeline scene posts to WeChat Moments rather than to a chat.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }

    private void refreshAddressView() {
        // With no address, only the add icon shows; otherwise the filled address card replaces it.
        if (receivingAddress == null) {
            viewBinding.showAddressLayout.setVisibility(View.GONE);
            viewBinding.insertAddressIcon.setVisibility(View.VISIBLE);
            return;
        }

        viewBinding.name.setText(receivingAddress.getName());
        viewBinding.phoneNum.setText(receivingAddress.getPhonenum());

        // Province, city, district and street are joined with single spaces.
        String address = receivingAddress.getProvince() + " " + receivingAddress.getCity()
                + " " + receivingAddress.getDistrict() + " " + receivingAddress.getAddress();
        viewBinding.address.setText(address);

        viewBinding.showAddressLayout.setVisibility(View.VISIBLE);
        viewBinding.insertAddressIcon.setVisibility(View.GONE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 0 belongs to the camera request from checkCameraPermission; other codes go
        // to the superclass.
        switch (requestCode) {
            case 0:
                // An empty result array, as Android returns when the request is interrupted,
                // counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // startScan checks the permission again, which now passes, and launches the
                    // scanner.
                    startScan();
                } else {
                    // On denial, a dialog offers to open the app's settings page, where the camera
                    // permission can be granted by hand.
                    new AlertDialog.Builder(this, R.style.AlertDialog)
                            .setTitle(R.string.permission_dialog_title)
                            .setMessage(R.string.camera_permission_dialog_message)
                            .setPositiveButton(R.string.permission_dialog_positive_button, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    AppContext appContext = AppContext.getInstance2();
                                    appContext.openAppSettings(MarketInputActivity.this);
                                }
                            })
                            .show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void bindCheckListeners() {
        viewBinding.firstRadio.setOnCheckedChangeListener(checkedChangeListener);
        viewBinding.secondRadio.setOnCheckedChangeListener(checkedChangeListener);
    }

    private void bindClickListeners() {
        // All five views share this activity's onClick, which dispatches on the view id.
        viewBinding.submit.setOnClickListener(this);
        viewBinding.editAddressIcon.setOnClickListener(this);
        viewBinding.goLotteryIcon.setOnClickListener(this);
        viewBinding.insertAddressIcon.setOnClickListener(this);
        viewBinding.scanIcon.setOnClickListener(this);
    }

    private void startScan() {
        // Without camera permission this only requests it; onRequestPermissionsResult then calls
        // startScan again if the permission is granted.
        if (checkCameraPermission()) {
            Intent intent = new Intent(MarketInputActivity.this, ContinuousCaptureActivity.class);
            // The snAgent flag is expected back in the result; onActivityResult only treats the
            // scanned content as a serial when the flag returns true.
            intent.putExtra("snAgent", true);
            startActivityForResult(intent, REQUEST_SCAN);
        }
    }

    private boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
            return false;
        }
        return true;
    }

    private void openAddressPicker(boolean addNew) {
        // addNew opens the add form, whose OK result simply refetches the address. Otherwise the
        // address list opens in selectable mode, and the chosen id is then set on the server.
        if (addNew) {
            Intent intent = new Intent(this, AddressAddActivity.class);
            startActivityForResult(intent, REQUEST_ADDRESS_ADD);
        } else {
            Intent intent = new Intent(this, AddressManagementActivity.class);
            intent.putExtra("isSelectable", true);
            startActivityForResult(intent, REQUEST_ADDRESS_SELECT);
        }
    }

    public void setReceivingAddress(String addressId) {
        // Binds the chosen address to this activity and user on the server; on success the handler
        // refetches it, so the view shows the server's copy.
        StoreApi.setAgentMarketAddress(actId, userId, addressId, setReceivingAddressHandler);
    }

    private final TextHttpResponseHandler setReceivingAddressHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String resp, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("MarketInputActivity => setReceivingAddressHandler", statusCode, throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String resp) {
            String json = stripBom(resp);
            try {
                JSONObject jsonObject = JSON.parseObject(json);
                JSONArray statusArray = JSON.parseArray(jsonObject.getString("status"));
                if (statusArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject statusObject = statusArray.getJSONObject(0);
                Integer code = statusObject.getInteger("code");
                if (code != 0) {
                    String msg = statusObject.getString("msg");
                    ActivityErrorHandler.showError(ActivityErrorHandler.marketInputActivity = MarketInputActivity.this, code, msg, "MarketInputActivity", "");
                    return;
                }

                // The refetch updates receivingAddress and redraws the address card.
                getReceivingAddressInvoke();
            } catch (Exception e) {
                BaseApplication.showToastText("0x085," + e.getMessage());
            }
        }
    };

    public void getReceivingAddressInvoke() {
        StoreApi.getAgentMarketAddress(actId, userId, getReceivingAddressHandler);
    }

    private final TextHttpResponseHandler getReceivingAddressHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String resp, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("MarketInputActivity => getReceivingAddressHandler", statusCode, throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String resp) {
            String json = stripBom(resp);
            try {
                JSONObject jsonObject = JSON.parseObject(json);
                JSONArray statusArray = JSON.parseArray(jsonObject.getString("status"));
                if (statusArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject statusObject = statusArray.getJSONObject(0);
                Integer code = statusObject.getInteger("code");
                if (code != 0) {
                    String msg = statusObject.getString("msg");
                    ActivityErrorHandler.showError(ActivityErrorHandler.marketInputActivity = MarketInputActivity.this, code, msg, "MarketInputActivity", "getReceivingAddressInvoke");
                    return;
                }

                // An empty content leaves receivingAddress unchanged, so the view still reflects
                // any earlier address or the add icon.
                String content = jsonObject.getString("content");
                if (!StringUtils.isEmpty(content)) {
                    receivingAddress = JSON.parseObject(content, AddressManagementInfo.class);
                }

                refreshAddressView();
            } catch (Exception e) {
                BaseApplication.showToastText("0x084," + e.getMessage());
            }
        }
    };

    public void goLotteryInvoke() {
        // actId must be numeric here: Integer.parseInt throws NumberFormatException for null or
        // non-digit text before any request is made.
        StoreApi.getLuckyDraw6(Integer.parseInt(actId), userId, lotteryUrlHandler);
    }

    private final TextHttpResponseHandler lotteryUrlHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String resp, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("MarketInputActivity => getLotteryUrlHandler", statusCode, throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String resp) {
            String json = stripBom(resp);
            try {
                JSONObject jsonObject = JSON.parseObject(json);
                JSONArray statusArray = JSON.parseArray(jsonObject.getString("status"));
                if (statusArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject statusObject = statusArray.getJSONObject(0);
                Integer code = statusObject.getInteger("code");
                if (code != 0) {
                    String msg = statusObject.getString("msg");
                    ActivityErrorHandler.showError(ActivityErrorHandler.marketInputActivity = MarketInputActivity.this, code, msg, "MarketInputActivity", "goLotteryInvoke");
                    return;
                }

                // Only a non-empty url opens LotteryActivity, which receives the activity id and
                // title along with the url.
                JSONObject contentObject = jsonObject.getJSONObject("content");
                String url = contentObject.getString("url");
                if (!StringUtils.isEmpty(url)) {
                    Intent intent = new Intent(MarketInputActivity.this, LotteryActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("shareInfoId", actId);
                    intent.putExtra("shareInfoTitle", actDesc);
                    startActivity(intent);
                }
            } catch (Exception e) {
                BaseApplication.showToastText("0x07B," + e.getMessage());
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Dispatches by view id; ids not listed here are ignored.
        int id = view.getId();
        if (id == R.id.tv_submit) {
            submitInputInvoke();
        } else if (id == R.id.iv_scan) {
            startScan();
        } else if (id == R.id.iv_go_lottery) {
            goLotteryInvoke();
        } else if (id == R.id.iv_insert_address) {
            openAddressPicker(true);
        } else if (id == R.id.iv_edit_address) {
            openAddressPicker(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child results are ignored for every request code.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == REQUEST_ADDRESS_ADD) {
            getReceivingAddressInvoke();
        } else if (requestCode == REQUEST_ADDRESS_SELECT) {
            // Without an id extra, nothing is sent to the server.
            String addressId = data.getStringExtra("id");
            if (addressId != null) {
                setReceivingAddress(addressId);
            }
        } else if (requestCode == REQUEST_SCAN) {
            // The scanner returns the code under content; it becomes currentSn and is checked by
            // the server before being listed.
            String code = data.getStringExtra("content");
            if (data.getBooleanExtra("snAgent", false)) {
                currentSn = code;
                checkAndShowSnInvoke();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void closeActivity() {
        // The result carries submitSuccess so the entry screen can tell whether a submission went
        // through. It is set before super.closeActivity runs.
        Intent intent = new Intent(this, MarketEntryActivity.class);
        intent.putExtra("success", submitSuccess);
        setResult(Activity.RESULT_OK, intent);
        super.closeActivity();
    }

    // The two radio buttons are mutually exclusive
    CompoundButton.OnCheckedChangeListener checkedChangeListener = (button, isChecked) -> {
        // Checking one button unchecks the other, whose listener then sets this one to the state
        // it already has. setChecked fires no callback when the state is unchanged, so the
        // exchange stops after one bounce. For example, checking first sets second to false, and
        // second's listener sets first to true, which it already is.
        if (button == viewBinding.firstRadio) {
            viewBinding.secondRadio.setChecked(!isChecked);
        } else if (button == viewBinding.secondRadio) {
            viewBinding.firstRadio.setChecked(!isChecked);
        }
    };

    private void showSnSuccess() {
        viewBinding.inputContainer.setVisibility(View.GONE);
        viewBinding.successContainer.setVisibility(View.VISIBLE);
    }

    private void addSnView() {
        // Row layouts alternate by list size after the add: the 1st row uses the odd layout, the
        // 2nd the even one, the 3rd the odd one again. Each layout must have a LinearLayout root
        // whose child 0 is a TextView.
        snList.add(currentSn);
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout itemView = null;
        if (snList.size() % 2 == 1) {
            itemView = (LinearLayout) inflater.inflate(R.layout.item_agent_sn_odd, viewBinding.snContainer, false);
        } else {
            itemView = (LinearLayout) inflater.inflate(R.layout.item_agent_sn_even, viewBinding.snContainer, false);
        }

        TextView snTextView = (TextView) itemView.getChildAt(0);
        snTextView.setText(currentSn);
        viewBinding.snContainer.addView(itemView);
    }

    private void showShareDialog() {
        final Dialog dialog = new Dialog(this, R.style.popupAdvDialog);
        dialog.setContentView(R.layout.popup_image_dialog);
        // Only the two buttons close the dialog; back presses and outside touches are disabled.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tv_go_wx_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The isShowing guard lets only a click on a visible dialog dismiss it, log the
                // event and send the share, in that order.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    reportShareEvent();
                    shareToWeChat();
                }
            }
        });

        dialog.findViewById(R.id.v_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        if (!dialog.isShowing()) {
            dialog.show();
            // The window attributes are applied after show(). The dialog is a square 5/6 of the
            // screen width; for example, a width of 1080 px gives 900 by 900. The negative
            // vertical margin moves it above centre.
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams wl = dialog.getWindow().getAttributes();
            wl.gravity = Gravity.CENTER;
            wl.verticalMargin = -0.15f;
            wl.width = dm.widthPixels * 5 / 6;
            wl.height = dm.widthPixels * 5 / 6;

            dialog.getWindow().setAttributes(wl);
        }
    }
}
