/*
 * Form for adding a staff member to the shop given in the "shopId" extra. The name and phone rows
 * open a CustomDialog tied to the matching text view. Save validates both values and posts them
 * through StoreApi.addStoreStaff. On success the handler sets RESULT_OK and closes, and
 * SalerListActivity reloads when it gets that result. The save button is not clickable while the
 * request is running, and it is enabled again on every failure path.
 */
package com.teltario.jbp.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.SalerInfo;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.util.AppLogger;
import com.teltario.jbp.view.CustomDialog;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.regex.Pattern;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.ActivitySalerAddBinding;

public class SalerAddActivity extends BaseActivity<ActivitySalerAddBinding>  {

    String shopId;

    String salerName;
    String salerPhone;
    SalerInfo salerInfo;

    private void setupListeners(){
        viewBinding.nameRow.setOnClickListener(this);
        viewBinding.phoneNumRow.setOnClickListener(this);
        viewBinding.saveText.setOnClickListener(this);
    }

    @Override
    public ActivitySalerAddBinding getBinding() {
        return ActivitySalerAddBinding.inflate(getLayoutInflater());
    }


    /**
     * Matches one or more \d characters across the whole string, so "138" is true, "12a" is false
     * and "" is false. The pattern is compiled again on every call.
     */
    public static boolean isDigitsOnly(String str) {
        Pattern pattern = Pattern.compile("^\\d+$");
        return pattern.matcher(str).matches();
    }

    public  void saveSaler(){
        // The name is trimmed but the phone is not, so a phone number with spaces fails the digit
        // check.
        salerName = viewBinding.salerNameText.getText().toString().trim();
        salerPhone = viewBinding.salerPhoneText.getText().toString();

        if(salerName.isEmpty()){
            BaseApplication.showToastRes(R.string.activity_saler_no_input_name);
        } else if(salerPhone.isEmpty()){
            BaseApplication.showToastRes(R.string.activity_saler_no_input_phone_num);
        } else if(!isDigitsOnly(salerPhone)) {
            BaseApplication.showToastRes(R.string.activity_login_illegal_phonenum);
        } else{
            addSalerInfoInvoke();
            // Save is disabled after the request is sent to block a second submission; the handler
            // turns it back on if the add fails.
            viewBinding.saveText.setClickable(false);

        }
    }

    public void addSalerInfoInvoke(){

        StoreApi.addStoreStaff(shopId, salerName, salerPhone, addSalerHandler);

    }

    @Override
    public void loadData() {
        shopId = getIntent().getStringExtra("shopId");


    }

    public void showNameInputDialog(){

        // The dialog gets the target text view; saveSaler later reads its text.
        new CustomDialog(SalerAddActivity.this, getString(R.string.activity_saler_add_input_saler_name),"text", viewBinding.salerNameText).show();
    }

    public void showPhoneInputDialog(){

        new CustomDialog(SalerAddActivity.this, getString(R.string.activity_saler_add_input_saler_phone),"phone", viewBinding.salerPhoneText).show();
    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.activity_saler_list_title));
        setupListeners();

    }

    @Override
    public void onClick(View v){
        int id = v.getId();
        // These ids must be the ids of the bound rows and the save text, or the taps are ignored.
        if(id == R.id.activity_saler_add_rl_name){
            showNameInputDialog();
        }else if(id == R.id.activity_saler_add_rl_phone_num){
            showPhoneInputDialog();
        }else if(id == R.id.activity_saler_add_tv_save){
            saveSaler();
        }

    }

    private final TextHttpResponseHandler addSalerHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int responseCode, Header[] headers, String response) {
            String json = stripBom(response);

            try{
                JSONObject job = JSON.parseObject(json);
                
                JSONArray statusJsonArray = JSON.parseArray(job.getString("status"));
                
                if(statusJsonArray.size()==0){
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject statusJsonObj = statusJsonArray.getJSONObject(0);

                Integer result = statusJsonObj.getInteger("code");

                // On an error code the button is re-enabled so the user can retry.
                if(result!=0){
                    String message =statusJsonObj.getString("msg");
                    ActivityErrorHandler.salerAddActivity = SalerAddActivity.this;
                    ActivityErrorHandler.showError(SalerAddActivity.this,result, message, "SalerAddActivity", "addSalerInfoInvoke");
                    viewBinding.saveText.setClickable(true);
                }else {
                    BaseApplication.showToastRes(R.string.activity_saler_add_success_add);
                    // RESULT_OK is set before closing so that SalerListActivity's request-100
                    // handler refetches the list.
                    setResult(RESULT_OK);
                    SalerAddActivity.super.closeActivity();
                }

            }
            catch(Exception e){
                // A parse failure re-enables save, logs the exception and shows a toast prefixed
                // 0x016.
                viewBinding.saveText.setClickable(true);
                AppLogger.error("SalerAddActivity:",e.toString());
                BaseApplication.showToastText("0x016," + e.getMessage());
            }

        }


        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            viewBinding.saveText.setClickable(true);
            ActivityErrorHandler.handleRequestFailure("SalerAddActivity => addSalerInfoHandler",statusCode, throwable);

        }

    };


    @Override
    protected void onResume() {
        super.onResume();

    }


}
