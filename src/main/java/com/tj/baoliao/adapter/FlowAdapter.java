/*
 * Feeds category labels into the custom FlowLayout, one bordered text item per CategoryCode list
 * entry. Each bind styles the item from the entry's boolean flag as selected or unselected and
 * forwards taps to an OnItemClickListener. The adapter only reflects that flag; it never changes
 * it.
 */
package com.tj.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.baoliao.R;
import com.tj.baoliao.bean.CategoryCode;
import com.tj.baoliao.view.FlowLayout;
import com.tj.tjbase.utils.Utils;

import java.util.List;

public class FlowAdapter extends FlowLayout.Adapter<FlowAdapter.FlowViewHolder> {
    private static final String TAG = "FlowAdapter";


    /**
     * Optional; with no listener set, taps are only reported to the tracker.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }



    private Context mContext;
    /**
     * Kept by reference, so an updated entry is drawn with its new state the next time it is
     * bound.
     */
    private List<CategoryCode.DataBean.ListBean> mContentList;

    public FlowAdapter(Context context, List<CategoryCode.DataBean.ListBean> contentList) {
        mContext = context;
        mContentList = contentList;
    }

    static class FlowViewHolder extends FlowLayout.ViewHolder {
        TextView content;
        View item;

        public FlowViewHolder(View itemView) {
            super(itemView);
            content =  itemView.findViewById(R.id.tv_flow_label);
            item = itemView.findViewById(R.id.item_View);
        }
    }

    @Override
    public FlowViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_flow, parent, false);
        // New margin params are built from the inflated params and given 5dp on each side,
        // converted to pixels for the device density, to space the labels.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
        int margin = Utils.dip2px(mContext, 5f);
        layoutParams.setMargins(margin, margin, margin, margin);
        view.setLayoutParams(layoutParams);
        return new FlowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FlowViewHolder holder, final int position) {
        CategoryCode.DataBean.ListBean bean = mContentList.get(position);
        holder.content.setText(bean.getName());

        // Background and text colour both follow the same flag: white text on the selected
        // background, subtitle colour on the unselected one.
        holder.item.setBackground( bean.getaBoolean() ? mContext.getResources().getDrawable(R.drawable.tjbaoliao_tag_select_bg) : mContext.getResources().getDrawable(R.drawable.tjbaoliao_tag_unselect_bg) );
        holder.content.setTextColor(bean.getaBoolean() ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.base_subtitle_color));

        // The position captured at bind time is passed on with the inner item view, not with the
        // whole item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(holder.item, position);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mContentList.size();
    }


    /**
     * Receives the inner item view and the list position of the tapped label.
     */
    public interface OnItemClickListener {
        void onClick(View view, int position);
    }
}
