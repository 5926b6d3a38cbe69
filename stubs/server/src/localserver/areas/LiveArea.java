package localserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import localserver.Area;
import localserver.Json;
import localserver.Paging;
import localserver.Reply;
import localserver.Req;
import localserver.Router;
import localserver.Session;

/**
 * Live rooms (data/live.json): "rooms" in the keys JsonParser.getLiveroomInfo reads
 * ("roomDefaults" fills the ones a room leaves out), status 1 preview, 2 live, 3 replay; a room's
 * "speeches" are the guest posts of its 图文 tab; "flowersLog" and "donationLog" what viewers
 * sent. The rooms are listed in the live column through their news.json items (content type 4,
 * "id" the room id). The danmaku are the room's comments kept by InteractArea.
 */
public class LiveArea extends Area {

    @Override
    public void register(Router r) {
        r.client("getLiveroomInfo", this::roomInfo);
        r.client("getOnAirLiveRoomPartData", this::viewers);
        r.client("listCommentsForLiveRoom", this::danmaku);
        r.client("newListGuestReviewByLiveroomidAndSpeechId", this::speeches);
        r.client("getRewardLogByliveroomId", this::rewardLog);
        r.client("addFlowersLog", req -> send(req, "flowersLog"));
        r.client("addDonationLog", req -> send(req, "donationLog"));
        // TV and radio (MMS API): {mmsurl}/videoPlayInterface/*.jspa, mmsurl ending in "/"
        for (String base : new String[]{"/mms4.4.4/videoPlayInterface/", "/mms4.4.4//videoPlayInterface/"}) {
            r.prefix(base, this::mms);
        }
    }

    private JsonObject room(int id) {
        return Json.find(list("rooms"), "id", id);
    }

    /** The room with the defaults filled in (internal keys kept). */
    private JsonObject full(JsonObject room) {
        JsonObject out = object("roomDefaults").deepCopy();
        for (Map.Entry<String, JsonElement> e : room.entrySet()) {
            out.add(e.getKey(), e.getValue().deepCopy());
        }
        return out;
    }

    /**
     * A room's page: data{id, title, status, startTime, playUrl | replayUrl, partCount, tabPages[],
     * liveMultis[], flowersOption[], donationOption{}, ...}. Each visit counts one more viewer.
     * An unknown room answers "直播间不存在".
     */
    private Reply roomInfo(Req req) {
        JsonObject room = room(req.num("liveroomId", 0));
        if (room == null) {
            return Reply.fail("直播间不存在");
        }
        room.addProperty("partCount", Json.num(room, "partCount", 0) + 1);
        JsonObject data = Json.open(full(room));
        data.remove("speeches");
        JsonObject item = NewsArea.content(store(), Json.num(room, "contentId", 0));
        data.addProperty("commentCount", item == null ? 0 : Json.num(item, "commentCount", 0));
        data.addProperty("sharePageThumbnail", Json.str(room, "imgUrl", ""));
        return Reply.ok(data);
    }

    /** The viewer count the room polls: data{participantsNumber, isShowPartNum}. */
    private Reply viewers(Req req) {
        JsonObject room = room(req.num("id", 0));
        if (room == null) {
            return Reply.fail("直播间不存在");
        }
        JsonObject full = full(room);
        return Reply.ok(Json.obj("participantsNumber", Json.num(full, "partCount", 0),
                "isShowPartNum", Json.flag(full, "isShowPartNum", true)));
    }

