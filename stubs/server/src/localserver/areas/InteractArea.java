package localserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import localserver.Area;
import localserver.Json;
import localserver.Media;
import localserver.Paging;
import localserver.Reply;
import localserver.Req;
import localserver.Router;
import localserver.Session;
import localserver.Store;

/**
 * Interaction on content (data/interact.json): comments and replies, likes (of content, comments
 * and guest speeches), favourites, reading history, share counts, reports, and the picture upload
 * of comments.
 * <p>
 * "comments": {id, contentId (the item's own id, Content.getRealId), contentType, parentId ("0":
 * top level, else the id of the comment replied to), memberId, memberName, memberImg, text,
 * creationTime, topCount, pictureList[], contentTitle, contentCode}, plus _likedBy (who liked it).
 * "likes": "contentType:contentId" -> {topCount, _who[]} (the count starts from the news item's
 * topCount). "shares": "contentType:contentId" -> count. "collects": {_who, contentType,
 * contentId, isSpecial, time}. "history": {id, rId, contentID, contentType, title, imageUrl, type,
 * typeId, updateTime, _who}. "feedbackGroups" and "feedbackGroupOfType" (contentType or "default"
 * -> group id) the report types; "reports" what was reported. Who: "m&lt;memberId&gt;" logged
 * in, else "d&lt;deviceId&gt;" ({@link Session#key}).
 */
public class InteractArea extends Area {

    @Override
    public void register(Router r) {
        r.client("listCommentsWithChildsByContentIdAndTypeAndParentId", this::listCommentsWithChilds);
        r.client("listCommentByParentId", this::listCommentByParentId);
        r.client("listCommentByCommentIds", this::listCommentByCommentIds);
        r.client("addCommentData", this::addCommentData);
        r.client("uploadResource", this::uploadResource);
        r.client("addTopDataComment", req -> topComment(req, true));
        r.client("deleteTopDataComment", req -> topComment(req, false));
        r.client("topGuestSpeech", this::topGuestSpeech);
        r.client("addTopDataByContent", req -> topContent(req, true));
        r.client("addTopDataByContentForNew", req -> topContent(req, true));
        r.client("deleteTopDataByContent", req -> topContent(req, false));
        r.client("findUserLikesByContentIdAndMemberOrDeviceId", this::findUserLikes);
        r.client("getMemberCollectStatus", this::collectStatus);
        r.client("checkMemberCollect", this::checkCollect);
        r.client("addMemberCollect", req -> collect(req, true));
        r.client("cancelMemberCollect", req -> collect(req, false));
        r.client("deleteAllMemberCollect", this::deleteAllCollect);
        r.client("listMemberCollect", this::listCollect);
        r.client("statistics/addHistoryRecord", this::addHistory);
        r.client("statistics/getHistoryRecord", this::getHistory);
        r.client("statistics/deleteHistoryRecord", this::deleteHistory);
        r.client("statistics/deleteHistoryRecordByUserId", this::clearHistory);
        r.client("addShareCountByContent", req -> shareCount(req, true));
        r.client("getShareCountByContent", req -> shareCount(req, false));
        r.client("feedback/getFeedbackGroupId", this::feedbackGroupId);
        r.client("feedback/getFeedbackGroupById", this::feedbackGroupById);
        r.client("feedback/addFeedbackInfo", this::addFeedback);
        r.client("feedback/addFeedbackInfoSimplify", this::addFeedback);
    }

    // ---- helpers for every area ----

    public static JsonArray comments(Store store) {
        return Json.array(store.area("interact"), "comments");
    }

