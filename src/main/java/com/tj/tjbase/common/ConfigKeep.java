/*
 * Keeps app settings in one private SharedPreferences file named config, through static helpers
 * that all callers share. init must run first: it stores the preferences object and a single
 * editor in static fields. Each put helper writes one value through that editor and commits at
 * once, and each get helper reads directly with a caller-supplied default. Typed wrappers pair
 * fixed key constants with these helpers, and a few readers combine several keys, such as building
 * a Node from four strings with a built-in fallback, or preferring a user-chosen area over a
 * located one. The remaining constants are key names that other code passes to the generic
 * helpers.
 */
package com.tj.tjbase.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.zc.hubei_news.bean.Node;

public class ConfigKeep {

    /**
     * Assigned only by init and null until then, so any get helper called before init throws
     * NullPointerException.
     */
    public static SharedPreferences preferences;
    /**
     * One editor reused by every put helper; because each put commits immediately, no edits are
     * left pending between calls.
     */
    public static SharedPreferences.Editor editor;

    /**
     * The four node keys are read together by getNode and written together by setNode.
     */
    public static final String KEY_NODE_CODE = "nodeCode";
    public static final String KEY_NODE_NAME = "nodeName";
    public static final String KEY_NODE_MMS_URL = "nodeMmsUrl";
    public static final String KEY_NODE_MMS_TOKEN = "nodeMmsToken";
    public static final String KEY_FONT_SCALE = "fontSizeScale_For_news_integration";
    public static final String KEY_IS_ALLOW_PUSH = "isAllowPush_For_news_integration";
    public static final String KEY_IS_ALLOW_PUSH_OPer = "isAllowPushOper";
    public static final String KEY_IS_ALLOW_PLAY = "isAllowPlay_ForHb";
    public static final String KEY_IS_ALLOW_DOWNLOAD = "isAllowDownload";
    public static final String KEY_IS_FIRST_OPEN = "isFirstOpen_ForHb";
    public static final String KEY_THEME_INT = "theme";
    public static final String KEY_API_BASE_HOST = "api_base_host";
    public static final String KEY_PUSH_ID = "pushID";
    public static final String KEY_UPDATE_REQUEST_TIME = "UPDATE_REQUEST_TIME_For_news_integration";
    public static final String KEY_UPDATE_FILE_PATH = "UPDATE_FILE_PATH_for_news_integration";
    public static final String KEY_TEXT_ZOOM = "TextZoom";

    public static final int JPUSH_ALIAS_CODE = 100;
    public static final String REGISTRATIONID = "registrationId";

    //首次安装时间
    public static final String FIRST_INSTALL_TIME_STAMP = "first_install_time_stamp_for_news_integration";
    public static final String THEME_NAME_HUBAO = "theme_name_news_integration";
    public static final String THEME_ID_HUBAO = "theme_id_news_integration";
    public static final String THEME_BEAN_HUBAO = "theme_bean_news_integration";
    public static final String FORCE_REFRESH_FLASH_TYPE = "force_refresh_flash_type_news_integration";

    public static final String FORCE_THEME_BEAN_HUBAO = "force_theme_bean_news_integration";
    public static final String FORCE_THEME_ID_HUBAO = "force_theme_id_news_integration";

    public static final String GRAY_URL_JSON = "http://live.broadcast.example/hdb_share/snh_gray.json123123";

    public static final String PERMISSION_BAOLIAO_IMAGE_REQUEST_TIME_HB = "permission_baoliao_image_request_time_hb";
    public static final String PERMISSION_BAOLIAO_VIDEO_REQUEST_TIME_HB = "permission_baoliao_video_request_time_hb";

    public static final String PERMISSION_ACCESS_FINE_LOCATION_REQUEST_TIME_HB = "permission_access_fine_location_request_time_news_integration";

    /**
     * Private prefix; the stored key is this prefix, an underscore and the type id, built only by
     * the news list refresh time methods.
     */
    private static final String NEWS_LIST_REFRESH_TIME = "NEWS_LIST_REFRESH_TIME";

    public static final String PERMISSION_CAMERA_READ_EXTERNAL_STORAGE_REQUEST_TIME_HB = "permission_camera_read_external_storage_request_time_news_integration1";

