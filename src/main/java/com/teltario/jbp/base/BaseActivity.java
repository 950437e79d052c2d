/*
 * An abstract screen base that sets up content from a view binding or from a layout id with
 * ButterKnife, registers the activity with AppManager, tracks network state, and can take a
 * one-shot AMap location fix. onCreate fixes the order: register, cache paths, content, initView,
 * loadData, network check, location setup, then the optional delayed store API call. Network
 * changes arrive through onNetworkChanged, which toggles AppContext.enabledFlag and a loading
 * dialog that a handler message dismisses. onDestroy drops pending API messages and releases the
 * dialogs and location client. onResume sends the user to LoginActivity when login is required and
 * absent.
 */
package com.teltario.jbp.base;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.AppManager;
import com.teltario.jbp.R;
import com.teltario.jbp.activity.LoginActivity;
import api.StoreApi;
import app.core.BindingView;
import app.core.LocationListener;
import com.teltario.jbp.util.AppLogger;
import com.teltario.jbp.util.DialogUtils;
import com.teltario.jbp.util.NetworkStateCallback;
import com.teltario.jbp.util.StringUtils;
import com.teltario.jbp.util.ViewUtils;
import com.teltario.jbp.view.LoadingDialog;
import com.loopj.android.http.TextHttpResponseHandler;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.IntStream;

import org.apache.http.Header;

import butterknife.ButterKnife;

/**
 * Subclasses supply getBinding or getLayoutId, and may override getApiTask. locationEnabled and
 * loginRequired must hold their final values before initLocation and onResume read them.
 */
