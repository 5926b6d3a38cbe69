package localserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import localserver.Area;
import localserver.Json;
import localserver.Reply;
import localserver.Req;
import localserver.Router;

/**
 * Services and local life (data/life.json): the service tab (service classes with their services,
 * a service's detail, the interactive carousel), the discover page (its recommendations, the
 * external links by type), the update agent's download count, and the two APIs the app names by
 * IP address: the weather API (/weather/*.jspa) and the bus API (/bus/client/*), which the tests
 * reach through a proxy setting (testsupport Host).
 */
public class LifeArea extends Area {

    @Override
    public void register(Router r) {
        r.client("listServiceClassifyAndInfos", this::listServiceClassifyAndInfos);
        r.client("getServiceInfoDetail", this::serviceInfoDetail);
        r.client("listAllInteractiveCarousel", req -> Reply.ok(Json.open(list("carousel"))));
        r.client("getFoundFocusData", this::foundFocusData);
        r.client("getOtherUrl", this::otherUrl);
        r.client("getChannelLink", this::channelLink);
        r.client("updateAppVersionDownLoadNum", this::updateAppVersionDownLoadNum);
        r.path("/weather/cityallByJson.jspa", req -> weather(city("code", req.str("citycode", ""))));
        r.path("/weather/searchCity.jspa", this::searchCity);
        r.path("/bus/client/getAllLines", req -> busList(Json.objects(list("busLines"))));
        r.path("/bus/client/getStationByLine", this::stationsByLine);
        r.path("/bus/client/getLinesByStation", this::linesByStation);
        r.path("/bus/client/getStationsByName", this::stationsByName);
    }

    // ---- service tab ----

    /**
     * JsonParser.listServiceClassifyAndInfos reads "list" at the top level (not under data):
     * list[]{id, name, serviceInfos{total, list[]{id, name, logoPictureUrl}}}.
     */
    private Reply listServiceClassifyAndInfos(Req req) {
        JsonArray classes = new JsonArray();
        for (JsonObject c : Json.objects(list("serviceClassifies"))) {
            JsonArray services = new JsonArray();
            for (JsonObject s : Json.objects(Json.array(c, "services"))) {
                services.add(Json.pick(s, "id", "name", "logoPictureUrl"));
            }
            classes.add(Json.obj("id", Json.num(c, "id", 0), "name", Json.str(c, "name", ""),
                    "serviceInfos", Json.obj("total", services.size(), "list", services)));
        }
        return Reply.ok().with("list", classes);
    }

    /** id -> the service (ServiceDetailBean): url, or contentId/contentType, or a mini program. */
    private Reply serviceInfoDetail(Req req) {
        int id = req.num("id", 0);
        for (JsonObject c : Json.objects(list("serviceClassifies"))) {
            JsonObject s = Json.find(Json.array(c, "services"), "id", id);
            if (s != null) {
                JsonObject out = Json.open(s);
                out.addProperty("serviceClassifyId", Json.num(c, "id", 0));
                out.addProperty("serviceClassifyName", Json.str(c, "name", ""));
                return Reply.ok(out);
            }
        }
        return Reply.fail("服务不存在");
    }

    // ---- discover page ----

    /** data.list[]{contentType, id, contentId, title, imgUrl}: the news items named in findFocus. */
    private Reply foundFocusData(Req req) {
        JsonArray out = new JsonArray();
        for (int id : Json.ints(list("findFocus"))) {
            JsonObject c = NewsArea.content(store(), id);
            if (c != null) {
                JsonObject v = NewsArea.view(store(), c);
                out.add(Json.pick(v, "contentType", "id", "contentId", "title", "imgUrl"));
            }
        }
        return Reply.ok(Json.obj("list", out));
    }

    /** The external link of a type, read at the top level: {"url": ...} ("" for an unknown type). */
    private Reply otherUrl(Req req) {
        String url = Json.str(object("otherUrls"), String.valueOf(req.num("type", 0)), "");
        return Reply.ok().with("url", Json.of(url));
    }

    /** channelId -> data.linkUrl: the address of a link column (isLink 1), for sharing it (ShortcutUtils). */
    private Reply channelLink(Req req) {
        JsonObject column = NewsArea.column(store(), req.num("channelId", 0));
        if (column == null || Json.num(column, "isLink", 0) != 1) {
            return Reply.fail("频道不存在");
        }
        return Reply.ok(Json.obj("linkUrl", Json.str(column, "linkUrl", "")));
    }

    // ---- update agent ----

