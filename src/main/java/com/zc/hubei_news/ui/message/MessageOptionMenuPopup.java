package com.zc.hubei_news.ui.message;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.view.CustomPopupWindow;

/**
 * At most one option menu exists at a time, kept in the static field below.
 */
public class MessageOptionMenuPopup {

    private static CustomPopupWindow popupWindow = null;

    /**
     * 关闭
     *
     * @return true-如果菜单正在显示，关闭菜单；否则false
     */
    public static boolean dismissOptionMenu() {
        // The field is cleared only here, and only when the menu is showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
            return true;
        }
        return false;
    }

    /**
     * 显示选项菜单
     */
    public static void showOptionMenu(Context context, View anchor, OnPopupClickListener onPopupClickListener) {
        // A second tap on the anchor while the menu is open only closes it, so the anchor toggles
        // the menu.
        if (dismissOptionMenu()) {
            return;
        }

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Height runs from the anchor's bottom edge to the screen bottom. Example: screen 2340,
        // anchor top 200 and anchor height 120 give 2340 - 200 - 120 = 2020.
        int popupHeight = getScreenHeight(context) - location[1] - anchor.getMeasuredHeight();
        // context must be an Activity, or this cast throws ClassCastException.
        popupWindow = new CustomPopupWindow.Builder((Activity) context)
                .setContentView(R.layout.popup_message_option_menu)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(popupHeight)
                .setBackgroundAlpha(1f)
                .setOutsideCancelable(false)
                .build();

        popupWindow.setOnClickListener(R.id.menu_item_all_read, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopupClickListener != null) {
                    onPopupClickListener.onAllReadClick();
                }
                // The callback runs before the dismiss. The dismiss then fires the dismiss
                // listener, which reports onMenuStateChanged(false).
                dismissOptionMenu();

                ClickTracker.trackViewOnClick(v);
            }
        });
        popupWindow.setOnClickListener(R.id.menu_item_clear, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPopupClickListener != null) {
                    onPopupClickListener.onClearClick();
                }
                dismissOptionMenu();

                ClickTracker.trackViewOnClick(v);
            }
        });
        // The builder turns off outside cancel, so tapping rootView is the way to close the menu
        // without choosing an item.
        popupWindow.setOnClickListener(R.id.rootView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissOptionMenu();

                ClickTracker.trackViewOnClick(v);
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (onPopupClickListener != null) {
                    onPopupClickListener.onMenuStateChanged(false);
                }
            }
        });
        // true is reported only after the window is shown. Every later dismiss reports false
        // through the listener above.
        popupWindow.showAsDropDown(anchor, 0, 0);
        if (onPopupClickListener != null) {
            onPopupClickListener.onMenuStateChanged(true);
        }
    }

    /**
     * getRealSize gives the full display height, including system bar areas.
     */
    public static int getScreenHeight(Context c) {
        WindowManager wm = (WindowManager) c.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        wm.getDefaultDisplay().getRealSize(point);
        return point.y;
    }

    public interface OnPopupClickListener {

        /**
         * 标记全部消息为已读
         */
        void onAllReadClick();

        /**
         * 清空消息
         */
        void onClearClick();

        /**
         * 菜单状态改变
         *
         * @param isShowing true-正在显示状态；false-已关闭状态
         */
        void onMenuStateChanged(boolean isShowing);
    }
}
