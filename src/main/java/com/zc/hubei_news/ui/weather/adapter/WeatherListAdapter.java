/*
 * Binds each Weather in the list passed to setCityList to an inflated row showing the city name,
 * the temperature with a degree sign and an icon. Row and delete-button clicks go to listeners
 * supplied by WeatherListActivity. Each clicked view carries its adapter position as its tag, so
 * those listeners can index the same list. The edit flag, set by the activity, decides on every
 * bind whether the delete button is shown.
 */
package com.zc.hubei_news.ui.weather.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Weather;
import com.zc.hubei_news.ui.weather.activity.WeatherListActivity;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class WeatherListAdapter extends RecyclerView.Adapter {

	private boolean isEditable;// 是否在编辑状态
	private Context context;
	private LayoutInflater inflater;
	private List<Weather> weatherList;
	/**
	 * Both listeners are null until their setters run, so a row bound earlier gets a null click
	 * listener.
	 */
	private WeatherListActivity.DeleteClickListener deleteListener;
	private WeatherListActivity.ItemOnClickListener itemListener;

	/**
	 * 设置城市列表
	 * 
	 * @param weatherList
	 */
	public void setCityList(List<Weather> weatherList) {
		this.weatherList = weatherList;
	}

	public WeatherListAdapter(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewHolder holder = null;
		// Inflated without a parent, so the root's layout_* attributes are not applied and the
		// RecyclerView supplies default layout params.
		View convertView = inflater.inflate(
				R.layout.weather_more_list_item, null);
		holder = new ViewHolder(convertView);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final ViewHolder viewHolder = (ViewHolder) holder;
		final Weather weather= weatherList.get(position);
		viewHolder.city_name.setText(weather.getCity());
		viewHolder.temperature.setText(weather.getTemp1()+"°");
		// The icon is looked up by the name "torvevo" plus code1 in the mipmap type of package
		// "com.torvevo.am". getIdentifier returns 0 when no such resource exists, and a background
		// resource of 0 clears the background.
		viewHolder.city_icon.setBackgroundResource(context.getResources().getIdentifier("torvevo" +weatherList.get(position).getCode1(), "mipmap","com.torvevo.am"));
		// The tag is the bind-time position. It stays correct only while the list is rebound in
		// full after each change.
		viewHolder.item.setTag(position);
		viewHolder.item.setOnClickListener(itemListener);
		// The delete button's listener and tag are set only in edit mode. GONE hides the button
		// and frees its space in normal mode.
		if (isEditable) {
			viewHolder.delete.setVisibility(View.VISIBLE);
			viewHolder.delete.setTag(position);
			if (weather!=null) {
				viewHolder.delete.setOnClickListener(deleteListener);
			}
		} else {
			viewHolder.delete.setVisibility(View.GONE);
		}
	}


	@Override
	public int getItemCount() {
		// A null list, before setCityList runs or from a missing intent extra, gives zero rows.
		if (weatherList != null)
			return weatherList.size();
		return 0;
	}

	class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.weather_more_list_item_delete)
        private TextView delete;
        @ViewInject(R.id.item)
        private RelativeLayout item;
        @ViewInject(R.id.weather_icon_name)
        private ImageView city_icon;
        @ViewInject(R.id.weather_city_name)
        private TextView city_name;
        @ViewInject(R.id.weather_more_list_item_temperature)
        private TextView temperature;
		public ViewHolder(View itemView) {
			super(itemView);
			// xUtils fills the @ViewInject fields from itemView by their ids; without this call
			// every field stays null.
			x.view().inject(this,itemView);
		}
	}

	public boolean isEditable() {
		return isEditable;
	}

	public void setIsEditable(boolean isEditable) {
		this.isEditable = isEditable;
	}

	/**
	 * 设置删除监听事件
	 */
	public void setDeleteListener(WeatherListActivity.DeleteClickListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	/**
	 * 设置item点击事件
	 */
	public void setItemListener(WeatherListActivity.ItemOnClickListener itemListener) {
		this.itemListener = itemListener;
	}

}
