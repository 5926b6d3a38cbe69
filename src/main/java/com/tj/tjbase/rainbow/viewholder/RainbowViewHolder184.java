/*
 * Binds one feed row that shows a looping, auto-advancing image banner or a single photo, inside a
 * short strip sized from the screen width. setItemData sizes the strip, then uses the bean's ad
 * list when it has entries and the bean's own image URLs otherwise. With more than one entry the
 * banner is shown and filled through one of the two inner page holders. With exactly one entry the
 * plain photo view shows it instead. Every tap goes to the shared content-opening provider, and
 * most also report the click to the analytics tracker.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;

/**
 * Describe:首页banner视图
 */

public class RainbowViewHolder184 extends BaseRainbowViewHolder {

    private ConvenientBanner convenientBanner;
    private ImageView ivPhoto;
    private View item_view;

    /**
     * Created once per row holder and reused for the ad-list banner; it yields a new TopItemHolder
     * for each page.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    public RainbowViewHolder184(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_8_4_layout, parent, false));
    }

    /**
     * Views are found once and reused on every bind.
     */
    public RainbowViewHolder184(View itemView) {
        super(itemView);
        item_view = itemView.findViewById(R.id.item_view);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        convenientBanner = itemView.findViewById(R.id.convenientBanner);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        ViewGroup.LayoutParams layoutParams = item_view.getLayoutParams();
        int spLength = ViewUtils.getScreenWidth(item_view.getContext()) - ViewUtils.dp2px(item_view.getContext(), 20);
        // The strip height is one quarter of the screen width less 20dp. For example, 1080px at
        // density 3 gives 1020 / 4 = 255.
        layoutParams.height = spLength / 4;
        item_view.setLayoutParams(layoutParams);
        // The bean must be a RainbowAdBean even when its ad list is empty, or the cast throws
        // ClassCastException.
        final RainbowAdBean rainAdBean = ((RainbowAdBean) rainbowBean);
        if (rainAdBean.getAdList() != null && rainAdBean.getAdList().size() > 0) {
            if (rainAdBean.getAdList().size() > 1) {
                // A running auto-flip is stopped before it is restarted below, so rebinding does
                // not stack timers on the same banner.
                if (convenientBanner.isTurning()) {
                    convenientBanner.stopTurning();
                }
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
                convenientBanner.setCanLoop(true);
                // Auto-flipping is started here with a 5000 ms page interval. The image-list
                // branch below does not call this.
                convenientBanner.startTurning(5000);
                convenientBanner.setVisibility(View.VISIBLE);
                ivPhoto.setVisibility(View.GONE);
                // Each ad becomes one page bound by TopItemHolder, which handles its own taps.
                convenientBanner.setPages(cbViewHolderCreator, rainAdBean.getAdList());
                convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            } else {
                convenientBanner.setVisibility(View.GONE);
                ivPhoto.setVisibility(View.VISIBLE);
                // A single ad shows its first image in the photo view, and a tap opens that ad
                // item.
                final RainbowBean rainAdBean00 = rainAdBean.getAdList().get(0);
                String imageUrl = "";
                if (rainAdBean00.getImgList() != null && rainAdBean00.getImgList().size() > 0) {
                    imageUrl = rainAdBean00.getImgList().get(0);
                }
                GlideUtils.loaderRoundImage(imageUrl, ivPhoto, 2);
                ivPhoto.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainAdBean00);
                        ClickTracker.trackViewOnClick(v);
                    }
                });
            }
        } else {
            // When there are no ads, the bean's own image URLs are used. If those are also empty,
            // nothing is changed and the views keep their state from the previous bind.
            if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                if (rainbowBean.getImgList().size() > 1) {
                    convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused_blue});
                    convenientBanner.setCanLoop(true);
                    convenientBanner.setPages(new CBViewHolderCreator() {
                        @Override
                        public TopStringItemHolder createHolder() {
                            return new TopStringItemHolder();
                        }
                    }, rainbowBean.getImgList());
                    convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
                    convenientBanner.setVisibility(View.VISIBLE);
                    // The position argument is ignored, so every page opens the same outer bean.
                    convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(int pos) {
                            TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                        }
                    });
                    ivPhoto.setVisibility(View.GONE);
                } else {
                    // With one URL the banner is hidden and the photo view shows that image.
                    convenientBanner.setVisibility(View.GONE);
                    ivPhoto.setVisibility(View.VISIBLE);
                    String imageUrl = "";
                    if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
                        imageUrl = rainbowBean.getImgList().get(0);
                    }
                    GlideUtils.loaderRoundImage(imageUrl, ivPhoto, 2);
                    ivPhoto.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                            ClickTracker.trackViewOnClick(v);
                        }
                    });
                }
            }
        }
    }

    /**
     * banner的holder
     */
    class TopItemHolder implements Holder<RainbowBean>, ImageLoaderInterface {
        /**
         * Set by createView and reused by every UpdateUI call on this holder.
         */
        private JImageView image;


        /**
         * The listener is attached once and reads the bean from the view tag at tap time, so a
         * reused page opens the item bound to it most recently.
         */
        @Override
        public View createView(Context context) {
            View view =LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_12_0_img_layout, null);
            image = view.findViewById(R.id.ad_iv);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), (RainbowBean) image.getTag(R.id.indexTag));
                    ClickTracker.trackViewOnClick(v);
                }
            });
            return view;
        }

        /**
         * The tag must be set before the user taps, and that happens here on each bind. A bean
         * with no images loads an empty URL.
         */
        @Override
        public void UpdateUI(Context context, int position, RainbowBean data) {
            image.setTag(R.id.indexTag, data);
            String imageUrl = "";
            if(data.getImgList()!=null&&data.getImgList().size()>0){
                imageUrl = data.getImgList().get(0);
            }
            GlideUtils.loaderRoundImage(imageUrl, image, 2);
        }
    }

    /**
     * Page holder for banners built from plain URL strings. It registers no tap listener, so taps
     * reach the banner's OnItemClickListener.
     */
    class TopStringItemHolder implements Holder<String>, ImageLoaderInterface {

        private JImageView image;

        @Override
        public View createView(Context context) {
            View view =LayoutInflater.from(context).inflate(R.layout.item_rainbow_1_12_0_img_layout, null);
            image =  view.findViewById(R.id.ad_iv);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            image.setTag(R.id.indexTag, data);
            GlideUtils.loaderRoundImage(data, image,2);
        }

    }
}
