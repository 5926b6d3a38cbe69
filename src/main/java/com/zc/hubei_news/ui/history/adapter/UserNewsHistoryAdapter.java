/*
 * Shows a user's news browsing history in a RecyclerView, grouped by calendar day. getItemViewType
 * formats each entry's update time to year-month-day and compares it with the previous entry's.
 * The first entry of each day gets a holder whose layout also carries a date header; later entries
 * of the same day use the plain layout. Both kinds bind the same title, optional image and delete
 * icon, and the delete icon shows only in edit mode. Taps on a row or its delete icon go to the
 * listener set through setmOnItemListener, with the row position, and are then passed to the click
 * tracker.
 */
package com.zc.hubei_news.ui.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.DateTimeUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.collect.MineCollectAdapter;
import com.zc.hubei_news.ui.history.UserHistoryBean;
import com.zc.hubei_news.ui.user.listeners.MyOnItemClickListener;

import java.util.List;

public class UserNewsHistoryAdapter extends RecyclerView.Adapter<UserNewsHistoryAdapter.MyViewHolder> {
    private Context context;
    /**
     * Read in list order; grouping works only when entries of one day sit next to each other,
     * because each entry is compared just with the one above it.
     */
    private List<UserHistoryBean.DataBean.ListBean> userHistoryNewsList;
    private MyOnItemClickListener listener;
    private int categoryType;
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; only
     * their being different matters.
     */
    private final static int NORMAL_ITEM = 12;
    private final static int GROUP_ITEM = 11;
    /**
     * Read during binding to show or hide each row's delete icon.
     */
    private boolean isEditable = false;
    private MineCollectAdapter.OnItemListener mOnItemListener;

    /**
     * Stores the list reference without notifying the adapter, so the caller has to refresh it for
     * new data to appear.
     */
    public void setUserHistoryNewsList(List<UserHistoryBean.DataBean.ListBean> userHistoryNewsList) {
        this.userHistoryNewsList = userHistoryNewsList;
    }

    public UserNewsHistoryAdapter(Context context){
        this.context = context;
    }

    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCategoryType(int categoryType) {
        this.categoryType = categoryType;
    }

    public boolean isEditable() {
        return isEditable;
    }

    /**
     * Only affects rows as they are bound, so rows already on screen change after the adapter is
     * refreshed.
     */
    public void setIsEditable(boolean editable) {
        isEditable = editable;
    }

