package localserver.areas;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import localserver.Area;
import localserver.Json;
import localserver.Reply;
import localserver.Req;
import localserver.Router;

/**
 * Start-up and app configuration (data/start.json): the node list, start-up/pop-up/float ads,
 * app themes and the bottom-tab configuration, the home-page button configuration, the update
 * agent's version check, and the device-install record.
 */
public class StartArea extends Area {

    @Override
    public void register(Router r) {
        r.client("listNode", this::listNode);
        r.client("getStartAdHb", this::startAd);
        r.client("getFloatAd", this::floatAd);
        r.client("listFloatAdByChannelId", this::floatAd);
        r.client("listAppThemeType", req -> Reply.ok(Json.open(object("forceTheme"))));
        r.client("listAppTheme", this::listAppTheme);
        r.client("getAppFunButtonConfigNew", req -> Reply.ok(Json.open(object("homeConfig"))));
        r.client("getVersionMode", this::versionMode);
        r.client("deviceInstallSave", this::deviceInstallSave);
    }

    /** data.list[]{nodeCode, name, mmsurl, mmsToken}; unionId (when &gt; 0) picks a union's nodes. */
    private Reply listNode(Req req) {
        int unionId = req.num("unionId", 0);
        JsonArray list = new JsonArray();
        for (JsonObject node : Json.objects(list("nodes"))) {
            if (unionId <= 0 || Json.num(node, "_unionId", 0) == unionId) {
                list.add(Json.open(node));
            }
        }
        return Reply.ok(Json.obj("list", list));
    }

    /**
     * The start-up ad for the area code (JsonParser.getImageAd/getVideoAd): data{title, remark,
     * startPics[], startVideos[]}; an ad whose _areaCodes is not empty shows only in those areas.
     */
    private Reply startAd(Req req) {
        JsonObject ad = object("startAd");
        String area = req.str("areaCode", req.str("code", ""));
        JsonObject data = Json.obj("title", Json.str(ad, "title", ""), "remark", Json.str(ad, "remark", ""));
        data.add("startPics", forArea(Json.array(ad, "startPics"), area));
        data.add("startVideos", forArea(Json.array(ad, "startVideos"), area));
        return Reply.ok(data);
    }

    private static JsonArray forArea(JsonArray ads, String area) {
        JsonArray out = new JsonArray();
        for (JsonObject ad : Json.objects(ads)) {
            List<String> codes = new java.util.ArrayList<>();
            Json.array(ad, "_areaCodes").forEach(e -> codes.add(e.getAsString()));
            if (codes.isEmpty() || codes.contains(area)) {
                out.add(Json.open(ad));
            }
        }
        return out;
    }

    /**
     * Float ads (FloatButtonAdBean): data.jsonArray[]; with channelId, those of that column
     * (an ad with an empty _channelIds shows everywhere).
     */
    private Reply floatAd(Req req) {
        int channelId = req.num("channelId", 0);
        JsonArray out = new JsonArray();
        for (JsonObject ad : Json.objects(list("floatAds"))) {
            List<Integer> channels = Json.ints(ad.get("_channelIds"));
            if (channels.isEmpty() || channels.contains(channelId)) {
                out.add(Json.open(ad));
            }
        }
        return Reply.ok(Json.obj("jsonArray", out));
    }

    /** data.appTheme[] (AppThemeSettingBean), the themes a user can pick. */
    private Reply listAppTheme(Req req) {
        return Reply.ok(Json.obj("appTheme", Json.open(list("themes"))));
    }

    /**
     * The latest release, for the update agent (App sets its URL to .../getVersionMode;
     * TorvevoUpdateAgent.parseUpdate reads strictly): data{id, coerceFlag, updateTime, updateType,
     * title, versionDesc, desc, androidUrl, versionCode, versionName}. The agent offers the update
     * when versionCode is above the app's own (the seed's equals the installed app's, so none is).
     */
    private Reply versionMode(Req req) {
        return Reply.ok(Json.open(object("appVersion")));
    }

    /** Records the install (appVersion, model, ...). */
    private Reply deviceInstallSave(Req req) {
        JsonObject install = new JsonObject();
        for (String k : new String[]{"appVersion", "operator", "manufacturer", "model", "networkType", "osVersion", "os", "deviceId"}) {
            install.addProperty(k, req.str(k, ""));
        }
        install.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        list("installs").add(install);
        return Reply.ok();
    }
}
