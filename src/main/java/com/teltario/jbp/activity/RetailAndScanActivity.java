/*
 * Records retail sales on one Android screen. Serial and check codes come from typing or from
 * ContinuousCaptureActivity, whose results arrive under REQUEST_SCAN, and code and group photos
 * come from CameraImageHelper's picker. StoreApi then posts either one single-product record or a
 * whole multi-product activity. Single mode runs from onSubmitClick through
 * validateAndSubmitSingleScan and prepareSingleScan into addScanRecordInvoke; multi mode loads
 * activities in multiScanActsHandler, lets the user confirm one into MultiScanAdapter rows and
 * posts them in submitMultiScan. Brand choice, autoDetect, otherBrand, brandId and the last
 * scanned values are shared fields that scan handling, validation and submit all read. Each HTTP
 * handler reads the first code of a status array: zero means success, and nonzero codes lead to
 * logout, follow-up dialogs or ActivityErrorHandler depending on the handler.
 */
package com.teltario.jbp.activity;

import androidx.annotation.NonNull;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.core.LocationListener;
import app.databinding.ActivityRetailAndScanBinding;

import api.StoreApi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.AppManager;
import com.teltario.jbp.R;
import com.teltario.jbp.adapter.MultiScanAdapter;
import com.teltario.jbp.base.BaseActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.BrandInfo;
import com.teltario.jbp.bean.MultiScanActInfo;
import com.teltario.jbp.bean.MultiScanCellInfo;
import com.teltario.jbp.util.AppLogger;
import com.teltario.jbp.util.CameraImageHelper;
import com.teltario.jbp.util.StringUtils;
import com.teltario.jbp.view.UploadImageDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.Header;

/**
 * Screen for recording retail sales by scanning or typing a serial number and check code, either
 * one product at a time or as a multi-product activity. Every submit sends the last known
 * location, so nothing is submitted until onLocationResult has filled latitude and longitude.
 */
