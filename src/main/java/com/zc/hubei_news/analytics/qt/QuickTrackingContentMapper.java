/*
 * Static helpers that build a QuickTrackingArticle from a Content, a ShortVideoBean or a StarrySky
 * SongInfo, normalising each source the same way. The content type becomes its label, and the raw
 * id gets a prefix chosen by fromFlag. Originality is 是 or 否, taken from isOriginal or else
 * derived from the source name. The editor falls back to the source, and a special name is filled
 * only for SPECIAL items. Each from method logs the generated fields through
 * QuickTrackingFieldDiagnostics before returning, and returns null for null input.
 */
package com.zc.hubei_news.analytics.qt;

import com.lzx.starrysky.SongInfo;
import com.tj.tjbase.analytics.qt.QuickTrackingArticle;
import com.tj.tjbase.analytics.qt.QuickTrackingTimestamp;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;

import java.util.HashMap;
import java.util.Map;

/** Maps app content models into the small, explicit fields required by QuickTracking. */
public final class QuickTrackingContentMapper {
    private QuickTrackingContentMapper() {
    }

    public static QuickTrackingArticle from(Content content) {
        if (content == null) {
            return null;
        }
        int type = content.getContentType();
        int fromFlag = content.getFromFlag();
        String contentId = String.valueOf(content.getId());
        String articleType = articleType(type);
        String articleId = articleId(contentId, fromFlag);
        String originality = originality(content.getIsOriginal());
        // Reached when isOriginal is neither 1 nor 0. The source-based fallback always yields 是 or
        // 否, so originality is never empty afterwards.
        if (originality.isEmpty()) {
            originality = originalityFromSource(content.getSource());
        }
        String editor = editorOrSource(content.getEditor(), content.getSource());
        // Non-SPECIAL items always carry an empty special name.
        String specialName = fromFlag == FromFlag.SPECIAL
                ? value(content.getQuickTrackingSpecialName()) : "";
        QuickTrackingFieldDiagnostics.logGenerated(
                content.getQuickTrackingSourceApi(), contentId, type,
                content.isQuickTrackingFromFlagPresent(), fromFlag,
                content.isQuickTrackingOriginalityPresent(), content.getIsOriginal(),
                content.isQuickTrackingEditorPresent(), content.getEditor(),
                content.isQuickTrackingSpecialNamePresent(), specialName,
                articleId, articleType, originality);
        return new QuickTrackingArticle(
                content.getTitle(), articleType, articleId, originality,
                QuickTrackingTimestamp.firstValid(
                        content.getContentCreationTime(), content.getPublishTime()),
                editor, specialName);
    }

    /** Alias of {@link #from(Content)} used by detail surfaces. */
    public static QuickTrackingArticle fromDetail(Content content) {
        return from(content);
    }

    public static QuickTrackingArticle from(ShortVideoBean video) {
        if (video == null) {
            return null;
        }
        int type = video.getContentType();
        int fromFlag = video.getFromFlag();
        String contentId = String.valueOf(video.getContentId());
        String articleType = articleType(type);
        String articleId = articleId(contentId, fromFlag);
        String originality = originality(video.getIsOriginal());
        if (originality.isEmpty()) {
            originality = originalityFromSource(video.getSource());
        }
        String editor = editorOrSource(video.getEditor(), video.getSource());
        String specialName = fromFlag == FromFlag.SPECIAL
                ? value(video.getQuickTrackingSpecialName()) : "";
        QuickTrackingFieldDiagnostics.logGenerated(
                video.getQuickTrackingSourceApi(), contentId, type,
                video.isQuickTrackingFromFlagPresent(), fromFlag,
                video.isQuickTrackingOriginalityPresent(), video.getIsOriginal(),
                video.isQuickTrackingEditorPresent(), video.getEditor(),
                video.isQuickTrackingSpecialNamePresent(), specialName,
                articleId, articleType, originality);
        return new QuickTrackingArticle(
                video.getTitle(), articleType, articleId, originality,
                QuickTrackingTimestamp.firstValid(
                        video.getAppPublishTime(), video.getPublishTime()),
                editor, specialName);
    }

