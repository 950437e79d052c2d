/*
 * Runs the personal sign-up screen: a phone number, an SMS code, agreement to the terms, and then
 * a request that creates the account. Sending the SMS code first passes through a modal image
 * check: showVerifyDialog opens verifyDialog and requests an image, getVerifyImageHandler shows
 * it, and the 5-character answer goes out through submitVerifyImageCode.
 * getVerificationCodeHandler then starts the button countdown and closes the dialog. On success
 * signUpHandler stores the access token and phone and swaps to the success layout, whose confirm
 * tap restarts into MainActivity. Each response is parsed the same way: the first entry of the
 * "status" array holds "code" and "msg", and 0 means success.
 */
package com.teltario.jbp.activity;

import androidx.annotation.NonNull;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.AppManager;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.service.IntentService;
import com.teltario.jbp.util.AppLogger;
import com.teltario.jbp.util.DialogUtils;
import com.teltario.jbp.util.StringUtils;
import com.teltario.jbp.util.VerifyCodeTimer;
import com.teltario.jbp.view.NoInputDialog;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import app.databinding.SignUpPersonalBinding;
import api.StoreApi;

public class SignUpPersonalActivity extends BaseActivity<SignUpPersonalBinding> {

    /**
     * Created once by initVerifyDialog during initView. All three response handlers and the helper
     * methods look up views inside it, so they rely on initView having already run.
     */
    private Dialog verifyDialog;

