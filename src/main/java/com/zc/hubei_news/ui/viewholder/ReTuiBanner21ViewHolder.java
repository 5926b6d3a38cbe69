/*
 * Shows a Content's list of banners as a swipeable ConvenientBanner, with a row of indicator dots,
 * a title line and a live-status badge for the current page. setContent replaces the pages,
 * resizes the dot adapter and shows the first item. With more than one page it turns on
 * auto-looping and registers this holder as the page listener; onPageSelected then moves the
 * checked dot and refreshes the title and status. Each page is a TopItemHolder image that keeps
 * its Content in a view tag and opens it on click. The whole row is hidden when there are no
 * banners.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.blankj.utilcode.util.CollectionUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjjifeng.view.utils.SpacesInnerItemDecoration;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.LiveStatusHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ReTuiBanner21ViewHolder extends RecyclerView.ViewHolder implements ViewPager.OnPageChangeListener {

    @ViewInject(R.id.banner)
    public ConvenientBanner banner;

    @ViewInject(R.id.indicator)
    public RecyclerView indicator;

    @ViewInject(R.id.tv_banner_title)
    public TextView tvBannerTitle;

    @ViewInject(R.id.round_layout)
    public RoundedCornerLayout round_layout;

    @ViewInject(R.id.tv_live_time)
    TextView liveTimeTV;

    @ViewInject(R.id.state_iv)
    ImageView mStateIv;

    @ViewInject(R.id.state_lottie)
    LottieAnimationView mStateLottie;

    /**
     * Owned by this holder and attached to the indicator RecyclerView in the constructor. It only
     * tracks a dot count and a checked index, not the Content list.
     */
    public final IndicatorListAdapter indicatorListAdapter = new IndicatorListAdapter();
    /**
     * The current pages; never null after setContent, because safeContentList replaces null.
     * onPageSelected reads it by position.
     */
    private List<Content> contents;

    public ReTuiBanner21ViewHolder(View view){
        super(view);
        x.view().inject(this,view);
        // The banner's own shade and point indicator are switched off; the dots are drawn by the
        // indicator RecyclerView instead.
        banner.setShowBottomShade(false);//阴影
        banner.setPointViewVisible(false);//banner自带指示器
        // Looping stays off until setContent finds more than one page.
        banner.setCanLoop(false);
        Context context = view.getContext();
        indicator.setLayoutManager(new LinearLayoutManager( context, RecyclerView.HORIZONTAL, false));
        // The gap between dots, read from the dp_5 dimension and applied by the item decoration.
        @Px int indicatorItemSpace = context.getResources().getDimensionPixelOffset(R.dimen.dp_5);
        indicator.addItemDecoration(new SpacesInnerItemDecoration(indicatorItemSpace));
        indicator.setAdapter(indicatorListAdapter);
    }

    /**
     * Turns a null banner list into an empty one, so the size checks and getContent can run
     * without null tests.
     */
    private static List<Content> safeContentList(List<Content> contents) {
        return contents == null ? new ArrayList<>() : contents;
    }

    public void setContent(Content item){
        // Stops any auto-turn started by a previous bind before the pages are replaced. Looping is
        // switched back on below only when there are two or more pages.
        if (banner.isTurning()) {
            banner.stopTurning();
            banner.setCanLoop(false);
        }
        contents = safeContentList(item.getContentBanner());
        // cbViewHolderCreator is an instance field initialiser, so it is already set here even
        // though it is declared further down.
        banner.setPages(cbViewHolderCreator, contents);
        int contentSize = contents.size();
        // Resets the dots to the new count with the first one checked; for example, 3 banners give
        // 3 dots with dot 0 checked.
        indicatorListAdapter.updateIndexAndCount(0, contentSize);
        // With no banners, both the rounded container and the whole item view are hidden and
        // nothing else is bound.
        if (contentSize == 0) {
            round_layout.setVisibility(View.GONE);
            itemView.setVisibility(View.GONE);
            return;
        } else {
            itemView.setVisibility(View.VISIBLE);
            round_layout.setVisibility(View.VISIBLE);
        }
        updateUI(getContent(0));
        // Example: a single banner is shown still, with no page listener. Two or more banners loop
        // every 7000 ms and report page changes to onPageSelected.
        if (contentSize > 1) {
            banner.setCanLoop(true);
            banner.startTurning(7_000);
            banner.setOnPageChangeListener(this);
        }
    }

    /**
     * Ignores null, which getContent returns for an empty list or an out-of-range position.
     */
    private void updateUI(Content content) {
        if (content == null) {
            return;
        }
        tvBannerTitle.setText(content.getTitle());
        updateState(content);
    }

    private void updateState(Content content) {
        // Live rooms show their status through the state icon or the animation; the time label
        // ends up hidden in both branches.
        if (content.getContentType() == Content.Type.LIVEROOM.value()) {
            liveTimeTV.setText(content.getStartTime());
            liveTimeTV.setVisibility(View.GONE);
            showState(content);
        } else {
            liveTimeTV.setText("");
            liveTimeTV.setVisibility(View.GONE);
            mStateIv.setVisibility(View.GONE);
            mStateLottie.setVisibility(View.GONE);
            // 取消动画
            mStateLottie.cancelAnimation();
        }
    }

    private void showState(Content content) {
        // LiveStatusHelper chooses between the static icon and the animation, based on the
        // content's status and real id.
        LiveStatusHelper.easyLiveStatus(itemView.getContext(), mStateIv, mStateLottie, content.getStatus(), content.getRealId());
    }

    /**
     * Required by ViewPager.OnPageChangeListener; scroll progress is not used.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Moves the checked dot and refreshes the title and status for the page now showing.
        indicatorListAdapter.updateIndex(position);
        updateUI(getContent(position));
    }

    private Content getContent(int position) {
        if (CollectionUtils.isEmpty(contents)) {
            return null;
        }
        // Valid positions run from 0 to size minus 1; with 3 items, position 3 returns null.
        if (position >= 0 && position <= contents.size() - 1) {
            return contents.get(position);
        }
        return null;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void startBannerLoop() {
    }

    public void stopBannerLoop() {
    }

    /**
     * Uses the big banner URL, falling back to getImgUrlBig when that URL is empty.
     */
    private static String getBannerImage(Content contentBanner){
        String bigBanner = contentBanner.getBigBanner();
        return TextUtils.isEmpty(bigBanner) ? contentBanner.getImgUrlBig() : bigBanner;
    }

    /**
     * One banner page: a centre-cropped image whose click handler reads the Content stored in the
     * view's tag.
     */
    static class TopItemHolder implements com.bigkoo.convenientbanner.holder.Holder<Content>, ImageLoaderInterface {
        private JImageView image;

        @Override
        public View createView(Context context) {
            image = new JImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The Content comes from the tag set in UpdateUI, so a click opens whichever
                    // item is currently bound to this page view.
                    Content item = (Content) view.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, item);
                    ClickTracker.trackViewOnClick(view);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content item) {
            image.setTag(R.id.indexTag, item);
            GlideUtils.loaderGifORImage(context, ReTuiBanner21ViewHolder.getBannerImage(item), image);
        }
    }

    /**
     * Factory the banner calls to create a new holder for each page.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    private static class IndicatorListAdapter extends RecyclerView.Adapter<IndicatorViewHolder> {

        @Px
        private int indicatorItemSize = -1;
        private int itemCount, currentIndex;

        public void updateIndexAndCount(int index, int count) {
            this.itemCount = count;
            updateIndex(index);
        }

        /**
         * Rebinds every dot, so the previously checked dot is cleared as well as the new one being
         * checked.
         */
        public void updateIndex(int index) {
            this.currentIndex = index;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull IndicatorViewHolder holder, int position) {
            // A dot is checked only when its position equals the current index.
            holder.update(position == currentIndex);
        }

        @NonNull
        @Override
        public IndicatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            if (indicatorItemSize < 0) {
                indicatorItemSize = context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
            }
            ImageView itemView = new ImageView(context);
            itemView.setLayoutParams(new ViewGroup.LayoutParams(indicatorItemSize, indicatorItemSize));
            return new IndicatorViewHolder(itemView);
        }

        @Override
        public int getItemCount() {
            // The dot count equals the banner count last passed to updateIndexAndCount.
            return itemCount;
        }

    }

    private static class IndicatorViewHolder extends RecyclerView.ViewHolder {

        private final ImageView indicatorItemView;

        public IndicatorViewHolder(@NonNull View itemView) {
            super(itemView);
            indicatorItemView = (ImageView) itemView;
        }

        /**
         * Switches the dot between the checked and the normal drawable.
         */
        public void update(boolean checked) {
            indicatorItemView.setImageResource(checked ? R.drawable.ic_retui_indicator_checked : R.drawable.ic_retui_indicator_normal);
        }
    }
}
