package localserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import localserver.Area;
import localserver.Json;
import localserver.Reply;
import localserver.Req;
import localserver.Router;
import localserver.Session;

/**
 * Content details (data/detail.json): the body of an article and its extra data (related items,
 * AI reading). The list record of a content (title, picture, source, time, share address, likes)
 * is the news area's item; this area keeps what only the detail pages show.
 * <p>
 * "articles": {contentId, code, text (HTML), subtitle, points, allowComment, allowLikes, ads[],
 * textAds[], related[] (content ids), showIntensiveReading, intensiveReading{summary, dimensions[],
 * eventFlow[], relatedArticles[]}}; its channel is the first column the item is listed in.
 */
public class DetailArea extends Area {

    @Override
    public void register(Router r) {
        r.client("getImageTextContentById", this::imageText);
        r.client("getImageTextContentOthersById", this::imageTextOthers);
    }

    // ---- helpers ----

    /** The detail record of a content id in a list of this area, or null. */
    private JsonObject record(String key, int contentId) {
        return Json.find(list(key), "contentId", contentId);
    }

    /** The first column of a news item: {channelId (text), channelName}. */
    private JsonObject channel(JsonObject item) {
        java.util.List<Integer> columns = Json.ints(item.get("_columns"));
        JsonObject column = columns.isEmpty() ? null : NewsArea.column(store(), columns.get(0));
        return Json.obj("channelId", column == null ? "0" : String.valueOf(Json.i(column, "columnId", 0)),
                "channelName", column == null ? "" : Json.s(column, "columnName", ""));
    }

    /** Comments of a content (its own id and type), every level. */
    private int commentCount(int contentId, int contentType) {
        int n = 0;
        for (JsonObject c : Json.objects(InteractArea.comments(store()))) {
            n += Json.i(c, "contentId", 0) == contentId && Json.i(c, "contentType", 0) == contentType ? 1 : 0;
        }
        return n;
    }

    /** 1 when the caller (member or device) has the content among its favourites. */
    private int isCollect(Req req, int contentId, int contentType) {
        String who = Session.key(store(), req);
        for (JsonObject c : Json.objects(Json.array(store().area("interact"), "collects"))) {
            if (who.equals(Json.s(c, "_who", "")) && Json.i(c, "contentId", 0) == contentId
                    && Json.i(c, "contentType", 0) == contentType) {
                return 1;
            }
        }
        return 0;
    }

    /** A content as the related/recommended rows send it. */
    private JsonObject related(JsonObject item) {
        JsonObject v = NewsArea.view(store(), item);
        JsonObject o = Json.pick(v, "id", "contentId", "title", "imgUrl", "summary", "publishTime", "contentType",
                "specialType", "detailShortStyle");
        o.addProperty("fromFlag", 0);
        o.addProperty("subtitle", Json.s(v, "subTitle", ""));
        o.addProperty("specialListStyle", 0);
        return o;
    }

    // ---- article ----

    /**
     * An article (JsonParser.getImageTextContentById): data{id, contentId, code, title, subtitle,
     * subTitle, imgUrl, source, publishTime, text, topCount, shareUrl, points, allowComment,
     * allowLikes, likeType, commentCount, isCollect, channelId, channelName, contentCreationTime,
     * channelJson{id, name, lconImagePath}, introduction, editor, ads[], textAds[]}.
     */
    private Reply imageText(Req req) {
        int contentId = req.num("contentId", 0);
        JsonObject item = NewsArea.content(store(), contentId);
        JsonObject article = record("articles", contentId);
        if (item == null || article == null) {
            return Reply.fail("内容不存在或已下线");
        }
        JsonObject v = NewsArea.view(store(), item);
        JsonObject data = Json.pick(v, "id", "contentId", "title", "imgUrl", "source", "publishTime", "shareUrl",
                "topCount", "likeType", "introduction", "editor", "sharePageThumbnail", "isOriginal");
        data.addProperty("code", Json.s(article, "code", ""));
        data.addProperty("subtitle", Json.s(article, "subtitle", ""));
        data.addProperty("subTitle", Json.s(article, "subtitle", ""));
        data.addProperty("text", Json.s(article, "text", ""));
        data.addProperty("points", Json.i(article, "points", 0));
        data.addProperty("allowComment", Json.b(article, "allowComment", true));
        data.addProperty("allowLikes", Json.b(article, "allowLikes", true));
        data.addProperty("commentCount", commentCount(Json.i(item, "id", 0), 5));
        data.addProperty("isCollect", isCollect(req, Json.i(item, "id", 0), 5));
        for (java.util.Map.Entry<String, JsonElement> e : channel(item).entrySet()) {
            data.add(e.getKey(), e.getValue());
        }
        data.addProperty("contentCreationTime", Json.s(v, "creationTime", ""));
        JsonObject media = Json.object(v, "channelJson");
        data.add("channelJson", Json.obj("id", Json.s(media, "id", ""), "name", Json.s(media, "name", ""),
                "lconImagePath", Json.s(media, "lconImagePath", "")));
        data.add("ads", Json.array(article, "ads").deepCopy());
        data.add("textAds", Json.array(article, "textAds").deepCopy());
        return Reply.ok(data);
    }

    /**
     * What the article page adds below the body (ImageTextContentOthersByIdBean and the page's
     * related rows): data{channelId, channelName, commentCount, isCollect, showIntensiveReading,
     * intensiveReading, relatedContents[]}.
     */
    private Reply imageTextOthers(Req req) {
        int contentId = req.num("contentId", 0);
        JsonObject item = NewsArea.content(store(), contentId);
        JsonObject article = record("articles", contentId);
        if (item == null || article == null) {
            return Reply.fail("内容不存在或已下线");
        }
        JsonObject channel = channel(item);
        JsonObject data = Json.obj("channelId", Integer.parseInt(Json.s(channel, "channelId", "0")),
                "channelName", Json.s(channel, "channelName", ""),
                "commentCount", commentCount(Json.i(item, "id", 0), 5),
                "isCollect", isCollect(req, Json.i(item, "id", 0), 5),
                "showIntensiveReading", Json.i(article, "showIntensiveReading", 0));
        if (article.has("intensiveReading")) {
            data.add("intensiveReading", article.get("intensiveReading").deepCopy());
        }
        JsonArray related = new JsonArray();
        for (int id : Json.ints(article.get("related"))) {
            JsonObject r = NewsArea.content(store(), id);
            if (r != null) {
                related.add(related(r));
            }
        }
        data.add("relatedContents", related);
        return Reply.ok(data);
    }
}