    /**
     * Receives the reply to applyPersonalStore, sent from commitSignInvoke. Both callbacks close
     * the loading dialog that commitSignInvoke opened.
     */
    private final TextHttpResponseHandler signUpHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            Log.d("SignUp", "statusCode: " + i + " Header " + headers + " responseString: " + s);
            dismissLoadingDialog();
            ActivityErrorHandler.handleRequestFailure("SignUpPersonalActivity => signUpPersonalHandler", i, throwable);
        }

        @Override
        public void onSuccess(int i, Header[] headers, String s) {
            dismissLoadingDialog();
            String responseString = stripBom(s);
            try {
                JSONObject jsonObject = JSON.parseObject(responseString);

                // "status" is read as a string and parsed again as an array. An empty array is
                // treated as a malformed reply and thrown into the catch below, which shows its
                // message as a toast.
                JSONArray status = JSON.parseArray(jsonObject.getString("status"));
                JSONObject content = jsonObject.getJSONObject("content");
                if (status.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject jo = status.getJSONObject(0);
                // If "code" is missing, the Integer is null and unboxes with an exception in the
                // comparison below. That exception also ends in the catch.
                Integer code = jo.getInteger("code");
                if (code != 0) {
                    String errorMessage = jo.getString("msg");
                    // In one expression the assignment stores this activity in
                    // ActivityErrorHandler's static field and passes it as the first argument. The
                    // two strings name this class and the method that sent the request.
                    ActivityErrorHandler.showError(ActivityErrorHandler.signUpPersonalActivity = SignUpPersonalActivity.this, code, errorMessage, "SignUpPersonalActivity", "commitSignInvoke");
                } else {
                    AppContext.setAccessToken(content.getString("accesstoken"));
                    // The phone is read from the field when the reply arrives, not from the value
                    // that was sent. Edits made while the request is running are what gets stored.
                    AppContext.setPhoneNum(viewBinding.etPhoneNum.getText().toString().trim());
                    showSuccessLayout();
                }

            } catch (Exception e) {
                // Any parse failure, missing field or thrown format error is shown as a toast with
                // a fixed tag in front of the exception message.
                BaseApplication.showToastText("0x082," + e.getMessage());
            }
        }
    };

    /**
     * Receives the reply to applyCheckNum, which carries the phone and the answer typed into the
     * image dialog.
     */
    private final TextHttpResponseHandler getVerificationCodeHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("SignUpPersonalActivity => getVerificationCodeHandler", i, throwable);
        }

        @Override
        public void onSuccess(int i, Header[] headers, String s) {
            String responseString = stripBom(s);
            Integer code;
            try {
                JSONObject jsonObject = JSON.parseObject(responseString);
                JSONArray status = JSON.parseArray(jsonObject.getString("status"));
                if (status.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject jo = status.getJSONObject(0);
                code = jo.getInteger("code");
                // Runs before the branch, so both outcomes clear the image, empty the dialog input
                // and disable retry. On failure a new image is requested at once, and
                // getVerifyImageHandler enables retry again when it arrives.
                clearVerifyImage();
                if (code != 0) {
                    String errorMessage = jo.getString("msg");
                    BaseApplication.showToastText(errorMessage);
                    requestVerifyImage();
                } else {
                    // Count down on the send button for 60 seconds, ticking every second
                    new VerifyCodeTimer(viewBinding.tvSendGsmVerifyCode, 60 * 1000, 1000, SignUpPersonalActivity.this, viewBinding.etPhoneNum).start();
                    // The dialog closes only on success. After a failed answer it stays open for
                    // the new image.
                    verifyDialog.dismiss();
                }
            } catch (Exception e) {
                BaseApplication.showToastText("0x079," + e.getMessage());
            }
        }
    };

    /**
     * Receives the reply to applyGraphic. The "content" object's "image" field holds the picture
     * as Base64 text.
     */
    private final TextHttpResponseHandler getVerifyImageHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("SignUpPersonalActivity => getVerifyImageHandler", i, throwable);
        }

        @Override
        public void onSuccess(int i, Header[] headers, String s) {
            String responseString = stripBom(s);
            try {
                JSONObject jsonObject = JSON.parseObject(responseString);
                JSONArray status = JSON.parseArray(jsonObject.getString("status"));
                if (status.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject jo = status.getJSONObject(0);
                Integer code = jo.getInteger("code");
                if (code != 0) {
                    String errorMessage = jo.getString("msg");
                    BaseApplication.showToastText(errorMessage);
                } else {
                    JSONObject contentObj = JSON.parseObject(jsonObject.getString("content"));
                    String image = contentObj.getString("image");
                    TextView tvRetry = verifyDialog.findViewById(R.id.tv_verify_image_retry);
                    // Retry is enabled again on any code-0 reply, even when the image then fails
                    // to decode, so the user can still ask for another.
                    tvRetry.setEnabled(true);

                    // When decoding fails, the raw image string is sent in an error report instead
                    // of being shown. The dialog then has no picture.
                    if (!showVerifyImage(image)) {
                        String errorPayload = "SignUpPersonalActivity: parse verify code image Error, and image is: " + image;
                        StoreApi.reportErrorWithoutToken(getString(R.string.error_report_type_decode_verify_data_fail), errorPayload, apiCallback);
                    }
                }

            } catch (Exception e) {
                BaseApplication.showToastText("0x078," + e.getMessage());
            }
        }
    };

    @Override
    public SignUpPersonalBinding getBinding() {
        return SignUpPersonalBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setupNavBar(getString(R.string.activity_personal_sign_title), Color.BLACK, Color.WHITE, R.drawable.btn_back_black);
        // The LengthFilter cuts typed or pasted text at 11 characters. So the watcher below sees
        // length 11 exactly when the field is full.
        viewBinding.etPhoneNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        viewBinding.etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The keyboard hides as soon as the text reaches 11 characters, whether typed or
                // pasted. Shorter edits leave it open.
                if (charSequence.length() == 11) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(viewBinding.etPhoneNum.getWindowToken(), 0);
                    }
                }
            }
        });
        // Same pattern as the phone field, with a limit of 6 for the SMS code.
        viewBinding.etVerifyCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        viewBinding.etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() == 6) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(viewBinding.etVerifyCode.getWindowToken(), 0);
                    }
                }
            }
        });
        viewBinding.cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The commit button follows the checkbox. commitSignInvoke still checks the box
                // again before it sends anything.
                viewBinding.tvCommit.setEnabled(b);
            }
        });

        // The dialog must exist before any click can reach showVerifyDialog or a handler, so it is
        // built before the click listeners are set.
        initVerifyDialog();
        setupPrivacyText();
        setClickListeners();
    }

    @Override
    public void loadData() {
        // Only clears BaseActivity's loginRequired flag. Nothing is fetched when the screen opens.
        loginRequired = false;
    }

    /**
     * The dialog ignores outside touches and the back key. Only the close icon or a successful
     * code check hides it.
     */
    private void initVerifyDialog() {
        verifyDialog = new Dialog(this, R.style.popupAdvDialog);
        verifyDialog.setContentView(R.layout.verify_image_dialog);
        verifyDialog.setCanceledOnTouchOutside(false);
        verifyDialog.setCancelable(false);
        ImageView closeDialogBtn = verifyDialog.findViewById(R.id.iv_close);
        // Closing also clears the image and input. showVerifyDialog requests a fresh image the
        // next time the dialog opens.
        closeDialogBtn.setOnClickListener(view -> {
            if (verifyDialog != null && verifyDialog.isShowing()) {
                verifyDialog.dismiss();
                clearVerifyImage();
            }
        });
        TextView refreshBtn = verifyDialog.findViewById(R.id.tv_verify_image_retry);
        refreshBtn.setOnClickListener(view -> {
            // Retry stays disabled until getVerifyImageHandler gets a code-0 reply. Taps made
            // while the request is pending do nothing.
            refreshBtn.setEnabled(false);
            requestVerifyImage();
        });
        final EditText userInput = verifyDialog.findViewById(R.id.et_verify_dlg_code);
        userInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Button confirmBtn = verifyDialog.findViewById(R.id.btn_verify_image_confirm);
                // Confirm is enabled only at exactly 5 characters. For example, "ab3d7" enables
                // it; a sixth character or a deletion disables it again.
                if (charSequence.length() == 5) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(userInput.getWindowToken(), 0);
                    }
                    confirmBtn.setEnabled(true);
                } else {
                    confirmBtn.setEnabled(false);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        Button confirmBtn = verifyDialog.findViewById(R.id.btn_verify_image_confirm);
        confirmBtn.setOnClickListener(view -> {
            String text = userInput.getText().toString();
            submitVerifyImageCode(text);
        });
    }

    /**
     * Returns false for null or empty input, for text Base64.decode rejects, and for bytes
     * BitmapFactory cannot turn into a bitmap. It returns true only after the bitmap is set on the
     * dialog's image view.
     */
    private boolean showVerifyImage(String imgBase64) {
        if (imgBase64 == null || imgBase64.length() == 0) {
            return false;
        }
        byte[] imgArr;
        try {
            imgArr = Base64.decode(imgBase64, Base64.DEFAULT);
        } catch (Exception exception) {
            return false;
        }
        Bitmap decodedImg = BitmapFactory.decodeByteArray(imgArr, 0, imgArr.length);
        if (decodedImg != null) {
            ImageView imgView = verifyDialog.findViewById(R.id.iv_verify_image);
            imgView.setImageBitmap(decodedImg);
            return true;
        } else {
            return false;
        }
    }

    private void clearVerifyImage() {
        ImageView imgView = verifyDialog.findViewById(R.id.iv_verify_image);
        // Resource id 0 removes the current drawable, leaving the image view empty.
        imgView.setImageResource(0);
        EditText userInput = verifyDialog.findViewById(R.id.et_verify_dlg_code);
        userInput.setText("");
        TextView tvRetry = verifyDialog.findViewById(R.id.tv_verify_image_retry);
        tvRetry.setEnabled(false);
    }

    private void submitVerifyImageCode(String code) {
        // The phone is trimmed here, the same way as in sendVerifyCode and requestVerifyImage.
        String phone = viewBinding.etPhoneNum.getText().toString().trim();
        StoreApi.applyCheckNum(phone, code, getVerificationCodeHandler);
    }

    private void openPrivacyPage() {
        Intent intent = new Intent(SignUpPersonalActivity.this, WebActivity.class);
        intent.putExtra("url", "https://portal.example/frontend/sub/privacy/");
        startActivity(intent);
    }

    private void enterMainActivity() {
        // Every activity tracked by AppManager is finished before MainActivity starts.
        AppManager.getInstance().finishAll();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    private void setupPrivacyText() {
        String p1 = getString(R.string.privacy_policy_1);
        String p2 = getString(R.string.privacy_policy_2);
        String p3 = getString(R.string.privacy_policy_3);
        String p4 = getString(R.string.privacy_policy_4);

        // The four strings are joined, and p2 and p4 become links. For example, with lengths 10,
        // 6, 3 and 8, the privacy link covers characters 10 to 16 and the protocol link covers 19
        // to 27, end exclusive.
        SpannableString spannableString = new SpannableString(p1 + p2 + p3 + p4);
        ClickableSpan clickablePri = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openPrivacyPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the underline ClickableSpan draws by default. The link colour comes from
                // the ForegroundColorSpan set on the same range.
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan clickableProtocol = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openProtocolPage();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // Two span objects are needed because setting one span instance a second time moves it
        // rather than copying it.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3299cc"));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#3299cc"));
        spannableString.setSpan(clickablePri, p1.length(), p1.length() + p2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(clickableProtocol, p1.length() + p2.length() + p3.length(), p1.length() + p2.length() + p3.length() + p4.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(colorSpan, p1.length(), p1.length() + p2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(colorSpan2, p1.length() + p2.length() + p3.length(), p1.length() + p2.length() + p3.length() + p4.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        viewBinding.tvPolicy.setText(spannableString);
        // ClickableSpan receives taps only with LinkMovementMethod. The transparent highlight
        // hides the press background.
        viewBinding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        viewBinding.tvPolicy.setHighlightColor(Color.TRANSPARENT);
    }

    private void setClickListeners() {
        viewBinding.tvConfirm.setOnClickListener(this);
        viewBinding.tvCommit.setOnClickListener(this);
        viewBinding.tvSendGsmVerifyCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The activity is the listener for all three views set in setClickListeners, and this
        // method tells them apart by view id.
        int id = view.getId();
        if (id == R.id.tv_confirm) {
            enterMainActivity();
        } else if (id == R.id.tv_commit) {
            commitSignInvoke();
        } else if (id == R.id.tv_send_gsm_verify_code) {
            sendVerifyCode();
        }
    }

    /**
     * Checks run in order: first an empty phone, then StringUtils.isPhoneNumber. Each failure
     * shows its own toast, and only a valid number opens the image dialog.
     */
    public void sendVerifyCode() {
        String phone = viewBinding.etPhoneNum.getText().toString().trim();
        if (phone.isEmpty()) {
            BaseApplication.showToastText(getString(R.string.activity_login_account));
            return;
        }
        if (!StringUtils.isPhoneNumber(phone)) {
            BaseApplication.showToastText(getString(R.string.activity_login_illegal_phonenum));
            return;
        }
        showVerifyDialog();
    }

    public void requestVerifyImage() {
        String phone = viewBinding.etPhoneNum.getText().toString().trim();
        StoreApi.applyGraphic(phone, getVerifyImageHandler);
    }

    public void commitSignInvoke() {
        // Checks run in order: phone, SMS code, agreement checkbox. The first one that fails shows
        // its message and returns before the loading dialog or the request.
        String phone = viewBinding.etPhoneNum.getText().toString();
        if (phone.isEmpty()) {
            BaseApplication.showToastRes(R.string.activity_sign_shop_phone_hint);
            return;
        }
        String pictureVerificationCode = viewBinding.etVerifyCode.getText().toString();
        if (pictureVerificationCode.isEmpty()) {
            BaseApplication.showToastRes(R.string.activity_sign_phone_verification_code_hint);
            return;
        }
        if (!viewBinding.cbAgree.isChecked()) {
            Dialog noInputDialog = new NoInputDialog(this);
            noInputDialog.show();
            // The dialog is shown first and then passed to DialogUtils.makeDimTransparent.
            DialogUtils.makeDimTransparent(noInputDialog);
            return;
        }
        this.showLoadingDialog(getString(R.string.upload));
        AppLogger.debug("Personal Signup","Personal Signup: " + phone + " " + IntentService.clientId);
        // The phone, the SMS code and AppContext.getGenKey() go into the request. signUpHandler
        // handles the reply and closes the loading dialog.
        StoreApi.applyPersonalStore(phone, pictureVerificationCode, AppContext.getGenKey(), signUpHandler);
    }

    private void showSuccessLayout() {
        viewBinding.llSignArea.setVisibility(View.GONE);
        viewBinding.llSuccessArea.setVisibility(View.VISIBLE);
    }

    public void openProtocolPage() {
        Intent intent = new Intent(SignUpPersonalActivity.this, WebActivity.class);
        intent.putExtra("url", "https://portal.example/frontend/sub/protocol/");
        startActivity(intent);
    }

    private void showVerifyDialog() {
        if (verifyDialog == null) {
            return;
        }
        // The image is requested only when the dialog is newly shown. Tapping send again while it
        // is open sends no duplicate request.
        if (!verifyDialog.isShowing()) {
            verifyDialog.show();
            requestVerifyImage();
        }
    }
}
