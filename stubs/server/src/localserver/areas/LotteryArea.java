package localserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import localserver.Area;
import localserver.Json;
import localserver.Media;
import localserver.Paging;
import localserver.Reply;
import localserver.Req;
import localserver.Router;
import localserver.Session;

/**
 * Lotteries (data/lottery.json). A raffle ("raffles": raffleForm 0/1 shake, 2 scratch card, 3
 * wheel, 4 smash egg; raffleType 1 goods sent later / 2 credited at once; startDate..endDate;
 * timesPerMember) holds its prizes ("awards": awardType 1 goods / 2 points of "coins"; count = how
 * many are left; probability in percent). A member draws timesPerMember times, plus the chances
 * content granted ("chances" {memberId, drawRaffleId, contentId, contentType}); each draw
 * ("draws" {memberId, drawRaffleId, result, awardId, awardName, time}) rolls each prize still in
 * stock in turn against its probability: the first that comes up is won (and counted off),
 * none is no win. Points prizes are added to the member's points.
 */
public class LotteryArea extends Area {

    @Override
    public void register(Router r) {
        r.client("listDrawRaffle", this::listRaffles);
        r.client("findOneDrawRaffleById", this::raffle);
        r.client("listAwardByDrawRaffleId", this::awards);
        r.client("getDrawRaffleTimes", this::times);
        r.client("doDrawRaffle", this::draw);
        r.client("getDrawRaffleChance", this::chance);
        r.client("pageDrawRaffle", this::myRaffles);
    }

    private JsonObject raffleById(int id) {
        return Json.find(list("raffles"), "id", id);
    }

    /** A raffle as the parsers read it (ShakeParse.getDrawRaffleItem/listDrawRaffle). */
    private JsonObject view(JsonObject raffle) {
        JsonObject out = Json.open(object("raffleDefaults").deepCopy());
        for (String key : new String[]{"id", "raffleName", "subhead", "raffleForm", "raffleType", "details", "startDate", "endDate"}) {
            out.add(key, raffle.get(key).deepCopy());
        }
        out.addProperty("resourceUrl", Media.img(Json.str(raffle, "image", "")));
        return out;
    }

    private static long time(String text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static boolean open(JsonObject raffle) {
        long now = System.currentTimeMillis();
        return time(Json.str(raffle, "startDate", "")) <= now && now <= time(Json.str(raffle, "endDate", ""));
    }

    /** nodeCode, pageNo, pageSize -> data{list[raffle]}. */
    private Reply listRaffles(Req req) {
        JsonArray out = new JsonArray();
        for (JsonObject raffle : Paging.page(Json.objects(list("raffles")), req)) {
            out.add(view(raffle));
        }
        return Reply.ok(Json.obj("list", out));
    }

    /** id (cId), memberId -> data = the raffle with its editor. */
    private Reply raffle(Req req) {
        JsonObject raffle = raffleById(req.num("id", 0));
        return raffle == null ? Reply.fail("抽奖活动不存在") : Reply.ok(view(raffle));
    }

    /** drawRaffleId -> data{awards[{awardName, details, resourceUrl}]}. */
    private Reply awards(Req req) {
        JsonObject raffle = raffleById(req.num("drawRaffleId", 0));
        if (raffle == null) {
            return Reply.fail("抽奖活动不存在");
        }
        JsonArray out = new JsonArray();
        for (JsonObject award : Json.objects(Json.array(raffle, "awards"))) {
            out.add(Json.obj("awardName", Json.str(award, "awardName", ""), "details", Json.str(award, "details", ""),
                    "resourceUrl", Media.img(Json.str(award, "image", ""))));
        }
        return Reply.ok(Json.obj("awards", out));
    }

    private List<JsonObject> drawsOf(int memberId, int raffleId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject d : Json.objects(list("draws"))) {
            if (Json.num(d, "memberId", 0) == memberId && (raffleId == 0 || Json.num(d, "drawRaffleId", 0) == raffleId)) {
                out.add(d);
            }
        }
        return out;
    }

    /** What is left of the member's draws in the raffle: its times, plus granted chances, less the draws made. */
    private int surplus(int memberId, JsonObject raffle) {
        int id = Json.num(raffle, "id", 0);
        int granted = 0;
        for (JsonObject c : Json.objects(list("chances"))) {
            if (Json.num(c, "memberId", 0) == memberId && Json.num(c, "drawRaffleId", 0) == id) {
                granted++;
            }
        }
        return Math.max(0, Json.num(raffle, "timesPerMember", 0) + granted - drawsOf(memberId, id).size());
    }

    /** drawRaffleId, memberId -> data{surplusTimes, message}. */
    private Reply times(Req req) {
        JsonObject raffle = raffleById(req.num("drawRaffleId", 0));
        int memberId = Session.memberId(store(), req);
        if (raffle == null || memberId <= 0) {
            return Reply.fail(raffle == null ? "抽奖活动不存在" : "请先登录");
        }
        int left = surplus(memberId, raffle);
        return Reply.ok(Json.obj("surplusTimes", left,
                "message", left > 0 ? "您还有" + left + "次抽奖机会" : "您的抽奖次数已用完"));
    }

