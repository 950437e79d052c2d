/*
 * Read-only view of a store's authorization: it loads the image at imgUrl and lays the store name
 * over that image's text area, with no actions. onCreate copies the name, URL, image size and crop
 * rectangle from the Intent before the base class runs. initView sets the text, starts the Fresco
 * load and then calls adjustImageLayout. That method uses the same sizing rules as the application
 * screen.
 */
package com.teltario.jbp.activity;

import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.image.ImageInfo;

import app.databinding.ActivityAuthorizationRecordBinding;

public class AuthorizationRecordActivity extends BaseActivity<ActivityAuthorizationRecordBinding> {
    /**
     * Filled from the same extra keys the application screen uses; the crop rectangle arrives as
     * strX, strY, strW and strH, each 0 when absent.
     */
    String storeName;
    String imgUrl;

    int imgWidth;
    int imgHeight;
    int cropX;
    int cropY;
    int cropWidth;
    int cropHeight;

    /**
     * The view is the screen width less 50 px, with the image's aspect ratio. Portrait images are
     * centred and zoomed by height, others pinned to the start and zoomed by width. Example: a
     * 1080 px screen and a 600x900 image give a 1030x1545 view and zoom 1545/900 ≈ 1.717, so cropY
     * 90 becomes a 154 px top margin.
     */
    private void adjustImageLayout() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) viewBinding.recordBackground.getLayoutParams();
        layoutParams.leftMargin = 25;
        layoutParams.rightMargin = 25;
        layoutParams.width = screenWidth - 50;
        layoutParams.height = layoutParams.width  * imgHeight / imgWidth;
        viewBinding.recordBackground.setLayoutParams(layoutParams);

        int previewWidth = layoutParams.width;
        int previewHeight = layoutParams.height;
        float zoomRate = 0.0f;
        if (imgWidth < imgHeight) {
            viewBinding.recordBackground.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
            zoomRate = previewHeight / (float)imgHeight;
        } else {
            viewBinding.recordBackground.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_START);
            zoomRate = previewWidth / (float)imgWidth;
        }

        FrameLayout.LayoutParams titleLayoutParams = (FrameLayout.LayoutParams) viewBinding.recordStoreName.getLayoutParams();
        titleLayoutParams.setMargins(0, (int) (cropY * zoomRate), 0, 0);
        titleLayoutParams.width = (int) (cropWidth * zoomRate);
        viewBinding.recordStoreName.setLayoutParams(titleLayoutParams);
    }

    @Override
    public ActivityAuthorizationRecordBinding getBinding() {
        return ActivityAuthorizationRecordBinding.inflate(getLayoutInflater());
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.activity_store_authorization_title));

        viewBinding.recordStoreName.setText(storeName);

        // The old controller is replaced. Only a failed load acts: it hides the name overlay and
        // shows a toast about the image URL, leaving the screen otherwise unchanged.
        AbstractDraweeController abstractDraweeController = Fresco.newDraweeControllerBuilder().setOldController(viewBinding.recordBackground.getController()).setControllerListener(new ControllerListener<ImageInfo>() {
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
                viewBinding.recordStoreName.setVisibility(View.GONE);
                BaseApplication.showToastRes(R.string.activity_store_authorization_image_url_error);
            }

            @Override
            public void onRelease(String s) {

            }
        }).setUri(imgUrl).build();
        viewBinding.recordBackground.setController(abstractDraweeController);

        adjustImageLayout();
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        storeName = getIntent().getStringExtra("storeName");
        imgUrl = getIntent().getStringExtra("imgUrl");

        imgWidth = getIntent().getIntExtra("imgWidth", 0);
        imgHeight = getIntent().getIntExtra("imgHeight", 0);

        cropX = getIntent().getIntExtra("strX", 0);
        cropY = getIntent().getIntExtra("strY", 0);
        cropWidth = getIntent().getIntExtra("strW", 0);
        cropHeight = getIntent().getIntExtra("strH", 0);

        super.onCreate(savedInstanceState);
    }
}
