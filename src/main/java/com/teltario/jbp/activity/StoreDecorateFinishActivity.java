/*
 * Screen that finishes a store decoration record by collecting one whole-store photo and up to
 * seven detail photos, then sending them to the server. onCreate reads decorateId from the intent
 * and the current store's name, and initView starts a detail fetch; the detail handler fills the
 * text fields, preloads any photo URLs already on the server, and raises the required detail count
 * from 2 to 4 for the whole-store type. Tapping a photo slot stores pendingPhotoSlot, asks for
 * camera and storage permission if needed, and starts the picker. onActivityResult then chains
 * pick, crop and save, and writes the cropped file into that slot. submit checks the photos, then
 * either uploads through finishDecorateInvoke or goes straight back to the list when nothing new
 * needs sending.
 */
package com.teltario.jbp.activity;

import androidx.annotation.NonNull;

import android.Manifest;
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
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.ImageUriParser;
import com.teltario.jbp.bean.LocalShopEntity;
import com.teltario.jbp.util.CameraImageHelper;
import com.teltario.jbp.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.StoreDecorateFinishBinding;

/**
 * wholePhoto and detailPhotos are the shared state that the handlers, click paths and upload all
 * read and write; each entry carries either a server URL or a freshly cropped local file.
 */
public class StoreDecorateFinishActivity extends BaseActivity<StoreDecorateFinishBinding> {

    /**
     * Compared with the "type" field of the detail response; a match raises requiredPhotoCount
     * from 2 to 4.
     */
    private static final String WHOLE_DECORATE_TYPE = "全店装修";
    /**
     * Upper bound shown in the "n/7" counter and the number of img_detail_ keys read; it must
     * agree with the seven detailPhoto, deletePhoto and detailContainer views and the seven DETAIL
     * slots.
     */
    private static final int MAX_DETAIL_PHOTOS = 7;

    /**
     * Read from the "decorateId" intent extra in onCreate and sent with both the detail fetch and
     * the image upload.
     */
    private String decorateId;
    private String storeName;
    private PhotoEntry wholePhoto;
    private List<PhotoEntry> detailPhotos = new ArrayList<>();
    /**
     * Fewest detail photos submit accepts; it is only raised inside the detail success handler, so
     * a submit before that reply arrives checks against 2.
     */
    private int requiredPhotoCount = 2;
    /**
     * Set by any deletion; submit then skips its no-upload shortcut so the removal is sent to the
     * server.
     */
    boolean photoRemoved = false;

    /**
     * Target slot for the next cropped image; set in onClick before the picker opens, read when
     * request 2 returns, and saved and restored across recreation.
     */
    PhotoSlot pendingPhotoSlot;

    /**
     * DETAIL1 to DETAIL7 map to detailPhotos indexes 0 to 6 in onActivityResult.
     */
    private enum PhotoSlot {
        NONE, WHOLE, DETAIL1, DETAIL2, DETAIL3, DETAIL4, DETAIL5, DETAIL6, DETAIL7
    }

    /**
     * 拍照端请求权限，并在獲得權限的回呼中拍照
     */
    private void requestPermissionsAndPick() {
        // 需要申请的权限
        List<String> permissions = new ArrayList<>();

        // 逐项检查是否有权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 如果还有任何权限没有
        if (!permissions.isEmpty()) {
            // Request code 0 routes the answer to onRequestPermissionsResult, which starts the
            // picker on grant; for example, with camera already granted only
            // WRITE_EXTERNAL_STORAGE is requested.
            ActivityCompat.requestPermissions(this, permissions.toArray(new String[permissions.size()]), 0);
        } else {
            //拍照
            CameraImageHelper.startImagePicker(1, this);
        }
    }

    /**
     * Returns to the list with "updateDecorateList" set to true so the caller knows to reload; the
     * caller receives RESULT_CANCELED as the result code. Used after a successful upload and when
     * submit finds nothing new to send.
     */
    private void returnToListWithUpdate() {
        Intent intent = new Intent(this, StoreDecorateMainActivity.class);
        intent.putExtra("updateDecorateList", true);
        setResult(RESULT_CANCELED, intent);
        super.closeActivity();
    }

