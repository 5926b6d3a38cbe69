/*
 * An image view that acts as a like toggle: a click flips its checked state, and becoming checked
 * with animation plays a one-shot animation before the liked drawable is shown. Liked and unliked
 * drawables and the animation resource come from XML attributes or setters. On API 28 and above
 * the animation is first decoded with ImageDecoder. Otherwise, or if decoding throws, Glide loads
 * it; end callbacks on WebpDrawable or GifDrawable, or a fixed one-second delay for other
 * Animatables, then switch to the liked drawable. cancelCurrentAnimationAndCallbacks runs before
 * each new animation, on unchecking and on detach, to stop what is playing and clear the
 * references kept for it.
 */
package com.zc.hubei_news.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Animatable2;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;

/**
 * LikeView — 支持 WebP 动画
 */
public class LikeWebpView extends androidx.appcompat.widget.AppCompatImageView {

    /**
     * Zero means no animation: an animated check then shows the liked drawable at once.
     */
    private int animResId = 0; // 默认释放动画 res（可修改）
    /**
     * Zero leaves the matching drawable null, and updateButtonDrawable then keeps whatever image
     * is already showing.
     */
    private int likedDrawableResId = 0;
    private int unlikedDrawableResId = 0;

    /**
     * Resolved from the resource ids in initAttrs or the setters; read by every state switch.
     */
    private Drawable likedDrawable;
    private Drawable unlikedDrawable;

    // 目前播放的 animated drawable（用于移除回调）
    private AnimatedImageDrawable currentAnimatedImageDrawable;
    /**
     * Set by the Glide path when the loaded resource is a WebpDrawable; cleared by its end
     * callback or by cancelCurrentAnimationAndCallbacks.
     */
    private WebpDrawable currentWebPDrawable;
    /**
     * Same role as currentWebPDrawable for a GifDrawable loaded by Glide.
     */
    private GifDrawable currentGifDrawable;
    /**
     * Callback registered on currentAnimatedImageDrawable, kept so it can be unregistered when
     * cancelling.
     */
    private Animatable2.AnimationCallback currentAnimCallback;

    // Glide target for webp
    private CustomTarget<Drawable> currentTarget;

    /**
     * The state lives here, not in the drawable; while an animation plays the image lags behind a
     * true value until the end callback or fallback switches it.
     */
    private boolean isChecked;

    /**
     * Told of state changes only by clicks and the three-argument setChecked with notify set.
     */
    OnCheckedChangeListener listener;
    OnButtonClickListener onButtonClickListener;

