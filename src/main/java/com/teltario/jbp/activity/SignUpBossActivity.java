/*
 * Runs the shop-owner registration screen: the user fills a form, picks a shop photo and a
 * certificate photo through a camera-or-gallery popup with cropping, and confirms the phone number
 * through an image captcha that leads to a verification-code countdown. Location callbacks fill
 * province and city and, through CityParseHelper, the district spinner. A new certificate photo is
 * uploaded at once, and its reply fills the registration number and company fields and sets
 * certificateChecked, which the submit step requires. Submit validates fields in a fixed order,
 * disables the commit button and sends everything with applyStore; on success the form is swapped
 * for a read-only summary. All four HTTP handlers read the same envelope: a status array whose
 * first entry carries code and msg, with code 0 meaning success.
 */
package com.teltario.jbp.activity;

import androidx.annotation.NonNull;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.ImageUriParser;
import com.teltario.jbp.service.IntentService;
import com.teltario.jbp.util.AppLogger;
import com.teltario.jbp.util.CameraImageHelper;
import com.teltario.jbp.util.DialogUtils;
import com.teltario.jbp.util.StringUtils;
import com.teltario.jbp.util.VerifyCodeTimer;
import com.teltario.jbp.view.NoInputDialog;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityParseHelper;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import api.StoreApi;
import app.core.LocationListener;
import app.databinding.BossSignBinding;

/**
 * Implements LocationListener so that, after initLocation registers this activity through
 * setLocationCallback, location results arrive in onLocationResult.
 */
public class SignUpBossActivity extends BaseActivity<BossSignBinding> implements LocationListener {

    /**
     * Backs districtAdapter directly, so adding names here and calling notifyDataSetChanged
     * updates the spinner. It is static, so every instance of this activity in the process shares
     * it, and matchLocation fills it only while it is empty.
     */
    private static List<String> districts = new ArrayList<>();
    /**
     * Set by the spinner listener and empty until a district is picked; submit refuses an empty
     * value.
     */
    String selectedDistrict = "";
    /**
     * Filled by onLocationResult; empty strings mean no location has arrived yet, which submit
     * rejects.
     */
    String locationProvince = "", locationCity = "";
    /**
     * File and URI pairs are set together in onActivityResult after a successful crop; applyStore
     * uploads the files and showConfirmInfo decodes the URIs again.
     */
    File shopPhotoFile = null;
    Uri shopPhotoUri = null;
    File certificatePhotoFile = null;
    Uri certificatePhotoUri = null;
    /**
     * Chooses which slot the next cropped image fills; showShopPhotoMenu or
     * showCertificatePhotoMenu sets it just before opening the shared popup.
     */
    boolean isShopPhotoSelection = true;
    /**
     * True only after the server returned a non-empty regnum and enterprisename for the current
     * certificate file; it is cleared each time a new check starts.
     */
    private boolean certificateChecked = false;
    PopupWindow photoPopup;
    ArrayAdapter<String> districtAdapter;
    /**
     * Boxed and null until the first location callback; sent to applyStore and included in
     * location-mismatch reports.
     */
    Double locationLatitude, locationLongitude;
    /**
     * Built once in setupVerifyDialog and reused; the handlers look up its child views by id, so
     * it must exist before any captcha reply arrives.
     */
    Dialog verifyImageDialog;
    private CityParseHelper cityParseHelper = new CityParseHelper();

