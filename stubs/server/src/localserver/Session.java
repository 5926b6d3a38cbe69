package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

/**
 * Who is asking, and the login state, kept in the "user" area (data/user.json: "users", and the
 * settings tokenTtlSeconds, refreshTtlSeconds, smsTtlSeconds). Most endpoints name the user only
 * by the plain memberId/userId parameter the app adds when logged in; a few send
 * "Authorization: Bearer &lt;accessToken&gt;". Tokens and SMS codes live in the user area's state
 * under "_tokens" and "_sms", so a reset forgets them.
 */
public final class Session {
    /** data.respCode of an answer to an expired access token: the app then refreshes its tokens. */
    public static final String EXPIRED = "10007";

    private static final SecureRandom RANDOM = new SecureRandom();

    private Session() {
    }

    private static JsonObject userArea(Store store) {
        return store.area("user");
    }

    public static JsonArray users(Store store) {
        return Json.array(userArea(store), "users");
    }

    public static JsonObject userById(Store store, int id) {
        return id > 0 ? Json.find(users(store), "id", id) : null;
    }

    public static JsonObject userByPhone(Store store, String phone) {
        return phone == null ? null : Json.find(users(store), "mobilePhone", phone);
    }

    /**
     * The id of the member making the request: memberId or userId (when &gt; 0), else the owner of
     * a valid Bearer token, else 0 (not logged in).
     */
    public static int memberId(Store store, Req req) {
        int id = req.num("memberId", 0);
        if (id <= 0) {
            id = req.num("userId", 0);
        }
        if (id > 0) {
            return id;
        }
        JsonObject t = token(store, req.bearer(), "access");
        return t != null && !expired(t) ? Json.num(t, "memberId", 0) : 0;
    }

    /** The member making the request (see {@link #memberId}), or null. */
    public static JsonObject member(Store store, Req req) {
        return userById(store, memberId(store, req));
    }

    /** Who a per-user state belongs to: "m&lt;memberId&gt;" when logged in, else "d&lt;deviceId&gt;". */
    public static String key(Store store, Req req) {
        int id = memberId(store, req);
        return id > 0 ? "m" + id : "d" + req.str("deviceId", "");
    }

    // ---- tokens ----

    /** Issues a new access/refresh token pair for the member: data {accessToken, refreshToken, ...}. */
    public static JsonObject issueTokens(Store store, int memberId) {
        JsonObject area = userArea(store);
        long now = System.currentTimeMillis();
        String access = UUID.randomUUID().toString().replace("-", "");
        String refresh = UUID.randomUUID().toString().replace("-", "");
        JsonObject tokens = Json.object(area, "_tokens");
        tokens.add(access, Json.obj("memberId", memberId, "kind", "access",
                "expires", now + 1000L * Json.num(area, "tokenTtlSeconds", 7200)));
        tokens.add(refresh, Json.obj("memberId", memberId, "kind", "refresh",
                "expires", now + 1000L * Json.num(area, "refreshTtlSeconds", 30 * 24 * 3600)));
        return Json.obj("accessToken", access, "refreshToken", refresh, "tokenType", "bearer",
                "expiresIn", Json.num(area, "tokenTtlSeconds", 7200));
    }

    /** The record of a token of that kind ("access"/"refresh"), expired or not; null if unknown. */
    public static JsonObject token(Store store, String token, String kind) {
        if (token == null) {
            return null;
        }
        JsonObject t = Json.object(userArea(store), "_tokens").getAsJsonObject(token);
        return t != null && kind.equals(Json.str(t, "kind", "")) ? t : null;
    }

    public static boolean expired(JsonObject token) {
        return Json.longNum(token, "expires", 0) <= System.currentTimeMillis();
    }

    /** Forgets every token of the member (logout, or a refresh replacing them). */
    public static void dropTokens(Store store, int memberId) {
        JsonObject tokens = Json.object(userArea(store), "_tokens");
        for (Iterator<Map.Entry<String, com.google.gson.JsonElement>> it = tokens.entrySet().iterator(); it.hasNext(); ) {
            if (Json.num(it.next().getValue().getAsJsonObject(), "memberId", 0) == memberId) {
                it.remove();
            }
        }
    }

    /** Makes every access token expired (tests: the next Bearer call answers respCode 10007). */
    public static void expireAccessTokens(Store store) {
        for (Map.Entry<String, com.google.gson.JsonElement> e : Json.object(userArea(store), "_tokens").entrySet()) {
            JsonObject t = e.getValue().getAsJsonObject();
            if ("access".equals(Json.str(t, "kind", ""))) {
                t.addProperty("expires", 0L);
            }
        }
    }

    /**
     * The member of the request's Bearer access token, or a reply to send instead: not logged in,
     * or expired (data.respCode "10007", which makes the app refresh its tokens).
     */
    public static Object bearerMember(Store store, Req req) {
        JsonObject t = token(store, req.bearer(), "access");
        if (t == null) {
            return Reply.fail("请先登录");
        }
        if (expired(t)) {
            return Reply.fail("登录已过期，请重新登录", Json.obj("respCode", EXPIRED));
        }
        JsonObject user = userById(store, Json.num(t, "memberId", 0));
        return user != null ? user : Reply.fail("用户不存在");
    }

    // ---- SMS codes ----

    /** Issues (and logs) a 6-digit SMS code for the phone, valid for smsTtlSeconds. */
    public static String issueSmsCode(Store store, String phone) {
        JsonObject area = userArea(store);
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        Json.object(area, "_sms").add(phone, Json.obj("code", code,
                "expires", System.currentTimeMillis() + 1000L * Json.num(area, "smsTtlSeconds", 300)));
        LocalServer.log("SMS code for " + phone + ": " + code);
        return code;
    }

    /** The code last issued to the phone and still valid, or null. */
    public static String smsCode(Store store, String phone) {
        JsonObject sms = phone == null ? null : Json.object(userArea(store), "_sms").getAsJsonObject(phone);
        return sms == null || Json.longNum(sms, "expires", 0) <= System.currentTimeMillis() ? null : Json.str(sms, "code", null);
    }

    /** Checks the code against the one issued to the phone; a matching code is used up. */
    public static boolean useSmsCode(Store store, String phone, String code) {
        String issued = smsCode(store, phone);
        if (issued == null || !issued.equals(code)) {
            return false;
        }
        Json.object(userArea(store), "_sms").remove(phone);
        return true;
    }
}
