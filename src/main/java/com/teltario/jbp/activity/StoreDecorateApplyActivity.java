/*
 * Collects a store remodeling application and sends it. loadData reads the current store id and
 * fetches the allowed types and styles, which fill typeList and styleList behind two spinners. The
 * spinner listeners keep selectedType and selectedStyle up to date. The apply tap checks those
 * selections plus the amount and reason text before calling replyNewModeling, and a code-0 reply
 * returns an "updateDecorateList" flag to StoreDecorateMainActivity and closes the screen.
 */
package com.teltario.jbp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.util.DecimalInputWatcher;
import com.teltario.jbp.util.CharCountWatcher;
import com.teltario.jbp.util.StringUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import app.databinding.StoreDecorateApplyBinding;
import api.StoreApi;

public class StoreDecorateApplyActivity extends BaseActivity<StoreDecorateApplyBinding> {

    /**
     * Stays null until the type spinner reports a selection. applyBtnClickInvoke refuses to send
     * while it is empty.
     */
    private String selectedType = null;
    /**
     * typeAdapter holds this same list object. That is why the handler clears and refills it in
     * place instead of replacing it.
     */
    private List<String> typeList = new ArrayList<>();
    private ArrayAdapter<String> typeAdapter;

    private String selectedStyle = null;
    private List<String> styleList = new ArrayList<>();
    private ArrayAdapter<String> styleAdapter;

    /**
     * Set in loadData from AppContext and sent with the application.
     */
    private String storeId;

    /**
     * The "content" object holds "types" and "styles" arrays. Each entry is cast to String, so a
     * non-string entry throws into the catch and the lists stay partly filled.
     */
    private final TextHttpResponseHandler getDecorateTypeStyleHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("StoreDecorateApplyActivity => getDecorateTypeStyleHandler", i, throwable);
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
                    // As in the other activities, the assignment stores this activity in
                    // ActivityErrorHandler's static field and passes it as the first argument.
                    ActivityErrorHandler.showError(ActivityErrorHandler.storeDecorateApplyActivity = StoreDecorateApplyActivity.this, code, errorMessage, "StoreDecorateApplyActivity", "getDecorateTypeStyleInvoke");
                } else {
                    JSONObject content = JSON.parseObject(jsonObject.getString("content"));
                    JSONArray types = JSON.parseArray(content.getString("types"));
                    // Clearing first means a repeated reply replaces the options instead of adding
                    // them twice.
                    if (typeList.size() > 0) {
                        typeList.clear();
                    }
                    for (int j = 0; j < types.size(); j++) {
                        String iType = (String) types.get(j);
                        typeList.add(iType);
                    }
                    // Without this call the spinner would keep showing the old, empty list.
                    typeAdapter.notifyDataSetChanged();

                    JSONArray styles = JSON.parseArray(content.getString("styles"));
                    if (styleList.size() > 0) {
                        styleList.clear();
                    }
                    for (int j = 0; j < styles.size(); j++) {
                        String iStyle = (String) styles.get(j);
                        styleList.add(iStyle);
                    }
                    styleAdapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                BaseApplication.showToastText("0x052," + e.getMessage());
            }
        }
    };

    private final TextHttpResponseHandler applyDecorateHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int i, Header[] headers, String s, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("StoreDecorateApplyActivity => applyDecorateHandler", i, throwable);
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
                    ActivityErrorHandler.showError(ActivityErrorHandler.storeDecorateApplyActivity = StoreDecorateApplyActivity.this, code, errorMessage, "StoreDecorateApplyActivity", "applyBtnClickInvoke");
                } else {
                    // Only a code-0 reply closes the screen. Error replies leave the form as it
                    // is.
                    finishWithUpdate();

                }
            } catch (Exception e) {
                BaseApplication.showToastText("0x053," + e.getMessage());
            }
        }
    };

    @Override
    public StoreDecorateApplyBinding getBinding() {
        return StoreDecorateApplyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.activity_store_decorate_title));
        setupApplyButton();
        // The counter shows "0" before any typing. The CharCountWatcher set in setupTextWatchers
        // is given the same view and a limit of 200.
        viewBinding.reasonLengthView.setText(String.format(getString(R.string.activity_store_decorate_apply_reason_length), "0"));
        setupSpinners();
        setupTextWatchers();
    }

    @Override
    public void loadData() {
        // storeId must be read here, before the fetch, because it is sent later with the
        // application.
        storeId = AppContext.getInstance2().getCurrentStoreId();
        getDecorateTypeStyleInvoke();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void setupSpinners() {
        // Both spinners start on empty lists and are filled by getDecorateTypeStyleHandler.
        typeAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, typeList);
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        viewBinding.typeSpinner.setAdapter(typeAdapter);
        viewBinding.typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes straight into typeList, which backs this spinner's adapter.
                selectedType = typeList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        styleAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, styleList);
        styleAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        viewBinding.styleSpinner.setAdapter(styleAdapter);
        viewBinding.styleSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                selectedStyle = styleList.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void setupApplyButton() {
        viewBinding.applyView.setOnClickListener(this);
    }

    private void setupTextWatchers() {
        // DecimalInputWatcher gets the money field and 16. CharCountWatcher gets the counter view
        // and 200.
        viewBinding.moneyInput.addTextChangedListener(new DecimalInputWatcher(viewBinding.moneyInput, 16));
        viewBinding.reasonInput.addTextChangedListener(new CharCountWatcher(viewBinding.reasonLengthView, 200));
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_apply) {
            applyBtnClickInvoke();
        }
    }

    /**
     * Checks run in order: type, style, money, reason. The first empty value shows its toast and
     * returns; the money text is sent as typed.
     */
    public void applyBtnClickInvoke() {
        String money = viewBinding.moneyInput.getText().toString();
        String reason = viewBinding.reasonInput.getText().toString();
        if (StringUtils.isEmpty(selectedType)) {
            BaseApplication.showToastRes(R.string.activity_store_decorate_apply_no_type);
            return;
        }

        if (StringUtils.isEmpty(selectedStyle)) {
            BaseApplication.showToastRes(R.string.activity_store_decorate_apply_no_style);
            return;
        }

        if (StringUtils.isEmpty(money)) {
            BaseApplication.showToastRes(R.string.activity_store_decorate_apply_no_money);
            return;
        }

        if (StringUtils.isEmpty(reason)) {
            BaseApplication.showToastRes(R.string.activity_store_decorate_apply_no_reason);
            return;
        }
        StoreApi.replyNewModeling(storeId, selectedType, selectedStyle, money, reason, applyDecorateHandler);
    }

    public void getDecorateTypeStyleInvoke() {
        // Options are fetched only while typeList is empty. Once it is filled, calling this again
        // sends no request.
        if (typeList.size() == 0) {
            StoreApi.getRemodelingTypes(getDecorateTypeStyleHandler);
        }
    }

    private void finishWithUpdate() {
        Intent intent = new Intent(StoreDecorateApplyActivity.this, StoreDecorateMainActivity.class);
        // The caller gets result code 0 with "updateDecorateList" set to true, and then
        // closeActivity ends this screen.
        intent.putExtra("updateDecorateList", true);
        setResult(0, intent);
        super.closeActivity();
    }
}
