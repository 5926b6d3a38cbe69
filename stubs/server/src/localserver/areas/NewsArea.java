package localserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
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
 * Columns and the content lists of the home page (data/news.json).
 * <p>
 * "columns": one record per column in the keys the column parsers read (columnId, columnName,
 * contentType, imageUrl, ...; "columnDefaults" fills the ones a record leaves out), plus the
 * server's own: _group ("home": the home tabs and their sub-columns, "district": the
 * county/district tree), _parentId, _sort, _style (the list's "style"), _focus (content ids of the
 * banner), _enableWeather, _weatherColumns, _createdTime (ms), _templateStyle (the list's
 * "templateStyle", {} when absent), _areaCodes (as the start-up ad's: a home tab with codes shows
 * only where the request's cityCode starts with one of them).
 * <p>
 * "contents": one record per content item in the shape listContentByColumn's parser reads
 * (JsonParser.parseHomeContentList; "contentDefaults" fills the keys a record leaves out), plus
 * _columns (the columns it is listed in). "id" is the item's own object id (activity, vote and live
 * room ids for types 1, 3, 4), "contentId" the content id. Other areas read and change these items
 * through {@link #content}, {@link #view} and {@link #contents} (e.g. commentCount, topCount).
 */
public class NewsArea extends Area {
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void register(Router r) {
        r.client("listMemberSubscribeV816", this::listMemberSubscribe);
        r.client("addMemberSubscribeV816", this::addMemberSubscribe);
        r.client("listChannelByParentId", this::listChannelByParentId);
        r.client("getChildrenByParentId", this::getChildrenByParentId);
        r.client("listLocalColumn", this::listLocalColumn);
        r.client("listLocalColumnByParentId", this::listLocalColumnByParentId);
        r.client("isUsedUpperNewLabel", this::isUsedUpperNewLabel);
        r.client("listContentByColumn", this::listContentByColumn);
        r.client("getWeatherAndColunm", this::weatherAndColumns);
        r.client("listHotContent", this::listHotContent);
        r.client("listHotSearchWord", this::listHotSearchWord);
    }

    // ---- helpers for every area ----

    public static JsonArray columns(Store store) {
        return Json.array(store.area("news"), "columns");
    }

    public static JsonObject column(Store store, int columnId) {
        return Json.find(columns(store), "columnId", columnId);
    }

    public static JsonArray contents(Store store) {
        return Json.array(store.area("news"), "contents");
    }

    /** The stored item of a content id, or null. */
    public static JsonObject content(Store store, int contentId) {
        return Json.find(contents(store), "contentId", contentId);
    }

    /** A content item as the lists send it: the defaults, then the item, without internal keys. */
    public static JsonObject view(Store store, JsonObject item) {
        return withDefaults(store, "contentDefaults", item);
    }

    /** A column record with the defaults filled in (internal keys kept). */
    public static JsonObject columnRecord(Store store, JsonObject column) {
        JsonObject full = Json.object(store.area("news"), "columnDefaults").deepCopy();
        for (Map.Entry<String, JsonElement> e : column.entrySet()) {
            full.add(e.getKey(), e.getValue().deepCopy());
        }
        return full;
    }

    private static JsonObject withDefaults(Store store, String defaults, JsonObject item) {
        JsonObject full = Json.object(store.area("news"), defaults).deepCopy();
        for (Map.Entry<String, JsonElement> e : item.entrySet()) {
            full.add(e.getKey(), e.getValue().deepCopy());
        }
        return Json.open(full);
    }

    /** The children of a column (parentId 0 and a group: the group's top level), in _sort order. */
    public static List<JsonObject> children(Store store, int parentId, String group) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Json.objects(columns(store))) {
            JsonObject full = columnRecord(store, c);
            if (Json.num(full, "_parentId", 0) == parentId && (group == null || group.equals(Json.str(full, "_group", "")))) {
                out.add(full);
            }
        }
        out.sort(Comparator.comparingInt(c -> Json.num(c, "_sort", 0)));
        return out;
    }

    /** A column in the keys of JsonParser.getHomeColumnList and its siblings. */
    public static JsonObject columnView(Store store, JsonObject full, int subscribed) {
        JsonObject v = Json.open(full);
        v.addProperty("existSubcolumn", !children(store, Json.num(full, "columnId", 0), null).isEmpty());
        v.addProperty("subscribed", subscribed);
        return v;
    }

    /**
     * The home columns the member (or the device, when logged out) has subscribed to, in their
     * order: the ones saved with addMemberSubscribeV816, else the defaultSubscribe ones.
     */
    public static List<Integer> subscribedIds(Store store, Req req) {
        JsonElement saved = Json.object(store.area("news"), "_subscriptions").get(Session.key(store, req));
        if (saved != null) {
            return Json.ints(saved);
        }
        List<Integer> ids = new ArrayList<>();
        for (JsonObject c : children(store, 0, "home")) {
            if (Json.flag(c, "defaultSubscribe", true)) {
                ids.add(Json.num(c, "columnId", 0));
            }
        }
        return ids;
    }

    static String now() {
        return new SimpleDateFormat(TIME).format(new Date());
    }

    // ---- columns ----

    /** The home tabs (Retrofit, CompositeFragment): data.array[] of the subscribed columns. */
    private Reply listMemberSubscribe(Req req) {
        JsonArray array = new JsonArray();
        String area = req.str("cityCode", "");
        for (int id : subscribedIds(store(), req)) {
            JsonObject c = column(store(), id);
            if (c != null && inArea(columnRecord(store(), c), area)) {
                array.add(columnView(store(), columnRecord(store(), c), 1));
            }
        }
        return Reply.ok(Json.obj("array", array));
    }

    private static boolean inArea(JsonObject full, String area) {
        JsonArray codes = Json.array(full, "_areaCodes");
        for (JsonElement code : codes) {
            if (area.startsWith(code.getAsString())) {
                return true;
            }
        }
        return codes.size() == 0;
    }

    /** Saves the home tabs: data = {"array":[{columnId, subscribed, ...}]} in tab order. */
    private Reply addMemberSubscribe(Req req) {
        JsonElement data = req.jsonParam("data");
        if (data == null || !data.isJsonObject()) {
            return Reply.fail("参数错误");
        }
        List<Integer> ids = new ArrayList<>();
        for (JsonObject c : Json.objects(Json.array(data.getAsJsonObject(), "array"))) {
            int subscribed = Json.num(c, "subscribed", 0);
            int id = Json.num(c, "columnId", 0);
            if ((subscribed == 1 || subscribed == 2) && column(store(), id) != null && !ids.contains(id)) {
                ids.add(id);
            }
        }
        Json.object(data(), "_subscriptions").add(Session.key(store(), req), Json.arr(ids));
        return Reply.ok(new JsonObject(), "保存成功");
    }

    private int subscribedFlag(Req req, JsonObject full) {
        return subscribedIds(store(), req).contains(Json.num(full, "columnId", 0)) ? 1 : 0;
    }

    /** data.list[]{columnId, columnName, contentType, imageUrl, existSubcolumn, subscribed, tag, defaultSubscribe}. */
    private Reply listChannelByParentId(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject c : children(store(), req.num("parentId", 0), null)) {
            list.add(columnView(store(), c, subscribedFlag(req, c)));
        }
        return Reply.ok(Json.obj("list", list));
    }

    /** data.list[]{columnId, columnName, contentType, imageUrl, children[]{...}} (two levels). */
    private Reply getChildrenByParentId(Req req) {
        JsonArray list = new JsonArray();
        for (JsonObject c : children(store(), req.num("parentId", 0), null)) {
            JsonObject v = columnView(store(), c, subscribedFlag(req, c));
            JsonArray kids = new JsonArray();
            for (JsonObject k : children(store(), Json.num(c, "columnId", 0), null)) {
                kids.add(columnView(store(), k, subscribedFlag(req, k)));
            }
            v.add("children", kids);
            list.add(v);
        }
        return Reply.ok(Json.obj("list", list));
    }

    /**
     * A column's sub-columns, or with parentId 0 the county/district columns
     * (JsonParser.getChildrenByParentIdByDistrict): data.list[]{id, name, tag, contentType,
     * localProvince, localCity, localCounty, intro, existSubcolumn}.
     */
    private Reply listLocalColumn(Req req) {
        int parentId = req.num("parentId", 0);
        JsonArray list = new JsonArray();
        for (JsonObject c : children(store(), parentId, parentId == 0 ? "district" : null)) {
            list.add(localView(c));
        }
        return Reply.ok(Json.obj("list", list));
    }

    private JsonObject localView(JsonObject full) {
        int id = Json.num(full, "columnId", 0);
        JsonObject v = Json.obj("id", id, "name", Json.str(full, "columnName", ""));
        for (String k : new String[]{"tag", "contentType", "localProvince", "localCity", "localCounty", "intro", "imageUrl"}) {
            v.add(k, full.get(k));
        }
        v.addProperty("existSubcolumn", !children(store(), id, null).isEmpty());
        return v;
    }

    /**
     * The district tree of parentId: that column with its channels below it (the callers take the
     * first item as the parent; 0: every region from the top), JsonParser.listLocalColumnByParentId:
     * data.list[]{id, name, contentType, imageUrl, subscribed, tag, intro, childChannels[]}.
     */
    private Reply listLocalColumnByParentId(Req req) {
        int parentId = req.num("parentId", 0);
        if (parentId == 0) {
            return Reply.ok(Json.obj("list", tree(req, 0, "district")));
        }
        JsonArray list = new JsonArray();
        JsonObject c = column(store(), parentId);
        if (c != null) {
            JsonObject full = columnRecord(store(), c);
            JsonObject v = localView(full);
            v.addProperty("subscribed", subscribedFlag(req, full));
            v.add("childChannels", tree(req, parentId, null));
            list.add(v);
        }
        return Reply.ok(Json.obj("list", list));
    }

    private JsonArray tree(Req req, int parentId, String group) {
        JsonArray list = new JsonArray();
        for (JsonObject c : children(store(), parentId, group)) {
            JsonObject v = localView(c);
            v.addProperty("subscribed", subscribedFlag(req, c));
            v.add("childChannels", tree(req, Json.num(c, "columnId", 0), null));
            list.add(v);
        }
        return list;
    }

    /** data.newLabel: whether a home column was added after cqDate (ms). */
    private Reply isUsedUpperNewLabel(Req req) {
        long since = req.num("cqDate", 0L);
        boolean fresh = false;
        for (JsonObject c : Json.objects(columns(store()))) {
            JsonObject full = columnRecord(store(), c);
            fresh |= since > 0 && "home".equals(Json.str(full, "_group", "")) && Json.longNum(full, "_createdTime", 0) > since;
        }
        return Reply.ok(Json.obj("newLabel", fresh));
    }

    // ---- content lists ----

    /** The items listed in a column, newest first (stuck ones on top). */
    public static List<JsonObject> inColumn(Store store, int columnId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : Json.objects(contents(store))) {
            if (Json.ints(item.get("_columns")).contains(columnId)) {
                items.add(item);
            }
        }
        items.sort(Comparator.<JsonObject>comparingInt(i -> Json.num(i, "stickStatus", 0)).reversed()
                .thenComparing(Comparator.<JsonObject, String>comparing(i -> Json.str(i, "publishTime", "")).reversed()));
        return items;
    }

    /**
     * A column's list page (NewsListFragment, GalleryListFragment, AudioListFragment, ...):
     * data{style, focusList[] (first page), contentList[], count (items on this page), total,
     * cqDate (now), newCount (items newer than the cqDate sent back), appPublishDateTime,
     * enableWeather}. An unknown column answers "该栏目不存在".
     */
    private Reply listContentByColumn(Req req) {
        int columnId = req.num("column", req.num("columnId", 0));
        JsonObject c = column(store(), columnId);
        if (c == null) {
            return Reply.fail("该栏目不存在");
        }
        JsonObject full = columnRecord(store(), c);
        List<JsonObject> items = inColumn(store(), columnId);
        List<JsonObject> page = Paging.page(items, req);
        JsonArray contentList = new JsonArray();
        for (JsonObject item : page) {
            contentList.add(view(store(), item));
        }
        JsonArray focusList = new JsonArray();
        if (req.pageNo() == 0) {
            int focusNo = req.num("focusNo", 5);
            for (int id : Json.ints(full.get("_focus"))) {
                JsonObject item = content(store(), id);
                if (item != null && focusList.size() < focusNo) {
                    focusList.add(focusView(view(store(), item)));
                }
            }
        }
        String since = req.str("cqDate", "");
        int newCount = 0;
        if (!since.isEmpty()) {
            for (JsonObject item : items) {
                newCount += Json.str(item, "publishTime", "").compareTo(since) > 0 ? 1 : 0;
            }
        }
        String now = now();
        JsonObject data = Json.obj("style", Json.num(full, "_style", 1), "focusList", focusList,
                "contentList", contentList, "count", contentList.size(), "total", items.size(),
                "cqDate", now, "newCount", newCount, "appPublishDateTime", now,
                "enableWeather", Json.num(full, "_enableWeather", 0),
                "templateStyle", Json.object(full, "_templateStyle"));
        HomeArea.modules(store(), columnId, req, data);
        DetailArea.modules(store(), columnId, req, data);
        VideoArea.modules(store(), columnId, req, data);
        return Reply.ok(data);
    }

    /** A banner item (JsonParser.getColumnHomePageDataForTop). */
    private static JsonObject focusView(JsonObject v) {
        JsonObject f = Json.pick(v, "id", "contentId", "contentType", "specialType", "title", "imgUrl", "status",
                "whetherToLink", "isLinkShare", "tagName", "externalLinkURL", "startTime", "startDate", "playInfo");
        f.addProperty("bigBanner", Json.str(v, "imgUrl", ""));
        f.addProperty("indexMode", 0);
        f.addProperty("classfyStyleMode", 0);
        return f;
    }

    /** The weather row of a column: data{weather{...}, columnList[] (the column's _weatherColumns)}. */
    private Reply weatherAndColumns(Req req) {
        JsonObject c = column(store(), req.num("channelId", 0));
        JsonArray columnList = new JsonArray();
        if (c != null) {
            for (int id : Json.ints(columnRecord(store(), c).get("_weatherColumns"))) {
                JsonObject w = column(store(), id);
                if (w != null) {
                    JsonObject full = columnRecord(store(), w);
                    columnList.add(columnView(store(), full, subscribedFlag(req, full)));
                }
            }
        }
        return Reply.ok(Json.obj("weather", Json.open(object("weather")), "columnList", columnList));
    }

    // ---- hot lists ----

    private List<String> hotWords() {
        List<JsonObject> words = Json.objects(list("hotWords"));
        words.sort(Comparator.<JsonObject>comparingInt(w -> Json.num(w, "count", 0)).reversed());
        List<String> out = new ArrayList<>();
        for (JsonObject w : words) {
            out.add(Json.str(w, "word", ""));
        }
        return out;
    }

    /**
     * Today's hot content: top-level scrollList[] (the hot words, for the home search bar) and
     * list[] (the most played items, paged).
     */
    private Reply listHotContent(Req req) {
        List<JsonObject> items = Json.objects(contents(store()));
        items.sort(Comparator.<JsonObject>comparingInt(i -> Json.num(i, "playCount", 0)).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject item : Paging.page(items, req)) {
            list.add(view(store(), item));
        }
        return Reply.ok().with("scrollList", Json.arr(hotWords())).with("list", list);
    }

    /** Hot search words, paged: data.listWord[]{word} and a top-level total. */
    private Reply listHotSearchWord(Req req) {
        List<String> words = hotWords();
        JsonArray listWord = new JsonArray();
        for (String w : Paging.page(words, req)) {
            listWord.add(Json.obj("word", w));
        }
        return Reply.ok(Json.obj("listWord", listWord)).with("total", Json.of(words.size()));
    }
}
