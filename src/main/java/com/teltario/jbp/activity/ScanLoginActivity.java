/*
 * Confirms or cancels a login started by scanning a code. The scanned value arrives as the "code"
 * intent extra, and the confirm button sends it to the server through StoreApi.loginXgb. The
 * response handler hides the waiting overlay and reads the first entry of the "status" array. It
 * then either reports the server's error through ActivityErrorHandler, or shows a success toast
 * and closes the screen. Cancelling, or coming back to this screen after leaving it, closes it
 * without a request.
 */
package com.teltario.jbp.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.util.AppLogger;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.ScanLoginBinding;

public class ScanLoginActivity extends BaseActivity<ScanLoginBinding> {
    /**
     * Set once in loadData from the intent; it stays null when the extra is missing, and then
     * confirmLogin does nothing.
     */
    String scanCode;

    private void bindClickListeners() {
        viewBinding.activityAddressManagementTvConfirmLogin.setOnClickListener(this);
        viewBinding.activityAddressManagementTvCancelLogin.setOnClickListener(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        super.closeActivity();
    }

    public void cancelLogin() {
        super.closeActivity();
    }

    @Override
    public ScanLoginBinding getBinding() {
        return ScanLoginBinding.inflate(getLayoutInflater());
    }

    public void confirmLogin() {
        // A null or empty code sends no request and shows nothing.
        if (scanCode != null && !scanCode.equals("")) {
            // The overlay is only shown when AppContext.enabledFlag is set, but both handler
            // callbacks hide it either way.
            if(AppContext.enabledFlag){
                viewBinding.activityScanLoginOverlay.setVisibility(View.VISIBLE);
            }
            scanLoginInvoke();
        }
    }

    @Override
    public void loadData() {
        scanCode = getIntent().getStringExtra("code");
    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.activity_scan_login_title));
        this.bindClickListeners();
    }

    private final TextHttpResponseHandler scanLoginHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            viewBinding.activityScanLoginOverlay.setVisibility(View.GONE);

            ActivityErrorHandler.handleRequestFailure("ScanLoginActivity => scanLoginHandler", statusCode, throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String jsonString) {
            viewBinding.activityScanLoginOverlay.setVisibility(View.GONE);

            String newString = stripBom(jsonString);
            try {
                JSONObject jo = JSON.parseObject(newString);
                // The status field holds a JSON array as a string and is parsed a second time; an
                // empty array is treated as a malformed response. A missing body, field or code
                // throws inside the try, and the catch reports it.
                JSONArray status = JSON.parseArray(jo.getString("status"));
                if (status.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject obj = status.getJSONObject(0);
                Integer code = obj.getInteger("code");

                // Any nonzero code is a server-side error; only 0 counts as an accepted login.
                if (code != 0) {
                    String msg = obj.getString("msg");
                    // Stores this activity in ActivityErrorHandler's static field, then passes it
                    // along with the code and message.
                    ActivityErrorHandler.showError(ActivityErrorHandler.scanLoginActivity = ScanLoginActivity.this, code, msg, "ScanLoginActivity", "scanLoginInvoke");
                } else {
                    BaseApplication.showToastRes(R.string.activity_scan_login_success);

                    ScanLoginActivity.super.closeActivity();
                }
            } catch (Exception e) {
                viewBinding.activityScanLoginOverlay.setVisibility(View.GONE);
                AppLogger.error("ScanLoginActivity:", e.toString());
                // Parse and format errors are shown as a toast with a fixed prefix before the
                // exception message; an empty status array, for example, shows the prefix followed
                // by the format-error string.
                BaseApplication.showToastText("0x01E," + e.getMessage());
            }
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_address_management_tv_confirm_login) {
            confirmLogin();
        } else if (id == R.id.activity_address_management_tv_cancel_login) {
            cancelLogin();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    public void scanLoginInvoke(){
        StoreApi.loginXgb(scanCode,scanLoginHandler);
    }
}
