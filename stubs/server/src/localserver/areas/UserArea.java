package localserver.areas;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import localserver.Area;
import localserver.Json;
import localserver.Reply;
import localserver.Req;
import localserver.Router;
import localserver.Session;
import localserver.Store;

/**
 * Members and login (data/user.json: "users" in the memberInfo keys JsonParser.memberLogin reads,
 * "userDefaults" for the keys a record leaves out, "_password" kept by the server only).
 * The SMS login: getAuthCode issues a code (and logs it), /amc/v1/loginByPhone checks it and
 * issues tokens (an unknown phone is registered), getMemberByToken answers the Bearer token's
 * member, /amc/refesh/refreshToken swaps a refresh token for new tokens; an expired access token
 * answers data.respCode "10007". Token and code state: {@link Session}.
 */
public class UserArea extends Area {

    @Override
    public void register(Router r) {
        r.client("getAuthCode", this::getAuthCode);
        r.path("/amc/v1/loginByPhone", this::loginByPhone);
        r.client("getMemberByToken", this::getMemberByToken);
        r.path("/amc/refesh/refreshToken", this::refreshToken);
        r.path("/amc/outUser/logout", this::logout);
        r.client("memberLogin", this::memberLogin);
    }

    /** The member as JsonParser.memberLogin reads it: {memberInfo{...}} fields, defaults filled in. */
    public static JsonObject memberInfo(Store store, JsonObject user) {
        JsonObject info = Json.object(store.area("user"), "userDefaults").deepCopy();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            info.add(e.getKey(), e.getValue().deepCopy());
        }
        return Json.open(info);
    }

    static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Sends (logs) an SMS code: suc/message. */
    private Reply getAuthCode(Req req) {
        String phone = req.str("mobilephone", req.str("mobilePhone"));
        if (!isPhone(phone)) {
            return Reply.fail("手机号码格式不正确");
        }
        Session.issueSmsCode(store(), phone);
        return Reply.ok(new JsonObject(), "验证码已发送");
    }

    /** JSON {authType:"sms", phoneNumber, phoneCode, clientId, clientSecret} -> data{accessToken, refreshToken}. */
    private Reply loginByPhone(Req req) {
        String phone = req.str("phoneNumber");
        if (!isPhone(phone)) {
            return Reply.fail("手机号码格式不正确");
        }
        if (!Session.useSmsCode(store(), phone, req.str("phoneCode"))) {
            return Reply.fail("验证码错误或已过期");
        }
        JsonObject user = Session.userByPhone(store(), phone);
        if (user == null) {
            user = register(phone);
        }
        return Reply.ok(Session.issueTokens(store(), Json.i(user, "id", 0)), "登录成功");
    }

    private JsonObject register(String phone) {
        int id = Json.nextId(list("users"), "id");
        JsonObject user = Json.obj("id", id, "mobilePhone", phone,
                "nickName", "用户" + phone.substring(phone.length() - 4),
                "firstAccountRegistDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        list("users").add(user);
        return user;
    }

    /** Authorization: Bearer &lt;accessToken&gt; -> data.memberInfo; expired: data.respCode "10007". */
    private Reply getMemberByToken(Req req) {
        Object who = Session.bearerMember(store(), req);
        if (who instanceof Reply) {
            return (Reply) who;
        }
        return Reply.ok(Json.obj("memberInfo", memberInfo(store(), (JsonObject) who)));
    }

    /** JSON {refreshToken, authType:"refresh_token", ...} -> data{accessToken, refreshToken} (the old pair is dropped). */
    private Reply refreshToken(Req req) {
        JsonObject t = Session.token(store(), req.str("refreshToken"), "refresh");
        if (t == null || Session.expired(t)) {
            return Reply.fail("登录已失效，请重新登录");
        }
        int memberId = Json.i(t, "memberId", 0);
        Session.dropTokens(store(), memberId);
        return Reply.ok(Session.issueTokens(store(), memberId));
    }

    /** Authorization: Bearer &lt;accessToken&gt;: forgets the member's tokens. */
    private Reply logout(Req req) {
        JsonObject t = Session.token(store(), req.bearer(), "access");
        if (t != null) {
            Session.dropTokens(store(), Json.i(t, "memberId", 0));
        }
        return Reply.ok();
    }

    /**
     * The password login: mobilephone, password -> data{memberInfo, points}; the day's first login
     * earns loginPoints, added to the member's score.
     */
    private Reply memberLogin(Req req) {
        JsonObject user = Session.userByPhone(store(), req.str("mobilephone"));
        if (user == null || !Json.s(user, "_password", "").equals(req.str("password", ""))) {
            return Reply.fail("手机号或密码错误");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int points = 0;
        if (!today.equals(Json.s(user, "_loginPointsDay", ""))) {
            points = Json.i(data(), "loginPoints", 0);
            user.addProperty("_loginPointsDay", today);
            user.addProperty("score", Json.i(memberInfo(store(), user), "score", 0) + points);
        }
        return Reply.ok(Json.obj("memberInfo", memberInfo(store(), user), "points", points), "登录成功");
    }
}
