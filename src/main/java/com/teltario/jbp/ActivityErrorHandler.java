/*
 * Turns the error codes and HTTP failures returned by the store API into toasts, log lines and
 * session actions, and reruns screen methods once an expired access token has been renewed.
 * showError is the central dispatcher: it logs every code, then shows a toast resource, starts an
 * upgrade request, restarts at the login screen, or refreshes the token. On a token-expiry code,
 * refreshTokenAndRetry queues the caller's screen name and method name and sends at most one
 * signed token request at a time. On success it calls invokeActivityMethod for each queued pair,
 * which finds the screen through the public static fields and runs the named method by reflection.
 * The queue, the in-flight flag and the last signing inputs are static state shared by all
 * callers.
 */
package com.teltario.jbp;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.activity.ActCenterActivity;
import com.teltario.jbp.activity.ActUploadActivity;
import com.teltario.jbp.activity.AddressAddActivity;
import com.teltario.jbp.activity.AddressEditActivity;
import com.teltario.jbp.activity.AddressManagementActivity;
import com.teltario.jbp.activity.AuthorizationAddressActivity;
import com.teltario.jbp.activity.AuthorizationMainActivity;
import com.teltario.jbp.activity.AuthorizationNewActivity;
import com.teltario.jbp.activity.BatchScanActivity;
import com.teltario.jbp.activity.ChangePhoneActivity;
import com.teltario.jbp.activity.CustomScanActivity;
import com.teltario.jbp.activity.DemoUploadActivity;
import com.teltario.jbp.activity.LiveShowListActivity;
import com.teltario.jbp.activity.LoginActivity;
import com.teltario.jbp.activity.LotteryActivity;
import com.teltario.jbp.activity.LotteryListActivity;
import com.teltario.jbp.activity.LuckyCardActivity;
import com.teltario.jbp.activity.MainActivity;
import com.teltario.jbp.activity.MarketEntryActivity;
import com.teltario.jbp.activity.MarketInputActivity;
import com.teltario.jbp.activity.MaterialConfirmActivity;
import com.teltario.jbp.activity.MessageActivity;
import com.teltario.jbp.activity.MessageDetailActivity;
import com.teltario.jbp.activity.MessageMainActivity;
import com.teltario.jbp.activity.MiaoShaActivity;
import com.teltario.jbp.activity.MyExpressActivity;
import com.teltario.jbp.activity.MyWalletActivity;
import com.teltario.jbp.activity.PersonalInfoActivity;
import com.teltario.jbp.activity.PersonalScanActivity;
import com.teltario.jbp.activity.PromoteBossActivity;
import com.teltario.jbp.activity.QssListActivity;
import com.teltario.jbp.activity.RetailAndScanActivity;
import com.teltario.jbp.activity.RookieTaskListActivity;
import com.teltario.jbp.activity.SalerAddActivity;
import com.teltario.jbp.activity.SalerListActivity;
import com.teltario.jbp.activity.ScanLoginActivity;
import com.teltario.jbp.activity.SettingActivity;
import com.teltario.jbp.activity.ShopDetailActivity;
import com.teltario.jbp.activity.ShopScanActivity;
import com.teltario.jbp.activity.SignUpBossActivity;
import com.teltario.jbp.activity.SignUpNotBossActivity;
import com.teltario.jbp.activity.SignUpPersonalActivity;
import com.teltario.jbp.activity.StoreDecorateApplyActivity;
import com.teltario.jbp.activity.StoreDecorateFinishActivity;
import com.teltario.jbp.activity.StoreDecorateMainActivity;
import com.teltario.jbp.activity.StoreDetailActivity;
import com.teltario.jbp.activity.StoreEditActivity;
import com.teltario.jbp.activity.StoreManagementActivity;
import com.teltario.jbp.activity.WebActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.SecurityGenerator;
import com.teltario.jbp.util.AppLogger;
import com.teltario.jbp.util.UpgradeUtil;
import com.loopj.android.http.TextHttpResponseHandler;

import api.StoreApi;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.HttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;

/**
 * Has only static members, so every screen shares one queue, one flag and one set of screen
 * references.
 */
public class ActivityErrorHandler {

