/*
 * Binds a recommend-channel banner row. setContent takes the banner list from a parent Content and
 * hides the row when that list is null or empty; otherwise it hands the list to a ConvenientBanner
 * whose pages are built by TopItemHolder. The title, type icon and live-room state views under the
 * pages are first filled from item 0. TopPageChangeListener refills them whenever another page is
 * selected, and both paths go through updateState and showState. Each page image comes from
 * updateUI, and a page click opens the Content stored in that image's tag.
 */
package com.zc.hubei_news.ui.viewholder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.listener.SimplePageChangeListener;
import com.zc.hubei_news.ui.emotionkeyboardview.utils.SharedPreferencedUtils;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 推荐频道的Banner轮播ViewHolder
 */
public class ReTuiBannerViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "ReTuiBannerViewHolder";
    @ViewInject(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;

    @ViewInject(R.id.item_View)
    public RoundedCornerLayout item_View;

    @ViewInject(R.id.recommend_title)
    public TextView mTvTitle;
    @ViewInject(R.id.recommend_icon)
    public TextView icon;
    @ViewInject(R.id.bottom_view)
    public View bottomView;
    @ViewInject(R.id.state_iv)
    ImageView mStateIv;
    @ViewInject(R.id.state_lottie)
    LottieAnimationView mStateLottie;
    @ViewInject(R.id.tv_live_time)
    TextView liveTimeTV;
    /**
     * Shared creator passed to setPages; each createHolder call returns a new TopItemHolder, so
     * every page keeps its own JImageView reference.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    public ReTuiBannerViewHolder(View itemView, final Context context) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * Hides both the row and the rounded container when the list is null or empty, so no blank gap
     * is left; on the non-empty path the row is made visible again, which matters for a recycled
     * holder that was hidden before.
     */
    public void setContent(final Content parentContent) {
        List<Content> contents = parentContent.getContentBanner();
        if (contents == null || contents.size() <= 0) {
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
            return;
        }
        int pageCount = contents.size();
        item_View.setVisibility(View.VISIBLE);
        Content content = contents.get(0);
        updateUI(content);
        // Two or more pages loop, show indicator dots and auto-turn every 7000 ms. Exactly one
        // page gets transparent indicators, no loop and an explicit stopTurning, so a recycled
        // holder does not keep turning from an earlier multi-page binding.
        if (pageCount > 1) {
            convenientBanner.setPageIndicator(new int[]{R.drawable.base_recommed_shape_dian, R.drawable.base_recommed_shape_line_dian});
            convenientBanner.setCanLoop(true);
            bottomView.setVisibility(View.VISIBLE);
            convenientBanner.setPointViewVisible(true);
            convenientBanner.startTurning(7000);
        } else {
            convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
            convenientBanner.setCanLoop(false);
            convenientBanner.stopTurning();
            bottomView.setVisibility(View.VISIBLE);
            convenientBanner.setPointViewVisible(false);
        }
        // Pages are bound from the same list the page listener indexes into, so a selected
        // position maps straight to its Content.
        convenientBanner.setPages(cbViewHolderCreator, contents);
        convenientBanner.setShowBottomShade(true);
        convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT);
        convenientBanner.setOnPageChangeListener(new TopPageChangeListener(icon, mTvTitle, contents));
        itemView.setVisibility(View.VISIBLE);
        // Text and state views start out showing item 0; TopPageChangeListener overwrites them
        // when a swipe or the auto-turn moves to another page.
        String title = content.getTitle();
        mTvTitle.setText(title);
        // The icon is hidden first so it starts from a known state before setIconTypeWhite styles
        // it for this content.
        icon.setVisibility(View.GONE);
        content.setIconTypeWhite(icon);
        updateState(content);
    }

    /**
     * Returns the page image URL: the big-banner URL when non-empty, else the large image URL. For
     * example, an empty getBigBanner with a set getImgUrlBig yields the latter.
     * TopItemHolder.UpdateUI calls this for each page.
     */
    private String updateUI(Content content) {
        String img = content.getBigBanner();
        if (TextUtils.isEmpty(img)) {
            img = content.getImgUrlBig();
        }
        return img;
    }



    /**
     * Only live-room content shows its start time and a status badge. Any other type clears the
     * time, hides both badges and cancels the Lottie animation, so a recycled holder does not keep
     * an animation from an earlier live item.
     */
    private void updateState(Content content) {
        //刷新时间
        int type = content.getContentType();
        if (type == Content.Type.LIVEROOM.value()) {
            liveTimeTV.setText(content.getStartTime());
            liveTimeTV.setVisibility(View.VISIBLE);
            showState(content);
        } else {
            liveTimeTV.setText("");
            liveTimeTV.setVisibility(View.GONE);
            mStateIv.setVisibility(View.GONE);
            mStateLottie.setVisibility(View.GONE);
            mStateLottie.cancelAnimation();
        }
    }

    //根据状态显示tag图标
    private void showState(Content content) {
        int status = content.getStatus();
        if (status == 1) {//预告
            // For a preview (status 1), the boolean stored under "liveId" plus the real id picks
            // the reserved drawable when true and the reserve drawable otherwise; a missing entry
            // counts as false.
            boolean liveId = SharedPreferencedUtils.getBoolean(mStateIv.getContext(), "liveId" + content.getRealId(), false);
            mStateIv.setImageResource(liveId ?
                    R.drawable.live_reserved_normal : R.drawable.live_reserve_normal);
            mStateIv.setVisibility(View.VISIBLE);
            mStateLottie.setVisibility(View.GONE);
            mStateLottie.cancelAnimation();
        } else if (status == 2) {//直播中
            mStateIv.setImageResource(R.drawable.live_ing_normal);
            mStateIv.setVisibility(View.GONE);
            mStateLottie.setVisibility(View.VISIBLE);
            // The infinite restart loop is started only when not already animating, so rebinding
            // the same live item or changing page does not restart it from its first frame.
            if (!mStateLottie.isAnimating()) {
                mStateLottie.setRepeatMode(ValueAnimator.RESTART);
                mStateLottie.setRepeatCount(LottieDrawable.INFINITE);
                mStateLottie.playAnimation();
            }
        } else if (status == 3) {//回顾
            mStateIv.setImageResource(R.drawable.live_review_normal);
            mStateIv.setVisibility(View.VISIBLE);
            mStateLottie.setVisibility(View.GONE);
            mStateLottie.cancelAnimation();
        } else {
            mStateLottie.setVisibility(View.GONE);
            mStateLottie.cancelAnimation();
        }
        // The gray treatment runs for every status, after the image and visibility have been set.
        GrayUitls.setGray(mStateIv);
    }

    /**
     * Inner, non-static class so it can call the holder's updateState. It holds the views and list
     * given at setContent time, and a new listener is set on each setContent call, so it indexes
     * the list currently bound.
     */
    public class TopPageChangeListener extends SimplePageChangeListener {
        private TextView icon;
        private TextView title;
        private List<Content> contents;

        public TopPageChangeListener(TextView icon, TextView title, List<Content> contents) {
            this.icon = icon;
            this.title = title;
            this.contents = contents;
        }

        @Override
        public void onPageSelected(int position) {
            // Positions past the end are ignored; with 3 pages, position 3 changes nothing.
            if (contents != null && position < contents.size()) {
                Content top = contents.get(position);
                title.setText(top.getTitle());
                icon.setVisibility(View.GONE);
                top.setIconTypeWhite(icon);
                updateState(top);
            }
        }

    }

    /**
     * Page view for the banner. createView builds one CENTER_CROP JImageView whose click reads the
     * Content from the indexTag, and UpdateUI writes the page's Content into that tag before
     * loading. A click therefore opens the content last bound to that view.
     */
    class TopItemHolder implements com.bigkoo.convenientbanner.holder.Holder<Content>, ImageLoaderInterface {
        private JImageView image;

        @Override
        public View createView(final Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
            image = new JImageView((context));
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Content content = (Content) v.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, content);
                    ClickTracker.trackViewOnClick(v);
                }
            });
            return image;
        }


        @Override
        public void UpdateUI(Context context, int position, Content data) {
            image.setTag(R.id.indexTag, data);
            // The URL comes from the outer updateUI, so the big-banner-first fallback applies to
            // every page.
            GlideUtils.loaderGifORImage(context, updateUI(data), image);
        }
    }

    public void startBannerLoop() {

    }

    public void stopBannerLoop() {

    }


}
