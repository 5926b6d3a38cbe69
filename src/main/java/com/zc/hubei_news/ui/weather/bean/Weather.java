/*
 * A plain holder for current, minimum and maximum temperature, a weather id, an icon URL and a
 * weather text. A static helper maps a weather id string to a bundled mipmap icon resource.
 */
package com.zc.hubei_news.ui.weather.bean;

import android.text.TextUtils;

import com.zc.hubei_news.R;

/**
 * 描述：天气
 */
public class Weather {

    private int temperature;
    private int minTemperature;
    private int maxTemperature;
    private String wid;
    private String widUrl;
    private String weather;

    public int getTemperature() {
        return temperature;
    }

    public void setTemperature(int temperature) {
        this.temperature = temperature;
    }

    public int getMinTemperature() {
        return minTemperature;
    }

    public void setMinTemperature(int minTemperature) {
        this.minTemperature = minTemperature;
    }

    public int getMaxTemperature() {
        return maxTemperature;
    }

    public void setMaxTemperature(int maxTemperature) {
        this.maxTemperature = maxTemperature;
    }

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getWidUrl() {
        return widUrl;
    }

    public void setWidUrl(String widUrl) {
        this.widUrl = widUrl;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    /**
     * Maps a two-character id to an icon id. Ids 00–20, 29–31 and 53 use the icon with the same
     * number, 21–25 share icon 08, 26–28 share icon 15, and any other value falls back to icon 00.
     * For example, "24" gives icon_weather_08, while "5" without a leading zero gives
     * icon_weather_00.
     */
    public static int covertWidToIcon(String wid) {
        // A null or empty id returns icon 00 before the switch, which would otherwise throw on a
        // null string.
        if (TextUtils.isEmpty(wid)) {
            return R.mipmap.icon_weather_00;
        }
        switch (wid) {
            case "00":
                return R.mipmap.icon_weather_00;
            case "01":
                return R.mipmap.icon_weather_01;
            case "02":
                return R.mipmap.icon_weather_02;
            case "03":
                return R.mipmap.icon_weather_03;
            case "04":
                return R.mipmap.icon_weather_04;
            case "05":
                return R.mipmap.icon_weather_05;
            case "06":
                return R.mipmap.icon_weather_06;
            case "07":
                return R.mipmap.icon_weather_07;
            case "08":
                return R.mipmap.icon_weather_08;
            case "09":
                return R.mipmap.icon_weather_09;
            case "10":
                return R.mipmap.icon_weather_10;
            case "11":
                return R.mipmap.icon_weather_11;
            case "12":
                return R.mipmap.icon_weather_12;
            case "13":
                return R.mipmap.icon_weather_13;
            case "14":
                return R.mipmap.icon_weather_14;
            case "15":
                return R.mipmap.icon_weather_15;
            case "16":
                return R.mipmap.icon_weather_16;
            case "17":
                return R.mipmap.icon_weather_17;
            case "18":
                return R.mipmap.icon_weather_18;
            case "19":
                return R.mipmap.icon_weather_19;
            case "20":
                return R.mipmap.icon_weather_20;
            // Matched exactly; the numbers between 31 and 53 reach the default branch.
            case "53":
                return R.mipmap.icon_weather_53;
            case "29":
                return R.mipmap.icon_weather_29;
            case "30":
                return R.mipmap.icon_weather_30;
            case "31":
                return R.mipmap.icon_weather_31;
            // These ids have no icon of their own and share icon 08.
            case "21":
            case "22":
            case "23":
            case "24":
            case "25":
                return R.mipmap.icon_weather_08;
            // These ids share icon 15.
            case "26":
            case "27":
            case "28":
                return R.mipmap.icon_weather_15;
            // Any unlisted id, including one with surrounding spaces or a missing leading zero,
            // gets icon 00.
            default:
                return R.mipmap.icon_weather_00;
        }
    }

}
