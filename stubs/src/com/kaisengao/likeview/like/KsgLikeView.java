/*
 * Stand-in for KsgLikeView's com.kaisengao.likeview.like.KsgLikeView: a layer where each like
 * (addFavor) floats one of the added images up from the bottom centre, fading out, then removes it.
 */
package com.kaisengao.likeview.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class KsgLikeView extends FrameLayout {

    private static final long DURATION = 2000;

    private final List<Integer> likeImages = new ArrayList<>();
    private final Random random = new Random();

    public KsgLikeView(Context context) {
        super(context);
    }

    public KsgLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KsgLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Adds an image to the pool the likes are drawn from. */
    public void addLikeImage(int resId) {
        likeImages.add(resId);
    }

    /** One floating like. Nothing happens while no image was added. */
    public void addFavor() {
        if (likeImages.isEmpty()) {
            return;
        }
        final ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(likeImages.get(random.nextInt(likeImages.size())));
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        final float drift = (random.nextFloat() - 0.5f) * getWidth() * 0.5f;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                imageView.setTranslationY(-f * getHeight());
                imageView.setTranslationX(drift * f);
                imageView.setAlpha(1f - f);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(imageView);
            }
        });
        animator.start();
    }
}
