/*
 * Shows an advertisement row as a ConvenientBanner of the bean's image URLs, sized to a quarter of
 * the screen width less 20dp. setItemData stops any turn in progress. If there are images, it sets
 * indicators and looping by image count and hands the list to setPages; if there are none, it
 * hides the banner. cbViewHolderCreator builds each page as a TopItemHolder, which inflates one
 * image view and loads its URL. A tap on the row opens a web link whose arguments depend on the
 * bean's from-flag.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;

/**
 *  广告
 * */
public class RainbowViewHolder1120 extends BaseRainbowViewHolder {

    private View item_view;
    private ConvenientBanner convenientBanner;

    public RainbowViewHolder1120(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_12_0_layout, parent, false));
    }

    public RainbowViewHolder1120(View itemView) {
        super(itemView);
        item_view = itemView.findViewById(R.id.item_view);
        convenientBanner = (ConvenientBanner) itemView.findViewById(R.id.convenientBanner);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        ViewGroup.LayoutParams layoutParams = item_view.getLayoutParams();
        // For a 1080px screen where dp2px gives 60, the height is (1080 - 60) / 4 = 255px,
        // truncated as an integer.
        layoutParams.height = (ViewUtils.getScreenWidth(item_view.getContext()) - ViewUtils.dp2px(item_view.getContext(), 20)) / 4;
        item_view.setLayoutParams(layoutParams);
        // The holder can be rebound while its banner is still turning from a previous item, so
        // turning stops before the pages and indicators are replaced.
        if (convenientBanner.isTurning()) {
            convenientBanner.stopTurning();
        }
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            convenientBanner.setVisibility(View.VISIBLE);
            if (rainbowBean.getImgList().size() > 1) {
                // With more than one image, two indicator images are set and looping is switched
                // on.
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
                convenientBanner.setCanLoop(true);
            } else {
                // A single image gets transparent colours for both indicator states, so no dots
                // show, and the banner does not loop.
                convenientBanner.setPageIndicator(new int[]{R.color.tjbase_transparent, R.color.tjbase_transparent});
                convenientBanner.setCanLoop(false);
            }
            // Pages are set only for a non-empty list. With a null or empty imgList the banner
            // is hidden.
            convenientBanner.setPages(cbViewHolderCreator, rainbowBean.getImgList());
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        } else {
            convenientBanner.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-zero flag sends getId() first and the content id last. A zero flag sends
                // the content id first and 0 last. For example, flag 3 gives (id, 3, contentId)
                // and flag 0 gives (contentId, 0, 0). getTypeFlag() must be non-null when the row
                // is clicked.
                if (rainbowBean.getTypeFlag().getmFromFlag() != 0) {
                    TJWebProviderImplWrap.getInstance().launchWebLinkActivity(itemView.getContext(), rainbowBean.getId(), rainbowBean.getTypeFlag().getmFromFlag(), rainbowBean.getContentId());
                } else {
                    TJWebProviderImplWrap.getInstance().launchWebLinkActivity(itemView.getContext(), rainbowBean.getContentId(), rainbowBean.getTypeFlag().getmFromFlag(), 0);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }


    /**
     * 顶部view
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    /**
     * The creator makes one instance per banner page. createView stores the image view that
     * UpdateUI later fills, so createView must run first on the same instance.
     */
    class TopItemHolder implements com.bigkoo.convenientbanner.holder.Holder<String>, ImageLoaderInterface {

        private JImageView image;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_12_0_img_layout, null);
            image = view.findViewById(R.id.ad_iv);
            return view;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            image.setTag(R.id.indexTag, data);
            GlideUtils.loaderRoundImage(data, image, 2);
        }
    }
}
