package com.teltario.jbp.util;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.teltario.jbp.ActivityErrorHandler;
import com.teltario.jbp.AppContext;
import com.teltario.jbp.R;
import com.teltario.jbp.base.BaseApplication;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import java.io.File;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.http.Header;

import api.StoreApi;

/**
 * App upgrade: asks the server for the latest version, offers it, downloads the APK and hands it
 * to the system installer.
 *
 * Server replies read (usual envelope, status[0].code == 0):
 * - api/androidupdate/getversion: content {versioncode (int), forceupdate (boolean),
 *   url (optional APK link)}; a versioncode above the installed one is an update.
 * - api/androidupdate/getapklink: content {url}, the APK to download.
 *
 * Request codes the screens hand back from system pages (see their onActivityResult):
 * 2001 - the "install unknown apps" page opened before the download; the flow then continues with
 *        the download (openInstaller / downloadApk).
 * 2010 - the same page opened once the APK is downloaded; the flow continues with installApk.
 */
public class UpgradeUtil {
    public static final int REQUEST_INSTALL_PERMISSION_BEFORE_DOWNLOAD = 2001;
    public static final int REQUEST_INSTALL_PERMISSION_BEFORE_INSTALL = 2010;
    private static final String FILE_PROVIDER_AUTHORITY = "com.teltario.jbp.fileprovider";
    private static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    private static final String APK_FILE_NAME = "jbp-update.apk";

    /**
     * One instance per screen, so one screen's onStop does not cancel the check the next screen
     * has just started.
     */
    private static final Map<Activity, UpgradeUtil> instances = new WeakHashMap<>();
    private static boolean lifecycleCallbacksRegistered;

    // The update found is shared by every screen of the process.
    private static String apkUrl;
    private static boolean forceUpdate;
    private static File downloadedApk;
    // "Not now" keeps the automatic checks quiet until the process ends; a manual check or a
    // forced update still shows the dialog.
    private static boolean updateDeclined;
    private static boolean installPermissionAsked;

    private final Activity activity;
    private Dialog dialog;
    // While this screen downloads, its automatic check does not offer the update again.
    private boolean downloading;
    // Raised by cancelUpdate; replies to requests made before that are dropped.
    private int generation;

    private UpgradeUtil(Activity activity) {
        this.activity = activity;
    }

