/*
 * Checks a configured server URL for a newer app version, shows an update dialog, and then either
 * opens the app store page or downloads the APK with DownloadManager and launches the installer.
 * checkUpdate runs requestGet and parseUpdate on a background task, then isNeedUpdate compares the
 * server versionCode with the installed one and with the persisted ignored version before
 * showUpdateDialog runs. All state is static and shared across calls: the current dialog and its
 * OK button, the pending update, and the downloaded file's uri and path, which later clicks reuse
 * instead of downloading again. setUpdateServerUrl must be called before update or forceUpdate,
 * otherwise checks return silently.
 */
package com.torvevo.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.torvevo.update.utils.MarketUtil;
import com.torvevo.update.utils.ResUtils;
import com.torvevo.update.utils.Utils;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.helper.PermissionHelper;
import com.tj.tjbase.http.BaseApi;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * Every field is static, so a second showUpdateDialog call overwrites the dialog and okBtn
 * references used by download() and the completion receiver.
 */
public class TorvevoUpdateAgent {

    private static final String TAG = "TorvevoUpdateAgent";
    /**
     * False by default, so log() prints nothing until setDebug(true) is called.
     */
    private static boolean isDebug;

    /**
     * Null until setUpdateServerUrl succeeds; checkConfig treats null or empty as not configured.
     */
    private static String url;

    //更新弹窗的Ok按钮
    private static Button okBtn;
    /**
     * The most recently shown update dialog; download() and the completion receiver dismiss
     * whatever this points to.
     */
    private static Dialog dialog;

    /**
     * Optional callbacks; every call site checks for null first, so leaving them unset is allowed.
     */
    private static OnInstallListener onInstallListener;
    private static OnUpgradeListener onUpgradeListener;
    private static OnIgnoreListener onIgnoreListener;

    /**
     * Set only on the permission-request path of the OK button; download() reads it and returns
     * immediately while it is still null.
     */
    private static UpdateResponse mLastAppUpdate;
    /**
     * Filled by the completion receiver; once non-null, both the OK button and download() treat
     * the update as already downloaded and skip a new download.
     */
    private static Uri uri;
    /**
     * Empty until the receiver resolves a content uri to a path; installApk needs it on Android N
     * and above to build the FileProvider uri.
     */
    private static String filePath = "";

    /**
     * 设置DEBUG模式，默认是不输出日志
     */
    public static void setDebug(boolean debug) {
        isDebug = debug;
    }

    private static void log(String text) {
        if (isDebug) {
            Log.i(TAG, text);
        }
    }

