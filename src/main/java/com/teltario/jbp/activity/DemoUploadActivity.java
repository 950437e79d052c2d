/*
 * Lets the user attach up to three photos (store, display area and sample) for the record named by
 * actCode and, when present, actId, and send them as a new upload or as a change to an earlier
 * one. loadData fetches the current state, and its handler sets isNewDemo, which decides the path
 * submit takes; it also fills in labels, sample images and any stored photos. Tapping a photo slot
 * records it in currentPhotoTarget and checks permissions before the picker and crop steps run.
 * The final crop result in onActivityResult becomes that slot's file. The chosen files are held
 * until submit sends them, and a request counts as done only when the first status entry has code
 * 0, after which the page closes.
 */
package com.teltario.jbp.activity;

import androidx.annotation.NonNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.ImageUriParser;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.util.CameraImageHelper;
import com.teltario.jbp.util.StringUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.ActivityDemoUploadBinding;

public class DemoUploadActivity extends BaseActivity<ActivityDemoUploadBinding> {

    /**
     * Which slot the next cropped photo goes into; NONE drops the crop without touching any slot.
     */
    public enum PhotoTarget {
        NONE,
        STORE,
        DISPLAY,
        DEMO
    }

    /**
     * Starts true and is replaced by the server's is_new flag once the info loads; true sends
     * submit to the create request, false to the option check followed by modify.
     */
    boolean isNewDemo = true;

    /**
     * actCode and actId come from the launching Intent; an empty actId switches every request to
     * the API variant that omits it, while token holds the current store id sent with each call.
     */
    String actCode;
    String actId;
    String token;
    /**
     * Each file stays null until a crop for its slot succeeds; submit needs at least one of the
     * three to be non-null, and confirmExit asks before leaving when any is set.
     */
    File storeImageFile;

    File displayImageFile;

    File demoImageFile;

    /**
     * onClick sets this just before the permission check so the later crop result can be routed to
     * the right view; loadData starts it at NONE.
     */
    PhotoTarget currentPhotoTarget;