public class RetailAndScanActivity extends BaseActivity<ActivityRetailAndScanBinding> implements UploadImageDialog.UploadClickListener, LocationListener {
    /**
     * Request code for the barcode capture screen. onActivityResult tells it apart from code 1,
     * which the image picker uses; permission requests use code 0.
     */
    private static final int REQUEST_SCAN = 300;
    private static final String HTTP_PREFIX = "http";
    /**
     * Brand name whose scanned serials may arrive as a URL; for it, parseScanResult keeps only the
     * text after the last '?'.
     */
    private static final String BRAND_NAME_SPECIAL = "威刚";
    /**
     * Values last filled in by a scan, not by typing. addScanRecordInvoke compares them with the
     * fields to tell whether the submitted codes are untouched scan output. Both are reset to
     * empty on every brand switch and on every form reset.
     */
    private String lastSerial = "";
    private String lastCheckCode = "";
    private View selectedBrandView;
    /**
     * Starts at -1 so the first selectBrand(0) from loadData is treated as a change, not as a
     * repeat tap that only dismisses the popup.
     */
    private int selectedBrandIndex = -1;
    /**
     * Payload of a single-product submit, built by prepareSingleScan as two one-element lists:
     * serial first, check code second.
     */
    private List<List<String>> scanValues;
    private List<BrandInfo> brands;
    private List<View> brandViews;
    private String brandId;
    /**
     * True when the brand in use is not the fixed brand id checked in parseScanResult and
     * selectBrand. In that case no check code is required or validated, and none is kept from a
     * scan.
     */
    private boolean otherBrand;
    /**
     * When true, manual entry is disabled and brandId comes from the brand matched by the scanner
     * instead of from the tile selection.
     */
    private boolean autoDetect = true;
    /**
     * Decides where onActivityResult puts a picture returned under request code 1: into the code
     * photo, the group photo or the repeated-serial upload dialog.
     */
    private String pictureKey = "Asus_Scan_code_pic";
    private File groupPicture;
    private File codePicture;
    /**
     * Remembers which camera action asked for permission, so onRequestPermissionsResult can resume
     * it once access is granted.
     */
    private ScanMode pickerMode = ScanMode.CAMERA_PICKER;
    private int multiScanPosition = 0;
    PopupWindow brandPopup;
    private String storeCountry;
    private String province;
    private String city;
    private String district;
    /**
     * Both stay null until onLocationResult runs; onSubmitClick and prepareSingleScan refuse to
     * submit while either is null.
     */
    private Double latitude;
    private Double longitude;
    private static final String LOG_TAG = "RetailAndScanActivity";
    /**
     * Rejects an input chunk only when it is exactly one space, so typing "A B" key by key yields
     * "AB". A pasted "A B" arrives as one chunk and is kept. Returning null accepts the input
     * unchanged.
     */
    private InputFilter spaceFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals(" "))
                return "";
            else
                return null;
        }

    };

    /**
     * Turning locationEnabled on and registering this activity as callback lets fixes reach
     * onLocationResult.
     */
    private void initLocation() {
        locationEnabled = true;
        setLocationCallback(this);
    }

    private static Boolean isSerialValid(String sn) {
        return true;
    }

    /**
     * Accepts exactly four word characters (letters, digits, underscore): "A1b_" passes, while
     * "A1B" and "A1-B" fail. The pattern is compiled again on each call.
     */
    private static Boolean isCheckCodeValid(String cn) {
        return Pattern.compile("(^\\w{4}$)").matcher(cn).matches();
    }

    /**
     * Turns a raw scanner result into [serial] or [serial, check code] using the brand at
     * matchBrandIndex; an empty list means that brand could not read a serial. As side effects it
     * sets otherBrand and, in auto-detect mode, brandId and the detected brand name, which
     * addScanRecordInvoke and onActivityResult read afterwards.
     */
    private List<String> parseScanResult(String codeType, String content, int matchBrandIndex) {
        AppLogger.debug(LOG_TAG, "parseBarcodeForBrand: " + codeType + "   " + content + "    " + matchBrandIndex);
        List<String> ret = new ArrayList<>();
        String tmp_brandId = brands.get(matchBrandIndex).mId;
        String sn = brands.get(matchBrandIndex).getSN(codeType, content);
        if (sn != null) {
            // For this brand a scanned URL carries the serial after its '?'
            if (brands.get(matchBrandIndex).mName.equals(BRAND_NAME_SPECIAL) && sn.contains(HTTP_PREFIX)) {
                int lastIndex = sn.lastIndexOf("?") + 1;
                if (sn.length() > lastIndex)
                    sn = sn.substring(lastIndex);
            }
            ret.add(sn);
            // Recomputed from the scanned brand, so it can differ from the tile chosen earlier. A
            // check code is taken from the scan only for the fixed brand id.
            otherBrand = !tmp_brandId.equals("ASUS");
            if (!otherBrand) {
                String cn = brands.get(matchBrandIndex).getVN(content);
                if (cn != null)
                    ret.add(cn);
            }
            if (autoDetect){
                // An empty id leaves brandId as any earlier scan set it.
                if (tmp_brandId.length() != 0){
                    for (int i = 0; i < brands.size(); i++){
                        // The first brand whose id matches supplies both the displayed name and
                        // the id used for submitting; the result layout is kept hidden in this
                        // path.
                        if (brands.get(i).mId.equals(tmp_brandId)){
                            viewBinding.autoDetectResLayout.setVisibility(View.GONE);
                            viewBinding.autoDetectResBrandName.setText(brands.get(i).mName);
                            brandId = brands.get(i).mId;
                            break;
                        }
                    }
                }else {
                    viewBinding.autoDetectResLayout.setVisibility(View.GONE);
                }
            }
        }
        return ret;
    }

    @Override
    public void onLocationResult(Double latitude, Double longitude, String storeCountry,String province, String city, String district) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.storeCountry = storeCountry;
        this.province = province;
        this.city = city;
        this.district = district;
    }

    /**
     * Values pickerMode can record. CAMERA_PICKER is the photo picker; the other two are the
     * capture screen in single or multi mode.
     */
    public enum ScanMode {
        SINGLE_SCAN,
        MULTI_SCAN,
        CAMERA_PICKER
    }

    @Override
    public ActivityRetailAndScanBinding getBinding() {
        return ActivityRetailAndScanBinding.inflate(getLayoutInflater());
    }

    @Override
    public void initView() {
        setTitle2(getString(R.string.activity_retail_and_scan_tv_title));
        bindClickListeners();

        // setFilters replaces any filters the fields already had with the single space filter.
        viewBinding.serialNumber.setFilters(new InputFilter[]{spaceFilter});
        viewBinding.checkNumber.setFilters(new InputFilter[]{spaceFilter});
        // The adapter starts empty; confirmMultiScan fills it with the cells of the chosen
        // activity.
        multiScanAdapter = new MultiScanAdapter(this, this, new ArrayList<>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        viewBinding.multiScanList.setLayoutManager(linearLayoutManager);
        viewBinding.multiScanList.disableLoadmore();
        viewBinding.multiScanList.setAdapter(multiScanAdapter);

        // singleScanMode starts true, so the default extra of true returns early from setScanMode
        // and leaves the tabs as inflated. Only a false extra changes the layout.
        setScanMode(getIntent().getBooleanExtra("scanMode", true));
    }

    @Override
    public void loadData() {
        // Order matters here. Brands must be loaded before buildBrandPopup counts them, and
        // brandViews must exist before it appends tiles. Both activity lists must exist before
        // loadMultiScanActs' handler clears them. selectBrand(0) then relies on the popup and on
        // the first tile, which buildBrandPopup marked as selected.
        loadBrands();
        brandViews = new ArrayList<>();
        multiScanActs = new ArrayList<>();
        multiScanActNames = new ArrayList<>();
        loadMultiScanActs();
        buildBrandPopup();
        selectBrand(0);
        // Location starts last; until the first fix arrives, every submit shows the location
        // error.
        initLocation();
    }

    /**
     * Every control routes to this activity's onClick, which dispatches on view id.
     */
    private void bindClickListeners() {
        viewBinding.codePic.setOnClickListener(this);
        viewBinding.groupPic.setOnClickListener(this);
        viewBinding.otherBrand.setOnClickListener(this);
        viewBinding.scanIcon.setOnClickListener(this);
        viewBinding.singleScanSubmit.setOnClickListener(this);
        viewBinding.singleScanContainer.setOnClickListener(this);
        viewBinding.multiScanContainer.setOnClickListener(this);
        viewBinding.multiActName.setOnClickListener(this);
        viewBinding.multiScanActSelector.setOnClickListener(this);
        viewBinding.overlay.setOnClickListener(this);
        viewBinding.confirmText.setOnClickListener(this);
    }

    /**
     * Showing the panel first moves the wheel to the current activity, so it opens on the present
     * choice. The overlay and the panel always share visibility.
     */
    private void toggleMultiScanPanel(boolean isVisible) {
        if (isVisible) {
            viewBinding.loopView.setCurrentPosition(selectedActIndex);
        }
        viewBinding.overlay.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        viewBinding.actSelectView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sends a photo for a serial the server reported under code 9, using the first serial from the
     * last prepared single submit. Either failed check shows a toast and returns without a
     * request; the reply goes to snRepeatedHandler.
     */
    private void uploadSnRepeatedPicture(File file) {
        if (scanValues.size() == 0 || scanValues.get(0).size() == 0) {
            BaseApplication.showToastRes(R.string.activity_retail_and_scan_no_sn);
            return;
        }
        if (file == null) {
            BaseApplication.showToastRes(R.string.activity_retail_and_scan_sn_repeated_no_pic);
            return;
        }
        String serial = scanValues.get(0).get(0);
        String store_id = AppContext.getInstance2().getCurrentStoreId();
        showLoadingDialog(getString(R.string.upload));
        // The location fields go with this upload as well.
        StoreApi.applyApplicationForm(store_id, serial, latitude, longitude, file, snRepeatedHandler);
    }

    private void prepareSingleScan() {
        // Example: serial "ABC123" and check code "X9Y8" give scanValues [["ABC123"], ["X9Y8"]].
        // The check-code list is added even for other brands and holds whatever the field
        // contains, possibly "".
        if (latitude != null && longitude != null) {
            scanValues = new ArrayList<>();
            List<String> sn = new ArrayList<>();
            List<String> cn = new ArrayList<>();
            sn.add(viewBinding.serialNumber.getText().toString().trim());
            cn.add(viewBinding.checkNumber.getText().toString().trim());
            scanValues.add(sn);
            scanValues.add(cn);
            addScanRecordInvoke();
        } else {
            BaseApplication.showToastRes(R.string.location_error);
        }
    }

    @Override
    public void onSubmit(UploadImageDialog dialog, View view) {
        // Only the dialog's submit button starts an upload; any other view passed here is ignored.
        int id = view.getId();

        if (id == R.id.upload_dialog_submit) {
            uploadSnRepeatedPicture(dialog.getImageFile());
        }
    }

    /**
     * Builds a four-column grid of brand tiles inside a scroll view and wraps it in a popup. Each
     * tile is also kept in brandViews in the same order as brands, so onClick can map a tile back
     * to its brand index.
     */
    private void buildBrandPopup() {
        LinearLayout contentView = (LinearLayout) getLayoutInflater().inflate(R.layout.pop_select_brands, null);
        ScrollView scrollView = (ScrollView) contentView.getChildAt(0);
        GridLayout layout = (GridLayout) scrollView.getChildAt(0);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int deviceWidth = dm.widthPixels;
        int count = brands.size();
        int itemHeight = 0;
        for (int i = 0; i < count; i++) {
            LinearLayout item = (LinearLayout) getLayoutInflater().inflate(R.layout.brand_item, null);
            LinearLayout b = (LinearLayout) item.getChildAt(0);
            // The tile is detached from its inflated wrapper because a view that already has a
            // parent cannot be added to the grid.
            item.removeView(b);
            brandViews.add(b);
            b.setOnClickListener(this);
            ((TextView) b.getChildAt(1)).setText(this.brands.get(i).mName);
            if (brands.get(i).mIconUrl != null && !brands.get(i).mIconUrl.isEmpty()) {
                ((SimpleDraweeView) b.getChildAt(0)).setImageURI(this.brands.get(i).mIconUrl);
            }
            // The first tile starts highlighted so selectBrand always has a previous tile to
            // unhighlight.
            if (i == 0 && selectedBrandView == null) {
                this.selectedBrandView = b;
                b.setBackgroundResource(R.drawable.img_brand_bg_select);
            }
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) b.getLayoutParams();
            itemHeight = params.height;

            // Outer edges get 30 px margins and inner edges 15 px. With 10 brands the last row
            // starts at ((10 - 1) / 4) * 4 = 8, so tiles 8 and 9 get the larger bottom margin.
            // Tile 4 gets left 30, top 15, right 15.
            int left = i % 4 == 0 ? 30 : 15;
            int top = i < 4 ? 30 : 15;
            int right = i % 4 == 3 ? 30 : 15;
            int bottom = i >= ((count - 1) / 4) * 4 ? 30 : 15;
            params.setMargins(left, top, right, bottom);
            // Subtracts one row's horizontal margins, 30 + 15 + 15 + 15 + 15 + 15 + 15 + 30 = 150
            // px, before dividing by four. On a 1080 px wide screen each tile is 232 px wide.
            int width = (deviceWidth - 150) / 4;
            params.width = width;
            b.setLayoutParams(params);
            layout.addView(b);
        }
        ViewGroup.LayoutParams lp = scrollView.getLayoutParams();
        // Sized for three rows of tiles plus margin space, using the height from the last tile's
        // layout params; further rows scroll.
        lp.height = itemHeight * 3 + 120;
        scrollView.setLayoutParams(lp);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and the true flag makes the
        // popup focusable. The background drawable plus outside touch let a tap outside the popup
        // close it.
        this.brandPopup = new PopupWindow(contentView, -1, -2, true);
        this.brandPopup.setBackgroundDrawable(new ColorDrawable());
        this.brandPopup.setOutsideTouchable(true);
    }

    /**
     * Starts true to match the default of the "scanMode" extra; onSubmitClick uses it to choose
     * between single and multi submit.
     */
    private boolean singleScanMode = true;

    private void setScanMode(boolean isSingleScan) {
        // Returning when nothing changed skips restyling, which also makes the first call with
        // true a no-op.
        if (singleScanMode == isSingleScan) {
            return;
        }
        singleScanMode = isSingleScan;

        // The selected tab gets black text and its underline, the other gets mid gray with no
        // underline. The single-scan scroll view and the multi-scan layout are shown one at a
        // time.
        int color1 = isSingleScan
                ? ContextCompat.getColor(this, R.color.black)
                : ContextCompat.getColor(this, R.color.mid_gray);
        int visible1 = isSingleScan
                ? View.VISIBLE
                : View.GONE;
        viewBinding.scanText.setTextColor(color1);
        viewBinding.scanLine.setVisibility(visible1);

        int color2 = isSingleScan
                ? ContextCompat.getColor(this, R.color.mid_gray)
                : ContextCompat.getColor(this, R.color.black);
        int visible2 = isSingleScan
                ? View.GONE
                : View.VISIBLE;
        viewBinding.multiScanText.setTextColor(color2);
        viewBinding.multiScanLine.setVisibility(visible2);

        int visible3 = isSingleScan
                ? View.VISIBLE
                : View.GONE;
        int visible4 = isSingleScan
                ? View.GONE
                : View.VISIBLE;
        viewBinding.scanScrollView.setVisibility(visible3);
        viewBinding.multiScanLayout.setVisibility(visible4);
    }

    /**
     * Choosing the selected brand again only closes the popup and keeps what was typed. A new
     * choice moves the highlight, sets autoDetect and otherBrand from the brand id, and swaps the
     * icon, name and demo picture. It also clears both fields and the last scanned values, so no
     * earlier scan counts for the new brand.
     */
    private void selectBrand(int index) {
        if (index == this.selectedBrandIndex) {
            this.brandPopup.dismiss();
        } else {
            View b = brandViews.get(index);
            selectedBrandView.setBackgroundResource(R.drawable.img_brand_bg);
            b.setBackgroundResource(R.drawable.img_brand_bg_select);
            // The auto-detect entry disables typing, so serial and check code can only come from a
            // scan. Other brands re-enable typing and show the demo picture.
            if (brands.get(index).mId.equals("AutoDetect")){
                autoDetect = true;
                viewBinding.demo.setVisibility(View.GONE);
                viewBinding.serialNumber.setEnabled(false);
                viewBinding.checkNumber.setEnabled(false);
            }else {
                autoDetect = false;
                viewBinding.serialNumber.setEnabled(true);
                viewBinding.checkNumber.setEnabled(true);
                viewBinding.demo.setVisibility(View.VISIBLE);
                viewBinding.autoDetectResLayout.setVisibility(View.GONE);
            }
            this.otherBrand = !brands.get(index).mId.equals("ASUS");
            viewBinding.brandPic.setImageURI(this.brands.get(index).mIconUrl);
            viewBinding.brandName.setText(this.brands.get(index).mName + getString(R.string.activity_retail_and_scan_tv_brand_sub_scan));
            viewBinding.demoPic.setImageURI(this.brands.get(index).mDemoUrl);
            viewBinding.serialNumber.setText("");
            viewBinding.checkNumber.setText("");
            lastSerial = "";
            lastCheckCode = "";
            selectedBrandIndex = index;
            selectedBrandView = b;
            brandPopup.dismiss();
        }

    }

    /**
     * Returns true only when camera access is already granted. Otherwise it asks with request code
     * 0 and returns false, and the caller's action resumes in onRequestPermissionsResult through
     * pickerMode.
     */
    private boolean checkCameraPermission() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    0);
            return false;
        }
        return true;
    }

    /**
     * Returns the string resource id of the first problem found, or 0 when the cell is complete.
     * The serial is checked before the check code, and the check code only when needCN is set.
     */
    private int validateScanInput(String sn, String cn, boolean needCN, String snRule) {
        if (sn.length() == 0) {
            return R.string.activity_retail_and_scan_no_input_serial_code;
        }

        if (needCN && cn.length() == 0) {
            return R.string.activity_retail_and_scan_no_input_check_number;
        }
        return 0;
    }

    /**
     * Empties the multi-scan list after a successful submit and for codes 15 and 60023; rows
     * reappear only when an activity is confirmed again.
     */
    private void refreshMultiScanAdapter() {
        multiScanAdapter.clearItems();
        multiScanAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the single-scan form to its empty state and drops both pictures, so they are not
     * sent with the next record.
     */
    private void resetInputs() {
        viewBinding.serialNumber.setText("");
        viewBinding.checkNumber.setText("");
        lastSerial = "";
        lastCheckCode = "";

        viewBinding.codePic.setImageResource(R.drawable.img_camera_placeholder);
        viewBinding.groupPic.setImageResource(R.drawable.img_camera_placeholder);
        codePicture = null;
        groupPicture = null;
        viewBinding.autoDetectResBrandName.setText("");
        viewBinding.autoDetectResLayout.setVisibility(View.GONE);
    }

    /**
     * Parallel lists filled together by multiScanActsHandler: the name at index i labels the
     * activity at index i, and selectedActIndex indexes both.
     */
    private ArrayList<MultiScanActInfo> multiScanActs;
    private ArrayList<String> multiScanActNames;

    /**
     * Stays 0 until confirmMultiScan reads the wheel; submitMultiScan and toggleMultiScanPanel
     * both use it.
     */
    private int selectedActIndex = 0;

    /**
     * Reads the wheel, shows the chosen activity's name in black and loads one adapter row per
     * cell, at the same index. clearItems drops any rows from the activity chosen before.
     */
    private void confirmMultiScan() {
        selectedActIndex = viewBinding.loopView.getSelectedItem();
        viewBinding.multiActName.setText(multiScanActNames.get(selectedActIndex));
        viewBinding.multiActName.setTextColor(ContextCompat.getColor(this, R.color.black));
        toggleMultiScanPanel(false);
        ArrayList<MultiScanCellInfo> cells = multiScanActs.get(selectedActIndex).getCells();
        multiScanAdapter.clearItems();
        for (int i = 0; i < cells.size(); i++) {
            multiScanAdapter.insertItem(cells.get(i), i);
        }
        multiScanAdapter.notifyDataSetChanged();
    }

    private MultiScanAdapter multiScanAdapter;

    private final int defaultSpan = 8;
    private final int minSpan = 4;

    /**
     * Handles the multi-submit reply. Like the other handlers, it parses the body, reads the
     * "status" string as a JSON array and takes the first element's "code". An empty array,
     * missing fields or bad JSON end in the catch, which logs and shows a tagged toast.
     */
    private final TextHttpResponseHandler multiScanSubmitHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse) {
            // Closed before parsing so the loading dialog goes away even if parsing throws.
            dismissLoadingDialog();
            String responseString = stripBom(rawJsonResponse);
            try {
                JSONObject result = JSON.parseObject(responseString);
                JSONArray status = JSON.parseArray(result.getString("status"));

                if (status.size() == 0) {
                    // Thrown into the catch below, so an empty status array gets the same toast
                    // path as malformed JSON.
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject statusObject = status.getJSONObject(0);

                Integer code = statusObject.getInteger("code");
                // Zero is success. Codes 15 and 60023 only clear the list, 8 ends the session and
                // opens login, and any other code goes to ActivityErrorHandler with the server's
                // message.
                if (code != 0) {
                    if (code == 15 || code == 60023) {
                        refreshMultiScanAdapter();
                    } else if (code == 8) {
                        // Logging out, blanking the token and finishing every activity before
                        // starting LoginActivity leaves login as the only screen.
                        AppContext.getInstance2().logout();
                        AppContext.setAccessToken("");
                        AppManager.getInstance().finishAll();
                        Intent intent = new Intent(RetailAndScanActivity.this, LoginActivity.class);
                        startActivity(intent);
                        return;
                    }else {
                        String message = statusObject.getString("msg");
                        ActivityErrorHandler.retailAndScanActivity = RetailAndScanActivity.this;
                        ActivityErrorHandler.showError(RetailAndScanActivity.this, code, message, "RetailAndScanActivity", "submitMultiScan");
                        return;
                    }
                }else {
                    BaseApplication.showToastRes(R.string.activity_retail_and_scan_submit_successfully);
                    refreshMultiScanAdapter();
                }
            } catch (Exception ex) {
                AppLogger.error("RetailAndScanActivity:", ex.toString());
                BaseApplication.showToastText("0x015," + ex.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable ex) {
            ActivityErrorHandler.handleRequestFailure("RetailAndScanActivity => addMultScanCodeRecordHandler", statusCode, ex);
            dismissLoadingDialog();
        }
    };
    /**
     * Handles the single-submit reply from addScanRecordInvoke. Here every nonzero code reaches
     * showError after its own action: 15 and 60023 clear the form, 8 logs out, 16 offers a quota
     * request, and 9 offers a photo upload for the repeated serial.
     */
    private final TextHttpResponseHandler saleScanSubmitHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse) {
            dismissLoadingDialog();
            String responseString = stripBom(rawJsonResponse);
            try {
                JSONObject result = JSON.parseObject(responseString);
                JSONArray status = JSON.parseArray(result.getString("status"));

                if (status.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject statusObject = status.getJSONObject(0);

                Integer code = statusObject.getInteger("code");
                if (code != 0) {
                    // Codes 15 and 60023 clear the form; code 16 does not, so the quota request
                    // can still read the serial field.
                    if (code == 15 || code == 60023) {
                        resetInputs();
                    }
                    if (code == 8) {
                        AppContext.getInstance2().logout();
                        AppContext.setAccessToken("");
                        AppManager.getInstance().finishAll();
                        Intent intent = new Intent(RetailAndScanActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else if (code == 16) {
                        new AlertDialog.Builder(RetailAndScanActivity.this, android.R.style.Theme_Material_Dialog_Alert)
                                .setMessage(R.string.activity_retail_and_scan_limit_content)
                                .setPositiveButton(R.string.activity_retail_and_scan_up_limit, limitUpClickListener)
                                .setNegativeButton(R.string.cancel, dismissListener)
                                .create()
                                .show();
                    } else if (code == 9){
                        new AlertDialog.Builder(RetailAndScanActivity.this, android.R.style.Theme_Material_Dialog_Alert)
                                .setMessage(R.string.activity_retail_and_scan_sn_repeated_apply_title)
                                .setPositiveButton(R.string.activity_retail_and_scan_sn_repeated_apply, snRepeatedClickListener)
                                .setNegativeButton(R.string.cancel, cancelSnRepeatedListener)
                                .create()
                                .show();
                    }
                    String message = statusObject.getString("msg");
                    ActivityErrorHandler.retailAndScanActivity = RetailAndScanActivity.this;
                    ActivityErrorHandler.showError(RetailAndScanActivity.this, code, message, "RetailAndScanActivity", "addScanRecordInvoke");
                    return;
                }
                // On success, the "content" string is parsed as an object. A non-empty "luckydraw"
                // text is shown in a dialog whose button opens the lottery list; otherwise a plain
                // success toast appears. The form is reset either way.
                JSONObject content = JSON.parseObject(result.getString("content"));
                String luckyDraw = content.getString("luckydraw");
                if (!StringUtils.isEmpty(luckyDraw)) {
                    AlertDialog dialog = new AlertDialog.Builder(RetailAndScanActivity.this, android.R.style.Theme_Material_Dialog_Alert)
                            .setMessage(luckyDraw)
                            .setPositiveButton(R.string.activity_retail_and_scan_scan_go_lottery, lotteryClickListener)
                            .create();
                    dialog.show();
                } else {
                    BaseApplication.showToastRes(R.string.activity_retail_and_scan_submit_successfully);
                }
                resetInputs();
            } catch (Exception ex) {
                AppLogger.error("RetailAndScanActivity:", ex.toString());
                BaseApplication.showToastText("0x03C," + ex.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable ex) {
            ActivityErrorHandler.handleRequestFailure("RetailAndScanActivity => addSaleScanCodeRecordHandler", statusCode, ex);
            dismissLoadingDialog();
        }
    };

    /**
     * Loads the multi-scan activities. Both lists are cleared first, so a reply with a nonzero
     * code leaves them empty and the selector then reports that no activity exists. The wheel is
     * refreshed after the try block whatever the outcome.
     */
    private final TextHttpResponseHandler multiScanActsHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse) {
            multiScanActNames.clear();
            multiScanActs.clear();
            String responseString = stripBom(rawJsonResponse);
            try {
                JSONObject result = JSON.parseObject(responseString);
                JSONArray status = JSON.parseArray(result.getString("status"));

                if (status.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject statusObject = status.getJSONObject(0);

                Integer code = statusObject.getInteger("code");
                if (code != 0) {
                    String message = statusObject.getString("msg");
                    ActivityErrorHandler.retailAndScanActivity = RetailAndScanActivity.this;
                    ActivityErrorHandler.showError(RetailAndScanActivity.this, code, message, "RetailAndScanActivity", "loadMultiScanActs");
                } else {
                    JSONArray content = JSON.parseArray(result.getString("content"));
                    for (int i = 0; i < content.size(); i++) {
                        JSONObject act = content.getJSONObject(i);
                        // Each entry's "actname" serves as both id and name, so the id that
                        // submitMultiScan sends is this name.
                        String title = act.getString("actname");
                        JSONArray friends = act.getJSONArray("friends");
                        multiScanActNames.add(title);
                        MultiScanActInfo actInfo = new MultiScanActInfo();
                        actInfo.setId(title);
                        actInfo.setName(title);
                        actInfo.setSnCount(friends.size());
                        ArrayList<MultiScanCellInfo> cellInfos = new ArrayList<>();
                        // Each "friends" entry becomes one cell with an empty serial and check
                        // code; snCount is the number of these cells.
                        for (int j = 0; j < friends.size(); j++) {
                            JSONObject friend = friends.getJSONObject(j);
                            String fid = friend.getString("fid");
                            MultiScanCellInfo cellInfo = new MultiScanCellInfo();
                            // A check code is required only for two fixed fid values, and every
                            // cell accepts any serial through the ".*" rule.
                            cellInfo.setNeedCN((fid.equals("LGtRw2WyMv62") || fid.equals("vt1I76EWo7fT")));
                            cellInfo.setSnRule(".*");
                            cellInfo.setName(friend.getString("name"));
                            cellInfo.setSn("");
                            cellInfo.setCn("");
                            cellInfo.setFid(fid);
                            cellInfos.add(cellInfo);
                        }
                        actInfo.setCells(cellInfos);
                        multiScanActs.add(actInfo);
                    }
                }
            } catch (Exception ex) {
                AppLogger.error("RetailAndScanActivity:", ex.toString());
                BaseApplication.showToastText("0x03B," + ex.getMessage());
            }

            // The wheel receives the name list even after an error, so it shows only what this
            // reply added.
            viewBinding.loopView.setItems(multiScanActNames);
            viewBinding.loopView.setCurrentPosition(selectedActIndex);
            viewBinding.loopView.setNotLoop();
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable ex) {
            ActivityErrorHandler.handleRequestFailure("RetailAndScanActivity => getMultiScanActs", statusCode, ex);
        }
    };

    /**
     * Brands come from the app context rather than the network. Their order fixes the tile order
     * and the indices passed to and from the capture screen.
     */
    public void loadBrands() {
        brands = AppContext.getInstance2().getBrandInfos();
    }

    /**
     * No loading dialog is shown for this request; the reply fills the activity lists in
     * multiScanActsHandler.
     */
    public void loadMultiScanActs() {
        StoreApi.getScanMultiActs(multiScanActsHandler);
    }

    /**
     * Handles the reply to the quota request made from the code-16 dialog; success shows a toast
     * and clears the form.
     */
    private final TextHttpResponseHandler limitUpHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse) {
            dismissLoadingDialog();
            String responseString = stripBom(rawJsonResponse);
            try {
                JSONObject result = JSON.parseObject(responseString);
                JSONArray status = JSON.parseArray(result.getString("status"));

                if (status.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }

                JSONObject statusObject = status.getJSONObject(0);

                Integer code = statusObject.getInteger("code");
                if (code != 0) {
                    String message = statusObject.getString("msg");
                    ActivityErrorHandler.retailAndScanActivity = RetailAndScanActivity.this;
                    ActivityErrorHandler.showError(RetailAndScanActivity.this, code, message, "RetailAndScanActivity", "");
                    return;
                }
                BaseApplication.showToastRes(R.string.commit_success);
                resetInputs();
            } catch (Exception ex) {
                AppLogger.error("RetailAndScanActivity:", ex.toString());
                BaseApplication.showToastText("0x018," + ex.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable ex) {
            ActivityErrorHandler.handleRequestFailure("RetailAndScanActivity => applyLimitUpHandler", statusCode, ex);
            dismissLoadingDialog();
        }
    };

    /**
     * Closes the lucky-draw dialog and opens the lottery list.
     */
    private final DialogInterface.OnClickListener lotteryClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
            Intent intent = new Intent(RetailAndScanActivity.this, LotteryListActivity.class);
            startActivity(intent);
        }
    };


    private final DialogInterface.OnClickListener cancelClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
            BaseApplication.showToastText("点击取消");
            dialog.cancel();
        }
    };

    /**
     * Requests more scan quota for the serial still in the field, which is the rejected one
     * because code 16 does not reset the form.
     */
    private final DialogInterface.OnClickListener limitUpClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
            showLoadingDialog(getString(R.string.upload));
            StoreApi.applyScanQuota(AppContext.getInstance2().getCurrentStoreId(), viewBinding.serialNumber.getText().toString().trim(), limitUpHandler);
        }
    };

    private final DialogInterface.OnClickListener dismissListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
        }
    };

    /**
     * Sets pictureKey before showing the dialog, so a picture returned under request code 1 goes
     * to the dialog instead of the code or group photo. The key stays set until a photo button
     * changes it. The dialog's submit reaches onSubmit through the listener set here.
     */
    private final DialogInterface.OnClickListener snRepeatedClickListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
            pictureKey = "Asus_Scan_SN_Repeated_Pic";
            uploadDialog = new UploadImageDialog(RetailAndScanActivity.this,
                    getString(R.string.activity_retail_and_scan_sn_repeated_dialog_title));
            uploadDialog.setUploadClickListener(RetailAndScanActivity.this);
            uploadDialog.show();
        }
    };

    private final DialogInterface.OnClickListener cancelSnRepeatedListener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int id) {
            dialog.cancel();
        }
    };

    UploadImageDialog uploadDialog;


    /**
     * Sends one single-scan record built from scanValues, the two pictures and the location
     * fields; the reply goes to saleScanSubmitHandler.
     */
    public void addScanRecordInvoke() {
        String store_id = AppContext.getInstance2().getCurrentStoreId();
        if (StringUtils.isEmpty(store_id)) {
            BaseApplication.showToastRes(R.string.activity_retail_and_scan_no_store_id_tip);
            return;
        }

        // In auto-detect mode the id comes from the last scan through parseScanResult, so brandId
        // is not set before any scan.
        String current_brandId = autoDetect ? brandId: brands.get(selectedBrandIndex).mId;
        if (StringUtils.isEmpty(current_brandId)) {
            BaseApplication.showToastRes(R.string.activity_retail_and_scan_no_brand_id_tip);
            return;
        }

        String sn = viewBinding.serialNumber.getText().toString().trim();
        String cn = viewBinding.checkNumber.getText().toString().trim();

        // True only when both fields are non-empty and still equal the values the scanner filled
        // in. Example: scanning "ABC123"/"X9Y8" and submitting unedited gives true. Editing either
        // field, typing without scanning, or a brand without a check code gives false, because the
        // matching last value is then "" or different.
        boolean btr = !StringUtils.isEmpty(sn) && !StringUtils.isEmpty(cn) && !StringUtils.isEmpty(lastSerial) && !StringUtils.isEmpty(lastCheckCode) && lastSerial.equals(sn) && lastCheckCode.equals(cn);
        showLoadingDialog(getString(R.string.upload));
        StoreApi.addFRecord(current_brandId, store_id,"1", "", btr, scanValues, codePicture, groupPicture, latitude, longitude, storeCountry, province, city, district, saleScanSubmitHandler);
    }

    /**
     * Handles the repeated-serial photo upload. On success it closes the upload dialog, shows a
     * toast and clears the form.
     */
    TextHttpResponseHandler snRepeatedHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse) {
            dismissLoadingDialog();
            String responseString = stripBom(rawJsonResponse);
            try {
                JSONObject result = JSON.parseObject(responseString);
                JSONArray statusA = JSON.parseArray(result.getString("status"));
                if (statusA.size() == 0) {
                    throw new Exception(getString(R.string.error_message_service_response_format));
                }
                JSONObject status = statusA.getJSONObject(0);
                Integer code = status.getInteger("code");
                if (code != 0) {
                    String message = status.getString("msg");
                    ActivityErrorHandler.retailAndScanActivity = RetailAndScanActivity.this;
                    ActivityErrorHandler.showError(RetailAndScanActivity.this, code, message, "RetailAndScanActivity", "");
                    return;
                }
                if (uploadDialog != null){
                    uploadDialog.dismiss();
                }
                BaseApplication.showToastRes(R.string.commit_success);
                resetInputs();
            } catch (Exception ex) {
                AppLogger.error("RetailAndScanActivity:", ex.toString());
                BaseApplication.showToastText("0x017," + ex.getMessage());
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable ex) {
            dismissLoadingDialog();
            ActivityErrorHandler.handleRequestFailure("RetailAndScanActivity => applySNRepeatedHandler", statusCode, ex);
        }
    };

    @Override
    public void onClick(View v) {
        // Brand tiles are matched by reference first, since a tile's position in brandViews is its
        // brand index; only other views fall through to the id dispatch.
        for (int i = 0; i < brandViews.size(); i++) {
            if (brandViews.get(i) == v) {
                this.selectBrand(i);
                return;
            }
        }

        final int id = v.getId();

        if (id == R.id.activity_retail_and_scan_asus_sd_code_pic) {
            // The keyboard is hidden, and pictureKey and pickerMode are set before the permission
            // check. The picker result or a later permission grant then resumes the right photo
            // action.
            InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(viewBinding.codePic.getWindowToken(), 0);
            }
            pictureKey = "Asus_Scan_code_pic";
            pickerMode = ScanMode.CAMERA_PICKER;
            if (checkCameraPermission())
                CameraImageHelper.startImagePicker(1, this);
        } else if (id == R.id.activity_retail_and_scan_asus_sd_group_pic) {
            InputMethodManager imm = (InputMethodManager) getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(viewBinding.groupPic.getWindowToken(), 0);
            }
            pictureKey = "Asus_Scan_group_pic";
            pickerMode = ScanMode.CAMERA_PICKER;
            if (checkCameraPermission())
                CameraImageHelper.startImagePicker(1, this);
        } else if (id == R.id.activity_retail_and_scan_ll_other_brand) {
            this.showBrandPopup();
        } else if (id == R.id.activity_retail_and_scan_iv_scan) {
            startSingleScan();
        } else if (id == R.id.activity_retail_and_scan_tv_single_scan_submit) {
            onSubmitClick();
        } else if (id == R.id.activity_retail_and_scan_tv_single_scan) {
            this.setScanMode(true);
        } else if (id == R.id.activity_retail_and_scan_tv_multi_scan) {
            this.setScanMode(false);
        } else if (id == R.id.activity_retail_and_scan_multi_actname || id == R.id.multi_scan_act_selector) {
            // The activity wheel opens only after activities have loaded; otherwise a toast says
            // none exist.
            if (multiScanActNames.size() == 0) {
                BaseApplication.showToastRes(R.string.activity_retail_and_scan_multi_scan_no_act);
                return;
            }
            toggleMultiScanPanel(true);
        } else if (id == R.id.activity_scan_overlay) {
            toggleMultiScanPanel(false);
        } else if (id == R.id.activity_scan_tv_confirm) {
            confirmMultiScan();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed only while its owner activity exists and is not destroyed; the
        // field is cleared either way.
        if (uploadDialog != null) {
            Activity ownerActivity = uploadDialog.getOwnerActivity();
            if (ownerActivity != null && !ownerActivity.isDestroyed()) {
                uploadDialog.dismiss();
            }
            uploadDialog = null;
        }
    }

    /**
     * Cancels any visible toast, then requires a location fix before choosing single or multi
     * submit from singleScanMode.
     */
    public void onSubmitClick() {
        BaseApplication.cancelCurrentToast();
        if (latitude != null && longitude != null) {
            if (singleScanMode) {
                validateAndSubmitSingleScan();
            } else {
                submitMultiScan();
            }
        } else {
            BaseApplication.showToastRes(R.string.location_error);
        }
    }

    /**
     * Checks run in order and the first failure shows its toast: serial present, serial valid,
     * then, only for the fixed brand, a check code that is present and made of four word
     * characters.
     */
    public void validateAndSubmitSingleScan() {
        if (viewBinding.serialNumber.getText().toString().trim().isEmpty()) {
            BaseApplication.showToastRes(R.string.activity_retail_and_scan_no_input_serial_code);
            return;
        }
        if (!isSerialValid(viewBinding.serialNumber.getText().toString().trim())) {
            BaseApplication.showToastRes(R.string.activity_retail_and_scan_error_input_serial_code);
            return;
        }
        if (!otherBrand) {
            if (viewBinding.checkNumber.getText().toString().trim().isEmpty()) {
                BaseApplication.showToastRes(R.string.activity_retail_and_scan_no_input_check_number);
                return;
            }

            if (!isCheckCodeValid(viewBinding.checkNumber.getText().toString().trim())) {
                BaseApplication.showToastRes(R.string.activity_retail_and_scan_error_input_check_code);
                return;
            }
        }
        prepareSingleScan();
    }

    /**
     * Every adapter row must pass validateScanInput before anything is sent, and the first failing
     * row stops the submit with its message. Example: row 0 complete and row 1 needing a check
     * code with an empty one shows the no-check-number toast and sends nothing.
     */
    public void submitMultiScan() {
        if (multiScanActs.size() == 0) {
            BaseApplication.showToastRes(R.string.activity_retail_and_scan_multi_scan_no_act);
            return;
        }

        int count = multiScanAdapter.getItemCount();
        ArrayList<MultiScanCellInfo> cells = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            MultiScanCellInfo cell = multiScanAdapter.getItem(i);
            int errId = validateScanInput(cell.getSn(), cell.getCn(), cell.getNeedCN(), cell.getSnRule());
            if (errId != 0) {
                BaseApplication.showToastRes(errId);
                return;
            }
            cells.add(cell);
        }

        // The store id is checked only after all rows pass validation.
        String store_id = AppContext.getInstance2().getCurrentStoreId();
        if (StringUtils.isEmpty(store_id)) {
            BaseApplication.showToastRes(R.string.activity_retail_and_scan_no_store_id_tip);
            return;
        }
        showLoadingDialog(getString(R.string.upload));
        StoreApi.addMultiScanRecord(store_id, multiScanActs.get(selectedActIndex).getId(), cells, latitude, longitude, storeCountry, province, city, district, multiScanSubmitHandler);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0: {
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    switch (pickerMode) {
                        case CAMERA_PICKER:
                            CameraImageHelper.startImagePicker(1, this);
                            break;
                        case SINGLE_SCAN:
                            startSingleScan();
                            break;
                        case MULTI_SCAN:
                            this.startMultiScan(multiScanPosition);
                            break;
                    }
                } else {
                    new AlertDialog.Builder(this, R.style.AlertDialog)
                            .setTitle(R.string.permission_dialog_title)
                            .setMessage(R.string.camera_permission_dialog_message)
                            .setPositiveButton(R.string.permission_dialog_positive_button, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    AppContext.getInstance2().openAppSettings(RetailAndScanActivity.this);
                                }
                            })
                            .show();
                }
                break;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                switch (pictureKey) {
                    case "Asus_Scan_code_pic":
                        // The picture file is kept only when resizing into the preview succeeds;
                        // otherwise the earlier file for that slot stays.
                        if (!CameraImageHelper.resizeAndSaveImageDefault(this.viewBinding.codePic,
                                AppContext.photoPath, this)) {
                            BaseApplication.showToastRes(R.string.error_message_decode_image_file_fail);
                        } else {
                            this.codePicture = AppContext.photoFile;
                        }
                        break;
                    case "Asus_Scan_group_pic":
                        if (!CameraImageHelper.resizeAndSaveImageDefault(this.viewBinding.groupPic,
                                AppContext.photoPath, this)) {
                            BaseApplication.showToastRes(R.string.error_message_decode_image_file_fail);
                        } else {
                            this.groupPicture = AppContext.photoFile;
                        }
                        break;
                    // Here the picture is only shown in the upload dialog, which later supplies
                    // the file to onSubmit.
                    case "Asus_Scan_SN_Repeated_Pic":
                        if (uploadDialog != null) {
                            uploadDialog.showImage(AppContext.photoPath);
                        }
                        break;
                }
            } else if (requestCode == REQUEST_SCAN) {
                String codeType = data.getStringExtra("format");
                String codeContent = data.getStringExtra("content");
                int matchBrandIndex = data.getIntExtra("matchBrandIndex", 0);
                boolean multiple = data.getBooleanExtra("multiple", false);
                if (multiple) {
                    int position = data.getIntExtra("position", 0);
                    String sn = "";
                    String cn = "";
                    // Multi-scan content "SN1,CN1" splits at the first comma into serial "SN1" and
                    // check code "CN1". Content without a comma becomes the whole serial, with an
                    // empty check code. The returned position picks the row to update.
                    if (codeContent.contains(",")) {
                        sn = codeContent.substring(0, codeContent.indexOf(","));
                        cn = codeContent.substring(codeContent.indexOf(",") + 1);
                        codeContent = sn;
                    }
                    MultiScanCellInfo cellInfo = multiScanAdapter.getItem(position);
                    cellInfo.setSn(codeContent);
                    cellInfo.setCn(cn);
                    multiScanAdapter.notifyDataSetChanged();
                } else {
                    // For a single scan, the first code fills the serial field and lastSerial; an
                    // empty result clears the field and shows an error. The check code is filled
                    // only when parseScanResult left otherBrand false and returned two codes.
                    List<String> codes = this.parseScanResult(codeType, codeContent, matchBrandIndex);
                    if (codes.size() != 0) {
                        this.viewBinding.serialNumber.setText(codes.get(0));
                        lastSerial = codes.get(0);
                    } else {
                        this.viewBinding.serialNumber.setText("");
                        BaseApplication.showToastRes(R.string.activity_retail_and_scan_error_scan_serial_number);
                        lastSerial = "";
                    }

                    if (!otherBrand) {
                        if (codes.size() == 2) {
                            this.viewBinding.checkNumber.setText(codes.get(1));
                            lastCheckCode = codes.get(1);
                        } else {
                            this.viewBinding.checkNumber.setText("");
                            lastCheckCode = "";
                        }
                    } else {
                        this.viewBinding.checkNumber.setText("");
                        lastCheckCode = "";
                    }
                }
            }
        }
    }

    /**
     * The popup drops down below the other-brand row. The null check covers calls made before
     * buildBrandPopup has run.
     */
    public void showBrandPopup() {
        if (this.brandPopup != null) {
            LinearLayout ll = findViewById(R.id.activity_retail_and_scan_ll_other_brand);
            this.brandPopup.showAsDropDown(ll);
        }
    }

    /**
     * pickerMode is set first so a permission grant can restart this scan. The selected brand
     * index goes to the capture screen and comes back as "matchBrandIndex", which defaults to 0.
     */
    public void startSingleScan() {
        this.pickerMode = ScanMode.SINGLE_SCAN;
        if (checkCameraPermission()) {
            Intent intent = new Intent(this, ContinuousCaptureActivity.class);
            intent.putExtra("selectedBrandIndex", selectedBrandIndex);
            startActivityForResult(intent, REQUEST_SCAN);
        }
    }

    /**
     * position goes out in the intent and comes back in the result, so the scan updates the row it
     * was started for. multiScanPosition keeps it for a scan resumed after a permission grant.
     */
    public void startMultiScan(int position) {
        this.pickerMode = ScanMode.MULTI_SCAN;
        this.multiScanPosition = position;
        if (checkCameraPermission()) {
            Intent intent = new Intent(this, ContinuousCaptureActivity.class);
            intent.putExtra("multiple", true);
            intent.putExtra("position", position);
            startActivityForResult(intent, REQUEST_SCAN);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancelling the toast on stop keeps this screen's messages from showing over the next
        // one.
        BaseApplication.cancelCurrentToast();
    }
}
