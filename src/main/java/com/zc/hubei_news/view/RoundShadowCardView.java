/*
 * Draws a rounded, filled card with a blurred shadow behind the children of a frame layout. The
 * constructor chain reads corner, color, margin, offset and blur settings from styled attributes.
 * It then sets padding equal to the four shadow margins so children sit inside the card, and
 * switches to a software layer. Each dispatchDraw paints the card inset by those same margins,
 * with the shadow attached to its paint, before the children are drawn over it.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zc.hubei_news.R;

public class RoundShadowCardView extends FrameLayout {

    private int shadowRound;//控件所有let，right.botto，top方向都默认采用改圆角
    private int shadowColor; //控件背景阴影色
    private int shadowCardColor; //控件背景色
    private int shadowTopHeight; //控件背景阴影四边高或者宽
    private int shadowRightHeight;
    private int shadowLeftHeight;
    private int shadowBottomHeight;
    private int shadowOffsetY; //shadowOffsetY  Y轴的偏移
    private int shadowOffsetX;
    /**
     * Read as a plain integer rather than a dimension, so unlike the side margins and offsets it
     * is not scaled by screen density.
     */
    private int shadowRadius;//阴影模糊半径

    /**
     * The side margin and offset defaults are in dp and converted in initView; the corner default
     * is already in pixels and the blur default is unitless.
     */
    private static final int DEFAULT_VALUE_SHADOW_ROUND = 0;
    private static final int DEFAULT_VALUE_SHADOW_COLOR = Color.parseColor("#4D666666");
    private static final int DEFAULT_VALUE_SHADOW_CARD_COLOR = Color.parseColor("#FFFFFF");
    private static final int DEFAULT_VALUE_SHADOW_TOP_HEIGHT = 5;
    private static final int DEFAULT_VALUE_SHADOW_RIGHT_HEIGHT = 5;
    private static final int DEFAULT_VALUE_SHADOW_LEFT_HEIGHT = 5;
    private static final int DEFAULT_VALUE_SHADOW_BOTTOM_HEIGHT = 5;
    private static final int DEFAULT_VALUE_SHADOW_OFFSET_Y = 0;
    private static final int DEFAULT_VALUE_SHADOW_OFFSET_X = 1;
    private static final int DEFAULT_VALUE_SHADOW_RADIUS = 10;

    private Paint shadowPaint;  //阴影画笔

    public RoundShadowCardView(Context context) {
        this(context, null);
    }

    public RoundShadowCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundShadowCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Attributes are read below by raw index into this styleable array, so each index must
        // match the attribute order in that array.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundShadowCardView);

        shadowRound = typedArray.getDimensionPixelSize(8, DEFAULT_VALUE_SHADOW_ROUND);
        shadowColor = typedArray.getColor(2, DEFAULT_VALUE_SHADOW_COLOR);
        shadowCardColor = typedArray.getColor(1, DEFAULT_VALUE_SHADOW_CARD_COLOR);

        // An attribute that is present is returned already in pixels; only the fallback needs
        // dp2px.
        shadowTopHeight = typedArray.getDimensionPixelSize(9, dp2px(getContext(), DEFAULT_VALUE_SHADOW_TOP_HEIGHT));
        shadowRightHeight = typedArray.getDimensionPixelSize(7, dp2px(getContext(), DEFAULT_VALUE_SHADOW_RIGHT_HEIGHT));
        shadowLeftHeight = typedArray.getDimensionPixelSize(3, dp2px(getContext(), DEFAULT_VALUE_SHADOW_LEFT_HEIGHT));
        shadowBottomHeight = typedArray.getDimensionPixelSize(0, dp2px(getContext(), DEFAULT_VALUE_SHADOW_BOTTOM_HEIGHT));
        shadowOffsetY = typedArray.getDimensionPixelSize(5, dp2px(getContext(), DEFAULT_VALUE_SHADOW_OFFSET_Y));
        shadowOffsetX = typedArray.getDimensionPixelSize(4, dp2px(getContext(), DEFAULT_VALUE_SHADOW_OFFSET_X));
        shadowRadius = typedArray.getInteger(6, DEFAULT_VALUE_SHADOW_RADIUS);
        typedArray.recycle();

        setPadding(shadowLeftHeight, shadowTopHeight, shadowRightHeight, shadowBottomHeight);//留出阴影所需的内边距
        //关闭硬件加速，使 shadowPaint.setShadowLayer 生效
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    }

    public static int dp2px(Context ctx, float dpVal) {
        // Adding 0.5 before truncating rounds to nearest: 5 dp at density 1.5 gives 7.5 + 0.5 = 8
        // px.
        return (int) (dpVal * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        //在 dispatchDraw 里面被调用，因此边框层级位于 ChildView 之下
        if (shadowPaint == null) {
            // Created once and reused; colour, style and shadow are set again on every draw, so
            // changed fields take effect on the next frame.
            shadowPaint = new Paint();
        }
        shadowPaint.setColor(shadowCardColor);
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setAntiAlias(true);
        float left, top, right, bottom;
        left = shadowLeftHeight; //获取左边偏移距离
        top = shadowTopHeight;   //获取上边偏移距离
        // The rectangle shrinks by the same margins used as padding, e.g. width 200 with a 10 px
        // right margin puts the right edge at 190, leaving room for the shadow.
        right = getWidth() - shadowRightHeight;  //右边界（扣除右侧阴影）
        bottom = getHeight() - shadowBottomHeight; //下边界（扣除底部阴影）
        shadowPaint.setShadowLayer(shadowRadius, shadowOffsetX, shadowOffsetY, shadowColor);
        RectF rectF = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(rectF, shadowRound, shadowRound, shadowPaint);//画出阴影
        canvas.save();
        //控件内容向下传递
        super.dispatchDraw(canvas);

    }

}
