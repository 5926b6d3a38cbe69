/*
 * Binds one tab view to a MainTabBean1 and switches it between a checked and an unchecked look.
 * setMainTabBean must run before anything else. It stores the bean, clears the animation cache and
 * shows the unchecked look. setChecked then sets the text color and the icon, which comes from a
 * resource id or from a URL loaded through Glide. On a check, the tab either plays a scale-up
 * animator on the static icon or plays a one-shot animated WebP in a separate view, which is
 * cached per source. Two further methods override the text color without changing the checked
 * flag.
 */
package com.zc.hubei_news.ui.basic;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.tj.tjbase.config.apptheme.ben.MainTabBean1;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;

import java.util.HashMap;
import java.util.Map;

public class MainTabViewHolder {
    private final View tabView;
    private final JTextView tabTextView;
    private final JImageView tabImageView;
    private final JImageView tabAnimView;
    private final LottieAnimationView lottieAnimationView;
    /**
     * Holds the last applied state, so a repeated setChecked(true) neither redraws the icon nor
     * restarts an animation.
     */
    private boolean isChecked;
    /**
     * Stays null until setMainTabBean runs, and every color and icon method reads from it, so
     * setMainTabBean has to come first.
     */
    private MainTabBean1 mainTabBean;
    /**
     * Built once in the constructor and reused, so each checked transition replays the same scale
     * animation on the static icon.
     */
    private final AnimatorSet animatorSet;

    public MainTabViewHolder(View tabView) {
        this.tabView = tabView;
        tabTextView = tabView.findViewById(R.id.main_tab_title);
        tabImageView = tabView.findViewById(R.id.main_tab_icon);
        tabAnimView = tabView.findViewById(R.id.main_tab_icon_anim);
        lottieAnimationView = tabView.findViewById(R.id.main_tab_animation_view);
        animatorSet = getAnimatorSet(tabImageView);
    }

    public Context getContext() {
        return tabView.getContext();
    }

    /**
     * Setting a bean that equals the current one is a no-op that keeps the checked state and the
     * cached drawables. A new bean clears the WebP cache because its keys refer to the old bean's
     * sources. It also forces the unchecked look, so the caller must call setChecked(true) again
     * for the selected tab. The argument must be non-null because equals is called on it.
     */
    public void setMainTabBean(MainTabBean1 mainTabBean) {
        if (mainTabBean.equals(this.mainTabBean)) {
            return;
        }
        this.mainTabBean = mainTabBean;
        webpDrawableMap.clear();
        tabTextView.setText(mainTabBean.getText());
        isChecked = false;
        invalidateUnchecked();
    }

