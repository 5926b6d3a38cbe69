package com.zc.hubei_news.ui.message.helper;

import android.view.View;
import android.widget.TextView;

public class MessageCountHelper {

    /**
     * @param hintTextView 显示的控件
     * @param countNum     数量
     */
    public static void showCount(TextView hintTextView, int countNum) {
        // Zero or negative counts hide the view.
        showDot(hintTextView, countNum);
        // Counts above 99 show as "99+". For example, 150 shows "99+" and 99 shows "99".
        hintTextView.setText(countNum > 99 ? "99+" : String.valueOf(countNum));
    }

    /**
     * @param hintTextView 显示的控件
     * @param countNum     数量
     */
    public static void showDot(View hintTextView, int countNum) {
        hintTextView.setVisibility(countNum <= 0 ? View.GONE : View.VISIBLE);
    }

}
