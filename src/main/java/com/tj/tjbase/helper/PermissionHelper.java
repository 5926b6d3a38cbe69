/*
 * Wraps runtime permission requests for app features behind string keys: a static table maps each
 * key to its explanation text, its permission array and an optional cooldown. requestPermission
 * runs the PermissionUtils flow with a pre-request dialog. After a denial it stores the time in
 * ConfigKeep under the same key, so repeat requests inside the cooldown fail at once without
 * prompting. On R and above, requestManage handles storage through the all-files-access settings
 * page instead, and that result returns only when the activity forwards it to
 * onManageActivityResult.
 */
package com.tj.tjbase.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionHelper {

    /**
     * Each key is both the lookup key in the three maps below and the ConfigKeep key under which
     * its last refusal time is stored, so changing a key's value resets its cooldown.
     */
    private static final String KEY_PERMISSION_REQUEST_WEB_AUDIO = "key_permission_request_web_audio"; // Web Audio
    private static final String KEY_PERMISSION_REQUEST_HOME_LOCATION = "key_permission_request_home_location"; // 首页位置
    private static final String KEY_PERMISSION_REQUEST_BAOLIAO_IMAGES = "key_permission_request_baoliao_images"; // 爆料图片
    private static final String KEY_PERMISSION_REQUEST_BAOLIAO_VIDEOS = "key_permission_request_baoliao_videos"; // 爆料视频

    private static final String KEY_PERMISSION_REQUEST_BAOLIAO_LOCATION = "key_permission_request_baoliao_location"; // 爆料位置
    private static final String KEY_PERMISSION_REQUEST_VERSION_UPDATE = "key_permission_request_version_update"; // 版本更新

    private static final String KEY_PERMISSION_REQUEST_SCAN = "key_permission_request_scan"; // 扫一扫

    private static final String KEY_PERMISSION_REQUEST_CLIPBOARD = "key_permission_request_clipboard"; //云剪切板

    private static final String KEY_PERMISSION_REQUEST_TAKE_USER_AVATAR = "key_permission_request_take_user_avatar"; // 拍照
    private static final String KEY_PERMISSION_REQUEST_CHOOSE_USER_AVATAR = "key_permission_request_choose_user_avatar"; // 从相册选图

    private static final String KEY_PERMISSION_REQUEST_ONE_KEY_LOGIN = "key_permission_request_one_key_login"; // 一键登录
    public static final String KEY_PERMISSION_REQUEST_NOTIFICATION = "key_permission_request_notification"; // 通知权限

    /**
     * 48 × 60 × 60 × 1000 = 172,800,000 ms; after a refusal, no new prompt is shown for that key
     * for this long.
     */
    private static final long PERMISSION_REQUEST_EXPIRED_TIME = 172800000; // 48hours

    /**
     * The three maps share the same keys and are filled once in the static block, so texts and
     * permission arrays are fixed at class load for the running SDK level.
     */
    private static final Map<String, String> MAP_HINT_TEXT = new HashMap<>();
    private static final Map<String, String[]> MAP_PERMISSIONS = new HashMap<>();
    private static final Map<String, Long> MAP_EXPIRED_TIME = new HashMap<>();

    static {
        MAP_HINT_TEXT.put(KEY_PERMISSION_REQUEST_WEB_AUDIO, "尊敬的用户:\n\n\t\t\t\t《示例新闻》APP为了支持网页语音输入和录音功能，需要开启您的麦克风权限\n\n\n\t\t\t\t是否开启麦克风权限？");
        MAP_PERMISSIONS.put(KEY_PERMISSION_REQUEST_WEB_AUDIO, new String[]{Manifest.permission.RECORD_AUDIO});
        MAP_EXPIRED_TIME.put(KEY_PERMISSION_REQUEST_WEB_AUDIO, PERMISSION_REQUEST_EXPIRED_TIME);

        MAP_HINT_TEXT.put(KEY_PERMISSION_REQUEST_HOME_LOCATION, getHomeLocationHintText());
        MAP_PERMISSIONS.put(KEY_PERMISSION_REQUEST_HOME_LOCATION, getHomeLocationPermissions());
        MAP_EXPIRED_TIME.put(KEY_PERMISSION_REQUEST_HOME_LOCATION, PERMISSION_REQUEST_EXPIRED_TIME);

        MAP_HINT_TEXT.put(KEY_PERMISSION_REQUEST_BAOLIAO_IMAGES, getBaoLiaoImagesHintText());
        MAP_PERMISSIONS.put(KEY_PERMISSION_REQUEST_BAOLIAO_IMAGES, getBaoLiaoImagesPermissions());
        MAP_EXPIRED_TIME.put(KEY_PERMISSION_REQUEST_BAOLIAO_IMAGES, PERMISSION_REQUEST_EXPIRED_TIME);

        MAP_HINT_TEXT.put(KEY_PERMISSION_REQUEST_BAOLIAO_VIDEOS, getBaoLiaoVideosHintText());
        MAP_PERMISSIONS.put(KEY_PERMISSION_REQUEST_BAOLIAO_VIDEOS, getBaoLiaoVideosPermissions());
        MAP_EXPIRED_TIME.put(KEY_PERMISSION_REQUEST_BAOLIAO_VIDEOS, PERMISSION_REQUEST_EXPIRED_TIME);

        MAP_HINT_TEXT.put(KEY_PERMISSION_REQUEST_BAOLIAO_LOCATION, getBaoLiaoLocationHintText());
        MAP_PERMISSIONS.put(KEY_PERMISSION_REQUEST_BAOLIAO_LOCATION, getBaoLiaoLocationPermissions());
        MAP_EXPIRED_TIME.put(KEY_PERMISSION_REQUEST_BAOLIAO_LOCATION, PERMISSION_REQUEST_EXPIRED_TIME);

        MAP_HINT_TEXT.put(KEY_PERMISSION_REQUEST_TAKE_USER_AVATAR, getTakeUserAvatarHintText());
        MAP_PERMISSIONS.put(KEY_PERMISSION_REQUEST_TAKE_USER_AVATAR, getTakeUserAvatarPermissions());
        MAP_EXPIRED_TIME.put(KEY_PERMISSION_REQUEST_TAKE_USER_AVATAR, PERMISSION_REQUEST_EXPIRED_TIME);

        MAP_HINT_TEXT.put(KEY_PERMISSION_REQUEST_CHOOSE_USER_AVATAR, getChooseUserAvatarHintText());
        MAP_PERMISSIONS.put(KEY_PERMISSION_REQUEST_CHOOSE_USER_AVATAR, getChooseUserAvatarPermissions());
        MAP_EXPIRED_TIME.put(KEY_PERMISSION_REQUEST_CHOOSE_USER_AVATAR, PERMISSION_REQUEST_EXPIRED_TIME);

        // 版本更新权限不判断过期时间
        MAP_HINT_TEXT.put(KEY_PERMISSION_REQUEST_VERSION_UPDATE, getVersionUpdateHintText());
        MAP_PERMISSIONS.put(KEY_PERMISSION_REQUEST_VERSION_UPDATE, getVersionUpdatePermissions());
        // Storing null makes isRequestInExpire return false before it reads ConfigKeep, so a past
        // refusal never blocks this prompt.
        MAP_EXPIRED_TIME.put(KEY_PERMISSION_REQUEST_VERSION_UPDATE, null);

        // 一键登录权限不判断过期时间
        MAP_HINT_TEXT.put(KEY_PERMISSION_REQUEST_ONE_KEY_LOGIN, getOneKeyLoginHintText());
        MAP_PERMISSIONS.put(KEY_PERMISSION_REQUEST_ONE_KEY_LOGIN, getOneKeyLoginPermissions());
        MAP_EXPIRED_TIME.put(KEY_PERMISSION_REQUEST_ONE_KEY_LOGIN, null);

        // 扫一扫权限不判断过期时间
        MAP_HINT_TEXT.put(KEY_PERMISSION_REQUEST_SCAN, getScanHintText());
        MAP_PERMISSIONS.put(KEY_PERMISSION_REQUEST_SCAN, getScanPermissions());
        MAP_EXPIRED_TIME.put(KEY_PERMISSION_REQUEST_SCAN, null);

    }

    /**
     *
     * @return获取扫一扫权限
     */
    private static String[] getScanPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    private static String[] getOneKeyLoginPermissions() {
        return new String[]{Manifest.permission.READ_PHONE_STATE};
    }

    /**
     * Below R the update download asks for the two classic storage permissions. From R on it needs
     * all-files access, which requestManage gets through the settings page, so this array reaches
     * requestPermission only on older devices.
     */
    private static String[] getVersionUpdatePermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE};
    }

    private static String[] getHomeLocationPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    private static String[] getBaoLiaoLocationPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    private static String[] getTakeUserAvatarPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    /**
     * Three SDK bands: below Q camera plus write, on Q camera plus read, and from R an empty
     * array. requestPermission treats the empty array as granted, because on R and above storage
     * is settled first by requestManage.
     */
    private static String[] getChooseUserAvatarPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            return new String[]{};
        }
    }

    /**
     * Write access below Q, read access on Q, and nothing from R on, where all-files access in
     * requestManage covers storage.
     */
    private static String[] getBaoLiaoImagesPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            return new String[]{};
        }
    }

    /**
     * Same bands as the image case, so images and videos ask for the same storage access.
     */
    private static String[] getBaoLiaoVideosPermissions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            return new String[]{};
        }
    }

    private static String getBaoLiaoVideosHintText() {
        String hintText = "尊敬的用户:\n\n\t\t\t\t《示例新闻》APP为了让您能添加视频，需要开启您的存储权限\n\n\n\t\t\t\t是否您的存储权限？";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            hintText = "尊敬的用户:\n\n\t\t\t\t《示例新闻》APP为了让您能添加视频，需要开启您的存储权限\n\n\n\t\t\t\t是否您的存储权限？";
        }
        return hintText;
    }

    /**
     *
     * 申请web音频权限
     * @param callback
     */
    public static void webAudioRequest(final PermissionUtils.SimpleCallback callback) {
        requestPermission(KEY_PERMISSION_REQUEST_WEB_AUDIO, callback);
    }

    /**
     *
     * 申请扫一扫权限
     * @param callback
     */
    public static void scanRequest(final PermissionUtils.SimpleCallback callback) {
        requestPermission(KEY_PERMISSION_REQUEST_SCAN, callback);
    }

    /**
     *
     * 申请一键登录权限
     * @param callback
     */
    public static void oneKeyLoginRequest(final PermissionUtils.SimpleCallback callback) {
        requestPermission(KEY_PERMISSION_REQUEST_ONE_KEY_LOGIN, callback);
    }

    /**
     * 首页申请位置权限
     *
     * @param callback
     */
    public static void homeRequestLocation(final PermissionUtils.SimpleCallback callback) {
        requestPermission(KEY_PERMISSION_REQUEST_HOME_LOCATION, callback);
    }

    /**
     * 版本更新申请存储权限
     *
     * @param activity
     * @param callback
     */
    public static void versionUpdateRequest(Activity activity, final PermissionUtils.SimpleCallback callback) {
        requestManage(activity, KEY_PERMISSION_REQUEST_VERSION_UPDATE, callback);
    }

    /**
     * 爆料申请图片权限
     *
     * @param activity
     * @param callback
     */
    public static void baoliaoRequestImages(Activity activity, final PermissionUtils.SimpleCallback callback) {
        requestManage(activity, KEY_PERMISSION_REQUEST_BAOLIAO_IMAGES, callback);
    }

    /**
     * 爆料申请位置权限
     *
     * @param callback
     */
    public static void baoliaoRequestLocation(final PermissionUtils.SimpleCallback callback) {
        requestPermission(KEY_PERMISSION_REQUEST_BAOLIAO_LOCATION, callback);
    }

    /**
     * 爆料申请视频权限
     *
     * @param activity
     * @param callback
     */
    public static void baoliaoRequestVideos(Activity activity, final PermissionUtils.SimpleCallback callback) {
        requestManage(activity, KEY_PERMISSION_REQUEST_BAOLIAO_VIDEOS, callback);
    }

    /**
     * 首页拍照/换头像，申请相机权限
     *
     * @param callback
     */
    public static void takeUserAvatarRequest(final PermissionUtils.SimpleCallback callback) {
        requestPermission(KEY_PERMISSION_REQUEST_TAKE_USER_AVATAR, callback);
    }

    /**
     * 从相册中选择图片，申请相机、存储权限（换头像）
     *
     * @param activity
     * @param callback
     */
    public static void chooseUserAvatarRequest(final Activity activity, final PermissionUtils.SimpleCallback callback) {
        // Runs the storage step first and the runtime step only if it succeeds. Below R,
        // requestManage itself calls requestPermission for this key. A grant there leads to a
        // second call that finds the permissions held and calls onGranted at once. From R the
        // second call gets an empty array and also grants at once. If the settings page had to
        // open, neither inner callback fires, and the result arrives only through
        // onManageActivityResult.
        requestManage(activity, KEY_PERMISSION_REQUEST_CHOOSE_USER_AVATAR, new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                requestPermission(KEY_PERMISSION_REQUEST_CHOOSE_USER_AVATAR, callback);
            }

            @Override
            public void onDenied() {
                callback.onDenied();
            }
        });
    }


    /**
     * Used by toSystemManageSDCardPage when launching the settings page and by
     * onManageActivityResult when recognising its result, so it must differ from other request
     * codes the hosting activity uses.
     */
    public static final int REQUEST_CODE_PERMISSION_MANAGE = 1234;

    /**
     * 处理“所有文件访问权限”设置页的返回结果
     *
     * @param requestCode
     * @param callback
     * @return 是否已处理
     */
    public static boolean onManageActivityResult(int requestCode, PermissionUtils.SimpleCallback callback) {
        // Returns false, meaning not handled, for another request code, below R and for a null
        // callback. Otherwise it reports the current all-files-access state, not anything carried
        // by the returned intent.
        if (requestCode != REQUEST_CODE_PERMISSION_MANAGE) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return false;
        }
        if (callback == null) {
            return false;
        }
        if (Environment.isExternalStorageManager()) {
            callback.onGranted();
        } else {
            callback.onDenied();
        }
        return true;
    }


    /**
     * True while the key's last stored refusal lies within its cooldown. A missing, empty or
     * unparsable stored value becomes 0, so the difference is the whole epoch time, far beyond 48
     * hours, and a first request is not blocked.
     */
    public static boolean isRequestInExpire(String key) {
        Long expiredTime = MAP_EXPIRED_TIME.get(key);
        if (expiredTime == null) {
            return false;
        }

        String requestTimeSaved = ConfigKeep.getString(key, "0");
        if (TextUtils.isEmpty(requestTimeSaved)) {
            requestTimeSaved = "0";
        }

        long timeRequested = 0L;
        try {
            timeRequested = Long.parseLong(requestTimeSaved);
        } catch (NumberFormatException e) {}

        long currentTime = System.currentTimeMillis();
        long diffTime = currentTime - timeRequested;
        // Example: refusal stored at T and a call at T + 3,600,000 ms gives 3,600,000 ≤
        // 172,800,000, so the caller reports denial without prompting.
        return diffTime <= expiredTime;
    }

    /**
     * From R on, storage-type keys go through all-files access. If it is already held, the request
     * is granted at once; a recent refusal is denied at once. Otherwise the pre-request dialog
     * decides between opening the settings page and denying. Below R the key falls through to the
     * ordinary runtime request.
     */
    private static void requestManage(Activity activity, String key, final PermissionUtils.SimpleCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                callback.onGranted();
                return;
            }

            if (isRequestInExpire(key)) {
                callback.onDenied();
                return;
            }

            TJAppProviderImplWrap.getInstance().showPreRequestPermissionDialog(activity, key, getHintText(key), new PermissionUtils.OnExplainListener.ShouldRequest() {
                @Override
                public void start(boolean should) {
                    // Recorded before the settings page opens; once access is granted the check
                    // above returns first, so the time only counts after a refusal.
                    ConfigKeep.putString(key, String.valueOf(System.currentTimeMillis()));
                    if (should) {
                        // No callback is called on this path; the outcome arrives later, when the
                        // activity passes its own callback to onManageActivityResult with request
                        // code 1234.
                        toSystemManageSDCardPage(activity);
                    } else {
                        callback.onDenied();
                    }
                }
            });
            return;
        }
        requestPermission(key, callback);
    }

    /**
     * Opens the system's per-app all-files-access screen for this package through
     * startActivityForResult, so the return lands in the activity's onActivityResult under
     * REQUEST_CODE_PERMISSION_MANAGE.
     */
    public static void toSystemManageSDCardPage(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        intent.setData(uri);
        activity.startActivityForResult(intent, REQUEST_CODE_PERMISSION_MANAGE);
    }

    /**
     * Below M permissions are granted at install time, so success is reported without asking.
     */
    private static void requestPermission(String key, final PermissionUtils.SimpleCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            callback.onGranted();
            return;
        }

        String[] permissions = getPermissions(key);
        // An empty array is how storage keys on R and above say nothing is needed at runtime.
        // Permissions already held skip both the cooldown check and the dialog, so a stored
        // refusal time never blocks a permission that is now granted.
        if (permissions.length == 0 || PermissionUtils.isGranted(permissions)) {
            callback.onGranted();
            return;
        }

        if (isRequestInExpire(key)) {
            callback.onDenied();
            return;
        }
        // The explain hook shows the app's own dialog and hands it PermissionUtils' ShouldRequest,
        // so the user's choice in that dialog decides whether the system prompt goes ahead.
        PermissionUtils.permission(permissions).
                explain(new PermissionUtils.OnExplainListener() {
                    @Override
                    public void explain(UtilsTransActivity activity, List<String> denied, PermissionUtils.OnExplainListener.ShouldRequest shouldRequest) {
                        TJAppProviderImplWrap.getInstance().showPreRequestPermissionDialog(activity, key, getHintText(key), shouldRequest);
                    }
                })
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        callback.onGranted();
                    }

                    @Override
                    public void onDenied() {
                        // Only a refusal is timestamped; a grant leaves any older time in place,
                        // which has no effect because the isGranted check above returns first.
                        ConfigKeep.putString(key, String.valueOf(System.currentTimeMillis()));
                        callback.onDenied();
                    }
                })
                .request();
    }

    /**
     * Returns null for a key not registered in the static block.
     */
    private static String getHintText(String key) {
        return MAP_HINT_TEXT.get(key);
    }

    private static String[] getPermissions(String key) {
        return MAP_PERMISSIONS.get(key);
    }

    private static String getBaoLiaoImagesHintText() {
        return "尊敬的用户:\n\n\t\t\t\t《示例新闻》APP为了让您能添加图片，需要开启您的存储权限\n\n\n\t\t\t\t是否您的存储权限？";
    }

    private static String getBaoLiaoLocationHintText() {
        return "尊敬的用户:\n\n\t\t\t\t《示例新闻》APP为了更精准的了解报料事件发生地点，需要开启您的定位权限\n\n\n\t\t\t\t是否开启定位权限？";
    }

    private static String getChooseUserAvatarHintText() {
        return "尊敬的用户:\n\n\t\t\t\t《示例新闻》APP为了让您能选择图片，需要开启您的存储权限\n\n\n\t\t\t\t是否您的存储权限？";
    }

    private static String getHomeLocationHintText() {
        return "尊敬的用户:\n\n\t\t\t\t《示例新闻》APP为了更精准的推荐地方新闻，推送精准的区域新闻，需要开启您的定位权限\n\n\n\t\t\t\t是否开启定位权限？(注：如若不开启，系统默认设置位置为湖北武汉)";
    }

    /**
     * Text for the notification key, which has no entry in the maps, so callers fetch it directly.
     */
    public static String getNotificationTintText() {
        return "尊敬的用户:\n\n\t\t\t\t《示例新闻》APP为了您能及时收到我们推送的新闻，需要开启您的通知权限\n\n\n\t\t\t\t是否开启通知权限？";
    }

    private static String getOneKeyLoginHintText() {
        return "尊敬的用户:\n\n\t\t\t\t《示例新闻》APP为了能支持一键登录，需要开启您的读取手机状态权限\n\n\n\t\t\t\t是否开启读取手机状态权限？";
    }

    private static String getScanHintText() {
        return "尊敬的用户:\n\n\t\t\t\t《示例新闻》APP为了能支持扫一扫功能，需要开启您的相机权限\n\n\n\t\t\t\t是否开启相机权限？";
    }

    private static String getTakeUserAvatarHintText() {
        return "尊敬的用户:\n\n\t\t\t\t《示例新闻》APP为了让您能拍照，需要开启您的相机权限\n\n\n\t\t\t\t是否开启相机权限？";
    }

    private static String getVersionUpdateHintText() {
        return "尊敬的用户:\n\n\t\t\t\t《示例新闻》APP为了下载新版本文件，需要开启您的存储权限\n\n\n\t\t\t\t是否开启存储权限？";
    }

}
