/*
 * Renders a channel block as a titled, paged grid of content cards with a row of page dots and a
 * drag or tap shortcut into the full channel. setContent loads the header, wires the drag footer
 * and the arrow to jumpToColumn, and feeds the channel's list of pages into a ViewPager adapter
 * that is reused when one is already set. Each page becomes its own two-column RecyclerView whose
 * adapter picks a card layout from the content type. The page change listener registered in the
 * constructor keeps the dot adapter's selected index in step with the pager. setContent resets the
 * dot count and index on each bind.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvilia.library.DragContainer;
import com.dalvilia.library.DragListener;
import com.dalvilia.library.footer.TJBezierFooterDrawer1;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.baoliao.utils.BaoLiaoHelper;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.ShowChannelContent;
import com.zc.hubei_news.event.RecommendChannelEvent;
import com.zc.hubei_news.event.VideoTabEvent;
import com.zc.hubei_news.hepler.LiveStatusHelper;
import com.zc.hubei_news.listener.SimplePageChangeListener;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.video.utils.DurationUtils;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.NoScrollGridLayoutManager;
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HuVideoGroupViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.iv_tag)
    ImageView ivTag;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.drag_container)
    DragContainer dragContainer;
    @BindView(R.id.right_arrow)
    TextView right_arrow;
    @BindView(R.id.indicator)
    RecyclerView indicator;

    /**
     * Drives the row of page dots. It is created once per holder and updated both from the pager
     * listener and from setContent.
     */
    IndicatorAdapter indicatorAdapter;

    public HuVideoGroupViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // The dots are laid out horizontally with a small spacing between them. This is set up
        // once in the constructor because the holder's views are reused across binds.
        indicator.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        indicator.addItemDecoration(new SpacesItemDecoration(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_1_5)));
        indicatorAdapter = new IndicatorAdapter();
        indicator.setAdapter(indicatorAdapter);

        // Keeps up to two pages on each side of the current one attached, so neighbouring grids
        // are not rebuilt on every swipe.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Moves the highlighted dot to the newly selected page; in a three-page pager,
                // selecting index 2 marks the third dot.
                indicatorAdapter.setSelectedIndex(position);
            }
        });
    }

    public void setContent(ShowChannelContent content, Context context) {
        // The tag icon may be a GIF or a still image; GrayUitls.setGray is applied to the same
        // view right after the load is started.
        GlideUtils.loaderGifORImage(context, content.getShowChannelIconPicUrl(), null, ivTag);
        GrayUitls.setGray(ivTag);
        // Listeners are replaced on each bind so they capture the content now shown. Dragging past
        // the footer's threshold opens the channel the same way as tapping the arrow.
        dragContainer.setDragListener(new DragListener() {
            @Override
            public void onDragEvent() {
                jumpToColumn(content);
            }
        });
        Drawable drawable = itemView.getContext().getDrawable(R.mipmap.ic_refresh_footer_arrow);
        drawable.setBounds(0, 0
                , drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // Builds the drag footer with a 70 drag threshold, icon and text size 12, and a gap of 8
        // between text and icon. It shows the normal hint while sliding and the event hint to
        // release, in translucent black text.
        TJBezierFooterDrawer1.Builder builder = new TJBezierFooterDrawer1.Builder(itemView.getContext(), 0)
                .setIconDrawable(drawable)
                .setBezierDragThreshold(70)
                .setIconSize(12)
                .setTextSize(12)
                .setTextIconGap(8)
                .setEventString("释放查看更多")
                .setNormalString("滑动查看更多")
                .setTextColor(Color.parseColor("#99000000"));
        dragContainer.setFooterDrawer(builder.build());
        right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToColumn(content);
                // The jump is started before the click is recorded with ClickTracker.
                ClickTracker.trackViewOnClick(v);
            }
        });

        tvTitle.setText(content.getShowChannelName());

        // Each inner list is one page of cards. A null outer list yields a pager with zero pages
        // and no dots.
        List<List<Content>> contentsList = content.getShowChannelContentsList();
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        // Reusing the existing adapter keeps the pager across rebinds. setContentsList together
        // with POSITION_NONE in getItemPosition makes every page be rebuilt with the new data.
        if (pagerAdapter instanceof HuVideoViewPagerAdapter) {
            ((HuVideoViewPagerAdapter) pagerAdapter).setContentsList(contentsList);
        } else {
            HuVideoViewPagerAdapter adapter = new HuVideoViewPagerAdapter(context, contentsList);
            viewPager.setAdapter(adapter);
        }

        // size stays 0 when there is no page list, so the indicator shows no dots.
        int size = 0;
        if (contentsList != null) {
            size = contentsList.size();
        }
        viewPager.setPageMargin(context.getResources().getDimensionPixelOffset(R.dimen.item_margin_right));
        // The argument order is size first, then index. Passing the pager's current item keeps the
        // highlighted dot on the page the reused pager still shows.
        indicatorAdapter.setIndexAndSize(size, viewPager.getCurrentItem());
    }

    /**
     * Does nothing when the content has no jump channel. Jump type 1 posts a VideoTabEvent with 3.
     * Any other type posts a RecommendChannelEvent for the column, deferred through itemView.post
     * so it is sent on a later pass of the message queue rather than from inside the drag or click
     * callback.
     */
    private void jumpToColumn(ShowChannelContent content) {
        Column column = content.getJumpChannel();
        if (column == null) {
            return;
        }
        if (content.getJumpType() == 1) {
            EventBus.getDefault().post(new VideoTabEvent(3));
        } else {
            itemView.post(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new RecommendChannelEvent(column));
                }
            });
        }
    }

    /**
     * Pager adapter with one page per inner list. Pages are plain RecyclerViews that are created
     * in instantiateItem and torn down in destroyItem.
     */
    private static class HuVideoViewPagerAdapter extends PagerAdapter {
        private final Context mContext;
        private List<List<Content>> contentsList;

        public HuVideoViewPagerAdapter(Context context, List<List<Content>> contentsList) {
            this.mContext = context;
            this.contentsList = contentsList;
        }

        public void setContentsList(List<List<Content>> contentsList) {
            this.contentsList = contentsList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager requests no page from
            // instantiateItem.
            return contentsList == null ? 0 : contentsList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the page view itself as its key, so an identity comparison
            // is enough to match them.
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            // Clearing the adapter detaches the grid's holders from this page before the view
            // leaves the container.
            if (view instanceof RecyclerView) {
                ((RecyclerView) view).setAdapter(null);
            }
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A new grid is built for each page: two columns through NoScrollGridLayoutManager,
            // and a fixed size because changes to the items do not resize the page.
            RecyclerView view = new RecyclerView(mContext);
            view.setHasFixedSize(true);
            GridLayoutManager layoutManager = new NoScrollGridLayoutManager(mContext, 2);
            view.setLayoutManager(layoutManager);
            // The page's list is read only at creation. New data arrives through setContentsList,
            // whose POSITION_NONE result makes the pager destroy and recreate this page.
            ContentReyclerAdapter reyclerAdapter = new ContentReyclerAdapter(contentsList.get(position));
            view.setAdapter(reyclerAdapter);
            container.addView(view);
            return view;
        }

        @Override
        public int getItemPosition(Object object) {
            //数据变化时重建所有页面
            return POSITION_NONE;
        }
    }

    /**
     * Grid adapter for one pager page. The content type value doubles as the view type, so each
     * kind of card gets its own holder and layout.
     */
    static class ContentReyclerAdapter extends RecyclerView.Adapter<ContentReyclerAdapter.ContentViewHolder> {

        private List<Content> contentList;
        private LayoutInflater inflater;

        public ContentReyclerAdapter(List<Content> contentList) {
            this.contentList = contentList;
        }

        public void setContentList(List<Content> contentList) {
            this.contentList = contentList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Returns the raw content type. onCreateViewHolder compares it with the VIDEO,
            // LIVEROOM and ACTIVITY values, and any other type, BAO_LIAO included, falls through
            // to the plain content card.
            return contentList.get(position).getContentType();
        }

        @NonNull
        @Override
        public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The inflater is created lazily from the first parent and reused for every later
            // holder.
            if (inflater == null) {
                inflater = LayoutInflater.from(parent.getContext());
            }
            if (viewType == Content.Type.VIDEO.value()) {
                View view = inflater.inflate(R.layout.com_item_hu_video_group_video, parent, false);
                return new VideoViewHolder(view);
            } else if (viewType == Content.Type.LIVEROOM.value()) {
                View view = inflater.inflate(R.layout.com_item_hu_video_group_live, parent, false);
                return new LiveViewHolder(view);
            } else if (viewType == Content.Type.ACTIVITY.value()) {
                View view = inflater.inflate(R.layout.com_item_hu_video_group_activity, parent, false);
                return new ActivityViewHolder(view);
            } else {
                View view = inflater.inflate(R.layout.com_item_hu_video_group_content, parent, false);
                return new ContentViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
            Content content = contentList.get(position);
            holder.setContent(content, holder.itemView.getContext());
            // A fresh click listener is set on each bind so it opens the content now at this
            // position; the click is then recorded with ClickTracker.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openContent(v.getContext(),content);
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list reports zero cards.
            return contentList != null ? contentList.size() : 0;
        }

        /**
         * Base card holder for cover and title. Subclasses call super.setContent first, so cover,
         * title and margins are set before their own type-specific view.
         */
        static class ContentViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_cover)
            ImageView ivCover;
            @BindView(R.id.tv_title)
            TextView tvTitle;

            /**
             * Half of the gap between the two grid columns. The left card gets it as a right
             * margin and the right card as a left margin, so the full gap is twice this value.
             */
            private final int halfMargin;

            public ContentViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                halfMargin = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_4);
            }

            public void setContent(Content data, Context context) {
                setItemMargin();
                GlideUtils.loaderGifORImage(context, data.getImgUrlBig(), ivCover);
                // Bao liao cards show their trimmed description in place of the title.
                if (data.getContentType() == Content.Type.BAO_LIAO.value()) {
                    tvTitle.setText(BaoLiaoHelper.handlerDescriptionTrim(data.getDescription()));
                } else {
                    tvTitle.setText(data.getTitle());
                }
            }

            private void setItemMargin() {
                // Even positions form the left column of the two-column grid: positions 0 and 2
                // get a right margin of halfMargin, and positions 1 and 3 get a left margin.
                // NO_POSITION (-1) gives -1 % 2 = -1 and is treated as a right-column card.
                int adapterPosition = getAbsoluteAdapterPosition();
                setMargin(adapterPosition % 2 == 0);
            }

            private void setMargin(boolean isLeft) {
                ViewGroup.LayoutParams params = itemView.getLayoutParams();
                ViewGroup.MarginLayoutParams lp;
                // Layout params without margin support are wrapped in new MarginLayoutParams that
                // copy the width and height, so margins can be set. The existing top and bottom
                // margins are kept.
                if (!(params instanceof ViewGroup.MarginLayoutParams)) {
                    lp = new ViewGroup.MarginLayoutParams(params);
                } else {
                    lp = (ViewGroup.MarginLayoutParams) params;
                }
                int marginLeft = isLeft ? 0 : halfMargin;
                int marginRight = isLeft ? halfMargin : 0;
                lp.setMargins(marginLeft, lp.topMargin, marginRight, lp.bottomMargin);
                itemView.setLayoutParams(lp);
            }
        }

        static class VideoViewHolder extends ContentViewHolder {
            @BindView(R.id.tv_duration)
            TextView tvDuration;

            public VideoViewHolder(@NonNull View itemView) {
                super(itemView);
            }

            @Override
            public void setContent(Content data, Context context) {
                super.setContent(data, context);
                // The duration label is filled after cover, title and margins have been set by
                // super.
                tvDuration.setText(DurationUtils.formatDuration(data.getDuration()));
            }
        }

        static class LiveViewHolder extends ContentViewHolder {
            @BindView(R.id.state_iv)
            ImageView stateIV;
            @BindView(R.id.state_lottie)
            LottieAnimationView mStateLottie;

            public LiveViewHolder(@NonNull View itemView) {
                super(itemView);
            }

            @Override
            public void setContent(Content data, Context context) {
                super.setContent(data, context);
                // Cover and title are set first by super. The live state is then drawn from the
                // content's status and real id into both the static icon and the Lottie view.
                LiveStatusHelper.easyLiveStatus(context, stateIV, mStateLottie, data.getStatus(), data.getRealId());
            }
        }

        static class ActivityViewHolder extends ContentViewHolder {

            @BindView(R.id.tv_status)
            TextView tvStatus;

            public ActivityViewHolder(@NonNull View itemView) {
                super(itemView);
            }

            @Override
            public void setContent(Content data, Context context) {
                super.setContent(data, context);
                // The status is compared as a string, so the int 2 becomes "2"; the text switch
                // and the background switch use the same cases.
                String status = String.valueOf(data.getStatus());
                tvStatus.setText(parseStatusText(status));
                tvStatus.setBackgroundResource(parseStatusBg(status));
            }

            @NonNull
            private String parseStatusText(@NonNull String status) {
                // Maps 2 to in progress, 3 to ended, and 1 or any other value to not started.
                switch (status) {
                    case "2":
                        return "进行中";
                    case "3":
                        return "已结束";
                    case "1":
                    default:
                        return "未开始";
                }
            }

            @DrawableRes
            private int parseStatusBg(@NonNull String status) {
                // The background follows the same cases as parseStatusText: 2 gives the starting
                // background, 3 the started background, and anything else the unstart background.
                switch (status) {
                    case "2":
                        return R.drawable.bg_activity_starting_1;
                    case "3":
                        return R.drawable.bg_activity_started_1;
                    case "1":
                    default:
                        return R.drawable.bg_activity_unstart_1;
                }
            }
        }
    }

    /**
     * Adapter for the page dots: it shows itemSize dots with the one at selectedIndex highlighted.
     * It holds no data list, only these two counters.
     */
    private static class IndicatorAdapter extends RecyclerView.Adapter<IndicatorAdapter.IndicatorViewHolder> {

        private int selectedIndex = 0;
        private int itemSize = 0;

        /**
         * Each setter redraws every dot through notifyDataSetChanged.
         */
        public void setItemSize(int itemSize) {
            this.itemSize = itemSize;
            notifyDataSetChanged();
        }

        public void setSelectedIndex(int index) {
            this.selectedIndex = index;
            notifyDataSetChanged();
        }

        public void setIndexAndSize(int size, int index) {
            // Skips the redraw when neither the size nor the index has changed.
            if (itemSize == size && selectedIndex == index) {
                return;
            }
            this.itemSize = size;
            this.selectedIndex = index;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public IndicatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView imageView = new ImageView(parent.getContext());
            // This starting tint is replaced in onBindViewHolder, which sets both the image and
            // the tint for each position.
            imageView.setImageTintList(ColorStateList.valueOf(Color.parseColor("#9E9E9E")));
            return new IndicatorViewHolder(imageView);
        }

        @Override
        public void onBindViewHolder(@NonNull IndicatorViewHolder holder, int position) {
            ImageView imageView = (ImageView) holder.itemView;
            // The selected dot uses the line shape tinted #9E9E9E; the others use the round dot
            // shape tinted #DEDEDE. With 3 pages and index 1, position 1 gets the line shape and
            // positions 0 and 2 get the dot.
            boolean selected = position == selectedIndex;
            imageView.setImageResource(selected ? R.drawable.base_recommed_shape_line_dian : R.drawable.base_recommed_shape_dian);
            imageView.setImageTintList(ColorStateList.valueOf(Color.parseColor(selected ? "#9E9E9E" : "#DEDEDE")));
        }

        @Override
        public int getItemCount() {
            // Clamps a negative size to zero dots.
            return Math.max(itemSize, 0);
        }

        private static class IndicatorViewHolder extends RecyclerView.ViewHolder {
            public IndicatorViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }
}
