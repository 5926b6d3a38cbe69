/*
 * Shows a list of Content items in common_image_text_item rows, and each row is bound by
 * NewsHotViewHolder. Tapping a row saves the item's id with today's date in the BizUtils read
 * cache, rebinds the row and marks the item as special content. It opens the item through
 * OpenHandler only when its content type is non-zero. The adapter holds the caller's list by
 * reference, so addContents and clear change that same list, and none of these methods calls a
 * notify method.
 */
package com.zc.hubei_news.ui.politics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.modules.view_hodler.NewsHotViewHolder;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.BizUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CorrelationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Content> contents;

    public CorrelationAdapter(Context context, List<Content> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the right layout params and
        // leaves attaching to RecyclerView.
        View inflate = LayoutInflater.from(context).inflate(R.layout.common_image_text_item, viewGroup,false);
        return new NewsHotViewHolder(inflate);
    }

    /**
     * Both flags are set to true whenever a tap opens content, and nothing in this class sets them
     * back to false.
     */
    private boolean isIntoWeb = false;
    private boolean isIntoInner = false;



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This assumes contents is non-null, which holds because getItemCount reports 0 for a null
        // list and so no bind is requested.
        Content content = contents.get(position);

        if (holder != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Concatenating with an empty string turns the numeric id into the String key
                    // the read cache stores.
                    String contentId = "" + content.getId();
                    // The stored value has day granularity, so two taps on the same day write the
                    // same date for that id.
                    String userReadTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    BizUtils.getReadCacheHashList().putInformation(contentId, userReadTime);
                    BizUtils.getReadCacheHashList().save(context);
                    // Rebinds the tapped row right after the read cache is saved, before any
                    // screen is opened.
                    if (holder instanceof NewsHotViewHolder) {
                        ((NewsHotViewHolder) holder).setContent(content, context);
                    }
                    // These flags are set on the shared Content object, so they stay on the item
                    // in the list for later binds and for the screen that OpenHandler opens.
                    content.setIsSpecialContent(1);
                    content.setFromFlag(FromFlag.SPECIAL);
                    // With no list, the tap is only tracked and nothing is opened.
                    if (contents == null) {
                        ClickTracker.trackViewOnClick(view);
                        return;
                    }

                    // Content type 0 opens nothing; the tap is then only recorded and tracked.
                    if (content.getContentType() != 0) {
                        isIntoWeb = true;
                        isIntoInner = true;
                        OpenHandler.openContent(context,content);
                    }
                    ClickTracker.trackViewOnClick(view);
                }
            });
        }

        if (holder instanceof NewsHotViewHolder) {
            ((NewsHotViewHolder) holder).setContent(content,context);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView binds nothing.
        if (contents != null) {
            return contents.size();
        }
        return 0;
    }

    /**
     * Creates the backing list on first use and ignores a null argument; the caller must notify
     * the adapter afterwards.
     */
    public void addContents(List<Content> contents) {

        if (this.contents == null){
            this.contents = new ArrayList<>();
        }

        if (contents != null) {
            this.contents.addAll(contents);
        }
    }


    /**
     * Empties the list in place, so a list shared with the caller is emptied too.
     */
    public void clear() {
        if (contents != null) {
            contents.clear();
        }
    }
}