    /**
     * Handles the applyStore result. Both paths first re-enable the commit button that
     * commitSignInformationInvoke disabled and close the loading dialog, so a failed or rejected
     * submit can be sent again.
     */
    private final TextHttpResponseHandler signUpHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            Log.d("SignUp", "statusCode: " + statusCode + " Header " + headers + " responseString: " + responseString);
            viewBinding.activitySignTvCommit.setClickable(true);
            dismissLoadingDialog();
            ActivityErrorHandler.handleRequestFailure("SignUpBossActivity => signUpShopHandler", statusCode, throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            viewBinding.activitySignTvCommit.setClickable(true);
            dismissLoadingDialog();
            // The raw reply passes through stripBom before JSON parsing.
            String jsonString = stripBom(response);

            try {
                JSONObject jsonObject = JSON.parseObject(jsonString);
                // "status" holds a JSON array as text, and its first element carries code and msg;
                // an empty array is treated as a malformed reply.
                JSONArray status = JSON.parseArray(jsonObject.getString("status"));

                if (status.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject statusCodeMessage = status.getJSONObject(0);
                // If code is missing this is null, and the unboxing in the comparison below
                // throws, which the catch turns into a toast.
                Integer errorCode = statusCodeMessage.getInteger("code");

                if (errorCode != 0) {
                    String errorMessage = statusCodeMessage.getString("msg");
                    // The assignment inside the argument list stores this activity in
                    // ActivityErrorHandler's static field before showError receives the same
                    // reference, along with the name of the method that sent the request.
                    ActivityErrorHandler.showError(ActivityErrorHandler.signUpBossActivity = SignUpBossActivity.this, errorCode, errorMessage, "SignUpBossActivity", "commitSignInformationInvoke");
                    return;
                }

                // Only a code of 0 reaches this point, and it switches the screen to the summary.
                showConfirmInfo();
            } catch (Exception exception) {
                // Any parse or format error is shown as a toast, prefixed with this handler's own
                // fixed tag.
                BaseApplication.showToastText("0x038," + exception.getMessage());
            }
        }
    };

    /**
     * Handles the applyGraphic result for the captcha dialog. On success it Base64-decodes the
     * image into the dialog and re-enables the retry link, which resetVerifyDialog and the retry
     * click leave disabled.
     */
    private final TextHttpResponseHandler verifyImageHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("SignUpBossActivity => getVerifyImageHandler", statusCode, throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            String jsonString = stripBom(response);

            try {
                JSONObject jsonObject = JSON.parseObject(jsonString);
                JSONArray status = JSON.parseArray(jsonObject.getString("status"));

                if (status.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject statusCodeMessage = status.getJSONObject(0);
                Integer errorCode = statusCodeMessage.getInteger("code");

                if (errorCode != 0) {
                    String errorMessage = statusCodeMessage.getString("msg");
                    // A non-zero code only shows msg; no image is placed in the dialog.
                    BaseApplication.showToastText(errorMessage);
                    return;
                }

                JSONObject content = JSON.parseObject(jsonObject.getString("content"));
                String image = content.getString("image");
                TextView textView = verifyImageDialog.findViewById(R.id.tv_verify_image_retry);
                // Retry is enabled before decoding, so it is offered even when the image turns out
                // to be unreadable.
                textView.setEnabled(true);

                // An undecodable image is reported to the server along with the raw string; the
                // dialog shows no new image.
                if (!showVerifyImage(image)) {
                    String errorMessage = "SignUpBossActivity: parse verify code image Error, and image is: " + image;
                    StoreApi.reportErrorWithoutToken(getString(R.string.error_report_type_decode_verify_data_fail), errorMessage, apiCallback);
                }
            } catch (Exception exception) {
                BaseApplication.showToastText("0x074," + exception.getMessage());
            }
        }
    };

    /**
     * Handles the applyCheckNum result for the submitted captcha answer. The dialog is reset
     * whatever the code. A wrong answer clears the input and image and fetches a fresh image. A
     * right answer starts the countdown on the send-code view and closes the dialog.
     */
    private final TextHttpResponseHandler verificationCodeHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("SignUpBossActivity => getVerificationCodeHandler", statusCode, throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            String jsonString = stripBom(response);
            try {
                JSONObject jsonObject = JSON.parseObject(jsonString);
                JSONArray status = JSON.parseArray(jsonObject.getString("status"));

                if (status.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject statusCodeMessage = status.getJSONObject(0);
                Integer errorCode = statusCodeMessage.getInteger("code");
                // Runs before the code check, so both outcomes leave the dialog cleared and its
                // retry link disabled.
                resetVerifyDialog();
                if (errorCode != 0) {
                    String errorMessage = statusCodeMessage.getString("msg");
                    BaseApplication.showToastText(errorMessage);

                    // A wrong answer is not retried against the same image; a new one is requested
                    // instead.
                    requestVerifyImage();
                    return;
                }

                // Counts down 60000 ms in 1000 ms steps, which is 60 ticks, on the send-code view,
                // and also receives the phone field.
                VerifyCodeTimer cdt = new VerifyCodeTimer(viewBinding.activitySignTvSendVerifyCode,
                        60000L, 1000L, SignUpBossActivity.this, viewBinding.activitySignEtShopPhone);
                cdt.start();
                verifyImageDialog.dismiss();
            } catch (Exception exception) {
                BaseApplication.showToastText("0x020," + exception.getMessage());
            }
        }
    };

