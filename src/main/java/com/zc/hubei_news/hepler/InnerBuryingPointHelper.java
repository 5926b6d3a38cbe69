/*
 * Helpers for the app's internal tracking events. They build MD5-based tokens and request
 * signatures, and forward module, location, channel and service events to Api without a callback.
 * The signature depends only on a fixed client constant and the request's "ts" field. The
 * PersonalModuleCode enum maps each tracked screen or entry to the numeric code that is sent.
 */
package com.zc.hubei_news.hepler;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zc.hubei_news.api.Api;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 内部埋点helper
 */
public class InnerBuryingPointHelper {

    public static final String INNER_BP_HOST = "https://point.news.example/amc/client/";
    public static final boolean ON_LINE = true;
    private static final String KEY = "YOUR_16_BYTE_KEY";
    private static final String ALGORITHMSTR = "AES/ECB/PKCS5Padding";
    /**
     * Prefix for genSignature; combined with the request timestamp, not with the request body.
     */
    public static final String AMC_ACT_CLIENT_ANDROID_2024 = "YOUR_SIGNATURE_SECRET";

    /**
     * The token is simply the padded MD5 hex of the input.
     */
    public static String getToken(String str) {
        return getMD5(str);
    }

    public static String genSignature(JSONObject jsonObject) {
        return genSignature(AMC_ACT_CLIENT_ANDROID_2024, jsonObject);
    }

    /**
     * Round-trips through the JSON text; Gson maps numbers read into Object to Double, so integer
     * fields come back as values such as 1.0.
     */
    private static Map<String, Object> parseJO2Map(JSONObject jsonObject) {
        Gson gson = new Gson();
        return gson.fromJson(jsonObject.toString(), new TypeToken<HashMap<String, Object>>() {
        }.getType());
    }

    /**
     * Hashes "<secretKey>_<ts>". optLong returns 0 when "ts" is absent, so such a request is
     * signed as "<secretKey>_0". For ts 123 the input is "<secretKey>_123".
     */
    private static String genSignature(String secretKey, JSONObject jsonObject) {
        return getMD5(secretKey + "_" + jsonObject.optLong("ts"));
    }

    /**
     * Returns lowercase hex. BigInteger drops leading zero digits, so fillMD5 pads back to 32
     * characters. If MD5 is unavailable, the input is returned unchanged.
     */
    public static String getMD5(String md5headerStart) {
        String result;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(md5headerStart.getBytes(StandardCharsets.UTF_8));
            byte[] digest = md5.digest();
            BigInteger bigInt = new BigInteger(1, digest);
            String str = bigInt.toString(16);
            result = fillMD5(str);
        } catch (NoSuchAlgorithmException e) {
            result = md5headerStart;
        }
        return result;
    }

    /**
     * Left-pads with '0' one character per recursive call until the length is 32. For example, a
     * 30-character hash gains "00". Input must be at most 32 characters long, which an MD5 hex
     * string always is.
     */
    public static String fillMD5(String md5) {
        return md5.length() == 32 ? md5 : fillMD5("0" + md5);
    }

    public static void locationBuryingPoint(PersonalModuleCode personalModuleCode, String cid, String referId) {
        Api.locationBuryingPoint(personalModuleCode.getCode(), cid, referId, null);
    }

    public static void personalBuryingPoint(PersonalModuleCode personalModuleCode) {
        Api.personalBuryingPoint(personalModuleCode.getCode(), null);
    }

    /**
     * Action 0 is a view event and the only one that carries a residence time; add (1) and remove
     * (2) send 0.
     */
    public static void viewChannelBuryingPoint(int channelId, boolean isDefaultChannel, long residenceTime) {
        Api.channelBuryingPoint(0, channelId, isDefaultChannel, residenceTime, null);
    }

    public static void addChannelBuryingPoint(int channelId, boolean isDefaultChannel) {
        Api.channelBuryingPoint(1, channelId, isDefaultChannel, 0, null);
    }

    public static void removeChannelBuryingPoint(int channelId, boolean isDefaultChannel) {
        Api.channelBuryingPoint(2, channelId, isDefaultChannel, 0, null);
    }

    public static void saveActServiceInfo(int pageId, String serviceName, int linkType, String linkValue) {
        Api.saveActServiceInfoEs(pageId, serviceName, linkType, linkValue, null);
    }

    /**
     * getCode is the value sent to the server and doc is a readable label. Codes are grouped
     * rather than contiguous: 0–28 personal-page entries, 90–99 main tabs, and 101–102 location
     * and district scan-login events.
     */
    public enum PersonalModuleCode {
        PERSONAL_NULL(0, "空"),
        PERSONAL_COLLECT(1, "收藏"),
        PERSONAL_COVER(2, "封面"),
        PERSONAL_HISTORY(3, "历史"),
        PERSONAL_HOT_SPOT(4, "热点"),
        PERSONAL_MY_NEWS(5, "我的消息"),
        PERSONAL_MY_COMMENT(6, "我的评论"),
        PERSONAL_MY_FEED(7, "我的报料"),
        PERSONAL_NEWSPAPER(8, "报刊订阅"),
        PERSONAL_MY_ORDER(9, "我的订单"),
        PERSONAL_24_HOUR_HOT(10, "24小时热点"),
        PERSONAL_NEWS_FEED(11, "新闻报料"),
        PERSONAL_POPULAR_ACTIVITY(12, "热门活动"),
        PERSONAL_REGIONAL_SELECTION(13, "地区选择"),
        PERSONAL_MY_SUBSCRIPTION(14, "我的订阅"),
        PERSONAL_INVITE_FRIENDS(15, "邀请好友"),
        PERSONAL_ENTER_INVITATION(16, "输入邀请码"),
        PERSONAL_MY_STUDY(17, "我的学习"),
        PERSONAL_MY_ACTIVITY(18, "我的活动"),
        PERSONAL_PARTY_MEMBER_PAYMENT(19, "党员缴费"),
        PERSONAL_MY_RAFFLE(20, "我的抽奖"),
        PERSONAL_ONLINE_Q_A(21, "在线问答"),
        PERSONAL_MY_APPOINTMENT(22, "我的预约"),
        PERSONAL_SWEEP(23, "扫一扫"),
        PERSONAL_MY_INTEGRAL(24, "我的积分"),
        PERSONAL_POINTS_MALL(25, "积分商城"),
        PERSONAL_DRAW_RECORD(26, "抽奖记录"),
        PERSONAL_ABOUT_US(27, "关于我们"),
        PERSONAL_FEEDBACK(28, "意见反馈"),

        SEARCH(90, "搜索"),
        NEWS(95, "新闻"),
        VIDEOS(96, "视频"),
        COUNTIES(97, "县市区"),
        READING_NEWS(98, "读报"),
        MINE(99, "我的"),
        SERVICE(94, "服务"),

        LOCATION(101, "定位"),
        QUXIAN_SCAN_LOGIN_SUCCESS(102, "区县扫码登录成功"),
        ;
        private final int code;

        private final String doc;

        PersonalModuleCode(int code, String doc) {
            this.code = code;
            this.doc = doc;
        }

        public int getCode() {
            return code;
        }

        public String getDoc() {
            return doc;
        }
    }

}
