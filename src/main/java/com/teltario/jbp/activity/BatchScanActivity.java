/*
 * Collects serial numbers from a continuous scanner, shows them in an editable text field and
 * uploads them as one batch with the device position. Scanning starts only once the camera
 * permission is granted. Results come back through onActivityResult, which adds one JSON object
 * per code to scanRecords and appends the text to etScanResult. Location results from the base
 * class set latitude and longitude. submitRecords sends only when the text, the record list and
 * both coordinates are present, and a successful upload clears both the list and the text.
 */
package com.teltario.jbp.activity;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.teltario.jbp.util.AppLogger;
import com.teltario.jbp.util.StringUtils;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import api.StoreApi;
import app.core.LocationListener;
import app.databinding.ActivityBatchScanBinding;

/**
 * 批量扫描
 */
public class BatchScanActivity extends BaseActivity<ActivityBatchScanBinding> implements LocationListener {

    private static final int REQUEST_CODE_SCAN = 300; // 扫码请求代码
    /**
     * Pending records, each with an sn, plus a cn for a single scan that contains a comma. Editing
     * the text field does not change this list; only scanned results are sent, and the list is
     * cleared only after a successful upload.
     */
    private JSONArray scanRecords = new JSONArray();
    /**
     * Null until the first location result, which blocks submitting until then.
     */
    private Double latitude, longitude;

    /**
     * Turns on the base class location feature and registers this activity for its results;
     * loadData calls it.
     */
    private void initLocation(){
        locationEnabled = true;
        setLocationCallback(this);
    }

