// Stand-in for SmartRefreshLayout 2.x (io.github.scwang90:refresh-layout-kernel): api.RefreshComponent.
package com.scwang.smart.refresh.layout.api;

import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.OnStateChangedListener;

/**
 * A header or footer placed in a SmartRefreshLayout; the layout reports the pull to it.
 */
public interface RefreshComponent extends OnStateChangedListener {

    @NonNull
    View getView();

    @NonNull
    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(@ColorInt int... colors);

    /** Called when the layout takes the component: its height and how far it can be pulled. */
    void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight);

    /** Called on every change of the pull: percent is offset / height. */
    void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight);

    /** Called when the finger is released far enough to refresh (or load). */
    void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Called when refreshing (or loading) starts. */
    void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Called when refreshing (or loading) ends; answers the delay in ms before the component is closed. */
    int onFinish(@NonNull RefreshLayout refreshLayout, boolean success);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();
}
