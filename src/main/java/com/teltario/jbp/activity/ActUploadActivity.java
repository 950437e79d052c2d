/*
 * Lets the user of the current store pick an activity from a server-supplied list, attach up to
 * that activity's photo limit of cropped photos and a remark, then submit them. loadData fetches
 * the list into the parallel actItems and actNames lists that back the spinner, and picking an
 * item sets the photo limit and the remark hint. Tapping a photo slot records it in
 * selectedDetailSlot and opens a popup offering camera or gallery, requesting permissions first
 * when they are missing. The picked image is cropped through onActivityResult and then stored in
 * imageFiles at that slot's index. refreshPhotoViews redraws every slot from imageFiles after each
 * change, and submitActInfoInvoke sends the photos, remark and selected activity id.
 */
package com.teltario.jbp.activity;

import androidx.annotation.NonNull;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.PopupWindow;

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
import com.teltario.jbp.util.CameraImageHelper;
import com.teltario.jbp.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.TextHttpResponseHandler;

import api.StoreApi;
import app.databinding.ActUploadBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * Handles its own clicks through onClick, which bindClickListeners registers on every delete
 * button, every photo slot and the submit view.
 */
public class ActUploadActivity extends BaseActivity<ActUploadBinding> {
    /**
     * Spinner position, used as an index into actItems; it starts at 0, so the first activity is
     * sent if the user never picks one.
     */
    private int selectedActIndex = 0;//Adapter的
    /**
     * Spinner labels. The adapter wraps this same list, so it must change only together with
     * actItems and be followed by notifyDataSetChanged.
     */
    private final List<String> actNames = new ArrayList<>();
    /**
     * Activities from the server in the same order as actNames, so one spinner position indexes
     * both lists.
     */
    private final List<ActItem> actItems = new ArrayList<>();
    /**
     * Chosen photos in slot order with no gaps: slot n shows element n-1, and new photos can only
     * be appended because only the slot after the last photo is revealed.
     */
    private final List<File> imageFiles = new ArrayList<>();
    private ArrayAdapter<String> actNameAdapter;
    /**
     * Fallback limit used when the server gives no positive img_max_count, and the limit in force
     * before any spinner selection.
     */
    private static int defaultMaxImages = 9;
    /**
     * Photo limit of the selected activity; refreshPhotoViews reveals the next empty slot only
     * while the photo count is below it.
     */
    private int maxImageCount = defaultMaxImages;
    /**
     * Current store id, read in loadData and sent with the submission.
     */
    private String userId;

    /**
     * 详情位 1-9
     */
    private enum DetailSlot {NONE, DETAIL1, DETAIL2, DETAIL3, DETAIL4, DETAIL5, DETAIL6, DETAIL7, DETAIL8, DETAIL9}

    /**
     * Set by onClick just before the popup opens, written in onSaveInstanceState and read back in
     * onCreate.
     */
    private DetailSlot selectedDetailSlot;

    /**
     * 照片来源pop
     */
    private PopupWindow photoSourcePopup;

