/*
 * Shows either BeanUtils' shared common list or its more list in a grid, with the row layout
 * chosen by the factory that built the adapter. A tap is forwarded as the tapped UserIconBean
 * itself. updateCount sets a count on the first entry of a given type, and each row shows a dot
 * while that count is positive. Because the lists are BeanUtils' shared instances, counts set here
 * live on those shared beans. setList swaps in a new list, such as a rebuilt more list.
 */
package com.zc.hubei_news.modules.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;

import java.util.List;

public class MineFunctionListAdapter extends RecyclerView.Adapter<MineFunctionListAdapter.FunctionViewHolder> {

    private List<UserIconBean> list;
    private OnFunctionItemClickListener itemClickListener;

    /**
     * Layout inflated for every row; both layouts must contain iv_icon, tv_title and iv_dot, since
     * one holder class binds them.
     */
    private final int itemLayout;

    /**
     * Built on the more list with no flags set. The list is BeanUtils' shared instance, so a later
     * getMoreFunctionList call refills it in place, and setList is what rebinds the rows.
     */
    public static MineFunctionListAdapter newMoreFunctionAdapter() {
        return new MineFunctionListAdapter(BeanUtils.getMoreFunctionList(), R.layout.adapter_mine_function_more_item);
    }

    public static MineFunctionListAdapter newCommonFunctionAdapter() {
        return new MineFunctionListAdapter(BeanUtils.getCommonFunctionList(), R.layout.adapter_mine_function_common_item);
    }

    /**
     * Updates only the first entry of the given type and stops; an absent type changes nothing.
     * For example, updateCount(TYPE_COMMON_MESSAGE, 3) on the common list sets index 4 and shows
     * its dot.
     */
    public void updateCount(int type,int count){
        if(getItemCount()==0){
            return;
        }
        for(int position=0;position<list.size();position++){
            UserIconBean userIconBean= list.get(position);
            if(userIconBean.getType()==type){
                userIconBean.setCount(count);
                notifyItemChanged(position);
                return;
            }
        }
    }

    @Override
    public void onBindViewHolder(FunctionViewHolder holder, int position) {
        final UserIconBean item = list.get(position);
        holder.setData(item);
        // The bean is captured at bind time, so the listener receives the item object rather than
        // a position.
        holder.itemView.setOnClickListener((View v) -> {
            if (itemClickListener != null) {
                itemClickListener.onFunctionItemClick(item);
            }
            ClickTracker.trackViewOnClick(v);
        });
    }

    public void setItemClickListener(OnFunctionItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Private, so instances come only from the two factories, which pair each list with its
     * layout.
     */
    private MineFunctionListAdapter(List<UserIconBean> list, int itemLayout) {
        this.list = list;
        this.itemLayout = itemLayout;
    }

    /**
     * 更新数据list
     *
     * @param list
     */
    public void setList(List<UserIconBean> list) {
        // Held by reference; a null list shows no rows.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MineFunctionListAdapter.FunctionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        view = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        return new FunctionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return (this.list == null) ? 0 : this.list.size();
    }

    public static class FunctionViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivIcon;
        private final TextView tvTitle;
        private final ImageView ivDot;

        public FunctionViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            ivDot = itemView.findViewById(R.id.iv_dot);
        }

        public void setData(UserIconBean data) {
            ivIcon.setImageResource(data.getPhoto());
            tvTitle.setText(data.getName());
            // Only the sign matters: a count of 3 shows the dot, while 0 or a negative count hides
            // it, and the number itself is never displayed.
            if (data.getCount() > 0) {
                ivDot.setVisibility(View.VISIBLE);
            } else {
                ivDot.setVisibility(View.GONE);
            }
        }
    }

    public interface OnFunctionItemClickListener {
        void onFunctionItemClick(UserIconBean bean);
    }

}
