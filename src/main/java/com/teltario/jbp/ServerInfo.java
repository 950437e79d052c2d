/*
 * Turns the numeric result codes that the server returns into user-facing actions, and keeps
 * static references to live screens so that a failed request can be re-run. Most codes only show a
 * toast. Codes 60013 and 60015 log the user out and open LoginActivity. Codes 60012 and 60014
 * fetch a new access token through reGetAccessToken, which then calls invoke to re-run the named
 * public no-argument method on the screen held in the matching static field. A screen must
 * therefore assign itself to its field before its request can be retried.
 */
package com.teltario.jbp;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.activity.AddressAddActivity;
import com.teltario.jbp.activity.AddressEditActivity;
import com.teltario.jbp.activity.AddressManagementActivity;
import com.teltario.jbp.activity.ChangePhoneActivity;
import com.teltario.jbp.activity.CustomScanActivity;
import com.teltario.jbp.activity.LoginActivity;
import com.teltario.jbp.activity.MainActivity;
import com.teltario.jbp.activity.MessageActivity;
import com.teltario.jbp.activity.MessageDetailActivity;
import com.teltario.jbp.activity.MiaoShaActivity;
import com.teltario.jbp.activity.MyWalletActivity;
import com.teltario.jbp.activity.PersonalInfoActivity;
import com.teltario.jbp.activity.RetailAndScanActivity;
import com.teltario.jbp.activity.SaleRecordActivity;
import com.teltario.jbp.activity.SalerAddActivity;
import com.teltario.jbp.activity.SalerListActivity;
import com.teltario.jbp.activity.ScanLoginActivity;
import com.teltario.jbp.activity.SettingActivity;
import com.teltario.jbp.activity.ShopActivity;
import com.teltario.jbp.activity.ShopDetailActivity;
import com.teltario.jbp.activity.WebActivity;
import com.teltario.jbp.activity.WelcomeActivity;
import api.StoreApi;
import com.teltario.jbp.bean.SecurityGenerator;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

/**
 * 与服务器交互的相关数据<br/>
 *
 */
public class ServerInfo {
    //主界面
    public static MainActivity mainActivity = null;

    //启动界面
    public static WelcomeActivity welcomeActivity = null;

    //登陆界面
    public static LoginActivity loginActivity = null;

    //换手机界面
    public static ChangePhoneActivity changePhoneActivity = null;

    //扫描登录界面
    public static ScanLoginActivity scanLoginActivity = null;

    /**
     * This class has no case in invoke, so a retry naming "CustomScanActivity" does nothing,
     * whatever this field holds.
     */
    public static CustomScanActivity customScanActivity = null;

    //消息处理界面
    public static MessageActivity messageActivity = null;

    //消息详细界面
    public static MessageDetailActivity messageDetailActivity = null;

    /**
     * Read by invoke for "RetailAndScanActivity". If it is still null when a retry arrives, the
     * call throws, and invoke's catch only prints the stack trace.
     */
    public static RetailAndScanActivity retailAndScanActivity = null;

    /**
     * ShopActivity has no case in invoke, so token retries never reach this field.
     */
    public static ShopActivity shopActivity = null;

    //商家详细界面
    public static ShopDetailActivity shopDetailActivity = null;

    /**
     * Read by invoke for "SalerAddActivity". The screen must have stored itself here before a
     * token retry can reach it.
     */
    public static SalerAddActivity salerAddActivity = null;

    public static SalerListActivity salerListActivity = null;

    public static SaleRecordActivity saleRecordActivity = null;

    //个人信息界面
    public static PersonalInfoActivity personalInfoActivity = null;

    /**
     * Read by invoke for "SettingActivity". It follows the same null rule as the other screen
     * fields.
     */
    public static SettingActivity settingActivity = null;

    /**
     * WebActivity has no case in invoke, so a retry naming it falls to default.
     */
    public static WebActivity webActivity = null;

    public static AddressAddActivity addressAddActivity = null;

    public static AddressEditActivity addressEditActivity = null;

