/*
 * Turns a server tag response into an ordered set of tag names and checks each name against the
 * chosen provider's limits. parse reads a flat data.tags string array, and parseGroupedTags reads
 * tag objects nested in groups. Both require suc to be the number 1 and then call validate, which
 * is also public for tags from elsewhere. Every failure, from malformed JSON to an oversized tag,
 * surfaces as an IllegalArgumentException carrying a reason.
 */
package com.zc.hubei_news.push;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Pattern;

/** Validates complete-list responses and provider tag syntax. */
public final class PushTagParser {
    public enum Provider { JPUSH, ALIYUN }

    /**
     * JPush tags may contain only ASCII letters and digits, underscore, Han-script characters and
     * @!#$&*+=.| ; a space or a hyphen makes validate reject the tag.
     */
    private static final Pattern JPUSH_CHARACTERS =
            Pattern.compile("[a-zA-Z0-9_\\p{sc=Han}@!#$&*+=.|]+");

    private PushTagParser() {
    }

    public static Set<String> parse(String body, Provider provider) {
        try {
            JsonElement root = new JsonParser().parse(body);
            if (!root.isJsonObject()) throw invalid("响应不是对象");
            JsonObject object = root.getAsJsonObject();
            JsonElement status = object.get("suc");
            // A suc of 1 or 1.0 passes, while the string "1", true or 0 fails.
            if (status == null || !status.isJsonPrimitive()
                    || !status.getAsJsonPrimitive().isNumber()
                    || status.getAsDouble() != 1) {
                throw invalid("业务状态不成功或 suc 类型错误");
            }
            JsonElement data = object.get("data");
            if (data == null || !data.isJsonObject()) throw invalid("缺少合法 data 对象");
            JsonElement tagsElement = data.getAsJsonObject().get("tags");
            if (tagsElement == null || !tagsElement.isJsonArray()) {
                throw invalid("缺少合法 tags 数组");
            }
            // LinkedHashSet keeps server order and drops duplicates, so a repeated tag is counted
            // once by validate.
            Set<String> tags = new LinkedHashSet<>();
            for (JsonElement element : tagsElement.getAsJsonArray()) {
                if (!element.isJsonPrimitive()
                        || !element.getAsJsonPrimitive().isString()) {
                    throw invalid("标签元素不是字符串");
                }
                tags.add(element.getAsString());
            }
            validate(tags, provider);
            return tags;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (RuntimeException e) {
            throw invalid("响应 JSON 无法解析");
        }
    }

    /** Parses `data.tags[].tags[].tagName` from a grouped tag response. */
    public static Set<String> parseGroupedTags(String body, Provider provider) {
        try {
            JsonElement root = new JsonParser().parse(body);
            if (!root.isJsonObject()) throw invalid("响应不是对象");
            JsonObject object = root.getAsJsonObject();
            JsonElement status = object.get("suc");
            if (status == null || !status.isJsonPrimitive()
                    || !status.getAsJsonPrimitive().isNumber()
                    || status.getAsDouble() != 1) {
                throw invalid("业务状态不成功或 suc 类型错误");
            }
            JsonElement data = object.get("data");
            if (data == null || !data.isJsonObject()) throw invalid("缺少合法 data 对象");
            JsonElement groups = data.getAsJsonObject().get("tags");
            if (groups == null || !groups.isJsonArray()) {
                throw invalid("缺少合法分组 tags 数组");
            }
            Set<String> tags = new LinkedHashSet<>();
            for (JsonElement groupElement : groups.getAsJsonArray()) {
                // One malformed group or entry rejects the whole response rather than being
                // skipped.
                if (!groupElement.isJsonObject()) throw invalid("标签分组不是对象");
                JsonElement groupTags = groupElement.getAsJsonObject().get("tags");
                if (groupTags == null || !groupTags.isJsonArray()) {
                    throw invalid("缺少合法分组内 tags 数组");
                }
                for (JsonElement tagElement : groupTags.getAsJsonArray()) {
                    if (!tagElement.isJsonObject()) throw invalid("标签元素不是对象");
                    JsonElement name = tagElement.getAsJsonObject().get("tagName");
                    if (name == null || !name.isJsonPrimitive()
                            || !name.getAsJsonPrimitive().isString()) {
                        throw invalid("tagName 缺失或不是字符串");
                    }
                    tags.add(name.getAsString());
                }
            }
            validate(tags, provider);
            return tags;
        } catch (IllegalArgumentException e) {
            throw e;
        } catch (RuntimeException e) {
            throw invalid("响应 JSON 无法解析");
        }
    }

    public static void validate(Set<String> tags, Provider provider) {
        int totalBytes = 0;
        for (String tag : tags) {
            if (tag == null || tag.trim().isEmpty()) throw invalid("标签不能为空");
            if (provider == Provider.JPUSH) {
                // Length counts UTF-8 bytes: 40 ASCII letters use 40 bytes and pass, while 14 Han
                // characters use 42 bytes and fail. These bytes also feed the 5000-byte total.
                int utf8 = tag.getBytes(StandardCharsets.UTF_8).length;
                if (!JPUSH_CHARACTERS.matcher(tag).matches()) {
                    throw invalid("极光标签包含非法字符");
                }
                if (utf8 > 40) throw invalid("极光单个标签超过 40 字节");
                totalBytes += utf8;
            } else if (tag.codePointCount(0, tag.length()) > 128) {
                throw invalid("阿里云单个标签超过 128 字符");
            }
        }
        // Totals are checked after the loop: 200 tags of 30 bytes each make 6000 bytes and fail,
        // even though each tag is valid.
        if (provider == Provider.JPUSH && (tags.size() > 1000 || totalBytes > 5_000)) {
            throw invalid("极光标签数量超过 1000 或总长度超过 5000 字节");
        }
    }

    private static IllegalArgumentException invalid(String reason) {
        return new IllegalArgumentException(reason);
    }
}
