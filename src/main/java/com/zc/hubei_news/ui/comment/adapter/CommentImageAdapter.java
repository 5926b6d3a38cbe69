/*
 * List adapter that shows one image per URL string, loading each into a newly inflated item view
 * with Glide. setDatas swaps in a new list and refreshes the view.
 */
package com.zc.hubei_news.ui.comment.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zc.hubei_news.R;

import java.util.ArrayList;

public class CommentImageAdapter extends BaseAdapter{
    private Activity activity;
    private ArrayList<String> datas=new ArrayList<>();
    public void setDatas(ArrayList<String> data){
        // Keeps the caller's list itself, so later changes to it show up after the next refresh.
        this.datas=data;
        notifyDataSetChanged();
    }
    public CommentImageAdapter(Activity activity){
        this.activity=activity;
    }
    @Override
    public int getCount() {
        return datas.size()>0?datas.size():0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        // A new item view is inflated on each call instead of reusing convertView; Glide is bound
        // to the activity for loading.
        convertView=LayoutInflater.from(activity).inflate(R.layout.comment_image_item,null);
        ImageView image=(ImageView)convertView.findViewById(R.id.image);
        Glide.with(activity)
                .load(datas.get(i))
                .into(image);
        return convertView;
    }
}