    /**
     * Read by invoke for "AddressManagementActivity".
     */
    public static AddressManagementActivity addressManagementActivity = null;

    public static MyWalletActivity myWalletActivity = null;

    /**
     * Read by invoke for "MiaoShaActivity", the last case in that switch.
     */
    public static MiaoShaActivity miaoShaActivity = null;

    /**
     * Typed as plain Activity, and invoke has no case for it, so it cannot be a retry target.
     */
    public static Activity shopMallActivity = null;

    //错误码常量
    public static final int UNKNOWN_ERROR = 1;//其它不知名错误
    /**
     * Codes 1 to 20 each map to one fixed string resource in dealAccordingErrorCode, with no
     * number appended. NO_SALE_RECORD is the exception and shows nothing.
     */
    public static final int SYSTEM_ERROR = 2;//系统提示错误
    public static final int PERSONAL_INFO_EXIT = 3;//个人信息已存在(用户重复注册)
    public static final int PERSON_AND_SHOP_NOT_MATCH = 4;//个人信息和商店信息不匹配(一个手机只能注册一个门店)
    public static final int SHOP_NOT_EXIT = 5;//门店信息不存在
    public static final int NOT_FIND_PERSON = 6;//未查询到用户信息
    public static final int PERSON_HAS_BIND_SHOP = 7;//该用户已经注册了该店铺或其它店铺
    public static final int PHONE_AND_PERSON_NOT_MATCH = 8;//手机号码和注册人不匹配
    public static final int SN_HAS_BEEN_REGISTER = 9;//SN码已被注册
    public static final int SN_NOT_OUTPUT = 10;//SN码未出库
    public static final int PHOHE_HAS_BEEN_REGISTER = 11;//手机号码已被注册
    public static final int PERSON_IS_LEADER = 12;//用户是个区域负责人
    public static final int NO_LEADER_OUTPUT = 13;//没有领导推荐出库
    public static final int SHOP_AREA_AND_LEADER_AREA_NOT_MATCH = 14;//店铺地区与领导地区无法匹配
    public static final int PRODUCT_OUT_OF_DATE = 15;//产品已经过期
    public static final int SHOP_NUMBER_REGISTER_MAX = 16;//一个经销点最多可以绑定2个新老用户
    public static final int UPDATE_INFO_ERROR = 17;//更新信息失败
    public static final int NO_SALE_RECORD = 18; //表示该用户没有销售记录
    public static final int NOT_PERFECT_MODEL_INFORMATION = 19;//没有所有机型的销售记录
    public static final int NO_SALER_INFO=20;//该店铺无销售人员

    /**
     * Codes 2001 to 2010 each show their own string resource, also without the code number.
     */
    public static final int STORE_NO_VISIBLE_ACTIVITY = 2001;//该门店不可见 活动
    public static final int ACTIVITY_EXPIRED_30_DAYS_OR_NOT_STARTED = 2002;//活动已经过来30天或未开始 活动
    public static final int STORE_NOT_PARTICIPATE_ACTIVITY = 2003;//该门店不参加此活动 活动
    public static final int ACTIVITY_TARGET_PHASE_NOT_VALID = 2004;//活动目标阶段不合法 活动
    public static final int ACTIVITY_TARGET_PHASE_ABNORMAL = 2005;//活动目标阶段异常 活动
    public static final int OBTAIN_ACTIVE_POINT_ABNORMAL = 2006;//获取激活点异常 活动
    public static final int ACTIVITY_NOT_APPLY_ASSISTANTS = 2007;//该活动不适用营养师 活动
    public static final int ACTIVITY_NOT_APPLY_STORES = 2008;//该活动不适用地推经理 活动
    public static final int IDENTITY_NOT_STORE_MANAGER = 2009;//不是门店负责人(店长)，该用户不可以查看活动信息 活动
    public static final int NO_REWARD= 2010;//没有奖励 活动

