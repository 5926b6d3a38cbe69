/*
 * Validates "#RRGGBB" or "#AARRGGBB" strings with regular expressions and turns them into Android
 * color ints, substituting a default when the input fails validation. Every public parser checks
 * the input against the 6-or-8-digit pattern before calling Color.parseColor.
 */
package com.zc.hubei_news.utils;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.regex.Pattern;

public class ColorUtils {
    public static final int TYPE_ALL = 0;
    public static final int TYPE_SIX = 6;
    public static final int TYPE_EIGHT = 8;
    private static final String PATTERN_SIX = "^#[0-9A-Fa-f]{6}$";
    private static final String PATTERN_EIGHT = "^#[0-9A-Fa-f]{8}$";
    /**
     * Accepts six hex digits with an optional two more, so "#1A2B3C" and "#801A2B3C" pass but
     * "#ABC" and names like "red" do not.
     */
    private static final String PATTERN_ALL = "^#[0-9A-Fa-f]{6}([0-9A-Fa-f]{2})?$";


    public static int parseColorWithAlpha(String colorValue, int alphaRadio, String defaultColorValue) {
        String colorValues = defaultColorValue;
        if (isValueHexColor(colorValue)) {
            colorValues = colorValue;
        }
        // The default string is not validated and goes straight to Color.parseColor, which throws
        // IllegalArgumentException if it is not a color it recognizes.
        int color = Color.parseColor(colorValues);

        int alpha = alphaRadio;
        // An alpha of 255 returns the parsed color unchanged, keeping any alpha an eight-digit
        // value carried. Other values replace the alpha; for example, "#FF0000" with 128 gives
        // argb(128, 255, 0, 0).
        if (alpha == 255) {
            return color;
        } else if (alpha == 0) {
            return Color.TRANSPARENT;
        }
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        //透明度不等于0或255，进行计算
        return Color.argb(alpha, r, g, b);
    }

    public static int parseColor(String colorValue, String defaultColorValue) {
        String color = defaultColorValue;
        if (isValueHexColor(colorValue)) {
            color = colorValue;
        }
        return Color.parseColor(color);
    }

    public static int parseColor(String colorValue, int defaultColor) {
        if (!isValueHexColor(colorValue)) {
            return defaultColor;
        }
        return Color.parseColor(colorValue);
    }

    public static Integer parseColor(String colorValue) {
        if (!isValueHexColor(colorValue)) {
            // Returns null rather than a default for invalid input, so callers must check the
            // result before unboxing it.
            return null;
        }
        return Color.parseColor(colorValue);
    }

    private static boolean isValidHexColor(String color, int lenType) {
        return isValueHexColor(color, parseTypeToPattern(lenType));
    }

    private static boolean isValueHexColor(String color, String pattern) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        // An unknown length type maps to a pattern outside these three, so validation fails for it
        // instead of compiling that pattern.
        if (!PATTERN_ALL.equals(pattern) && !PATTERN_SIX.equals(pattern) && !PATTERN_EIGHT.equals(pattern)) {
            return false;
        }
        Pattern compile = Pattern.compile(pattern);
        return compile.matcher(color).matches();
    }

    public static boolean isValueHexColor(String color) {
        return isValidHexColor(color, TYPE_ALL);
    }

    public static boolean isValueHexColorSix(String color) {
        return isValidHexColor(color, TYPE_SIX);
    }

    public static boolean isValueHexColorEight(String color) {
        return isValidHexColor(color, TYPE_EIGHT);
    }

    private static String parseTypeToPattern(int lenType) {
        switch (lenType) {
            case TYPE_ALL:
                return PATTERN_ALL;
            case TYPE_SIX:
                return PATTERN_SIX;
            case TYPE_EIGHT:
                return PATTERN_EIGHT;
        }
        return "";
    }
}