    @Override
    public void onLocationResult(Double latitude, Double longitude, String address, String country, String province, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Reads the same status/code/content format as other screens: code 0 shows a success toast and
     * clears the records, and non-zero codes go to ActivityErrorHandler. Parse errors are logged
     * and shown in a toast. The loading dialog is dismissed on both paths before any parsing.
     */
    private final TextHttpResponseHandler addBatchScanRecordHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
            ActivityErrorHandler.handleRequestFailure("BatchScanActivity => addBatchScanCodeRecordHandler", statusCode, throwable);
            dismissLoadingDialog();
        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {
            dismissLoadingDialog();
            String correctedSuccessResponseString = stripBom(responseString);
            try {
                JSONObject jsonObject = JSON.parseObject(correctedSuccessResponseString);
                JSONArray statusObject = JSON.parseArray(jsonObject.getString("status"));

                if( 0 == statusObject.size() ){
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                else {
                    JSONObject rawCode = statusObject.getJSONObject(0);
                    Integer code = rawCode.getInteger("code");
                    if (code != 0) {
                        String msg = rawCode.getString("msg");
                        ActivityErrorHandler.showError(ActivityErrorHandler.batchScanActivity = BatchScanActivity.this, code, msg, "BatchScanActivity", "addBatchScanRecordInvoke");
                    } else {
                        // The result is discarded; if fastjson cannot parse the content, it throws
                        // before the records are cleared.
                        JSON.parseObject(jsonObject.getString("content"));
                        BaseApplication.showToastRes(R.string.activity_retail_and_scan_submit_successfully);
                        clearRecords(); // 清空已提交的记录
                    }
                }
            } catch (Exception e) {
                AppLogger.error("BatchScanActivity:", e.toString());
                BaseApplication.showToastText("0x06B," + e.getMessage());
            }
        }
    };

    /**
     * Returns true only when the permission is already held. Otherwise it asks with request code 0
     * and returns false, and onRequestPermissionsResult starts the scan once the permission is
     * granted.
     */
    private boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 0);
            return false;
        } else {
            return true;
        }
    }

    private void clearRecords() {
        viewBinding.etScanResult.setText("");
        scanRecords.clear();
    }

    private void bindClickListeners() {
        viewBinding.ivBatchScan.setOnClickListener(this);
        viewBinding.tvBatchScanSubmit.setOnClickListener(this);
    }

    /**
     * The batch flag sent here is read back from the result intent and decides whether the result
     * is processed.
     */
    private void startScan() {
        if (checkCameraPermission()) {
            Intent intent = new Intent(this, ContinuousCaptureActivity.class);
            intent.putExtra("batch", true); // 标记为批量扫码
            startActivityForResult(intent, REQUEST_CODE_SCAN);
        }
    }

    private void submitRecords() {
        // The trim means a field holding only whitespace counts as empty.
        String resultText = viewBinding.etScanResult.getText().toString().trim();
        if (!resultText.isEmpty() && scanRecords.size() != 0) {
            if (latitude != null && longitude != null) {
                addBatchScanRecordInvoke();
            } else {
                BaseApplication.showToastRes(R.string.location_error);
            }
        } else {
            BaseApplication.showToastRes(R.string.activity_batch_scan_no_input_serial_code); // 提示用户无有效结果
        }
    }

    public void addBatchScanRecordInvoke(){
        String storeId = AppContext.getInstance2().getCurrentStoreId();
        // With no current store the upload is refused before the loading dialog appears.
        if( StringUtils.isEmpty(storeId) ){
            BaseApplication.showToastRes(R.string.activity_retail_and_scan_no_store_id_tip);
        }
        else{
            showLoadingDialog(getString(R.string.upload));
            StoreApi.batchScanRecord(storeId, latitude, longitude, scanRecords, addBatchScanRecordHandler);
        }
    }

    @Override
    public ActivityBatchScanBinding getBinding() {
        return ActivityBatchScanBinding.inflate(getLayoutInflater());
    }

    @Override
    public void loadData() {
        initLocation();
    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.activity_main_batch_scan));
        bindClickListeners();
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_batch_scan) {
            startScan();
        } else if (viewId == R.id.tv_batch_scan_submit) {
            submitRecords();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data is only read on RESULT_OK for this request code.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SCAN) {
            String format = data.getStringExtra("format");
            String content = data.getStringExtra("content");
            boolean isBatch = data.getBooleanExtra("batch", false);

            if (isBatch) { // 处理批量扫描
                // Content with two or more CRLF-separated lines is taken as several codes. Each
                // line gives an sn from the text before its first comma, and the displayed text
                // keeps only that sn. Example: "A1,x\r\nB2" adds sn A1 and sn B2 and displays
                // "A1\r\nB2".
                String[] contentArray = content.split("\r\n");
                if (contentArray.length >= 2) {
                    for (String line : contentArray) {
                        JSONObject tempObject = new JSONObject();
                        String[] values = line.split(",");
                        tempObject.put("sn", values[0]);
                        if (values.length > 1) {
                            content = content.replace(line, values[0]);
                        }
                        scanRecords.add(tempObject);
                    }
                }
                else{
                    // 单次扫描
                    JSONObject tempObject = new JSONObject();
                    // A single code keeps both parts: the text before the first comma is sn and
                    // the rest is cn, and the displayed text is not shortened. Example: "S9,C7"
                    // gives sn S9 and cn C7.
                    if (content.contains(",")) {
                        String sn = content.substring(0, content.indexOf(","));
                        String cn = content.substring(content.indexOf(",") + 1);
                        tempObject.put("sn", sn);
                        tempObject.put("cn", cn);
                    } else {
                        tempObject.put("sn", content);
                    }
                    scanRecords.add(tempObject);
                }

                // Append the full scanned content to the result TextView
                if (!(viewBinding.etScanResult.getText().toString().trim().length() == 0)) {
                    viewBinding.etScanResult.append("\r\n"); // New line for the next entry
                }
                viewBinding.etScanResult.append(content);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 0 matches checkCameraPermission. A denial shows a dialog whose button opens
        // the app settings, where the user can grant the permission.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startScan(); // 用户授予权限，开始扫描
                } else {
                    new AlertDialog.Builder(this, R.style.AlertDialog)
                            .setTitle(R.string.permission_dialog_title)
                            .setMessage(R.string.camera_permission_dialog_message)
                            .setPositiveButton(R.string.permission_dialog_positive_button, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AppContext.getInstance2().openAppSettings(BatchScanActivity.this);
                                }
                            })
                            .show();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        // Any pending toast is cancelled when the screen stops, so it does not stay over the next
        // screen.
        super.onStop();
        BaseApplication.cancelCurrentToast();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