    /**
     * Resizes the image at AppContext.cropPath into the given view, passing 100 to the helper,
     * then records AppContext.photoFile in detailPhotos at index. An index equal to the size
     * appends a new entry, and a smaller index replaces an existing one. For example, with 2
     * photos, tapping the third slot (index 2) appends and the counter reads 3/7.
     */
    private void loadDetailPhoto(SimpleDraweeView detailPhoto, int index) {
        try {
            boolean success = CameraImageHelper.resizeAndSaveImage(detailPhoto, AppContext.cropPath, 100, this);
            if (!success) {
                BaseApplication.showToastRes(R.string.error_message_decode_image_file_fail);
                return;
            }
            // refreshPhotoViews only reveals the container just after the last filled entry, so
            // the tapped index is at most the list size.
            if (index == detailPhotos.size()) {  //加入新的一張
                detailPhotos.add(new PhotoEntry());
                viewBinding.detailImageCount.setText(detailPhotos.size() + "/" + MAX_DETAIL_PHOTOS);
            }
            detailPhotos.get(index).file = AppContext.photoFile;
            // Clearing the URL makes refreshPhotoViews and the upload use the new local file
            // instead of the older server image.
            detailPhotos.get(index).url = null;

            refreshPhotoViews();

        } catch (Exception ex) {
            // Any exception here, including a bad index, is shown as a toast with this prefix
            // instead of ending the screen.
            BaseApplication.showToastText("0x069," + ex.getMessage());
        }
    }

    /**
     * The removal shifts later entries down; for example, deleting index 1 of [a, b, c] leaves [a,
     * c] drawn in slots 1 and 2.
     */
    private void removeDetailPhoto(int index) {
        photoRemoved = true;
        detailPhotos.remove(index);
        viewBinding.detailImageCount.setText(detailPhotos.size() + "/" + MAX_DETAIL_PHOTOS);
        refreshPhotoViews();
    }

    /**
     * The activity handles every click itself in onClick: all seven photo and delete views plus
     * the finish label.
     */
    private void bindClickListeners() {
        viewBinding.wholePhoto.setOnClickListener(this);
        viewBinding.deletePhoto1.setOnClickListener(this);
        viewBinding.detailPhoto1.setOnClickListener(this);
        viewBinding.deletePhoto2.setOnClickListener(this);
        viewBinding.detailPhoto2.setOnClickListener(this);
        viewBinding.deletePhoto3.setOnClickListener(this);
        viewBinding.detailPhoto3.setOnClickListener(this);
        viewBinding.deletePhoto4.setOnClickListener(this);
        viewBinding.detailPhoto4.setOnClickListener(this);
        viewBinding.deletePhoto5.setOnClickListener(this);
        viewBinding.detailPhoto5.setOnClickListener(this);
        viewBinding.deletePhoto6.setOnClickListener(this);
        viewBinding.detailPhoto6.setOnClickListener(this);
        viewBinding.deletePhoto7.setOnClickListener(this);
        viewBinding.detailPhoto7.setOnClickListener(this);
        viewBinding.finishLabel.setOnClickListener(this);
    }

