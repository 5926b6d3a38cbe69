/*
 * An image view that clips its drawn image to a rectangle whose selected corners are rounded with
 * one shared radius. The radius and the per-corner flags come from layout attributes at
 * construction, or later from the setters, which call invalidate so the next frame uses the new
 * values. onSizeChanged keeps the clip rectangle matched to the view size. onDraw rebuilds the
 * rounded path from the flags on every frame, clips the canvas to it and then lets the base image
 * view paint inside that clip.
 */
package com.zc.hubei_news.ui.baoliao.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zc.hubei_news.R;

import java.util.Arrays;

/**
 * 自定义View：圆角ImageView
 */
public class CustomRoundImageView extends AppCompatImageView {
    /**
     * Shared by every rounded corner; a corner whose flag is off gets 0 instead, so corners cannot
     * have different non-zero radii.
     */
    private float cornerRadius = 0f; // 圆角半径
    private boolean roundTopLeft = false; // 左上角是否为圆角
    private boolean roundTopRight = false; // 右上角是否为圆角
    private boolean roundBottomLeft = false; // 左下角是否为圆角
    private boolean roundBottomRight = false; // 右下角是否为圆角

    private final Path path = new Path(); // 用于绘制圆角的路径
    /**
     * Set only in onSizeChanged, so it always spans from 0,0 to the current width and height,
     * padding included.
     */
    private final RectF rect = new RectF(); // 用于控制圆角的矩形
    /**
     * Laid out as x/y radius pairs in clockwise order from the top-left, as Path.addRoundRect
     * expects: 0-1 top-left, 2-3 top-right, 4-5 bottom-right, 6-7 bottom-left.
     */
    private final float[] radii = new float[8]; // 四个角的半径

    public CustomRoundImageView(Context context) {
        super(context);
        init(context, null);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化自定义属性
     */
    private void init(Context context, AttributeSet attrs) {
        // Without attributes, as with the code-only constructor, every field keeps its default:
        // radius 0 and all corners square, so the view draws like a plain image view until a
        // setter is called.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRoundImageView);
            // getDimension converts the attribute value to pixels, and the current field value is
            // the fallback when the attribute is absent.
            cornerRadius = typedArray.getDimension(R.styleable.CustomRoundImageView_corner_radius, cornerRadius);

            // 获取每个圆角的配置（可选）
            roundTopLeft = typedArray.getBoolean(R.styleable.CustomRoundImageView_round_top_left, roundTopLeft);
            roundTopRight = typedArray.getBoolean(R.styleable.CustomRoundImageView_round_top_right, roundTopRight);
            roundBottomLeft = typedArray.getBoolean(R.styleable.CustomRoundImageView_round_bottom_left, roundBottomLeft);
            roundBottomRight = typedArray.getBoolean(R.styleable.CustomRoundImageView_round_bottom_right, roundBottomRight);
            // recycle hands the TypedArray back to the framework, so it must come after the last
            // read.
            typedArray.recycle();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rect.set(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Path and radii are reused across frames, so both are cleared first; otherwise a corner
        // turned off since the last draw would keep its old radius and the path would gain a
        // second rectangle.
        path.reset();
        Arrays.fill(radii, 0); // 默认所有角为0

        if (roundTopLeft) {
            // For example, with radius 16 and only top-left and bottom-right turned on, radii
            // becomes 16,16,0,0,16,16,0,0.
            radii[0] = radii[1] = cornerRadius;
        }
        if (roundTopRight) {
            radii[2] = radii[3] = cornerRadius;
        }
        if (roundBottomRight) {
            radii[4] = radii[5] = cornerRadius;
        }
        if (roundBottomLeft) {
            radii[6] = radii[7] = cornerRadius;
        }
        path.addRoundRect(rect, radii, Path.Direction.CW); // 添加圆角矩形路径
        // The clip is applied before super.onDraw, so only the image pixels are shaped; the
        // background is drawn earlier by View.draw and stays unclipped.
        canvas.clipPath(path); // 裁剪图片
        super.onDraw(canvas); // 绘制图片内容
    }

    /**
     * 动态设置圆角半径（四个角均为圆角）
     * @param cornerRadius 圆角半径
     */
    public void setCornerRadius(float cornerRadius) {
        // Turns all four corners on, overriding any per-corner flags from XML or from earlier
        // calls.
        this.cornerRadius = cornerRadius;
        this.roundTopLeft = true;
        this.roundTopRight = true;
        this.roundBottomLeft = true;
        this.roundBottomRight = true;
        invalidate();
    }

    /**
     * 动态设置各个角的圆角值
     * @param cornerRadius 圆角半径
     * @param roundTopLeft 左上角是否圆角
     * @param roundTopRight 右上角是否圆角
     * @param roundBottomLeft 左下角是否圆角
     * @param roundBottomRight 右下角是否圆角
     */
    public void setRoundedCorners(float cornerRadius, boolean roundTopLeft, boolean roundTopRight, boolean roundBottomLeft, boolean roundBottomRight) {
        this.cornerRadius = cornerRadius;
        this.roundTopLeft = roundTopLeft;
        this.roundTopRight = roundTopRight;
        this.roundBottomLeft = roundBottomLeft;
        this.roundBottomRight = roundBottomRight;
        invalidate();
    }

    /**
     * 动态设置各个角的圆角值（使用当前圆角半径）
     * @param roundTopLeft 左上角是否圆角
     * @param roundTopRight 右上角是否圆角
     * @param roundBottomLeft 左下角是否圆角
     * @param roundBottomRight 右下角是否圆角
     */
    public void setRoundedCorners(boolean roundTopLeft, boolean roundTopRight, boolean roundBottomLeft, boolean roundBottomRight) {
        // Keeps the existing radius; if none was ever set it is 0, and the flagged corners still
        // draw square.
        this.roundTopLeft = roundTopLeft;
        this.roundTopRight = roundTopRight;
        this.roundBottomLeft = roundBottomLeft;
        this.roundBottomRight = roundBottomRight;
        invalidate();
    }

    /**
     * 获取当前圆角半径
     * @return 圆角半径
     */
    public float getCornerRadius() {
        return cornerRadius;
    }

    /**
     * 获取左上角是否为圆角
     * @return 左上角是否圆角
     */
    public boolean isRoundTopLeft() {
        return roundTopLeft;
    }

    /**
     * 获取右上角是否为圆角
     * @return 右上角是否圆角
     */
    public boolean isRoundTopRight() {
        return roundTopRight;
    }

    /**
     * 获取左下角是否为圆角
     * @return 左下角是否圆角
     */
    public boolean isRoundBottomLeft() {
        return roundBottomLeft;
    }

    /**
     * 获取右下角是否为圆角
     * @return 右下角是否圆角
     */
    public boolean isRoundBottomRight() {
        return roundBottomRight;
    }
}
