/*
 * Feeds Content titles to an AdapterView such as a GridView, inflating serach_gridview_item rows
 * and reusing them through a holder kept in each row's tag. The list is held by reference from
 * setKeywords, and clearList empties that same list object without notifying observers.
 */
package com.zc.hubei_news.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;

import java.util.List;

public class SearchGridViewAdapter  extends BaseAdapter {


    private List<Content> list;

    private LayoutInflater inflater;




    public void setKeywords(List<Content> list) {

        this.list = list;

    }

    public SearchGridViewAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }



    @Override
    public int getCount() {
        if(list == null) {
            return 0;
        }

        return list.size();
    }

    @Override
    public Object getItem(int position) {
        if(list == null) {
            return null;
        }
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        if(list == null) {
            return 0;
        }
        // The row id is the position itself, so ids change when items shift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View PopLayout = null;
        PopLayout = convertView;
        // A null convertView means no row is free for reuse, so one is inflated and its holder
        // stored in the tag; otherwise the tag holds the holder stored when that row was first
        // made.
        if (convertView == null) {
            holder = new ViewHolder();
            PopLayout = inflater.inflate(R.layout.serach_gridview_item, null);
            holder.title = (TextView) PopLayout.findViewById(R.id.keyword_title);
            PopLayout.setTag(holder);

        } else {
            holder = (ViewHolder) PopLayout.getTag();
        }
        Content content = (Content) getItem(position);
        holder.title.setText(content.getTitle());
        return PopLayout;

    }


    class ViewHolder {

        private TextView title;
    }

    /**
     * Empties the caller's own list in place; the view changes only after notifyDataSetChanged.
     */
    public void clearList(){
        if(list!=null){
            list.clear();
        }
    }





}
