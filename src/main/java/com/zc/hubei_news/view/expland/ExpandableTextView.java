/*
 * Rebuilds its displayed text from the stored original each time text is set. Text that fits in
 * maxLinesOnShrink lines is shown as is. Longer text is either cut to that many lines with an
 * ellipsis and an expand label, or shown whole with a shrink label. The labels are ClickableSpans,
 * made tappable by the LinkMovementMethod set in init; a tap flips currentState, tells the
 * listener and sets the original text again. When the width is not yet known, the text is shown
 * untouched and rebuilt after layout.
 */
package com.zc.hubei_news.view.expland;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可展开 / 收起的文字：超过 maxLines 行时截断并在末尾显示"展开"，展开后末尾显示"收起"
 */
public class ExpandableTextView extends AppCompatTextView {

    public static final int STATE_SHRINK = 0;
    public static final int STATE_EXPAND = 1;

    private static final String ELLIPSIS = "\u2026";
    private static final String TEXT_EXPAND = " 展开";
    private static final String TEXT_SHRINK = " 收起";
    private static final int DEFAULT_MAX_LINES = 3;

    /**
     * The caller's text before any label is added; toggle and the delayed rebuild both start from
     * it.
     */
    private CharSequence origText;
    private int currentState = STATE_SHRINK;
    /**
     * A width supplied by updateForRecyclerView. When above zero it replaces the view's own width,
     * which may still be zero for a row not yet laid out.
     */
    private int futureTextViewWidth;
    private int maxLinesOnShrink = DEFAULT_MAX_LINES;
    private int toggleColor = Color.parseColor("#3E6EBF");
    private OnExpandListener expandListener;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    public void setExpandListener(OnExpandListener listener) {
        this.expandListener = listener;
    }

    /**
     * 列表中使用：宽度由调用方给出（控件可能尚未测量），state 为 STATE_SHRINK / STATE_EXPAND
     */
    public void updateForRecyclerView(CharSequence text, int futureTextViewWidth, int expandState) {
        this.futureTextViewWidth = futureTextViewWidth;
        this.currentState = expandState;
        setText(text);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        origText = text;
        super.setText(getNewTextByConfig(text), BufferType.SPANNABLE);
    }

    private int getLayoutWidth() {
        if (futureTextViewWidth > 0) {
            // Example: a supplied width of 1080 with 16px padding on each side leaves 1048px for
            // text.
            return futureTextViewWidth - getPaddingLeft() - getPaddingRight();
        }
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private CharSequence getNewTextByConfig(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        int width = getLayoutWidth();
        if (width <= 0) {
            // 尚未测量，布局完成后再按宽度截断
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() > 0 && origText != null) {
                        ExpandableTextView.super.setText(getNewTextByConfig(origText), BufferType.SPANNABLE);
                    }
                }
            });
            return text;
        }
        TextPaint paint = getPaint();
        Layout layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        // Text that fits gets no label at all, in either state.
        if (layout.getLineCount() <= maxLinesOnShrink) {
            return text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (currentState == STATE_EXPAND) {
            builder.append(text);
            appendToggle(builder, TEXT_SHRINK);
            return builder;
        }
        int lastLine = maxLinesOnShrink - 1;
        int lineStart = layout.getLineStart(lastLine);
        int lineEnd = layout.getLineEnd(lastLine);
        float reserved = paint.measureText(ELLIPSIS + TEXT_EXPAND);
        int end = lineEnd;
        // Removes characters from the end of the last kept line until that line plus the ellipsis
        // and label fit. Example: width 500, a reserve of 60 and a line of 480 shrink the line
        // until it measures at most 440.
        while (end > lineStart && paint.measureText(text, lineStart, end) + reserved > width) {
            end--;
        }
        CharSequence head = text.subSequence(0, end);
        // 去掉截断处的换行
        while (head.length() > 0 && head.charAt(head.length() - 1) == '\n') {
            head = head.subSequence(0, head.length() - 1);
        }
        builder.append(head).append(ELLIPSIS);
        appendToggle(builder, TEXT_EXPAND);
        return builder;
    }

    private void appendToggle(SpannableStringBuilder builder, String toggle) {
        int start = builder.length();
        builder.append(toggle);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toggle();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Colors the label and drops the link underline; init set a transparent highlight
                // so a tap leaves no background.
                ds.setColor(toggleColor);
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void toggle() {
        if (currentState == STATE_SHRINK) {
            currentState = STATE_EXPAND;
            // The listener is called before the text is rebuilt. The state lives only in this
            // view, and updateForRecyclerView replaces it when a row is bound again.
            if (expandListener != null) {
                expandListener.onExpand(this);
            }
        } else {
            currentState = STATE_SHRINK;
            if (expandListener != null) {
                expandListener.onShrink(this);
            }
        }
        setText(origText);
    }

    public interface OnExpandListener {
        void onExpand(@NonNull ExpandableTextView view);

        void onShrink(@NonNull ExpandableTextView view);
    }
}
