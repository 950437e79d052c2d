/*
 * Lets the user enter a new address and submit it through StoreApi.addAddress. Province, city and
 * district are held in three fields rather than in text inputs. They are set by the city picker's
 * selection callback or by the server-side address parser, and saveAddInvoke refuses to submit
 * while any of them is empty. pasteAndParse fills the raw-address field, taking the clipboard text
 * if the field is empty, and parseAddressInvoke posts it; parseHandler then spreads the reply over
 * the form. saveHandler reads the save reply and, on code 0, returns RESULT_OK and closes the
 * activity.
 */
package com.teltario.jbp.activity;

import android.app.Activity;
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
import api.StoreApi;
import app.databinding.ActivityAddressAddBinding;
import com.teltario.jbp.AppManager;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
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

public class AddressAddActivity extends BaseActivity<ActivityAddressAddBinding> {

    /**
     * One picker instance is reused for every opening, so initView must call init and attach the
     * listener before showCityPicker runs.
     */
    private CityPickerView cityPicker = new CityPickerView();

    /**
     * Region parts chosen so far, null until the picker or a parse sets them. showCityPicker reads
     * them to preselect the wheels, and saveAddInvoke reads them to validate and send.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Set in loadData; pasteAndParse reads it only when the raw-address field is empty.
     */
    private ClipboardManager clipboardManager;

    /**
     * Keeps the parse label in step with the raw-address field: an empty field offers
     * paste-then-parse, and any text offers plain parse.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // For example, typing one character gives length 1 and switches to address_parse;
            // deleting it gives 0 and address_paste_parse. The setText in pasteAndParse fires this
            // too.
            if (s.length() == 0) {
                viewBinding.tvParse.setText(R.string.address_paste_parse);
            } else {
                viewBinding.tvParse.setText(R.string.address_parse);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Uses the typed text if there is any, otherwise the text of the first clipboard item. With an
     * empty field and a clipboard holding "X", the field becomes "X" and "X" is sent for parsing.
     * With neither, a toast is shown and nothing is sent.
     */
    private void pasteAndParse() {
        String rawAddressStr = viewBinding.etRawAddress.getText().toString();
        if (StringUtils.isEmpty(rawAddressStr)) {
            String clipContent = null;
            // No primary clip, a null clip, zero items or an item without text all leave
            // clipContent null, which leads to the no-data toast below.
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
        // Written back before parsing because parseAddressInvoke reads the field, not this local.
        // Doing so also makes the watcher switch the label to plain parse.
        viewBinding.etRawAddress.setText(rawAddressStr);
        parseAddressInvoke();
    }

    /**
     * The activity itself is the listener, and onClick routes each click by view id.
     */
    private void bindClickListeners() {
        viewBinding.tvSave.setOnClickListener(this);
        viewBinding.llAddressContainer.setOnClickListener(this);
        viewBinding.tvParse.setOnClickListener(this);
    }

    /**
     * Rebuilt on each opening so the wheels start at the current province, city and district,
     * which are null before any choice. Non-cyclic wheels stop at the ends of their lists.
     */
    private void showCityPicker() {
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
    public void loadData() {
        // Must run before any parse click, since pasteAndParse dereferences this field without a
        // null check.
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.activity_address_add_title));
        bindClickListeners();
        cityPicker.init(this);
        // A pick overwrites all three region fields with the bean names and redraws the label as
        // "province city district", so a later save sends the picked values.
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                Toast.makeText(AddressAddActivity.this, province + " " + city + " " + district, Toast.LENGTH_LONG);
                AddressAddActivity.this.province = province.getName();
                AddressAddActivity.this.city = city.getName();
                AddressAddActivity.this.district = district.getName();
                viewBinding.tvConsigneeAddress.setText(AddressAddActivity.this.province + " " + AddressAddActivity.this.city + " " + AddressAddActivity.this.district);
            }

