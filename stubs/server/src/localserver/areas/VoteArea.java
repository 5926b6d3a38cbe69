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
import localserver.Session;

/**
 * Votes (data/vote.json). "votes" in the shape the vote parsers read (status 1 open / 2 paused /
 * 3 over; multipleChoise 1: up to multiselectNumber options a ballot), each option's "amount"
 * its votes, "_ballots" {memberId, itemIds, time} the ballots cast, "_perMember" how many
 * ballots a member may cast. The vote answers carry their result code in data.suc (1 done, 2
 * already voted, 0 refused), as the parsers read it.
 */
public class VoteArea extends Area {

    @Override
    public void register(Router r) {
        r.client("listBallot", this::listBallot);
        r.client("ballotDetailed", this::ballotDetailed);
        r.client("validateHasBallotOrNotByMember", this::hasVoted);
        r.client("addBallotData", this::addBallot);
    }

    private JsonObject vote(int id) {
        return Json.find(list("votes"), "id", id);
    }

    private int ballotsOf(JsonObject vote, int memberId) {
        int n = 0;
        for (JsonObject b : Json.objects(Json.array(vote, "_ballots"))) {
            if (memberId > 0 && Json.num(b, "memberId", 0) == memberId) {
                n++;
            }
        }
        return n;
    }

    private static int votes(JsonObject vote) {
        int n = 0;
        for (JsonObject item : Json.objects(Json.array(vote, "items"))) {
            n += Json.num(item, "amount", 0);
        }
        return n;
    }

    /** The votes, a page of them (the vote list): data {templateStyle, list}. */
    private Reply listBallot(Req req) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject v : Json.objects(list("votes"))) {
            items.add(Json.obj("id", Json.num(v, "id", 0), "title", Json.str(v, "title", ""),
                    "startTime", Json.str(v, "startTime", ""), "endTime", Json.str(v, "endTime", ""),
                    "imgUrl", Json.str(v, "ballotImagePath", ""), "ballotStatus", Json.num(v, "status", 1)));
        }
        return Reply.ok(Json.obj("templateStyle", object("templateStyle").deepCopy(), "list", Json.arr(Paging.page(items, req))));
    }

    /**
     * id (+ memberId) -> data.data: the vote with its options (sum: ballots cast, count: votes
     * given, isBalloted: the member has no ballot left), and data.templateStyle.
     */
    private Reply ballotDetailed(Req req) {
        JsonObject v = vote(req.num("id", 0));
        if (v == null) {
            return Reply.fail("投票不存在");
        }
        JsonObject out = Json.pick(v, "id", "title", "ballotImagePath", "description", "subtopicTitle", "status",
                "multipleChoise", "multiselectNumber", "drawRaffleId", "editor", "editorId", "startTime", "endTime");
        out.addProperty("sum", Json.array(v, "_ballots").size());
        out.addProperty("count", votes(v));
        out.addProperty("isBalloted", ballotsOf(v, Session.memberId(store(), req)) >= Json.num(v, "_perMember", 1));
        out.add("itemList", Json.array(v, "items").deepCopy());
        return Reply.ok(Json.obj("data", out, "templateStyle", object("templateStyle").deepCopy()));
    }

    /** ballotId + the member -> data.suc 2 when the member has no ballot left, else 1. */
    private Reply hasVoted(Req req) {
        JsonObject v = vote(req.num("ballotId", 0));
        if (v == null) {
            return Reply.fail("投票不存在", Json.obj("suc", 0));
        }
        boolean used = ballotsOf(v, Session.memberId(store(), req)) >= Json.num(v, "_perMember", 1);
        return Reply.ok(Json.obj("suc", used ? 2 : 1));
    }

    /**
     * memberId + ballotId + itemIds (comma separated) -> a ballot: each option's amount grows by
     * one; data {suc 1, count, vote {total, itemList [{itemId, title, resourceUrl, count}]}, message}.
     * data.suc 2 when the member has no ballot left; 0 when voting is over, or the options are
     * none, unknown or more than the vote allows.
     */
    private Reply addBallot(Req req) {
        JsonObject v = vote(req.num("ballotId", 0));
        int memberId = Session.memberId(store(), req);
        if (v == null || memberId <= 0) {
            return ballot(Json.obj("suc", 0), v == null ? "投票不存在" : "请先登录");
        }
        if (Json.num(v, "status", 1) != 1) {
            return ballot(Json.obj("suc", 0), "投票已结束");
        }
        if (ballotsOf(v, memberId) >= Json.num(v, "_perMember", 1)) {
            return ballot(Json.obj("suc", 2), "已经投过票");
        }
        List<JsonObject> chosen = new ArrayList<>();
        JsonArray ids = new JsonArray();
        for (String id : req.str("itemIds", "").split(",")) {
            JsonObject item = id.trim().isEmpty() ? null : Json.find(Json.array(v, "items"), "itemId", id.trim());
            if (item == null || chosen.contains(item)) {
                return ballot(Json.obj("suc", 0), "投票项不存在");
            }
            chosen.add(item);
            ids.add(Json.num(item, "itemId", 0));
        }
        int max = Json.num(v, "multipleChoise", 0) == 1 ? Math.max(1, Json.num(v, "multiselectNumber", 0)) : 1;
        if (Json.num(v, "multipleChoise", 0) == 1 && Json.num(v, "multiselectNumber", 0) <= 0) {
            max = Json.array(v, "items").size();
        }
        if (chosen.size() > max) {
            return ballot(Json.obj("suc", 0), "最多可选" + max + "项");
        }
        for (JsonObject item : chosen) {
            item.addProperty("amount", Json.num(item, "amount", 0) + 1);
        }
        Json.array(v, "_ballots").add(Json.obj("memberId", memberId, "itemIds", ids, "time", HuodongArea.now()));
        JsonArray items = new JsonArray();
        for (JsonObject item : Json.objects(Json.array(v, "items"))) {
            items.add(Json.obj("itemId", Json.num(item, "itemId", 0), "title", Json.str(item, "itemTitle", ""),
                    "resourceUrl", Json.str(item, "imagePath", ""), "count", Json.num(item, "amount", 0)));
        }
        return ballot(Json.obj("suc", 1, "count", votes(v), "points", 0,
                "vote", Json.obj("total", Json.array(v, "_ballots").size(), "itemList", items)), "投票成功");
    }

    /** A vote answer: its message both in the envelope and in data (where the article page reads it). */
    private static Reply ballot(JsonObject data, String message) {
        data.addProperty("message", message);
        return Reply.ok(data, message);
    }
}
