/*
 * Feeds a RecyclerView from a growing list of Content, drawing every row as a
 * SpecialImageViewHolder with one shared special style. addContents appends items and clear
 * empties the list, but neither notifies the adapter, so a refresh must be triggered separately.
 * With no contents the list stays null and getItemCount reports 0.
 */
package com.zc.hubei_news.ui.special;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;

import java.util.ArrayList;
import java.util.List;

public class SpecialListAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Content> contents;
    private String specialStyle;
    public SpecialListAdapter(Context context){
        this.context = context;
    }
    public void addContents(List<Content> contents){
        // The list is created on the first addContents call even when the argument is null, after
        // which getItemCount reads its size.
        if (this.contents == null) {
            this.contents = new ArrayList<>();
        }
        if (contents != null) {
            this.contents.addAll(contents);
        }
    }
    public void clear() {
        if (contents != null)
            contents.clear();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from each content's type, but onCreateViewHolder inflates the same
        // layout for every type, so the type only separates recycling pools.
        return contents.get(position).getType().value();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_list_item2, parent, false);
        return new SpecialImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates SpecialImageViewHolder.
        Content content = getItem(position);
        ((SpecialImageViewHolder) holder).setData(content ,specialStyle,context);
    }

    public Content getItem(int position) {
        if (contents != null) {
            return contents.get(position);
        } else {
            // Null until addContents has been called at least once.
            return null;
        }
    }

    @Override
    public int getItemCount() {
        if (contents != null) {
            return contents.size();
        }
        return 0;
    }

    public void setSpecialStyle(String specialStyle) {
        // Applies to rows bound after this call; rows already on screen keep their old style until
        // they are bound again.
        this.specialStyle = specialStyle;
    }
}
