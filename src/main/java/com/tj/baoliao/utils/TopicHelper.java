/*
 * Turns topic titles and saved topic ranges back into text: getTopicNameShow wraps a title in #
 * marks, and showTextWithTopic rebuilds a draft's topic spans in an EditText.
 */
package com.tj.baoliao.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.tj.baoliao.database.DraftBaoLiao;
import com.tj.baoliao.topic.Topic;
import com.tj.baoliao.topic.TopicSpan;

import java.util.List;

/**
 * 话题文本工具
 */
public class TopicHelper {

    /**
     * 话题名显示为 #话题名#
     */
    public static String getTopicNameShow(String topicTitle) {
        if (TextUtils.isEmpty(topicTitle)) {
            // An empty or null title yields an empty string, not "##".
            return "";
        }
        return "#" + topicTitle + "#";
    }

    /**
     * 把草稿的文本连同其中的话题放回输入框: each saved topic range becomes a TopicSpan again, so the
     * publish screen finds it with getSpans(TopicSpan.class) as if it had just been inserted.
     * Ranges outside the text are skipped.
     */
    public static void showTextWithTopic(EditText editText, String description, List<DraftBaoLiao.DraftBaoLiaoTopic> topics) {
        SpannableStringBuilder builder = new SpannableStringBuilder(description == null ? "" : description);
        if (topics != null) {
            for (DraftBaoLiao.DraftBaoLiaoTopic topic : topics) {
                int start = topic.getStart();
                // Example: for a 9-character description, a saved range 4 to 20 is clamped to 4 to
                // 9, while a range 12 to 20 becomes 12 to 9 and is skipped.
                int end = Math.min(topic.getEnd(), builder.length());
                if (start < 0 || start >= end) {
                    continue;
                }
                TopicSpan span = new TopicSpan(new Topic(topic.getTopicId(), topic.getTopicName()));
                span.setStart(start);
                span.setEnd(end);
                // EXCLUSIVE_EXCLUSIVE keeps text typed right at either edge out of the topic and
                // its color.
                builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(TopicSpan.TOPIC_SPAN_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        editText.setText(builder);
        // Puts the cursor after the last character.
        editText.setSelection(builder.length());
    }
}
