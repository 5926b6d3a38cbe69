/*
 * Holds one city row whose name TextView is filled by xUtils injection in the constructor. setData
 * writes the column's name, shows "null" for a null name through the string concatenation, and
 * does not use its context argument.
 */
package com.zc.hubei_news.ui.selected_city;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CityViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.city_name)
    TextView cityName;

    public CityViewHolder(View view) {
        super(view);
        x.view().inject(this, view);

    }

    public void setData(Column data, Context context) {
        cityName.setText(data.getName() + "");
    }
}
