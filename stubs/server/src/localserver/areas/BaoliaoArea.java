package localserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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
 * Readers' tip-offs and contributions (data/baoliao.json): the channels they are posted to
 * ("channels" {id, name, categoryId}: category 2 is a tip-off, any other a contribution), the
 * topics ("topics") and the posts ("materials": {id, memberId, memberNickname, memberResourceUrl,
 * channelId, categoryId, status (0 waiting for review, 1 published, 2 refused, 3 withdrawn),
 * title, description, assTopicList[{topicId, topicTitle, startIndex, endIndex}],
 * pictureUrlList[{picUrl, type (1 picture, 2 video)}], address, longitude, latitude, creationTime,
 * publishTime, topCount, replyContent, shareUrl}). Only published posts are listed to everyone;
 * a member sees all of their own. A post's comments are the interact area's comments of content
 * type 16.
 */
public class BaoliaoArea extends Area {
    /** The content type of a post's comments and likes. */
    static final int CONTENT_TYPE = 16;

    @Override
    public void register(Router r) {
        r.client("listDiscloseChannelByCategoryCode", this::listChannels);
        r.client("listDiscloseMaterialAndTopics", this::listWithTopics);
        r.client("listDiscloseMaterialByPublish", this::listPublished);
        r.client("listDiscloseMaterialByMemberId", this::listMine);
        r.client("addDiscloseMaterial", this::add);
        r.client("getDiscloseMaterialInfo", this::info);
        r.client("topics/listTopicsPage", this::listTopics);
        r.client("topics/getTopicsInfoDisclosePage", this::topicPosts);
    }

    // ---- the posts ----

    private JsonObject material(int id) {
        return Json.find(list("materials"), "id", id);
    }

    /**
     * A post as the lists and the detail read it: its comment count is counted from the comments,
     * its title is also sent as contentTitle (what the contribution rows show).
     */
    private JsonObject view(JsonObject m) {
        JsonObject v = Json.open(m.deepCopy());
        int count = 0;
        for (JsonObject c : Json.objects(InteractArea.comments(store()))) {
            if (Json.i(c, "contentType", 0) == CONTENT_TYPE && Json.i(c, "contentId", 0) == Json.i(m, "id", 0)) {
                count++;
            }
        }
        v.addProperty("commentCount", count);
        v.addProperty("contentTitle", Json.s(m, "title", ""));
        return v;
    }