    //消息服务器相关错误
    public static final int NO_USE_MESSAGE_SERVICE=30001;//没有开通短信服务 无法发送短信验证码
    public static final int ERROR_MESSAGE_SERVICE=30002;//短信服务异常，无法发送短信
    public static final int ERROR_PHONE_NUMBER=30003;//单个手机发送短信验证码超过本日阈值
    public static final int ERROR_INPUT_VERIFY_CODE=30004;//输入验证码错误
    public static final int TIME_OUT_VERIFY_CODE=30005;//输入验证码超时

    //参数类错误
    public static final int POST_DATA_NULL = 60001; //POST请求数据为空
    /**
     * Codes 60001 to 60009 all show the generic server-error text followed by the code as text.
     * For example, 60002 shows that text plus "60002". They call activity.getString, so the
     * activity must be non-null for them.
     */
    public static final int POST_PARAMETER_ERROR = 60002; //POST参数错误
    public static final int GET_PARAMETER_ERROR = 60003; //GET参数错误
    public static final int PUT_PARAMETER_ERROR = 60004; //PUT参数错误

    //数据库相关错误
    public static final int DATABASE_CONNECT_FAIL = 60005; //数据库连接失败
    public static final int DATABASE_INSERT_FAIL = 60006; //数据库插入数据失败(注册用户)
    public static final int DATABASE_UPDATE_FAIL = 60007; //数据库更新数据失败(更新供应商状态)
    public static final int DATABASE_DELETE_FAIL = 60008; //数据库删除数据失败
    public static final int DATABASE_QUERY_FAIL = 60009; //数据库查询失败

    //登录相关错误
    public static final int PHONENUM_AND_VERIFICATIONCODE_VERIFY_FAIL = 60010; //手机号码和验证码匹配验证失败
    public static final int PHONE_USER_NOT_EXIST = 60011; //手机号码查找用户失败,该用户解不存在

    //access_token
    public static final int ACCESS_TOKEN_INVALID = 60012;//access_token不存在或无效
    /**
     * 60013 shows the server-error text plus "60013", logs out, opens LoginActivity and finishes
     * the calling screen.
     */
    public static final int SIGNATURE_VERIFY_FAIL = 60013; //签名验证失败
    /**
     * 60014 first sets the stored token to "", then fetches a new one and retries. The newestToken
     * comparison used by 60012 is skipped.
     */
    public static final int ACCESS_TOKEN_TIME_OUT = 60014; //access_token超时

    //注册相关错误
    public static final int DEVICE_ID_NOT_SAME = 60015; //设备ID不一致

    //新国保相关
    public static final int SN_VN_NOT_MATCH = 60016;//SN码和VN码不匹配
    public static final int SERVER_CONNECT_ERROR = 60017;//服务器连接失败
    /**
     * Codes 60018 to 60020 reuse the unknown-error text with the code number appended.
     */
    public static final int XIGOUBAO_CODE_NOT_RECOGNIZE = 60018;//系统无法识别该SN码请重新输入
    public static final int XIGOUBAO_RETURN_CODE_NULL = 60019;//网络忙，请稍后再试
    public static final int XIGOUBAO_PARA= 60020;//参数不正确
    public static final int XIGOUBAO_CERTIFICATE_FAIL = 60021;//凭证校验失败
    
    /**
     * 60022 has no constant, so that code matches no case and falls to default.
     */
    public static final int SN_REGISTERED_BY_CURRENT_USER=60023;//sn码已被当前用户注册过

    /**
     * Holds the token most recently stored by reGetAccessToken's onSuccess, or the text
     * "newestToken" after a reset. The 60012 branch compares the current token against it to
     * decide between retrying once and fetching again.
     */
    private static String newestToken = "newestToken";

