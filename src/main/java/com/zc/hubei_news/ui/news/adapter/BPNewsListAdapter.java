/*
 * Extends NewsListAdapter by swapping in BP layouts for seven view types and adding a dislike
 * overlay to them. onCreateViewHolder builds a BP holder for types 21, 22, 23, 9, 94, 91 and 93
 * and leaves all others to the parent. onBindViewHolder lets the parent bind first, then gives the
 * item and the current listener to any holder implementing BPDislikeHolder, and onViewRecycled
 * hides the overlay. By default a dislike removes the item through removeContent.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;

import java.util.List;

/**
 * ************************************************
 * 文  件: BPNewsListAdapter
 * 功  能: BP新闻列表适配
 * ************************************************
 */

public class BPNewsListAdapter extends NewsListAdapter {

    /**
     * The list given to the constructor, which is also passed to the parent. removeContent edits
     * it in place.
     */
    private final List<Content> contents;
    private OnDislikeListener onDislikeListener;


    public BPNewsListAdapter(Context context, List<Content> contents) {
        super(context, contents);
        this.contents = contents;
        // The default listener removes the disliked item from the list. Both constructors set it.
        this.onDislikeListener = this::removeContent;
    }

    public BPNewsListAdapter(Context context, List<Content> contents, String newsTabTag) {
        super(context, contents, newsTabTag);
        this.contents = contents;
        this.onDislikeListener = this::removeContent;
    }

    /**
     * Replaces the default removal. Passing null makes the dislike button only record the click.
     */
    public void setOnDislikeListener(OnDislikeListener onDislikeListener) {
        this.onDislikeListener = onDislikeListener;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            // Codes 9 and 94 share the big video layout, and 91 and 93 share the small one.
            case 21:
                return new BPNoPicViewHolder(inflater.inflate(R.layout.bp_item_no_pic, parent, false));
            case 22:
                return new BPSinglePicViewHolder(inflater.inflate(R.layout.bp_item_single_pic, parent, false));
            case 23:
                return new BPBigPicViewHolder(inflater.inflate(R.layout.bp_item_big_pic, parent, false));
            case 9:
            case 94:
                return new BPVideoBigViewHolder(inflater.inflate(R.layout.bp_item_video_big, parent, false), parent.getContext());
            case 91:
            case 93:
                return new BPVideoSmallViewHolder(inflater.inflate(R.layout.bp_item_video_small, parent, false));
        }

        // Any type not listed above gets the parent's holder, so it has no dislike overlay.
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The parent binds first, and the dislike binding then runs with the item from getItem at
        // the same position.
        super.onBindViewHolder(holder, position);

        if (holder instanceof BPDislikeHolder) {
            BPDislikeHolder dislikeHolder = (BPDislikeHolder) holder;
            dislikeHolder.bindDislike(getItem(position), onDislikeListener);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        // The overlay is hidden before the parent handles recycling, so a reused holder starts
        // closed.
        if (holder instanceof BPDislikeHolder) {
            BPDislikeHolder dislikeHolder = (BPDislikeHolder) holder;
            dislikeHolder.resetDislike();
        }
        super.onViewRecycled(holder);
    }

    public void removeContent(Content content) {
        if (content != null && contents != null) {
            // indexOf matches with equals, so the first equal item is removed. An item not in the
            // list is ignored. notifyItemRemoved updates only that row instead of reloading the
            // whole list.
            int position = contents.indexOf(content);
            if (position >= 0) {
                contents.remove(position);
                notifyItemRemoved(position);
            }
        }
    }


    private boolean isDislikeSupported(int viewType) {
        switch (viewType) {
            case 21:
            case 22:
            case 23:
            case 9:
            case 91:
            case 93:
            case 94:
                return true;
        }
        return false;
    }

    /**
     * Receives the Content whose dislike button was tapped.
     */
    public interface OnDislikeListener {
        void onDislike(Content content);
    }
}
