/*
 * Queries weather and city data from a fixed weather service. The two current-weather lookups send
 * a URL-encoded city name or code together with a token from getWeatherToken. The city search
 * posts the raw name with no token, and all results arrive through the callback.
 */
package com.zc.hubei_news.api;

import com.tj.tjbase.http.BaseApi;
import com.zc.hubei_news.utils.StrMd5;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.xutils.common.Callback;

/**
 * ================================================
 * 天气查询相关API
 * ================================================
 */
public class WeatherApi extends Api{

    /**
     * Builds the token from the current date in the device's default time zone. Trimming the
     * padded pattern and removing its hyphens leaves yyyyMMdd digits, which are appended to a
     * fixed prefix and then passed through StrMd5.reverse and StrMd5.MD5. The fixed locale makes
     * the digits independent of the device's language, and the token is recomputed on each call,
     * so it follows the date.
     */
    private static String getWeatherToken(){
        long millis = System.currentTimeMillis();
        Date date = new Date(millis);
        SimpleDateFormat sdf = new SimpleDateFormat(" yyyy-MM-dd ", Locale.CHINA);
        String dateNow = sdf.format(date);
        String token = "YOUR_WEATHER_TOKEN_SALT" + dateNow.trim().replaceAll("-", "");
        token = StrMd5.reverse(token);
        token = StrMd5.MD5(token);
        return token;
    }

    public static void getCurrentWeatherByCityName(String cityName, Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = new BaseApi.ReqParams("http://203.0.113.20:8080/weather/cityallByName.jspa");
        // The single-argument URLEncoder.encode uses the platform's default charset.
        params.addQueryStringParameter("cityName", URLEncoder.encode(cityName));
        params.addQueryStringParameter("usertoken", getWeatherToken());
        get(params, callback);
    }

    public static void getCurrentWeatherByCityCode(String cityCode, Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = new BaseApi.ReqParams("http://203.0.113.20:8080/weather/cityallByJson.jspa");
        params.addQueryStringParameter("citycode", URLEncoder.encode(cityCode));
        params.addQueryStringParameter("usertoken", getWeatherToken());
        get(params, callback);
    }

    public static void getCityAddByName(String cityName, Callback.CommonCallback<String> callback) throws Throwable {
        BaseApi.ReqParams params = new BaseApi.ReqParams("http://203.0.113.20:8080/weather/searchCity.jspa");
        // Sent as a POST body parameter, not encoded here and without a usertoken, unlike the two
        // lookups above.
        params.addBodyParameter("cityName", cityName);
        post(params, callback);
    }

}
