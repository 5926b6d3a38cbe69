/*
 * Binds one service category row: a title and a three-column grid of its services. The constructor
 * builds the grid, its spacing and a single ServiceListAdapter that stays with the holder. setData
 * therefore only swaps the title text and the adapter's list.
 */
package com.zc.hubei_news.ui.service.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.service.adapter.ServiceListAdapter;
import com.zc.hubei_news.ui.service.bean.ServiceCategoryBean;
import com.zc.hubei_news.ui.service.decoration.GridSpacingItemDecoration;

public class ServiceCategoryListViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvCategoryTitle;
    private final ServiceListAdapter serviceListAdapter;


    public ServiceCategoryListViewHolder(@NonNull View itemView) {
        super(itemView);
        tvCategoryTitle = itemView.findViewById(R.id.tv_category_title);
        RecyclerView rvServices = itemView.findViewById(R.id.rv_services);
        rvServices.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        // The dp_22 dimension is resolved to whole pixels; the span count of 3 matches the layout
        // manager.
        int spacing = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_22);
        rvServices.addItemDecoration(new GridSpacingItemDecoration(3, spacing, true));
        serviceListAdapter = new ServiceListAdapter();
        rvServices.setAdapter(serviceListAdapter);
    }


    public void setData(ServiceCategoryBean data) {
        // A null category returns early, leaving whatever the recycled row last showed.
        if (data == null) {
            return;
        }
        tvCategoryTitle.setText(data.getName());
        // getServiceInfos() must be non-null here, because its list is read without a check.
        serviceListAdapter.setServiceBeanList(data.getServiceInfos().getList());
    }
}
