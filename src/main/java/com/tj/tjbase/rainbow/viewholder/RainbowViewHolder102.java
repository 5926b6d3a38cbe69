/*
 * Shows a list of recommended items as an auto-playing image carousel with a title line and one
 * indicator line per page. setItemData casts the bean to RainbowRecommendBean and hands its
 * recommend list to setData, which hides the whole item when the list is null or empty. Otherwise
 * initLineView builds the indicator lines, the Banner is configured with the inner
 * GlideImageLoader, and a page-change listener keeps the title and indicator in step with the
 * visible page. selectPosition is state shared by initLineView, which resets it to 0, and
 * updateLineView, which moves it.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowRecommendBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.banner.Banner;
import com.tj.tjbase.utils.banner.ImageLoaderInterface;
import com.tj.tjbase.utils.banner.PageScaleYTransformer;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

public class RainbowViewHolder102 extends BaseRainbowViewHolder {

    private static final String TAG = "RainbowViewHolder102";

    public TextView tv_top_title;
    public LinearLayout banner_line;
    public Banner banner;
    public View item_view;

    /**
     * Index of the indicator line currently marked selected; updateLineView relies on it to know
     * which child to deselect.
     */
    private int selectPosition = 0;

    public RainbowViewHolder102(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_0_2_layout, parent, false));
    }

    public RainbowViewHolder102(View itemView) {
        super(itemView);
        tv_top_title = itemView.findViewById(R.id.tv_top_title);
        banner_line = itemView.findViewById(R.id.banner_line);
        banner = itemView.findViewById(R.id.banner);
        item_view = itemView.findViewById(R.id.item_view);
    }

    private void setData(final List<RainbowBean> rainbowBeanList){
        // A null or empty list sets item_view to GONE, so no banner or indicator lines are built
        // for it.
        if (rainbowBeanList != null && rainbowBeanList.size() > 0) {
            item_view.setVisibility(View.VISIBLE);
            initLineView(rainbowBeanList.size());
            // Each setData call registers a listener that captures this call's list, so titles
            // come from the list currently bound.
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // The pager position is converted to an index into rainbowBeanList before it
                    // is used both for get and for the indicator lines.
                    int realPosition = banner.getRealPosition(position);
                    if (rainbowBeanList != null) {
                        RainbowBean bean = rainbowBeanList.get(realPosition);
                        tv_top_title.setText(bean.getTitle());
                    }
                    updateLineView(realPosition);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Configuration comes before init(): a 3000 ms auto-play delay, a page margin of 30,
            // and 60 of the neighbouring pages left visible on each side, with a Y-scaling page
            // transformer.
            banner.setImages(rainbowBeanList)
                    .setImageLoader(new GlideImageLoader())
                    .setPageTransformer(true, new PageScaleYTransformer())
                    .setDelayTime(3000)
                    .setPageMargin(30)
                    .setRightPageWidth(60)
                    .setLeftPageWidth(60)
                    .isAutoPlay(true)
                    .init();
            // Shows entry 0's title, matching the indicator line that initLineView marked
            // selected.
            tv_top_title.setText(rainbowBeanList.get(0).getTitle());
        }else{
            item_view.setVisibility(View.GONE);
        }
    }

    /**
     * For num 3 this inflates three lines with only the first selected. A single entry hides the
     * container but still adds one line. A missing banner_line or num of 0 or less changes
     * nothing, leaving the old lines and selectPosition in place.
     */
    public void initLineView(int num) {
        if(banner_line != null && num > 0){
            if(num <= 1){
                banner_line.setVisibility(View.GONE);
            }else{
                banner_line.setVisibility(View.VISIBLE);
            }
            // Clearing first keeps a rebind from adding lines on top of those from an earlier
            // list.
            banner_line.removeAllViews();
            selectPosition = 0;
            for (int i = 0; i < num; i++) {
                View vLine = LayoutInflater.from(banner.getContext()).inflate(R.layout.item_rainbow_holder_1_0_2_line_layout, banner_line, false);
                vLine.findViewById(R.id.progress_bar_line).setSelected(i == 0);
                banner_line.addView(vLine);
            }
        }
    }

    /**
     * Moves the selected mark from selectPosition to updatePosition. Both must be valid child
     * indexes, which holds while the list size matches what initLineView was given.
     */
    public void updateLineView(int updatePosition) {
        if (updatePosition == selectPosition) {
            return;
        }
        banner_line.getChildAt(selectPosition).findViewById(R.id.progress_bar_line).setSelected(false);
        banner_line.getChildAt(updatePosition).findViewById(R.id.progress_bar_line).setSelected(true);
        selectPosition = updatePosition;
    }


    @Override
    public void setItemData(RainbowBean bean) {
        RainbowRecommendBean recommendBean = (RainbowRecommendBean) bean;
        List<RainbowBean> rainbowBeanList = recommendBean.getRecommendList();
        setData(rainbowBeanList);
    }



    /**
     * Banner obtains each page view from createImageView and fills it through displayImage with
     * one list entry, which must be a RainbowBean.
     */
    private class GlideImageLoader implements ImageLoaderInterface {
        @Override
        public void displayImage(final Context context, Object obj, View imgView) {
            final RainbowBean rainbowBean = (RainbowBean) obj;
            RelativeLayout rl_click_item = imgView.findViewById(R.id.rl_click_item);
            ImageView ad_iv = imgView.findViewById(R.id.ad_iv);
            // Forces the image view to a 16:9 ratio before loading.
            ViewUtils.setViewRate(ad_iv,16,9);
            // With no images, an empty URL is still passed to the loader with a corner radius of
            // 5.
            String imgUrl = "";
            if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                imgUrl = rainbowBean.getImgList().get(0);
            }
            GlideUtils.loaderRoundImage(imgUrl, ad_iv, 5);
            rl_click_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the entry's content using the context the banner supplied, then
                    // records the click.
                    TJAppProviderImplWrap.getInstance().handleOpenContent(context,rainbowBean);
                    ClickTracker.trackViewOnClick(view);
                }
            });
        }

        @Override
        public View createImageView(Context context) {
            // Inflated without a parent; the banner attaches the returned page itself.
            return LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_0_2_img_layout, null);
        }
    }

}
