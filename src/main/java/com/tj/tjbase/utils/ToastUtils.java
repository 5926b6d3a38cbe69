/*
 * Shows short, long and custom "+points" toasts through the app-wide context held by TJBase,
 * choosing per call between ToastCompatUtil on API 24 to 26 and the platform Toast on every other
 * level. Each method builds a new helper or Toast, so no state is kept between calls.
 */
package com.tj.tjbase.utils;

import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.tj.tjbase.R;
import com.tj.tjbase.TJBase;

/**
 * Toast显示工具类，Android 7.0-8.0 使用 ToastCompatUtil 弹出
 */
public class ToastUtils {
    public static void showToast(String msg){
        // The range is inclusive, so API 24, 25 and 26 take the ToastCompatUtil path and every
        // other level uses Toast.makeText.
        if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT <= 26) {
            ToastCompatUtil utils = new ToastCompatUtil();
            utils.showToast(TJBase.getInstance().getContext(), msg, Toast.LENGTH_SHORT);
        } else {
            Toast.makeText(TJBase.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void showLongToast(String msg){
        if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT <= 26) {
            ToastCompatUtil utils = new ToastCompatUtil();
            utils.showToast(TJBase.getInstance().getContext(), msg, Toast.LENGTH_LONG);
        } else {
            Toast.makeText(TJBase.getInstance().getContext(), msg, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 吐司 + n!
     * @param msg
     * @param points
     */
    public static void showToastCustom(String msg, int points) {
        if (Build.VERSION.SDK_INT >= 24 && Build.VERSION.SDK_INT <= 26) {
            ToastCompatUtil utils = new ToastCompatUtil();
            utils.showToastCustom(TJBase.getInstance().getContext(), msg, Toast.LENGTH_LONG, points);
        } else {
            // The zero check sits only in this branch; on API 24 to 26 the points value goes to
            // the compat helper as given.
            if (points==0) {
                return;
            }
            Toast mToast = new Toast(TJBase.getInstance().getContext());
            View view = View.inflate(TJBase.getInstance().getContext(), R.layout.tjbase_custom_toast_show,null);
            TextView tvMsg= (TextView)view.findViewById(R.id.toast_message);
            TextView tvPoint= (TextView)view.findViewById(R.id.tv_points);
            tvMsg.setText(msg);
            // Points are shown with a leading plus sign, so 5 is displayed as "+5".
            tvPoint.setText("+" + points);
            mToast.setView(view);
            // The toast is centred vertically, stretched across the width, and moved 70 pixels
            // down by the y offset.
            mToast.setGravity(Gravity.CENTER_VERTICAL|Gravity.FILL_HORIZONTAL,0,70);
            mToast.setDuration(Toast.LENGTH_LONG);
            mToast.show();
        }
    }

}
