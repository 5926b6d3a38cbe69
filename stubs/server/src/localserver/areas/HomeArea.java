package localserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import localserver.Area;
import localserver.Json;
import localserver.Paging;
import localserver.Reply;
import localserver.Req;
import localserver.Router;
import localserver.Session;
import localserver.Store;

/**
 * The home page beyond the plain column lists (data/home.json): the column manager's grouped
 * list, the recommendation column (reading-interest tags, "not interested"), the pushed-news hot
 * list and the 24-hour hot list, the read-aloud audio of a column, and the list modules that
 * listContentByColumn carries ({@link #modules}: the 24-hour hot card, the column group card).
 * Columns and content items are the news area's (NewsArea).
 * <p>
 * Seed keys: subscribeGroups (the manager's groups: the first is "my columns", the second the
 * columns not subscribed), pinnedColumns (subscribed 1: can't be removed), recommendColumn,
 * recommendDefaults (keys the recommendation list reads beyond the news list's), readingTagGroups,
 * pushes (content pushes: id, contentId, pushTime, title, subTitle), hoursHot and columnGroups
 * (per column id: the module's settings), audioPrefix. State: _readingTags and _notInterested
 * (per member or device, Session.key).
 */
public class HomeArea extends Area {
    @Override
    public void register(Router r) {
        r.client("listAllMemberSubscribeV816", this::listAllMemberSubscribe);
        r.client("readingTag/listReadingTags", this::listReadingTags);
        r.client("readingTag/saveUserReadingTag", this::saveUserReadingTag);
        r.client("readingTag/saveNotInterested", this::saveNotInterested);
        r.client("fanwenRecommend/recommendArticleToUser", this::recommendArticleToUser);
        r.client("contentPushListNew", this::contentPushListNew);
        r.client("contentPushListALL", this::contentPushListAll);
        r.client("findBaiduAudiosByChannelId", this::columnAudios);
        r.client("userProfileTags", this::userProfileTags);
    }

    // ---- column manager ----

    /**
     * The column manager (JsonParser.getAllMemberSubscribeList): data.array[]{columnId,
     * columnName, childArray[]{columnId, columnName, contentType, imageUrl, existSubcolumn,
     * subscribed, isPosition, isShowImageResource, tag, usedNew, forceSubIndex, isLocalColumn,
     * isLink}}: first the subscribed home columns in their order (1: pinned, 2: chosen), then the
     * others (0). usedNew marks a column created after cqDate (ms).
     */
    private Reply listAllMemberSubscribe(Req req) {
        Store store = store();
        List<Integer> subscribed = NewsArea.subscribedIds(store, req);
        List<Integer> pinned = Json.ints(data().get("pinnedColumns"));
        long since = req.num("cqDate", 0L);
        List<JsonObject> groups = Json.objects(list("subscribeGroups"));
        JsonArray mine = new JsonArray();
        for (int id : subscribed) {
            JsonObject c = NewsArea.column(store, id);
            if (c != null) {
                mine.add(managerView(NewsArea.columnRecord(store, c), pinned.contains(id) ? 1 : 2, since));
            }
        }
        JsonArray others = new JsonArray();
        for (JsonObject c : NewsArea.children(store, 0, "home")) {
            if (!subscribed.contains(Json.num(c, "columnId", 0))) {
                others.add(managerView(c, 0, since));
            }
        }
        JsonArray array = new JsonArray();
        JsonArray[] children = {mine, others};
        for (int i = 0; i < groups.size() && i < children.length; i++) {
            JsonObject g = groups.get(i);
            array.add(Json.obj("columnId", Json.num(g, "columnId", 0), "columnName", Json.str(g, "columnName", ""),
                    "childArray", children[i]));
        }
        return Reply.ok(Json.obj("array", array));
    }

    private JsonObject managerView(JsonObject full, int subscribed, long since) {
        JsonObject v = NewsArea.columnView(store(), full, subscribed);
        v.addProperty("usedNew", since > 0 && Json.longNum(full, "_createdTime", 0) > since ? 1 : 0);
        return v;
    }

    // ---- recommendation column: reading tags, not interested ----

    /** The ids the user keeps under key (read only: nothing is created). */
    private List<Integer> userIds(String key, Req req) {
        JsonObject all = data().getAsJsonObject(key);
        return Json.ints(all == null ? null : all.get(Session.key(store(), req)));
    }

