/*
 * Runs a barcode scanner screen built on the journeyapps barcode scanner library. onCreate binds
 * the layout's views and hides the torch button on devices without a camera flash. It then starts
 * a CaptureManager, which reads its options from the launching intent and begins decoding into the
 * DecoratedBarcodeView. The activity's pause, resume, destroy and save-state callbacks are each
 * passed on to that CaptureManager. The torch button flips the flash according to torchOn, a flag
 * changed only by the barcode view's torch callbacks.
 */
package com.teltario.jbp.activity;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.teltario.jbp.R;
import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class CustomScanActivity extends Activity implements DecoratedBarcodeView.TorchListener, View.OnClickListener {

    Button switchButton;
    DecoratedBarcodeView barcodeView;
    ImageView backImageView;
    Button hint1Button;
    Button hint2Button;

    private CaptureManager captureManager;
    /**
     * Holds the flash state as reported through onTorchOn/onTorchOff rather than as requested, so
     * onClick toggles from the last confirmed state.
     */
    private boolean torchOn = false;

    /**
     * Checks the device feature, not whether the camera is free right now; false makes onCreate
     * hide the torch button.
     */
    private boolean hasTorch() {
        return getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    @Override
    public void onTorchOff() {
        Toast.makeText(this, "torch off", Toast.LENGTH_LONG).show();
        torchOn = false;
    }

    @Override
    public void onTorchOn() {
        Toast.makeText(this, "torch on", Toast.LENGTH_LONG).show();
        torchOn = true;
    }

    @Override
    public void onBackPressed() {
        // Finishes directly without calling super, so both the back key and the back image just
        // close the scanner.
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_switch) {
            if (torchOn) {
                barcodeView.setTorchOff();
            } else {
                barcodeView.setTorchOn();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_scan);

        switchButton = findViewById(R.id.btn_switch);
        hint1Button = findViewById(R.id.btn_hint1);
        hint2Button = findViewById(R.id.btn_hint2);
        barcodeView = findViewById(R.id.dbv_custom);

        backImageView = findViewById(R.id.iv_back);
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Registered before the torch button gets its click listener, so torchOn follows the flash
        // from the first toggle on.
        barcodeView.setTorchListener(this);

        if (!hasTorch()) {
            switchButton.setVisibility(View.GONE);
        }

        switchButton.setOnClickListener(this);

        // Created after the views and listeners are wired; initializeFromIntent applies the
        // intent's scan options and any saved state before decode starts scanning.
        captureManager = new CaptureManager(this, barcodeView);
        captureManager.initializeFromIntent(getIntent(), savedInstanceState);
        captureManager.decode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        captureManager.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Gives the barcode view the first claim on key presses; only keys it does not consume
        // reach the default handling.
        return barcodeView.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        captureManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        captureManager.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        captureManager.onSaveInstanceState(outState);
    }
}
