/*
 * Displays ServiceCategoryBean rows inflated from item_service_category, each filled by
 * ServiceCategoryListViewHolder.setData. The adapter owns its list: setServiceCategoryBeanList
 * replaces the whole contents and redraws every row with notifyDataSetChanged.
 */
package com.zc.hubei_news.ui.service.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.service.bean.ServiceCategoryBean;
import com.zc.hubei_news.ui.service.viewholder.ServiceCategoryListViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ServiceCategoryListAdapter extends RecyclerView.Adapter<ServiceCategoryListViewHolder> {

    /**
     * The field is final, so the adapter always works on this one list. addAll copies the caller's
     * elements in, so later changes to the caller's list do not show until the setter runs again.
     */
    private final List<ServiceCategoryBean> serviceCategoryBeanList = new ArrayList<>();
    /**
     * Null or empty input leaves the adapter empty rather than keeping the old rows.
     */
    public void setServiceCategoryBeanList(List<ServiceCategoryBean> dataList) {
        if (!serviceCategoryBeanList.isEmpty()) {
            serviceCategoryBeanList.clear();
        }
        if (dataList != null && !dataList.isEmpty()) {
            serviceCategoryBeanList.addAll(dataList);
        }
        notifyDataSetChanged();
    }
    /**
     * Returns null for a position outside 0 to size-1 instead of throwing.
     */
    public ServiceCategoryBean getItem(int position) {
        if (position >= 0 && position < serviceCategoryBeanList.size()) {
            return serviceCategoryBeanList.get(position);
        }

        return null;
    }

    @NonNull
    @Override
    public ServiceCategoryListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_category, parent, false);
        return new ServiceCategoryListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ServiceCategoryListViewHolder holder, int position) {
        ServiceCategoryBean serviceCategoryBean = getItem(position);
        holder.setData(serviceCategoryBean);
    }

    @Override
    public int getItemCount() {
        return serviceCategoryBeanList.size();
    }
}
