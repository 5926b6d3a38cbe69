/*
 * Shows a list of Column objects as label items in a RecyclerView. Tag 0 gets a HOT badge and tag
 * 1 a NEW badge. Columns with subscribed equal to 1 are fixed: they show no delete icon, get red
 * text on white, skip the long-press callback, and cannot be dragged or dropped onto. In edit
 * mode, tapping the item or its delete icon sends the position to the delete listener; otherwise a
 * tap goes to the item click listener. Drag reordering comes in through onItemMove, which swaps
 * entries in the list passed to the constructor, so the caller's list changes as well.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;

import java.util.Collections;
import java.util.List;

public class ComposSubColumnAdapter extends RecyclerView.Adapter<ComposSubColumnAdapter.MyViewHolder> implements ItemTouchHelperCallback.OnItemPositionChangeListener {
    private static final String TAG = "ComposSubColumnAdapter";
    private List<Column> columns;
    private Context context;
    private OnItemClickListener mListener;

    private OnDeleteIconClickListener mDeleteListener;

    private boolean isEdit;

    private OnItemMoveListener mItemMoveListener;

    public ComposSubColumnAdapter(Context context, List<Column> mChannelList, boolean isEdit) {
        super();
        this.columns = mChannelList;
        this.context = context;
        this.isEdit = isEdit;

    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public void setOnDeleteIconClickListener(OnDeleteIconClickListener listener) {
        this.mDeleteListener = listener;
    }

    public void setItemMoveListener(OnItemMoveListener listener) {
        this.mItemMoveListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.base_label_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (holder != null) {
            // Recycling is turned off for each bound holder. The red and white styling below is
            // only ever set and never reset, so a reused holder could carry it over to another
            // column.
            holder.setIsRecyclable(false);
        }
        Column column = columns.get(position);
        Integer tag = column.getTag();
        // Any tag other than 0 or 1 hides the badge with INVISIBLE, which keeps its space so the
        // label layout does not shift.
        if (tag == 0) {
            holder.tv_hot.setText("HOT");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else if (tag == 1) {
            holder.tv_hot.setText("NEW");
            holder.tv_hot.setVisibility(View.VISIBLE);
        } else {
            holder.tv_hot.setVisibility(View.INVISIBLE);
        }
        // A null subscribed value counts as 0, meaning the column can be deleted and moved.
        final int subscribed = column.getSubscribed() == null ? 0 : column.getSubscribed();
        column.getId();
        if (isEdit && subscribed != 1) {
            holder.iv_del.setVisibility(View.VISIBLE);
        } else {
            holder.iv_del.setVisibility(View.GONE);
        }

        if (subscribed == 1) {
            holder.textView.setTextColor(context.getResources().getColor(R.color.red));
            holder.textView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        holder.textView.setText(column.getName());

        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mDeleteListener) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it reflects any drag moves made since the item was bound.
                    mDeleteListener.onDeleteIconClick(holder.getLayoutPosition());
                }
                ClickTracker.trackViewOnClick(v);
            }
        });

        // Click and long-click handlers are attached only if an item listener is already set when
        // the item binds, so the listener must be set before binding.
        if (null != mListener) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isEdit) {
                        if (null != mDeleteListener) {
                            mDeleteListener.onDeleteIconClick(holder.getLayoutPosition());
                        }
                    } else {
                        mListener.onItemClickListener(holder, holder.getLayoutPosition());
                    }
                    ClickTracker.trackViewOnClick(v);
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false in edit mode leaves the long press unconsumed. In normal
                    // mode it returns true and consumes the press, even for subscribed columns
                    // that skip the callback.
                    if (subscribed != 1) {
                        mListener.onItemLongClickListener(holder, holder.getLayoutPosition());
                    }
                    //当删除状态时触发父容器的长按事件
                    return !isEdit;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Outside edit mode the drag is reported as handled but nothing moves.
        if (!isEdit) {
            return true;
        }
        Integer fromSubscribed = columns.get(fromPosition).getSubscribed();
        Integer toSubscribed = columns.get(toPosition).getSubscribed();
        // If either end is a subscribed column, the swap is blocked. For example, dragging
        // position 3 onto a subscribed column at 0 leaves the list unchanged.
        if ((fromSubscribed != null && fromSubscribed == 1) || (toSubscribed != null && toSubscribed == 1)) {
            return true;
        }
        if (null != mItemMoveListener) {
            // The listener is called before the swap, so it sees the list in its order before the
            // move.
            mItemMoveListener.onItemMove(fromPosition, toPosition);
        }
        // Swapping exchanges only these two entries, which matches a drag step between
        // neighbouring positions.
        Collections.swap(columns, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }


    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        private ImageView iv_del;

        private TextView tv_hot;

        public MyViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.label);
            iv_del = (ImageView) itemView.findViewById(R.id.iv_del);
            tv_hot = (TextView) itemView.findViewById(R.id.tv_hot);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(MyViewHolder viewHolder, int position);

        void onItemLongClickListener(MyViewHolder viewHolder, int position);
    }

    public interface OnDeleteIconClickListener {
        void onDeleteIconClick(int position);
    }

    public interface OnItemMoveListener {
        void onItemMove(int fromPosition, int toPosition);
    }

}
