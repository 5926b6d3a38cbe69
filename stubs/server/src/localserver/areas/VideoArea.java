package localserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import localserver.Area;
import localserver.Json;
import localserver.Paging;
import localserver.Reply;
import localserver.Req;
import localserver.Router;
import localserver.Session;

/**
 * The video tab (data/video.json): its navigation columns ("navigation": {id, columnId, name,
 * viewType, linkUrl}, viewType 9 video list, 99 column short videos, 100 web page) and the video
 * and short-video lists. The videos themselves are content items of news.json (contentType 9);
 * "_short": true marks a short (vertical) one, "_columns" the columns it is listed in, so likes,
 * comments and favourites of other areas find them there too.
 */
public class VideoArea extends Area {

    @Override
    public void register(Router r) {
        r.client("videoNaviga/listVideoNavigaColumnAll", this::navigation);
        r.client("getVideoModulePageListForHb", this::videoModulePage);
        r.client("listShortVideoPageByChannelId", this::shortVideosOfChannel);
        r.client("listShortVideoPage", this::shortVideosOfChannel);
        r.client("listShortVideoSortOrderrPage", this::shortVideosFrom);
        r.client("getVideoContentById", this::videoDetail);
        r.client("forwardShortVideo", this::forward);
        r.client("getHotVideoListForHb", this::hotVideos);
    }

    /** The video tab's columns after the fixed live and short-video tabs: top-level list[]. */
    private Reply navigation(Req req) {
        return Reply.ok().with("list", Json.open(list("navigation")));
    }

