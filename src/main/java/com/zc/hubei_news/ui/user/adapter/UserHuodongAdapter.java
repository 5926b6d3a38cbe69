/*
 * Shows HuodongListItem entries with one of two holder types, chosen by the style string given
 * through setStyle. The view type depends on that style and not on the item, so every position
 * gets the same type. Each holder fills itself through its own setData. Tapping any row builds an
 * ACTIVITY Content with the item's id and passes it to OpenHandler.openContent.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.tj.huodong.bean.HuodongListItem;
import com.zc.hubei_news.styletype.StyleType;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.huodong.viewholder.MyViewHolderNorm;
import com.zc.hubei_news.ui.huodong.viewholder.RedModelListViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表：模板样式 111 为宽屏图片样式，其他为红色模板样式。点击打开活动详情
 */
public class UserHuodongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Serves both as the view type and as the value compared with StyleType.typeTheme(style); any
     * other theme value maps to VIEW_TYPE_RED_MODEL.
     */
    private static final int VIEW_TYPE_WIDESCREEN = 111;
    private static final int VIEW_TYPE_RED_MODEL = 0;

    private Context context;
    private LayoutInflater layoutInflater;
    private List<HuodongListItem> activityList = new ArrayList<>();
    private boolean isFromUsercenter = false;
    /**
     * Empty by default and read by getItemViewType for every position.
     */
    private String style = "";

    public UserHuodongAdapter(Context context, List<HuodongListItem> activityList) {
        this.context = context;
        this.activityList = activityList;
        layoutInflater = LayoutInflater.from(context);
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setIsFromUsercenter(boolean isFromUsercenter) {
        this.isFromUsercenter = isFromUsercenter;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same result for every position, so the whole list uses a single holder type
        // at a time.
        return StyleType.typeTheme(style) == VIEW_TYPE_WIDESCREEN ? VIEW_TYPE_WIDESCREEN : VIEW_TYPE_RED_MODEL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_WIDESCREEN) {
            //宽屏图片
            return new MyViewHolderNorm(layoutInflater.inflate(R.layout.huodong_item_widescreen, parent, false));
        }
        return new RedModelListViewHolder(layoutInflater.inflate(R.layout.huodong_item_red_model, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HuodongListItem data = activityList.get(position);
        // A null entry returns before its data is bound and before a click listener is set.
        if (data == null) {
            return;
        }
        if (holder instanceof MyViewHolderNorm) {
            ((MyViewHolderNorm) holder).setData(data, context);
        } else if (holder instanceof RedModelListViewHolder) {
            ((RedModelListViewHolder) holder).setData(data, context);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the id and the ACTIVITY type are filled in before the Content is handed to
                // OpenHandler.
                Content content = new Content();
                content.setId(data.getId());
                content.setType(Content.Type.ACTIVITY);
                OpenHandler.openContent(context, content);
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return activityList != null ? activityList.size() : 0;
    }
}
