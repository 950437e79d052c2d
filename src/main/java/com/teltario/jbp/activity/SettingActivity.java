/*
 * Settings screen that shows the app version and opens the help document, the version check and a
 * privacy page; it also logs out and deletes the account. Deleting takes two dialogs: the first
 * one's left button opens a second, and that one's right button sends StoreApi.unregister while a
 * loading dialog is up. On success a SuccessTickDialog is shown, and when it reports the end of
 * its tick this screen closes. Logging out sends a revoke request, clears local login state,
 * finishes the tracked activities and opens LoginActivity.
 */
package com.teltario.jbp.activity;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.AppManager;
import com.teltario.jbp.AppConfig2;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.util.AppLogger;
import com.teltario.jbp.view.NormalTwoChoiceDialog;
import com.teltario.jbp.view.SuccessTickDialog;
import com.loopj.android.http.TextHttpResponseHandler;

import androidx.core.text.HtmlCompat;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.ActivitySettingBinding;

public class SettingActivity extends BaseActivity<ActivitySettingBinding> implements NormalTwoChoiceDialog.ChoiceClickListener, SuccessTickDialog.TickEndListener {

    private static final String HELP_DOC_URL = "https://docs.qq.com/doc/DTW1IYURhTUJYTHls?pub=1&dver=2.1.0";

