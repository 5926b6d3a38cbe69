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
 * eventFlow[], relatedArticles[]}, voteId (a vote of the vote area), activityId (an activity of the
 * huodong area)}; its channel is the first column the item is listed in. A PDF its text links to
 * under /files/ is answered with a small PDF ({@link #attachment}).
 * <p>
 * "galleries": {contentId, code, pictures[]{imagePath, desc}, related[] (content ids),
 * supportRelated (the gallery's last page leads to its related galleries)}.
 * <p>
 * "specials": special topics (contentType 7) and special columns (13, also a leader's column of
 * the politics channel): {contentId, specialListStyle (0 tabs, 1 sections), theme (the
 * templateStyle's theme: "1" shows the section labels and "more"), summary, introduction,
 * bigResouceUrl, indexMode, leaderPhotoUrl, detailed, enableBroadcast (1: its articles can be
 * listened to, the audio area's lists), classifies[]{classifyId, classifyName,
 * contents[] (content ids)}, contents[] (a column's content ids)}; a content listed in a special
 * goes out in the special list's keys ({@link #specialItem}).
 * <p>
 * "mediaLinks": the media matrix {id, name, linkUrl, iconUrl, picUrl}, "mediaLinkColumns" the
 * columns whose first list page shows the matrix card ({@link #modules}).
 * <p>
 * "timelines": the context of a news event, by {contentId, contentType (5 article, 7 special)}:
 * items[]{title, url, pubTime (yyyy-MM-dd HH:mm), articleSource, summary}, sections[]{key, title,
 * subHLst[]{title, content, timeLst[]{time, desc}}} (the event's background, process, result...),
 * nodes{PERSON[], ORGANIZATION[], GEO[]} ({nodeId, description}), specialData (special topics).
 */
public class DetailArea extends Area {

    @Override
    public void register(Router r) {
        r.client("getImageTextContentById", this::imageText);
        r.client("getImageTextContentOthersById", this::imageTextOthers);
        r.client("getAtlasContentById", this::atlas);
        r.client("getSpecialContentById", this::special);
        r.client("listSpecialContentsByContentClassifyId", this::specialClassify);
        r.client("getSpecialContentsForColumn", this::specialColumn);
        r.client("pageMediaHomeLinks", this::mediaLinks);
        r.client("getOuterLinkById", this::outerLink);
        r.client("getPlAdInfo", this::plAd);
        r.prefix("/files/", this::attachment);
        r.client("newsContext/client/getTimelineTabs", this::timelineTabs);
        r.client("newsContext/client/checkTimelineExistence", this::timelineExistence);
        r.client("newsContext/getTimeline", this::eventContext);
        r.client("newsContext/getCommunityNodesByType", this::relatedNodes);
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
        return Json.obj("channelId", column == null ? "0" : String.valueOf(Json.num(column, "columnId", 0)),
                "channelName", column == null ? "" : Json.str(column, "columnName", ""));
    }

    /** Comments of a content (its own id and type), every level. */
    static int commentCount(localserver.Store store, int contentId, int contentType) {
        int n = 0;
        for (JsonObject c : Json.objects(InteractArea.comments(store))) {
            n += Json.num(c, "contentId", 0) == contentId && Json.num(c, "contentType", 0) == contentType ? 1 : 0;
        }
        return n;
    }

    /** 1 when the caller (member or device) has the content among its favourites. */
    private int isCollect(Req req, int contentId, int contentType) {
        String who = Session.key(store(), req);
        for (JsonObject c : Json.objects(Json.array(store().area("interact"), "collects"))) {
            if (who.equals(Json.str(c, "_who", "")) && Json.num(c, "contentId", 0) == contentId
                    && Json.num(c, "contentType", 0) == contentType) {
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
        o.addProperty("subtitle", Json.str(v, "subTitle", ""));
        o.addProperty("specialListStyle", 0);
        return o;
    }

    // ---- article ----

    /**
     * An article (JsonParser.getImageTextContentById): data{id, contentId, code, title, subtitle,
     * subTitle, imgUrl, source, publishTime, text, topCount, shareUrl, points, allowComment,
     * allowLikes, likeType, commentCount, isCollect, channelId, channelName, contentCreationTime,
     * channelJson{id, name, lconImagePath}, introduction, editor, ads[], textAds[], vote{voteId,
     * title, drawRaffleId, subtopicList[]{subtopicTitle, multiselect, itemList[]{itemId, title,
     * count}}}, activityContentJson{activityId, lconUrl, linkUrl}}.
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
        data.addProperty("code", Json.str(article, "code", ""));
        data.addProperty("subtitle", Json.str(article, "subtitle", ""));
        data.addProperty("subTitle", Json.str(article, "subtitle", ""));
        data.addProperty("text", Json.str(article, "text", ""));
        data.addProperty("points", Json.num(article, "points", 0));
        data.addProperty("allowComment", Json.flag(article, "allowComment", true));
        data.addProperty("allowLikes", Json.flag(article, "allowLikes", true));
        data.addProperty("commentCount", commentCount(store(), Json.num(item, "id", 0), 5));
        data.addProperty("isCollect", isCollect(req, Json.num(item, "id", 0), 5));
        for (java.util.Map.Entry<String, JsonElement> e : channel(item).entrySet()) {
            data.add(e.getKey(), e.getValue());
        }
        data.addProperty("contentCreationTime", Json.str(v, "creationTime", ""));
        JsonObject media = Json.object(v, "channelJson");
        data.add("channelJson", Json.obj("id", Json.str(media, "id", ""), "name", Json.str(media, "name", ""),
                "lconImagePath", Json.str(media, "lconImagePath", "")));
        data.add("ads", Json.array(article, "ads").deepCopy());
        data.add("textAds", Json.array(article, "textAds").deepCopy());
        JsonObject vote = Json.find(Json.array(store().area("vote"), "votes"), "id", Json.num(article, "voteId", 0));
        if (vote != null) {
            JsonArray items = new JsonArray();
            for (JsonObject i : Json.objects(Json.array(vote, "items"))) {
                items.add(Json.obj("itemId", Json.num(i, "itemId", 0), "title", Json.str(i, "itemTitle", ""), "count", Json.num(i, "amount", 0)));
            }
            data.add("vote", Json.obj("voteId", Json.num(vote, "id", 0), "title", Json.str(vote, "title", ""),
                    "drawRaffleId", Json.num(vote, "drawRaffleId", 0), "subtopicList", Json.arr(Json.obj("subtopicTitle",
                            Json.str(vote, "subtopicTitle", ""), "multiselect", Json.num(vote, "multipleChoise", 0), "itemList", items))));
        }
        JsonObject activity = Json.find(Json.array(store().area("huodong"), "activities"), "id", Json.num(article, "activityId", 0));
        if (activity != null) {
            data.add("activityContentJson", Json.obj("activityId", Json.num(activity, "id", 0),
                    "lconUrl", Json.str(activity, "pictureUrl", ""), "linkUrl", Json.str(activity, "shareUrl", "")));
        }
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
        JsonObject data = Json.obj("channelId", Integer.parseInt(Json.str(channel, "channelId", "0")),
                "channelName", Json.str(channel, "channelName", ""),
                "commentCount", commentCount(store(), Json.num(item, "id", 0), 5),
                "isCollect", isCollect(req, Json.num(item, "id", 0), 5),
                "showIntensiveReading", Json.num(article, "showIntensiveReading", 0));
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

    // ---- news event context ----

    private JsonObject timeline(Req req) {
        int contentId = req.num("contentId", 0);
        int contentType = req.num("contentType", 5);
        for (JsonObject t : Json.objects(list("timelines"))) {
            if (Json.num(t, "contentId", 0) == contentId && Json.num(t, "contentType", 5) == contentType) {
                return t;
            }
        }
        return null;
    }

    /**
     * A page of the event's timeline (JsonParser.getTimelineTabsByImageText / BySpecial):
     * data{list[], groupedNodesData, specialData}; sortOrderDesc true: newest first; date
     * (yyyy, yyyy-MM or yyyy-MM-dd) keeps the items of that time.
     */
    private Reply timelineTabs(Req req) {
        JsonObject t = timeline(req);
        java.util.List<JsonObject> items = new java.util.ArrayList<>(t == null ? new java.util.ArrayList<>()
                : Json.objects(Json.array(t, "items")));
        String date = req.str("date", "");
        items.removeIf(i -> !Json.str(i, "pubTime", "").startsWith(date));
        java.util.Comparator<JsonObject> byTime = java.util.Comparator.comparing(i -> Json.str(i, "pubTime", ""));
        items.sort(req.flag("sortOrderDesc") ? byTime.reversed() : byTime);
        JsonArray list = new JsonArray();
        for (JsonObject i : localserver.Paging.page(items, req)) {
            list.add(i.deepCopy());
        }
        JsonObject data = Json.obj("list", list, "total", items.size());
        if (t != null && req.pageNo() == 0) {
            if (t.has("nodes")) {
                data.add("groupedNodesData", t.get("nodes").deepCopy());
            }
            if (t.has("specialData")) {
                data.add("specialData", t.get("specialData").deepCopy());
            }
        }
        return Reply.ok(data);
    }

    /** The days of a month that have timeline items: data{"yyyy-MM-dd": count}. */
    private Reply timelineExistence(Req req) {
        JsonObject t = timeline(req);
        String month = req.str("yearMonth", "");
        JsonObject days = new JsonObject();
        if (t != null) {
            for (JsonObject i : Json.objects(Json.array(t, "items"))) {
                String time = Json.str(i, "pubTime", "");
                if (time.length() >= 10 && time.startsWith(month)) {
                    String day = time.substring(0, 10);
                    days.addProperty(day, Json.num(days, day, 0) + 1);
                }
            }
        }
        return Reply.ok(days);
    }

    /** The event's context sections (JsonParser.getNewsEventContextList): data{contextGraphSections[]}. */
    private Reply eventContext(Req req) {
        JsonObject t = timeline(req);
        return Reply.ok(Json.obj("contextGraphSections", t == null ? new JsonArray() : Json.array(t, "sections").deepCopy()));
    }

    /** The people, organisations and places of the event: data{PERSON[], ORGANIZATION[], GEO[]}. */
    private Reply relatedNodes(Req req) {
        JsonObject t = timeline(req);
        return Reply.ok(t == null ? new JsonObject() : Json.object(t, "nodes").deepCopy());
    }

    // ---- gallery ----

    /**
     * A gallery (JsonParser.getAtlasContentById): data{id, contentId, code, title, subtitle, subTitle,
     * introduction, imgUrl, imgCount, publishTime, shareUrl, points, allowComment, likesSupport,
     * likeType, topCount, commentCount, isCollect, channelId, channelName, contentCreationTime,
     * channelJson, editor, pictureList[]{imagePath, desc}, relatedList[]{id, contentId,
     * contentType, fromFlag, title, imgUrl}, templateStyle{isSupportRelatedAtlas}}.
     */
    private Reply atlas(Req req) {
        int contentId = req.num("contentId", 0);
        JsonObject item = NewsArea.content(store(), contentId);
        JsonObject gallery = record("galleries", contentId);
        if (item == null || gallery == null) {
            return Reply.fail("内容不存在或已下线");
        }
        JsonObject v = NewsArea.view(store(), item);
        int id = Json.num(item, "id", 0);
        JsonObject data = Json.pick(v, "id", "contentId", "title", "imgUrl", "publishTime", "shareUrl", "topCount",
                "likeType", "introduction", "editor", "sharePageThumbnail", "isOriginal", "likesSupport", "subTitle");
        data.addProperty("code", Json.str(gallery, "code", ""));
        data.addProperty("subtitle", Json.str(v, "subTitle", ""));
        data.addProperty("points", 0);
        data.addProperty("allowComment", Json.flag(v, "allowComment", true));
        data.addProperty("commentCount", commentCount(store(), id, 6));
        data.addProperty("isCollect", isCollect(req, id, 6));
        JsonArray pictures = Json.array(gallery, "pictures").deepCopy();
        data.addProperty("imgCount", pictures.size());
        data.add("pictureList", pictures);
        for (java.util.Map.Entry<String, JsonElement> e : channel(item).entrySet()) {
            data.add(e.getKey(), e.getValue());
        }
        data.addProperty("contentCreationTime", Json.str(v, "creationTime", ""));
        JsonObject media = Json.object(v, "channelJson");
        data.add("channelJson", Json.obj("id", Json.str(media, "id", ""), "name", Json.str(media, "name", ""),
                "lconImagePath", Json.str(media, "lconImagePath", "")));
        JsonArray related = new JsonArray();
        for (int rid : Json.ints(gallery.get("related"))) {
            JsonObject r = NewsArea.content(store(), rid);
            if (r != null) {
                related.add(related(r));
            }
        }
        data.add("relatedList", related);
        data.add("templateStyle", Json.obj("isSupportRelatedAtlas", Json.flag(gallery, "supportRelated", true)));
        return Reply.ok(data);
    }

    // ---- special topics and special columns ----

    /**
     * A content as the special lists send it: the keys of JsonParser.getSpecialContentById's
     * contents, parseCompositeByDust and listSpecialContentsByContentClassifyId in one record.
     */
    private JsonObject specialItem(JsonObject item) {
        JsonObject v = NewsArea.view(store(), item);
        JsonObject o = Json.pick(v, "id", "contentId", "contentType", "title", "summary", "introduction", "imgUrl",
                "publishTime", "shareUrl", "commentCount", "participantsNumber", "playCount", "imgCount", "startDate",
                "endDate", "startTime", "endTime", "address", "memberNickname", "memberResourceUrl", "stickStatus",
                "contentTag", "status", "subTitle", "duration", "topCount", "city", "likeType", "specialType",
                "styleType", "isStudy", "source", "tagName", "outerChain", "externalLinkURL", "detailShortStyle",
                "imgList", "pictureUrls", "editor", "isOriginal", "sharePageThumbnail");
        o.addProperty("style", String.valueOf(Json.num(v, "styleType", 0)));
        o.addProperty("contentTitle", Json.str(v, "title", ""));
        o.addProperty("appPublishTime", Json.str(v, "publishTime", ""));
        o.addProperty("appPublishedTime", Json.str(v, "publishTime", ""));
        o.addProperty("createdTime", Json.str(v, "creationTime", ""));
        o.addProperty("url", Json.str(v, "imgUrl", ""));
        o.addProperty("bigUrl", Json.str(v, "imgUrl", ""));
        o.addProperty("listThumbnail", Json.str(v, "imgUrl", ""));
        o.addProperty("originalId", Json.num(v, "id", 0));
        o.addProperty("hits", Json.num(v, "playCount", 0));
        o.addProperty("subhead", Json.str(v, "summary", ""));
        o.addProperty("likesSupport", Json.num(v, "likesSupport", 1));
        o.addProperty("allowComment", Json.flag(v, "allowComment", true) ? 1 : 0);
        JsonObject play = Json.object(v, "playInfo");
        o.add("playInfo", Json.obj("coverUrl", Json.str(play, "coverUrl", ""), "playUrl", Json.str(play, "playUrl", ""),
                "videoHeight", Json.num(play, "videoHeight", 0), "videoWidth", Json.num(play, "videoWidth", 0)));
        o.add("frechannelJSON", Json.obj("lconImagePath", "", "name", "", "freChannelId", 0));
        o.addProperty("channelPicUrl", Json.str(v, "channelPicUrl", ""));
        o.addProperty("leaderPhotoUrl", Json.str(v, "leaderPhotoUrl", ""));
        return o;
    }

    private JsonArray specialItems(java.util.List<Integer> ids) {
        JsonArray out = new JsonArray();
        for (int id : ids) {
            JsonObject item = NewsArea.content(store(), id);
            if (item != null) {
                out.add(specialItem(item));
            }
        }
        return out;
    }

    /** The head of a special (the keys getSpecialContentById reads around its classifies). */
    private JsonObject specialHead(JsonObject item, JsonObject special) {
        JsonObject v = NewsArea.view(store(), item);
        JsonObject data = Json.obj("id", Json.num(v, "id", 0), "contentId", Json.num(v, "contentId", 0),
                "contentType", Json.num(v, "contentType", 7), "specialTitle", Json.str(v, "title", ""),
                "createTime", Json.str(v, "publishTime", ""), "imgUrl", Json.str(v, "imgUrl", ""),
                "bigResouceUrl", Json.str(special, "bigResouceUrl", Json.str(v, "imgUrl", "")),
                "introduction", Json.str(special, "introduction", ""), "summary", Json.str(special, "summary", ""),
                "shareUrl", Json.str(v, "shareUrl", ""), "specialListStyle", Json.num(special, "specialListStyle", 1),
                "indexMode", Json.num(special, "indexMode", 0), "likeType", Json.str(v, "likeType", "09"),
                "headerVideoCoverUrl", "", "showHeaderVideo", 0, "enableBroadcast", Json.num(special, "enableBroadcast", 0),
                "channelName", Json.str(channel(item), "channelName", ""), "editor", Json.str(v, "editor", ""),
                "leaderPhotoUrl", Json.str(special, "leaderPhotoUrl", ""), "detailed", Json.str(special, "detailed", ""),
                "shareUlr", Json.str(v, "shareUrl", ""));
        data.add("specialContentStyle", new JsonObject());
        data.add("templateStyle", Json.obj("theme", Json.str(special, "theme", "0")));
        return data;
    }

    /**
     * A special topic (JsonParser.getSpecialContentById): its head and contentClassifys[]{classifyId,
     * classifyName, contents[]}, each with the first pageSize items.
     */
    private Reply special(Req req) {
        int contentId = req.num("contentId", 0);
        JsonObject item = NewsArea.content(store(), contentId);
        JsonObject special = record("specials", contentId);
        if (item == null || special == null) {
            return Reply.fail("专题不存在或已下线");
        }
        int size = req.num("pageSize", 5);
        JsonObject data = specialHead(item, special);
        JsonArray classifies = new JsonArray();
        for (JsonObject c : Json.objects(Json.array(special, "classifies"))) {
            java.util.List<Integer> ids = Json.ints(c.get("contents"));
            classifies.add(Json.obj("classifyId", Json.num(c, "classifyId", 0), "classifyName", Json.str(c, "classifyName", ""),
                    "contents", specialItems(ids.subList(0, Math.min(size, ids.size())))));
        }
        data.add("contentClassifys", classifies);
        return Reply.ok(data);
    }

    /**
     * All the items of one classify of a special (the "more" list): data{list[], enableBroadcast};
     * currentPage counts from 0 here, as the app's Page does.
     */
    private Reply specialClassify(Req req) {
        int classifyId = req.num("contentClassifyId", 0);
        for (JsonObject special : Json.objects(list("specials"))) {
            for (JsonObject c : Json.objects(Json.array(special, "classifies"))) {
                if (Json.num(c, "classifyId", 0) == classifyId) {
                    java.util.List<Integer> page = localserver.Paging.page(Json.ints(c.get("contents")),
                            req.num("currentPage", 0), req.pageSize());
                    return Reply.ok(Json.obj("list", specialItems(page), "enableBroadcast", Json.num(special, "enableBroadcast", 0)));
                }
            }
        }
        return Reply.fail("分类不存在");
    }

    /**
     * A special column, or a leader's column of the politics channel (getSpecialContentById's
     * head, PoliticsDetailsBean): the head and a page of its contents[].
     */
    private Reply specialColumn(Req req) {
        int contentId = req.num("contentId", 0);
        JsonObject item = NewsArea.content(store(), contentId);
        JsonObject special = record("specials", contentId);
        if (item == null || special == null) {
            return Reply.fail("专栏不存在或已下线");
        }
        JsonObject data = specialHead(item, special);
        data.add("contentClassifys", new JsonArray());
        data.add("contents", specialItems(localserver.Paging.page(Json.ints(special.get("contents")), req)));
        return Reply.ok(data);
    }

    // ---- media matrix ----

    private JsonArray mediaLinkViews() {
        JsonArray out = new JsonArray();
        for (JsonObject m : Json.objects(list("mediaLinks"))) {
            JsonObject v = m.deepCopy();
            v.addProperty("usedStatus", 0);
            v.addProperty("deleteStatus", 0);
            out.add(v);
        }
        return out;
    }

    /** The media matrix, a page at a time: data{list[]{id, name, linkUrl, iconUrl, picUrl, ...}}. */
    private Reply mediaLinks(Req req) {
        JsonArray page = localserver.Paging.page(mediaLinkViews(), req);
        return Reply.ok(Json.obj("list", page, "total", list("mediaLinks").size()));
    }

    /**
     * The modules this area adds to a column's first list page (NewsArea.listContentByColumn):
     * mediaLinkJson{enableMediaLink, mediaLinkDisplayed, data[]} for the columns in
     * "mediaLinkColumns".
     */
    public static void modules(localserver.Store store, int columnId, Req req, JsonObject data) {
        JsonObject area = store.area("detail");
        if (req.pageNo() == 0 && Json.ints(area.get("mediaLinkColumns")).contains(columnId)) {
            JsonArray links = new JsonArray();
            for (JsonObject m : Json.objects(Json.array(area, "mediaLinks"))) {
                links.add(m.deepCopy());
            }
            data.add("mediaLinkJson", Json.obj("enableMediaLink", true, "mediaLinkDisplayed", 1, "data", links));
        }
    }

    // ---- links ----

    /**
     * One of the articles' ads by its adId (JsonParser.getPlAdInfo): data{adId, title, type (2 a
     * link: resultContent its link; 1 rich text: resultContent the ad's text), isLinkShare, editor,
     * editorId, shareUrl, modeCode}. The floating ads (start area), which the app opens by id, are
     * answered the same way. An unknown ad answers "广告不存在".
     */
    private Reply plAd(Req req) {
        int adId = req.num("adId", 0);
        for (JsonObject detail : Json.objects(list("articles"))) {
            for (String key : new String[]{"ads", "textAds"}) {
                JsonObject ad = Json.find(Json.array(detail, key), "adId", adId);
                if (ad != null) {
                    String link = Json.str(ad, "link", "");
                    return Reply.ok(Json.obj("adId", adId, "title", Json.str(ad, "title", ""), "type", link.isEmpty() ? 1 : 2,
                            "resultContent", link.isEmpty() ? Json.str(ad, "adText", "") : link,
                            "isLinkShare", link.isEmpty() ? 0 : 1, "editor", Json.str(ad, "editor", ""),
                            "editorId", Json.str(ad, "editorId", ""), "shareUrl", link, "modeCode", Json.num(ad, "modeCode", 0)));
                }
            }
        }
        JsonObject ad = Json.find(Json.array(store().area("start"), "floatAds"), "id", adId);
        if (ad != null) {
            String link = Json.str(ad, "linkUrl", "");
            return Reply.ok(Json.obj("adId", adId, "title", Json.str(ad, "title", ""), "type", link.isEmpty() ? 1 : 2,
                    "resultContent", link, "isLinkShare", Json.num(ad, "isLinkShare", 0), "editor", Json.str(ad, "editor", ""),
                    "editorId", Json.str(ad, "editorId", ""), "shareUrl", link, "modeCode", 0));
        }
        return Reply.fail("广告不存在");
    }

    /**
     * A PDF an article's text links to (/files/name.pdf): a one-page PDF made here, its page
     * naming the file; any other path answers 404.
     */
    private Reply attachment(Req req) {
        boolean linked = false;
        for (JsonObject a : Json.objects(list("articles"))) {
            linked |= req.path.endsWith(".pdf") && Json.str(a, "text", "").contains(req.path + "\"");
        }
        if (!linked) {
            return Reply.status(404, "no such file");
        }
        String page = "BT /F1 18 Tf 72 720 Td (" + req.path.substring(req.path.lastIndexOf('/') + 1) + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + page.length() + " >>\nstream\n" + page + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(start).append("\n%%EOF\n");
        return Reply.bytes(200, "application/pdf", pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII));
    }

    /** An outer link content (JsonParser.getOuterLinkById): data{id, title, linkUrl, contentType, shareUrl, ...}. */
    private Reply outerLink(Req req) {
        JsonObject item = NewsArea.content(store(), req.num("contentId", 0));
        if (item == null) {
            return Reply.fail("内容不存在或已下线");
        }
        JsonObject v = NewsArea.view(store(), item);
        JsonObject data = Json.pick(v, "id", "title", "contentType", "shareUrl", "introduction", "summary",
                "sharePageThumbnail");
        data.addProperty("linkUrl", Json.str(v, "externalLinkURL", Json.str(v, "url", "")));
        return Reply.ok(data);
    }
}