    /**
     * Scales the view from half size to full size on both axes together over 500 ms, with both
     * animators played at the same moment.
     */
    private static AnimatorSet getAnimatorSet(JImageView imageView) {
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(imageView, "scaleX", 0.5f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(imageView, "scaleY", 0.5f, 1.0f);
        AnimatorSet set = new AnimatorSet();
        set.setDuration(500);
        set.play(animatorX).with(animatorY);
        return set;
    }

    /**
     * Only a check while already checked returns early. An uncheck while already unchecked still
     * runs invalidateUnchecked again, which reloads the icon and stops any WebP.
     */
    public void setChecked(boolean checked) {
        if (isChecked && checked) {
            return;
        }
        isChecked = checked;
        if (checked) {
            invalidateChecked();
        } else {
            invalidateUnchecked();
        }
    }

    /**
     * hasNew takes priority and gives the selected color. Otherwise tab=true gives a fixed gray
     * and tab=false gives the bean's unselected color. For example, hasNew=false with tab=true
     * gives the gray.
     */
    public void updateTabText(boolean hasNew, boolean tab) {
        int color = Color.parseColor("#999999");
        tabTextView.setTextColor(hasNew ? mainTabBean.getSelectTextColor() :
                (tab ? color : mainTabBean.getUnSelectTextColor()));
    }

    /**
     * While a video is playing, only isTouchDown decides between the selected and unselected
     * colors. Otherwise the video tab is always white whatever the touch state, and any other tab
     * follows isTouchDown.
     */
    public void updateVideoTabTextColor(boolean isVideoTab, boolean isTouchDown, boolean videoPlaying) {
        if (videoPlaying) {
            tabTextView.setTextColor(isTouchDown ? mainTabBean.getSelectTextColor() : mainTabBean.getUnSelectTextColor());
        } else {
            tabTextView.setTextColor(isVideoTab ? Color.WHITE : (isTouchDown ? mainTabBean.getSelectTextColor() : mainTabBean.getUnSelectTextColor()));
        }
    }

    /**
     * A non-empty checked URL wins over the resource icon. If the bean has neither an animation
     * URL nor an animation icon, the static icon is shown and scaled up, unless that animator is
     * already running. animUrl takes priority over animIcon when both are set.
     */
    private void invalidateChecked() {
        tabTextView.setTextColor(mainTabBean.getSelectTextColor());
        String checkedPicUrl = mainTabBean.getCheckedPicUrl();
        if (StringUtil.isEmpty(checkedPicUrl)) {
            int checkedIcon = mainTabBean.getSelectIcon();
            tabImageView.setImageResource(checkedIcon);
        } else {
            loadUrl(tabImageView, checkedPicUrl);
        }

        Integer animIcon = mainTabBean.getAnimIcon();
        String animUrl = mainTabBean.getAnimUrl();
        if (animIcon == null && TextUtils.isEmpty(animUrl)) {
            lottieAnimationView.setVisibility(View.GONE);
            tabAnimView.setVisibility(View.GONE);
            tabImageView.setVisibility(View.VISIBLE);
            if (animatorSet != null && !animatorSet.isRunning()) {
                animatorSet.start();
            }
        } else if (!TextUtils.isEmpty(animUrl)) {
            showWebpAnim(animUrl);
        } else if (animIcon != null) {
            showWebpAnim(animIcon);
        }
    }

    /**
     * Shared by all holders: CenterInside applies to plain bitmaps, and webpTransformation applies
     * the same CenterInside to each WebP frame.
     */
    private static final Transformation<Bitmap> transformation = new CenterInside();
    private static final WebpDrawableTransformation webpTransformation = new WebpDrawableTransformation(transformation);
    /**
     * Per-holder cache of loaded WebP drawables keyed by view id and source hash. For an Integer
     * source the hash is the value itself, so animIcon 7 gives "<viewId>_7".
     */
    private final Map<String, WebpDrawable> webpDrawableMap = new HashMap<>();

    /**
     * Shows only the animation view, then either replays a cached drawable or loads the source
     * with Glide, with the memory cache skipped.
     */
    private void showWebpAnim(Object data) {
        lottieAnimationView.setVisibility(View.GONE);
        tabAnimView.setVisibility(View.VISIBLE);
        tabImageView.setVisibility(View.GONE);
        // Loaded animations are cached per view and source so they can be replayed without reloading
        String key = tabAnimView.getId() + "_" + data.hashCode();
        WebpDrawable webpDrawable = webpDrawableMap.get(key);
        if (webpDrawable != null) {
            // A drawable that is still playing is left alone rather than restarted.
            // invalidateUnchecked stops it, so a later check always finds it stopped.
            if (!webpDrawable.isRunning()) {
                webpDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable drawable) {
                        super.onAnimationEnd(drawable);
                        // The callback removes itself on first end, so each replay has exactly one
                        // listener; without this, callbacks would pile up on every check.
                        webpDrawable.unregisterAnimationCallback(this);
                        tabAnimView.setVisibility(View.GONE);
                        tabImageView.setVisibility(View.VISIBLE);
                    }
                });
                webpDrawable.startFromFirstFrame();
            }
            return;
        }
        // The end callback and the cache entry are set only for WebP results. Any other drawable
        // is shown in the animation view with no callback, so the static icon stays hidden.
        Glide.with(getContext()).load(data).addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                tabAnimView.setVisibility(View.GONE);
                tabImageView.setVisibility(View.VISIBLE);
                // Returning false lets Glide carry on with its normal failure handling; the static
                // icon has already been restored here.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                if (resource instanceof WebpDrawable) {
                    WebpDrawable webpDrawable1 = (WebpDrawable) resource;
                    // A single loop makes the animation end once, so onAnimationEnd fires and
                    // swaps back to the static icon.
                    webpDrawable1.setLoopCount(1);
                    webpDrawable1.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                        @Override
                        public void onAnimationEnd(Drawable drawable) {
                            super.onAnimationEnd(drawable);
                            webpDrawable1.unregisterAnimationCallback(this);
                            tabAnimView.setVisibility(View.GONE);
                            tabImageView.setVisibility(View.VISIBLE);
                        }
                    });
                    webpDrawableMap.put(key, webpDrawable1);
                }
                return false;
            }
        }).optionalTransform(transformation).optionalTransform(WebpDrawable.class, webpTransformation).skipMemoryCache(true).into(tabAnimView);
    }

    /**
     * Shows the static unselected icon, hides both animation views, and stops a WebP left in the
     * animation view so it does not keep playing while hidden.
     */
    private void invalidateUnchecked() {
        tabTextView.setTextColor(mainTabBean.getUnSelectTextColor());
        String uncheckPicUrl = mainTabBean.getUncheckPicUrl();
        if (TextUtils.isEmpty(uncheckPicUrl)) {
            int unCheckIcon = mainTabBean.getUnSelectIcon();
            tabImageView.setImageResource(unCheckIcon);
        } else {
            loadUrl(tabImageView, uncheckPicUrl);
        }
        tabImageView.setVisibility(View.VISIBLE);
        tabAnimView.setVisibility(View.GONE);
        lottieAnimationView.setVisibility(View.GONE);
        Drawable drawable = tabAnimView.getDrawable();
        if (drawable instanceof WebpDrawable) {
            ((WebpDrawable) drawable).stop();
        }
    }

    /**
     * Loads only when the view exists and its context is a live Activity. DiskCacheStrategy.ALL
     * keeps both the source data and the transformed result on disk.
     */
    private static void loadUrl(ImageView imageView, String url) {
        if (imageView == null) return;
        Context context = imageView.getContext();
        if (!canGlide(context)) return;
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    /**
     * Glide.with rejects an Activity that is finishing or destroyed, so such loads are skipped.
     * Any other Context, including a wrapper around an Activity, returns false, so no URL icon is
     * loaded for it.
     */
    private static boolean canGlide(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return false;
    }
}
