// Part of the run and test harness: makes each Robolectric test start the app as a new process
// would. Robolectric, the app's host here, keeps one class loader for many tests, so the app's
// process-wide statics (the config singleton, the activity stack, the session) are put back to
// the values they had when first loaded; and as Robolectric gives the app no folder of native
// libraries, Fresco's SoLoader is put in its plain-JVM mode before the Application starts. A test's
// crash handler stays with its test: the JVM's own uncaught-exception handler is put back, and a
// fresh ExitTrap keeps the app's exit from ending the test run; its BI uploader threads and its
// requests end.
package stub;

import android.os.Looper;

import com.facebook.soloader.SoLoader;
import com.loopj.android.http.AsyncHttpClient;
import com.teltario.jbp.bi.BiLogUploader;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import network.ApiClient;

public class HostProcess implements TestEnvironmentLifecyclePlugin {
    private static final String[] PROCESS_STATE = {
        "com.teltario.jbp.AppConfig", "com.teltario.jbp.AppManager", "com.teltario.jbp.AppContext",
        "com.teltario.jbp.base.BaseApplication", "com.teltario.jbp.ActivityErrorHandler", "com.teltario.jbp.ServerInfo",
        "network.ApiClient", "com.teltario.jbp.service.IntentService", "com.teltario.jbp.activity.MainActivity",
        "com.teltario.jbp.util.CrashHandler",
    };
    private static final Thread.UncaughtExceptionHandler JVM_HANDLER = Thread.getDefaultUncaughtExceptionHandler();
    private static Map<Field, Object> initial;

    @Override
    @SuppressWarnings("removal")
    public void onSetupApplicationState() {
        SoLoader.setInTestMode();
        Thread.setDefaultUncaughtExceptionHandler(JVM_HANDLER);
        System.setSecurityManager(ExitTrap.current = new ExitTrap());
        endUploads();
        endRequests();
        try {
            if (initial == null) {
                initial = new HashMap<>();
                for (String name : PROCESS_STATE) {
                    for (Field f : Class.forName(name).getDeclaredFields()) {
                        if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                            f.setAccessible(true);
                            initial.put(f, f.get(null));
                        }
                    }
                }
            } else {
                for (Map.Entry<Field, Object> e : initial.entrySet()) {
                    e.getKey().set(null, e.getValue());
                }
            }
            // FileProvider keeps each authority's roots (inside the process's own data folder) for the process.
            Field roots = Class.forName("androidx.core.content.FileProvider").getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The last test's requests end with its process: none of their replies reaches this test's app. */
    private static void endRequests() {
        AsyncHttpClient client = ApiClient.client;
        if (client != null) {
            client.cancelAllRequests(true);
            client.getThreadPool().shutdownNow();
            try {
                client.getThreadPool().awaitTermination(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).reset();
        }
    }

    /** The BI uploaders that the last test's app started end with its process, as on a phone. */
    private static void endUploads() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getClass().getName().startsWith(BiLogUploader.class.getName() + "$")) {
                ((BiLogUploader) ReflectionHelpers.getField(t, "this$0")).stopUpload();
            }
        }
    }
}
