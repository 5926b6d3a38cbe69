/*
 * Fills the area behind the image with a color. When gradual mode and the immersive config are
 * both on, the fill turns into a fade to transparent over a band at the bottom whose height
 * follows list scrolling. setMoveHeightPercent and the three-argument setSupportGradual turn a
 * scroll fraction into mMoveHeight, while the latter's animation drives mAnimationHeight instead.
 * onDraw subtracts both from mDefaultHeight to get the band height and draws the image last, over
 * the fill.
 */
package com.zc.hubei_news.view.rainbow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.tj.tjbase.common.Config;
import com.tj.tjbase.customview.JImageView;
import com.zc.hubei_news.R;

public class CompositeTopImageView extends JImageView {

    private int mDefaultColor;//默认值color
    private float mDefaultHeight;//composite-tab的icon的height
    private boolean isSupportGradual; //是否支持 移动距离 渐变
    private float mMoveHeight;//滑动移动距离,即ListView滑动距离
    private float mAnimationHeight;//渐变、复苏滑动距离

    public CompositeTopImageView(Context context) {
        super(context);
        initTopAttr(context,null);
    }

    public CompositeTopImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTopAttr(context,attrs);
    }

    public CompositeTopImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTopAttr(context,attrs);
    }

    /**
     * Attribute indices are used directly: 0 is the height, 1 the color, 2 gradual support.
     * Without attrs the fields keep Java defaults: color 0, height 0 and gradual mode off.
     */
    private void initTopAttr(Context context, AttributeSet attrs) {
        if (attrs!=null){
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CompositeTopImageView);
            mDefaultColor = a.getColor(1, context.getResources().getColor(R.color.transparent));
            mDefaultHeight = a.getDimension(0, context.getResources().getDimension(R.dimen.composite_top_tab_height));
            isSupportGradual = a.getBoolean(2,true);
            a.recycle();
        }
    }

    /**
     * With delay true no redraw is requested, so the caller must invalidate later for the new
     * color to show.
     */
    public void setDefaultColor(int color,boolean delay){
        mDefaultColor = color;
        if (!delay) {
            invalidate();
        }
    }

    /**
     * 改变 ListView 移动距离
     * @param moveHeightPercent 滑动距离 /renderHeight
     */
    public void setMoveHeightPercent(float moveHeightPercent){
        // Example with mDefaultHeight 100: a fraction of 0.3 gives mMoveHeight 100 - 30 = 70, so
        // onDraw fades over 100 - 70 = 30 px; a fraction of 1 or more gives 0 and the full 100 px
        // band.
        if (isSupportGradual && Config.isSupportCompositeImmersive()) {
            mMoveHeight = moveHeightPercent * mDefaultHeight;
            mMoveHeight = mDefaultHeight -mMoveHeight;
            if (mMoveHeight < 0) {
                mMoveHeight = 0;
            }
            invalidate();
        }else {
            mMoveHeight = 0;
        }
    }

    public void setSupportGradual(boolean supportGradual) {
        mMoveHeight = 0;
        isSupportGradual = supportGradual;
        invalidate();
    }

    /**
     *
     * @param supportGradual 当前是否支持
     * @param open  true开启渐变效果，反之false
     * @param moveHeightPercent  滑动高度百分比
     */
    public void setSupportGradual(final boolean supportGradual, boolean open, final float moveHeightPercent) {
        // Target offset computed as in setMoveHeightPercent; the local mMoveHeight holds this
        // target, while this.mMoveHeight is the field.
        float moveHeight = moveHeightPercent * mDefaultHeight;
        moveHeight = mDefaultHeight - moveHeight;
        if (moveHeight < 0) {
            moveHeight = 0;
        }
        final float defaultHeight = mDefaultHeight;
        final float mMoveHeight = moveHeight;
        // Nothing to do when gradual mode stays on at the same offset, or stays off.
        if (isSupportGradual && supportGradual && this.mMoveHeight == mMoveHeight
                || !isSupportGradual && !supportGradual) {
            return;
        }

        if (open) {
            ValueAnimator valueAnimator;
            // Turning on takes effect at once and animates toward the target. Turning off keeps
            // the old mode while animating to defaultHeight, which shrinks the band to zero, and
            // switches the mode only at the end.
            if (supportGradual) {
                isSupportGradual = supportGradual;
                valueAnimator = ValueAnimator.ofFloat(this.mMoveHeight, mMoveHeight);
            } else {
                valueAnimator = ValueAnimator.ofFloat(this.mMoveHeight, defaultHeight);
            }
            valueAnimator.setDuration(100);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // While running, the animated value alone sets the band: mMoveHeight is
                    // zeroed, so the band is mDefaultHeight minus this value.
                    mAnimationHeight = (float) animation.getAnimatedValue();
                    CompositeTopImageView.this.mMoveHeight = 0;
                    invalidate();
                }
            });
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Applies the final mode, clears the animation term and stores the target
                    // offset, leaving the band where the animation ended.
                    isSupportGradual = supportGradual;
                    mAnimationHeight = 0;
                    CompositeTopImageView.this.mMoveHeight = mMoveHeight;
                    invalidate();
                    super.onAnimationEnd(animation);
                }
            });
            valueAnimator.start();
        } else {
            isSupportGradual = supportGradual;
            this.mMoveHeight = mMoveHeight;
            invalidate();
        }
    }



    @Override
    protected void onDraw(Canvas canvas) {

        int height = getHeight();
        int width = getWidth();

        if (isSupportGradual&&Config.isSupportCompositeImmersive()){
            //移动距离增加，高度渐变减少
            float colorHeight = mDefaultHeight - mAnimationHeight - mMoveHeight;
            if (colorHeight<0) {
                colorHeight = 0;
            }

            // Same RGB as mDefaultColor with alpha 0, the end color of the fade.
            int transbgColor = Color.argb(0x00, (mDefaultColor&0x00ff0000)>>16, (mDefaultColor&0x0000ff00)>>8, (mDefaultColor&0x000000ff));
            // When the view is taller than the band, the part above it is solid and only the
            // bottom band fades; otherwise the whole view fades.
            if (height>colorHeight){
                //背景 饱和值

                Paint p = new Paint();
                p.setColor(mDefaultColor);
                p.setStyle(Paint.Style.FILL);
                canvas.drawRect(0, 0, width, height-colorHeight, p);

                Paint paint = new Paint();
                paint.setColor(mDefaultColor);
                paint.setAntiAlias(true);
                paint.setStrokeWidth(1);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(20);
                // The gradient stays solid for the first 40% of the band, then fades to
                // transparent at the bottom edge.
                paint.setShader(new LinearGradient(0, height-colorHeight ,0 ,height, new int[]{mDefaultColor,mDefaultColor, transbgColor}, new float[]{0, 0.4f,1.0F}, Shader.TileMode.CLAMP));

                // Starts one pixel above the band, overlapping the solid part by one row.
                canvas.drawRect(0,height-colorHeight-1,width,height,paint);

            }else {
                //背景 饱和值
                Paint paint = new Paint();
                paint.setColor(mDefaultColor);
                paint.setAntiAlias(true);
                paint.setStrokeWidth(1);
                paint.setStyle(Paint.Style.FILL);
                paint.setTextSize(20);
                paint.setShader(new LinearGradient(0, 0 ,0 ,height, new int[]{mDefaultColor,mDefaultColor, transbgColor}, new float[]{0, 0.4f,1.0F}, Shader.TileMode.CLAMP));

                canvas.drawRect(0,0,width,height,paint);
            }
        }else {
            // Without gradual mode or the immersive config, the whole view is filled with the
            // solid color.
            Paint p = new Paint();
            p.setColor(mDefaultColor);
            p.setStyle(Paint.Style.FILL);
            canvas.drawRect(0, 0, width, height, p);
        }

        super.onDraw(canvas);

    }
}