    /** The comments of a member, newest first (my comments). */
    public static List<JsonObject> commentsOf(Store store, int memberId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Json.objects(comments(store))) {
            if (Json.num(c, "memberId", 0) == memberId) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparing((JsonObject c) -> Json.str(c, "creationTime", "")).thenComparingInt(c -> Json.num(c, "id", 0)).reversed());
        return out;
    }

    /** The news item of a content's own id and type (the id likes and comments use), or null. */
    static JsonObject newsItem(Store store, int contentType, int id) {
        for (JsonObject item : Json.objects(NewsArea.contents(store))) {
            if (Json.num(item, "id", 0) == id && Json.num(item, "contentType", 0) == contentType) {
                return item;
            }
        }
        return NewsArea.content(store, id);
    }

    private String who(Req req) {
        return Session.key(store(), req);
    }

    private static boolean toggle(JsonObject record, String key, String who, boolean on) {
        JsonArray set = Json.array(record, key);
        for (int i = 0; i < set.size(); i++) {
            if (who.equals(set.get(i).getAsString())) {
                if (!on) {
                    set.remove(i);
                    return true;
                }
                return false;
            }
        }
        if (on) {
            set.add(who);
        }
        return on;
    }

    private static boolean has(JsonObject record, String key, String who) {
        for (JsonElement e : Json.array(record, key)) {
            if (who.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    // ---- comments ----

    private List<JsonObject> commentsUnder(int contentId, int contentType, String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Json.objects(comments(store()))) {
            if (parentId.equals(Json.str(c, "parentId", "0"))
                    && ("0".equals(parentId) ? Json.num(c, "contentId", 0) == contentId && Json.num(c, "contentType", 0) == contentType : true)) {
                out.add(c);
            }
        }
        out.sort(Comparator.comparing((JsonObject c) -> Json.str(c, "creationTime", "")).thenComparingInt(c -> Json.num(c, "id", 0)).reversed());
        return out;
    }

    private int allComments(int contentId, int contentType) {
        int n = 0;
        for (JsonObject c : Json.objects(comments(store()))) {
            n += Json.num(c, "contentId", 0) == contentId && Json.num(c, "contentType", 0) == contentType ? 1 : 0;
        }
        return n;
    }

    /** A comment as the lists send it: its keys, createTime, isTop (1: the asker liked it), commentCount (replies). */
    private JsonObject commentView(JsonObject c, Req req) {
        JsonObject v = Json.open(c);
        v.addProperty("createTime", Json.str(c, "creationTime", ""));
        v.addProperty("isTop", has(c, "_likedBy", who(req)) ? 1 : 0);
        v.addProperty("commentCount", commentsUnder(0, 0, Json.str(c, "id", "")).size());
        return v;
    }

    /**
     * A content's comments (parentId "0") or a comment's replies: data{commentList[] (each with
     * childList[], its first three replies), contentAllCommentCount, total}, newest first.
     */
    private Reply listCommentsWithChilds(Req req) {
        int contentId = req.num("contentId", 0);
        int type = req.num("type", 0);
        String parentId = req.str("parentId", "0");
        List<JsonObject> all = commentsUnder(contentId, type, parentId);
        JsonArray list = new JsonArray();
        for (JsonObject c : Paging.page(all, req)) {
            JsonObject v = commentView(c, req);
            JsonArray children = new JsonArray();
            for (JsonObject child : Paging.page(commentsUnder(0, 0, Json.str(c, "id", "")), 0, 3)) {
                children.add(commentView(child, req));
            }
            v.add("childList", children);
            list.add(v);
        }
        return Reply.ok(Json.obj("commentList", list, "contentAllCommentCount", allComments(contentId, type),
                "total", all.size()));
    }

    /**
     * The replies of a comment (HtmlCommentReplyFragment): data{list[], selfCommentJson{selfComment,
     * selfCommentId, creationTime, topCount, selfNickName, url}, contentCommentJson{contentTitle,
     * contentCode}}. An unknown comment answers "评论不存在".
     */
    private Reply listCommentByParentId(Req req) {
        String id = req.str("commentId", "");
        JsonObject parent = Json.find(comments(store()), "id", id);
        if (parent == null) {
            return Reply.fail("评论不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject c : Paging.page(commentsUnder(0, 0, id), req)) {
            list.add(commentView(c, req));
        }
        JsonObject self = Json.obj("selfComment", Json.str(parent, "text", ""), "selfCommentId", id,
                "creationTime", Json.str(parent, "creationTime", ""), "topCount", Json.num(parent, "topCount", 0),
                "selfNickName", Json.str(parent, "memberName", ""), "url", Json.str(parent, "memberImg", ""));
        JsonObject content = Json.obj("contentTitle", Json.str(parent, "contentTitle", ""),
                "contentCode", Json.str(parent, "contentCode", ""));
        return Reply.ok(Json.obj("list", list, "selfCommentJson", self, "contentCommentJson", content));
    }

    /** The comments of commentIds ("3,5"): data{list[]}, in that order (detail pages' "more replies"). */
    private Reply listCommentByCommentIds(Req req) {
        JsonArray list = new JsonArray();
        for (String id : req.str("commentIds", "").split(",")) {
            JsonObject c = Json.find(comments(store()), "id", id.trim());
            if (c != null) {
                list.add(commentView(c, req));
            }
        }
        return Reply.ok(Json.obj("list", list));
    }

    /**
     * Posts a comment or a reply (parentId): members only, with text. The content's commentCount in
     * the news lists goes up.
     */
    private Reply addCommentData(Req req) {
        JsonObject member = Session.member(store(), req);
        if (member == null) {
            return Reply.fail("请先登录");
        }
        String text = req.str("comment", "").trim();
        if (text.isEmpty()) {
            return Reply.fail("评论内容不能为空");
        }
        int contentId = req.num("contentId", 0);
        int contentType = req.num("contentType", 0);
        String parentId = req.str("parentId", "0");
        if (!"0".equals(parentId) && Json.find(comments(store()), "id", parentId) == null) {
            return Reply.fail("评论不存在");
        }
        JsonObject c = Json.obj("id", Json.nextId(comments(store()), "id"), "contentId", contentId,
                "contentType", contentType, "parentId", parentId, "memberId", Json.num(member, "id", 0),
                "memberName", Json.str(member, "nickName", ""), "memberImg", Json.str(member, "resourceUrl", ""),
                "text", text, "creationTime", NewsArea.now(), "topCount", 0, "pictureList", new JsonArray(),
                "contentTitle", req.str("contentTitle", ""), "contentCode", req.str("contentCode", ""));
        comments(store()).add(c);
        JsonObject item = newsItem(store(), contentType, contentId);
        if (item != null) {
            item.addProperty("commentCount", Json.num(item, "commentCount", 0) + 1);
        }
        return Reply.ok(Json.obj("id", Json.num(c, "id", 0)), "评论成功");
    }

    /** A picture (or, with type, a video) of a comment: kept; data{pictureId | streamId, url}. */
    private Reply uploadResource(Req req) {
        Req.Upload file = req.file("file");
        if (file == null || file.bytes.length == 0) {
            return Reply.fail("上传文件为空");
        }
        boolean video = req.has("type");
        int id = store().next("interact.upload", 1);
        String key = (video ? "stream-" : "picture-") + id;
        store().putBlob(key, file.bytes);
        return Reply.ok(Json.obj(video ? "streamId" : "pictureId", id, video ? "pictureId" : "streamId", 0,
                "url", Media.upload(key)));
    }

    // ---- likes ----

    /** Likes (or unlikes) a comment: data{topCount}; a second like, or unliking what isn't liked, fails. */
    private Reply topComment(Req req, boolean on) {
        JsonObject c = Json.find(comments(store()), "id", req.str("commentId", ""));
        if (c == null) {
            return Reply.fail("评论不存在");
        }
        if (!toggle(c, "_likedBy", who(req), on)) {
            return Reply.fail(on ? "您已经点过赞了" : "您还没有点赞", Json.obj("topCount", Json.num(c, "topCount", 0)));
        }
        c.addProperty("topCount", Math.max(0, Json.num(c, "topCount", 0) + (on ? 1 : -1)));
        return Reply.ok(Json.obj("topCount", Json.num(c, "topCount", 0)), on ? "点赞成功" : "取消成功");
    }

    /** Likes a live guest's speech (speechId): data{topCount}. */
    private Reply topGuestSpeech(Req req) {
        JsonObject likes = object("likes");
        String key = "speech:" + req.num("speechId", 0);
        JsonObject rec = Json.object(likes, key);
        rec.addProperty("topCount", Json.num(rec, "topCount", 0) + 1);
        return Reply.ok(Json.obj("topCount", Json.num(rec, "topCount", 0)), "点赞成功");
    }

    private JsonObject likeRecord(int contentType, int contentId) {
        JsonObject likes = object("likes");
        String key = contentType + ":" + contentId;
        if (!likes.has(key)) {
            JsonObject item = newsItem(store(), contentType, contentId);
            likes.add(key, Json.obj("topCount", item == null ? 0 : Json.num(item, "topCount", 0)));
        }
        return likes.getAsJsonObject(key);
    }

    /** Likes or unlikes a content (contentType, contentId): data{topCount}; the news item's topCount follows. */
    private Reply topContent(Req req, boolean on) {
        int contentType = req.num("contentType", 0);
        int contentId = req.num("contentId", 0);
        if (contentId <= 0) {
            return Reply.fail("内容不存在");
        }
        JsonObject rec = likeRecord(contentType, contentId);
        if (!toggle(rec, "_who", who(req), on)) {
            return Reply.fail(on ? "您已经点过赞了" : "您还没有点赞", Json.obj("topCount", Json.num(rec, "topCount", 0)));
        }
        int count = Math.max(0, Json.num(rec, "topCount", 0) + (on ? 1 : -1));
        rec.addProperty("topCount", count);
        JsonObject item = newsItem(store(), contentType, contentId);
        if (item != null) {
            item.addProperty("topCount", count);
        }
        return Reply.ok(Json.obj("topCount", count), on ? "点赞成功" : "取消点赞成功");
    }

    /** data{userLikes (1: liked), topCount, commentCount, formatTopCount}. */
    private Reply findUserLikes(Req req) {
        int contentType = req.num("contentType", 0);
        int contentId = req.num("contentId", 0);
        JsonObject rec = likeRecord(contentType, contentId);
        int count = Json.num(rec, "topCount", 0);
        return Reply.ok(Json.obj("userLikes", has(rec, "_who", who(req)) ? 1 : 0, "topCount", count,
                "commentCount", allComments(contentId, contentType),
                "formatTopCount", count >= 10000 ? String.format("%.1fw", count / 10000.0) : String.valueOf(count)));
    }

    // ---- favourites ----

    private JsonObject collectOf(Req req) {
        String who = who(req);
        int contentType = req.num("contentType", 0);
        int contentId = req.num("contentId", 0);
        for (JsonObject c : Json.objects(list("collects"))) {
            if (who.equals(Json.str(c, "_who", "")) && Json.num(c, "contentType", 0) == contentType
                    && Json.num(c, "contentId", 0) == contentId) {
                return c;
            }
        }
        return null;
    }

    /** data{isCollect: 1 | 0}. */
    private Reply collectStatus(Req req) {
        return Reply.ok(Json.obj("isCollect", collectOf(req) != null ? 1 : 0));
    }

    /** data: true | false (tjbase CollectionLayout). */
    private Reply checkCollect(Req req) {
        return Reply.ok(Json.of(collectOf(req) != null));
    }

    /** Adds or cancels a favourite (contentType, contentId, isSpecial); members only. */
    private Reply collect(Req req, boolean on) {
        if (Session.memberId(store(), req) <= 0) {
            return Reply.fail("请先登录");
        }
        JsonObject c = collectOf(req);
        if (on) {
            if (c != null) {
                return Reply.fail("已收藏");
            }
            list("collects").add(Json.obj("_who", who(req), "contentType", req.num("contentType", 0),
                    "contentId", req.num("contentId", 0), "isSpecial", req.num("isSpecial", 0),
                    "time", System.currentTimeMillis()));
            return Reply.ok(new JsonObject(), "收藏成功");
        }
        if (c == null) {
            return Reply.fail("未收藏");
        }
        list("collects").remove(c);
        return Reply.ok(new JsonObject(), "取消收藏成功");
    }

    private Reply deleteAllCollect(Req req) {
        if (Session.memberId(store(), req) <= 0) {
            return Reply.fail("请先登录");
        }
        String who = who(req);
        list("collects").asList().removeIf(e -> who.equals(Json.str(e.getAsJsonObject(), "_who", "")));
        return Reply.ok(new JsonObject(), "清空成功");
    }

    /**
     * My favourites, newest first (JsonParser.getMineCollectList): data{collectArray[] (a news
     * item in the list keys, plus picUrl, isSpecial, description), total}.
     */
    private Reply listCollect(Req req) {
        if (Session.memberId(store(), req) <= 0) {
            return Reply.fail("请先登录");
        }
        String who = who(req);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject c : Json.objects(list("collects"))) {
            if (who.equals(Json.str(c, "_who", ""))) {
                mine.add(c);
            }
        }
        mine.sort(Comparator.comparingLong((JsonObject c) -> Json.longNum(c, "time", 0)).reversed());
        JsonArray array = new JsonArray();
        for (JsonObject c : Paging.page(mine, req)) {
            JsonObject item = NewsArea.content(store(), Json.num(c, "contentId", 0));
            JsonObject v = NewsArea.view(store(), item != null ? item
                    : Json.obj("id", Json.num(c, "contentId", 0), "contentId", Json.num(c, "contentId", 0),
                    "contentType", Json.num(c, "contentType", 0), "title", "内容" + Json.num(c, "contentId", 0)));
            v.addProperty("picUrl", Json.str(v, "imgUrl", ""));
            v.addProperty("isSpecial", Json.num(c, "isSpecial", 0));
            for (String k : new String[]{"summary", "publishTime", "shareUrl", "imgUrl"}) {
                if (!v.has(k)) {
                    v.addProperty(k, "");
                }
            }
            if (!v.has("imgList")) {
                v.add("imgList", new JsonArray());
            }
            v.addProperty("imgCount", Json.num(v, "imgCount", 0));
            array.add(v);
        }
        return Reply.ok(Json.obj("collectArray", array, "total", mine.size()));
    }

    // ---- reading history ----

    /** Who a history call is for: userId when &gt; 0, else the device. */
    private static String historyWho(int userId, String deviceId) {
        return userId > 0 ? "m" + userId : "d" + (deviceId == null ? "" : deviceId);
    }

    /** data = {contentType, contentID, imageUrl, deviceId, sourceType, title, typeId, videoUrl, userId}: kept (once per content). */
    private Reply addHistory(Req req) {
        JsonElement p = req.jsonParam("data");
        if (p == null || !p.isJsonObject()) {
            return Reply.fail("参数错误");
        }
        JsonObject d = p.getAsJsonObject();
        String who = historyWho(Json.num(d, "userId", -1), Json.str(d, "deviceId", req.str("deviceId", "")));
        int contentType = Json.num(d, "contentType", 0);
        int contentId = Json.num(d, "contentID", 0);
        JsonArray history = list("history");
        history.asList().removeIf(e -> who.equals(Json.str(e.getAsJsonObject(), "_who", ""))
                && Json.num(e.getAsJsonObject(), "contentID", 0) == contentId
                && Json.num(e.getAsJsonObject(), "contentType", 0) == contentType);
        JsonObject item = NewsArea.content(store(), contentId);
        history.add(Json.obj("id", String.valueOf(store().next("interact.history", 1)),
                "rId", item == null ? contentId : Json.num(item, "id", contentId), "contentID", contentId,
                "contentType", contentType, "title", Json.str(d, "title", ""), "imageUrl", Json.str(d, "imageUrl", ""),
                "type", 0, "typeId", Json.num(d, "typeId", 0), "updateTime", System.currentTimeMillis(), "_who", who));
        return Reply.ok();
    }

    private List<JsonObject> historyOf(Req req) {
        String who = historyWho(req.num("userId", -1), req.str("deviceId", ""));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject h : Json.objects(list("history"))) {
            if (who.equals(Json.str(h, "_who", ""))) {
                mine.add(h);
            }
        }
        mine.sort(Comparator.comparingLong((JsonObject h) -> Json.longNum(h, "updateTime", 0))
                .thenComparingInt(h -> Integer.parseInt(Json.str(h, "id", "0"))).reversed());
        return mine;
    }

    /** My reading history, newest first: data{list[]{id, rId, contentID, contentType, title, imageUrl, type, typeId, updateTime}, total}. */
    private Reply getHistory(Req req) {
        List<JsonObject> mine = historyOf(req);
        JsonArray out = new JsonArray();
        for (JsonObject h : Paging.page(mine, req)) {
            out.add(Json.open(h));
        }
        return Reply.ok(Json.obj("list", out, "total", mine.size()));
    }

    /** Deletes one record (id) of mine. */
    private Reply deleteHistory(Req req) {
        String id = req.str("id", "");
        for (JsonObject h : historyOf(req)) {
            if (id.equals(Json.str(h, "id", ""))) {
                list("history").remove(h);
                return Reply.ok(new JsonObject(), "删除成功");
            }
        }
        return Reply.fail("记录不存在");
    }

    /** Deletes all my records. */
    private Reply clearHistory(Req req) {
        List<JsonObject> mine = historyOf(req);
        list("history").asList().removeIf(e -> mine.contains(e.getAsJsonObject()));
        return Reply.ok(new JsonObject(), "清空成功");
    }

    // ---- shares ----

    /** Counts a share (add) or tells the count: data{shareQuantity}; each share is logged in _shareLog. */
    private Reply shareCount(Req req, boolean add) {
        String key = req.num("contentType", 0) + ":" + req.num("contentId", 0);
        JsonObject shares = object("shares");
        int n = Json.num(shares, key, 0);
        if (add) {
            if (req.num("contentId", 0) <= 0) {
                return Reply.fail("内容不存在");
            }
            n++;
            shares.addProperty(key, n);
            list("_shareLog").add(Json.obj("content", key, "shareType", req.str("shareType", ""), "who", who(req)));
        }
        return Reply.ok(Json.obj("shareQuantity", n));
    }

    // ---- reports ----

    /** data{feedbackGroupId} of the content's type ("feedbackGroupOfType"), -1 when it has none. */
    private Reply feedbackGroupId(Req req) {
        JsonObject of = object("feedbackGroupOfType");
        String type = req.str("contentType", "");
        int id = Json.num(of, type, Json.num(of, "default", -1));
        return Reply.ok(Json.obj("feedbackGroupId", id));
    }

    /** The report types of a group: data{id, name, ..., collocationList[]{id, name, childCollocationList[]...}}. */
    private Reply feedbackGroupById(Req req) {
        JsonObject g = Json.find(list("feedbackGroups"), "id", req.num("feedbackGroupId", 0));
        return g == null ? Reply.fail("分组不存在") : Reply.ok(Json.open(g));
    }

    private static boolean typeKnown(JsonArray types, int id) {
        for (JsonObject t : Json.objects(types)) {
            if (Json.num(t, "id", 0) == id || typeKnown(Json.array(t, "childCollocationList"), id)) {
                return true;
            }
        }
        return false;
    }

    /** Keeps a report {collocationId, cid, fromFlag, contentId, contentType, shareUrl, title, described, picIds, videoId, memberId}. */
    private Reply addFeedback(Req req) {
        int type = req.num("collocationId", 0);
        boolean known = false;
        for (JsonObject g : Json.objects(list("feedbackGroups"))) {
            known |= typeKnown(Json.array(g, "collocationList"), type);
        }
        if (!known) {
            return Reply.fail("请选择问题类型");
        }
        JsonObject report = Json.obj("id", Json.nextId(list("reports"), "id"), "memberId", Session.memberId(store(), req),
                "time", NewsArea.now());
        for (String k : new String[]{"collocationId", "cid", "fromFlag", "contentId", "contentType", "shareUrl", "title",
                "described", "picIds", "videoId"}) {
            report.addProperty(k, req.str(k, ""));
        }
        list("reports").add(report);
        return Reply.ok(new JsonObject(), "提交成功");
    }
}