            @Override
            public void onCancel() {
                Toast.makeText(AddressAddActivity.this, "cancel", Toast.LENGTH_LONG);
            }
        });

        viewBinding.etRawAddress.addTextChangedListener(textWatcher);

        // A new address starts as non-default; saveAddInvoke reads the box state only when it
        // builds the request.
        viewBinding.cbIsDefault.setChecked(false);
    }

    @Override
    public ActivityAddressAddBinding getBinding() {
        return ActivityAddressAddBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        // Save, region picker and parse are chosen by the clicked view's id; any other id is
        // ignored.
        int id = v.getId();
        if (id == R.id.activity_address_add_tv_save) {
            saveAddInvoke();
        } else if (id == R.id.ll_address_container) {
            showCityPicker();
        } else if (id == R.id.tv_parse) {
            pasteAndParse();
        }
    }

    /* methods */

    public void parseAddressInvoke() {
        // Reads the field at call time, so callers must set the field first. Both callbacks of
        // parseHandler close the loading dialog opened below.
        String rawAddressStr = viewBinding.etRawAddress.getText().toString();

        // show loading dialog
        showLoadingDialog(getString(R.string.parsing));

        StoreApi.parseAddress(rawAddressStr, parseHandler);
    }

    /**
     * Checks run in form order and stop at the first failure, each with its own toast: consignee,
     * phone present, phone format, all three region parts, then detailed address. The request is
     * sent only when all of them pass. For example, a form whose district became "" after a parse
     * stops at the province warning.
     */
    public void saveAddInvoke() {
        String consignee = viewBinding.etConsignee.getText().toString();
        if (consignee.isEmpty()) {
            BaseApplication.showToastRes(R.string.activity_address_add_warnning_consignee);
            return;
        }

        String phoneNum = viewBinding.etPhoneNum.getText().toString();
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

        String detailedAddress = viewBinding.etDetailedAddress.getText().toString();
        if (detailedAddress.isEmpty()) {
            BaseApplication.showToastRes(R.string.activity_address_add_warnning_detailed_address);
            return;
        }

        boolean isDefaultFlag = viewBinding.cbIsDefault.isChecked();

        // The reply goes to saveHandler; no loading dialog is opened for the save.
        StoreApi.addAddress(consignee, phoneNum, province, city, district, detailedAddress, isDefaultFlag, saveHandler);
    }

    // 添加地址操作回调
    private final TextHttpResponseHandler saveHandler = new TextHttpResponseHandler() {
        // The reply is expected to be an object whose "status" holds an array, with the first
        // element carrying "code" and "msg", and whose "content" holds the result. Any parse or
        // lookup exception lands in the catch below.
        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            String responseStr = stripBom(response);

            try {
                JSONObject json = JSON.parseObject(responseStr);
                JSONArray resultArray = JSON.parseArray(json.getString("status"));
                // An empty status array counts as a malformed reply and is reported through the
                // catch with the format-error text.
                if (resultArray.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject jsonObjectMessage = resultArray.getJSONObject(0);
                Integer resultCode = jsonObjectMessage.getInteger("code");
                String resultDesc = jsonObjectMessage.getString("msg");

                // A nonzero code is shown through ActivityErrorHandler. The argument list also
                // stores this activity in its static addressAddActivity field. The form stays open
                // so the user can retry.
                if (resultCode != 0) {
                    ActivityErrorHandler.showError(ActivityErrorHandler.addressAddActivity = AddressAddActivity.this, resultCode, resultDesc, "AddressAddActivity", "saveAddInvoke");
                    return;
                }

                json = JSON.parseObject(json.getString("content"));
                String addressId = json.getString("id");
                BaseApplication.showToastRes(R.string.activity_address_add_success);

                // An empty RESULT_OK intent tells the caller that an address was added, and then
                // AppManager finishes this activity.
                Intent data = new Intent();
                setResult(Activity.RESULT_OK, data);
                AppManager.getInstance().finishActivity(AddressAddActivity.this);

            } catch (Exception e) {
                // Logged under the class tag, then shown as a toast made of the 0x001 prefix and
                // the exception message.
                AppLogger.error("AddressAddActivity", e.toString());
                BaseApplication.showToastText("0x001," + e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // Transport and HTTP errors are passed on with their status code and cause; the form
            // is left as it was.
            ActivityErrorHandler.handleRequestFailure("AddressAddActivity => addPersonalAddressHandler", statusCode, throwable);
        }
    };

    // 可由地址分析功能分析地址信息并将结果填入输入框内
    private final TextHttpResponseHandler parseHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String response) {
            // Closed first, so every received reply removes the loading dialog, including error
            // codes and exceptions.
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
                    ActivityErrorHandler.showError(ActivityErrorHandler.addressAddActivity = AddressAddActivity.this, resultCode, resultDesc, "AddressAddActivity", "parseAddressInvoke");
                    return;
                }

                // The reply has the same status-then-content layout as in saveHandler.
                json = JSON.parseObject(json.getString("content"));

                // 姓名
                String name = json.getString("personalName");
                // Each input is overwritten, with empty or null values becoming "", so nothing
                // from earlier typing or an earlier parse survives a successful parse.
                if (!StringUtils.isEmpty(name)) {
                    viewBinding.etConsignee.setText(name);
                } else {
                    viewBinding.etConsignee.setText("");
                }

                // 电话号码
                String phoneNum = json.getString("mobileNO");
                if (!StringUtils.isEmpty(phoneNum)) {
                    viewBinding.etPhoneNum.setText(phoneNum);
                } else {
                    viewBinding.etPhoneNum.setText("");
                }

                // 省份

                String province = json.getString("province");
                String city = json.getString("city");
                String district = json.getString("district");

                // A missing part is stored as "", which makes saveAddInvoke reject the form until
                // the picker supplies it. For example, province "A" with city and district missing
                // gives fields "A", "" and "", and the label "A" followed by two spaces.
                if (!StringUtils.isEmpty(province)) {
                    AddressAddActivity.this.province = province;
                } else {
                    AddressAddActivity.this.province = "";
                }

                if (!StringUtils.isEmpty(city)) {
                    AddressAddActivity.this.city = city;
                } else {
                    AddressAddActivity.this.city = "";
                }

                if (!StringUtils.isEmpty(district)) {
                    AddressAddActivity.this.district = district;
                } else {
                    AddressAddActivity.this.district = "";
                }

                viewBinding.tvConsigneeAddress.setText(AddressAddActivity.this.province + " " + AddressAddActivity.this.city + " " + AddressAddActivity.this.district);

                // 具体地址信息

                String addressDetail = json.getString("addressDetail");
                if (!StringUtils.isEmpty(addressDetail)) {
                    viewBinding.etDetailedAddress.setText(addressDetail);
                } else {
                    viewBinding.etDetailedAddress.setText("");
                }
            } catch (Exception e) {
                AppLogger.error("AddressAddActivity", e.toString());
                BaseApplication.showToastText("0x07D," + e.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // A failed parse request also closes the dialog, after the error has been reported.
            ActivityErrorHandler.handleRequestFailure("AddressAddActivity => parsePersonalAddressHandler", statusCode, throwable);
            dismissLoadingDialog();
        }
    };
}
