/*
 * Tints every layer of a Lottie animation with one color, and removes that tint again.
 */
package com.zc.hubei_news.hepler;

import android.graphics.ColorFilter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.SimpleColorFilter;
import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

public class LottieHelper {

    public static void setLottieTint(LottieAnimationView lav, int color) {
        // 创建颜色过滤器
        SimpleColorFilter filter = new SimpleColorFilter(color);
        // 创建作用于所有图层的KeyPath
        KeyPath keyPath = new KeyPath("**");
        // 创建ValueCallback
        LottieValueCallback<ColorFilter> callback = new LottieValueCallback<>(filter);
        // 应用到LottieDrawable
        lav.addValueCallback(keyPath, LottieProperty.COLOR_FILTER, callback);
    }

    /**
     * The "**" key path and COLOR_FILTER property match what setLottieTint used. Here they are
     * given a callback with no value, which replaces the tint.
     */
    public static void clearLottieTint(LottieAnimationView lav) {
        // 清除过滤器
        lav.addValueCallback(
                new KeyPath("**"),
                LottieProperty.COLOR_FILTER,
                new LottieValueCallback<>()
        );

    }
}
