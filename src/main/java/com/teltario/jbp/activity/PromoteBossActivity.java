/*
 * Collects what is needed to upgrade a personal store: shop and owner names, address, licence
 * number, company, a shop photo and a licence photo, with province, city and district taken from a
 * location callback. loadData loads the region tables and then asks for location; onLocationResult
 * stores the place and calls matchLocation to fill the district spinner. Each photo goes through a
 * popup, a camera or gallery picker, a crop step and onActivityResult. A licence photo is uploaded
 * at once, and certificateHandler fills in the licence number and company. Submitting checks each
 * field in turn, sends everything through StoreApi.upgradePersonalStore, and on success
 * commitHandler swaps the input area for a read-only summary.
 */
package com.teltario.jbp.activity;

import androidx.annotation.NonNull;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;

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
import com.teltario.jbp.util.AppLogger;
import com.teltario.jbp.util.CameraImageHelper;
import com.teltario.jbp.util.StringUtils;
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
import app.databinding.PromoteBossBinding;

public class PromoteBossActivity extends BaseActivity<PromoteBossBinding> implements LocationListener {
    /**
     * Static, so one list is shared by every instance of this screen. The spinner adapter is built
     * on this same list object, so adding names here and calling notifyDataSetChanged is what
     * updates the spinner.
     */
    private static List<String> districtNames = new ArrayList<String>();
    private PopupWindow photoPopup;
    private ArrayAdapter<String> districtAdapter;
    /**
     * Set only by the spinner's selection listener. It stays empty until a district is selected,
     * and the submit check rejects an empty value.
     */
    private String selectedDistrict = ""; //选中的区县
    private String province = "";
    private String city = "";
    /**
     * The district name reported by the location callback. matchLocation compares it with each
     * district name to pick the spinner's starting position.
     */
    private String locatedDistrict = ""; //区县
    /**
     * Boxed values that stay null until the first location result. They are passed unchanged to
     * the upgrade request and to the mismatch error report.
     */
    private Double latitude;
    private Double longitude;
    /**
     * The File objects are what get uploaded, while the Uri objects are what showSummary decodes
     * for display. Both are set together after a successful crop.
     */
    private File shopPhotoFile = null;
    private Uri shopPhotoUri = null;
    private File certificatePhotoFile = null;
    private Uri certificatePhotoUri = null;
    /**
     * Tells onActivityResult which slot a cropped image fills. pickShopPhoto and
     * pickCertificatePhoto set it before opening the photo popup.
     */
    private boolean isShopPhoto = true;
    /**
     * Reset to false whenever a licence photo upload starts. It becomes true only when the server
     * returns a non-empty registration number and enterprise name. Submitting is refused while a
     * licence file exists and this is still false.
     */
    private boolean certificateVerified = false;
    private CityParseHelper cityParser = new CityParseHelper();
    private String phoneNum = "";

    @Override
    public PromoteBossBinding getBinding() {
        return PromoteBossBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        // Click listeners must be attached before the spinner is set up, and both must be in place
        // before any location result can arrive.
        setupNavBar(getString(R.string.store_info_label), Color.BLACK, Color.WHITE, R.drawable.btn_back_black);
        initClickListeners();
        initDistrictSpinner();
    }

    private void initLocation() {
        locationEnabled = true;
        setLocationCallback(this);
    }

