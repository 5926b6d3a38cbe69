/*
 * Displays a main text with a suffix appended, and after each layout pass rewrites the text so the
 * suffix stays readable. Each setter stores its value and calls updateText. updateText sets the
 * joined text at once and then posts a check that runs once the view has a layout. If the text
 * runs past the stored line limit, the check shortens the main text by binary search using
 * StaticLayout measurements; otherwise it may push the suffix onto its own line.
 */
package com.zc.hubei_news.view.expland;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that shows a main text followed by a suffix, truncating the main text
 * with an ellipsis so the suffix stays visible within the max line count.
 */
public class SmartSuffixTextView extends AppCompatTextView {

    /**
     * The setters keep both texts non-null, so the length calls on them below are valid.
     */
    private CharSequence mMainText = "";
    private CharSequence mSuffixText = "";
    /**
     * This is the line limit the class enforces itself, used only when mMaxLinesSet is true;
     * before setMaxLines is called, no truncation happens.
     */
    private int mMaxLines;
    private boolean mMaxLinesSet;

    public SmartSuffixTextView(Context context) {
        super(context);
    }

    public SmartSuffixTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartSuffixTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setMainText(CharSequence text) {
        mMainText = (text == null) ? "" : text;
        updateText();
    }

    public void setSuffixText(CharSequence text) {
        mSuffixText = (text == null) ? "" : text;
        updateText();
    }

    @Override
    public void setMaxLines(int maxlines) {
        // The view itself gets no line cap, so the full text lays out and getLineCount reports the
        // true count that updateText compares with mMaxLines.
        super.setMaxLines(Integer.MAX_VALUE);
        this.mMaxLines = maxlines;
        this.mMaxLinesSet = true;
        updateText();
    }

    private void updateText() {
        // With no main text, only the suffix is shown and no posted check is queued.
        if (TextUtils.isEmpty(mMainText)) {
            super.setText(mSuffixText);
            return;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append(mMainText);
        sb.append(mSuffixText);
        super.setText(sb);
        // The check is deferred because getLayout is null or stale until the new text has been
        // measured. The runnable reads the fields when it runs, so a setter call made in between
        // is reflected.
        post(new Runnable() {
            @Override
            public void run() {
                Layout layout = getLayout();
                if (layout == null) {
                    return;
                }
                int lineCount = layout.getLineCount();
                if (lineCount <= 1) {
                    return;
                }
                if (mMaxLinesSet && lineCount > mMaxLines) {
                    handleTextOverflow(layout);
                    return;
                }
                // If the last line is too short to hold the suffix, move the suffix to its own line
                int lastLineEnd = layout.getLineEnd(lineCount - 1);
                int secondLastLineEnd = layout.getLineEnd(lineCount - 2);
                // This counts characters, not pixel width. If the last line ends at 50 and the one
                // before it at 45, five characters sit on the last line, so an eight-character
                // suffix is moved to a new line after the main text.
                if (lastLineEnd - secondLastLineEnd < mSuffixText.length()) {
                    SpannableStringBuilder sbNewline = new SpannableStringBuilder();
                    sbNewline.append(mMainText);
                    sbNewline.append("\r\n");
                    sbNewline.append(mSuffixText);
                    SmartSuffixTextView.super.setText(sbNewline);
                }
            }
        });
    }

    /**
     * 处理文本溢出，使用二分法查找最佳截断位置
     * @param layout 原始布局
     */
    private void handleTextOverflow(Layout layout) {
        // 1. 获取控件可用宽度
        int width = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        // A zero or negative width means the view has not been sized yet, so measuring is skipped
        // and the untruncated text is shown.
        if (width <= 0) {
            // 如果宽度无效，回退到简单方案
            SpannableStringBuilder fallbackSb = new SpannableStringBuilder();
            fallbackSb.append(mMainText);
            fallbackSb.append(mSuffixText);
            super.setText(fallbackSb);
            return;
        }

        TextPaint textPaint = getPaint();
        final String ELLIPSIS = "…";
        textPaint.measureText(ELLIPSIS);

        // 构造包含省略号和后缀的文本
        SpannableStringBuilder tailSb = new SpannableStringBuilder();
        // The ellipsis and suffix are always kept whole; only the main text is shortened.
        tailSb.append(ELLIPSIS);
        tailSb.append(mSuffixText);
        textPaint.measureText(tailSb.toString());

        int left = 0;
        int right = mMainText.length();
        // This stays 0 when no prefix fits, in which case only the ellipsis and suffix are shown.
        int bestCut = 0; // 记录最佳截断索引 (exclusive)

        // --- 二分查找开始 ---
        while (left <= right) {
            // The search finds the longest prefix whose candidate fits in mMaxLines. For a
            // 10-character main text: mid 5 fits, so left becomes 6; mid 8 overflows, so right
            // becomes 7; mid 6 fits and mid 7 overflows, leaving bestCut at 6.
            int mid = (left + right) / 2;
            // 构造候选文本：取主文本的前 mid 个字符 + 省略号 + 后缀
            SpannableStringBuilder candidateSb = new SpannableStringBuilder();
            candidateSb.append(mMainText, 0, mid);
            candidateSb.append(tailSb); // 将 tailSb 整体追加

            // 创建 StaticLayout 来计算行数
            // 注意：这里使用 Builder 来确保与 TextView 的渲染参数一致
            StaticLayout testLayout = createStaticLayoutForMeasuring(candidateSb, width);

            // The search assumes that a longer prefix never needs fewer lines than a shorter one.
            if (testLayout.getLineCount() <= mMaxLines) {
                // 满足条件，尝试更长的主文本
                bestCut = mid; // 记录这个可行的截断点
                left = mid + 1;
            } else {
                // 超出行数，尝试更短的主文本
                right = mid - 1;
            }
        }
        // --- 二分查找结束 ---

        // 3. 使用最佳截断点构造最终文本
        SpannableStringBuilder finalSb = new SpannableStringBuilder();
        // A cut of 0 takes nothing from the main text.
        if (bestCut > 0) {
            // 尽量保持 Spannable 属性（如 ForegroundColorSpan）
            if (mMainText instanceof Spannable) {
                finalSb.append((Spannable) mMainText, 0, bestCut);
            } else {
                finalSb.append(mMainText, 0, bestCut);
            }
        }
        finalSb.append(tailSb); // 追加省略号和后缀

        // 4. 设置最终文本
        super.setText(finalSb);
    }

    /**
    * 用于测量的 StaticLayout 创建方法，应与 TextView 的内部参数一致
    * @param text 要测量的文本
    * @param width 可用宽度
    * @return 计算好的 StaticLayout
    */
    private StaticLayout createStaticLayoutForMeasuring(CharSequence text, int width) {
        // 获取 TextView 的 TextPaint，它包含了字体、大小等信息
        TextPaint paint = getPaint();
        // 构建 StaticLayout
        StaticLayout.Builder builder = StaticLayout.Builder.obtain(text, 0, text.length(), paint, width);
        // 设置对齐方式、行间距等，以匹配原始 TextView
        builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
        // Padding and line spacing are read from this view so that the measured line counts match
        // what the view will draw. A mismatch could let the chosen text overflow, or cut it
        // shorter than needed.
        builder.setIncludePad(getIncludeFontPadding());
        builder.setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier());
        // 不限制行数，否则 getLineCount() 不会超过最大行数
        builder.setEllipsize(null); // 在测量时不需要省略号

        return builder.build();
    }

}
