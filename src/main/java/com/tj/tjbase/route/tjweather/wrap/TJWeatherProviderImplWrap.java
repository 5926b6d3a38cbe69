/*
 * Wraps the ARouter-injected weather service in a lazily created singleton and forwards the launch
 * call.
 */
package com.tj.tjbase.route.tjweather.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.route.tjweather.TJWeatherProvider;

public class TJWeatherProviderImplWrap {

    @Autowired(name = "/tjweather/weather")
    TJWeatherProvider tjWeatherProvider;

    private TJWeatherProviderImplWrap() {
        ARouter.getInstance().inject(this);
    }

    public static TJWeatherProviderImplWrap getInstance() {
        return TJWeatherProviderImplWrapHolder.instance;
    }

    private static final class TJWeatherProviderImplWrapHolder {
        private static final TJWeatherProviderImplWrap instance = new TJWeatherProviderImplWrap();
    }

    /**
     * Any Exception, including the NullPointerException raised when no service was injected, is
     * caught and only printed. The caller cannot tell whether the screen opened.
     */
    public void launchWeather(Context context, String city) {
        try {
            tjWeatherProvider.launchWeather(context, city);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
