/*
 * Shows a store's authorization image with the store name laid over it, lets the user rename the
 * store, and submits an authorization application. onCreate copies the store, address, image and
 * crop values from the launching Intent into fields before the base class runs. initView loads the
 * image, positions the name overlay through adjustImageLayout and routes clicks to onClick.
 * Applying goes through applyAuthorizationInvoke, either straight to StoreApi or through a shell
 * confirmation dialog answered in onChoiceClick. On success, applyAuthorizationHandler stores the
 * returned id and opens AuthorizationAddressActivity with it and the address fields.
 */
package com.teltario.jbp.activity;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.AppManager;
import com.teltario.jbp.R;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.view.NormalTwoChoiceDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.image.ImageInfo;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.AuthorizationNewBinding;

public class AuthorizationNewActivity extends BaseActivity<AuthorizationNewBinding> implements NormalTwoChoiceDialog.ChoiceClickListener {
    /**
     * Store and address values come from the launching Intent and are all sent with the
     * application; storeName is replaced when the user confirms an edited name.
     */
    String storeId ;
    String storeName ;
    String description ;
    String province ;
    String city;
    String district;
    String address;
    /**
     * Set only from the id in a successful application response, then passed on as the "id" extra.
     */
    String authorizationId;
    String imgUrl;

    /**
     * Source image size in pixels and the text-area rectangle within it, read from the imgWidth,
     * imgHeight, strX, strY, strW and strH extras, each 0 when the extra is absent.
     */
    int imgWidth;
    int imgHeight;
    int cropX;
    int cropY;
    int cropWidth;
    int cropHeight;

    /**
     * Seeded from the needShell extra, read back from the checkbox when applying, and overwritten
     * by the dialog answer.
     */
    boolean shellChecked = false;

    NormalTwoChoiceDialog confirmDialog;

    /**
     * Sizes the background view to the screen width less 25 px on each side, keeping the image's
     * aspect ratio. It then scales the crop offset and width by the same zoom, so the name view
     * lands on the image's text area.
     */
    private void adjustImageLayout() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewBinding.backgroundView.getLayoutParams();
        layoutParams.leftMargin = 25;
        layoutParams.rightMargin = 25;
        layoutParams.width = screenWidth - 50;
        // Multiplying before dividing keeps integer precision: a 1080 px screen gives width 1030,
        // and an 800x600 image gives height 1030*600/800 = 772.
        layoutParams.height = layoutParams.width  * imgHeight / imgWidth;
        viewBinding.backgroundView.setLayoutParams(layoutParams);