    /**
     * Screen references that invokeActivityMethod reads by name when it replays a queued call; a
     * field that is still null makes that call throw, and invokeActivityMethod's catch prints the
     * error and nothing is rerun.
     */
    public static MessageActivity messageActivity;
    public static WebActivity webActivity;
    public static ScanLoginActivity scanLoginActivity;
    public static SettingActivity settingActivity;
    public static AddressAddActivity addressAddActivity;
    public static AddressEditActivity addressEditActivity;
    public static AddressManagementActivity addressManagementActivity;
    public static MyExpressActivity myExpressActivity;
    public static ChangePhoneActivity changePhoneActivity;
    public static PersonalInfoActivity personalInfoActivity;
    public static MainActivity mainActivity;
    public static MessageMainActivity messageMainActivity;
    public static MessageDetailActivity messageDetailActivity;
    public static ActCenterActivity actCenterActivity;
    public static LotteryListActivity lotteryListActivity;
    public static LotteryActivity lotteryActivity;
    public static LuckyCardActivity luckyCardActivity;
    public static LiveShowListActivity liveShowListActivity;
    public static MiaoShaActivity miaoShaActivity;
    public static DemoUploadActivity demoUploadActivity;
    public static ActUploadActivity actUploadActivity;
    public static QssListActivity qssListActivity;

    public static MyWalletActivity myWalletActivity;
    public static SalerListActivity salerListActivity;
    public static SalerAddActivity salerAddActivity;

    public static SignUpPersonalActivity signUpPersonalActivity;
    public static SignUpBossActivity signUpBossActivity;
    public static SignUpNotBossActivity signUpNotBossActivity;
    public static LoginActivity loginActivity;
    public static PromoteBossActivity promoteBossActivity;

    public static AuthorizationNewActivity authorizationNewActivity;
    public static AuthorizationMainActivity authorizationMainActivity;
    public static AuthorizationAddressActivity authorizationAddressActivity;

    public static PersonalScanActivity personalScanActivity;
    public static ShopScanActivity shopScanActivity;
    public static BatchScanActivity batchScanActivity;
    public static CustomScanActivity customScanActivity;
    public static RetailAndScanActivity retailAndScanActivity;

    public static MarketEntryActivity marketEntryActivity;
    public static MarketInputActivity marketInputActivity;

    public static RookieTaskListActivity rookieTaskListActivity;

    public static StoreDecorateMainActivity storeDecorateMainActivity;
    public static StoreDecorateApplyActivity storeDecorateApplyActivity;
    public static StoreDecorateFinishActivity storeDecorateFinishActivity;

    public static StoreManagementActivity storeManagementActivity;
    public static ShopDetailActivity shopDetailActivity;
    public static StoreDetailActivity storeDetailActivity;
    public static StoreEditActivity storeEditActivity;

    public static MaterialConfirmActivity materialConfirmActivity;

    /**
     * Inputs of the most recent token signature, overwritten by each refreshTokenAndRetry call;
     * the SIGNATURE_VERIFY_FAIL_CODE branch of showError puts them into its error report.
     */
    private static String genKey = "";
    private static String timeStamp = "";
    private static String nonce = "";
    private static String signature = "";

    /**
     * Server error codes handled by showError, grouped by numeric range; each one gets a distinct
     * case, and any code outside these constants falls to the default branch.
     */
    public static final int UNKNOWN_ERROR_CODE = 1;
    public static final int SYSTEM_ERROR_CODE = 2;
    public static final int PERSONAL_INFO_EXISTS_CODE = 3;
    public static final int PERSONAL_SHOP_MISMATCH_CODE = 4;
    public static final int SHOP_NOT_EXISTS_CODE = 5;
    public static final int PERSON_NOT_FOUND_CODE = 6;
    public static final int PERSON_BOUND_CODE = 7;
    public static final int PHONE_PERSON_MISMATCH_CODE = 8;
    /**
     * Codes 9, 16 and 18 are only logged; showError shows nothing for them.
     */
    public static final int IGNORED_ERROR_CODE_9 = 9;
    public static final int SN_NOT_OUTPUT_CODE = 10;
    public static final int PHONE_REGISTERED_CODE = 11;
    public static final int PERSON_LEADER_CODE = 12;
    public static final int NO_LEADER_OUTPUT_CODE = 13;
    public static final int SHOP_LEADER_AREA_MISMATCH_CODE = 14;
    public static final int PRODUCT_OUT_OF_DATE_CODE = 15;
    public static final int IGNORED_ERROR_CODE_16 = 16;
    public static final int UPDATE_ERROR_CODE = 17;
    public static final int IGNORED_ERROR_CODE_18 = 18;
    public static final int MODEL_INFO_INCOMPLETE_CODE = 19;
    public static final int NO_SALER_RECORD_CODE = 20;

    /**
     * Scan-related codes in the hundreds; each maps to its own toast resource.
     */
    public static final int SN_FORMAT_ERROR_CODE = 101;
    public static final int VERIFY_FORMAT_ERROR_CODE = 102;
    public static final int SN_NOT_EXIST_CODE = 103;
    public static final int FRIEND_BRAND_ERROR_CODE = 110;
    public static final int SN_SCANNED_CODE = 120;

