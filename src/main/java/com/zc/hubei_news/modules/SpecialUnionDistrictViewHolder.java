/*
 * Shows a coloured panel of swipeable columns, with a row of indicator dots kept in sync with the
 * ViewPager. setContent sets the background, then feeds the content's column list to a
 * ViewPagerAdapter, creating it on first bind and updating it after that. The dots are then sized
 * to the column count with the current page marked. Each page inflates a column layout with the
 * column name, a "more" button and a non-scrolling list. In that list ContentReyclerAdapter shows
 * at most three items, choosing a video, live or normal row holder from each item's content type.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JImageView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.LiveStatusHelper;
import com.zc.hubei_news.listener.SimplePageChangeListener;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.ui.video.utils.DurationUtils;
import com.zc.hubei_news.utils.ColorUtils;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.NoScrollLinearLayoutManager;
import com.zc.hubei_news.utils.ViewUtils;
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpecialUnionDistrictViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.indicator)
    RecyclerView indicator;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.container)
    View container;

    /**
     * The one dot adapter for this holder; setContent and the page listener both update it.
     */
    IndicatorAdapter indicatorAdapter;

    public SpecialUnionDistrictViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Dots are laid out horizontally, with a dp_1_5 gap between them added by
        // SpacesItemDecoration.
        indicator.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        int space = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_1_5);
        SpacesItemDecoration spacesItemDecoration = new SpacesItemDecoration(space);
        indicator.addItemDecoration(spacesItemDecoration);
        indicatorAdapter = new IndicatorAdapter();
        indicator.setAdapter(indicatorAdapter);

        // Swiping to a page re-renders the dots so the selected one follows the visible page.
        viewPager.addOnPageChangeListener(new SimplePageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                indicatorAdapter.setSelectedIndex(position);
            }
        });
        viewPager.setOffscreenPageLimit(3);
    }



    /**
     * A null result from ColorUtils.parseColor means the series colour could not be used, so the
     * default drawable background is applied instead of a flat colour.
     */
    public void setContent(Content content, Context context) {
        Integer bgColor = ColorUtils.parseColor(content.getSeriesBgColor());
        if (bgColor == null) {
            container.setBackgroundResource(R.drawable.bg_item_special_union_district);
        }else {
            container.setBackgroundColor(bgColor.intValue());
        }

        List<Column> columnList = content.getStyleCardsArray();
        int len = 0;
        if (columnList != null){
            len = columnList.size();
        }

        // The adapter is reused across binds: setColumnList swaps the data and clears the cached
        // page views instead of replacing the adapter.
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if(!(pagerAdapter instanceof ViewPagerAdapter)){
            pagerAdapter = new ViewPagerAdapter(content, columnList);
            viewPager.setAdapter(pagerAdapter);
        }else {
            ((ViewPagerAdapter)pagerAdapter).setColumnList(content, columnList);
        }



        // Keeps every column page alive (at least one) so pages are not destroyed while swiping.
        viewPager.setOffscreenPageLimit(Math.max(1, len));

        // currentItem is read after the adapter update, so the highlighted dot matches the page
        // the ViewPager actually shows.
        indicatorAdapter.setIndexAndSize(len, viewPager.getCurrentItem());

    }

    /**
     * Holds only a dot count and a selected index; each change redraws every dot.
     */
    private static class IndicatorAdapter extends RecyclerView.Adapter<IndicatorAdapter.IndicatorViewHolder> {
        private int selectedIndex = 0;
        private int itemSize = 0;

        public void setItemSize(int itemSize){
            this.itemSize = itemSize;
            notifyDataSetChanged();
        }

        public void setSelectedIndex(int selectedIndex){
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }

        /**
         * Skips the full redraw when neither value changed, which is common when the same card is
         * bound again.
         */
        public void setIndexAndSize(int itemSize, int selectedIndex){
            if (this.itemSize == itemSize && this.selectedIndex == selectedIndex){
                return;
            }
            this.itemSize = itemSize;
            this.selectedIndex = selectedIndex;
            notifyDataSetChanged();
        }
        @NonNull
        @Override
        public IndicatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Dots are plain ImageViews created in code; their drawable and tint are set again on
            // every bind.
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setImageTintList(ColorStateList.valueOf(Color.parseColor("#9E9E9E")));
            return new IndicatorViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull IndicatorViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            boolean isSelected = position == selectedIndex;
            // The selected position gets the line-shaped drawable in darker grey (#9E9E9E), and
            // all others get the round dot in light grey (#DEDEDE).
            imageView.setImageResource(isSelected ? R.drawable.base_recommed_shape_line_dian : R.drawable.base_recommed_shape_dian);
            imageView.setImageTintList(ColorStateList.valueOf(Color.parseColor(isSelected?"#9E9E9E":"#DEDEDE")));
        }

        @Override
        public int getItemCount() {
            // A negative size yields zero dots instead of a negative count.
            return Math.max(itemSize, 0) ;
        }

        private static class IndicatorViewHolder extends RecyclerView.ViewHolder{

            public IndicatorViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }


    /**
     * Pages are keyed by the view itself. Inflated views are cached per position in itemViewList,
     * and getItemPosition returning POSITION_NONE makes the pager rebuild every page after
     * notifyDataSetChanged.
     */
    private static class ViewPagerAdapter extends PagerAdapter {

        private List<Column> columnList;
        private Content content;
        private SparseArray<View> itemViewList;

        public ViewPagerAdapter(Content content, List<Column> columnList){
            super();
            this.content = content;
            this.columnList = columnList;

            itemViewList = new SparseArray<View>();
        }

        @Override
        public int getCount() {
            return columnList == null ? 0: columnList.size();
        }

        /**
         * 判断是否由对象生成界面
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view as its key object, so identity comparison is
            // enough.
            return (view == object);
        }

        /**
         * 初始化一个条目
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            // A cached view is reused; its name, click handler and list adapter are still set
            // again below, so they follow the current columnList.
            View view = itemViewList.get(position);
            if(view == null){
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(R.layout.item_special_union_district_column, container, false);
                itemViewList.put(position, view);
            }
            TextView textView = view.findViewById(R.id.tv_special_column_name);

            final Column column = columnList.get(position);

            textView.setText(column.getName());
            view.findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Captures the adapter's current content when tapped along with this column's
                    // id, so the special screen opens on that column.
                    OpenHandler.openSpecialActivity(context, ViewPagerAdapter.this.content, column.getId());
                    ClickTracker.trackViewOnClick(v);
                }
            });
            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new NoScrollLinearLayoutManager(context));


            // A new list adapter is made for every instantiation, so a reused page always shows
            // this column's current contents.
            List<Content> contentList = column.getContents();
            ContentReyclerAdapter adapter = new ContentReyclerAdapter(contentList);
            recyclerView.setAdapter(adapter);
            container.addView(view);
            return view;
        }

        /**
         * 销毁一个条目
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view from the pager; it stays in itemViewList for reuse at the
            // same position.
            container.removeView((View) object);
        }

        /**
         * Replacing the cache keeps views built for the old columns from being reused under new
         * data.
         */
        public void setColumnList(Content content,List<Column> columnList){
            this.content = content;
            this.columnList = columnList;
            this.itemViewList = new SparseArray<View>();
            notifyDataSetChanged();
        }
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Lists a column's contents in a fixed, non-scrolling list of at most three rows. The view
     * type is the content's type code, which decides the holder subclass.
     */
    private static class ContentReyclerAdapter extends RecyclerView.Adapter<ContentReyclerAdapter.NormalRightPicViewHolder>{
        private List<Content> contentList;
        private LayoutInflater inflater;


        public ContentReyclerAdapter(List<Content> contentList){
            super();
            this.contentList = contentList;
        }

        public void setContentList(List<Content> contentList){
            this.contentList = contentList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Only called for positions below getItemCount, so a null list is never read here.
            return contentList.get(position).getContentType();
        }

        @NonNull
        @Override
        public NormalRightPicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Created lazily from the first parent's context and kept for later rows.
            if (inflater == null){
                inflater = LayoutInflater.from(parent.getContext());
            }

            // Video and live-room types get their own layouts and holders; every other type falls
            // back to the normal row.
            if (viewType == Content.Type.VIDEO.value()){
                View view = inflater.inflate(R.layout.com_item_special_union_district_video, parent, false);
                return new VideoRightPicViewHolder(view);
            }else if(viewType == Content.Type.LIVEROOM.value()){
                View view = inflater.inflate(R.layout.com_item_special_union_district_live, parent, false);
                return new LiveRightPicViewHolder(view);
            }


            View view = inflater.inflate(R.layout.com_item_special_union_district_normal, parent, false);
            return new NormalRightPicViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull NormalRightPicViewHolder holder, final int position) {
            final Content content = contentList.get(position);
            holder.setContent(content, holder.itemView.getContext());
            // The divider is hidden on the last shown row; with five contents, the row at position
            // 2 is last because of the three-row cap.
            holder.setIsLast(position == getItemCount() - 1);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openContent(v.getContext(), content);
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }


        @Override
        public int getItemCount() {
            // Caps the list at three even when the column has more contents.
            return contentList != null ?  Math.min(contentList.size(), 3): 0;
        }

        private static class NormalRightPicViewHolder extends RecyclerView.ViewHolder {

            @ViewInject(R.id.tv_day)
            TextView dayTV;
            @ViewInject(R.id.tv_source)
            TextView sourceTV;
            @ViewInject(R.id.tv_title)
            TextView titleTV;
            @ViewInject(R.id.iv_photo)
            ImageView photoIV;
            @ViewInject(R.id.line)
            View lineView;


            public NormalRightPicViewHolder(View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
                ViewUtils.ShowTitleSpacing(titleTV);
            }

            /**
             * For video items with no image URL the cover from the play info is used instead;
             * other types use only getImgUrl.
             */
            public void setContent(Content content, Context context) {
                String url = content.getImgUrl();
                if (content.getContentType() == Content.Type.VIDEO.value()) {
                    PlayInfoBean playInfoBean = content.getPlayInfoBean();
                    if (TextUtils.isEmpty(url) && playInfoBean != null) {
                        url = playInfoBean.getCoverUrl();
                    }
                }
                GlideUtils.loaderGifORImage(context, url, photoIV);
                ViewUtils.listAreadyRed(content, titleTV);
                ViewUtils.ShowTitle(content, titleTV);
                ViewUtils.ShowTime(content, dayTV);
                ViewUtils.ShowSource(content, sourceTV);
            }

            public void setIsLast(boolean isLast) {
                lineView.setVisibility(isLast ? View.GONE : View.VISIBLE);
            }
        }

        private static class LiveRightPicViewHolder extends NormalRightPicViewHolder {

            @ViewInject(R.id.state_iv)
            JImageView mStateIv;
            @ViewInject(R.id.state_lottie)
            LottieAnimationView mStateLottie;

            public LiveRightPicViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void setContent(Content content, Context context) {
                super.setContent(content, context);
                // Runs after the shared fields so the live status icon and animation reflect the
                // item's status and real id.
                LiveStatusHelper.easyLiveStatus(context, mStateIv, mStateLottie, content.getStatus(), content.getRealId());
            }
        }

        private static class VideoRightPicViewHolder extends NormalRightPicViewHolder {

            @ViewInject(R.id.tv_duration)
            TextView tvDuration;


            public VideoRightPicViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void setContent(Content content, Context context) {
                // Sets the duration first, then fills the shared title, time, source and image
                // fields.
                tvDuration.setText(DurationUtils.formatDuration(content.getDuration()));
                super.setContent(content, context);
            }
        }
    }
}
