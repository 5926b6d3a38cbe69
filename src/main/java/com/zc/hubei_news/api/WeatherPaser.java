/*
 * Turns weather-service and city-list JSON text into app beans. parseWeatherData reads one
 * response and fills a single Weather with current conditions, life-index suggestions, a per-day
 * forecast and derived dates. parseCityData turns a JSON array into WeatherCity entries. Both
 * methods catch every exception and return whatever they had built so far instead of failing.
 */
package com.zc.hubei_news.api;

import android.text.TextUtils;

import com.zc.hubei_news.bean.Weather;
import com.zc.hubei_news.bean.WeatherCity;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 天气JSON解析类
 */
public class WeatherPaser {

    /**
     * Returns null only when status is not "OK". On any parse failure the exception is printed and
     * the partly filled Weather is returned, so callers can get an object with some fields unset.
     */
    public static Weather parseWeatherData(String weatherData) {
        JSONObject jsonObject;
        Weather weather = null;
        try {
            // Created before parsing so that the catch block still has an object to return.
            weather = new Weather();
            jsonObject = new JSONObject(weatherData);
            String status = jsonObject.getString("status");
            if (!status.equals("OK")) return null;
            JSONArray resultArray = jsonObject.getJSONArray("weather");
            // Every element writes into the same Weather, so when there are several entries the
            // last one's values win.
            for (int i = 0; i < resultArray.length(); i++) {
                JSONObject jsonObject2 = resultArray.getJSONObject(i);
                weather.setCity(jsonObject2.getString("city_name"));

                JSONObject now_jsonArray = jsonObject2.getJSONObject("now");
                weather.setNow_text(now_jsonArray.getString("text"));
                weather.setNow_temp(now_jsonArray.getString("temperature"));
                weather.setNow_wind_direction(now_jsonArray.getString("wind_direction"));
                weather.setNow_wind_scale(now_jsonArray.getString("wind_scale"));
                weather.setHumidity(now_jsonArray.getString("humidity"));

                JSONObject air_quality_jsonArray = now_jsonArray.getJSONObject("air_quality");
                JSONObject city_jsonArray = air_quality_jsonArray.getJSONObject("city");
                weather.setAir_quality(city_jsonArray.getString("quality"));

                JSONObject today_jsonArray = jsonObject2.getJSONObject("today");
                JSONObject suggestion_jsonArray = today_jsonArray.getJSONObject("suggestion");

                // 穿衣指数
                JSONObject dressing_jsonArray = suggestion_jsonArray.getJSONObject("dressing");
                weather.setDressing_brief(dressing_jsonArray.getString("brief"));
                weather.setDressing_details(dressing_jsonArray.getString("details"));

                // 紫外线指数
                JSONObject uv_jsonArray = suggestion_jsonArray.getJSONObject("uv");
                weather.setUv_brief(uv_jsonArray.getString("brief"));
                weather.setUv_details(uv_jsonArray.getString("details"));

                // 洗车指数
                JSONObject car_washing_jsonArray = suggestion_jsonArray.getJSONObject("car_washing");
                weather.setCar_washing_brief(car_washing_jsonArray.getString("brief"));
                weather.setCar_washing_details(car_washing_jsonArray.getString("details"));

                // 旅游指数
                JSONObject travel_jsonArray = suggestion_jsonArray.getJSONObject("travel");
                weather.setTravel_brief(travel_jsonArray.getString("brief"));
                weather.setTravel_detail(travel_jsonArray.getString("details"));

                // 感冒指数
                JSONObject flu_jsonArray = suggestion_jsonArray.getJSONObject("flu");
                weather.setFlu_brief(flu_jsonArray.getString("brief"));
                weather.setFlu_details(flu_jsonArray.getString("details"));

                // 运动指数
                JSONObject sport_jsonArray = suggestion_jsonArray.getJSONObject("sport");
                weather.setSport_brief(sport_jsonArray.getString("brief"));
                weather.setSport_details(sport_jsonArray.getString("details"));

                JSONArray future_jsonArray = jsonObject2.getJSONArray("future");
                // Index j is the forecast slot passed to the per-day setters, so the array order
                // decides which day each value fills.
                for (int j = 0; j < future_jsonArray.length(); j++) {
                    JSONObject future_jsonObject = future_jsonArray.getJSONObject(j);

                    weather.setTemp(j, future_jsonObject.getString("high"));
                    weather.setMinTemp(j, future_jsonObject.getString("low"));
                    String wind = future_jsonObject.getString("wind");
                    // An empty wind value is skipped and that slot keeps its earlier value.
                    // Otherwise only the first two characters are kept, so "ABCD" becomes "AB" and
                    // "A" stays "A".
                    if (!TextUtils.isEmpty(wind)) {
                        weather.setWind(j, wind.substring(0, wind.length() < 2 ? wind.length() : 2));
                    }
                    weather.setCode1(j, future_jsonObject.getString("code1"));
                    weather.setWeek(j, future_jsonObject.getString("day"));
                }

                // Assumes the forecast array has at least one entry. Its first date becomes date0
                // and is the starting point for the six dates that follow.
                String date = future_jsonArray.getJSONObject(0).getString("date");
                weather.setDate0(date);
                List<Date> list = Utils.getNewSixDaysDate(date);
                // Needs at least six dates in the list. A shorter list throws here, and the catch
                // then returns a result with the later dates missing.
                weather.setDate1(Utils.formatDate(list.get(0)));
                weather.setDate2(Utils.formatDate(list.get(1)));
                weather.setDate3(Utils.formatDate(list.get(2)));
                weather.setDate4(Utils.formatDate(list.get(3)));
                weather.setDate5(Utils.formatDate(list.get(4)));
                weather.setDate6(Utils.formatDate(list.get(5)));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return weather;
    }

    /**
     * Null or empty input returns an empty list without any parsing.
     */
    public static List<WeatherCity> parseCityData(String weatherData) {
        List<WeatherCity> weatherCities = new ArrayList<WeatherCity>();
        if (TextUtils.isEmpty(weatherData)) return weatherCities;
        WeatherCity weatherCity = null;
        JSONArray jsonArray = null;
        JSONObject jsonObject = null;
        try {
            jsonArray = new JSONArray(weatherData);

            for (int i = 0; i < jsonArray.length(); i++) {
                weatherCity = new WeatherCity();
                jsonObject = jsonArray.getJSONObject(i);
                weatherCity.setCityName(jsonObject.getString("name"));
                weatherCity.setEncityName(jsonObject.getString("en"));
                weatherCity.setCityCode(jsonObject.getString("code"));

                // An entry is added only after all three of its fields are read. If an entry lacks
                // a key, the exception drops that entry and stops the loop, while the cities
                // already added are kept.
                weatherCities.add(weatherCity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return weatherCities;
    }

}