    /**
     * Despite their names these ten codes are not quiet: showError shows the server-error toast
     * together with the numeric code for each of them.
     */
    public static final int SILENT_CODE_1 = 60001;
    public static final int SILENT_CODE_2 = 60002;
    public static final int SILENT_CODE_3 = 60003;
    public static final int SILENT_CODE_4 = 60004;
    public static final int SILENT_CODE_5 = 60005;
    public static final int SILENT_CODE_6 = 60006;
    public static final int SILENT_CODE_7 = 60007;
    public static final int SILENT_CODE_8 = 60008;
    public static final int SILENT_CODE_9 = 60009;
    /**
     * 60010 to 60039 cover login, token and device checks; 60012 and 60014 start the token
     * refresh, and 60013 and 60015 end the session.
     */
    public static final int INVALID_VERIFIED_CODE = 60010;
    public static final int NO_PHONE_CODE = 60011;
    public static final int TOKEN_EXPIRED_CODE = 60012;
    public static final int SIGNATURE_VERIFY_FAIL_CODE = 60013;
    public static final int TOKEN_EXPIRED_CODE_2 = 60014;
    public static final int DIFFERENT_DEVICE_CODE = 60015;
    public static final int SN_VN_MISMATCH_CODE = 60016;
    public static final int SILENT_CODE_10 = 60017;
    public static final int GENERIC_ERROR_CODE_A = 60018;
    public static final int GENERIC_ERROR_CODE_B = 60019;
    public static final int GENERIC_SERVER_ERROR_CODE = 60020;
    public static final int CERTIFICATE_FAIL_CODE = 60021;
    public static final int SN_REGISTERED_BY_USER_CODE = 60023;
    public static final int SERVER_ERROR_CODE = 60024;
    public static final int BOSS_EXISTS_CODE = 60025;
    public static final int SIGN_SHOP_NOT_BOSS_CODE = 60026;
    public static final int NOT_BOSS_EXISTS_CODE = 60027;
    public static final int ACTION_REQUIRED_CODE = 60039;

    /**
     * Codes from 80102 up, each with its own toast.
     */
    public static final int HAS_BINDING_SHOP_CODE = 80102;
    public static final int SHOP_NAME_DUPLICATE_CODE = 80103;
    public static final int SIGN_KNOWN_CODE = 80104;
    public static final int WRONG_REFEREE_PHONE_CODE = 80105;
    public static final int VERIFY_MESSAGE_CODE = 80106;
    public static final int PENDING_SHOP_EXISTS_CODE = 80108;

    /**
     * Codes 2001 to 2010, each mapped to a string resource without the "error_message" prefix.
     */
    public static final int STORE_NO_VISIBLE_ACTIVITY_CODE = 2001;
    public static final int ACTIVITY_EXPIRED_CODE = 2002;
    public static final int STORE_NOT_PARTICIPATE_CODE = 2003;
    public static final int PHASE_NOT_VALID_CODE = 2004;
    public static final int PHASE_ABNORMAL_CODE = 2005;
    public static final int ACTIVE_POINT_ABNORMAL_CODE = 2006;
    public static final int ACTIVITY_NO_ASSISTANTS_CODE = 2007;
    public static final int ACTIVITY_NO_STORES_CODE = 2008;
    public static final int NOT_STORE_MANAGER_CODE = 2009;
    public static final int NO_REWARD_CODE = 2010;

    /**
     * Message-service and verification-code codes from 30001 to 30005.
     */
    public static final int MESSAGE_SERVICE_UNUSED_CODE = 30001;
    public static final int MESSAGE_SERVICE_ERROR_CODE = 30002;
    public static final int ERROR_PHONE_NUM_CODE = 30003;
    public static final int INPUT_VERIFY_CODE_ERROR_CODE = 30004;
    public static final int INPUT_VERIFY_CODE_TIMEOUT_CODE = 30005;
    /**
     * Tag used by every AppLogger.error call in this class.
     */
    public static String logTag = "JBP_ERROR_DEBUG";

    /**
     * True from the moment a token request is sent until its onSuccess finally block or its
     * onFailure runs; read and written only while holding requestLock.
     */
    private static boolean requestInFlight = false;
    /**
     * Lock shared by refreshTokenAndRetry and both response callbacks, so the flag and the queue
     * change together.
     */
    private static final Object requestLock = new Object();
    /**
     * Calls waiting for a new token, in arrival order; cleared after every token response, whether
     * it succeeds or fails.
     */
    private static final List<PendingAction> pendingActions = new ArrayList<>();