    /** The video items, newest first: the short ones, or (short false) the others. */
    private List<JsonObject> videos(boolean shortOnes) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : Json.objects(NewsArea.contents(store()))) {
            if (Json.num(item, "contentType", 0) == 9 && Json.flag(item, "_short", false) == shortOnes) {
                out.add(item);
            }
        }
        out.sort(Comparator.<JsonObject, String>comparing(i -> Json.str(i, "publishTime", "")).reversed());
        return out;
    }

    /**
     * A video as both video parsers read it: JsonParser.getVideoList (Content, allowComment a
     * boolean) and the ShortVideoBean of getShortVideoList (Gson).
     */
    private JsonObject videoView(JsonObject item) {
        JsonObject v = NewsArea.view(store(), item);
        v.addProperty("allowComment", Json.flag(v, "allowComment", true));
        v.addProperty("appPublishTime", Json.str(v, "publishTime", ""));
        return v;
    }

    private JsonObject page(List<JsonObject> items, Req req) {
        JsonArray contentList = new JsonArray();
        for (JsonObject item : Paging.page(items, req)) {
            contentList.add(videoView(item));
        }
        return Json.obj("contentList", contentList, "total", items.size());
    }

    /** type 0: the video list (VideoListFragment); none or 1: the short-video feed. data.contentList[]. */
    private Reply videoModulePage(Req req) {
        return Reply.ok(page(videos(req.num("type", 1) != 0), req));
    }

    /**
     * The short videos of a column (channelId) and/or a source (listShortVideoPage's "source"):
     * data{contentList[], total, source}.
     */
    private Reply shortVideosOfChannel(Req req) {
        int channelId = req.num("channelId", 0);
        String source = req.str("source");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : videos(true)) {
            JsonObject v = NewsArea.view(store(), item);
            if ((channelId <= 0 || Json.ints(item.get("_columns")).contains(channelId))
                    && (source == null || source.equals(Json.str(v, "source", "")))) {
                items.add(item);
            }
        }
        JsonObject data = page(items, req);
        data.addProperty("source", source == null ? "" : source);
        return Reply.ok(data);
    }

    /** The short videos that follow sortContentId in the feed: data.contentList[]. */
    private Reply shortVideosFrom(Req req) {
        List<JsonObject> all = videos(true);
        int from = 0;
        for (int i = 0; i < all.size(); i++) {
            if (Json.num(all.get(i), "id", 0) == req.num("sortContentId", 0)) {
                from = i + 1;
            }
        }
        return Reply.ok(page(all.subList(from, all.size()), req));
    }

    private JsonObject video(int contentId) {
        JsonObject item = NewsArea.content(store(), contentId);
        return item != null && Json.num(item, "contentType", 0) == 9 ? item : null;
    }

    /**
     * A video's page (JsonParser.getVideoContentById, getShortVideoDetail): the item with
     * allowComment as a boolean, userLikes and isCollect of the one asking, commentCount (its stored
     * comments), channelJson and videoList[]{title, playUrls[]{bitStreamName, playUrl, coverUrl}},
     * relatedList[] (the other videos of its kind) and templateStyle (what the page shows). An
     * unknown id answers "内容不存在".
     */
    private Reply videoDetail(Req req) {
        JsonObject item = video(req.num("contentId", 0));
        if (item == null) {
            return Reply.fail("内容不存在");
        }
        JsonObject v = videoView(item);
        int id = Json.num(item, "id", 0);
        String who = Session.key(store(), req);
        JsonObject interact = store().area("interact");
        JsonObject like = Json.object(interact, "likes").getAsJsonObject("9:" + id);
        boolean liked = false;
        if (like != null) {
            v.addProperty("topCount", Json.num(like, "topCount", Json.num(v, "topCount", 0)));
            for (com.google.gson.JsonElement w : Json.array(like, "_who")) {
                liked |= who.equals(w.getAsString());
            }
        }
        boolean collected = false;
        for (JsonObject c : Json.objects(Json.array(interact, "collects"))) {
            collected |= who.equals(Json.str(c, "_who", "")) && Json.num(c, "contentId", 0) == id;
        }
        JsonObject play = Json.object(item, "playInfo");
        v.addProperty("userLikes", liked ? 1 : 0);
        v.addProperty("isCollect", collected ? 1 : 0);
        v.addProperty("commentCount", DetailArea.commentCount(store(), id, 9));
        v.addProperty("code", "video-" + id);
        v.addProperty("subtitle", Json.str(v, "subTitle", ""));
        v.addProperty("introduce", Json.str(v, "introduction", ""));
        v.addProperty("text", Json.str(v, "introduction", ""));
        List<Integer> cols = Json.ints(item.get("_columns"));
        JsonObject col = NewsArea.column(store(), req.num("cId", cols.isEmpty() ? 0 : cols.get(0)));
        v.addProperty("channelId", col == null ? "" : String.valueOf(Json.num(col, "columnId", 0)));
        v.addProperty("channelName", col == null ? "" : Json.str(col, "columnName", ""));
        v.addProperty("contentCreationTime", Json.str(v, "publishTime", ""));
        v.addProperty("points", 0);
        v.add("channelJson", Json.obj("id", "", "name", "", "lconImagePath", ""));
        v.add("videoList", Json.arr(Json.obj("title", Json.str(item, "title", ""), "playUrls",
                Json.arr(Json.obj("bitStreamName", "标清", "playUrl", Json.str(play, "playUrl", ""),
                        "coverUrl", Json.str(play, "coverUrl", ""))))));
        // the page's related videos (the other videos of its kind) and what the page shows
        JsonArray related = new JsonArray();
        for (JsonObject other : videos(Json.flag(item, "_short", false))) {
            if (Json.num(other, "id", 0) != id) {
                JsonObject r = Json.pick(videoView(other), "id", "contentId", "contentType", "title", "duration",
                        "publishTime", "playCount", "imgUrl", "summary", "shareUrl", "playInfo");
                r.addProperty("fromFlag", 0);
                related.add(r);
            }
        }
        v.add("relatedList", related);
        v.add("templateStyle", Json.obj("isDisplayCollection", true, "isDisplayShare", true, "isSupportComment", true,
                "isSupportRelatedVideo", true, "isSupportDescription", true));
        return Reply.ok(v);
    }

    /**
     * The modules this area adds to a column's first list page (NewsArea.listContentByColumn), for
     * the columns in "shortStreamColumns" (per column id: shortStream{shortStreamTitle,
     * shortStreamShowDisplayed, shortStreamStyleType}, ipCollection{name,
     * ipCollectionShowDisplayed}): shortStreamJson and ipVideoCollection, each listing the short
     * videos of the column, newest first.
     */
    public static void modules(localserver.Store store, int columnId, Req req, JsonObject data) {
        JsonObject cfg = Json.object(store.area("video"), "shortStreamColumns").getAsJsonObject(String.valueOf(columnId));
        if (req.pageNo() != 0 || cfg == null) {
            return;
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : Json.objects(NewsArea.contents(store))) {
            if (Json.flag(item, "_short", false) && Json.ints(item.get("_columns")).contains(columnId)) {
                items.add(item);
            }
        }
        items.sort(Comparator.<JsonObject, String>comparing(i -> Json.str(i, "publishTime", "")).reversed());
        JsonArray contentList = new JsonArray();
        for (JsonObject item : items) {
            JsonObject v = NewsArea.view(store, item);
            v.addProperty("allowComment", Json.flag(v, "allowComment", true));
            v.addProperty("appPublishTime", Json.str(v, "publishTime", ""));
            contentList.add(v);
        }
        if (cfg.has("shortStream")) {
            JsonObject m = Json.open(cfg.getAsJsonObject("shortStream"));
            m.addProperty("enableShortStream", true);
            m.add("data", Json.obj("contentList", contentList));
            data.add("shortStreamJson", m);
        }
        if (cfg.has("ipCollection")) {
            JsonObject m = Json.open(cfg.getAsJsonObject("ipCollection"));
            m.addProperty("enableIpCollection", true);
            m.add("data", Json.obj("contentList", contentList.deepCopy()));
            data.add("ipVideoCollection", m);
        }
    }

    /** A short video shared on (the older feed's forward button): data.forwardCount. */
    private Reply forward(Req req) {
        JsonObject item = video(req.num("id", 0));
        if (item == null) {
            return Reply.fail("内容不存在");
        }
        item.addProperty("forwardCount", Json.num(item, "forwardCount", 0) + 1);
        return Reply.ok(Json.obj("forwardCount", Json.num(item, "forwardCount", 0)));
    }

    /**
     * The most played videos (the video search's hot list, JsonParser.parseHotVideoSearch):
     * data.contentList[] with "type" 1 for a vertical (short) video, 0 for the others.
     */
    private Reply hotVideos(Req req) {
        List<JsonObject> all = new ArrayList<>(videos(true));
        all.addAll(videos(false));
        all.sort(Comparator.<JsonObject>comparingInt(i -> Json.num(i, "playCount", 0)).reversed());
        JsonObject data = page(all, req);
        for (JsonObject v : Json.objects(data.getAsJsonArray("contentList"))) {
            JsonObject item = NewsArea.content(store(), Json.num(v, "contentId", 0));
            v.addProperty("type", Json.flag(item, "_short", false) ? 1 : 0);
            v.addProperty("formatPlayCount", String.valueOf(Json.num(v, "playCount", 0)));
            v.addProperty("hotFormatPlayCount", String.valueOf(Json.num(v, "playCount", 0)));
        }
        return Reply.ok(data);
    }
}