    /**
     * Throws IllegalArgumentException and keeps the previous url when the value is empty or lacks
     * the prefix; any value starting with "http" passes, which includes "https".
     */
    public static void setUpdateServerUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url不能为空");
        }
        if (!(url.startsWith("http") || url.startsWith("https"))) {
            throw new IllegalArgumentException("url必须是http或者https协议的接口地址");
        }
        TorvevoUpdateAgent.url = url;
    }

    /**
     * A user click sets both flags: it shows the "already latest" toast and bypasses the ignored
     * version, while an automatic check stays silent and honours it.
     */
    public static void update(final Context context, final boolean isUserClick) {
        checkUpdate(context, isUserClick, isUserClick);
    }

    /**
     * Resets the stored ignored version to 0 before checking, and always shows the "already
     * latest" toast when no update is found.
     */
    public static void forceUpdate(final Context context, final boolean isUserClick) {
        UpdateConfigKeep.setIgnoreVersionCode(context, 0);
        checkUpdate(context, true, isUserClick);
    }

    private static boolean checkConfig() {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return true;
    }

    /**
     * Network and JSON parsing run in doInBackground; onPostExecute runs on the main thread, which
     * is required for showing the dialog and toasts.
     */
    private static void checkUpdate(final Context context, final boolean isForceCheck, final boolean isUserClick) {
        if (!checkConfig()) {
            return;
        }
        new AsyncTask<Void, Void, UpdateResponse>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                log("准备检查APP更新...");
            }

            @Override
            protected UpdateResponse doInBackground(Void... args) {
                // Stays null when the request or parsing throws, which onPostExecute treats as
                // "nothing to show".
                UpdateResponse updateInfor = null;
                try {
                    log("正在获取更新...");
                    String json = requestGet(url);
                    log("更新信息：" + json);
                    updateInfor = parseUpdate(json);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return updateInfor;
            }

            @Override
            protected void onPostExecute(final UpdateResponse appUpdate) {
                super.onPostExecute(appUpdate);
                // A failed request or bad JSON ends here with no message, even for a
                // user-triggered check.
                if (appUpdate == null) {
                    return;
                }
                if (isNeedUpdate(appUpdate, isUserClick, context)) {
                    log("发现新版本  versionCode:" + appUpdate.getVersionCode() + "  versionName:" + appUpdate.getVersionName());
                    showUpdateDialog(context, appUpdate);
                } else {
                    log("不需要更新");
                    // The toast appears only for checks with isForceCheck set, so automatic checks
                    // never report "no update".
                    if (isForceCheck) {
                        Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
                    }
                }
            }

        }.execute();
    }

    public static interface OnInstallListener {
        void onInstall(String filePath);
    }

    public static interface OnUpgradeListener {
        void onUpgrade();
    }

    public static interface OnIgnoreListener {
        void onIgnore();
    }

    public static OnInstallListener getOnInstallListener() {
        return onInstallListener;
    }

    public static void setOnInstallListener(OnInstallListener onInstallListener) {
        TorvevoUpdateAgent.onInstallListener = onInstallListener;
    }

    public static OnUpgradeListener getOnUpgradeListener() {
        return onUpgradeListener;
    }

    public static void setOnUpgradeListener(OnUpgradeListener onUpgradeListener) {
        TorvevoUpdateAgent.onUpgradeListener = onUpgradeListener;
    }

    public static OnIgnoreListener getOnIgnoreListener() {
        return onIgnoreListener;
    }

    public static void setOnIgnoreListener(OnIgnoreListener onIgnoreListener) {
        TorvevoUpdateAgent.onIgnoreListener = onIgnoreListener;
    }

    /**
     * Public entry invoked from the storage-permission callback; it expects showUpdateDialog to
     * have set okBtn and dialog and the OK button to have set mLastAppUpdate.
     */
    public static void download(Context context) {
        if (mLastAppUpdate == null) {
            return;
        }
        if (onUpgradeListener != null) {
            onUpgradeListener.onUpgrade();
        }
        // A finished download is installed directly instead of being enqueued again.
        if (uri != null) {
            installApk(context, uri, filePath);
            return;
        }
        // A forced update keeps the dialog open with a disabled button showing progress text;
        // otherwise the dialog is closed before downloading.
        if (mLastAppUpdate.isForceUpdate()) {
            okBtn.setEnabled(false);
            okBtn.setText("正在下载更新...");
        } else {
            dialog.dismiss();
        }
        downloadUpdate(context, mLastAppUpdate);
    }

    private static void showUpdateDialog(final Context context, final UpdateResponse appUpdate) {
        int layout_update = ResUtils.getLayoutId(context, "torvevo_update_dialog");
        int style_update_dialog = ResUtils.getStyleId(context, "torvevo_update_dialog_style");
        int id_update_content = ResUtils.getId(context, "torvevo_update_content");
        int id_update_id_ok = ResUtils.getId(context, "torvevo_update_id_ok");
        int id_update_id_ignore = ResUtils.getId(context, "torvevo_update_id_ignore");

        // The ids looked up through ResUtils above are not used; the dialog is built from the R
        // constants.
        dialog = new Dialog(context, R.style.torvevo_update_dialog_style);
        dialog.setContentView(R.layout.torvevo_update_dialog);

        TextView tvContent = (TextView) dialog.findViewById(R.id.torvevo_update_content);
        // For versionName "2.1.0" and versionCode 21 the first line reads "v2.1.0(21)", followed
        // by the update log on the next line.
        tvContent.setText("发现新的版本：v" + appUpdate.getVersionName() + "(" + appUpdate.getVersionCode() + ")" + "\r\n" + appUpdate.getUpdateLog() + "\r\n");

        okBtn = (Button) dialog.findViewById(R.id.torvevo_update_id_ok);
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upgrade callback fires here in every case except type 1 from an Activity
                // when Utils.isHuaWeiUI() is false; that path reaches download(), which fires
                // onUpgrade itself, so the callback is not sent twice.
                if (onUpgradeListener != null && (uri != null || appUpdate.getUpdateType() != 1 || !(context instanceof Activity) || Utils.isHuaWeiUI())) {
                    onUpgradeListener.onUpgrade();
                }
                // After a completed download the button only reports the file path to
                // onInstallListener and does not start the installer itself.
                if (uri != null) {
                    if (onInstallListener != null) {
                        onInstallListener.onInstall(filePath);
                    }
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                if (appUpdate.isForceUpdate()) {
                    okBtn.setEnabled(false);
                    okBtn.setText("正在下载更新...");
                } else {
                    dialog.dismiss();
                }
                // The download counter is reported with the server-side id before branching, so
                // store redirects are counted too.
                BaseApi.updateAppVersionDownLoadNum(appUpdate.getId(), null);
                int updateType = appUpdate.getUpdateType();
                // Type 1 downloads inside the app (or opens the store when Utils.isHuaWeiUI() is
                // true), type 2 always opens the store, and any other value only dismisses or
                // disables as above.
                switch (updateType) {
                    case 1:
                        // With a non-Activity context, type 1 starts no download and no store
                        // redirect, because the permission request needs an Activity.
                        if (context instanceof Activity) {
                            if (Utils.isHuaWeiUI()) {
                                goToMarketUpdate(context);
                            } else {
                                // Stored before the permission request because download(), called
                                // from onGranted, reads it rather than taking a parameter.
                                mLastAppUpdate = appUpdate;
                                PermissionHelper.versionUpdateRequest((Activity) context, new PermissionUtils.SimpleCallback() {
                                    @Override
                                    public void onGranted() {
                                        download(context);
                                    }

                                    @Override
                                    public void onDenied() {
                                        Toast.makeText(context, "存储权限被拒绝，无法下载安装包", Toast.LENGTH_LONG).show();
                                    }
                                });
                            }
                        }
                        if (!appUpdate.isForceUpdate()) {
                            dialog.dismiss();
                        }
                        break;
                    case 2:
                        goToMarketUpdate(context);
                        break;
                }
                ClickTracker.trackViewOnClick(v);
            }
        });

        Button btnCancel = (Button) dialog.findViewById(R.id.torvevo_update_id_ignore);

        // A forced update hides the ignore button and blocks outside touches, cancel and the back
        // key, so the OK button is the only way forward.
        boolean isForceUpdate = appUpdate.isForceUpdate();
        if (isForceUpdate) {
            btnCancel.setVisibility(View.GONE);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    boolean result = false;
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        Toast.makeText(context, "该版本需强制升级，请点击立刻升级", Toast.LENGTH_SHORT).show();
                        // Returning true consumes the back key; every other key returns false and
                        // keeps its normal handling.
                        result = true;
                    }
                    return result;
                }
            });
        } else {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onIgnoreListener != null) {
                        onIgnoreListener.onIgnore();
                    }
                    // Persisting this versionCode makes isNeedUpdate skip it on automatic checks
                    // until the server sends a different version or a forced update.
                    UpdateConfigKeep.setIgnoreVersionCode(context, appUpdate.getVersionCode());
                    dialog.dismiss();
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }
        dialog.show();
        log("显示提示更新dialog");
    }

    private static void goToMarketUpdate(Context context) {
        // Opens the store detail page for this app's own package name.
        MarketUtil.launchAppDetail(context, AppUtils.getAppPackageName(), "");
    }

    /**
     * Enqueues the APK with DownloadManager, saves its id so the receiver can recognise it, and
     * registers the completion receiver on the given context; any exception is only printed.
     */
    private static void downloadUpdate(final Context context, UpdateResponse appUpdate) {
        try {
            log("准备下载更新包 versionCode:" + appUpdate.getVersionCode());
            String downloadUrl = appUpdate.getDownloadUrl();
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
            request.setTitle(getAppName(context) + "更新包");
            // 在系统下载列表中显示
            request.setVisibleInDownloadsUi(true);
            request.setMimeType("application/vnd.android.package-archive");
            // A millisecond timestamp name gives each download a new file, for example
            // "<millis>.apk" under the app's external Download/<package> folder.
            String apkName = System.currentTimeMillis() + ".apk";
            boolean isFolderExist = isFolderExist(context.getPackageName());
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, context.getPackageName() + "/" + apkName);
            long downloadId = downloadManager.enqueue(request);
            // Saved so the receiver ignores completion broadcasts from other downloads.
            UpdateConfigKeep.setLastDownloadId(context, downloadId);
            log("已添加到下载队列  downloadId:" + downloadId);
            Toast.makeText(context, "正在下载更新包...", Toast.LENGTH_SHORT).show();
            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            //兼容android 13.0以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33+ a receiver registered at runtime must declare whether it is exported;
                // RECEIVER_EXPORTED lets the broadcast from the system download service reach it.
                context.registerReceiver(downloadComplateReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                context.registerReceiver(downloadComplateReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private static BroadcastReceiver downloadComplateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
                    long lastDownloadId = UpdateConfigKeep.getLastDownloadId(context);
                    // Both sides default to 0, and any other id means a different download, so the
                    // broadcast is ignored.
                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                    if (lastDownloadId != downloadId) {
                        return;
                    }
                    log("下载完成" + "  downloadId:" + downloadId);
                    // DownloadManager returns null when the download did not succeed, which is
                    // reported with a toast.
                    uri = getUriForDownloadedFile(context, downloadId);
                    if (uri == null) {
                        Toast.makeText(context, "未找到安装包Uri", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String scheme = uri.toString();
                    // Only content uris update filePath; for any other scheme filePath keeps its
                    // earlier value, which installApk uses on Android N and above.
                    if (scheme.startsWith("content://")) {
                        String realPathFromURI = Utils.getRealPathFromURI(context, uri);
                        filePath = realPathFromURI;
                        if (TextUtils.isEmpty(realPathFromURI)) {
                            Toast.makeText(context, "未找到安装包路径", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // 如果有file:// 忽略
                        if (!realPathFromURI.startsWith("file://")) {
                            realPathFromURI = "file://" + realPathFromURI;
                        }
                        // 确保可以使用安装包
                        uri = Uri.parse(realPathFromURI);
                    }
                    log("安装包 " + uri);

                    // Restores the OK button that download() disabled for a forced update.
                    okBtn.setEnabled(true);
                    installApk(context, uri, filePath); // 弹出安装程序
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Notifies onInstallListener before launching the system installer, and reports any failure in
     * a toast that includes the exception message.
     */
    private static void installApk(Context context, Uri uri, String filePath) {
        try {
            if (uri == null || TextUtils.isEmpty(uri.toString())) {
                Toast.makeText(context, "未找到安装包", Toast.LENGTH_LONG).show();
                return;
            }
            if (onInstallListener != null) {
                onInstallListener.onInstall(filePath);
            }
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(filePath));
                installIntent.setDataAndType(
                        contentUri,
                        "application/vnd.android.package-archive");
            } else {
                // Older versions take the uri directly; FLAG_ACTIVITY_NEW_TASK allows starting
                // from a non-Activity context.
                installIntent.setDataAndType(uri, "application/vnd.android.package-archive");
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(installIntent);
            log("已弹出安装程序, 点击安装");
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "安装异常：" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * 获取下载完成的安装包的uri
     *
     * @param context
     * @param downloadId
     * @return
     */
    private static Uri getUriForDownloadedFile(Context context, long downloadId) {
        Uri downloadUri = null;
        DownloadManager downloader = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadUri = downloader.getUriForDownloadedFile(downloadId);
        return downloadUri;
    }


    /**
     * 判断是否需要更新
     *
     * @param appUpdate
     * @param isUserClick
     * @return true 要更新  false不更新
     */
    private static boolean isNeedUpdate(final UpdateResponse appUpdate, boolean isUserClick, Context context) {
        if (appUpdate == null) {
            return false;
        }
        if (context == null) {
            return false;
        }
        int versionCode = getVersionCode(context);
        boolean result = false;
        if (isUserClick) {
            result = appUpdate.getVersionCode() > versionCode ? true : false;
        } else {
            int ignoreVersionCode = UpdateConfigKeep.getIgnoreVersionCode(context);
            // A forced update overrides the ignored version, so skipping one version cannot hide a
            // mandatory release.
            if (appUpdate.isForceUpdate() || ignoreVersionCode != appUpdate.getVersionCode()) {
                result = appUpdate.getVersionCode() > versionCode ? true : false;
            } else {
                log("该版本已忽略更新 versionCode:" + ignoreVersionCode);
                result = false;
            }
        }
        return result;
    }


    /**
     * Expects an object with a "data" object holding every key read below; a missing key or wrong
     * type throws and the method returns null.
     */
    private static UpdateResponse parseUpdate(String json) {
        UpdateResponse appUpdate = new UpdateResponse();
        try {
            JSONObject jsonObj = new JSONObject(json);
            JSONObject jb = jsonObj.getJSONObject("data");

            boolean isForceUpdate = jb.getBoolean("coerceFlag");
            String updateTime = jb.getString("updateTime");
            int id = jb.getInt("id");
            int updateType = jb.getInt("updateType");
            String title = jb.getString("title");
            // Uses "versionDesc" when present, otherwise requires "desc".
            String desc = jb.has("versionDesc") ? jb.optString("versionDesc") : jb.getString("desc");
            // Turns literal backslash-r and backslash-n sequences in the text into real line
            // breaks, so "a\\nb" displays on two lines.
            desc = desc.replace("\\r", "\r");
            desc = desc.replace("\\n", "\n");
            String downloadUrl = jb.getString("androidUrl");
            int versionCode = jb.getInt("versionCode");
            String versionName = jb.getString("versionName");

            appUpdate.setId(id);
            appUpdate.setTitle(title);
            appUpdate.setDownloadUrl(downloadUrl);
            appUpdate.setForceUpdate(isForceUpdate);
            appUpdate.setUpdateTime(updateTime);
            appUpdate.setUpdateLog(desc);
            appUpdate.setUpdateType(updateType);
            appUpdate.setVersionCode(versionCode);
            appUpdate.setVersionName(versionName);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return appUpdate;
    }

    /**
     * Returns 0 when the package lookup fails, so any positive server versionCode then counts as
     * newer.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * get请求
     *
     * @param basePath
     * @return
     */
    private static String requestGet(String basePath) {
        StringBuilder result = new StringBuilder();
        BufferedReader in = null;
        try {
            URL url = new URL(basePath);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            // This only sets a request header; the reader below decodes the body with the platform
            // default charset.
            urlConnection.setRequestProperty("charset", "UTF-8");
            urlConnection.setRequestMethod("GET");
            int timeout = 30 * 1000;
            urlConnection.setReadTimeout(timeout);
            urlConnection.setConnectTimeout(timeout);
            in = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            String line;
            while ((line = in.readLine()) != null) {
                result.append(line).append("\r\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result.toString();
    }


    /**
     * 确保下载目录下的文件夹存在
     *
     * @param folderNmae
     */
    private static boolean isFolderExist(String folderNmae) {
        boolean mkdirs = false;
        boolean isExist = false;
        File cache = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), folderNmae);
        if (cache.exists()) {
            if (cache.isDirectory()) {
                isExist = true;
            }
        }
        if (!isExist) {
            mkdirs = cache.mkdirs();
        }
        return isExist ? true : mkdirs;
    }


    /**
     * 获取app名字
     *
     * @param context
     * @return
     */
    private static String getAppName(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            return context.getPackageManager().getApplicationLabel(applicationInfo).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Keeps the last download id and the ignored version code in the private "torvevo_update"
     * preferences file; commit() writes synchronously so the value is stored before the next read.
     */
    static class UpdateConfigKeep {

        /**
         * Held only in memory, so it resets to false on each process start.
         */
        private static boolean isUpdateOnlyWifi;

        public static boolean isUpdateOnlyWifi() {
            return isUpdateOnlyWifi;
        }

        public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
            isUpdateOnlyWifi = updateOnlyWifi;
        }

        private static final String sharedPref_file_name = "torvevo_update";
        private static final String key_LastDownloadId = "LastDownloadId";
        private static final String key_IgnoreVersionCode = "IgnoreVersionCode";

        private static void setLastDownloadId(final Context context, long downloadId) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPref_file_name, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putLong(key_LastDownloadId, downloadId);
            edit.commit();
        }

        /**
         * Returns 0 when nothing has been stored yet.
         */
        private static long getLastDownloadId(final Context context) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPref_file_name, Context.MODE_PRIVATE);
            return sharedPreferences.getLong(key_LastDownloadId, 0);
        }

        private static void setIgnoreVersionCode(final Context context, int ignoreVersionCode) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPref_file_name, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putInt(key_IgnoreVersionCode, ignoreVersionCode);
            edit.commit();
        }

        private static int getIgnoreVersionCode(final Context context) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(sharedPref_file_name, Context.MODE_PRIVATE);
            return sharedPreferences.getInt(key_IgnoreVersionCode, 0);
        }
    }


    /**
     * Below API 23 permissions are granted at install time, so it returns true there; otherwise it
     * checks against the TJBase context rather than a caller-supplied one.
     */
    public static boolean hasPermission(String perm) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(TJBase.getInstance().getContext(), perm) == PackageManager.PERMISSION_GRANTED;
    }
}
