/*
 * Adapter for a draggable list of Column items, with an edit mode. The caller's list is stored by
 * reference, so every removal and move here also changes the caller's list. Each row forwards
 * clicks to an external listener. Long presses on pinned columns (subscribed == 1) are swallowed.
 * In edit mode, onItemMove first moves the dragged item. It then walks the affected range, and
 * every pinned column with a positive forceSubIndex is pulled back to its fixed slot. Each step
 * reports its change to RecyclerView.
 */
package com.zc.hubei_news.ui.subscribe.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.modules.ItemTouchHelperCallback;
import com.zc.hubei_news.ui.subscribe.helper.ColumnHelper;
import com.zc.hubei_news.ui.subscribe.vh.ContentInnerViewHolder;

import java.util.List;

public class ContentInnerAdapter extends RecyclerView.Adapter<ContentInnerViewHolder>
        implements ItemTouchHelperCallback.OnItemPositionChangeListener{

    /**
     * Stored by reference from setColumnList; null means an empty adapter, which getItemCount
     * handles.
     */
    private List<Column> columnList;

    private LayoutInflater inflater;

    private View.OnClickListener onItemClickListener;
    public View.OnLongClickListener onLongClickListener;

    /**
     * isInEdit gates dragging in onItemMove and is handed to every holder. needAdd is only handed
     * to holders, and setNeedAdd does not notify, so a new value shows on the next bind.
     */
    private boolean isInEdit;
    private boolean needAdd;

    public void setColumnList(List<Column> columnList){
        this.columnList = columnList;
        notifyDataSetChanged();
    }

    public void setInEdit(boolean isEdit) {
        this.isInEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * 只移除输入栏目。不会对columnList重新排序。
     * @param c 要移除的栏目
     */
    public void onlyRemoveColumn(Column c){
        if(columnList != null){
            // The index is read before removal so that notifyItemRemoved gets the position the row
            // had on screen. A column that is not in the list, or a null list, does nothing.
            int index = columnList.indexOf(c);
            if(index >= 0) {
                columnList.remove(c);
                notifyItemRemoved(index);
            }
        }
    }

    /**
     * 将栏目数据从列表中移除，并将剩余栏目重新排序
     * @param c 要移除的Column
     */
    public void removeColumnAndSort(Column c){
        if(columnList != null){
            int index = columnList.indexOf(c);
            if(index >= 0) {
                columnList.remove(c);
            }
            // This compares against the new size. If the removed item was last (for example 5
            // items, remove index 4, new size 4), nothing else shifts and a single removal is
            // enough. Otherwise formatColumns reorders the rest and everything is rebound. An
            // absent column gives index -1, which never equals a size, so it also takes the
            // full-refresh path.
            if(index == columnList.size()){
                notifyItemRemoved(index);
            }else {
                ColumnHelper.formatColumns(columnList);
                notifyDataSetChanged();
            }
        }
    }

    @NonNull
    @Override
    public ContentInnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is created once from the first parent's context and reused for every later
        // row.
        if(inflater == null){
            inflater = LayoutInflater.from(parent.getContext());
        }
        View view = inflater.inflate(R.layout.item_content_inner,parent,false);
        return new ContentInnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContentInnerViewHolder holder, int position) {
        Column column = columnList.get(position);
        holder.setData(column,isInEdit,needAdd);
        // The Column is tagged on the row view so that the click and long-click listeners can
        // recover it from the View they receive.
        holder.itemView.setTag(column);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    onItemClickListener.onClick(v);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Pinned columns consume the long press, so the external long-click listener is
                // never told about them.
                if(column.getSubscribed() != null && column.getSubscribed() == 1)return true;
                if(onLongClickListener != null) {
                    return onLongClickListener.onLongClick(v);
                }
                return true;
            }
        });
    }

    public void setOnItemClickListener(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    @Override
    public int getItemCount() {
        return columnList == null ? 0: columnList.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Every path returns true, including moves that are ignored outside edit mode or that
        // involve a pinned column.
        if(!isInEdit)return true;
        Column c1 = columnList.get(fromPosition);

        //选择栏目标识是否顶置
        Integer c1Subscribed = c1.getSubscribed();

        Column c2 = columnList.get(toPosition);
        Integer c2Subscribed = c2.getSubscribed();

        //有顶置栏目不能做拖动
        if((c1Subscribed != null && c1Subscribed == 1) || (c2Subscribed != null && c2Subscribed == 1))return true;

        Log.e("TAG","onItemMove: "+fromPosition+" --> "+toPosition);
        //从高索引到低索引
        if(fromPosition > toPosition){
            updateColumnBackToFront(fromPosition,toPosition);
        }else{//从低索引到高索引
            updateColumnFrontToBack(fromPosition,toPosition);
        }
        return true;
    }

    /**
     * 移动栏目后，按forceSubIndex修正受影响栏目的位置。用于从索引小到索引大的移动
     * @param fromIndex 移动起点
     * @param toIndex 移动终点
     */
    private void updateColumnFrontToBack(int fromIndex,int toIndex){
        //从低索引到高索引，受影响的是 from 到 to 之间的栏目
        Column column = columnList.get(fromIndex);
        columnList.remove(fromIndex);
        columnList.add(toIndex,column);
        notifyItemMoved(fromIndex,toIndex);
        // The end passed on is exclusive, so the +1 includes the drop slot. For a drag from 1 to
        // 3, the range is indices 1 to 3, processed back to front.
        updateChangedColumnList(fromIndex,toIndex+1,true);
    }

    /**
     * 移动栏目后，按forceSubIndex修正受影响栏目的位置。用于从索引大到索引小的移动
     * @param fromIndex 移动起点
     * @param toIndex 移动终点
     */
    private void updateColumnBackToFront(int fromIndex,int toIndex){
        //从高索引到低索引，受影响的是 to 到 from 之间的栏目
        Column column = columnList.get(fromIndex);
        columnList.remove(fromIndex);
        columnList.add(toIndex,column);
        notifyItemMoved(fromIndex,toIndex);
        // For a drag from 4 to 1, the range is indices 1 to 4, processed front to back.
        updateChangedColumnList(toIndex,fromIndex+1,false);
    }

    /**
     * 栏目删除后使用，目前不修改任何栏目
     */
    private void updateChangedColumnListAfterRemove(int startIndex,int itemCount){
        if(startIndex < 0)startIndex = 0;
        if(startIndex == itemCount || startIndex > itemCount)return ;

        columnList.subList(startIndex,itemCount);
    }

    /**
     * 将受影响范围内的顶置栏目移回forceSubIndex指定的位置
     * @param from 起点index，不是具体值
     * @param to 终点index，不是具体值
     * @param ascending 为true时从后往前逐个处理，否则从前往后
     */
    private void updateChangedColumnList(int from,int to,boolean ascending){
        if(from < 0)from = 0;
        // An empty or inverted range does nothing; a negative start is clamped to 0.
        if(from == to || from > to)return ;

        List<Column> columns = columnList.subList(from,to);
        // The sublist is copied into an array first, because updateChangedColumn removes and
        // re-adds items in columnList, which would invalidate a live sublist view while it is
        // iterated.
        Column[] columnArray = columns.toArray(new Column[]{});
        if (ascending) {
            for(int i = columnArray.length-1;i >=0;i--){
                Column c = columnArray[i];
                updateChangedColumn(c);
            }
        } else {
            for(int i = 0;i < columnArray.length;i+=1){
                Column c = columnArray[i];
                updateChangedColumn(c);
            }
        }
    }

    private void updateChangedColumn(Column c){
        //仅处理顶置栏目
        if (c.getSubscribed() == null || c.getSubscribed() != 1) return;

        //forceSubIndex大于0的栏目需回到其固定位置
        if (c.getForceSubIndex() <= 0) return;

        // forceSubIndex is 1-based, so forceSubIndex 3 means index 2.
        int realPosition = c.getForceSubIndex() - 1;
        int currentPostion = columnList.indexOf(c);
        if (realPosition == currentPostion) return;
        //栏目移动
        columnList.remove(c);
        // The size is checked after removal. If the target is past the end (for example 5 items,
        // forceSubIndex 9, so realPosition 8 against size 4), the column is appended, and
        // realPosition becomes 4 so that notifyItemMoved reports the real destination.
        if (realPosition >= columnList.size()) {
            realPosition = columnList.size();
            columnList.add(c);
        } else {
            columnList.add(realPosition, c);
        }
        notifyItemMoved(currentPostion,realPosition);
    }

    public void setNeedAdd(boolean needAdd) {
        this.needAdd = needAdd;
    }
}
