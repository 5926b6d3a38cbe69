/*
 * Binds an event timeline into a RecyclerView with a plain, non-collapsible summary. Entries of
 * type SpecialTimelineData become a background card with a title, an introduction and counts of
 * related persons, organizations and places; every other entry is bound as a SpecialTimelineItem
 * row with time, title, summary and source. The list is supplied by setSpecialTimelineItemList and
 * extended by addSpecialTimelineItemList, each followed by a full refresh. A tap on a row opens
 * its link, and the count labels open the related-entity screen with a group code.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.utils.StringUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.event_context.ISpecialTimelineItem;
import com.zc.hubei_news.bean.event_context.NewsRelatedEntity;
import com.zc.hubei_news.bean.event_context.NewsRelatedEntityData;
import com.zc.hubei_news.bean.event_context.SpecialTimelineData;
import com.zc.hubei_news.bean.event_context.SpecialTimelineItem;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.NewsEventRelatedEntityActivity;

import java.util.List;
import java.util.Locale;

public class SpecialNewsEventContextListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, held by reference; it is null until setSpecialTimelineItemList runs, and
     * getItemCount then reports 0.
     */
    private List<ISpecialTimelineItem> specialTimelineItemList;

    /**
     * View-type codes that pick the layout and holder in onCreateViewHolder.
     */
    private static final int ITEM_TYPE_NORMAL = 0;
    private static final int ITEM_TYPE_CUR = -1;
    private static final int ITEM_TYPE_BG = -2;

    /**
     * Falls back to the default, so RecyclerView receives NO_ID and no stable ids are in use.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * No copy is made, so addSpecialTimelineItemList later appends into this same caller-owned
     * list; every row is rebound.
     */
    public void setSpecialTimelineItemList(List<ISpecialTimelineItem> specialTimelineItemList) {
        this.specialTimelineItemList = specialTimelineItemList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == ITEM_TYPE_BG) {
            return new NewsEventContextBgViewHolder(inflater.inflate(R.layout.item_news_event_context_bg, parent, false));
        } else if (viewType == ITEM_TYPE_CUR) {
            return new NewsEventContextCurViewHolder(inflater.inflate(R.layout.item_news_event_context_cur, parent, false));
        }
        return new NewsEventContextNormalViewHolder(inflater.inflate(R.layout.item_news_event_context_normal, parent, false));
     }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsEventContextNormalViewHolder) {
            onBindNormaViewHolder((NewsEventContextNormalViewHolder) holder, position);
        } else if (holder instanceof NewsEventContextBgViewHolder) {
            onBindBgViewHolder((NewsEventContextBgViewHolder) holder, position);
        }
    }

    /**
     * Only called for positions that getItemViewType reported as SpecialTimelineData, which keeps
     * the cast valid.
     */
    private void onBindBgViewHolder(NewsEventContextBgViewHolder holder, int position) {
        holder.setEventContextBg((SpecialTimelineData) specialTimelineItemList.get(position));
    }

    /**
     * Binds the texts, then replaces the row's click listener with one bound to this item, so a
     * recycled row never opens the previous item.
     */
    public void onBindNormaViewHolder(NewsEventContextNormalViewHolder holder, int position) {
        SpecialTimelineItem timelineItem = (SpecialTimelineItem) specialTimelineItemList.get(position);
        holder.setTimelineItem(timelineItem);
        // openContent gets the raw link first, and if it returns false the link opens in a web
        // view titled with the item's title; the click is tracked either way.
        View.OnClickListener openWebPageListener =  new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String link = timelineItem.getUrl();
                if (!OpenHandler.openContent(view.getContext(), link)) {
                    String title = timelineItem.getTitle();
                    OpenHandler.openWebView(view.getContext(), link, 0, title, "");
                }
                ClickTracker.trackViewOnClick(view);
            }
        };

        holder.itemView.setOnClickListener(openWebPageListener);

    }

    /**
     * Anything that is not SpecialTimelineData becomes a normal row and must be a
     * SpecialTimelineItem, or the cast in onBindNormaViewHolder throws ClassCastException.
     */
    @Override
    public int getItemViewType(int position) {
        ISpecialTimelineItem timelineItem = specialTimelineItemList.get(position);
        if (timelineItem instanceof SpecialTimelineData) {
            return ITEM_TYPE_BG;
        }
        return ITEM_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return specialTimelineItemList == null ? 0 : specialTimelineItemList.size();
    }

    /**
     * Needs setSpecialTimelineItemList to have supplied a list first, since items are appended
     * into that list; the whole list is then refreshed.
     */
    public void addSpecialTimelineItemList(List<ISpecialTimelineItem> specialTimelineItemList) {
        this.specialTimelineItemList.addAll(specialTimelineItemList);
        notifyDataSetChanged();
    }

    /**
     * Holder for a timeline row with four text views found once at creation.
     */
    public static class NewsEventContextNormalViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTimelineTime;
        private final TextView tvTimelineTitle;
        private final TextView tvTimelineSummary;
        private final TextView tvTimelineRelated;

        public NewsEventContextNormalViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTimelineTime = itemView.findViewById(R.id.tv_timeline_time);
            tvTimelineTitle = itemView.findViewById(R.id.tv_timeline_title);
            tvTimelineSummary = itemView.findViewById(R.id.tv_timeline_summary);
            tvTimelineRelated = itemView.findViewById(R.id.tv_timeline_related);
        }

        /**
         * Summary and source views are hidden when their text is empty, so a row without them
         * takes no space for them.
         */
        public void setTimelineItem(SpecialTimelineItem specialTimelineItem) {
            tvTimelineTime.setText(specialTimelineItem.getPubTime());
            tvTimelineTitle.setText(specialTimelineItem.getTitle());
            String summary = StringUtils.format_n(specialTimelineItem.getSummary());
            tvTimelineSummary.setText(summary);
            tvTimelineSummary.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
            String relatedText = specialTimelineItem.getArticleSource();
            tvTimelineRelated.setText(relatedText);
            tvTimelineRelated.setVisibility(TextUtils.isEmpty(relatedText) ? View.GONE : View.VISIBLE);
        }
    }

    private static class NewsEventContextCurViewHolder extends RecyclerView.ViewHolder {

        public NewsEventContextCurViewHolder(@NonNull View itemView) {
            super(itemView);
        }

    }

    /**
     * Holder for the background card with a title, an introduction and a related-entity count
     * block.
     */
    private static class NewsEventContextBgViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvBgTitle;
        private final TextView tvBgDesc;
        private final View layoutRelated;
        private final TextView tvRelatedPersonCount;
        private final TextView tvRelatedDeptCount;
        private final TextView tvRelatedLocationCount;

        public NewsEventContextBgViewHolder(@NonNull View itemView) {
            super(itemView);

            tvBgTitle = itemView.findViewById(R.id.tv_bg_title);
            tvBgDesc = itemView.findViewById(R.id.tv_bg_desc);
            layoutRelated = itemView.findViewById(R.id.layout_related);
            tvRelatedPersonCount = itemView.findViewById(R.id.tv_related_person_count);
            tvRelatedDeptCount = itemView.findViewById(R.id.tv_related_dept_count);
            tvRelatedLocationCount = itemView.findViewById(R.id.tv_related_location_count);
        }

        /**
         * getSpecialData() and getGroupedNodesData() must be non-null, and a null entity list
         * counts as 0. For example, null persons, 2 organizations and 0 places leave only the
         * organization label, reading 2, visible inside a visible layoutRelated; when all counts
         * are 0 the block is hidden.
         */
        public void setEventContextBg(SpecialTimelineData specialTimelineData) {
            tvBgTitle.setText(specialTimelineData.getSpecialData().getSpecialTitle());
            tvBgDesc.setText(specialTimelineData.getSpecialData().getIntroduction());

            NewsRelatedEntityData groupedNodesData = specialTimelineData.getGroupedNodesData();

            int relatedPersonCount = 0;
            List<NewsRelatedEntity> personList = groupedNodesData.getPersonList();
            if (personList != null) {
                relatedPersonCount = personList.size();
            }

            int relatedDeptCount = 0;
            List<NewsRelatedEntity> organizationList = groupedNodesData.getOrganizationList();
            if (organizationList != null) {
                relatedDeptCount = organizationList.size();
            }

            int relatedLocationCount = 0;
            List<NewsRelatedEntity> geoList = groupedNodesData.getGeoList();
            if (geoList != null) {
                relatedLocationCount = geoList.size();
            }

            tvRelatedPersonCount.setVisibility(relatedPersonCount > 0 ? View.VISIBLE : View.GONE);
            tvRelatedDeptCount.setVisibility(relatedDeptCount > 0 ? View.VISIBLE : View.GONE);
            tvRelatedLocationCount.setVisibility(relatedLocationCount > 0 ? View.VISIBLE : View.GONE);

            layoutRelated.setVisibility((relatedPersonCount > 0 || relatedDeptCount > 0 || relatedLocationCount > 0) ? View.VISIBLE : View.GONE);

            tvRelatedPersonCount.setText(String.format(Locale.getDefault(), "%d 位关键人物", relatedPersonCount));
            tvRelatedDeptCount.setText(String.format(Locale.getDefault(), "%d 个相关机构", relatedDeptCount));
            tvRelatedLocationCount.setText(String.format(Locale.getDefault(), "%d 个相关地点", relatedLocationCount));

            // Codes 0, 1 and 2 go with the person, organization and place labels respectively,
            // each with the full grouped data; the listeners are reset on every bind to match the
            // current entry.
            tvRelatedPersonCount.setOnClickListener(new OnEventRelatedEntityClickListener(0, groupedNodesData));
            tvRelatedDeptCount.setOnClickListener(new OnEventRelatedEntityClickListener(1, groupedNodesData));
            tvRelatedLocationCount.setOnClickListener(new OnEventRelatedEntityClickListener(2, groupedNodesData));
        }
    }

    /**
     * Keeps the code and grouped data from bind time; a tap starts the related-entity screen with
     * them and records the click.
     */
    private static class OnEventRelatedEntityClickListener implements View.OnClickListener {

        private final int type;
        private final NewsRelatedEntityData groupedNodesData;

        public OnEventRelatedEntityClickListener(int type, NewsRelatedEntityData groupedNodesData) {
            this.type = type;
            this.groupedNodesData = groupedNodesData;
        }

        @Override
        public void onClick(View view) {
            NewsEventRelatedEntityActivity.startActivity(view.getContext(), type, groupedNodesData);
            ClickTracker.trackViewOnClick(view);
        }
    }

}
