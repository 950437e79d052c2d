package com.teltario.jbp.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.util.CameraImageHelper;

import java.io.File;

import app.databinding.DialogUploadImageBinding;

/**
 * Asks for one photo and hands it to the listener on submit. Tapping the picture area starts the
 * owner's camera (request code 1); the owner passes the photo back through showImage(path), and
 * getImageFile() then gives the resized copy. Cancel closes the dialog.
 */
public class UploadImageDialog extends Dialog implements View.OnClickListener {

    public interface UploadClickListener {
        void onSubmit(UploadImageDialog dialog, View view);
    }

    private final BaseActivity activity;
    private final String title;
    private UploadClickListener uploadClickListener;
    private DialogUploadImageBinding binding;
    private File imageFile;

    public UploadImageDialog(BaseActivity activity, String title) {
        super(activity, R.style.default_customer_dialog);
        this.activity = activity;
        this.title = title;
        setOwnerActivity(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogUploadImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // A touch outside does not close the dialog.
        setCanceledOnTouchOutside(false);

        binding.dialogUploadTitle.setText(title);
        binding.dialogUploadImageDrawView.setVisibility(View.GONE);
        binding.dialogUploadImageDrawDefault.setVisibility(View.VISIBLE);

        binding.dialogUploadImageClickable.setOnClickListener(this);
        binding.uploadDialogCancel.setOnClickListener(this);
        binding.uploadDialogSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialog_upload_image_clickable) {
            // The photo comes back to the activity, not to this dialog. The activity must call
            // showImage with its path.
            CameraImageHelper.startImagePicker(CameraImageHelper.SOURCE_CAPTURE_IMAGE, activity);
        } else if (id == R.id.upload_dialog_cancel) {
            dismiss();
        } else if (id == R.id.upload_dialog_submit) {
            // Nothing is sent before a photo was taken.
            if (imageFile == null) {
                BaseApplication.showToastRes(R.string.upload_dialog_upload_label);
                return;
            }
            if (uploadClickListener != null) {
                // Submitting does not dismiss the dialog; the listener decides when to close it.
                uploadClickListener.onSubmit(this, v);
            }
        }
    }

    public void setUploadClickListener(UploadClickListener listener) {
        uploadClickListener = listener;
    }

    /**
     * Shows the photo at path in the picture area and keeps its resized copy as the image file.
     */
    public void showImage(String path) {
        // binding is set in onCreate, so this works only after the dialog has been shown.
        if (CameraImageHelper.resizeAndSaveImageDefault(binding.dialogUploadImageDrawView, path, activity)) {
            // The file kept is AppContext.photoFile, which the helper fills, not path itself. A
            // failed resize keeps any earlier file.
            imageFile = AppContext.photoFile;
            binding.dialogUploadImageDrawDefault.setVisibility(View.GONE);
            binding.dialogUploadImageDrawView.setVisibility(View.VISIBLE);
        } else {
            BaseApplication.showToastRes(R.string.error_message_decode_image_file_fail);
        }
    }

    /**
     * Null until a showImage call succeeds.
     */
    public File getImageFile() {
        return imageFile;
    }
}