    /**
     * One shared handler for the fire-and-forget error report, whose result is discarded.
     */
    private static final TextHttpResponseHandler emptyResponseHandler = new TextHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, String responseString) {}
        @Override
        public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {}
    };

    /**
     * Called with the code and message from a failed response; className must be one of the simple
     * screen names listed in invokeActivityMethod if a token retry is wanted, because
     * refreshTokenAndRetry queues it as that lookup key.
     */
    public static void showError(Activity activity, int errorCode, String errorMessage, String className, String methodName) {
        // Logged before the switch, so even ignored codes leave a trace tagged with the calling
        // class and method.
        AppLogger.error(logTag, className + " => " + methodName + " [Error]: " + errorCode + " msg: " + errorMessage);

        // Java does not allow duplicate int case labels, so each code reaches exactly one branch;
        // most branches only toast a string resource and leave the session unchanged.
        switch (errorCode) {
            case UNKNOWN_ERROR_CODE: BaseApplication.showToastRes(R.string.error_message_unknown_error); break;
            case SYSTEM_ERROR_CODE: BaseApplication.showToastRes(R.string.error_message_system_error); break;
            case PERSONAL_INFO_EXISTS_CODE: BaseApplication.showToastRes(R.string.error_message_personal_info_exits); break;
            case PERSONAL_SHOP_MISMATCH_CODE: BaseApplication.showToastRes(R.string.error_message_personal_and_shop_not_match); break;
            case SHOP_NOT_EXISTS_CODE: BaseApplication.showToastRes(R.string.error_message_shop_not_exits); break;
            case PERSON_NOT_FOUND_CODE: BaseApplication.showToastRes(R.string.error_message_not_find_person); break;
            case PERSON_BOUND_CODE: BaseApplication.showToastRes(R.string.error_message_person_has_been_binded); break;
            case PHONE_PERSON_MISMATCH_CODE: BaseApplication.showToastRes(R.string.error_message_phone_and_person_not_match); break;
            case SN_SCANNED_CODE: BaseApplication.showToastRes(R.string.error_message_sn_has_been_scan); break;
            case FRIEND_BRAND_ERROR_CODE: BaseApplication.showToastRes(R.string.error_message_friend_brand_error); break;
            case SN_NOT_OUTPUT_CODE: BaseApplication.showToastRes(R.string.error_message_sn_not_output); break;
            case PHONE_REGISTERED_CODE: BaseApplication.showToastRes(R.string.error_message_phone_has_been_register); break;
            case PERSON_LEADER_CODE: BaseApplication.showToastRes(R.string.error_message_person_leader); break;
            case NO_LEADER_OUTPUT_CODE: BaseApplication.showToastRes(R.string.error_message_no_leader_output); break;
            case SHOP_LEADER_AREA_MISMATCH_CODE: BaseApplication.showToastRes(R.string.error_message_shop_area_and_leader_area_not_match); break;
            case PRODUCT_OUT_OF_DATE_CODE: BaseApplication.showToastRes(R.string.error_message_product_out_of_date); break;
            case MODEL_INFO_INCOMPLETE_CODE: BaseApplication.showToastRes(R.string.error_message_not_perfect_model_information); break;
            case NO_SALER_RECORD_CODE: BaseApplication.showToastRes(R.string.error_message_no_saler_record); break;
            case UPDATE_ERROR_CODE: BaseApplication.showToastRes(R.string.error_message_update_error); break;
            case PENDING_SHOP_EXISTS_CODE: BaseApplication.showToastRes(R.string.error_message_pending_shop_has_exist); break;
            // Shows no toast; control passes to UpgradeUtil, which is given the activity to work
            // with.
            case ACTION_REQUIRED_CODE:
                UpgradeUtil.getInstance(activity).requestApkLink();
                break;
            case HAS_BINDING_SHOP_CODE: BaseApplication.showToastRes(R.string.error_message_has_binding_shop); break;
            case SHOP_NAME_DUPLICATE_CODE: BaseApplication.showToastRes(R.string.error_message_shop_name_duplicate); break;
            case SIGN_KNOWN_CODE: BaseApplication.showToastRes(R.string.error_message_sign_known); break;
            case BOSS_EXISTS_CODE: BaseApplication.showToastRes(R.string.error_message_boss_has_exist); break;
            case SIGN_SHOP_NOT_BOSS_CODE: BaseApplication.showToastRes(R.string.error_message_sign_shop_fail_if_not_boss); break;
            case NOT_BOSS_EXISTS_CODE: BaseApplication.showToastRes(R.string.error_message_not_boss_has_exist); break;
            case WRONG_REFEREE_PHONE_CODE: BaseApplication.showToastRes(R.string.error_message_wrong_referee_phone); break;
            case VERIFY_MESSAGE_CODE: BaseApplication.showToastRes(R.string.error_message_verify_message); break;
            case SN_REGISTERED_BY_USER_CODE: BaseApplication.showToastRes(R.string.error_message_sn_registered_by_current_user); break;
            case CERTIFICATE_FAIL_CODE: BaseApplication.showToastRes(R.string.error_message_certificate_fail); break;
            case SN_FORMAT_ERROR_CODE: BaseApplication.showToastRes(R.string.error_message_sn_format_error); break;
            case VERIFY_FORMAT_ERROR_CODE: BaseApplication.showToastRes(R.string.error_message_verify_format_error); break;
            case SN_NOT_EXIST_CODE: BaseApplication.showToastRes(R.string.error_message_sn_not_exist); break;
            case STORE_NO_VISIBLE_ACTIVITY_CODE: BaseApplication.showToastRes(R.string.store_no_visible_activity); break;
            case ACTIVITY_EXPIRED_CODE: BaseApplication.showToastRes(R.string.activity_expired_30_days_or_not_started); break;
            case STORE_NOT_PARTICIPATE_CODE: BaseApplication.showToastRes(R.string.store_not_participate_activity); break;
            case PHASE_NOT_VALID_CODE: BaseApplication.showToastRes(R.string.activity_target_phase_not_valid); break;
            case PHASE_ABNORMAL_CODE: BaseApplication.showToastRes(R.string.activity_target_phase_abnormal); break;
            case ACTIVE_POINT_ABNORMAL_CODE: BaseApplication.showToastRes(R.string.obtain_active_point_abnormal); break;
            case ACTIVITY_NO_ASSISTANTS_CODE: BaseApplication.showToastRes(R.string.activity_not_apply_assistants); break;
            case ACTIVITY_NO_STORES_CODE: BaseApplication.showToastRes(R.string.activity_not_apply_stores); break;
            case NOT_STORE_MANAGER_CODE: BaseApplication.showToastRes(R.string.identity_not_store_manager); break;
            case NO_REWARD_CODE: BaseApplication.showToastRes(R.string.no_reward); break;
            case INVALID_VERIFIED_CODE: BaseApplication.showToastRes(R.string.activity_login_invalid_verified_code); break;
            case NO_PHONE_CODE: BaseApplication.showToastRes(R.string.activity_login_no_exit_phone); break;
            // Both expiry codes clear the stored token first, so requests made before the refresh
            // finishes carry an empty token instead of the expired one.
            case TOKEN_EXPIRED_CODE:
            case TOKEN_EXPIRED_CODE_2:
                AppContext.setAccessToken("");
                // Queues className and methodName for a rerun after the new token arrives.
                refreshTokenAndRetry(activity, className, methodName);
                break;
            // Signature rejection and a different-device code both log the user out, call
            // AppManager.finishAll, and then launch LoginActivity with the passed activity as the
            // context.
            case SIGNATURE_VERIFY_FAIL_CODE:
                // Built from the static signing fields, so it reflects the latest
                // refreshTokenAndRetry call, not necessarily the request that failed.
                String content = "genKey: " + genKey + ", timeStamp: " + timeStamp + ", nonce: " + nonce + "signature: " + signature;
                // Uses the variant of the report call that needs no token, because the session is
                // about to be dropped.
                StoreApi.reportErrorWithoutToken(activity.getString(R.string.error_report_type_signature_verify_fail), content, emptyResponseHandler);
                BaseApplication.showToastResWithIndex(R.string.activity_login_server_error, errorCode);
                // The order is logout, then finishAll, then start login, so the login screen opens
                // after the other screens have been asked to close.
                AppContext.getInstance2().logout();
                AppManager.getInstance().finishAll();
                activity.startActivity(new Intent(activity, LoginActivity.class));
                break;
            case DIFFERENT_DEVICE_CODE:
                BaseApplication.showToastRes(R.string.error_message_different_device);
                AppContext.getInstance2().logout();
                AppManager.getInstance().finishAll();
                activity.startActivity(new Intent(activity, LoginActivity.class));
                break;
            case SN_VN_MISMATCH_CODE: BaseApplication.showToastRes(R.string.error_message_sn_vn_not_match); break;
            // These three codes share the unknown-error text, with the numeric code passed to the
            // toast helper.
            case GENERIC_ERROR_CODE_A:
            case GENERIC_ERROR_CODE_B:
            case GENERIC_SERVER_ERROR_CODE:
                BaseApplication.showToastResWithIndex(R.string.error_message_unknown_error, errorCode);
                break;
            // Same server-error toast with the code as the SILENT_CODE group.
            case SERVER_ERROR_CODE:
                BaseApplication.showToastResWithIndex(R.string.activity_login_server_error, errorCode);
                break;
            case MESSAGE_SERVICE_UNUSED_CODE: BaseApplication.showToastRes(R.string.error_message_no_use_message_servicee); break;
            case MESSAGE_SERVICE_ERROR_CODE: BaseApplication.showToastRes(R.string.error_message_error_message_service); break;
            case ERROR_PHONE_NUM_CODE: BaseApplication.showToastRes(R.string.error_message_error_phone_num); break;
            case INPUT_VERIFY_CODE_ERROR_CODE: BaseApplication.showToastRes(R.string.error_message_error_input_message_verify_code); break;
            case INPUT_VERIFY_CODE_TIMEOUT_CODE: BaseApplication.showToastRes(R.string.error_message_time_out_input_message_verify_code); break;
            case SILENT_CODE_1:
            case SILENT_CODE_2:
            case SILENT_CODE_3:
            case SILENT_CODE_4:
            case SILENT_CODE_5:
            case SILENT_CODE_6:
            case SILENT_CODE_7:
            case SILENT_CODE_8:
            case SILENT_CODE_9:
            case SILENT_CODE_10:
                BaseApplication.showToastResWithIndex(R.string.activity_login_server_error, errorCode);
                break;
            case IGNORED_ERROR_CODE_9:
            case IGNORED_ERROR_CODE_16:
            case IGNORED_ERROR_CODE_18:
                break;
            // For unlisted codes the server's own message is shown as raw text. For example, code
            // 99999 with msg "busy" logs a second "other error" line and then toasts "busy".
            default:
                AppLogger.error(logTag, "***** other error: " + errorCode + " and message is " + errorMessage);
                BaseApplication.showToastText(errorMessage);
                break;
        }
    }

    /**
     * Called from transport-level failures, where no JSON body was parsed; it only logs and toasts
     * and does not touch the session or the retry queue.
     */
    public static void handleRequestFailure(String requestName, int statusCode, Throwable throwable) {
        String msg;
        // SocketTimeoutException and ConnectTimeoutException are sibling subclasses of
        // InterruptedIOException, so the order of the first two checks does not change which
        // branch a given throwable takes.
        if (throwable instanceof SocketTimeoutException) {
            msg = requestName + " [Exception]: StatusCode is " + statusCode + " and SocketTimeoutException, 服务器一直没有返回结果";
            AppLogger.error(logTag, msg);
            BaseApplication.showToastRes(R.string.error_message_socket_timeout);
        } else if (throwable instanceof ConnectTimeoutException || throwable instanceof HttpResponseException) {
            msg = requestName + " [Exception]: StatusCode is " + statusCode;
            // The inner test repeats the outer one just to pick the log suffix.
            if (throwable instanceof ConnectTimeoutException) {
                msg += "and ConnectTimeoutException, 无法连接到服务器";
            } else if (throwable instanceof HttpResponseException) {
                msg += "and HttpResponseException, 无法连接到服务器";
            }
            AppLogger.error(logTag, msg);
            BaseApplication.showToastRes(R.string.error_message_connect_timeout);
        } else {
            msg = requestName + " [Exception]: StatusCode is " + statusCode + " and Exception is " + throwable.toString();
            AppLogger.error(logTag, msg);
            BaseApplication.showToastRes(R.string.activity_login_loginFail);
        }
    }

    /**
     * Reruns a screen method by name; Class.getMethod with no parameter types finds only a public
     * method that takes no arguments, so queued method names must refer to such methods.
     */
    public static void invokeActivityMethod(String activityName, String methodName) {
        // A missing method, a null screen field or an exception thrown by invokeMethod lands in
        // the catch below and is only printed, so one failed replay does not stop the loop in
        // refreshTokenAndRetry.
        try {
            // Matching is exact and case-sensitive on the simple class name. A name with no case
            // here, such as "LoginActivity", matches nothing and the call returns without doing
            // anything.
            switch (activityName) {
                case "SettingActivity": settingActivity.invokeMethod(SettingActivity.class.getMethod(methodName)); break;
                case "WebActivity": webActivity.invokeMethod(WebActivity.class.getMethod(methodName)); break;
                case "ScanLoginActivity": scanLoginActivity.invokeMethod(ScanLoginActivity.class.getMethod(methodName)); break;
                case "MessageActivity": messageActivity.invokeMethod(MessageActivity.class.getMethod(methodName)); break;
                case "AddressEditActivity": addressEditActivity.invokeMethod(AddressEditActivity.class.getMethod(methodName)); break;
                case "AddressAddActivity": addressAddActivity.invokeMethod(AddressAddActivity.class.getMethod(methodName)); break;
                case "AddressManagementActivity": addressManagementActivity.invokeMethod(AddressManagementActivity.class.getMethod(methodName)); break;
                case "MyExpressActivity": myExpressActivity.invokeMethod(MyExpressActivity.class.getMethod(methodName)); break;
                case "ChangePhoneActivity": changePhoneActivity.invokeMethod(ChangePhoneActivity.class.getMethod(methodName)); break;
                case "PersonalInfoActivity": personalInfoActivity.invokeMethod(PersonalInfoActivity.class.getMethod(methodName)); break;
                case "MainActivity": mainActivity.invokeMethod(MainActivity.class.getMethod(methodName)); break;
                case "MessageMainActivity": messageMainActivity.invokeMethod(MessageMainActivity.class.getMethod(methodName)); break;
                case "MessageDetailActivity": messageDetailActivity.invokeMethod(MessageDetailActivity.class.getMethod(methodName)); break;
                case "ActCenterActivity": actCenterActivity.invokeMethod(ActCenterActivity.class.getMethod(methodName)); break;
                case "LotteryListActivity": lotteryListActivity.invokeMethod(LotteryListActivity.class.getMethod(methodName)); break;
                case "LotteryActivity": lotteryActivity.invokeMethod(LotteryActivity.class.getMethod(methodName)); break;
                case "LuckyCardActivity": luckyCardActivity.invokeMethod(LuckyCardActivity.class.getMethod(methodName)); break;
                case "LiveShowListActivity": liveShowListActivity.invokeMethod(LiveShowListActivity.class.getMethod(methodName)); break;
                case "MiaoShaActivity": miaoShaActivity.invokeMethod(MiaoShaActivity.class.getMethod(methodName)); break;
                case "DemoUploadActivity": demoUploadActivity.invokeMethod(DemoUploadActivity.class.getMethod(methodName)); break;
                case "ActUploadActivity": actUploadActivity.invokeMethod(ActUploadActivity.class.getMethod(methodName)); break;
                case "MyWalletActivity": myWalletActivity.invokeMethod(MyWalletActivity.class.getMethod(methodName)); break;
                case "SalerListActivity": salerListActivity.invokeMethod(SalerListActivity.class.getMethod(methodName)); break;
                case "SalerAddActivity": salerAddActivity.invokeMethod(SalerAddActivity.class.getMethod(methodName)); break;
                case "PromoteBossActivity": promoteBossActivity.invokeMethod(PromoteBossActivity.class.getMethod(methodName)); break;
                case "AuthorizationNewActivity": authorizationNewActivity.invokeMethod(AuthorizationNewActivity.class.getMethod(methodName)); break;
                case "AuthorizationMainActivity": authorizationMainActivity.invokeMethod(AuthorizationMainActivity.class.getMethod(methodName)); break;
                case "AuthorizationAddressActivity": authorizationAddressActivity.invokeMethod(AuthorizationAddressActivity.class.getMethod(methodName)); break;
                case "PersonalScanActivity": personalScanActivity.invokeMethod(PersonalScanActivity.class.getMethod(methodName)); break;
                case "ShopScanActivity": shopScanActivity.invokeMethod(ShopScanActivity.class.getMethod(methodName)); break;
                case "BatchScanActivity": batchScanActivity.invokeMethod(BatchScanActivity.class.getMethod(methodName)); break;
                case "RetailAndScanActivity": retailAndScanActivity.invokeMethod(RetailAndScanActivity.class.getMethod(methodName)); break;
                case "MarketEntryActivity": marketEntryActivity.invokeMethod(MarketEntryActivity.class.getMethod(methodName)); break;
                case "MarketInputActivity": marketInputActivity.invokeMethod(MarketInputActivity.class.getMethod(methodName)); break;
                case "RookieTaskListActivity": rookieTaskListActivity.invokeMethod(RookieTaskListActivity.class.getMethod(methodName)); break;
                case "StoreDecorateMainActivity": storeDecorateMainActivity.invokeMethod(StoreDecorateMainActivity.class.getMethod(methodName)); break;
                case "StoreDecorateApplyActivity": storeDecorateApplyActivity.invokeMethod(StoreDecorateApplyActivity.class.getMethod(methodName)); break;
                case "StoreDecorateFinishActivity": storeDecorateFinishActivity.invokeMethod(StoreDecorateFinishActivity.class.getMethod(methodName)); break;
                case "ShopDetailActivity": shopDetailActivity.invokeMethod(ShopDetailActivity.class.getMethod(methodName)); break;
                case "StoreDetailActivity": storeDetailActivity.invokeMethod(StoreDetailActivity.class.getMethod(methodName)); break;
                case "StoreEditActivity": storeEditActivity.invokeMethod(StoreEditActivity.class.getMethod(methodName)); break;
                case "MaterialConfirmActivity": materialConfirmActivity.invokeMethod(MaterialConfirmActivity.class.getMethod(methodName)); break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String stripBom(String input) {
        if (input != null && input.startsWith("\uFEFF")) {
            return input.substring(1);
        }
        return input;
    }

    /**
     * Must run with the token already cleared by showError. Example: two screens get 60012 at
     * about the same time; the first queues A, sets the flag and sends the request, while the
     * second queues B, sees the flag and returns. When the token arrives both A and B are rerun,
     * then the queue is emptied.
     */
    private static void refreshTokenAndRetry(final Activity activity, final String className, final String methodName) {
        // Queue the call; only the first caller starts the token request.
        synchronized (requestLock) {
            pendingActions.add(new PendingAction(activity, className, methodName));
            if (requestInFlight) return;
            requestInFlight = true;
        }

        // Computed outside the lock, but only by the caller that set the flag, so each token
        // request gets its own timestamp, a 7-character nonce, the stored key and a signature over
        // all three.
        timeStamp = SecurityGenerator.getCurrentTime();
        nonce = SecurityGenerator.getRandomString(7);
        genKey = AppContext.getGenKey();
        // Saved in the static fields before sending so the SIGNATURE_VERIFY_FAIL_CODE branch can
        // report what was signed.
        signature = SecurityGenerator.generateSignature(genKey, timeStamp, nonce);

        // The token request is identified by the stored phone number plus the signed values, not
        // by the cleared access token.
        StoreApi.createTokenWithSignature(AppContext.getPhoneNum(), timeStamp, nonce, signature, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String rawResponse) {
                // Cleaned before parsing, so a body with a leading byte order mark still reaches
                // the JSON parser as an object.
                String response = stripBom(rawResponse);
                try {
                    JSONObject json = JSON.parseObject(response);
                    // Expects "status" to be a string holding a JSON array whose first element
                    // carries the code and msg, and "content" to hold an object with
                    // "accesstoken".
                    JSONArray status = JSON.parseArray(json.getString("status"));
                    // An empty status array is turned into an exception carrying the format-error
                    // text, which the catch below shows as a toast.
                    if (status.size() == 0) throw new Exception(activity.getString(R.string.error_message_service_response_format));
                    JSONObject statusObj = status.getJSONObject(0);
                    // getInteger returns a boxed value; if "code" is missing, the unboxing throws,
                    // and that also ends in the catch.
                    int code = statusObj.getInteger("code");
                    String message = statusObj.getString("msg");
                    // A non-zero code goes back through showError with the original caller's class
                    // and method, so the server's codes get the same toasts and actions here as
                    // anywhere else.
                    if (code != 0) {
                        showError(activity, code, message, className, methodName);
                    } else {
                        // Only code 0 stores a token and replays the queue; in every other case
                        // the queued calls are discarded by the finally block.
                        JSONObject content = JSON.parseObject(json.getString("content"));
                        AppContext.setAccessToken(content.getString("accesstoken"));
                        // Replays in the order the calls were queued, using only the stored class
                        // and method names.
                        for (PendingAction action : pendingActions) {
                            invokeActivityMethod(action.className, action.methodName);
                        }
                    }
                } catch (Exception e) {
                    // Shows the fixed prefix followed by the exception message; the queued calls
                    // are not rerun.
                    BaseApplication.showToastText("0x035," + e.getMessage());
                } finally {
                    // Runs after success, error code or exception alike, so the next expired token
                    // can start a new request.
                    synchronized (requestLock) {
                        pendingActions.clear();
                        requestInFlight = false;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // A transport failure also empties the queue and lowers the flag, with no toast
                // and no retry.
                synchronized (requestLock) {
                    pendingActions.clear();
                    requestInFlight = false;
                }
                // Clears the token again so later requests do not carry a stale one.
                AppContext.setAccessToken("");
            }
        });
    }

    /**
     * Snapshot of one call waiting for a new token; the replay loop reads className and methodName
     * from it.
     */
    private static class PendingAction {
        Activity activity;
        String className;
        String methodName;

        PendingAction(Activity activity, String className, String methodName) {
            this.activity = activity;
            this.className = className;
            this.methodName = methodName;
        }
    }
}
