/*
 * Shows text cut to a maximum number of lines, ending it with an ellipsis and a clickable suffix
 * span. setOriginalText measures the text with StaticLayout at the width given through initWidth,
 * cuts it at the end of the last allowed line, then drops one character at a time until text,
 * ellipsis and suffix fit. The suffix span is rebuilt whenever the suffix text or color changes,
 * and a tap on it goes to the OnSuffixClickListener. An optional CharSequenceToSpannableHandler
 * converts every piece of text before it is measured or shown, so its styling counts toward the
 * line count.
 */
package com.zc.hubei_news.view.expland;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;

import java.lang.reflect.Field;

public class SuffixTextView extends JTextView {

    /**
     * Line limit used for truncation; -1 turns truncation off and shows the whole text.
     */
    private int mMaxLines;
    private static final String DEFAULT_SUFFIX = " 全文";
    private static final int DEFAULT_MAX_LINE = 5;

    public static final String ELLIPSIS_STRING = new String(new char[]{'\u2026'});
    private OnClickListener mOnClickListener;
    public OnSuffixClickListener mOnSuffixClickListener;
    /**
     * 初始化的textview宽度
     */
    private int initWidth = 0;

    private int mSuffixColor;
    private String mSuffix = DEFAULT_SUFFIX;
    /**
     * Styled, clickable copy of mSuffix appended after the ellipsis; null when the suffix is
     * empty, in which case only the ellipsis is appended.
     */
    private SpannableString mSuffixSpan;

    private CharSequenceToSpannableHandler mCharSequenceToSpannableHandler;


    public SuffixTextView(Context context) {
        this(context, null);
    }

