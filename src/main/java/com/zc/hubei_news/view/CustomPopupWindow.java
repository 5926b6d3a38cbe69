/*
 * Popup window configured through Builder: build inflates the chosen layout, and the size,
 * background dimming and outside-touch behaviour come from the builder's fields. Showing through
 * showAtLocation or showAsDropDown sets the host activity window's alpha to backgroundAlpha. The
 * internal dismiss listener resets the alpha to 1 before calling any listener the caller set.
 * getItemView and setOnClickListener look up views inside the inflated layout.
 */
package com.zc.hubei_news.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.zc.hubei_news.utils.ViewUtils;

/**
 * 通过 Builder 创建的弹窗：指定布局、宽高、背景透明度、点击外部是否关闭
 */
public class CustomPopupWindow extends PopupWindow {

    private final Activity activity;
    private final View contentView;
    private final float backgroundAlpha;
    /**
     * Holds the caller's listener. setOnDismissListener stores it here, so the internal listener
     * installed in the constructor, which restores the window alpha, is never replaced.
     */
    private OnDismissListener onDismissListener;

    private CustomPopupWindow(Builder builder) {
        super(builder.width, builder.height);
        activity = builder.activity;
        backgroundAlpha = builder.backgroundAlpha;
        // Inflated with a null parent, so the root's layout params are dropped; the popup's width
        // and height come from the builder instead.
        contentView = LayoutInflater.from(activity).inflate(builder.contentViewId, null);
        setContentView(contentView);
        // One flag drives both settings: when true, the popup takes focus and receives outside
        // touches, so a touch outside can dismiss it; when false, neither happens.
        setFocusable(builder.outsideCancelable);
        setOutsideTouchable(builder.outsideCancelable);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        super.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
                if (onDismissListener != null) {
                    onDismissListener.onDismiss();
                }
            }
        });
    }

    @Override
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * 弹窗布局中的控件
     */
    public View getItemView(int viewId) {
        return contentView.findViewById(viewId);
    }

    /**
     * Does nothing when the id is not in the layout, so optional views can be wired without
     * checks.
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getItemView(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * 灰色主题
     */
    public void changeToGray(boolean isGray) {
        ViewUtils.changeThemeMode(contentView, isGray);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        // Dims before showing; for example, backgroundAlpha 0.5 halves the opacity of the whole
        // activity window until dismissal.
        setWindowAlpha(backgroundAlpha);
        super.showAtLocation(parent, gravity, x, y);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        setWindowAlpha(backgroundAlpha);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * 页面背景透明度 0 完全透明 1 完全不透明
     */
    private void setWindowAlpha(float alpha) {
        // Skipped when there is no activity or window, so showing and dismissing still work, only
        // without dimming.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public static class Builder {
        private final Activity activity;
        private int contentViewId;
        /**
         * Defaults are wrap-content size, alpha 1 (no dimming) and dismissal on outside touch.
         * contentViewId has no layout by default, so setContentView must be called before build.
         */
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private float backgroundAlpha = 1f;
        private boolean outsideCancelable = true;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setContentView(int contentViewId) {
            this.contentViewId = contentViewId;
            return this;
        }

        public Builder setwidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setheight(int height) {
            this.height = height;
            return this;
        }

        public Builder setBackgroundAlpha(float backgroundAlpha) {
            this.backgroundAlpha = backgroundAlpha;
            return this;
        }

        public Builder setOutsideCancelable(boolean outsideCancelable) {
            this.outsideCancelable = outsideCancelable;
            return this;
        }

        /**
         * Each call inflates a fresh layout, so two builds give two independent popups.
         */
        public CustomPopupWindow build() {
            return new CustomPopupWindow(this);
        }
    }
}
