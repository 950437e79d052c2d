// Stand-in for com.igexin.sdk.PushManager (GeTui push SDK, not served by the registry). Own code
// written from the app's calls. There is no push server here: initialize() hands out this
// install's client id (made once, kept in SharedPreferences) to the app's GTIntentService
// subclass, and deliverTransmitMessage() lets a run or test push a pass-through payload to it.
// The service class is the GTIntentService subclass declared as a <service> in the app's
// manifest. Callbacks run on the main looper.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.util.Log;

import com.igexin.sdk.message.GTTransmitMessage;

import java.util.UUID;

public class PushManager {

    private static final String TAG = "PushManager";
    private static final String PREFS = "getui_push";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final PushManager INSTANCE = new PushManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context appContext;
    private GTIntentService service;
    private int messageCount = 0;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts push for this app: the service receives its pid, the client id and "online". */
    public void initialize(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != appContext) {
            service = null; // a new application (process): its own service instance
        }
        appContext = app;
        final String clientId = clientId(appContext);
        final GTIntentService target = service();
        if (target == null) {
            Log.w(TAG, "no GTIntentService declared; client id " + clientId);
            return;
        }
        handler.post(() -> {
            target.onReceiveServicePid(appContext, Process.myPid());
            target.onReceiveClientId(appContext, clientId);
            target.onReceiveOnlineState(appContext, true);
        });
    }

    /**
     * Delivers a pass-through payload to the service's onReceiveMessageData, as the push server
     * would. Returns false when push was not initialized or no service is known.
     */
    public boolean deliverTransmitMessage(Context context, byte[] payload) {
        if (appContext == null) {
            return false;
        }
        final GTIntentService target = service();
        if (target == null) {
            return false;
        }
        messageCount++;
        String id = String.valueOf(System.currentTimeMillis()) + "-" + messageCount;
        final GTTransmitMessage message = new GTTransmitMessage(appId(), "task-" + id, "msg-" + id, payload);
        handler.post(() -> target.onReceiveMessageData(appContext, message));
        return true;
    }

    private static String clientId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_CLIENT_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, id).apply();
        }
        return id;
    }

    // PUSH_APPID meta-data of the application, else the package name
    private String appId() {
        try {
            ApplicationInfo info = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("PUSH_APPID") != null) {
                return info.metaData.getString("PUSH_APPID");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // fall back to the package name
        }
        return appContext.getPackageName();
    }

    private GTIntentService service() {
        if (service != null) {
            return service;
        }
        Class<? extends GTIntentService> cls = declaredServiceClass();
        if (cls == null) {
            return null;
        }
        try {
            // Created through its no-argument constructor in the app's own process, not started by
            // the system as a declared Service would be.
            GTIntentService created = cls.getDeclaredConstructor().newInstance();
            created.attachTo(appContext);
            service = created;
        } catch (ReflectiveOperationException e) {
            Log.e(TAG, "cannot create " + cls.getName(), e);
        }
        return service;
    }

    private Class<? extends GTIntentService> declaredServiceClass() {
        try {
            PackageInfo info = appContext.getPackageManager()
                    .getPackageInfo(appContext.getPackageName(), PackageManager.GET_SERVICES);
            if (info.services == null) {
                return null;
            }
            for (ServiceInfo s : info.services) {
                try {
                    Class<?> cls = Class.forName(s.name, false, appContext.getClassLoader());
                    if (GTIntentService.class.isAssignableFrom(cls)) {
                        return cls.asSubclass(GTIntentService.class);
                    }
                } catch (ClassNotFoundException e) {
                    // not loadable: not ours
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no package info: no declared service
        }
        return null;
    }
}
