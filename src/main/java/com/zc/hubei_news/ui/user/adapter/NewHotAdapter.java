/*
 * Shows hot news grouped by date. Each outer row displays a friendly date and a plain date, and
 * hosts its own vertical RecyclerView whose NewHotInnerAdapter lists that date's entries.
 * setDataList replaces the list and addDataList appends to it, and both refresh everything with
 * notifyDataSetChanged. Each ViewHolder creates its inner adapter once, and a rebind only swaps
 * that adapter's list, so inner lists are reused along with recycled rows.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.HotNewBean;

import java.util.List;

public class NewHotAdapter extends RecyclerView.Adapter<NewHotAdapter.NewHotViewHolder> {

    private List<HotNewBean.ListBean> mDataList;

    private LayoutInflater inflater;

    public void setDataList(List<HotNewBean.ListBean> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    public void addDataList(List<HotNewBean.ListBean> dataList) {
        // With no list yet, the passed list itself becomes the backing list, so later appends
        // write into the caller's list object.
        if (mDataList == null) {
            mDataList = dataList;
        } else {
            mDataList.addAll(dataList);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewHotViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is made from the first parent's context and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.hot_item_new, parent, false);
        return new NewHotViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewHotViewHolder holder, int position) {
        holder.setData(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }




    protected static class NewHotViewHolder extends RecyclerView.ViewHolder {

        private JTextView tvDateFriendly;
        private JTextView tvDateNormal;
        private RecyclerView recyclerView;
        private NewHotInnerAdapter adapter;
        private Context context;

        public NewHotViewHolder(@NonNull View view) {
            super(view);
            context = view.getContext();
            recyclerView = view.findViewById(R.id.recyclerView);
            // The inner list gets its own layout manager and adapter once per holder, not once per
            // bind.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new NewHotInnerAdapter();
            recyclerView.setAdapter(adapter);
            tvDateFriendly = view.findViewById(R.id.tv_date_friendly);
            tvDateNormal = view.findViewById(R.id.tv_date_normal);
        }


        public void setData(HotNewBean.ListBean listBean) {
            // The date fields are read without a null check, so each group bean must carry a date
            // object.
            adapter.setContentBeanList(listBean.getContent());
            tvDateFriendly.setText(listBean.getDate().getFriendlyDate());
            tvDateNormal.setText(listBean.getDate().getDate());
        }

    }

}
