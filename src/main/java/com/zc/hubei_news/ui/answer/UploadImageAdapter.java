/*
 * Adapts a list of picked LocalMedia images into a grid of thumbnails, each with a delete button,
 * plus a trailing add tile while fewer than maxNum images are chosen. getItemCount and
 * getItemViewType together decide whether that extra last slot exists and mark it as the add type.
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder loads the thumbnail with
 * Glide from the file path. Add and delete taps are reported with their position to the listener
 * set through setmOnItemClickListener; the adapter does not change mselectList itself, so the
 * caller must edit the shared list and notify the adapter.
 */
package com.zc.hubei_news.ui.answer;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;

import java.io.File;
import java.util.List;

public class UploadImageAdapter extends RecyclerView.Adapter {
    /**
     * TYPE_ADD is never assigned, so it stays 0 and differs from TYPE_NORMAL's 1.
     */
    private static int TYPE_NORMAL = 1;
    private static int TYPE_ADD;
    /**
     * Upper bound on selected images; the add tile disappears once the list reaches it.
     */
    private int maxNum = 1;

    private Context context;
    private List<LocalMedia> mselectList;

    public UploadImageAdapter(Context context, List<LocalMedia> mselectList, int maxNum) {
        this.context = context;
        this.mselectList = mselectList;
        this.maxNum = maxNum;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's, which Glide later uses in
        // onBindViewHolder.
        context = parent.getContext();
        if (viewType == TYPE_ADD) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.upload_image_add_tem, null);
            return new AddViewHolder(inflate);
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.upload_image_normal_tem, null);
        return new NormalViewHolder(inflate);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof AddViewHolder) {
            AddViewHolder addViewHolder = (AddViewHolder) holder;
            addViewHolder.Iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The position passed is the one captured when this holder was last bound.
                        mOnItemClickListener.onAddClick(holder.itemView, position);
                    }
                    ClickTracker.trackViewOnClick(v);
                }
            });

        } else if (holder instanceof NormalViewHolder) {
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            // Normal holders only occupy positions below the list size, so this index is within
            // the list.
            LocalMedia localMedia = mselectList.get(position);
            String path = localMedia.getPath();
            // The thumbnail is loaded from the original path as a file Uri, center-cropped to fill
            // the view.
            Uri uri = Uri.fromFile(new File(path));
            localMedia.getCompressPath();
            Glide.with(context).load(uri)
                    .apply(RequestOptions.centerCropTransform())
                    .into(normalViewHolder.Iv_main);
            normalViewHolder.Iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onDelClick(holder.itemView, position);
                    }
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // With maxNum 3, two images give 3 items (2 images plus the add tile), and three images
        // give 3 items with no add tile.
        int size = mselectList.size();
        if (size < maxNum) {
            size += 1;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // When the add tile is present it is the last position; e.g. maxNum 3 and two images give
        // a count of 3, so position 2 is TYPE_ADD and 0 and 1 are TYPE_NORMAL.
        int size = mselectList.size();
        int itemCount = getItemCount();
        if (size < maxNum) {
            itemCount--;
            if (itemCount == position) {
                return TYPE_ADD;
            } else {
                return TYPE_NORMAL;
            }
        } else {
            return TYPE_NORMAL;
        }
    }

    class NormalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_main)
        ImageView Iv_main;
        @BindView(R.id.iv_del)
        ImageView Iv_del;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    class AddViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_add)
        ImageView Iv_add;

        public AddViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stays null until the setter runs; the click handlers check for null before calling it.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Callbacks receive the tapped holder's item view and its adapter position.
     */
    public interface OnItemClickListener {
        void onClick(View v, int position);

        void onAddClick(View v, int position);

        void onDelClick(View v, int position);
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

}
