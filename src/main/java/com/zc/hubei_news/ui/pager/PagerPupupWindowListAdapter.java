/*
 * List adapter for a popup of newspaper names; it shows each PagerNameVo's name and marks the
 * selected position through the text view's selected state.
 */
package com.zc.hubei_news.ui.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.pager.bean.PagerNameVo;

import java.util.List;

/**
 * 报纸名称选择弹窗的列表，选中的一项高亮
 */
public class PagerPupupWindowListAdapter extends BaseAdapter {
    private Context context;
    private List<PagerNameVo> mList;
    private int selectPosition = 0;

    public PagerPupupWindowListAdapter(Context context, List<PagerNameVo> list) {
        this.context = context;
        this.mList = list;
    }

    public void setSelectPosition(int selectPosition) {
        // Does not notify; the new highlight appears when the list next redraws or
        // notifyDataSetChanged is called.
        this.selectPosition = selectPosition;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the whole PagerNameVo, so callers can read its id as well as its name.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Text and selected state are reset on every call, so a reused row never shows a stale
        // highlight.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pager_popupwindow_list, parent, false);
        }
        TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);
        tvContent.setText(mList.get(position).getName());
        tvContent.setSelected(position == selectPosition);
        return convertView;
    }
}
