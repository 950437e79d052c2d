/*
 * Lets the user edit a store's details, starting from a StoreDetailInfo passed in the launching
 * Intent, and send only the changed fields to StoreApi. loadData fills the form, then matches the
 * stored province and city against CityParseHelper's region data to fill the district spinner. If
 * that match yields no districts, a later location result retries it with the located address.
 * Photos go from a popup through permission checks, a picker or camera, and a crop. A new
 * certificate photo is then uploaded for recognition, and saving is blocked until that succeeds.
 * Phone verification runs through a dialog that holds a graphic code, and a countdown starts once
 * the code is accepted.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.ImageUriParser;
import com.teltario.jbp.bean.StoreDetailInfo;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.util.CameraImageHelper;
import com.teltario.jbp.util.AppLogger;
import com.teltario.jbp.util.StringUtils;
import com.teltario.jbp.util.VerifyCodeTimer;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityParseHelper;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import api.StoreApi;
import app.core.LocationListener;
import app.databinding.ActivityStoreEditBinding;

public class StoreEditActivity extends BaseActivity<ActivityStoreEditBinding>
        implements LocationListener {

    /**
     * Holds the values the form started with; saveStoreInfoInvoke compares each field against it
     * to decide what counts as changed.
     */
    private StoreDetailInfo storeInfo;
    /**
     * Created once in createVerifyDialog; the handlers and resetVerifyDialog look up its child
     * views, so it must exist before any verification request is made.
     */
    private Dialog verifyDialog;
    /**
     * Backed by districtNames, so selectMatchingAddress rebuilds that list in place and then calls
     * notifyDataSetChanged instead of creating a new adapter.
     */
    ArrayAdapter<String> districtAdapter;
    /**
     * Kept as a field so onRequestPermissionsResult can dismiss the popup after a permission is
     * granted.
     */
    private PopupWindow photoPopup;

    /**
     * A non-null store or certificate file means the user picked a new photo, which is then
     * uploaded and counts as a change on save.
     */
    File storeImageFile = null;
    Uri storeImageUri = null;
    File certificateImageFile = null;
    Uri certificateImageUri = null;

    /**
     * Province, city and district start from storeInfo and may be replaced by onLocationResult;
     * selectedDistrict stays empty until the spinner reports a selection.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    private String selectedDistrict = "";
    /**
     * Records which photo the popup was opened for, so the crop result in onActivityResult goes to
     * the store view or the certificate view.
     */
    private boolean isStorePhoto = true;

    /**
     * Reset to false whenever a new certificate photo is uploaded, and set to true only when
     * recognition returns both a registration number and a company name.
     */
    private boolean certificateVerified = false;

    /**
     * Holds the region data after initData; setProvinceBean and setCityBean record the current
     * match, which the district lookup reads afterwards.
     */
    private CityParseHelper cityParseHelper = new CityParseHelper();
    /**
     * An empty list means no district list was loaded yet; onLocationResult uses this to decide
     * whether to take the located address.
     */
    private List<String> districtNames = new ArrayList<>();

    @Override
    public ActivityStoreEditBinding getBinding() {
        return ActivityStoreEditBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setupNoop() {
        //noop
    }

    /**
     * Handles the graphic-code response. The "status" field is itself a JSON array string whose
     * first entry carries "code" and "msg". A code of 0 means "content" holds an "image" field,
     * which is decoded into the dialog. Any parse failure, including a missing code (which throws
     * when unboxed), ends in the catch and shows a prefixed toast.
     */
    private final TextHttpResponseHandler verifyImageHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            responseString = stripBom(responseString);
            JSONArray jsArr;
            try {
                JSONObject resultObject = JSON.parseObject(responseString);
                String status = resultObject.getString("status");
                jsArr = JSON.parseArray(status);
                // An empty status array is turned into an exception so it reaches the same toast
                // path as a malformed response.
                if (jsArr.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject statusObject = jsArr.getJSONObject(0);
                Integer statusCode2 = statusObject.getInteger("code");
                if (statusCode2 != 0) {
                    BaseApplication.showToastText(statusObject.getString("msg"));
                } else {
                    String content = resultObject.getString("content");
                    JSONObject contentObject = JSON.parseObject(content);
                    String verifyImage = contentObject.getString("image");
                    TextView retryButton = verifyDialog.findViewById(R.id.tv_verify_image_retry);
                    // Retry is turned back on only after an image response arrives; the retry
                    // click disables it, so only one image request is started per click until this
                    // point.
                    retryButton.setEnabled(true);
                    // If the image fails to decode, the raw string is sent to StoreApi.reportError
                    // and the dialog stays open with no image.
                    if (!showVerifyImage(verifyImage)) {
                        String errorMessage = "StoreEditActivity: parse verify code image Error, and image is: " + verifyImage;
                        StoreApi.reportError(getString(R.string.error_report_type_decode_verify_data_fail), errorMessage, apiCallback);
                    }
                }
            } catch (Exception ex) {
                String errorMessage = "0x077," + ex.getMessage();
                BaseApplication.showToastText(errorMessage);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("StoreEditActivity => getVerifyImageHandler",
                    statusCode, throwable);
        }
    };

    /**
     * Handles the check of phone number plus graphic code. A non-zero code keeps the dialog open
     * and fetches a fresh image. Code 0 starts a VerifyCodeTimer on the send button with the given
     * duration and interval, and closes the dialog.
     */
    private final TextHttpResponseHandler verificationCodeHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            responseString = stripBom(responseString);
            JSONArray jsArr;
            try {
                JSONObject resultObject = JSON.parseObject(responseString);
                String status = resultObject.getString("status");
                jsArr = JSON.parseArray(status);
                if (jsArr.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject statusObject = jsArr.getJSONObject(0);
                Integer statusCode2 = statusObject.getInteger("code");
                // Resets before branching, so after a rejected code the user gets an empty input
                // and a new image, not the old ones.
                resetVerifyDialog();
                if (statusCode2 != 0) {
                    BaseApplication.showToastText(statusObject.getString("msg"));
                    requestVerifyImage();
                } else {
                    new VerifyCodeTimer(viewBinding.tvSendVerifyCode, 60000L, 1000L, StoreEditActivity.this, viewBinding.etStoreBossPhone).start();
                    verifyDialog.dismiss();
                }
            } catch (Exception ex) {
                String errorMessage = "0x042," + ex.getMessage();
                BaseApplication.showToastText(errorMessage);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("StoreEditActivity => getVerificationCodeHandler",
                    statusCode, throwable);
        }
    };

    /**
     * The activity is the listener for all four views; onClick routes each by view id.
     */
    private void bindClickListeners() {
        viewBinding.tvSendVerifyCode.setOnClickListener(this);
        viewBinding.tvStoreEditCommit.setOnClickListener(this);
        viewBinding.sdvStorePhoto.setOnClickListener(this);
        viewBinding.sdvCertificatePhoto.setOnClickListener(this);
    }

    /**
     * locationEnabled and setLocationCallback come from BaseActivity; located results arrive in
     * onLocationResult.
     */
    private void initLocation() {
        this.locationEnabled = true;
        this.setLocationCallback(this);
    }

    /**
     * Shows the dialog and requests an image only when the dialog exists and is not already
     * showing, so repeated taps do not start duplicate image requests.
     */
    private void showVerifyDialog() {
        if (verifyDialog != null && !verifyDialog.isShowing()) {
            verifyDialog.show();
            requestVerifyImage();
        }
    }

    /**
     * The area text uses the province and city fields, so loadData must set them before this runs.
     */
    private void fillStoreInfo() {
        viewBinding.etStoreName.setText(storeInfo.getName());
        viewBinding.tvStoreArea.setText(
                String.format(getString(R.string.activity_store_edit_area_format), province, city));
        viewBinding.etStoreAddress.setText(storeInfo.getAddress());
        viewBinding.etStoreCertificate.setText(storeInfo.getCertificates());
        viewBinding.etStoreCompany.setText(storeInfo.getCertificatescompany());
        viewBinding.etStoreBossName.setText(storeInfo.getUsername());
        viewBinding.etStoreBossPhone.setText(storeInfo.getPhone());
        viewBinding.sdvStorePhoto.setImageURI(storeInfo.getStoreimg());
        viewBinding.sdvCertificatePhoto.setImageURI(storeInfo.getCertificatesimg());
    }

    /**
     * Returns result code 0 with the store id under "storeId", then closes through the base class.
     */
    private void openStoreManagement() {
        Intent intent = new Intent(this, StoreManagementActivity.class);

        StoreEditActivity.this.setResult(0, intent);
        intent.putExtra("storeId", storeInfo.getStoreid());
        super.closeActivity();
    }

    /**
     * Clears the code image and input and disables retry; retry is enabled again only by the next
     * successful image response.
     */
    private void resetVerifyDialog() {
        ImageView verfifyImage = verifyDialog.findViewById(R.id.iv_verify_image);
        verfifyImage.setImageResource(0);
        EditText verifyCode = verifyDialog.findViewById(R.id.et_verify_dlg_code);
        verifyCode.setText("");
        TextView retryButton = verifyDialog.findViewById(R.id.tv_verify_image_retry);
        retryButton.setEnabled(false);

    }

    /**
     * Walks the provinces with StringUtils.matchProvince. For each matching province it walks that
     * province's cities with matchCity and stops both loops at the first city that matches. A
     * province that matches without a matching city does not stop the search, and later provinces
     * are still tried.
     */
    private void selectMatchingAddress() {
        boolean found = false;
        boolean provinceMatch = false;
        for (ProvinceBean pb : cityParseHelper.getProvinceBeenArray()) {
            String provinceName = pb.getName();
            provinceMatch = StringUtils.matchProvince(province, provinceName);
            if (provinceMatch) {
                cityParseHelper.setProvinceBean(pb);
                List<CityBean> cityList = cityParseHelper.getPro_CityMap().get(cityParseHelper.getProvinceBean().getName());
                for (CityBean cb : cityList) {
                    String cityName = cb.getName();
                    found = StringUtils.matchCity(province, city, provinceName, cityName);
                    if (found) {
                        cityParseHelper.setCityBean(cb);
                        break;
                    }
                }
            }
            if (found) break;
        }
        // With no match the mismatch is reported and districtNames is left as it was, which lets
        // onLocationResult try again with the located address.
        if (!found) {
            String errorMessage = "StoreEditActivity: address match Error, api province: " + province + ", api city: " + city;
            StoreApi.reportError(getString(R.string.error_report_type_location_city_not_match), errorMessage, apiCallback);
        } else {
            // District lists are keyed by province name followed directly by city name.
            List<DistrictBean> districtList = cityParseHelper.getCity_DisMap().get(cityParseHelper.getProvinceBean().getName() + cityParseHelper.getCityBean().getName());
            if (districtList.size() > 0) {
                districtNames.clear();
                int pos = 0;
                // pos ends at the last district whose name equals, contains, or is contained in
                // the stored district, because the loop never breaks. For example, with district
                // "Xihu" and districts "Gongshu" and "Xihu District", pos becomes 1. An empty
                // district matches every name, so pos becomes the last index.
                for (int i = 0; i < districtList.size(); i++) {
                    DistrictBean db = districtList.get(i);
                    String dbName = db.getName();
                    districtNames.add(dbName);
                    if (dbName.equals(district) || dbName.contains(district) || district.contains(dbName)) {
                        pos = i;
                    }
                }
                // Requires districtAdapter to exist already, so setupDistrictSpinner must run
                // before this method.
                viewBinding.spinnerDistrict.setSelection(pos);
                districtAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds a full-screen, focusable popup with three actions: camera, gallery and cancel. The
     * camera action needs CAMERA and WRITE_EXTERNAL_STORAGE, and the gallery action needs
     * WRITE_EXTERNAL_STORAGE. While permissions are requested the popup stays open, and
     * onRequestPermissionsResult dismisses it once the picker starts.
     */
    private void showPhotoPopup() {
        LayoutInflater inflater = getLayoutInflater();
        View menu = inflater.inflate(R.layout.pop_head_icon, null);
        photoPopup = new PopupWindow(menu, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        photoPopup.setBackgroundDrawable(new BitmapDrawable());
        photoPopup.showAtLocation((View) findViewById(R.id.sdv_store_photo), Gravity.CENTER, 0, 0);
        photoPopup.setOutsideTouchable(true);
        menu.findViewById(R.id.tr_second).setVisibility(View.VISIBLE);
        menu.findViewById(R.id.tr_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int permissionCheck = PackageManager.PERMISSION_GRANTED;
                boolean needRequest = false;
                // Collects only the permissions not yet granted; a single request with code 0 asks
                // for all of them at once.
                List<String> permissions = new ArrayList<String>();
                permissionCheck = ContextCompat.checkSelfPermission(
                        StoreEditActivity.this, Manifest.permission.CAMERA);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    needRequest = true;
                    permissions.add(Manifest.permission.CAMERA);
                }
                permissionCheck = ContextCompat.checkSelfPermission(
                        StoreEditActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    needRequest = true;
                    permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (needRequest) {
                    String[] permissionArr = permissions.toArray(new String[permissions.size()]);
                    ActivityCompat.requestPermissions(
                            StoreEditActivity.this, permissionArr, 0);
                } else {
                    // Picker mode 1 matches request code 1 in onActivityResult, which crops
                    // AppContext.photoUri.
                    CameraImageHelper.startImagePicker(1, StoreEditActivity.this);
                    photoPopup.dismiss();
                }
            }
        });

        menu.findViewById(R.id.tr_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int permissionCheck = PackageManager.PERMISSION_GRANTED;
                permissionCheck = ContextCompat.checkSelfPermission(
                        StoreEditActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                    // Permission request code 2 is handled in onRequestPermissionsResult; it is
                    // separate from activity result code 2, which is the crop result.
                    ActivityCompat.requestPermissions(
                            StoreEditActivity.this,
                            new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
                } else {
                    // Picker mode 0 matches request code 0 in onActivityResult, which checks the
                    // returned Uri before cropping it.
                    CameraImageHelper.startImagePicker(0, StoreEditActivity.this);
                    photoPopup.dismiss();
                }

            }
        });

        menu.findViewById(R.id.tr_fourth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                photoPopup.dismiss();
            }
        });
    }

    /**
     * Returns false for a null or empty string, for text that Base64.decode rejects, and for bytes
     * that BitmapFactory cannot decode. It returns true only after the bitmap is placed in the
     * dialog.
     */
    private boolean showVerifyImage(String imageString) {
        if (imageString != null && imageString.length() != 0) {
            byte[] imageData;
            try {
                imageData = Base64.decode(imageString, Base64.DEFAULT);
            } catch (Exception ex) {
                return false;
            }
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.length);
            if (bitmap != null) {
                ImageView verfifyImage = verifyDialog.findViewById(R.id.iv_verify_image);
                verfifyImage.setImageBitmap(bitmap);
                return true;
            }
        }
        return false;
    }

    /**
     * Selecting an item copies its name into selectedDistrict, and saveStoreInfoInvoke compares
     * that name with the original district.
     */
    private void setupDistrictSpinner() {
        districtAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, districtNames);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        viewBinding.spinnerDistrict.setAdapter(districtAdapter);
        viewBinding.spinnerDistrict.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> districtAdapter, View view, int position, long id) {
                // Reads from districtNames by position, so the list and the adapter must stay in
                // step, which notifyDataSetChanged ensures after each rebuild.
                selectedDistrict = districtNames.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapter) {
                //noop
            }
        });
    }

    /**
     * The dialog cannot be cancelled by the back key or by touching outside, so the close icon is
     * the only way to dismiss it by hand, and that path also resets it. Confirm is enabled by text
     * length and sends the typed code through submitVerifyCode.
     */
    private void createVerifyDialog() {
        verifyDialog = new Dialog(this, R.style.popupAdvDialog);
        verifyDialog.setContentView(R.layout.verify_image_dialog);
        verifyDialog.setCanceledOnTouchOutside(false);
        verifyDialog.setCancelable(false);
        verifyDialog.findViewById(R.id.iv_close).setOnClickListener(v -> {
            if (verifyDialog != null && verifyDialog.isShowing()) {
                verifyDialog.dismiss();
                resetVerifyDialog();
            }
        });
        TextView retryButton = verifyDialog.findViewById(R.id.tv_verify_image_retry);
        // Retry disables itself right away, and the next image response enables it again.
        retryButton.setOnClickListener(v -> {
            retryButton.setEnabled(false);
            requestVerifyImage();
        });
        EditText verifyCode = verifyDialog.findViewById(R.id.et_verify_dlg_code);
        verifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                //noop
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Confirm is enabled again or disabled on every edit, so deleting a character
                // after reaching full length disables it again.
                Button confirmButton = verifyDialog.findViewById(R.id.btn_verify_image_confirm);
                // the image code has five characters; hide the keyboard once it is complete
                if (s.length() == 5) {
                    InputMethodManager imm =
                            (InputMethodManager) StoreEditActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(
                                verifyCode.getWindowToken(), 0);
                    }
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //noop
            }
        });

        Button confirm = verifyDialog.findViewById(R.id.btn_verify_image_confirm);
        confirm.setOnClickListener(v -> {
            submitVerifyCode(verifyCode.getText().toString());
        });
    }

    /**
     * Sends the trimmed phone with the graphic code; verificationCodeHandler decides whether the
     * dialog closes and the countdown starts.
     */
    private void submitVerifyCode(String verifyCode) {
        String phone = viewBinding.etStoreBossPhone.getText().toString().trim();
        StoreApi.applyCheckNum(phone, verifyCode, verificationCodeHandler);
    }

    /**
     * Sets up listeners, the district spinner and the verification dialog; the adapter and dialog
     * built here are used later by selectMatchingAddress and the request handlers.
     */
    @Override
    public void initView() {
        setTitle2(getString(R.string.activity_store_edit_title));
        bindClickListeners();
        setupNoop();
        setupDistrictSpinner();
        createVerifyDialog();
    }

    /**
     * Handles the save response. The loading dialog is closed first on both the success and
     * failure paths. A non-zero code goes to ActivityErrorHandler.showError with this method's
     * name, and code 0 shows a success toast and returns to store management.
     */
    private final TextHttpResponseHandler editStoreInfoHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            StoreEditActivity.this.dismissLoadingDialog();
            responseString = stripBom(responseString);
            JSONArray jsArr;
            try {
                JSONObject resultObject = JSON.parseObject(responseString);
                String status = resultObject.getString("status");
                jsArr = JSON.parseArray(status);
                if (jsArr.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject statusObject = jsArr.getJSONObject(0);
                Integer statusCode2 = statusObject.getInteger("code");
                if (statusCode2 != 0) {
                    String statusMessage = statusObject.getString("msg");
                    // The assignment inside the argument stores this activity in
                    // ActivityErrorHandler's static field before showError runs.
                    ActivityErrorHandler.showError(ActivityErrorHandler.storeEditActivity = StoreEditActivity.this, statusCode2,
                            statusMessage, "StoreEditActivity", "saveStoreInfoInvoke");
                } else {
                    BaseApplication.showToastRes(R.string.activity_store_edit_commit_success);
                    openStoreManagement();
                }
            } catch (Exception ex) {
                String errorMessage = "0x03D," + ex.getMessage();
                BaseApplication.showToastText(errorMessage);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            StoreEditActivity.this.dismissLoadingDialog();
            ActivityErrorHandler.handleRequestFailure("StoreEditActivity => editStoreInfoHandler",
                    statusCode, throwable);
        }
    };

    /**
     * Requires a StoreDetailInfo under "editStoreInfo" in the launching Intent. The address fields
     * are copied before fillStoreInfo, because its area text reads them. Region data is loaded
     * before the match that depends on it, and location starts last so it can replace a failed
     * match.
     */
    @Override
    public void loadData() {
        storeInfo = (StoreDetailInfo) getIntent().getSerializableExtra("editStoreInfo");
        province = storeInfo.getProvince();
        city = storeInfo.getCity();
        district = storeInfo.getDistrict();
        fillStoreInfo();
        cityParseHelper.initData(this);
        selectMatchingAddress();
        initLocation();
    }

    /**
     * Checks the inputs in order: phone present, phone format valid, a new certificate photo
     * verified, and an SMS code entered. The first failure shows a toast and stops, so a code is
     * required even when nothing has changed. Each text field then becomes null when unchanged,
     * and null fields are treated as "no change".
     */
    public void saveStoreInfoInvoke() {
        String bossPhoneNum = viewBinding.etStoreBossPhone.getText().toString();
        if (bossPhoneNum.isEmpty()) {
            BaseApplication.showToastText(getString(R.string.activity_login_account));
            return;
        }
        if (!StringUtils.isPhoneNumber(bossPhoneNum)) {
            BaseApplication.showToastText(getString(R.string.activity_login_illegal_phonenum));
            return;
        }
        if (certificateImageFile != null && !certificateVerified) {
            BaseApplication.showToastText(getString(R.string.activity_store_edit_certificate_photo_error));
            return;
        }
        String verifyCode = viewBinding.etStoreBossPhoneVerify.getText().toString();
        if (verifyCode.isEmpty()) {
            BaseApplication.showToastRes(R.string.activity_sign_phone_verification_code_hint);
            return;
        }
        // Area is null when nothing was selected or the selection equals the original district,
        // for example "Xihu" selected over an original "Xihu"; otherwise it is the new name.
        String area = selectedDistrict.isEmpty() ? null : selectedDistrict.equals(storeInfo.getDistrict()) ? null : selectedDistrict;
        // Address is null when it equals the original, or when the original was null and the field
        // is empty; any other value is sent, including an empty string that replaces a non-null
        // original.
        String address = viewBinding.etStoreAddress.getText().toString().equals(storeInfo.getAddress()) ? null :
                (storeInfo.getAddress() == null && viewBinding.etStoreAddress.getText().toString().isEmpty()) ? null : viewBinding.etStoreAddress.getText().toString();
        // Certificate and company also become null when left empty, so these two fields cannot be
        // cleared through this form.
        String certificate = viewBinding.etStoreCertificate.getText().toString().equals(storeInfo.getCertificates()) ? null :
                viewBinding.etStoreCertificate.getText().toString().isEmpty() ? null : viewBinding.etStoreCertificate.getText().toString();
        String company = viewBinding.etStoreCompany.getText().toString().equals(storeInfo.getCertificatescompany()) ? null :
                viewBinding.etStoreCompany.getText().toString().isEmpty() ? null : viewBinding.etStoreCompany.getText().toString();
        String bossName = viewBinding.etStoreBossName.getText().toString().equals(storeInfo.getUsername()) ? null :
                (storeInfo.getUsername() == null && viewBinding.etStoreBossName.getText().toString().isEmpty()) ? null : viewBinding.etStoreBossName.getText().toString();
        boolean bossPhoneNumEqual = viewBinding.etStoreBossPhone.getText().toString().equals(storeInfo.getPhone());

        // When no field changed, the phone is the same and no new photo was chosen, the request is
        // skipped and the screen returns as if the save had succeeded.
        if (company == null && area == null && address == null &&
                certificate == null && bossName == null && bossPhoneNumEqual &&
                storeImageFile == null && certificateImageFile == null) {
            openStoreManagement();
        } else {
            showSavingDialog();
            StoreApi.editStoreDetail(storeInfo.getStoreid(), company, area, address,
                    certificate, bossName, bossPhoneNum, verifyCode, storeImageFile,
                    certificateImageFile, editStoreInfoHandler);
        }
    }

    /**
     * Requests a new graphic code for the trimmed phone number; verifyImageHandler shows it.
     */
    public void requestVerifyImage() {
        StoreApi.applyGraphic(viewBinding.etStoreBossPhone.getText().toString().trim(), verifyImageHandler);
    }

    /**
     * Checks the phone number the same way as saving before opening the dialog, which in turn
     * requests the first image.
     */
    public void sendVerifyCode() {
        String phone = viewBinding.etStoreBossPhone.getText().toString().trim();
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

    /**
     * Takes the located address only while districtNames is empty, so a successful match from the
     * stored address is never overwritten. The parameters shadow the fields, which is why the
     * fields are written through this.
     */
    @Override
    public void onLocationResult(Double locateLatitude, Double locateLongitude, String province, String city, String district, String addrStr) {
        if (districtNames.size() == 0) {
            this.province = province;
            this.city = city;
            this.district = district;
            viewBinding.tvStoreArea.setText(
                    String.format(getString(R.string.activity_store_edit_area_format), this.province, this.city));
            selectMatchingAddress();
        }
    }

    /**
     * Results other than RESULT_OK are ignored. Request 0 is a gallery pick, checked with
     * ImageUriParser using 800 and 600 before cropping. Request 1 crops the camera photo at
     * AppContext.photoUri. Request 2 is the crop result, which is saved, resized into the target
     * view, and recorded as that view's file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                Uri uri = data.getData();
                boolean fileCorrupted = ImageUriParser.isPictureCorrupted(
                        this.getApplicationContext(), uri, 800, 600);
                if (fileCorrupted) {
                    BaseApplication.showToastRes(R.string.error_picture);
                } else {
                    CameraImageHelper.cropImage(data.getData(), this);
                }
            } else if (requestCode == 1) {
                CameraImageHelper.cropImage(AppContext.photoUri, this);
            } else if (requestCode == 2) {
                CameraImageHelper.saveCroppedImage(this);
                if (isStorePhoto) {
                    boolean resizeOk = CameraImageHelper.resizeAndSaveImageDefault(
                            viewBinding.sdvStorePhoto, AppContext.cropPath, this);
                    // If resizing fails, the earlier file for that target is kept and nothing new
                    // is recorded.
                    if (!resizeOk) {
                        BaseApplication.showToastRes(R.string.error_message_decode_image_file_fail);
                        return;
                    }
                    // AppContext.photoFile is shared between both targets, so the reference is
                    // captured here, while isStorePhoto still names the right one.
                    storeImageFile = AppContext.photoFile;
                } else {
                    boolean resizeOk = CameraImageHelper.resizeAndSaveImageDefault(
                            viewBinding.sdvCertificatePhoto, AppContext.cropPath, this);
                    if (!resizeOk) {
                        BaseApplication.showToastRes(R.string.error_message_decode_image_file_fail);
                        return;
                    }
                    certificateImageFile = AppContext.photoFile;
                    // Every new certificate photo is sent for recognition at once, which resets
                    // certificateVerified until the response arrives.
                    checkCertificatePhotoInfoInvoke();
                }
            }

        }
    }

    /**
     * Handles certificate recognition. It marks the certificate as verified and fills the
     * certificate and company fields only when both "regnum" and "enterprisename" are present and
     * non-empty. Otherwise certificateVerified stays false and saving stays blocked.
     */
    private final TextHttpResponseHandler checkCertificateHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            StoreEditActivity.this.dismissLoadingDialog();
            responseString = stripBom(responseString);
            JSONArray jsArr;
            try {
                JSONObject resultObject = JSON.parseObject(responseString);
                String status = resultObject.getString("status");
                jsArr = JSON.parseArray(status);
                if (jsArr.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject statusObject = jsArr.getJSONObject(0);
                Integer statusCode2 = statusObject.getInteger("code");
                if (statusCode2 != 0) {
                    String statusMessage = statusObject.getString("msg");
                    ActivityErrorHandler.showError(ActivityErrorHandler.storeEditActivity = StoreEditActivity.this, statusCode2,
                            statusMessage, "StoreEditActivity", "checkCertificatePhotoInfoInvoke");
                } else {
                    String content = resultObject.getString("content");
                    JSONObject contentObject = JSON.parseObject(content);
                    String regnum = contentObject.getString("regnum");
                    String company = contentObject.getString("enterprisename");
                    if (regnum != null && !regnum.isEmpty() && company != null && !company.isEmpty()) {
                        certificateVerified = true;
                        viewBinding.etStoreCertificate.setText(regnum);
                        viewBinding.etStoreCompany.setText(company);
                    } else {
                        BaseApplication.showToastRes(R.string.activity_store_edit_certificate_photo_error);
                    }
                }
            } catch (Exception ex) {
                String errorMessage = "0x05b," + ex.getMessage();
                BaseApplication.showToastText(errorMessage);
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Logs the failure details before closing the loading dialog and passing the failure
            // to the shared handler.
            AppLogger.debug("checkCertificatePhoto", "statusCode: " + statusCode
                    + " Header " + headers
                    + " responseString: " + responseString);
            StoreEditActivity.this.dismissLoadingDialog();
            ActivityErrorHandler.handleRequestFailure("StoreEditActivity => checkCertificatePhotoInfoHandler",
                    statusCode, throwable);
        }
    };

    /**
     * Does nothing without a certificate file; otherwise it clears the verified flag so an earlier
     * result cannot cover the new photo, and shows a loading dialog that both handler paths close.
     */
    public void checkCertificatePhotoInfoInvoke() {
        if (certificateImageFile != null) {
            certificateVerified = false;
            showLoadingDialog(getString(R.string.checking));
            StoreApi.uploadBizLicense(certificateImageFile, checkCertificateHandler);
        }
    }

    /**
     * The flag is set before the popup opens, because onActivityResult reads it when the crop
     * returns.
     */
    public void showStorePhotoPopup() {
        isStorePhoto = true;
        showPhotoPopup();
    }

    public void showCertificatePhotoPopup() {
        isStorePhoto = false;
        showPhotoPopup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Routes clicks from the four views bound in bindClickListeners; other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        final int clickId = v.getId();
        if (clickId == R.id.tv_send_verify_code) {
            sendVerifyCode();
        } else if (clickId == R.id.tv_store_edit_commit) {
            saveStoreInfoInvoke();
        } else if (clickId == R.id.sdv_store_photo) {
            showStorePhotoPopup();
        } else if (clickId == R.id.sdv_certificate_photo) {
            showCertificatePhotoPopup();
        }
    }

    /**
     * Code 0 comes from the camera action and code 2 from the gallery action, and each decides on
     * the first result entry. On grant the matching picker starts and the popup closes. On denial
     * a non-cancelable dialog offers to open the app settings. Other codes go to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 0) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CameraImageHelper.startImagePicker(1, this);
                photoPopup.dismiss();
            } else {
                final AlertDialog.Builder builderPermission = new AlertDialog.Builder(this, R.style.AlertDialog);
                builderPermission.setTitle(R.string.permission_dialog_title)
                        .setMessage(R.string.camera_permission_dialog_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.permission_dialog_positive_button, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        AppContext.getInstance2().openAppSettings(StoreEditActivity.this);
                                    }
                                }
                        )
                        .show();
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                CameraImageHelper.startImagePicker(0, this);
                photoPopup.dismiss();
            } else {
                final AlertDialog.Builder builderPermission = new AlertDialog.Builder(this, R.style.AlertDialog);
                builderPermission.setTitle(R.string.permission_dialog_title)
                        .setMessage(R.string.location_permission_dialog_message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.permission_dialog_positive_button, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        AppContext.getInstance2().openAppSettings(StoreEditActivity.this);
                                    }
                                }
                        )
                        .show();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}
