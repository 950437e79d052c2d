/*
 * Lets the user replace the account phone number through a three-step form: an image captcha, then
 * an SMS code, then the change request. Focusing the image-code field while no picture is shown
 * fetches a captcha for the typed phone, and so does tapping retry. Typing five characters into
 * that field enables the send-code button, and its request carries the phone and the image code. A
 * successful send starts a 60-second VerifyCodeTimer and focuses the SMS field, and submitting
 * checks every field before calling StoreApi.changePhone. All three response handlers read the
 * same reply format, a status array whose first entry holds code and msg, and on success the new
 * number goes back to the caller as the phoneNum extra with RESULT_OK.
 */
package com.teltario.jbp.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppManager;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.util.AppLogger;
import com.teltario.jbp.util.StringUtils;
import com.teltario.jbp.util.VerifyCodeTimer;
import com.loopj.android.http.TextHttpResponseHandler;

import api.StoreApi;
import app.databinding.ActivityChangePhoneBinding;

import org.apache.http.Header;

/**
 * 
 * Class description: 
 * Activity with form to modify phone number of user info.
 * 
 */
public class ChangePhoneActivity extends BaseActivity<ActivityChangePhoneBinding> {

    /**
     * Number captured by submitForm; modifyPhoneHandler returns it as the result extra, so it is
     * the value that was sent.
     */
    String phoneNum;

    /**
     * SMS code captured by submitForm and sent together with phoneNum.
     */
    String smsCode;

