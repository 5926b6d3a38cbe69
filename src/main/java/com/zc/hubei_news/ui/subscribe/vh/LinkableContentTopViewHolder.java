/*
 * Variant with an edit mode for the user's own columns. isInEdit lives in the holder and flips
 * through the sort/done button or a long press, and each flip calls setData again so the hint,
 * button text and adapter mode follow it. Inner items can be dragged through an ItemTouchHelper
 * wired to the adapter, and leaving edit mode through the button fires OnFinishCallback.
 */
package com.zc.hubei_news.ui.subscribe.vh;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.modules.ItemTouchHelperCallback;

/**
 * 我的分区
 */
public class LinkableContentTopViewHolder extends LinkableContentBaseViewHolder {

    /**
     * Kept across binds, so a recycled holder stays in edit mode for the next group it shows until
     * toggled.
     */
    private boolean isInEdit;
    private OnFinishCallback callback;

    public boolean isInEdit() {
        return isInEdit;
    }

    public LinkableContentTopViewHolder(View itemView) {
        super(itemView);
        btnSortDelete.setVisibility(View.VISIBLE);

        // 拖动排序
        ItemTouchHelperCallback itemTouchHelperCallback = new ItemTouchHelperCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void setData(Column data, final boolean isSelect) {
        super.setData(data, isSelect);
        tvHint.setText(isInEdit ? "（长按拖动排序）" : "（点击进入栏目）");
        btnSortDelete.setText(isInEdit ? "完成" : "排序/删除");
        btnSortDelete.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                // Toggle first, then rebind; onFinish fires only when going from edit mode to
                // done, not when entering edit.
                isInEdit = !isInEdit;
                LinkableContentTopViewHolder.this.setData(data, isSelect);
                if (!isInEdit && callback != null) {
                    callback.onFinish();
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        adapter.setInEdit(isInEdit);
        adapter.setNeedAdd(false);
        adapter.setOnLongClickListener(new android.view.View.OnLongClickListener() {
            public boolean onLongClick(android.view.View v) {
                // Outside edit mode a long press enters it and consumes the event; in edit mode it
                // returns false and leaves the press to other handlers.
                if (!isInEdit) {
                    isInEdit = true;
                    LinkableContentTopViewHolder.this.setData(data, isSelect);
                    return true;
                }

                return false;
            }
        });
        adapter.setOnItemClickListener(new android.view.View.OnClickListener() {
            public void onClick(android.view.View v) {
                if (isInEdit) {
                    Column columnTag = (Column) v.getTag();
                    // In edit mode a tap removes the column unless its subscribed value is 1, so
                    // those columns stay; outside edit mode nothing is removed, and in both cases
                    // the outer listener is still called.
                    if (columnTag.getSubscribed() == null || columnTag.getSubscribed().intValue() != 1) {
                        adapter.removeColumnAndSort(columnTag);
                    }
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(v);
                }

                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    public void setOnFinishCallback(OnFinishCallback callback) {
        this.callback = callback;
    }

    public interface OnFinishCallback {
        void onFinish();
    }
}
