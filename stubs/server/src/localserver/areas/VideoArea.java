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
    }

    /** The video tab's columns after the fixed live and short-video tabs: top-level list[]. */
    private Reply navigation(Req req) {
        return Reply.ok().with("list", Json.open(list("navigation")));
    }

    /** The video items, newest first: the short ones, or (short false) the others. */
    private List<JsonObject> videos(boolean shortOnes) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : Json.objects(NewsArea.contents(store()))) {
            if (Json.i(item, "contentType", 0) == 9 && Json.b(item, "_short", false) == shortOnes) {
                out.add(item);
            }
        }
        out.sort(Comparator.<JsonObject, String>comparing(i -> Json.s(i, "publishTime", "")).reversed());
        return out;
    }

    /**
     * A video as both video parsers read it: JsonParser.getVideoList (Content, allowComment a
     * boolean) and the ShortVideoBean of getShortVideoList (Gson).
     */
    private JsonObject videoView(JsonObject item) {
        JsonObject v = NewsArea.view(store(), item);
        v.addProperty("allowComment", Json.b(v, "allowComment", true));
        v.addProperty("appPublishTime", Json.s(v, "publishTime", ""));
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
                    && (source == null || source.equals(Json.s(v, "source", "")))) {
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
            if (Json.i(all.get(i), "id", 0) == req.num("sortContentId", 0)) {
                from = i + 1;
            }
        }
        return Reply.ok(page(all.subList(from, all.size()), req));
    }
}
