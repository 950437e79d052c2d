/*
 * Runs a phone-number sign-in screen that uses an image captcha and an SMS code. Typing an
 * 11-digit number requests a captcha image, and verifyImageHandler decodes it into the image view.
 * Five captcha characters enable the code button, and requestVerifyCode then leads to
 * verifyCodeHandler, which starts a 60-second countdown. The login button runs login, then
 * checkConstAccountHandler, then loginInvoke, then loginHandler, which stores the access token and
 * opens MainActivity. Every handler strips a leading byte-order mark, expects a "status" array
 * whose first entry holds "code" (0 means success) and "msg", and reads the shared account and
 * password fields.
 */
package com.teltario.jbp.activity;

import androidx.annotation.NonNull;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.AppConfig2;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.AppManager;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.UserLocal;
import com.teltario.jbp.util.AppLogger;
import com.teltario.jbp.util.StringUtils;
import com.teltario.jbp.util.UpgradeUtil;
import com.teltario.jbp.util.VerifyCodeTimer;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.ActivityLoginBinding;

public class LoginActivity extends BaseActivity<ActivityLoginBinding> {
    /**
     * Filled from the input fields by login() (and account also by requestVerifyCode) and read
     * later by the asynchronous handlers and loginInvoke. The password holds the SMS code typed
     * into etCheckNum.
     */
    String account, password;

