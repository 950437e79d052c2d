/*
 * Launch screen that decides where the app goes first. onCreate starts a BI log uploader and hands
 * it to AppContext. Each onResume registers the screen with AppManager. If privacy agreement is
 * already stored, it schedules a handler message after 3000 ms that opens the main screen for a
 * logged-in user or the login screen otherwise. Without agreement it shows a policy dialog that
 * cannot be cancelled: agreeing stores the choice and navigates at once, and quitting exits the
 * app. The back key and onStop cancel navigation that is still pending.
 */
package com.teltario.jbp;

import androidx.annotation.NonNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.teltario.jbp.activity.LoginActivity;
import com.teltario.jbp.activity.MainActivity;
import com.teltario.jbp.activity.WebActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.UserLocal;
import com.teltario.jbp.bi.BiLogUploader;
import com.teltario.jbp.util.AppLogger;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.apache.http.Header;

public class AppStart extends Activity {

    /**
     * Instance fields with constant values, so they can serve as case labels in the handler below.
     */
    public final int MSG_GO_LOGIN = 0;
    public final int MSG_GO_MAIN = 1;
    /**
     * True from scheduling until a navigation message is handled; onStop checks it before
     * cancelling.
     */
    private Boolean delayPending = false; // 记录是否有正在延迟的跳转动作
    private BiLogUploader tracker = null;

