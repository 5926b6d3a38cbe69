/*
 * Draws a bottom sheet whose content area can be resized by dragging a handle and shown or hidden
 * with a height animation. init builds a vertical container holding the handle image and a
 * FrameLayout with a fixed id into which callers place content. It also computes the height limits
 * used later. onTouch on the handle changes the content height as the finger moves and clamps it
 * to those limits. setVisibilityWithAnimation grows or shrinks the same height, and hideAnimator
 * links a running hide to a later show request.
 */
package com.zc.hubei_news.ui.news.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.gyf.immersionbar.ImmersionBar;
import com.lihang.ShadowLayout;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.ValueAnimator;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.ScreenUtils;

public class NewsContextView extends ShadowLayout implements View.OnTouchListener {
	private float startY;
	private ImageView ivHandle;
	/**
	 * Height the content starts at and the target of every show animation: 70% of the screen
	 * height, for example 1400 px on a 2000 px screen.
	 */
	private int defaultHeight;
	private FrameLayout contentContainer;
	private int maxHeight;
	private int minHeight;
	/**
	 * Half the action bar height, used as a margin below maxHeight at which the shadow turns
	 * white.
	 */
	private int navigateBarHeight;
	/**
	 * Set only once a hide animation actually starts, and cleared when it ends or when a show
	 * interrupts it.
	 */
	private Animator hideAnimator;

	public NewsContextView(Context context) {
		super(context);
		init(context);
	}

	public NewsContextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public NewsContextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@SuppressLint("ClickableViewAccessibility")
	private void init (Context context) {
		{
			LinearLayoutCompat parentContainer = new LinearLayoutCompat(context);
			parentContainer.setOrientation(LinearLayoutCompat.VERTICAL);
			parentContainer.setBackgroundResource(R.drawable.bg_news_context_sheet_dialog);
			parentContainer.setOnClickListener(ClickTracker::trackViewOnClick);
			addView(parentContainer);

			int ivHandleHeight;
			{
				ivHandle = new ImageView(context);
				ivHandleHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp_24);
				LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ivHandleHeight);
				ivHandle.setLayoutParams(layoutParams);
				ivHandle.setFocusable(true);
				ivHandle.setClickable(true);
				ivHandle.setOnTouchListener(this);

				ivHandle.setImageResource(R.mipmap.ic_sheet_dialog_news_context_handler);
				ivHandle.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				parentContainer.addView(ivHandle);
			}

			{
				contentContainer = new FrameLayout(context);
				contentContainer.setId(R.id.id_news_context_content_container);
				defaultHeight = (int)(ScreenUtils.getScreenHeight(context) * 0.7f);


				// The context must be an Activity, because it is cast here to read the status bar
				// height.
				int statusBarHeight = ImmersionBar.getStatusBarHeight((Activity) context);
				minHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp_200);
				// The sheet may grow until only the status bar and the handle remain above the
				// content.
				maxHeight = ScreenUtils.getScreenHeight(context) - ivHandleHeight - statusBarHeight;
				navigateBarHeight = context.getResources().getDimensionPixelOffset(R.dimen.action_bar_height);
				navigateBarHeight = navigateBarHeight / 2;

				LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, defaultHeight);

				contentContainer.setLayoutParams(layoutParams);

				parentContainer.addView(contentContainer);
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Raw screen coordinates are used because the handle itself moves while the
				// content resizes.
				startY = event.getRawY();
				return true;
			case MotionEvent.ACTION_MOVE:
				float rawY = event.getRawY();
				// Dragging up grows the content: with height 1000, startY 800 and rawY 750, the
				// target is 1000 - 750 + 800 = 1050.
				int targetHeight = (int)(contentContainer.getLayoutParams().height - rawY + startY);
				// The shadow colour is decided from the unclamped target, so a drag past the
				// maximum still counts as near the top.
				if (targetHeight >= (maxHeight - navigateBarHeight)) {
					setShadowColor(Color.WHITE);
				} else {
					setShadowColor(Color.argb(0x1a, 0x00, 0x00, 0x00));
				}
				Log.e("TAG", "onTouch: " + targetHeight + " / " + maxHeight);
				// Clamps the target into [minHeight, maxHeight].
				targetHeight = targetHeight >= minHeight ? (targetHeight > maxHeight ? maxHeight : targetHeight) : minHeight;
				contentContainer.getLayoutParams().height = targetHeight;
				contentContainer.requestLayout();
				// Each move is measured from the previous event, not from the initial touch.
				startY = rawY;
				return true;
			case MotionEvent.ACTION_UP:
				startY = 0;
				return true;
		}
		return false;
	}

	/**
	 * Hides or shows the sheet by animating the content height. It does nothing when the view
	 * already has the requested visibility, unless a show is requested while a hide is running.
	 */
	public void setVisibilityWithAnimation(int visibility) {
		// A repeated show still goes ahead while a hide animation is running, so the hide can be
		// interrupted.
		if (visibility == getVisibility() && (visibility != View.VISIBLE || hideAnimator == null)) {
			return;
		}
		if (visibility == View.VISIBLE) {
			if (hideAnimator != null) {
				Animator running = hideAnimator;
				// The field is cleared before cancel(), so if the cancelled animator reports its
				// end, the identity check in onAnimationEnd fails and the view is not set
				// invisible.
				hideAnimator = null;
				running.cancel();
			}
			setVisibility(visibility);
			// A show always starts from height 0, even when a hide was cut off partway.
			animateViewHeight(contentContainer, 0, defaultHeight, null);
		} else {
			// A hide starts from the current measured height, and the view keeps its visibility
			// until the animation ends.
			animateViewHeight(contentContainer, contentContainer.getHeight(), 0, new Animator.AnimatorListener() {
				@Override
				public void onAnimationStart(Animator animator) {
					hideAnimator = animator;
				}

				@Override
				public void onAnimationEnd(Animator animator) {
					// Only the hide that is still current applies the final visibility.
					if (hideAnimator == animator) {
						hideAnimator = null;
						setVisibility(visibility);
					}
				}

				@Override
				public void onAnimationCancel(Animator animator) {

				}

				@Override
				public void onAnimationRepeat(Animator animator) {

				}
			});
		}
	}

	/**
	 * Animates the view's layout height from startHeight to endHeight over 300 ms and relays out
	 * on every frame.
	 */
	private static void animateViewHeight(View view, int startHeight, int endHeight, Animator.AnimatorListener animatorListener) {
		ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
		animator.setDuration(300);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.addUpdateListener(animation -> {
			int value = (int) animation.getAnimatedValue();
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			layoutParams.height = value;
			view.setLayoutParams(layoutParams);
		});
		if (null == animatorListener) {
			animator.removeAllListeners();
		} else {
			animator.addListener(animatorListener);
		}
		animator.start();
	}
}
