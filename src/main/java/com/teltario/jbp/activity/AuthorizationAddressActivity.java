/*
 * Shows a store's authorization address and lets the user retype the street line before sending it
 * to StoreApi.editAuthorizationAddress. onCreate copies the store id and the address parts from
 * the intent into fields, and initView displays them with the street field locked. onClick moves
 * between a viewing state and an editing state. The go-edit icon clears and unlocks the field and
 * hides confirm, while the save icon copies the text into address, locks the field again and
 * brings confirm back. Confirm sends the stored fields, and a zero status code closes the activity
 * through AppManager.
 */
package com.teltario.jbp.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppManager;
import com.teltario.jbp.R;
import api.StoreApi;
import app.databinding.AuthorizationAddressBinding;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public class AuthorizationAddressActivity extends BaseActivity<AuthorizationAddressBinding> {
  /**
   * Package-private and filled from the intent in onCreate; of these only address changes later,
   * when the save icon is pressed.
   */
  String storeId;
  String province;
  String city;
  String district;
  String address;

  /**
   * Same status-array response shape; on success only the code is read and "content" is ignored.
   */
  private final TextHttpResponseHandler updateAuthorizationAddressHandler =
      new TextHttpResponseHandler() {
        @Override
        public void onFailure(
            int statusCode, Header[] headers, String result, Throwable throwable) {
          ActivityErrorHandler.handleRequestFailure(
              "AuthorizationAddressActivity => updateAuthorizationAddressHandler",
              statusCode,
              throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String result) {
          String _result =
              AuthorizationAddressActivity
                  .this.stripBom(result);
          try {
            JSONArray statusArray = JSON.parseArray(JSON.parseObject(_result).getString("status"));

            if (statusArray.size() == 0) {
              throw new Exception(getString(R.string.error_message_service_response_format));
            } else {
              JSONObject status = statusArray.getJSONObject(0);

              Integer errorCode = status.getInteger("code");
              // errorCode is unboxed for the comparison, so a missing "code" leaves it null and
              // throws into the catch.
              if (errorCode != 0) {
                String errorMessage = status.getString("msg");
                ActivityErrorHandler.showError(
                    ActivityErrorHandler.authorizationAddressActivity =
                        AuthorizationAddressActivity.this,
                    errorCode,
                    errorMessage,
                    "AuthorizationAddressActivity",
                    "confirmAddressInvoke");
              } else {
                // Closing the screen is the only success feedback; no message is shown.
                AppManager.getInstance().finishActivity(AuthorizationAddressActivity.this);
              }
            }
          } catch (Exception e) {
            BaseApplication.showToastText("0x05d," + e.getMessage());
          }
        }
      };

  @Override
  public AuthorizationAddressBinding getBinding() {
    return AuthorizationAddressBinding.inflate(getLayoutInflater());
  }

  @Override
  public void loadData() {
    viewBinding.goEditIcon.setOnClickListener(this);
    viewBinding.doEditIcon.setOnClickListener(this);
    viewBinding.addressConfirm.setOnClickListener(this);
  }

  public void confirmAddressInvoke() {
    StoreApi.editAuthorizationAddress(
        storeId, province, city, district, address, updateAuthorizationAddressHandler);
  }

  @Override
  public void initView() {
    setTitle2(getString(R.string.activity_store_authorization_title));

    // A missing extra leaves its field null, and String.format then writes "null" in its place.
    viewBinding.provinceCityDistrict.setText(
        String.format(
            getString(R.string.activity_store_authorization_address_format),
            province,
            city,
            district));
    viewBinding.addressEdit.setText(address);
    // Input type 0 is InputType.TYPE_NULL, so the keyboard cannot edit the field until go-edit
    // switches it to text.
    viewBinding.addressEdit.setInputType(0);

    // The watcher also fires on programmatic changes: go-edit's setText("") gives length 0 and
    // disables the save icon at once.
    viewBinding.addressEdit.addTextChangedListener(
        new TextWatcher() {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty street line disables the save icon, so address is never taken empty
            // through that icon.
            if (s.length() == 0) {
              viewBinding.doEditIcon.setClickable(false);
              viewBinding.doEditIcon.setImageResource(R.drawable.address_edit_disable);
            } else {
              viewBinding.doEditIcon.setClickable(true);
              viewBinding.doEditIcon.setImageResource(R.drawable.address_edit_enable);
            }
          }

          @Override
          public void afterTextChanged(Editable s) {}
        });
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_address_go_edit:
        viewBinding.goEditIcon.setVisibility(View.GONE);
        viewBinding.doEditIcon.setVisibility(View.VISIBLE);

        // The field starts empty while address keeps the old value until the save icon copies the
        // new text.
        viewBinding.addressEdit.setText("");
        viewBinding.addressEdit.setInputType(InputType.TYPE_CLASS_TEXT);

        // Confirm is hidden during editing, so a line that has not been saved into address cannot
        // be sent.
        viewBinding.addressConfirm.setVisibility(View.GONE);
        break;
      case R.id.iv_address_do_edit:
        viewBinding.goEditIcon.setVisibility(View.VISIBLE);
        viewBinding.doEditIcon.setVisibility(View.GONE);

        // The typed text only reaches address here; confirm sends address, not the field
        // contents.
        address = viewBinding.addressEdit.getText().toString();
        // TYPE_NULL locks the field again until the next go-edit.
        viewBinding.addressEdit.setInputType(InputType.TYPE_NULL);

        viewBinding.addressConfirm.setVisibility(View.VISIBLE);
        break;
      case R.id.tv_address_confirm:
        // Sends all five fields as they stand at this moment.
        confirmAddressInvoke();
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The extras are read before super.onCreate hands control to the base class, so the fields
    // initView displays are already set.
    storeId = getIntent().getStringExtra("id");
    province = getIntent().getStringExtra("province");
    city = getIntent().getStringExtra("city");
    district = getIntent().getStringExtra("district");
    address = getIntent().getStringExtra("address");
    super.onCreate(savedInstanceState);
  }
}
