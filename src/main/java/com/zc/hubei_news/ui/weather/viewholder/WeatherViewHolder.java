/*
 * Shows a weather card with the current temperature, the min/max range, a condition icon and text,
 * and a horizontal strip of column tabs. setData falls back to "--" text when the weather object
 * is null. It loads the icon from a URL when one is present, otherwise from the wid code, then
 * reuses or creates the private ColumnAdapter and scrolls to the tab whose id equals columnId.
 * ColumnAdapter passes each Column to ColumnViewHolder, which colours the matching tab as
 * selected, and sends taps to the OnColumnClickListener with the tapped position and column.
 */
package com.zc.hubei_news.ui.weather.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.subscribe.helper.ColumnHelper;
import com.zc.hubei_news.ui.weather.bean.ColumnWeatherContent;
import com.zc.hubei_news.ui.weather.bean.Weather;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

public class WeatherViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvTemperature;
    private final TextView tvTemperatureRange;
    private final TextView tvWid;
    private final ImageView ivWid;
    private final RecyclerView recyclerView;
    private final View container;

    public WeatherViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        tvTemperature = itemView.findViewById(R.id.tv_temperature);
        tvTemperatureRange = itemView.findViewById(R.id.tv_temperature_range);
        tvWid = itemView.findViewById(R.id.tv_wid);
        ivWid = itemView.findViewById(R.id.iv_wid);
        recyclerView = itemView.findViewById(R.id.recyclerView);
        // The horizontal layout manager is set once per holder, so each later bind only swaps
        // adapter data.
        recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public void setData(int columnId, ColumnWeatherContent data, OnColumnClickListener onItemClickListener) {
        Weather weather = data.getWeather();
        List<Column> weatherColumnList = data.getWeatherColumnList();
        // The card is hidden only when both parts are null; either one alone still shows it, with
        // placeholders for missing weather.
        if (weather == null && weatherColumnList == null) {
            container.setVisibility(View.GONE);
            return;
        }

        // Holders are recycled, so a previous bind may have left the container GONE.
        container.setVisibility(View.VISIBLE);

        // With weather null, the temperature reads "--℃", min and max are "--" so the range reads
        // "--/--℃", and the icon comes from the fallback code "00".
        String temperature = (weather == null ? "--" : weather.getTemperature()) + "℃";
        String min = weather == null ? "--" : weather.getMinTemperature() + "";
        String max = weather == null ? "--" : weather.getMaxTemperature() + "";
        String wid = weather == null ? "00" : weather.getWid();
        String widUrl = weather == null ? "" : weather.getWidUrl();
        String weatherInfo = weather == null ? "--" : weather.getWeather();

        tvTemperature.setText(temperature);

        // A non-empty URL is loaded remotely. Otherwise any Glide request still pending on this
        // recycled view is cleared first, so an earlier load cannot overwrite the local icon set
        // next.
        if (!TextUtils.isEmpty(widUrl)) {
            GlideUtils.loaderImageWith_W_H_NO_PlaceHolder(itemView.getContext(), widUrl, ivWid);
        } else {
            GlideApp.with(itemView.getContext()).clear(ivWid);
            ivWid.setImageResource(Weather.covertWidToIcon(wid));
        }
        tvTemperatureRange.setText(String.format("%s/%s℃", min, max));
        tvWid.setText(weatherInfo);
        // With weather null the text is "--", so it stays visible; it hides only when the weather
        // object supplies empty text.
        tvWid.setVisibility(TextUtils.isEmpty(weatherInfo) ? View.GONE : View.VISIBLE);

        // The strip shows only with two or more columns, but the adapter below still receives the
        // list, even a null or one-item list.
        recyclerView.setVisibility(weatherColumnList != null && weatherColumnList.size() > 1 ? View.VISIBLE : View.GONE);

        // The adapter is reused across binds; its setData calls notifyDataSetChanged to redraw
        // every tab.
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof ColumnAdapter) {
            ((ColumnAdapter) adapter).setData(columnId, weatherColumnList);
        } else {
            adapter = new ColumnAdapter(columnId, weatherColumnList);
            recyclerView.setAdapter(adapter);
        }
        ((ColumnAdapter) adapter).setOnItemClickListener(onItemClickListener);

        // Scrolls only when indexColumn returns a non-negative index, which keeps the selected tab
        // in view.
        int position = ColumnHelper.indexColumn(weatherColumnList, columnId);
        if (position >= 0) {
            recyclerView.scrollToPosition(position);
        }
    }

    public interface OnColumnClickListener {
        void onClick(View view, int position, Column column);
    }

    /**
     * Holds the selected column id and the list; a null list gives zero items rather than failing.
     */
    private static class ColumnAdapter extends RecyclerView.Adapter<ColumnViewHolder> {
        private int columnId;
        private List<Column> columnList;

        private OnColumnClickListener onColumnClickListener;

        public void setOnItemClickListener(OnColumnClickListener onItemClickListener) {
            this.onColumnClickListener = onItemClickListener;
        }

        public ColumnAdapter(int columnId, List<Column> columnList) {
            this.columnId = columnId;
            this.columnList = columnList;
        }

        public void setData(int columnId, List<Column> columnList) {
            this.columnId = columnId;
            this.columnList = columnList;
            notifyDataSetChanged();
        }

        @Override
        public ColumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_weather_item_column_in_weather, parent, false);
            return new ColumnViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ColumnViewHolder holder, int position) {
            // Only the last tab is flagged, so it gets the larger right margin (dp_15 instead of
            // dp_6) at the strip's end.
            holder.setData(columnId, columnList.get(position), position == getItemCount() - 1);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onColumnClickListener != null) {
                        // The position is read again at click time, not taken from the bind-time
                        // value, because items can shift after binding. NO_POSITION skips the
                        // callback, but the click is still tracked.
                        int position = holder.getAbsoluteAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            onColumnClickListener.onClick(v, position, columnList.get(position));
                        }
                    }
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            return columnList != null ? columnList.size() : 0;
        }
    }

    private static class ColumnViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvColumn;

        public ColumnViewHolder(View itemView) {
            super(itemView);
            // The inflated layout's root view is cast directly, so it has to be a TextView.
            tvColumn = (TextView) itemView;
        }

        public void setData(int columnId, Column data, boolean isLast) {
            // The tab counts as selected when its id equals the id passed into setData; all other
            // tabs get the unselected colours.
            boolean select = columnId == data.getId();

            tvColumn.setBackgroundColor(Color.parseColor(select ? "#E32E2D" : "#F6EAEA"));
            tvColumn.setTextColor(Color.parseColor(select ? "#FFFFFF" : "#404040"));
            ViewUtils.setMarginRight(tvColumn, tvColumn.getResources().getDimensionPixelOffset(isLast ? R.dimen.dp_15 : R.dimen.dp_6));
            tvColumn.setText(data.getName());
        }
    }
}
