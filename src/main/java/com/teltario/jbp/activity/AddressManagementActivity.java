/*
 * Fetches the address list through StoreApi and appends each returned address to an
 * AddressInfoAdapter shown in a RecyclerView. It switches between an empty-state layout and the
 * list depending on the size of displayedAddresses. initView reads the selection extras and builds
 * the adapter, loadData starts the request, and onRestart clears the shared list before requesting
 * again. The response handler, the click handler and onRestart all use the adapter, so initView
 * must have run before any of them. Both add controls open AddressAddActivity, and coming back to
 * this stopped screen runs onRestart and so a fresh load.
 */
package com.teltario.jbp.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.R;
import com.teltario.jbp.adapter.AddressInfoAdapter;
import api.StoreApi;
import app.databinding.ActivityAddressManagementBinding;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.AddressManagementInfo;
import com.teltario.jbp.util.AppLogger;
import com.teltario.jbp.view.SwipeLayout;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class AddressManagementActivity extends BaseActivity<ActivityAddressManagementBinding> {
  private AddressInfoAdapter adapter = null;
  /**
   * Holds only the last parsed response; the rows on screen are whatever was added to the adapter.
   */
  private List<AddressManagementInfo> addressList;
  /**
   * Handed to the adapter in initView; every empty-or-list decision in this class reads its size,
   * not addressList.
   */
  private List<AddressManagementInfo> displayedAddresses = new ArrayList<>();
  /**
   * Set once from the "isSelectable" extra in initView, false when the extra is absent.
   */
  public boolean selectable = false;
  /**
   * Stays "" unless selectable is true, and then getStringExtra gives null if the "addressId"
   * extra is absent.
   */
  private String selectedAddressId = "";

  /**
   * Expects a JSON object whose "status" is an array with code and msg in its first element; code
   * 0 means success and "content" then holds the address array.
   */
  private final TextHttpResponseHandler personalAddressListHandler =
      new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String result, Throwable throwable) {
          ActivityErrorHandler.handleRequestFailure(
              "AddressManagementActivity => getPersonalAddressListHandler",
              statusCode,
              throwable);

          // The layout is chosen from what the list already holds, so after onRestart has cleared
          // it a failed request shows the empty layout.
          if (displayedAddresses.size() == 0) {
            viewBinding.noAddressLayout.setVisibility(View.VISIBLE);
            viewBinding.addressList.setVisibility(View.GONE);
            viewBinding.addAddressIcon.setVisibility(View.GONE);
          } else {
            viewBinding.noAddressLayout.setVisibility(View.GONE);
            viewBinding.addressList.setVisibility(View.VISIBLE);
            viewBinding.addAddressIcon.setVisibility(View.VISIBLE);
          }
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String result) {
          String _result = AddressManagementActivity
            .this.stripBom(result);
          try {
            // "status" is read as a string and parsed again as an array; if the key is missing,
            // parseArray yields null and size() throws into the catch below.
            JSONArray statusArray =
                JSON.parseArray(JSON.parseObject(_result).getString("status"));

            // An empty status array counts as a malformed response and is thrown so it reaches the
            // same toast as other parse errors.
            if (statusArray.size() == 0) {
              throw new Exception(
                  AddressManagementActivity
                      .this
                      .getString(R.string.error_message_service_response_format));
            } else {
              JSONObject status = statusArray.getJSONObject(0);

              Integer errorCode = status.getInteger("code");
              String errorMessage = status.getString("msg");

              if (errorCode.intValue() != 0) {
                // The assignment inside the argument list stores this activity in
                // ActivityErrorHandler's static field and passes the same reference as the first
                // argument.
                ActivityErrorHandler.showError(
                    ActivityErrorHandler.addressManagementActivity = AddressManagementActivity.this,
                    errorCode,
                    errorMessage,
                    "AddressManagementActivity",
                    "getPersonalAddressListInvoke");
              } else {
                String content = JSON.parseObject(_result).getString("content");
                // parseArray can return null for missing content, which the next check handles.
                addressList = JSON.parseArray(content, AddressManagementInfo.class);
                SwipeLayout.closeAll();
                if ((addressList == null) || (addressList.size() <= 0)) {
                  if (displayedAddresses.size() == 0) {
                    viewBinding.noAddressLayout.setVisibility(View.VISIBLE);
                    viewBinding.addressList.setVisibility(View.GONE);
                    viewBinding.addAddressIcon.setVisibility(View.GONE);
                  } else {
                    viewBinding.noAddressLayout.setVisibility(View.GONE);
                    viewBinding.addressList.setVisibility(View.VISIBLE);
                    viewBinding.addAddressIcon.setVisibility(View.VISIBLE);
                  }
                } else {
                  // Each address goes at the current end, so rows keep response order and earlier
                  // rows stay unless something cleared them first.
                  for(AddressManagementInfo address : addressList) {
                    adapter.addItem(address, adapter.getAdapterItemCount());
                  }

                  if (displayedAddresses.size() == 0) {
                    viewBinding.noAddressLayout.setVisibility(View.VISIBLE);
                    viewBinding.addressList.setVisibility(View.GONE);
                    viewBinding.addAddressIcon.setVisibility(View.GONE);
                  } else {
                    viewBinding.noAddressLayout.setVisibility(View.GONE);
                    viewBinding.addressList.setVisibility(View.VISIBLE);
                    viewBinding.addAddressIcon.setVisibility(View.VISIBLE);
                  }
                  // The adapter is notified once, after all rows are added, not after each
                  // addItem.
                  adapter.notifyDataSetChanged();
                }
              }
            }
          } catch (Exception e) {
            // A missing field, a parse error or the thrown format error all end here: logged, then
            // toasted as the exception message behind a fixed prefix.
            AppLogger.error("AddressManagementActivity:", e.toString());
            BaseApplication.showToastText("0x003," + e.getMessage());
          }
        }
      };

  private void openAddAddress() {
    Intent intent = new Intent(AddressManagementActivity.this, AddressAddActivity.class);
    startActivity(intent);
  }

  private void bindClickListeners() {
    viewBinding.addAddressText.setOnClickListener(this);
    viewBinding.addAddressIcon.setOnClickListener(this);
  }

  @Override
  public void loadData() {
    getPersonalAddressListInvoke();
  }

  public void getPersonalAddressListInvoke() {
    StoreApi.getUserAddresses(personalAddressListHandler);
  }

  @Override
  public void initView() {
    bindClickListeners();
    // Selection mode and the chosen id are handed to the adapter once, below; reassigning
    // selectedAddressId afterwards does not reach the adapter.
    selectable = getIntent().getBooleanExtra("isSelectable", false);

    if (selectable) {
      selectedAddressId = getIntent().getStringExtra("addressId");
    }

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
    // The activity is passed twice, as the context and again as the last argument.
    adapter = new AddressInfoAdapter(this, displayedAddresses, selectedAddressId, this);

    viewBinding.addressList.setLayoutManager(linearLayoutManager);
    viewBinding.addressList.setAdapter(adapter);
    viewBinding.addressList.init();
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.activity_address_management_tv_add_address:
      case R.id.activity_address_management_iv_add_address:
        openAddAddress();
        break;
  }
  }

  @Override
  protected void onRestart() {
    // The list given to the adapter is emptied and the adapter notified before the reload, because
    // the success handler only appends rows; without this each restart would repeat the addresses.
    displayedAddresses.clear();
    adapter.notifyDataSetChanged();
    loadData();
    super.onRestart();
  }

  @Override
  public ActivityAddressManagementBinding getBinding() {
    return ActivityAddressManagementBinding.inflate(getLayoutInflater());
  }

  /**
   * Works on its parameter, not the field, with the same rule: zero items shows the empty layout
   * and hides both the list and the add icon.
   */
  public void updateEmptyState(List<AddressManagementInfo> displayedAddresses) {
    if (displayedAddresses.size() == 0) {
      viewBinding.noAddressLayout.setVisibility(View.VISIBLE);
      viewBinding.addressList.setVisibility(View.GONE);
      viewBinding.addAddressIcon.setVisibility(View.GONE);
    } else {
      viewBinding.noAddressLayout.setVisibility(View.GONE);
      viewBinding.addressList.setVisibility(View.VISIBLE);
      viewBinding.addAddressIcon.setVisibility(View.VISIBLE);
    }
  }
}