    /**
     * Handles the captcha-image reply. On success it replaces the image view with the decoded
     * picture; any parse problem ends in a toast.
     */
    private final TextHttpResponseHandler verifyImageHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String throwable, Throwable error) {
            // The tag joins the class name and a handler label, so failures from the different
            // handlers can be told apart.
            ActivityErrorHandler.handleRequestFailure(LoginActivity.class.getSimpleName() + " => getVerifyImageHandler", statusCode, error);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // Removes a leading U+FEFF before fastjson parses the body; every handler below does
            // the same.
            String responseStringRemovedBOM = stripBom(responseString);
            try {
                JSONObject jsonObject = JSON.parseObject(responseStringRemovedBOM);

                // "status" is read as a string and parsed again as an array. An empty array counts
                // as a malformed reply, and the throw lands in the catch below.
                JSONArray array = JSON.parseArray(jsonObject.getString("status"));
                if (array.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                } else {
                    JSONObject status = array.getJSONObject(0);
                    Integer code = status.getInteger("code");
                    // code is auto-unboxed here, so a status entry without "code" raises a
                    // NullPointerException, which the catch turns into a toast.
                    if (code != 0) {
                        BaseApplication.showToastText(status.getString("msg"));
                    } else {
                        JSONObject jsonContent = JSON.parseObject(jsonObject.getString("content"));
                        String image = jsonContent.getString("image");
                        // The old captcha text and image are cleared before decoding, so a failed
                        // decode leaves an empty view instead of a stale one.
                        viewBinding.etImageVerify.setText("");
                        viewBinding.ivVerifyImage.setImageDrawable(null);
                        boolean parseSuccess = decodeVerifyImage(image);
                        if (!parseSuccess) {
                            String error = LoginActivity.class.getSimpleName() + ": parse verify code image Error, and image is: " + image;
                            // Decode failures are reported with the raw image string included, so
                            // the server-side report shows exactly what could not be decoded.
                            StoreApi.reportErrorWithoutToken(getString(R.string.error_report_type_decode_verify_data_fail), error, apiCallback);
                        }
                    }
                }
            } catch (Exception e) {
                // The fixed hexadecimal prefix marks which handler produced the toast; each
                // handler uses its own prefix.
                BaseApplication.showToastText("0x076," + e.getMessage());
                return;
            }
        }
    };

    /**
     * Returns true only when both the Base64 step and the bitmap step succeed. Null or empty input
     * returns false at once. Malformed Base64 throws and is caught as false. BitmapFactory returns
     * null for bytes that are not a supported image, which also gives false.
     */
    private boolean decodeVerifyImage(String image) {
        if (image == null || image.length() == 0) return false;
        byte[] bytes;
        try {
            bytes = Base64.decode(image, Base64.DEFAULT);
        } catch (Exception e) {
            return false;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap != null){
            viewBinding.ivVerifyImage.setImageBitmap(bitmap);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles the account pre-check that login() starts. Whatever the outcome, except a nonzero
     * code with bad input or a malformed reply, it continues to loginInvoke.
     */
    private final TextHttpResponseHandler checkConstAccountHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String throwable, Throwable error) {
            ActivityErrorHandler.handleRequestFailure(LoginActivity.class.getSimpleName() + " => checkConstAccountHandler", statusCode, error);
            // A transport failure of the pre-check does not block sign-in: the login request is
            // sent anyway.
            loginInvoke();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            String responseStringRemovedBOM = stripBom(responseString);
            try {
                JSONObject jsonObject = JSON.parseObject(responseStringRemovedBOM);

                JSONArray array = JSON.parseArray(jsonObject.getString("status"));
                if (array.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                } else {
                    JSONObject status = array.getJSONObject(0);
                    Integer code = status.getInteger("code");
                    // A nonzero code makes the phone format and the 5-character captcha mandatory
                    // before logging in. With code 0 these checks are skipped entirely.
                    if (code != 0) {
                        if (!StringUtils.isPhoneNumber(account)) {
                            BaseApplication.showToastText(getString(R.string.activity_login_illegal_phonenum));
                            return;
                        }

                        String imageVerify = viewBinding.etImageVerify.getText().toString().trim();
                        if (StringUtils.isEmpty(imageVerify) || imageVerify.length() != 5) {
                            BaseApplication.showToastText(getString(R.string.activity_change_phone_image_verify_error));
                            return;
                        }
                    }
                    // Reached either when code is 0 or when both extra checks passed.
                    loginInvoke();
                }
            } catch (Exception e) {
                BaseApplication.showToastText("0x056," + e.getMessage());
            }
        }
    };

    /**
     * Handles the SMS-code request. Only a parsed success starts the resend countdown and moves
     * focus to the code field.
     */
    private final TextHttpResponseHandler verifyCodeHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String throwable, Throwable error) {
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            String responseStringRemovedBOM = stripBom(responseString);
            try {
                JSONObject jsonObject = JSON.parseObject(responseStringRemovedBOM);

                JSONArray array = JSON.parseArray(jsonObject.getString("status"));
                if (array.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                } else {
                    JSONObject status = array.getJSONObject(0);
                    Integer code = status.getInteger("code");
                    String msg = status.getString("msg");
                    if (code != 0) {
                        // The assignment inside the argument stores this activity in
                        // ActivityErrorHandler's static loginActivity before showError receives
                        // it. The empty strings stand where other handlers pass a class and method
                        // name.
                        ActivityErrorHandler.showError(ActivityErrorHandler.loginActivity = LoginActivity.this, code, msg, "", "");
                    } else {
                        // 60000 ms total with 1000 ms ticks gives 60 one-second steps. The timer
                        // receives the code button, this activity and the phone field.
                        VerifyCodeTimer timer = new VerifyCodeTimer(viewBinding.tvVerificationCode, 60000, 1000, LoginActivity.this, viewBinding.etPhoneNum);
                        timer.start();
                        // The button label is switched to the resend text right after the
                        // countdown starts.
                        viewBinding.tvVerificationCode.setText(getString(R.string.activity_login_verifiedCode_resend));

                        // Clears any previously typed code and puts the cursor in the SMS field,
                        // ready for the new code.
                        viewBinding.etCheckNum.setText("");
                        viewBinding.etCheckNum.setFocusable(true);
                        viewBinding.etCheckNum.setFocusableInTouchMode(true);
                        viewBinding.etCheckNum.requestFocus();
                    }
                }
            } catch (Exception e) {
                BaseApplication.showToastText("0x006," + e.getMessage());
            }
        }
    };

    /**
     * Handles the login request that loginInvoke sends. Both callbacks dismiss the loading dialog
     * that loginInvoke showed, so it never stays on screen.
     */
    private final TextHttpResponseHandler loginHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String throwable, Throwable error) {
            LoginActivity.this.dismissLoadingDialog();
            ActivityErrorHandler.handleRequestFailure(LoginActivity.class.getSimpleName()+" => loginHandler", statusCode, error);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            LoginActivity.this.dismissLoadingDialog();
            String responseStringRemovedBOM = stripBom(responseString);
            try {
                JSONObject jsonObject = JSON.parseObject(responseStringRemovedBOM);

                JSONArray array = JSON.parseArray(jsonObject.getString("status"));
                if (array.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                } else {
                    JSONObject status = array.getJSONObject(0);
                    Integer code = status.getInteger("code");
                    String msg = status.getString("msg");
                    if (code != 0) {
                        // Unlike verifyCodeHandler, this passes the class name and "loginInvoke"
                        // to the error handler along with the code and message.
                        ActivityErrorHandler.showError(ActivityErrorHandler.loginActivity = LoginActivity.this, code, msg, LoginActivity.class.getSimpleName(),"loginInvoke");
                    } else {
                        JSONObject jsonContent = JSON.parseObject(jsonObject.getString("content"));
                        // The token comes from content.accesstoken. The phone number saved is the
                        // account value captured by login(), not the field's current text.
                        AppContext.setAccessToken(jsonContent.getString("accesstoken"));
                        AppContext.setPhoneNum(account);
                        // finishAll is called before startActivity, so MainActivity is launched
                        // after the existing activities have been asked to finish.
                        AppManager.getInstance().finishAll();
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        LoginActivity.this.startActivity(intent);
                    }
                }
            } catch (Exception e) {
                AppLogger.error(LoginActivity.class.getSimpleName()+":", e.toString());
                BaseApplication.showToastText("0x007," + e.getMessage());
            }
        }
    };

    /**
     * Handles a notification-token binding reply. A nonzero code is passed to showError with
     * "bindNotificationTokenInvoke" as the method name; success needs no further action.
     */
    private final TextHttpResponseHandler bindNotificationTokenHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String throwable, Throwable error) {
            ActivityErrorHandler.handleRequestFailure(LoginActivity.class.getSimpleName() + " => bindNotificationTokenHandler", statusCode, error);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            String responseStringRemovedBOM = stripBom(responseString);
            try {
                JSONObject jsonObject = JSON.parseObject(responseStringRemovedBOM);

                JSONArray array = JSON.parseArray(jsonObject.getString("status"));
                if (array.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                } else {
                    JSONObject status = array.getJSONObject(0);
                    Integer code = status.getInteger("code");
                    String msg = status.getString("msg");
                    if (code != 0) {
                        ActivityErrorHandler.showError(ActivityErrorHandler.loginActivity = LoginActivity.this, code, msg, LoginActivity.class.getSimpleName(),"bindNotificationTokenInvoke");
                    }
                }
            } catch (Exception e) {
                // Unlike the other handlers, this toast shows the exception message with no
                // prefix.
                BaseApplication.showToastText(e.getMessage());
            }
        }
    };

    /**
     * Handles a user-info reply. It maps "content" onto UserLocal and saves it only when the user
     * has at least one store.
     */
    private final TextHttpResponseHandler userInfoHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String throwable, Throwable error) {
            ActivityErrorHandler.handleRequestFailure(LoginActivity.class.getSimpleName() + " => getUserInfoHandler", statusCode, error);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            String responseStringRemovedBOM = stripBom(responseString);
            try {
                JSONObject jsonObject = JSON.parseObject(responseStringRemovedBOM);

                JSONArray array = JSON.parseArray(jsonObject.getString("status"));
                if (array.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                } else {
                    JSONObject status = array.getJSONObject(0);
                    Integer code = status.getInteger("code");
                    // A nonzero code ends processing silently, with no toast.
                    if (code != 0) return;

                    String userInfoJson = jsonObject.getString("content");
                    JSON.parseObject(userInfoJson);
                    UserLocal userLocal = com.alibaba.fastjson.JSONObject.parseObject(userInfoJson, UserLocal.class);
                    // The parsed user gets the token currently held in AppContext attached, so the
                    // saved record carries the session it was fetched with.
                    userLocal.setAccessToken(AppContext.getAccessToken());
                    // A user with zero stores gets a toast and is not saved.
                    if (userLocal.getStores().size() == 0) {
                        BaseApplication.showToastRes(R.string.store_invalid);
                        return;
                    }

                    AppLogger.debug("GetUserInfo from " + LoginActivity.class.getSimpleName() + " and save to property, ", userInfoJson);
                    AppContext.getInstance2().saveUserLocal(userLocal);
                }
            } catch (Exception e) {
                AppLogger.error(LoginActivity.class.getSimpleName()+":", e.toString());
                BaseApplication.showToastText("0x02A," + e.getMessage());
            }
        }
    };

    /**
     * Every clickable view routes to onClick below. The login button is enabled only while the
     * agreement box is checked; its state before the first check change comes from the layout.
     */
    private void initListeners() {
        viewBinding.tvSignUp.setOnClickListener(this);
        viewBinding.tvLogin.setOnClickListener(this);
        viewBinding.tvVerificationCode.setOnClickListener(this);
        viewBinding.ivVerifyImage.setOnClickListener(this);
        viewBinding.tvCustomerAssist.setOnClickListener(this);
        // The lambda runs on every check change, so unchecking the box disables login again
        // immediately.
        viewBinding.cbAgree.setOnCheckedChangeListener((buttonView, isChecked) -> viewBinding.tvLogin.setEnabled(isChecked));
    }

    /**
     * Scrolls root whenever a layout pass shows the visible frame shorter than the root view, so
     * that anchor and the login button stay above the soft keyboard.
     */
    private void scrollOnKeyboard(final View root, final View anchor) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                root.getWindowVisibleDisplayFrame(r);
                // For example, a root height of 2000 and a visible bottom of 1200 give diff 800,
                // which is over 100, so the keyboard counts as shown.
                int diff = root.getRootView().getHeight() - r.bottom;
                if (diff > 100) { // 如果height差值大于100像素，就表示软键盘显示了
                    int[] location = new int[2];
                    anchor.getLocationInWindow(location);
                    int anchorBottomPosition = location[1] + anchor.getHeight();
                    // Continuing the example, an anchor at y=1100 with height 150 has its bottom
                    // at 1250. needScroll is 50, and with a 120 px login button the root scrolls
                    // by 170.
                    int needScroll = anchorBottomPosition - r.bottom;

                    root.scrollTo(0, needScroll + viewBinding.tvLogin.getHeight());//将根布局滚动指定的距离
                } else { // 否则软键盘可能隐藏了或未显示
                    root.scrollTo(0, 0);//将根布局返回到原始位置
                }
            }
        });
    }

    /**
     * Opens LotteryActivity with two boolean extras, "CustomerService" and "V2"; their meaning is
     * handled by that activity.
     */
    private void openCustomerService() {
        Intent intent = new Intent(LoginActivity.this, LotteryActivity.class);
        intent.putExtra("CustomerService", true);
        intent.putExtra("V2", true);
        startActivity(intent);
    }

    /**
     * Makes the phone field focusable in both touch and non-touch modes before requesting focus,
     * so the screen opens with the cursor there.
     */
    private void focusAccountField() {
        viewBinding.etPhoneNum.setFocusable(true);
        viewBinding.etPhoneNum.setFocusableInTouchMode(true);
        viewBinding.etPhoneNum.requestFocus();
    }

    /**
     * Wires the same three-part behaviour to the phone, SMS-code and captcha fields: an underline
     * that turns blue while focused, a length cap, and a watcher that reacts when the cap is
     * reached.
     */
    private void setupTextWatchers() {
        viewBinding.etPhoneNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewBinding.viewPhoneNum.setBackgroundResource(R.color.login_blue);
                } else {
                    viewBinding.viewPhoneNum.setBackgroundResource(R.color.login_underline);
                }
            }
        });
        // The 11-character cap makes a length of 11 mean "complete number" in the watcher below.
        viewBinding.etPhoneNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        viewBinding.etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every change that leaves 11 characters, so replacing one digit of a
                // full number fetches a fresh captcha image again.
                if (s.length() == 11) {
                    InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (systemService != null)
                        systemService.hideSoftInputFromWindow(viewBinding.etPhoneNum.getWindowToken(), 0);
                    requestVerifyImage();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        viewBinding.etCheckNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewBinding.viewCheckNum.setBackgroundResource(R.color.login_blue);
                } else {
                    viewBinding.viewCheckNum.setBackgroundResource(R.color.login_underline);
                }
            }
        });
        // The SMS code is capped at 6 characters; reaching 6 only hides the keyboard.
        viewBinding.etCheckNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
        viewBinding.etCheckNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 6) {
                    InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (systemService != null)
                        systemService.hideSoftInputFromWindow(viewBinding.etCheckNum.getWindowToken(), 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        viewBinding.etImageVerify.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    viewBinding.viewImageVerify.setBackgroundResource(R.color.login_blue);
                } else {
                    viewBinding.viewImageVerify.setBackgroundResource(R.color.login_underline);
                }
            }
        });
        // The captcha is capped at 5 characters, the same length that requestVerifyCode and
        // checkConstAccountHandler require.
        viewBinding.etImageVerify.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        viewBinding.etImageVerify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The code button is enabled only at exactly 5 characters, so deleting any
                // character disables it again.
                if (s.length() == 5) {
                    InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    if (systemService != null)
                        systemService.hideSoftInputFromWindow(viewBinding.etImageVerify.getWindowToken(), 0);
                    viewBinding.tvVerificationCode.setEnabled(true);
                } else {
                    viewBinding.tvVerificationCode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds the agreement sentence from four string parts. Parts 2 and 4 become clickable and
     * tinted, linking to the privacy policy and the protocol.
     */
    private void setupPrivacyText() {
        String privacyPolicy1 = getString(R.string.privacy_policy_1);
        String privacyPolicy2 = getString(R.string.privacy_policy_2);
        String privacyPolicy3 = getString(R.string.privacy_policy_3);
        String privacyPolicy4 = getString(R.string.privacy_policy_4);
        // With part lengths of 10, 4, 3 and 4, the privacy span covers offsets 10 to 14 and the
        // protocol span covers 17 to 21.
        SpannableString ss = new SpannableString(privacyPolicy1 + privacyPolicy2 + privacyPolicy3 + privacyPolicy4);
        ClickableSpan privacyClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openPrivacyPolicy();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the default link colour handling but removes the underline; the colour
                // spans below set the tint.
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan protocolClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                openProtocol();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Two separate colour span objects are needed because setting the same span object a
        // second time on a Spannable moves it instead of adding it.
        ForegroundColorSpan privacyForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3299cc"));
        ForegroundColorSpan protocolForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3299cc"));

        ss.setSpan(privacyClickableSpan, privacyPolicy1.length(),
                privacyPolicy1.length() + privacyPolicy2.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(protocolClickableSpan, privacyPolicy1.length() + privacyPolicy2.length() + privacyPolicy3.length(),
                privacyPolicy1.length() + privacyPolicy2.length() + privacyPolicy3.length() + privacyPolicy4.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        ss.setSpan(privacyForegroundColorSpan, privacyPolicy1.length(),
                privacyPolicy1.length() + privacyPolicy2.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(protocolForegroundColorSpan, privacyPolicy1.length() + privacyPolicy2.length() + privacyPolicy3.length(),
                privacyPolicy1.length() + privacyPolicy2.length() + privacyPolicy3.length() + privacyPolicy4.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        viewBinding.tvPolicy.setText(ss);
        // LinkMovementMethod is what delivers taps to ClickableSpan. The transparent highlight
        // hides the pressed background on the linked words.
        viewBinding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        viewBinding.tvPolicy.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * The test environment appends " test" to the version name before it is formatted into the
     * version label.
     */
    private void showVersion() {
        String versionName = AppContext.getInstance2().getVersionName();
        if (AppConfig2.isTestEnv) {
            viewBinding.tvVersion.setText(String.format(getString(R.string.activity_login_version), versionName + " test"));
        } else {
            viewBinding.tvVersion.setText(String.format(getString(R.string.activity_login_version), versionName));
        }
    }

    /**
     * Listeners are attached first. Focus is requested before the watchers exist, so the phone
     * underline's focus listener is not installed at that moment.
     */
    @Override
    public void initView() {
        initListeners();
        focusAccountField();
        setupTextWatchers();
        setupPrivacyText();
        showVersion();
    }

    @Override
    public void loadData() {
        // Sets the inherited loginRequired flag to false; this screen loads no data itself.
        loginRequired = false;
    }

    @Override
    public void handleResultCode(int resultCode) {
        super.handleResultCode(resultCode);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void bindNotificationTokenInvoke() {
    }

    /**
     * Shows the loading dialog labelled with the upload string; loginHandler dismisses it on
     * either outcome. The request uses the account and password fields, so login() must have
     * filled them first.
     */
    public void loginInvoke() {
        this.showLoadingDialog(getString(R.string.upload));
        StoreApi.createTokenWithCheckNum(account, password, AppContext.getGenKey(), loginHandler);
    }

    /**
     * 请求验证图片验证码
     */
    public void requestVerifyImage() {
        // Reads the phone field directly instead of the account field. That lets the captcha be
        // fetched before login() or requestVerifyCode has run.
        String phoneNum = viewBinding.etPhoneNum.getText().toString().trim();
        if (phoneNum.isEmpty()) {
            BaseApplication.showToastText(getString(R.string.activity_login_account));
            return;
        }

        if (!StringUtils.isPhoneNumber(phoneNum)) {
            BaseApplication.showToastText(getString(R.string.activity_login_illegal_phonenum));
            return;
        }

        // The reply arrives in verifyImageHandler, which replaces the current captcha image.
        StoreApi.applyGraphic(phoneNum, verifyImageHandler);
    }

    /**
     * 请求验证码
     */
    public void requestVerifyCode() {
        // Stores the account here too, so the field is already set if the user taps login after
        // requesting a code.
        account = viewBinding.etPhoneNum.getText().toString().trim();
        if (account.isEmpty()) {
            BaseApplication.showToastText(getString(R.string.activity_login_account));
            return;
        }

        if (!StringUtils.isPhoneNumber(account)) {
            BaseApplication.showToastText(getString(R.string.activity_login_illegal_phonenum));
            return;
        }

        // The same 5-character captcha rule as the watcher and checkConstAccountHandler; the
        // length test also rejects input trimmed to fewer characters.
        String imageVerify = viewBinding.etImageVerify.getText().toString().trim();
        if (StringUtils.isEmpty(imageVerify) || imageVerify.length() != 5) {
            BaseApplication.showToastText(getString(R.string.activity_change_phone_image_verify_error));
            return;
        }

        // Any view in the window supplies a valid token for hiding the keyboard; the login
        // button's token is used here.
        InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (systemService != null)
            systemService.hideSoftInputFromWindow(viewBinding.tvLogin.getWindowToken(), 0);
        // Focus moves to the SMS field before the request is sent. verifyCodeHandler focuses it
        // again once the code has been sent.
        viewBinding.etCheckNum.setFocusable(true);
        viewBinding.etCheckNum.setFocusableInTouchMode(true);
        viewBinding.etCheckNum.requestFocus();
        StoreApi.applyCertificateCheckNum(account, imageVerify, verifyCodeHandler);
    }

    /**
     * Checks only for empty input. The phone format and captcha length are checked later by
     * checkConstAccountHandler, and only when the pre-check returns a nonzero code.
     */
    public void login() {
        // 判断是否输入了手机号 密码
        account = viewBinding.etPhoneNum.getText().toString().trim();
        password = viewBinding.etCheckNum.getText().toString().trim();
        String imageCode = viewBinding.etImageVerify.getText().toString().trim();
        if (account.isEmpty()) {
            BaseApplication.showToastText(getString(R.string.activity_login_account));
            return;
        }
        if (password.isEmpty()) {
            BaseApplication.showToastText(getString(R.string.activity_login_password));
            return;
        }

        StoreApi.checkConstAccount(account, checkConstAccountHandler);
    }

    public void openSignUp() {
        startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
    }

    /**
     * Opens WebActivity with the privacy-policy address in the "url" extra.
     */
    public void openPrivacyPolicy() {
        Intent intent = new Intent(LoginActivity.this, WebActivity.class);
        intent.putExtra("url", "https://store-portal.example/frontend/sub/privacy/");
        LoginActivity.this.startActivity(intent);
    }

    /**
     * Opens WebActivity with the protocol address in the "url" extra.
     */
    public void openProtocol() {
        Intent intent = new Intent(LoginActivity.this, WebActivity.class);
        intent.putExtra("url", "https://store-portal.example/frontend/sub/protocol/");
        LoginActivity.this.startActivity(intent);
    }

    /**
     * The window's views get the touch first. onTouchEvent, and with it the keyboard hiding, runs
     * only for touches that no view consumed.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    /**
     * Both branches match on requestCode alone, so they run whatever resultCode the permission
     * screen returned.
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case UpgradeUtil.REQUEST_INSTALL_PERMISSION_BEFORE_DOWNLOAD:
                UpgradeUtil.getInstance(this).openInstaller();
                break;
            case UpgradeUtil.REQUEST_INSTALL_PERMISSION_BEFORE_INSTALL:
                UpgradeUtil.getInstance(this).installApk();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the layout ids of the views registered in initListeners.
        final int id = view.getId();
        if (id == R.id.activity_login_tv_signUp) {
            openSignUp();
        } else if (id == R.id.activity_login_tv_login) {
            login();
        } else if (id == R.id.activity_login_tv_verificationCode) {
            requestVerifyCode();
        } else if (id == R.id.iv_verify_image) {
            requestVerifyImage();
        } else if (id == R.id.tv_customer_assist) {
            openCustomerService();
        }
    }

    // 查版本
    @Override
    protected void onStart() {
        // The version check runs each time the screen becomes visible, and onStop cancels it, so
        // the two always run as a pair.
        super.onStart();
        UpgradeUtil.getInstance(this).checkVersion();
    }

    @Override
    protected void onStop() {
        super.onStop();
        UpgradeUtil.getInstance(this).cancelUpdate();
    }

    @Override
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Returns false for null or non-EditText focus, so onTouchEvent never hides the keyboard
        // in those cases.
        if (v == null || !(v instanceof EditText)) return false;
        int[] leftTop = {0, 0};
        v.getLocationInWindow(leftTop);
        // For an EditText at (40, 300) sized 600 by 120, a touch counts as inside only for x
        // between 40 and 640 and y between 300 and 420, both exclusive; a touch at x=40 counts as
        // outside.
        int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
        // (left < event.getX() < right && top < event.getY() < bottom) 表示点在 EditText 上
        return !(left < event.getX() && event.getX() < right && top < event.getY() && event.getY() < bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so one tap hides the keyboard at most once. v is non-null
        // in the branch, because isTouchOutsideEditText returns false for null.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                InputMethodManager systemService = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (systemService != null)
                    systemService.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public ActivityLoginBinding getBinding() {
        // Inflates a new binding on every call.
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected String stripBom(String s) {
        // Removes only one leading U+FEFF. Null input is returned unchanged.
        if (s != null && s.startsWith("\uFEFF")) {
            s = s.substring(1);
        }
        return s;
    }
}
