/*
 * Binds a feed row that shows a list of Content items as an auto-turning image carousel with a
 * title and a live-status badge. setContent takes the item's banner list and hides the row when
 * the list is null or empty. Otherwise it sizes the frame to 3:2 when any item has a big-banner
 * image, or to 16:9. It then sets looping and indicators by item count and hands the list to the
 * banner with a factory of page holders. Each page holder loads its image through updateUI and
 * opens its item on tap, while TopPageChangeListener keeps the title and updateState in step with
 * the page shown.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bigkoo.convenientbanner.FMConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.lzf.easyfloat.utils.DisplayUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.customview.SquareView;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.LiveStatusHelper;
import com.zc.hubei_news.listener.SimplePageChangeListener;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BannerOrBigBannerViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.convenientBanner)
    public FMConvenientBanner convenientBanner;
    @ViewInject(R.id.recommend_root_layout)
    public LinearLayout recommend_root_layout;
    @ViewInject(R.id.item_View)
    public RoundedCornerLayout item_View;
    @ViewInject(R.id.item_View_inner)
    public RoundedCornerLayout item_View_Inner;

    @ViewInject(R.id.recommend_title)
    public TextView mTvTitle;

    @ViewInject(R.id.state_iv)
    ImageView mStateIv;
    @ViewInject(R.id.tv_live_time)
    TextView liveTimeTV;
    @ViewInject(R.id.state_lottie)
    LottieAnimationView mStateLottie;

    private Content content;
    private Context context;
    private int currentPosition = -1;
    private static final String TAG = "BannerOrBigBannerViewHolder";
    /**
     * Frame ratio; setContent overwrites both on every bind, so they hold the ratio of the last
     * bound list.
     */
    int rateW = 16;
    int rateH = 9;
    /**
     * Cached screen width in pixels; 0 means not yet read, and updateScale fills it once and
     * reuses it for later binds.
     */
    private int measureWidth = 0;


    public BannerOrBigBannerViewHolder(View itemView, Context context) {
        super(itemView);
        // Fills the @ViewInject fields from itemView; every other method reads those views, so
        // this must run first.
        x.view().inject(this, itemView);
        this.context = context;
    }

    /**
     * Returns true as soon as any item has a non-empty big-banner URL, so one big image among
     * several regular ones switches the whole carousel to 3:2; an empty list returns false.
     */
    private boolean hasBigBanner(List<Content> topItems) {
        for (int i = 0; i < topItems.size(); i++) {
            if (!StringUtil.isEmpty(topItems.get(i).getBigBanner())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Forces the view to full screen width and a height from the ratio, multiplying before
     * dividing so integer truncation happens once: on a 1080 px screen, 16:9 gives 1080*9/16 = 607
     * and 3:2 gives 720. The two custom view types also receive the ratio through setScale.
     */
    private void updateScale(View view, int realW, int realH) {
        if (measureWidth == 0) {
            measureWidth = DisplayUtils.INSTANCE.getScreenWidth(context);
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = measureWidth;
        lp.height = measureWidth * realH / realW;
        view.setLayoutParams(lp);
        if (view instanceof SquareView) {
            ((SquareView) view).setScale(realW, realH);
        } else if (view instanceof RoundedCornerLayout) {
            ((RoundedCornerLayout) view).setScale(realW, realH);
        }
    }

    public void setContent(Content content) {
        List<Content> contentBanner = content.getContentBanner();
        // A missing list hides both the row and its inner frame and returns before the banner is
        // touched; an empty list below does the same.
        if (contentBanner == null) {
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
            return;
        }
        int size = contentBanner.size();
        if (size > 0) {
            item_View.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
            return;
        }

        // The first item supplies the title and live state shown before any page change.
        final Content item = contentBanner.get(0);
        updateUI(item);

        // Big banner images use a 3:2 ratio, regular ones 16:9
        if (hasBigBanner(contentBanner)) {
            rateW = 3;
            rateH = 2;
        } else {
            rateW = 16;
            rateH = 9;
        }
        // Outer and inner frames are sized alike from the chosen ratio.
        updateScale(item_View, rateW, rateH);
        updateScale(item_View_Inner, rateW, rateH);

        // With several items the banner loops, shows dot indicators and turns pages every 7000 ms;
        // with one item the indicators are transparent, looping is off and turning is stopped, so
        // a reused holder that last showed a longer list stops auto-turning.
        if (size > 1) {
            convenientBanner.setPageIndicator(new int[]{R.drawable.base_recommed_shape_dian_gray,
                    R.drawable.base_recommed_shape_line_dian});
            convenientBanner.setCanLoop(true);
            convenientBanner.startTurning(7000);
            convenientBanner.setPointViewVisible(true);
        } else {
            convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
            convenientBanner.setCanLoop(false);
            convenientBanner.stopTurning();
            convenientBanner.setPointViewVisible(false);
        }

        // Pages are built by cbViewHolderCreator and bound to the items of contentBanner in order.
        convenientBanner.setPages(cbViewHolderCreator, contentBanner);
        convenientBanner.setShowBottomShade(true);
        convenientBanner.setPageIndicatorAlign(FMConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT);
        // The listener holds this same list, so each selected page index maps to the item that
        // page displays.
        convenientBanner.setOnPageChangeListener(new TopPageChangeListener(null, mTvTitle,
                contentBanner));

        itemView.setVisibility(View.VISIBLE);
        String title = item.getTitle();
        mTvTitle.setText(title);
        updateState(item);
    }

    /**
     * Live-room items hide the time text and let LiveStatusHelper set the icon and animation from
     * the item's status and id; other types hide both indicators and cancel the animation, so one
     * left running by an earlier live item on this reused holder stops.
     */
    private void updateState(Content item) {
        if (item.getContentType() == Content.Type.LIVEROOM.value()) {
            liveTimeTV.setText("");
            liveTimeTV.setVisibility(View.GONE);
            showState(item);
        } else {
            liveTimeTV.setText("");
            liveTimeTV.setVisibility(View.GONE);
            mStateIv.setVisibility(View.GONE);
            mStateLottie.setVisibility(View.GONE);
            mStateLottie.cancelAnimation();
        }
    }

    private void showState(Content item) {
        LiveStatusHelper.easyLiveStatus(context, mStateIv, mStateLottie, item.getStatus(),
                item.getRealId());
    }

    /**
     * Chooses the page image URL: the big-banner URL when non-empty, else the large image URL;
     * TextUtils.isEmpty treats null and empty alike.
     */
    private String updateUI(Content item) {
        String bigBanner = item.getBigBanner();
        if (TextUtils.isEmpty(bigBanner)) {
            bigBanner = item.getImgUrlBig();
        }
        return bigBanner;
    }


    /**
     * Updates the title and live-state views when the carousel settles on a new page, sharing
     * updateState with setContent.
     */
    public class TopPageChangeListener extends SimplePageChangeListener {
        private List<Content> contents;
        private TextView title;

        public TopPageChangeListener(TextView readNum, TextView article_title, List<Content> contents) {
            this.title = article_title;
            this.contents = contents;
        }

        @Override
        public void onPageSelected(int i) {//标题
            // Ignores indexes beyond the list, e.g. index 3 for a three-item list, instead of
            // throwing.
            if (contents == null || i >= contents.size()) {
                return;
            }
            Content content = contents.get(i);
            title.setText(content.getTitle());
            updateState(content);
        }
    }


    /**
     * Restarts or halts automatic page turning outside a bind; both skip when the banner view was
     * not injected.
     */
    public void startBannerLoop() {
        if (convenientBanner != null) {
            convenientBanner.startTurning();
        }
    }

    public void stopBannerLoop() {
        if (convenientBanner != null) {
            convenientBanner.stopTurning();
        }
    }

    /**
     * One carousel page: createView must run before UpdateUI because it creates the image view
     * that UpdateUI binds.
     */
    class TopItemHolder implements Holder<Content>, ImageLoaderInterface {
        @Override
        public View createView(Context context) {
            image = new JImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item stored by UpdateUI, so a reused page view opens whichever
                    // item it was last bound to, then reports the click to analytics.
                    Content content = (Content) v.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, content);
                    ClickTracker.trackViewOnClick(v);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content content) {
            // Stores the item on the view for the click handler and loads the URL chosen by
            // updateUI as a GIF or still image.
            image.setTag(R.id.indexTag, content);
            GlideUtils.loaderGifORImage(context, updateUI(content), image);
        }

        private JImageView image;
    }


    /**
     * Factory handed to setPages; it returns a fresh TopItemHolder each time the banner asks for a
     * page.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };
}
