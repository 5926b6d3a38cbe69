/*
 * Records, per user or per device, whether the reading-tag guide was completed or skipped, and
 * turns server tag-query JSON into a small result object. getIdentityKey picks a key from the
 * logged-in user id or the Android ID. The mark methods write a status string, plus the app
 * version code for skips, into one private preferences file, and the is-checks read them back. A
 * skip counts only while the running version code equals the one saved with it, so after an update
 * isSkippedInCurrentVersion returns false again. Both parse methods catch every exception and
 * return an invalid TagQueryResult instead of throwing.
 */
package com.zc.hubei_news.ui.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.utils.DeviceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UserNewsLikeTagGuideManager {

    public static final String EXTRA_PAGE_MODE = "extra_page_mode";
    public static final String EXTRA_AUTO_GUIDE = "extra_auto_guide";

    public static final int MODE_EDIT = 0;
    public static final int MODE_FIRST_GUIDE = 1;

    /**
     * Each identity key owns two entries in this file: "status_" + key holding one of the STATUS_*
     * strings, and "skip_version_" + key holding an int version code.
     */
    private static final String PREF_NAME = "reading_tag_guide";
    private static final String KEY_STATUS_PREFIX = "status_";
    private static final String KEY_SKIP_VERSION_PREFIX = "skip_version_";

    /**
     * Returned as the default when no status has been stored, so a new identity reads as neither
     * skipped nor selected.
     */
    private static final String STATUS_UNSET = "unset";
    private static final String STATUS_SKIPPED = "skipped";
    private static final String STATUS_SELECTED = "selected";

    private UserNewsLikeTagGuideManager() {
    }

    /**
     * A logged-in user with a positive id gives a key such as "user_42". Anyone else gives
     * "guest_" plus the Android ID, or "guest_unknown" when that ID is empty, so all such devices
     * share one guest entry. markSelected and markSkipped compute the key at call time, so logging
     * in between a check and a mark writes under a different key.
     */
    public static String getIdentityKey() {
        User user = User.getInstance();
        if (user != null && user.isLogined() && user.getUserId() > 0) {
            return "user_" + user.getUserId();
        }
        String androidId = DeviceUtils.getAndroidID();
        return "guest_" + (TextUtils.isEmpty(androidId) ? "unknown" : androidId);
    }

    /**
     * True only when both entries agree. For example, a skip saved at version code 120 reads true
     * while the app runs 120 and false once it runs 121.
     */
    public static boolean isSkippedInCurrentVersion(Context context, String identityKey) {
        SharedPreferences preferences = preferences(context);
        String status = preferences.getString(KEY_STATUS_PREFIX + identityKey, STATUS_UNSET);
        int skipVersion = preferences.getInt(KEY_SKIP_VERSION_PREFIX + identityKey, -1);
        return STATUS_SKIPPED.equals(status) && skipVersion == DeviceUtils.getVersionCode(context);
    }

    /**
     * Unlike a skip, a selection ignores the version code, so it survives app updates.
     */
    public static boolean isLocallySelected(Context context, String identityKey) {
        SharedPreferences preferences = preferences(context);
        return STATUS_SELECTED.equals(
                preferences.getString(KEY_STATUS_PREFIX + identityKey, STATUS_UNSET));
    }

    /**
     * The skip version entry is removed, so a later status read never pairs "selected" with an old
     * version.
     */
    public static void markSelected(Context context) {
        String identityKey = getIdentityKey();
        preferences(context)
                .edit()
                .putString(KEY_STATUS_PREFIX + identityKey, STATUS_SELECTED)
                .remove(KEY_SKIP_VERSION_PREFIX + identityKey)
                .apply();
    }

    /**
     * Both entries are written in one editor, and apply() commits them together.
     */
    public static void markSkipped(Context context) {
        String identityKey = getIdentityKey();
        preferences(context)
                .edit()
                .putString(KEY_STATUS_PREFIX + identityKey, STATUS_SKIPPED)
                .putInt(KEY_SKIP_VERSION_PREFIX + identityKey, DeviceUtils.getVersionCode(context))
                .apply();
    }

    /**
     * Takes the identity key as a parameter instead of deriving it, so it can reset an identity
     * other than the current one.
     */
    public static void markUnset(Context context, String identityKey) {
        preferences(context)
                .edit()
                .putString(KEY_STATUS_PREFIX + identityKey, STATUS_UNSET)
                .remove(KEY_SKIP_VERSION_PREFIX + identityKey)
                .apply();
    }

    /**
     * Expects data.tags to be an array of groups, each group holding a "tags" array. Only tags
     * with a positive tagId are counted. For example, groups
     * [{tags:[{tagId:4,subscribed:true},{tagId:0}]}] give a count of 1 and hasSubscribedTag true.
     */
    public static TagQueryResult parseTagQueryResult(String json) {
        try {
            JSONObject response = new JSONObject(json);
            JSONObject data = response.optJSONObject("data");
            if (data == null) {
                return TagQueryResult.invalid();
            }
            // A missing or non-boolean "enabled" value reads as false.
            boolean enabled = data.optBoolean("enabled", false);
            JSONArray allTags = data.optJSONArray("tags");
            // A data object without a tags array is still a valid result, with zero tags.
            if (allTags == null) {
                return new TagQueryResult(true, enabled, 0, false);
            }

            int availableTagCount = 0;
            boolean hasSubscribedTag = false;
            for (int groupIndex = 0; groupIndex < allTags.length(); groupIndex++) {
                JSONObject group = allTags.optJSONObject(groupIndex);
                if (group == null) {
                    continue;
                }
                JSONArray tags = group.optJSONArray("tags");
                if (tags == null) {
                    continue;
                }
                for (int tagIndex = 0; tagIndex < tags.length(); tagIndex++) {
                    JSONObject tag = tags.optJSONObject(tagIndex);
                    // Null entries and tags whose tagId is missing, zero or negative are skipped,
                    // and their "subscribed" flag is ignored too.
                    if (tag == null || tag.optInt("tagId", 0) <= 0) {
                        continue;
                    }
                    availableTagCount++;
                    if (tag.optBoolean("subscribed", false)) {
                        hasSubscribedTag = true;
                    }
                }
            }

            return new TagQueryResult(true, enabled, availableTagCount, hasSubscribedTag);
        } catch (Exception e) {
            return TagQueryResult.invalid();
        }
    }

    /**
     * Accepts two shapes: "data" as an object {enabled, tags}, or "data" as a bare array. With a
     * bare array, enabled stays true. Both top-level entries and their "tags" children add one to
     * the count for each positive tagId. For example, [{tagId:3,tags:[{tagId:5},{tagId:0}]}]
     * counts 2.
     */
    public static TagQueryResult parseSubscribedTagQueryResult(String json) {
        try {
            JSONObject response = new JSONObject(json);
            Object data = response.opt("data");
            boolean enabled = true;
            JSONArray subscribedTags = null;
            if (data instanceof JSONObject) {
                JSONObject dataObject = (JSONObject) data;
                enabled = dataObject.optBoolean("enabled", false);
                subscribedTags = dataObject.optJSONArray("tags");
            } else {
                // Reached when "data" is absent, null or not an object. Only an array passes here;
                // anything else leaves subscribedTags null.
                JSONArray dataArray = response.optJSONArray("data");
                subscribedTags = dataArray;
            }
            // An object without tags is a valid empty result, but a non-object "data" that is not
            // an array is invalid.
            if (subscribedTags == null) {
                return data instanceof JSONObject
                        ? new TagQueryResult(true, enabled, 0, false)
                        : TagQueryResult.invalid();
            }

            int subscribedTagCount = 0;
            for (int groupIndex = 0; groupIndex < subscribedTags.length(); groupIndex++) {
                JSONObject tag = subscribedTags.optJSONObject(groupIndex);
                if (tag == null) {
                    continue;
                }
                if (tag.optInt("tagId", 0) > 0) {
                    subscribedTagCount++;
                }
                JSONArray children = tag.optJSONArray("tags");
                if (children == null) {
                    continue;
                }
                for (int childIndex = 0; childIndex < children.length(); childIndex++) {
                    JSONObject child = children.optJSONObject(childIndex);
                    if (child != null && child.optInt("tagId", 0) > 0) {
                        subscribedTagCount++;
                    }
                }
            }

            // Here availableTagCount holds the subscribed count, so hasAvailableTag and
            // hasSubscribedTag give the same answer.
            return new TagQueryResult(true, enabled, subscribedTagCount, subscribedTagCount > 0);
        } catch (Exception e) {
            return TagQueryResult.invalid();
        }
    }

    private static SharedPreferences preferences(Context context) {
        // Goes through the application context, so the returned preferences do not depend on which
        // Activity was passed in.
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Immutable, and built only inside this manager. An invalid result has every flag false and a
     * zero count, so callers must check isValid before trusting the other getters.
     */
    public static final class TagQueryResult {
        private final boolean valid;
        private final boolean enabled;
        private final int availableTagCount;
        private final boolean hasSubscribedTag;

        private TagQueryResult(boolean valid, boolean enabled,
                               int availableTagCount, boolean hasSubscribedTag) {
            this.valid = valid;
            this.enabled = enabled;
            this.availableTagCount = availableTagCount;
            this.hasSubscribedTag = hasSubscribedTag;
        }

        private static TagQueryResult invalid() {
            return new TagQueryResult(false, false, 0, false);
        }

        public boolean isValid() {
            return valid;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * The raw count stays private; callers see only whether it is above zero.
         */
        public boolean hasAvailableTag() {
            return availableTagCount > 0;
        }

        public boolean hasSubscribedTag() {
            return hasSubscribedTag;
        }
    }
}
