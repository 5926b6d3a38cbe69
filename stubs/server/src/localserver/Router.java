package localserver;

import java.util.Map;
import java.util.TreeMap;

/**
 * The one registry of routes, by path only: the host and the HTTP method do not matter (the app
 * sends "GET" endpoints as POST and the other way round). Exact paths first, then the longest
 * matching prefix, then the catch-all. A path registered twice is an error at start-up.
 */
public final class Router {
    /** What an endpoint does with a request. It runs under the store's lock. */
    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    /** The API base path of H1/H2/H3/H4 (api, module APIs, Retrofit, point host). */
    public static final String CLIENT = "/amc/client/";

    private final Map<String, Handler> exact = new TreeMap<>();
    private final Map<String, Handler> prefixes = new TreeMap<>();
    private final Map<String, String> owners = new TreeMap<>();
    private String owner = "core";
    private Handler fallback;

    /** An endpoint under /amc/client/ (e.g. "listNode", "statistics/getHistoryRecord"). */
    public void client(String name, Handler h) {
        path(CLIENT + name, h);
    }

    /** An endpoint at an absolute path (e.g. "/amc/v1/loginByPhone", "/mms4.4.4/listChannel.jspa"). */
    public void path(String path, Handler h) {
        claim(path);
        exact.put(path, h);
    }

    /** Every path that starts with prefix (e.g. "/img/"). */
    public void prefix(String prefix, Handler h) {
        claim(prefix + "*");
        prefixes.put(prefix, h);
    }

    void fallback(Handler h) {
        fallback = h;
    }

    void owner(String area) {
        owner = area;
    }

    private void claim(String key) {
        String before = owners.putIfAbsent(key, owner);
        if (before != null) {
            throw new IllegalStateException("route " + key + " registered by both " + before + " and " + owner);
        }
    }

    Handler find(String path) {
        Handler h = exact.get(path);
        if (h != null) {
            return h;
        }
        String best = null;
        for (String p : prefixes.keySet()) {
            if (path.startsWith(p) && (best == null || p.length() > best.length())) {
                best = p;
            }
        }
        return best != null ? prefixes.get(best) : null;
    }

    Reply dispatch(Req req) throws Exception {
        Handler h = find(req.path);
        return (h != null ? h : fallback).handle(req);
    }

    boolean routed(String path) {
        return find(path) != null;
    }

    int size() {
        return exact.size() + prefixes.size();
    }
}