    /**
     * Handles the uploadBizLicense result for the certificate photo. A success with both fields
     * present sets certificateChecked and writes the registration number and company name into
     * their edit fields, replacing whatever the user typed.
     */
    private final TextHttpResponseHandler checkCertificateHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            dismissLoadingDialog();
            ActivityErrorHandler.handleRequestFailure("SignUpBossActivity => checkCertificatePhotoInfoHandler", statusCode, throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            dismissLoadingDialog();
            String jsonString = stripBom(response);

            try {
                JSONObject jsonObject = JSON.parseObject(jsonString);
                JSONArray status = JSON.parseArray(jsonObject.getString("status"));
                if (status.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject statusCodeMessage = status.getJSONObject(0);
                Integer errorCode = statusCodeMessage.getInteger("code");

                if (errorCode != 0) {
                    String errorMessage = statusCodeMessage.getString("msg");
                    ActivityErrorHandler.showError(ActivityErrorHandler.signUpBossActivity = SignUpBossActivity.this, errorCode, errorMessage, "SignUpBossActivity", "checkCertificatePhotoInfoInvoke");
                    return;
                }

                JSONObject content = JSON.parseObject(jsonObject.getString("content"));

                String regNum = content.getString("regnum");
                String enterpriseName = content.getString("enterprisename");
                // A code of 0 with a missing or empty regnum or enterprisename still counts as a
                // failed check. certificateChecked stays false, and submit refuses while this file
                // is attached.
                if (regNum == null || regNum.isEmpty() || enterpriseName == null ||
                        enterpriseName.isEmpty()) {
                    BaseApplication.showToastRes(R.string.certificate_photo_error);
                    return;
                }

                certificateChecked = true;
                viewBinding.activitySignEtCertificate.setText(regNum);
                viewBinding.activitySignEtCompany.setText(enterpriseName);
            } catch (Exception exception) {
                BaseApplication.showToastText("0x049," + exception.getMessage());
            }
        }
    };

    /**
     * Sends the trimmed phone number with the captcha answer; the confirm button is enabled only
     * at exactly five characters, so verifyCode normally has length 5.
     */
    private void submitVerifyImageCode(String verifyCode) {
        StoreApi.applyCheckNum(viewBinding.activitySignEtShopPhone.getText().toString().trim(), verifyCode, verificationCodeHandler);
    }

    /**
     * Sets the inherited locationEnabled flag and registers this activity as the LocationListener
     * whose onLocationResult receives the results.
     */
    private void initLocation() {
        locationEnabled = true;
        setLocationCallback(this);
    }

    /**
     * The activity itself handles all four clicks, in onClick.
     */
    private void bindClickListeners() {
        viewBinding.activitySignTvCommit.setOnClickListener(this);
        viewBinding.activitySignShopPhoto.setOnClickListener(this);
        viewBinding.activitySignCertificatePhoto.setOnClickListener(this);
        viewBinding.activitySignTvSendVerifyCode.setOnClickListener(this);
    }

