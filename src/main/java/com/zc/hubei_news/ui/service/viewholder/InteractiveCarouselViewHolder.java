/*
 * Shows a carousel of banners in one row of an outer list and sends a tap on a banner to a screen
 * chosen by the banner's type. updateData turns looping, turning every 7000 ms and the page dots
 * on only when there is more than one item, then passes the list and a holder factory to the
 * banner. Each page is a BannerViewHolder whose image carries its bean as a view tag. The click
 * listener, set once in createView, therefore reads the bean bound by the latest UpdateUI.
 */
package com.zc.hubei_news.ui.service.viewholder;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JImageView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.service.bean.InteractiveCarouselBean;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 描述：互动性轮播图
 */
public class InteractiveCarouselViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;
    /**
     * One factory is reused on every setPages call; it makes a fresh holder for each page the
     * banner needs.
     */
    private final CBViewHolderCreator<BannerViewHolder> cbViewHolderCreator = new CBViewHolderCreator<BannerViewHolder>() {

        @Override
        public BannerViewHolder createHolder() {
            return new BannerViewHolder();
        }
    };

    public InteractiveCarouselViewHolder(@NonNull View itemView) {
        super(itemView);
        convenientBanner = itemView.findViewById(R.id.banner);
        convenientBanner.setShowBottomShade(false);
    }

    public void updateData(List<InteractiveCarouselBean> list) {
        // The list must be non-null. With 0 or 1 items the else branch applies: transparent
        // indicators, no looping, and turning stopped so a single page stays still.
        if(list.size()>1){
            convenientBanner.setPageIndicator(new int[]{R.drawable.base_recommed_shape_dian, R.drawable.base_recommed_shape_line_dian});
            convenientBanner.setCanLoop(true);
            convenientBanner.startTurning(7000);
            convenientBanner.setPointViewVisible(true);
            convenientBanner.startTurning(7000);
        }else{
            convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
            convenientBanner.setCanLoop(false);
            convenientBanner.setPointViewVisible(false);
            convenientBanner.stopTurning();
        }
        // Pages are set only after looping and indicators are configured for this list size.
        convenientBanner.setPages(cbViewHolderCreator, list);

    }

    private static class BannerViewHolder implements Holder<InteractiveCarouselBean>, ImageLoaderInterface {
        private JImageView image;

        @Override
        public View createView(Context context) {
            // Each holder owns the single view it creates here, and UpdateUI later binds data to
            // that same view.
            image = new JImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the tag instead of a field, so the tap acts on whatever bean UpdateUI
                    // last bound to this view.
                    InteractiveCarouselBean bean = (InteractiveCarouselBean) v.getTag(R.id.indexTag);
                    openContent(context, bean);
                    ClickTracker.trackViewOnClick(v);
                }
            });
            return image;

        }

        @Override
        public void UpdateUI(Context context, int position, InteractiveCarouselBean data) {
            // The key R.id.indexTag must match the one read in the click listener.
            image.setTag(R.id.indexTag, data);
            GlideUtils.loaderGifORImage(context, data.getCoverUrl(), image);
        }

        private void openContent(Context context, InteractiveCarouselBean bean) {
            // A type code with no matching case does nothing on tap.
            switch (bean.getType()) {
                case 0://图文
                    OpenHandler.openContent(context, bean.toContent());
                    break;
                case 1://链接详情
                    // Types 1 and 4 cast the context to Activity, so the banner must sit in an
                    // Activity context.
                    OpenHandler.openWeb((Activity) context, bean.getLinkUrl());
                    break;
                case 2://活动
                    // Builds a minimal Content for an activity: the activity id as id, a separate
                    // content id, plus link fields.
                    Content content = new Content();
                    content.setId(bean.getActivityId());
                    content.setContentId(bean.getContentId());
                    content.setContentType(Content.Type.ACTIVITY.value());
                    content.setOuterChain(bean.getOuterChain());
                    content.setExternalLinkURL(bean.getExternalLinkURL());
                    OpenHandler.openHuodongDetailActivity(context, content);
                    break;
                case 3://服务
                    OpenHandler.openServiceInfo(context, bean.getServiceId());
                    break;
                case 4://外链
                    OpenHandler.openWeb((Activity) context, bean.getExternalLinkURL());
                    break;
                case 5://专题详情
                    OpenHandler.openTopicDetail(context, bean.getTopicId());
                    break;
                case 101:
                    OpenHandler.openTopicMainListActivity(context);
                    break;
                case 102:
                    OpenHandler.openBaoliaoMainListActivity(context);
                    break;

            }

        }
    }
}
