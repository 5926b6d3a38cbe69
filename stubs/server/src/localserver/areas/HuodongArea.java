package localserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import localserver.Area;
import localserver.Json;
import localserver.Media;
import localserver.Paging;
import localserver.Reply;
import localserver.Req;
import localserver.Router;
import localserver.Session;

/**
 * Activities (data/huodong.json). "activities" are the activities in the shape the detail parser
 * reads ("activityDefaults" fill the keys a record leaves out; status "1" not started / "2" going
 * on / "3" over; outerChain 1 + externalLinkURL: an H5 activity; _maxWorks: how many works a
 * member may submit, 0 no limit; _needCheck: sign-ups wait for review, checkStatus 0).
 * "templateStyle" is the list style the activity lists are drawn in.
 */
public class HuodongArea extends Area {

    @Override
    public void register(Router r) {
        r.client("listActivity", this::listActivity);
        r.client("getActivityById", this::activityDetail);
        r.client("getApplyStatus", this::applyStatus);
        r.client("getApplyMemberModelByActivityId", req -> form(req, "_signupForm"));
        r.client("getApplyStatusByActivityIdAndPhone", this::applyStatusByPhone);
        r.client("addApplyMember", this::addSignup);
        r.client("getApplyFormModelByActivityId", this::workForm);
        r.client("addApplyForm", this::addWork);
        r.client("listApplyFormByActivityId", this::listWorks);
        r.client("getApplyFormDetail", this::workDetail);
        r.client("topApplyForm", this::likeWork);
        r.client("multiselectTopApplyForm", this::voteWorks);
        r.client("listActivitiesByMemberId", this::myActivities);
        r.client("listApplyFormByMemberId", this::myWorks);
        r.client("saveActivityContentMemberShareInfo", this::saveShare);
    }

    /** acId (the shared content, from a web page's openContentShare) + memberId if logged in: kept in "shares". */
    private Reply saveShare(Req req) {
        list("shares").add(Json.obj("acId", req.num("acId", 0), "memberId", Session.memberId(store(), req), "shareTime", now()));
        return Reply.ok();
    }

    // ---- activities ----

    /** The activity with its defaults filled in (a copy), or null. */
    JsonObject activity(int id) {
        JsonObject a = Json.find(list("activities"), "id", id);
        if (a == null) {
            return null;
        }
        JsonObject out = object("activityDefaults").deepCopy();
        for (Map.Entry<String, JsonElement> e : a.entrySet()) {
            out.add(e.getKey(), e.getValue().deepCopy());
        }
        return out;
    }