    private void matchLocation() {
        // Runs only while the list is empty. The list is static and is emptied when a screen
        // builds its spinner, so each instance matches the districts of its own location once.
        if (districtNames.size() == 0) {
            List<ProvinceBean> locationProvinceBeenArray = cityParser.getProvinceBeenArray();
            for (ProvinceBean provinceBean : locationProvinceBeenArray) {
                String ps = provinceBean.getName();
                if (StringUtils.matchProvince(province, ps)) {
                    cityParser.setProvinceBean(provinceBean);
                    // The province-to-cities map is keyed by the province name alone.
                    List<CityBean> cityBeans = cityParser.getPro_CityMap().get(cityParser.getProvinceBean().getName());
                    for (CityBean cityBean : cityBeans) {
                        String cs = cityBean.getName();
                        // The province and city names from the location are both passed in, so the
                        // match can take both levels into account.
                        if (StringUtils.matchCity(province, city, ps, cs)) {
                            cityParser.setCityBean(cityBean);
                            // The city-to-districts map is keyed by the province name and the city
                            // name joined with no separator.
                            List<DistrictBean> dbs = cityParser.getCity_DisMap().get(cityParser.getProvinceBean().getName() + cityBean.getName());
                            if (dbs.size() > 0) {
                                for (int i = 0; i < dbs.size(); i++) {
                                    String ds = dbs.get(i).getName();
                                    districtNames.add(ds);
                                    if (locatedDistrict.equals(ds)) {
                                        // The list is empty when this loop starts, so i is the
                                        // position this district will have in the spinner.
                                        viewBinding.districtSpinner.setSelection(i);
                                    }
                                }
                                districtAdapter.notifyDataSetChanged();
                            }
                            // Stops after the first matching city, even when that city has no
                            // districts. In that case nothing is reported and the spinner stays
                            // empty.
                            return;
                        }
                    }
                }
            }
            // Reached only when no province and city pair matched. The raw location, including the
            // coordinates, is sent to the server as an error report without a login token.
            String errorMessage = "PromoteBossActivity: location match Error," +
                    " location province: " + province +
                    ", location city: " + city +
                    ", location Latitude: " + latitude +
                    ", location Longitude: " + longitude;
            StoreApi.reportErrorWithoutToken(getString(R.string.error_report_type_location_city_not_match), errorMessage, apiCallback);
        }
    }

    private void initDistrictSpinner() {
        // Emptying the shared list is what allows matchLocation to run again for this instance.
        districtNames.clear();
        districtAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, districtNames);
        districtAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        viewBinding.districtSpinner.setAdapter(districtAdapter);
        viewBinding.districtSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list that backs the adapter, so it names the
                // district that is shown.
                selectedDistrict = districtNames.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initClickListeners() {
        // The activity itself is the listener, and onClick dispatches on the clicked view's id.
        viewBinding.commit.setOnClickListener(this);
        viewBinding.shopPhoto.setOnClickListener(this);
        viewBinding.certificatePhoto.setOnClickListener(this);
    }

    private void showSummary() {
        // The input area is hidden and the commit area is shown, so after a successful submit the
        // screen becomes a read-only summary.
        viewBinding.inputArea.setVisibility(View.GONE);
        try {
            // Both images share one try block. If the shop photo stream cannot be opened, the
            // licence image is not decoded, but the text fields below are still copied.
            Bitmap shopImg = BitmapFactory.decodeStream(getContentResolver().openInputStream(shopPhotoUri));
            viewBinding.shopPhotoCommit.setImageBitmap(shopImg);
            Bitmap certificateImg = BitmapFactory.decodeStream(getContentResolver().openInputStream(certificatePhotoUri));
            viewBinding.certificatePhotoCommit.setImageBitmap(certificateImg);
        } catch (FileNotFoundException e) {
            BaseApplication.showToastText("0x080," + e.getMessage());
        }
        String shopNameSummary = viewBinding.shopName.getText().toString();
        viewBinding.shopNameCommit.setText(shopNameSummary);
        String shopAddressSummary = viewBinding.shopAddress.getText().toString();
        viewBinding.shopAddressCommit.setText(shopAddressSummary);
        String certificateSummary = viewBinding.certificate.getText().toString();
        viewBinding.certificateCommit.setText(certificateSummary);
        String companySummary = viewBinding.company.getText().toString();
        viewBinding.companyCommit.setText(companySummary);
        String bossNameSummary = viewBinding.bossName.getText().toString();
        viewBinding.bossNameCommit.setText(bossNameSummary);
        // The phone number comes from the stored user record, not from an editable field.
        viewBinding.shopPhoneCommit.setText(phoneNum);
        viewBinding.commitArea.setVisibility(View.VISIBLE);
    }

