/*
 * Shows the web page named by the "url" extra in a WebView and hands the page's file-upload
 * requests to a native picker. The chrome client keeps the WebView's pending upload callback in
 * one of two fields, then openFileChooser checks the camera permission and starts an image or
 * video picker through CameraImageHelper. onActivityResult passes a result with request code 0 to
 * whichever callback is set and then clears both. When the permission is missing, the callbacks
 * are answered with null so the page's chooser is released. onDestroy takes the WebView down
 * before the superclass runs.
 */
package com.teltario.jbp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.util.CameraImageHelper;

import app.databinding.QssPaperBinding;

public class QssPaperActivity extends BaseActivity<QssPaperBinding> {

    private WebView webView;
    private String url;

    /**
     * Chooser kinds for openFileChooser: TYPE_IMAGE starts the image picker and TYPE_FILE starts
     * the video picker.
     */
    public static final int TYPE_IMAGE = 0 ;
    public static final int TYPE_FILE = 1 ;

    /**
     * Pending upload callbacks: fileCallback comes from the single-Uri openFileChooser hook and
     * filePathCallback from onShowFileChooser. onActivityResult answers and nulls both.
     */
    private ValueCallback<Uri> fileCallback;
    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Returns true only when CAMERA is already granted. Otherwise it asks for the permission with
     * request code 0 and returns false at once, so the current chooser request is cancelled
     * instead of waiting for the user's answer.
     */
    private boolean hasCameraPermission() {
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
            return false;
        }else
            return true;
    }

    /**
     * Answers each pending callback with null, which tells the page that the chooser was
     * cancelled. The fields themselves are left set.
     */
    private void cancelFileCallbacks() {
        if(fileCallback != null){
            fileCallback.onReceiveValue(null);
        }

        if(filePathCallback != null){
            filePathCallback.onReceiveValue(null);
        }

    }

    /**
     * When the permission is present, the picker is chosen by type; any type other than the two
     * constants launches nothing.
     */
    private void openFileChooser(int type){
        if(hasCameraPermission()) {
            if (type == TYPE_IMAGE)
                CameraImageHelper.startImagePicker(2, this);
            else if (type == TYPE_FILE)
                CameraImageHelper.startVideoPicker(2, this);
        } else
            cancelFileCallbacks();
    }


    @Override
    public QssPaperBinding getBinding() {
        return QssPaperBinding.inflate(getLayoutInflater());
    }

    @Override
    public void loadData() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.qss_list_title_label));
        webView = viewBinding.qssWebView;
        url = getIntent().getStringExtra("url");
        // Zero margins let the WebView fill its parent.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) webView.getLayoutParams();
        params.setMargins(0,0,0,0);
        webView.setLayoutParams(params);
        // Every navigated URL is loaded into this same WebView, and returning true stops the
        // WebView from handing the URL off elsewhere.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){

            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                fileCallback = uploadMsg;

                int type = "image/*".equals(acceptType) ? TYPE_IMAGE : TYPE_FILE;

                QssPaperActivity.this.openFileChooser(type);


            }


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 100 the percentage is shown as text, for example 42 gives "42%"; at 100
                // the whole progress layout is hidden.
                if (newProgress < 100) {
                    final String progress = newProgress + "%";
                    viewBinding.progressTextView.setText(progress);
                } else {
                    viewBinding.progressLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                filePathCallback = valueCallback;
                int type = TYPE_FILE;
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if(acceptTypes.length > 0)
                    type = acceptTypes[0].equals("image/*") ? TYPE_IMAGE : TYPE_FILE;

                QssPaperActivity.this.openFileChooser(type);

                return true;
            }

        });
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.loadUrl(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 is handled here; other results are ignored.
        if(requestCode == 0) {
            Uri photoUri = null;
            if (resultCode == RESULT_OK && (data != null || AppContext.photoUri != null)) {
                // The Uri from the result Intent is preferred, and the shared AppContext.photoUri
                // is used when the Intent or its data is null.
                photoUri = data != null && data.getData() != null ? data.getData() : AppContext.photoUri;
                Uri[] photoUris = new Uri[]{photoUri};
                if (photoUri != null) {
                    if (filePathCallback != null)
                        filePathCallback.onReceiveValue(photoUris);
                    if (fileCallback != null)
                        fileCallback.onReceiveValue(photoUri);
                } else {
                    cancelFileCallbacks();
                }
            } else {
                cancelFileCallbacks();
            }
            // Clearing both fields means a later result cannot call an already-answered callback
            // again.
            fileCallback = null;
            filePathCallback = null;
        }
    }
    @Override
    protected void onDestroy(){
        if(webView != null){
            // The WebView is blanked, its history is cleared and it is detached from its parent
            // before destroy() is called.
            webView.loadDataWithBaseURL(null,"","text/html","utf-8",null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
