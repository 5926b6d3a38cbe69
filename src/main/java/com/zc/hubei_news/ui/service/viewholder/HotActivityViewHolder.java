/*
 * Shows a two-column grid of hot activities inside one row of an outer list, with a header arrow
 * that opens the full hot-activity list. The constructor sets up the grid and its 10dp spacing
 * once. updateData then either hands the new list to the existing nested adapter or, on the first
 * call, creates and attaches one. Each cell is bound by ActivityItemViewHolder, which turns the
 * item's status code into a label and a matching background. Tapping a cell copies the item into a
 * Content marked as an activity from the service hot section and opens it.
 */
package com.zc.hubei_news.ui.service.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.tj.huodong.bean.HuodongListItem;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.service.decoration.GridSpacingItemDecoration;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ScreenUtils;

import java.util.List;

/**
 * 描述：热门活动
 */
public class HotActivityViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView recyclerView;
    private TextView rightArrow;


    public HotActivityViewHolder(@NonNull View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.rv_hot_activity);
        // Two columns; this span count must match the one given to the spacing decoration below.
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
        // Added only in the constructor: addItemDecoration appends to a list, so adding it on
        // every bind would stack the spacing each time the row is rebound.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dp2px(itemView.getContext(), 10), true));
        rightArrow = itemView.findViewById(R.id.right_arrow);
        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow opens the full hot-activity list; the click is tracked after the
                // screen is launched.
                TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(v.getContext());
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * Reuses the nested adapter so a rebind only swaps the list. On the first call getAdapter()
     * returns null, the instanceof check fails, and a new adapter is created and attached.
     */
    public void updateData(List<HuodongListItem> activityList) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof ActivityItemListAdapter) {
            ((ActivityItemListAdapter) adapter).setActivityList(activityList);
        } else {
            adapter = new ActivityItemListAdapter(activityList);
            recyclerView.setAdapter(adapter);
        }
    }

    private static class ActivityItemListAdapter extends RecyclerView.Adapter<ActivityItemViewHolder> {
        /**
         * May be null; getItemCount then reports 0 rows.
         */
        private List<HuodongListItem> activityList;


        public ActivityItemListAdapter(List<HuodongListItem> activityList) {
            this.activityList = activityList;
        }

        public void setActivityList(List<HuodongListItem> activityList) {
            this.activityList = activityList;
            // Redraws every cell, because the old and new lists are not compared.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ActivityItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ActivityItemViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull ActivityItemViewHolder holder, int position) {
            // The item is captured by the listener below. The listener is replaced on every bind,
            // so a recycled cell always opens the item it currently shows.
            HuodongListItem huodongListItem = activityList.get(position);
            holder.setData(huodongListItem);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Content content = new Content();
                    content.setTitle(huodongListItem.getActivityName());
                    content.setEditor(huodongListItem.getEditor());
                    content.setEditorId(huodongListItem.getEditorId());
                    content.setImgUrl(huodongListItem.getPictureUrl());
                    // The activity id fills both id and contentId.
                    content.setId(huodongListItem.getId());
                    content.setContentId(huodongListItem.getId());
                    content.setType(Content.Type.ACTIVITY);
                    content.setWhetherToLink(huodongListItem.getWhetherToLink());
                    content.setShareUrl(huodongListItem.getShareUrl());
                    content.setExternalLinkURL(huodongListItem.getExternalLinkURL());
                    content.setIsLinkShare(huodongListItem.getIsLinkShare());
                    content.setOuterChain(huodongListItem.getOuterChain());
                    // Tags the opened content as coming from the service hot section.
                    content.setActivitySource(ActivitySource.SERVICE_HOT);
                    OpenHandler.openContent(v.getContext(), content);
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            return activityList == null ? 0 : activityList.size();
        }
    }

    private static class ActivityItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivCover;
        private final TextView tvStatus;
        private final TextView tvTitle;

        public ActivityItemViewHolder(ViewGroup parent) {
            // The parent is passed so the row gets proper layout params; attachToRoot is false
            // because RecyclerView adds the view itself.
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_hot_activity, parent, false));
            ivCover = itemView.findViewById(R.id.iv_cover);
            tvStatus = itemView.findViewById(R.id.tv_status);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        public void setData(HuodongListItem data) {
            GlideUtils.loaderGifORImage(itemView.getContext(), data.getBigPicUrl(),ivCover);
            // Used for both the label and the background, so the two always describe the same
            // state.
            String status = data.getStatus();
            tvStatus.setText(parseStatusText(status));
            tvStatus.setBackgroundResource(parseStatusBg(status));
            tvTitle.setText(data.getActivityName());
        }

        /**
         * Only "1", "2" and "3" are recognised; any other string leaves typeValue at -1 and falls
         * to the default, so "4" shows "未开始". Status must not be null, because a switch on a
         * String dereferences it.
         */
        private String parseStatusText(String status) {
            int typeValue = -1;
            switch (status) {
                case "1":
                    typeValue = 1;
                    break;
                case "2":
                    typeValue = 2;
                    break;
                case "3":
                    typeValue = 3;
                    break;
            }
            switch (typeValue) {
                case 1://未开始
                    return "未开始";
                case 2://进行中
                    return "进行中";
                case 3://已结束
                    return "已结束";
                default:
                    return "未开始";
            }
        }

        @DrawableRes
        private int parseStatusBg(String status) {
            int typeValue = -1;
            switch (status) {
                case "1":
                    typeValue = 1;
                    break;
                case "2":
                    typeValue = 2;
                    break;
                case "3":
                    typeValue = 3;
                    break;
            }
            switch (typeValue) {
                case 1://未开始
                    return R.drawable.bg_activity_unstart;
                case 2://进行中
                    return R.drawable.bg_activity_starting;
                case 3://已结束
                    return R.drawable.bg_activity_started;
                default:
                    return R.drawable.bg_activity_unstart;
            }
        }
    }
}