    public static QuickTrackingArticle from(SongInfo songInfo) {
        if (songInfo == null) {
            return null;
        }
        HashMap<String, String> head = songInfo.getHeadData();
        // Starts from the head map's "id" entry. A positive id from SongInfo.Companion.getId
        // replaces it, and a RuntimeException from that call keeps the head value.
        String contentId = value(head, "id");
        try {
            int id = SongInfo.Companion.getId(songInfo);
            if (id > 0) {
                contentId = String.valueOf(id);
            }
        } catch (RuntimeException ignored) {
        }
        int type = intValue(value(head, "contentType"));
        int fromFlag;
        try {
            // On failure fromFlag becomes 0. articleId then returns an id only if 0 equals one of
            // the FromFlag values it checks or the raw id already carries a prefix.
            fromFlag = SongInfo.Companion.getFromFlag(songInfo);
        } catch (RuntimeException ignored) {
            fromFlag = 0;
        }
        String articleType = articleType(type);
        String articleId = articleId(contentId, fromFlag);
        // Uses the string variant, so " 1 " is trimmed and maps to 是.
        String originality = originality(value(head, "isOriginal"));
        if (originality.isEmpty()) {
            originality = originalityFromSource(value(head, "source"));
        }
        String editor = editorOrSource(value(head, "editor"), value(head, "source"));
        String specialName = fromFlag == FromFlag.SPECIAL
                ? QuickTrackingFieldDiagnostics.songSpecialName(head) : "";
        String publishTime = QuickTrackingTimestamp.firstValid(
                value(head, "publishTime"), SongInfo.Companion.getPublishTime(songInfo));
        QuickTrackingFieldDiagnostics.logGenerated(
                QuickTrackingFieldDiagnostics.songSourceApi(head), contentId, type,
                QuickTrackingFieldDiagnostics.songFromFlagPresent(head), fromFlag,
                QuickTrackingFieldDiagnostics.songOriginalityPresent(head),
                intValue(value(head, "isOriginal")),
                QuickTrackingFieldDiagnostics.songEditorPresent(head), value(head, "editor"),
                QuickTrackingFieldDiagnostics.songSpecialNamePresent(head), specialName,
                articleId, articleType, originality);
        return new QuickTrackingArticle(songInfo.getSongName(),
                articleType, articleId, originality, publishTime, editor, specialName);
    }

    private static String originality(String value) {
        // Trims before comparing, so null or blank input returns the empty string.
        value = value(value);
        if ("1".equals(value)) return "是";
        if ("0".equals(value)) return "否";
        return "";
    }

    /**
     * A null or non-matching source gives 否. For example, " 湖北日报 " trims to an exact match and
     * gives 是, and any value starting with 湖北日报客户端 also gives 是.
     */
    private static String originalityFromSource(String source) {
        if (source == null) {
            return "否";
        }
        String normalized = source.trim();
        return "湖北日报".equals(normalized)
                || normalized.startsWith("湖北日报客户端") ? "是" : "否";
    }

    private static String editorOrSource(String editor, String source) {
        // A whitespace-only editor counts as empty, and the source is used instead.
        editor = value(editor);
        if (!editor.isEmpty()) {
            return editor;
        }
        return value(source);
    }

    private static String articleType(int contentType) {
        // Linear search over Content.Type. An unmatched code yields the empty string.
        for (Content.Type value : Content.Type.values()) {
            if (value.value() == contentType) {
                return value.label();
            }
        }
        return "";
    }

    /**
     * For example, "123" with NORMAL gives "c_123", and "z_9" is kept unchanged. Blank or "0" ids,
     * and flags other than NORMAL, SPECIAL and MEDIAL, give the empty string.
     */
    private static String articleId(String rawId, int fromFlag) {
        rawId = value(rawId);
        if (rawId.isEmpty() || "0".equals(rawId)) return "";
        if (rawId.startsWith("c_") || rawId.startsWith("z_") || rawId.startsWith("s_")) {
            return rawId;
        }
        if (fromFlag == FromFlag.NORMAL) return "c_" + rawId;
        if (fromFlag == FromFlag.SPECIAL) return "z_" + rawId;
        if (fromFlag == FromFlag.MEDIAL) return "s_" + rawId;
        return "";
    }

    private static int intValue(String value) {
        // Null, blank or non-numeric input returns 0.
        try {
            return Integer.parseInt(value(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String value(String value) {
        return value == null ? "" : value.trim();
    }

    private static String value(Map<String, String> map, String key) {
        // Unlike value(String), the map value is returned untrimmed.
        return map == null || map.get(key) == null ? "" : map.get(key);
    }

    /**
     * Integer variant used for Content and ShortVideoBean. Any value other than 1 or 0 returns the
     * empty string, which triggers the source fallback.
     */
    private static String originality(int value) {
        if (value == 1) return "是";
        if (value == 0) return "否";
        return "";
    }
}
