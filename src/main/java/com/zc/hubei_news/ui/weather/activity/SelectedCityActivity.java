/*
 * Lets the user pick a city in one of two modes, chosen once in initEventAndData from the "type"
 * extra. In area mode it loads the first-level columns under the app's node code into a
 * three-column grid and returns the tapped column's name, id and intro to the caller with
 * RESULT_OK. In weather mode it searches weather cities by typed name and lists their names. A tap
 * in that list appends the city's code to the comma-separated "all_city_id" preference that
 * WeatherActivity reads, and refuses codes already stored or equal to WeatherActivity's default
 * city.
 */
package com.zc.hubei_news.ui.weather.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.api.WeatherApi;
import com.zc.hubei_news.api.WeatherPaser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.WeatherCity;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.selected_city.CityAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择城市。
 * 默认（县市区）：列出各地区，选中后以 RESULT_OK 返回 title_name、parentId、parentIntro；
 * extra "type" 为 1（天气添加城市）：按名称搜索天气城市，选中后加入天气城市列表（AM_city_info 的 all_city_id）
 */
public class SelectedCityActivity extends BaseActivityByDust {
    /**
     * Value of the "type" extra that selects weather mode; any other value, including the default
     * 0, selects area mode.
     */
    private static final int TYPE_WEATHER = 1;

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.city_list)
    private RecyclerView cityList;
    @ViewInject(R.id.layout_weather_search)
    private View layoutWeatherSearch;
    @ViewInject(R.id.et_city_name)
    private EditText etCityName;
    @ViewInject(R.id.lv_weather_city)
    private ListView lvWeatherCity;

    private int type;
    /**
     * Handed to CityAdapter once and then only changed in place, so the adapter always sees the
     * current list.
     */
    private final List<Column> areaList = new ArrayList<>();
    /**
     * Created only in area mode; it stays null in weather mode.
     */
    private CityAdapter cityAdapter;
    /**
     * Replaced by every search result. Its order matches the names shown in lvWeatherCity, which
     * are built from it in the same loop.
     */
    private List<WeatherCity> weatherCities = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_selected_city;
    }

    @Override
    protected void initEventAndData() {
        type = getIntent().getIntExtra("type", 0);
        if (type == TYPE_WEATHER) {
            userHeaderText.setText("添加城市");
            cityList.setVisibility(View.GONE);
            layoutWeatherSearch.setVisibility(View.VISIBLE);
            lvWeatherCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes weatherCities directly, which holds because the
                    // ArrayAdapter's names were built from it in order.
                    addWeatherCity(weatherCities.get(position));
                    ClickTracker.trackListView(parent, view, position);
                }
            });
        } else {
            String titleName = getIntent().getStringExtra("title_name");
            // When the caller passes title_name, the header shows the current area; otherwise it
            // shows a generic prompt.
            userHeaderText.setText(TextUtils.isEmpty(titleName) ? "选择城市" : "当前：" + titleName);
            layoutWeatherSearch.setVisibility(View.GONE);
            cityList.setLayoutManager(new GridLayoutManager(this, 3));
            cityAdapter = new CityAdapter(this, areaList);
            cityAdapter.setmItemClickListener(new CityAdapter.onItemClickListener() {
                @Override
                public void onclick(int position) {
                    selectArea(areaList.get(position));
                }
            });
            cityList.setAdapter(cityAdapter);
            // Runs after the adapter is attached, because onSuccess calls
            // cityAdapter.notifyDataSetChanged.
            loadAreas();
        }
    }

    /**
     * 一级地区列表
     */
    private void loadAreas() {
        Api.getLocalColumnList(AppConfigKeep.getNodeCode(), 0, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    List<Column> list = JsonParser.getChildrenByParentIdByDistrict(result, AppConfigKeep.getNodeCode());
                    // Clearing happens only after parsing succeeds, so a parse exception leaves
                    // the old grid in place. A null list empties the grid.
                    areaList.clear();
                    if (list != null) {
                        areaList.addAll(list);
                    }
                    cityAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast("获取城市失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("获取城市失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * The caller reads title_name, parentId and parentIntro from the result Intent; finish closes
     * the picker right away.
     */
    private void selectArea(Column column) {
        Intent data = new Intent();
        data.putExtra("title_name", column.getName());
        data.putExtra("parentId", column.getId());
        data.putExtra("parentIntro", column.getIntro());
        setResult(RESULT_OK, data);
        finish();
    }

    private void searchWeatherCity() {
        // Trimmed, so input made only of spaces counts as empty and no request is sent.
        String name = etCityName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入城市名称");
            return;
        }
        try {
            WeatherApi.getCityAddByName(name, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    weatherCities = WeatherPaser.parseCityData(result);
                    List<String> names = new ArrayList<>();
                    for (WeatherCity city : weatherCities) {
                        names.add(city.getCityName());
                    }
                    // A new adapter is built for each search, so the old results disappear even
                    // when the new list is empty.
                    lvWeatherCity.setAdapter(new ArrayAdapter<>(SelectedCityActivity.this,
                            android.R.layout.simple_list_item_1, names));
                    if (names.isEmpty()) {
                        showToast("没有找到该城市");
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    showToast("查询失败");
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 城市代码以 "代码," 的形式追加到 all_city_id
     */
    private void addWeatherCity(WeatherCity city) {
        // Same preference file and key that WeatherActivity.getCityCodes reads.
        SharedPreferences shared = getSharedPreferences("AM_city_info", Context.MODE_PRIVATE);
        String cityList = shared.getString("all_city_id", "");
        String code = city.getCityCode();
        // The stored list always ends with a comma, and prefixing one more lets every entry,
        // including the first, match as ",code,". For example, stored "101,102," becomes
        // ",101,102,", which contains ",101," but not ",10,".
        if (code.equals(WeatherActivity.cityCode) || ("," + cityList).contains("," + code + ",")) {
            showToast("该城市已添加");
            return;
        }
        // Keeps the trailing-comma format the duplicate check depends on. commit writes
        // synchronously, so the value is on disk before this activity finishes.
        shared.edit().putString("all_city_id", cityList + code + ",").commit();
        showToast("添加成功");
        finish();
    }

    /**
     * xUtils routes clicks on both views here; btn_search_city lies inside the weather search
     * layout, which is shown only in weather mode.
     */
    @Event(value = {R.id.userHeaderBackIcon, R.id.btn_search_city}, type = View.OnClickListener.class)
    private void onClick(View v) {
        if (v.getId() == R.id.userHeaderBackIcon) {
            finish();
        } else if (v.getId() == R.id.btn_search_city) {
            searchWeatherCity();
        }
        ClickTracker.trackViewOnClick(v);
    }
}
