/*
 * Runs the camera scanner continuously and returns the first acceptable code to the calling
 * activity. onCreate reads the mode flags and an optional brand index from the intent, then starts
 * continuous decoding. Each new result is tested against the selected or auto-detected brand and
 * against the batch, countersign, multiple and SN-agent modes. On acceptance it beeps and
 * vibrates, returns the format, content, matched brand index and the echoed flags with RESULT_OK,
 * and finishes; otherwise scanning goes on. The camera follows the activity lifecycle through
 * resume and pause.
 */
package com.teltario.jbp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.bean.BrandInfo;
import com.teltario.jbp.util.StringUtils;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;

import java.util.List;

/**
 * 
 * Class description: 
 * An activity for scanning SN barcode continuously.
 * 
 */
public class ContinuousCaptureActivity extends Activity {
    
    DecoratedBarcodeView barcodeView;
    /**
     * Text of the last decoded code; repeats of it are ignored, so one barcode held in view is
     * judged only once.
     */
    private String lastContent;
    public static final int SCAN_REQUEST_CODE = 2;
    private BeepManager captureManager;
    private List<BrandInfo> brands;
    /**
     * Set only when the brand check accepts a scan; otherwise the returned extra holds the int
     * default 0.
     */
    private int matchedBrandIndex;
    private boolean multiple = false;
    private int position = 0;
    private static final int NO_BRAND_INDEX = -1;
    private int selectedBrandIndex;
    private boolean batch = false; // for asset in batch
    private boolean countersign = false;
    private boolean snAgent = false; // for SN input agent
    private boolean brandSelected = false;
    private boolean autoDetect = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_continuous_capture);
        
        brands = AppContext.getInstance2().getBrandInfos();
        multiple = getIntent().getBooleanExtra("multiple", false);
        position = getIntent().getIntExtra("position", 0);
        batch = getIntent().getBooleanExtra("batch", false);
        countersign = getIntent().getBooleanExtra("countersign", false);
        snAgent = getIntent().getBooleanExtra("snAgent", false);
        
        selectedBrandIndex = getIntent().getIntExtra("selectedBrandIndex", NO_BRAND_INDEX);
        // The range check guards brands.get; an out-of-range index leaves brandSelected false, so
        // no brand check runs.
        if (selectedBrandIndex != NO_BRAND_INDEX
                && selectedBrandIndex >= 0 && selectedBrandIndex < brands.size()) {
            brandSelected = true;
            // The brand entry with id AutoDetect switches the check to picking the best brand for
            // each scan.
            if (brands.get(selectedBrandIndex).mId.equals("AutoDetect")) {
                autoDetect = true;
            }
        }

        barcodeView = (DecoratedBarcodeView) findViewById(R.id.barcode_scanner);
        
        // No format list, hints or character set are given, and inverted scanning is off.
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(null, null, null, false));
        barcodeView.initializeFromIntent(getIntent());

        barcodeView.decodeContinuous(resultCallback);

        captureManager = new BeepManager(this);
    }

    private BarcodeCallback resultCallback = new BarcodeCallback() {

        @Override
        public void possibleResultPoints(List<ResultPoint> list) {
            
        }

        @Override
        public void barcodeResult(BarcodeResult result) {
            // Only text that differs from the previous scan is processed; a rejected code is still
            // remembered, so it is not tried again until another code has been seen.
            if(result.getText() == null || result.getText().equals(lastContent)) {
                return;
            }

            String content = result.getText();
            lastContent = content;
            String format = result.getBarcodeFormat().toString();
            Log.d(ActivityErrorHandler.logTag, "barcode format: " + format + ", and barcode information: " + content);

            // Checks short-circuit in this order; the brand check runs first, so matchedBrandIndex
            // is set whenever it accepts.
            if (isSelectedBrandMatch(format, content)
                    || (multiple)
                    || isBatchMatch(format, content)
                    || isCountersignQrCode(format, content)
                    || snAgent) {
                captureManager.playBeepSoundAndVibrate();

                Intent i = new Intent();
                i.putExtra("format", format);
                i.putExtra("content", content);
                i.putExtra("matchBrandIndex", matchedBrandIndex);
                i.putExtra("multiple", multiple);
                i.putExtra("position", position);
                i.putExtra("batch", batch);
                i.putExtra("countersign", countersign);
                i.putExtra("snAgent", snAgent);

                setResult(Activity.RESULT_OK, i);
                finish();
            }
        }
    };

    /**
     * Check scanned code for asset in batch: a QR code with two or more lines, or a code
     * that yields an ASUS SN, matches.
     */
    private boolean isBatchMatch(String format, String content) {
        if (!batch) {
            return false;
        }

        // for qr code with 2 or more lines
        if (format.equals("QR_CODE") && (content.split("\r\n").length >= 2)) {
            return true;
        }
        
        for(BrandInfo brand : brands) {
            if (brand.mId.equals("ASUS")) {
                String sn = brand.getSN(format, content);
                if (sn != null) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean isSelectedBrandMatch(String format, String content) {
        if (!brandSelected) {
            return false;
        }
        int brandIndex = selectedBrandIndex;
        // Picks the brand with the highest getMaxPriority; ties keep the earlier index because the
        // comparison is strict. Example: priorities 3, 5, 5 choose index 1. With no brands the
        // index stays NO_BRAND_INDEX and the scan fails.
        if (autoDetect) {
            brandIndex = NO_BRAND_INDEX;
            int maxPriority = Integer.MIN_VALUE;
            for (int i = 0; i < brands.size(); i++) {
                int priority = brands.get(i).getMaxPriority(format, content);
                if (priority > maxPriority) {
                    brandIndex = i;
                    maxPriority = priority;
                }
            }
        }

        // Even the chosen brand must extract an SN from the code for the scan to count.
        if (brandIndex != NO_BRAND_INDEX
                && brands.get(brandIndex).getSN(format, content) != null) {
            matchedBrandIndex = brandIndex;
            return true;
        } else {
            return false;
        }
    }

    private boolean isCountersignQrCode(String format, String content) {
        if (!countersign) {
            return false;
        }

        // Any non-blank QR code is accepted in countersign mode.
        return (format.equals("QR_CODE") && (!StringUtils.isBlank(content)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera preview and decoding restart with the activity and are paused again in onPause.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        barcodeView.pause();
    }
}
