/*
 * Loads a Typeface from assets under fonts/ and caches only the last requested font in static
 * fields, so switching names reloads the file.
 */
package com.tj.tjbase.font;

import android.content.Context;
import android.graphics.Typeface;

import com.tj.tjbase.TJBase;

/**
 * @Description 字体管理
 */
public class FontsManage {
    private static String lastfontName;
    private static Typeface typeface;

    public static Typeface getFont(String fontName) {
        Context applicationContext = TJBase.getInstance().getContext();
        // fontName must not be null, because equals is called on it.
        if (typeface == null || fontName.equals(lastfontName) == false) {
            lastfontName = fontName;
            typeface = Typeface.createFromAsset(applicationContext.getAssets(), "fonts/" + fontName);
        }
        return typeface;
    }
}