    /**
     * Called only from signUpHandler after a success. It hides the form, decodes both chosen
     * photos from their URIs into the summary image views, copies each form field into its
     * read-only counterpart and shows the commit area.
     */
    private void showConfirmInfo() {
        viewBinding.activitySignLlSignArea.setVisibility(View.GONE);
        try {
            Bitmap shopPhotoBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(shopPhotoUri));
            viewBinding.activitySignShopPhotoCommit.setImageBitmap(shopPhotoBitmap);

            Bitmap certificatePhotoBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(certificatePhotoUri));
            viewBinding.activitySignCertificatePhotoCommit.setImageBitmap(certificatePhotoBitmap);

        } catch (FileNotFoundException e) {
            BaseApplication.showToastText("0x025," + e.getMessage());
        }

        String shopName = viewBinding.activitySignEtShopName.getText().toString();
        viewBinding.activitySignShopNameCommit.setText(shopName);

        String shopAddress = viewBinding.activitySignEtShopAddress.getText().toString();
        viewBinding.activitySignShopAddressCommit.setText(shopAddress);

        String certificate = viewBinding.activitySignEtCertificate.getText().toString();
        viewBinding.activitySignCertificateCommit.setText(certificate);

        String company = viewBinding.activitySignEtCompany.getText().toString();
        viewBinding.activitySignCompanyCommit.setText(company);

        String bossName = viewBinding.activitySignEtBossName.getText().toString();
        viewBinding.activitySignBossNameCommit.setText(bossName);

        String phone = viewBinding.activitySignEtShopPhone.getText().toString();
        viewBinding.activitySignShopPhoneCommit.setText(phone);

        viewBinding.activitySignLlCommitArea.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the captcha dialog and fetches its first image; a dialog already on screen is left
     * alone, so repeated taps start no extra requests.
     */
    private void showVerifyDialog() {
        if (verifyImageDialog != null && !verifyImageDialog.isShowing()) {
            verifyImageDialog.show();
            requestVerifyImage();
        }
    }

    /**
     * Clears the image (resource 0 means none), empties the answer field and disables retry.
     * Emptying the field also fires the text watcher, which disables confirm because the length is
     * no longer 5.
     */
    private void resetVerifyDialog() {
        ImageView ivImage = verifyImageDialog.findViewById(R.id.iv_verify_image);
        ivImage.setImageResource(0);
        EditText etCode = verifyImageDialog.findViewById(R.id.et_verify_dlg_code);
        etCode.setText("");
        TextView textView = verifyImageDialog.findViewById(R.id.tv_verify_image_retry);
        textView.setEnabled(false);
    }

    /**
     * Maps the located province and city onto CityParseHelper's data and loads that city's
     * districts into the spinner; a failure to match is reported to the server with the raw
     * location values.
     */
    private void matchLocation() {
        // Once the list holds districts the method does nothing, so later location updates never
        // replace it.
        if (districts.size() != 0)
            return;

        boolean locationMatched = false;
        ArrayList<ProvinceBean> pro = cityParseHelper.getProvinceBeenArray();
        for (ProvinceBean aPro : pro) {
            String pro_name = aPro.getName();
            // StringUtils decides whether the located name and the data name mean the same
            // province; the city test also receives both province names.
            if (StringUtils.matchProvince(locationProvince, pro_name)) {
                cityParseHelper.setProvinceBean(aPro);
                List<CityBean> ctyBeanLst = cityParseHelper.getPro_CityMap().get(cityParseHelper.getProvinceBean().getName());
                for (CityBean city : ctyBeanLst) {
                    String city_name = city.getName();
                    if (StringUtils.matchCity(locationProvince, locationCity, pro_name, city_name)) {
                        locationMatched = true;
                        cityParseHelper.setCityBean(city);
                        // The district map is keyed by the province name followed directly by the
                        // city name, so province "Alpha" and city "Beta" give the key "AlphaBeta".
                        List<DistrictBean> districtLst = cityParseHelper.getCity_DisMap().get(cityParseHelper.getProvinceBean().getName() + city.getName());
                        // A matched city with no districts still counts as matched but leaves the
                        // spinner empty, so submit then rejects for lack of a district.
                        if (districtLst.size() > 0) {
                            for (DistrictBean district : districtLst) {
                                districts.add(district.getName());
                            }
                            districtAdapter.notifyDataSetChanged();
                        }
                        // Only the first matching city is used.
                        break;
                    }
                }
                // a province without a matching city keeps the search going
                if (locationMatched)
                    break;
            }
        }

        // Covers both cases: no matching province, and a matching province with no matching city.
        if (!locationMatched) {
            String errorMessage = "SignUpBossActivity: location match Error, location province: " + locationProvince + ", location city: " + locationCity + ", location Latitude: " + locationLatitude + ", location Longitude: " + locationLongitude;
            StoreApi.reportErrorWithoutToken(getString(R.string.error_report_type_location_city_not_match), errorMessage, apiCallback);
        }
    }

    /**
     * Opens the privacy page in WebActivity through the "url" extra; openUserProtocol does the
     * same for the user agreement.
     */
    private void openPrivacyPolicy() {
        Intent privacyIntent = new Intent(this, WebActivity.class);
        privacyIntent.putExtra("url", "https://store-portal.example/frontend/sub/privacy/");
        startActivity(privacyIntent);
    }

    /**
     * Joins four string parts and makes the second and fourth clickable and coloured. The offsets
     * come from the part lengths: lengths 10, 6, 3 and 8 give a privacy span from 10 to 16 and an
     * agreement span from 19 to 27, end exclusive.
     */
    private void setupAgreementText() {
        String part1 = getString(R.string.privacy_policy_1);
        String part2 = getString(R.string.privacy_policy_2);
        String part3 = getString(R.string.privacy_policy_3);
        String part4 = getString(R.string.privacy_policy_4);

        SpannableString spannableString = new SpannableString(part1 + part2 + part3 + part4);

        ClickableSpan privacyPolicySpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openPrivacyPolicy();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the colour from the separate ForegroundColorSpan but drops the default
                // link underline.
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan userProtocolSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                openUserProtocol();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        ForegroundColorSpan privacyPolicyForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3299cc"));
        ForegroundColorSpan userProtocolForegroundColorSpan = new ForegroundColorSpan(Color.parseColor("#3299cc"));

        spannableString.setSpan(privacyPolicySpan, part1.length(), part1.length() + part2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(userProtocolSpan, part1.length() + part2.length() + part3.length(),
                part1.length() + part2.length() + part3.length() + part4.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        spannableString.setSpan(privacyPolicyForegroundColorSpan, part1.length(), part1.length() + part2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(userProtocolForegroundColorSpan, part1.length() + part2.length() + part3.length(),
                part1.length() + part2.length() + part3.length() + part4.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        viewBinding.tvPolicy.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans receive no taps; the transparent highlight
        // hides the selection colour shown when one is tapped.
        viewBinding.tvPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        viewBinding.tvPolicy.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * The adapter wraps the static districts list itself, so matchLocation only has to add names
     * to it and notify.
     */
    private void setupDistrictSpinner() {
        districtAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, districts);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        viewBinding.spinnerDistrict.setAdapter(districtAdapter);

        viewBinding.spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the same list that the adapter shows.
                selectedDistrict = districts.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Builds the captcha dialog once. Back and outside touches cannot cancel it, so the close icon
     * is the only way out, and closing also resets its contents.
     */
    private void setupVerifyDialog() {
        verifyImageDialog = new Dialog(this, R.style.popupAdvDialog);
        verifyImageDialog.setContentView(R.layout.verify_image_dialog);
        verifyImageDialog.setCanceledOnTouchOutside(false);
        verifyImageDialog.setCancelable(false);
        ImageView ivClose = verifyImageDialog.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(view -> {
            if (verifyImageDialog != null && verifyImageDialog.isShowing()) {
                verifyImageDialog.dismiss();
                resetVerifyDialog();
            }
        });
        TextView textView = verifyImageDialog.findViewById(R.id.tv_verify_image_retry);
        textView.setOnClickListener(view -> {
            // Stays disabled until verifyImageHandler receives the next image, so repeated taps
            // cannot stack requests.
            textView.setEnabled(false);
            requestVerifyImage();
        });
        EditText editText = verifyImageDialog.findViewById(R.id.et_verify_dlg_code);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Button button = verifyImageDialog.findViewById(R.id.btn_verify_image_confirm);
                // Exactly five characters enables confirm and hides the keyboard; any other
                // length, shorter or longer, disables it.
                if (s.length() == 5) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    }
                    button.setEnabled(true);
                } else {
                    button.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        Button button = verifyImageDialog.findViewById(R.id.btn_verify_image_confirm);
        button.setOnClickListener(view -> {
            // Per the watcher above, this button is enabled only while the field holds five
            // characters.
            submitVerifyImageCode(editText.getText().toString());
        });
    }

    /**
     * Returns false for a null or empty string, for text that Base64 cannot decode, or for bytes
     * that BitmapFactory cannot turn into an image. The bitmap goes into the dialog only on full
     * success.
     */
    private boolean showVerifyImage(String image) {
        if (image == null || image.length() == 0)
            return false;

        byte[] buffer;

        try {
            buffer = Base64.decode(image, Base64.DEFAULT);
        } catch (Exception exception) {
            return false;
        }

        Bitmap bitmap = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
        if (bitmap == null)
            return false;

        ImageView ivImage = verifyImageDialog.findViewById(R.id.iv_verify_image);
        ivImage.setImageBitmap(bitmap);
        return true;
    }

    /**
     * Override method in parent class
     */

    @Override
    public void loadData() {
        // City data is loaded before location is enabled, since matchLocation reads it when a
        // location result arrives; matchLocation also needs districtAdapter, which initView
        // creates.
        cityParseHelper.initData(SignUpBossActivity.this);
        loginRequired = false;
        initLocation();
    }

    /**
     * Does nothing until a certificate file exists. Otherwise it clears certificateChecked, shows
     * a loading dialog and uploads the file, leaving checkCertificateHandler to set the flag
     * again.
     */
    public void checkCertificatePhotoInfoInvoke() {
        if (certificatePhotoFile == null)
            return;

        certificateChecked = false;
        showLoadingDialog(getString(R.string.checking));
        StoreApi.uploadBizLicense(certificatePhotoFile, checkCertificateHandler);
    }

    /**
     * Checks inputs in a fixed order and stops at the first problem with its own toast. The order
     * is shop name, owner name, location and district, phone, address, certificate number,
     * company, certificate check, shop photo, certificate photo, verification code, then the
     * agreement box. Only the referee phone may be empty.
     */
    public void commitSignInformationInvoke() {
        String shopName = viewBinding.activitySignEtShopName.getText().toString();
        if (shopName.isEmpty()) {
            BaseApplication.showToastRes(R.string.store_name_hint);
            return;
        }
        String bossName = viewBinding.activitySignEtBossName.getText().toString();
        if (bossName.isEmpty()) {
            BaseApplication.showToastRes(R.string.boss_name_hint);
            return;
        }
        if (locationProvince.isEmpty() || locationCity.isEmpty() || selectedDistrict.isEmpty()) {
            BaseApplication.showToastRes(R.string.location_error);
            return;
        }
        String phone = viewBinding.activitySignEtShopPhone.getText().toString();
        if (phone.isEmpty()) {
            BaseApplication.showToastRes(R.string.activity_sign_shop_phone_hint);
            return;
        }
        String address = viewBinding.activitySignEtShopAddress.getText().toString();
        if (address.isEmpty()) {
            BaseApplication.showToastRes(R.string.shop_address_hint);
            return;
        }
        String certificate = viewBinding.activitySignEtCertificate.getText().toString();
        if (certificate.isEmpty()) {
            BaseApplication.showToastRes(R.string.shop_certificate_hint);
            return;
        }
        String company = viewBinding.activitySignEtCompany.getText().toString();
        if (company.isEmpty()) {
            BaseApplication.showToastRes(R.string.shop_company_hint);
            return;
        }
        // A chosen certificate photo must also have passed the server check; the file and URI are
        // set together, so a missing photo is rejected by the URI check below instead.
        if (certificatePhotoFile != null && !certificateChecked) {
            String msg = getString(R.string.certificate_photo_error);
            BaseApplication.showToastText(msg);
            return;
        }
        String recPhone = viewBinding.activitySignEtRefereePhone.getText().toString();

        if (shopPhotoUri == null) {
            BaseApplication.showToastRes(R.string.shop_photo_hint);
            return;
        }
        if (certificatePhotoUri == null) {
            BaseApplication.showToastRes(R.string.certificate_photo_hint);
            return;
        }

        String verifyCode = viewBinding.activitySignEtPhoneVerifyCode.getText().toString();
        if (verifyCode.isEmpty()) {
            BaseApplication.showToastRes(R.string.activity_sign_phone_verification_code_hint);
            return;
        }

        // An unchecked agreement box opens NoInputDialog with a transparent dim instead of
        // submitting.
        if (!viewBinding.activitySignCbAgree.isChecked()) {
            NoInputDialog nidlg = new NoInputDialog(this);
            nidlg.show();
            DialogUtils.makeDimTransparent(nidlg);
            return;
        }

        // Blocks a second submit while the request runs; signUpHandler re-enables the button on
        // both outcomes.
        viewBinding.activitySignTvCommit.setClickable(false);
        showLoadingDialog(getString(R.string.upload));

        String infoStr = shopName + " " + bossName + " " + locationProvince
                + " " + locationCity + " " + selectedDistrict
                + " " + address + " " + phone
                + " " + IntentService.clientId;
        // Writes the main fields and the IntentService client id to the debug log as one
        // space-separated line.
        Log.d("shopinformation", infoStr);

        // Sends both photo files. The coordinates may be null if the location callback delivered
        // none, because only the province and city strings are checked.
        StoreApi.applyStore(shopName, bossName, locationProvince, locationCity,
                selectedDistrict, address, locationLatitude, locationLongitude, phone, recPhone, verifyCode,
                IntentService.clientId, certificate, company,
                certificatePhotoFile, shopPhotoFile, signUpHandler);
    }

    @Override
    public void onLocationResult(Double latitude, Double longitude, String province, String city, String street, String address) {
        AppLogger.debug("Location", "SignUpBossActivity get event: " + province + ", " + city + ", " + street + ", " + address + ", Latitude:" + latitude + ", Longitude:" + longitude);

        locationProvince = province;
        locationCity = city;
        locationLatitude = latitude;
        locationLongitude = longitude;
        viewBinding.activitySignTvArea.setText(locationProvince + "  " + locationCity + "  ");
        matchLocation();
    }

    @Override
    public void initView() {
        setupNavBar(getString(R.string.store_info_label), Color.BLACK, Color.WHITE, R.drawable.btn_back_black);
        bindClickListeners();
        setupDistrictSpinner();
        setupVerifyDialog();
        setupAgreementText();
    }

    /**
     * The flag is set before the popup opens, so the crop result in onActivityResult lands in the
     * certificate slot.
     */
    public void showCertificatePhotoMenu() {
        isShopPhotoSelection = false;
        showPhotoPopup();
    }

    /**
     * Opens a focusable popup with camera, gallery and cancel rows. Camera needs CAMERA and
     * WRITE_EXTERNAL_STORAGE and asks with permission request code 0; gallery needs only storage
     * and uses request code 2. onRequestPermissionsResult starts the same picker once permission
     * is granted.
     */
    public void showPhotoPopup() {
        View contentView = getLayoutInflater().inflate(R.layout.pop_head_icon, null);
        // -1 is MATCH_PARENT for width and height, so the popup covers the window.
        photoPopup = new PopupWindow(contentView, -1, -1, true);
        photoPopup.setBackgroundDrawable(new BitmapDrawable());
        // The anchor view only supplies the window; Gravity.CENTER with zero offsets centres the
        // popup.
        photoPopup.showAtLocation((View) findViewById(R.id.activity_boss_sign_shop_photo), Gravity.CENTER, 0, 0);
        photoPopup.setOutsideTouchable(true);
        contentView.findViewById(R.id.tr_second).setVisibility(View.VISIBLE);

        contentView.findViewById(R.id.tr_first).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                List<String> permissionsNeeded = new ArrayList<>();

                int result = ContextCompat.checkSelfPermission(SignUpBossActivity.this, Manifest.permission.CAMERA);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(Manifest.permission.CAMERA);
                }

                result = ContextCompat.checkSelfPermission(SignUpBossActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }

                if (!permissionsNeeded.isEmpty()) {
                    // toArray fills this exactly sized array with only the missing permissions.
                    String[] reqPermissions = new String[permissionsNeeded.size()];
                    ActivityCompat.requestPermissions(SignUpBossActivity.this, permissionsNeeded.toArray(reqPermissions), 0);
                } else {
                    // The popup closes only when the picker actually starts; while permissions are
                    // requested it stays open for the permission callback to close.
                    CameraImageHelper.startImagePicker(1, SignUpBossActivity.this);
                    photoPopup.dismiss();
                }
            }
        });

        contentView.findViewById(R.id.tr_second).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int result = ContextCompat.checkSelfPermission(SignUpBossActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(SignUpBossActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    // Gallery mode 0 starts only with storage permission; otherwise the prompt
                    // result decides in onRequestPermissionsResult.
                    CameraImageHelper.startImagePicker(0, SignUpBossActivity.this);
                    photoPopup.dismiss();
                }
            }
        });

        contentView.findViewById(R.id.tr_fourth).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                photoPopup.dismiss();
            }
        });
    }

    public void showShopPhotoMenu() {
        isShopPhotoSelection = true;
        showPhotoPopup();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 0) {
            // A picture that ImageUriParser reports as corrupted is not cropped; the user sees a
            // toast instead.
            if (ImageUriParser.isPictureCorrupted(getApplicationContext(), data.getData(), 800, 600)) {
                BaseApplication.showToastRes(R.string.error_picture);
                return;
            }
            CameraImageHelper.cropImage(data.getData(), this);
        } else if (requestCode == 1) {
            CameraImageHelper.cropImage(AppContext.photoUri, this);
        } else if (requestCode == 2) {
            // The cropped image is saved first, so that resizeAndSaveImageDefault can read it from
            // AppContext.cropPath into the tapped image view.
            CameraImageHelper.saveCroppedImage(this);
            if (isShopPhotoSelection) {
                if (!CameraImageHelper.resizeAndSaveImageDefault(viewBinding.activitySignShopPhoto, AppContext.cropPath, this)) {
                    BaseApplication.showToastRes(R.string.error_message_decode_image_file_fail);
                    // On failure the previous file and URI stay in place, so an earlier valid
                    // photo is still the one submitted.
                    return;
                }

                // Copies the shared AppContext file and crop URI into this activity's own fields
                // for the chosen slot.
                shopPhotoFile = AppContext.photoFile;
                shopPhotoUri = AppContext.cropUri;
            } else {
                if (!CameraImageHelper.resizeAndSaveImageDefault(viewBinding.activitySignCertificatePhoto, AppContext.cropPath, this)) {
                    BaseApplication.showToastRes(R.string.error_message_decode_image_file_fail);
                    return;
                }
                certificatePhotoFile = AppContext.photoFile;
                certificatePhotoUri = AppContext.cropUri;
                // A new certificate image is checked at once, which clears certificateChecked
                // until the server answers.
                checkCertificatePhotoInfoInvoke();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Routes clicks from the four views registered in bindClickListeners.
        int id = v.getId();
        if (id == R.id.activity_boss_sign_tv_commit) {
            commitSignInformationInvoke();
        } else if (id == R.id.activity_boss_sign_shop_photo) {
            showShopPhotoMenu();
        } else if (id == R.id.activity_boss_sign_certificate_photo) {
            showCertificatePhotoMenu();
        } else if (id == R.id.activity_boss_sign_tv_send_verify_code) {
            sendVerificationCode();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CameraImageHelper.startImagePicker(1, SignUpBossActivity.this);
                    photoPopup.dismiss();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
                    builder.setTitle(R.string.permission_dialog_title);
                    builder.setMessage(R.string.location_permission_dialog_message);
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.permission_dialog_positive_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppContext.getInstance().openAppSettings(SignUpBossActivity.this);
                        }
                    });
                    builder.show();
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CameraImageHelper.startImagePicker(0, SignUpBossActivity.this);
                    photoPopup.dismiss();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialog);
                    builder.setTitle(R.string.permission_dialog_title);
                    builder.setMessage(R.string.location_permission_dialog_message);
                    builder.setCancelable(false);
                    builder.setPositiveButton(R.string.permission_dialog_positive_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppContext.getInstance().openAppSettings(SignUpBossActivity.this);
                        }
                    });
                    builder.show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        // Cancels any toast still on screen once the activity is no longer visible.
        super.onStop();
        BaseApplication.cancelCurrentToast();
    }

    @Override
    public BossSignBinding getBinding() {
        return BossSignBinding.inflate(getLayoutInflater());
    }

    public void openUserProtocol() {
        Intent userProtocolIntent = new Intent(this, WebActivity.class);
        userProtocolIntent.putExtra("url", "https://store-portal.example/frontend/sub/protocol/");
        startActivity(userProtocolIntent);
    }

    /**
     * Requests a captcha image for the trimmed phone number as it reads now; the reply goes to
     * verifyImageHandler.
     */
    public void requestVerifyImage() {
        StoreApi.applyGraphic(viewBinding.activitySignEtShopPhone.getText().toString().trim(), verifyImageHandler);
    }

    /**
     * Entry point from the send-code view. An empty trimmed number, or one that is not a phone
     * number, stops with a toast; otherwise the captcha dialog opens, and the code itself is
     * requested only after the captcha is answered.
     */
    public void sendVerificationCode() {
        String accountNumber = viewBinding.activitySignEtShopPhone.getText().toString().trim();
        if (accountNumber.isEmpty()) {
            BaseApplication.showToastText(getString(R.string.activity_login_account));
            return;
        }
        if (!StringUtils.isPhoneNumber(accountNumber)) {
            BaseApplication.showToastText(getString(R.string.activity_login_illegal_phonenum));
            return;
        }
        showVerifyDialog();
    }
}