    /** The published posts of a channel (0: every channel), newest first. */
    private List<JsonObject> published(int channelId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Json.objects(list("materials"))) {
            if (Json.i(m, "status", 0) == 1 && (channelId == 0 || Json.i(m, "channelId", 0) == channelId)) {
                out.add(m);
            }
        }
        out.sort((a, b) -> Json.s(b, "publishTime", "").compareTo(Json.s(a, "publishTime", "")));
        return out;
    }

    private JsonArray views(List<JsonObject> materials) {
        JsonArray out = new JsonArray();
        for (JsonObject m : materials) {
            out.add(view(m));
        }
        return out;
    }

    /** channelId (absent: every channel), pageNo, pageSize -> data{total, list[]}. */
    private Reply listPublished(Req req) {
        List<JsonObject> all = published(req.num("channelId", 0));
        return Reply.ok(Json.obj("total", all.size(), "list", views(Paging.page(all, req))));
    }

    /** As listDiscloseMaterialByPublish, with the topics (topicPage.list) on the first page. */
    private Reply listWithTopics(Req req) {
        List<JsonObject> all = published(req.num("channelId", 0));
        JsonObject data = Json.obj("total", all.size(), "list", views(Paging.page(all, req)));
        if (req.pageNo() == 0) {
            data.add("topicPage", Json.obj("list", Json.open(list("topics").deepCopy())));
        }
        return Reply.ok(data);
    }

    /** Every post of the member asking (any status), newest first: data{total, list[]}. */
    private Reply listMine(Req req) {
        int memberId = Session.memberId(store(), req);
        if (memberId <= 0) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : Json.objects(list("materials"))) {
            if (Json.i(m, "memberId", 0) == memberId) {
                mine.add(m);
            }
        }
        mine.sort((a, b) -> Json.i(b, "id", 0) - Json.i(a, "id", 0));
        return Reply.ok(Json.obj("total", mine.size(), "list", views(Paging.page(mine, req))));
    }

    /**
     * id -> data: the post as the detail reads it (pictureUrlList the pictures' URLs, the video as
     * isExistStream and streamInfo.streamPlayUrl, contentCreationTime, channelName). A post not
     * yet published is shown to its author only.
     */
    private Reply info(Req req) {
        JsonObject m = material(req.num("id", 0));
        if (m == null || (Json.i(m, "status", 0) != 1 && Json.i(m, "memberId", 0) != Session.memberId(store(), req))) {
            return Reply.fail("报料不存在");
        }
        JsonObject v = view(m);
        JsonArray pictures = new JsonArray();
        String stream = null;
        for (JsonObject p : Json.objects(m.getAsJsonArray("pictureUrlList"))) {
            if (Json.i(p, "type", 1) == 2) {
                stream = Json.s(p, "picUrl", "");
            } else {
                pictures.add(Json.s(p, "picUrl", ""));
            }
        }
        v.add("pictureUrlList", pictures);
        v.addProperty("isExistStream", stream != null);
        if (stream != null) {
            v.add("streamInfo", Json.obj("streamPlayUrl", stream));
        }
        v.addProperty("contentCreationTime", Json.s(m, "creationTime", ""));
        JsonObject channel = Json.find(list("channels"), "id", Json.i(m, "channelId", 0));
        v.addProperty("channelName", channel != null ? Json.s(channel, "name", "") : Json.s(m, "channelName", ""));
        return Reply.ok(v);
    }

    /**
     * A new post (a tip-off, a contribution or a question to an expert), from the JSON body:
     * description, title, channelId, address, longitude, latitude, pictureIdList[] and streamId
     * (ids of the media area's uploads), topicData[{id, title, s, e}]. It waits for review.
     */
    private Reply add(Req req) {
        JsonObject member = Session.member(store(), req);
        if (member == null) {
            return Reply.fail("请先登录");
        }
        JsonObject body = req.json();
        if (body == null || Json.s(body, "description", "").trim().isEmpty()) {
            return Reply.fail("内容不能为空");
        }
        int channelId = Json.i(body, "channelId", 0);
        JsonObject channel = Json.find(list("channels"), "id", channelId);
        if (channel == null) {
            channel = Json.find(list("experts"), "id", channelId);
        }
        if (channel == null) {
            return Reply.fail("栏目不存在");
        }
        JsonArray pictures = new JsonArray();
        for (int id : Json.ints(body.get("pictureIdList"))) {
            JsonObject upload = upload(id);
            if (upload != null) {
                pictures.add(Json.obj("picUrl", Json.s(upload, "url", ""), "type", 1));
            }
        }
        JsonObject stream = upload(Json.i(body, "streamId", 0));
        if (stream != null) {
            pictures.add(Json.obj("picUrl", Json.s(stream, "url", ""), "type", 2));
        }
        JsonArray topics = new JsonArray();
        for (JsonObject t : Json.objects(body.has("topicData") && body.get("topicData").isJsonArray() ? body.getAsJsonArray("topicData") : null)) {
            topics.add(Json.obj("topicId", Json.i(t, "id", 0), "topicTitle", Json.s(t, "title", ""),
                    "startIndex", Json.i(t, "s", 0), "endIndex", Json.i(t, "e", 0)));
        }
        int id = Json.nextId(list("materials"), "id");
        JsonObject m = Json.obj("id", id, "memberId", Json.i(member, "id", 0),
                "memberNickname", Json.s(member, "nickName", ""), "memberResourceUrl", Json.s(member, "resourceUrl", ""),
                "channelId", channelId, "channelName", Json.s(channel, "name", ""),
                "categoryId", Json.i(channel, "categoryId", 0), "status", 0,
                "title", Json.s(body, "title", ""), "description", Json.s(body, "description", ""),
                "assTopicList", topics, "pictureUrlList", pictures,
                "address", Json.s(body, "address", ""), "longitude", Json.s(body, "longitude", ""),
                "latitude", Json.s(body, "latitude", ""), "creationTime", now(), "publishTime", "",
                "topCount", 0, "replyContent", "", "shareUrl", "https://news.example/baoliao/" + id);
        list("materials").add(m);
        return Reply.ok(Json.obj("id", id), "提交成功");
    }

    /** An upload of the media area by its id, or null. */
    private JsonObject upload(int id) {
        return id > 0 ? Json.find(Json.array(store().area("media"), "uploads"), "id", id) : null;
    }

    // ---- topics ----

    /** topicTitle (a part of the title), recommendStatus, pageNo, pageSize -> data{total, list[]}. */
    private Reply listTopics(Req req) {
        String words = req.str("topicTitle", "");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject t : Json.objects(list("topics"))) {
            if (Json.s(t, "topicTitle", "").contains(words)
                    && (!req.has("recommendStatus") || Json.i(t, "recommendStatus", 0) == req.num("recommendStatus", 0))) {
                found.add(t);
            }
        }
        return Reply.ok(Json.obj("total", found.size(), "list", Json.open(Json.arr(Paging.page(found, req)))));
    }

    /** id, pageNo, pageSize -> data{topicInfo, discloseMaterialList[]}: the published posts that name the topic. */
    private Reply topicPosts(Req req) {
        int id = req.num("id", 0);
        JsonObject topic = Json.find(list("topics"), "id", id);
        if (topic == null) {
            return Reply.fail("话题不存在");
        }
        List<JsonObject> posts = new ArrayList<>();
        for (JsonObject m : published(0)) {
            for (JsonObject t : Json.objects(m.getAsJsonArray("assTopicList"))) {
                if (Json.i(t, "topicId", 0) == id) {
                    posts.add(m);
                    break;
                }
            }
        }
        return Reply.ok(Json.obj("topicInfo", Json.open(topic.deepCopy()), "discloseMaterialList", views(Paging.page(posts, req))));
    }

    // ---- channels ----

    /** The channels to post to: data{list[{id, name, categoryId}]}. */
    private Reply listChannels(Req req) {
        return Reply.ok(Json.obj("list", Json.open(list("channels").deepCopy())));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
