package localserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import localserver.Area;
import localserver.Json;
import localserver.Paging;
import localserver.Reply;
import localserver.Req;
import localserver.Router;

/**
 * Audio items (data/audio.json): the audio content items are news.json items of type 11 (their
 * playInfo.playUrl the stream, _columns the radio columns); this area answers their detail page.
 * It also answers the read-aloud audio of the articles (type 5): an article's audio is the home
 * area's audioPrefix + contentId + ".mp3", listed by column (its _columns), by special (the detail
 * area's "specials": a classify's contents, else all of the special's) or one at a time.
 */
public class AudioArea extends Area {

    @Override
    public void register(Router r) {
        r.client("getAudionContentById", this::audioDetail);
        r.client("findBaiduAudioByChannelId", req -> audioPage(columnArticles(req.num("column", 0)), req));
        r.client("findBaiduAudioBySpecialId", req -> audioPage(specialArticles(req.num("contentColumnId", 0),
                req.num("contentClassifyId", 0)), req));
        r.client("findBaiduAudiosByColumnId", req -> audioPage(req.num("channelId", 0) > 0
                ? columnArticles(req.num("channelId", 0))
                : specialArticles(req.num("specialId", 0), req.num("contentClassifyId", 0)), req));
        r.client("findBaiduAudiosClassicFeature", this::classicFeature);
        r.client("findBaiduAudiosByCId", this::audioOne);
    }

    // ---- the articles' read-aloud audio ----

    private static boolean article(JsonObject item) {
        return item != null && Json.num(item, "contentType", 0) == 5;
    }

