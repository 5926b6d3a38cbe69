package localserver.areas;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import localserver.Area;
import localserver.Json;
import localserver.Reply;
import localserver.Req;
import localserver.Router;
import localserver.Session;

/**
 * The cloud chat robot's access (AliRobot, the home page's AI button; data/assistant.json):
 * "robots" {url, name} are the robot pages the app may ask for; "_sessions" {asker: token} the
 * access token each asker (member or device) was given, kept so that one asker keeps its session.
 */
public class AssistantArea extends Area {

    @Override
    public void register(Router r) {
        r.client("getDarabonbaAccessUrl2", this::accessUrl);
    }

    /**
     * url: the robot page's address in Base64 -> data.linkUrl: the page's access address (the
     * address with the asker's access token), in Base64 as AliRobotCallback decodes it.
     */
    private Reply accessUrl(Req req) {
        String url;
        try {
            url = new String(Base64.getDecoder().decode(req.str("url", "")), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return Reply.fail("地址错误");
        }
        if (Json.find(list("robots"), "url", url) == null) {
            return Reply.fail("机器人不存在");
        }
        JsonObject sessions = object("_sessions");
        String asker = Session.key(store(), req);
        if (!sessions.has(asker)) {
            sessions.addProperty(asker, UUID.randomUUID().toString().replace("-", ""));
        }
        String access = url + (url.contains("?") ? "&" : "?") + "_user_access_token=" + Json.str(sessions, asker, "");
        return Reply.ok(Json.obj("linkUrl", Base64.getEncoder().encodeToString(access.getBytes(StandardCharsets.UTF_8))));
    }
}