    /**
     * Expects a JSON object whose status array holds an entry with code and msg; code 0 closes the
     * page, any other code goes to ActivityErrorHandler, and parse errors become a toast with the
     * exception message.
     */
    private final TextHttpResponseHandler createHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String content) {
            dismissLoadingDialog();
            content = stripBom(content);
            try {
                JSONObject jsonObject = JSON.parseObject(content);
                JSONArray results = JSON.parseArray(jsonObject.getString("status"));
                if (results.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                } else {
                    JSONObject info = results.getJSONObject(0);
                    Integer code = info.getInteger("code");
                    // An absent code is null here, and unboxing it for the comparison throws; the
                    // catch below turns that into a toast.
                    if (code != 0) {
                        String message = info.getString("msg");
                        ActivityErrorHandler.demoUploadActivity = DemoUploadActivity.this;
                        ActivityErrorHandler.showError(ActivityErrorHandler.demoUploadActivity, code, message, "DemoUploadActivity", "createDemoUploadInfoInvoke");
                    } else {
                        finishPage();
                    }
                }
            } catch (Exception ex) {
                BaseApplication.showToastText("0x066," + ex.getMessage());
            }
        }

        // Transport or HTTP failures only dismiss the dialog and pass the status and error on, so
        // the page and the picked files stay in place.
        @Override
        public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
            dismissLoadingDialog();
            ActivityErrorHandler.handleRequestFailure("DemoUploadActivity => createDemoUploadInfoHandler", statusCode, error);
        }
    };

    /**
     * Handles the modify response the same way createHandler handles create; code 0 also closes
     * the page.
     */
    private final TextHttpResponseHandler modifyHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String content) {
            dismissLoadingDialog();
            content = stripBom(content);
            try {
                JSONObject jsonObject = JSON.parseObject(content);
                JSONArray results = JSON.parseArray(jsonObject.getString("status"));
                if (results.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                } else {
                    JSONObject info = results.getJSONObject(0);
                    Integer code = info.getInteger("code");
                    if (code != 0) {
                        String message = info.getString("msg");
                        ActivityErrorHandler.demoUploadActivity = DemoUploadActivity.this;
                        ActivityErrorHandler.showError(ActivityErrorHandler.demoUploadActivity, code, message,"DemoUploadActivity", "modifyDemoUploadInfoInvoke");
                    } else {
                        finishPage();
                    }
                }
            } catch (Exception ex) {
                BaseApplication.showToastText("0x067," + ex.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
            dismissLoadingDialog();
            ActivityErrorHandler.handleRequestFailure("DemoUploadActivity => modifyDemoUploadInfoHandler", statusCode, error);
        }
    };

    /**
     * Runs before every modify. On code 0 it reads content.img_replace, and when that is true it
     * asks the user to confirm replacing the photos before modifyDemoUploadInfoInvoke; otherwise
     * it modifies straight away. Cancelling the dialog sends nothing.
     */
    private final TextHttpResponseHandler checkOptionHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String content) {
            dismissLoadingDialog();
            content = stripBom(content);
            try {
                JSONObject jsonObject = JSON.parseObject(content);
                JSONArray results = JSON.parseArray(jsonObject.getString("status"));
                if (results.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                } else {
                    JSONObject info = results.getJSONObject(0);
                    Integer code = info.getInteger("code");
                    if (code != 0) {
                        String message = info.getString("msg");
                        ActivityErrorHandler.demoUploadActivity = DemoUploadActivity.this;
                        ActivityErrorHandler.showError(ActivityErrorHandler.demoUploadActivity, code, message,"DemoUploadActivity", "checkDemoUploadOptionInvoke");
                    } else {
                        JSONObject contentObject = JSON.parseObject(jsonObject.getString("content"));

                        // getBooleanValue gives false for a missing img_replace, so the modify
                        // then goes ahead without asking.
                        boolean imgReplace = contentObject.getBooleanValue("img_replace");
                        if (imgReplace) {
                            new AlertDialog.Builder(DemoUploadActivity.this, R.style.AlertDialog)
                                    .setMessage(R.string.activity_demo_upload_modify_photo_tip)
                                    .setCancelable(false)
                                    .setNegativeButton(R.string.cancel, null)
                                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            modifyDemoUploadInfoInvoke();
                                        }
                                    })
                                    .show();
                        } else {
                            modifyDemoUploadInfoInvoke();
                        }
                    }
                }
            } catch (Exception ex) {
                BaseApplication.showToastText("0x068," + ex.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
            dismissLoadingDialog();
            ActivityErrorHandler.handleRequestFailure("DemoUploadActivity => checkDemoUploadOptionHandler", statusCode, error);
        }
    };

    /**
     * Fills the page from the info response; this is the only place that sets isNewDemo from the
     * server and that makes submit clickable again.
     */
    private final TextHttpResponseHandler getInfoHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String content) {
            dismissLoadingDialog();
            // Submit is enabled as soon as any success callback arrives, before the status is
            // checked; after onFailure it stays disabled.
            viewBinding.tvSubmit.setClickable(true);
            content = stripBom(content);
            try {
                JSONObject jsonObject = JSON.parseObject(content);
                JSONArray results = JSON.parseArray(jsonObject.getString("status"));
                if (results.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                } else {
                    JSONObject info = results.getJSONObject(0);
                    Integer code = info.getInteger("code");
                    if (code != 0) {
                        String message = info.getString("msg");
                        ActivityErrorHandler.demoUploadActivity = DemoUploadActivity.this;
                        ActivityErrorHandler.showError(ActivityErrorHandler.demoUploadActivity, code, message,"DemoUploadActivity", "getDemoUploadInfoInvoke");
                    } else {
                        JSONObject contentObject = JSON.parseObject(jsonObject.getString("content"));

                        // A missing is_new reads as false, which sends later submits down the
                        // check-and-modify path.
                        isNewDemo = contentObject.getBooleanValue("is_new");

                        // Existing uploads: show the photos already stored on the server
                        if (!isNewDemo) {
                            ImagePipeline imagePipeline = Fresco.getImagePipeline();
                            String imageUrl = contentObject.getString("img_store_url");
                            // Each URL is evicted from Fresco's caches before it is bound, so an
                            // image replaced on the server under the same URL is fetched again
                            // rather than served from cache.
                            imagePipeline.evictFromCache(Uri.parse(imageUrl));
                            viewBinding.sdvStorePhoto.setImageURI(imageUrl);

                            imageUrl = contentObject.getString("img_display_area_url");
                            imagePipeline.evictFromCache(Uri.parse(imageUrl));
                            viewBinding.sdvDisplayPhoto.setImageURI(imageUrl);

                            imageUrl = contentObject.getString("img_display_sample_url");
                            imagePipeline.evictFromCache(Uri.parse(imageUrl));
                            viewBinding.sdvDemoPhoto.setImageURI(imageUrl);
                        }

                        // The sample pictures are shown whether the upload is new or not.
                        ImagePipeline imagePipeline = Fresco.getImagePipeline();
                        String imageUrl = contentObject.getString("img_store_demo");
                        imagePipeline.evictFromCache(Uri.parse(imageUrl));
                        viewBinding.demoStorePhoto.setImageURI(imageUrl);

                        imageUrl = contentObject.getString("img_area_demo");
                        imagePipeline.evictFromCache(Uri.parse(imageUrl));
                        viewBinding.demoDisplayPhoto.setImageURI(imageUrl);

                        imageUrl = contentObject.getString("img_sample_demo");
                        imagePipeline.evictFromCache(Uri.parse(imageUrl));
                        viewBinding.demoDemoPhoto.setImageURI(imageUrl);

                        // Each title falls back to a built-in string when StringUtils.isEmpty
                        // reports the server value empty; page_title feeds the header, and
                        // img_label1 to img_label3 feed the store, display and sample labels in
                        // that order.
                        String title = contentObject.getString("page_title");
                        if (StringUtils.isEmpty(title)) {
                            viewBinding.tvTitle.setText(getString(R.string.activity_demo_upload_title));
                        } else {
                            viewBinding.tvTitle.setText(title);
                        }

                        title = contentObject.getString("img_label1");
                        if (StringUtils.isEmpty(title)) {
                            viewBinding.tvStoreLabel.setText(getString(R.string.activity_demo_upload_store_title_label));
                        } else {
                            viewBinding.tvStoreLabel.setText(title);
                        }

                        title = contentObject.getString("img_label2");
                        if (StringUtils.isEmpty(title)) {
                            viewBinding.tvDisplayLabel.setText(getString(R.string.activity_demo_upload_display_title_label));
                        } else {
                            viewBinding.tvDisplayLabel.setText(title);
                        }

                        title = contentObject.getString("img_label3");
                        if (StringUtils.isEmpty(title)) {
                            viewBinding.tvDemoLabel.setText(getString(R.string.activity_demo_upload_demo_title_label));
                        } else {
                            viewBinding.tvDemoLabel.setText(title);
                        }
                    }
                }
            } catch (Exception ex) {
                // Any exception stops the remaining view updates part way and shows a toast with
                // its message.
                BaseApplication.showToastText("0x065," + ex.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String content, Throwable error) {
            dismissLoadingDialog();
            ActivityErrorHandler.handleRequestFailure("DemoUploadActivity => getDemoUploadInfoHandler", statusCode, error);
        }
    };

    @Override
    public ActivityDemoUploadBinding getBinding() {
        return ActivityDemoUploadBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void finishPage() {
        closeActivity();
    }

    /**
     * Leaves at once when no photo has been picked; otherwise it asks first, and cancel keeps the
     * page and its picked files.
     */
    private void confirmExit() {
        if (storeImageFile == null && displayImageFile == null && demoImageFile == null) {
            finishPage();
        } else {
            new AlertDialog.Builder(this, R.style.AlertDialog)
                    .setMessage(R.string.activity_demo_upload_back_tip)
                    .setCancelable(false)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finishPage();
                        }
                    })
                    .show();
        }
    }

    /**
     * Submit, back and the three photo views all route to this activity's onClick.
     */
    private void bindClickListeners() {
        viewBinding.ivBack.setOnClickListener(this);
        viewBinding.tvSubmit.setOnClickListener(this);
        viewBinding.sdvStorePhoto.setOnClickListener(this);
        viewBinding.sdvDisplayPhoto.setOnClickListener(this);
        viewBinding.sdvDemoPhoto.setOnClickListener(this);
    }

    /**
     * Refuses to send when no new photo is picked, with a different toast for a new upload and an
     * existing one; otherwise a new upload goes to create, and an existing one goes to the option
     * check.
     */
    private void submit() {
        if (isNewDemo) {
            if (storeImageFile != null || displayImageFile != null || demoImageFile != null) {
                createDemoUploadInfoInvoke();
            } else {
                BaseApplication.showToastRes(R.string.activity_demo_upload_input_error);
            }
        } else {
            if (storeImageFile != null || displayImageFile != null || demoImageFile != null) {
                checkDemoUploadOptionInvoke();
            } else {
                BaseApplication.showToastRes(R.string.activity_demo_upload_modify_error);
            }
        }
    }

    /**
     * Collects whichever of camera and storage-write permission is not granted. If any is missing
     * it requests them with code 0 and onRequestPermissionsResult carries on; otherwise it opens
     * the picker directly.
     */
    private void checkPhotoPermissions() {
        List<String> deniedPermissions = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            deniedPermissions.add(android.Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            deniedPermissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (!deniedPermissions.isEmpty()) {
            String[] permissions = deniedPermissions.toArray(new String[deniedPermissions.size()]);
            ActivityCompat.requestPermissions(this, permissions, 0);
        } else {
            CameraImageHelper.startImagePicker(2, this);
        }
    }

    @Override
    public void loadData() {
        // The current store id is what all four requests send as token.
        token = AppContext.getInstance2().getCurrentStoreId();
        currentPhotoTarget = PhotoTarget.NONE;
        Intent intent = getIntent();
        actCode = intent.getStringExtra("actCode");
        actId = intent.getStringExtra("actId");

        // Submit stays unclickable until this request's success handler runs.
        getDemoUploadInfoInvoke();
    }

    /**
     * All four request methods show a loading dialog that their handler dismisses on success or
     * failure. Each chooses the API variant without actId when actId is empty, and the variant
     * with actId otherwise.
     */
    public void checkDemoUploadOptionInvoke() {
        showLoadingDialog(getString(R.string.upload));
        if (StringUtils.isEmpty(actId)) {
            StoreApi.getSampleImage2Options(token, actCode, checkOptionHandler);
        } else {
            StoreApi.getSampleImage3Options(token, actId, actCode, checkOptionHandler);
        }
    }

    public void createDemoUploadInfoInvoke() {
        showLoadingDialog(getString(R.string.upload));
        if (StringUtils.isEmpty(actId)) {
            StoreApi.addSampleImage2(token, actCode, " ", " ", storeImageFile, " ", " ", displayImageFile, " ", " ", demoImageFile, createHandler);
        } else {
            StoreApi.addSampleImage3(token, actId, actCode, " ", " ", storeImageFile, " ", " ", displayImageFile, " ", " ", demoImageFile, createHandler);
        }
    }

    public void getDemoUploadInfoInvoke() {
        showLoadingDialog(getString(R.string.load));
        if (StringUtils.isEmpty(actId)) {
            StoreApi.getSampleImage2(token, actCode, getInfoHandler);
        } else {
            StoreApi.getSampleImage3(token, actId, actCode, getInfoHandler);
        }
    }

    @Override
    public void initView() {
        bindClickListeners();
        // This must follow bindClickListeners, since setting a click listener makes a view
        // clickable again; it keeps submit disabled until getInfoHandler enables it.
        viewBinding.tvSubmit.setClickable(false);
    }

    public void modifyDemoUploadInfoInvoke() {
        showLoadingDialog(getString(R.string.upload));
        if (StringUtils.isEmpty(actId)) {
            StoreApi.editSampleImage2(token, actCode, " ", " ", storeImageFile, " ", " ", displayImageFile, " ", " ", demoImageFile, modifyHandler);
        } else {
            StoreApi.editSampleImage3(token, actId, actCode, " ", " ", storeImageFile, " ", " ", displayImageFile, " ", " ", demoImageFile, modifyHandler);
        }
    }

    /**
     * Handles the three stages of the photo flow; any result other than RESULT_OK is ignored and
     * leaves every slot unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK){
            return;
        }

        switch (requestCode) {
            // Case 0 prefers the Uri in the returned Intent and rejects a corrupted picture with a
            // toast before cropping. With no such Uri it falls back to AppContext.photoUri, and
            // when both are null nothing happens.
            case 0:
                Uri imageFileUri = AppContext.photoUri;
                if (data != null || imageFileUri != null) {
                    if (data != null && data.getData() != null) {
                        imageFileUri = data.getData();

                        boolean isError = ImageUriParser.isPictureCorrupted(getApplicationContext(), data.getData(), 800, 600);
                        if (isError) {
                            BaseApplication.showToastRes(R.string.error_picture);
                            return;
                        }
                    }
                    CameraImageHelper.cropImage(imageFileUri, this);
                }
                break;
            // Case 1 crops the file at AppContext.photoUri without reading the Intent.
            case 1:
                CameraImageHelper.cropImage(AppContext.photoUri, this);
                break;
            case 2:
                // Cropped image: show it in the selected view and keep the file for upload
                CameraImageHelper.saveCroppedImage(this);
                // The resized crop is drawn into the slot named by currentPhotoTarget, and
                // AppContext.photoFile becomes that slot's file; if resizing fails, the slot keeps
                // its earlier file, if any, and a toast is shown.
                switch (currentPhotoTarget) {
                    case STORE:
                        if (CameraImageHelper.resizeAndSaveImage(viewBinding.sdvStorePhoto, AppContext.cropPath, 100, this)) {
                            storeImageFile = AppContext.photoFile;
                        } else {
                            BaseApplication.showToastRes(R.string.error_message_decode_image_file_fail);
                        }
                        break;
                    case DISPLAY:
                        if (CameraImageHelper.resizeAndSaveImage(viewBinding.sdvDisplayPhoto, AppContext.cropPath, 100, this)) {
                            displayImageFile = AppContext.photoFile;
                        } else {
                            BaseApplication.showToastRes(R.string.error_message_decode_image_file_fail);
                        }
                        break;
                    case DEMO:
                        if (CameraImageHelper.resizeAndSaveImage(viewBinding.sdvDemoPhoto, AppContext.cropPath, 100, this)) {
                            demoImageFile = AppContext.photoFile;
                        } else {
                            BaseApplication.showToastRes(R.string.error_message_decode_image_file_fail);
                        }
                        break;
                    // NONE only holds before any slot has been tapped, and the crop is then
                    // dropped.
                    case NONE:
                        break;
                }
                break;
        }
    }

    /**
     * Back goes through confirmExit instead of super, so picked photos are never discarded without
     * asking.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Each photo slot stores its target before the permission check, because the crop arrives
     * later in onActivityResult and needs the target to choose the view and file.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_submit) {
            submit();
        } else if (id == R.id.iv_back) {
            confirmExit();
        } else if (id == R.id.sdv_store_photo) {
            currentPhotoTarget = PhotoTarget.STORE;
            checkPhotoPermissions();
        } else if (id == R.id.sdv_display_photo) {
            currentPhotoTarget = PhotoTarget.DISPLAY;
            checkPhotoPermissions();
        } else if (id == R.id.sdv_demo_photo) {
            currentPhotoTarget = PhotoTarget.DEMO;
            checkPhotoPermissions();
        }
    }

    /**
     * Only request code 0 from checkPhotoPermissions is handled, and only grantResults[0] decides;
     * when it is granted the picker opens, otherwise a dialog offers to open the app settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    CameraImageHelper.startImagePicker(2, this);
                } else {
                    new AlertDialog.Builder(DemoUploadActivity.this, R.style.AlertDialog)
                            .setTitle(R.string.permission_dialog_title)
                            .setMessage(R.string.location_permission_dialog_message)
                            .setCancelable(false)
                            .setPositiveButton(R.string.permission_dialog_positive_button, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AppContext.getInstance2().openAppSettings(DemoUploadActivity.this);
                                }
                            })
                            .show();
                }
                break;
            default:
                break;
        }
    }
}
