package localserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import localserver.Area;
import localserver.Json;
import localserver.Paging;
import localserver.Reply;
import localserver.Req;
import localserver.Router;
import localserver.Session;

/**
 * The personal centre (data/mine.json): its banner ("banners") and ad rate card ("adSample"); my
 * messages ("messages": a member's own notices {messageId, memberId, messageType, messageContent,
 * messageTime, readOrNot 1 unread / 0 read, ...}; "notices": the site's notices for everyone
 * {id, content, friendlyTime, _readBy[memberId]}) and their unread counts; the push history (the
 * home area's "pushes"); my comments and the replies to them (the interact area's "comments");
 * feedback ("feedbacks"), the recommendation survey ("surveys"), the inviter code (the member's
 * inviterInvitationCode in the user area), the newspaper covers ("covers") and the cancelling of
 * an account ("cancelled": the phones of cancelled members, whose records are dropped).
 */
public class MineArea extends Area {

    @Override
    public void register(Router r) {
        r.client("getAdvertisementSample", req -> Reply.ok(Json.open(object("adSample").deepCopy())));
        r.client("personal/listPersonalCenter", this::listPersonalCenter);
        r.client("findMassageNumByMemberId", this::messageCount);
        r.client("countUserMessageByAfter", this::countAfter);
        r.client("findSelfMassageListByMemberId", this::listMessages);
        r.client("readOrNotByMessageId", this::readMessage);
        r.client("deleteSelfMassageByMassageId", this::deleteMessage);
        r.client("deleteAllSelfMassageByMemberId", this::deleteAllMessages);
        r.client("msgReadOrNotByMemberId", this::readAll);
        r.client("getSiteMessageList", this::listNotices);
        r.client("readMessage", this::readNotice);
        r.client("getUnReadMessageNum", this::unreadNotices);
        r.client("contentPushList", this::listPushes);
        r.client("listSelfReleasedComments", this::myComments);
        r.client("respondToMyComments", this::repliesToMe);
        r.client("saveFeedback", this::saveFeedback);
        r.client("surveyFeedback", this::surveyFeedback);
        r.client("bindInviterInvitationCode", this::bindInviterCode);
        r.client("findAllAtlasPictureListHb", req -> Reply.ok(Json.obj("arrJson", Json.open(list("covers").deepCopy()))));
        r.client("accountCancel", this::accountCancel);
    }

    /** The banner of the personal centre: data is the array itself (UserBannerBean). */
    private Reply listPersonalCenter(Req req) {
        return Reply.ok(Json.open(list("banners").deepCopy()));
    }

    // ---- my messages ----

