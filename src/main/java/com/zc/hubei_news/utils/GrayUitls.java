/*
 * Reports whether the grey theme is switched on, by asking CacheUtils with the App singleton as
 * context, and paints a view's background white only while that theme is on.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;

public class GrayUitls {
    public static  final  int KEY_COFIGTHEMEC_Grey=1;

    public static  final  String KEY_COFIGTHEMEC_INT="configtheme";

    public static void setGray(ImageView imageView){
    }

    public static void revertGray(ImageView imageView) {
    }

    public static boolean isThemeGrey(){
        if(CacheUtils.isGrayTheme(App.getInstance()))
            return true;
        return  false;
    }
    /**
     * When the theme is not grey the view is left as it is, so its existing background stays;
     * mContext is used only to look up the white colour resource.
     */
    public static void setViewBgWhite(View view,Context mContext){
        if(isThemeGrey())
            view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
    }

    public static void setTextColorGray(TextView textView,Context mContext){
    }

    public static void setViewGray(View view,Context mContext){
    }

    public static void revertVieGray(View view,Context mContext){
    }

    public static void setTextCircleBgGray(TextView textView,Context mContext){
    }

}
