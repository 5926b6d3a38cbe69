/*
 * Shows the current weather for several cities as swipeable pages. The city codes are the static
 * default cityCode, which is set from the "cityCode" extra, followed by the codes in the
 * "all_city_id" preference. Every onResume fetches all codes at once, stores each parsed result at
 * its city's index, and when the last request finishes passes the non-null results, in order, to
 * addCityList, which refills the pager. The static instance gives other screens the live activity,
 * and the more button passes a copy of the current list to WeatherListActivity.
 */
package com.zc.hubei_news.ui.weather.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.WeatherApi;
import com.zc.hubei_news.api.WeatherPaser;
import com.zc.hubei_news.bean.Weather;
import com.zc.hubei_news.bean.WeatherCity;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.weather.view.WeatherScrollLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 天气：默认城市（extra "cityCode"）和用户添加的城市（AM_city_info 的 all_city_id，以逗号分隔），
 * 左右滑动切换；右上角进入城市列表管理
 */
public class WeatherActivity extends BaseActivityByDust {
    /**
     * 默认城市，不能从城市列表删除
     */
    public static String cityCode = "";
    /**
     * Set in initEventAndData. onDestroy clears it only while it still points to this activity, so
     * an older screen's destroy cannot wipe a newer one.
     */
    private static WeatherActivity instance;

    @ViewInject(R.id.weather_city_pager)
    public WeatherScrollLayout cityViewGroup;

    /**
     * Backing data for CityPagerAdapter; page i shows weatherList.get(i).
     */
    private final List<Weather> weatherList = new ArrayList<>();
    private CityPagerAdapter pagerAdapter;
    private SharedPreferences shared;

    public static WeatherActivity getInstance() {
        return instance;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_weather;
    }

    @Override
    protected void initEventAndData() {
        instance = this;
        String code = getIntent().getStringExtra("cityCode");
        // An empty or missing extra keeps the previous static value, so the default city carries
        // over to later launches in the same process.
        if (!TextUtils.isEmpty(code)) {
            cityCode = code;
        }
        // The same file and key that SelectedCityActivity appends to.
        shared = getSharedPreferences("AM_city_info", Context.MODE_PRIVATE);
        pagerAdapter = new CityPagerAdapter();
        cityViewGroup.setAdapter(pagerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从城市选择返回时城市可能已变，每次重新加载
        loadWeather();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * 默认城市在前，然后是添加的城市
     */
    private List<String> getCityCodes() {
        List<String> codes = new ArrayList<>();
        if (!TextUtils.isEmpty(cityCode)) {
            codes.add(cityCode);
        }
        // Splitting "" gives one empty element and a trailing comma adds none, and both are
        // skipped. For example, "101,102," with default "101" yields [101, 102], with the
        // duplicate dropped.
        for (String code : shared.getString("all_city_id", "").split(",")) {
            if (!TextUtils.isEmpty(code) && !codes.contains(code)) {
                codes.add(code);
            }
        }
        return codes;
    }

    private void loadWeather() {
        final List<String> codes = getCityCodes();
        // Results are stored by index rather than appended, so the page order follows the city
        // order whatever order the replies arrive in.
        final Weather[] results = new Weather[codes.size()];
        // A one-element array so the anonymous callbacks can increment a shared counter of
        // finished requests.
        final int[] finished = {0};
        // With no codes the loop never runs and addCityList is not called, so the pager keeps
        // whatever pages it had.
        for (int i = 0; i < codes.size(); i++) {
            final int index = i;
            final String code = codes.get(i);
            try {
                WeatherApi.getCurrentWeatherByCityCode(code, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        Weather weather = WeatherPaser.parseWeatherData(result);
                        // A reply that parses to null leaves its slot empty, and that city is left
                        // out of the pages.
                        if (weather != null) {
                            WeatherCity weatherCity = new WeatherCity();
                            weatherCity.setCityCode(code);
                            weatherCity.setCityName(weather.getCity());
                            weather.setwCity(weatherCity);
                            results[index] = weather;
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                        // In xUtils, onFinished follows success, error and cancel alike, so failed
                        // cities still count toward the total.
                        finished[0]++;
                        // For example, with three codes, the third onFinished to run builds the
                        // list from the filled slots and publishes it.
                        if (finished[0] == codes.size()) {
                            List<Weather> list = new ArrayList<>();
                            for (Weather weather : results) {
                                if (weather != null) {
                                    list.add(weather);
                                }
                            }
                            addCityList(list);
                        }
                    }
                });
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 换成新的城市天气列表（城市列表删除城市后也调用）
     */
    public void addCityList(List<Weather> list) {
        // Replaces the whole list rather than merging, so removed cities disappear from the pager.
        weatherList.clear();
        if (list != null) {
            weatherList.addAll(list);
        }
        pagerAdapter.notifyDataSetChanged();
    }

    @Event(value = {R.id.weather_back, R.id.weather_more}, type = View.OnClickListener.class)
    private void onClick(View v) {
        if (v.getId() == R.id.weather_back) {
            finish();
        } else if (v.getId() == R.id.weather_more) {
            Intent intent = new Intent(this, WeatherListActivity.class);
            // A copy is sent, so the list screen gets a snapshot that later reloads here do not
            // change. The cast is needed because Intent takes a Serializable.
            intent.putExtra("weatherList", (Serializable) new ArrayList<>(weatherList));
            startActivity(intent);
        }
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * 每个城市一页：城市名、当前温度、天气图标和天气
     */
    class CityPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return weatherList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its own view, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with attachToRoot set to false and added to the container explicitly,
            // because ViewPager expects instantiateItem to add the view itself.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_weather_city, container, false);
            Weather weather = weatherList.get(position);
            ((TextView) view.findViewById(R.id.weather_city_name)).setText(weather.getCity());
            ((TextView) view.findViewById(R.id.weather_temperature)).setText(weather.getNow_temp() + "℃");
            ((ImageView) view.findViewById(R.id.weather_icon)).setImageResource(
                    com.zc.hubei_news.ui.weather.bean.Weather.covertWidToIcon(weather.getCode1()));
            ((TextView) view.findViewById(R.id.weather_text)).setText(weather.getNow_text());
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes ViewPager destroy and rebuild every page on
            // notifyDataSetChanged, so replaced data is always redrawn.
            return POSITION_NONE;
        }
    }
}
