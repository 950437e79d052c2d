// Stand-in for com.igexin.sdk.GTIntentService (GeTui push SDK, not served by the registry). Own
// code: the Service base class an app extends to get push callbacks. The PushManager stand-in
// creates the app's subclass in-process, attaches it to the application context and calls these
// callbacks on the main looper.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    private boolean attached = false;

    /** Gives an instance made by PushManager its context, once. */
    final void attachTo(Context context) {
        if (!attached) {
            attachBaseContext(context);
            attached = true;
            // Called directly here; the system never starts this instance, so onStartCommand() and
            // onDestroy() never run on it.
            onCreate();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
