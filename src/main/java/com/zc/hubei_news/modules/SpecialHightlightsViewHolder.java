/*
 * Binds a content item whose style cards become a horizontally paged set of column cards.
 * setContent passes the card list to a ColumnListAdapter on the ViewPager and reuses that adapter
 * when one is already attached. instantiateItem builds each page with a title, an optional tag, a
 * cover image from the column's first content, and a non-scrolling list of content titles drawn by
 * ContentRecylerAdapter. A click on the cover or on a title row goes through the shared cacheRead,
 * which records the item as read today, then refreshes the affected row and opens the content.
 */
package com.zc.hubei_news.modules;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.BizUtils;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.NoScrollLinearLayoutManager;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SpecialHightlightsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public SpecialHightlightsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The page margin puts a gap between adjacent cards; instantiateItem also narrows each
        // page to screen width minus 30 dp.
        viewPager.setPageMargin(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_15));
    }

    public void setContent(Content content, Context context) {
        List<Column> columnList = content.getStyleCardsArray();
        // Keeping as many offscreen pages as there are columns keeps every created card alive;
        // with a null or empty list the limit falls back to 1.
        if (columnList != null && !columnList.isEmpty())
            viewPager.setOffscreenPageLimit(columnList.size());
        else
            viewPager.setOffscreenPageLimit(1);

        PagerAdapter adapter = viewPager.getAdapter();
        // A recycled holder only swaps data: setColumnList calls notifyDataSetChanged, and because
        // getItemPosition returns POSITION_NONE, every page is rebuilt from the new list.
        if (!(adapter instanceof ColumnListAdapter)) {
            ColumnListAdapter columnListAdapter = new ColumnListAdapter(content, columnList);
            viewPager.setAdapter(columnListAdapter);
        } else {
            ((ColumnListAdapter) adapter).setColumnList(content, columnList);
        }
    }

    /**
     * The page objects are the inflated card views themselves; content is kept so the more button
     * can open the special page for the whole item with the clicked column's id.
     */
    private static class ColumnListAdapter extends PagerAdapter {

        private List<Column> columnList;
        private Content content;

        public ColumnListAdapter(Content content, List<Column> columnList) {
            this.content = content;
            this.columnList = columnList;
        }

        public void setColumnList(Content content, List<Column> columnList) {
            this.content = content;
            this.columnList = columnList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list yields zero pages, so instantiateItem is never asked for one.
            return columnList == null ? 0 : columnList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view as its key object, so an identity check is
            // enough.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with attachToRoot false so layout params come from the container; the view
            // is added by hand just before returning.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_special_highlights_colum, container, false);
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            TextView column_title = view.findViewById(R.id.column_title);
            TextView column_tag = view.findViewById(R.id.column_tag);
            ImageView column_cover = view.findViewById(R.id.column_cover);
            TextView tvMore = view.findViewById(R.id.tv_special_more);
            Column column = columnList.get(position);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openSpecialActivity(v.getContext(), content, column.getId());
                }
            });

            // Width is screen width minus 30 dp in pixels; on a 1080 px screen at density 3, 30 dp
            // is 90 px and the card is 990 px wide.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            int dp_15 = ScreenUtils.dp2px(view.getContext(), 30);
            int screenWidth = ScreenUtils.getScreenWidth(view.getContext());
            layoutParams.width = screenWidth - dp_15;
            view.setLayoutParams(layoutParams);

            column_title.setText(column.getName());
            String columnTag = column.getColumnTag();
            // A null or empty tag collapses the tag view with GONE; otherwise it is shown with the
            // tag text.
            if (TextUtils.isEmpty(columnTag))
                column_tag.setVisibility(View.GONE);
            else
                column_tag.setVisibility(View.VISIBLE);
            column_tag.setText(columnTag);

            List<Content> contents = column.getContents();
            // The cover uses the first content's big image; no contents or an empty url falls back
            // to the default background resource.
            Content first = getFirstContent(contents);
            String imgUrl = "";
            if (first == null)
                imgUrl = "";
            else
                imgUrl = first.getImgUrlBig();

            if (TextUtils.isEmpty(imgUrl))
                column_cover.setImageResource(R.mipmap.tjbase_default_bg);
            else
                GlideUtils.loaderGifORImage(view.getContext(), imgUrl, column_cover);

            column_cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no contents there is nothing to open, so the click does nothing.
                    if (first == null) return;
                    cacheRead(v.getContext(), first);
                    // Row 0 shows the same first content, so rebinding it after cacheRead lets its
                    // title show the read state before navigation.
                    RecyclerView.Adapter adapter = recyclerView.getAdapter();
                    if (adapter != null && adapter.getItemCount() > 0) {
                        adapter.notifyItemChanged(0);
                    }
                    OpenHandler.openContent(v.getContext(), first);
                }
            });
            recyclerView.setLayoutManager(new NoScrollLinearLayoutManager(recyclerView.getContext()));
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter instanceof ContentRecylerAdapter) {
                ((ContentRecylerAdapter) adapter).setContentList(contents);
            } else {
                recyclerView.setAdapter(new ContentRecylerAdapter(contents));
            }

            container.addView(view);
            return view;
        }

        /**
         * Returns null for a null or empty list, which callers treat as no cover and a no-op cover
         * click.
         */
        private Content getFirstContent(List<Content> list) {
            if (list == null) return null;
            if (list.isEmpty()) return null;
            return list.get(0);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every notifyDataSetChanged destroy and re-instantiate each page,
            // because pages have no update path of their own.
            return POSITION_NONE;
        }

    }


    /**
     * Vertical list of content titles inside one card; rows get their top and bottom flags from
     * their position.
     */
    private static class ContentRecylerAdapter extends RecyclerView.Adapter<ContentRecylerAdapter.ContentViewHolder> {

        private static class ContentViewHolder extends RecyclerView.ViewHolder {

            private final TextView tvTitle;
            private final View line;

            public ContentViewHolder(@NonNull View itemView) {
                super(itemView);
                this.tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
                this.line = itemView.findViewById(R.id.line);
            }

            /**
             * top bolds the title; bottom hides the divider with INVISIBLE, which keeps the line's
             * space instead of collapsing it.
             */
            public void setContent(Content content, boolean top, boolean bottom) {
                tvTitle.getPaint().setFakeBoldText(top); //字体加粗
                tvTitle.setText(content.getTitle()); //标题
                ViewUtils.titleAreadyRead(content, tvTitle);
                line.setVisibility(bottom ? View.INVISIBLE : View.VISIBLE);
            }
        }

        private List<Content> contentList;

        public ContentRecylerAdapter(List<Content> contentList) {
            this.contentList = contentList;
        }

        public void setContentList(List<Content> contentList) {
            this.contentList = contentList;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_special_highlights_content, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ContentViewHolder holder, @SuppressLint("RecyclerView") int position) {
            Content content = contentList.get(position);
            // With three items, position 0 is top and position 2 is bottom; a single item is both.
            holder.setContent(content, position == 0, position == getItemCount() - 1);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the item read, rebinds this row so its title picks up the read state,
                    // then opens the content.
                    cacheRead(v.getContext(), content);
                    notifyItemChanged(position);
                    OpenHandler.openContent(v.getContext(), content);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            return contentList == null ? 0 : contentList.size();
        }

    }

    /**
     * Stores the content id as text with today's date in year-month-day form (default locale and
     * time zone), then saves the shared read cache through the given context.
     */
    private static void cacheRead(Context context, Content content) {
        String watchHistoryDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        BizUtils.getReadCacheHashList().putInformation(content.getId()+"", watchHistoryDate);
        BizUtils.getReadCacheHashList().save(context);
    }
}