    /**
     * Handles the captcha reply: on code 0 it reads content.image as Base64, clears the old typed
     * code and picture, and enables retry before drawing the new image.
     */
    private final TextHttpResponseHandler verifyImageHandler = new TextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
            ActivityErrorHandler.handleRequestFailure("ChangePhoneActivity => getVerifyImageHandler", statusCode, error);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            String jsonString = stripBom(responseString);
            try {
                JSONObject resultArg = JSON.parseObject(jsonString);
                JSONArray statusArr = JSON.parseArray(resultArg.getString("status"));
                // An empty status array is treated as a malformed reply and ends in the catch
                // below with a toast.
                if (statusArr.size() == 0) throw new Exception(getString(R.string.error_message_service_response_format));

                JSONObject status = statusArr.getJSONObject(0);
                // Unboxing to int means a reply without a code throws and is reported by the catch
                // instead of passing as success.
                int code = status.getInteger("code");
                if (code != 0) {
                    BaseApplication.showToastText(status.getString("msg"));
                    return;
                }

                JSONObject content = JSON.parseObject(resultArg.getString("content"));
                String image = content.getString("image");
                // Old input and picture are cleared first, so a failed decode leaves an empty
                // picture; the next focus on the code field then fetches again, because that
                // listener only fetches while the drawable is null.
                viewBinding.imageVerifyEditText.setText("");
                viewBinding.verifyImage.setImageDrawable(null);
                viewBinding.retryText.setEnabled(true);
                // A missing, non-Base64 or non-image string makes showVerifyImage return false,
                // and the raw value is reported to the server without a login token.
                if (!showVerifyImage(image)) {
                    String errData = "ChangePhoneActivity: parse verify code image Error, and image is: " + image;
                    StoreApi.reportErrorWithoutToken(getString(R.string.error_report_type_decode_verify_data_fail), errData, apiCallback);
                }
            } catch(Exception ex) {
                BaseApplication.showToastText("0x075," + ex.getMessage());
            }
        }
    };

    /**
     * Handles the SMS send reply; a non-zero code goes to ActivityErrorHandler with this activity
     * stored in its static field, and success starts the countdown.
     */
    private final TextHttpResponseHandler sendCodeHandler = new TextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable error) {
            ActivityErrorHandler.handleRequestFailure("ChangePhoneActivity => sendCodeHandler", statusCode, error);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            String jsonString = stripBom(responseString);
            try {
                JSONObject resultArg = JSON.parseObject(jsonString);
                JSONArray statusArr = JSON.parseArray(resultArg.getString("status"));
                if (statusArr.size() == 0) throw new Exception(getString(R.string.error_message_service_response_format));

                JSONObject status = statusArr.getJSONObject(0);
                Integer code = status.getInteger("code");
                String msg = status.getString("msg");
                if (code != 0) {
                    ActivityErrorHandler.changePhoneActivity = ChangePhoneActivity.this;
                    ActivityErrorHandler.showError(ChangePhoneActivity.this,
                            code, msg, "", "");
                    return;
                }
                // 60000 ms in total with 1000 ms ticks gives 60 one-second steps; the timer is
                // handed the send button and the phone field along with this activity.
                VerifyCodeTimer timer = new VerifyCodeTimer(viewBinding.verificationCodeText,
                        60000, 1000,
                        ChangePhoneActivity.this, viewBinding.phoneNumEditText);
                timer.start();

                // The SMS field is cleared and focused so the new code is typed in fresh.
                viewBinding.verificationCodeText.setText(getString(R.string.activity_login_verifiedCode_resend));
                viewBinding.checkNumEditText.setText("");
                viewBinding.checkNumEditText.setFocusable(true);
                viewBinding.checkNumEditText.setFocusableInTouchMode(true);
                viewBinding.checkNumEditText.requestFocus();

            } catch(Exception ex) {
                BaseApplication.showToastText("0x004," + ex.getMessage());
            }
        }
    };

    /**
     * Handles the phone-change reply; the loading dialog shown by modifyPhoneNumInvoke is
     * dismissed first, on both success and failure.
     */
    private final TextHttpResponseHandler modifyPhoneHandler = new TextHttpResponseHandler() {

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            dismissLoadingDialog();
            ActivityErrorHandler.handleRequestFailure("ChangePhoneActivity => modifyPhoneNumHandler", statusCode, throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            dismissLoadingDialog();

            String jsonString = stripBom(responseString);
            try {

                JSONObject resultArg = JSON.parseObject(jsonString);

                JSONArray statusArr = JSON.parseArray(resultArg.getString("status"));
                if (statusArr.size() == 0) throw new Exception(getString(R.string.error_message_service_response_format));
                JSONObject status = statusArr.getJSONObject(0);
                Integer code = status.getInteger("code");
                String msg = status.getString("msg");

                if (code != 0) {
                    ActivityErrorHandler.changePhoneActivity = ChangePhoneActivity.this;
                    // Unlike the send-code path, this passes the class and method names of
                    // modifyPhoneNumInvoke to showError.
                    ActivityErrorHandler.showError(ChangePhoneActivity.this,
                            code, msg, "ChangePhoneActivity", "modifyPhoneNumInvoke");
                    return;
                }

                BaseApplication.showToastRes(R.string.activity_change_phone_success);
                Intent intent = new Intent();
                // The caller reads the new number from the phoneNum extra.
                intent.putExtra("phoneNum", phoneNum);
                setResult(RESULT_OK, intent);
                // The activity is closed through AppManager rather than by calling finish()
                // directly.
                AppManager.getInstance().finishActivity(ChangePhoneActivity.this);

            } catch (Exception e) {
                AppLogger.error("ChangePhoneActivity:", e.toString());
                BaseApplication.showToastText("0x005," + e.getMessage());
            }
        }
    };

    /**
     * Checks run in order and stop at the first failure, each with its own toast: phone present,
     * phone valid per StringUtils.isPhoneNumber, image code of exactly five characters, SMS code
     * present. Only after all pass is the keyboard hidden and the request sent.
     */
    private void submitForm(){
        phoneNum = viewBinding.phoneNumEditText.getText().toString();
        smsCode = viewBinding.checkNumEditText.getText().toString();
        String imageCode = viewBinding.imageVerifyEditText.getText().toString().trim();
        if(phoneNum.isEmpty()) {
            BaseApplication.showToastRes(R.string.activity_login_account);
            return;
        }
        if (!StringUtils.isPhoneNumber(phoneNum)) {
            BaseApplication.showToastText(getString(R.string.activity_login_illegal_phonenum));
            return;
        }
        // Example: "ab12" (four characters) or blank input is rejected here; the image code is
        // checked at this point, while the change request itself carries phoneNum and smsCode.
        if (StringUtils.isBlank(imageCode) || imageCode.length() != 5) {
            BaseApplication.showToastText(getString(R.string.activity_change_phone_image_verify_error));
            return;
        }
        if(smsCode.isEmpty()) {
            BaseApplication.showToastText(getString(R.string.activity_login_password));
            return;
        }

        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow (viewBinding.submitText.getWindowToken(), 0);

        modifyPhoneNumInvoke();
    }

    /**
     * Reads the phoneNum and smsCode fields rather than the form, so calling it again repeats the
     * last submitted pair; the dialog stays up until modifyPhoneHandler dismisses it.
     */
    public void modifyPhoneNumInvoke(){
        showLoadingDialog(getString(R.string.upload));
        StoreApi.changePhone(phoneNum, smsCode, modifyPhoneHandler);
    }

    /**
     * Checks the trimmed phone and a five-character image code before asking the server to send an
     * SMS; the send button is only enabled once the image field holds five characters, so the
     * length check repeats that gate.
     */
    private void requestSmsCode() {
        String phone = viewBinding.phoneNumEditText.getText().toString().trim();
        if(phone.isEmpty()) {
            BaseApplication.showToastText(getString(R.string.activity_login_account));
            return;
        }
        if (!StringUtils.isPhoneNumber(phone)) {
            BaseApplication.showToastText(getString(R.string.activity_login_illegal_phonenum));
            return;
        }
        String imageCode = viewBinding.imageVerifyEditText.getText().toString().trim();
        if (StringUtils.isBlank(imageCode) || imageCode.length() != 5) {
            BaseApplication.showToastText(getString(R.string.activity_change_phone_image_verify_error));
            return;
        }

        StoreApi.applyCheckNum(phone, imageCode, sendCodeHandler);
    }



    /**
     * Called from initView so the phone field has focus when the form opens.
     */
    private void focusPhoneInput(){
        viewBinding.phoneNumEditText.setFocusable(true);
        viewBinding.phoneNumEditText.setFocusableInTouchMode(true);
        viewBinding.phoneNumEditText.requestFocus();
    }

    /**
     * Caps the phone, SMS and image fields at 11, 6 and 5 characters, hides the keyboard when each
     * reaches its cap, and tints the underline view of the focused field login_blue, otherwise
     * light_gray.
     */
    private void setupInputListeners() {
        viewBinding.phoneNumEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        viewBinding.phoneNumEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewBinding.phoneNumView.setBackgroundResource(R.color.login_blue);
                } else {
                    viewBinding.phoneNumView.setBackgroundResource(R.color.light_gray);
                }
            }
        });
        viewBinding.phoneNumEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, typing the eleventh digit closes the keyboard, and the LengthFilter
                // stops a twelfth.
                if (s.length() == 11) {
                    InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE );
                    if (imm!=null){
                        imm.hideSoftInputFromWindow (viewBinding.phoneNumEditText.getWindowToken(), 0);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) { }
        });
        viewBinding.checkNumEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        viewBinding.checkNumEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 6) {
                    InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE );
                    if (imm!=null){
                        imm.hideSoftInputFromWindow (viewBinding.checkNumEditText.getWindowToken(), 0);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        viewBinding.checkNumEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewBinding.checkNumView.setBackgroundResource(R.color.login_blue);
                } else {
                    viewBinding.checkNumView.setBackgroundResource(R.color.light_gray);
                }
            }
        });
        viewBinding.imageVerifyEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewBinding.imageVerifyView.setBackgroundResource(R.color.login_blue);
                    // Focus fetches a captcha only while no picture is shown, so refocusing does
                    // not replace a visible image; retry always fetches.
                    if (viewBinding.verifyImage.getDrawable() == null) {
                        fetchVerifyImage();
                    }
                } else {
                    viewBinding.imageVerifyView.setBackgroundResource(R.color.light_gray);
                }
            }
        });
        viewBinding.imageVerifyEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        viewBinding.imageVerifyEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The send-code button follows this length: enabled at exactly five characters,
                // disabled otherwise, including when the captcha handler clears the field.
                if (s.length() == 5) {
                    InputMethodManager imm =(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE );
                    if (imm!=null){
                        imm.hideSoftInputFromWindow (viewBinding.imageVerifyEditText.getWindowToken(), 0);
                    }

                    viewBinding.verificationCodeText.setEnabled(true);
                } else {
                    viewBinding.verificationCodeText.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    /**
     * Returns true only when the string decodes from Base64 and BitmapFactory turns the bytes into
     * a bitmap; decodeByteArray returns null for bytes that are not an image.
     */
    private boolean showVerifyImage(String image) {
        if (image == null || image.length() == 0) return false;

        byte[] bytes;

        try {
            bytes = Base64.decode(image, Base64.DEFAULT);
        } catch(Exception ex) {
            return false;
        }

        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap != null) {
            viewBinding.verifyImage.setImageBitmap(bitmap);
            return true;
        }

        return false;
    }

    /**
     * All three views route through onClick below.
     */
    private void setClickListeners() {
        viewBinding.verificationCodeText.setOnClickListener(this);
        viewBinding.submitText.setOnClickListener(this);
        viewBinding.retryText.setOnClickListener(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.activity_change_phone_title));
        setClickListeners();
        focusPhoneInput();
        setupInputListeners();
    }

    /**
     * Dispatches by view id: send code, submit, and captcha retry.
     */
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.activity_change_phone_tv_verificationCode) // get verification code
            requestSmsCode();
        else if (i == R.id.activity_change_phone_tv_submit) // submit
            submitForm();
        else if (i == R.id.tv_verify_image_retry) // retry
            fetchVerifyImage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public ActivityChangePhoneBinding getBinding() {
        return ActivityChangePhoneBinding.inflate(getLayoutInflater());
    }

    /**
     * A valid phone number is required because the captcha is requested for that number;
     * verifyImageHandler shows the result.
     */
    public void fetchVerifyImage() {
        String phone = viewBinding.phoneNumEditText.getText().toString().trim();
        if(phone.isEmpty()) {
            BaseApplication.showToastText(getString(R.string.activity_login_account));
            return;
        }
        if (!StringUtils.isPhoneNumber(phone)) {
            BaseApplication.showToastText(getString(R.string.activity_login_illegal_phonenum));
            return;
        }

        StoreApi.applyGraphic(phone, verifyImageHandler);
    }
}