    /**
     * Clears all seven slots, then redraws the list in order. Each filled index k shows its image
     * and delete button and reveals container k+1, so exactly one empty slot follows the last
     * photo. Container 1 is never hidden, so an empty list shows just the first slot, and with
     * seven photos no empty slot appears.
     */
    private void refreshPhotoViews() {
        viewBinding.detailPhoto1.setImageURI("");
        viewBinding.deletePhoto1.setVisibility(View.GONE);
        viewBinding.detailPhoto2.setImageURI("");
        viewBinding.detailContainer2.setVisibility(View.GONE);
        viewBinding.deletePhoto2.setVisibility(View.GONE);
        viewBinding.detailPhoto3.setImageURI("");
        viewBinding.detailContainer3.setVisibility(View.GONE);
        viewBinding.deletePhoto3.setVisibility(View.GONE);
        viewBinding.detailPhoto4.setImageURI("");
        viewBinding.detailContainer4.setVisibility(View.GONE);
        viewBinding.deletePhoto4.setVisibility(View.GONE);
        viewBinding.detailPhoto5.setImageURI("");
        viewBinding.detailContainer5.setVisibility(View.GONE);
        viewBinding.deletePhoto5.setVisibility(View.GONE);
        viewBinding.detailPhoto6.setImageURI("");
        viewBinding.detailContainer6.setVisibility(View.GONE);
        viewBinding.deletePhoto6.setVisibility(View.GONE);
        viewBinding.detailPhoto7.setImageURI("");
        viewBinding.detailContainer7.setVisibility(View.GONE);
        viewBinding.deletePhoto7.setVisibility(View.GONE);
        for (int i = 0; i < detailPhotos.size(); i++) {
            PhotoEntry photo = detailPhotos.get(i);
            // An entry with neither URL nor file ends the loop and leaves the later slots hidden.
            if (StringUtils.isEmpty(photo.url) && photo.file == null) {
                break;
            }
            switch (i) {
                case 0:
                    // A server URL takes priority over a local file; loadDetailPhoto clears the
                    // URL whenever it sets a file.
                    if (!StringUtils.isEmpty(photo.url)) {
                        viewBinding.detailPhoto1.setImageURI(photo.url);
                    } else {
                        viewBinding.detailPhoto1.setImageURI(Uri.fromFile(photo.file));
                    }
                    viewBinding.deletePhoto1.setVisibility(View.VISIBLE);
                    viewBinding.detailContainer2.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    if (!StringUtils.isEmpty(photo.url)) {
                        viewBinding.detailPhoto2.setImageURI(photo.url);
                    } else {
                        viewBinding.detailPhoto2.setImageURI(Uri.fromFile(photo.file));
                    }
                    viewBinding.deletePhoto2.setVisibility(View.VISIBLE);
                    viewBinding.detailContainer3.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    if (!StringUtils.isEmpty(photo.url)) {
                        viewBinding.detailPhoto3.setImageURI(photo.url);
                    } else {
                        viewBinding.detailPhoto3.setImageURI(Uri.fromFile(photo.file));
                    }
                    viewBinding.deletePhoto3.setVisibility(View.VISIBLE);
                    viewBinding.detailContainer4.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    if (!StringUtils.isEmpty(photo.url)) {
                        viewBinding.detailPhoto4.setImageURI(photo.url);
                    } else {
                        viewBinding.detailPhoto4.setImageURI(Uri.fromFile(photo.file));
                    }
                    viewBinding.deletePhoto4.setVisibility(View.VISIBLE);
                    viewBinding.detailContainer5.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    if (!StringUtils.isEmpty(photo.url)) {
                        viewBinding.detailPhoto5.setImageURI(photo.url);
                    } else {
                        viewBinding.detailPhoto5.setImageURI(Uri.fromFile(photo.file));
                    }
                    viewBinding.deletePhoto5.setVisibility(View.VISIBLE);
                    viewBinding.detailContainer6.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    if (!StringUtils.isEmpty(photo.url)) {
                        viewBinding.detailPhoto6.setImageURI(photo.url);
                    } else {
                        viewBinding.detailPhoto6.setImageURI(Uri.fromFile(photo.file));
                    }
                    viewBinding.deletePhoto6.setVisibility(View.VISIBLE);
                    viewBinding.detailContainer7.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    if (!StringUtils.isEmpty(photo.url)) {
                        viewBinding.detailPhoto7.setImageURI(photo.url);
                    } else {
                        viewBinding.detailPhoto7.setImageURI(Uri.fromFile(photo.file));
                    }
                    viewBinding.deletePhoto7.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Nothing to load here; the detail fetch is started from initView.
     */
    @Override
    public void loadData() {
    }

    private final TextHttpResponseHandler finishDecorateHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            // Strips a leading BOM before parsing. "status" holds a JSON array string; its first
            // element's code decides the outcome, and an empty array is treated as a format error.
            String content = stripBom(responseString);
            try {
                JSONObject body = JSON.parseObject(content);
                JSONArray statuses = JSON.parseArray(body.getString("status"));

                if (statuses.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject status = statuses.getJSONObject(0);
                Integer code = status.getInteger("code");
                // Code 0 means the upload was accepted, so the screen returns to the list flagged
                // for update.
                if (code == 0x000) {
                    //回到列表
                    returnToListWithUpdate();
                } else {
                    //失敗
                    String message = status.getString("msg");
                    // The assignment inside the argument stores this activity in
                    // ActivityErrorHandler's static field before showError runs, and the class and
                    // method names are passed with it.
                    ActivityErrorHandler.showError(ActivityErrorHandler.storeDecorateFinishActivity = StoreDecorateFinishActivity.this,
                            code, message, "StoreDecorateFinishActivity", "finishDecorateInvoke");
                }
            } catch (Exception ex) {
                // Parsing failures, including a missing status array, end here as a toast prefixed
                // 0x054.
                BaseApplication.showToastText("0x054," + ex.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String res, Throwable e) {
            // Transport or HTTP failures go to the shared handler, tagged with this handler's name
            // and the status code.
            ActivityErrorHandler.handleRequestFailure("StoreDecorateFinishActivity => finishDecorateHandler", statusCode,
                    e);
        }
    };

    /**
     * Flattens detailPhotos into seven file and URL pairs, giving null for both at any index past
     * the list. For example, with 3 entries, pairs 4 to 7 are null and the count sent is 3. Each
     * entry normally has only one of the pair set, because loadDetailPhoto clears the URL and the
     * detail handler sets only URLs.
     */
    public void finishDecorateInvoke() {
        File detailPhoto1 = detailPhotos.size() > 0 ? detailPhotos.get(0).file : null;
        String detailPhoto_url1 = detailPhotos.size() > 0 ? detailPhotos.get(0).url : null;
        File detailPhoto2 = detailPhotos.size() > 1 ? detailPhotos.get(1).file : null;
        String detailPhoto_url2 = detailPhotos.size() > 1 ? detailPhotos.get(1).url : null;
        File detailPhoto3 = detailPhotos.size() > 2 ? detailPhotos.get(2).file : null;
        String detailPhoto_url3 = detailPhotos.size() > 2 ? detailPhotos.get(2).url : null;
        File detailPhoto4 = detailPhotos.size() > 3 ? detailPhotos.get(3).file : null;
        String detailPhoto_url4 = detailPhotos.size() > 3 ? detailPhotos.get(3).url : null;
        File detailPhoto5 = detailPhotos.size() > 4 ? detailPhotos.get(4).file : null;
        String detailPhoto_url5 = detailPhotos.size() > 4 ? detailPhotos.get(4).url : null;
        File detailPhoto6 = detailPhotos.size() > 5 ? detailPhotos.get(5).file : null;
        String detailPhoto_url6 = detailPhotos.size() > 5 ? detailPhotos.get(5).url : null;
        File detailPhoto7 = detailPhotos.size() > 6 ? detailPhotos.get(6).file : null;
        String detailPhoto_url7 = detailPhotos.size() > 6 ? detailPhotos.get(6).url : null;
        // wholePhoto is created in onCreate, so its fields can be read here without a null check.
        StoreApi.supplyModelingImages(decorateId, detailPhotos.size(), wholePhoto.file, wholePhoto.url,
                detailPhoto1, detailPhoto_url1, detailPhoto2, detailPhoto_url2, detailPhoto3, detailPhoto_url3,
                detailPhoto4, detailPhoto_url4, detailPhoto5, detailPhoto_url5, detailPhoto6, detailPhoto_url6,
                detailPhoto7, detailPhoto_url7, finishDecorateHandler);
    }

    /**
     * Same status-array protocol as the upload handler; only code 0 fills the screen, from the
     * object held in "content".
     */
    private final TextHttpResponseHandler getDetailHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            String content = stripBom(responseString);
            try {
                JSONObject body = JSON.parseObject(content);
                JSONArray statuses = JSON.parseArray(body.getString("status"));

                if (statuses.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject status = statuses.getJSONObject(0);
                Integer code = status.getInteger("code");
                if (code == 0) {
                    JSONObject item = JSON.parseObject(body.getString("content"));
                    String type = item.getString("type");
                    String money = item.getString("apply_amount_money");
                    String extraMoney = item.getString("asus_amount_money");
                    item.getString("sale_target");
                    String salesPeriod = item.getString("check_period");
                    String approvalDate = item.getString("reply_time_formatted");
                    String applyDate = item.getString("apply_time_formatted");
                    String style = item.getString("style");
                    String salesType = item.getString("check_type");
                    String phoneSell = item.getString("mb_sale_target");
                    String orderSell = item.getString("vga_sale_target");
                    String displaySell = item.getString("display_sale_target");
                    String totalSell = item.getString("sale_target");

                    // An existing whole photo is kept as a URL with the counter at 1/1, so submit
                    // accepts it without a new capture.
                    String whole = item.getString("img_whole");
                    if (!StringUtils.isEmpty(whole)) {
                        wholePhoto.url = whole;
                        viewBinding.wholePhoto.setImageURI(whole);
                        viewBinding.wholeImageCount.setText("1/1");
                    }
                    // Reads img_detail_1 to img_detail_7 and skips empty ones so the list stays
                    // dense; for example, if only keys 1 and 3 are present they become indexes 0
                    // and 1.
                    for (int i = 1; i <= MAX_DETAIL_PHOTOS; i++) {
                        String detail = item.getString("img_detail_" + i);
                        if (!StringUtils.isEmpty(detail)) {
                            PhotoEntry entry = new PhotoEntry();
                            entry.url = detail;
                            detailPhotos.add(entry);
                        }
                    }
                    // The list starts empty, so a redraw and counter update are needed only when
                    // something was added.
                    if (detailPhotos.size() > 0) {
                        refreshPhotoViews();
                        viewBinding.detailImageCount.setText(detailPhotos.size() + "/" + MAX_DETAIL_PHOTOS);
                    }

                    // The isEmpty check comes first so that a missing type skips the equals call.
                    if (!StringUtils.isEmpty(type) && type.equals(WHOLE_DECORATE_TYPE)) { //全店装修
                        requiredPhotoCount = 4;
                    }

                    viewBinding.storeName.setText(storeName);
                    viewBinding.decorateTitle.setText(
                            String.format(getString(R.string.activity_store_decorate_finish_title), approvalDate));
                    viewBinding.decorateType.setText(type);
                    viewBinding.decorateMoneyTotal.setText(
                            String.format(getString(R.string.activity_store_decorate_finish_money_format), money));
                    viewBinding.decorateMoneyBrand.setText(
                            String.format(getString(R.string.activity_store_decorate_finish_money_format),
                                    extraMoney));
                    viewBinding.decorateSalePeriod.setText(salesPeriod);
                    viewBinding.approvalDate.setText(applyDate);
                    viewBinding.decorateStyle.setText(style);
                    viewBinding.decorateSaleType.setText(salesType);
                    viewBinding.decorateSaleMbCount.setText(phoneSell);
                    viewBinding.decorateSaleDisplayCardCount.setText(orderSell);
                    viewBinding.decorateSaleDisplayCount.setText(displaySell);
                    viewBinding.decorateSaleMoneyTotal.setText(totalSell);

                    // The tip shows requiredPhotoCount, so it must be set after the type check
                    // above has possibly raised it to 4.
                    viewBinding.detailImageDesc.setText(String.format(getString(
                            R.string.activity_store_decorate_finish_detail_image_tip), requiredPhotoCount));

                } else {
                    //失敗
                    String message = status.getString("msg");
                    ActivityErrorHandler.showError(ActivityErrorHandler.storeDecorateFinishActivity = StoreDecorateFinishActivity.this,
                            code, message, "StoreDecorateFinishActivity", "getDecorateDetailInvoke");
                }
            } catch (Exception ex) {
                BaseApplication.showToastText("0x055," + ex.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String res, Throwable e) {
            ActivityErrorHandler.handleRequestFailure("StoreDecorateFinishActivity => getDetailHandler", statusCode, e);
        }
    };

    public void getDecorateDetailInvoke() {
        // The reply is handled by getDetailHandler, which fills the screen.
        StoreApi.getModelingDetail(decorateId, getDetailHandler);
    }


    /**
     * Sets the title, wires up the clicks, then starts the detail request.
     */
    @Override
    public void initView() {
        setTitle2(getString(R.string.activity_store_decorate_title));
        bindClickListeners();
        getDecorateDetailInvoke();
    }

    /**
     * Three request codes form a chain: 0 is a gallery pick, checked at 800 by 600 and then
     * cropped; 1 is a camera shot, cropped from AppContext.photoUri; 2 is the crop result, saved
     * and then routed to pendingPhotoSlot. Results other than RESULT_OK are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0: //在相簿選擇照
                    //照片選擇後
                    if (ImageUriParser.isPictureCorrupted(this.getApplicationContext(), data.getData(), 800, 600)) {
                        BaseApplication.showToastRes(R.string.error_picture);
                    } else {
                        //裁切照片
                        CameraImageHelper.cropImage(data.getData(), this);
                    }
                    break;
                case 1: { // 拍照的回應
                    CameraImageHelper.cropImage(AppContext.photoUri, this);
                    break;
                }
                case 2: { // 裁切照
                    //裁切照片後
                    CameraImageHelper.saveCroppedImage(this);
                    // Set in onClick before requesting the picker. It is kept in the saved
                    // instance state, so it survives a recreation while the camera is open.
                    switch (pendingPhotoSlot) {
                        // Replaces the whole-store photo; clearing the URL makes the new local
                        // file the one uploaded.
                        case WHOLE:
                            boolean success =
                                    CameraImageHelper.resizeAndSaveImage(viewBinding.wholePhoto, AppContext.cropPath, 100, this);
                            if (!success) {
                                BaseApplication.showToastRes(R.string.error_message_decode_image_file_fail);
                                // This break leaves only the inner switch, so the previous whole
                                // photo stays as it was.
                                break;
                            }
                            wholePhoto.file = AppContext.photoFile;
                            wholePhoto.url = null;
                            viewBinding.wholeImageCount.setText("1/1");
                            break;
                        // Each DETAILn slot loads into list index n-1.
                        case DETAIL1:
                            loadDetailPhoto(viewBinding.detailPhoto1, 0);
                            break;
                        case DETAIL2:
                            loadDetailPhoto(viewBinding.detailPhoto2, 1);
                            break;
                        case DETAIL3:
                            loadDetailPhoto(viewBinding.detailPhoto3, 2);
                            break;
                        case DETAIL4:
                            loadDetailPhoto(viewBinding.detailPhoto4, 3);
                            break;
                        case DETAIL5:
                            loadDetailPhoto(viewBinding.detailPhoto5, 4);
                            break;
                        case DETAIL6:
                            loadDetailPhoto(viewBinding.detailPhoto6, 5);
                            break;
                        case DETAIL7:
                            loadDetailPhoto(viewBinding.detailPhoto7, 6);
                            break;
                    }

                }
                break;
            }
        }
    }

    /**
     * Photo taps record their slot before requestPermissionsAndPick so the later crop result knows
     * its target; delete taps act at once.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.sdv_whole_photo) {
            pendingPhotoSlot = PhotoSlot.WHOLE;
            requestPermissionsAndPick();
        } else if (id == R.id.v_delete_photo1) {
            removeDetailPhoto(0);
        } else if (id == R.id.v_delete_photo2) {
            removeDetailPhoto(1);
        } else if (id == R.id.v_delete_photo3) {
            removeDetailPhoto(2);
        } else if (id == R.id.v_delete_photo4) {
            removeDetailPhoto(3);
        } else if (id == R.id.v_delete_photo5) {
            removeDetailPhoto(4);
        } else if (id == R.id.v_delete_photo6) {
            removeDetailPhoto(5);
        } else if (id == R.id.v_delete_photo7) {
            removeDetailPhoto(6);
        } else if (id == R.id.sdv_detail_photo1) {
            pendingPhotoSlot = PhotoSlot.DETAIL1;
            requestPermissionsAndPick();
        } else if (id == R.id.sdv_detail_photo2) {
            pendingPhotoSlot = PhotoSlot.DETAIL2;
            requestPermissionsAndPick();
        } else if (id == R.id.sdv_detail_photo3) {
            pendingPhotoSlot = PhotoSlot.DETAIL3;
            requestPermissionsAndPick();
        } else if (id == R.id.sdv_detail_photo4) {
            pendingPhotoSlot = PhotoSlot.DETAIL4;
            requestPermissionsAndPick();
        } else if (id == R.id.sdv_detail_photo5) {
            pendingPhotoSlot = PhotoSlot.DETAIL5;
            requestPermissionsAndPick();
        } else if (id == R.id.sdv_detail_photo6) {
            pendingPhotoSlot = PhotoSlot.DETAIL6;
            requestPermissionsAndPick();
        } else if (id == R.id.sdv_detail_photo7) {
            pendingPhotoSlot = PhotoSlot.DETAIL7;
            requestPermissionsAndPick();
        } else if (id == R.id.tv_finish) {
            submit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // storeName is taken from the user's stores list at the current store index, cast to
        // LocalShopEntity.
        decorateId = getIntent().getStringExtra("decorateId");
        int currentIndex = AppContext.getInstance2().getCurrentStoreIndex();
        storeName = ((LocalShopEntity) AppContext.getInstance2().getUserLocal().getStores().get(currentIndex)).getName();
        wholePhoto = new PhotoEntry();
        if (savedInstanceState != null) {
            // Restores the slot saved under the same key in onSaveInstanceState.
            pendingPhotoSlot = (PhotoSlot) savedInstanceState.getSerializable("pendingPhotoSlot");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads back.
        outState.putSerializable("pendingPhotoSlot", pendingPhotoSlot);
    }

    /**
     * Handles request code 0 from requestPermissionsAndPick and looks only at the first grant
     * result. On grant it starts the picker; otherwise it shows a non-cancelable dialog whose
     * button opens the app settings.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //拍照
                    CameraImageHelper.startImagePicker(1, this);
                } else {
                    //顯示使用者若不提供權限就無法在系統設定裡面開啟權限的 dialog
                    //使用者點下 "開啟" 按鈕後開啟應用程式的設定
                    new AlertDialog.Builder(this, R.style.AlertDialog).setTitle(R.string.permission_dialog_title)
                            .setMessage(R.string.location_permission_dialog_message).setCancelable(false)
                            .setPositiveButton(R.string.permission_dialog_positive_button,
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            AppContext.getInstance2().openAppSettings(StoreDecorateFinishActivity.this);
                                        }
                                    }).show();
                }
                break;
        }
    }

    /**
     * Checks run in order: a whole photo (URL or file), then at least requiredPhotoCount detail
     * photos, then the no-upload shortcut. For example, with 2 required and 1 present, the toast
     * shows and nothing is sent.
     */
    public void submit() {
        if (StringUtils.isEmpty(wholePhoto.url) && wholePhoto.file == null) {
            // 必填資料不能為空值
            BaseApplication.showToastRes(R.string.activity_demo_upload_input_error);
            return;
        }
        if (detailPhotos.size() < requiredPhotoCount) {
            // 必填資料不能為空值
            BaseApplication.showToastRes(R.string.activity_demo_upload_input_error);
            return;
        }

        // With no new whole file and no deletion, the loop looks for a detail entry with a local
        // file. The first one found breaks out to the upload, and reaching the last index without
        // one returns to the list with no request. For example, if the server already has the
        // whole photo and two detail URLs and nothing changed, the screen closes directly. The
        // list can't be empty here, since the count check needs at least 2.
        if (wholePhoto.file == null && !photoRemoved) {
            for (int i = 0; i < detailPhotos.size(); i++) {
                if (detailPhotos.get(i).file != null) { //有出現成功上傳的file
                    break;
                } else if (i == detailPhotos.size() - 1) { //沒出現成功上傳的file
                    returnToListWithUpdate();
                    return;
                }
            }
        }

        //完成
        finishDecorateInvoke();
    }

    /**
     * One photo: url holds a server image, file holds a locally cropped one.
     */
    public class PhotoEntry {
        public String url;
        public File file;
    }

    /**
     * Inflates this screen's view binding from the layout inflater.
     */
    @Override
    public StoreDecorateFinishBinding getBinding() {
        return StoreDecorateFinishBinding.inflate(getLayoutInflater());
    }
}
