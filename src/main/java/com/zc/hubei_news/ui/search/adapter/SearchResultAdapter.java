/*
 * Shows a list of Content search results in a RecyclerView, where every row is built from the same
 * news-item layout as a NewsSearchViewHolder. getItemViewType still derives a type per row from
 * the content's type value, with one remapped case, but onCreateViewHolder does not branch on it.
 * onBindViewHolder hands each item from getItem to its holder's setData and attaches a click that
 * opens the content through OpenHandler and then reports the click. The caller's list is stored by
 * reference, and a null list is treated as empty.
 */
package com.zc.hubei_news.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.viewholder.ImagesViewHolder;
import com.zc.hubei_news.ui.viewholder.NewsSearchViewHolder;
import com.zc.hubei_news.ui.viewholder.SpecialViewHolder;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ImageLoaderInterface {
    private LayoutInflater inflater;
    private Context context;
    private List<Content> contents;





    public SearchResultAdapter(Context context, List<Content> contents) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.contents = contents;



    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the content's type enum value, and the special type can
        // override it below.
        int type = contents.get(position).getType().value();
        int specialType = contents.get(position).getSpecialType();

        //特殊处理
        if (type == 7 && specialType == 2 ){
            // A type of 7 with a special type of 2 is reported as type 5, so these rows share view
            // type 5.
            type = 5;
        }

        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = null;
            // Every view type gets this one layout and holder, whatever getItemViewType returned.
            mView = inflater.inflate(R.layout.search_base_news_item, parent, false);
            return new NewsSearchViewHolder(mView);



    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The listener keeps the position it was bound with and reads the list again at click time
        // to find the item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content content = contents.get(position);
                // A null entry is not opened, but the click is still tracked.
                if (content != null) {
                    OpenHandler.openContent(context, content);
                }
                
                ClickTracker.trackViewOnClick(v);
            }
        });
        if (holder instanceof NewsSearchViewHolder){
            ((NewsSearchViewHolder) holder).setData(getItem(position),context);
        }else if (holder instanceof ImagesViewHolder){
                ((ImagesViewHolder) holder).setData(getItem(position), context);
        }else if (holder instanceof SpecialViewHolder){
                ((SpecialViewHolder) holder).setData(getItem(position), context);
        }

    }


    /**
     * Returns null only when the whole list is null; a position out of range throws from List.get.
     */
    public Content getItem(int position) {
        if (contents != null){
            return contents.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of failing.
        if (contents != null) {
            return contents.size();
        } else {
            return 0;
        }
    }

}
