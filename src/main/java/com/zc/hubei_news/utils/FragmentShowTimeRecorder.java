package com.zc.hubei_news.utils;

import android.view.View;

/**
 * 跟踪 Fragment 是否真正显示给用户：已 resume、有视图、userVisibleHint 为 true、未 hide、父
 * Fragment 可见，五者同时满足即为显示。The fragment forwards its lifecycle calls; the subclass
 * hears only real changes of the shown state.
 */
public abstract class FragmentShowTimeRecorder {

    private boolean resumed;
    private boolean hasView;
    private boolean userVisibleHint = true;
    private boolean hidden;
    private boolean parentVisible = true;
    private boolean currentShow;

    /**
     * 显示状态变化时调用
     *
     * @param currentVisibleState 当前是否显示
     */
    protected abstract void onFragmentShowStateChange(boolean currentVisibleState);

    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
        dispatch();
    }

    public void onResume(View view) {
        resumed = true;
        hasView = view != null;
        dispatch();
    }

    public void onPause() {
        resumed = false;
        dispatch();
    }

    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        dispatch();
    }

    public void onParentVisibilityChanged(boolean visible) {
        parentVisible = visible;
        dispatch();
    }

    private void dispatch() {
        boolean show = resumed && hasView && userVisibleHint && !hidden && parentVisible;
        if (show != currentShow) {
            currentShow = show;
            onFragmentShowStateChange(show);
        }
    }
}
