/*
 * Runs a sign-up form for a single store that can be used without logging in, and compares the
 * picked area with the device's reported location. initView wires clicks and the city picker.
 * loadData turns on location and registers this activity as the listener, so onLocationResult can
 * fill the location fields. Clicks go through onClick to the verification-code request, the area
 * picker, the policy page or submission. commitSignInformationInvoke validates the form, checks
 * the picked area against the location and then sends the application; signUpHandler either shows
 * the success panel or routes the error.
 */
package com.teltario.jbp.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.R;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.util.AppLogger;
import com.teltario.jbp.util.DialogUtils;
import com.teltario.jbp.util.StringUtils;
import com.teltario.jbp.util.VerifyCodeTimer;
import com.teltario.jbp.view.NoInputDialog;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import api.StoreApi;
import app.core.LocationListener;
import app.databinding.ActivitySignUpNotBossBinding;

public class SignUpNotBossActivity extends BaseActivity<ActivitySignUpNotBossBinding> implements LocationListener {
    /**
     * Filled only by the city picker's onSelected callback and empty until the user picks an area;
     * submission rejects an empty province or city but accepts an empty district.
     */
    private String selectedProvince = "";
    private String selectedCity = "";
    private String selectedDistrict = "";
    /**
     * Created with the activity, but cityPicker.init(this) in initView must run before
     * showCityPicker can display it.
     */
    private CityPickerView cityPicker = new CityPickerView();
    /**
     * Stays empty until onLocationResult arrives; while both are empty, the area-match check in
     * commitSignInformationInvoke is skipped entirely.
     */
    private String locationProvince = "";
    private String locationCity = "";
    /**
     * Stays null until a location result arrives; the value is passed unchanged to
     * applySingleStore and written into mismatch reports.
     */
    private Double latitude; // 纬度
    private Double longitude; // 经度

    @Override
    public void onStop() {
        super.onStop();
        // Cancels any toast currently shown through BaseApplication when the screen stops.
        BaseApplication.cancelCurrentToast();
    }

    private void bindClickListeners() {
        // All four views send their clicks to onClick, which picks the action by view id.
        viewBinding.policy.setOnClickListener(this);
        viewBinding.commit.setOnClickListener(this);
        viewBinding.sendVerifyCode.setOnClickListener(this);
        viewBinding.area.setOnClickListener(this);
    }

