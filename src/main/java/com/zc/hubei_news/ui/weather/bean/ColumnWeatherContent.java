/*
 * Extends Content with a weather value and a list of columns, and builds a fixed sample of that
 * list from an embedded JSON array. buildMockData parses the array element by element into Column
 * objects and returns a fresh instance each call, leaving the weather field null.
 */
package com.zc.hubei_news.ui.weather.bean;

import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The two fields are independent: plain getters and setters, and nothing keeps them in step.
 */
public class ColumnWeatherContent extends Content {

    /**
     * Null until setWeather is called; buildMockData does not set it.
     */
    private Weather weather;//天气
    /**
     * Stored and returned by reference, so a caller that changes the returned list changes this
     * object's list.
     */
    private List<Column> weatherColumnList;//栏目数据

    public Weather getWeather() {
        return weather;
    }

    public void setWeather(Weather weather) {
        this.weather = weather;
    }

    public List<Column> getWeatherColumnList() {
        return weatherColumnList;
    }

    public void setWeatherColumnList(List<Column> weatherColumnList) {
        this.weatherColumnList = weatherColumnList;
    }

    /**
     * The returned list has one Column per array element, in array order.
     */
    public static ColumnWeatherContent buildMockData() {
        ColumnWeatherContent mockData = new ColumnWeatherContent();
        List<Column> weatherColumnList = new ArrayList<>();
        // Each element carries more keys than are read below; only id, name and existSubcolumn
        // reach the Column.
        String dataStr = "[{\"localCounty\":\"\",\"subscribed\":3,\"localProvince\":\"\",\"localCity\":\"\",\"intro\":\"\",\"name\":\"\u6b66\u6c49\",\"existSubcolumn\":false,\"isLocalDefault\":false,\"id\":1540,\"tag\":2,\"contentType\":0},{\"localCounty\":\"\",\"subscribed\":3,\"localProvince\":\"\",\"localCity\":\"\",\"intro\":\"\",\"name\":\"\u6b66\u6c49\u653f\u6cd5\",\"existSubcolumn\":false,\"isLocalDefault\":false,\"id\":1827,\"tag\":2,\"contentType\":0},{\"localCounty\":\"\",\"subscribed\":3,\"localProvince\":\"\",\"localCity\":\"\",\"intro\":\"\",\"name\":\"\u751f\u6001\u56ed\u6797\",\"existSubcolumn\":false,\"isLocalDefault\":false,\"id\":1863,\"tag\":2,\"contentType\":0},{\"localCounty\":\"\",\"subscribed\":3,\"localProvince\":\"\",\"localCity\":\"\",\"intro\":\"\",\"name\":\"\u6b66\u6c49\u7ecf\u4fe1\",\"existSubcolumn\":false,\"isLocalDefault\":false,\"id\":1868,\"tag\":2,\"contentType\":0},{\"localCounty\":\"\",\"subscribed\":3,\"localProvince\":\"\",\"localCity\":\"\",\"intro\":\"\u6c5f\u590f\u9891\u9053\",\"name\":\"\u6c5f\u590f\",\"existSubcolumn\":false,\"isLocalDefault\":false,\"id\":1679,\"tag\":2,\"contentType\":0},{\"localCounty\":\"\",\"subscribed\":3,\"localProvince\":\"\",\"localCity\":\"\",\"name\":\"\u4e1c\u897f\u6e56\",\"existSubcolumn\":false,\"isLocalDefault\":false,\"id\":1694,\"tag\":2,\"contentType\":0},{\"localCounty\":\"\",\"subscribed\":3,\"localProvince\":\"\",\"localCity\":\"\",\"name\":\"\u6c49\u9633\",\"existSubcolumn\":false,\"isLocalDefault\":false,\"id\":1697,\"tag\":2,\"contentType\":0},{\"localCounty\":\"\",\"subscribed\":3,\"localProvince\":\"\",\"localCity\":\"\",\"name\":\"\u6b66\u6c49\u7ecf\u5f00\",\"existSubcolumn\":false,\"isLocalDefault\":false,\"id\":1696,\"tag\":2,\"contentType\":0},{\"localCounty\":\"\",\"subscribed\":3,\"localProvince\":\"\",\"localCity\":\"\",\"name\":\"\u8521\u7538\",\"existSubcolumn\":false,\"isLocalDefault\":false,\"id\":1698,\"tag\":2,\"contentType\":0},{\"localCounty\":\"\",\"subscribed\":3,\"localProvince\":\"\",\"localCity\":\"\",\"name\":\"\u9ec4\u9642\",\"existSubcolumn\":false,\"isLocalDefault\":false,\"id\":1713,\"tag\":2,\"contentType\":0},{\"localCounty\":\"\",\"subscribed\":3,\"localProvince\":\"\",\"localCity\":\"\",\"name\":\"\u5149\u8c37\",\"existSubcolumn\":false,\"isLocalDefault\":false,\"id\":1714,\"tag\":2,\"contentType\":0},{\"localCounty\":\"\",\"subscribed\":3,\"localProvince\":\"\",\"localCity\":\"\",\"name\":\"\u6c5f\u6c49\",\"existSubcolumn\":false,\"isLocalDefault\":false,\"id\":1748,\"tag\":2,\"contentType\":0},{\"localCounty\":\"\",\"subscribed\":3,\"localProvince\":\"\",\"localCity\":\"\",\"name\":\"\u6c5f\u5cb8\",\"existSubcolumn\":false,\"isLocalDefault\":false,\"id\":1749,\"tag\":2,\"contentType\":0},{\"localCounty\":\"\",\"subscribed\":3,\"localProvince\":\"\",\"localCity\":\"\",\"name\":\"\u6b66\u660c\",\"existSubcolumn\":false,\"isLocalDefault\":false,\"id\":1763,\"tag\":2,\"contentType\":0},{\"localCounty\":\"\",\"subscribed\":3,\"localProvince\":\"\",\"localCity\":\"\",\"name\":\"\u785a\u53e3\",\"existSubcolumn\":false,\"isLocalDefault\":false,\"id\":1767,\"tag\":2,\"contentType\":0},{\"localCounty\":\"\",\"subscribed\":3,\"localProvince\":\"\",\"localCity\":\"\",\"name\":\"\u6d2a\u5c71\",\"existSubcolumn\":false,\"isLocalDefault\":false,\"id\":1789,\"tag\":2,\"contentType\":0},{\"localCounty\":\"\",\"subscribed\":3,\"localProvince\":\"\",\"localCity\":\"\",\"name\":\"\u9752\u5c71\",\"existSubcolumn\":false,\"isLocalDefault\":false,\"id\":1790,\"tag\":2,\"contentType\":0},{\"localCounty\":\"\",\"subscribed\":3,\"localProvince\":\"\",\"localCity\":\"\",\"name\":\"\u65b0\u6d32\",\"existSubcolumn\":false,\"isLocalDefault\":false,\"id\":1791,\"tag\":2,\"contentType\":0},{\"localCounty\":\"\",\"subscribed\":3,\"localProvince\":\"\",\"localCity\":\"\",\"name\":\"\u4e1c\u6e56\",\"existSubcolumn\":false,\"isLocalDefault\":false,\"id\":1824,\"tag\":2,\"contentType\":0},{\"localCounty\":\"\",\"subscribed\":3,\"localProvince\":\"\",\"localCity\":\"\",\"intro\":\"\",\"name\":\"\u6d4b\u8bd5\u65b0\u589e\u680f\u76ee\",\"existSubcolumn\":false,\"isLocalDefault\":false,\"id\":1891,\"tag\":2,\"contentType\":0}]";
        try {
            // Only this constructor can throw JSONException here, because the opt* calls return
            // fallbacks instead of throwing. On a malformed string the loop never runs and the
            // list stays empty.
            JSONArray dataJsonList = new JSONArray(dataStr);
            for (int i = 0; i < dataJsonList.length(); i++) {
                // optJSONObject returns null for an element that is not a JSON object.
                JSONObject dataJson = dataJsonList.optJSONObject(i);
                // A missing or non-numeric id gives 0, a missing name gives an empty string, and a
                // missing existSubcolumn gives false.
                int id = dataJson.optInt("id", 0);
                String name = dataJson.optString("name", "");
                boolean existSubcolumn = dataJson.optBoolean("existSubcolumn", false);
                Column column = new Column();
                column.setId(id);
                column.setName(name);
                // The subscribed value in the JSON is ignored; every column gets 2.
                column.setSubscribed(2);
                column.setExistSubcolumn(existSubcolumn);
                weatherColumnList.add(column);
            }
        } catch (JSONException e) {
            // 解析失败时保留已解析的栏目
        }
        // Set even when parsing failed, so the mock object's column list is an empty list rather
        // than null.
        mockData.setWeatherColumnList(weatherColumnList);
        return mockData;
    }

}
