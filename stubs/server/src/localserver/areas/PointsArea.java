package localserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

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
 * Points (data/points.json). A member's total is the "score" of their record in the user area;
 * every change of it is kept here in "history" {memberId, code, score, description, creationTime}.
 * Daily sign-in ("signs" {memberId, signtime yyyy-MM-dd}) earns the reward of the streak's day
 * ("daySignScore" days 1-7, then "singEndDayScore"); the point tasks ("rules" {code, description,
 * score, availableTimesPerDay}) earn through unifiedScore up to their daily limit.
 * The points shop: "categories" {id, name, children[{id, name}]}, "commodities" (a product's
 * category is cateId; pics are image names; publish 2 = on sale; commodityType 1 goods / 2
 * voucher; deliveryType 1 pick-up / 2 express; isRestriction + restrictionNum: at most that many
 * per member), "orders" {id, memberId, commodityId, commodityNumber, price, status 1 not shipped /
 * 2 not picked up / 3 shipped / 4 done / 5 cancelled, ...}. A redemption takes the points and the
 * stock, and is refused when the points or the stock don't cover it. The personal centre's shop
 * banner shows while the shop is on (pointsMallEnable), with the picture pointsMallBannerUrl.
 */
public class PointsArea extends Area {

    @Override
    public void register(Router r) {
        r.client("signAndScore", this::signAndScore);
        r.client("sign", this::sign);
        r.client("getSigntime", this::signTimes);
        r.client("getScoreListByMemberId", this::scoreList);
        r.client("unifiedScore", req -> unifiedScore(req, req.str("code", "")));
        r.client("addScoreByshareContent", req -> unifiedScore(req, "fxcg"));
        r.client("getCommodityCate", this::categories);
        r.client("listCommodity", this::listCommodity);
        r.client("getCommodityDetailed", this::commodity);
        r.client("addOrderForm", this::addOrder);
        r.client("listOrderFormByMemberId", this::listOrders);
        r.client("getOrderFormDetailed", this::order);
        r.client("confirmTakeDelivery", this::confirmDelivery);
        r.client("getPointsMallEnable", req -> Reply.ok(Json.obj("pointsMallEnable", Json.num(data(), "pointsMallEnable", 0))));
        r.client("getPointsMallBanner", req -> Reply.ok(Json.obj("pointsMallBannerEnable", Json.num(data(), "pointsMallEnable", 0),
                "pointsMallBannerUrl", Json.str(data(), "pointsMallBannerUrl", ""))));
    }

    // ---- the points themselves ----

    /** The member's total (the user area's "score"). */
    int total(JsonObject member) {
        return Json.num(member, "score", 0);
    }

    /** Adds (or, negative, takes) points: the member's total and a line of history. */
    void addPoints(JsonObject member, String code, String description, int score) {
        addPoints(store(), member, code, description, score);
    }

    /** The same, for other areas (a lottery's points prize). */
    static void addPoints(Store store, JsonObject member, String code, String description, int score) {
        member.addProperty("score", Json.num(member, "score", 0) + score);
        Json.array(store.area("points"), "history").add(Json.obj("memberId", Json.num(member, "id", 0), "code", code,
                "score", score, "description", description, "creationTime", System.currentTimeMillis()));
    }

