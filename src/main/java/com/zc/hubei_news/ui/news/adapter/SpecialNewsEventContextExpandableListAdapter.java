/*
 * Feeds a RecyclerView with an event timeline. Entries of type SpecialTimelineData become a
 * background card with a title, an introduction and counts of related persons, organizations and
 * places; every other entry is bound as a SpecialTimelineItem row with time, title, a collapsible
 * summary and a source. Data arrives through setSpecialTimelineItemList and is appended by
 * addSpecialTimelineItemList, and each call triggers a full refresh. Expanding or collapsing a
 * summary is stored on the item and pushed back as a partial rebind with the payload "summary", so
 * only the summary redraws. Row and summary taps open the item's link unless that same tap just
 * toggled the summary, and the count labels on the card open the related-entity screen.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.Context;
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
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.view.expland.ExpandableTextView;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class SpecialNewsEventContextExpandableListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's list itself, not a copy; it stays null until setSpecialTimelineItemList
     * is called, and getItemCount reports 0 until then.
     */
    private List<ISpecialTimelineItem> specialTimelineItemList;

    /**
     * View-type codes; onCreateViewHolder inflates a different layout and holder for each one.
     */
    private static final int ITEM_TYPE_NORMAL = 0;
    private static final int ITEM_TYPE_CUR = -1;
    private static final int ITEM_TYPE_BG = -2;

    /**
     * Delegates to the default, so no stable ids are supplied and RecyclerView gets NO_ID for
     * every position.
     */
    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Keeps the given reference, so later addSpecialTimelineItemList calls append into the
     * caller's list; notifyDataSetChanged rebinds every visible row.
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
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
            return;
        }

        if (holder instanceof NewsEventContextNormalViewHolder) {
            onBindNormaViewHolder((NewsEventContextNormalViewHolder) holder, position, payloads);
        }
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
     * Reached only for positions that getItemViewType classified as SpecialTimelineData, which is
     * what makes the cast hold.
     */
    private void onBindBgViewHolder(NewsEventContextBgViewHolder holder, int position) {
        holder.setEventContextBg((SpecialTimelineData) specialTimelineItemList.get(position));
    }

    /**
     * Redraws only the summary. It reuses the width that the full bind cached on the item and
     * reapplies the stored expanded flag, passing 1 for expanded and 0 for collapsed, while time,
     * title, source and click listeners stay untouched. Payloads other than "summary" are ignored,
     * and several "summary" payloads merged into one pass just reapply the same state.
     */
    public void onBindNormaViewHolder(NewsEventContextNormalViewHolder holder, int position, @NonNull List<Object> payloads) {
        SpecialTimelineItem timelineItem = (SpecialTimelineItem) specialTimelineItemList.get(position);
        int futureTextViewWidth = timelineItem.getFutureTextViewWidth();
        for (Object payload : payloads) {
            if ("summary".equals(payload.toString())) {
                boolean isExpanded = timelineItem.isSummaryExpanded();
                String content = StringUtils.format_n(timelineItem.getSummary());
                holder.tvTimelineSummary.updateForRecyclerView(content, futureTextViewWidth, isExpanded ? 1 : 0);
            }
        }
    }

    /**
     * Full bind for a timeline row. It measures the summary width once per item and caches it,
     * binds the texts, then installs fresh listeners that share a new per-bind flag, replacing any
     * listeners left by the item this holder showed before.
     */
    public void onBindNormaViewHolder(NewsEventContextNormalViewHolder normalViewHodler, int position) {
        SpecialTimelineItem timelineItem = (SpecialTimelineItem) specialTimelineItemList.get(position);
        // The width is cached on the item so that later binds and partial rebinds reuse it. It is
        // the screen width minus 92 dp: on a 1080 px screen at density 3, 92 dp is 276 px, so the
        // summary gets 804 px.
        if (timelineItem.getFutureTextViewWidth() <= 0) {
            Context context = normalViewHodler.itemView.getContext();
            timelineItem.setFutureTextViewWidth(ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, 92.0F));
        }
        normalViewHodler.setTimelineItem(timelineItem);

        // Set when an expand/shrink toggle consumed the click, so the page is not opened for it
        AtomicBoolean isExpandListener = new AtomicBoolean(false);
        // Both callbacks mark the click as consumed before anything else, so the click handler
        // below skips navigation even when the position lookup bails out.
        normalViewHodler.tvTimelineSummary.setExpandListener(new ExpandableTextView.OnExpandListener() {
            @Override
            public void onExpand(@NonNull ExpandableTextView view) {
                isExpandListener.compareAndSet(false, true);
                // The position is looked up when the callback runs rather than captured at bind
                // time, because rows may have moved since then. NO_POSITION means the holder is
                // not bound to a data position, and the state change is dropped.
                int clickedIndex = normalViewHodler.getBindingAdapterPosition();
                if (clickedIndex == RecyclerView.NO_POSITION) {
                    return;
                }
                SpecialTimelineItem clickedItem = (SpecialTimelineItem) specialTimelineItemList.get(clickedIndex);
                // The state is kept on the item rather than on the view, so it survives recycling;
                // the "summary" payload sends onBindViewHolder down the partial path so only this
                // text redraws.
                clickedItem.setSummaryExpanded(true);
                notifyItemChanged(clickedIndex, "summary");
            }

            @Override
            public void onShrink(@NonNull ExpandableTextView view) {
                // Same sequence as onExpand, but it stores the collapsed state.
                isExpandListener.compareAndSet(false, true);
                int clickedIndex = normalViewHodler.getBindingAdapterPosition();
                if (clickedIndex == RecyclerView.NO_POSITION) {
                    return;
                }
                SpecialTimelineItem clickedItem = (SpecialTimelineItem) specialTimelineItemList.get(clickedIndex);
                clickedItem.setSummaryExpanded(false);
                notifyItemChanged(clickedIndex, "summary");
            }
        });

        // One handler is shared by the whole row and the summary text, so both read the same
        // per-bind toggle flag.
        View.OnClickListener jumpWebPageListener =  new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A toggle has just consumed this click, so the flag is cleared for the next tap
                // to navigate, and the click is only recorded.
                if (isExpandListener.get()) {
                    isExpandListener.compareAndSet(true, false);
                    ClickTracker.trackViewOnClick(view);
                    return;
                }
                // Uses the item captured at bind time. openContent is tried first with the raw
                // link, and when it returns false the link opens in a web view titled with the
                // item's title; the click is tracked on both paths.
                String link = timelineItem.getUrl();
                if (!OpenHandler.openContent(view.getContext(), link)) {
                    String title = timelineItem.getTitle();
                    OpenHandler.openWebView(view.getContext(), link, 0, title, "");
                }
                ClickTracker.trackViewOnClick(view);
            }
        };

        normalViewHodler.itemView.setOnClickListener(jumpWebPageListener);

        // Registered on the summary as well, so taps on the summary text reach the same handler
        // and its toggle check.
        normalViewHodler.tvTimelineSummary.setOnClickListener(jumpWebPageListener);

    }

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
        // A null list, which is the state before setSpecialTimelineItemList, shows as an empty
        // list instead of failing.
        return specialTimelineItemList == null ? 0 : specialTimelineItemList.size();
    }

    /**
     * Appends into the list last passed to setSpecialTimelineItemList, so that call must come
     * first. A full refresh follows rather than a range insert.
     */
    public void addSpecialTimelineItemList(List<ISpecialTimelineItem> specialTimelineItemList) {
        this.specialTimelineItemList.addAll(specialTimelineItemList);
        notifyDataSetChanged();
    }

    /**
     * Holder for a timeline row. The adapter's binders and expand listeners read tvTimelineSummary
     * directly.
     */
    public static class NewsEventContextNormalViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvTimelineTime;
        private final TextView tvTimelineTitle;
        private final ExpandableTextView tvTimelineSummary;
        private final TextView tvTimelineRelated;

        public NewsEventContextNormalViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTimelineTime = itemView.findViewById(R.id.tv_timeline_time);
            tvTimelineTitle = itemView.findViewById(R.id.tv_timeline_title);
            tvTimelineSummary = itemView.findViewById(R.id.tv_timeline_summary);
            tvTimelineRelated = itemView.findViewById(R.id.tv_timeline_related);
        }

        /**
         * Hides the summary and source views when their text is empty, so rows without them
         * shrink. The summary is laid out at the width the adapter cached on the item.
         */
        public void setTimelineItem(SpecialTimelineItem specialTimelineItem) {
            tvTimelineTime.setText(specialTimelineItem.getPubTime());
            tvTimelineTitle.setText(specialTimelineItem.getTitle());
            String summary = StringUtils.format_n(specialTimelineItem.getSummary());
            boolean isExpanded = specialTimelineItem.isSummaryExpanded();
            tvTimelineSummary.updateForRecyclerView(summary, specialTimelineItem.getFutureTextViewWidth(),
                    isExpanded ? 1 : 0);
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
     * Holder for the background card: a title, an introduction and a block of related-entity
     * counts.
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
         * Expects getSpecialData() and getGroupedNodesData() to be non-null, and a missing entity
         * list counts as 0. For example, 3 persons, an empty organization list and a null geo list
         * show only the person label reading 3 and keep layoutRelated visible; with all three
         * counts at 0 the whole block is hidden. Texts are set even on hidden labels.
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

            // Each label passes its own code together with the whole grouped data: 0 for persons,
            // 1 for organizations, 2 for places. Listeners are replaced on every bind, so a
            // recycled card opens the data of its current entry.
            tvRelatedPersonCount.setOnClickListener(new OnEventRelatedEntityClickListener(0, groupedNodesData));
            tvRelatedDeptCount.setOnClickListener(new OnEventRelatedEntityClickListener(1, groupedNodesData));
            tvRelatedLocationCount.setOnClickListener(new OnEventRelatedEntityClickListener(2, groupedNodesData));
        }
    }

    /**
     * Holds the group code and grouped data given at bind time; a tap opens the related-entity
     * screen with them and records the click.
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
