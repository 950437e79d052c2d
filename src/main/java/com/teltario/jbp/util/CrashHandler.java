/*
 * Installs itself as the process-wide default uncaught exception handler. init records AppContext
 * and the previous default handler. After that, any uncaught throwable becomes a text report built
 * from version info, each Build field readable as a static, and stack traces for the whole cause
 * chain. The report is posted through StoreApi. A dialog is shown over the top Activity on a new
 * thread that has its own looper. The crashing thread sleeps three seconds and then exits the app.
 * init must run before any crash, because collectReport reads appContext.
 */
package com.teltario.jbp.util;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import com.teltario.jbp.AppContext;
import com.teltario.jbp.AppManager;
import com.teltario.jbp.R;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.Header;

import api.StoreApi;

/**
 * 自定义异常处理：收集设备信息和异常日志，发送异常日志，提示后退出应用
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    // 程序的Context对象
    private AppContext appContext;
    //终端型号
    private String deviceModel = " ";
    //android版本号
    private String androidVersion = " ";
    //异常信息
    private String exceptionText = " ";
    // 版本名称
    private String versionName = " ";

    // CrashHandler实例
    private static CrashHandler instance;

    // 系统默认的异常处理（默认情况下，系统会终止当前的异常程序）
    private Thread.UncaughtExceptionHandler defaultHandler;

    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 :单例模式
     */
    public static CrashHandler getInstance() {
        // Lazily creates the singleton; the second null check inside the lock stops two threads
        // that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null)
                    instance = new CrashHandler();
            }
        }
        return instance;
    }

    //处理设备信息事件，返回需要提交的数据
    private String collectReport(Throwable ex) {
        // A HashMap, so the key=value lines appear in no fixed order.
        Map<String, String> infos = new HashMap<>();
        // 应用程序版本
        String versionCode = appContext.getVersionCode();
        String versionName = appContext.getVersionName();
        infos.put("versionCode", versionCode);
        infos.put("versionName", versionName);
        // Build.class 中包含手机的信息
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                infos.put(field.getName(), field.get(null).toString());
            } catch (Exception e) {
            }
        }
        String androidVersion =Build.VERSION.RELEASE;
        infos.put("androidVersion", androidVersion);
        // MODEL comes from the reflected fields and stays null if that read failed.
        this.deviceModel = infos.get("MODEL");
        this.androidVersion = androidVersion;
        // exceptionText is the one-line summary that sendReport sends beside the full report, so
        // collectReport must run before sendReport.
        this.exceptionText = ex.toString();
        this.versionName =versionName ;
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        // printStackTrace already includes the causes; each cause's trace is then printed again as
        // its own block.
        Throwable cause = ex.getCause();
        while(cause != null){
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        // The report has lines such as "versionName=1.2" followed by the trace text.
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : infos.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            sb.append(key + "=" + value + "\n");
        }
        sb.append(result);
        return sb.toString();
    }

    /**
     * 显示异常窗口
     */
    private boolean showCrashDialog(final Throwable ex) {
        // Only a null throwable returns false, which lets uncaughtException fall back to the
        // previous handler.
        if (ex == null) {
            return false;
        }
        //收集数据
        final String report = collectReport(ex);
        //发送数据
        sendReport(report);
        //显示提示对话框
        new Thread() {
            @Override
            public void run() {
                // The crashing thread goes on to sleep, so the dialog runs on a new thread with
                // its own Looper. Looper.loop() keeps that thread handling the dialog's events
                // until the app exits.
                Looper.prepare();
                new AlertDialog.Builder(AppManager.getInstance().topActivity(), R.style.AlertDialog)
                        .setTitle(R.string.global_exception_dialog_title)
                        .setMessage(R.string.global_exception_dialog_message)
                        .setPositiveButton(R.string.global_exception_dialog_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // Confirming exits at once, which can be before the crashing
                                // thread's three-second sleep ends.
                                AppManager.getInstance().exitApp();
                            }
                        })
                        .show();
                Looper.loop();
            }

        }.start();
        return true;
    }

    private void sendReport(String report) {
        // The upload is asynchronous, and its result never changes the exit path.
        StoreApi.reportAppException(this.exceptionText, report, this.reportHandler);
    }


    /**
     * Both outcomes are ignored, so a failed upload is neither retried nor shown.
     */
    private final TextHttpResponseHandler reportHandler = new TextHttpResponseHandler() {
        @Override
        public void onFailure(int httpCode, Header[] headers, String errorResponse, Throwable ex) {
            //上传失败啥都不做0.0
        }

        @Override
        public void onSuccess(int httpCode, Header[] headers, String response) {
            //上传成功啥都不做0.0
        }
    };

    /**
     * 初始化
     */
    public void init() {
        this.appContext = AppContext.getInstance();
        // The previous default is kept so that uncaughtException can hand over to it.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The fallback is taken only when the throwable is null and a previous handler was
        // recorded; in that case this method returns without exiting the app itself.
        if (!showCrashDialog(ex) && defaultHandler != null) {
            //如果系统提供了默认的异常处理器，则交给系统去结束我们的程序，否则就由我们自己结束自己
            defaultHandler.uncaughtException(thread, ex);
            return;
        }
        //退出程序
        try {
            // Gives the upload and the dialog three seconds before the app is torn down.
            Thread.sleep(3000);// 如果处理了，让程序继续运行3秒再退出
        } catch (InterruptedException e) {
            Log.e("JBP", "error : ", e);
        }
        // Also reached when the throwable is null and no previous handler exists.
        AppManager.getInstance().exitApp();
    }
}