    /**
     * type=all: data{enabled, tags[]{groupId, groupName, sort, tags[]{tagId, tagName, sort,
     * subscribed}}}; type=subscribed: the same with only the groups and tags the user chose.
     */
    private Reply listReadingTags(Req req) {
        boolean onlySubscribed = "subscribed".equals(req.str("type", "all"));
        List<Integer> chosen = userIds("_readingTags", req);
        JsonArray groups = new JsonArray();
        for (JsonObject g : Json.objects(list("readingTagGroups"))) {
            JsonArray tags = new JsonArray();
            for (JsonObject t : Json.objects(Json.array(g, "tags"))) {
                boolean subscribed = chosen.contains(Json.num(t, "tagId", 0));
                if (subscribed || !onlySubscribed) {
                    JsonObject v = t.deepCopy();
                    v.addProperty("subscribed", subscribed);
                    tags.add(v);
                }
            }
            if (tags.size() > 0 || !onlySubscribed) {
                groups.add(Json.obj("groupId", Json.num(g, "groupId", 0), "groupName", Json.str(g, "groupName", ""),
                        "sort", Json.num(g, "sort", 0), "tags", tags));
            }
        }
        return Reply.ok(Json.obj("enabled", Json.flag(data(), "readingTagsEnabled", true), "tags", groups));
    }

    /** tagIds "11,22" (none: clears the choice); an id no group has is refused. */
    private Reply saveUserReadingTag(Req req) {
        List<Integer> known = new ArrayList<>();
        for (JsonObject g : Json.objects(list("readingTagGroups"))) {
            for (JsonObject t : Json.objects(Json.array(g, "tags"))) {
                known.add(Json.num(t, "tagId", 0));
            }
        }
        List<Integer> ids = new ArrayList<>();
        for (String s : req.str("tagIds", "").split(",")) {
            if (s.trim().isEmpty()) {
                continue;
            }
            int id;
            try {
                id = Integer.parseInt(s.trim());
            } catch (NumberFormatException e) {
                return Reply.fail("标签不存在");
            }
            if (!known.contains(id)) {
                return Reply.fail("标签不存在");
            }
            if (!ids.contains(id)) {
                ids.add(id);
            }
        }
        object("_readingTags").add(Session.key(store(), req), Json.arr(ids));
        return Reply.ok(new JsonObject(), "保存成功");
    }

    /**
     * The push tags of a user (PushTagParser.parse): data{tags[] the names of the reading tags
     * the member (gtcId) or the device (deviceId) chose}.
     */
    private Reply userProfileTags(Req req) {
        int memberId = req.num("gtcId", 0);
        JsonObject all = data().getAsJsonObject("_readingTags");
        List<Integer> chosen = Json.ints(all == null ? null
                : all.get(memberId > 0 ? "m" + memberId : "d" + req.str("deviceId", "")));
        JsonArray tags = new JsonArray();
        for (JsonObject g : Json.objects(list("readingTagGroups"))) {
            for (JsonObject t : Json.objects(Json.array(g, "tags"))) {
                if (chosen.contains(Json.num(t, "tagId", 0))) {
                    tags.add(Json.str(t, "tagName", ""));
                }
            }
        }
        return Reply.ok(Json.obj("tags", tags));
    }

    /** articleId (a content id): left out of the user's recommendations from now on. */
    private Reply saveNotInterested(Req req) {
        int contentId = req.num("articleId", 0);
        if (NewsArea.content(store(), contentId) == null) {
            return Reply.fail("内容不存在");
        }
        JsonArray list = Json.array(object("_notInterested"), Session.key(store(), req));
        if (!Json.ints(list).contains(contentId)) {
            list.add(contentId);
        }
        return Reply.ok(new JsonObject(), "操作成功");
    }