        int previewWidth = layoutParams.width;
        int previewHeight = layoutParams.height;
        float zoomRate = 0.0f;
        // Portrait images are centred and zoomed by height; landscape or square ones are pinned to
        // the start and zoomed by width, e.g. 1030/800 = 1.2875 for an 800 px wide image.
        if (imgWidth < imgHeight) {
            viewBinding.backgroundView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            zoomRate = previewHeight / (float)imgHeight;
        } else {
            viewBinding.backgroundView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_START);
            zoomRate = previewWidth / (float)imgWidth;
        }

        // 根据背景图的宽高比例计算标题区域的起始位置和宽度
        FrameLayout.LayoutParams titleLayoutParams = (FrameLayout.LayoutParams) viewBinding.storeNameView.getLayoutParams();
        // With zoom 1.2875, cropY 100 becomes a 128 px top margin and cropWidth 400 a 515 px
        // width; the int casts truncate.
        titleLayoutParams.setMargins(0, (int) (cropY * zoomRate), 0, 0);
        titleLayoutParams.width = (int) (cropWidth * zoomRate);
        viewBinding.storeNameView.setLayoutParams(titleLayoutParams);
    }

    /**
     * 启用 / 禁用申请按钮和退出按钮
     */
    private void setActionButtonsEnabled(boolean enabled) {
        // Clickability, background and text colour change together. The buttons are off while the
        // name editor is open and come back on when the new name is confirmed.
        if (enabled) {
            viewBinding.applyConfirmView.setBackgroundResource(R.drawable.activity_login_btn_login);
            viewBinding.applyConfirmView.setClickable(true);

            viewBinding.exitView.setBackgroundResource(R.drawable.authorization_record);
            viewBinding.exitView.setClickable(true);
            viewBinding.exitView.setTextColor(ContextCompat.getColor(this, R.color.blue));
        } else {
            viewBinding.applyConfirmView.setBackgroundResource(R.drawable.btn_cancel_login);
            viewBinding.applyConfirmView.setClickable(false);

            viewBinding.exitView.setBackgroundResource(R.drawable.btn_cancel_login);
            viewBinding.exitView.setClickable(false);
            viewBinding.exitView.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
    }

    /**
     * Called right after the success handler stores authorizationId, so the next screen receives
     * the id that was just created.
     */
    private void openAddressActivity() {
        Intent intent = new Intent(this, AuthorizationAddressActivity.class);
        intent.putExtra("id", authorizationId);
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("district", district);
        intent.putExtra("address", address);
        startActivity(intent);
    }

    @Override
    public void onChoiceClick(NormalTwoChoiceDialog dialog, View view) {
        if (dialog.getTag() == "shellNeedConfirm") {
            shellChecked = view.getId() == R.id.dialog_normal_left_btn_label;
            viewBinding.needShellCheckBox.setChecked(shellChecked);
            StoreApi.applyAuthorization(storeId, storeName, province, city, district, address, shellChecked, applyAuthorizationHandler);
            dialog.dismiss();
        }
    }

    /**
     * A checked box sends the request at once. An unchecked box is confirmed through a dialog
     * first, and onChoiceClick sends the request with the user's answer.
     */
    public void applyAuthorizationInvoke() {
        shellChecked = viewBinding.needShellCheckBox.isChecked();
        if (shellChecked) {
            StoreApi.applyAuthorization(storeId, storeName, province, city, district, address, shellChecked, applyAuthorizationHandler);
        } else {
            confirmDialog = new NormalTwoChoiceDialog(this, getString(R.string.activity_store_authorization_need_shell), getString(R.string.activity_store_authorization_need_shell_ag)
                    , getString(R.string.activity_store_authorization_need_shell_confirm), getString(R.string.activity_store_authorization_need_shell_deny));
            // The tag lets onChoiceClick recognise this dialog, and both buttons report back to
            // this activity.
            confirmDialog.setTag("shellNeedConfirm");
            confirmDialog.setRightTextColor( R.color.swiperefresh_color1 );
            confirmDialog.setLeftClickListener(this);
            confirmDialog.setRightClickListener(this);
            confirmDialog.show();
        }
    }

    /**
     * Expects an object whose status field is an array; code 0 in the first entry means success,
     * and the content then carries the new authorization's id. Non-zero codes go to
     * ActivityErrorHandler with the server's msg. An empty status array or any parse error ends in
     * a toast carrying the exception message.
     */
    private final TextHttpResponseHandler applyAuthorizationHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("AuthorizationNewActivity => applyAuthorizationHandler", statusCode, throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            String correctedSuccessResponseString = stripBom(responseString);
            try {
                JSONObject jsonObject = JSON.parseObject(correctedSuccessResponseString);
                JSONArray statusObject = JSON.parseArray(jsonObject.getString("status"));

                if (statusObject.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                } else {
                    JSONObject rawCode = statusObject.getJSONObject(0);
                    Integer code = rawCode.getInteger("code");
                    // code is an Integer that is unboxed here, so a missing code field throws and
                    // ends in the catch toast.
                    if (code != 0) {
                        String msg = rawCode.getString("msg");
                        // The assignment inside the argument list stores this activity in
                        // ActivityErrorHandler's static field before showError runs.
                        ActivityErrorHandler.showError(ActivityErrorHandler.authorizationNewActivity = AuthorizationNewActivity.this, code, msg, "AuthorizationNewActivity", "applyAuthorizationInvoke");
                    } else {
                        JSONObject dataObject = JSON.parseObject(jsonObject.getString("content"));
                        //拿到我们想要的信息
                        AuthorizationNewActivity.this.authorizationId = dataObject.getString("id");
                        openAddressActivity();
                    }
                }
            } catch (Exception e) {
                BaseApplication.showToastText("0x05e," + e.getMessage());
            }
        }
    };

    @Override
    public AuthorizationNewBinding getBinding() {
        return AuthorizationNewBinding.inflate(getLayoutInflater());
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.activity_store_authorization_title));

        // description is split on hyphens into three parts. The first three parts are shown in red
        // and enlarged inside a sentence asking the user to finish the application before that
        // year, month and day. With fewer parts, descriptionView keeps its layout text.
        String[] descriptionParts = description.split("-");
        if (descriptionParts.length > 2) {
            String descriptionContent = "<font color=\"#ff0000\"><big>" + '*' + "</big></font>" + "请务必在"
                    + "<font color=\"#ff0000\"><big>" + descriptionParts[0] + "</big></font>" + "年"
                    + "<font color=\"#ff0000\"><big>" + descriptionParts[1] + "</big></font>" + "月"
                    + "<font color=\"#ff0000\"><big>" + descriptionParts[2] + "</big></font>" + "日之前完成授权申请";

            viewBinding.descriptionView.setText(HtmlCompat.fromHtml(descriptionContent, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }

        // Shows the needShell extra on the checkbox before the user can change it.
        viewBinding.needShellCheckBox.setChecked(shellChecked);

        // The new controller replaces the view's old one and loads imgUrl. Only a failed load has
        // an effect: it hides the name overlay and makes the apply button and edit icon
        // unclickable, so applying is blocked.
        AbstractDraweeController abstractDraweeController = Fresco.newDraweeControllerBuilder().setOldController(viewBinding.backgroundView.getController()).setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String s, Object o) {

            }

            @Override
            public void onFinalImageSet(String s, ImageInfo imageInfo, Animatable animatable) {

            }

            @Override
            public void onIntermediateImageSet(String s, ImageInfo imageInfo) {

            }

            @Override
            public void onIntermediateImageFailed(String s, Throwable throwable) {

            }

            @Override
            public void onFailure(String s, Throwable throwable) {
                viewBinding.storeNameView.setVisibility(View.GONE);
                viewBinding.applyConfirmView.setClickable(false);
                viewBinding.editShowIcon.setClickable(false);
                BaseApplication.showToastRes(R.string.activity_store_authorization_image_url_error);
            }

            @Override
            public void onRelease(String s) {

            }
        }).setUri(imgUrl).build();
        viewBinding.backgroundView.setController(abstractDraweeController);

        viewBinding.storeNameView.setText(storeName);

        // All four views share onClick, which dispatches on view id.
        viewBinding.editShowIcon.setOnClickListener(this);
        viewBinding.confirmIcon.setOnClickListener(this);
        viewBinding.applyConfirmView.setOnClickListener(this);
        viewBinding.exitView.setOnClickListener(this);

        // On each text change the confirm icon becomes clickable, with its enabled image, only
        // when the field is non-empty, so an empty name cannot be confirmed.
        viewBinding.storeNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (charSequence.length() == 0) {
                    viewBinding.confirmIcon.setClickable(false);
                    viewBinding.confirmIcon.setImageResource(R.drawable.address_edit_disable);
                } else {
                    viewBinding.confirmIcon.setClickable(true);
                    viewBinding.confirmIcon.setImageResource(R.drawable.address_edit_enable);
                }
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The layout depends only on the Intent dimensions, not on the loaded image, so it can run
        // before the load finishes.
        adjustImageLayout();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.iv_name_edit_show) {
            // Opening the editor clears the field and disables apply and exit until the name is
            // confirmed; the visibility check makes a repeated tap do nothing.
            if (viewBinding.editStoreLayout.getVisibility() != View.VISIBLE) {
                viewBinding.editStoreLayout.setVisibility(View.VISIBLE);
                viewBinding.storeNameEdit.setText("");
                setActionButtonsEnabled(false);
            }
        }
        else if (viewId == R.id.iv_store_name_confirm) {
            // Confirming copies the edited text into storeName, which later applications send, and
            // re-enables the buttons.
            if (viewBinding.editStoreLayout.getVisibility() == View.VISIBLE) {
                viewBinding.editStoreLayout.setVisibility(View.GONE);
                storeName = viewBinding.storeNameEdit.getText().toString();
                viewBinding.storeNameView.setText(storeName);
                setActionButtonsEnabled(true);
            }
        }
        else if (viewId == R.id.tv_authorization_apply_confirm) {
            applyAuthorizationInvoke();
        }
        else if (viewId == R.id.tv_authorization_exit) {
            AppManager.getInstance().finishTop();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Fields are filled before super.onCreate so they are set before any base-class setup
        // runs.
        storeId = getIntent().getStringExtra("storeId");
        storeName = getIntent().getStringExtra("storeName");
        description = getIntent().getStringExtra("description");
        province = getIntent().getStringExtra("province");
        city = getIntent().getStringExtra("city");
        district = getIntent().getStringExtra("district");
        address = getIntent().getStringExtra("address");

        imgUrl = getIntent().getStringExtra("imgUrl");

        imgWidth = getIntent().getIntExtra("imgWidth", 0);
        imgHeight = getIntent().getIntExtra("imgHeight", 0);

        cropX = getIntent().getIntExtra("strX", 0);
        cropY = getIntent().getIntExtra("strY", 0);
        cropWidth = getIntent().getIntExtra("strW", 0);
        cropHeight = getIntent().getIntExtra("strH", 0);
        shellChecked = getIntent().getBooleanExtra("needShell", false);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
