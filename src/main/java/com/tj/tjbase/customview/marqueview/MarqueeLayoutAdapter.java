/*
 * Supplies item views to MarqueeLayout: subclasses name a layout resource and fill each inflated
 * view from the data at a position. getView inflates a new view on every call. If a click listener
 * was registered, it binds that listener to the whole item or only to the given child ids.
 * setDatas and notifyDataSetChanged run the single callback the layout installed through
 * setOnDataChanged, which makes the layout restart from the first item.
 */
package com.tj.tjbase.customview.marqueview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * MarqueeLayout 的数据适配器：getItemLayoutId 给出每条的布局，initView 绑定数据
 */
public abstract class MarqueeLayoutAdapter<T> {

    private List<T> mDatas;
    private OnItemClickListener mItemClickListener;
    private int[] mClickViewIds;
    private Runnable mOnDataChanged;

    public MarqueeLayoutAdapter(List<T> datas) {
        // A null list becomes an empty one, so getCount returns 0 instead of throwing; a non-null
        // list is held by reference.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
    }

    protected abstract int getItemLayoutId();

    protected abstract void initView(View view, int position, T data);

    public void setDatas(List<T> datas) {
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public int getCount() {
        return mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * 点击条目（或条目中 viewIds 指定的控件）时回调，position 为数据的位置
     */
    public void setItemClickListener(OnItemClickListener itemClickListener, int... viewIds) {
        this.mItemClickListener = itemClickListener;
        // Applies only to views created afterwards; items already built keep whatever listener
        // they had.
        this.mClickViewIds = viewIds;
    }

    public void notifyDataSetChanged() {
        if (mOnDataChanged != null) {
            mOnDataChanged.run();
        }
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.mOnDataChanged = onDataChanged;
    }

    /**
     * 生成并绑定 position 位置的条目
     */
    View getView(ViewGroup parent, final int position) {
        // Passing the parent with attachToRoot false applies the parent's layout params while
        // leaving the adding of the view to MarqueeLayout.
        View view = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        initView(view, position, getItem(position));
        if (mItemClickListener != null) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the view was built.
                    mItemClickListener.onClick(v, position);
                    // Also passes the click to the ClickTracker analytics library after the
                    // listener runs.
                    ClickTracker.trackViewOnClick(v);
                }
            };
            // With no ids the whole item is clickable; otherwise only the listed children are, and
            // ids not found in the layout are skipped.
            if (mClickViewIds == null || mClickViewIds.length == 0) {
                view.setOnClickListener(listener);
            } else {
                for (int id : mClickViewIds) {
                    View child = view.findViewById(id);
                    if (child != null) {
                        child.setOnClickListener(listener);
                    }
                }
            }
        }
        return view;
    }
}