    /** Counts a download of the release appVersionId (start.json's appVersion). */
    private Reply updateAppVersionDownLoadNum(Req req) {
        JsonObject release = Json.object(store().area("start"), "appVersion");
        if (Json.num(release, "id", 0) != req.num("appVersionId", -1)) {
            return Reply.fail("版本不存在");
        }
        release.addProperty("downloadNum", Json.num(release, "downloadNum", 0) + 1);
        return Reply.ok();
    }

    // ---- weather (http://203.0.113.20:8080/weather/) ----

    private JsonObject city(String key, String value) {
        return Json.find(list("weatherCities"), key, value);
    }

    /**
     * WeatherPaser.parseWeatherData: {"status":"OK","weather":[{city_name, now{text, temperature,
     * wind_direction, wind_scale, humidity, air_quality{city{quality}}}, today{suggestion{...}},
     * future[]{high, low, wind, code1, day, date}}]}, the forecast from today; an unknown city is
     * answered with status "NO_CITY".
     */
    private Reply weather(JsonObject c) {
        if (c == null) {
            return Reply.json(Json.obj("status", "NO_CITY", "weather", new JsonArray()));
        }
        JsonObject now = Json.obj("text", Json.str(c, "text", ""), "temperature", Json.str(c, "temperature", ""),
                "wind_direction", Json.str(c, "wind_direction", ""), "wind_scale", Json.str(c, "wind_scale", ""),
                "humidity", Json.str(c, "humidity", ""));
        now.add("air_quality", Json.obj("city", Json.obj("quality", Json.str(c, "quality", ""))));
        JsonArray future = new JsonArray();
        JsonArray high = Json.array(c, "high");
        Calendar day = Calendar.getInstance();
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        SimpleDateFormat week = new SimpleDateFormat("EEE", Locale.CHINA);
        for (int i = 0; i < high.size(); i++) {
            future.add(Json.obj("high", high.get(i).getAsString(), "low", Json.array(c, "low").get(i).getAsString(),
                    "wind", Json.str(c, "wind", ""), "code1", Json.array(c, "code1").get(i).getAsString(),
                    "day", week.format(day.getTime()), "date", date.format(day.getTime())));
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        JsonObject w = Json.obj("city_name", Json.str(c, "name", ""), "now", now,
                "today", Json.obj("suggestion", object("weatherSuggestion").deepCopy()), "future", future);
        return Reply.json(Json.obj("status", "OK", "weather", Json.arr(w)));
    }

    /** WeatherPaser.parseCityData: a bare array [{name, en, code}] of the cities whose name holds cityName. */
    private Reply searchCity(Req req) {
        String name = req.str("cityName", "");
        JsonArray out = new JsonArray();
        for (JsonObject c : Json.objects(list("weatherCities"))) {
            if (!name.isEmpty() && Json.str(c, "name", "").contains(name)) {
                out.add(Json.pick(c, "name", "en", "code"));
            }
        }
        return Reply.json(out);
    }

    // ---- bus (http://203.0.113.10:8080/bus/client/) ----

    /** data.list[]{id, name} (BusMainActivity). */
    private static Reply busList(List<JsonObject> items) {
        JsonArray out = new JsonArray();
        for (JsonObject o : items) {
            out.add(Json.pick(o, "id", "name"));
        }
        return Reply.ok(Json.obj("list", out));
    }

    /** lineId, upDown (0 up, else down) -> the line's stations in order. */
    private Reply stationsByLine(Req req) {
        JsonObject line = Json.find(list("busLines"), "id", req.num("lineId", 0));
        if (line == null) {
            return Reply.fail("线路不存在");
        }
        List<JsonObject> stations = new ArrayList<>();
        for (int id : Json.ints(Json.array(line, req.num("upDown", 0) == 0 ? "up" : "down"))) {
            stations.add(Json.find(list("busStations"), "id", id));
        }
        return busList(stations);
    }

    /** statioinId (the parameter's name as BusApi sends it) -> the lines that stop there. */
    private Reply linesByStation(Req req) {
        int station = req.num("statioinId", 0);
        List<JsonObject> lines = new ArrayList<>();
        for (JsonObject line : Json.objects(list("busLines"))) {
            if (Json.ints(Json.array(line, "up")).contains(station) || Json.ints(Json.array(line, "down")).contains(station)) {
                lines.add(line);
            }
        }
        return busList(lines);
    }

    /** stationName -> the stations whose name holds it. */
    private Reply stationsByName(Req req) {
        String name = req.str("stationName", "");
        List<JsonObject> stations = new ArrayList<>();
        for (JsonObject s : Json.objects(list("busStations"))) {
            if (!name.isEmpty() && Json.str(s, "name", "").contains(name)) {
                stations.add(s);
            }
        }
        return busList(stations);
    }
}
