/*
 * Displays AI reading sections in a RecyclerView, picking one of three layouts from each item's
 * key string. getItemViewType turns the key into a type, onCreateViewHolder builds the matching
 * holder subclass, and onBindViewHolder passes the item to that holder's update. Each subclass
 * runs the base update, which sets the shared title, before filling its own views. The summary and
 * related-article holders each host a nested RecyclerView that gets a fresh adapter on every bind,
 * while the event-flow holder rebuilds a TableLayout by hand. Items with an unrecognised key get a
 * bare View that shows nothing.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjjifeng.view.utils.SpacesInnerItemDecoration;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.AIReadingContent;
import com.zc.hubei_news.bean.ImageTextContentOthersByIdBean;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.List;

public class AIReadingContentAdapter extends RecyclerView.Adapter<AIReadingContentAdapter.AIReadingContentViewHolder> {

    /**
     * View type codes. The value 0 is left for any key that matches none of the three strings.
     */
    private static final int type_summary_dimension = 1;
    private static final int type_event_flow = 2;
    private static final int type_related_article = 3;
    /**
     * Held by reference, not copied. A null list counts as empty in getItemCount, so the
     * position-based methods are never reached for it.
     */
    private final List<AIReadingContent> aiReadingContentList;

    public AIReadingContentAdapter(List<AIReadingContent> aiReadingContentList) {
        this.aiReadingContentList = aiReadingContentList;
    }

    @Override
    public int getItemViewType(int position) {
        // Each constant is compared with equals against the key, so a null key falls through to
        // type 0 rather than throwing. For example, key "event_flow" gives type 2 and then an
        // AIReadingEventFlowViewHolder.
        AIReadingContent aiReadingContent = aiReadingContentList.get(position);
        if ("summary_dimension".equals(aiReadingContent.getKey())) {
            return type_summary_dimension;
        } else if ("event_flow".equals(aiReadingContent.getKey())) {
            return type_event_flow;
        } else if ("related_article".equals(aiReadingContent.getKey())) {
            return type_related_article;
        }
        return 0;
    }

    @NonNull
    @Override
    public AIReadingContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
        // Mirrors getItemViewType. Each layout is inflated against the parent with attach set to
        // false, so it gets the parent's layout params and RecyclerView attaches it later.
        if (type == type_summary_dimension) {
            return new AIReadingSummaryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_reading_content_summary_dimension, parent, false));
        } else if (type == type_event_flow) {
            return new AIReadingEventFlowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_reading_content_event_flow, parent, false));
        } else if (type == type_related_article) {
            return new AIRelatedArticleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_reading_content_related_article, parent, false));
        } else {
            // The bare View has no tv_content_title, so tvTitle stays null and the base update
            // does nothing for this placeholder.
            return new AIReadingContentViewHolder(new View(parent.getContext()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull AIReadingContentViewHolder holder, int position) {
        AIReadingContent aiReadingContent = aiReadingContentList.get(position);
        // update is virtual, so the override of the holder's runtime subclass fills the
        // section-specific views.
        holder.update(aiReadingContent);
    }

    @Override
    public int getItemCount() {
        return aiReadingContentList == null ? 0 : aiReadingContentList.size();
    }

    /**
     * Base holder shared by all section types. The title view may be absent, which the null check
     * in update allows.
     */
    public static class AIReadingContentViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvTitle;

        public AIReadingContentViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_content_title);
        }

        public void update(AIReadingContent aiReadingContent) {
            if (tvTitle != null) {
                tvTitle.setText(aiReadingContent.getTitle());
            }
        }
    }

    /**
     * Summary section: a summary text plus a vertical list of named dimensions.
     */
    public static class AIReadingSummaryViewHolder extends AIReadingContentViewHolder {
        private final TextView tvSummary;
        private final RecyclerView dimensionRecycler;

        public AIReadingSummaryViewHolder(@NonNull View itemView) {
            super(itemView);
            tvSummary = itemView.findViewById(R.id.tv_content_summary);
            dimensionRecycler = itemView.findViewById(R.id.dimension_recycler);
            Context context = itemView.getContext();
            // The layout manager and spacing decoration are set once per holder. Adding the
            // decoration in update would stack an extra spacing on every rebind.
            dimensionRecycler.setLayoutManager(new LinearLayoutManager(context));
            int space = context.getResources().getDimensionPixelOffset(R.dimen.dp_8);
            dimensionRecycler.addItemDecoration(new SpacesInnerItemDecoration(space));
        }

        @Override
        public void update(AIReadingContent aiReadingContent) {
            super.update(aiReadingContent);
            tvSummary.setText(aiReadingContent.getSummary());
            // A new adapter on every bind means a recycled holder never keeps the previous item's
            // dimensions. A null dimension list shows no rows.
            dimensionRecycler.setAdapter(new DimensionListAdapter(aiReadingContent.getDimensionsBeanList()));
        }
    }

    /**
     * Lists the dimensions of one summary section, with a name and a content text per row.
     */
    public static class DimensionListAdapter extends RecyclerView.Adapter<DimensionListAdapter.DimensionListViewHolder> {
        private final List<ImageTextContentOthersByIdBean.IntensiveReadingBean.DimensionsBean> dimensionsBeanList;

        public DimensionListAdapter(List<ImageTextContentOthersByIdBean.IntensiveReadingBean.DimensionsBean> dimensionsBeanList) {
            this.dimensionsBeanList = dimensionsBeanList;
        }

        @NonNull
        @Override
        public DimensionListAdapter.DimensionListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
            return new DimensionListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_reading_content_dimension, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull DimensionListAdapter.DimensionListViewHolder holder, int position) {
            holder.update(dimensionsBeanList.get(position));
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty, so no rows are bound.
            return dimensionsBeanList == null ? 0 : dimensionsBeanList.size();
        }

        public static class DimensionListViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvDimensionName;
            private final TextView tvDimensionContent;

            public DimensionListViewHolder(@NonNull View itemView) {
                super(itemView);
                tvDimensionName = itemView.findViewById(R.id.tv_dimension_name);
                tvDimensionContent = itemView.findViewById(R.id.tv_dimension_content);
            }

            public void update(ImageTextContentOthersByIdBean.IntensiveReadingBean.DimensionsBean dimensionsBean) {
                tvDimensionName.setText(dimensionsBean.getName());
                tvDimensionContent.setText(dimensionsBean.getContent());
            }
        }
    }

    /**
     * Event-flow section: a header row, then one separator line and one content row per event,
     * inside a container with rounded corners.
     */
    public static class AIReadingEventFlowViewHolder extends AIReadingContentViewHolder {
        private final TableLayout eventFlowTable;
        private final FrameLayout tableContainer;

        public AIReadingEventFlowViewHolder(@NonNull View itemView) {
            super(itemView);
            eventFlowTable = itemView.findViewById(R.id.event_flow_table);
            tableContainer = itemView.findViewById(R.id.table_container);
            // The outline is computed from the view's current width and height each time it is
            // requested, so the rounded rectangle follows size changes. The radius comes from
            // dp_5, truncated to whole pixels.
            tableContainer.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    int cornerRadius = view.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5);
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), cornerRadius);
                }
            });
            tableContainer.setClipChildren(true);
            // Without clipping to the outline, the rounded shape would not trim the table's square
            // corners.
            tableContainer.setClipToOutline(true);
        }

        @Override
        public void update(AIReadingContent aiReadingContent) {
            super.update(aiReadingContent);
            List<ImageTextContentOthersByIdBean.IntensiveReadingBean.EventFlowBean> eventFlowBeanList = aiReadingContent.getEventFlowBeanList();
            // The holder is reused across binds, so old rows must be cleared or they would pile up
            // under the new ones.
            eventFlowTable.removeAllViews();
            LayoutInflater layoutInflater = LayoutInflater.from(itemView.getContext());
            // The header row is added even when the event list is null or empty.
            View titleView = layoutInflater.inflate(R.layout.item_ai_reading_content_event_title, eventFlowTable, false);
            eventFlowTable.addView(titleView);
            if (eventFlowBeanList != null && !eventFlowBeanList.isEmpty()) {
                int size = eventFlowBeanList.size();
                // Each event adds two children, a line view and then its content view. For 3
                // events the table ends with 1 + 3 × 2 = 7 children.
                for (int i = 0; i < size; i++) {
                    View eventLineView = layoutInflater.inflate(R.layout.item_ai_reading_content_event_line, eventFlowTable, false);
                    eventFlowTable.addView(eventLineView);
                    ImageTextContentOthersByIdBean.IntensiveReadingBean.EventFlowBean eventFlowBean = eventFlowBeanList.get(i);
                    View eventContentView = layoutInflater.inflate(R.layout.item_ai_reading_content_event_content, eventFlowTable, false);
                    TextView tvEventTitle = eventContentView.findViewById(R.id.tv_event_title);
                    TextView tvEventTime = eventContentView.findViewById(R.id.tv_event_time);
                    TextView tvEventContent = eventContentView.findViewById(R.id.tv_event_content);
                    tvEventTitle.setText(eventFlowBean.getTitle());
                    tvEventTime.setText(eventFlowBean.getTime());
                    tvEventContent.setText(eventFlowBean.getContent());
                    eventFlowTable.addView(eventContentView);
                }
            }
        }
    }

    /**
     * Related-article section: a vertical list of linked articles with 16dp spacing between rows.
     */
    public static class AIRelatedArticleViewHolder extends AIReadingContentViewHolder {
        private final RecyclerView articleRecycler;

        public AIRelatedArticleViewHolder(@NonNull View itemView) {
            super(itemView);
            articleRecycler = itemView.findViewById(R.id.article_recycler);
            Context context = itemView.getContext();
            articleRecycler.setLayoutManager(new LinearLayoutManager(context));
            int space = context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
            articleRecycler.addItemDecoration(new SpacesInnerItemDecoration(space));
        }

        @Override
        public void update(AIReadingContent aiReadingContent) {
            super.update(aiReadingContent);
            // As with dimensions, a fresh adapter per bind keeps recycled holders from showing
            // stale articles.
            articleRecycler.setAdapter(new ArticleListAdapter(aiReadingContent.getRelatedArticlesBeanList()));
        }
    }

    /**
     * Lists related articles. Tapping a row opens the article in the app when possible, otherwise
     * as a web page.
     */
    public static class ArticleListAdapter extends RecyclerView.Adapter<ArticleListAdapter.ArticleListViewHolder> {
        private final List<ImageTextContentOthersByIdBean.IntensiveReadingBean.RelatedArticlesBean> relatedArticleList;

        public ArticleListAdapter(List<ImageTextContentOthersByIdBean.IntensiveReadingBean.RelatedArticlesBean> relatedArticlesBeanList) {
            this.relatedArticleList = relatedArticlesBeanList;
        }

        @NonNull
        @Override
        public ArticleListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
            return new ArticleListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_reading_content_article, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ArticleListViewHolder holder, int position) {
            ImageTextContentOthersByIdBean.IntensiveReadingBean.RelatedArticlesBean articlesBean = relatedArticleList.get(position);
            holder.update(articlesBean);
            // The listener is set on every bind and captures this row's bean, replacing whatever
            // listener the recycled view had before.
            holder.itemView.setOnClickListener(v -> {
                String url = articlesBean.getUrl();
                Context context = v.getContext();
                // openContent returns whether it handled the URL. On true the click is tracked and
                // the web fallback is skipped.
                boolean openContent = OpenHandler.openContent(context, url);
                if (openContent) {
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                // Fall back to the web page when the link is not an in-app content
                OpenHandler.openWeb(context, url);
                // The click is tracked on both paths, each time after the open call.
                ClickTracker.trackViewOnClick(v);
            });
        }

        @Override
        public int getItemCount() {
            return relatedArticleList == null ? 0 : relatedArticleList.size();
        }

        public static class ArticleListViewHolder extends RecyclerView.ViewHolder {
            private final TextView tvArticleTitle;
            private final TextView tvArticleSource;
            private final TextView tvArticleTime;

            public ArticleListViewHolder(@NonNull View itemView) {
                super(itemView);
                tvArticleTitle = itemView.findViewById(R.id.tv_article_title);
                tvArticleSource = itemView.findViewById(R.id.tv_article_source);
                tvArticleTime = itemView.findViewById(R.id.tv_article_time);
            }

            public void update(ImageTextContentOthersByIdBean.IntensiveReadingBean.RelatedArticlesBean articlesBean) {
                tvArticleTitle.setText(articlesBean.getTitle());
                // The source line shows the article's platform field.
                tvArticleSource.setText(articlesBean.getPlatform());
                tvArticleTime.setText(articlesBean.getPublishTime());
            }
        }
    }
}
