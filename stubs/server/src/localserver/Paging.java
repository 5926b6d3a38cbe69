package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through a list the way the app asks: pageNo from 0 and pageSize (20 by default), or
 * currentPage from 1 where an endpoint sends that. A page past the end is empty.
 */
public final class Paging {
    private Paging() {
    }

    public static <T> List<T> page(List<T> items, Req req) {
        return page(items, req.pageNo(), req.pageSize());
    }

    public static <T> List<T> page(List<T> items, int pageNo, int pageSize) {
        int from = pageNo * pageSize;
        if (from >= items.size() || from < 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + pageSize)));
    }

    public static JsonArray page(JsonArray items, Req req) {
        List<JsonElement> list = new ArrayList<>();
        items.forEach(list::add);
        JsonArray out = new JsonArray();
        for (JsonElement e : page(list, req)) {
            out.add(e);
        }
        return out;
    }

    /** Whether there is a page after this one. */
    public static boolean hasMore(int total, Req req) {
        return (long) (req.pageNo() + 1) * req.pageSize() < total;
    }
}
