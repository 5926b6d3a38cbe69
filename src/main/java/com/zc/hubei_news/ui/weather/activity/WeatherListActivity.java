/*
 * Shows the saved cities' weather as a list that can switch into a delete mode. The list arrives
 * in the launching Intent and is handed to WeatherListAdapter by reference, and the adapter routes
 * clicks back to the two listener classes declared here. Tapping a row asks the WeatherActivity
 * instance to move to that city and closes this screen. Deleting a row removes it from the shared
 * list, pushes the shorter list to WeatherActivity and rewrites the comma-separated city codes
 * kept in the AM_city_info preferences.
 */
package com.zc.hubei_news.ui.weather.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.marshalchen.ultimaterecyclerview.divideritemdecoration.HorizontalDividerItemDecoration;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Weather;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.weather.adapter.WeatherListAdapter;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_city_list)
public class WeatherListActivity extends BaseActivity {

	@ViewInject(R.id.city_listview)
	private RecyclerView cityListView;// 展示城市列表
	private WeatherListAdapter adapter;	
	private boolean isEditable = false;// 是否在编辑状态
	private SharedPreferences shared;// AM_city_info.xml共享参数文件	
	private SharedPreferences.Editor editor;
	/**
	 * Taken from WeatherActivity.getInstance() in init; when it is null, taps and deletions only
	 * affect this screen.
	 */
	private WeatherActivity activity;
	
	/**
	 * The same list object the adapter displays, so removing an entry here changes what the
	 * adapter shows on the next notifyDataSetChanged.
	 */
	private List<Weather> weatherList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}	

	/**
	 * 初始化相关控件
	 */
	private void init() {
		shared = context.getSharedPreferences("AM_city_info", Context.MODE_PRIVATE);
		// Created once and reused by every deletion, each of which commits.
		editor = shared.edit();// 修改城市信息参数信息
		
		Intent intent=getIntent();
		// Unchecked cast: the sender must put a List<Weather> under "weatherList". If the extra is
		// absent the list is null and the adapter reports zero rows.
		weatherList=(List<Weather>) intent.getSerializableExtra("weatherList");
		cityListView.setLayoutManager(new LinearLayoutManager(context));
		cityListView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).build());
		adapter=new WeatherListAdapter(this);		
		// Set the listeners before the adapter binds rows, because onBindViewHolder attaches
		// whatever listener the adapter holds at bind time.
		adapter.setDeleteListener(new DeleteClickListener());
		adapter.setItemListener(new ItemOnClickListener());
		cityListView.setAdapter(adapter);
		adapter.setCityList(weatherList);
		adapter.notifyDataSetChanged();
		activity = WeatherActivity.getInstance();
		
	}
	
	@Event(R.id.weather_more_list_back)
	private void backClick(View view) {
		finish();		
	}

	@Event(R.id.weather_more_list_add_city)
	private void cityAddClick(View view) {
		Intent intent=new Intent(this, SelectedCityActivity.class);
		intent.putExtra("type", 1);
		startActivity(intent);
		finish();
	}

	@Event(R.id.weather_more_list_delete)
	private void cityDelateClick(View view) {		
		// Toggles between normal and delete mode. The activity keeps its own flag in step with the
		// adapter's so the click listeners can read it.
		if (isEditable==false) {
			adapter.setIsEditable(true);
			adapter.notifyDataSetChanged();
			isEditable = true;
		} else if (isEditable) {
			adapter.setIsEditable(false);
			adapter.notifyDataSetChanged();
			isEditable = false;
		}
	}
	
	public class ItemOnClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {      
			// The tag is the row index stored in onBindViewHolder.
			int position =(Integer) v.getTag();
			// In delete mode a row tap is only tracked and does nothing else.
			if (isEditable) {
				ClickTracker.trackViewOnClick(v);
				return;
			}
			if (activity!=null) {
				// The index in this list is passed unchanged to cityViewGroup, so both must hold
				// the cities in the same order.
				activity.cityViewGroup.snapToScreen(position);
				finish();
			}
			ClickTracker.trackViewOnClick(v);
		}
	}

	/**
	 * 删除城市点击监听器
	 */
	public class DeleteClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();

			// Index of the city whose code equals WeatherActivity.cityCode. If several match, the
			// last one wins; if none match it stays -1 and every row may be deleted.
			int defaultCityPosition = -1;

			for(int i=0;i<weatherList.size();i++){
				if (weatherList.get(i).getwCity().getCityCode().equals(WeatherActivity.cityCode)) {
					defaultCityPosition=i;
				}
			}
			
			if (position == defaultCityPosition) { // 是默认定位城市
				showToast("不能删除默认城市！");
			} else { // 不是默认定位城市
				Weather weather = weatherList.get(position);
				// remove(int) removes by index, not by object.
				weatherList.remove(position);	
				if (activity!=null) {
					activity.addCityList(weatherList);
				}

				String cityList = shared.getString("all_city_id", "");// 获得当前城市列表字符结果,2,3,4,5,......,
																		// 以逗号分隔
				String cityCode = weather.getwCity().getCityCode();
				if (cityList.contains(cityCode)) { // 包含删除的城市
					// Only a whole comma-bounded entry is removed. Example: "101,102,103," with
					// code 102 becomes ",101,102,103,", then ",101,103,", then "101,103,".
					cityList = ("," + cityList).replace("," + cityCode + ",", ",").substring(1);// 删除已删除的城市，将其从字符串中移除
				}

				editor.putString("all_city_id", cityList);// 将删除后的城市列表放入shared并提交
				editor.commit();

				// The whole list is rebound so that rows after the removed one get their new index
				// tags.
				adapter.notifyDataSetChanged();
			}
			ClickTracker.trackViewOnClick(v);
		}
	}

}