    /**
     * 重写返回事件
     *
     * @param keyCode keyCode
     * @param event   event
     * @return 返回结果
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Cancels both navigation messages so nothing opens after the user backs out; super still
        // handles the key as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 按下BACK
            handler.removeMessages(MSG_GO_MAIN);
            handler.removeMessages(MSG_GO_LOGIN);
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        // The flag is left true; the next onResume schedules navigation again through
        // showPolicyOrProceed.
        if (delayPending) {
            handler.removeMessages(MSG_GO_MAIN);
            handler.removeMessages(MSG_GO_LOGIN);
        }
        super.onStop();

    }

    /**
     * Opens the agreement page in WebActivity, passing the address under the url extra.
     */
    public void openUserAgreement() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", AppConfig.protocolPageUrl);
        startActivity(intent);
    }

    /**
     * Created during construction on the main thread, so messages are handled on its looper. Both
     * cases clear delayPending. The main case starts MainActivity without finishing this screen;
     * the login case goes through goToLogin.
     */
    public Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            Intent intent;
            switch (msg.what) {
                case MSG_GO_LOGIN:
                    // 跳转到登录界面
                    delayPending = false;
                    goToLogin();
                    break;

                case MSG_GO_MAIN:
                    // 跳转到主界面
                    delayPending = false;
                    intent = new Intent(AppStart.this, MainActivity.class);
                    startActivity(intent);
                    break;
            }
        }

    };
    /**
     * Built once by showPolicyDialog and kept, so later resumes reuse the same dialog.
     */
    private Dialog policyDialog;

    /**
     * Uses reflection to make a String constructor of the package parser accessible and to set
     * mHiddenApiWarningShown to true on the current ActivityThread. Each block has its own catch,
     * so a missing class or field only skips that block and prints its exception.
     */
    private void enableHiddenApi() {
        try {
            Class<?> clazz = Class.forName("android.content.pm.PackageParser$Package");
            Constructor<?> constructor = clazz.getDeclaredConstructor(String.class);
            constructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class<?> cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the message by login state; callers pass 3000 when agreement was already stored and
     * 0 right after the user agrees.
     */
    private void scheduleNavigation(int delayMillis) {
        if (AppContext.getInstance2().isLoggedIn()) {
            delayPending = true;
            handler.sendEmptyMessageDelayed(MSG_GO_MAIN, delayMillis);
        } else {
            delayPending = true;
            handler.sendEmptyMessageDelayed(MSG_GO_LOGIN, delayMillis);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is inflated into a View first and then set as the content.
        View view = View.inflate(this, R.layout.app_start, null);
        setContentView(view);
        // A fresh activity starts with no tracker, so this only stops a previous uploader if
        // onCreate runs again on the same instance.
        if (this.tracker != null) {
            this.tracker.stopUpload();
            this.tracker = null;
        }

        this.tracker = new BiLogUploader(this.getApplicationContext());
        this.tracker.startUpload();

        // Registered with AppContext so that other code can reach the running uploader.
        AppContext.getInstance2().setBiTracker(this.tracker);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops uploads when the screen is destroyed; the reference held by AppContext is not
        // cleared here.
        if (this.tracker != null) {
            this.tracker.stopUpload();
            this.tracker = null;
        }
    }

    /**
     * Opens the privacy page in WebActivity, passing the address under the url extra.
     */
    private void openPrivacyPolicy() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", AppConfig.privacyPageUrl);
        startActivity(intent);
    }

    private void showPolicyOrProceed() {
        // Runs on every resume, and push adds an entry each time, so one instance can appear more
        // than once in the stack.
        AppManager.getInstance().push(this);
        if (AppContext.getInstance2().isPpAgreement()) {
            scheduleNavigation(3000);
        } else {
            // The dialog is built once; a resume in which agreement is still missing shows it again
            // if it is not showing.
            if (policyDialog == null) showPolicyDialog();
            showDialogIfNeeded();
        }
    }

    /**
     * Cancelling and outside touches are disabled, so only the two buttons close the dialog. Each
     * listener first checks that the dialog is showing, so a second tap after dismissal does
     * nothing.
     */
    private void showPolicyDialog() {
        policyDialog = new Dialog(this, R.style.popupAdvDialog);
        policyDialog.setContentView(R.layout.pp_dialog);
        policyDialog.setCanceledOnTouchOutside(false);
        policyDialog.setCancelable(false);

        policyDialog.findViewById(R.id.btn_quit).setOnClickListener(view -> {
            if (policyDialog != null && policyDialog.isShowing()) {
                policyDialog.dismiss();
                AppManager.getInstance().exitApp();
            }
        });

        policyDialog.findViewById(R.id.btn_agree).setOnClickListener(view -> {
            if (policyDialog != null && policyDialog.isShowing()) {
                // Agreement is stored before navigation is scheduled. The zero-delay message runs
                // only after this listener returns, when the dialog is already dismissed.
                AppContext.getInstance2().setPpAgreement(true);
                scheduleNavigation(0);
                policyDialog.dismiss();
            }
        });

        setupPolicyText();
    }

    private void setupPolicyText() {
        String policyDesc1 = getString(R.string.pp_dialog_policy_1);
        String policyDesc2 = getString(R.string.privacy_policy_2);
        String policyDesc3 = getString(R.string.privacy_policy_3);
        String policyDesc4 = getString(R.string.privacy_policy_4);
        // The dialog text is four strings joined together; only the second and fourth segments
        // become links.
        SpannableString ss = new SpannableString(policyDesc1 + policyDesc2 + policyDesc3 + policyDesc4);
        ClickableSpan cs1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openPrivacyPolicy();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan cs2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openUserAgreement();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#3299cc"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#3299cc"));
        // Span ends are exclusive. With segment lengths 10, 4, 2 and 4, the privacy link covers 10
        // to 14 and the agreement link covers 16 to 20.
        ss.setSpan(cs1, policyDesc1.length(), policyDesc1.length() + policyDesc2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(cs2, policyDesc1.length() + policyDesc2.length() + policyDesc3.length(),
                policyDesc1.length() + policyDesc2.length() + policyDesc3.length() + policyDesc4.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The color spans cover the same ranges as the links; updateDrawState above only drops the
        // underline.
        ss.setSpan(colorSpan1, policyDesc1.length(), policyDesc1.length() + policyDesc2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(colorSpan2, policyDesc1.length() + policyDesc2.length() + policyDesc3.length(),
                policyDesc1.length() + policyDesc2.length() + policyDesc3.length() + policyDesc4.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        TextView tvAgree = policyDialog.findViewById(R.id.tv_policy);
        tvAgree.setText(ss);
        // Without LinkMovementMethod the ClickableSpans would not receive taps; the transparent
        // highlight hides the tap background.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgree.setHighlightColor(Color.TRANSPARENT);
    }

    @Override
    protected void onResume() {
        // Runs before super.onResume, so the dialog or the navigation timer is set up each time
        // the screen comes back.
        showPolicyOrProceed();
        super.onResume();
    }

    /**
     * Handles a user-info response. A failure goes to ActivityErrorHandler with a tag. On success
     * the handler strips a leading BOM and needs a non-empty status array. For code 0 it parses
     * content into UserLocal, keeps the current access token on it and saves it. A non-zero code
     * is ignored. Any exception in parsing or saving is logged and shown as a toast prefixed with
     * 0x00A.
     */
    private final TextHttpResponseHandler userInfoHandler = new TextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String raw_json, Throwable errorResponse) {
            String appStr = "AppStart => getUserInfoHandler";
            ActivityErrorHandler.handleRequestFailure(appStr, statusCode, errorResponse);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String raw_json) {
            String json = stripBom(raw_json);
            try {
                com.alibaba.fastjson.JSONObject baseObject = com.alibaba.fastjson.JSON.parseObject(json);
                JSONArray obj = com.alibaba.fastjson.JSON.parseArray(baseObject.getString("status"));
                if (obj.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                int code = obj.getJSONObject(0).getInteger("code");
                if (code == 0) {
                    // update the user information
                    String content = baseObject.getString("content");
                    UserLocal user = com.alibaba.fastjson.JSON.parseObject(content, UserLocal.class);
                    // The parsed user gets the token already held in AppContext, so the saved user
                    // keeps the current session token.
                    user.setAccessToken(AppContext.getAccessToken());
                    AppLogger.debug("GetUserInfo from AppStart and save to property, ", content);
                    AppContext.getInstance2().saveUserLocal(user);
                }
            } catch (Exception e) {
                AppLogger.error("AppStart:", e.toString());
                BaseApplication.showToastText("0x00A," + e.getMessage());
            }
        }

    };

    /**
     * Logs out, then finishes every tracked activity, including this screen, which
     * showPolicyOrProceed pushed, and opens the login screen.
     */
    private void goToLogin() {
        AppContext.getInstance2().logout();
        AppManager.getInstance().finishAll();
        startActivity(new Intent(AppStart.this, LoginActivity.class));
    }

    /**
     * Shows the dialog only if it was built and is not already visible, so repeated resumes do not
     * show it twice.
     */
    private void showDialogIfNeeded() {
        if (policyDialog != null && !policyDialog.isShowing()) {
            policyDialog.show();
        }
    }

    /**
     * Removes a single leading U+FEFF if present; null passes through unchanged.
     */
    protected String stripBom(String text) {
        String bom = "\uFEFF"; // Unicode for UTF-8 BOM
        if (text != null && text.startsWith(bom)) {
            text = text.substring(1); // Strip the BOM
        }
        return text;
    }
}