    /**
     * 根据promptCode处理APP提示消息<br/>
     * <br/>
     *
     * @param activity
     * @param errorCode
     * @param className
     * @param methodName
     */
    public static void dealAccordingErrorCode(final Activity activity, int errorCode, final String className, final String methodName) {
        // Each case acts on its own and nothing falls through. className and methodName are used
        // only by the 60012 and 60014 cases, which pass them on so that the failed method can be
        // re-run after a new token arrives.
        switch (errorCode) {
            case UNKNOWN_ERROR:
                AppContext.showToast(R.string.error_message_unknown_error);
                break;
            case SYSTEM_ERROR:
                AppContext.showToast(R.string.error_message_system_error);
                break;
            case PERSONAL_INFO_EXIT:
                AppContext.showToast(R.string.error_message_personal_info_exits);
                break;
            case PERSON_AND_SHOP_NOT_MATCH:
                AppContext.showToast(R.string.error_message_personal_and_shop_not_match);
                break;
            case SHOP_NOT_EXIT:
                AppContext.showToast(R.string.error_message_shop_not_exits);
                break;
            case NOT_FIND_PERSON:
                AppContext.showToast(R.string.error_message_not_find_person);
                break;
            case PERSON_HAS_BIND_SHOP:
                AppContext.showToast(R.string.error_message_person_has_been_binded);
                break;
            case PHONE_AND_PERSON_NOT_MATCH:
                AppContext.showToast(R.string.error_message_phone_and_person_not_match);
                break;
            case SN_HAS_BEEN_REGISTER:
                AppContext.showToast(R.string.error_message_sn_has_been_register);
                break;
            case SN_NOT_OUTPUT:
                AppContext.showToast(R.string.error_message_sn_not_output);
                break;
            case PHOHE_HAS_BEEN_REGISTER:
                AppContext.showToast(R.string.error_message_phone_has_been_register);
                break;
            case PERSON_IS_LEADER:
                AppContext.showToast(R.string.error_message_person_leader);
                break;
            case NO_LEADER_OUTPUT:
                AppContext.showToast(R.string.error_message_no_leader_output);
                break;
            case SHOP_AREA_AND_LEADER_AREA_NOT_MATCH:
                AppContext.showToast(R.string.error_message_shop_area_and_leader_area_not_match);
                break;
            case PRODUCT_OUT_OF_DATE:
                AppContext.showToast(R.string.error_message_product_out_of_date);
                break;
            case SHOP_NUMBER_REGISTER_MAX:
                AppContext.showToast(R.string.error_message_shop_sn_max);
                break;
            case UPDATE_INFO_ERROR:
                AppContext.showToast(R.string.error_message_update_error);
                break;
            case NO_SALE_RECORD:
                // 没有销售记录时不提示
                break;
            case NOT_PERFECT_MODEL_INFORMATION:
                AppContext.showToast(R.string.error_message_not_perfect_model_information);
                break;
            case NO_SALER_INFO:
                AppContext.showToast(R.string.error_message_no_saler_record);
                break;



            case STORE_NO_VISIBLE_ACTIVITY:
                AppContext.showToast(R.string.store_no_visible_activity);
                break;
            case ACTIVITY_EXPIRED_30_DAYS_OR_NOT_STARTED:
                AppContext.showToast(R.string.activity_expired_30_days_or_not_started);
                break;
            case STORE_NOT_PARTICIPATE_ACTIVITY:
                AppContext.showToast(R.string.store_not_participate_activity);
                break;
            case ACTIVITY_TARGET_PHASE_NOT_VALID:
                AppContext.showToast(R.string.activity_target_phase_not_valid);
                break;
            case ACTIVITY_TARGET_PHASE_ABNORMAL:
                AppContext.showToast(R.string.activity_target_phase_abnormal);
                break;
            case OBTAIN_ACTIVE_POINT_ABNORMAL:
                AppContext.showToast(R.string.obtain_active_point_abnormal);
                break;
            case ACTIVITY_NOT_APPLY_ASSISTANTS:
                AppContext.showToast(R.string.activity_not_apply_assistants);
                break;
            case ACTIVITY_NOT_APPLY_STORES:
                AppContext.showToast(R.string.activity_not_apply_stores);
                break;
            case IDENTITY_NOT_STORE_MANAGER:
                AppContext.showToast(R.string.identity_not_store_manager);
                break;
            case NO_REWARD:
                AppContext.showToast(R.string.no_reward);
                break;

            // Codes 30001 to 30005 each show one dedicated string and never touch the token or the
            // screen.
            case NO_USE_MESSAGE_SERVICE:
                AppContext.showToast(R.string.error_message_no_use_message_servicee);
                break;
            case ERROR_MESSAGE_SERVICE:
                AppContext.showToast(R.string.error_message_error_message_service);
                break;
            case ERROR_PHONE_NUMBER:
                AppContext.showToast(R.string.error_message_error_phone_num);
                break;
            case ERROR_INPUT_VERIFY_CODE:
                AppContext.showToast(R.string.error_message_error_input_message_verify_code);
                break;
            case TIME_OUT_VERIFY_CODE:
                AppContext.showToast(R.string.error_message_time_out_input_message_verify_code);
                break;

            // The number shown is a fixed literal, not errorCode. Changing a constant's value
            // would therefore leave the displayed number unchanged.
            case POST_DATA_NULL:
                AppContext.showToast(activity.getString(R.string.activity_login_server_error) + "60001");
                break;
            case POST_PARAMETER_ERROR:
                AppContext.showToast(activity.getString(R.string.activity_login_server_error) + "60002");
                break;
            case GET_PARAMETER_ERROR:
                AppContext.showToast(activity.getString(R.string.activity_login_server_error) + "60003");
                break;
            case PUT_PARAMETER_ERROR:
                AppContext.showToast(activity.getString(R.string.activity_login_server_error) + "60004");
                break;
            case DATABASE_CONNECT_FAIL:
                AppContext.showToast(activity.getString(R.string.activity_login_server_error) + "60005");
                break;
            case DATABASE_INSERT_FAIL:
                AppContext.showToast(activity.getString(R.string.activity_login_server_error) + "60006");
                break;
            case DATABASE_UPDATE_FAIL:
                AppContext.showToast(activity.getString(R.string.activity_login_server_error) + "60007");
                break;
            case DATABASE_DELETE_FAIL:
                AppContext.showToast(activity.getString(R.string.activity_login_server_error) + "60008");
                break;
            case DATABASE_QUERY_FAIL:
                AppContext.showToast(activity.getString(R.string.activity_login_server_error) + "60009");
                break;
            // 60010 and 60011 reuse login-screen strings and append no number.
            case PHONENUM_AND_VERIFICATIONCODE_VERIFY_FAIL:
                AppContext.showToast(R.string.activity_login_invalid_verified_code);
                break;
            case PHONE_USER_NOT_EXIST:
                AppContext.showToast(R.string.activity_login_no_exit_phone);
                break;
            // There are three paths. If the token is "", a new one is fetched. If the token equals
            // newestToken, the request has already failed once with the token just fetched, so
            // newestToken is reset and the method is re-run without fetching. Otherwise a new
            // token is fetched. Example: a fetch stores T and sets newestToken=T, and the retry
            // returns 60012. Since T equals newestToken, it retries once. If 60012 comes back
            // again, newestToken no longer matches, so a new token is fetched.
            case ACCESS_TOKEN_INVALID:
				/*若调用ServerInfo.invoke抛出异常,注明：1.没有将要做的事object注册到ServerInfo中*/
                if (AppContext.getAccessToken().equals("")) {
                    reGetAccessToken(activity, className, methodName);
                } else if (AppContext.getAccessToken().equals(newestToken)) {
                    // The reset must come before invoke. A second 60012 with the same token then
                    // takes the else branch and fetches a new token instead of retrying again with
                    // T.
                    newestToken = "newestToken";
                    invoke(className, methodName);

                } else {
                    reGetAccessToken(activity, className, methodName);

                }
                break;
            case SIGNATURE_VERIFY_FAIL:
                AppContext.showToast(activity.getString(R.string.activity_login_server_error) + "60013");
                // Logout runs before LoginActivity starts, and finish closes the screen that
                // received the error. This is the same sequence as the 60015 case below.
                AppContext.getInstance().logout();
                Intent logoutIntent = new Intent(activity, LoginActivity.class);
                activity.startActivity(logoutIntent);
                activity.finish();

                break;
            case ACCESS_TOKEN_TIME_OUT:
                // With the token cleared first, it stays "" if the fetch fails, because onFailure
                // also stores "". The next 60012 then takes the fetch branch.
                AppContext.setAccessToken("");

				/*若调用ServerInfo.invoke抛出异常,注明：1.没有将要做的事object注册到ServerInfo中*/
                reGetAccessToken(activity, className, methodName);
                break;
            // The steps are the same as for 60013, but it shows its own message and no code
            // number.
            case DEVICE_ID_NOT_SAME:
                AppContext.showToast(R.string.error_message_different_device);
                AppContext.getInstance().logout();
                Intent loginIntent = new Intent(activity, LoginActivity.class);
                activity.startActivity(loginIntent);
                activity.finish();
                break;
            case SN_VN_NOT_MATCH:
                AppContext.showToast(R.string.error_message_sn_vn_not_match);
                break;
            case SERVER_CONNECT_ERROR:
                // The text is built from two resources followed by the literal "60017".
                AppContext.showToast(activity.getString(R.string.activity_login_loginFail) + activity.getString(R.string.server_info_error_code) + "60017");
                break;
            case XIGOUBAO_CODE_NOT_RECOGNIZE:
                AppContext.showToast(activity.getString(R.string.error_message_unknown_error) + "60018");
                break;
            case XIGOUBAO_RETURN_CODE_NULL:
                AppContext.showToast(activity.getString(R.string.error_message_unknown_error) + "60019");
                break;
            case XIGOUBAO_PARA:

                AppContext.showToast(activity.getString(R.string.error_message_unknown_error) + "60020");
                break;
            case XIGOUBAO_CERTIFICATE_FAIL:
                AppContext.showToast(R.string.error_message_certificate_fail);
                break;
            case SN_REGISTERED_BY_CURRENT_USER:
                AppContext.showToast(R.string.error_message_sn_registered_by_current_user);
                break;

            // Any code without a case, including 0, is ignored and shows nothing.
            default:
                break;
        }
    }

