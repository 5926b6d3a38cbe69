package localserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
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
        r.path("/amc/v1/jpushAuthLoginTokenVerify", this::oneKeyLogin);
        r.client("getMemberByToken", this::getMemberByToken);
        r.path("/amc/refesh/refreshToken", this::refreshToken);
        r.path("/amc/outUser/logout", this::logout);
        r.client("memberLogin", this::memberLogin);
        r.client("mobilePhoneExist", this::mobilePhoneExist);
        r.client("memberRegister", this::memberRegister);
        r.client("updatePassword", this::updatePassword);
        r.client("checkAuthCode", this::checkAuthCode);
        r.client("updateRegister", this::updateRegister);
        r.client("boundMobilephone", this::boundMobilephone);
        r.client("checkMobilePhoneBindingThirdPlat", this::checkMobilePhoneBindingThirdPlat);
        r.path("/amc/v1/loginByThirdType", this::loginByThirdType);
        r.client("thirdPlatformLogin", this::thirdPlatformLogin);
        r.client("thirdPlatformSetPassword", this::thirdPlatformSetPassword);
        r.client("getThirdPlatformInfo", this::getThirdPlatformInfo);
        r.client("boundOrRemoveBoundOpenid", this::boundOrRemoveBoundOpenid);
        r.client("getTotalAmcAreaList", req -> Reply.json(Json.obj("datas", Json.array(data(), "areas"))));
        r.client("listAddress", this::listAddress);
        r.client("addAddress", this::addAddress);
        r.client("updateAddress", this::updateAddress);
        r.client("deleteAddress", this::deleteAddress);
        r.client("updateDefaultAddress", this::updateDefaultAddress);
        r.path("/esc-sso/api/v3/qrcode/check", this::ssoCheck);
        r.path("/esc-sso/api/v3/qrcode/confirm", this::ssoConfirm);
    }

    /**
     * The member as JsonParser.memberLogin reads it: {memberInfo{...}} fields, defaults filled in,
     * signToday from the points area's sign-ins.
     */
    public static JsonObject memberInfo(Store store, JsonObject user) {
        JsonObject info = Json.object(store.area("user"), "userDefaults").deepCopy();
        for (Map.Entry<String, JsonElement> e : user.entrySet()) {
            info.add(e.getKey(), e.getValue().deepCopy());
        }
        info.addProperty("signToday", PointsArea.signToday(store, Json.num(user, "id", 0)));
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
        return Reply.ok(Session.issueTokens(store(), Json.num(user, "id", 0)), "登录成功");
    }

    /**
     * JSON {baseLoginToken (Base64 of the carrier's login token), clientId, clientSecret} ->
     * data{accessToken, refreshToken}: the token's phone logs in (an unknown phone is registered).
     * The JVerification stand-in's login token is "jverify:" + the SIM's phone.
     */
    private Reply oneKeyLogin(Req req) {
        String token;
        try {
            token = new String(Base64.getDecoder().decode(req.str("baseLoginToken", "")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            token = "";
        }
        String phone = token.startsWith("jverify:") ? token.substring("jverify:".length()) : null;
        if (!isPhone(phone)) {
            return Reply.fail("一键登录认证失败");
        }
        JsonObject user = Session.userByPhone(store(), phone);
        if (user == null) {
            user = register(phone);
        }
        return Reply.ok(Session.issueTokens(store(), Json.num(user, "id", 0)), "登录成功");
    }

    /** mobilePhone: suc 1 when the phone is free to register, else "手机号码已被注册". */
    private Reply mobilePhoneExist(Req req) {
        String phone = req.str("mobilePhone", req.str("mobilephone"));
        if (!isPhone(phone)) {
            return Reply.fail("手机号码格式不正确");
        }
        return Session.userByPhone(store(), phone) == null ? Reply.ok(new JsonObject(), "手机号码可用")
                : Reply.fail("手机号码已被注册");
    }

    /**
     * mobilePhone, password, authCode (the SMS code), inviterInvitationCode (optional): a new member
     * with that password; data.points is what registering earns (registerPoints).
     */
    private Reply memberRegister(Req req) {
        String phone = req.str("mobilePhone");
        if (!isPhone(phone)) {
            return Reply.fail("手机号码格式不正确");
        }
        if (Session.userByPhone(store(), phone) != null) {
            return Reply.fail("手机号码已被注册");
        }
        if (!req.has("password")) {
            return Reply.fail("请输入密码");
        }
        if (!Session.useSmsCode(store(), phone, req.str("authCode"))) {
            return Reply.fail("验证码错误或已过期");
        }
        JsonObject user = register(phone);
        user.addProperty("_password", req.str("password"));
        if (req.has("inviterInvitationCode")) {
            user.addProperty("inviterInvitationCode", req.str("inviterInvitationCode"));
        }
        int points = Json.num(data(), "registerPoints", 0);
        user.addProperty("score", points);
        return Reply.ok(Json.obj("points", points), "注册成功");
    }

    /** mobilePhone, newPassword, authCode (SMS code to that phone): the member's new password. */
    private Reply updatePassword(Req req) {
        String phone = req.str("mobilePhone");
        JsonObject user = Session.userByPhone(store(), phone);
        if (user == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!req.has("newPassword")) {
            return Reply.fail("请输入新密码");
        }
        if (!Session.useSmsCode(store(), phone, req.str("authCode"))) {
            return Reply.fail("验证码错误或已过期");
        }
        user.addProperty("_password", req.str("newPassword"));
        return Reply.ok(new JsonObject(), "密码修改成功");
    }

    /** mobilePhone, authCode: suc 1 when the code is the one sent to that phone (it is used up). */
    private Reply checkAuthCode(Req req) {
        return Session.useSmsCode(store(), req.str("mobilePhone"), req.str("authCode"))
                ? Reply.ok(new JsonObject(), "验证成功") : Reply.fail("验证码错误或已过期");
    }

    /**
     * The profile: memberId, nickName, sex, resourceId (an uploaded picture's id), email, province,
     * city, county, mobilephone (a free phone; changing it needs a checkAuthCode first), password.
     */
    private Reply updateRegister(Req req) {
        JsonObject user = Session.userById(store(), req.num("memberId", 0));
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        String phone = req.str("mobilephone");
        if (phone != null && !phone.equals(Json.str(user, "mobilePhone", ""))) {
            if (!isPhone(phone)) {
                return Reply.fail("手机号码格式不正确");
            }
            if (Session.userByPhone(store(), phone) != null) {
                return Reply.fail("该手机号已被绑定");
            }
            user.addProperty("mobilePhone", phone);
        }
        if (req.has("nickName")) {
            user.addProperty("nickName", req.str("nickName"));
        }
        user.addProperty("sex", req.num("sex", Json.num(user, "sex", 0)));
        user.addProperty("email", req.str("email", ""));
        for (String k : new String[]{"province", "city", "county"}) {
            user.addProperty(k, req.str(k, ""));
        }
        String resourceId = req.str("resourceId");
        if (resourceId != null && !"0".equals(resourceId) && !resourceId.equals(Json.str(user, "pictureId", ""))) {
            user.addProperty("pictureId", resourceId);
            JsonObject upload = Json.find(Json.array(store().area("media"), "uploads"), "id", resourceId);
            if (upload != null) {
                user.addProperty("resourceUrl", Json.str(upload, "url", ""));
            }
        }
        return Reply.ok(Json.obj("memberInfo", memberInfo(store(), user)), "保存成功");
    }

    /** The member's bound platforms ("thirdPlatform": {platformFlag, openid, nickName}). */
    private JsonArray platforms(JsonObject user) {
        return Json.array(user, "thirdPlatform");
    }

    private JsonObject userByOpenid(String openid, int platformFlag) {
        if (openid == null) {
            return null;
        }
        for (JsonObject u : Json.objects(Session.users(store()))) {
            for (JsonObject p : Json.objects(platforms(u))) {
                if (openid.equals(Json.str(p, "openid", null))
                        && (platformFlag <= 0 || Json.num(p, "platformFlag", 0) == platformFlag)) {
                    return u;
                }
            }
        }
        return null;
    }

    /**
     * Binds a phone to a member signed in through a third platform. Two forms: memberId,
     * mobilephone, platformFlag, authCode (the member's own record gets the phone: data{suc,
     * memberInfo}); or openid, platformFlag, mobilephone, authCode, existOrNot, password (existOrNot 1:
     * the platform moves to the member who has that phone; 0: the platform's member gets the phone
     * and the password): data.suc 1, or 0 for a wrong code.
     */
    private Reply boundMobilephone(Req req) {
        String phone = req.str("mobilephone");
        int flag = req.num("platformFlag", 0);
        if (!isPhone(phone)) {
            return Reply.fail("手机号码格式不正确", Json.obj("suc", 2));
        }
        if (!Session.useSmsCode(store(), phone, req.str("authCode"))) {
            return Reply.fail("验证码错误", Json.obj("suc", 0));
        }
        JsonObject owner = Session.userByPhone(store(), phone);
        JsonObject user;
        if (req.has("openid")) {
            user = userByOpenid(req.str("openid"), flag);
            if (user == null) {
                return Reply.fail("第三方账号不存在", Json.obj("suc", 2));
            }
            if (req.num("existOrNot", 0) == 1 && owner != null && owner != user) {
                JsonArray moved = new JsonArray();
                for (JsonObject p : Json.objects(platforms(user))) {
                    if (Json.num(p, "platformFlag", 0) == flag) {
                        moved.add(p);
                    }
                }
                for (com.google.gson.JsonElement p : moved) {
                    platforms(user).remove(p);
                    platforms(owner).add(p);
                }
                user = owner;
            } else {
                if (owner != null && owner != user) {
                    return Reply.fail("该手机号已被绑定", Json.obj("suc", 2));
                }
                user.addProperty("mobilePhone", phone);
                if (req.has("password")) {
                    user.addProperty("_password", req.str("password"));
                }
            }
        } else {
            user = Session.userById(store(), req.num("memberId", 0));
            if (user == null) {
                return Reply.fail("用户不存在", Json.obj("suc", 2));
            }
            if (owner != null && owner != user) {
                return Reply.fail("该手机号已被绑定", Json.obj("suc", 2));
            }
            user.addProperty("mobilePhone", phone);
        }
        return Reply.ok(Json.obj("suc", 1, "memberInfo", memberInfo(store(), user)), "绑定成功");
    }

    /** mobilePhone, platformFlag: suc 1 unless that phone's member already has an account of the platform. */
    private Reply checkMobilePhoneBindingThirdPlat(Req req) {
        String phone = req.str("mobilePhone");
        if (!isPhone(phone)) {
            return Reply.fail("手机号码格式不正确");
        }
        JsonObject owner = Session.userByPhone(store(), phone);
        int flag = req.num("platformFlag", 0);
        if (owner != null) {
            for (JsonObject p : Json.objects(platforms(owner))) {
                if (Json.num(p, "platformFlag", 0) == flag) {
                    return Reply.fail("该手机号已绑定其他账号");
                }
            }
        }
        return Reply.ok();
    }

    /**
     * JSON {authType (weChat/qq/weibo), nickname, headerimg, loginType (the platformFlag), gender,
     * openid, unionId}: the platform account's member (a new one, without a phone, the first time) and
     * new tokens.
     */
    private Reply loginByThirdType(Req req) {
        String openid = req.str("openid");
        int flag = req.num("loginType", 0);
        if (openid == null || flag <= 0) {
            return Reply.fail("授权信息不完整");
        }
        JsonObject user = userByOpenid(openid, flag);
        if (user == null) {
            int id = Json.nextId(list("users"), "id");
            String nick = req.str("nickname", "用户" + id);
            user = Json.obj("id", id, "nickName", nick, "mobilePhone", "", "sex", req.num("gender", 0),
                    "resourceUrl", req.str("headerimg", ""),
                    "firstAccountRegistDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()),
                    "thirdPlatform", Json.arr(Json.obj("platformFlag", flag, "openid", openid, "nickName", nick)));
            list("users").add(user);
        }
        return Reply.ok(Session.issueTokens(store(), Json.num(user, "id", 0)), "登录成功");
    }

    /** The old third-party login: openid, platformFlag -> data{isExist, memberInfo (when it exists)}. */
    private Reply thirdPlatformLogin(Req req) {
        JsonObject user = userByOpenid(req.str("openid"), req.num("platformFlag", 0));
        if (user == null) {
            return Reply.ok(Json.obj("isExist", false), "请绑定手机号");
        }
        return Reply.ok(Json.obj("isExist", true, "memberInfo", memberInfo(store(), user), "points", 0), "登录成功");
    }

    /**
     * Sign-up of a platform account with a phone: openid, platformFlag, nickname, headerimg, gender,
     * mobilephone, authCode, password, inviterInvitationCode -> data.memberInfo.
     */
    private Reply thirdPlatformSetPassword(Req req) {
        String phone = req.str("mobilephone");
        int flag = req.num("platformFlag", 0);
        if (!isPhone(phone)) {
            return Reply.fail("手机号码格式不正确");
        }
        if (!Session.useSmsCode(store(), phone, req.str("authCode"))) {
            return Reply.fail("验证码错误或已过期");
        }
        JsonObject user = userByOpenid(req.str("openid"), flag);
        JsonObject owner = Session.userByPhone(store(), phone);
        if (owner != null && owner != user) {
            return Reply.fail("该手机号已被绑定");
        }
        if (user == null) {
            user = register(phone);
            if (req.has("nickname")) {
                user.addProperty("nickName", req.str("nickname"));
            }
            platforms(user).add(Json.obj("platformFlag", flag, "openid", req.str("openid", ""),
                    "nickName", req.str("nickname", "")));
        }
        user.addProperty("mobilePhone", phone);
        user.addProperty("_password", req.str("password", ""));
        if (req.has("inviterInvitationCode")) {
            user.addProperty("inviterInvitationCode", req.str("inviterInvitationCode"));
        }
        return Reply.ok(Json.obj("memberInfo", memberInfo(store(), user), "points", 0), "设置成功");
    }

    /** memberId (or userId): data.thirdPlatform, the platforms bound to the member. */
    private Reply getThirdPlatformInfo(Req req) {
        JsonObject user = Session.member(store(), req);
        return Reply.ok(Json.obj("thirdPlatform", user == null ? new JsonArray() : platforms(user).deepCopy()));
    }

    /** memberId, openid, nickName, platformFlag, boundType (1 bind, 0 unbind): data.suc 1 when done. */
    private Reply boundOrRemoveBoundOpenid(Req req) {
        JsonObject user = Session.userById(store(), req.num("memberId", 0));
        if (user == null) {
            return Reply.fail("请先登录", Json.obj("suc", 0));
        }
        int flag = req.num("platformFlag", 0);
        String openid = req.str("openid");
        if (req.num("boundType", 0) == 1) {
            JsonObject other = userByOpenid(openid, flag);
            if (other != null) {
                return Reply.fail(other == user ? "已绑定" : "该账号已绑定其他用户", Json.obj("suc", 0));
            }
            platforms(user).add(Json.obj("platformFlag", flag, "openid", openid, "nickName", req.str("nickName", "")));
            return Reply.ok(Json.obj("suc", 1), "绑定成功");
        }
        JsonArray kept = new JsonArray();
        boolean removed = false;
        for (JsonObject p : Json.objects(platforms(user))) {
            if (Json.num(p, "platformFlag", 0) == flag && (openid == null || openid.equals(Json.str(p, "openid", "")))) {
                removed = true;
            } else {
                kept.add(p);
            }
        }
        if (!removed) {
            return Reply.fail("未绑定该平台", Json.obj("suc", 0));
        }
        if (kept.size() == 0 && Json.str(user, "mobilePhone", "").isEmpty()) {
            return Reply.fail("请先绑定手机号再解绑", Json.obj("suc", 0));
        }
        user.add("thirdPlatform", kept);
        return Reply.ok(Json.obj("suc", 1), "解绑成功");
    }

    // ---- delivery addresses ("addresses": {id, memberId, nice, phone, province, city, county, address, isDefaultAddress}) ----

    private Reply listAddress(Req req) {
        int memberId = req.num("memberId", 0);
        JsonArray out = new JsonArray();
        for (JsonObject a : Json.objects(list("addresses"))) {
            if (Json.num(a, "memberId", 0) == memberId) {
                JsonObject v = Json.open(a);
                v.addProperty("id", String.valueOf(Json.num(a, "id", 0)));
                out.add(v);
            }
        }
        return Reply.ok(Json.obj("list", out));
    }

    private Reply fillAddress(JsonObject a, Req req) {
        if (!req.has("nice") || !req.has("address")) {
            return Reply.fail("请填写收货人和详细地址");
        }
        if (!isPhone(req.str("phone"))) {
            return Reply.fail("手机号码格式不正确");
        }
        for (String k : new String[]{"nice", "phone", "province", "city", "county", "address"}) {
            a.addProperty(k, req.str(k, ""));
        }
        return null;
    }

    /** memberId, nice, phone, province, city, county, address; a member's first address is the default. */
    private Reply addAddress(Req req) {
        int memberId = req.num("memberId", 0);
        if (Session.userById(store(), memberId) == null) {
            return Reply.fail("请先登录");
        }
        boolean first = true;
        for (JsonObject a : Json.objects(list("addresses"))) {
            first &= Json.num(a, "memberId", 0) != memberId;
        }
        JsonObject a = Json.obj("id", Json.nextId(list("addresses"), "id"), "memberId", memberId,
                "isDefaultAddress", first ? 1 : 0);
        Reply refused = fillAddress(a, req);
        if (refused != null) {
            return refused;
        }
        list("addresses").add(a);
        return Reply.ok(new JsonObject(), "添加成功");
    }

    private Reply updateAddress(Req req) {
        JsonObject a = Json.find(list("addresses"), "id", req.num("addressId", 0));
        if (a == null || Json.num(a, "memberId", 0) != req.num("memberId", 0)) {
            return Reply.fail("地址不存在");
        }
        Reply refused = fillAddress(a, req);
        return refused != null ? refused : Reply.ok(new JsonObject(), "修改成功");
    }

    private Reply deleteAddress(Req req) {
        JsonObject a = Json.find(list("addresses"), "id", req.num("addressId", 0));
        if (a == null) {
            return Reply.fail("地址不存在");
        }
        list("addresses").remove(a);
        return Reply.ok(new JsonObject(), "删除成功");
    }

    /** addressId, status 1: that address becomes its member's default (the others stop being it). */
    private Reply updateDefaultAddress(Req req) {
        JsonObject a = Json.find(list("addresses"), "id", req.num("addressId", 0));
        if (a == null) {
            return Reply.fail("地址不存在");
        }
        if (req.num("status", 1) == 1) {
            for (JsonObject o : Json.objects(list("addresses"))) {
                if (Json.num(o, "memberId", 0) == Json.num(a, "memberId", 0)) {
                    o.addProperty("isDefaultAddress", o == a ? 1 : 0);
                }
            }
        }
        return Reply.ok(new JsonObject(), "设置成功");
    }

    // ---- scan-to-log-in on partner sites ("ssoCodes": code -> {site, _memberId once confirmed}) ----

    private Reply confirmSso(String code, JsonObject user) {
        JsonObject sso = code == null ? null : Json.object(data(), "ssoCodes").getAsJsonObject(code);
        if (sso == null || sso.has("_memberId")) {
            return Reply.fail("二维码已失效，请刷新后重试");
        }
        sso.addProperty("_memberId", Json.num(user, "id", 0));
        return Reply.ok(new JsonObject(), "登录成功");
    }

    /**
     * JSON {qrcode}: the code of a partner site's QR login, confirmed (for the member of the Bearer
     * token when one is sent; the app sends none here).
     */
    private Reply ssoCheck(Req req) {
        Object who = req.bearer() == null ? new JsonObject() : Session.bearerMember(store(), req);
        if (who instanceof Reply) {
            return (Reply) who;
        }
        return confirmSso(req.str("qrcode"), (JsonObject) who);
    }

    /** The URL a partner site's QR code holds (?code=...), posted with the member's Bearer token. */
    private Reply ssoConfirm(Req req) {
        Object who = Session.bearerMember(store(), req);
        if (who instanceof Reply) {
            return (Reply) who;
        }
        return confirmSso(req.str("code"), (JsonObject) who);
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

    /**
     * JSON {refreshToken, authType:"refresh_token", ...} -> data{accessToken, refreshToken}. The
     * refresh token stays good until it expires: the app refreshes twice for one expired call (its
     * request proxy and the screen's callback both see respCode 10007).
     */
    private Reply refreshToken(Req req) {
        JsonObject t = Session.token(store(), req.str("refreshToken"), "refresh");
        if (t == null || Session.expired(t)) {
            return Reply.fail("登录已失效，请重新登录");
        }
        return Reply.ok(Session.issueTokens(store(), Json.num(t, "memberId", 0)));
    }

    /** Authorization: Bearer &lt;accessToken&gt;: forgets the member's tokens. */
    private Reply logout(Req req) {
        JsonObject t = Session.token(store(), req.bearer(), "access");
        if (t != null) {
            Session.dropTokens(store(), Json.num(t, "memberId", 0));
        }
        return Reply.ok();
    }

    /**
     * The password login: mobilephone, password -> data{memberInfo, points}; the day's first login
     * earns loginPoints, added to the member's score.
     */
    private Reply memberLogin(Req req) {
        JsonObject user = Session.userByPhone(store(), req.str("mobilephone"));
        if (user == null || !Json.str(user, "_password", "").equals(req.str("password", ""))) {
            return Reply.fail("手机号或密码错误");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        int points = 0;
        if (!today.equals(Json.str(user, "_loginPointsDay", ""))) {
            points = Json.num(data(), "loginPoints", 0);
            user.addProperty("_loginPointsDay", today);
            user.addProperty("score", Json.num(memberInfo(store(), user), "score", 0) + points);
        }
        return Reply.ok(Json.obj("memberInfo", memberInfo(store(), user), "points", points), "登录成功");
    }
}
