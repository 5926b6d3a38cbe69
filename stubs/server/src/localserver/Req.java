package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * One request, with its parameters merged from every place the app puts them, whatever the HTTP
 * method: the query string, an urlencoded form body, multipart fields and a JSON body (when the
 * content type says JSON or the body starts with "{"; its top-level members become parameters too).
 * Where a name comes more than once, the first non-empty value wins.
 */
public final class Req {
    /** A file part of a multipart body. */
    public static final class Upload {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String host;
    public final String path;
    public final String query;
    public final byte[] body;
    private final Map<String, List<String>> headers;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, Upload> files = new LinkedHashMap<>();
    private JsonObject json;

    public Req(String method, String host, String path, String query, Map<String, List<String>> headers, byte[] body) {
        this.method = method;
        this.host = host;
        this.path = path;
        this.query = query == null ? "" : query;
        this.body = body == null ? new byte[0] : body;
        Map<String, List<String>> h = new LinkedHashMap<>();
        if (headers != null) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                h.put(e.getKey().toLowerCase(Locale.ROOT), e.getValue());
            }
        }
        this.headers = h;
        parseForm(this.query);
        parseBody();
    }

    // ---- parameters ----

    /** The parameter, or null when absent or empty. */
    public String str(String name) {
        List<String> values = params.get(name);
        if (values != null) {
            for (String v : values) {
                if (v != null && !v.isEmpty()) {
                    return v;
                }
            }
        }
        return null;
    }

    public String str(String name, String def) {
        String v = str(name);
        return v == null ? def : v;
    }

    public int num(String name, int def) {
        String v = str(name);
        if (v == null) {
            return def;
        }
        try {
            return (int) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public long num(String name, long def) {
        String v = str(name);
        if (v == null) {
            return def;
        }
        try {
            return (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public boolean flag(String name) {
        String v = str(name);
        return v != null && ("1".equals(v) || "true".equalsIgnoreCase(v));
    }

    public boolean has(String name) {
        return str(name) != null;
    }

    public Map<String, List<String>> params() {
        return Collections.unmodifiableMap(params);
    }

    /** pageNo, counted from 0 (the app's Page); "currentPage" (from 1) where that is sent instead. */
    public int pageNo() {
        if (has("pageNo")) {
            return Math.max(0, num("pageNo", 0));
        }
        if (has("currentPage")) {
            return Math.max(0, num("currentPage", 1) - 1);
        }
        return 0;
    }

    /** pageSize, 20 by default (the app's Page). */
    public int pageSize() {
        int size = num("pageSize", 20);
        return size > 0 ? size : 20;
    }

    /** The JSON body when it is an object, else null. */
    public JsonObject json() {
        return json;
    }

    /** A parameter holding JSON text (e.g. addMemberSubscribeV816's "data"), parsed; null if not JSON. */
    public JsonElement jsonParam(String name) {
        String v = str(name);
        if (v == null) {
            return null;
        }
        try {
            return Json.parse(v);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public Upload file(String name) {
        return files.get(name);
    }

    public Map<String, Upload> files() {
        return Collections.unmodifiableMap(files);
    }

    // ---- headers ----

    public String header(String name) {
        List<String> v = headers.get(name.toLowerCase(Locale.ROOT));
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    /** The token of an "Authorization: Bearer ..." header, or null. */
    public String bearer() {
        String auth = header("Authorization");
        if (auth == null) {
            return null;
        }
        auth = auth.trim();
        if (auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            auth = auth.substring(7).trim();
        }
        return auth.isEmpty() ? null : auth;
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return method + " " + path + (query.isEmpty() ? "" : "?" + query);
    }

    // ---- parsing ----

    private void add(String name, String value) {
        params.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
    }

    private void parseForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            add(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private void parseBody() {
        if (body.length == 0) {
            return;
        }
        String type = header("Content-Type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        String text = bodyText();
        String trimmed = text.trim();
        if (type.startsWith("multipart/")) {
            parseMultipart(header("Content-Type"));
        } else if (type.contains("json") || trimmed.startsWith("{")) {
            // JSON bodies come as application/json and also as text/xml (addDiscloseMaterial)
            try {
                JsonElement e = Json.parse(trimmed);
                if (e.isJsonObject()) {
                    json = e.getAsJsonObject();
                    for (Map.Entry<String, JsonElement> m : json.entrySet()) {
                        JsonElement v = m.getValue();
                        add(m.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : Json.write(v));
                    }
                }
            } catch (RuntimeException ignored) {
                // not JSON after all
            }
        } else if (type.startsWith("application/x-www-form-urlencoded") || trimmed.contains("=")) {
            parseForm(trimmed);
        }
    }

    private void parseMultipart(String contentType) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start = skipLine(start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            readPart(start, end);
            pos = next;
        }
    }

    private void readPart(int start, int end) {
        String name = null;
        String fileName = null;
        String type = null;
        int p = start;
        while (p < end) {
            int lineEnd = indexOf(body, new byte[]{'\r', '\n'}, p);
            if (lineEnd < 0 || lineEnd > end) {
                lineEnd = end;
            }
            String line = new String(body, p, lineEnd - p, StandardCharsets.UTF_8);
            p = lineEnd + 2;
            if (line.isEmpty()) {
                break;
            }
            String lower = line.toLowerCase(Locale.ROOT);
            if (lower.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                fileName = attribute(line, "filename");
            } else if (lower.startsWith("content-type:")) {
                type = line.substring(13).trim();
            }
        }
        if (name == null) {
            return;
        }
        byte[] bytes = new byte[Math.max(0, end - p)];
        System.arraycopy(body, Math.min(p, end), bytes, 0, bytes.length);
        if (fileName != null) {
            files.put(name, new Upload(name, fileName, type, bytes));
            add(name, fileName);
        } else {
            add(name, new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String line, String attr) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(attr + "=")) {
                String v = piece.substring(attr.length() + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private int skipLine(int from) {
        int lineEnd = indexOf(body, new byte[]{'\r', '\n'}, from);
        return lineEnd < 0 ? body.length : lineEnd + 2;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(java.io.InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
