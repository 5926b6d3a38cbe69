/*
 * Renders the activity's content list with one row type, a CollectImageTextViewHolder inflated
 * from collect_image_text_item. onBindViewHolder hands each row its Content and the current edit
 * flag. It routes row clicks and delete taps to the OnItemListener together with the bound
 * position. The adapter keeps a reference to the caller's list rather than a copy of it, so the
 * caller must notify after every change.
 */
package com.zc.hubei_news.ui.collect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.modules.view_hodler.CollectImageTextViewHolder;

import java.util.List;

public class MineCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read only while binding, so a change takes effect after setIsEdit is followed by a redraw.
     */
    private boolean isEditable;
    private final LayoutInflater inflater;
    private Context context;
    private List<Content> mContentList;
    private ColumnTemplateStyleData templateStyle;

    public void setIsEdit(boolean isEdit) {
        this.isEditable = isEdit;
    }

    public MineCollectAdapter(Context context, List<Content> mContentList, boolean isEdit) {
        this.context = context;
        this.mContentList = mContentList;
        this.isEditable = isEdit;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder = null;
        // viewType is ignored; every row uses the same layout and holder.
        view = inflater.inflate(R.layout.collect_image_text_item, parent, false);
        holder = new CollectImageTextViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Listeners are re-attached on every bind with the position as of that bind; the activity
        // calls notifyDataSetChanged after each list change, which rebinds them.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before a listener is set are still tracked but otherwise ignored.
                if (mOnItemListener != null)
                    mOnItemListener.onItemClick(v, position);
                ClickTracker.trackViewOnClick(v);

            }
        });
        //逻辑控制数据展示
        Content content = mContentList.get(position);
        // Always true here, since onCreateViewHolder only creates this holder type.
        if (holder instanceof CollectImageTextViewHolder) {
            CollectImageTextViewHolder imagetexHolder = (CollectImageTextViewHolder) holder;
            imagetexHolder.setContent(content, context, isEditable);
            imagetexHolder.setmOnDeleteListener(new CollectImageTextViewHolder.OnDeleteListener() {
                @Override
                public void onDelete(View v) {
                    if (mOnItemListener != null)
                        mOnItemListener.onDeleteClick(v, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the shared list directly, so the count follows the caller's list changes.
        return mContentList.size();
    }

    private OnItemListener mOnItemListener;

    public void setmOnItemListener(OnItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }

    /**
     * Callbacks receive the bound position, which the activity uses as an index into its own list.
     */
    public interface OnItemListener {

        void onDeleteClick(View v, int position);

        void onItemClick(View v, int position);

    }
}
