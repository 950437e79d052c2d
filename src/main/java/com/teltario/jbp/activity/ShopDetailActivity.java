/*
 * Shows one shop's name, address, phone, license number and two pictures, taken from intent extras
 * whose shape depends on the signed-in user's actor value. For actors other than "1", a visible
 * button sends StoreApi.deleteStoreStaff with the shown shop's id and the user's phone number. A
 * zero status code shows a toast and finishes this screen through AppManager; a nonzero one goes
 * to ActivityErrorHandler. shopId is the only state shared between loadData and the delete
 * request.
 */
package com.teltario.jbp.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.AppManager;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.LocalShopEntity;
import com.teltario.jbp.util.AppLogger;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.List;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.ActivityShopDetailBinding;

public class ShopDetailActivity extends BaseActivity<ActivityShopDetailBinding> {
    /**
     * Set from the displayed shop in loadData and sent as the shop id by the delete request.
     */
    String shopId;

    private void bindClickListeners() {
        viewBinding.activityShopDetailTvLogout.setOnClickListener(this);
    }

    @Override
    public ActivityShopDetailBinding getBinding() {
        return ActivityShopDetailBinding.inflate(getLayoutInflater());
    }

    public void onDeleteClicked() {
        deleteSalerInfoInvoke();
    }

    @Override
    public void loadData() {
        String actor = AppContext.getInstance2().getUserLocal().getActor();
        // With no actor nothing is filled in, and the layout keeps its default content instead of
        // being hidden.
        if (actor == null) return;
        LocalShopEntity localShopEntity = null;
        // actor "1" receives a single shop, actor "2" a list whose first entry is shown
        if (actor.equals("1")) {
            // A missing extra leaves localShopEntity null, which hides the whole layout below.
            localShopEntity = (LocalShopEntity) getIntent().getSerializableExtra("ShopDetail");
        } else if (actor.equals("2")) {
            // An empty or missing list is handled like a missing shop; any actor other than "1" or
            // "2" also ends up in that case.
            List<LocalShopEntity> data = (List<LocalShopEntity>) getIntent().getSerializableExtra("shopList");
            if (data != null && data.size() > 0) {
                localShopEntity = data.get(0);
            }
        }
        if (localShopEntity != null) {
            shopId = localShopEntity.getId();
            // Holds the shop name despite its variable name; it fills the shop name view.
            String mId = localShopEntity.getName();
            String mPhone = localShopEntity.getPhone();
            String mAddress = localShopEntity.getAddress();
            String mLicenseNumber = localShopEntity.getLicenseNum();
            String mShopPictureURL = localShopEntity.getImg1();
            String mLicensePictureURL = localShopEntity.getImg2();

            viewBinding.activityShopDetailTvShopName.setText(mId);
            viewBinding.activityShopDetailTvShopAddress.setText(mAddress);
            viewBinding.activityShopDetailTvShopPhone.setText(mPhone);
            viewBinding.activityShopDetailTvShopLicenseNum.setText(mLicenseNumber);
            // img1 fills the shop picture view and img2 fills the license picture view.
            viewBinding.activityShopDetailSdvShopPic.setImageURI(mShopPictureURL);
            viewBinding.activityShopDetailSdvLicensePic.setImageURI(mLicensePictureURL);
        } else {
            // No shop to show, so the whole detail layout is hidden.
            viewBinding.activityShopDetailRlAll.setVisibility(View.GONE);
        }
    }

    public void deleteSalerInfoInvoke() {
        // Sends the shop id, the current actor and the stored phone number; the result arrives in
        // deleteHandler.
        StoreApi.deleteStoreStaff(shopId, AppContext.getInstance2().getUserLocal().getActor(), AppContext.getPhoneNum(), deleteHandler);
    }

    TextHttpResponseHandler deleteHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String jsonString) {
            String newString = stripBom(jsonString);
            try {
                JSONObject jo = JSON.parseObject(newString);
                // The status string is parsed as an array; an empty one is treated as malformed,
                // and a missing body or code throws into the catch.
                JSONArray status = JSON.parseArray(jo.getString("status"));
                if (status.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject obj = status.getJSONObject(0);
                Integer code = obj.getInteger("code");
                if (code != 0) {
                    String msg = obj.getString("msg");
                    // Stores this activity in ActivityErrorHandler's static field, then passes it
                    // with the server code and message.
                    ActivityErrorHandler.showError(ActivityErrorHandler.shopDetailActivity = ShopDetailActivity.this, code, msg, "ShopDetailActivity", "deleteSalerInfoInvoke");
                } else {
                    BaseApplication.showToastRes(R.string.activity_shop_detail_success_tip);
                    // Finishes this screen through AppManager rather than through closeActivity.
                    AppManager.getInstance().finishActivity(ShopDetailActivity.this);
                }
            } catch (Exception e) {
                AppLogger.error("ShopDetailActivity:", e.toString());
                // Errors are shown as a toast with a fixed prefix before the exception message.
                BaseApplication.showToastText("0x01B," + e.getMessage());
            }
        }
    };

    @Override
    public void initView() {
        setTitle2(getString(R.string.activity_my_shop_title));

        this.bindClickListeners();

        String actor = AppContext.getInstance2().getUserLocal().getActor();
        // A null actor is treated like any value other than "1", matching loadData's early return.
        if ("1".equals(actor)) {
            // Actor "1" gets no delete button, so only other actors can start the delete request.
            viewBinding.activityShopDetailTvLogout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.activity_shop_detail_tv_logout) {
            onDeleteClicked();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
