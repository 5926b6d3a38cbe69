/*
 * Declares the routing contract for opening a weather screen for a city.
 */
package com.tj.tjbase.route.tjweather;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

public interface TJWeatherProvider extends IBaseProvider {
    void launchWeather(Context context, String city);
}
