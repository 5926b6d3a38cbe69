package localserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import localserver.Area;
import localserver.Json;
import localserver.Paging;
import localserver.Reply;
import localserver.Req;
import localserver.Router;

/**
 * Search (data/search.json: "apiKey", "recommendColumns" {title, type, contentIds}, "activityStyle"
 * the activity list's template style, e.g. "11_1": style 111, wide pictures). The results
 * come from the news area's contents (their titles and summaries hold the word), by the tab the
 * app names with fromFlag: 0 all and 8 AI (data.list), 1 specials (contentType 7), 3 videos
 * (contentType 9, with data.total), 4 activities (contentType 1 as data.activityList with
 * total/pageNo/count), 5 tip-offs (the baoliao area's published posts whose title or description
 * holds the word, as data.discloseMaterialList), 2 media accounts'
 * contents (items with _mediaId). The hot lists (listHotContent, listHotSearchWord) are the news
 * area's.
 */
public class SearchArea extends Area {

    @Override
    public void register(Router r) {
        r.client("getApiKey", req -> Reply.ok(Json.of(Json.str(data(), "apiKey", ""))));
        r.client("searchContentToken", this::searchContentToken);
        r.client("listHotBoutiqueRecommendation", this::listHotBoutiqueRecommendation);
        r.client("searchSelfMedia", this::searchSelfMedia);
    }

    /**
     * keyWord, memberId: the media accounts (the media area's "selfMedias", in MeidaListBean's keys)
     * whose name holds the word, paged, with isSubscribe for the member (the account's "_subscribers").
     */
    private Reply searchSelfMedia(Req req) {
        String word = req.str("keyWord", "").trim().toLowerCase(Locale.ROOT);
        int memberId = req.num("memberId", 0);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : Json.objects(Json.array(store().area("media"), "selfMedias"))) {
            if (!word.isEmpty() && Json.str(m, "name", "").toLowerCase(Locale.ROOT).contains(word)) {
                found.add(m);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : Paging.page(found, req)) {
            JsonObject v = Json.open(m);
            v.addProperty("isSubscribe", memberId > 0 && Json.ints(m.get("_subscribers")).contains(memberId) ? 1 : 0);
            list.add(v);
        }
        return Reply.ok(Json.obj("total", found.size(), "list", list));
    }

    /** The news items whose title or summary holds the word (case-insensitive), newest first as stored. */
    private List<JsonObject> matches(String word) {
        List<JsonObject> out = new ArrayList<>();
        String w = word == null ? "" : word.trim().toLowerCase(Locale.ROOT);
        if (w.isEmpty()) {
            return out;
        }
        for (JsonObject item : Json.objects(NewsArea.contents(store()))) {
            String text = (Json.str(item, "title", "") + " " + Json.str(item, "summary", "")).toLowerCase(Locale.ROOT);
            if (text.contains(w)) {
                out.add(item);
            }
        }
        return out;
    }

    private static List<JsonObject> ofType(List<JsonObject> items, int contentType) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject item : items) {
            if (Json.num(item, "contentType", 0) == contentType) {
                out.add(item);
            }
        }
        return out;
    }

    /** word, token, requestTime, fromFlag, searchType, pageNo/pageSize: the tab's result shape. */
    private Reply searchContentToken(Req req) {
        if (!req.has("token") || !req.has("requestTime")) {
            return Reply.fail("非法请求");
        }
        List<JsonObject> found = matches(req.str("word"));
        int fromFlag = req.num("fromFlag", 0);
        switch (fromFlag) {
            case 1:
                return list(ofType(found, 7), req);
            case 2: {
                List<JsonObject> media = new ArrayList<>();
                for (JsonObject item : found) {
                    if (item.has("_mediaId")) {
                        media.add(item);
                    }
                }
                JsonArray list = new JsonArray();
                for (JsonObject item : Paging.page(media, req)) {
                    list.add(MediaArea.contentView(store(), item));
                }
                return Reply.ok(Json.obj("list", list, "total", media.size()));
            }
            case 3:
                return list(ofType(found, 9), req);
            case 4:
                return activities(ofType(found, 1), req);
            case 5:
                return tipOffs(req);
            default:
                return list(found, req);
        }
    }

    private Reply list(List<JsonObject> items, Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject item : Paging.page(items, req)) {
            list.add(NewsArea.view(store(), item));
        }
        return Reply.ok(Json.obj("list", list, "total", items.size()));
    }

    /** Activity items in the keys JsonParser.getSearchHuodongData reads. */
    private Reply activities(List<JsonObject> items, Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject item : Paging.page(items, req)) {
            JsonObject v = NewsArea.view(store(), item);
            list.add(Json.obj("id", Json.num(v, "id", 0), "activityName", Json.str(v, "title", ""),
                    "activityTime", Json.str(v, "startDate", ""), "startTime", Json.str(v, "startTime", ""),
                    "endTime", Json.str(v, "endTime", ""), "subject", Json.str(v, "summary", ""), "form", "",
                    "pictureUrl", Json.str(v, "imgUrl", ""), "bigPicUrl", "", "status", "02",
                    "description", Json.str(v, "summary", ""), "address", Json.str(v, "address", ""),
                    "city", Json.str(v, "city", ""), "participantsNumber", Json.num(v, "participantsNumber", 0),
                    "shareUrl", Json.str(v, "shareUrl", ""), "whetherToLink", 0, "externalLinkURL", "",
                    "isLinkShare", 0, "channelId", "", "channelName", "", "contentCreationTime", Json.str(v, "publishTime", "")));
        }
        int pageSize = req.pageSize();
        return Reply.ok(Json.obj("activityList", list, "total", items.size(), "pageNo", req.pageNo(),
                "count", (items.size() + pageSize - 1) / pageSize,
                "templateStyle", Json.obj("style", Json.str(data(), "activityStyle", ""))));
    }

    /** The published tip-offs holding the word, in the keys of SearchBaoliaoDataBean (the baoliao list's view). */
    private Reply tipOffs(Req req) {
        String w = req.str("word", "").trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : BaoliaoArea.published(store(), 0)) {
            String text = (Json.str(m, "title", "") + " " + Json.str(m, "description", "")).toLowerCase(Locale.ROOT);
            if (!w.isEmpty() && text.contains(w)) {
                found.add(m);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject m : Paging.page(found, req)) {
            list.add(BaoliaoArea.view(store(), m));
        }
        return Reply.ok(Json.obj("discloseMaterialList", list));
    }

    /** The recommended columns with their contents, as a top-level "list" (JsonParser.filterList). */
    private Reply listHotBoutiqueRecommendation(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject column : Json.objects(list("recommendColumns"))) {
            JsonArray contents = new JsonArray();
            for (JsonElement id : Json.array(column, "contentIds")) {
                JsonObject item = NewsArea.content(store(), id.getAsInt());
                if (item != null) {
                    JsonObject v = NewsArea.view(store(), item);
                    contents.add(Json.pick(v, "contentId", "contentType", "specialType", "title", "outerChain",
                            "externalLinkURL", "fromFlag", "classfyStyleMode", "indexMode"));
                    contents.get(contents.size() - 1).getAsJsonObject().addProperty("coverUrl", Json.str(v, "imgUrl", ""));
                }
            }
            list.add(Json.obj("title", Json.str(column, "title", ""), "type", Json.num(column, "type", 0), "contents", contents));
        }
        return Reply.ok().with("list", list);
    }
}
