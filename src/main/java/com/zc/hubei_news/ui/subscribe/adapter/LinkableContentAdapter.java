/*
 * Adapter for a list of column groups with two row types. Row 0 holds the subscribed group in a
 * top holder, and the other rows use normal holders. A click inside a row reads its Column from
 * the view tag. In the top row, edit mode cancels the subscription of a column that is not pinned;
 * outside edit mode, the enter-column callback is invoked. In any other row, the click subscribes
 * the column. Subscribing inserts into group 0's children after the push-subscription slots, then
 * re-places columns that have a forceSubIndex and calls formatColumns. selectIndex highlights one
 * row through a title-only payload.
 */
package com.zc.hubei_news.ui.subscribe.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.hepler.InnerBuryingPointHelper;
import com.zc.hubei_news.ui.subscribe.helper.ColumnHelper;
import com.zc.hubei_news.ui.subscribe.vh.LinkableContentBaseViewHolder;
import com.zc.hubei_news.ui.subscribe.vh.LinkableContentNormalViewHolder;
import com.zc.hubei_news.ui.subscribe.vh.LinkableContentTopViewHolder;

import java.util.List;

public class LinkableContentAdapter extends RecyclerView.Adapter<LinkableContentBaseViewHolder> {

    private List<Column> columnList;
    private LayoutInflater inflater;

    private OnEnterColumnCallback callback;
    private LinkableContentTopViewHolder.OnFinishCallback finishCallback;

    //新订阅栏目在已订阅列表中的插入位置
    private int ADD_SUBSCRIBE_LIST_INDEX = 0;

    /**
     * -1 means no row is selected.
     */
    private int selectIndex = -1;

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        if (selectIndex == this.selectIndex) return;
        int preIndex = this.selectIndex;
        this.selectIndex = selectIndex;
        // The old and new rows are refreshed with the tv_title payload so their holders can update
        // only the title. An unchanged index returns early and refreshes nothing.
        if(preIndex >= 0)
            notifyItemChanged(preIndex, R.id.tv_title);
        notifyItemChanged(this.selectIndex, R.id.tv_title);
    }

    public void setColumnList(List<Column> list){
        this.columnList = list;
        if (columnList != null && !columnList.isEmpty()) {
            ADD_SUBSCRIBE_LIST_INDEX = ColumnHelper.getPushSubscriptionCount(columnList.get(0).getChildColumns());
        } else {
            ADD_SUBSCRIBE_LIST_INDEX = 0;
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public LinkableContentBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if(inflater == null){
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.layout_linkable_content_item,parent,false);

        // getItemViewType returns 1 only for position 0, so only the subscribed group gets the top
        // holder.
        if(viewType == 1){
            return new LinkableContentTopViewHolder(view);
        }
        return new LinkableContentNormalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LinkableContentBaseViewHolder holder, int position) {
        Column column = columnList.get(position);
        if(holder instanceof LinkableContentTopViewHolder){
            LinkableContentTopViewHolder topHolder = (LinkableContentTopViewHolder)holder;
            topHolder.setData(column,selectIndex == position);
            topHolder.setOnFinishCallback(finishCallback);
        }else{
            LinkableContentNormalViewHolder normalHolder = (LinkableContentNormalViewHolder)holder;
            normalHolder.setData(column,selectIndex == position);
        }

        holder.setInnerItemOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The column comes from the tag of the clicked inner view, not from the bound
                // row's column captured above.
                Column column = (Column)v.getTag();
                if(holder instanceof LinkableContentTopViewHolder){
                    LinkableContentTopViewHolder topHolder = (LinkableContentTopViewHolder)holder;
                    if(topHolder.isInEdit()){
                        // Columns with subscribed == 1 are pinned and cannot be cancelled.
                        if(column.getSubscribed() == null || column.getSubscribed() != 1){
                            cancelSubscribe(column);
                        }
                    }else if(callback != null){
                        callback.onEnterColumn(column);
                    }
                }else{
                    addSubscribe(column);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return columnList == null ? 0 : columnList.size();
    }

    /**
     * 取消订阅
     * @param column 要取消的栏目
     */
    public void cancelSubscribe(Column column){
        column.setSubscribed(3);
        //被取消的所属类型，在哪个列表下取消了订阅
        int channelIndex = column.getChannelType();
        // Index 0 is the subscribed group, so a channelType of 0 is redirected to group 1. If the
        // index is not below the row count, the column is marked and its burying point removed,
        // but it is added to no group. This method does not remove the column from group 0's
        // children.
        if(channelIndex == 0)channelIndex = 1;
        if(channelIndex < getItemCount()){
            //列表变动后，不会重新排序，直接加在栏目所在的默认栏目（要订阅）列表下
            columnList.get(channelIndex).getChildColumns().add(column);
            notifyItemChanged(channelIndex);
        }
        InnerBuryingPointHelper.removeChannelBuryingPoint(column.getId(),column.isLocalColumn());
    }

    /**
     * 添加订阅
     * @param column 要添加的栏目
     */
    public void addSubscribe(Column column){
        //插入到已订阅列表中顶置栏目之后
        column.setSubscribed(2);
        List<Column> subscribeColumns = columnList.get(0).getChildColumns();
        // For example, with 2 push subscriptions and 5 children, the new column goes to index 2,
        // and updateColumn then checks indices 2 to 5.
        subscribeColumns.add(ADD_SUBSCRIBE_LIST_INDEX,column);
        //重新排序
        updateColumn(subscribeColumns,ADD_SUBSCRIBE_LIST_INDEX,subscribeColumns.size()-1);
        ColumnHelper.formatColumns(subscribeColumns);
        notifyItemChanged(0,R.id.recyclerview);
        InnerBuryingPointHelper.addChannelBuryingPoint(column.getId(),column.isLocalColumn());
    }

    private void updateColumn(List<Column> columns,int from,int to){
        // The range is copied into an array because the loop removes and re-adds entries in
        // columns.
        List<Column> columnArray = columns.subList(from,to+1);
        Column[] cs = columnArray.toArray(new Column[]{});
        for(Column c:cs){
            int realPosition = c.getForceSubIndex();
            if(realPosition <= 0)continue;
            // forceSubIndex is 1-based; columns with a value of 0 or less keep their current
            // place.
            realPosition -= 1;
            int currentPosition = columns.indexOf(c);
            int itemCount = columns.size();
            if(currentPosition == realPosition || (realPosition >= columns.size() && currentPosition == itemCount - 1)){
                continue;
            }
            //栏目移动
            columns.remove(c);
            --itemCount;
            // If the target lies past the end after removal (for example 6 items, forceSubIndex
            // 10, so realPosition 9 against 5 remaining), the column is appended.
            if(realPosition >= itemCount){
                if(currentPosition < itemCount){
                    columns.add(c);
                }else
                    columns.add(realPosition,c);
                continue;
            }
            columns.add(realPosition,c);
        }
    }

    public void setOnEnterColumnCallback(OnEnterColumnCallback callback) {
        this.callback = callback;
    }

    public void setOnFinishCallback(LinkableContentTopViewHolder.OnFinishCallback callback){
        this.finishCallback = callback;
    }

    public interface OnEnterColumnCallback {
        void onEnterColumn(Column column);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 1 : 0;
    }
}
