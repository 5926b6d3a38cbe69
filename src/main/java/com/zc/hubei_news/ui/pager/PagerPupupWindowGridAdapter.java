/*
 * Grid adapter for a popup of text choices; it marks one position through the text view's selected
 * state, which the item layout can style.
 */
package com.zc.hubei_news.ui.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zc.hubei_news.R;

import java.util.List;

/**
 * 版面号/日期选择弹窗的格子，选中的一项高亮
 */
public class PagerPupupWindowGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> mList;
    /**
     * Defaults to the first item; a position outside the list highlights nothing.
     */
    private int selectPosition = 0;

    public PagerPupupWindowGridAdapter(Context context, List<String> list) {
        this.context = context;
        this.mList = list;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Redraws the grid at once, so the highlight moves as soon as the selection changes.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reused when given; text and selected state are both reset every time, so
        // a recycled cell never keeps an old highlight.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pager_popupwindow_grid, parent, false);
        }
        TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
        tvContent.setText(mList.get(position));
        tvContent.setSelected(position == selectPosition);
        return convertView;
    }
}
