package localserver.areas;

import com.google.gson.JsonObject;

import java.util.UUID;

import localserver.Area;
import localserver.Json;
import localserver.Media;
import localserver.Reply;
import localserver.Req;
import localserver.Router;
import localserver.Session;

/**
 * Uploads (data/media.json: "uploads", the files kept): the upload tokens the app asks for, and
 * the endpoint the Qiniu stand-in (stubs/src/com/qiniu) posts files to, which keeps the file and
 * serves it back at https://media.example/upload/&lt;key&gt;.
 */
public class MediaArea extends Area {

    @Override
    public void register(Router r) {
        r.client("getResourceUploadToken", req -> issueToken("image"));
        r.client("getStreamUploadToken", req -> issueToken("stream"));
        r.path("/qiniu/upload", this::upload);
        r.prefix("/upload/", this::download);
    }

    /** data.token, good for one kind of upload ("image": picture ids, "stream": stream ids). */
    private Reply issueToken(String kind) {
        String token = kind + "-" + UUID.randomUUID().toString().replace("-", "");
        object("_tokens").addProperty(token, kind);
        return Reply.ok(Json.obj("token", token));
    }

    /**
     * Multipart token, key (optional), file: keeps the file and answers the callback body the
     * app reads, {"suc":1,"data":{accessUrl, pictureId, streamId}} plus the top-level "key".
     * An unknown token is refused (HTTP 401), as the cloud does.
     */
    private Reply upload(Req req) {
        String token = req.str("token");
        String kind = token == null ? null : Json.s(object("_tokens"), token, null);
        if (kind == null) {
            return Reply.json(401, Json.obj("error", "invalid upload token"));
        }
        Req.Upload file = req.file("file");
        if (file == null) {
            return Reply.json(400, Json.obj("error", "file is empty"));
        }
        String key = req.str("key");
        if (key == null) {
            String name = file.fileName == null ? "" : file.fileName;
            key = UUID.randomUUID().toString().replace("-", "") + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : "");
        }
        int id = Json.nextId(list("uploads"), "id");
        String url = Media.upload(key);
        store().putBlob("upload:" + key, file.bytes);
        list("uploads").add(Json.obj("id", id, "key", key, "kind", kind, "fileName", file.fileName,
                "contentType", file.contentType, "size", file.bytes.length, "url", url,
                "memberId", Session.memberId(store(), req)));
        JsonObject data = Json.obj("accessUrl", url, "pictureId", id, "streamId", id);
        return Reply.ok(data).with("key", Json.of(key));
    }

    /** An uploaded file, as it was sent. */
    private Reply download(Req req) {
        String key = req.path.substring("/upload/".length());
        byte[] bytes = store().blob("upload:" + key);
        JsonObject record = Json.find(list("uploads"), "key", key);
        if (bytes == null || record == null) {
            return Reply.status(404, "no such upload");
        }
        String type = Json.s(record, "contentType", null);
        return Reply.bytes(200, type == null ? "application/octet-stream" : type, bytes);
    }
}