    public SuffixTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuffixTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        // The default is set only while the field is still zero, so a value already stored through
        // the overridden setMaxLines during the super constructor is kept.
        if (mMaxLines == 0) {
            mMaxLines = DEFAULT_MAX_LINE;
        }
        mSuffixColor = getContext().getResources().getColor(R.color.baoliao_main_color);
        setMovementMethod(OverLinkMovementMethod.getInstance());
        setIncludeFontPadding(false);
        updateSuffixSpan();
    }

    public void setOriginalText(CharSequence text) {
        int maxLines = mMaxLines;
        boolean needed = false;
        SpannableStringBuilder result = charSequenceToSpannable(text);
        if (maxLines != -1) {
            Layout layout = createStaticLayout(result);
            needed = layout.getLineCount() > maxLines;
            if (needed) {
                // Character offset just past the last allowed line; maxLines - 1 is the zero-based
                // index of that line.
                int indexEnd = layout.getLineEnd(maxLines - 1);
                if (text.length() <= indexEnd) {
                    result = charSequenceToSpannable(text);
                } else {
                    result = charSequenceToSpannable(text.subSequence(0, indexEnd));
                }
                // 截断文本 + 省略号 + 后缀，逐字缩短直到不超过最大行数
                SpannableStringBuilder withSuffix = charSequenceToSpannable(result).append(ELLIPSIS_STRING);
                SpannableString span = mSuffixSpan;
                if (span != null) {
                    withSuffix.append(span);
                }
                layout = createStaticLayout(withSuffix);
                // Each pass shortens the kept prefix by one character and remeasures; the loop
                // stops when it fits or when the prefix is empty.
                while (layout.getLineCount() > maxLines) {
                    int index = result.length() - 1;
                    if (index == -1) {
                        break;
                    }
                    if (text.length() <= index) {
                        result = charSequenceToSpannable(text);
                    } else {
                        result = charSequenceToSpannable(text.subSequence(0, index));
                    }
                    withSuffix = charSequenceToSpannable(result).append(ELLIPSIS_STRING);
                    span = mSuffixSpan;
                    if (span != null) {
                        withSuffix.append(span);
                    }
                    layout = createStaticLayout(withSuffix);
                }
                // Rebuilds the final prefix from the original text at the kept length, then
                // appends the ellipsis and suffix once.
                int length = result.length();
                if (length >= 0 && text.length() > length) {
                    result = charSequenceToSpannable(text.subSequence(0, length));
                }
                result.append(ELLIPSIS_STRING);
                span = mSuffixSpan;
                if (span != null) {
                    result.append(span);
                }
            }
        }
        // Text that already fits, or any text when truncation is off, is shown in full through the
        // same conversion.
        if (needed){
            setText(result);
        }else {
            setText(charSequenceToSpannable(text));
        }
    }

    /**
     * 计算text中半角长度
     *
     * @param aText 要计算的字符串
     * @return 半角长度
     */
    private int hasEnCharCount(CharSequence aText) {

        int nCount = 0;

        if (!TextUtils.isEmpty(aText)) {
            for (int i = 0; i < aText.length(); i++) {
                char cA = aText.charAt(i);
                if (cA >= ' ' && cA <= '~') {
                    nCount++;
                }
            }
        }

        return nCount;
    }

    /**
     * 创建StaticLayout对象
     */
    private Layout createStaticLayout(SpannableStringBuilder result) {
        int textWidth = initWidth - getPaddingLeft() - getPaddingRight();
        // API 23 and up uses the builder; 16 to 22 use the constructor, whose spacing arguments
        // are multiplier then extra; below 16 the spacing values are read by reflection, since the
        // getters used above exist only from API 16.
        if (Build.VERSION.SDK_INT >= 23) {
            StaticLayout.Builder builder = StaticLayout.Builder.obtain(result, 0, result.length(), getPaint(), textWidth);
            builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
            builder.setIncludePad(getIncludeFontPadding());
            builder.setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier());
            return builder.build();
        } else if (Build.VERSION.SDK_INT >= 16) {
            return new StaticLayout(result, getPaint(), textWidth, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), getIncludeFontPadding());
        } else {
        // < 16
            return new StaticLayout(result, getPaint(), textWidth, Layout.Alignment.ALIGN_NORMAL, getFloatField("mSpacingMult", 1.0f), getFloatField("mSpacingAdd", 0.0f), getIncludeFontPadding());
        }
    }

    /**
     * 获取当前类TextView 中指定Field 的值
     * @param key   要获取的Field名
     * @param defValue  失败时的返回值
     * @return          图中Field结果或 defValue
     */
    private float getFloatField(String key, float defValue){
        // Returns defValue for an empty key, when TextView declares no field of that name, or
        // when reading the field fails.
        if (TextUtils.isEmpty(key)) {
            return defValue;
        }

        try {
            // Only fields declared directly on TextView are searched, and getFloat reads the value
            // held by this view.
            for (Field field : TextView.class.getDeclaredFields()) {
                if (TextUtils.equals(key, field.getName())) {
                    field.setAccessible(true);
                    return field.getFloat(this);
                }
            }
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return defValue;
    }

    /**
     * 将CharSequence转换成SpannableStringBuilder
     * @param text CharSequence 实现类，不可为null
     * @return 在这里转换的结果，若为null，则在这里返回原始的CharSequence转换的对象
     */
    private SpannableStringBuilder charSequenceToSpannable(CharSequence text) {
        // When no handler is set or it returns null, a new builder is made from text, so the
        // caller gets a builder it can append to.
        SpannableStringBuilder result = mCharSequenceToSpannableHandler != null ? mCharSequenceToSpannableHandler.charSequenceToSpannable(text) : null;
        return result != null ? result : new SpannableStringBuilder(text);
    }

    /**
     * 初始化 控件宽度
     */
    public void initWidth(int initwidth) {
        this.initWidth = initwidth;
    }


    @Override
    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        super.setMaxLines(maxLines);
    }

    public void setSuffix(String suffix){
        mSuffix = suffix;
        updateSuffixSpan();
    }

    public void setSuffixColor(int color){
        mSuffixColor = color;
        updateSuffixSpan();
    }

    /**
     * Called from init and from both setters, so the span always matches the current suffix and
     * color.
     */
    private void updateSuffixSpan(){
        if (TextUtils.isEmpty(mSuffix)) {
            mSuffixSpan = null;
            return;
        }
        mSuffixSpan = new SpannableString(mSuffix);
        mSuffixSpan.setSpan(new StyleSpan(Typeface.NORMAL), 0, mSuffix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // On tap, the suffix listener is notified first and the click is then reported to the
        // tracker; drawing uses mSuffixColor with no underline.
        mSuffixSpan.setSpan(new ClickableSpan(){

            @Override
            public void onClick(View widget) {
                if (mOnSuffixClickListener != null) {
                    mOnSuffixClickListener.onSuffixClick();
                }
                ClickTracker.trackViewOnClick(widget);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(mSuffixColor);
                ds.setUnderlineText(false);
            }
        }, 0, mSuffix.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void setOnSuffixClickListener(OnSuffixClickListener listener){
        mOnSuffixClickListener = listener;
    }

    public void setCharSequenceToSpannableHandler(CharSequenceToSpannableHandler handler){
        mCharSequenceToSpannableHandler = handler;
    }

    /**
     * Returning false lets alpha changes draw the view directly instead of through an offscreen
     * layer.
     */
    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    public interface OnSuffixClickListener{
        public void onSuffixClick();
    }

    /**
     * Converts text into a spannable before measuring and display; returning null falls back to a
     * plain copy of the text.
     */
    public interface CharSequenceToSpannableHandler{
        public SpannableStringBuilder charSequenceToSpannable(CharSequence text);
    }

}
