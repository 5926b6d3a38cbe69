/*
 * Renders a list of Column sections, each bound into a SpecialSectionViewHolder inflated from a
 * single section layout. Shared settings (template style, style data, count id and topic name) are
 * stored by setters and passed to every holder when it binds. They must therefore be set before
 * items are bound or refreshed. None of the setters notifies the adapter.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.ui.viewholder.SpecialSectionViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SpecialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty so that getItemCount returns 0 before setColumns is called.
     */
    private List<Column> columns = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    private ColumnTemplateStyleData columnTemplateStyleData;
    private int templateStyle;
    private int countId;
    private String specialTopicName;

    public SpecialAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setSpecialTopicName(String specialTopicName) {
        this.specialTopicName = specialTopicName;
    }

    /**
     * Keeps the passed list itself rather than a copy. The previously held list is emptied first
     * unless it is the list passed in, which empties it for anyone else holding it. Nothing is
     * notified here.
     */
    public void setColumns(List<Column> columns) {
        if (this.columns != columns) {
            this.columns.clear();
        }
        this.columns = columns;
    }

    public void setTemplateStyle(int templateStyle){
        this.templateStyle=templateStyle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.special_main_section, parent, false);
        return new SpecialSectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Column column = columns.get(position);
        // The cast holds because onCreateViewHolder creates only SpecialSectionViewHolder,
        // whatever the view type.
        SpecialSectionViewHolder sectionViewHolder = (SpecialSectionViewHolder) holder;
        // The shared settings are read at bind time, so changing them affects only items bound
        // afterwards.
        sectionViewHolder.setColumn(context, column,templateStyle,columnTemplateStyleData);
        sectionViewHolder.setCountId(countId);
        sectionViewHolder.setSpecialTopicName(specialTopicName);
    }

    @Override
    public int getItemCount() {
        return columns != null ? columns.size() : 0;
    }

    public void setColumnTemplateStyleData(ColumnTemplateStyleData columnTemplateStyleData) {
        this.columnTemplateStyleData = columnTemplateStyleData;
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }

}