    private List<JsonObject> messagesOf(int memberId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Json.objects(list("messages"))) {
            if (Json.num(m, "memberId", 0) == memberId) {
                out.add(m);
            }
        }
        out.sort((a, b) -> Long.compare(Json.longNum(b, "messageTime", 0), Json.longNum(a, "messageTime", 0)));
        return out;
    }

    private static boolean readBy(JsonObject notice, int memberId) {
        return Json.ints(Json.array(notice, "_readBy")).contains(memberId);
    }

    private int unreadNoticeCount(int memberId) {
        int n = 0;
        for (JsonObject notice : Json.objects(list("notices"))) {
            if (!readBy(notice, memberId)) {
                n++;
            }
        }
        return n;
    }

    /** data{total, msgTypeTotal (my unread messages), sitTotal (unread site notices), msgTypeNums}. */
    private Reply messageCount(Req req) {
        int memberId = Session.memberId(store(), req);
        if (memberId <= 0) {
            return Reply.fail("请先登录");
        }
        int mine = 0;
        for (JsonObject m : messagesOf(memberId)) {
            if (Json.num(m, "readOrNot", 0) == 1) {
                mine++;
            }
        }
        int site = unreadNoticeCount(memberId);
        return Reply.ok(Json.obj("total", mine + site, "msgTypeTotal", mine, "sitTotal", site,
                "msgTypeNums", Json.obj("SYSTEM", mine, "NOTICE", site)));
    }

    /**
     * The new-message dot (GetNewMessageBean): data{count} of my messages sent after time
     * (yyyy-MM-dd HH:mm:ss, the last time I opened them; none sent: all of them).
     */
    private Reply countAfter(Req req) {
        int memberId = Session.memberId(store(), req);
        if (memberId <= 0) {
            return Reply.fail("请先登录");
        }
        long after = req.str("time", "").isEmpty() ? 0 : Long.parseLong(millis(req.str("time", "")));
        int n = 0;
        for (JsonObject m : messagesOf(memberId)) {
            if (Json.longNum(m, "messageTime", 0) > after) {
                n++;
            }
        }
        return Reply.ok(Json.obj("count", n));
    }

    /** memberId, pageNo, pageSize -> data{arrJson[]} (UserMessageBean), newest first. */
    private Reply listMessages(Req req) {
        int memberId = Session.memberId(store(), req);
        if (memberId <= 0) {
            return Reply.fail("请先登录");
        }
        return Reply.ok(Json.obj("arrJson", Json.open(Json.arr(Paging.page(messagesOf(memberId), req)).deepCopy())));
    }

    private JsonObject message(Req req) {
        JsonObject m = Json.find(list("messages"), "messageId", req.num("messageId", 0));
        return m != null && Json.num(m, "memberId", 0) == Session.memberId(store(), req) ? m : null;
    }

    private Reply readMessage(Req req) {
        JsonObject m = message(req);
        if (m == null) {
            return Reply.fail("消息不存在");
        }
        m.addProperty("readOrNot", 0);
        return Reply.ok();
    }

    private Reply deleteMessage(Req req) {
        JsonObject m = Json.find(list("messages"), "messageId", req.num("messageId", 0));
        if (m == null) {
            return Reply.fail("消息不存在");
        }
        list("messages").remove(m);
        return Reply.ok();
    }

    private Reply deleteAllMessages(Req req) {
        int memberId = Session.memberId(store(), req);
        if (memberId <= 0) {
            return Reply.fail("请先登录");
        }
        for (JsonObject m : messagesOf(memberId)) {
            list("messages").remove(m);
        }
        return Reply.ok();
    }

    /** msgType absent: every message and notice read; -1: my messages; 0: the site notices. */
    private Reply readAll(Req req) {
        int memberId = Session.memberId(store(), req);
        if (memberId <= 0) {
            return Reply.fail("请先登录");
        }
        int type = req.num("msgType", Integer.MIN_VALUE);
        if (type != 0) {
            for (JsonObject m : messagesOf(memberId)) {
                m.addProperty("readOrNot", 0);
            }
        }
        if (type == 0 || type == Integer.MIN_VALUE) {
            for (JsonObject notice : Json.objects(list("notices"))) {
                if (!readBy(notice, memberId)) {
                    Json.array(notice, "_readBy").add(memberId);
                }
            }
        }
        return Reply.ok();
    }

    private JsonObject noticeView(JsonObject notice, int memberId) {
        JsonObject v = Json.open(notice.deepCopy());
        v.addProperty("isRead", readBy(notice, memberId) ? 1 : 0);
        return v;
    }

    /** The site notices, newest first, with isRead for the member: top-level list[] (NotifyMessageBean). */
    private Reply listNotices(Req req) {
        int memberId = Session.memberId(store(), req);
        List<JsonObject> notices = Json.objects(list("notices"));
        notices.sort((a, b) -> Json.num(b, "id", 0) - Json.num(a, "id", 0));
        JsonArray out = new JsonArray();
        for (JsonObject notice : Paging.page(notices, req)) {
            out.add(noticeView(notice, memberId));
        }
        return Reply.ok().with("list", out);
    }

    private Reply readNotice(Req req) {
        int memberId = Session.memberId(store(), req);
        JsonObject notice = Json.find(list("notices"), "id", req.num("id", 0));
        if (notice == null || memberId <= 0) {
            return Reply.fail("消息不存在");
        }
        if (!readBy(notice, memberId)) {
            Json.array(notice, "_readBy").add(memberId);
        }
        return Reply.ok();
    }

    /** The latest site notice as data{content, friendlyTime} and the unread total. */
    private Reply unreadNotices(Req req) {
        int memberId = Session.memberId(store(), req);
        JsonObject latest = null;
        for (JsonObject notice : Json.objects(list("notices"))) {
            if (latest == null || Json.num(notice, "id", 0) > Json.num(latest, "id", 0)) {
                latest = notice;
            }
        }
        Reply reply = latest == null ? Reply.ok() : Reply.ok(noticeView(latest, memberId));
        return reply.with("total", Json.of(unreadNoticeCount(memberId)));
    }

    /** The pushes sent to Android, newest first: top-level list[] (HotBean.ListBean). */
    private Reply listPushes(Req req) {
        List<JsonObject> pushes = Json.objects(Json.array(store().area("home"), "pushes"));
        pushes.sort((a, b) -> Json.str(b, "pushTime", "").compareTo(Json.str(a, "pushTime", "")));
        JsonArray out = new JsonArray();
        for (JsonObject p : Paging.page(pushes, req)) {
            JsonObject item = NewsArea.content(store(), Json.num(p, "contentId", 0));
            if (item == null) {
                continue;
            }
            out.add(Json.obj("id", Json.num(item, "id", 0), "contentId", Json.num(item, "contentId", 0),
                    "contentType", Json.num(item, "contentType", 0), "specialType", Json.num(item, "specialType", 0),
                    "contentPushTime", Json.str(p, "pushTime", ""), "contentPushTitle", Json.str(p, "title", ""),
                    "contentPushSubTitle", Json.str(p, "subTitle", "")));
        }
        return Reply.ok().with("list", out);
    }

    // ---- my comments ----

    /** A stored time as the epoch milliseconds my-comments screens read ("1716253200000"). */
    private static String millis(String time) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime());
        } catch (java.text.ParseException e) {
            return String.valueOf(System.currentTimeMillis());
        }
    }

    /**
     * memberId, paged -> data{jsonArray[]{selfCommentJson, parentCommentJson (the comment a reply
     * answers), contentJson}}, times in epoch milliseconds.
     */
    private Reply myComments(Req req) {
        int memberId = Session.memberId(store(), req);
        if (memberId <= 0) {
            return Reply.fail("请先登录");
        }
        JsonObject me = Session.userById(store(), memberId);
        JsonArray out = new JsonArray();
        for (JsonObject c : Paging.page(InteractArea.commentsOf(store(), memberId), req)) {
            JsonObject row = new JsonObject();
            row.add("selfCommentJson", Json.obj("selfComment", Json.str(c, "text", ""),
                    "selfNickName", me == null ? Json.str(c, "memberName", "") : Json.str(me, "nickName", ""),
                    "creationTime", millis(Json.str(c, "creationTime", "")), "url", Json.str(c, "memberImg", "")));
            JsonObject parent = Json.find(InteractArea.comments(store()), "id", Integer.parseInt(Json.str(c, "parentId", "0")));
            if (parent != null) {
                row.add("parentCommentJson", Json.obj("parentNickName", Json.str(parent, "memberName", ""),
                        "parentComment", Json.str(parent, "text", "")));
            }
            JsonObject item = InteractArea.newsItem(store(), Json.num(c, "contentType", 0), Json.num(c, "contentId", 0));
            row.add("contentJson", Json.obj("contentId", Json.num(c, "contentId", 0),
                    "cId", item == null ? Json.num(c, "contentId", 0) : Json.num(item, "contentId", 0),
                    "contentType", Json.num(c, "contentType", 0), "isSpecial", 0, "detailShortStyle", 0,
                    "contentTitle", Json.str(c, "contentTitle", ""), "url", item == null ? "" : Json.str(item, "imgUrl", "")));
            out.add(row);
        }
        return Reply.ok(Json.obj("jsonArray", out));
    }

    /** memberId, paged -> data{commentArray[]{selfComment, jsonArray[] the replies{nickName, url, creationTime, parentComment}}}. */
    private Reply repliesToMe(Req req) {
        int memberId = Session.memberId(store(), req);
        if (memberId <= 0) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> replied = new ArrayList<>();
        List<JsonArray> replies = new ArrayList<>();
        for (JsonObject c : InteractArea.commentsOf(store(), memberId)) {
            JsonArray under = new JsonArray();
            for (JsonObject r : Json.objects(InteractArea.comments(store()))) {
                if (Json.str(r, "parentId", "0").equals(String.valueOf(Json.num(c, "id", 0)))) {
                    under.add(Json.obj("nickName", Json.str(r, "memberName", ""), "url", Json.str(r, "memberImg", ""),
                            "creationTime", millis(Json.str(r, "creationTime", "")), "parentComment", Json.str(r, "text", "")));
                }
            }
            if (under.size() > 0) {
                replied.add(Json.obj("selfComment", Json.str(c, "text", ""), "jsonArray", under));
            }
        }
        return Reply.ok(Json.obj("commentArray", Json.arr(Paging.page(replied, req))));
    }

    // ---- feedback, survey, inviter code ----

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** memberId, feedbackContent, picIds ("1,2"), videoId: kept in "feedbacks". */
    private Reply saveFeedback(Req req) {
        String text = req.str("feedbackContent", "");
        if (text.trim().isEmpty()) {
            return Reply.fail("问题描述不能为空");
        }
        JsonArray feedbacks = list("feedbacks");
        feedbacks.add(Json.obj("id", Json.nextId(feedbacks, "id"), "memberId", Session.memberId(store(), req),
                "feedbackContent", text, "picIds", req.str("picIds", ""), "videoId", req.str("videoId", ""),
                "time", now()));
        return Reply.ok(new JsonObject(), "提交成功");
    }

    /** feedbackContent, surveyScore (1..10), memberId: kept in "surveys". */
    private Reply surveyFeedback(Req req) {
        int score = req.num("surveyScore", 0);
        if (score < 1 || score > 10) {
            return Reply.fail("请选择评分");
        }
        JsonArray surveys = list("surveys");
        surveys.add(Json.obj("id", Json.nextId(surveys, "id"), "memberId", Session.memberId(store(), req),
                "surveyScore", score, "feedbackContent", req.str("feedbackContent", ""), "time", now()));
        return Reply.ok(new JsonObject(), "提交成功");
    }

    /**
     * userId, inviterInvitationCode: the code must be another member's invitationCode, and a
     * member binds an inviter once.
     */
    private Reply bindInviterCode(Req req) {
        JsonObject me = Session.member(store(), req);
        if (me == null) {
            return Reply.fail("请先登录");
        }
        String code = req.str("inviterInvitationCode", "").trim();
        if (!Json.str(me, "inviterInvitationCode", "").isEmpty()) {
            return Reply.fail("已输入邀请码");
        }
        if (code.equalsIgnoreCase(Json.str(me, "invitationCode", ""))) {
            return Reply.fail("不能输入自己的邀请码");
        }
        JsonObject inviter = null;
        for (JsonObject u : Json.objects(Session.users(store()))) {
            if (!code.isEmpty() && code.equalsIgnoreCase(Json.str(u, "invitationCode", ""))) {
                inviter = u;
            }
        }
        if (inviter == null) {
            return Reply.fail("邀请码不存在");
        }
        me.addProperty("inviterInvitationCode", Json.str(inviter, "invitationCode", ""));
        return Reply.ok(new JsonObject(), "绑定成功");
    }

    // ---- cancel my account ----

    /** Authorization: Bearer: the member's record and tokens are dropped; the phone is kept in "cancelled". */
    private Reply accountCancel(Req req) {
        Object who = Session.bearerMember(store(), req);
        if (who instanceof Reply) {
            return (Reply) who;
        }
        JsonObject member = (JsonObject) who;
        int memberId = Json.num(member, "id", 0);
        Session.dropTokens(store(), memberId);
        Session.users(store()).remove(member);
        list("cancelled").add(Json.str(member, "mobilePhone", ""));
        return Reply.ok(new JsonObject(), "注销成功");
    }
}
