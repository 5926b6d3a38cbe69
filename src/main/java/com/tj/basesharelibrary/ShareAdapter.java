/*
 * Adapts a list of ShareEnum entries to grid cells, showing each entry's name and icon, and counts
 * a null list as empty.
 */
package com.tj.basesharelibrary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class ShareAdapter extends BaseAdapter{

    private Context context;
    private List<ShareEnum> list;

    public ShareAdapter(Context context,List<ShareEnum> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list != null ? list.size():0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item has id 0, so click handlers must rely on position.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Each cell is inflated once with its views cached in a ViewHolder tag, and later calls
        // reuse the recycled view and rebind only the text and icon.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share_layout,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.tvShare = (TextView) convertView.findViewById(R.id.tv_share);
            viewHolder.viewShare = (ImageView) convertView.findViewById(R.id.view_share);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
         viewHolder.tvShare.setText(list.get(position).getName());
        viewHolder.viewShare.setImageResource(list.get(position).getResId());
        return convertView;
    }

    /**
     * Holds one cell's text and icon views so rebinding skips findViewById.
     */
    public class ViewHolder{
        TextView tvShare;
        ImageView viewShare;

    }
}
