/*
 * Shows a picker of CategoryCode entries in a RecyclerView, one row per entry with its name and a
 * divider under every row but the last. The owner hands in a list with setAddTypeList, asks
 * needRequest whether entries must be fetched again, and gets taps through
 * OnAddTypeItemClickListener. The adapter keeps the caller's list object itself, so clear() and
 * outside changes act on the same list.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.baoliao.bean.CategoryCode;
import com.zc.hubei_news.R;

import java.util.List;

public class AddTypeSelectAdapter extends RecyclerView.Adapter<AddTypeSelectAdapter.ViewHolder> {

    private List<CategoryCode.DataBean.ListBean> addTypeList;
    private OnAddTypeItemClickListener onAddTypeItemClickListener;
    /**
     * Passed in with the list; while true, needRequest answers true even when entries are present.
     */
    private boolean isDefault;

    public void setAddTypeList(List<CategoryCode.DataBean.ListBean> addTypeList, boolean isDefault){
        this.addTypeList = addTypeList;
        this.isDefault = isDefault;
        notifyDataSetChanged();
    }

    /**
     * True when the last list was flagged default, or when it is null or empty, as after clear()
     * with the flag false.
     */
    public boolean needRequest(){
        if(isDefault){
            return true;
        }else {
            return CollectionUtils.isEmpty(addTypeList);
        }
    }

    public void clear(){
        if(!CollectionUtils.isEmpty(addTypeList)){
            // Empties the very list the caller handed in, not a copy.
            addTypeList.clear();
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_add_item_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CategoryCode.DataBean.ListBean addType = addTypeList.get(position);
        // Only the last position hides its divider: with 3 entries, rows 0 and 1 show it and row 2
        // does not.
        holder.setData(addType, position == getItemCount() - 1);
        // A new listener is set on every bind, so a recycled row reports the entry it now shows;
        // the click is tracked whether or not a listener is registered.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onAddTypeItemClickListener != null){
                    onAddTypeItemClickListener.onAddTypeItemClick(addType);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return addTypeList == null ? 0 : addTypeList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{

        private final TextView tvTitle;
        private final View line;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvTitle = itemView.findViewById(R.id.tv_add_type_title);
            this.line = itemView.findViewById(R.id.v_add_type_line);
        }

        public void setData(CategoryCode.DataBean.ListBean addType, boolean isLast){
            this.tvTitle.setText(addType.getName());
            line.setVisibility(isLast ? View.GONE : View.VISIBLE);
        }
    }

    public interface OnAddTypeItemClickListener{
        void onAddTypeItemClick(CategoryCode.DataBean.ListBean addType);
    }

    public void setOnAddTypeItemClickListener(OnAddTypeItemClickListener onAddTypeItemClickListener) {
        this.onAddTypeItemClickListener = onAddTypeItemClickListener;
    }
}
