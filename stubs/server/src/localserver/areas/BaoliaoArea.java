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
import localserver.Store;

/**
 * Readers' tip-offs and contributions, questions to experts and classifieds (data/baoliao.json):
 * the channels posts go to ("channels" {id, name, categoryId}: category 2 is a tip-off, any other
 * a contribution; "experts" {id, name, description, introduction, imgUrl} the experts' channels,
 * whose posts are the questions and, in replyContent, their answers), the topics ("topics") and
 * the posts ("materials": {id, memberId, memberNickname, memberResourceUrl,
 * channelId, categoryId, status (0 waiting for review, 1 published, 2 refused, 3 withdrawn),
 * title, description, assTopicList[{topicId, topicTitle, startIndex, endIndex}],
 * pictureUrlList[{picUrl, type (1 picture, 2 video)}], address, longitude, latitude, creationTime,
 * publishTime, topCount, replyContent, shareUrl}). Only published posts are listed to everyone;
 * a member sees all of their own. A post's comments are the interact area's comments of content
 * type 16. The classifieds (MMS API) are "issueCategories" {id, name, type (1 housing, 2 jobs, 3
 * second-hand)}, "programs" (status 1 approved, 0 waiting) and "programComments".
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
        // classifieds (MMS API): {mmsurl}/disclose/*.jspa and /discloseInterface/*.jspa, mmsurl ending in "/"
        for (String base : new String[]{"/mms4.4.4/", "/mms4.4.4//"}) {
            r.path(base + "disclose/listCategoryByType.jspa", this::issueCategories);
            r.path(base + "discloseInterface/listApprovedProgramByCategoryId.jspa", this::listPrograms);
            r.path(base + "discloseInterface/getProgram.jspa", this::program);
            r.path(base + "disclose/getComments.jspa", this::programComments);
            r.path(base + "disclose/saveComment.jspa", this::saveProgramComment);
            r.path(base + "disclose/addProgram.jspa", this::addProgram);
        }
    }

    // ---- the posts ----

    private JsonObject material(int id) {
        return Json.find(list("materials"), "id", id);
    }

    /**
     * A post as the lists and the detail read it: its comment count is counted from the comments,
     * its title is also sent as contentTitle (what the contribution rows show).
     */
    static JsonObject view(Store store, JsonObject m) {
        JsonObject v = Json.open(m.deepCopy());
        int count = 0;
        for (JsonObject c : Json.objects(InteractArea.comments(store))) {
            if (Json.num(c, "contentType", 0) == CONTENT_TYPE && Json.num(c, "contentId", 0) == Json.num(m, "id", 0)) {
                count++;
            }
        }
        v.addProperty("commentCount", count);
        v.addProperty("contentTitle", Json.str(m, "title", ""));
        return v;
    }

    /** The published posts of a channel (0: every channel), newest first. */
    static List<JsonObject> published(Store store, int channelId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Json.objects(Json.array(store.area("baoliao"), "materials"))) {
            if (Json.num(m, "status", 0) == 1 && (channelId == 0 || Json.num(m, "channelId", 0) == channelId)) {
                out.add(m);
            }
        }
        out.sort((a, b) -> Json.str(b, "publishTime", "").compareTo(Json.str(a, "publishTime", "")));
        return out;
    }

    private JsonArray views(List<JsonObject> materials) {
        JsonArray out = new JsonArray();
        for (JsonObject m : materials) {
            out.add(view(store(), m));
        }
        return out;
    }

    /**
     * channelId (absent: every channel), pageNo, pageSize -> data{total, list[]}. An expert's
     * channel lists the answered questions as the expert page reads them (pictureUrlList the
     * pictures' URLs) with the expert as channelJSON.
     */
    private Reply listPublished(Req req) {
        List<JsonObject> all = published(store(), req.num("channelId", 0));
        JsonObject expert = Json.find(list("experts"), "id", req.num("channelId", 0));
        if (expert == null) {
            return Reply.ok(Json.obj("total", all.size(), "list", views(Paging.page(all, req))));
        }
        JsonArray answers = new JsonArray();
        for (JsonObject m : Paging.page(all, req)) {
            answers.add(withPictureUrls(view(store(), m), m));
        }
        return Reply.ok(Json.obj("total", all.size(), "list", answers, "channelJSON", Json.open(expert.deepCopy())));
    }

    /**
     * The post's view with pictureUrlList the pictures' URLs and the video as isExistStream and
     * streamInfo.streamPlayUrl (what the detail pages and the expert page read).
     */
    private static JsonObject withPictureUrls(JsonObject v, JsonObject m) {
        JsonArray pictures = new JsonArray();
        String stream = null;
        for (JsonObject p : Json.objects(m.getAsJsonArray("pictureUrlList"))) {
            if (Json.num(p, "type", 1) == 2) {
                stream = Json.str(p, "picUrl", "");
            } else {
                pictures.add(Json.str(p, "picUrl", ""));
            }
        }
        v.add("pictureUrlList", pictures);
        v.addProperty("isExistStream", stream != null);
        if (stream != null) {
            v.add("streamInfo", Json.obj("streamPlayUrl", stream));
        }
        return v;
    }

    /** As listDiscloseMaterialByPublish, with the topics (topicPage.list) on the first page. */
    private Reply listWithTopics(Req req) {
        List<JsonObject> all = published(store(), req.num("channelId", 0));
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
            if (Json.num(m, "memberId", 0) == memberId) {
                mine.add(m);
            }
        }
        mine.sort((a, b) -> Json.num(b, "id", 0) - Json.num(a, "id", 0));
        return Reply.ok(Json.obj("total", mine.size(), "list", views(Paging.page(mine, req))));
    }

    /**
     * id -> data: the post as the detail pages read it ({@link #withPictureUrls},
     * contentCreationTime, channelName). A post not yet published is shown to its author only.
     */
    private Reply info(Req req) {
        JsonObject m = material(req.num("id", 0));
        if (m == null || (Json.num(m, "status", 0) != 1 && Json.num(m, "memberId", 0) != Session.memberId(store(), req))) {
            return Reply.fail("报料不存在");
        }
        JsonObject v = withPictureUrls(view(store(), m), m);
        v.addProperty("contentCreationTime", Json.str(m, "creationTime", ""));
        JsonObject channel = Json.find(list("channels"), "id", Json.num(m, "channelId", 0));
        v.addProperty("channelName", channel != null ? Json.str(channel, "name", "") : Json.str(m, "channelName", ""));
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
        if (body == null || Json.str(body, "description", "").trim().isEmpty()) {
            return Reply.fail("内容不能为空");
        }
        int channelId = Json.num(body, "channelId", 0);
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
                pictures.add(Json.obj("picUrl", Json.str(upload, "url", ""), "type", 1));
            }
        }
        JsonObject stream = upload(Json.num(body, "streamId", 0));
        if (stream != null) {
            pictures.add(Json.obj("picUrl", Json.str(stream, "url", ""), "type", 2));
        }
        JsonArray topics = new JsonArray();
        for (JsonObject t : Json.objects(body.has("topicData") && body.get("topicData").isJsonArray() ? body.getAsJsonArray("topicData") : null)) {
            topics.add(Json.obj("topicId", Json.num(t, "id", 0), "topicTitle", Json.str(t, "title", ""),
                    "startIndex", Json.num(t, "s", 0), "endIndex", Json.num(t, "e", 0)));
        }
        int id = Json.nextId(list("materials"), "id");
        JsonObject m = Json.obj("id", id, "memberId", Json.num(member, "id", 0),
                "memberNickname", Json.str(member, "nickName", ""), "memberResourceUrl", Json.str(member, "resourceUrl", ""),
                "channelId", channelId, "channelName", Json.str(channel, "name", ""),
                "categoryId", Json.num(channel, "categoryId", 0), "status", 0,
                "title", Json.str(body, "title", ""), "description", Json.str(body, "description", ""),
                "assTopicList", topics, "pictureUrlList", pictures,
                "address", Json.str(body, "address", ""), "longitude", Json.str(body, "longitude", ""),
                "latitude", Json.str(body, "latitude", ""), "creationTime", now(), "publishTime", "",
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
            if (Json.str(t, "topicTitle", "").contains(words)
                    && (!req.has("recommendStatus") || Json.num(t, "recommendStatus", 0) == req.num("recommendStatus", 0))) {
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
        for (JsonObject m : published(store(), 0)) {
            for (JsonObject t : Json.objects(m.getAsJsonArray("assTopicList"))) {
                if (Json.num(t, "topicId", 0) == id) {
                    posts.add(m);
                    break;
                }
            }
        }
        return Reply.ok(Json.obj("topicInfo", Json.open(topic.deepCopy()), "discloseMaterialList", views(Paging.page(posts, req))));
    }

    // ---- classifieds (the MMS programs: housing, jobs, second-hand) ----

    /** type (1 housing, 2 jobs, 3 second-hand) -> a bare array of the categories {id, name}. */
    private Reply issueCategories(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject c : Json.objects(list("issueCategories"))) {
            if (Json.num(c, "type", 0) == req.num("type", 0)) {
                out.add(Json.pick(c, "id", "name"));
            }
        }
        return Reply.json(out);
    }

    /** A program as the list reads it: picUrl its first picture. */
    private static JsonObject programView(JsonObject p) {
        JsonObject v = Json.open(p.deepCopy());
        List<JsonObject> pictures = Json.objects(p.getAsJsonArray("picUrlList"));
        if (!pictures.isEmpty()) {
            v.addProperty("picUrl", Json.str(pictures.get(0), "picUrl", ""));
        }
        return v;
    }

    /** categoryId, page (from 1), perPage -> {programList[], pageInfo{total}}: the approved programs, newest first. */
    private Reply listPrograms(Req req) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : Json.objects(list("programs"))) {
            if (Json.num(p, "status", 0) == 1 && Json.num(p, "categoryId", 0) == req.num("categoryId", 0)) {
                found.add(p);
            }
        }
        found.sort((a, b) -> Json.str(b, "createTime", "").compareTo(Json.str(a, "createTime", "")));
        JsonArray out = new JsonArray();
        for (JsonObject p : Paging.page(found, Math.max(0, req.num("page", 1) - 1), req.num("perPage", 20))) {
            out.add(programView(p));
        }
        return Reply.json(Json.obj("programList", out, "pageInfo", Json.obj("total", found.size())));
    }

    private List<JsonObject> commentsOfProgram(int programId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Json.objects(list("programComments"))) {
            if (Json.num(c, "programId", 0) == programId) {
                out.add(c);
            }
        }
        out.sort((a, b) -> Long.compare(Json.longNum(b, "commentTime", 0), Json.longNum(a, "commentTime", 0)));
        return out;
    }

    /** programId -> the program itself (not enveloped), with commentTotal; an unknown id is HTTP 404. */
    private Reply program(Req req) {
        int id = req.num("programId", 0);
        JsonObject p = Json.find(list("programs"), "id", id);
        if (p == null) {
            return Reply.status(404, "no such program");
        }
        JsonObject v = programView(p);
        v.addProperty("commentTotal", commentsOfProgram(id).size());
        return Reply.json(v);
    }

    /** discloseMaterialId, page (from 0), perPage -> {commentList[{id, commentTime, commentUserNick, commentContent}]}, newest first. */
    private Reply programComments(Req req) {
        List<JsonObject> all = commentsOfProgram(req.num("discloseMaterialId", 0));
        JsonArray out = new JsonArray();
        for (JsonObject c : Paging.page(all, req.num("page", 0), req.num("perPage", 20))) {
            JsonObject v = Json.pick(c, "id", "commentUserNick", "commentContent");
            v.addProperty("commentTime", String.valueOf(Json.longNum(c, "commentTime", 0)));
            out.add(v);
        }
        return Reply.json(Json.obj("commentList", out));
    }

    /**
     * parentId (a number: 0 or the comment answered), discloseMaterialId, commentContent,
     * commentUserNick -> {"success": true}; a parentId that is not a number is refused.
     */
    private Reply saveProgramComment(Req req) {
        int programId = req.num("discloseMaterialId", 0);
        String text = req.str("commentContent");
        String parent = req.str("parentId", "0");
        if (!parent.matches("\\d+") || text == null || Json.find(list("programs"), "id", programId) == null) {
            return Reply.json(Json.obj("success", false));
        }
        list("programComments").add(Json.obj("id", Json.nextId(list("programComments"), "id"), "programId", programId,
                "parentId", Integer.parseInt(parent), "commentUserNick", req.str("commentUserNick", ""),
                "commentContent", text, "commentTime", System.currentTimeMillis()));
        return Reply.json(Json.obj("success", true));
    }

    /**
     * userName, nickName, userId and programXml (&lt;program&gt;&lt;categoryId/&gt;&lt;title/&gt;
     * &lt;description/&gt;&lt;phone/&gt;&lt;/program&gt;) -> {"result": "1"}; the program waits for
     * review (status 0) before it is listed.
     */
    private Reply addProgram(Req req) {
        String xml = req.str("programXml", "");
        int categoryId = parseInt(tag(xml, "categoryId"));
        String title = tag(xml, "title");
        if (Json.find(list("issueCategories"), "id", categoryId) == null || title.isEmpty() || req.num("userId", 0) <= 0) {
            return Reply.json(Json.obj("result", "0"));
        }
        list("programs").add(Json.obj("id", Json.nextId(list("programs"), "id"), "categoryId", categoryId, "status", 0,
                "title", title, "description", tag(xml, "description"), "keyWord", "", "site", "",
                "discloseMember", req.str("nickName", ""), "phone", tag(xml, "phone"), "userId", req.num("userId", 0),
                "createTime", now(), "longitude", "", "latitude", "", "replyContent", "", "amcShareUrl", "",
                "picUrlList", new JsonArray(), "videos", new JsonArray()));
        return Reply.json(Json.obj("result", "1"));
    }

    /** The text of the first &lt;name&gt;...&lt;/name&gt; of the XML, unescaped ("" if absent). */
    private static String tag(String xml, String name) {
        int start = xml.indexOf("<" + name + ">");
        int end = xml.indexOf("</" + name + ">");
        if (start < 0 || end < start) {
            return "";
        }
        return xml.substring(start + name.length() + 2, end)
                .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&");
    }

    private static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- channels ----

    /**
     * The channels to post to: data{list[{id, name, categoryId}]}; with type 1 the experts one
     * asks (data{list[{id, name, description, introduction, imgUrl}]}).
     */
    private Reply listChannels(Req req) {
        if (req.num("type", 0) == 1) {
            return Reply.ok(Json.obj("list", Json.open(Json.arr(Paging.page(Json.objects(list("experts")), req)))));
        }
        return Reply.ok(Json.obj("list", Json.open(list("channels").deepCopy())));
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