    public static synchronized UpgradeUtil getInstance(Activity activity) {
        // Registered once per process; the flag is read and set under the class lock that
        // getInstance holds.
        if (!lifecycleCallbacksRegistered) {
            activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity a, Bundle savedInstanceState) {
                }

                @Override
                public void onActivityStarted(Activity a) {
                }

                @Override
                public void onActivityResumed(Activity a) {
                }

                @Override
                public void onActivityPaused(Activity a) {
                }

                @Override
                public void onActivityStopped(Activity a) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity a, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity a) {
                    // Same lock as the static synchronized getInstance, so removal cannot
                    // interleave with a lookup.
                    synchronized (UpgradeUtil.class) {
                        instances.remove(a);
                    }
                }
            });
            lifecycleCallbacksRegistered = true;
        }
        // A screen always gets its own instance back, so its generation, downloading flag and
        // dialog persist across calls.
        UpgradeUtil instance = instances.get(activity);
        if (instance == null) {
            instance = new UpgradeUtil(activity);
            instances.put(activity, instance);
        }
        return instance;
    }

    /**
     * Automatic check (screen start): says nothing when the app is up to date or the check fails.
     */
    public void checkVersion() {
        requestVersion(false);
    }

    /**
     * Check asked for by the user: shows progress, and a toast when the app is up to date.
     */
    public void checkVersionManually() {
        requestVersion(true);
    }

    /**
     * Forced update (server code 60039): fetches the APK link and offers the update with no way
     * to decline.
     */
    public void requestApkLink() {
        fetchApkLink(true);
    }

    /**
     * Drops the dialogs and any check or download still running for this screen.
     */
    public void cancelUpdate() {
        // Pending handlers compare their captured value with this and return on mismatch; only
        // equality matters, so wrapping is harmless.
        generation++;
        downloading = false;
        dismissDialog();
    }

    /**
     * Continues the update after the permission page (2001): installs an APK already downloaded
     * in this process, else downloads it first.
     */
    public void openInstaller() {
        // downloadedApk is static, so an APK fetched by another screen also counts.
        if (downloadedApk != null && downloadedApk.exists()) {
            installApk();
        } else {
            downloadApk();
        }
    }

    /**
     * Downloads the APK with a progress dialog, then installs it.
     */
    public void downloadApk() {
        // With no link yet, the link is fetched first and fetchApkLink(false) calls back into
        // downloadApk.
        if (TextUtils.isEmpty(apkUrl)) {
            fetchApkLink(false);
            return;
        }
        final int requestGeneration = generation;
        // Null when external storage is unavailable; the FileProvider paths must cover both
        // folders, or getUriForFile throws IllegalArgumentException.
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        dir.mkdirs();
        final File target = new File(dir, APK_FILE_NAME);
        // An earlier download uses this same path, so downloadedApk may point here until onSuccess
        // sets it again.
        if (target.exists()) {
            target.delete();
        }

        final ProgressDialog progressDialog = DialogUtils.progressDialog(activity, "");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setCanceledOnTouchOutside(false);
        // A forced update cannot be backed out of; cancelling an optional one runs cancelUpdate,
        // which silences the handler below.
        progressDialog.setCancelable(!forceUpdate);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                cancelUpdate();
            }
        });
        showDialog(progressDialog);

        downloading = true;
        StoreApi.downloadFile(apkUrl, new FileAsyncHttpResponseHandler(target) {
            @Override
            public void onProgress(long bytesWritten, long totalSize) {
                // totalSize is not positive when the length is unknown, and the bar then stays
                // put. The product is long before the cast: 512 of 2048 bytes gives 25.
                if (requestGeneration == generation && totalSize > 0) {
                    progressDialog.setProgress((int) (bytesWritten * 100 / totalSize));
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, File file) {
                if (requestGeneration != generation) {
                    return;
                }
                downloading = false;
                dismissDialog(progressDialog);
                downloadedApk = file;
                // A fresh APK gets its own permission prompt, even if an earlier attempt was
                // declined.
                installPermissionAsked = false;
                installApk();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                if (requestGeneration != generation) {
                    return;
                }
                downloading = false;
                dismissDialog(progressDialog);
                ActivityErrorHandler.handleRequestFailure("UpgradeUtil => downloadApk", statusCode, throwable);
            }
        });
    }

    /**
     * Opens the system installer for the downloaded APK. Without the "install unknown apps"
     * permission (Android 8+) it opens that page first (2010); declined a second time, an optional
     * update stops there.
     */
    public void installApk() {
        // With no file, this downloads, and a successful download calls installApk again.
        if (downloadedApk == null || !downloadedApk.exists()) {
            downloadApk();
            return;
        }
        if (!canInstallPackages()) {
            // First refusal opens the page; when the screen returns with 2010 and permission is
            // still missing, an optional update stops, while a forced one keeps reopening the
            // page.
            if (installPermissionAsked && !forceUpdate) {
                installPermissionAsked = false;
                BaseApplication.showToastRes(R.string.appcontext_version_update_dialog_not_update_message);
                return;
            }
            installPermissionAsked = true;
            openInstallPermissionPage(REQUEST_INSTALL_PERMISSION_BEFORE_INSTALL);
            return;
        }
        installPermissionAsked = false;
        Uri uri = FileProvider.getUriForFile(activity, FILE_PROVIDER_AUTHORITY, downloadedApk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, APK_MIME_TYPE);
        // The read grant lets the installer open the content URI; NEW_TASK runs it in its own
        // task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private void requestVersion(final boolean manual) {
        final int requestGeneration = generation;
        final Dialog checkingDialog = manual
                ? DialogUtils.progressDialog(activity, activity.getString(R.string.activity_check_version_checking)) : null;
        if (checkingDialog != null) {
            showDialog(checkingDialog);
        }
        StoreApi.getAndroidVersion(new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (requestGeneration != generation) {
                    return;
                }
                // For automatic checks checkingDialog is null, and dismissDialog(null) does
                // nothing.
                dismissDialog(checkingDialog);
                if (manual) {
                    ActivityErrorHandler.handleRequestFailure("UpgradeUtil => checkVersion", statusCode, throwable);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (requestGeneration != generation) {
                    return;
                }
                dismissDialog(checkingDialog);
                try {
                    JSONObject content = readContent(responseString, manual);
                    if (content == null) {
                        return;
                    }
                    if (isNewerThanInstalled(content)) {
                        String url = content.getString("url");
                        // A reply without a URL keeps any link already known; downloadApk fetches
                        // one if it is still empty.
                        if (!TextUtils.isEmpty(url)) {
                            apkUrl = url;
                        }
                        // A missing forceupdate counts as false, and this replaces a forced flag
                        // set earlier by requestApkLink.
                        forceUpdate = Boolean.TRUE.equals(content.getBoolean("forceupdate"));
                        // An ongoing download on this screen suppresses the dialog; "Not now" only
                        // silences automatic checks.
                        if (!downloading && (manual || forceUpdate || !updateDeclined)) {
                            showUpdateDialog();
                        }
                    } else if (manual) {
                        BaseApplication.showToastRes(R.string.activity_check_version_check_res_new);
                    }
                } catch (Exception e) {
                    if (manual) {
                        BaseApplication.showToastText(e.getMessage());
                    }
                }
            }
        });
    }

    /**
     * @param offerUpdate true: show the forced-update dialog once the link is known; false:
     *                    download at once
     */
    private void fetchApkLink(final boolean offerUpdate) {
        final int requestGeneration = generation;
        StoreApi.getApkLink(new TextHttpResponseHandler() {
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (requestGeneration != generation) {
                    return;
                }
                ActivityErrorHandler.handleRequestFailure("UpgradeUtil => requestApkLink", statusCode, throwable);
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (requestGeneration != generation) {
                    return;
                }
                try {
                    // Status errors are always shown here, whichever caller asked for the link.
                    JSONObject content = readContent(responseString, true);
                    if (content == null) {
                        return;
                    }
                    String url = content.getString("url");
                    if (TextUtils.isEmpty(url)) {
                        BaseApplication.showToastRes(R.string.error_message_update_error);
                        return;
                    }
                    apkUrl = url;
                    if (offerUpdate) {
                        forceUpdate = true;
                        showUpdateDialog();
                    } else {
                        downloadApk();
                    }
                } catch (Exception e) {
                    BaseApplication.showToastText(e.getMessage());
                }
            }
        });
    }

    /**
     * Reads the reply envelope; returns its content, or null after a non-zero status (shown as a
     * toast when showStatusError is set).
     */
    private JSONObject readContent(String responseString, boolean showStatusError) throws Exception {
        // U+FEFF is not JSON whitespace, so it is removed before parsing.
        if (responseString != null && responseString.startsWith("\ufeff")) {
            responseString = responseString.substring(1);
        }
        JSONObject responseObject = JSON.parseObject(responseString);
        // A reply without status fails from here and ends in the callers' catch.
        JSONArray statusArray = JSON.parseArray(responseObject.getString("status"));
        if (statusArray.size() == 0) {
            throw new Exception(activity.getString(R.string.error_message_service_response_format));
        }
        JSONObject statusObject = statusArray.getJSONObject(0);
        if (statusObject.getInteger("code") != 0) {
            if (showStatusError) {
                BaseApplication.showToastText(statusObject.getString("msg"));
            }
            return null;
        }
        return JSON.parseObject(responseObject.getString("content"));
    }

    private boolean isNewerThanInstalled(JSONObject content) {
        Integer latestCode = content.getInteger("versioncode");
        try {
            // E.g. server versioncode 12 against installed "11" is an update; an installed code
            // that is not a number means no update.
            return latestCode != null && latestCode > Integer.parseInt(AppContext.getInstance2().getVersionCode());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void showUpdateDialog() {
        AlertDialog.Builder builder;
        DialogInterface.OnClickListener updateListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                startUpdate();
            }
        };
        // The forced dialog has only the update button and ignores back.
        if (forceUpdate) {
            builder = DialogUtils.confirmMessageDialog(activity,
                    activity.getString(R.string.appcontext_version_enforce_update_dialog_message), null);
            builder.setTitle(R.string.appcontext_version_enforce_update_dialog_title);
            builder.setPositiveButton(R.string.appcontext_version_enforce_update_dialog_update_button, updateListener);
            builder.setCancelable(false);
        } else {
            builder = DialogUtils.customButtonDialog(activity,
                    activity.getString(R.string.appcontext_version_update_dialog_message),
                    activity.getString(R.string.appcontext_version_update_dialog_update_button), updateListener,
                    activity.getString(R.string.appcontext_version_update_dialog_not_update_button),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            updateDeclined = true;
                            BaseApplication.showToastRes(R.string.appcontext_version_update_dialog_not_update_message);
                        }
                    });
            builder.setTitle(R.string.appcontext_version_update_dialog_title);
        }
        showDialog(builder.create());
    }

    /**
     * The user accepted the update: without the install permission the permission page comes
     * first (2001, the screen then continues the download), else the download starts.
     */
    private void startUpdate() {
        // Marks the page as shown: if openInstaller then goes straight to installApk and the
        // permission is still missing, an optional update stops. A fresh download clears the mark.
        if (!canInstallPackages()) {
            installPermissionAsked = true;
            openInstallPermissionPage(REQUEST_INSTALL_PERMISSION_BEFORE_DOWNLOAD);
            return;
        }
        downloadApk();
    }

    private boolean canInstallPackages() {
        // Before Android 8 there is no per-app install permission to ask for.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || activity.getPackageManager().canRequestPackageInstalls();
    }

    private void openInstallPermissionPage(int requestCode) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }

    private void showDialog(Dialog newDialog) {
        // A screen shows one dialog at a time; a new one replaces the old.
        dismissDialog();
        // Showing on a finishing screen can throw BadTokenException, so dialog stays null instead.
        if (activity.isFinishing()) {
            return;
        }
        dialog = newDialog;
        dialog.show();
    }

    /**
     * Dismisses the given dialog only while it is still the one shown.
     */
    private void dismissDialog(Dialog shownDialog) {
        // Stops a late callback from closing a newer dialog that has replaced the one it opened.
        if (shownDialog != null && shownDialog == dialog) {
            dismissDialog();
        }
    }

    private void dismissDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