public abstract class BaseActivity<T extends ViewBinding> extends FragmentActivity implements
        View.OnClickListener, BindingView<T>, NetworkStateCallback.NetworkChangeListener {
    /**
     * Type codes compared with ViewUtils.getNetworkType and with the state passed to
     * onNetworkChanged. isNetworkAvailable accepts only 0 and 1, so 2 or any other value counts as
     * offline.
     */
    public static final int NETWORK_MOBILE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_OTHER = 2;
    /**
     * onDestroy removes pending messages by the literal 20000, so this value and that literal must
     * stay equal.
     */
    private static final int MSG_CALL_API = 20000;
    /**
     * Shared by showSavingDialog and showLoadingDialog and built only when null. The text chosen
     * at creation stays until dismissLoadingDialog clears the field.
     */
    private ProgressDialog progressDialog;
    /**
     * Last known type code, written by updateNetworkState and onNetworkChanged and read by
     * isNetworkAvailable.
     */
    private int networkState;

    protected T viewBinding;
    private RelativeLayout navBar;
    private TextView titleView;
    private ImageView backButton;

    /**
     * Null until the first successful location fix.
     */
    private Double latitude;
    private Double longitude;

    /**
     * Set by showNetworkErrorDialog and onNetworkChanged, and cleared by the handler's message 1
     * or by onDestroy.
     */
    LoadingDialog networkDialog;

    /**
     * Both paths are filled in onCreate under the app cache directory and end with a slash.
     */
    public String cropCacheDir = "";
    public String cameraCacheDir = "";
    /**
     * When false, initLocation returns at once, and onResume skips location requests.
     */
    protected boolean locationEnabled = false;
    /**
     * When true, onResume closes every screen and opens LoginActivity if the user is not logged
     * in.
     */
    protected boolean loginRequired = true;

    /**
     * Empty until a fix succeeds. onResume treats an empty province as "no fix yet" and asks for
     * location again.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    private String address = "";
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    private AMapLocationListener locationListener = null;
    private LocationListener locationCallback = null;

    /**
     * Created with the no-argument constructor during activity construction, so it runs on the
     * main thread's looper. Message 1 dismisses the network dialog; MSG_CALL_API carries an API
     * name in obj.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // onNetworkChanged posts this message 3000 ms after it shows the offline dialog.
                case 1: // dismiss the network dialog
                    if(networkDialog != null && networkDialog.isShowing()){
                        networkDialog.dismiss();
                        // Nulling the field lets the onNetworkChanged and onDestroy checks see
                        // that no dialog is open.
                        networkDialog = null;
                    }
                    break;
                case MSG_CALL_API:
                    String storeCode = AppContext.getInstance2().getCurrentStoreId();
                    // With no current store id the message is dropped and no request is made.
                    if(storeCode != null){
                        String apiName = (String)msg.obj;
                        AppLogger.info("JBP_ERROR_DEBUG","some task finish and now call api => api name is: "+apiName);
                        StoreApi.postStoreRequest(storeCode, apiName, null, null, apiCallback);
                    }

                    break;
            }
        }

    };

    /**
     * 隐藏键盘
     */
    private void hideSoftInput() {
        // getCurrentFocus returns null when no view has focus; hiding the keyboard then needs no
        // window token.
        View view = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Builds the listener and a one-shot, high-accuracy option with reverse geocoding, then
     * requests missing permissions. Location actually starts in requestLocation, reached from
     * onRequestPermissionsResult or from onResume, which follows onCreate.
     */
    private void initLocation(){

        if (!locationEnabled) { return; }

        this.locationListener = location ->{
            if(null != location){
                // Error code 0 is success. Any other code is reported through StoreApi together
                // with its error info, and the stored fields keep their earlier values.
                if (location.getErrorCode() == 0) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    province = location.getProvince();
                    city = location.getCity();
                    district = location.getDistrict();
                    address = location.getAddress();

                    // The callback receives only fixes that arrive after setLocationCallback has
                    // run; the getters still hold the most recent fix.
                    if (locationCallback != null) {
                        locationCallback.onLocationResult(latitude, longitude, province, city, district, address);
                    }

                    AppLogger.debug("Location",province+", "+city+", "+district+", "+address+", Latitude:"+latitude+", Longitude:"+longitude);
                } else {
                    String msg = "BaseActivity: location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo();
                    StoreApi.reportErrorWithoutToken(getString(R.string.error_report_type_location_fail), msg, apiCallback);
                    AppLogger.error("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        } ;
        this.locationOption = new AMapLocationClientOption();
        this.locationClient = new AMapLocationClient(this.getApplicationContext());

        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        locationOption.setOnceLocation(true);//单次定位
        locationOption.setOnceLocationLatest(true);//单次定位同时拿到上一次的结果

        locationOption.setNeedAddress(true);//需要返回逆地址解析结果

        // The reverse-geocoding HTTP timeout is 20000 ms, so the fix waits at most 20 seconds on
        // the network.
        locationOption.setHttpTimeOut(20000);

        locationClient.setLocationListener(locationListener);
        locationClient.setLocationOption(locationOption);

        requestPermissions();
    }

    /**
     * @Description check network is available or not
     */
    private void checkNetwork() {
        // Points the shared AppContext.networkInfo at this activity. onResume repeats this, so the
        // screen in front holds it.
        AppContext.networkInfo = this;
        updateNetworkState();
        // firstRun is cleared in showNetworkErrorDialog, so only the first screen created in the
        // process shows this dialog.
        if (AppContext.firstRun) {
            showNetworkErrorDialog();
        }
    }

    /**
     * on first run, show the network dialog and let the handler dismiss it
     */
    private void showNetworkErrorDialog() {
        LoadingDialog dialog = new LoadingDialog(this);
        networkDialog = dialog;
        // The handler is passed along so the dialog can be closed through a handler message.
        ViewUtils.showDialogAutoDismiss(dialog,handler);
        AppContext.firstRun = false;
    }

    private void requestLocation(){
        // Starts only when fine location is granted and a client exists. The client is null when
        // locationEnabled was false in initLocation.
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            if(locationClient != null){
                locationClient.startLocation();
            }
            return;
        }
    }

    private void hideNetworkUnavailableTip(){
        // Layouts without this view are skipped.
        LinearLayout view = findViewById(R.id.ll_network_unavailable_tip);
        if (view != null){
            ViewUtils.setLayoutVisibilityInverse(view);
        }
    }

    /**
     * Collects fine location, phone state and external storage if not yet granted. Request code 1
     * must match the check in onRequestPermissionsResult. When all are granted no request is made
     * and no result callback follows.
     */
    private void requestPermissions(){
        List<String> lists = new ArrayList<>();
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED){
            lists.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED){
            lists.add(Manifest.permission.READ_PHONE_STATE);
        }
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            lists.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if(lists.isEmpty()){
            return;
        }

        ActivityCompat.requestPermissions(BaseActivity.this, lists.toArray(new String[lists.size()]), 1);



    }

    /**
     * With the default null task nothing is scheduled. A task named "x" with timeout 5000 posts
     * MSG_CALL_API, and about 5 s later the handler posts a store request for "x". A timeout of 0
     * sends it on the next loop pass.
     */
    private void scheduleApiTimeout(){
        BaseActivity<T>.ApiTask task = getApiTask();
        if(task != null){
            String apiName = task.getApiName();
            long timeMillis = task.getTimeoutMillis();
            AppLogger.info("JBP_ERROR_DEBUG","some task finish => api name is: "+apiName+" time out is: "+timeMillis);
            if(!StringUtils.isEmpty(apiName)){
                Message msg = new Message();
                msg.what = MSG_CALL_API;
                msg.obj = apiName;
                handler.sendMessageDelayed(msg, timeMillis);
            }
        }

    }

    /**
     * Runs on every getResources call. It edits the Resources' own configuration and writes it
     * back, so text ignores the system font size and density follows getDisplayDensity.
     */
    private void adjustFontScale(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        if (resources.getConfiguration().fontScale != 1) {//非默认值
            configuration.fontScale = 1; //设置默认
        }
        // If the density lookup fails, densityDpi is left as it is.
        int densityDpi = getDisplayDensity();
        if (densityDpi > 0) {
            configuration.densityDpi = densityDpi;
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
    /**
     * Reads the display's initial density through hidden WindowManagerGlobal methods, which does
     * not change when the user changes display size. Any reflection failure returns -1, and the
     * caller treats that as "keep density".
     */
    private int getDisplayDensity() {
        try {
            Class<?> aClass = Class.forName("android.view.WindowManagerGlobal");
            Method method = aClass.getMethod("getWindowManagerService");
            method.setAccessible(true);
            // getWindowManagerService is static, so the receiver argument is ignored.
            Object iwm = method.invoke(aClass);
            Method getInitialDisplayDensity = iwm.getClass().getMethod("getInitialDisplayDensity", int.class);
            getInitialDisplayDensity.setAccessible(true);
            Object densityDpi = getInitialDisplayDensity.invoke(iwm, Display.DEFAULT_DISPLAY);
            return (int) densityDpi;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    /**
     * @Description set title
     * @param title
     */
    protected void setTitle2(String title) {
        // The view is looked up on every call; layouts without tv_title are skipped without error.
        titleView = (TextView) findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * @Description set title and nav color
     * @param title
     * @param navBarColor
     */
    protected void setTitleAndNavColor(String title, int navBarColor) {
        setTitle2(title);

        navBar = (RelativeLayout) findViewById(R.id.rl_nav_bar);
        if (navBar != null) {
            navBar.setBackgroundColor(navBarColor);
        }
    }

    /**
     * @Description set navBar back icon
     * @param title
     * @param titleColor
     * @param navBarColor
     * @param backIcon
     */
    protected void setupNavBar(String title, int titleColor, int navBarColor, int backIcon) {
        // Each part is optional: a missing title, back icon or bar view is skipped.
        titleView = (TextView) findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(title);
            titleView.setTextColor(titleColor);
        }

        backButton = (ImageView) findViewById(R.id.iv_back);
        if (backButton != null) {
            backButton.setImageResource(backIcon);
        }

        navBar = (RelativeLayout) findViewById(R.id.rl_nav_bar);
        if (navBar != null) {
            navBar.setBackgroundColor(navBarColor);
        }
    }

    /**
     * @Description set navBar back icon drawable
     * @param title
     * @param titleColor
     * @param navBarColor
     * @param backIconDrawable
     */
    protected void setupNavBarDrawable(String title, int titleColor, Drawable navBarColor, int backIconDrawable) {
        // Despite its name, navBarColor is a Drawable set as the bar background, while
        // backIconDrawable is a resource id.
        titleView = (TextView) findViewById(R.id.tv_title);
        if (titleView != null) {
            titleView.setText(title);
            titleView.setTextColor(titleColor);
        }

        backButton = (ImageView) findViewById(R.id.iv_back);
        if (backButton != null) {
            backButton.setImageResource(backIconDrawable);
        }

        navBar = (RelativeLayout) findViewById(R.id.rl_nav_bar);
        if (navBar != null) {
            navBar.setBackground(navBarColor);
        }
    }

    /**
     * @Description update the NetworkState on current Network
     * @return whether the network is available
     */
    public boolean updateNetworkState() {
        // Reads the current type code rather than waiting for a change callback.
        networkState = ViewUtils.getNetworkType(this);
        return isNetworkAvailable();
    }

    public boolean isLoadingShowing() {
        if (progressDialog != null) {
            return progressDialog.isShowing();
        }
        return false;
    }

    /**
     * @Description get NetworkState
     * @return whether the network is available
     */
    public boolean isNetworkAvailable() {
        if (networkState == NETWORK_WIFI || networkState == NETWORK_MOBILE) {
            return true;
        }
        return false;
    }


    /**
     * @Description check that touch is out of EditText area
     * @return whether the touch is outside the EditText area
     */
    public boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Uses window coordinates for both the view and the event, and the bounds are strict. An
        // EditText at left 10, top 100, 200 wide and 50 high counts as hit only for x between 10
        // and 210 and y between 100 and 150, so a touch at (10, 120) is outside. A null view or a
        // view that is not an EditText yields false.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * @Description strip BOM
     * @param priStr
     * @return String
     */
    protected String stripBom(String priStr) {
        // Removes one leading byte-order mark; null input is returned as null.
        if (priStr != null && priStr.startsWith("\uFEFF")) {
            priStr = priStr.substring(1);
        }
        return priStr;
    }

    protected void setLocationCallback(LocationListener callback) {
        locationCallback = callback;
    }

    protected String getProvince() {return province;}
    protected String getCity() {return city;}
    protected String getDistrict() {return district;}
    protected String getAddress() {return address;}

    protected Double getLatitude() {return latitude;}
    protected Double getLongitude() {return longitude;}
    /**
     * Override to return a task with a name and timeout, and onCreate schedules the delayed store
     * call.
     */
    protected ApiTask getApiTask() { return null;}
    /**
     * Layout for screens whose getBinding returns null; 0 means none.
     */
    protected int getLayoutId() { return 0; }
    /**
     * Hook for a result code; the base does nothing with it.
     */
    public void handleResultCode(int resultCode) { }
    /**
     * An inner, non-static class, so creating one needs an enclosing BaseActivity. The timeout
     * defaults to 0 and the name to null. A task is scheduled only when StringUtils.isEmpty
     * reports the name as non-empty.
     */
    public class ApiTask {
        private String apiName;
        private long timeoutMillis;
        public ApiTask(){}
        public String getApiName() {
            return apiName;
        }
        public void setApiName(String apiName) {
            this.apiName = apiName;
        }
        public long getTimeoutMillis() {
            return timeoutMillis;
        }
        public void setTimeoutMillis(long timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
        }
    }

    public void showSavingDialog() {
        if (progressDialog == null) {
            progressDialog = DialogUtils.progressDialog(this, getString(R.string.saving));
        }
        progressDialog.show();
    }
    public void showLoadingDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = DialogUtils.progressDialog(this, msg);
        }
        progressDialog.show();
    }
    /**
     * Exceptions from dismiss are swallowed, and the field is always cleared. The next show call
     * then builds a new dialog with its own text.
     */
    public void dismissLoadingDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            progressDialog = null;
        }
    }

    /**
     * Calls a no-argument method on this activity; any failure is only printed.
     */
    public void invokeMethod(Method method) {
        try {
            method.invoke(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a press outside the focused EditText the keyboard is hidden before normal dispatch.
        // Other actions go to the window's views first, and onTouchEvent runs only when none
        // consumed the event.
        switch(ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                View v = getCurrentFocus();
                if(isTouchOutsideEditText(v, ev)){
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        // v is non-null here, because isTouchOutsideEditText returns true only for
                        // an EditText.
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
                return super.dispatchTouchEvent(ev);
            default:
                if (getWindow().superDispatchTouchEvent(ev)) {
                    return true;
                }
                return onTouchEvent(ev);
        }

    }

    @Override
    public void onNetworkChanged(int state) {
        networkState = state;
        isNetworkAvailable();//check network
        try{
            if(state == -1){ //network is not avaliable and show loading circle
                AppContext.enabledFlag = false;
                if(networkDialog != null && networkDialog.isShowing()){
                    networkDialog.dismiss();
                }
                networkDialog = new LoadingDialog(this);
                networkDialog.show();
                DialogUtils.makeDimTransparent(networkDialog);
                handler.sendEmptyMessageDelayed(1,3000);

            }else{
                AppContext.enabledFlag = true;
                if(networkDialog!= null && networkDialog.isShowing()){
                    networkDialog.dismiss();
                    networkDialog = null;
                }
            }
            hideNetworkUnavailableTip();
        }catch (Exception e){

        }



        // Only a switch to Wi-Fi reruns initView and loadData, so both must be safe to run more
        // than once; mobile data does not reload.
        if(state == NETWORK_WIFI){
            initView();
            loadData();
        }

    }

    @Override
    public Resources getResources() {
        // Every resource lookup passes through the font and density override.
        Resources resources = super.getResources();
        adjustFontScale(resources);
        return resources;
    }

    /**
     * @Description close current activity and remove it from activity list in AppManager
     */
    protected void closeActivity() {
        // The keyboard is hidden while the focused view still has a window token; AppManager then
        // finishes the screen and drops it from its list.
        hideSoftInput();
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    public void onBackPressed() {
        // Back presses go through closeActivity instead of the default finish.
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getInstance().push(this);
        cropCacheDir = getCacheDir().getAbsolutePath() + "/Crop/";
        cameraCacheDir = getCacheDir().getAbsolutePath() + "/Camera/";
        // getBinding is called twice; the second result is the one stored and shown.
        if (getBinding() != null) {
            viewBinding = getBinding();
            View view = viewBinding.getRoot();
            setContentView(view);
            View navBack = view.findViewById(R.id.iv_back);
            if (navBack != null) {
                // Only the binding path wires the back icon; the layout-id path leaves it to the
                // subclass.
                navBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        closeActivity();
                    }
                });
            }
        } else if (getLayoutId() != 0) {
            // Screens without a binding name their layout and bind views with ButterKnife.
            setContentView(getLayoutId());
            ButterKnife.inject(this);
        }
        // initView and loadData run after content is set, so views exist, and before location and
        // the API timer start.
        initView();
        loadData();
        checkNetwork();
        initLocation();
        scheduleApiTimeout();
    }

    /**
     * Shared by the store request and the location error report made in this class; both outcomes
     * are ignored.
     */
    public final TextHttpResponseHandler apiCallback = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse) {
            
        }

        @Override
        public void onFailure(int statusCode, Header[] headerArray, String rawJsonDate, Throwable throwable) {
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing pending MSG_CALL_API messages stops a store request from being posted after the
        // screen is gone.
        if(handler.hasMessages(20000)){
            AppLogger.info("JBP_ERROR_DEBUG","some task finish => but destroy.");
            handler.removeMessages(20000);
        }
        if (progressDialog != null) {
            // Each dialog is dismissed only when its owner activity is known and not destroyed,
            // and the reference is cleared in both cases.
            Activity activity = progressDialog.getOwnerActivity();
            if (activity != null && !activity.isDestroyed()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
        if (networkDialog != null) {
            Activity activity = networkDialog.getOwnerActivity();
            if (activity != null && !activity.isDestroyed()) {
                networkDialog.dismiss();
            }
            networkDialog = null;
        }
        if(locationClient != null){
            // Releases the AMap client; it exists only when locationEnabled was true in
            // initLocation.
            locationClient.onDestroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        boolean success = true;
        if (requestCode == 1 && grantResults.length > 0){
            for(int i = 0; i < permissions.length;i++){
                if(grantResults[i] == PackageManager.PERMISSION_DENIED
                        && Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])){
                    success = false;
                    break;
                }
            }

            if (!success && Arrays.stream(grantResults).filter((s)->s==PackageManager.PERMISSION_DENIED).count() == 1) {
                final int numGivenLocPermForResume = IntStream.range(0,grantResults.length)
                        .filter(i -> grantResults[i] == PackageManager.PERMISSION_DENIED)
                        .findFirst().getAsInt();

                if(permissions.length> numGivenLocPermForResume && permissions[numGivenLocPermForResume].equals(Manifest.permission.ACCESS_FINE_LOCATION)){
                    if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED){
                        success = true;
                    }
                }
            }

            if (success) {
                requestLocation();
                return;
            }

            new AlertDialog.Builder(this, R.style.AlertDialog)
                    .setTitle(R.string.permission_dialog_title)
                    .setMessage(R.string.location_permission_dialog_message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.permission_dialog_positive_button, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            AppContext.getInstance2().openAppSettings(BaseActivity.this);
                        }
                    })
                    .show();
        }

    }

    @Override
    protected void onResume() {
        // Network receiver and tip state are refreshed each time the screen comes to the front.
        AppContext.networkInfo = this;
        hideNetworkUnavailableTip();
        // Keeps trying for a fix while no province has been stored.
        if (locationEnabled && province.isEmpty()) {
            requestLocation();
        }

        if (!AppContext.getInstance2().isLoggedIn() && loginRequired) {
            // Finishes every managed screen, this one included, before LoginActivity opens.
            AppManager.getInstance().finishAll();
            startActivity(new Intent(this, LoginActivity.class));
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Updates stop when the screen is hidden. onResume restarts them only if there is still no
        // province.
        if(locationClient != null && locationClient.isStarted()){
            locationClient.stopLocation();
        }
        super.onStop();
    }
}
