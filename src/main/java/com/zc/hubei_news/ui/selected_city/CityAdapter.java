/*
 * Shows each Column's name as a city row, inflated from item_city, with its TextView bound by
 * xUtils injection. On every bind the name is compared with two stored strings. It is colored
 * main_color when it is a substring of the chosen city, or of the located city when no city has
 * been chosen, and base_title_color when a stored city exists but does not match. A tap on the
 * name calls the optional listener with the bound position and then reports the click to
 * ClickTracker.
 */
package com.zc.hubei_news.ui.selected_city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 城市列表Adapter
 */
public class CityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageLoaderInterface {
    /**
     * 数据
     */
    private List<Column> mList = new ArrayList<>();
    private Context context;
    private LayoutInflater layoutInflater;

    private String style = "";

    private CityAdapter.onItemClickListener mItemClickListener;

    /**
     * The given list is stored by reference, not copied, so the adapter reads later changes to it.
     */
    public CityAdapter(Context context, List<Column> columnList) {
        this.context = context;
        this.mList = columnList;
        layoutInflater = LayoutInflater.from(context);

    }

    public void setStyle(String style) {
        this.style = style;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_city, parent, false);
        return new CityViewHolder(view);

    }

    /**
     * There is no bounds check, so a position outside the list throws from List.get.
     */
    public Column getItem(int position) {
        return mList.get(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        //构建自己的item
        Column column = getItem(position);
        // Inside this class, CityViewHolder names the nested class below, not the top-level class
        // of the same name in this package. It is the only type onCreateViewHolder creates.
        if (holder instanceof CityViewHolder) {
            CityViewHolder cityViewHolder = (CityViewHolder) holder;
            String city_name = column.getName();
            cityViewHolder.cityName.setText(city_name + "");
            String location_city = ConfigKeep.getString("_USER_AREA_LOCATION_CITY", "");
            String choose_city = ConfigKeep.getString("_USER_DISTRICT_CHOOSE_CITY", "");
            // The chosen city takes priority, and the located city counts only when no choice is
            // stored. Example: with no choice, location "Wuhan City" and name "Wuhan" give
            // main_color, because contains matches substrings.
            if (StringUtil.isEmpty(choose_city) && !StringUtil.isEmpty(location_city)) {
                if (city_name != null && location_city.contains(city_name)) {
                    cityViewHolder.cityName.setTextColor(context.getResources().getColor(R.color.main_color));

                } else {
                    cityViewHolder.cityName.setTextColor(context.getResources().getColor(R.color.base_title_color));

                }
            } else if (!StringUtil.isEmpty(choose_city)) {
                if (city_name != null && choose_city.contains(city_name)) {
                    cityViewHolder.cityName.setTextColor(context.getResources().getColor(R.color.main_color));

                } else {
                    cityViewHolder.cityName.setTextColor(context.getResources().getColor(R.color.base_title_color));

                }
            }


            // The listener sits on the name view, not the whole row, and reports the position
            // captured at this bind.
            cityViewHolder.cityName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemClickListener != null) {
                        mItemClickListener.onclick(position);
                    }
                    ClickTracker.trackViewOnClick(view);
                }
            });


        }
    }

    @Override
    public int getItemCount() {
        // A null list, which the constructor accepts, counts as zero rows.
        if (mList != null) {
            return mList.size();

        }
        return 0;
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.city_name)
        TextView cityName;

        public CityViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }

    public interface onItemClickListener {
        void onclick(int position);
    }

    public onItemClickListener getmItemClickListener() {
        return mItemClickListener;
    }

    public void setmItemClickListener(onItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }
}
