/*
 * Applies the app's theme colour to views. Two methods swap in fixed drawable backgrounds, one
 * recolours an existing GradientDrawable background with the colour resolved from the theme_color
 * attribute, and one looks up a drawable resource id by name in the app package.
 */
package com.tj.huodong.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

import com.tj.huodong.R;

public class ViewUtils {
    public static void setColorToCurrentTheme(View view) {
        view.setBackgroundResource(R.drawable.huodong_shape_round_corner_red_themecolor);
    }

    /**
     * 用主题色设置背景的描边和填充色，cornerRadius 不为0时同时设置圆角
     */
    public static void setDrawableThemeColor(Context context, View view, int strokeWidth, int cornerRadius) {
        // The cast throws ClassCastException if the background is another drawable type; a null
        // background is skipped.
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
        if (gradientDrawable != null) {
            // The same resolved colour is used for stroke and fill; a zero cornerRadius keeps the
            // shape's existing radius.
            gradientDrawable.setStroke(strokeWidth, getThemeColor(context).data);
            gradientDrawable.setColor(getThemeColor(context).data);
            if (cornerRadius != 0) {
                gradientDrawable.setCornerRadius(cornerRadius);
            }
        }
    }

    public static TypedValue getThemeColor(Context context) {
        TypedValue typedValue = new TypedValue();
        // With resolveRefs true, references are followed to the final value; if the attribute is
        // absent the TypedValue stays unfilled.
        context.getTheme().resolveAttribute(R.attr.theme_color, typedValue, true);
        return typedValue;
    }

    public static int getThemeImgResId(Context context, String imageName) {
        String qualifiers = "";

        return resourceId(qualifiers, context, imageName);
    }

    private static int resourceId(String qualifiers, Context context, String imageName) {
        Resources res = context.getResources();
        // getIdentifier returns 0 when no drawable with that name exists in the app package.
        return res.getIdentifier(imageName + qualifiers, "drawable", context.getPackageName());
    }

    /**
     * 设置红色描边的主题色圆角背景
     */
    public static void setColorToCurrentTheme2(View view) {
        view.setBackgroundResource(R.drawable.shape_round_corner_redstroke_themecolor);
    }
}
