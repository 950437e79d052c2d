/*
 * Starts the system pickers, camera and crop screens for a BaseActivity and post-processes the
 * images they produce. Capture and crop steps first create a timestamped target file under the
 * activity's cache directories and publish its path, File or Uri through static AppContext fields,
 * which later code, including saveCroppedImage, reads back; so the call that prepares a target
 * must run before the one that consumes it. Results come back through the activity's
 * onActivityResult with request code 0 for pick and video flows, 1 for photo capture and 2 for
 * cropping. Decoded images are downsampled toward MAX_IMAGE_SIZE, shown in an ImageView and
 * re-encoded as JPEG.
 */
package com.teltario.jbp.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import api.StoreApi;
import com.teltario.jbp.base.BaseActivity;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;

public class CameraImageHelper {
    /**
     * Image source codes understood by startImagePicker; the video codes below reuse the same
     * numbers because startVideoPicker switches on them separately.
     */
    public static final int SOURCE_PICK_IMAGE = 0;
    public static final int SOURCE_CAPTURE_IMAGE = 1;
    public static final int SOURCE_PICK_OR_CAPTURE_IMAGE = 2;
    public static final int SOURCE_PICK_VIDEO = 0;
    public static final int SOURCE_CAPTURE_VIDEO = 1;
    public static final int SOURCE_PICK_OR_CAPTURE_VIDEO = 2;
    /**
     * Longest side, in pixels, that resizeAndSaveImage aims for when it picks a sample size.
     */
    public static final int MAX_IMAGE_SIZE = 1080;
    /**
     * When false, cropImage does nothing.
     */
    private static final boolean ENABLED = true;

    /**
     * Builds a camera intent whose EXTRA_OUTPUT is a FileProvider Uri for a new file in
     * cameraCacheDir, and records that Uri and the file path in AppContext so the result handler
     * can find the captured media, since the camera app writes to that file rather than returning
     * it.
     */
    private static Intent createCaptureIntent(String action, BaseActivity baseActivity) {
        Uri uri;
        //输出图像文件的路径
        File imagePath = new File(baseActivity.cameraCacheDir);
        if (!(imagePath.exists())){
            imagePath.mkdirs();
        }
        //使用系统当前日期加以调整作为照片的名称
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        String timeStamp = df.format(new Date());
        // Names have one-second resolution, so two captures started within the same second reuse
        // one name; the extension is .jpg only for the image capture action and .mp4 otherwise.
        String fileName = "camera_"
                + timeStamp
                + (action == MediaStore.ACTION_IMAGE_CAPTURE ? ".jpg" : ".mp4");
        File file = new File(imagePath, fileName);
        // The authority must match a FileProvider declared for the app and the file must lie under
        // one of its configured paths, or getUriForFile throws IllegalArgumentException.
        uri = FileProvider.getUriForFile(baseActivity, "com.teltario.jbp.fileprovider", file);
        AppContext.photoUri = uri;
        // Built by plain concatenation, so it names the same file only when cameraCacheDir ends
        // with a path separator.
        AppContext.photoPath = baseActivity.cameraCacheDir + fileName;

        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }

    /**
     * Decodes a file with the given options and returns null instead of throwing when the file is
     * missing or memory runs out; data the decoder cannot read also comes back as null.
     */
    public static Bitmap decodeBitmapFile(String filePath, BitmapFactory.Options opts) {
        Bitmap result = null;
        FileInputStream fis = null;
        try {
            File file = new File(filePath);
            fis = new FileInputStream(file);
            result = BitmapFactory.decodeStream(fis, null, opts);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            // The empty catch also absorbs the NullPointerException raised when the stream was
            // never opened.
            try {
                fis.close();
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Creates cropCacheDir if needed and stores a new timestamped crop file in AppContext as File,
     * path and file Uri; the returned Uri is the same object as AppContext.cropUri.
     */
    private static Uri prepareCropOutput(BaseActivity baseActivity) {
        //输出图像文件的路径
        File outputImagePath = new File(baseActivity.cropCacheDir);
        if (!(outputImagePath.exists())){
            outputImagePath.mkdirs();
        }
        //使用系统当前日期加以调整作为照片的名称
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        String timeStamp = df.format(new Date());
        String fileName = "crop_" + timeStamp + ".jpg";
        File outputImage = new File(outputImagePath, fileName);
        AppContext.photoFile = new File(baseActivity.cropCacheDir + fileName);
        AppContext.cropPath =baseActivity.cropCacheDir + fileName;
        AppContext.cropUri = Uri.fromFile(outputImage);

        return AppContext.cropUri;
    }

    /**
     * Always points at crop.jpg in the shared public Pictures directory, so every crop overwrites
     * the same file and the result is never null.
     */
    private static Uri getDefaultCropUri(){
        File cropFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "crop.jpg");
        Uri cropUri = Uri.fromFile(cropFile);
        String cropPath = cropFile.getPath();
        AppLogger.debug(ActivityErrorHandler.logTag,cropPath);
        return cropUri;
    }

    /**
     * Dispatches on the SOURCE_*_IMAGE codes; any other value starts nothing.
     */
    public static void startImagePicker(int source, BaseActivity activity) {
        switch (source) {
            case SOURCE_PICK_IMAGE:
                pickImage(activity);
                break;
            case SOURCE_PICK_OR_CAPTURE_IMAGE:
                pickImageOrCapture(activity);
                break;
            case SOURCE_CAPTURE_IMAGE:
                captureImage(activity);
                break;
        }
    }

    public static void startVideoPicker(int source, BaseActivity activity) {
        switch (source) {
            case SOURCE_PICK_VIDEO:
                pickVideo(false, activity);
                break;
            case SOURCE_PICK_OR_CAPTURE_VIDEO:
                pickVideo(true, activity);
                break;
            case SOURCE_CAPTURE_VIDEO:
                captureVideo(activity);
                break;
        }
    }

    /**
     * Two-pass decode: the first pass with inJustDecodeBounds reads only the dimensions, the
     * second decodes with a sample size so large photos are not loaded at full resolution.
     */
    public static boolean resizeAndSaveImage(ImageView imageView, String filePath, int qualityRate, BaseActivity baseActivity) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        AppLogger.debug(ActivityErrorHandler.logTag,"resizeSaveImage, filePath: "+filePath);
        BitmapFactory.decodeFile(filePath, opts);
        int imageWidth = opts.outWidth;
        int imageHeight = opts.outHeight;
        AppLogger.debug(ActivityErrorHandler.logTag,"resizeSaveImage, image original width: "+imageWidth+", image original height: "+imageHeight);
        // Integer division plus one: a 4000x3000 photo gives 4000/1080+1 = 4 and 3000/1080+1 = 3,
        // the larger factor 4 wins and about 1000x750 is decoded; an 800-pixel side gives 1, no
        // reduction, while exactly 1080 already gives 2.
        int resizeWidth = imageWidth / CameraImageHelper.MAX_IMAGE_SIZE + 1;
        int resizeHeight = imageHeight / CameraImageHelper.MAX_IMAGE_SIZE + 1;
        int resizeScale = resizeWidth;
        if (resizeWidth < resizeHeight) {
            resizeScale = resizeHeight;
        }
        AppLogger.debug(ActivityErrorHandler.logTag,"resizeSaveImage, resize scale is: "+resizeScale);
        opts.inSampleSize = resizeScale;
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, opts);
        // On a failed decode the error is reported to the server with a handler that ignores the
        // reply, and false tells the caller nothing was shown or saved.
        if (bitmap == null){
            AppLogger.debug(ActivityErrorHandler.logTag,"resizeSaveImage, bitmap is null.");
            String errorText = baseActivity.toString() +
                    " : decodeFile Error, filePath: "+filePath+", options:"+opts.toString();
            StoreApi.reportError(
                    baseActivity.getString(R.string.error_report_type_decode_image_file_fail),
                    errorText,
                    EMPTY_RESPONSE_HANDLER);
            return false;
        }
        AppLogger.debug(ActivityErrorHandler.logTag,"resizeSaveImage, bitmap: is not null");
        imageView.setImageBitmap(bitmap);
        // Same file naming and AppContext bookkeeping as prepareCropOutput, so later code reads
        // the resized image through cropPath, cropUri or photoFile.
        File outputImagePath = new File(baseActivity.cropCacheDir);
        if (!(outputImagePath.exists())){
            outputImagePath.mkdirs();
        }
        //使用系统当前日期加以调整作为照片的名称
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        String timeStamp = df.format(new Date());
        String fileName = "crop_" + timeStamp + ".jpg";
        File outputImage = new File(outputImagePath, fileName);
        AppContext.photoFile = new File(baseActivity.cropCacheDir + fileName);
        AppContext.cropPath =baseActivity.cropCacheDir + fileName;
        AppContext.cropUri = Uri.fromFile(outputImage);

        // Compresses to memory first, then writes the bytes; a write IOException is only printed
        // and the method still returns true.
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, qualityRate, os);
        try {
            FileOutputStream fos = new FileOutputStream(outputImage);
            fos.write(os.toByteArray());
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Uses JPEG quality 80.
     */
    public static boolean resizeAndSaveImageDefault(ImageView imageView, String filePath, BaseActivity baseActivity) {
        return CameraImageHelper.resizeAndSaveImage(imageView, filePath, 80, baseActivity);
    }

    /**
     * Copies the crop app's output from the public crop.jpg into AppContext.cropPath at quality
     * 100, so cropImage must have set cropPath first.
     */
    public static void saveCroppedImage(BaseActivity baseActivity){
        Uri uri = getDefaultCropUri();
        if(uri == null) {
            return;
        }

        Bitmap bitmap = null;
        try {
            // 读取uri所在的图片
            bitmap = BitmapFactory.decodeStream(baseActivity.getContentResolver().openInputStream(uri));
            if (null !=bitmap){
                AppLogger.debug(ActivityErrorHandler.logTag,"bitmap width-width:"+bitmap.getWidth()+"-"+bitmap.getHeight());
            }
            File file = new File(AppContext.cropPath);
            FileOutputStream outputStream = new FileOutputStream(file);
            // A null bitmap from an unreadable source throws here; it is caught below together
            // with any I/O error and only logged at debug level.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            AppLogger.debug(ActivityErrorHandler.logTag,"save finish");

        } catch (Exception e) {
            AppLogger.debug(ActivityErrorHandler.logTag,e.getLocalizedMessage());
        }
    }

    /**
     * Runs prepareCropOutput only for its AppContext side effects and ignores its Uri; the crop
     * screen writes to the shared crop.jpg instead, which saveCroppedImage later copies into
     * cropPath.
     */
    private static Uri getCropOutputUri(BaseActivity baseActivity) {
        prepareCropOutput(baseActivity);
        return getDefaultCropUri();
    }

    public static void cropImage(Uri uri, BaseActivity baseActivity) {
        if (ENABLED) {
            // Request code 2 marks the crop result; the extras ask for a 1:1 selection written as
            // JPEG to EXTRA_OUTPUT rather than returned as data, and the read grant lets the crop
            // app open a content Uri from the picker or FileProvider.
            Intent intent = new Intent("com.android.camera.action.CROP");

            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getCropOutputUri(baseActivity));

            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("return-data", false);
            intent.putExtra("scale", false);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("noFaceDetection", true);

            baseActivity.startActivityForResult(intent, 2);
        }
    }