    private void showPhoneNum() {
        viewBinding.phoneNumber.setText(phoneNum);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        BaseApplication.cancelCurrentToast();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loadData() {
        // The region tables must be loaded before location is requested, because matchLocation
        // reads them as soon as a result arrives.
        cityParser.initData(this);
        loginRequired = false;
        // Read from the locally stored user at load time and shown in the phone field right after.
        phoneNum = AppContext.getInstance2().getUserLocal().getPhoneNum();
        initLocation();
        showPhoneNum();
    }

    /**
     * Does nothing when no licence photo has been cropped yet. Otherwise it clears the verified
     * flag before uploading, so a new photo has to pass verification again.
     */
    public void checkCertificatePhotoInfoInvoke() {
        if (certificatePhotoFile != null) {
            certificateVerified = false;
            showLoadingDialog(getString(R.string.checking));
            StoreApi.uploadBizLicense(certificatePhotoFile, certificateHandler);
        }

    }

    /**
     * Checks run in a fixed order, and the first failure shows its hint and stops. A licence photo
     * that is present but unverified is refused before the check for a missing licence photo.
     */
    public void commitPromoteInformationInvoke() {
        String shopName = viewBinding.shopName.getText().toString();
        if (shopName.isEmpty()) {
            BaseApplication.showToastRes(R.string.store_name_hint);
            return;
        }
        String bossName = viewBinding.bossName.getText().toString();
        if (bossName.isEmpty()) {
            BaseApplication.showToastRes(R.string.boss_name_hint);
            return;
        }
        // Province and city come from the location callback, and the district comes from the
        // spinner. All three must be non-empty.
        if (province.isEmpty() || city.isEmpty() || selectedDistrict.isEmpty()) {
            BaseApplication.showToastRes(R.string.location_error);
            return;
        }
        String address = viewBinding.shopAddress.getText().toString();
        if (address.isEmpty()) {
            BaseApplication.showToastRes(R.string.shop_address_hint);
            return;
        }
        String certificate = viewBinding.certificate.getText().toString();
        if (certificate.isEmpty()) {
            BaseApplication.showToastRes(R.string.shop_certificate_hint);
            return;
        }
        String company = viewBinding.company.getText().toString();
        if (company.isEmpty()) {
            BaseApplication.showToastRes(R.string.shop_company_hint);
            return;
        }
        if (certificatePhotoFile != null && !certificateVerified) {
            BaseApplication.showToastText(getString(R.string.certificate_photo_error));
            return;
        }
        if (shopPhotoUri == null) {
            BaseApplication.showToastRes(R.string.shop_photo_hint);
            return;
        }
        if (certificatePhotoUri == null) {
            BaseApplication.showToastRes(R.string.certificate_photo_hint);
            return;
        }
        // The button stays unclickable until commitHandler runs, which restores it on both success
        // and failure, so a double tap sends only one request.
        viewBinding.commit.setClickable(false);
        showLoadingDialog(getString(R.string.upload));
        StoreApi.upgradePersonalStore(shopName, bossName, province, city, selectedDistrict, address, latitude, longitude, certificate, company, certificatePhotoFile, shopPhotoFile, commitHandler);
    }

    public void pickShopPhoto() {
        isShopPhoto = true;
        showPhotoPopup();
    }

    public void pickCertificatePhoto() {
        isShopPhoto = false;
        showPhotoPopup();
    }

    public void showPhotoPopup() {
        View headIconView = getLayoutInflater().inflate(R.layout.pop_head_icon, null);
        // The popup fills the screen and takes focus. The empty BitmapDrawable background lets
        // touches outside the popup close it.
        photoPopup = new PopupWindow(headIconView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        photoPopup.setBackgroundDrawable(new BitmapDrawable());
        photoPopup.showAtLocation((View) PromoteBossActivity.this.findViewById(R.id.iv_shop_photo),
                Gravity.CENTER, 0, 0);
        photoPopup.setOutsideTouchable(true);
        // The gallery row is hidden by default in this layout and is shown here.
        headIconView.findViewById(R.id.tr_second).setVisibility(View.VISIBLE);

        // The camera row needs both the camera and storage permissions. If either is missing, only
        // the missing ones are requested with code 0, and onRequestPermissionsResult continues
        // from there.
        headIconView.findViewById(R.id.tr_first).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                List<String> requestPermission = new ArrayList<>();
                if (ContextCompat.checkSelfPermission(PromoteBossActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermission.add(Manifest.permission.CAMERA);
                }
                if (ContextCompat.checkSelfPermission(PromoteBossActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (!requestPermission.isEmpty()) {
                    String[] permissions = requestPermission.toArray(new String[requestPermission.size()]);
                    ActivityCompat.requestPermissions(PromoteBossActivity.this,
                            permissions, 0);
                } else {
                    // Picker mode 1 is used for the camera and mode 0 for the gallery, matching
                    // the camera and gallery branches in onActivityResult.
                    CameraImageHelper.startImagePicker(1, PromoteBossActivity.this);
                    photoPopup.dismiss();
                }
            }
        });
        // The gallery row needs only storage permission, which is requested with code 2.
        headIconView.findViewById(R.id.tr_second).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(PromoteBossActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(PromoteBossActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    CameraImageHelper.startImagePicker(0, PromoteBossActivity.this);
                    photoPopup.dismiss();
                }
            }
        });
        headIconView.findViewById(R.id.tr_fourth).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                photoPopup.dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_commit) {
            commitPromoteInformationInvoke();
        } else if (id == R.id.iv_shop_photo) {
            pickShopPhoto();
        } else if (id == R.id.iv_certificate_photo) {
            pickCertificatePhoto();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or crop returns without changing any stored photo.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 0) {
            // image picked from the gallery
            Uri originalUri = data.getData();
            // Gallery images are checked against 800 and 600 before cropping. A rejected image
            // only shows a toast and is not cropped.
            if (ImageUriParser.isPictureCorrupted(getApplicationContext(), originalUri, 800, 600)) {
                BaseApplication.showToastRes(R.string.error_picture);
            } else {
                CameraImageHelper.cropImage(data.getData(), this);
            }
        } else if (requestCode == 1) {
            // photo taken with the camera
            CameraImageHelper.cropImage(AppContext.photoUri, this);
        } else if (requestCode == 2) {
            // cropped image
            CameraImageHelper.saveCroppedImage(this);
            if (isShopPhoto) {
                // If resizing into the image view fails, the method returns before the file and
                // URI are replaced, so the previous photo stays in use.
                if (!CameraImageHelper.resizeAndSaveImageDefault(viewBinding.shopPhoto, AppContext.cropPath, this)) {
                    BaseApplication.showToastRes(R.string.error_message_decode_image_file_fail);
                    return;
                }
                // The file and URI are read from AppContext fields that the crop helpers share, so
                // they must be copied here before another pick overwrites them.
                shopPhotoFile = AppContext.photoFile;
                shopPhotoUri = AppContext.cropUri;
            } else {
                if (!CameraImageHelper.resizeAndSaveImageDefault(viewBinding.certificatePhoto, AppContext.cropPath, this)) {
                    BaseApplication.showToastRes(R.string.error_message_decode_image_file_fail);
                    return;
                }
                certificatePhotoFile = AppContext.photoFile;
                certificatePhotoUri = AppContext.cropUri;
                // A licence photo is uploaded for checking as soon as it is cropped, not when the
                // form is submitted.
                checkCertificatePhotoInfoInvoke();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // Only the first result is checked. When the camera permission was already
                // granted, the only permission requested is storage, so index 0 is storage.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CameraImageHelper.startImagePicker(1, PromoteBossActivity.this);
                    photoPopup.dismiss();
                } else {
                    // Show dialog to open settings
                    AlertDialog.Builder builder = new AlertDialog.Builder(PromoteBossActivity.this, R.style.AlertDialog);
                    builder.setTitle(R.string.permission_dialog_title);
                    builder.setMessage(R.string.location_permission_dialog_message)
                            .setCancelable(false)
                            .setPositiveButton(R.string.permission_dialog_positive_button, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AppContext.getInstance2()
                                            .openAppSettings(PromoteBossActivity.this);
                                }
                            })
                            .show();
                }
                break;

            }
            case 2: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CameraImageHelper.startImagePicker(0, PromoteBossActivity.this);
                    photoPopup.dismiss();
                } else {
                    // Show dialog to open settings
                    AlertDialog.Builder builder = new AlertDialog.Builder(PromoteBossActivity.this, R.style.AlertDialog);
                    builder.setTitle(R.string.permission_dialog_title);
                    builder.setMessage(R.string.location_permission_dialog_message)
                            .setCancelable(false)
                            .setPositiveButton(R.string.permission_dialog_positive_button, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AppContext.getInstance2()
                                            .openAppSettings(PromoteBossActivity.this);
                                }
                            })
                            .show();
                }
                break;
            }
            default: {
                // Any request code other than 0 or 2 is passed to the base class.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }

    }

    /**
     * Handles the response to the upgrade request. The response holds a status field whose text is
     * itself a JSON array, and its first element carries a numeric code and a message. Code 0
     * means success.
     */
    private final TextHttpResponseHandler commitHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int httpCode, Header[] headers, String s) {
            viewBinding.commit.setClickable(true);
            dismissLoadingDialog();
            String jsonString = stripBom(s);
            try {
                JSONObject parsedJS = JSON.parseObject(jsonString);
                // The status is read as a string and parsed again as an array.
                String status = parsedJS.getString("status");
                JSONArray statusResp = JSON.parseArray(status);
                if (statusResp.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject statusObj = statusResp.getJSONObject(0);
                // If the code is missing, unboxing it in the next comparison throws, and the catch
                // block below reports that as a toast.
                Integer code = statusObj.getInteger("code");
                if (code != 0) {
                    String errorMessage = statusObj.getString("msg");
                    // The error helper is given this activity through a static field before
                    // showError is called.
                    ActivityErrorHandler.promoteBossActivity = PromoteBossActivity.this;
                    ActivityErrorHandler.showError(
                            ActivityErrorHandler.promoteBossActivity,
                            code,
                            errorMessage,
                            "PromoteBossActivity",
                            "commitPromoteInformationInvoke");
                    return;
                }
                // Runs only when the status code is 0.
                showSummary();
            } catch (Exception jEx) {
                BaseApplication.showToastText("0x081," + jEx.getMessage());
            }
        }

        @Override
        public void onFailure(int httpCode, Header[] headers, String s, Throwable m) {
            viewBinding.commit.setClickable(true);
            dismissLoadingDialog();
            ActivityErrorHandler.handleRequestFailure("PromoteBossActivity => promoteBossHandler", httpCode, m);
        }
    };
    /**
     * Handles the licence check response. It has the same status shape as the upgrade response,
     * and its content is a JSON string holding the registration number and enterprise name.
     */
    private final TextHttpResponseHandler certificateHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int httpCode, Header[] headers, String s) {
            dismissLoadingDialog();
            String jsonString = stripBom(s);
            try {
                JSONObject parsedJS = JSON.parseObject(jsonString);
                String status = parsedJS.getString("status");
                JSONArray statusResp = JSON.parseArray(status);
                if (statusResp.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject statusObj = statusResp.getJSONObject(0);
                Integer code = statusObj.getInteger("code");
                if (code != 0) {
                    String errorMessage = statusObj.getString("msg");
                    ActivityErrorHandler.promoteBossActivity = PromoteBossActivity.this;
                    ActivityErrorHandler.showError(
                            ActivityErrorHandler.promoteBossActivity,
                            code,
                            errorMessage,
                            "PromoteBossActivity",
                            "checkCertificatePhotoInfoInvoke");
                    return;
                }
                JSONObject contentObj = JSON.parseObject(parsedJS.getString("content"));
                String regnum = contentObj.getString("regnum");
                String enterprisename = contentObj.getString("enterprisename");
                // Both values must be non-null and non-empty. Otherwise the photo is treated as
                // unreadable and the flag stays false, which keeps submitting blocked.
                if (regnum == null || regnum.isEmpty() || enterprisename == null || enterprisename.isEmpty()) {
                    BaseApplication.showToastRes(R.string.certificate_photo_error);
                } else {
                    certificateVerified = true;
                    // Writing the server's values into the licence and company fields means a
                    // verified photo also fills those two inputs.
                    viewBinding.certificate.setText(regnum);
                    viewBinding.company.setText(enterprisename);
                }
            } catch (Exception jEx) {
                BaseApplication.showToastText("0x083," + jEx.getMessage());
            }
        }

        @Override
        public void onFailure(int httpCode, Header[] headers, String s, Throwable m) {
            dismissLoadingDialog();
            ActivityErrorHandler.handleRequestFailure("PromoteBossActivity => checkCertificatePhotoInfoHandler", httpCode, m);
        }

    };

    @Override
    public void onLocationResult(Double latitude, Double longitude, String province, String city, String district, String address) {
        AppLogger.debug("Location", "PromoteBossActivity get event: " + province + ", " + city + ", " + district + ", " + address + ", Latitude:" + latitude + ", Longitude:" + longitude);
        this.province = province;
        this.city = city;
        this.locatedDistrict = district;
        this.latitude = latitude;
        this.longitude = longitude;
        // Only province and city are shown in this text. The district is shown through the spinner
        // that matchLocation fills.
        viewBinding.area.setText(this.province + "  " + this.city + "  ");
        matchLocation();
    }

}
