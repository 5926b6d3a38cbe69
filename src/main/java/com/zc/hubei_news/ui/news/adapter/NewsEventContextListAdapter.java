/*
 * Drives the collapsible section list of the event-context sheet. Each NewsEventContext is a
 * section whose key picks one of four holder types, and its title bar expands or collapses a
 * nested RecyclerView. Expansion state is kept in mExpandedPosition by adapter position, with the
 * first section open initially and again after each setDataList. On bind, the base holder draws
 * the title and the open or closed state, and each subclass then feeds the section's sub-entries
 * into its own nested adapter, reusing the one already attached. An optional listener hears when a
 * section opens.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.event_context.NewsEventContext;

import java.util.List;

public class NewsEventContextListAdapter extends RecyclerView.Adapter<NewsEventContextListAdapter.BaseNewsEventContextViewHolder> {
    private List<NewsEventContext> newsEventContextList;

    private OnItemContentShowListener onItemContentShowListener;

    /**
     * View types derived from a section's key. Background (0) is also the fallback for any
     * unrecognised key.
     */
    public static final int ITEM_TYPE_EVENT_BACKGROUND = 0;
    public static final int ITEM_TYPE_EVENT_PROCESS = 1;
    public static final int ITEM_TYPE_EVENT_RESULT = 2;
    public static final int ITEM_TYPE_EVENT_REACTIONS = 3;
    public static final int ITEM_TYPE_EVENT_COMMENTS = 4;

    /**
     * Absent positions read as false, so every section except those stored as true starts
     * collapsed.
     */
    private final SparseBooleanArray mExpandedPosition = new SparseBooleanArray();
    {
        // Runs before the constructor, so the first section is open even before setDataList is
        // called.
        mExpandedPosition.put(0, true);
    }

    public NewsEventContextListAdapter() {
    }

    @NonNull
    @Override
    public BaseNewsEventContextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reactions and comments share one layout and one holder class. Every other type uses the
        // background layout.
        if (viewType == ITEM_TYPE_EVENT_PROCESS) {
            View mView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sheet_dialog_news_event_context_processing, parent, false);
            return new NewsEventContextProcessingViewHolder(mView);
        } else if (viewType == ITEM_TYPE_EVENT_RESULT) {
            View mView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sheet_dialog_news_event_context_result, parent, false);
            return new NewsEventContextResultViewHolder(mView);
        } else if (viewType == ITEM_TYPE_EVENT_REACTIONS || viewType == ITEM_TYPE_EVENT_COMMENTS) {
            View mView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sheet_dialog_news_event_context_other, parent, false);
            return new NewsEventContextOtherViewHolder(mView);
        } else {
            View mView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_sheet_dialog_news_event_context_bg, parent, false);
            return new NewsEventContextBgViewHolder(mView);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 1=eventProcess、2=eventResult、3=reactions、4=comments、其他=0
        String eventType = newsEventContextList.get(position).getKey();
        // A string switch on a null key throws NullPointerException, so every section needs a key.
        // Example: key "comments" returns 4, which onCreateViewHolder maps to
        // NewsEventContextOtherViewHolder.
        switch (eventType) {
            case "reactions":
                return ITEM_TYPE_EVENT_REACTIONS;
            case "comments":
                return ITEM_TYPE_EVENT_COMMENTS;
            case "eventResult":
                return ITEM_TYPE_EVENT_RESULT;
            case "eventProcess":
                return ITEM_TYPE_EVENT_PROCESS;
            default:
                return ITEM_TYPE_EVENT_BACKGROUND;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseNewsEventContextViewHolder holder, int position) {
        // The listener captures position at bind time. Example: the first tap on position 2 reads
        // false, stores true, rebinds the row so setData shows the content, and reports 2 to the
        // listener. A second tap stores false and reports nothing.
        holder.setData(newsEventContextList.get(position), mExpandedPosition.get(position), v -> {
            boolean isExpanded = !mExpandedPosition.get(position);
            mExpandedPosition.put(position, isExpanded);
            // Rebinding only this row is what redraws the toggle icon, title background and
            // content visibility.
            notifyItemChanged(position);

            if (isExpanded && onItemContentShowListener != null)
                onItemContentShowListener.onItemContentShow(position);

            // The click is forwarded to the analytics tracker after the state change, because the
            // listener replaces normal click handling on the title bar.
            ClickTracker.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return newsEventContextList == null ? 0 : newsEventContextList.size();
    }

    public void setDataList(List<NewsEventContext> newsEventContextList) {
        this.newsEventContextList = newsEventContextList;
        // Positions refer to the old list, so they are cleared before position 0 is expanded again
        // for the new data.
        mExpandedPosition.clear();
        mExpandedPosition.put(0, true);

        notifyDataSetChanged();
    }

    /**
     * A null listener is allowed. The bind lambda checks it before each call.
     */
    public void setOnItemContentShowListener(OnItemContentShowListener onItemContentShowListener) {
        this.onItemContentShowListener = onItemContentShowListener;
    }

    public interface OnItemContentShowListener{
        void onItemContentShow(int position);
    }


    /**
     * Background section: its sub-entries are laid out on a three-span grid and listed by
     * NewsEventContextBgListAdapter.
     */
    private static class NewsEventContextBgViewHolder extends BaseNewsEventContextViewHolder {
        private final Context context;

        public NewsEventContextBgViewHolder(@NonNull View itemView) {
            super(itemView);
            this.context = itemView.getContext();
        }

        @Override
        public void setData(NewsEventContext newsEventContext, boolean isSelected, View.OnClickListener onClickListener) {
            super.setData(newsEventContext, isSelected, onClickListener);

            // The layout manager is rebuilt on every bind. Every item spans all 3 columns, so the
            // grid shows one sub-entry per row.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
            GridLayoutManager.SpanSizeLookup spanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return 3;
                }
            };
            layoutManager.setSpanSizeLookup(spanSizeLookup);
            rvEventContent.setLayoutManager(layoutManager);

            // Reusing the attached adapter keeps one inner adapter per holder and only swaps its
            // list on rebinding.
            RecyclerView.Adapter<?> adapter = rvEventContent.getAdapter();
            if (adapter instanceof NewsEventContextBgListAdapter) {
                ((NewsEventContextBgListAdapter) adapter).setSubHLst(newsEventContext.getSubHLst());
            } else
                rvEventContent.setAdapter(new NewsEventContextBgListAdapter(newsEventContext.getSubHLst()));
        }
    }

    /**
     * Process section: a vertical list whose layout manager is set once in the constructor, so
     * binds only refresh data.
     */
    private static class NewsEventContextProcessingViewHolder extends BaseNewsEventContextViewHolder {
        private final Context context;

        public NewsEventContextProcessingViewHolder(@NonNull View itemView) {
            super(itemView);
            this.context = itemView.getContext();

            rvEventContent.setLayoutManager(new LinearLayoutManager(context));
        }

        @Override
        public void setData(NewsEventContext newsEventContext, boolean isSelected, View.OnClickListener onClickListener) {
            super.setData(newsEventContext, isSelected, onClickListener);

            RecyclerView.Adapter<?> adapter = rvEventContent.getAdapter();
            // Swaps the list into an existing adapter of this class, or attaches a new one the
            // first time.
            if (adapter instanceof NewsEventContextProcessingListAdapter) {
                ((NewsEventContextProcessingListAdapter) adapter).setSubHList(newsEventContext.getSubHLst());
            } else
                rvEventContent.setAdapter(new NewsEventContextProcessingListAdapter(newsEventContext.getSubHLst()));
        }
    }

    /**
     * Result section: same pattern as the process holder, with NewsEventContextResultListAdapter
     * receiving the list through setDataList.
     */
    private static class NewsEventContextResultViewHolder extends BaseNewsEventContextViewHolder {
        private final Context context;


        public NewsEventContextResultViewHolder(@NonNull View itemView) {
            super(itemView);
            this.context = itemView.getContext();

            rvEventContent.setLayoutManager(new LinearLayoutManager(context));
        }

        @Override
        public void setData(NewsEventContext newsEventContext, boolean isSelected, View.OnClickListener onClickListener) {
            super.setData(newsEventContext, isSelected, onClickListener);

            RecyclerView.Adapter<?> adapter = rvEventContent.getAdapter();
            if (adapter instanceof NewsEventContextResultListAdapter) {
                ((NewsEventContextResultListAdapter) adapter).setDataList(newsEventContext.getSubHLst());
            } else
                rvEventContent.setAdapter(new NewsEventContextResultListAdapter(newsEventContext.getSubHLst()));
        }
    }

    /**
     * Serves both the reactions and comments sections, listing their sub-entries through
     * NewsEventContextOtherListAdapter.
     */
    private static class NewsEventContextOtherViewHolder extends BaseNewsEventContextViewHolder {
        private final Context context;

        public NewsEventContextOtherViewHolder(@NonNull View itemView) {
            super(itemView);
            this.context = itemView.getContext();

            rvEventContent.setLayoutManager(new LinearLayoutManager(context));
        }

        @Override
        public void setData(NewsEventContext newsEventContext, boolean isSelected, View.OnClickListener onClickListener) {
            super.setData(newsEventContext, isSelected, onClickListener);

            RecyclerView.Adapter<?> adapter = rvEventContent.getAdapter();
            if (adapter instanceof NewsEventContextOtherListAdapter) {
                ((NewsEventContextOtherListAdapter) adapter).setSubHList(newsEventContext.getSubHLst());
            } else
                rvEventContent.setAdapter(new NewsEventContextOtherListAdapter(newsEventContext.getSubHLst()));
        }
    }

    /**
     * Views shared by all section layouts. Each of the four layouts must contain these four ids
     * for setData to work.
     */
    public static abstract class BaseNewsEventContextViewHolder extends RecyclerView.ViewHolder {
        protected final View layoutEventTitle;
        protected final TextView tvEventTitle;
        protected final ImageView ivContentToggle;
        protected final RecyclerView rvEventContent;

        public BaseNewsEventContextViewHolder(@NonNull View itemView) {
            super(itemView);
            layoutEventTitle = itemView.findViewById(R.id.layout_event_title);
            tvEventTitle = itemView.findViewById(R.id.tv_event_title);
            ivContentToggle = itemView.findViewById(R.id.iv_content_toggle);
            rvEventContent = itemView.findViewById(R.id.rv_event_content);
        }

        /**
         * Subclasses call this first, then fill rvEventContent. The click listener is replaced on
         * every bind, so a recycled holder never toggles the position it showed before.
         */
        public void setData(NewsEventContext newsEventContext, boolean isSelected, View.OnClickListener onClickListener) {
            layoutEventTitle.setOnClickListener(onClickListener);

            tvEventTitle.setText(newsEventContext.getTitle());

            // Expanded shows the nested list with the close icon and open title background.
            // Collapsed hides the list entirely (GONE) and shows the open icon.
            if (isSelected) {
                rvEventContent.setVisibility(View.VISIBLE);
                rvEventContent.setVisibility(View.VISIBLE);
                ivContentToggle.setImageResource(R.mipmap.ic_sheet_dialog_news_event_context_close);
                layoutEventTitle.setBackgroundResource(R.drawable.bg_news_event_context_item_title_open);
            } else {
                rvEventContent.setVisibility(View.GONE);
                ivContentToggle.setImageResource(R.mipmap.ic_sheet_dialog_news_event_context_open);
                layoutEventTitle.setBackgroundResource(R.drawable.bg_news_event_context_item_title_close);
            }
        }
    }
}
