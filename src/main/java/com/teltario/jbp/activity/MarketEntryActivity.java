/*
 * Lets the user enter or scan a countersign code, asks the store service which marketing activity
 * that code belongs to, and opens MarketInputActivity for it. Typed input goes from the confirm
 * button to QueryActionByCountersignInvoke, and the request's result comes back through
 * actionHandler. Scanning first needs camera permission and may pass through
 * onRequestPermissionsResult before ContinuousCaptureActivity starts. Both child screens report
 * back through onActivityResult, and the request codes below tell their results apart.
 */
package com.teltario.jbp.activity;

import androidx.annotation.NonNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.util.AppLogger;
import com.teltario.jbp.util.StringUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import api.StoreApi;

import org.apache.http.Header;

import app.databinding.MarketEntryBinding;

public class MarketEntryActivity extends BaseActivity<MarketEntryBinding> {
    /**
     * Scanner results use 300 and input-screen results use 400; the camera permission request uses
     * 0, so none of them collide.
     */
    private static final int REQUEST_CODE_SCAN = 300;
    public static final int REQUEST_CODE_INPUT = 400;

    /**
     * Holds the code last submitted, whether it was typed or scanned.
     */
    private String countersign = "";

    /**
     * Returns true only when the permission is granted, since 0 equals PERMISSION_GRANTED.
     * Otherwise it starts an asynchronous request with code 0 and returns false, so startScan
     * stops and onRequestPermissionsResult calls startScan again once the user answers.
     */
    private boolean checkCameraPermission() {
        //首先判断是否有相机的访问权限，没有则申请
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") != 0) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.CAMERA"}, 0);
            return false;
        }
        return true;

    }

    private void bindClickListeners() {
        this.viewBinding.confirmView.setOnClickListener(this);
        this.viewBinding.scanIcon.setOnClickListener(this);
    }

    private void startScan() {
        if (checkCameraPermission()) {
            Intent intent = new Intent(this, ContinuousCaptureActivity.class);
            // onActivityResult acts on a scan result only when it carries this boolean flag set to
            // true.
            intent.putExtra("countersign", true);
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        }
    }

    // Handles the activity lookup by countersign and opens the input screen on success
    private final TextHttpResponseHandler actionHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headerArr, String str) {
            MarketEntryActivity.this.dismissLoadingDialog();
            // Removes a leading byte-order mark so the JSON parser accepts the body.
            String jsonStr = MarketEntryActivity.this.stripBom(str);
            try {
                JSONObject jsonResult = JSON.parseObject(jsonStr);
                // The status field is itself a JSON array encoded as a string, and only its first
                // element is read. An empty array throws, which ends in the catch below and shows
                // a toast.
                JSONArray statusArray = JSON.parseArray(jsonResult.getString("status"));
                if (statusArray.size() == 0) {
                    throw new Exception(MarketEntryActivity.this.getString(R.string.error_message_service_response_format));
                }

                JSONObject statusObj = statusArray.getJSONObject(0);
                // If code is missing it comes back as a null Integer, and unboxing it in the
                // comparison throws, so the catch handles that case too.
                Integer code = statusObj.getInteger("code");
                if (code != 0) {
                    String msg = statusObj.getString("msg");
                    // The assignment also stores this activity in ActivityErrorHandler's static
                    // field before the error is shown.
                    ActivityErrorHandler.showError(ActivityErrorHandler.marketEntryActivity = MarketEntryActivity.this, code, msg, "MarketEntryActivity", "QueryActionByCountersignInvoke");
                    return;
                }

                JSONObject contentObj = jsonResult.getJSONObject("content");

                String actId = contentObj.getString("id");
                String actDesc = contentObj.getString("name");
                // getIntValue gives 0 when the field is absent, so the input screen always
                // receives an int.
                int offline = contentObj.getIntValue("offline");

                Intent intent = new Intent(MarketEntryActivity.this, MarketInputActivity.class);
                intent.putExtra("actId", actId);
                intent.putExtra("actDesc", actDesc);
                intent.putExtra("actOffline", offline);
                startActivityForResult(intent, REQUEST_CODE_INPUT);
            } catch (Exception ex) {
                AppLogger.error("MarketEntryActivity:", ex.toString());
                BaseApplication.showToastText("0x06C," + ex.getMessage());
            }
        }

        @Override
        public void onFailure(int i, Header[] headerArr, String str, Throwable th) {
            // Request failures are reported by ActivityErrorHandler instead of the parse-error
            // toast used in onSuccess.
            ActivityErrorHandler.handleRequestFailure("MarketEntryActivity => getActInfoHandler", i, th);
            MarketEntryActivity.this.dismissLoadingDialog();
        }
    };

    public void QueryActionByCountersignInvoke() {
        String countersignStr = this.viewBinding.countersignInput.getText().toString();
        // Empty input only shows a hint toast and sends no request.
        if (StringUtils.isEmpty(countersignStr)) {
            BaseApplication.showToastRes(R.string.market_entry_input_string);
        } else {
            this.countersign = countersignStr;

            StoreApi.getActIdByCode(countersignStr, this.actionHandler);
        }
    }

    @Override
    public MarketEntryBinding getBinding() {
        return MarketEntryBinding.inflate(getLayoutInflater());
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.market_title));
        this.bindClickListeners();
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // -1 is RESULT_OK, so cancelled child screens and screens closed with back are ignored.
        if (i2 == -1) {
            if (i == REQUEST_CODE_SCAN) {
                String code = intent.getStringExtra("content");
                boolean isCountersign = intent.getBooleanExtra("countersign", false);
                if (isCountersign) {
                    this.countersign = code;
                    // The scanned text is copied into the field because
                    // QueryActionByCountersignInvoke reads the code from the field and not from
                    // the countersign member.
                    this.viewBinding.countersignInput.setText(code);

                    QueryActionByCountersignInvoke();
                }
            } else if (i == REQUEST_CODE_INPUT) {
                boolean success = intent.getBooleanExtra("success", false);
                if (success) {
                    // The field is cleared only when the input screen reports success, so after a
                    // failure the code stays for another attempt.
                    this.viewBinding.countersignInput.setText("");
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_confirm) {
            this.QueryActionByCountersignInvoke();
        }
        else if(id == R.id.iv_scan) {
            this.startScan();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only code 0 belongs to the camera request in checkCameraPermission, and any other code
        // goes to the superclass.
        if (requestCode != 0) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }

        //如果系统对话框同意授权访问相机权限
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            this.startScan();
        } else {
            //相机权限被拒绝
            new AlertDialog.Builder(this, R.style.AlertDialog)
                    .setTitle(R.string.permission_dialog_title)
                    .setMessage(R.string.camera_permission_dialog_message)
                    .setPositiveButton(R.string.permission_dialog_positive_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            // Sends the user to this app's system settings so the camera
                            // permission can be granted by hand.
                            AppContext.getInstance2().openAppSettings(MarketEntryActivity.this);
                        }
                    })
                    .show();
        }
    }


}