    private List<JsonObject> historyOf(int memberId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : Json.objects(list("history"))) {
            if (Json.num(h, "memberId", 0) == memberId) {
                out.add(h);
            }
        }
        out.sort((a, b) -> Long.compare(Json.longNum(b, "creationTime", 0), Json.longNum(a, "creationTime", 0)));
        return out;
    }

    private static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The member's history lines of today (of one code, or all when code is null). */
    private List<JsonObject> today(int memberId, String code) {
        List<JsonObject> out = new ArrayList<>();
        LocalDate today = LocalDate.now();
        for (JsonObject h : historyOf(memberId)) {
            if (day(Json.longNum(h, "creationTime", 0)).equals(today) && (code == null || code.equals(Json.str(h, "code", "")))) {
                out.add(h);
            }
        }
        return out;
    }

    // ---- sign-in ----

    private static Set<String> signDates(Store store, int memberId) {
        Set<String> dates = new HashSet<>();
        for (JsonObject s : Json.objects(Json.array(store.area("points"), "signs"))) {
            if (Json.num(s, "memberId", 0) == memberId) {
                dates.add(Json.str(s, "signtime", ""));
            }
        }
        return dates;
    }

    /** The number of days signed in a row, ending on the given day. */
    private static int streak(Set<String> dates, LocalDate end) {
        int n = 0;
        while (dates.contains(end.minusDays(n).toString())) {
            n++;
        }
        return n;
    }

    /** The member info's signToday (read by the Mine card): {signed, signContinueDay} as text. */
    public static String signToday(Store store, int memberId) {
        Set<String> dates = signDates(store, memberId);
        LocalDate today = LocalDate.now();
        boolean signed = dates.contains(today.toString());
        return Json.obj("signed", signed ? 1 : 0, "signContinueDay", streak(dates, signed ? today : today.minusDays(1))).toString();
    }

    /** What the n-th day of a streak earns. */
    private int reward(int n) {
        JsonArray days = list("daySignScore");
        return n >= 1 && n <= days.size() ? Json.num(days.get(n - 1).getAsJsonObject(), "dayScorePer", 0)
                : Json.num(data(), "singEndDayScore", 0);
    }

    private static Reply notLoggedIn() {
        return Reply.fail("请先登录");
    }

    /** memberId -> the whole UserIntegralHomeBean: total, today's sign state, streak, day rewards, tasks. */
    private Reply signAndScore(Req req) {
        JsonObject member = Session.member(store(), req);
        if (member == null) {
            return notLoggedIn();
        }
        int id = Json.num(member, "id", 0);
        Set<String> dates = signDates(store(), id);
        LocalDate today = LocalDate.now();
        boolean signedToday = dates.contains(today.toString());
        int continueDay = streak(dates, signedToday ? today : today.minusDays(1));
        int todayTotal = 0;
        for (JsonObject h : today(id, null)) {
            todayTotal += Json.num(h, "score", 0);
        }
        int signScore = 0;
        for (JsonObject h : historyOf(id)) {
            if ("qd".equals(Json.str(h, "code", ""))) {
                signScore += Json.num(h, "score", 0);
            }
        }
        JsonArray rules = new JsonArray();
        for (JsonObject rule : Json.objects(list("rules"))) {
            JsonObject r = Json.pick(rule, "description", "score", "availableTimesPerDay");
            r.addProperty("dayCount", today(id, Json.str(rule, "code", "")).size());
            rules.add(r);
        }
        return Reply.ok(Json.obj("totalScore", total(member), "signToday", signedToday ? 1 : 0,
                "signContinueDay", continueDay, "signDays", dates.size(), "signContinueScore", signScore,
                "signDayScore", reward(continueDay + 1), "todayTotalScore", todayTotal,
                "daySignScore", list("daySignScore").deepCopy(), "singEndDayScore", Json.num(data(), "singEndDayScore", 0),
                "scoreRuleList", rules));
    }

    /** memberId: signs today in, once a day; data.points is what it earned. */
    private Reply sign(Req req) {
        JsonObject member = Session.member(store(), req);
        if (member == null) {
            return notLoggedIn();
        }
        int id = Json.num(member, "id", 0);
        Set<String> dates = signDates(store(), id);
        LocalDate today = LocalDate.now();
        if (dates.contains(today.toString())) {
            return Reply.fail("今日已签到");
        }
        list("signs").add(Json.obj("memberId", id, "signtime", today.toString()));
        dates.add(today.toString());
        int points = reward(streak(dates, today));
        addPoints(member, "qd", "每日签到", points);
        return Reply.ok(Json.obj("points", points), "签到成功");
    }

    /** memberId, month (yyyy-MM) -> data{list[{signtime}], firstSignTime} (the first day ever signed). */
    private Reply signTimes(Req req) {
        int id = Session.memberId(store(), req);
        String month = req.str("month", "");
        List<String> dates = new ArrayList<>(signDates(store(), id));
        dates.sort(null);
        JsonArray inMonth = new JsonArray();
        for (String d : dates) {
            if (d.startsWith(month + "-")) {
                inMonth.add(Json.obj("signtime", d));
            }
        }
        return Reply.ok(Json.obj("list", inMonth, "firstSignTime", dates.isEmpty() ? "" : dates.get(0)));
    }

    /** memberId, currentPage (from 0, as the app's Page counts), pageSize -> data{list[{score, description, creationTime}]}, newest first. */
    private Reply scoreList(Req req) {
        int id = Session.memberId(store(), req);
        if (id <= 0) {
            return notLoggedIn();
        }
        JsonArray out = new JsonArray();
        for (JsonObject h : Paging.page(historyOf(id), req.num("currentPage", 0), req.pageSize())) {
            out.add(Json.pick(h, "score", "description", "creationTime"));
        }
        return Reply.ok(Json.obj("list", out));
    }

    /**
     * code (a task of "rules"), memberId: the task's points while under its daily limit; data.points.
     * A share (addScoreByshareContent) earns the task "fxcg".
     */
    private Reply unifiedScore(Req req, String task) {
        JsonObject member = Session.member(store(), req);
        if (member == null) {
            return notLoggedIn();
        }
        JsonObject rule = Json.find(list("rules"), "code", task);
        if (rule == null) {
            return Reply.fail("无此积分任务");
        }
        String code = Json.str(rule, "code", "");
        if (today(Json.num(member, "id", 0), code).size() >= Json.num(rule, "availableTimesPerDay", 0)) {
            return Reply.ok(Json.obj("points", 0), "今日该任务积分已达上限");
        }
        int points = Json.num(rule, "score", 0);
        addPoints(member, code, Json.str(rule, "description", ""), points);
        return Reply.ok(Json.obj("points", points));
    }

    // ---- the points shop ----

    /** The category ids of a category and its children. */
    private Set<Integer> categoryIds(int cateId) {
        Set<Integer> ids = new HashSet<>();
        ids.add(cateId);
        for (JsonObject c : Json.objects(list("categories"))) {
            if (Json.num(c, "id", 0) == cateId) {
                for (JsonObject child : Json.objects(Json.array(c, "children"))) {
                    ids.add(Json.num(child, "id", 0));
                }
            }
        }
        return ids;
    }

    private List<JsonObject> onSale(int cateId) {
        Set<Integer> ids = categoryIds(cateId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : Json.objects(list("commodities"))) {
            if (Json.num(c, "publish", 0) == 2 && (cateId <= 0 || ids.contains(Json.num(c, "cateId", 0)))) {
                out.add(c);
            }
        }
        return out;
    }

    /** data{list[{id, name, commodityTotal, children[{id, name, commodityCount}]}]}: products on sale per category. */
    private Reply categories(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject c : Json.objects(list("categories"))) {
            JsonArray children = new JsonArray();
            for (JsonObject child : Json.objects(Json.array(c, "children"))) {
                int id = Json.num(child, "id", 0);
                children.add(Json.obj("id", id, "name", Json.str(child, "name", ""), "commodityCount", onSale(id).size()));
            }
            int id = Json.num(c, "id", 0);
            out.add(Json.obj("id", id, "name", Json.str(c, "name", ""), "commodityTotal", onSale(id).size(), "children", children));
        }
        return Reply.ok(Json.obj("list", out));
    }

    /**
     * commodityName (part of the name), cateId (with its children), memberId (only what that
     * member's points cover and is in stock: "我可兑换"), pageNo, pageSize -> data{list[{id, name,
     * picUrl, price, remain}]}.
     */
    private Reply listCommodity(Req req) {
        String name = req.str("commodityName", "");
        JsonObject member = req.num("memberId", 0) > 0 ? Session.member(store(), req) : null;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : onSale(req.num("cateId", 0))) {
            if (!Json.str(c, "name", "").contains(name)) {
                continue;
            }
            if (member != null && (Json.num(c, "price", 0) > total(member) || Json.num(c, "remain", 0) <= 0)) {
                continue;
            }
            found.add(c);
        }
        JsonArray out = new JsonArray();
        for (JsonObject c : Paging.page(found, req)) {
            JsonObject item = Json.pick(c, "id", "name", "price", "remain");
            item.addProperty("picUrl", Media.img(firstPic(c)));
            out.add(item);
        }
        return Reply.ok(Json.obj("list", out));
    }

    private static String firstPic(JsonObject c) {
        JsonArray pics = Json.array(c, "pics");
        return pics.size() > 0 ? pics.get(0).getAsString() : "";
    }

    /** How many of the product the member has ordered (cancelled orders left out). */
    private int ordered(int memberId, int commodityId) {
        int n = 0;
        for (JsonObject o : Json.objects(list("orders"))) {
            if (Json.num(o, "memberId", 0) == memberId && Json.num(o, "commodityId", 0) == commodityId && Json.num(o, "status", 0) != 5) {
                n += Json.num(o, "commodityNumber", 0);
            }
        }
        return n;
    }

    /** commodityId, memberId -> the product with its pictures, times and what is left of the member's limit. */
    private Reply commodity(Req req) {
        JsonObject c = Json.find(list("commodities"), "id", req.num("commodityId", 0));
        if (c == null) {
            return Reply.fail("商品不存在");
        }
        JsonObject out = Json.pick(c, "name", "price", "remain", "merchantName", "commodityType", "deliveryType",
                "detail", "pickUpAddress", "conversionExplain", "publish", "isRestriction", "restrictionNum", "restrictionTime");
        JsonArray pics = new JsonArray();
        for (JsonElement pic : Json.array(c, "pics")) {
            pics.add(Json.obj("picUrl", Media.img(pic.getAsString())));
        }
        out.add("pics", pics);
        out.addProperty("converStartTime", 0);
        out.addProperty("converEndTime", 0);
        out.addProperty("conversionStartTime", "");
        out.addProperty("conversionEndTime", "");
        int memberId = Session.memberId(store(), req);
        out.addProperty("remainingRestrictionNum", Math.max(0, Json.num(c, "restrictionNum", 0) - ordered(memberId, Json.num(c, "id", 0))));
        return Reply.ok(out);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * commodityId, commodityNumber, memberId, address, linkMan, phoneNumber: an order, paid with
     * the member's points -> data{orderId}. Refused when the product is off sale, out of stock, over
     * the member's limit, or costs more points than the member has.
     */
    private Reply addOrder(Req req) {
        JsonObject member = Session.member(store(), req);
        if (member == null) {
            return notLoggedIn();
        }
        JsonObject c = Json.find(list("commodities"), "id", req.num("commodityId", 0));
        int number = req.num("commodityNumber", 1);
        if (c == null || Json.num(c, "publish", 0) != 2) {
            return Reply.fail("商品已下架");
        }
        if (number < 1 || Json.num(c, "remain", 0) < number) {
            return Reply.fail("商品库存不足");
        }
        int memberId = Json.num(member, "id", 0);
        if (Json.flag(c, "isRestriction", false) && ordered(memberId, Json.num(c, "id", 0)) + number > Json.num(c, "restrictionNum", 0)) {
            return Reply.fail("超出限购次数");
        }
        int cost = Json.num(c, "price", 0) * number;
        if (cost > total(member)) {
            return Reply.fail("积分不足");
        }
        c.addProperty("remain", Json.num(c, "remain", 0) - number);
        addPoints(member, "dh", "兑换商品：" + Json.str(c, "name", ""), -cost);
        int id = Json.nextId(list("orders"), "id");
        boolean voucher = Json.num(c, "commodityType", 1) == 2;
        boolean pickUp = Json.num(c, "deliveryType", 1) == 1;
        String time = now();
        list("orders").add(Json.obj("id", id, "memberId", memberId, "commodityId", Json.num(c, "id", 0),
                "commodityNumber", number, "price", Json.num(c, "price", 0),
                "status", voucher ? 4 : pickUp ? 2 : 1,
                "serialNumber", String.format("JF%s%04d", time.substring(0, 10).replace("-", ""), id),
                "authenticationCode", pickUp ? String.format("%06d", (id * 7919 + number * 104729) % 1000000) : "",
                "linkMan", req.str("linkMan", ""), "phoneNumber", req.str("phoneNumber", ""),
                "deliveryAddress", pickUp ? "" : req.str("address", ""), "expressName", "", "expressSerialNumber", "",
                "orderFormTime", time, "deliveryTime", "", "exchangeTime", voucher ? time : ""));
        return Reply.ok(Json.obj("orderId", id), "兑换成功");
    }

    /** An order as the app reads it, with its product's name, picture, detail and explanation. */
    private JsonObject orderView(JsonObject o) {
        JsonObject c = Json.find(list("commodities"), "id", Json.num(o, "commodityId", 0));
        JsonObject out = Json.open(o);
        out.remove("memberId");
        out.addProperty("commodityName", Json.str(c, "name", ""));
        out.addProperty("commodityDetail", Json.str(c, "detail", ""));
        out.addProperty("picUrl", c == null ? "" : Media.img(firstPic(c)));
        out.addProperty("commodityType", Json.num(c, "commodityType", 1));
        out.addProperty("deliveryType", Json.num(c, "deliveryType", 1));
        out.addProperty("pickUpAddress", Json.str(c, "pickUpAddress", ""));
        out.addProperty("conversionExplain", Json.str(c, "conversionExplain", ""));
        return out;
    }

    /** memberId, pageNo, pageSize -> data{list[order]}, newest first. */
    private Reply listOrders(Req req) {
        int memberId = Session.memberId(store(), req);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject o : Json.objects(list("orders"))) {
            if (Json.num(o, "memberId", 0) == memberId) {
                mine.add(0, o);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject o : Paging.page(mine, req)) {
            out.add(orderView(o));
        }
        return Reply.ok(Json.obj("list", out));
    }

    /** orderFormId -> data = the order. */
    private Reply order(Req req) {
        JsonObject o = Json.find(list("orders"), "id", req.num("orderFormId", 0));
        return o == null ? Reply.fail("订单不存在") : Reply.ok(orderView(o));
    }

    /** orderFormId: a shipped order is received -> data{result "1", message}; any other: result "0". */
    private Reply confirmDelivery(Req req) {
        JsonObject o = Json.find(list("orders"), "id", req.num("orderFormId", 0));
        if (o == null || Json.num(o, "status", 0) != 3) {
            String message = o == null ? "订单不存在" : "订单未发货，无法确认收货";
            return Reply.fail(message, Json.obj("result", "0", "message", message));
        }
        o.addProperty("status", 4);
        o.addProperty("exchangeTime", now());
        return Reply.ok(Json.obj("result", "1", "message", "确认收货成功"));
    }
}
