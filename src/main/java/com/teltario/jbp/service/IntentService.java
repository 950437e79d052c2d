/*
 * Receives callbacks from the push SDK through its GTIntentService base class. The assigned client
 * id is handed to AppContext and also kept in a static field. Each pass-through payload is decoded
 * as text and posted as a system notification that opens MessageMainActivity. On API 26 and above,
 * createChannel registers a high-importance channel before the builder is bound to its id; below
 * that it returns null and the channel-less builder is used. The other SDK callbacks take no
 * action, except the service-pid one, which logs. A text HTTP handler parses a JSON status reply
 * after stripping a leading byte order mark.
 */
package com.teltario.jbp.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.activity.MessageMainActivity;
import com.teltario.jbp.base.BaseApplication;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;

public class IntentService extends GTIntentService {

    /**
     * Static, so an id assigned through any instance is readable process-wide; it starts as null.
     */
    public static String clientId;

    //处理推送消息结果
    private final TextHttpResponseHandler pushResponseHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int httpCode, Header[] headers, String errorResponse, Throwable ex) {
            Log.e("GeTui", "onFailure");
            // Failure reporting is delegated to the shared error handler, tagged with a string
            // that names this callback site.
            ActivityErrorHandler.handleRequestFailure("IntentService => pushNotificationHandler", httpCode, ex);
        }

        @Override
        public void onSuccess(int httpCode, Header[] headers, String response) {
            // The BOM is stripped first so the parser sees the JSON text as the very first
            // character.
            response = stripBom(response);
            try {
                JSONObject responseObject = JSON.parseObject(response);
                // The status field holds a JSON array that is read back as a string, so it is
                // parsed a second time into a JSONArray.
                JSONArray statusArray = JSON.parseArray(responseObject.getString("status"));

            } catch (Exception e) {
                // Any parsing failure is shown to the user as a toast of the exception message
                // instead of escaping the callback.
                BaseApplication.showToastText(e.getMessage());
            }
        }
    };

    protected String stripBom(String source) {
        return source != null && source.startsWith("\ufeff") ? source.substring(1) : source;
    }


    /**
     * 收到个推分配的 clientid 时回调此方法，保存 clientid
     */
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.e("GeTui", "onReceiveClientId -> " + "clientid = " + clientId);
        // The id goes both to AppContext and to the static field below, so other code can read it
        // directly.
        AppContext.getInstance().saveClientId(clientId);
        this.clientId = clientId;
    }

    /**
     * 透传、消息到达会回调此方法
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage message) {
        String appid = message.getAppid();
        String taskid = message.getTaskId();
        String messageid = message.getMessageId();
        byte[] payload = message.getPayload();
        // Decodes with the platform default charset, which is UTF-8 on Android.
        String data = new String(payload);
        Log.e("GeTui", "onReceiveMessageData -> " + "addid = " + appid + "taskid = " + taskid + "messageid = " + messageid + "data = " + data);
        //2.创建nm
        NotificationManager nm = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel must exist before the builder is tied to its id on API 26 and above.
        //3.1创建通知渠道ID
        String channelID = createChannel(this, data);
        //3.2获得构建对象
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, channelID)
                : new Notification.Builder(context);
        //3.3进行数据的描述
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MessageMainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        // Request code 0 with FLAG_UPDATE_CURRENT means every notification shares one
        // PendingIntent, so tapping any of them opens MessageMainActivity the same way.
        builder.setContentIntent(pendingIntent);
        builder.setSmallIcon(R.drawable.img_app_icon); //设置小图标
        builder.setContentText(data); // 设置显示的消息内容

        // The title is always the app name, and the payload text is the body.
        builder.setContentTitle(super.getResources().getString(R.string.app_name));
        // Auto-cancel removes the notification from the shade once it is tapped.
        builder.setAutoCancel(true);
        // DEFAULT_ALL adds the default sound, vibration and lights. The notification is then
        // posted under an id cast from the current milliseconds, so separate messages usually
        // stack instead of replacing each other.
        builder.setDefaults(Notification.DEFAULT_ALL);
        //3.5使用构建器获得对象
        Notification notification = builder.build();
        //4.使用nm
        nm.notify((int) System.currentTimeMillis(), notification);
    }

    /**
     * Runs on every message. Creating a channel whose id already exists updates its name and
     * description rather than adding a second channel, so the description ends up as the latest
     * message text.
     */
    public static String createChannel(Context context, String message) {
        String channelID = null;
        /**
         * 创建通知渠道（API 26 及以上），返回渠道ID；低版本返回 null
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // One fixed id, so all pass-through notifications share a single channel.
            channelID = "JBPNotificationChannelID";
            NotificationChannel channel = NotificationChannelFactory.create(channelID,
                    context.getResources().getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription(message);
            channel.enableVibration(true);
            // Public visibility lets the full content show on the lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(channel);
        } else {
            // Builders below API 26 take no channel, so null is returned and onReceiveMessageData
            // uses the constructor without an id.
            channelID = null;
        }
        return channelID;
    }

    /**
     * Online-state changes are accepted with no action, as are command results and notification
     * arrival and click events below.
     */
    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onReceiveServicePid(Context context, int i) {
        // The pid itself is not logged or stored.
        Log.e("GeTui", "onReceiveServicePid");
    }
}
