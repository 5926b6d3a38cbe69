/*
 * Gathers three tag sets on the main thread and writes their union through one writer after a 400
 * ms debounce. The sets are columns fetched from the member subscription API, province, city and
 * district read from stored area settings, and profile tags passed in. Every entry point posts to
 * the main looper before touching the fields. A change of account clears the column and profile
 * tags and the cached area. A column response is ignored once a newer request, another account, or
 * a changed area or coordinates makes it stale. publish proceeds only when the column gate's
 * tryPublish allows it.
 */
package com.zc.hubei_news.push;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mvp.library.helper.RxHelper;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.utils.DeviceUtils;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Combines column, city and profile push tags into one debounced write. */
public final class PushTagSources {
    private static final long PUBLISH_DELAY = 400L;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ColumnGate columnGate;
    private final PushTagProfileSync.Writer writer;
    private final PushTagParser.Provider platform;
    /**
     * These are kept as single Runnable instances so removeCallbacks can cancel the pending expiry
     * or publish.
     */
    private final Runnable expireCity = this::refreshCity;
    private final Runnable publishTask = this::publishNow;

    private String identity;
    private String lastArea;
    private String lastCoordinates;
    /**
     * Grows with each column request; fetches and retries carrying an older number are ignored.
     */
    private long columnRequest;

    private Set<String> columns = Collections.emptySet();
    private Set<String> profile = Collections.emptySet();
    private Set<String> city = Collections.emptySet();

    PushTagSources(PushTagProfileSync.Writer writer, PushTagParser.Provider platform) {
        this.columnGate = new ColumnGate(new ColumnGate.Scheduler() {
            @Override public void post(Runnable action, long delayMillis) {
                main.postDelayed(action, delayMillis);
            }
            @Override public void cancel(Runnable action) {
                main.removeCallbacks(action);
            }
        }, this::publish);
        this.writer = writer;
        this.platform = platform;
    }

    /**
     * Static, so a save response can trigger a column refresh without an instance.
     */
    public static void onColumnSaveResult(String body) {
        try {
            JSONObject object = new JSONObject(body);
            // Only suc == 1 counts as a successful save.
            if (object.getInt("suc") == 1) PushManager.refreshColumnTags();
        } catch (JSONException ignored) {
            // Unparseable responses trigger no refresh.
        }
    }

    void refresh() {
        main.post(this::refreshOnMain);
    }

    void updateProfile(Set<String> tags) {
        // The account is read on the calling thread and again on main; if it changed in between,
        // the tags belong to the earlier account and are dropped.
        String accountId = account();
        main.post(() -> {
            if (!accountId.equals(account())) return;
            selectIdentity(accountId);
            profile = tags;
            publish();
        });
    }

    void refreshColumns() {
        main.post(this::requestColumns);
    }

    void refreshCity() {
        main.post(() -> {
            String accountId = account();
            selectIdentity(accountId);
            Set<String> next = readCity();
            // After selectIdentity clears lastArea, this compares against null and is therefore
            // true, so a new account always gets a fresh column request.
            boolean areaChanged = !ConfigKeep.getHomeColumnAreaCode().equals(lastArea)
                    || !ConfigKeep.getHomeColumnLatLng().equals(lastCoordinates);
            if (areaChanged) requestColumns();
            // Publishes only when the city tags actually differ, avoiding a redundant write on
            // repeated calls.
            if (!next.equals(city)) {
                city = next;
                publish();
            }
        });
    }

    /**
     * Recomputes city, restarts the column request and queues a publish with whatever profile tags
     * are held.
     */
    private void refreshOnMain() {
        String accountId = account();
        selectIdentity(accountId);
        city = readCity();
        requestColumns();
        publish();
    }

    private void requestColumns() {
        String accountId = account();
        selectIdentity(accountId);
        // Bumping the counter makes every earlier column fetch and its pending retries stale.
        long request = ++columnRequest;
        String area = ConfigKeep.getHomeColumnAreaCode();
        String coordinates = ConfigKeep.getHomeColumnLatLng();
        // Recorded so refreshCity can tell whether the area or coordinates moved since this
        // request.
        lastArea = area;
        lastCoordinates = coordinates;
        columnGate.begin();
        fetchColumns(accountId, area, coordinates, request, 1);
    }

    private boolean isCurrentColumnRequest(String accountId,
                                           String area,
                                           String coordinates,
                                           long request) {
        // All four must match; a response for an old request, another account, or since-changed
        // area or coordinates counts as stale.
        return request == columnRequest
                && accountId.equals(account())
                && area.equals(ConfigKeep.getHomeColumnAreaCode())
                && coordinates.equals(ConfigKeep.getHomeColumnLatLng());
    }

