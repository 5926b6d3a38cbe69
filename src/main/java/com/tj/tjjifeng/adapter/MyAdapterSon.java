/*
 * Lists subcategories in a ListView, showing each name and its commodity count, with the selected
 * row's name in the theme color. The adapter keeps its own list. The constructor and updataAdapter
 * both append to it through setData, and only updataAdapter calls notifyDataSetChanged. Selection
 * works as an index that getView compares while drawing each row.
 */
package com.tj.tjjifeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.Category;

import java.util.ArrayList;
import java.util.List;

public class MyAdapterSon extends BaseAdapter {
    private Context context;

    /**
     * This is the adapter's own list, created here so it is never null; the items passed in are
     * appended to it rather than kept as the caller's list.
     */
    private List<Category> categories = new ArrayList<>();

    /**
     * -1 matches no position, so no row starts selected.
     */
    private int selectItem = -1;

    public MyAdapterSon(Context context, List<Category> list) {
        this.context = context;
        setData(list);
    }

    @Override
    public int getCount() {
        if (categories != null && categories.size() > 0) {
            return categories.size();
        }
        return 0;
    }

    @Override
    public Category getItem(int i) {
        if (categories != null && categories.size() > 0) {
            return categories.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Appends the new items after the current ones and redraws; nothing is removed first.
     */
    public void updataAdapter(List<Category> datas) {
        setData(datas);
        notifyDataSetChanged();
    }

    public void setData(List<Category> datas) {
        // A null argument adds nothing.
        if (datas != null) {
            categories.addAll(datas);
        }
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder = null;
        if (view == null) {
            holder = new Holder();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item2, null);
            holder.name = (TextView) view.findViewById(R.id.tv_name);
            holder.count = (TextView) view.findViewById(R.id.tv_count);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();

        }
        // With an empty list, the row is returned without setting any text.
        if (categories.size() > 0) {
            holder.name.setText(categories.get(position).getName());
            if (position == selectItem) {
                holder.name.setTextColor(context.getResources().getColor(ViewUtils.getThemeColor(context).resourceId));
            } else {
                holder.name.setTextColor(context.getResources().getColor(R.color.black));
            }

            // Appending "" turns the count into text; setText(int) would read the number as a
            // string resource id.
            holder.count.setText(categories.get(position).getCommodityCount() + "");
        }

        return view;
    }

    class Holder {
        TextView name;
        TextView count;
    }


    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
}
