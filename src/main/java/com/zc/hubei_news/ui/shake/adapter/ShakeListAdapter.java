/*
 * Holds a growing list of Content items for a RecyclerView and binds each one to a ShakeListHolder
 * inflated from a single item layout. addContents appends and clear empties the list, while
 * getItemCount and getItem treat a list that was never created as empty.
 */
package com.zc.hubei_news.ui.shake.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.viewholder.ShakeListHolder;

import java.util.ArrayList;
import java.util.List;

public class ShakeListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final String TAG = "ShakeListAdapter";
    /**
     * Null until the first addContents call; every method that reads it checks for null first.
     */
    private List<Content> contents;


    /**
     * Creates the list on the first call even when the argument is null, then appends in order,
     * keeping duplicates; the RecyclerView is not notified here.
     */
    public void addContents(List<Content> contents) {
        if (this.contents == null) {
            this.contents = new ArrayList<>();
        }
        if (contents != null) {
            this.contents.addAll(contents);
        }
    }

    public void clear() {
        if (this.contents != null) {
            this.contents.clear();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.shake_list_item_layout, parent, false);
        return new ShakeListHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShakeListHolder) {
            ((ShakeListHolder) holder).setData(getItem(position));
        }
    }

    /**
     * Returns null only when no list exists yet; once a list exists, an out-of-range position
     * throws from List.get.
     */
    public Content getItem(int position) {
        if (contents != null) {
            return contents.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (contents != null) {
            return contents.size();
        } else {
            return 0;
        }
    }
}
