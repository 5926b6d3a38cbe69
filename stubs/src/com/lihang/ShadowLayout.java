// Stand-in for ShadowLayout (com.github.lihangleo2:ShadowLayout, package com.lihang): a FrameLayout that
// draws a white rounded card with a soft shadow behind its content, in a margin kept free for the shadow.
package com.lihang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float shadowLimit;
    private final float cornerRadius;
    private int shadowColor = Color.argb(0x2a, 0, 0, 0);

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        shadowLimit = 5 * density;
        cornerRadius = 5 * density;
        int padding = (int) shadowLimit;
        setPadding(padding, padding, padding, padding);
        setWillNotDraw(false);
        // the shadow layer is drawn in software
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        updatePaint();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        updatePaint();
        invalidate();
    }

    /**
     * The margin kept for the shadow, in pixels; the content is padded by it.
     */
    public void setShadowLimit(int shadowLimit) {
        this.shadowLimit = shadowLimit;
        setPadding(shadowLimit, shadowLimit, shadowLimit, shadowLimit);
        updatePaint();
        invalidate();
    }

    private void updatePaint() {
        shadowPaint.setColor(Color.WHITE);
        shadowPaint.setShadowLayer(shadowLimit / 2, 0, 0, shadowColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(shadowLimit, shadowLimit, getWidth() - shadowLimit, getHeight() - shadowLimit);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, shadowPaint);
        super.onDraw(canvas);
    }
}
