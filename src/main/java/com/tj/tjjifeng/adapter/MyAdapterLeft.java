/*
 * Lists category names in a ListView and highlights one selected row. setSelectItem only stores an
 * index, and getView compares each position with it. The highlight therefore changes only when
 * rows are redrawn, for example after the caller calls notifyDataSetChanged.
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

import java.util.List;

public class MyAdapterLeft extends BaseAdapter {
    private Context context;
    private List<Category> categories;
    /**
     * -1 matches no position, since positions start at 0, so no row is highlighted until
     * setSelectItem is called.
     */
    private int selectItem = -1;

    public MyAdapterLeft(Context context,List<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 rows.
        if(categories !=null && categories.size() > 0){
            return categories.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        if(categories !=null && categories.size() > 0){
            return categories.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder = null;
        // Recycled row views keep their Holder in the tag, so findViewById runs only when a row is
        // first inflated.
        if (view == null) {
            holder = new Holder();
            // With a null parent, the root layout params of the row layout are not applied.
            view = LayoutInflater.from(context).inflate(
                    R.layout.item, null);
            holder.name = (TextView) view.findViewById(R.id.name);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        holder.name.setText(categories.get(position).getName());
        // Both branches set the background and text color, because a recycled view still carries
        // the colors of the row it last showed.
        if (position == selectItem) {
            view.setBackgroundColor(context.getResources().getColor(R.color.popup_right_bg_selected));
            // The selected text uses the color resource taken from the theme through ViewUtils.
            holder.name.setTextColor(context.getResources().getColor(ViewUtils.getThemeColor(context).resourceId));
        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.name.setTextColor(context.getResources().getColor(R.color.color_sub_title));
        }

        return view;
    }

    class Holder {
        TextView name;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }
}