    // ------------------------------------------------------------------
    // 事件 
    // ------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_submit) {
            submitActInfoInvoke();

        } else if (id == R.id.v_delete_photo1) {
            // Delete buttons map to zero-based indexes, so delete button 1 removes imageFiles[0].
            // A delete button is visible only while its photo exists, which keeps the index in
            // range.
            removePhoto(0);

        } else if (id == R.id.v_delete_photo2) {
            removePhoto(1);

        } else if (id == R.id.v_delete_photo3) {
            removePhoto(2);

        } else if (id == R.id.v_delete_photo4) {
            removePhoto(3);

        } else if (id == R.id.v_delete_photo5) {
            removePhoto(4);

        } else if (id == R.id.v_delete_photo6) {
            removePhoto(5);

        } else if (id == R.id.v_delete_photo7) {
            removePhoto(6);

        } else if (id == R.id.v_delete_photo8) {
            removePhoto(7);

        } else if (id == R.id.v_delete_photo9) {
            removePhoto(8);

        } else if (id == R.id.sdv_detail_photo1) {
            // The slot is recorded before the popup opens because the picker and the crop return
            // later through onActivityResult, which reads it then.
            selectedDetailSlot = DetailSlot.DETAIL1; showPhotoSourcePopup();

        } else if (id == R.id.sdv_detail_photo2) {
            selectedDetailSlot = DetailSlot.DETAIL2; showPhotoSourcePopup();

        } else if (id == R.id.sdv_detail_photo3) {
            selectedDetailSlot = DetailSlot.DETAIL3; showPhotoSourcePopup();

        } else if (id == R.id.sdv_detail_photo4) {
            selectedDetailSlot = DetailSlot.DETAIL4; showPhotoSourcePopup();

        } else if (id == R.id.sdv_detail_photo5) {
            selectedDetailSlot = DetailSlot.DETAIL5; showPhotoSourcePopup();

        } else if (id == R.id.sdv_detail_photo6) {
            selectedDetailSlot = DetailSlot.DETAIL6; showPhotoSourcePopup();

        } else if (id == R.id.sdv_detail_photo7) {
            selectedDetailSlot = DetailSlot.DETAIL7; showPhotoSourcePopup();

        } else if (id == R.id.sdv_detail_photo8) {
            selectedDetailSlot = DetailSlot.DETAIL8; showPhotoSourcePopup();

        } else if (id == R.id.sdv_detail_photo9) {
            selectedDetailSlot = DetailSlot.DETAIL9; showPhotoSourcePopup();
        }
    }

    private void confirmExit() {
        // Asks before leaving only when something would be lost, meaning at least one photo or
        // non-empty remark text; otherwise the screen closes at once. Cancel only dismisses the
        // dialog.
        if (imageFiles.size() > 0 || !StringUtils.isEmpty(viewBinding.remarkEdit.getText().toString())) {
            new AlertDialog.Builder(this, R.style.AlertDialog).setMessage(R.string.activity_demo_upload_back_tip).setCancelable(false)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Uses finishUpload rather than closeActivity, because closeActivity
                            // is overridden to come back here.
                            finishUpload();
                        }
                    })
                    .show();
        } else {
            finishUpload();
        }
    }

    // ------------------------------------------------------------------
    // 照片来源pop （用file存储和读取）
    // ------------------------------------------------------------------

    /**
     * 选择图片处理
     */
    private void setPhotoFromFile(SimpleDraweeView target, int targetIndex) {
        try {
            // Loads the saved crop from AppContext.cropPath into the target view, passing 100 to
            // the helper. A false result stops here with a toast, and imageFiles stays unchanged.
            boolean isSuccess = CameraImageHelper.resizeAndSaveImage(target, AppContext.cropPath, 100, this);
            if (!isSuccess) {
                BaseApplication.showToastRes(R.string.error_message_decode_image_file_fail);
                return;
            }
            // An index equal to the list size appends, which happens when the first empty slot was
            // tapped; a smaller index replaces that photo. A larger index throws from set, and the
            // catch turns that into the 0x06e toast.
            if (targetIndex == imageFiles.size()) {
                imageFiles.add(AppContext.photoFile);
            } else {
                imageFiles.set(targetIndex, AppContext.photoFile);
            }
            refreshPhotoViews();
        } catch (Exception e) {
            BaseApplication.showToastText("0x06e," + e.getMessage());
        }
    }

    private void removePhoto(int targetIndex) {
        // ArrayList.remove shifts later photos down one index, so after the redraw the remaining
        // photos fill the slots from the first. For example, removing index 1 of three photos
        // moves the third photo into slot 2.
        imageFiles.remove(targetIndex);
        refreshPhotoViews();
    }

    // ------------------------------------------------------------------
    // UI 刷新   （初始化）
    // ------------------------------------------------------------------

    private void finishUpload() {
        // Calls the base close directly, skipping the overridden closeActivity that would show the
        // confirm dialog again.
        super.closeActivity();
    }

    private void showPhotoSourcePopup() {
        View inflaterView = getLayoutInflater().inflate(R.layout.pop_head_icon, null);
        // -1 for both sizes is MATCH_PARENT, so the popup covers the whole window, and true makes
        // it focusable. Each call builds a new popup and replaces the field.
        photoSourcePopup = new PopupWindow(inflaterView, -1, -1, true);
        photoSourcePopup.setBackgroundDrawable(new BitmapDrawable());
        // The first photo view only supplies the window to attach to; the popup is centred no
        // matter which slot was tapped.
        photoSourcePopup.showAtLocation((View) findViewById(R.id.sdv_detail_photo1), Gravity.CENTER, 0, 0);
        photoSourcePopup.setOutsideTouchable(true);
        inflaterView.findViewById(R.id.tr_second).setVisibility(View.VISIBLE);
        inflaterView.findViewById(R.id.tr_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> missingPermissions = new ArrayList<>();
                // Camera row: needs both CAMERA and WRITE_EXTERNAL_STORAGE. checkSelfPermission
                // returns 0 (PERMISSION_GRANTED) when a permission is held, so any other result
                // adds that permission to the request.
                if (ContextCompat.checkSelfPermission(ActUploadActivity.this, Manifest.permission.CAMERA) != 0) {
                    missingPermissions.add(Manifest.permission.CAMERA);
                }
                if (ContextCompat.checkSelfPermission(ActUploadActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                    missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (!missingPermissions.isEmpty()) {
                    String[] permissionsArray = missingPermissions.toArray(new String[missingPermissions.size()]);
                    // Request code 0 is answered in onRequestPermissionsResult, which starts the
                    // camera picker on grant. The popup stays open until then.
                    ActivityCompat.requestPermissions(ActUploadActivity.this, permissionsArray, 0);
                } else {
                    CameraImageHelper.startImagePicker(1, ActUploadActivity.this);
                    // The popup is dismissed only after the picker has started.
                    photoSourcePopup.dismiss();
                }
            }
        });
        inflaterView.findViewById(R.id.tr_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Gallery row: needs only storage, requested under code 2, which
                // onRequestPermissionsResult matches to the gallery picker.
                if (ContextCompat.checkSelfPermission(ActUploadActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                    ActivityCompat.requestPermissions(ActUploadActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                } else {
                    CameraImageHelper.startImagePicker(0, ActUploadActivity.this);
                    photoSourcePopup.dismiss();
                }
            }
        });
        inflaterView.findViewById(R.id.tr_fourth).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel row only closes the popup; selectedDetailSlot keeps the slot just
                // tapped.
                photoSourcePopup.dismiss();
            }
        });
    }

    private void initActSpinner() {
        // The adapter holds actNames itself, not a copy, which is why getActListHandler refills
        // that list and then only calls notifyDataSetChanged.
        actNameAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, actNames);
        actNameAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        viewBinding.actNameSpinner.setAdapter(actNameAdapter);
        viewBinding.actNameSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes actItems because both lists are filled together in the same
                // order. The new limit shows on screen only at the next refreshPhotoViews.
                selectedActIndex = position;
                maxImageCount = actItems.get(selectedActIndex).maxImageCount;
                viewBinding.remarkEdit.setHint(actItems.get(selectedActIndex).placeholderHint);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    private void bindClickListeners() {
        // Each view routes to this activity's onClick, which tells them apart by view id.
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
        viewBinding.deletePhoto8.setOnClickListener(this);
        viewBinding.detailPhoto8.setOnClickListener(this);
        viewBinding.deletePhoto9.setOnClickListener(this);
        viewBinding.detailPhoto9.setOnClickListener(this);
        viewBinding.submitView.setOnClickListener(this);
    }

    private void refreshPhotoViews() {
        // Resets every slot first: it clears all nine images and delete buttons and hides
        // containers 2 to 9. Container 1 is never hidden, so the first slot is always there to
        // tap, even with no photos.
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
        viewBinding.detailPhoto8.setImageURI("");
        viewBinding.detailContainer8.setVisibility(View.GONE);
        viewBinding.deletePhoto8.setVisibility(View.GONE);
        viewBinding.detailPhoto9.setImageURI("");
        viewBinding.detailContainer9.setVisibility(View.GONE);
        viewBinding.deletePhoto9.setVisibility(View.GONE);
        // 重新显示所有照片
        for (int i = 0; i < imageFiles.size(); i++) {
            // Photo i fills slot i+1 and reveals the container of slot i+2 only while
            // maxImageCount exceeds i+1. With a limit of 3 and two photos, slots 1 and 2 show
            // photos and slot 3 appears empty; a third photo reveals nothing more, so no more than
            // three slots appear.
            File file = imageFiles.get(i);
            switch (i) {
                case 0:
                    viewBinding.detailPhoto1.setImageURI(Uri.fromFile(file));
                    viewBinding.deletePhoto1.setVisibility(View.VISIBLE);
                    if (maxImageCount > 1) {
                        viewBinding.detailContainer2.setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    viewBinding.detailPhoto2.setImageURI(Uri.fromFile(file));
                    viewBinding.deletePhoto2.setVisibility(View.VISIBLE);
                    if (maxImageCount > 2) {
                        viewBinding.detailContainer3.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    viewBinding.detailPhoto3.setImageURI(Uri.fromFile(file));
                    viewBinding.deletePhoto3.setVisibility(View.VISIBLE);
                    if (maxImageCount > 3) {
                        viewBinding.detailContainer4.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3:
                    viewBinding.detailPhoto4.setImageURI(Uri.fromFile(file));
                    viewBinding.deletePhoto4.setVisibility(View.VISIBLE);
                    if (maxImageCount > 4) {
                        viewBinding.detailContainer5.setVisibility(View.VISIBLE);
                    }
                    break;
                case 4:
                    viewBinding.detailPhoto5.setImageURI(Uri.fromFile(file));
                    viewBinding.deletePhoto5.setVisibility(View.VISIBLE);
                    if (maxImageCount > 5) {
                        viewBinding.detailContainer6.setVisibility(View.VISIBLE);
                    }
                    break;
                case 5:
                    viewBinding.detailPhoto6.setImageURI(Uri.fromFile(file));
                    viewBinding.deletePhoto6.setVisibility(View.VISIBLE);
                    if (maxImageCount > 6) {
                        viewBinding.detailContainer7.setVisibility(View.VISIBLE);
                    }
                    break;
                case 6:
                    viewBinding.detailPhoto7.setImageURI(Uri.fromFile(file));
                    viewBinding.deletePhoto7.setVisibility(View.VISIBLE);
                    if (maxImageCount > 7) {
                        viewBinding.detailContainer8.setVisibility(View.VISIBLE);
                    }
                    break;
                case 7:
                    viewBinding.detailPhoto8.setImageURI(Uri.fromFile(file));
                    viewBinding.deletePhoto8.setVisibility(View.VISIBLE);
                    if (maxImageCount > 8) {
                        viewBinding.detailContainer9.setVisibility(View.VISIBLE);
                    }
                    break;
                case 8:
                    // The ninth slot has no next container to reveal, and indexes past 8 match no
                    // case.
                    viewBinding.detailPhoto9.setImageURI(Uri.fromFile(file));
                    viewBinding.deletePhoto9.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    // ------------------------------------------------------------------
    // API
    // ------------------------------------------------------------------

    @Override
    public void loadData() {
        // The store id is read here before the list request; submitActInfoInvoke sends it with the
        // photos.
        userId = AppContext.getInstance2().getCurrentStoreId();
        getActListInvoke();
    }

    public void getActListInvoke() {
        // Skips the request once names are loaded, so repeated loadData calls do not fetch the
        // list again.
        if (actNames.size() == 0) {
            StoreApi.getStoreManagementActList(getActListHandler);
        }
    }

    private final TextHttpResponseHandler getActListHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("ActUploadActivity => getStoreActListHandler", statusCode, throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            String jsonText = stripBom(responseString);
            try {
                JSONObject responseJson = JSON.parseObject(jsonText);
                // status holds a JSON array whose first element carries code and msg. An empty
                // array counts as a malformed response and is thrown into the catch, which shows
                // the 0x06d toast.
                JSONArray status = JSON.parseArray(responseJson.getString("status"));
                if (status.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject statusJson = status.getJSONObject(0);
                Integer code = statusJson.getInteger("code");
                // A non-zero code goes to ActivityErrorHandler with the server message, and the
                // assignment inside the call also stores this activity in
                // ActivityErrorHandler.actUploadActivity. A missing code fails while unboxing and
                // ends in the catch.
                if (code != 0) {
                    String message = statusJson.getString("msg");
                    ActivityErrorHandler.showError(
                            ActivityErrorHandler.actUploadActivity = ActUploadActivity.this, code, message,
                            "ActUploadActivity", "getActListInvoke");
                    return;
                }
                // 具体业务逻辑
                JSONObject contentJson = JSON.parseObject(responseJson.getString("content"));
                JSONArray list = JSON.parseArray(contentJson.getString("list"));
                // Old entries are cleared only when the new list has items, so an empty list
                // leaves the spinner showing what it had.
                if (list.size() > 0) {
                    actItems.clear();
                    actNames.clear();
                }
                for (int i = 0; i < list.size(); i++) {
                    // id is unboxed into an int, so an entry without an id throws into the catch
                    // partway through the loop.
                    int id = ((JSONObject) list.get(i)).getInteger("id");
                    String name = ((JSONObject) list.get(i)).getString("name");
                    Integer imageCount = ((JSONObject) list.get(i)).getInteger("img_max_count");
                    // A missing, zero or negative limit falls back to defaultMaxImages; for
                    // example, img_max_count 0 gives nine slots.
                    if (imageCount == null || imageCount <= 0) {
                        imageCount = defaultMaxImages;
                    }
                    String placeholder = ((JSONObject) list.get(i)).getString("placeholder");
                    // A missing or empty placeholder falls back to the default remark hint string.
                    if (placeholder == null || placeholder.isEmpty()) {
                        placeholder = getString(R.string.store_act_upload_remark_hint);
                    }
                    ActItem actItem = new ActItem(name, id, imageCount, placeholder);
                    actItems.add(actItem);
                    actNames.add(name);
                }
                // Refreshes the spinner rows from the refilled actNames.
                actNameAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                BaseApplication.showToastText("0x06d," + e.getMessage());
            }
        }
    };

    /**
     * One server activity: display name, the id sent on submit, its photo limit and its remark
     * hint.
     */
    private class ActItem {
        private String actName;
        private int actId;
        private int maxImageCount;
        private String placeholderHint;

        public ActItem(String name, int id, int imageCount, String placeholder) {
            actName = name;
            actId = id;
            maxImageCount = imageCount;
            placeholderHint = placeholder;
        }
    }

    @Override
    public void initView() {
        // initActSpinner creates actNameAdapter, which getActListHandler uses, so it has to run
        // before the list response arrives.
        setTitle2(getString(R.string.store_act_upload_title));
        bindClickListeners();
        initActSpinner();
    }

    @Override
    public ActUploadBinding getBinding() {
        return ActUploadBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void closeActivity() {
        // Every close through closeActivity passes the unsaved-changes check first; only
        // finishUpload reaches the base implementation.
        confirmExit();
    }

    private final TextHttpResponseHandler submitHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            // The loading dialog opened by submitActInfoInvoke is dismissed first on both the
            // failure path and the success path.
            dismissLoadingDialog();
            ActivityErrorHandler.handleRequestFailure("ActUploadActivity => submitStoreActUploadHandler", statusCode, throwable);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            dismissLoadingDialog();
            String jsonText = stripBom(responseString);
            try {
                JSONObject responseJson = JSON.parseObject(jsonText);
                JSONArray status = JSON.parseArray(responseJson.getString("status"));
                if (status.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject statusJson = status.getJSONObject(0);
                Integer code = statusJson.getInteger("code");
                // The response is checked the same way as the activity list: the first status
                // element must carry code 0, and any other code is shown through
                // ActivityErrorHandler.
                if (code != 0) {
                    String message = statusJson.getString("msg");
                    ActivityErrorHandler.showError(
                            ActivityErrorHandler.actUploadActivity = ActUploadActivity.this, code, message,
                            "ActUploadActivity", "submitActInfoInvoke");
                    return;
                }
                // 具体业务逻辑
                BaseApplication.showToastRes(R.string.store_act_upload_submit_success);
                // On success the screen closes without the unsaved-changes prompt, because
                // finishUpload calls the base close directly.
                finishUpload();
            } catch (Exception e) {
                BaseApplication.showToastText("0x06f," + e.getMessage() + ", " + e.getMessage());
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Results other than RESULT_OK, such as a cancelled picker, are ignored, and
        // selectedDetailSlot keeps its value.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                // Code 0 takes the image from the returned data URI.
                // ImageUriParser.isPictureCorrupted is checked with 800 and 600 first, and an
                // image it flags is rejected with a toast before any crop.
                if (ImageUriParser.isPictureCorrupted(getApplicationContext(), intent.getData(), 800, 600)) {
                    BaseApplication.showToastRes(R.string.error_picture);
                    return;
                }
                CameraImageHelper.cropImage(intent.getData(), this);
            } else if (requestCode == 1) {
                // Code 1 crops the image at AppContext.photoUri rather than a URI returned in the
                // intent.
                CameraImageHelper.cropImage(AppContext.photoUri, this);
            } else if (requestCode == 2) {
                // Code 2 is the crop result: the cropped image is saved first, and only then
                // placed into the tapped slot.
                CameraImageHelper.saveCroppedImage(this);

                // selectedDetailSlot is set by the tap that opened the source popup, and it
                // decides which index the cropped photo fills. It is kept across recreation through
                // the saved instance state, and it stays null if no slot was tapped, and a switch on
                // null throws.
                switch (selectedDetailSlot) {
                    case DETAIL1:
                        setPhotoFromFile(viewBinding.detailPhoto1, 0); break;
                    case DETAIL2:
                        setPhotoFromFile(viewBinding.detailPhoto2, 1); break;
                    case DETAIL3:
                        setPhotoFromFile(viewBinding.detailPhoto3, 2); break;
                    case DETAIL4:
                        setPhotoFromFile(viewBinding.detailPhoto4, 3); break;
                    case DETAIL5:
                        setPhotoFromFile(viewBinding.detailPhoto5, 4); break;
                    case DETAIL6:
                        setPhotoFromFile(viewBinding.detailPhoto6, 5); break;
                    case DETAIL7:
                        setPhotoFromFile(viewBinding.detailPhoto7, 6); break;
                    case DETAIL8:
                        setPhotoFromFile(viewBinding.detailPhoto8, 7); break;
                    case DETAIL9:
                        setPhotoFromFile(viewBinding.detailPhoto9, 8); break;
                }
            }
        }
    }

    public void submitActInfoInvoke() {
        // An empty actItems means the list has not loaded, so the loading message is shown and
        // nothing is sent. At least one photo is also required.
        if (actItems.size() == 0) {
            BaseApplication.showToastText(getString(R.string.urv_loading_message));
            return;
        }
        if (imageFiles.size() == 0) {
            BaseApplication.showToastText(getString(R.string.store_act_upload_no_image));
            return;
        }
        // This dialog is closed in both callbacks of submitHandler.
        showLoadingDialog(getString(R.string.upload));
        // The activity id comes from the spinner position and is sent with the remark text and
        // every photo in slot order.
        StoreApi.submitStoreActivity(userId, actItems.get(selectedActIndex).actId,
                viewBinding.remarkEdit.getText().toString(), imageFiles, submitHandler);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the tapped slot by enum name, so a crop result that arrives after the activity
        // is recreated still finds its slot. The key must match the one written in
        // onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.getString("selectedDetailSlot") != null) {
            selectedDetailSlot = DetailSlot.valueOf(savedInstanceState.getString("selectedDetailSlot"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written only when a slot was tapped; with no entry, onCreate leaves the field null.
        if (selectedDetailSlot != null) {
            outState.putString("selectedDetailSlot", selectedDetailSlot.name());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Shared by both denial dialogs; its one action opens the app settings screen through
        // AppContext.
        DialogInterface.OnClickListener permissionDialogClick = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppContext.getInstance2().openAppSettings(ActUploadActivity.this);
            }
        };
        // Codes 0 and 2 match the camera and gallery requests from the popup rows, and other codes
        // are ignored. Only the first grant result is checked.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CameraImageHelper.startImagePicker(1, this);
                    // The popup that made the request is still showing, because the row dismisses
                    // it only when the permissions were already held.
                    photoSourcePopup.dismiss();
                } else {
                    // The dialog is not cancelable and has a single button, so it can only be
                    // closed by that button, which opens the app settings.
                    new AlertDialog.Builder(this, R.style.AlertDialog)
                            .setTitle(R.string.permission_dialog_title)
                            .setMessage(R.string.location_permission_dialog_message)
                            .setCancelable(false)
                            .setPositiveButton(R.string.permission_dialog_positive_button, permissionDialogClick)
                            .show();
                }
                return;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CameraImageHelper.startImagePicker(0, this);
                    // Gallery path: on grant the gallery picker starts and the waiting popup is
                    // closed; on denial the same settings dialog appears.
                    photoSourcePopup.dismiss();
                } else {
                    new AlertDialog.Builder(this, R.style.AlertDialog)
                            .setTitle(R.string.permission_dialog_title)
                            .setMessage(R.string.location_permission_dialog_message)
                            .setCancelable(false)
                            .setPositiveButton(R.string.permission_dialog_positive_button, permissionDialogClick)
                            .show();
                }
        }
    }
}
