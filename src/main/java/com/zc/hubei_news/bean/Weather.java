/*
 * Holds one city's weather: the current conditions, pairs of brief and detailed life indices,
 * seven dated slots and five per-day forecast arrays. The arrays have DAYS entries and index 0 is
 * today. Their setters take a day index and silently drop any index outside 0..DAYS-1. Only
 * today's temp and code1 can be read back, through getTemp1 and getCode1, and most other fields
 * have setters only.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 城市天气：实况、生活指数，以及按天（第 0 天为今天）的预报
 */
public class Weather implements Serializable {
    private String city;
    /**
     * The field name starts with a lowercase w, so its accessors are getwCity and setwCity.
     */
    private WeatherCity wCity;
    private String now_text;
    private String now_temp;
    private String now_wind_direction;
    private String now_wind_scale;
    private String humidity;
    private String air_quality;
    private String dressing_brief;
    private String dressing_details;
    private String uv_brief;
    private String uv_details;
    private String car_washing_brief;
    private String car_washing_details;
    private String travel_brief;
    private String travel_detail;
    private String flu_brief;
    private String flu_details;
    private String sport_brief;
    private String sport_details;
    /**
     * Seven separate fields, not an array, so they need no bounds check but cannot be set by
     * index.
     */
    private String date0;
    private String date1;
    private String date2;
    private String date3;
    private String date4;
    private String date5;
    private String date6;

    /**
     * 预报天数
     */
    public static final int DAYS = 7;

    /**
     * Each array starts out full of nulls, so a day that was never set reads as null.
     */
    private String[] temp = new String[DAYS];
    private String[] minTemp = new String[DAYS];
    private String[] wind = new String[DAYS];
    private String[] code1 = new String[DAYS];
    private String[] week = new String[DAYS];

    /**
     * 今天的最高温度
     */
    public String getTemp1() {
        // Reads index 0, today, not index 1. It returns null until setTemp(0, ...) has been
        // called.
        return temp[0];
    }

    /**
     * 今天的天气代码
     */
    public String getCode1() {
        return code1[0];
    }

    public void setTemp(int day, String value) {
        // Example: with DAYS 7, setTemp(7, "30") and setTemp(-1, "30") both fail this check and
        // are dropped without an exception.
        if (day >= 0 && day < DAYS) {
            temp[day] = value;
        }
    }

    public void setMinTemp(int day, String value) {
        if (day >= 0 && day < DAYS) {
            minTemp[day] = value;
        }
    }

    public void setWind(int day, String value) {
        if (day >= 0 && day < DAYS) {
            wind[day] = value;
        }
    }

    /**
     * Writes the code1 slot for any valid day; only day 0 can be read back, through getCode1.
     */
    public void setCode1(int day, String value) {
        if (day >= 0 && day < DAYS) {
            code1[day] = value;
        }
    }

    public void setWeek(int day, String value) {
        if (day >= 0 && day < DAYS) {
            week[day] = value;
        }
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public WeatherCity getwCity() {
        return wCity;
    }

    public void setwCity(WeatherCity wCity) {
        this.wCity = wCity;
    }

    public String getNow_text() {
        return now_text;
    }

    public String getNow_temp() {
        return now_temp;
    }

    public void setNow_text(String now_text) {
        this.now_text = now_text;
    }

    public void setNow_temp(String now_temp) {
        this.now_temp = now_temp;
    }

    public void setNow_wind_direction(String now_wind_direction) {
        this.now_wind_direction = now_wind_direction;
    }

    public void setNow_wind_scale(String now_wind_scale) {
        this.now_wind_scale = now_wind_scale;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public void setAir_quality(String air_quality) {
        this.air_quality = air_quality;
    }

    public void setDressing_brief(String dressing_brief) {
        this.dressing_brief = dressing_brief;
    }

    public void setDressing_details(String dressing_details) {
        this.dressing_details = dressing_details;
    }

    public void setUv_brief(String uv_brief) {
        this.uv_brief = uv_brief;
    }

    public void setUv_details(String uv_details) {
        this.uv_details = uv_details;
    }

    public void setCar_washing_brief(String car_washing_brief) {
        this.car_washing_brief = car_washing_brief;
    }

    public void setCar_washing_details(String car_washing_details) {
        this.car_washing_details = car_washing_details;
    }

    public void setTravel_brief(String travel_brief) {
        this.travel_brief = travel_brief;
    }

    public void setTravel_detail(String travel_detail) {
        this.travel_detail = travel_detail;
    }

    public void setFlu_brief(String flu_brief) {
        this.flu_brief = flu_brief;
    }

    public void setFlu_details(String flu_details) {
        this.flu_details = flu_details;
    }

    public void setSport_brief(String sport_brief) {
        this.sport_brief = sport_brief;
    }

    public void setSport_details(String sport_details) {
        this.sport_details = sport_details;
    }

    public void setDate0(String date0) {
        this.date0 = date0;
    }

    public void setDate1(String date1) {
        this.date1 = date1;
    }

    public void setDate2(String date2) {
        this.date2 = date2;
    }

    public void setDate3(String date3) {
        this.date3 = date3;
    }

    public void setDate4(String date4) {
        this.date4 = date4;
    }

    public void setDate5(String date5) {
        this.date5 = date5;
    }

    public void setDate6(String date6) {
        this.date6 = date6;
    }
}