    private void fetchColumns(String accountId,
                              String area,
                              String coordinates,
                              long request,
                              int attempt) {
        // Checked before sending too, since a delayed retry may fire after a newer request
        // started.
        if (!isCurrentColumnRequest(accountId, area, coordinates, request)) return;
        RetrofitHelper.getBaseApi().getMemberSubscribeList(DeviceUtils.getVersionName(App.getInstance()),
                accountId, DeviceUtils.getAndroidID(), area, coordinates)
                .compose(RxHelper.io_main())
                .subscribe(response -> {
                    if (!isCurrentColumnRequest(accountId, area, coordinates, request)) return;
                    try {
                        JSONObject object = new JSONObject(response);
                        // A response whose suc is not 1 leaves the column tags unchanged.
                        if (object.getInt("suc") != 1) return;
                        JSONArray array = object.getJSONObject("data").getJSONArray("array");
                        Set<String> next = new LinkedHashSet<>();
                        for (int index = 0; index < array.length(); index++) {
                            add(next, array.getJSONObject(index).getString("columnName"));
                        }
                        // If validation throws IllegalArgumentException, the catch below keeps the
                        // previous column tags.
                        PushTagParser.validate(next, platform);
                        columns = next;
                        columnGate.release();
                        publish();
                    } catch (JSONException | IllegalArgumentException invalid) {
                        // Keep the last accepted column tags.
                        Log.w("PushTagSources", "Invalid column response");
                        columnGate.release();
                    }
                }, throwable -> {
                    if (!isCurrentColumnRequest(accountId, area, coordinates, request)) return;
                    Log.w("PushTagSources", "Column tag query failed, attempt=" + attempt);
                    // On a transport failure, the held column tags are published only if release
                    // returns true.
                    if (columnGate.release()) publish();
                    // attempt runs from 1 to 4, giving at most three retries, each 30 s after the
                    // previous failure; retries reuse the same request number, so they stop once
                    // it is stale.
                    if (attempt < 4) {
                        main.postDelayed(() -> fetchColumns(accountId, area, coordinates, request, attempt + 1), 30_000L);
                    }
                });
    }

    /**
     * City tags are not cleared here; only the column and profile tags, the cached area and the
     * gate are reset.
     */
    private void selectIdentity(String accountId) {
        if (accountId.equals(identity)) return;
        identity = accountId;
        lastArea = null;
        lastCoordinates = null;
        columns = Collections.emptySet();
        profile = Collections.emptySet();
        columnGate.reset();
    }

    private Set<String> readCity() {
        // Cancels any earlier expiry so only one is pending.
        main.removeCallbacks(expireCity);
        boolean hasChosen = !ConfigKeep.getString("_USER_AREA_CHOOSE_AREA_CODE", "").isEmpty();
        int days = ConfigKeep.getInt("_USER_AREA_CHANGE_INVALIDATE", 0);
        if (hasChosen && days > 0) {
            long remaining = 0L;
            try {
                // The day count is widened to long before multiplying, because 30 days is
                // 2,592,000,000 ms and beyond int range. Example: with 3 days and a change at time
                // T, the chosen area expires at T + 259,200,000 ms, and expireCity is posted for
                // the time remaining.
                remaining = Long.parseLong(ConfigKeep.getString("_USER_AREA_CHANGE_TIME", ""))
                        + days * 24L * 60L * 60L * 1000L - System.currentTimeMillis();
            } catch (NumberFormatException ignored) {
                // No valid timestamp yet; invalidate the chosen area.
            }
            // Once expired, the located province, city and district replace the chosen ones.
            if (remaining <= 0L) hasChosen = false;
            else main.postDelayed(expireCity, remaining);
        }
        Set<String> next = new LinkedHashSet<>();
        // add skips blank values, so a missing district just yields fewer tags.
        add(next, ConfigKeep.getString(hasChosen ? "_USER_AREA_CHOOSE_PROVINCE" : "_USER_AREA_LOCATION_PROVINCE", ""));
        add(next, ConfigKeep.getString(hasChosen ? "_USER_AREA_CHOOSE_CITY" : "_USER_AREA_LOCATION_CITY", ""));
        add(next, ConfigKeep.getString(hasChosen ? "_USER_AREA_CHOOSE_DISTRICT" : "_USER_AREA_LOCATION_DISTRICT", ""));
        return next;
    }

    private void publish() {
        if (!columnGate.tryPublish()) return;
        // Debounce so that sources completing close together produce one combined write.
        main.removeCallbacks(publishTask);
        main.postDelayed(publishTask, PUBLISH_DELAY);
    }

    private void publishNow() {
        // Order is columns, then city, then profile; the LinkedHashSet keeps each tag's first
        // occurrence and drops duplicates across sources.
        Set<String> desired = new LinkedHashSet<>(columns);
        desired.addAll(city);
        desired.addAll(profile);
        try {
            // If the combined set fails validation, the whole write is skipped rather than
            // trimmed.
            PushTagParser.validate(desired, platform);
            writer.write(desired);
        } catch (IllegalArgumentException invalid) {
            Log.w("PushTagSources", "Invalid combined push tags");
        }
    }

    private static void add(Set<String> tags, String tag) {
        // The untrimmed value is stored; trimming only decides whether it counts as blank.
        if (!tag.trim().isEmpty()) tags.add(tag);
    }

    private static String account() {
        User user = User.getInstance();
        // Returns an empty id when no user is logged in or the id is not positive. selectIdentity
        // treats that as an identity of its own, so logging out clears the column and profile
        // tags.
        return user == null || !user.isLogined() || user.getUserId() <= 0 ? "" : String.valueOf(user.getUserId());
    }
}
