/*
 * TextView that draws a vertically flipped, fading copy of the lower half of its text underneath
 * it. onMeasure adds half the text height to the view height. onDraw splits the height back: it
 * draws the real text in the top part, then draws the mirrored copy into the extra part with a
 * gradient shader that fades it out.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带倒影的文字（积分数字）：文字下方画一份上下翻转、渐隐的倒影
 */
public class ReflectionTextView extends AppCompatTextView {

    /**
     * Extra height as a fraction of the text height. With 0.5, 100px of text gives a 150px view.
     */
    private static final float REFLECTION_RATIO = 0.5f;

    public ReflectionTextView(Context context) {
        super(context);
    }

    public ReflectionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ReflectionTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredHeight() * (1 + REFLECTION_RATIO)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Recovers the text height from the enlarged view height, for example 150 / 1.5 = 100.
        int textHeight = (int) (getHeight() / (1 + REFLECTION_RATIO));
        canvas.save();
        // The clip keeps the normal text pass out of the reflection area.
        canvas.clipRect(0, 0, getWidth(), textHeight);
        super.onDraw(canvas);
        canvas.restore();
        // 倒影
        canvas.save();
        Matrix matrix = new Matrix();
        // A flip followed by a shift of 2*textHeight maps y to 2*textHeight - y, which mirrors the
        // text about its bottom edge.
        matrix.preScale(1, -1);
        matrix.postTranslate(0, textHeight * 2);
        canvas.concat(matrix);
        int color = getCurrentTextColor();
        // In flipped coordinates, the gradient runs from the text colour at partial alpha at the
        // mirror line to fully transparent half a text height further down the screen.
        getPaint().setShader(new LinearGradient(0, textHeight, 0, textHeight * (1 - REFLECTION_RATIO),
                (color & 0x00FFFFFF) | 0x66000000, color & 0x00FFFFFF, Shader.TileMode.CLAMP));
        // Only the text's lower half is drawn as the reflection, which exactly fills the extra 50%
        // of height.
        canvas.clipRect(0, textHeight * (1 - REFLECTION_RATIO), getWidth(), textHeight);
        super.onDraw(canvas);
        // Clears the shader so later draws with this shared paint are not tinted.
        getPaint().setShader(null);
        canvas.restore();
    }
}
