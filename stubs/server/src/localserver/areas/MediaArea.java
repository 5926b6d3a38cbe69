package localserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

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
 * Uploads (data/media.json: "uploads", the files kept): the upload tokens the app asks for, and
 * the endpoint the Qiniu stand-in (stubs/src/com/qiniu) posts files to, which keeps the file and
 * serves it back at https://media.example/upload/&lt;key&gt;.
 * <p>
 * Media accounts (自媒体号): "categories" {id, categoryName, imagePath, sort}, "selfMedias" in
 * MeidaListBean's keys plus isShowSubscribeNum, isReporterFreChannel, shareUrl, recommendFlag (1:
 * in the recommended header), "_subscribers" (member ids; SearchArea's searchSelfMedia reads them
 * too) and "_contentCategories" {id, name} (the tabs of the account's page), "registerConfig" (the
 * apply-to-join page). An account's contents are the news area's items with "_mediaId" (and
 * "_mediaCategoryId", one of its content categories), so they open like any news item.
 */
public class MediaArea extends Area {

    @Override
    public void register(Router r) {
        r.client("getResourceUploadToken", req -> issueToken("image"));
        r.client("getStreamUploadToken", req -> issueToken("stream"));
        r.path("/qiniu/upload", this::upload);
        r.prefix("/upload/", this::download);

        r.client("getSelfMediaCategory", this::categories);
        r.client("listSelfMediaFreChannel", this::listSelfMedia);
        r.client("listAllSelfMediaRecommend", this::recommended);
        r.client("getMySubscribeSelfMedia", this::mySubscriptions);
        r.client("getSelfMediaFreChannel", this::detail);
        r.client("findContentPageByFreChannelId", this::contentsOfMedia);
        r.client("getSelfContentList", this::contentsOfCategory);
        r.client("findSelfMediaContentRecommend", this::recommendedContents);
        r.client("findMySelfMedioAndSelfMedioContent", this::subscribedContents);
        r.client("isSubscribe", this::isSubscribe);
        r.client("subscribeSelfMedia", this::subscribe);
        r.client("unSubscribeSelfMedia", this::unsubscribe);
        r.client("getMediaRegisterConfig", req -> Reply.ok(Json.open(object("registerConfig"))));
    }

    // ---- media accounts ----

    /** The accounts in their sort order. */
    private List<JsonObject> medias() {
        List<JsonObject> out = Json.objects(list("selfMedias"));
        out.sort(Comparator.comparingInt(m -> Json.num(m, "sort", 0)));
        return out;
    }

    private JsonObject media(int id) {
        return Json.find(list("selfMedias"), "id", id);
    }

    private static boolean subscribed(JsonObject media, int memberId) {
        return memberId > 0 && Json.ints(media.get("_subscribers")).contains(memberId);
    }

    /** An account in MeidaListBean's keys, isSubscribe for the member asking. */
    private JsonObject mediaView(JsonObject media, int memberId) {
        JsonObject v = Json.open(media);
        v.addProperty("isSubscribe", subscribed(media, memberId) ? 1 : 0);
        return v;
    }

    /** data {total, list}: one page of the accounts, as the list beans read them. */
    private Reply mediaPage(List<JsonObject> medias, Req req) {
        int memberId = Session.memberId(store(), req);
        JsonArray list = new JsonArray();
        for (JsonObject m : Paging.page(medias, req)) {
            list.add(mediaView(m, memberId));
        }
        return Reply.ok(Json.obj("total", medias.size(), "list", list));
    }

    /** data {total, list}: the categories in their order. */
    private Reply categories(Req req) {
        List<JsonObject> all = Json.objects(list("categories"));
        all.sort(Comparator.comparingInt(c -> Json.num(c, "sort", 0)));
        return Reply.ok(Json.obj("total", all.size(), "list", Json.open(Json.arr(all))));
    }

