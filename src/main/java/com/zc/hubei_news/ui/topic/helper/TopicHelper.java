/*
 * Builds a SpannableStringBuilder in which every character becomes clickable when a listener is
 * given. Topic ranges are sorted by start and walked with a pointer. Each topic range gets a topic
 * span, and each gap before, between or after topics gets a plain-text span. Both span kinds share
 * TopicSpanClickableSpan for drawing, and each reports its click to ClickTracker after calling the
 * listener.
 */
package com.zc.hubei_news.ui.topic.helper;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.baoliao.topic.Topic;
import com.tj.baoliao.topic.TopicSpan;
import com.zc.hubei_news.bean.ASSTopicSpan;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TopicHelper {

    /**
     * 带话题名的文本框设置
     */
    public static SpannableStringBuilder showTextWithTopic(CharSequence charSequence, List<ASSTopicSpan> topics, final OnTopicClickListener listener) {
        // Null or empty input returns a new empty builder rather than null.
        if (TextUtils.isEmpty(charSequence)) {
            return new SpannableStringBuilder("");
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(charSequence);

        // With no listener the text comes back with no spans, since there would be nobody to call.
        if (listener == null) {
            return spannableStringBuilder;
        }

        // With no topics, the whole text becomes one plain-click span.
        if (topics == null || topics.isEmpty()) {
            setOtherClickSpan(spannableStringBuilder, 0, spannableStringBuilder.length(), listener);
            return spannableStringBuilder;
        }

        // 按位置排序
        Collections.sort(topics, new Comparator<ASSTopicSpan>() {
            @Override
            public int compare(ASSTopicSpan span1, ASSTopicSpan span2) {
                // Sorts by ascending start index; the caller's list itself is reordered.
                return span1.getStartIndex() - span2.getStartIndex();
            }
        });

        // Holds the end of the last topic placed, so the text from here to the next topic's start
        // can get a plain span.
        int lastPointer = 0;
        for (ASSTopicSpan topic : topics) {
            // Clamps to the text length: a topic at 5..20 on a 12-character text becomes 5..12,
            // and one starting at 12 or later collapses to an empty range and is skipped.
            int start = Math.min(topic.getStartIndex(), spannableStringBuilder.length());
            int end = Math.min(topic.getEndIndex(), spannableStringBuilder.length());
            if (start >= end) {
                continue;
            }

            // A gap span is added only when this topic starts after the previous one ended, so
            // adjacent or overlapping topics get no gap span.
            if (lastPointer < start) {
                setOtherClickSpan(spannableStringBuilder, lastPointer, start, listener);
            }

            setTopicClickSpan(spannableStringBuilder, start, end, topic, listener);

            lastPointer = end;
        }

        if (lastPointer < spannableStringBuilder.length()) {
            setOtherClickSpan(spannableStringBuilder, lastPointer, spannableStringBuilder.length(), listener);
        }

        return spannableStringBuilder;
    }

    /**
     * Plain text is drawn black and calls onOtherClick, which does nothing unless the listener
     * overrides it.
     */
    private static void setOtherClickSpan(SpannableStringBuilder spannableStringBuilder, int start, int end, final OnTopicClickListener listener) {
        spannableStringBuilder.setSpan(new TopicSpanClickableSpan(Color.BLACK, null) {
            @Override
            public void onClick(View widget) {
                listener.onOtherClick();
                ClickTracker.trackViewOnClick(widget);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The click builds a Topic from the span's id and title; plain text passes no topic to the
     * base class.
     */
    private static void setTopicClickSpan(SpannableStringBuilder spannableStringBuilder, int start, int end, final ASSTopicSpan topicSpan, final OnTopicClickListener listener) {
        spannableStringBuilder.setSpan(new TopicSpanClickableSpan(TopicSpan.TOPIC_SPAN_COLOR, topicSpan) {
            @Override
            public void onClick(View widget) {
                if (topicSpan != null) {
                    listener.onTopicClick(new Topic(topicSpan.getTopicId(), topicSpan.getTopicTitle()));
                }
                ClickTracker.trackViewOnClick(widget);
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Keeps the base ClickableSpan styling, then applies its own color and removes the underline.
     */
    protected static abstract class TopicSpanClickableSpan extends ClickableSpan {
        private final int color;
        private final ASSTopicSpan topicSpan;

        private TopicSpanClickableSpan(int color, ASSTopicSpan topicSpan) {
            this.color = color;
            this.topicSpan = topicSpan;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(color);
            ds.setUnderlineText(false);
        }
    }

    /**
     * onOtherClick has an empty default, so a caller only has to implement onTopicClick.
     */
    public interface OnTopicClickListener {
        void onTopicClick(Topic topic);

        default void onOtherClick() {
        }
    }
}
