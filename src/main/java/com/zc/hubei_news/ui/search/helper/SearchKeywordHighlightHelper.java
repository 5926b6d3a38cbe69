/*
 * Colors every case-insensitive occurrence of a trimmed keyword in a text by putting one
 * ForegroundColorSpan per match on a SpannableString built from that text. The two-argument
 * overload only supplies the default color and delegates. Inputs that cannot be highlighted come
 * back as plain text.
 */
package com.zc.hubei_news.ui.search.helper;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 搜索关键词高亮工具类
 *
 * 功能：
 * 1. 在文本中高亮显示搜索关键词
 * 2. 支持 SpannableString 格式
 * 3. 高亮颜色为 RGB(230, 35, 45)
 * 4. 忽略大小写匹配
 */
public final class SearchKeywordHighlightHelper {

    private SearchKeywordHighlightHelper() {
    }

    /**
     * 使用默认颜色高亮关键词
     *
     * @param text 原始文本
     * @param keyword 搜索关键词
     * @return 带高亮样式的 CharSequence
     */
    public static CharSequence highlight(String text, String keyword) {
        return highlight(text, keyword, getDefaultHighlightColor());
    }

    /**
     * 使用指定颜色高亮关键词
     *
     * @param text 原始文本
     * @param keyword 搜索关键词
     * @param color 高亮颜色
     * @return 带高亮样式的 CharSequence
     */
    public static CharSequence highlight(String text, String keyword, int color) {
        // Null text becomes an empty string. Empty text, or a null or blank keyword, returns the
        // text unchanged with no spans.
        if (text == null || text.isEmpty() || keyword == null || keyword.trim().isEmpty()) {
            return text == null ? "" : text;
        }

        String trimmedKeyword = keyword.trim();
        SpannableString spannableString = new SpannableString(text);
        Pattern pattern;

        try {
            // Pattern.quote makes the keyword literal, so "a.b" matches only "a.b" and never
            // "axb".
            pattern = Pattern.compile(Pattern.quote(trimmedKeyword), Pattern.CASE_INSENSITIVE);
        } catch (RuntimeException e) {
            return text;
        }

        Matcher matcher = pattern.matcher(text);

        // Each find resumes after the previous match, so matches never overlap: the keyword "aa"
        // in "aaa" colors only indices 0 to 2.
        while (matcher.find()) {
            spannableString.setSpan(
                    new ForegroundColorSpan(color),
                    matcher.start(),
                    matcher.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        return spannableString;
    }

    /**
     * 获取默认高亮颜色 RGB(230, 35, 45)
     */
    private static int getDefaultHighlightColor() {
        return Color.rgb(230, 35, 45);
    }
}
