package localserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import localserver.Area;
import localserver.Json;
import localserver.Reply;
import localserver.Req;
import localserver.Router;

/**
 * Audio items (data/audio.json): the audio content items are news.json items of type 11 (their
 * playInfo.playUrl the stream, _columns the radio columns); this area answers their detail page.
 */
public class AudioArea extends Area {

    @Override
    public void register(Router r) {
        r.client("getAudionContentById", this::audioDetail);
    }

    private JsonObject audio(int id) {
        JsonObject item = NewsArea.content(store(), id);
        return item != null && Json.i(item, "contentType", 0) == 11 ? item : null;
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
        int id = Json.i(item, "id", 0);
        v.addProperty("code", "audio-" + id);
        v.addProperty("subtitle", Json.s(v, "subTitle", ""));
        v.addProperty("text", Json.s(v, "introduction", ""));
        v.add("audioList", Json.arr(Json.obj("title", Json.s(item, "title", ""), "playUrls",
                Json.arr(Json.obj("bitStreamName", "标准", "playUrl", Json.s(Json.object(item, "playInfo"), "playUrl", ""))))));
        JsonArray related = new JsonArray();
        for (int column : Json.ints(item.get("_columns"))) {
            for (JsonObject other : NewsArea.inColumn(store(), column)) {
                int otherId = Json.i(other, "id", 0);
                if (otherId != id && Json.i(other, "contentType", 0) == 11 && Json.find(related, "id", otherId) == null) {
                    JsonObject o = NewsArea.view(store(), other);
                    related.add(Json.obj("contentType", 11, "id", otherId, "contentId", Json.i(o, "contentId", 0),
                            "title", Json.s(o, "title", ""), "duration", Json.s(o, "duration", ""),
                            "publishTime", Json.s(o, "publishTime", ""), "playCount", Json.i(o, "playCount", 0),
                            "imgUrl", Json.s(o, "imgUrl", ""), "fromFlag", 0));
                }
            }
        }
        v.add("relatedList", related);
        v.add("templateStyle", object("templateStyle").deepCopy());
        return Reply.ok(v);
    }
}
