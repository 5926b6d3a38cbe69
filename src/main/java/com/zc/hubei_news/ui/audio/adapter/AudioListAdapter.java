/*
 * Feeds a RecyclerView with Content items for an audio column and tells its divider decoration
 * where to draw. Each row's layout comes from the template style's audio setting, not from the
 * item's view type. The three known audio styles get their own audio holders, any other non-empty
 * setting gets the template news holder, and no style falls back to the plain news holder. Rows
 * are bound by holder class and tagged with their Content, and all rows share one click listener
 * that opens the content and records the click. addContents and clear do not refresh the view, but
 * setTemplateStyle does.
 */
package com.zc.hubei_news.ui.audio.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.styletype.StyleType;
import com.zc.hubei_news.ui.audio.viewholder.AudioViewHolderPullThree;
import com.zc.hubei_news.ui.audio.viewholder.AudioViewHolderPullTwo;
import com.zc.hubei_news.ui.audio.viewholder.AudioViewHolderSimpleLeft;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.viewholder.ImagesViewHolder;
import com.zc.hubei_news.ui.viewholder.NewsViewHolder;
import com.zc.hubei_news.ui.viewholder.NewsViewTempleHolder;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.view.FlexibleDividerDecoration;
import com.zc.hubei_news.view.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class AudioListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements FlexibleDividerDecoration.PaintProvider,
        FlexibleDividerDecoration.VisibilityProvider, HorizontalDividerItemDecoration.MarginProvider {
    public static final String TAG ="AudioListAdapter";
    private Context context;
    /**
     * Created lazily by addContents; while it is null, getItem returns null and getItemCount
     * returns 0.
     */
    private List<Content> contents;

    private final LayoutInflater inflater;
    /**
     * Decides which layout onCreateViewHolder inflates and which branch onBindViewHolder takes; it
     * stays null until setTemplateStyle is called.
     */
    private ColumnTemplateStyleData templateStyle;

    public AudioListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    /**
     * Appends to the existing list, creating it on the first call, so even a null argument leaves
     * an empty list behind. Nothing is notified here, so the caller must refresh the adapter after
     * adding.
     */
    public void addContents(List<Content> items) {
        if (contents == null) {
            contents = new ArrayList<>();
        }
        if(items!=null){
            contents.addAll(items);
        }
    }

    /**
     * Empties the list in place without notifying; an adapter that was never filled keeps its null
     * list.
     */
    public void clear() {
        if (contents != null) {
            contents.clear();
        }
    }


    @Override
    public int getItemViewType(int position) {
        // The view type is the numeric value of the item's Content.Type, so it follows the item,
        // while the layout chosen below follows the template style.
        Content content = contents.get(position);
        return content.getType().value();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Content.Type.valueOf(viewType);
        // The bind step tests the same condition, style present and audio setting non-empty, so a
        // holder made under the current style is one that the matching bind branch can fill.
        if (templateStyle != null && !TextUtils.isEmpty(templateStyle.getAudio())) {
            if (StyleType.typeTheme(templateStyle.getAudio()) == StyleType.AUDIO_Three_Pul) {
                View view = inflater.inflate(R.layout.audio_list_item_tile_three_layout, parent, false);
                return new AudioViewHolderPullThree(view);
            }else if(StyleType.typeTheme(templateStyle.getAudio())==StyleType.AUDIO_Two_Pul){
                View view = inflater.inflate(R.layout.audio_list_item_two_layout, parent, false);
                return new AudioViewHolderPullTwo(view);
            }else if(StyleType.typeTheme(templateStyle.getAudio())==StyleType.AUDIO_Normal){
                View view = inflater.inflate(R.layout.audio_list_item_one_leftimage_layout, parent, false);
                return new AudioViewHolderSimpleLeft(view);
            }else {
                View view = inflater.inflate(R.layout.base_news_item_temple, parent, false);
                return new NewsViewTempleHolder(view);
            }
        } else {
            // Without a usable audio setting, every row uses the generic news item layout whatever
            // its view type.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.base_news_item, parent, false);
            return new NewsViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Content content = getItem(position);
        if (holder != null){
            // Keeps RecyclerView from returning this holder to its recycle pool, so each row keeps
            // its own views.
            holder.setIsRecyclable(false);
        }

        // The Content is stored as the view's tag because the single shared onClickListener reads
        // it back from whichever view was clicked.
        holder.itemView.setTag(content);
        if (holder != null && content != null) {
            holder.itemView.setOnClickListener(onClickListener);
        }

        if (templateStyle != null && !TextUtils.isEmpty(templateStyle.getAudio())) {
            if (holder instanceof AudioViewHolderPullThree) {
                ((AudioViewHolderPullThree) holder).setData(context, content);
            }else if(holder instanceof AudioViewHolderPullTwo){
                ((AudioViewHolderPullTwo) holder).setData(context, content);
            }else if(holder instanceof AudioViewHolderSimpleLeft){
                ((AudioViewHolderSimpleLeft) holder).setData(context, content);
            }else if(holder instanceof NewsViewTempleHolder){
                ((NewsViewTempleHolder) holder).setContext(context);
                ((NewsViewTempleHolder) holder).setData( content);
            }

        } else {
            if (holder instanceof NewsViewHolder) {
                ((NewsViewHolder) holder).setData(content, context);
            }else if(holder instanceof ImagesViewHolder){
                ((ImagesViewHolder) holder).setData(content, context);;
            }
        }

    }

    /**
     * One listener serves all rows. It gets the Content from the view tag, opens it with the
     * view's own context, then reports the click to the analytics tracker.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Content content = (Content) v.getTag();
            OpenHandler.openContent(v.getContext(), content);
            ClickTracker.trackViewOnClick(v);
        }
    };

    public Content getItem(int position) {
        return contents != null ? contents.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }

    /**
     * A null style is replaced by an empty ColumnTemplateStyleData, so after this call the field
     * is never null. The full refresh makes every row bind again under the new style.
     */
    public void setTemplateStyle(ColumnTemplateStyleData templateStyle) {
        this.templateStyle = templateStyle == null ? new ColumnTemplateStyleData() : templateStyle;
        notifyDataSetChanged();
    }

    @Override
    public Paint dividerPaint(int position, RecyclerView parent) {
        return null;
    }

    @Override
    public int dividerLeftMargin(int position, RecyclerView parent) {
        // Both side margins are 8 dp converted to pixels for the current screen density.
        return Utils.dip2px(context, 8);
    }

    @Override
    public int dividerRightMargin(int position, RecyclerView parent) {
        return Utils.dip2px(context, 8);
    }

    @Override
    public boolean shouldHideDivider(int position, RecyclerView parent) {
        // When the first item reports a top view, positions from 1 upward are moved back by one
        // before the lookup. For example, position 3 then compares items 2 and 3.
        if(getItem(0).isHasTopView()&&position>=1){
            position = position-1;
        }
        // The divider is hidden when the next item's single style counts as composite audio for
        // StyleType.flagCompositeAudio, and it is always hidden from the last index on. With 5
        // items and no top view, position 4 fails this test and is hidden.
        if (position < getItemCount() - 1) {
            Content item = getItem(position);
            Content nextItem = getItem(position + 1);
            if (item != null && nextItem != null) {
                StyleType.typeTheme(item.getSingleStyle());

                if (StyleType.flagCompositeAudio(StyleType.typeTheme(nextItem.getSingleStyle()))) {
                    return true;
                }
            }
        }else {
            return true;
        }

        return false;
    }
}