    private void openAppPrivacy() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", "https://portal.vendor.example/frontend/sub/privacy/");
        startActivity(intent);
    }

    private void openTermsOfUse() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", "https://www.vendor.example/terms_of_use_notice_privacy_policy/official-site/");
        startActivity(intent);
    }

    /**
     * Created anew for each successful unregister; this activity is registered as its tick-end
     * listener.
     */
    SuccessTickDialog successToast;

    public void applySignOffInvoke() {
        showLoadingDialog(getString(R.string.upload));
        StoreApi.unregister(signOffHandler);
    }

    private final TextHttpResponseHandler signOffHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("SettingActivity => applySignOffHandler", statusCode, throwable);
            // The loading dialog opened in applySignOffInvoke is dismissed on both the failure and
            // the success path.
            dismissLoadingDialog();
        }

        @Override
        public void onSuccess(final int statusCode, Header[] headers, String jsonString) {
            dismissLoadingDialog();

            String newString = stripBom(jsonString);
            try {
                JSONObject jo = JSON.parseObject(newString);
                // Same status envelope as the other requests: an empty array counts as malformed,
                // a nonzero code is a server error, and any parse or unboxing exception lands in
                // the catch.
                JSONArray status = JSON.parseArray(jo.getString("status"));
                if (status.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject obj = status.getJSONObject(0);
                Integer code = obj.getInteger("code");

                if (code != 0) {
                    String msg = obj.getString("msg");
                    ActivityErrorHandler.showError(ActivityErrorHandler.settingActivity = SettingActivity.this, code, msg, "SettingActivity", "applySignOffInvoke");
                } else {
                    // The dialog gets the success text, a green tick image and the value 5; its
                    // end callback is onTickEnd, which closes this screen.
                    successToast = new SuccessTickDialog(SettingActivity.this, SettingActivity.this.getString(R.string.activity_setting_sign_off_success_desc), R.drawable.img_suc_green, 5);
                    successToast.setTickEndListener(SettingActivity.this);
                    successToast.show();
                }
            } catch (Exception e) {
                AppLogger.error("SettingActivity:", e.toString());
                // Errors are shown as a toast with a fixed prefix before the exception message.
                BaseApplication.showToastText("0x01C," + e.getMessage());
            }
        }
    };

    private void bindClickListeners() {
        viewBinding.activitySettingRlVersion.setOnClickListener(this);
        viewBinding.activitySettingRlHelp.setOnClickListener(this);
        viewBinding.activityLoginTvLogin.setOnClickListener(this);
        viewBinding.activitySettingSignOff.setOnClickListener(this);
        viewBinding.tvPolicy.setOnClickListener(this);
    }

    private void showPolicyLink() {
        // Wrapping the localized label in u tags makes the legacy HTML mode render it underlined.
        String s = "<u>" + getString(R.string.privacy_policy) + "</u>";
        Spanned html = HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_LEGACY);
        viewBinding.tvPolicy.setText(html);
    }

    public void openVersionCheck() {
        Intent intent = new Intent(this, CheckVersionActivity.class);
        startActivity(intent);
    }

    @Override
    public ActivitySettingBinding getBinding() {
        return ActivitySettingBinding.inflate(getLayoutInflater());
    }

    public void openPrivacyPolicy() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", "https://www.vendor.example/terms_of_use_notice_privacy_policy/privacy_policy/");
        startActivity(intent);
    }

    public void openHelpDoc() {
        // The application context here only names the target component; the launch still goes
        // through this activity's startActivity.
        Intent intent = new Intent(this.getApplicationContext(), WebActivity.class);
        intent.putExtra("url", HELP_DOC_URL);
        startActivity(intent);
    }

    NormalTwoChoiceDialog confirmAgainDialog;

    @Override
    public void onChoiceClick(NormalTwoChoiceDialog dialog, View v) {
        int id = v.getId();
        // In the first dialog the left button carries the confirm label, so choosing it there
        // opens the second dialog; any left click dismisses the dialog that was clicked.
        if (id == R.id.dialog_normal_left_btn_label) {
            dialog.dismiss();
            if (dialog.getTag() == "confirm") {
                // In this second dialog the labels are swapped: the left button shows the cancel
                // text and the right one shows confirm.
                confirmAgainDialog = new NormalTwoChoiceDialog(this, getString(R.string.activity_setting_sign_off_confirm_again_title), getString(R.string.activity_setting_sign_off_confirm_again_desc), getString(R.string.activity_setting_sign_off_confirm_again_cancel), getString(R.string.confirm));
                confirmAgainDialog.setTag("confirm_ag");
                confirmAgainDialog.setLeftClickListener(this);
                confirmAgainDialog.setRightClickListener(this);
                confirmAgainDialog.show();
            }
        } else if (id == R.id.dialog_normal_right_btn_label) {
            // Only the right button of the second dialog, tagged confirm_ag, starts the unregister
            // request; the right button of the first dialog is cancel and only dismisses it.
            dialog.dismiss();
            if (dialog.getTag() == "confirm_ag") {
                applySignOffInvoke();
            }
        }
    }

    NormalTwoChoiceDialog signOffDialog;

    public void logout() {
        // The revoke request is only sent here; local state is cleared straight after, without
        // waiting for its callback.
        StoreApi.revokeToken(apiCallback);

        //设置local为未登录
        AppContext.getInstance2().logout();
        AppContext.setAccessToken("");

        // Runs before LoginActivity is started, so the new login screen is not among the
        // activities finished here.
        AppManager.getInstance().finishAll();

        Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onTickEnd(SuccessTickDialog dialog, View v) {
        // Called by the tick dialog when it ends: the dialog is dismissed first, then the settings
        // screen closes.
        dialog.dismiss();
        super.closeActivity();
    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.activity_setting_title));
        bindClickListeners();

        String versionName = AppContext.getInstance2().getVersionName();
        // In test mode the version label gets a " test" suffix after the version name.
        if (AppConfig2.testMode) {
            viewBinding.activitySettingTvVersion.setText(versionName + " test");
        } else {
            viewBinding.activitySettingTvVersion.setText(versionName);
        }

        showPolicyLink();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_setting_rl_version) {
            openVersionCheck();
        } else if (id == R.id.activity_setting_rl_help) {
            openHelpDoc();
        } else if (id == R.id.activity_login_tv_login) {
            logout();
        } else if (id == R.id.activity_setting_sign_off) {
            // Sign-off first asks through a dialog tagged confirm, with confirm on the left and
            // cancel on the right; onChoiceClick handles both of its buttons.
            signOffDialog = new NormalTwoChoiceDialog(this, getString(R.string.activity_setting_sign_off), getString(R.string.activity_setting_sign_off_confirm_desc), getString(R.string.confirm), getString(R.string.cancel));
            signOffDialog.setTag("confirm");
            signOffDialog.setLeftClickListener(this);
            signOffDialog.setRightClickListener(this);
            signOffDialog.show();
        } else if (id == R.id.tv_policy) {
            openAppPrivacy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
