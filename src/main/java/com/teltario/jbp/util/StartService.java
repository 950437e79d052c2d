/*
 * A started Service. On each start command it schedules a one-shot ELAPSED_REALTIME_WAKEUP alarm
 * one second ahead, aimed at AlarmReceiver, and returns the default start mode. A static Intent,
 * set through setStartIntent, is what the handlers pass to stop and restart this service.
 * verifyDeviceHandler reads the first status code of a JSON reply. On 60012 it opens
 * LoginActivity. On 60014 it stops the service and requests an access token using a signed
 * timestamp. loginHandler stores that token and restarts the service; it also restarts the service
 * when the request fails.
 */
package com.teltario.jbp.util;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.activity.LoginActivity;
import com.teltario.jbp.base.BaseApplication;
import com.teltario.jbp.bean.SecurityGenerator;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

import java.util.List;

import api.StoreApi;

public class StartService extends Service {
    /**
     * Holds the Intent that the handlers pass to stopService and startService; setStartIntent must
     * have been called for those calls to target this service.
     */
    static Intent startIntent;
    public static Intent getStartIntent(){
        return startIntent;
    }
    public StartService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean isForeground = isAppInForeground(getApplicationContext());//判断应用是否在前台
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
        // At 1000 ms, a start at 50000 ms since boot sets the alarm for 51000.
        int alarmInterval = 1000;//间隔多久循环一次
        long timeNow = SystemClock.elapsedRealtime();
        long timeTrigger = timeNow + alarmInterval;
            Intent i = new Intent(this, AlarmReceiver.class);
            // Request code 0 and no flags make repeated starts reuse one PendingIntent, and am.set
            // replaces any alarm already pending with it, so at most one alarm is outstanding.
            PendingIntent operation = PendingIntent.getBroadcast(this, 0, i, 0);
            // A one-shot alarm: another is scheduled only when the service receives another start
            // command.
            am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, timeTrigger, operation);
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 判断应用程序是否在前台
     * @param context 应用程序上下文
     * @return 如果应用在前台，返回true；否则，返回false
     */
    private boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Looks only at the top task; an empty list counts as not in the foreground.
        List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
        if (taskList == null || taskList.isEmpty())
            return false;
        // The top activity's package is compared with this app's package; a match means
        // foreground.
        String topActivityPackageName = taskList.get(0).topActivity.getPackageName();
        if (!TextUtils.isEmpty(topActivityPackageName) && topActivityPackageName.equals(getPackageName()))
            return true;

        return false;
    }
 public static void setStartIntent(Intent start){
        startIntent = start;
    }


    /**
     * 校验设备是否已认证
     */
    final TextHttpResponseHandler verifyDeviceHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int httpCode, Header[] headers, String errorResponse, Throwable ex) {
            //验证失败
             BaseApplication.showToastText(getString(R.string.can_not_verify_device));
        }

        @Override
        public void onSuccess(int httpCode, Header[] headers, String response) {
            // Strips a leading BOM before parsing.
            response = stripBom(response);
            try {
                JSONObject responseObject = JSON.parseObject(response);
                JSONArray statusArray = JSON.parseArray(responseObject.getString("status"));
                // An empty status array is treated as a malformed reply and ends in the catch
                // below.
                if (statusArray.size() == 0)
                    throw new Exception(getString(R.string.error_message_service_response_format));
                JSONObject statusObject = statusArray.getJSONObject(0);
                Integer status = statusObject.getInteger("code");
                // The Integer is unboxed in these comparisons, so a missing code throws and lands
                // in the catch. Code 0 does nothing, 60012 forces a login, 60014 reauthenticates,
                // and any other code shows the server's msg.
                if (status == 0) {
                    //验证成功

                } else if (status == 60012){//未登陆
                    Intent intent = new Intent();
                    // NEW_TASK is required because the activity is started from a Service context
                    // rather than an Activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(getApplicationContext(), LoginActivity.class);
                    startActivity(intent);
                    BaseApplication.showToastText(getString(R.string.service_reLogin));
                }else if (status == 60014){
                    // The service is stopped before requesting a token; loginHandler starts it
                    // again whether the request succeeds or fails.
                    stopService(getStartIntent());
                    //未认证,前往认证
                    String timeNow = SecurityGenerator.getCurrentTime();
                    // A 7-character random string and the current time are signed with the gen
                    // key, and the same two values are sent with the signature.
                    String randomString = SecurityGenerator.getRandomString(7);
                    String signature = SecurityGenerator.generateSignature(AppContext.getGenKey(), timeNow, randomString);
                    StoreApi.createTokenWithSignature(AppContext.getPhoneNum(), timeNow, randomString, signature, loginHandler);
                } else {
                    BaseApplication.showToastText(statusObject.getString("msg"));
                }

            } catch (Exception ex) {
                // Failures here are only printed; the user sees nothing.
                ex.printStackTrace();
            }
        }
    };
    public final TextHttpResponseHandler loginHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int httpCode, Header[] headers, String errorResponse, Throwable ex) {
            BaseApplication.showToastText(getString(R.string.can_not_verify_device));
            // After a failed request the service is restarted anyway.
            StartService.this.startService(StartService.getStartIntent());
        }

        @Override
        public void onSuccess(int httpCode, Header[] headers, String response) {
            response = stripBom(response);
            try {
                JSONObject responseObject = JSON.parseObject(response);

                JSONArray statusArray = JSON.parseArray(responseObject.getString("status"));
                if (statusArray.size() == 0)
                    throw new Exception(getString(R.string.error_message_service_response_format));
                JSONObject statusObject = statusArray.getJSONObject(0);
                Integer status = statusObject.getInteger("code");
                if (status == 0) {
                    // content is also nested JSON text, parsed a second time to read accesstoken.
                    JSONObject content = JSON.parseObject(responseObject.getString("content"));
                    String accesstoken = content.getString("accesstoken");
                    //设置AccessToken
                    AppContext.setAccessToken(accesstoken);
                    // The token is stored before the restart.
                    StartService.this.startService(StartService.getStartIntent());

                } else {
                    // For a non-zero code only the message is shown, and the service is not
                    // restarted.
                    BaseApplication.showToastText(  statusObject.getString("msg"));
                }

            } catch (Exception ex) {

            }
        }

    };

    /**
     * Removes one leading U+FEFF; null passes through unchanged.
     */
    protected String stripBom(String source) {
        return source != null && source.startsWith("\ufeff") ? source.substring(1) : source;
    }

}