    private List<JsonObject> activities() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Json.objects(list("activities"))) {
            out.add(activity(Json.num(a, "id", 0)));
        }
        return out;
    }

    /** An activity as the lists show it: the list keys, its time span and the sponsors' names. */
    private static JsonObject listItem(JsonObject a) {
        JsonObject item = Json.pick(a, "id", "activityName", "startTime", "endTime", "subject", "form",
                "pictureUrl", "bigPicUrl", "status", "description", "address", "city", "participantsNumber",
                "shareUrl", "whetherToLink", "externalLinkURL", "isLinkShare", "outerChain", "channelId",
                "channelName", "contentCreationTime", "editor", "editorId");
        item.addProperty("activityTime", Json.str(a, "startTime", "") + "~" + Json.str(a, "endTime", ""));
        JsonArray sponsors = new JsonArray();
        for (JsonObject s : Json.objects(Json.array(a, "sponsorUrlList"))) {
            sponsors.add(Json.obj("sponsor", Json.str(s, "sponsorName", ""), "linkAddress", Json.str(s, "sponsorURL", "")));
        }
        item.add("sponsorUrlList", sponsors);
        return item;
    }

    /** The activities, newest first, a page of them (the hot list; the service tab's block). */
    private Reply listActivity(Req req) {
        List<JsonObject> all = activities();
        all.sort((a, b) -> Json.str(b, "contentCreationTime", "").compareTo(Json.str(a, "contentCreationTime", "")));
        JsonArray page = new JsonArray();
        for (JsonObject a : Paging.page(all, req)) {
            page.add(listItem(a));
        }
        return Reply.ok(Json.obj("total", all.size(), "pageNo", req.pageNo(), "count", page.size(),
                "activityList", page, "templateStyle", object("templateStyle").deepCopy()));
    }

    /** activityId -> the activity's detail (HuodongPaser.getHuodongDetailData), with the sign-ups counted in. */
    private Reply activityDetail(Req req) {
        JsonObject a = activity(req.num("activityId", 0));
        if (a == null) {
            return Reply.fail("活动不存在");
        }
        JsonObject out = Json.open(a);
        out.addProperty("applyCount", signupsOf(Json.num(a, "id", 0)).size());
        return Reply.ok(out);
    }

    // ---- sign-ups ----

    private List<JsonObject> signupsOf(int activityId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : Json.objects(list("signups"))) {
            if (Json.num(s, "activityId", 0) == activityId) {
                out.add(s);
            }
        }
        return out;
    }

    /** The member's latest sign-up to the activity, or null. */
    private JsonObject signup(int activityId, int memberId) {
        JsonObject found = null;
        for (JsonObject s : signupsOf(activityId)) {
            if (memberId > 0 && Json.num(s, "memberId", 0) == memberId) {
                found = s;
            }
        }
        return found;
    }

    private List<JsonObject> worksOf(int activityId, int memberId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject w : Json.objects(list("works"))) {
            if (Json.num(w, "activityId", 0) == activityId && (memberId == 0 || Json.num(w, "memberId", 0) == memberId)) {
                out.add(w);
            }
        }
        return out;
    }

    /**
     * activityId + memberId -> whether the member signed up (isApply, checkStatus 0 waiting / 1
     * passed / 2 refused), the works they submitted (count) and may submit (total, 0 no limit),
     * and timesOver: the activity's places (_places, 0 unlimited) are all taken by others.
     */
    private Reply applyStatus(Req req) {
        int activityId = req.num("activityId", 0);
        JsonObject a = activity(activityId);
        if (a == null) {
            return Reply.fail("活动不存在");
        }
        int memberId = req.num("memberId", 0);
        JsonObject mine = signup(activityId, memberId);
        int places = Json.num(a, "_places", 0);
        return Reply.ok(Json.obj("isApply", mine != null, "checkStatus", mine == null ? 0 : Json.num(mine, "checkStatus", 0),
                "count", worksOf(activityId, memberId).size(), "total", Json.num(a, "_maxWorks", 0),
                "timesOver", mine == null && places > 0 && signupsOf(activityId).size() >= places));
    }

    /** activityId -> the activity's own fields of a form (key: _signupForm, _workForm): data.custom. */
    private Reply form(Req req, String key) {
        JsonObject a = activity(req.num("activityId", 0));
        if (a == null) {
            return Reply.fail("活动不存在");
        }
        return Reply.ok(Json.obj("custom", Json.open(Json.array(a, key).deepCopy())));
    }

    /** A sign-up that stands (waiting or passed; a refused one may be made again). */
    private static boolean stands(JsonObject signup) {
        return signup != null && Json.num(signup, "checkStatus", 0) != 2;
    }

    /** activityId + phone -> data {isApply, message}: whether the phone already signed up. */
    private Reply applyStatusByPhone(Req req) {
        int activityId = req.num("activityId", 0);
        String phone = req.str("phone", "");
        boolean applied = false;
        for (JsonObject s : signupsOf(activityId)) {
            applied |= phone.equals(Json.str(s, "phone", "")) && stands(s);
        }
        return Reply.ok(Json.obj("isApply", applied, "message", applied ? "该手机号已报名" : ""));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * activityId, name, phone, validCode (the SMS code getAuthCode issued), email, memberId,
     * valueList (the own fields' answers, JSON) -> a sign-up, waiting for review when the activity
     * has _needCheck. Refused: a closed sign-up, a wrong code, a second sign-up of the member or
     * the phone.
     */
    private Reply addSignup(Req req) {
        int activityId = req.num("activityId", 0);
        JsonObject a = activity(activityId);
        if (a == null) {
            return Reply.fail("活动不存在");
        }
        if (!Json.flag(a, "isApplyValid", false)) {
            return Reply.fail("报名时间已经截止");
        }
        int memberId = Session.memberId(store(), req);
        String phone = req.str("phone", "");
        for (JsonObject s : signupsOf(activityId)) {
            if (stands(s) && (memberId > 0 && Json.num(s, "memberId", 0) == memberId || phone.equals(Json.str(s, "phone", "")))) {
                return Reply.fail("您已经报过名了");
            }
        }
        if (!Session.useSmsCode(store(), phone, req.str("validCode"))) {
            return Reply.fail("验证码错误或已过期");
        }
        JsonElement values = req.jsonParam("valueList");
        list("signups").add(Json.obj("id", Json.nextId(list("signups"), "id"), "activityId", activityId,
                "memberId", memberId, "name", req.str("name", ""), "phone", phone, "email", req.str("email", ""),
                "values", values == null ? new JsonArray() : values, "checkStatus", Json.flag(a, "_needCheck", false) ? 0 : 1,
                "applyTime", now()));
        JsonObject stored = Json.find(list("activities"), "id", activityId);
        stored.addProperty("participantsNumber", Json.num(a, "participantsNumber", 0) + 1);
        return Reply.ok(new JsonObject(), "报名成功");
    }

    // ---- works ----

    /** activityId -> the work form (GetCansaiFormData): modelId, targetType (1: with a personal photo), custom. */
    private Reply workForm(Req req) {
        JsonObject a = activity(req.num("activityId", 0));
        if (a == null) {
            return Reply.fail("活动不存在");
        }
        return Reply.ok(Json.open(Json.object(a, "_workForm").deepCopy()));
    }

    /** An upload of the media area (the Qiniu stand-in's files) by its id, or null. */
    private JsonObject upload(int id) {
        return Json.find(Json.array(store().area("media"), "uploads"), "id", id);
    }

    /**
     * memberId, activityId, title, profile (the personal photo's upload
     * id), valueList [{customUUID, type, value}] (a file field's value: upload ids, comma
     * separated) -> a work, shown at once. Refused: not signed up (or not passed), submissions
     * closed, the activity's limit of works reached.
     */
    private Reply addWork(Req req) {
        int activityId = req.num("activityId", 0);
        JsonObject a = activity(activityId);
        if (a == null) {
            return Reply.fail("活动不存在");
        }
        int memberId = req.num("memberId", 0);
        JsonObject mine = signup(activityId, memberId);
        if (mine == null || Json.num(mine, "checkStatus", 0) != 1) {
            return Reply.fail("请先报名");
        }
        if (!Json.flag(a, "isVoteValid", false)) {
            return Reply.fail("参赛时间已经截止");
        }
        int max = Json.num(a, "_maxWorks", 0);
        if (max > 0 && worksOf(activityId, memberId).size() >= max) {
            return Reply.fail("您提交的作品已达到上限");
        }
        JsonElement values = req.jsonParam("valueList");
        JsonObject photo = upload(req.num("profile", 0));
        list("works").add(Json.obj("id", Json.nextId(list("works"), "id"), "activityId", activityId, "memberId", memberId,
                "title", req.str("title", ""), "profileUrl", photo == null ? "" : Json.str(photo, "url", ""),
                "values", values == null ? new JsonArray() : values, "checkStatus", 1,
                "applyTime", now(), "_applied", System.currentTimeMillis(), "_likers", new JsonArray(), "_votes", new JsonArray()));
        return Reply.ok(new JsonObject(), "提交成功");
    }

    /** The work's own fields, as the detail shows them (a file field: the files it names). */
    private JsonArray custom(JsonObject work) {
        JsonObject a = activity(Json.num(work, "activityId", 0));
        JsonArray out = new JsonArray();
        for (JsonObject v : Json.objects(Json.array(work, "values"))) {
            String uuid = Json.str(v, "customUUID", "");
            int type = Json.num(v, "type", 0);
            JsonObject field = Json.find(Json.array(Json.object(a, "_workForm"), "custom"), "customUUID", uuid);
            JsonObject item = Json.obj("customType", type, "customUUID", uuid,
                    "displayName", field == null ? "" : Json.str(field, "displayName", ""));
            if (type == 5 && !(v.get("value") instanceof JsonArray)) {
                JsonArray files = new JsonArray();
                for (String id : Json.str(v, "value", "").split(",")) {
                    JsonObject up = id.trim().isEmpty() ? null : upload(Integer.parseInt(id.trim()));
                    if (up != null) {
                        JsonObject file = Json.obj("resourceId", Json.num(up, "id", 0), "transcodeStatus", 1,
                                "url", Json.str(up, "url", ""), "videoWidth", 0, "videoHeight", 0);
                        if ("stream".equals(Json.str(up, "kind", ""))) {
                            file.addProperty("coverUrl", Media.img("cover-" + Json.num(up, "id", 0)));
                        }
                        files.add(file);
                    }
                }
                item.add("value", files);
            } else {
                item.add("value", v.has("value") ? v.get("value").deepCopy() : Json.of(""));
            }
            out.add(item);
        }
        return out;
    }

    /** The pictures (or videos) of a work, as the lists show them: [{url}]. */
    private JsonArray files(JsonObject work, boolean videos) {
        JsonArray out = new JsonArray();
        for (JsonObject c : Json.objects(custom(work))) {
            if (Json.num(c, "customType", 0) == 5) {
                for (JsonObject f : Json.objects(Json.array(c, "value"))) {
                    if (f.has("coverUrl") == videos) {
                        out.add(Json.obj("url", Json.str(f, "url", "")));
                    }
                }
            }
        }
        return out;
    }

    /** How long ago, as the lists put it: "12秒" "5分钟" "3小时" "2天". */
    private static String ago(long millis) {
        long s = Math.max(0, (System.currentTimeMillis() - millis) / 1000);
        return s < 60 ? s + "秒" : s < 3600 ? s / 60 + "分钟" : s < 86400 ? s / 3600 + "小时" : s / 86400 + "天";
    }

    /** A work as the lists show it (ApplyFormListItem). */
    private JsonObject workItem(JsonObject w) {
        JsonObject member = Session.userById(store(), Json.num(w, "memberId", 0));
        JsonObject a = activity(Json.num(w, "activityId", 0));
        String photo = Json.str(w, "profileUrl", "");
        return Json.obj("applyFormId", Json.num(w, "id", 0), "applyFormTitle", Json.str(w, "title", ""),
                "applyFormProfile", photo.isEmpty() ? Json.str(member, "resourceUrl", "") : photo,
                "applyFormStatus", Json.num(w, "checkStatus", 1), "applyTime", Json.str(w, "applyTime", ""),
                "applyTimeStr", ago(Json.longNum(w, "_applied", 0)), "memberNickName", Json.str(member, "nickName", ""),
                "supportCount", Json.array(w, "_likers").size() + Json.array(w, "_votes").size(),
                "pictures", files(w, false), "video", files(w, true),
                "activityName", Json.str(a, "activityName", ""),
                "activityTime", Json.str(a, "startTime", "") + "~" + Json.str(a, "endTime", ""), "activityStatus", Json.str(a, "status", ""));
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** The works a member voted for today in the activity (multiselectTopApplyForm). */
    private List<Integer> votedToday(int activityId, int memberId) {
        List<Integer> out = new ArrayList<>();
        for (JsonObject w : worksOf(activityId, 0)) {
            for (JsonObject v : Json.objects(Json.array(w, "_votes"))) {
                if (Json.num(v, "memberId", 0) == memberId && today().equals(Json.str(v, "day", ""))) {
                    out.add(Json.num(w, "id", 0));
                }
            }
        }
        return out;
    }

    /**
     * activityId, sortType (1 newest first, 2 most liked first), memberId -> a page of its works
     * (HuodongJoinListObj), with isVote (the member has not voted today) and voteApplyFormIds.
     */
    private Reply listWorks(Req req) {
        int activityId = req.num("activityId", 0);
        JsonObject a = activity(activityId);
        if (a == null) {
            return Reply.fail("活动不存在");
        }
        List<JsonObject> works = new ArrayList<>();
        for (JsonObject w : worksOf(activityId, 0)) {
            if (Json.num(w, "checkStatus", 0) == 1) {
                works.add(workItem(w));
            }
        }
        works.sort((x, y) -> Json.num(y, "applyFormId", 0) - Json.num(x, "applyFormId", 0));
        if (req.num("sortType", 1) == 2) {
            works.sort((x, y) -> Json.num(y, "supportCount", 0) - Json.num(x, "supportCount", 0));
        }
        int memberId = req.num("memberId", 0);
        List<Integer> voted = votedToday(activityId, memberId);
        StringBuilder ids = new StringBuilder();
        for (int id : voted) {
            ids.append(ids.length() > 0 ? "," : "").append(id);
        }
        return Reply.ok(Json.obj("pageNo", req.pageNo(), "pageSize", req.pageSize(), "count", works.size(),
                "listShareUrl", Json.str(a, "shareUrl", ""), "applyFormType", Json.num(a, "applyFormType", 2),
                "isVote", voted.size() < Math.max(1, Json.num(a, "voteTimes", 1)) * Math.max(1, Json.num(a, "multiselectNumber", 1)),
                "voteApplyFormIds", ids.toString(), "applyFormList", Json.arr(Paging.page(works, req))));
    }

    /** applyFormId -> the work (ContentDetailBean). */
    private Reply workDetail(Req req) {
        JsonObject w = Json.find(list("works"), "id", req.num("applyFormId", 0));
        if (w == null) {
            return Reply.fail("作品不存在");
        }
        JsonObject member = Session.userById(store(), Json.num(w, "memberId", 0));
        return Reply.ok(Json.obj("id", Json.num(w, "id", 0), "memberId", Json.num(w, "memberId", 0),
                "topTimes", Json.array(w, "_likers").size() + Json.array(w, "_votes").size(), "title", Json.str(w, "title", ""),
                "profile", Json.str(w, "profileUrl", ""), "applyTime", Json.str(w, "applyTime", ""),
                "memberNickName", Json.str(member, "nickName", ""), "memberProfile", Json.str(member, "resourceUrl", ""),
                "shareUrl", "https://news.example/newsapp/#/work?id=" + Json.num(w, "id", 0), "custom", custom(w)));
    }

    /** applyFormId + memberId -> a like of the work; a member likes a work once. */
    private Reply likeWork(Req req) {
        JsonObject w = Json.find(list("works"), "id", req.num("applyFormId", 0));
        int memberId = Session.memberId(store(), req);
        if (w == null) {
            return Reply.fail("作品不存在");
        }
        if (memberId <= 0) {
            return Reply.fail("请先登录");
        }
        JsonArray likers = Json.array(w, "_likers");
        if (Json.ints(likers).contains(memberId)) {
            return Reply.fail("您已经点过赞了");
        }
        likers.add(memberId);
        return Reply.ok(new JsonObject(), "点赞成功");
    }

    /**
     * activityId + applyFormIds (comma separated) + memberId -> a vote for each of the works: at
     * most multiselectNumber works a time, voteTimes times a day, not the same work twice a day.
     */
    private Reply voteWorks(Req req) {
        int activityId = req.num("activityId", 0);
        JsonObject a = activity(activityId);
        int memberId = Session.memberId(store(), req);
        if (a == null) {
            return Reply.fail("活动不存在");
        }
        if (memberId <= 0) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (String id : req.str("applyFormIds", "").split(",")) {
            JsonObject w = id.trim().isEmpty() ? null : Json.find(list("works"), "id", id.trim());
            if (w == null || Json.num(w, "activityId", 0) != activityId) {
                return Reply.fail("作品不存在");
            }
            chosen.add(w);
        }
        List<Integer> voted = votedToday(activityId, memberId);
        int perTime = Math.max(1, Json.num(a, "multiselectNumber", 1));
        if (chosen.isEmpty() || chosen.size() > perTime) {
            return Reply.fail("一次最多选择" + perTime + "个作品");
        }
        if (voted.size() + chosen.size() > perTime * Math.max(1, Json.num(a, "voteTimes", 1))) {
            return Reply.fail("今日投票次数已用完");
        }
        for (JsonObject w : chosen) {
            if (voted.contains(Json.num(w, "id", 0))) {
                return Reply.fail("作品已经投过票，请选择其他作品");
            }
        }
        for (JsonObject w : chosen) {
            Json.array(w, "_votes").add(Json.obj("memberId", memberId, "day", today()));
        }
        return Reply.ok(new JsonObject(), "投票成功");
    }

    // ---- mine ----

    /** memberId -> data.list: the activities the member signed up for, with the sign-up's checkStatus. */
    private Reply myActivities(Req req) {
        int memberId = Session.memberId(store(), req);
        JsonArray out = new JsonArray();
        List<Integer> seen = new ArrayList<>();
        for (JsonObject s : Json.objects(list("signups"))) {
            int id = Json.num(s, "activityId", 0);
            JsonObject a = activity(id);
            if (Json.num(s, "memberId", 0) == memberId && memberId > 0 && a != null && !seen.contains(id)) {
                seen.add(id);
                JsonObject item = listItem(a);
                item.addProperty("checkStatus", Json.num(signup(id, memberId), "checkStatus", 0));
                out.add(item);
            }
        }
        return Reply.ok(Json.obj("list", out));
    }

    /** memberId (+ page) -> the member's works, newest first (HuodongJoinListObj's applyFormList). */
    private Reply myWorks(Req req) {
        int memberId = Session.memberId(store(), req);
        List<JsonObject> works = new ArrayList<>();
        for (JsonObject w : Json.objects(list("works"))) {
            if (memberId > 0 && Json.num(w, "memberId", 0) == memberId) {
                works.add(workItem(w));
            }
        }
        works.sort((x, y) -> Json.num(y, "applyFormId", 0) - Json.num(x, "applyFormId", 0));
        return Reply.ok(Json.obj("pageNo", req.pageNo(), "pageSize", req.pageSize(), "count", works.size(),
                "applyFormList", Json.arr(Paging.page(works, req))));
    }
}
