/*
 * Loads the current store's authorization data and offers two paths: viewing past records and
 * applying for a new authorization. storeId comes from AppContext in onCreate. Each onResume
 * clears the text fields, disables both buttons, hides the record view and then requests the data
 * again behind a loading dialog. The success handler fills the fields from "content", enables the
 * buttons only when an image URL came back, and shows the record view when "existed" is true. The
 * click handler forwards these fields as intent extras, so it depends on a completed load, and
 * apply refuses while storeName is still empty.
 */
package com.teltario.jbp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import api.StoreApi;
import app.databinding.AuthorizationMainBinding;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.util.StringUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public class AuthorizationMainActivity extends BaseActivity<AuthorizationMainBinding> {
  String storeId;
  String storeName;
  String province;
  String city;
  String district;
  String address;
  String imgUrl;
  /**
   * Image size and crop rectangle come from the "imgWidth", "imgHeight", "x", "y", "w" and "h"
   * keys; getIntValue yields 0 for any that are absent.
   */
  int imgWidth = 0;
  int imgHeight = 0;
  int cropX = 0;
  int cropY = 0;
  int cropWidth = 0;
  int cropHeight = 0;
  String description;

  /**
   * Set only when the response has the key, and resetFields leaves it alone, so a response without
   * the key keeps the previous value.
   */
  boolean needShell = false;
  private final TextHttpResponseHandler authorizationHandler =
      new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String result, Throwable throwable) {
          // The dialog is dismissed first in both callbacks, so it closes whatever the outcome.
          dismissLoadingDialog();
          ActivityErrorHandler.handleRequestFailure(
              "AuthorizationMainActivity => getAuthorizationHandler",
              statusCode,
              throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String result) {
          dismissLoadingDialog();
          String _result =
              AuthorizationMainActivity
                  .this.stripBom(result);
          try {
            JSONObject jsonResult = JSON.parseObject(_result);
            JSONArray statusArray = JSON.parseArray(jsonResult.getString("status"));

            if (statusArray.size() == 0) {
              throw new Exception(getString(R.string.error_message_service_response_format));
            } else {
              JSONObject status = statusArray.getJSONObject(0);

              Integer errorCode = status.getInteger("code");

              if (errorCode != 0) {
                String errorMessage = status.getString("msg");
                ActivityErrorHandler.showError(
                    ActivityErrorHandler.authorizationMainActivity = AuthorizationMainActivity.this,
                    errorCode,
                    errorMessage,
                    "AuthorizationMainActivity",
                    "getAuthorizationInfoInvoke");
              } else {
                JSONObject content =
                    JSON.parseObject(jsonResult.getString("content"));

                storeName = content.getString("name");
                province = content.getString("province");
                city = content.getString("city");
                district = content.getString("district");
                address = content.getString("address");
                imgUrl = content.getString("imgUrl");
                imgWidth = content.getIntValue("imgWidth");
                imgHeight = content.getIntValue("imgHeight");
                cropX = content.getIntValue("x");
                cropY = content.getIntValue("y");
                cropWidth = content.getIntValue("w");
                cropHeight = content.getIntValue("h");

                if (content.containsKey("needShell")) {
                  // Only the exact value 1 makes this true; any other number gives false.
                  needShell = content.getInteger("needShell") == 1;
                }

                // Buttons become clickable only with a non-empty imgUrl; otherwise they stay
                // disabled from onResume and a toast explains.
                if (StringUtils.isNotEmpty(imgUrl)) {
                  viewBinding.applyView.setClickable(true);
                  viewBinding.recordView.setClickable(true);
                } else {
                  BaseApplication.showToastRes(R.string.activity_store_authorization_image_url_error);
                }

                // getBoolean returns a Boolean, so a missing "existed" key unboxes null and throws
                // into the catch after the fields above are already set.
                boolean hasHistory = content.getBoolean("existed");

                if (hasHistory) {
                  viewBinding.recordView.setVisibility(View.VISIBLE);
                } else {
                  viewBinding.recordView.setVisibility(View.GONE);
                }

                content.getString("time");
                String expiredDate = content.getString("expiredDate");
                // The value is cut at the first "T" and kept only if splitting on "-" gives more
                // than two pieces, so "A-B-CTrest" gives "A-B-C". Without a "T", indexOf is -1,
                // substring throws into the catch, and description stays "".
                String temp = expiredDate.substring(0, expiredDate.indexOf("T"));
                String[] temps = temp.split("-");
                if (temps.length > 2) {
                  description = temp;
                }
              }
            }
          } catch (Exception e) {
            BaseApplication.showToastText("0x05c," + e.getMessage());
          }
        }
      };

  /**
   * Clears only the text fields; imgUrl, the image size, the crop values and needShell keep their
   * values from the last load.
   */
  private void resetFields() {
    storeName = "";
    description = "";
    province = "";
    city = "";
    district = "";
    address = "";
  }

  /**
   * The record view is hidden here too, so it comes back only when a later load reports "existed"
   * as true.
   */
  private void disableAuthorizationButtons() {
    viewBinding.recordView.setClickable(false);
    viewBinding.applyView.setClickable(false);
    viewBinding.recordView.setVisibility(View.GONE);
  }

  @Override
  public AuthorizationMainBinding getBinding() {
    return AuthorizationMainBinding.inflate(getLayoutInflater());
  }

  /**
   * Nothing is loaded here; the request runs from onResume instead.
   */
  @Override
  public void loadData() {}

  public void getAuthorizationInfoInvoke() {
    showLoadingDialog(getString(R.string.load));
    StoreApi.getAuthorization(storeId, authorizationHandler);
  }

  @Override
  public void initView() {
    setTitle2(getString(R.string.activity_store_authorization_title));
    viewBinding.recordView.setOnClickListener(this);
    viewBinding.applyView.setOnClickListener(this);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tv_authorization_record:
        // The record screen gets only the name, image and crop values, not the address or
        // description.
        Intent intentRecord =
            new Intent(AuthorizationMainActivity.this, AuthorizationRecordActivity.class);
        intentRecord.putExtra("storeName", storeName);
        intentRecord.putExtra("imgUrl", imgUrl);
        intentRecord.putExtra("imgWidth", imgWidth);
        intentRecord.putExtra("imgHeight", imgHeight);
        intentRecord.putExtra("strX", cropX);
        intentRecord.putExtra("strY", cropY);
        intentRecord.putExtra("strW", cropWidth);
        intentRecord.putExtra("strH", cropHeight);
        startActivity(intentRecord);
        break;
      case R.id.tv_authorization_apply:
        // storeName is empty until a load succeeds after the latest onResume, or when the response
        // carried no name.
        if (StringUtils.isEmpty(storeName)) {
          BaseApplication.showToastRes(R.string.activity_store_authorization_main_loading_type_tip);
        } else {
          Intent intentApply =
              new Intent(AuthorizationMainActivity.this, AuthorizationNewActivity.class);
          intentApply.putExtra("storeName", storeName);
          intentApply.putExtra("storeId", storeId);
          intentApply.putExtra("description", description);
          intentApply.putExtra("province", province);
          intentApply.putExtra("city", city);
          intentApply.putExtra("district", district);
          intentApply.putExtra("address", address);
          intentApply.putExtra("imgUrl", imgUrl);
          intentApply.putExtra("imgWidth", imgWidth);
          intentApply.putExtra("imgHeight", imgHeight);
          intentApply.putExtra("strX", cropX);
          intentApply.putExtra("strY", cropY);
          intentApply.putExtra("strW", cropWidth);
          intentApply.putExtra("strH", cropHeight);
          intentApply.putExtra("needShell", needShell);
          startActivity(intentApply);
        }
        break;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Read once, before super.onCreate, and reused by every request that onResume starts.
    storeId = AppContext.getInstance2().getCurrentStoreId();
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onResume() {
    // Fields are cleared and buttons disabled before the request, so stale values cannot be
    // forwarded while it is still running.
    resetFields();
    disableAuthorizationButtons();
    getAuthorizationInfoInvoke();
    super.onResume();
  }
}
