/*
 * Lists the answer options of a single-choice survey question, inflating the single-answer item
 * layout for every row and handing the Content at each position to a
 * SurveySubjectSingleItemHolder. The backing list starts null and is created on the first setLists
 * call; getItem, getItemCount and clear all share it. With no list yet the count is 0, so nothing
 * is bound. These methods do not tell the RecyclerView when the list changes.
 */
package com.zc.hubei_news.ui.survey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.survey.viewholder.SurveySubjectSingleItemHolder;

import java.util.ArrayList;
import java.util.List;

public class SurveySubjectSingleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final String TAG = "SurveySubjectSingleListAdapter";
    private List<Content> lists;
    private String style;

    private Context context;


    public SurveySubjectSingleListAdapter(Context context) {
        this.context = context;

    }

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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.questionsurvey_item_answer_single, parent, false);
        return new SurveySubjectSingleItemHolder(itemView,context);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(null != holder) {
            // Turning recycling off keeps each bound holder tied to its position, instead of
            // reusing it for another option once it scrolls off screen.
            holder.setIsRecyclable(false);
        }
        Content content = getItem(position);
        if(holder instanceof SurveySubjectSingleItemHolder){
            ((SurveySubjectSingleItemHolder)holder).setContent(content);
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
