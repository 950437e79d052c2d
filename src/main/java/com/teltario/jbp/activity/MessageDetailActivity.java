/*
 * Shows one message's detail, starting with a mark-as-read request and a detail request, both
 * keyed by the message id from the intent. The detail response fills in the title and time, then
 * hands the body, a JSON array of typed parts, to renderContent, which rebuilds the content
 * container. Text parts become text views. Image parts are either loaded by URL through Fresco or
 * downloaded as bytes from the API and decoded. Once an image's size is known, it is scaled to the
 * container's width with its height kept in proportion.
 */
package com.teltario.jbp.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.util.AppLogger;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import java.util.Arrays;

import org.apache.http.Header;

import api.StoreApi;
import app.databinding.ActivityMessageDetailBinding;

public class MessageDetailActivity extends BaseActivity<ActivityMessageDetailBinding> {

    String messageId;
    String messageTypeName;

    /**
     * Reports only a non-200 code; a successful mark-as-read changes nothing on screen.
     */
    private final TextHttpResponseHandler changeReadStatusHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
            ActivityErrorHandler.handleRequestFailure("MessageDetailActivity => changeMessageReadStatusHandler", statusCode, error);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseBody) {
            String jsonContent = stripBom(responseBody);

            try {
                JSONObject jsonObject = JSON.parseObject(jsonContent);
                Integer statusCode2 = jsonObject.getInteger("code");
                if (statusCode2 != 200) {
                    String errorMessage = jsonObject.getString("msg");
                    ActivityErrorHandler.showError(ActivityErrorHandler.messageDetailActivity = MessageDetailActivity.this, statusCode2, errorMessage, "MessageDetailActivity", "changeMessageReadStatusInvoke");
                }
            } catch (Exception ex) {
                AppLogger.error("MessageDetailActivity:", ex.toString());
                BaseApplication.showToastText("0x00C," + ex.getMessage());
            }
        }
    };

    private final TextHttpResponseHandler messageDetailHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable error) {
            ActivityErrorHandler.handleRequestFailure("MessageDetailActivity => getMessageDetailInfoHandler", statusCode, error);
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseBody) {
            String jsonContent = stripBom(responseBody);

            try {
                JSONObject jsonObject = JSON.parseObject(jsonContent);
                Integer statusCode2 = jsonObject.getInteger("code");
                // On code 200, the nested content object supplies title, putTime and msgContent,
                // and the return skips the error path below.
                if (statusCode2 == 200) {
                    jsonObject = jsonObject.getJSONObject("content");
                    String title = jsonObject.getString("title");
                    ((ActivityMessageDetailBinding) MessageDetailActivity.this.viewBinding).tvTitle.setText(title);
                    String createTime = jsonObject.getString("putTime");
                    ((ActivityMessageDetailBinding) MessageDetailActivity.this.viewBinding).tvCreateTime.setText(createTime);
                    String content = jsonObject.getString("msgContent");
                    // Called inside the try, so a malformed body, or a part with no type, is
                    // caught here and shown as a toast.
                    MessageDetailActivity.this.renderContent(content);
                    return;
                }
                String errorMessage = jsonObject.getString("msg");
                ActivityErrorHandler.showError(ActivityErrorHandler.messageDetailActivity = MessageDetailActivity.this, statusCode2, errorMessage, "MessageDetailActivity", "getMessageDetailInfoInvoke");
            } catch (Exception ex) {
                AppLogger.error("MessageDetailActivity:", ex.toString());
                BaseApplication.showToastText("0x00D," + ex.getMessage());
            }
        }
    };

    /**
     * Handles bytes from downloadResource; each successful response appends one image view at the
     * end of the container, after whatever renderContent has already added.
     */
    private final AsyncHttpResponseHandler imageDataHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] binaryData) {
            // Decodes a copy of the received buffer; a null bitmap means the bytes could not be
            // decoded as an image, and nothing is added.
            byte[] data = Arrays.copyOf(binaryData, binaryData.length);
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                AppLogger.error("MessageDetailActivity:", "image data could not be decoded");
                return;
            }
            ImageView imageView = new ImageView(MessageDetailActivity.this);
            imageView.setImageBitmap(bitmap);
            ((ActivityMessageDetailBinding) MessageDetailActivity.this.viewBinding).messageContainer.addView(imageView);

            // The params exist as LinearLayout params only because the view was just added to the
            // container, which is what this cast relies on.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            int containerWidth = ((ActivityMessageDetailBinding) MessageDetailActivity.this.viewBinding).messageContainer.getWidth();
            layoutParams.leftMargin = 25;
            layoutParams.rightMargin = 25;
            layoutParams.topMargin = 10;
            layoutParams.bottomMargin = 10;
            // Width leaves 25 px on each side, and height scales the full container width by the
            // image's aspect ratio: an image 800 wide and 600 high in a 1000 px container becomes
            // 950 wide and 750 high.
            layoutParams.width = containerWidth - 50;
            layoutParams.height = (int) (((float) bitmap.getHeight() / (float) bitmap.getWidth()) * containerWidth);
            imageView.setLayoutParams(layoutParams);
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] binaryData, Throwable error) {
            ActivityErrorHandler.handleRequestFailure("MessageDetailActivity => getImageDataHandler", statusCode, error);
        }
    };

    /**
     * Same sizing as for downloaded bitmaps, using the dimensions Fresco reports once the final
     * image is set; the view is already in the container, so its params cast to LinearLayout
     * params.
     */
    private void scaleImageView(final SimpleDraweeView imageView, int width, int height) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        int containerWidth = this.viewBinding.messageContainer.getWidth();
        layoutParams.leftMargin = 25;
        layoutParams.rightMargin = 25;
        layoutParams.topMargin = 10;
        layoutParams.bottomMargin = 10;
        layoutParams.width = containerWidth - 50;
        layoutParams.height = (int) (((float) height / (float) width) * containerWidth);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Passes the value to the API as a resource key; the response goes to imageDataHandler.
     */
    private void loadImageData(final String imageKey) {
        StoreApi.downloadResource(imageKey, imageDataHandler);
    }

    // Full URLs are loaded through Fresco; anything else is fetched as raw image data from the API
    private void loadMedia(String value) {
        if (URLUtil.isValidUrl(value)) {
            addImageView(value);
        } else {
            loadImageData(value);
        }
    }

    /**
     * Clears the container first, so a repeated detail response does not duplicate parts. Parts
     * are handled in array order; types other than "img" and "txt" are skipped, while a null type
     * makes the string switch throw.
     */
    private void renderContent(String jsonContent) {
        if (this.viewBinding.messageContainer.getChildCount() > 0) {
            this.viewBinding.messageContainer.removeAllViews();
        }

        JSONArray jsonArray = JSON.parseArray(jsonContent);
        int index = 0;
        while (index < jsonArray.size()) {
            String type = ((JSONObject) jsonArray.get(index)).getString("type");
            String value = ((JSONObject) jsonArray.get(index)).getString("value");
            switch (type) {
                case "img":
                    loadMedia(value);
                    break;
                case "txt":
                    addTextView(value);
                    break;
            }
            index++;
        }
    }

    /**
     * -2 is WRAP_CONTENT for both dimensions; the text gets 8 px of extra line spacing and a font
     * size of 15 scaled pixels.
     */
    private void addTextView(String text) {
        TextView tv = new TextView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layoutParams.leftMargin = 25;
        layoutParams.rightMargin = 25;
        layoutParams.topMargin = 10;
        layoutParams.bottomMargin = 10;
        tv.setLineSpacing(8.0f, 1.0f);
        tv.setText(text);
        tv.setTextColor(ContextCompat.getColor(this, R.color.black));
        tv.setTextSize(15.0f);
        tv.setLayoutParams(layoutParams);
        this.viewBinding.messageContainer.addView(tv);
    }

    /**
     * Adds the view at once with default size and resizes it in onFinalImageSet; the other
     * listener callbacks do nothing, so a failed load leaves the empty view in place.
     */
    private void addImageView(final String url) {
        final SimpleDraweeView draweeView = new SimpleDraweeView(this);
        draweeView.setController(Fresco.newDraweeControllerBuilder().setOldController(draweeView.getController()).setControllerListener(new ControllerListener<ImageInfo>() {
            @Override
            public void onSubmit(String id, Object callerContext) {
            }

            @Override
            public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                MessageDetailActivity.this.scaleImageView(draweeView, imageInfo.getWidth(), imageInfo.getHeight());
            }

            @Override
            public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
            }

            @Override
            public void onIntermediateImageFailed(String id, Throwable throwable) {
            }

            @Override
            public void onRelease(String id) {
            }
        }).setUri(url).build());
        this.viewBinding.messageContainer.addView(draweeView);
    }

    /**
     * The two requests are independent and asynchronous, so the read-status and detail responses
     * can arrive in either order.
     */
    @Override
    public void loadData() {
        changeMessageReadStatusInvoke();
        getMessageDetailInfoInvoke();
    }

    @Override
    public ActivityMessageDetailBinding getBinding() {
        return ActivityMessageDetailBinding.inflate(getLayoutInflater());
    }

    public void changeMessageReadStatusInvoke() {
        StoreApi.markMessageRead(messageId, changeReadStatusHandler);
    }

    public void getMessageDetailInfoInvoke() {
        StoreApi.getMessageDetail(messageId, messageDetailHandler);
    }

    /**
     * Uses messageTypeName, which onCreate reads before calling super.onCreate.
     */
    @Override
    public void initView() {
        setTitle2(messageTypeName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both extras are read before super.onCreate, so the fields are already set while the base
        // class runs its own creation steps.
        messageId = getIntent().getStringExtra("messageId");
        messageTypeName = getIntent().getStringExtra("messageTypeName");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {

    }
}