    /**
     * Expects a JSON object whose "status" field holds an array, and reads only the first element.
     * For example, {"status":[{"code":0}]} shows the success panel, while a code of 5 with a msg
     * goes to ActivityErrorHandler together with the class and method names. An empty array or a
     * parse error ends in a toast prefixed 0x021.
     */
    private final TextHttpResponseHandler signUpHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // The commit button is re-enabled before parsing, so every outcome, including a thrown
            // exception, lets the user submit again after it was disabled in
            // commitSignInformationInvoke.
            viewBinding.commit.setClickable(true);
            dismissLoadingDialog();
            String str = stripBom(responseString);
            try {
                JSONObject jo1 = JSON.parseObject(str);
                JSONArray ja = JSON.parseArray(jo1.getString("status"));
                if (ja.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject jo = ja.getJSONObject(0);
                Integer errorCode = jo.getInteger("code");
                if (errorCode != 0) {
                    String errorMessage = jo.getString("msg");
                    // The activity is stored in ActivityErrorHandler's static field first, and
                    // that same field is then passed to showError.
                    ActivityErrorHandler.signUpNotBossActivity = SignUpNotBossActivity.this;
                    ActivityErrorHandler.showError(ActivityErrorHandler.signUpNotBossActivity, errorCode, errorMessage, "SignUpNotBossActivity", "commitSignInformationInvoke");
                } else {
                    showSignUpSuccess();
                }
            } catch (Exception e) {
                BaseApplication.showToastText("0x021," + e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Transport or HTTP failures also undo the disabled button and the loading dialog
            // before the shared failure handler runs.
            viewBinding.commit.setClickable(true);
            dismissLoadingDialog();
            ActivityErrorHandler.handleRequestFailure("SignUpNotBossActivity => signUpHandler", statusCode, throwable);
        }
    };

    private void showSignUpSuccess() {
        // On success the form area is hidden and the confirmation area is shown in its place;
        // nothing is cleared.
        viewBinding.signArea.setVisibility(View.GONE);
        viewBinding.commitArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData() {
        loginRequired = false; // 改变基类逻辑，本界面可以不登录就进入使用
        locationEnabled = true; // 启用系统定位
        // Registers this activity so that location updates reach onLocationResult.
        setLocationCallback(this);
    }

    /**
     * Checks run in this order: name, province and city, shop phone, area match, verification code
     * and agreement checkbox. The first failing check shows its message and returns before any
     * request is sent.
     */
    public void commitSignInformationInvoke() {
        String name = viewBinding.nameEdit.getText().toString();
        if (name.isEmpty()) {
            BaseApplication.showToastRes(R.string.activity_not_boss_sign_name_hint);
            return;
        }
        if (selectedProvince.isEmpty() || selectedCity.isEmpty()) {
            BaseApplication.showToastRes(R.string.shop_area_toast);
            return;
        }
        String shopPhone = viewBinding.shopPhoneEdit.getText().toString();
        if (shopPhone.isEmpty()) {
            BaseApplication.showToastRes(R.string.activity_sign_shop_phone_hint);
            return;
        }
        // The city takes priority. When a located city exists, only the cities are compared, and
        // the provinces are compared only when the located city is empty. For example, a located
        // city of A with a picked city of B reports a city mismatch and blocks submission, while
        // empty location values skip both checks.
        if (!locationCity.isEmpty()) {
            if (!selectedCity.equals(locationCity)) {
                String s = "SignUpNotBossActivity: match Error, phone number: " + shopPhone
                        + ", select province: " + selectedProvince
                        + ", select city: " + selectedCity
                        + ", location province: " + locationProvince
                        + ", location city: " + locationCity
                        + ", location Latitude: " + latitude
                        + ", location Longitude: " + longitude;
                // The report goes out without a token because this screen is usable while logged
                // out; the message carries the phone number, both areas and the coordinates.
                StoreApi.reportErrorWithoutToken(
                        getString(R.string.error_report_type_location_city_not_match),
                        s,
                        apiCallback);
                new AlertDialog.Builder(SignUpNotBossActivity.this, R.style.AlertDialog)
                        .setMessage(R.string.activity_sign_area_match_error)
                        .setPositiveButton(R.string.activity_sign_dialog_ok,new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).show();
                // Submission stops here, so the user has to pick a matching area before trying
                // again.
                return;
            }
        } else if (!locationProvince.isEmpty()) {
            if (!selectedProvince.equals(locationProvince)) {
                String s = "SignUpNotBossActivity: match Error, phone number: " + shopPhone
                        + ", select province: " + selectedProvince
                        + ", select city: " + selectedCity
                        + ", location province: " + locationProvince
                        + ", location city: " + locationCity
                        + ", location Latitude: " + latitude
                        + ", location Longitude: " + longitude;
                StoreApi.reportErrorWithoutToken(
                        getString(R.string.error_report_type_location_province_not_match),
                        s,
                        apiCallback);
                new AlertDialog.Builder(SignUpNotBossActivity.this, R.style.AlertDialog)
                        .setMessage(R.string.activity_sign_area_match_error)
                        .setPositiveButton(R.string.activity_sign_dialog_ok,new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        }).show();
                return;
            }
        }
        // The referee phone is not validated and is sent even when empty.
        String referer = viewBinding.refereePhoneEdit.getText().toString();
        String verifyCode = viewBinding.phoneVerifyCodeEdit.getText().toString();
        if (verifyCode.isEmpty()) {
            BaseApplication.showToastRes(R.string.activity_sign_phone_verification_code_hint);
            return;
        }
        if (!viewBinding.agreeCheckBox.isChecked()) {
            // An unchecked agreement box shows NoInputDialog with a transparent dim background
            // instead of sending the request.
            Dialog dialog = new NoInputDialog(this);
            dialog.show();
            DialogUtils.makeDimTransparent(dialog);
            return;
        }

        // The button stays disabled while the request is in flight; both callbacks in
        // signUpHandler re-enable it.
        viewBinding.commit.setClickable(false);
        showLoadingDialog(getString(R.string.upload));
        StoreApi.applySingleStore(name,
                this.selectedProvince,
                this.selectedCity,
                this.selectedDistrict,
                referer,
                shopPhone,
                verifyCode,
                latitude,
                longitude,
                signUpHandler);
    }

    public void showCityPicker(){
        // The wheels open at the located province and city, or at empty values if no location has
        // arrived yet; none of the three wheels wraps around.
        CityConfig cityConfig = new CityConfig.Builder()
                .province(locationProvince)
                .city(locationCity)
                .provinceCyclic(false)
                .cityCyclic(false)
                .districtCyclic(false)
                .build();

        cityPicker.setConfig(cityConfig);
        cityPicker.showCityPicker();

    }

    @Override
    public void onLocationResult(Double latitude, Double longitude, String province, String city, String district, String address) {
        AppLogger.debug("Location", "SignUpNotBossActivity get event: " + province + ", " + city + ", " + district + ", " + address
                + ", Latitude:" + latitude
                + ", Longitude:" + longitude);
        locationProvince = province;
        locationCity = city;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public void openPrivacyPolicy() {
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", "http://www.vendor.example/Terms_of_Use_Notice_Privacy_Policy/Privacy_Policy");
        startActivity(intent);

    }

    @Override
    public ActivitySignUpNotBossBinding getBinding() {
        // The base class uses this inflated binding as viewBinding for every view access in this
        // activity.
        return ActivitySignUpNotBossBinding.inflate(getLayoutInflater());
    }

    /**
     * On success it only checks that the response has the expected shape with a first status entry
     * that contains a code, and it does not change any UI; the countdown is already running. Parse
     * problems show a toast prefixed 0x022.
     */
    private final TextHttpResponseHandler sendVerifyCodeHandler = new TextHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            String str = stripBom(responseString);
            try {
                JSONObject jo1 = JSON.parseObject(str);
                JSONArray ja = JSON.parseArray(jo1.getString("status"));
                if (ja.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject jo = ja.getJSONObject(0);
                Integer errorCode = jo.getInteger("code");
                // the code is only required to be present; a missing one ends in the catch below
                errorCode.intValue();
            } catch (Exception e) {
                BaseApplication.showToastText("0x022," + e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("SignUpNotBossActivity => sendVerifyCodeHandler", statusCode, throwable);
        }
    };

    public void sendVerifyCode() {
        // The phone number is trimmed here before the empty and format checks.
        String phoneNumber = viewBinding.shopPhoneEdit.getText().toString().trim();
        if (phoneNumber.isEmpty()) {
            BaseApplication.showToastText(getString(R.string.activity_login_account));
            return;
        }
        if (!StringUtils.isPhoneNumber(phoneNumber)) {
            BaseApplication.showToastText(getString(R.string.activity_login_illegal_phonenum));
            return;
        }


        TextView timerText = viewBinding.sendVerifyCode;
        EditText verifyCodeEdit =  viewBinding.shopPhoneEdit;
        // Counts down 60000 ms in 1000 ms ticks, that is 60 ticks, on the send button; the timer
        // starts before the request is sent, so it runs whatever the request's outcome.
        VerifyCodeTimer timer = new VerifyCodeTimer(timerText, 60000L, 1000L, SignUpNotBossActivity.this, verifyCodeEdit);
        timer.start();
        StoreApi.applyCheckNum(phoneNumber, "", sendVerifyCodeHandler);
    }

    @Override
    public void initView() {
        setupNavBar(getString(R.string.activity_sign_title), Color.BLACK, Color.WHITE, R.drawable.btn_back_black);
        bindClickListeners();
        cityPicker.init(this);
        // The chosen names are stored in the selected fields and shown in the area view separated
        // by two spaces; the same names are later compared as strings with the location names.
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);

                //返回结果
                //ProvinceBean 省份信息
                //CityBean 城市信息
                //DistrictBean 区县信息
                Toast.makeText(SignUpNotBossActivity.this,province+" "+city+" "+district, Toast.LENGTH_LONG);
                selectedProvince = province.getName();
                selectedCity = city.getName();
                selectedDistrict = district.getName();
                viewBinding.area.setText(selectedProvince + "  " + selectedCity + "  " + selectedDistrict);
            }

            @Override
            public void onCancel() {
                Toast.makeText(SignUpNotBossActivity.this,"cancel", Toast.LENGTH_LONG);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // The ids checked here belong to the four views registered in bindClickListeners; clicks
        // from any other view are ignored.
        int id = v.getId();
        if (id == R.id.activity_not_boss_sign_tv_policy) {
            openPrivacyPolicy();
        } else if (id == R.id.activity_not_boss_sign_tv_commit) {
            commitSignInformationInvoke();
        } else if (id == R.id.activity_not_boss_sign_tv_send_verify_code) {
            sendVerifyCode();
        } else if (id == R.id.activity_not_boss_sign_tv_area) {
            showCityPicker();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