    /**
     * The recommendation column's list (JsonParser.listContentForFanWen): data{focusList[],
     * contentList[] (the items of the home columns, newest first, without those the user marked
     * not interested; in the news list's keys plus recommendDefaults), count, total, cqDate,
     * newCount, enableWeather}.
     */
    private Reply recommendArticleToUser(Req req) {
        Store store = store();
        List<Integer> homeColumns = new ArrayList<>();
        for (JsonObject c : Json.objects(NewsArea.columns(store))) {
            if ("home".equals(Json.str(NewsArea.columnRecord(store, c), "_group", ""))) {
                homeColumns.add(Json.num(c, "columnId", 0));
            }
        }
        List<Integer> dropped = userIds("_notInterested", req);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : Json.objects(NewsArea.contents(store))) {
            boolean listed = false;
            for (int col : Json.ints(item.get("_columns"))) {
                listed |= homeColumns.contains(col);
            }
            if (listed && !dropped.contains(Json.num(item, "contentId", 0))) {
                items.add(item);
            }
        }
        items.sort(Comparator.<JsonObject, String>comparing(i -> Json.str(i, "publishTime", "")).reversed());
        JsonArray contentList = new JsonArray();
        for (JsonObject item : Paging.page(items, req)) {
            JsonObject v = Json.object(data(), "recommendDefaults").deepCopy();
            for (Map.Entry<String, JsonElement> e : NewsArea.view(store, item).entrySet()) {
                v.add(e.getKey(), e.getValue());
            }
            contentList.add(v);
        }
        return Reply.ok(Json.obj("focusList", new JsonArray(), "contentList", contentList,
                "count", contentList.size(), "total", items.size(), "cqDate", NewsArea.now(), "newCount", 0,
                "enableWeather", 0));
    }

    // ---- hot lists ----

    /** The pushes, newest first, each with its content item (pushes of removed items left out). */
    private List<JsonObject[]> pushes() {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject p : Json.objects(list("pushes"))) {
            JsonObject item = NewsArea.content(store(), Json.num(p, "contentId", 0));
            if (item != null) {
                out.add(new JsonObject[]{p, NewsArea.view(store(), item)});
            }
        }
        out.sort(Comparator.<JsonObject[], String>comparing(p -> Json.str(p[0], "pushTime", "")).reversed());
        return out;
    }

    /**
     * The hot list (HotNewBean, read from the top level): list[]{date{date, friendlyDate},
     * content[]{id, contentId, contentType, specialType, contentTitle, contentPushTitle,
     * contentPushSubTitle, contentPushTime, hour, ...}}, one group per day, at most pageSize pushes.
     */
    private Reply contentPushListNew(Req req) {
        Map<String, JsonArray> days = new LinkedHashMap<>();
        int n = 0;
        for (JsonObject[] p : pushes()) {
            if (n++ >= req.pageSize()) {
                break;
            }
            String time = Json.str(p[0], "pushTime", "");
            JsonObject item = p[1];
            JsonObject c = Json.obj("id", Json.num(item, "id", 0), "contentId", Json.num(item, "contentId", 0),
                    "contentType", Json.num(item, "contentType", 0), "specialType", Json.num(item, "specialType", 0),
                    "contentTitle", Json.str(item, "title", ""), "contentSubTitle", Json.str(item, "subTitle", ""),
                    "contentPushTitle", Json.str(p[0], "title", ""), "contentPushSubTitle", Json.str(p[0], "subTitle", ""),
                    "contentPushObject", "Android", "contentPushStatus", 1, "contentPushTime", time,
                    "hour", time.length() >= 16 ? time.substring(11, 16) : "", "mobileUrl", Json.str(item, "shareUrl", ""),
                    "pcUrl", Json.str(item, "shareUrl", ""), "detailShortStyle", 0);
            days.computeIfAbsent(time.length() >= 10 ? time.substring(0, 10) : time, d -> new JsonArray()).add(c);
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> d : days.entrySet()) {
            list.add(Json.obj("date", Json.obj("date", d.getKey(), "friendlyDate", friendlyDate(d.getKey())),
                    "content", d.getValue()));
        }
        return Reply.ok().with("list", list);
    }

    private static String friendlyDate(String day) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
            Calendar today = Calendar.getInstance();
            int days = (int) ((startOfDay(today) - startOfDay(c)) / 86400000L);
            return days == 0 ? "今天" : days == 1 ? "昨天" : (c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日";
        } catch (ParseException e) {
            return day;
        }
    }

    private static long startOfDay(Calendar c) {
        Calendar d = (Calendar) c.clone();
        d.set(Calendar.HOUR_OF_DAY, 12);
        d.set(Calendar.MINUTE, 0);
        d.set(Calendar.SECOND, 0);
        d.set(Calendar.MILLISECOND, 0);
        return d.getTimeInMillis();
    }

    /**
     * The 24-hour hot list (NewTwentyFourHourHotBean): data{imageResourceUrl,
     * oneRollShowPushList[]{id, contentId, contentType, contentTitle, contentPushTime, source,
     * url (the picture)}}, paged.
     */
    private Reply contentPushListAll(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject[] p : Paging.page(pushes(), req)) {
            JsonObject item = p[1];
            list.add(Json.obj("id", Json.num(item, "id", 0), "contentId", Json.num(item, "contentId", 0),
                    "contentType", Json.num(item, "contentType", 0), "contentTitle", Json.str(item, "title", ""),
                    "contentPushTime", Json.str(p[0], "pushTime", ""), "source", Json.str(item, "source", ""),
                    "url", Json.str(item, "imgUrl", "")));
        }
        JsonObject first = firstHoursHot();
        return Reply.ok(Json.obj("imageResourceUrl", first == null ? "" : Json.str(first, "imageResourceUrl", ""),
                "oneRollShowPushList", list));
    }

    private JsonObject firstHoursHot() {
        for (Map.Entry<String, JsonElement> e : object("hoursHot").entrySet()) {
            return e.getValue().getAsJsonObject();
        }
        return null;
    }

    // ---- audio ----

    /**
     * A column read aloud (JsonParser.getNewsAudioList): data{id (the column), list[]{title,
     * playUrl, contentId}} of the column's articles, newest first; an unknown column answers
     * "该栏目不存在".
     */
    private Reply columnAudios(Req req) {
        int columnId = req.num("channelId", 0);
        if (NewsArea.column(store(), columnId) == null) {
            return Reply.fail("该栏目不存在");
        }
        JsonArray list = new JsonArray();
        List<JsonObject> articles = new ArrayList<>();
        for (JsonObject item : NewsArea.inColumn(store(), columnId)) {
            if (Json.num(item, "contentType", 0) == 5) {
                articles.add(item);
            }
        }
        for (JsonObject item : Paging.page(articles, req)) {
            int contentId = Json.num(item, "contentId", 0);
            list.add(Json.obj("id", contentId, "contentId", contentId, "title", Json.str(item, "title", ""),
                    "playUrl", Json.str(data(), "audioPrefix", "") + contentId + ".mp3"));
        }
        return Reply.ok(Json.obj("id", columnId, "list", list));
    }

    // ---- list modules (listContentByColumn) ----

    /**
     * Adds the modules of a column's first list page to its data: hoursHotList (the 24-hour hot
     * card: the column's hoursHot settings and rollShowTopLst[], the latest pushes) and
     * qxChannelTjJson (the column group card: isShowQxRecommend, showQxRecommendPageSize,
     * data[]{id, sort, recommendQxChannelId, recommendQxChannelName, hasChildChannel, picUrl,
     * contentList[]}).
     */
    public static void modules(Store store, int columnId, Req req, JsonObject data) {
        if (req.pageNo() != 0) {
            return;
        }
        JsonObject home = store.area("home");
        JsonObject hot = Json.object(home, "hoursHot").getAsJsonObject(String.valueOf(columnId));
        if (hot != null) {
            JsonObject module = hot.deepCopy();
            JsonArray top = new JsonArray();
            List<JsonObject> pushes = Json.objects(Json.array(home, "pushes"));
            pushes.sort(Comparator.<JsonObject, String>comparing(p -> Json.str(p, "pushTime", "")).reversed());
            for (JsonObject p : pushes) {
                JsonObject item = NewsArea.content(store, Json.num(p, "contentId", 0));
                if (item == null || top.size() >= Json.num(hot, "rollShowTopNumber", 3)) {
                    continue;
                }
                top.add(Json.obj("id", Json.num(item, "id", 0), "contentId", Json.num(item, "contentId", 0),
                        "contentType", Json.num(item, "contentType", 0), "contentTitle", Json.str(item, "title", ""),
                        "contentSubTitle", "", "contentPushTitle", Json.str(p, "title", ""),
                        "contentPushSubTitle", Json.str(p, "subTitle", ""), "contentPushObject", "Android",
                        "contentPushStatus", 1, "contentPushTime", Json.str(p, "pushTime", ""),
                        "picUrl", Json.str(item, "imgUrl", "")));
            }
            module.add("rollShowTopLst", top);
            data.add("hoursHotList", module);
        }
        JsonObject groups = Json.object(home, "columnGroups").getAsJsonObject(String.valueOf(columnId));
        if (groups != null) {
            JsonArray list = new JsonArray();
            for (JsonObject g : Json.objects(Json.array(groups, "groups"))) {
                int id = Json.num(g, "recommendQxChannelId", 0);
                JsonObject c = NewsArea.column(store, id);
                if (c == null) {
                    continue;
                }
                JsonArray contentList = new JsonArray();
                for (JsonObject item : NewsArea.inColumn(store, id)) {
                    contentList.add(NewsArea.view(store, item));
                }
                list.add(Json.obj("id", Json.num(g, "id", 0), "sort", Json.num(g, "sort", 0), "recommendQxChannelId", id,
                        "recommendQxChannelName", Json.str(c, "columnName", ""),
                        "hasChildChannel", NewsArea.children(store, id, null).isEmpty() ? 0 : 1,
                        "picUrl", Json.str(g, "picUrl", ""), "picId", 0, "publishStatus", 1,
                        "publishTime", NewsArea.now(), "creationTime", NewsArea.now(), "contentList", contentList));
            }
            data.add("qxChannelTjJson", Json.obj("isShowQxRecommend", true,
                    "showQxRecommendPageSize", Json.num(groups, "showQxRecommendPageSize", 0), "data", list));
        }
    }
}
