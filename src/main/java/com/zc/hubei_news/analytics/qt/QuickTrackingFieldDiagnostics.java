/*
 * Copies the optional article fields fromFlag, isOriginal, editor and specialName from a server
 * JSON object onto a Content, a ShortVideoBean or a song's string map, and records for each
 * whether the server actually sent it. Each parse method tests presence with hasValue and sets
 * only the fields that are present. It then stores the presence flags and the source API label
 * through the target's setQuickTrackingFieldMetadata or, for songs, under the qt_ keys of the map.
 * The song getters further down read those same keys back, so they return empty strings and false
 * until parseSongInfo has filled the map.
 */
package com.zc.hubei_news.analytics.qt;

import com.lzx.starrysky.SongInfo;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class QuickTrackingFieldDiagnostics {

    private static final String TAG = "QT_VERIFY";

    /**
     * These are the keys under which parseSongInfo stores its metadata in the song map and from
     * which the song getters read it back. The qt_ prefix keeps them apart from the plain
     * isOriginal, editor and specialName entries that the same method writes.
     */
    private static final String META_SOURCE_API = "qt_source_api";
    private static final String META_FROM_FLAG_PRESENT = "qt_from_flag_present";
    private static final String META_ORIGINALITY_PRESENT = "qt_originality_present";
    private static final String META_EDITOR_PRESENT = "qt_editor_present";
    private static final String META_SPECIAL_NAME_PRESENT = "qt_special_name_present";
    private static final String META_SPECIAL_NAME = "qt_special_name";

    private QuickTrackingFieldDiagnostics() {
    }

    /**
     * Same as the four-argument form with an empty fallback, so a missing specialName ends up
     * stored as an empty string.
     */
    public static void parseContent(String sourceApi, JSONObject json, Content content) {
        parseContent(sourceApi, json, content, "");
    }

    /**
     * fallbackSpecialName is used only when the JSON has no usable specialName, and it is trimmed
     * with null turned into empty; a specialName taken from the JSON is stored as sent. Fields
     * absent from the JSON keep whatever value the Content already had.
     */
    public static void parseContent(String sourceApi, JSONObject json, Content content, String fallbackSpecialName) {
        // Null input is a silent no-op: no field is set and no metadata is stored.
        if (json == null || content == null) {
            return;
        }
        // A key whose value is JSON null counts as absent, so {"fromFlag": null} leaves the field
        // untouched and records false.
        boolean fromFlagPresent = hasValue(json, "fromFlag");
        boolean originalityPresent = hasValue(json, "isOriginal");
        boolean editorPresent = hasValue(json, "editor");
        boolean specialNamePresent = hasValue(json, "specialName");
        if (fromFlagPresent) {
            // optInt turns a numeric string such as "2" into 2 and gives 0 for a value it cannot
            // convert, while the presence flag still stays true.
            content.setFromFlag(json.optInt("fromFlag"));
        }
        if (originalityPresent) {
            content.setIsOriginal(json.optInt("isOriginal"));
        }
        if (editorPresent) {
            content.setEditor(json.optString("editor"));
        }
        // Example: with no specialName key and a fallback of "  Topic  ", specialName becomes
        // "Topic".
        String specialName = specialNamePresent ? json.optString("specialName") : normalize(fallbackSpecialName);
        // Keeps what the server sent apart from the field values, so a stored 0 or empty editor
        // can be told apart from one that was never supplied.
        content.setQuickTrackingFieldMetadata(
                sourceApi,
                fromFlagPresent,
                originalityPresent,
                editorPresent,
                specialNamePresent,
                specialName
        );
        // Values are read back from the Content, so an absent field is passed with its earlier
        // value rather than a default.
        logParsed(
                sourceApi,
                String.valueOf(content.getId()),
                fromFlagPresent,
                content.getFromFlag(),
                originalityPresent,
                content.getIsOriginal(),
                editorPresent,
                content.getEditor(),
                specialNamePresent,
                specialName
        );
    }

    /**
     * Unlike parseContent, a missing fromFlag is replaced by responseFromFlag while its presence
     * flag stays false. specialName has no fallback and becomes empty when missing.
     */
    public static void parseShortVideo(String sourceApi, JSONObject json, ShortVideoBean videoBean, int responseFromFlag) {
        if (json == null || videoBean == null) {
            return;
        }
        boolean fromFlagPresent = hasValue(json, "fromFlag");
        boolean originalityPresent = hasValue(json, "isOriginal");
        boolean editorPresent = hasValue(json, "editor");
        boolean specialNamePresent = hasValue(json, "specialName");
        // Example: an item without fromFlag and a responseFromFlag of 3 gives the bean fromFlag 3
        // with fromFlagPresent false.
        if (fromFlagPresent) {
            videoBean.setFromFlag(json.optInt("fromFlag"));
        } else {
            videoBean.setFromFlag(responseFromFlag);
        }
        if (originalityPresent) {
            videoBean.setIsOriginal(json.optInt("isOriginal"));
        }
        if (editorPresent) {
            videoBean.setEditor(json.optString("editor"));
        }
        String specialName = specialNamePresent ? json.optString("specialName") : "";
        videoBean.setQuickTrackingFieldMetadata(
                sourceApi,
                fromFlagPresent,
                originalityPresent,
                editorPresent,
                specialNamePresent,
                specialName
        );
        logParsed(
                sourceApi,
                String.valueOf(videoBean.getId()),
                fromFlagPresent,
                videoBean.getFromFlag(),
                originalityPresent,
                videoBean.getIsOriginal(),
                editorPresent,
                videoBean.getEditor(),
                specialNamePresent,
                specialName
        );
    }

    /**
     * Pairs JSON items with beans by index, so both must be in the same order. Only the first
     * min(length, size) pairs are visited; 5 items and 3 beans parse 3.
     */
    public static void parseShortVideoList(String sourceApi,
                                           JSONArray jsonArray,
                                           List<ShortVideoBean> videoBeans,
                                           int responseFromFlag) {
        if (jsonArray == null || videoBeans == null) {
            return;
        }
        int size = Math.min(jsonArray.length(), videoBeans.size());
        for (int i = 0; i < size; i++) {
            // optJSONObject yields null for an entry that is not an object, and parseShortVideo
            // then leaves that bean alone.
            parseShortVideo(sourceApi, jsonArray.optJSONObject(i), videoBeans.get(i), responseFromFlag);
        }
    }

    /**
     * Writes into songInfoMap rather than onto SongInfo. fromFlag is never copied from the JSON;
     * it is only read from songInfo for the log call. All three arguments must be non-null or
     * nothing is written.
     */
    public static void parseSongInfo(String sourceApi, JSONObject json, SongInfo songInfo, Map<String, String> songInfoMap) {
        if (json == null || songInfo == null || songInfoMap == null) {
            return;
        }
        boolean fromFlagPresent = hasValue(json, "fromFlag");
        boolean originalityPresent = hasValue(json, "isOriginal");
        boolean editorPresent = hasValue(json, "editor");
        boolean specialNamePresent = hasValue(json, "specialName");
        String specialName = specialNamePresent ? json.optString("specialName") : "";

        // The six metadata entries are written every time, even when all flags are false, so an
        // earlier parse of the same map is overwritten; booleans are stored as "true" or "false".
        songInfoMap.put(META_SOURCE_API, normalize(sourceApi));
        songInfoMap.put(META_FROM_FLAG_PRESENT, String.valueOf(fromFlagPresent));
        songInfoMap.put(META_ORIGINALITY_PRESENT, String.valueOf(originalityPresent));
        songInfoMap.put(META_EDITOR_PRESENT, String.valueOf(editorPresent));
        songInfoMap.put(META_SPECIAL_NAME_PRESENT, String.valueOf(specialNamePresent));
        songInfoMap.put(META_SPECIAL_NAME, specialName);
        // The plain field entries are written only when present, so a value from an earlier parse
        // stays in the map if the new JSON lacks that field.
        if (originalityPresent) {
            songInfoMap.put("isOriginal", String.valueOf(json.optInt("isOriginal")));
        }
        if (editorPresent) {
            songInfoMap.put("editor", json.optString("editor"));
        }
        if (specialNamePresent) {
            songInfoMap.put("specialName", specialName);
        }

        // Any RuntimeException from the SongInfo lookup is swallowed, and the logged fromFlag then
        // stays 0.
        int fromFlag = 0;
        try {
            fromFlag = SongInfo.Companion.getFromFlag(songInfo);
        } catch (RuntimeException ignored) {
        }
        logParsed(
                sourceApi,
                value(songInfoMap, "id"),
                fromFlagPresent,
                fromFlag,
                originalityPresent,
                originalityPresent ? json.optInt("isOriginal") : 0,
                editorPresent,
                value(songInfoMap, "editor"),
                specialNamePresent,
                specialName
        );
    }

    /**
     * Only a stored "true", in any letter case, gives true; a missing key or a null map gives
     * false through value().
     */
    public static boolean songMetaPresent(Map<String, String> songInfoMap, String key) {
        return Boolean.parseBoolean(value(songInfoMap, key));
    }

    /**
     * Returns the trimmed sourceApi stored by parseSongInfo, or an empty string if the map was
     * never parsed.
     */
    public static String songSourceApi(Map<String, String> songInfoMap) {
        return value(songInfoMap, META_SOURCE_API);
    }

    public static boolean songFromFlagPresent(Map<String, String> songInfoMap) {
        return songMetaPresent(songInfoMap, META_FROM_FLAG_PRESENT);
    }

    public static boolean songOriginalityPresent(Map<String, String> songInfoMap) {
        return songMetaPresent(songInfoMap, META_ORIGINALITY_PRESENT);
    }

    public static boolean songEditorPresent(Map<String, String> songInfoMap) {
        return songMetaPresent(songInfoMap, META_EDITOR_PRESENT);
    }

    public static boolean songSpecialNamePresent(Map<String, String> songInfoMap) {
        return songMetaPresent(songInfoMap, META_SPECIAL_NAME_PRESENT);
    }

    public static String songSpecialName(Map<String, String> songInfoMap) {
        return value(songInfoMap, META_SPECIAL_NAME);
    }

    public static void logGenerated(String scene,
                                    String articleId,
                                    int fromFlag,
                                    boolean fromFlagPresent,
                                    int originality,
                                    boolean originalityPresent,
                                    int articleType,
                                    boolean articleTypePresent,
                                    String editor,
                                    boolean editorPresent,
                                    String specialName,
                                    String originCode,
                                    String originName,
                                    String originLink) {
    }

    private static void logParsed(String sourceApi,
                                  String articleId,
                                  boolean fromFlagPresent,
                                  int fromFlag,
                                  boolean originalityPresent,
                                  int originality,
                                  boolean editorPresent,
                                  String editor,
                                  boolean specialNamePresent,
                                  String specialName) {
    }

    private static String todos(boolean fromFlagPresent,
                                boolean originalityPresent,
                                boolean editorPresent,
                                boolean specialNameNeedsConfirmation,
                                boolean articleTypeNeedsConfirmation) {
        StringBuilder builder = new StringBuilder();
        appendTodo(builder, !fromFlagPresent, "QT_FROM_FLAG_CONFIRM");
        appendTodo(builder, !originalityPresent, "QT_ORIGINALITY_CONFIRM");
        appendTodo(builder, !editorPresent, "QT_EDITOR_API_MISSING");
        appendTodo(builder, specialNameNeedsConfirmation, "QT_SPECIAL_TOPIC_NAME_CONFIRM");
        appendTodo(builder, articleTypeNeedsConfirmation, "QT_ARTICLE_TYPE_CONFIRM");
        return builder.length() == 0 ? "none" : builder.toString();
    }

    private static void appendTodo(StringBuilder builder, boolean append, String todo) {
        if (!append) {
            return;
        }
        if (builder.length() > 0) {
            builder.append(',');
        }
        builder.append(todo);
    }

    /**
     * True only when the key exists and its value is not JSON null; an empty string still counts
     * as present.
     */
    private static boolean hasValue(JSONObject json, String key) {
        return json.has(key) && !json.isNull(key);
    }

    /**
     * Trims and maps null to empty, so callers never store null.
     */
    private static String normalize(String value) {
        return value == null ? "" : value.trim();
    }

    private static String safe(String value) {
        return normalize(value).replace('|', '/').replace('\n', ' ');
    }

    /**
     * Returns an empty string for a null map, a missing key or a null value, and never returns
     * null.
     */
    private static String value(Map<String, String> map, String key) {
        return map == null || map.get(key) == null ? "" : map.get(key);
    }
}
