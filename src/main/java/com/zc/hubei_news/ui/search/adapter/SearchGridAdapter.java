/*
 * Binds a list of Content items to a RecyclerView grid, showing each title in the keyword_title
 * text view and tagging that view with its Content so one shared click listener can tell which
 * item was tapped. The caller supplies the list through setKeywords and the listener through
 * setOnClistener. The listener must be set before holders are created, because it is attached only
 * in the holder constructor.
 */
package com.zc.hubei_news.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.search.activity.SearchActivity;

import java.util.List;

public class SearchGridAdapter extends RecyclerView.Adapter {



    private List<Content> keywords;

    private LayoutInflater inflater;

    /**
     * One value for the whole adapter, written by every holder rather than kept per row.
     */
    private int itemHeight;

    public int getItemHeight() {
        return itemHeight;
    }

    public SearchGridAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * Stores the list by reference and does not notify, so the caller must call a notify method
     * for the grid to redraw.
     */
    public void setKeywords(List<Content> keywords) {

        this.keywords = keywords;

    }

    private SearchActivity.ListClickListener onClistener;


    public void setOnClistener(SearchActivity.ListClickListener onClistener) {
        this.onClistener = onClistener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.serach_gridview_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        Content content = keywords.get(position);
        // The tag carries the bound item so the click listener can read it from the clicked view,
        // and each rebind of a recycled holder replaces it.
        viewHolder.title.setTag(content);
        viewHolder.title.setText(content.getTitle());
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty, so the adapter can be attached before setKeywords is
        // called.
        if (keywords != null) {
            return keywords.size();
        }
        return 0;
    }


    class ViewHolder extends RecyclerView.ViewHolder {


        private TextView title;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.keyword_title);

            // Records the measured height on this holder's first pre-draw and then removes
            // itself, so the last holder drawn sets the value. Until the first draw,
            // getItemHeight returns 0. Returning true lets the draw go ahead.
            itemView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    //获取高度
                    itemHeight = itemView.getMeasuredHeight();
                    itemView.getViewTreeObserver().removeOnPreDrawListener(this);
                    return true;
                }
            });


            // Holders built while no listener is set never get one, since binding does not attach
            // it later.
            if (onClistener != null) {
                title.setOnClickListener(onClistener);
            }
        }
    }
}
