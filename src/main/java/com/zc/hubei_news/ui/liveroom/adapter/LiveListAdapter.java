/*
 * Builds rows for a list of Content items, using each item's Content.Type value as the view type.
 * Only live-room items may change layout, following the column's live template theme.
 * onCreateViewHolder turns the view type back into a Content.Type; with no template style set, or
 * for any other type, it uses the default live list row. For live rooms, the theme from
 * templateStyle.getLive() picks the widescreen, simple news-template or with-time holder, and any
 * other theme falls back to the default. onBindViewHolder dispatches on the holder's class, giving
 * each holder the Content at its position and the adapter's Context.
 */
package com.zc.hubei_news.ui.liveroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.styletype.StyleType;
import com.zc.hubei_news.ui.viewholder.HomeLiveWidescreenViewListHolder;
import com.zc.hubei_news.ui.viewholder.LiveViewListHolder;
import com.zc.hubei_news.ui.viewholder.LiveWithTimeViewHolder;
import com.zc.hubei_news.ui.viewholder.NewsViewTempleHolder;

import java.util.List;

public class LiveListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The caller's list is kept by reference, so changes the caller makes to it show once the
     * caller notifies the adapter.
     */
    private List<Content> contents;
    private LayoutInflater inflater;
    /**
     * Null until setTemplateStyle is called; while it is null, every row uses the default live
     * list layout.
     */
    private ColumnTemplateStyleData templateStyle;

    public final static String TAG = "LiveListAdapter";

    public LiveListAdapter(Context context, List<Content> dataList) {
        this.mContext = context;
        this.contents = dataList;
        inflater = LayoutInflater.from(context);
    }

    /**
     * The theme is read only when view holders are created, so holders already made keep their
     * layout. A null argument stores an empty ColumnTemplateStyleData, so after any call live-room
     * rows consult the theme.
     */
    public void setTemplateStyle(ColumnTemplateStyleData templateStyle) {
        if (templateStyle == null) {
            this.templateStyle = new ColumnTemplateStyleData();
        } else {
            this.templateStyle = templateStyle;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reverses getItemViewType, which returns getType().value(), so the view type must be a
        // value that Content.Type.valueOf accepts.
        Content.Type type = Content.Type.valueOf(viewType);
        if (templateStyle == null || type != Content.Type.LIVEROOM) {
            return new LiveViewListHolder(inflater.inflate(R.layout.live_list_item_layout, null));
        } else {
            // Live room layout depends on the column's live template theme
            if (StyleType.typeTheme(templateStyle.getLive()) == StyleType.TSLIVE_Widescreen) {
                View inflate = inflater.inflate(R.layout.live_list_item_widescreen, null);
                return new HomeLiveWidescreenViewListHolder(inflate);
            } else if (StyleType.typeTheme(templateStyle.getLive()) == StyleType.TSLIVE_Simple) {
                View inflate = inflater.inflate(R.layout.base_news_item_temple, parent, false);
                return new NewsViewTempleHolder(inflate);
            } else if (StyleType.typeTheme(templateStyle.getLive()) == StyleType.TSLIVE_WITH_TIME) {
                View inflate = inflater.inflate(R.layout.live_list_item_with_time, parent, false);
                return new LiveWithTimeViewHolder(inflate);
            } else {
                return new LiveViewListHolder(inflater.inflate(R.layout.live_list_item_layout, null));
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder != null) {
            // Every bound holder is marked non-recyclable, so RecyclerView will not hand it back
            // for reuse at another position.
            holder.setIsRecyclable(false);
        }
        if (holder instanceof LiveViewListHolder) {
            ((LiveViewListHolder) holder).setData(getItem(position), mContext);
        } else if (holder instanceof HomeLiveWidescreenViewListHolder) {
            ((HomeLiveWidescreenViewListHolder) holder).setData(mContext, getItem(position));
        } else if (holder instanceof NewsViewTempleHolder) {
            ((NewsViewTempleHolder) holder).setContext(mContext);
            ((NewsViewTempleHolder) holder).setData(getItem(position));
        } else if (holder instanceof LiveWithTimeViewHolder) {
            ((LiveWithTimeViewHolder) holder).setData(mContext, getItem(position));
        }
    }

    public Content getItem(int position) {
        // Returns null when there is no list; getItemCount then reports 0, so binding never
        // reaches this case.
        return contents != null ? this.contents.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return this.contents != null ? this.contents.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Not null-guarded like getItem, but RecyclerView only asks about positions below
        // getItemCount, which is 0 when the list is null.
        return contents.get(position).getType().value();
    }

}
