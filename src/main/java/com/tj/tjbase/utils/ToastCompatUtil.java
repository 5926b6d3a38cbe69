/*
 * Shows standard toasts and toasts with a custom layout. Both pass through one show method that
 * swallows BadTokenException, so a dead window token does not crash the app.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.tj.tjbase.R;

/**
 * Android 7.x 上 Toast 所属窗口已失效时 show 会抛 BadTokenException，这里捕获后不再弹出
 */
public class ToastCompatUtil {

    public void showToast(Context context, String msg, int duration) {
        show(Toast.makeText(context, msg, duration));
    }

    /**
     * 吐司 + 积分（points 为 0 时不显示积分）
     */
    public void showToastCustom(Context context, String msg, int duration, int points) {
        Toast toast = new Toast(context);
        // The view is inflated without a parent because the toast owns it. The layout must contain
        // toast_message and tv_points.
        View view = View.inflate(context, R.layout.tjbase_custom_toast_show, null);
        TextView tvMsg = (TextView) view.findViewById(R.id.toast_message);
        TextView tvPoint = (TextView) view.findViewById(R.id.tv_points);
        tvMsg.setText(msg);
        if (points != 0) {
            tvPoint.setText("+" + points);
        } else {
            // GONE rather than empty text keeps the points slot from taking up space.
            tvPoint.setVisibility(View.GONE);
        }
        toast.setView(view);
        // The toast fills the screen width near the vertical centre, offset 70 pixels on the y
        // axis.
        toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, 70);
        toast.setDuration(duration);
        show(toast);
    }

    private void show(Toast toast) {
        try {
            toast.show();
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }
}
