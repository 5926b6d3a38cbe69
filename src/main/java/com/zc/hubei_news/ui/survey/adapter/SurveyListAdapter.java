/*
 * Shows a list of survey Content items in a RecyclerView, one row per item, using the normal
 * survey list item layout. Callers fill the backing list through setLists and empty it through
 * clear. getItemCount and getItem read that same list, and onBindViewHolder passes the Content at
 * each position to a SurveyListItemViewHolder. Neither setLists nor clear notifies the
 * RecyclerView, so the caller has to trigger a refresh afterwards.
 */
package com.zc.hubei_news.ui.survey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.survey.viewholder.SurveyListItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SurveyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String TAG = "SurveyListAdapter";
    private List<Content> lists;
    private String style;

    private Context context;


    public SurveyListAdapter(Context context) {
        this.context = context;

    }

    /**
     * Appends rather than replaces: calling it twice with two items each leaves four rows, so call
     * clear first to swap the data. A null argument still creates the empty backing list.
     */
    public void setLists(List<Content> list) {
        if (lists == null) {
            lists = new ArrayList<>();
        }
        if (list != null) {
            lists.addAll(list);
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.questionsurvey_list_item_normal, parent, false);
        return new SurveyListItemViewHolder(itemView,context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(null != holder) {
            holder.setIsRecyclable(false);
        }

        Content content = getItem(position);
        if(holder instanceof SurveyListItemViewHolder){
            ((SurveyListItemViewHolder)holder).setContent(content);
        }
    }

    public Content getItem(int position) {
        if (lists != null) {
            return lists.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return lists != null ? lists.size() : 0;
    }

    public void clear() {
        if (lists != null) {
            lists.clear();
        }
    }
}
