/*
 * Shows a WebP loading animation as the pull-down header of a SmartRefreshLayout and drives it
 * from the layout's refresh states. Construction inflates the header layout, adds it centred, and
 * starts a Glide load of the animation into the image view. CenterInside is applied to both plain
 * bitmaps and WebP frames. onStateChanged restarts the animation from its first frame on a fresh
 * pull and stops it when the layout returns to None. When refresh counts are to be shown, it also
 * hides and stops the animation on RefreshFinish. An optional listener is told on every state
 * change whether the new state is a pull or release state.
 */
package com.zc.hubei_news.view.smart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.zc.hubei_news.R;

public class TJWebpRefreshHeader extends RelativeLayout implements RefreshHeader {

    private static final String TAG = TJWebpRefreshHeader.class.getSimpleName();

    /**
     * Image view that Glide loads the animation into; onStateChanged reads its drawable back to
     * start or stop it.
     */
    private ImageView mIvHeadAnimate;
    /**
     * Optional; when null, state changes only drive the animation.
     */
    private OnStateChangedListener onStateChangedListener;
    /**
     * When true, RefreshFinish hides and stops the animation; set through setShowRefreshData.
     */
    private boolean showRefreshCount;

    // TJ 默认
    private static final int WEBP_ANIMATION_RES = R.drawable.tj_loading_simple;

    /**
     * Shared by every header instance; the same CenterInside scales static bitmaps and, wrapped by
     * the WebP transformation, each animation frame, so both fit alike.
     */
    private static final Transformation<Bitmap> transformation;
    private static final WebpDrawableTransformation webpTransformation;

    static {
        transformation = new CenterInside();
        webpTransformation = new WebpDrawableTransformation(transformation);
    }

    public TJWebpRefreshHeader(Context context) {
        super(context);
        initView(context, null, 0);
    }

    @SuppressLint("NewApi")
    public TJWebpRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    @SuppressLint("NewApi")
    public TJWebpRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    /**
     * 初始化视图
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Wrap-content params with CENTER_IN_PARENT keep the animation centred however tall the
        // header is dragged.
        LayoutParams headerParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerParams.addRule(CENTER_IN_PARENT);
        // Inflated with a null root, so the layout's own root params are not applied; headerParams
        // supplies them when the view is added.
        View root = View.inflate(context, R.layout.refresh_header_tj_webp, null);
        mIvHeadAnimate = root.findViewById(R.id.iv_head_animate);
        mIvHeadAnimate.setVisibility(VISIBLE);
        addView(root, headerParams);

        // The load starts once at construction, not on each pull; a pull that arrives before Glide
        // has set a drawable finds none and returns early.
        loadWebpDrawable();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        Log.e(TAG, "onStateChanged: " + oldState + " / " + newState);
        if (onStateChangedListener != null) {
            // True only for PullDownToRefresh, ReleaseToRefresh and RefreshReleased; any other
            // state, Refreshing included, reports false.
            boolean isRefresh = newState == RefreshState.PullDownToRefresh
                    || newState == RefreshState.ReleaseToRefresh
                    || newState == RefreshState.RefreshReleased;
            onStateChangedListener.onStateChanged(isRefresh);
        }

        // Only the None to PullDownToRefresh transition restarts the animation. Returning to None
        // stops it.
        if (oldState == RefreshState.None && newState == RefreshState.PullDownToRefresh) {
            if (mIvHeadAnimate != null) {
                // A previous RefreshFinish with showRefreshCount set may have left the view
                // INVISIBLE, so visibility is restored before restarting.
                if (mIvHeadAnimate.getVisibility() != VISIBLE) {
                    mIvHeadAnimate.setVisibility(VISIBLE);
                }

                Drawable drawable = mIvHeadAnimate.getDrawable();
                if (drawable == null) return;
                // Only a WebpDrawable is restarted, and only if stopped; startFromFirstFrame makes
                // each pull begin at frame one instead of where the last stop left it.
                if (drawable instanceof WebpDrawable) {
                    WebpDrawable webpDrawable = (WebpDrawable) drawable;
                    if (!webpDrawable.isRunning()) {
                        webpDrawable.startFromFirstFrame();
                    }
                }
            }
        } else if (newState == RefreshState.RefreshFinish) {
            // Without showRefreshCount, finishing leaves the animation running until the state
            // reaches None.
            if (showRefreshCount) { // 显示刷新数量
                mIvHeadAnimate.setVisibility(INVISIBLE);
                Drawable drawable = mIvHeadAnimate.getDrawable();
                if (drawable instanceof WebpDrawable) {
                    WebpDrawable webpDrawable = (WebpDrawable) drawable;
                    if (webpDrawable.isRunning()) {
                        webpDrawable.stop();
                    }
                }
            }
        } else if (newState == RefreshState.None) {
            // Back at rest the header is retracted, so the animation stops until the next pull.
            Drawable drawable = mIvHeadAnimate.getDrawable();
            if (drawable instanceof WebpDrawable && ((WebpDrawable) drawable).isRunning()) {
                ((WebpDrawable) drawable).stop();
            }
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the layout move the header in together with the content rather than
        // scaling or pinning it.
        return SpinnerStyle.Translate;
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Milliseconds the layout waits after finishing before the header retracts.
        return 500;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
    }

    private void loadWebpDrawable() {
        // optionalTransform applies CenterInside only to resource types it has a transformation
        // for, so other decode types still load. skipMemoryCache(true) makes Glide decode the
        // resource again rather than reuse an in-memory copy. dontAnimate turns off Glide's
        // transition when the drawable is set.
        RequestOptions requestOptions = new RequestOptions()
                .optionalTransform(transformation)
                .optionalTransform(WebpDrawable.class, webpTransformation)
                .dontAnimate()
                .skipMemoryCache(true);
        Glide.with(getContext())
                .load(WEBP_ANIMATION_RES)
                .apply(requestOptions)
                .into(mIvHeadAnimate);
    }

    /**
     * Receives the isRefresh value computed in onStateChanged on every state change.
     */
    public interface OnStateChangedListener {
        void onStateChanged(boolean isRefreshing);
    }

    public void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        this.onStateChangedListener = onStateChangedListener;
    }

    /**
     * Only read when the state becomes RefreshFinish.
     */
    public void setShowRefreshData(boolean showRefreshCount) {
        this.showRefreshCount = showRefreshCount;
    }
}