    private List<JsonObject> columnArticles(int columnId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : NewsArea.inColumn(store(), columnId)) {
            if (article(item)) {
                out.add(item);
            }
        }
        return out;
    }

    /**
     * The articles of a special: one classify's (classifyId > 0; without a special id, the special
     * that has it), else all its classifies' and contents. Neither id: none.
     */
    private List<JsonObject> specialArticles(int specialId, int classifyId) {
        List<Integer> ids = new ArrayList<>();
        for (JsonObject special : Json.objects(Json.array(store().area("detail"), "specials"))) {
            if (specialId > 0 ? Json.num(special, "contentId", 0) != specialId : classifyId <= 0) {
                continue;
            }
            for (JsonObject c : Json.objects(Json.array(special, "classifies"))) {
                if (classifyId <= 0 || Json.num(c, "classifyId", 0) == classifyId) {
                    ids.addAll(Json.ints(c.get("contents")));
                }
            }
            if (classifyId <= 0) {
                ids.addAll(Json.ints(special.get("contents")));
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (int id : ids) {
            JsonObject item = NewsArea.content(store(), id);
            if (article(item) && !out.contains(item)) {
                out.add(item);
            }
        }
        return out;
    }

    /**
     * One article's audio (JsonParser.parseAudio): contentId, cid, fromFlag, title, playUrl, source,
     * appPublishTime, the pictures, the share keys, editor, editorId, isOriginal, baiduAipId.
     */
    private JsonObject audioItem(JsonObject item, int fromFlag) {
        JsonObject v = NewsArea.view(store(), item);
        int contentId = Json.num(v, "contentId", 0);
        return Json.obj("contentId", contentId, "cid", Json.num(v, "id", contentId), "fromFlag", fromFlag,
                "baiduAipId", contentId, "title", Json.str(v, "title", ""),
                "playUrl", Json.str(store().area("home"), "audioPrefix", "") + contentId + ".mp3",
                "source", Json.str(v, "source", ""), "appPublishTime", Json.str(v, "publishTime", ""),
                "smallPictureUrl", Json.str(v, "imgUrl", ""), "focusPictureUrl", Json.str(v, "imgUrl", ""),
                "introduction", Json.str(v, "introduction", ""), "shareUrl", Json.str(v, "shareUrl", ""),
                "sharePageThumbnail", Json.str(v, "sharePageThumbnail", ""), "shareTipShortTitleFlag", 0,
                "shareTipShortTitle", "", "shortTitle", Json.str(v, "shortTitle", ""), "editor", Json.str(v, "editor", ""),
                "editorId", Json.str(v, "editorId", ""), "isOriginal", Json.num(v, "isOriginal", 0));
    }

    /** A page of audio (JsonParser.getAudioAIPageList): data{list[], pageNo, totalPage}. */
    private Reply audioPage(List<JsonObject> items, Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject item : Paging.page(items, req)) {
            list.add(audioItem(item, 0));
        }
        int size = Math.max(1, req.pageSize());
        return Reply.ok(Json.obj("list", list, "pageNo", req.pageNo(), "totalPage", (items.size() + size - 1) / size));
    }

    /** A special's first audio, unpaged (JsonParser.getAudioList reads the top-level "list"). */
    private Reply classicFeature(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject item : Paging.page(specialArticles(req.num("specialId", 0), 0), req)) {
            list.add(audioItem(item, 0));
        }
        return Reply.ok(Json.obj("list", list)).with("list", list.deepCopy());
    }

    /** One article's audio by its id (JsonParser.getAudioOne): data{...}; not an article: "暂无音频". */
    private Reply audioOne(Req req) {
        JsonObject item = NewsArea.content(store(), req.num("cid", 0));
        if (!article(item)) {
            return Reply.fail("暂无音频");
        }
        return Reply.ok(audioItem(item, req.num("fromFlag", 0)));
    }

    private JsonObject audio(int id) {
        JsonObject item = NewsArea.content(store(), id);
        return item != null && Json.num(item, "contentType", 0) == 11 ? item : null;
    }

    /**
     * An audio item's page (JsonParser.getAudionContentById): data{id, contentId, code, title,
     * subtitle, imgUrl, publishTime, text, summary, topCount, commentCount, shareUrl,
     * audioList[]{title, playUrls[]{bitStreamName, playUrl}}, relatedList[] (the other audio of
     * its columns), templateStyle{isSupportRelatedAudio}}. An unknown id answers "内容不存在".
     */
    private Reply audioDetail(Req req) {
        JsonObject item = audio(req.num("contentId", 0));
        if (item == null) {
            return Reply.fail("内容不存在");
        }
        JsonObject v = NewsArea.view(store(), item);
        int id = Json.num(item, "id", 0);
        v.addProperty("code", "audio-" + id);
        v.addProperty("subtitle", Json.str(v, "subTitle", ""));
        v.addProperty("text", Json.str(v, "introduction", ""));
        v.add("audioList", Json.arr(Json.obj("title", Json.str(item, "title", ""), "playUrls",
                Json.arr(Json.obj("bitStreamName", "标准", "playUrl", Json.str(Json.object(item, "playInfo"), "playUrl", ""))))));
        JsonArray related = new JsonArray();
        for (int column : Json.ints(item.get("_columns"))) {
            for (JsonObject other : NewsArea.inColumn(store(), column)) {
                int otherId = Json.num(other, "id", 0);
                if (otherId != id && Json.num(other, "contentType", 0) == 11 && Json.find(related, "id", otherId) == null) {
                    JsonObject o = NewsArea.view(store(), other);
                    related.add(Json.obj("contentType", 11, "id", otherId, "contentId", Json.num(o, "contentId", 0),
                            "title", Json.str(o, "title", ""), "duration", Json.str(o, "duration", ""),
                            "publishTime", Json.str(o, "publishTime", ""), "playCount", Json.num(o, "playCount", 0),
                            "imgUrl", Json.str(o, "imgUrl", ""), "fromFlag", 0));
                }
            }
        }
        v.add("relatedList", related);
        v.add("templateStyle", object("templateStyle").deepCopy());
        return Reply.ok(v);
    }
}
