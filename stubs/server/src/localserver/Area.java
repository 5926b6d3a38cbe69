package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * One feature area of the backend: a class localserver.areas.&lt;Name&gt;Area with its seed file
 * data/&lt;name&gt;.json (news.json -> NewsArea, point_shop.json -> PointShopArea). The server
 * finds the areas from the seed files, so adding one edits no shared file. register() puts the
 * area's endpoints into the router; the handlers keep their state in {@link #data()}.
 */
public abstract class Area {
    private String name;
    private Store store;

    /** Registers the area's endpoints, e.g. r.client("listNode", this::listNode). */
    public abstract void register(Router r);

    final void attach(String name, Store store) {
        this.name = name;
        this.store = store;
    }

    /** The area's name, which is its seed file's name. */
    protected final String name() {
        return name;
    }

    /** The area's live state (its seed, as changed since the last reset). */
    protected final JsonObject data() {
        return store.area(name);
    }

    /** The array under key in the area's state (created empty when absent). */
    protected final JsonArray list(String key) {
        return Json.array(data(), key);
    }

    /** The object under key in the area's state (created empty when absent). */
    protected final JsonObject object(String key) {
        return Json.object(data(), key);
    }

    /** The whole store, for reading another area's state (store().area("news")). */
    protected final Store store() {
        return store;
    }
}