    /** The danmaku: the room's top-level comments, oldest first: data.commentList[]{id, comment}. */
    private Reply danmaku(Req req) {
        int roomId = req.num("contentId", 0);
        int type = req.num("type", 4);
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : Json.objects(InteractArea.comments(store()))) {
            if (Json.num(c, "contentId", 0) == roomId && Json.num(c, "contentType", 0) == type
                    && "0".equals(Json.str(c, "parentId", "0"))) {
                comments.add(c);
            }
        }
        comments.sort(Comparator.comparingInt(c -> Json.num(c, "id", 0)));
        JsonArray list = new JsonArray();
        for (JsonObject c : comments) {
            list.add(Json.obj("id", Json.num(c, "id", 0), "comment", Json.str(c, "text", "")));
        }
        return Reply.ok(Json.obj("commentList", list));
    }

    /**
     * The guest posts of the 图文 tab (JSON body liveroomId, orderType 1 newest first / 0 oldest
     * first, pageNo, pageSize): data{list[]{id, speechId, guestId, guestName, text, ...}, total}.
     */
    private Reply speeches(Req req) {
        JsonObject room = room(req.num("liveroomId", 0));
        if (room == null) {
            return Reply.fail("直播间不存在");
        }
        List<JsonObject> all = Json.objects(Json.array(room, "speeches"));
        all.sort(Comparator.comparing((JsonObject s) -> Json.str(s, "createTime", "")));
        if (req.num("orderType", 1) == 1) {
            java.util.Collections.reverse(all);
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : Paging.page(all, req)) {
            JsonObject v = Json.open(s);
            v.addProperty("speechId", String.valueOf(Json.num(s, "id", 0)));
            v.addProperty("creationTime", Json.str(s, "createTime", ""));
            v.addProperty("stickSort", "0");
            v.addProperty("textStr", Json.str(s, "text", ""));
            v.addProperty("speechCommentCount", 0);
            list.add(v);
        }
        return Reply.ok(Json.obj("list", list, "total", all.size()));
    }

    private int count(String log, int roomId) {
        int n = 0;
        for (JsonObject e : Json.objects(list(log))) {
            n += Json.num(e, "liveroomId", 0) == roomId ? 1 : 0;
        }
        return n;
    }

    /** What the room has been given: data{flowerTimes, donationTimes, topTimes, partCount, viewTimes}. */
    private Reply rewardLog(Req req) {
        int roomId = req.num("liveroomId", 0);
        JsonObject room = room(roomId);
        if (room == null) {
            return Reply.fail("直播间不存在");
        }
        JsonObject likes = Json.object(store().area("interact"), "likes");
        JsonObject like = likes.has("4:" + roomId) && likes.get("4:" + roomId).isJsonObject()
                ? likes.getAsJsonObject("4:" + roomId) : null;
        return Reply.ok(Json.obj("flowerTimes", count("flowersLog", roomId), "donationTimes", count("donationLog", roomId),
                "topTimes", like == null ? 0 : Json.num(like, "topCount", 0), "partCount", Json.num(room, "partCount", 0),
                "viewTimes", Json.num(room, "partCount", 0)));
    }

    /**
     * A flower (flowerJson, chargeType, number) or a tip (title, amount) for a room, from a
     * logged-in member. Something that costs money is kept unpaid ("paid": false) with the pay
     * type asked for: no payment is taken here (the pay stand-ins answer unpaid).
     */
    private Reply send(Req req, String log) {
        JsonObject member = Session.member(store(), req);
        if (member == null) {
            return Reply.fail("请先登录");
        }
        int roomId = req.num("liveroomId", 0);
        if (room(roomId) == null) {
            return Reply.fail("直播间不存在");
        }
        JsonObject room = full(room(roomId));
        boolean flowers = "flowersLog".equals(log);
        if (!Json.flag(room, flowers ? "supportFlowers" : "supportDonation", false)) {
            return Reply.fail(flowers ? "不支持送花" : "不支持打赏");
        }
        boolean costs = !flowers || req.num("chargeType", 0) == 1;
        JsonObject e = Json.obj("id", Json.nextId(list(log), "id"), "liveroomId", roomId,
                "memberId", Json.num(member, "id", 0), "flowerJson", req.str("flowerJson", ""),
                "number", req.num("number", 1), "title", req.str("title", ""), "amount", req.str("amount", ""),
                "payType", req.str("payType", ""), "paid", !costs, "time", NewsArea.now());
        list(log).add(e);
        return Reply.ok(Json.obj("id", Json.num(e, "id", 0), "paid", !costs));
    }

    // ---- TV and radio (MMS) ----

    private Reply mms(Req req) {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1);
        switch (name) {
            case "listChannel.jspa":
                return channels(req);
            case "getChannelInfo.jspa":
                return channelInfo(req);
            case "getOneDayScheduleByChannelid.jspa":
                return schedule(req);
            case "getProgramInfo.jspa":
                return programInfo(req);
            default:
                return Reply.status(404, "no such MMS call");
        }
    }

    /** The channels of a type (1 TV, 2 radio; 0 both), answered whole: {videoList[], audioList[]}. */
    private Reply channels(Req req) {
        int type = req.num("type", 0);
        JsonArray video = new JsonArray();
        JsonArray audio = new JsonArray();
        for (JsonObject c : Json.objects(list("channels"))) {
            int t = Json.num(c, "type", 1);
            if (type != 0 && t != type) {
                continue;
            }
            List<JsonObject> today = programs(c);
            JsonObject now = null;
            JsonObject next = null;
            for (JsonObject p : today) {
                if (Json.num(p, "_state", 0) == 1) {
                    now = p;
                } else if (Json.num(p, "_state", 0) == 2 && next == null) {
                    next = p;
                }
            }
            (t == 2 ? audio : video).add(Json.obj("id", Json.num(c, "id", 0), "name", Json.str(c, "name", ""),
                    "imageUrl", Json.str(c, "imageUrl", ""), "currentProgram", now == null ? "" : Json.str(now, "name", ""),
                    "nextProgram", next == null ? "" : Json.str(next, "name", ""),
                    "nextTime", next == null ? "" : Json.str(next, "startTime", "")));
        }
        return Reply.json(Json.obj("videoList", video, "audioList", audio));
    }

    private JsonObject channel(int id) {
        return Json.find(list("channels"), "id", id);
    }

    /** A channel's live streams: {id, name, currentProgram, amcShareUrl, commentCount, streamList[]}. */
    private Reply channelInfo(Req req) {
        JsonObject c = channel(req.num("channelId", 0));
        if (c == null) {
            return Reply.status(404, "no such channel");
        }
        String current = "";
        for (JsonObject p : programs(c)) {
            current = Json.num(p, "_state", 0) == 1 ? Json.str(p, "name", "") : current;
        }
        return Reply.json(Json.obj("id", Json.num(c, "id", 0), "name", Json.str(c, "name", ""), "currentProgram", current,
                "amcShareUrl", Json.str(c, "amcShareUrl", ""), "commentCount", 0, "streamList", Json.array(c, "streams").deepCopy()));
    }

    /** Today's programmes of a channel: {id, date, programList[]{startTime, name, programid, duration, ...}}. */
    private Reply schedule(Req req) {
        JsonObject c = channel(req.num("channelId", 0));
        if (c == null) {
            return Reply.status(404, "no such channel");
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : programs(c)) {
            list.add(Json.open(p));
        }
        return Reply.json(Json.obj("id", Json.num(c, "id", 0), "date", req.str("date", ""), "programList", list));
    }

    /** A programme already shown, to watch again: {name, streamList[]{displayName, streamUrl}}. */
    private Reply programInfo(Req req) {
        String code = req.str("programCode", "");
        for (JsonObject c : Json.objects(list("channels"))) {
            for (JsonObject p : programs(c)) {
                if (code.equals(Json.str(p, "programid", "")) && Json.num(p, "_state", 0) == 0) {
                    String url = "https://media.example/media/review-" + code + ".mp4";
                    return Reply.json(Json.obj("name", Json.str(p, "name", ""),
                            "streamList", Json.arr(Json.obj("displayName", "标清", "streamUrl", url))));
                }
            }
        }
        return Reply.json(Json.obj("name", "", "streamList", new JsonArray()));
    }

    /**
     * Today's programmes of a channel, placed around the time of the request so that there is
     * always one shown earlier (_state 0, can be watched again), one on air (1) and one to come
     * (2, can be reserved), all within today: startTime and duration as HH:mm:ss. A programme's id
     * names its channel and place, so that it stays the same while the clock moves on.
     */
    private static List<JsonObject> programs(JsonObject channel) {
        Calendar cal = Calendar.getInstance();
        int now = cal.get(Calendar.HOUR_OF_DAY) * 3600 + cal.get(Calendar.MINUTE) * 60 + cal.get(Calendar.SECOND);
        List<String> names = new ArrayList<>();
        for (JsonElement e : Json.array(channel, "programs")) {
            names.add(e.getAsString());
        }
        int back = Math.min(now, 7200); // soon after midnight the earlier programmes are shorter
        int[][] slots = {
                {now - back, back / 2, 0},
                {now - back / 4, 3600, 1},
                {now + Math.min(3600, (86400 - now) / 2), 1800, 2},
        };
        List<JsonObject> out = new ArrayList<>();
        int id = Json.num(channel, "id", 0);
        for (int i = 0; i < slots.length; i++) {
            int start = slots[i][0];
            String code = "c" + id + "-" + i;
            out.add(Json.obj("startTime", hms(start), "name", names.isEmpty() ? "节目" : names.get(i % names.size()),
                    "programid", code, "localProgramID", code, "params", "", "mobileParams", "", "countParams", "",
                    "duration", hms(slots[i][1]), "_state", slots[i][2]));
        }
        return out;
    }

    private static String hms(int seconds) {
        return String.format(Locale.ROOT, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
