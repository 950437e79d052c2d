/*
 * Edits an existing address that arrives as a serialized AddressManagementInfo in the launching
 * intent, and submits the changes through StoreApi.editAddress under that record's id. initView
 * copies the record into the inputs and into the province, city and district fields, so a save
 * works without opening the picker. Those three fields can then be replaced by a picker selection
 * or by a server-side parse started from the parse label. saveEditInvoke validates the form before
 * sending, and saveHandler closes the activity when the reply carries code 0.
 */
package com.teltario.jbp.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.R;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppManager;
import api.StoreApi;
import app.databinding.ActivityAddressEditBinding;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.AddressManagementInfo;
import com.teltario.jbp.util.AppLogger;
import com.teltario.jbp.util.StringUtils;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public class AddressEditActivity extends BaseActivity<ActivityAddressEditBinding> {

    /**
     * One picker instance is reused for every opening; initView calls init and attaches the
     * listener before showCityPicker can run.
     */
    private CityPickerView cityPicker = new CityPickerView();
    /**
     * Taken from the incoming record in initView and sent unchanged with every save, so the edit
     * applies to that record.
     */
    private String addressId;
    /**
     * Region parts, seeded from the record and then overwritten by picker selections or parse
     * results; showCityPicker and saveEditInvoke read them.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Set in loadData and read by pasteAndParse only when the raw-address field is empty.
     */
    private ClipboardManager clipboardManager;

    /**
     * Switches the parse label between paste-then-parse (empty field) and plain parse (any text).
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // For example, pasting "X" into an empty field raises the length to 1 and shows
            // address_parse; clearing it shows address_paste_parse again.
            if (s.length() == 0) {
                viewBinding.parseView.setText(R.string.address_paste_parse);
            } else {
                viewBinding.parseView.setText(R.string.address_parse);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Prefers the typed text and falls back to the first clipboard item's text. If both are empty,
     * a no-data toast appears and nothing is sent. Otherwise the chosen text is written into the
     * field and parsed.
     */
    private void pasteAndParse() {
        String rawAddressStr = viewBinding.rawAddressInput.getText().toString();
        if (StringUtils.isEmpty(rawAddressStr)) {
            String clipContent = null;
            // Any of no clip, a null clip, zero items or non-text content leaves clipContent null
            // and ends at the toast.
            if (clipboardManager.hasPrimaryClip()) {
                ClipData clip = clipboardManager.getPrimaryClip();
                if (clip != null && clip.getItemCount() > 0) {
                    CharSequence clipText = clip.getItemAt(0).getText();
                    clipContent = clipText != null ? clipText.toString() : null;
                }
            }
            if (StringUtils.isEmpty(clipContent)) {
                BaseApplication.showToastRes(R.string.address_parse_no_data);
                return;
            }
            rawAddressStr = clipContent;
        }
        // Must come before parseAddressInvoke, which reads the field rather than this local.
        viewBinding.rawAddressInput.setText(rawAddressStr);
        parseAddressInvoke();
    }

    /**
     * Clicks on these three views go to onClick, which routes them by view id.
     */
    private void bindClickListeners() {
        viewBinding.saveButton.setOnClickListener(this);
        viewBinding.addressContainer.setOnClickListener(this);
        viewBinding.parseView.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        // Must run before any parse click, because pasteAndParse uses this manager without a null
        // check.
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.activity_address_edit_title));
        bindClickListeners();

        Intent intent = getIntent();
        // The launching intent must carry this extra; the record is dereferenced directly below.
        AddressManagementInfo addressInfo = (AddressManagementInfo) intent.getSerializableExtra("addressManagementInfo");

        addressId = addressInfo.getId();
        String consignee = addressInfo.getName();
        String phoneNum = addressInfo.getPhonenum();
        province = addressInfo.getProvince();
        city = addressInfo.getCity();
        district = addressInfo.getDistrict();
        String detailedAddress = addressInfo.getAddress();
        boolean isDefaultFlag = addressInfo.getIsDefault();

        // The inputs are filled from the record so that the user starts from the saved values; the
        // label shows the region parts separated by single spaces.
        viewBinding.defaultCheckBox.setChecked(isDefaultFlag);
        viewBinding.consigneeInput.setText(consignee);
        viewBinding.phoneInput.setText(phoneNum);
        viewBinding.provinceCityDistrict.setText(province + " " + city + " " + district);
        viewBinding.detailedAddressInput.setText(detailedAddress);

        // init has to run before the listener is set and before showCityPicker is called.
        cityPicker.init(this);

        // A selection overwrites all three region fields with the bean names and redraws the
        // label, so the next save sends the picked region.
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                Toast.makeText(AddressEditActivity.this, province + " " + city + " " + district, Toast.LENGTH_LONG);
                AddressEditActivity.this.province = province.getName();
                AddressEditActivity.this.city = city.getName();
                AddressEditActivity.this.district = district.getName();
                viewBinding.provinceCityDistrict.setText(AddressEditActivity.this.province + " " + AddressEditActivity.this.city + " " + AddressEditActivity.this.district);
            }

            @Override
            public void onCancel() {
                Toast.makeText(AddressEditActivity.this, "cancel", Toast.LENGTH_LONG);
            }
        });

        // Attached after the inputs are filled, so filling them does not fire the watcher; only
        // later edits or pastes switch the label.
        viewBinding.rawAddressInput.addTextChangedListener(textWatcher);
    }

    @Override
    public ActivityAddressEditBinding getBinding() {
        return ActivityAddressEditBinding.inflate(getLayoutInflater());
    }

    /**
     * Rebuilt on each opening so the wheels start at the current province, city and district.
     * Non-cyclic wheels stop at the ends of their lists.
     */
    public void showCityPicker() {
        CityConfig cityConfig = new CityConfig.Builder()
            .provinceCyclic(false)
            .cityCyclic(false)
            .districtCyclic(false)
            .province(province)
            .city(city)
            .district(district)
            .build();
        cityPicker.setConfig(cityConfig);
        cityPicker.showCityPicker();
    }

    @Override
    public void onClick(View v) {
        // The clicked view's id selects save, region picker or parse; other ids do nothing.
        int id = v.getId();
        if (id == R.id.activity_address_edit_tv_save) {
            saveEditInvoke();
        } else if (id == R.id.ll_address_container) {
            showCityPicker();
        } else if (id == R.id.tv_parse) {
            pasteAndParse();
        }
    }

    /* methods */

    public void modifyPersonalAddressInvoke() {

    }

    public void parseAddressInvoke() {
        // Read at call time, so the field must already hold the text to parse. Both callbacks of
        // parseHandler close the dialog opened below.
        String rawAddressStr = viewBinding.rawAddressInput.getText().toString();

        // show loading dialog
        showLoadingDialog(getString(R.string.parsing));

        // parseHandler receives the reply asynchronously and fills the form.
        StoreApi.parseAddress(rawAddressStr, parseHandler);
    }

    /**
     * Validates in form order and stops at the first failure, each with its own toast: consignee,
     * phone present, phone format, all three region parts, then detailed address. For example,
     * after a parse that returned no district, the district field is "" and the save stops at the
     * province warning.
     */
    public void saveEditInvoke() {
        String consignee = viewBinding.consigneeInput.getText().toString();
        if (consignee.isEmpty()) {
            BaseApplication.showToastRes(R.string.activity_address_add_warnning_consignee);
            return;
        }

        String phoneNum = viewBinding.phoneInput.getText().toString();
        if (phoneNum.isEmpty()) {
            BaseApplication.showToastRes(R.string.activity_address_add_warnning_phone_num);
            return;
        }

        if (!StringUtils.isPhoneNumber(phoneNum)) {
            BaseApplication.showToastRes(R.string.activity_address_add_error_type_phone_num);
            return;
        }

        if (StringUtils.isEmpty(province) || StringUtils.isEmpty(city) || StringUtils.isEmpty(district)) {
            BaseApplication.showToastRes(R.string.activity_address_add_warnning_province);
            return;
        }

        String detailedAddress = viewBinding.detailedAddressInput.getText().toString();
        if (detailedAddress.isEmpty()) {
            BaseApplication.showToastRes(R.string.activity_address_add_warnning_detailed_address);
            return;
        }

        // The box was seeded from the record's default flag, so an untouched box resends the saved
        // value.
        boolean isDefaultFlag = viewBinding.defaultCheckBox.isChecked();

        // addressId comes from the incoming record; the reply goes to saveHandler, and no loading
        // dialog is opened for the save.
        StoreApi.editAddress(addressId, consignee, phoneNum, province, city, district, detailedAddress, isDefaultFlag, saveHandler);
    }

    private final TextHttpResponseHandler saveHandler = new TextHttpResponseHandler() {
        // Expects an object whose "status" is an array, with the first element carrying "code" and
        // "msg". Any exception while reading it falls to the catch.
        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            String responseStr = stripBom(response);
            try {
                JSONObject json = JSON.parseObject(responseStr);
                JSONArray resultArray = JSON.parseArray(json.getString("status"));
                // An empty status array is reported as a malformed reply through the catch.
                if (resultArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject jsonObjectMessage = resultArray.getJSONObject(0);
                Integer resultCode = jsonObjectMessage.getInteger("code");
                String resultDesc = jsonObjectMessage.getString("msg");

                // A nonzero code is shown through ActivityErrorHandler, after this activity is
                // stored in its static addressEditActivity field by the assignment in the argument
                // list. The form stays open.
                if (resultCode != 0) {
                    ActivityErrorHandler.showError(ActivityErrorHandler.addressEditActivity = AddressEditActivity.this, resultCode, resultDesc, "AddressEditActivity", "saveEditInvoke");
                    return;
                }

                // On success the activity only shows a toast and finishes; no result is set.
                BaseApplication.showToastRes(R.string.activity_address_edit_success);
                AppManager.getInstance().finishActivity(AddressEditActivity.this);
            } catch (Exception e) {
                // Logged under the class tag, then shown as a toast of the 0x002 prefix and the
                // exception message.
                AppLogger.error("AddressEditActivity:", e.toString());
                BaseApplication.showToastText("0x002," + e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // HTTP and transport errors are reported with their status code and cause; the form is
            // left open as it was.
            ActivityErrorHandler.handleRequestFailure("AddressEditActivity => editPersonalAddressHandler", statusCode, throwable);
        }
    };

    private final TextHttpResponseHandler parseHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            // Closed first, so the dialog goes away for every received reply, whatever the code or
            // any exception that follows.
            dismissLoadingDialog();

            String responseStr = stripBom(response);

            try {
                JSONObject json = JSON.parseObject(responseStr);
                JSONArray resultArray = JSON.parseArray(json.getString("status"));
                if (resultArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject jsonObjectMessage = resultArray.getJSONObject(0);
                Integer resultCode = jsonObjectMessage.getInteger("code");
                String resultDesc = jsonObjectMessage.getString("msg");

                if (resultCode != 0) {
                    ActivityErrorHandler.showError(ActivityErrorHandler.addressEditActivity = AddressEditActivity.this, resultCode, resultDesc, "AddressEditActivity", "parseAddressInvoke");
                    return;
                }

                // Parsed fields sit under "content", in the same status-then-content layout that
                // saveHandler reads.
                json = JSON.parseObject(json.getString("content"));

                // 姓名
                String name = json.getString("personalName");
                // Each input is replaced, with empty or null values becoming "", so a successful
                // parse clears the values loaded from the record.
                if (!StringUtils.isEmpty(name)) {
                    viewBinding.consigneeInput.setText(name);
                } else {
                    viewBinding.consigneeInput.setText("");
                }

                // 电话号码
                String phoneNum = json.getString("mobileNO");
                if (!StringUtils.isEmpty(phoneNum)) {
                    viewBinding.phoneInput.setText(phoneNum);
                } else {
                    viewBinding.phoneInput.setText("");
                }

                // 省份
                String province = json.getString("province");
                String city = json.getString("city");
                String district = json.getString("district");

                // A missing part becomes "", which blocks saveEditInvoke until the picker fills
                // it. For example, province "A" and city "B" with no district give fields "A", "B"
                // and "", and the label "A B " with a trailing space.
                if (!StringUtils.isEmpty(province)) {
                    AddressEditActivity.this.province = province;
                } else {
                    AddressEditActivity.this.province = "";
                }

                if (!StringUtils.isEmpty(city)) {
                    AddressEditActivity.this.city = city;
                } else {
                    AddressEditActivity.this.city = "";
                }

                if (!StringUtils.isEmpty(district)) {
                    AddressEditActivity.this.district = district;
                } else {
                    AddressEditActivity.this.district = "";
                }

                viewBinding.provinceCityDistrict.setText(AddressEditActivity.this.province + " " + AddressEditActivity.this.city + " " + AddressEditActivity.this.district);

                // 具体地址信息
                String addressDetail = json.getString("addressDetail");
                // An empty or null detail clears the input, which then fails the detailed-address
                // check on save until the user types one.
                if (!StringUtils.isEmpty(addressDetail)) {
                    viewBinding.detailedAddressInput.setText(addressDetail);
                } else {
                    viewBinding.detailedAddressInput.setText("");
                }
            } catch (Exception e) {
                AppLogger.error("AddressEditActivity", e.toString());
                BaseApplication.showToastText("0x07E," + e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // The failure is reported first, and then the loading dialog is closed.
            ActivityErrorHandler.handleRequestFailure("AddressEditActivity => parsePersonalAddressHandler", statusCode, throwable);
            dismissLoadingDialog();
        }
    };
}
