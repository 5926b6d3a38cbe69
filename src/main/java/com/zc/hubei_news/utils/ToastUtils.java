/*
 * Shows short, long and points-award toasts on the application context. On API levels N through O
 * the calls go to ToastCompatUtil instead of the platform Toast; other levels build and show a
 * Toast directly. The showToast overload that takes a duration goes to ToastFactory, bound to
 * App.getInstance(), on every level.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.torvevo.customtoast.ToastFactory;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.utils.ToastCompatUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;

public class ToastUtils {

    private static Toast toast;

    public static void showToast(final String content) {

        // The range covers API 24 through 26 inclusive; every other level, older or newer, takes
        // the plain Toast path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            new ToastCompatUtil().showToast(TJBase.getInstance().getContext(), content, Toast.LENGTH_SHORT);
        } else {
            Toast.makeText(TJBase.getInstance().getContext(), content, Toast.LENGTH_SHORT).show();
        }

    }

    public static void showLongToast(final String content){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            new ToastCompatUtil().showToast(TJBase.getInstance().getContext(), content, Toast.LENGTH_LONG);
        }else {
            Toast.makeText(TJBase.getInstance().getContext(), content, Toast.LENGTH_LONG).show();
        }
    }

    public static void showToast(String msg, int duration) {
        ToastFactory.getInstance(App.getInstance()).makeTextShow(App.getInstance(),
                msg, duration);
    }

    /**
     * Returns null if creating or showing the toast throws; the failure is printed rather than
     * passed on.
     */
    protected Toast showShortToast(Context context, String msg) {

        Toast toast = null;

        try {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return toast;
    }

    public static void showToastCustom(String str, int points) {

        showToastCustom(8000, str, points);

    }

    /**
     * On API 24 to 26 the compat toast is shown even when points is 0; on other levels a points
     * value of 0 shows nothing.
     */
    public static void showToastCustom(int i, String str, int points) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            new ToastCompatUtil().showToastCustom(TJBase.getInstance().getContext(), str, Toast.LENGTH_LONG, points);
        } else {
            // 积分toast提示
            if (points == 0) {
                return;
            }

            // 初始化toast控件
            Toast toasty = new Toast(TJBase.getInstance().getContext());
            View view = View.inflate(TJBase.getInstance().getContext(), R.layout.tjbase_custom_toast_show, null);
            TextView tv_message = (TextView) view.findViewById(R.id.toast_message);
            TextView tv_points = (TextView) view.findViewById(R.id.tv_points);
            tv_message.setText(str);
            // The points label is prefixed with a plus sign, e.g. 5 shows as "+5".
            tv_points.setText("+" + points);
            toasty.setView(view);
            // Stretches across the screen width, centred vertically with a y offset of 70.
            toasty.setGravity(Gravity.FILL_HORIZONTAL | Gravity.CENTER_VERTICAL, 0, 70);
            toasty.setDuration(Toast.LENGTH_LONG);
            toasty.show();
        }
    }
}
