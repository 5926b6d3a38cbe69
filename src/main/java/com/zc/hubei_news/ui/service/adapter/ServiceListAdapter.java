/*
 * Follows the same pattern for ServiceBean rows. An adapter-owned list is replaced wholesale by
 * setServiceBeanList, and rows are inflated from item_service and bound by
 * ServiceListViewHolder.setData.
 */
package com.zc.hubei_news.ui.service.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.service.bean.ServiceBean;
import com.zc.hubei_news.ui.service.viewholder.ServiceListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter<ServiceListViewHolder> {

    /**
     * Holds the element references passed to the setter, never the caller's list itself.
     */
    private final List<ServiceBean> serviceBeanList = new ArrayList<>();
    /**
     * Clears first, then adds only a non-null, non-empty list, so passing null empties the
     * adapter. notifyDataSetChanged then redraws all rows with no per-item change events.
     */
    public void setServiceBeanList(List<ServiceBean> dataList) {
        if (!serviceBeanList.isEmpty()) {
            serviceBeanList.clear();
        }
        if (dataList != null && !dataList.isEmpty()) {
            serviceBeanList.addAll(dataList);
        }
        notifyDataSetChanged();
    }
    /**
     * An out-of-range position yields null, and onBindViewHolder passes that null straight to
     * setData.
     */
    public ServiceBean getItem(int position) {
        if (position >= 0 && position < serviceBeanList.size()) {
            return serviceBeanList.get(position);
        }

        return null;
    }

    @NonNull
    @Override
    public ServiceListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service, parent, false);
        return new ServiceListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceListViewHolder holder, int position) {
        ServiceBean serviceBean = getItem(position);
        holder.setData(serviceBean);
    }

    @Override
    public int getItemCount() {
        return serviceBeanList.size();
    }
}
