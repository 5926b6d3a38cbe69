/*
 * Binds a feed row that shows a list of Content items as an image carousel with a title and a
 * live-status badge, framed at the rateW:rateH ratio, which starts at 16:9 and is not changed in
 * this class. setContent hides the row when the banner list is null or empty, sizes the frames,
 * enables looping and auto-turning only for more than one item, and hands the list to the banner
 * with a factory of page holders. Each page holder loads the item's large image and opens its item
 * on tap, while TopPageChangeListener keeps the title and updateState in step with the page shown.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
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

public class BannerViewHolder extends RecyclerView.ViewHolder {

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

    private Context context;
    private static final String TAG = "BannerViewHolder";
    /**
     * Frame ratio; nothing in this class changes it, so every bind here uses 16:9.
     */
    int rateW = 16;
    int rateH = 9;
    /**
     * Cached screen width in pixels; 0 means not yet read, and updateScale fills it once.
     */
    private int measureWidth = 0;

    public BannerViewHolder(View itemView, Context context) {
        super(itemView);
        // Fills the @ViewInject fields from itemView; the other methods read those views, so it
        // must run first.
        x.view().inject(this, itemView);
        this.context = context;
    }

    /**
     * Sets the view to full screen width and a ratio-derived height: with a 1440 px screen and
     * 16:9, 1440*9/16 = 810. Multiplying first keeps integer truncation to one step, and the
     * custom view types also receive the ratio via setScale.
     */
    private void updateScale(View view, int realW, int realH) {
        ViewGroup.LayoutParams lp;
        if (measureWidth == 0) {
            measureWidth = DisplayUtils.INSTANCE.getScreenWidth(context);
        }
        lp = view.getLayoutParams();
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
        // A null or empty list hides the row and its inner frame and returns before the banner is
        // configured.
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

        updateScale(item_View, rateW, rateH);
        updateScale(item_View_Inner, rateW, rateH);

        // More than one item gets dot indicators, looping and a page turn every 7000 ms; a single
        // item gets transparent indicators and no looping.
        if (size > 1) {
            convenientBanner.setPageIndicator(new int[]{R.drawable.base_recommed_shape_dian_gray,
                    R.drawable.base_recommed_shape_line_dian});
            convenientBanner.setCanLoop(true);
            convenientBanner.setPointViewVisible(true);
            convenientBanner.startTurning(7000);
        } else {
            convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
            convenientBanner.setCanLoop(false);
            convenientBanner.setPointViewVisible(false);
        }

        // Pages come from cbViewHolderCreator and are bound to the items of contentBanner in
        // order.
        convenientBanner.setPages(cbViewHolderCreator, contentBanner);
        convenientBanner.setShowBottomShade(true);
        convenientBanner.setPageIndicatorAlign(FMConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT);
        convenientBanner.setOnPageChangeListener(new TopPageChangeListener(null, mTvTitle,
                contentBanner));

        itemView.setVisibility(View.VISIBLE);
        String title = item.getTitle();
        mTvTitle.setText(title);
        updateState(item);
    }

    /**
     * Live-room items hide the time text and let LiveStatusHelper drive the icon and animation;
     * other types hide both indicators and cancel the animation, so one left from an earlier live
     * item on this reused holder stops.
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
     * The page image URL is always the item's large image; no big-banner URL is consulted.
     */
    private String updateUI(Content item) {
        return item.getImgUrlBig();
    }


    /**
     * Keeps the title and live state matched to the page the carousel settles on, sharing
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
            // Ignores indexes beyond the list, e.g. index 5 for a two-item list, instead of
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
     * One carousel page: createView builds the image view that UpdateUI later binds, so it must
     * run first.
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
                    // item it last showed, then reports the click to analytics.
                    Content content = (Content) v.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, content);
                    ClickTracker.trackViewOnClick(v);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content content) {
            // Tags the view with its item for the click handler before loading the image as a GIF
            // or still.
            image.setTag(R.id.indexTag, content);
            GlideUtils.loaderGifORImage(context, updateUI(content), image);
        }

        private JImageView image;
    }


    /**
     * Factory handed to setPages; it returns a new TopItemHolder for each page the banner
     * requests.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    public void startBannerLoop() {

    }

    public void stopBannerLoop() {

    }

}