    /** categoryId (0 or none: every category), name (part of the name, when sent), paged. */
    private Reply listSelfMedia(Req req) {
        int categoryId = req.num("categoryId", 0);
        String name = req.str("name", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : medias()) {
            if ((categoryId == 0 || Json.num(m, "categoryId", 0) == categoryId)
                    && Json.str(m, "name", "").toLowerCase(Locale.ROOT).contains(name)) {
                found.add(m);
            }
        }
        return mediaPage(found, req);
    }

    /** The recommended accounts (recommendFlag 1), at most redisRandomMenber of them. */
    private Reply recommended(Req req) {
        int memberId = Session.memberId(store(), req);
        int max = req.num("redisRandomMenber", 6);
        JsonArray list = new JsonArray();
        for (JsonObject m : medias()) {
            if (Json.num(m, "recommendFlag", 0) == 1 && list.size() < max) {
                list.add(mediaView(m, memberId));
            }
        }
        return Reply.ok(Json.obj("total", list.size(), "list", list));
    }

    /** The accounts the member subscribes to, paged (none when nobody is logged in). */
    private Reply mySubscriptions(Req req) {
        int memberId = Session.memberId(store(), req);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject m : medias()) {
            if (subscribed(m, memberId)) {
                mine.add(m);
            }
        }
        return mediaPage(mine, req);
    }

    /**
     * id: the account's page, in the keys of MediaSelfSubDetailBean (pubContentsCount, allTopCount
     * from its contents) and of MediaDetialsDataBean (categoryList {id, freChannelId, name}).
     */
    private Reply detail(Req req) {
        JsonObject m = media(req.num("id", 0));
        if (m == null) {
            return Reply.fail("自媒体号不存在");
        }
        JsonObject v = mediaView(m, Session.memberId(store(), req));
        List<JsonObject> contents = contentsOf(Json.num(m, "id", 0), 0);
        int tops = 0;
        for (JsonObject item : contents) {
            tops += Json.num(item, "topCount", 0);
        }
        v.addProperty("pubContentsCount", contents.size());
        v.addProperty("allTopCount", tops);
        v.addProperty("showAllTopCount", true);
        JsonArray tabs = new JsonArray();
        for (JsonObject c : Json.objects(Json.array(m, "_contentCategories"))) {
            tabs.add(Json.obj("id", Json.num(c, "id", 0), "freChannelId", Json.num(m, "id", 0), "name", Json.str(c, "name", "")));
        }
        v.add("categoryList", tabs);
        return Reply.ok(v);
    }

    // ---- subscriptions ----

    /** suc 1 with message "已订阅" when the member subscribes to the account, else suc 0 "未订阅". */
    private Reply isSubscribe(Req req) {
        JsonObject m = media(req.num("id", 0));
        return m != null && subscribed(m, Session.memberId(store(), req)) ? Reply.ok(new JsonObject(), "已订阅") : Reply.fail("未订阅");
    }

    private Reply subscribe(Req req) {
        int memberId = Session.memberId(store(), req);
        JsonObject m = media(req.num("id", 0));
        if (memberId <= 0) {
            return Reply.fail("请先登录");
        }
        if (m == null) {
            return Reply.fail("自媒体号不存在");
        }
        if (!subscribed(m, memberId)) {
            Json.array(m, "_subscribers").add(memberId);
            m.addProperty("subscribeNum", Json.num(m, "subscribeNum", 0) + 1);
        }
        return Reply.ok(new JsonObject(), "订阅成功");
    }

    private Reply unsubscribe(Req req) {
        int memberId = Session.memberId(store(), req);
        JsonObject m = media(req.num("id", 0));
        if (memberId <= 0) {
            return Reply.fail("请先登录");
        }
        if (m == null) {
            return Reply.fail("自媒体号不存在");
        }
        JsonArray subscribers = Json.array(m, "_subscribers");
        for (int i = 0; i < subscribers.size(); i++) {
            if (subscribers.get(i).getAsInt() == memberId) {
                subscribers.remove(i);
                m.addProperty("subscribeNum", Math.max(0, Json.num(m, "subscribeNum", 0) - 1));
                break;
            }
        }
        return Reply.ok(new JsonObject(), "取消订阅成功");
    }

    // ---- contents ----

    /** The news items of an account (of one of its content categories when categoryId != 0), newest first. */
    private List<JsonObject> contentsOf(int mediaId, int categoryId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : Json.objects(NewsArea.contents(store()))) {
            if (Json.num(item, "_mediaId", 0) == mediaId && mediaId > 0
                    && (categoryId == 0 || Json.num(item, "_mediaCategoryId", 0) == categoryId)) {
                out.add(item);
            }
        }
        out.sort(Comparator.<JsonObject, String>comparing(i -> Json.str(i, "publishTime", "")).reversed());
        return out;
    }

    /**
     * A news item as the media lists read it: ContentBean's keys (Gson; duration an int) and every
     * key MediaSubJsonParser.getfindMySelfMedioContentBeanNews reads one by one, with the account
     * as frechannelJSON/channelJson (also the search's media tab).
     */
    static JsonObject contentView(Store store, JsonObject stored) {
        JsonObject item = NewsArea.view(store, stored);
        JsonObject m = Json.find(Json.array(store.area("media"), "selfMedias"), "id", Json.num(stored, "_mediaId", 0));
        String mediaName = m == null ? "" : Json.str(m, "name", "");
        String icon = m == null ? "" : Json.str(m, "lconImagePath", "");
        JsonArray imgList = new JsonArray();
        JsonArray picList = new JsonArray();
        for (JsonObject img : Json.objects(Json.array(item, "imgList"))) {
            imgList.add(Json.obj("url", Json.str(img, "url", ""), "bigUrl", Json.str(img, "bigUrl", "")));
            picList.add(Json.obj("url", Json.str(img, "url", "")));
        }
        String pic = imgList.size() > 0 ? Json.str(imgList.get(0).getAsJsonObject(), "url", "") : "";
        String time = Json.str(item, "publishTime", "");
        JsonObject v = Json.obj("id", Json.num(item, "id", 0), "contentId", Json.num(item, "contentId", 0),
                "contentType", Json.num(item, "contentType", 0), "type", 0, "styleType", Json.num(item, "styleType", 0),
                "title", Json.str(item, "title", ""), "subtitle", Json.str(item, "subTitle", ""), "source", mediaName,
                "summary", Json.str(item, "summary", ""), "editor", Json.str(item, "editor", ""), "sourceURL", "",
                "sort", 0, "frechannelId", m == null ? 0 : Json.num(m, "id", 0),
                "publishTime", time, "publishTimeStr", time, "createdTime", time, "modifiedTime", time,
                "shareUrl", Json.str(item, "shareUrl", ""), "smallPicUrl", pic, "bigUrl", pic,
                "topCount", Json.num(item, "topCount", 0), "playCount", Json.num(item, "playCount", 0),
                "stickStatus", Json.num(item, "stickStatus", 0), "allowComment", Json.num(item, "allowComment", 1),
                "likesSupport", Json.num(item, "likesSupport", 1), "likeType", Json.str(item, "likeType", "09"),
                "duration", 0, "imgCount", Json.num(item, "imgCount", 0), "picTotal", picList.size(),
                "pictureUrls", Json.array(item, "pictureUrls").deepCopy(), "imgList", imgList, "picList", picList,
                "channelJson", Json.obj("name", mediaName, "lconImagePath", icon),
                "frechannelJSON", Json.obj("freChannelId", m == null ? 0 : Json.num(m, "id", 0), "name", mediaName, "lconImagePath", icon));
        if (item.has("playInfo")) {
            v.add("playInfo", item.get("playInfo").deepCopy());
        }
        return v;
    }

    /** data {total, list} (and the same list at the top level, where the xUtils parsers read it). */
    private Reply contentPage(List<JsonObject> items, Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject item : Paging.page(items, req)) {
            list.add(contentView(store(), item));
        }
        return Reply.ok(Json.obj("total", items.size(), "list", list)).with("list", list);
    }

    /** frechannelId: the account's contents, paged. */
    private Reply contentsOfMedia(Req req) {
        return contentPage(contentsOf(req.num("frechannelId", 0), 0), req);
    }

    /** frechannelId, contentCategoryId: the contents of one tab of the account's page. */
    private Reply contentsOfCategory(Req req) {
        return contentPage(contentsOf(req.num("frechannelId", 0), req.num("contentCategoryId", 0)), req);
    }

    /** The contents of the recommended accounts (recommendFlag 1), newest first. */
    private Reply recommendedContents(Req req) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : medias()) {
            if (Json.num(m, "recommendFlag", 0) == 1) {
                items.addAll(contentsOf(Json.num(m, "id", 0), 0));
            }
        }
        items.sort(Comparator.<JsonObject, String>comparing(i -> Json.str(i, "publishTime", "")).reversed());
        return contentPage(items, req);
    }

    /** The contents of the accounts the member subscribes to, newest first (none when logged out). */
    private Reply subscribedContents(Req req) {
        int memberId = Session.memberId(store(), req);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject m : medias()) {
            if (subscribed(m, memberId)) {
                items.addAll(contentsOf(Json.num(m, "id", 0), 0));
            }
        }
        items.sort(Comparator.<JsonObject, String>comparing(i -> Json.str(i, "publishTime", "")).reversed());
        return contentPage(items, req);
    }

    // ---- uploads ----

    /** data.token, good for one kind of upload ("image": picture ids, "stream": stream ids). */
    private Reply issueToken(String kind) {
        String token = kind + "-" + UUID.randomUUID().toString().replace("-", "");
        object("_tokens").addProperty(token, kind);
        return Reply.ok(Json.obj("token", token));
    }

    /**
     * Multipart token, key (optional), file: keeps the file and answers the callback body the
     * app reads, {"suc":1,"data":{accessUrl, pictureId, streamId}} plus the top-level "key".
     * An unknown token is refused (HTTP 401), as the cloud does.
     */
    private Reply upload(Req req) {
        String token = req.str("token");
        String kind = token == null ? null : Json.str(object("_tokens"), token, null);
        if (kind == null) {
            return Reply.json(401, Json.obj("error", "invalid upload token"));
        }
        Req.Upload file = req.file("file");
        if (file == null) {
            return Reply.json(400, Json.obj("error", "file is empty"));
        }
        String key = req.str("key");
        if (key == null) {
            String name = file.fileName == null ? "" : file.fileName;
            key = UUID.randomUUID().toString().replace("-", "") + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        }
        int id = Json.nextId(list("uploads"), "id");
        String url = Media.upload(key);
        store().putBlob("upload:" + key, file.bytes);
        list("uploads").add(Json.obj("id", id, "key", key, "kind", kind, "fileName", file.fileName,
                "contentType", file.contentType, "size", file.bytes.length, "url", url,
                "memberId", Session.memberId(store(), req)));
        JsonObject data = Json.obj("accessUrl", url, "pictureId", id, "streamId", id);
        return Reply.ok(data).with("key", Json.of(key));
    }

    /** An uploaded file, as it was sent. */
    private Reply download(Req req) {
        String key = req.path.substring("/upload/".length());
        byte[] bytes = store().blob("upload:" + key);
        JsonObject record = Json.find(list("uploads"), "key", key);
        if (bytes == null || record == null) {
            return Reply.status(404, "no such upload");
        }
        String type = Json.str(record, "contentType", null);
        return Reply.bytes(200, type == null ? "application/octet-stream" : type, bytes);
    }
}