    /**
     * Request code 0, the same as the other pick flows.
     */
    private static void pickImage(BaseActivity baseActivity) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");
        baseActivity.startActivityForResult(
                Intent.createChooser(pickIntent, baseActivity.getString(R.string.select_pictures)),
                0);

    }

    /**
     * The camera intent is added as an extra chooser entry; createCaptureIntent runs before the
     * user chooses, so AppContext.photoUri and photoPath are replaced even if a gallery image is
     * picked.
     */
    private static void pickImageOrCapture(BaseActivity baseActivity) {
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        pickIntent.setType("image/*");
        Intent chooserIntent =
                Intent.createChooser(pickIntent, baseActivity.getString(R.string.select_pictures));

        Intent takePictureIntent =
                createCaptureIntent(MediaStore.ACTION_IMAGE_CAPTURE, baseActivity);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[] {takePictureIntent});

        baseActivity.startActivityForResult(chooserIntent, 0);

    }

    /**
     * Request code 1 distinguishes a capture result from a pick.
     */
    private static void captureImage(BaseActivity baseActivity) {
        Intent takePictureIntent = createCaptureIntent(MediaStore.ACTION_IMAGE_CAPTURE, baseActivity);
        baseActivity.startActivityForResult(takePictureIntent, 1);
    }

    /**
     * Video capture returns under request code 0, like the pickers.
     */
    private static void captureVideo(BaseActivity baseActivity) {
        Intent intent = createCaptureIntent(MediaStore.ACTION_VIDEO_CAPTURE, baseActivity);
        baseActivity.startActivityForResult(intent, 0);
    }

    /**
     * With captureEnabled the chooser also offers the camera, which sets the AppContext capture
     * fields as in pickImageOrCapture.
     */
    private static void pickVideo(Boolean captureEnabled, BaseActivity baseActivity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("video/*");
        Intent chooser = Intent.createChooser(intent, baseActivity.getString(R.string.select_pictures));
        if (captureEnabled) {
            Intent captureIntent = createCaptureIntent(MediaStore.ACTION_VIDEO_CAPTURE, baseActivity);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Parcelable[] {captureIntent});
        }
        baseActivity.startActivityForResult(chooser, 0);
    }

    /**
     * Scales each axis independently, so aspect ratio is kept only when the target matches it;
     * e.g. 200x100 to 100x100 uses factors 0.5 and 1.0 and squashes the width. A null source
     * yields null.
     */
    public static Bitmap scaleBitmap(Bitmap source, int newWidth, int newHeight) {
        Bitmap result = null;
        if (source != null) {
            int sourceWidth = source.getWidth();
            int sourceHeight = source.getHeight();
            float scaleWidth = ((float) newWidth) / sourceWidth;
            float scaleHeight = ((float) newHeight) / sourceHeight;
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            result = Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, matrix, true);
        }
        return result;
    }

    /**
     * Discards the outcome of error reports; as a static initializer it exists before any method
     * above can use it.
     */
    private static final TextHttpResponseHandler EMPTY_RESPONSE_HANDLER = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int code, Header[] headers, String responseString) {
        }

        @Override
        public void onFailure(int code, Header[] headers, String responseString, Throwable throwable) {
        }
    };
    
}