    /**
     * Main-looper handler used only for the fixed-delay switch; onDetachedFromWindow removes all
     * its messages.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // 记录 pending fallback runnable（以便取消）
    private Runnable pendingSwitchRunnable;

    public LikeWebpView(Context context) {
        this(context, null);
    }

    public LikeWebpView(Context context, AttributeSet attrs) {
        // The default style attribute lets the theme's checkboxStyle supply values that
        // obtainStyledAttributes reads in initAttrs.
        this(context, attrs, R.attr.checkboxStyle);
    }

    public LikeWebpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs first so the internal click listener is installed before attributes are read;
        // initAttrs ends by showing the drawable for the current, initially unchecked, state.
        init();
        initAttrs(context, attrs, defStyleAttr);
    }

    private void init() {
        onButtonClickListener = new OnButtonClickListener();
        // Registered through super so the view's own click always reaches onButtonClickListener;
        // outside listeners are chained inside it by the override below.
        super.setOnClickListener(onButtonClickListener);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LikeWebpView, defStyleAttr, 0);
            try {
                animResId = typedArray.getResourceId(R.styleable.LikeWebpView_animLikeRes, 0);

                // 支持 liked / unliked drawables
                likedDrawableResId = typedArray.getResourceId(R.styleable.LikeWebpView_likedDrawable, 0);
                unlikedDrawableResId = typedArray.getResourceId(R.styleable.LikeWebpView_unlikedDrawable, 0);
            } finally {
                // Recycled in finally so the TypedArray is released even if a lookup throws.
                typedArray.recycle();
            }
        }

        // A missing attribute leaves the drawable null, so that state never replaces the current
        // image.
        if (likedDrawableResId != 0)
            likedDrawable = ContextCompat.getDrawable(context, likedDrawableResId);
        if (unlikedDrawableResId != 0)
            unlikedDrawable = ContextCompat.getDrawable(context, unlikedDrawableResId);

        updateButtonDrawable(isChecked());
    }

    private void updateButtonDrawable(boolean checked) {
        // A null target leaves the current image on screen, e.g. the last frame of a finished
        // animation when no liked drawable is set.
        Drawable target = checked ? likedDrawable : unlikedDrawable;
        if (target != null)
            setButtonDrawable(target);
    }

    /**
     * 播放喜欢动画（或直接切换到 liked drawable）
     * 说明：
     * - 先取消旧动画与回调，避免并发回调导致两次状态切换
     * - 对 Android P+ 使用 AnimatedImageDrawable 时注册 Animatable2 callback，动画结束再切换状态
     * - 对 Glide -> WebpDrawable / GifDrawable 注册回调以便在结束后切换
     * - 若解码失败或动画不可用则回退到 fallback（延时/立即切换）
     */
    private void playLikeAnimationOrShowLiked() {
        // 先取消旧动画与所有相关回调（立即清理）
        cancelCurrentAnimationAndCallbacks();

        // 没有动画资源 -> 直接显示 liked
        if (animResId == 0) {
            // With no animation resource, the liked drawable is shown immediately.
            updateButtonDrawable(true);
            return;
        }

        // Android P+ (API 28) 优先尝试解码并使用 AnimatedImageDrawable + registerAnimationCallback
        if (Build.VERSION.SDK_INT >= 28) {
            try {
                // ImageDecoder gives an AnimatedImageDrawable for animated WebP or GIF sources and
                // a plain drawable for still images; a still image takes the else branch and shows
                // the liked drawable straight away.
                ImageDecoder.Source source = ImageDecoder.createSource(getResources(), animResId);
                Drawable decoded = ImageDecoder.decodeDrawable(source);
                if (decoded instanceof AnimatedImageDrawable) {
                    AnimatedImageDrawable aid = (AnimatedImageDrawable) decoded;

                    // 保证只播放一次（不循环）
                    aid.setRepeatCount(0);

                    // 先把引用保存起来，方便外部取消时移除回调
                    currentAnimatedImageDrawable = aid;
                    // The end callback posts to the view, so the drawable swap and the
                    // unregistering run on the UI thread after the last frame.
                    currentAnimCallback = new Animatable2.AnimationCallback() {
                        @Override
                        public void onAnimationEnd(Drawable drawable) {
                            // 在主线程更新 UI（绘制相关必须在主线程）
                            LikeWebpView.this.post(() -> {
                                // 动画播放完毕—切换到 liked 状态
                                updateButtonDrawable(true);
                                // 清理 (在 UI 线程中)
                                try {
                                    // Clearing both fields afterwards means a later cancel finds
                                    // nothing left to stop.
                                    if (currentAnimatedImageDrawable != null && currentAnimCallback != null) {
                                        currentAnimatedImageDrawable.unregisterAnimationCallback(currentAnimCallback);
                                    }
                                } catch (Throwable ignored) {}
                                currentAnimatedImageDrawable = null;
                                currentAnimCallback = null;
                            });
                        }
                    };

                    // 设置到 Button 并开始播放
                    setButtonDrawable(aid);
                    // If registering throws, the animation still plays but no end callback
                    // switches to the liked drawable.
                    try {
                        aid.registerAnimationCallback(currentAnimCallback);
                    } catch (Throwable t) {
                        // 某些实现下 registerAnimationCallback 可能抛异常，易于忽略
                    }
                    try {
                        aid.start();
                    } catch (Throwable t) {
                        // 若 start 失败，直接 fallback
                        t.printStackTrace();
                        // A failed start shows the liked drawable at once instead of a frozen
                        // first frame.
                        updateButtonDrawable(true);
                    }
                    // Returning here skips the Glide path; only a throw escaping this decoding
                    // block falls through to it.
                    return;
                } else {
                    // decoded 不是 animated，使用 fallback（立即显示 liked）
                    updateButtonDrawable(true);
                    return;
                }
            } catch (Throwable t) {
                // decode 出错：落回到 Glide/WebpDrawable fallback
                t.printStackTrace();
            }
        }

        // fallback path — 使用 Glide 加载 WebpDrawable 或普通 Drawable，
        // 并在 WebpDrawable/GifDrawable 上注册回调，动画结束后再切换状态（更平滑）。
            currentTarget = new CustomTarget<Drawable>() {
                // Remembers what this target put on screen, so onLoadCleared replaces only its own
                // drawable and not one set since.
                private Drawable shownResource;

                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    // 先把 resource 显示出来（应用时序：先显示，再开始动画）
                    shownResource = resource;
                    setButtonDrawable(resource);

                    if (resource instanceof WebpDrawable) {
                        WebpDrawable webp = (WebpDrawable) resource;
                        // Kept so cancelCurrentAnimationAndCallbacks can stop it if the state
                        // changes mid-play.
                        currentWebPDrawable = webp;

                        // 尽量只播放一次
                        try {
                            // One loop makes the drawable finish after a single pass, which is
                            // what fires onAnimationEnd.
                            webp.setLoopCount(1);
                        } catch (Throwable ignored) {}

                        // AndroidX vectordrawable Animatable2Compat callback 用于监听动画结束
                        androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback acb =
                                new androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback() {
                                    // The callback unregisters itself first so it runs once, then
                                    // posts the switch to the UI thread.
                                    @Override
                                    public void onAnimationEnd(Drawable drawable) {
                                        // 取消注册的回调
                                        webp.unregisterAnimationCallback(this);
                                        // 确保在主线程执行（post）
                                        LikeWebpView.this.post(() -> {
                                            // 切换状态
                                            updateButtonDrawable(true);
                                            // 清理 webp 引用
                                            if (currentWebPDrawable != null) {
                                                try {
                                                    currentWebPDrawable.stop();
                                                } catch (Throwable ignored) {}
                                            }
                                            currentWebPDrawable = null;
                                        });
                                    }
                                };

                        // 注册回调并开始动画
                        try {
                            webp.registerAnimationCallback(acb);
                        } catch (Throwable ignored) {}

                        try {
                            webp.start(); // WebpDrawable 也是 Animatable
                        } catch (Throwable ignored) {}

                        // The WebP branch returns so the generic Animatable branch below does not
                        // also schedule a delayed switch.
                        return;
                    }

                    if (resource instanceof GifDrawable) {

                        GifDrawable gif = (GifDrawable)resource;
                        // Mirrors the WebP branch: one loop, an end callback that switches to
                        // liked, and a reference kept for cancelling.
                        currentGifDrawable = gif;

                        // 尽量只播放一次
                        try {
                            gif.setLoopCount(1);
                        } catch (Throwable ignored) {}

                        // AndroidX vectordrawable Animatable2Compat callback 用于监听动画结束
                        androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback acb =
                                new androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback() {
                                    @Override
                                    public void onAnimationEnd(Drawable drawable) {
                                        // 确保在主线程执行（post）
                                        LikeWebpView.this.post(() -> {
                                            // 取消注册的回调并切换状态
                                            gif.unregisterAnimationCallback(this);
                                            // The liked drawable replaces the GIF only after its
                                            // single loop ends.
                                            updateButtonDrawable(true);
                                            // 清理 gif 引用
                                            if (currentGifDrawable != null) {
                                                try {
                                                    currentGifDrawable.stop();
                                                } catch (Throwable ignored) {}
                                            }
                                            currentGifDrawable = null;
                                        });
                                    }
                                };

                        // 注册回调并开始动画
                        try {
                            gif.registerAnimationCallback(acb);
                        } catch (Throwable ignored) {}

                        try {
                            gif.start(); // GifDrawable 也是 Animatable
                        } catch (Throwable ignored) {}

                        return;
                    }

                    // 如果不是 WebpDrawable / GifDrawable，但是 Animatable，
                    // 我们尝试检测前后时间并在适当时机切换（最简单的方案：在开始动画后延时切换）
                    if (resource instanceof Animatable) {
                        // A plain Animatable offers no end callback, so it is started and the
                        // switch happens after a fixed delay instead.
                        try {
                            ((Animatable) resource).start();
                        } catch (Throwable ignored) {}
                        // 不知道具体时长时无法精确切换 -> 使用固定延迟作为 fallback
                        pendingSwitchRunnable = () -> {
                            updateButtonDrawable(true);
                            pendingSwitchRunnable = null;
                        };
                        // Kept in pendingSwitchRunnable so cancelling can remove it; e.g.
                        // unchecking 400 ms into play removes it before its 1000 ms mark, and the
                        // unliked drawable stays.
                        handler.postDelayed(pendingSwitchRunnable, 1000);
                        return;
                    }

                    // 静态 drawable 情况：直接显示 liked 状态
                    updateButtonDrawable(true);
                }

                // The loaded drawable is replaced by the current state's drawable, or by the
                // placeholder when none is set.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // Runs when Glide clears the target, e.g. from
                    // cancelCurrentAnimationAndCallbacks. If the view still shows this target's
                    // drawable, the current state's drawable is set. If that is null and changed
                    // nothing, the placeholder is set, so the released resource is no longer
                    // displayed.
                    if (shownResource != null && getDrawable() == shownResource) {
                        updateButtonDrawable(isChecked);
                        if (getDrawable() == shownResource) setButtonDrawable(placeholder);
                    }
                    shownResource = null;
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // On a failed load the liked drawable is shown at once, so the view does not
                    // stay on the previous image.
                    super.onLoadFailed(errorDrawable);
                    // 加载失败 -> 直接切换（避免卡住）
                    updateButtonDrawable(true);
                }
            };

        // 使用 asDrawable() 强制加载为 Drawable，这样 WebP (如果被解码为 WebpDrawable) 也能被处理
        Glide.with(getContext().getApplicationContext())
                .asDrawable()
                .load(animResId)
                .into(currentTarget);
    }

    /**
     * 取消当前动画并移除所有相关回调（供外部或内部调用）
     */
    private void cancelCurrentAnimationAndCallbacks() {
        // 移除 Glide target
        if (currentTarget != null) {
            try {
                // Clearing cancels a load still in flight and triggers the target's onLoadCleared,
                // which swaps out any drawable it showed.
                Glide.with(getContext().getApplicationContext()).clear(currentTarget);
            } catch (Throwable ignored) {}
            currentTarget = null;
        }

        // 移除 AnimatedImageDrawable 回调 & 停止
        if (currentAnimatedImageDrawable != null && currentAnimCallback != null) {
            try {
                // AnimatedImageDrawable exists only from API 28, so both calls are guarded; the
                // field is only set on that path anyway.
                if (Build.VERSION.SDK_INT >= 28) {
                    // API 28 添加了 unregister 方法
                    currentAnimatedImageDrawable.unregisterAnimationCallback(currentAnimCallback);
                }
            } catch (Throwable ignored) {}
            try {
                // 停止播放
                if (Build.VERSION.SDK_INT >= 28) {
                    currentAnimatedImageDrawable.stop();
                }
            } catch (Throwable ignored) {}
            currentAnimatedImageDrawable = null;
            currentAnimCallback = null;
        }

        // 停止 pending fallback runnable
        if (pendingSwitchRunnable != null) {
            // Removing the delayed switch keeps a cancelled animation from turning the view to
            // liked later.
            handler.removeCallbacks(pendingSwitchRunnable);
            pendingSwitchRunnable = null;
        }

        if (currentWebPDrawable != null) {
            // 尝试停止 WebpDrawable
            try {
                WebpDrawable webp = currentWebPDrawable;

                if (webp != null) {
                    // stop is called by reflection, and any failure there is ignored before the
                    // reference is dropped.
                    try {
                        // 反射调用 stop(); 若不存在则忽略
                        webp.getClass().getMethod("stop").invoke(webp);
                    } catch (Throwable ignored) {
                        // 某些版本或方式不存在 stop 方法，忽略
                    }
                }
            } catch (Throwable ignored) {}
            currentWebPDrawable = null;
        }
        // The GIF is stopped directly and the reference dropped, whether or not stop succeeds.
        if (currentGifDrawable != null) {
            // 尝试停止 GifDrawable
            try {

                // try call stop()
                currentGifDrawable.stop();

            } catch (Throwable ignored) {}
            currentGifDrawable = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 在 detach 时彻底清理动画与回调，避免内存泄露
        cancelCurrentAnimationAndCallbacks();
        // Also drops any remaining message on the handler, beyond the single runnable cancel
        // already removed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Takes effect on the next animated check; an animation already playing is unchanged.
     */
    public void setAnimRes(int resId) { this.animResId = resId; }

    public void setLikedDrawableRes(int resId) {
        this.likedDrawableResId = resId;
        // The new drawable is shown at once only in the liked state; otherwise it is stored for
        // the next switch.
        likedDrawable = ContextCompat.getDrawable(getContext(), resId);
        if (isChecked) updateButtonDrawable(true);
    }

    public void setUnlikedDrawableRes(int resId) {
        this.unlikedDrawableResId = resId;
        unlikedDrawable = ContextCompat.getDrawable(getContext(), resId);
        // Same as the liked setter, shown immediately only when currently unliked.
        if (!isChecked) updateButtonDrawable(false);
    }

    public boolean isChecked() { return isChecked; }

    /**
     * 设置 checked 状态（兼容旧调用）
     */
    public void setChecked(boolean checked, boolean animate) {
        // Notifies the listener whenever the state actually changes.
        setChecked(checked, animate, true);
    }

    private void setChecked(boolean checked, boolean animate, boolean notify) {
        // Setting the current state again does nothing: no drawable change, no animation, no
        // listener call.
        if (isChecked == checked) return;
        isChecked = checked;
        if (isChecked) {
            if (animate) playLikeAnimationOrShowLiked();
            else updateButtonDrawable(true);
        } else {
            // Unchecking stops any running like animation and its pending switch before the
            // unliked drawable is shown.
            cancelCurrentAnimationAndCallbacks();
            updateButtonDrawable(false);
            if (animate) {
                // 如果你要在取消时也播放 unlike 动画，可在这里实现（当前示例仅切换图标）
                // 但也要清理可能之前运行的动画
                cancelCurrentAnimationAndCallbacks();
            }
        }
        // The listener receives the new value after the drawable has been updated or the animation
        // started.
        if (notify) onListenerUpdate(checked);
    }

    public void setChecked(boolean checked) {
        // Changes state without animation and without notifying the listener.
        setChecked(checked, false, false);
    }

    public void setButtonDrawable(Drawable drawable) {
        // Every state and animation drawable goes through here into the image drawable.
        setImageDrawable(drawable);
    }

    private void onListenerUpdate(boolean checked) {
        if (listener != null) listener.onCheckedChanged(this, checked);
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // Only the view's own OnButtonClickListener is installed directly. Any other listener,
        // null included, is stored inside it, so toggling happens on every click and the stored
        // listener runs afterwards.
        if (l instanceof OnButtonClickListener) super.setOnClickListener(l);
        else if (onButtonClickListener != null) onButtonClickListener.setListener(l);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View view, boolean isChecked);
    }

    public void setOnCheckStateChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Static and public so it can also wrap a listener on any view; toggling applies only when the
     * clicked view is a LikeWebpView.
     */
    public static class OnButtonClickListener implements View.OnClickListener {
        View.OnClickListener listener;

        public void setListener(View.OnClickListener listener) {
            this.listener = listener;
        }

        public OnButtonClickListener() {}

        public OnButtonClickListener(View.OnClickListener l) {
            this.listener = l;
        }

        @Override
        public void onClick(View view) {
            if (view instanceof LikeWebpView) {
                LikeWebpView likeView = (LikeWebpView) view;
                // Toggles with animation and notification, so a click on an unliked view plays the
                // like animation and calls the check listener.
                boolean checked = !likeView.isChecked;
                likeView.setChecked(checked, true, true);
            }
            // The chained listener runs after the toggle and already sees the new isChecked value;
            // the click is then passed to ClickTracker.
            if (listener != null) listener.onClick(view);
            ClickTracker.trackViewOnClick(view);
        }
    }
}