    /*目的为了去除json文件中的BOM(Byte Order Mark)造成的影响,js的去除需要把str[0]=='\uFEFF'*/
    private static String jsonTokener(String strJsonText) {
        if (strJsonText != null && strJsonText.startsWith("\uFEFF")) {
            strJsonText = strJsonText.substring(1);
        }
        return strJsonText;
    }

    /**
     * Finds the field for className, looks up methodName with getMethod, and hands it to that
     * screen's invokeMethod. getMethod finds only public methods with no parameters. An unknown
     * name throws NoSuchMethodException and a null field throws NullPointerException, and both are
     * caught and printed.
     */
    public static void invoke(String className, String methodName) {
        try {
            // Matching is exact and case-sensitive on the simple class name. A null className
            // throws NullPointerException here, which the same catch absorbs.
            switch (className) {
                case "MainActivity":
                    mainActivity.invokeMethod(MainActivity.class.getMethod(methodName));
                    break;
                case "AddressAddActivity":
                    addressAddActivity.invokeMethod(AddressAddActivity.class.getMethod(methodName));
                    break;
                case "AddressEditActivity":
                    addressEditActivity.invokeMethod(AddressEditActivity.class.getMethod(methodName));
                    break;
                case "AddressManagementActivity":
                    addressManagementActivity.invokeMethod(AddressManagementActivity.class.getMethod(methodName));
                    break;
                case "ChangePhoneActivity":
                    changePhoneActivity.invokeMethod(ChangePhoneActivity.class.getMethod(methodName));
                    break;
                case "MessageActivity":
                    messageActivity.invokeMethod(MessageActivity.class.getMethod(methodName));
                    break;
                case "MessageDetailActivity":
                    messageDetailActivity.invokeMethod(MessageDetailActivity.class.getMethod(methodName));
                    break;
                case "MyWalletActivity":
                    myWalletActivity.invokeMethod(MyWalletActivity.class.getMethod(methodName));
                    break;
                case "PersonalInfoActivity":
                    personalInfoActivity.invokeMethod(PersonalInfoActivity.class.getMethod(methodName));
                    break;
                case "RetailAndScanActivity":
                    retailAndScanActivity.invokeMethod(RetailAndScanActivity.class.getMethod(methodName));
                    break;
                case "SalerAddActivity":
                    salerAddActivity.invokeMethod(SalerAddActivity.class.getMethod(methodName));
                    break;
                case "SalerListActivity":
                    salerListActivity.invokeMethod(SalerListActivity.class.getMethod(methodName));
                    break;
                case "SaleRecordActivity":
                    saleRecordActivity.invokeMethod(SaleRecordActivity.class.getMethod(methodName));
                    break;
                case "SettingActivity":
                    settingActivity.invokeMethod(SettingActivity.class.getMethod(methodName));
                    break;
                case "ShopDetailActivity":
                    shopDetailActivity.invokeMethod(ShopDetailActivity.class.getMethod(methodName));
                    break;
                case "ScanLoginActivity":
                    scanLoginActivity.invokeMethod(ScanLoginActivity.class.getMethod(methodName));
                    break;
                case "MiaoShaActivity":
                    miaoShaActivity.invokeMethod(MiaoShaActivity.class.getMethod(methodName));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * this method will go into 60012 and 60014
     *
     * @param activity
     * @param className
     * @param methodName
     */
    private static void reGetAccessToken(final Activity activity, final String className, final String methodName) {
        // The request is signed with the current time, a random 7-character nonce and the stored
        // key. The phone number, timestamp, nonce and signature are then sent to request a token.
        String timestamp = SecurityGenerator.getCurrentTime();
        String nonce = SecurityGenerator.getRandomString(7);
        String signature = SecurityGenerator.generateSignature(AppContext.getGenKey(), timestamp, nonce);

        // The call is asynchronous, so this method returns at once. Storing the token and
        // re-running the method both happen later in the handler.
        StoreApi.createTokenWithSignature(AppContext.getPhoneNum(), timestamp, nonce, signature,
                new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        // A transport failure stores "" and does not retry. The next 60012 then
                        // fetches, because the token is empty.
                        AppContext.setAccessToken("");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        // Concatenating with "" turns a null response into the text "null" rather
                        // than a null reference.
                        String strJsonText = "" + responseString;
                        strJsonText = jsonTokener(strJsonText);
                        // judge becomes true as soon as any status entry has a non-zero code. An
                        // empty status array leaves it false, and the token is then read.
                        boolean judge = false;
                        JSONObject jsonResponse = new JSONObject();
                        try {
                            jsonResponse = JSONObject.parseObject(strJsonText);
                            // Every non-zero status code goes to dealAccordingErrorCode, so two
                            // failing entries show two toasts. A 60012 or 60014 in this response
                            // starts another fetch from inside this handler.
                            JSONArray jsonArrayStatus = JSONObject.parseArray(jsonResponse.getString("status"));
                            for (int i = 0; i < jsonArrayStatus.size(); i++) {
                                JSONObject status = jsonArrayStatus.getJSONObject(i);
                                Integer code = status.getInteger("code");
                                // The Integer is unboxed here. Any exception in this block,
                                // including a parse failure, is absorbed by the empty catch below,
                                // and then nothing is stored and nothing is retried.
                                if (code != 0) {
                                    judge = true;
                                    dealAccordingErrorCode(activity, code, className, methodName);
                                }
                            }

                            // On success, content is itself JSON text, and its accesstoken field
                            // becomes the stored token.
                            if (judge == false) {
                                String content = jsonResponse.getString("content");
                                JSONObject jsonContent = JSONObject.parseObject(content);
                                String strAccessToken = jsonContent.getString("accesstoken");
                                AppContext.setAccessToken(strAccessToken);

								/*为了在短时间内多次刷新strAccessToken,有些方法会用多次accesstoken资源导致
								第一次获取accesstoken成功，再次获取accesstoken的时候会失败，错误码60012*/
                                newestToken = strAccessToken;

                                // By the time the method is re-run, both the stored token and
                                // newestToken hold the new value. That is what lets the 60012
                                // branch recognise a second failure with this same token.
                                invoke(className, methodName);
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

}