    /**
     * drawRaffleId, memberId, freeFlag -> data{drawRaffleId, surplusTimes, result (0 no win, 1 win,
     * 2 not in the draw period, 3 no draws left), raffleType, raffleForm, awardid, awardName,
     * awardType, coins}.
     */
    private Reply draw(Req req) {
        JsonObject raffle = raffleById(req.num("drawRaffleId", 0));
        JsonObject member = Session.member(store(), req);
        if (raffle == null || member == null) {
            return Reply.fail(raffle == null ? "抽奖活动不存在" : "请先登录");
        }
        int memberId = Json.num(member, "id", 0);
        int left = surplus(memberId, raffle);
        JsonObject out = Json.obj("drawRaffleId", Json.num(raffle, "id", 0), "surplusTimes", left,
                "raffleType", Json.num(raffle, "raffleType", 1), "raffleForm", Json.num(raffle, "raffleForm", 1),
                "result", 0, "awardid", "", "awardName", "", "awardType", 0, "coins", 0);
        if (!open(raffle)) {
            out.addProperty("result", 2);
            return Reply.ok(out, "未到摇奖时段");
        }
        if (left <= 0) {
            out.addProperty("result", 3);
            return Reply.ok(out, "摇奖次数已用完");
        }
        // Rolls the same way each time the seed data is replayed: by raffle, member and draw.
        Random roll = new Random(Json.num(raffle, "id", 0) * 7919L + memberId * 104729L + drawsOf(memberId, 0).size());
        JsonObject won = null;
        for (JsonObject award : Json.objects(Json.array(raffle, "awards"))) {
            if (Json.num(award, "count", 0) > 0 && roll.nextInt(100) < Json.num(award, "probability", 0)) {
                won = award;
                break;
            }
        }
        JsonObject d = Json.obj("memberId", memberId, "drawRaffleId", Json.num(raffle, "id", 0), "result", won == null ? 0 : 1,
                "awardId", won == null ? 0 : Json.num(won, "id", 0), "awardName", won == null ? "" : Json.str(won, "awardName", ""),
                "time", System.currentTimeMillis());
        list("draws").add(d);
        out.addProperty("surplusTimes", left - 1);
        if (won == null) {
            return Reply.ok(out, "很遗憾，没有中奖");
        }
        won.addProperty("count", Json.num(won, "count", 0) - 1);
        int coins = Json.num(won, "coins", 0);
        if (Json.num(won, "awardType", 1) == 2 && coins > 0) {
            PointsArea.addPoints(store(), member, "cj", "抽奖：" + Json.str(raffle, "raffleName", ""), coins);
        }
        out.addProperty("result", 1);
        out.addProperty("awardid", String.valueOf(Json.num(won, "id", 0)));
        out.addProperty("awardName", Json.str(won, "awardName", ""));
        out.addProperty("awardType", Json.num(won, "awardType", 1));
        out.addProperty("coins", coins);
        return Reply.ok(out, "恭喜中奖");
    }

    /**
     * drawRaffleId, contentId, contentType, memberId: one more draw for having read, voted or
     * joined that content, once per content -> data{result "1", daffleForm}; again: result "0".
     */
    private Reply chance(Req req) {
        JsonObject raffle = raffleById(req.num("drawRaffleId", 0));
        int memberId = Session.memberId(store(), req);
        if (raffle == null || memberId <= 0) {
            return Reply.fail(raffle == null ? "抽奖活动不存在" : "请先登录", Json.obj("result", "0"));
        }
        for (JsonObject c : Json.objects(list("chances"))) {
            if (Json.num(c, "memberId", 0) == memberId && Json.num(c, "drawRaffleId", 0) == Json.num(raffle, "id", 0)
                    && Json.num(c, "contentId", 0) == req.num("contentId", 0) && Json.num(c, "contentType", 0) == req.num("contentType", 0)) {
                return Reply.fail("您已获得过本次抽奖机会", Json.obj("result", "0"));
            }
        }
        list("chances").add(Json.obj("memberId", memberId, "drawRaffleId", Json.num(raffle, "id", 0),
                "contentId", req.num("contentId", 0), "contentType", req.num("contentType", 0)));
        return Reply.ok(Json.obj("result", "1", "daffleForm", String.valueOf(Json.num(raffle, "raffleForm", 1))), "恭喜获得一次抽奖机会");
    }

    /** memberId, pageNo, pageSize -> data{list[Lottery]}: the raffles the member has drawn in, last drawn first. */
    private Reply myRaffles(Req req) {
        int memberId = Session.memberId(store(), req);
        if (memberId <= 0) {
            return Reply.fail("请先登录");
        }
        List<JsonObject> draws = drawsOf(memberId, 0);
        draws.sort((a, b) -> Long.compare(Json.longNum(b, "time", 0), Json.longNum(a, "time", 0)));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject d : draws) {
            JsonObject raffle = raffleById(Json.num(d, "drawRaffleId", 0));
            if (raffle != null && !mine.contains(raffle)) {
                mine.add(raffle);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject raffle : Paging.page(mine, req)) {
            JsonObject item = view(raffle);
            item.addProperty("title", Json.str(raffle, "raffleName", ""));
            item.addProperty("smallResourceUrl", Media.img(Json.str(raffle, "image", "")));
            out.add(item);
        }
        return Reply.ok(Json.obj("list", out));
    }
}
