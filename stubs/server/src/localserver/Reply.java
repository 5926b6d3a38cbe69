package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What a handler answers. Most answers are the app's envelope {"suc":1,"message":"","data":{...}}
 * ({@link #ok}, {@link #fail}); other shapes go out whole ({@link #json}); media as bytes.
 * Business errors are HTTP 200 with suc != 1 (the app shows the message); HTTP error codes are
 * for transport-level failures only.
 */
public final class Reply {
    public final int status;
    public final String contentType;
    private final JsonObject envelope;
    private final JsonElement json;
    private final byte[] bytes;
    final Map<String, String> headers = new LinkedHashMap<>();

    private Reply(int status, String contentType, JsonObject envelope, JsonElement json, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.envelope = envelope;
        this.json = json;
        this.bytes = bytes;
    }

    /** {"suc":1,"message":"","data":{}} */
    public static Reply ok() {
        return envelope(1, "", new JsonObject());
    }

    /** {"suc":1,"message":"","data":data} */
    public static Reply ok(JsonElement data) {
        return envelope(1, "", data);
    }

    public static Reply ok(JsonElement data, String message) {
        return envelope(1, message, data);
    }

    /** {"suc":0,"message":message,"data":{}} */
    public static Reply fail(String message) {
        return envelope(0, message, new JsonObject());
    }

    public static Reply fail(String message, JsonElement data) {
        return envelope(0, message, data);
    }

    public static Reply envelope(int suc, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("suc", suc);
        o.addProperty("message", message == null ? "" : message);
        o.add("data", data == null ? new JsonObject() : data);
        return new Reply(200, "application/json;charset=UTF-8", o, null, null);
    }

    /** Any other JSON body, as is (e-paper's resultCode envelope, .jspa answers, the update check). */
    public static Reply json(JsonElement whole) {
        return json(200, whole);
    }

    public static Reply json(int status, JsonElement whole) {
        return new Reply(status, "application/json;charset=UTF-8", null, whole, null);
    }

    /** The e-paper API's envelope (ui/pager CommonResultBody): {"resultCode":"200","message":"","data":data}. */
    public static Reply epaper(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("resultCode", "200");
        o.addProperty("message", "");
        o.add("data", data);
        return json(o);
    }

    public static Reply bytes(int status, String contentType, byte[] body) {
        return new Reply(status, contentType, null, null, body);
    }

    public static Reply status(int status, String text) {
        return bytes(status, "text/plain;charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    /** Adds a top-level key beside suc/message/data (e.g. listHotSearchWord's "total"). */
    public Reply with(String key, JsonElement value) {
        if (envelope == null) {
            throw new IllegalStateException("with() is for envelope replies");
        }
        envelope.add(key, value);
        return this;
    }

    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    /** The JSON body (envelope or whole), or null for byte replies. */
    public JsonElement jsonBody() {
        return envelope != null ? envelope : json;
    }

    byte[] body() {
        JsonElement j = jsonBody();
        return j != null ? Json.write(j).getBytes(StandardCharsets.UTF_8) : bytes;
    }
}
