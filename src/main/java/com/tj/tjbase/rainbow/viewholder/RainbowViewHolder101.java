/*
 * Recommendation carousel row. The bean is cast to RainbowRecommendBean and its recommend list is
 * fed to a ConvenientBanner: TopItemHolder draws each page and handles its clicks, and
 * TopPageChangeListener copies the selected entry's title into the title view. Each bind stops any
 * auto-turn already running, picks looping and indicator style from the list size, sets the pages,
 * and then writes the first entry's title so the text matches the page shown at the start. A null
 * or empty list hides the banner area.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import java.util.List;

/**
 * 推荐轮播图，布局 item_rainbow_1_0_1_layout.xml
 */
public class RainbowViewHolder101 extends BaseRainbowViewHolder {
    private static final String TAG = "RainbowViewHolder101";

    public ConvenientBanner convenientBanner;
    public TextView title;
    public View item_view;
    /**
     * A single creator serves every setPages call; the banner asks it for a new TopItemHolder for
     * each page view, so each holder owns exactly one image view.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    public RainbowViewHolder101(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.item_rainbow_1_0_1_layout, parent, false));
    }

    public RainbowViewHolder101(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.recommend_title);
        convenientBanner = (ConvenientBanner) itemView.findViewById(R.id.convenientBanner);
        item_view = itemView.findViewById(R.id.item_view);
    }

    @Override
    public void setItemData(RainbowBean bean) {
        // Binding any bean that is not a RainbowRecommendBean here fails at this cast.
        RainbowRecommendBean adBean = (RainbowRecommendBean) bean;
        if (adBean.getRecommendList() != null && adBean.getRecommendList().size() > 0) {
            // Any running turn is stopped first, so a recycled holder does not go on turning under
            // its old setup; turning restarts below only for multi-entry lists.
            if (convenientBanner.isTurning()) {
                convenientBanner.stopTurning();
            }
            item_view.setVisibility(View.VISIBLE);

            ViewUtils.setViewRate(item_view, 16, 9);

            // Two or more entries get a visible indicator, looping and an auto-turn every 5000 ms.
            // A single entry gets transparent indicator images and no looping or turning, so its
            // one page stays still.
            if (adBean.getRecommendList().size() > 1) {
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
                convenientBanner.setCanLoop(true);
                convenientBanner.startTurning(5000);
            } else {
                convenientBanner.setPageIndicator(new int[]{R.color.tjbase_transparent, R.color.tjbase_transparent});
                convenientBanner.setCanLoop(false);
            }

            convenientBanner.setPages(cbViewHolderCreator, adBean.getRecommendList());

            //设置指示器的方向
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);

            // A new listener holding this bind's list replaces the previous one, so titles follow
            // the current data.
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(title, adBean.getRecommendList()));
            itemView.setVisibility(View.VISIBLE);
            // The listener reacts only to page changes, so the title for the first page is set
            // directly here.
            String tittleText = adBean.getRecommendList().get(0).getTitle();
            title.setText(tittleText);
        } else {
            item_view.setVisibility(View.GONE);
        }
    }

    /**
     * Per-page holder. createView inflates the page and wires one click listener that reads its
     * bean back from the image's indexTag. UpdateUI stores each page's bean in that tag, so a
     * reused page view always opens the bean it currently displays. The click uses the outer row's
     * itemView for its context.
     */
    class TopItemHolder implements Holder<RainbowBean>, ImageLoaderInterface {
        private JImageView image;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_0_1_img_layout, null);
            image = view.findViewById(R.id.ad_iv);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RainbowBean advert = (RainbowBean) image.getTag(R.id.indexTag);
                    TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), advert);
                    ClickTracker.trackViewOnClick(v);
                }
            });
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, RainbowBean advert) {
            // The tag must be set before the image loads, because the click listener created in
            // createView depends on it.
            image.setTag(R.id.indexTag, advert);
            String imgUrl = "";
            // With no images an empty URL is passed; otherwise only the first image of the entry
            // is used.
            if (advert.getImgList() != null && advert.getImgList().size() > 0) {
                imgUrl = advert.getImgList().get(0);
            }
            GlideUtils.loadImage(image, imgUrl);
            String info = advert.getTitle();
        }
    }

    /**
     * banner页面切换监听
     */
    public class TopPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * The list captured at bind time; onPageSelected indexes into it with the page position.
         */
        private List<RainbowBean> mAdvertBeens;

        private TextView title;

        public TopPageChangeListener(TextView title, List<RainbowBean> mAdvertBeens) {
            this.title = title;
            this.mAdvertBeens = mAdvertBeens;
        }

        @Override
        public void onPageScrollStateChanged(int position) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // With a null list, page changes leave the title as it is; otherwise the title shown
            // follows the selected entry.
            if (mAdvertBeens != null) {
                RainbowBean advert = mAdvertBeens.get(position);
                title.setText(advert.getTitle());
            }
        }
    }
}
