package com.zc.hubei_news.ui.emotionkeyboardview.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把文字中的表情标签 &lt;emo&gt;序号&lt;/emo&gt; 显示为 emoji（标签文字保留，上面覆盖显示 emoji）
 */
public class SpanStringUtils {

    private static final Pattern EMOTION_PATTERN = Pattern.compile("<emo>(\\d{1,3})</emo>");

    public static SpannableString getEmotionContent(int emotionType, Context context, TextView tv, String source) {
        return getEmotionContent(emotionType, context, (int) tv.getTextSize(), source);
    }

    /**
     * @param textSize 表情大小（像素）
     */
    public static SpannableString getEmotionContent(int emotionType, Context context, int textSize, String source) {
        if (source == null) {
            source = "";
        }
        SpannableString spannableString = new SpannableString(source);
        Matcher matcher = EMOTION_PATTERN.matcher(spannableString);
        while (matcher.find()) {
            String emoji = EmotionUtils.getEmotion(Integer.parseInt(matcher.group(1)));
            if (emoji != null) {
                spannableString.setSpan(new EmojiSpan(emoji, textSize), matcher.start(), matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }

    /**
     * 用 emoji 代替所覆盖的标签文字显示
     */
    public static class EmojiSpan extends ReplacementSpan {
        private final String emoji;
        private final int size;

        public EmojiSpan(String emoji, int size) {
            this.emoji = emoji;
            this.size = size;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            float old = paint.getTextSize();
            if (size > 0) {
                paint.setTextSize(size);
            }
            int width = (int) paint.measureText(emoji);
            paint.setTextSize(old);
            return width;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            float old = paint.getTextSize();
            if (size > 0) {
                paint.setTextSize(size);
            }
            canvas.drawText(emoji, x, y, paint);
            paint.setTextSize(old);
        }
    }
}