    /**
     * Holds the views shared by both row layouts; both layouts must contain these ids because
     * GroupItemHolder reuses this constructor.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout item_history_rl;
        public ImageView delete_ornot_history;
        public ImageView item_image;
        public TextView item_newshistory_title;
        public MyOnItemClickListener myOnItemClickListener;

        public MyViewHolder(View itemView,MyOnItemClickListener listener,int categoryType) {
            super(itemView);
            this.myOnItemClickListener = listener;

            item_history_rl = (RelativeLayout) itemView.findViewById(R.id.item_history_rl);
            delete_ornot_history = (ImageView) itemView.findViewById(R.id.delete_ornot_history);
            item_image = (ImageView) itemView.findViewById(R.id.item_image);
            item_newshistory_title = (TextView) itemView.findViewById(R.id.item_newshistory_title);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder myViewHolder = null;
        View itemView = null;
        switch (viewType) {
            case NORMAL_ITEM://正常数据的item
                itemView = LayoutInflater.from(context).inflate(R.layout.item_usernews_history, parent, false);
                myViewHolder = new MyViewHolder(itemView, listener,categoryType);
                break;
            case GROUP_ITEM://时间组分割线
                itemView = LayoutInflater.from(context).inflate(R.layout.item_usernews_history_time, parent, false);
                myViewHolder = new GroupItemHolder(itemView, listener,categoryType);
                break;
        }
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (userHistoryNewsList != null){
            // One list entry per row; day headers are drawn inside group rows rather than added as
            // extra entries.
            UserHistoryBean.DataBean.ListBean listBean = userHistoryNewsList.get(position);
            if (holder instanceof GroupItemHolder) {
                final GroupItemHolder groupHolder = (GroupItemHolder) holder;
                // Uses the same year-month-day pattern as getItemViewType, so the header text
                // always matches the grouping decision.
                groupHolder.group_item_time.setText(DateTimeUtils.convertTimes2Date(listBean.getUpdateTime(),"yyyy年MM月dd日"));
                    if(isEditable)
                        groupHolder.delete_ornot_history.setVisibility(View.VISIBLE);
                    else
                        groupHolder.delete_ornot_history.setVisibility(View.GONE);
                    // A null or empty URL hides the image view, so a recycled holder does not keep
                    // showing an earlier row's picture.
                    if (listBean.getImageUrl() != null && !TextUtils.isEmpty(listBean.getImageUrl())) {
                        groupHolder.item_image.setVisibility(View.VISIBLE);
                        GlideUtils.loadImage(groupHolder.item_image,listBean.getImageUrl(),"options");
                    }
                    else {
                        groupHolder.item_image.setVisibility(View.GONE);
                    }
                groupHolder.item_newshistory_title.setText(listBean.getTitle());
                // Listeners are set again on each bind, so a recycled holder reports the position
                // it was last bound to.
                groupHolder.item_history_rl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is optional; the click is still tracked when none is set.
                        if (mOnItemListener != null)
                            mOnItemListener.onItemClick(v, position);
                        ClickTracker.trackViewOnClick(v);
                    }
                });
                groupHolder.delete_ornot_history.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemListener != null)
                            mOnItemListener.onDeleteClick(v, position);
                        ClickTracker.trackViewOnClick(v);
                    }
                });
        } else{
                // Plain rows bind the same fields as group rows, minus the date header.
                if(isEditable)
                    holder.delete_ornot_history.setVisibility(View.VISIBLE);
                else
                    holder.delete_ornot_history.setVisibility(View.GONE);
                if (!StringUtil.isEmpty(listBean.getImageUrl())) {
                    holder.item_image.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(holder.item_image,listBean.getImageUrl(),"options");
                } else {
                    holder.item_image.setVisibility(View.GONE);
                }
                holder.item_newshistory_title.setText(listBean.getTitle());
            holder.item_history_rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemListener != null)
                        mOnItemListener.onItemClick(v, position);
                    ClickTracker.trackViewOnClick(v);
                }
            });
            holder.delete_ornot_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemListener != null)
                        mOnItemListener.onDeleteClick(v, position);
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }
        }
    }

    @Override
    public int getItemCount() {
        // Before a list is set, the adapter shows no rows.
        if(userHistoryNewsList != null)
            return userHistoryNewsList.size();
        else
            return 0;
    }

    //返回当前view类型，是组数据item还是普通数据item
    @Override
    public int getItemViewType(int position) {
        // The first entry always opens a day group.
        if (position == 0)
            return GROUP_ITEM;
        long time = userHistoryNewsList.get(position).getUpdateTime();
        String time2 = DateTimeUtils.convertTimes2Date(userHistoryNewsList.get(position - 1).getUpdateTime(), "yyyy年MM月dd日");
        // For example, if entries 0 and 1 fall on the same day and entry 2 on an earlier day, the
        // types are GROUP, NORMAL, GROUP.
        if (time2.equals(DateTimeUtils.convertTimes2Date(time, "yyyy年MM月dd日"))){
            return NORMAL_ITEM;
        }
        else {
            return GROUP_ITEM;
        }
    }

    /**
     * Row taps and delete taps both go to this listener, whose type is the collect screen's
     * listener interface.
     */
    public void setmOnItemListener(MineCollectAdapter.OnItemListener onItemListener) {
        mOnItemListener = onItemListener;
    }

    /**
     * Holder for the first entry of each day; it adds the date text on top of the shared item
     * views.
     */
    public class GroupItemHolder extends MyViewHolder {
        public JTextView group_item_time;
        public GroupItemHolder(View itemView,MyOnItemClickListener listener,int categoryType) {
            super(itemView,listener,categoryType);
            group_item_time = (JTextView) itemView.findViewById(R.id.item_news_history_date);
        }
    }

    public interface OnItemListener {

        void onDeleteClick(View v, int position);

        void onItemClick(View v, int position);

    }
}
