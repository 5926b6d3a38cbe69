/*
 * Scales TextView text sizes by a user font ratio kept in the private "config" preferences file.
 * It works in dp, so the result does not depend on screen density.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.tj.tjbase.R;
import com.tj.tjbase.common.ConfigKeep;

/**
 * 按用户设置的字号比例设置文字大小
 */
public class FontScaleUtil {

    /**
     * 用户设置的字号比例（保存在 config 的 KEY_FONT_SCALE），未设置时为 1.0
     */
    public static float fontScaleSPUtils(Context context) {
        // Reads the file named "config" directly, not the file set up for SPUtils, so the ratio
        // has to be written there.
        return context.getSharedPreferences("config", Context.MODE_PRIVATE)
                .getFloat(ConfigKeep.KEY_FONT_SCALE, 1.0f);
    }

    /**
     * dimen 资源的 dp 值
     */
    public static float px2dpFontSize(Context context, int dimenResId) {
        // getDimension returns pixels, and dividing by density gives dp back; for example, 48px at
        // density 3 is 16dp.
        return context.getResources().getDimension(dimenResId) / context.getResources().getDisplayMetrics().density;
    }

    /**
     * 文字大小 = size(dp) * fontScale
     */
    public static void setFontSizeScale(TextView textView, float fontScale, float size) {
        // dp units keep the system font-size setting from being applied on top of the user ratio.
        // For example, 16dp at ratio 1.25 becomes 20dp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size * fontScale);
    }

    /**
     * 标准字号（R.dimen.standard_size）按用户设置的比例缩放
     */
    public static void setFontScaleStandardSize(TextView textView) {
        if (textView == null) {
            return;
        }
        Context context = textView.getContext();
        setFontSizeScale(textView, fontScaleSPUtils(context), px2dpFontSize(context, R.dimen.standard_size));
    }
}
