/*
 * Binds gallery channel Content items into a RecyclerView, choosing one row layout and holder
 * class for the whole list from the column template style. getItemViewType is not overridden, so
 * every row gets the same viewType. As a result, the style in effect when holders are created
 * decides the layout of all of them. Binding attaches a click handler that opens the item and
 * records the click, then hands the item to whichever holder class was built.
 */
package com.zc.hubei_news.ui.gallery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.styletype.StyleType;
import com.zc.hubei_news.ui.gallery.viewholder.GalleryOddEvenViewHolder;
import com.zc.hubei_news.ui.gallery.viewholder.GalleryOneImageViewHolder;
import com.zc.hubei_news.ui.gallery.viewholder.GalleryThreeImageViewHolder;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.viewholder.GalleryViewHolder;
import com.zc.hubei_news.ui.viewholder.ImagesViewHolder;

import java.util.List;

/**
 * 图集频道列表
 */

public class GalleryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * This is the caller's list itself, so the owner's edits show up here after a
     * notifyDataSetChanged call.
     */
    private List<Content> imgList;
    /**
     * This must be set through setTemplateStyle before the first holder is created, since
     * onCreateViewHolder reads it directly.
     */
    private ColumnTemplateStyleData templateStyle;


    public GalleryListAdapter(Context context, List<Content> list) {
        mContext = context;
        this.imgList = list;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // typeTheme maps the gallery style string to a constant, and the first matching branch
        // wins; any value matching none of the five constants falls to the complete-item layout in
        // the final else.
        if (StyleType.typeTheme(templateStyle.getGallery()) == StyleType.GALLERY_STYLE_1) {
            View itemView = mInflater.inflate(R.layout.base_gallery_list_item_big_right, parent, false);
            return new GalleryThreeImageViewHolder(itemView);
        } else if (StyleType.typeTheme(templateStyle.getGallery()) == StyleType.GALLERY_STYLE_2) {
            View itemView = mInflater.inflate(R.layout.base_gallery_list_item_big_left, parent, false);
            return new GalleryThreeImageViewHolder(itemView);
        } else if (StyleType.typeTheme(templateStyle.getGallery()) == StyleType.GALLERY_STYLE_3) {
            View itemView = mInflater.inflate(R.layout.base_gallery_list_item_new, parent, false);
            // Style 3 is the one the fragment pairs with a two-column grid.
            return new GalleryOneImageViewHolder(itemView);
        } else if (StyleType.typeTheme(templateStyle.getGallery()) == StyleType.GALLERY_STYLE_0) {
            View itemView = mInflater.inflate(R.layout.base_photoset_item, parent, false);
            return new ImagesViewHolder(itemView);
        } else if (StyleType.typeTheme(templateStyle.getGallery()) == StyleType.GALLERY_STYLE_6) {
            View itemView = mInflater.inflate(R.layout.base_gallery_list_item_odd_even, parent, false);
            return new GalleryOddEvenViewHolder(itemView);
        } else {
            View itemView = mInflater.inflate(R.layout.base_gallery_list_complete_item, parent, false);
            return new GalleryViewHolder(itemView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The final local is captured by the listener, so each bind replaces the previous handler
        // with one for the item now at this position.
        final Content content = imgList.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null entry still records the click but opens nothing.
                if (content != null) {
                    OpenHandler.openContent(mContext, content);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });

        // Dispatch follows the holder's runtime class; only the odd-even holder also receives the
        // adapter position, and the image-set holder uses setData rather than setContent.
        if (holder instanceof GalleryViewHolder) {
            ((GalleryViewHolder) holder).setContent(content, mContext);
        } else if (holder instanceof GalleryThreeImageViewHolder) {
            ((GalleryThreeImageViewHolder) holder).setContent(content, mContext);
        } else if (holder instanceof GalleryOneImageViewHolder) {
            ((GalleryOneImageViewHolder) holder).setContent(content, mContext);
        } else if (holder instanceof ImagesViewHolder) {
            ((ImagesViewHolder) holder).setData(content, mContext);
        } else if (holder instanceof GalleryOddEvenViewHolder) {
            ((GalleryOddEvenViewHolder) holder).setContent(mContext, content, position);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return imgList != null ? imgList.size() : 0;
    }

    public Content getItem(int position) {
        if (imgList != null) return imgList.get(position);
        return null;
    }

    public void setTemplateStyle(ColumnTemplateStyleData templateStyle) {
        // A null argument becomes a default-constructed style, so templateStyle is never null once
        // this has run.
        if (null == templateStyle) {
            this.templateStyle = new ColumnTemplateStyleData();
        } else {
            this.templateStyle = templateStyle;
        }
    }

}