    public static final String PERMISSION_READ_EXTERNAL_STORAGE_REQUEST_TIME_HB = "permission_read_external_storage_request_time_news_integration";

    public static final String PERMISSION_READ_PHONE_STATE_REQUEST_TIME_HB = "permission_read_phone_state_request_time_news_integration";

    public static final long ADD_SCORE_TIME = 5 * 1000;

    /**
     * Stored as an int, so this key must always be read with getInt; SharedPreferences throws
     * ClassCastException when a key is read with the wrong type.
     */
    public static void setKeyPushId(int pushId) {
        putInt(KEY_PUSH_ID, pushId);
    }

    public static int getKeyPushId(int defaultValue) {
        return getInt(KEY_PUSH_ID, defaultValue);
    }

    /**
     * Private constructor: all state and behavior are static.
     */
    private ConfigKeep() {

    }

    /**
     * Must run before any other helper; calling it again replaces both static fields, and the file
     * name and private mode fix where every value below is stored.
     */
    public static void init(Context context) {
        preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * commit writes synchronously on the calling thread and its boolean result is not checked;
     * under SharedPreferences rules a null value removes the key instead of storing null.
     */
    public static void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * The default is returned only when the key is absent; a stored empty string comes back as is.
     */
    public static String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public static void putLong(String key, long value) {
        editor.putLong(key, value);
        editor.commit();
    }

    public static void putFloat(String key, float value) {
        editor.putFloat(key, value);
        editor.commit();
    }

    /**
     * Like the other typed getters, this returns the default only for a missing key and throws
     * ClassCastException if the key holds a different type.
     */
    public static int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public static long getLong(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public static float getFloat(String key, float defaultValue) {
        return preferences.getFloat(key, defaultValue);
    }

    /**
     * The caller's default applies until setAllowPush has stored a value once.
     */
    public static boolean isAllowPush(boolean defaultValue) {
        return getBoolean(KEY_IS_ALLOW_PUSH, defaultValue);
    }

    public static void setAllowPush(boolean flag){
         putBoolean(KEY_IS_ALLOW_PUSH, flag);
    }

    public static boolean isAllowDownload(boolean defaultValue) {
        return getBoolean(KEY_IS_ALLOW_DOWNLOAD, defaultValue);
    }

    /**
     * Separate stored flag from isAllowPush; setting one never changes the other.
     */
    public static boolean isAllowPushOPer(boolean defaultValue) {
        return getBoolean(KEY_IS_ALLOW_PUSH_OPer, defaultValue);
    }

    public static void setAllowPushOPer(boolean flag){
        putBoolean(KEY_IS_ALLOW_PUSH_OPer, flag);
    }

    public static void setAllowDownload(boolean flag) {
        putBoolean(KEY_IS_ALLOW_DOWNLOAD, flag);
    }

    public static boolean isAllowPlay(boolean defaultValue) {
        return getBoolean(KEY_IS_ALLOW_PLAY, defaultValue);
    }

    public static void setAllowPlay(boolean flag) {
        putBoolean(KEY_IS_ALLOW_PLAY, flag);
    }

    /**
     * The caller's default decides the answer on a fresh install, before setFirstOpen has stored
     * anything.
     */
    public static boolean isFirstOpen(boolean defaultValue) {
        return getBoolean(KEY_IS_FIRST_OPEN, defaultValue);
    }

    public static void setFirstOpen(boolean flag){
        putBoolean(KEY_IS_FIRST_OPEN, flag);
    }

    /**
     * 设置主题
     */
    public static void setThemeStyle(int value) {
        putInt(KEY_THEME_INT, value);
    }

    public static int getThemeStyle(int defaultValue) {
        return getInt(KEY_THEME_INT, defaultValue);
    }

    /**
     * Goes through getNode, so when the stored node is incomplete this returns the fallback code
     * from TJBase.
     */
    public static String getNodeCode() {
        return getNode().getNodeCode();
    }

    public static Node getNode() {
        // Missing keys read as empty strings, which is exactly what the completeness check below
        // tests.
        String nodeCode = getString(KEY_NODE_CODE, "");
        String name = getString(KEY_NODE_NAME, "");
        String mmsUrl = getString(KEY_NODE_MMS_URL, "");
        String mmsToken = getString(KEY_NODE_MMS_TOKEN, "");
        // 本地保存的节点信息不完整时，使用默认节点
        if((TextUtils.isEmpty(nodeCode) || TextUtils.isEmpty(name) || TextUtils.isEmpty(mmsUrl)
                || TextUtils.isEmpty(mmsToken)) && !TextUtils.isEmpty(TJBase.getInstance().getNodeCode())){
            // All four fields are replaced together, even those that were stored, so stored and
            // fallback values are never mixed; for example stored code A with an empty name and
            // TJBase code B yields code B with the fallback name, URL and token. The fallback
            // lives only in the returned object and is not written back.
            nodeCode = TJBase.getInstance().getNodeCode();
            name = "靖江";
            mmsUrl = "http://live.broadcast.example:8080/mms4.4.4/";
            mmsToken = "YOUR_MMS_TOKEN";
        }
        // A new Node is built on every call; if the stored node is incomplete and TJBase has no
        // node code, the partial or empty stored values are returned unchanged.
        Node node = new Node();
        node.setNodeCode(nodeCode);
        node.setName(name);
        node.setMmsUrl(mmsUrl);
        node.setMmsToken(mmsToken);
        return node;
    }

    /**
     * A null node is ignored, so existing stored values stay in place.
     */
    public static void setNode(Node node) {
        if (node == null) {
            return;
        }
        // Only the code is checked; the other three fields are written as given, and an empty or
        // null one makes getNode treat the whole stored node as incomplete.
        if (TextUtils.isEmpty(node.getNodeCode())) {
            return;
        }
        // Each putString commits on its own, so a full update makes four synchronous writes.
        putString(KEY_NODE_CODE, node.getNodeCode());
        putString(KEY_NODE_NAME, node.getName());
        putString(KEY_NODE_MMS_URL, node.getMmsUrl());
        putString(KEY_NODE_MMS_TOKEN, node.getMmsToken());
    }

    /**
     * The default is returned until setTextZoom has stored a value.
     */
    public static int getTextZoom(int defaultValue){
        return getInt(KEY_TEXT_ZOOM, defaultValue);
    }
    public static void setTextZoom(int value){
        putInt(KEY_TEXT_ZOOM, value);
    }

    /**
     * 获取用户选择的区域代码，如果用户没有选择，则默认为定位区域
     *
     * @return 区域代码，默认 4201
     */
    public static String getAdAreaCode() {
        // This literal equals the _USER_AREA_CHOOSE_AREA_CODE constant below, so a chosen area
        // only takes effect when written under that constant, not under USER_AREA_CODE or
        // USER_AREA_LOCATION_ADCODE.
        String choosePlaceCode = getString("_USER_AREA_CHOOSE_AREA_CODE", "");
        if (!TextUtils.isEmpty(choosePlaceCode)) {
            return choosePlaceCode;
        }
        // The fixed default is used only when no located code was ever stored; a stored empty
        // located code is returned as an empty string.
        return getString("_USER_AREA_LOCATION_AREA_CODE", "4201");
    }

    public static void setUpdateRequestTime(String time) {
        putString(KEY_UPDATE_REQUEST_TIME, time);
    }

    public static String getUpdateRequestTime(String defaultTime) {
        return getString(KEY_UPDATE_REQUEST_TIME, defaultTime);
    }

    public static void setUpdateFilePath(String path) {
        putString(KEY_UPDATE_FILE_PATH, path);
    }

    public static String getUpdateFilePath(String defaultPath) {
        return getString(KEY_UPDATE_FILE_PATH, defaultPath);
    }


    /**
     * 获取首页栏目区域代码，优先使用用户选择的区域，否则为定位区域，默认 4201
     */
    public static String getHomeColumnAreaCode() {
        // Same lookup and keys as getAdAreaCode, but kept separately, so editing one leaves the
        // other unchanged.
        String choosePlaceCode = getString("_USER_AREA_CHOOSE_AREA_CODE", "");
        if (!TextUtils.isEmpty(choosePlaceCode)) {
            return choosePlaceCode;
        }
        return getString("_USER_AREA_LOCATION_AREA_CODE", "4201");
    }

    /**
     * 获取定位的经纬度，用户选择过区域时返回空字符串
     */
    public static String getHomeColumnLatLng() {
        // Any chosen code makes this return an empty string even when coordinates are stored, so a
        // chosen area pairs with no coordinates while a located area pairs with the located
        // coordinates.
        String choosePlaceCode = getString("_USER_AREA_CHOOSE_AREA_CODE", "");
        if (!TextUtils.isEmpty(choosePlaceCode)) {
            return "";
        }
        return getString("_USER_AREA_LOCATION_LNG_LAT", "");
    }

    /**
     * 获取用户地点所在城市，优先使用选择的城市，否则为定位城市
     */
    public static String getDistrictCity() {
        // The keys match _USER_DISTRICT_CHOOSE_CITY and _USER_AREA_LOCATION_CITY; unlike the area
        // code readers, the final fallback is an empty string.
        String districtCity = getString("_USER_DISTRICT_CHOOSE_CITY", "");
        if (!TextUtils.isEmpty(districtCity)) {
            return districtCity;
        }
        return getString("_USER_AREA_LOCATION_CITY", "");
    }

    /**
     * An empty or null time is skipped, keeping any earlier value; type id 12 stores under
     * NEWS_LIST_REFRESH_TIME_12, and a negative id such as -3 gives NEWS_LIST_REFRESH_TIME_-3.
     */
    public static void saveNewsListRefreshTime(int typeId,String refreshTime){
        if(TextUtils.isEmpty(refreshTime)){
            return;
        }
        putString(NEWS_LIST_REFRESH_TIME +"_"+typeId,refreshTime);
    }

    /**
     * Returns an empty string for a type id that was never saved.
     */
    public static String getNewsListRefreshTime(int typeId){
        return getString(NEWS_LIST_REFRESH_TIME +"_"+typeId, "");
    }

    /**
     * Key names for user session data; no method in this class reads or writes them, so callers
     * use them with the generic helpers.
     */
    public static final String USER_ACCESSTOKEN = "user_access_token_news_integration";	//用户登录后获取的accesstoken
    public static final String USER_REFRESHTOKEN = "user_refresh_token_news_integration";	//用户登录后获取的refreshtoken
    public static final String USER_PHONE = "user_phone_news_integration";	//用户保存登录手机号
    public static final String USER_INFORMATION = "user_information_news_integration";	//用户保存登录后获取的用户信息

    /**
     * These area keys differ from the underscore-prefixed keys below, which are the ones the area
     * and city readers above consult.
     */
    public static final String USER_AREA_CHOOSE_PROVINCE = "user_area_choose_province_news_integration";
    public static final String USER_AREA_CHOOSE_CITY = "user_area_choose_city_news_integration";
    public static final String USER_AREA_CHOOSE_COUNTY = "user_area_choose_county_news_integration";
    public static final String USER_AREA_LOCATION_LAT_LNG = "user_area_lat_lng_news_integration";	//定位lat,lng
    public static final String USER_AREA_LOCATION_PROVINCE = "user_area_province_news_integration";	//定位当前省
    public static final String USER_AREA_LOCATION_CITY = "user_area_city_news_integration";	//当前的市
    public static final String USER_AREA_LOCATION_COUNTY = "user_area_county_news_integration";	//定位当前县或区
    public static final String USER_AREA_LOCATION_ADCODE = "user_area_location_adcode_news_integration"; // 定位的区域代码
    public static final String USER_AREA_CODE = "user_area_code_news_integration";
    public static final String USER_AREA_LAST_ADCODE = "user_area_last_adcode_news_integration"; // 上次配置的区域代码
    public static final String USER_CHANGE_DISTRICT = "user_change_district_news_integration";//用于判断用户是否更换过区域
    public static final String USER_CHANGE_DISTRICT_INVALIDATE = "user_change_district_invalidate_news_integration";
    public static final String USER_CHANGE_DISTRICT_TIME = "user_change_district_time_news_integration";//用户更换区域的时间
    public static final String USER_CHANGE_AREA_CODE = "user_change_ad_code_news_integration";
    public static final String DISTRICT_USER_CHOOSE_CITY = "district_user_choose_city_news_integration";//用户选择市

    /**
     * The three dialog keys hold separate values, so confirming and cancelling are tracked
     * independently.
     */
    public static final String ALREADY_SHOW_AND_CONFIRM_ADCODE = "already_show_and_confirm_adcode_news_integration";//判断已经显示过区域弹框
    public static final String ALREADY_SHOW_AND_CANCEL_ADCODE = "already_show_and_cancel_adcode_news_integration";//判断已经点击过取消区域弹框
    public static final String ALREADY_SHOW_AND_CANCEL_ADCODE_TIME = "already_show_and_cancel_adcode_time_news_integration";//判断已经点击过取消区域弹框时间

    public static final String ADD_TO_DESKTOP_IS_KNOWN_HB = "add_to_desktop_is_known_hb";

    public static final String USER_DIRECTIONAL_PUSH = "user_close_directional_push_news_integration";

    public static final String USER_HOME_PAGE_SET_INDEX = "user_home_page_set_index_integration";//用户首页设置

    public static final String TOPICONURLNORMAL = "topIconUrlNormal";
    public static final String TOPICONURLPRESS = "topIconUrlPress";
    public static final String TOPICONURLNORMAL1 = "topIconUrlNormal1";
    public static final String TOPICONURLPRESS1 = "topIconUrlPress1";
    public static final String TOPICONURLNORMAL2 = "topIconUrlNormal2";
    public static final String TOPICONURLPRESS2 = "topIconUrlPress2";
    /**
     * Several of these values are read above as literal strings; changing a value here without
     * changing the matching literal makes the readers see a different key.
     */
    public static final String _USER_AREA_CHOOSE_PROVINCE = "_USER_AREA_CHOOSE_PROVINCE"; //选择所在省
    public static final String _USER_AREA_CHOOSE_CITY = "_USER_AREA_CHOOSE_CITY"; //选择所在市
    public static final String _USER_AREA_CHOOSE_DISTRICT = "_USER_AREA_CHOOSE_DISTRICT"; //选择所在区
    public static final String _USER_DISTRICT_CHOOSE_CITY = "_USER_DISTRICT_CHOOSE_CITY"; //选择所在市
    public static final String _USER_AREA_CHOOSE_AREA_CODE = "_USER_AREA_CHOOSE_AREA_CODE"; //选择区域代码
    public static final String _USER_AREA_LOCATION_PROVINCE = "_USER_AREA_LOCATION_PROVINCE"; //定位所在省
    public static final String _USER_AREA_LOCATION_CITY = "_USER_AREA_LOCATION_CITY"; //定位所在市
    public static final String _USER_AREA_LOCATION_DISTRICT = "_USER_AREA_LOCATION_DISTRICT"; //定位所在区
    public static final String _USER_AREA_LOCATION_AREA_CODE = "_USER_AREA_LOCATION_AREA_CODE"; //定位所在区域代码
    public static final String _USER_AREA_LOCATION_LNG_LAT = "_USER_AREA_LOCATION_LNG_LAT"; //定位所在经纬度
    public static final String _USER_DISTRICT_CHOOSE_CITY_ID = "_USER_DISTRICT_CHOOSE_CITY_ID"; //选择所在市ID
    /**
     * The constant name ends in INFO but the stored key ends in INTRO; reading and writing through
     * the constant keeps the two in agreement.
     */
    public static final String _USER_DISTRICT_CHOOSE_CITY_INFO = "_USER_DISTRICT_CHOOSE_CITY_INTRO"; //选择所在市地区简介
    public static final String _USER_AREA_CHANGE_TIME = "_USER_AREA_CHANGE_TIME";
    public static final String _USER_AREA_CHANGE_INVALIDATE = "_USER_AREA_CHANGE_INVALIDATE";

    /**
     * Differs from USER_DIRECTIONAL_PUSH only by a leading underscore, so the two name separate
     * stored values.
     */
    public static final String _USER_DIRECTIONAL_PUSH = "_user_close_directional_push_news_integration";
}
