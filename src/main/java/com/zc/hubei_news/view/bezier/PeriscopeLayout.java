/*
 * Animates colored dots that rise from the bottom center of the layout along a random cubic Bezier
 * curve for 2.5 seconds, fading as they go. Each addHeart call adds its own view and animator and
 * removes that view when its animation ends, so several dots can fly at once.
 */
package com.zc.hubei_news.view.bezier;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * 直播间点赞飘心：底部中间出现一颗心，沿贝塞尔曲线向上飘并渐隐
 */
public class PeriscopeLayout extends RelativeLayout {

    private static final int[] COLORS = {
            Color.parseColor("#FF4D6A"), Color.parseColor("#FFB300"),
            Color.parseColor("#4FC3F7"), Color.parseColor("#81C784"), Color.parseColor("#BA68C8")};

    private final Random random = new Random();
    private int heartSize;

    public PeriscopeLayout(Context context) {
        super(context);
        init(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // 28dp in pixels; it is the dot's size and also keeps the start and end points inside the
        // layout.
        heartSize = (int) (28 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 添加一颗心并开始动画
     */
    public void addHeart() {
        final View heart = new View(getContext());
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(COLORS[random.nextInt(COLORS.length)]);
        heart.setBackground(drawable);
        LayoutParams lp = new LayoutParams(heartSize, heartSize);
        // These rules only place the dot before the first frame; after that the animator sets its
        // x and y directly.
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);

        int width = getWidth();
        int height = getHeight();
        final PointF start = new PointF((width - heartSize) / 2f, height - heartSize);
        // Math.max(1, ...) keeps Random.nextInt's bound positive when the layout is not yet
        // measured or is narrower than a dot, since a bound of zero or less throws. The first
        // control point lies in the lower half and the second in the upper half, so the path bends
        // while rising.
        final PointF end = new PointF(random.nextInt(Math.max(1, width - heartSize)), 0);
        final PointF p1 = new PointF(random.nextInt(Math.max(1, width)), random.nextInt(Math.max(1, height / 2)) + height / 2f);
        final PointF p2 = new PointF(random.nextInt(Math.max(1, width)), random.nextInt(Math.max(1, height / 2)));

        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float t = (float) animation.getAnimatedValue();
                float u = 1 - t;
                // Cubic Bezier weights: at t = 0 the dot sits at start, at t = 1 at end. Example:
                // width 400 and heartSize 84 give a start x of (400 - 84) / 2 = 158.
                float x = u * u * u * start.x + 3 * u * u * t * p1.x + 3 * u * t * t * p2.x + t * t * t * end.x;
                float y = u * u * u * start.y + 3 * u * u * t * p1.y + 3 * u * t * t * p2.y + t * t * t * end.y;
                heart.setX(x);
                heart.setY(y);
                heart.setAlpha(1 - t);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        animator.start();
    }
}
