/*
 * Shows a live-group section whose content items flip in a MarqueeView. setContent binds the
 * header, then, if the list is non-empty, hands it to a new ContentMarqueeFactory and starts
 * flipping. The factory inflates one item view per Content, fills image, title, time and source,
 * and delegates the live status badge to LiveStatusHelper. Each item view carries its own click
 * listener, and stopFlipping lets the owner halt the animation.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JImageView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.ShowChannelContent;
import com.zc.hubei_news.hepler.LiveStatusHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 直播滚动快讯
 */
public class LiveGroupFlashXViewHolder extends LiveGroupBaseViewHolder {

    @ViewInject(R.id.marquee_layout)
    MarqueeView<LinearLayout, Content> mMarqueeLayout;

    public LiveGroupFlashXViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setContent(ShowChannelContent content, Context context) {
        super.setContent(content, context);

        List<Content> showChannelContentList = content.getShowChannelContentList();
        // A null or empty list leaves the previous factory and flipping state as they were; only
        // the header changes.
        if (showChannelContentList == null || showChannelContentList.isEmpty()) {
            return;
        }
        // A new factory is made on each bind and given the full list before it is attached.
        ContentMarqueeFactory marqueeFactory = new ContentMarqueeFactory(context);
        marqueeFactory.setData(showChannelContentList);

        mMarqueeLayout.setMarqueeFactory(marqueeFactory);
        mMarqueeLayout.startFlipping();
    }

    /**
     * Does nothing when the marquee field was never injected.
     */
    public void stopFlipping() {
        if (mMarqueeLayout != null) {
            mMarqueeLayout.stopFlipping();
        }
    }

    /**
     * Static, so it keeps no reference to the holder; the mContext used below is inherited from
     * MarqueeFactory and set by the super call.
     */
    private static class ContentMarqueeFactory extends MarqueeFactory<LinearLayout, Content> {
        private final LayoutInflater inflater;

        public ContentMarqueeFactory(Context mContext) {
            super(mContext);
            inflater = LayoutInflater.from(mContext);
        }

        @Override
        protected LinearLayout generateMarqueeItemView(Content data) {
            // Inflated with a null parent, so the root's layout_ attributes from the XML are not
            // applied here.
            LinearLayout mView = (LinearLayout) inflater.inflate(R.layout.com_item_live_group_flash_content, null);

            ImageView ivPhoto = mView.findViewById(R.id.iv_photo);
            GlideUtils.loaderGifORImage(mContext, getImgUrl(data), ivPhoto);
            TextView tvTitle = mView.findViewById(R.id.tv_title);
            tvTitle.setText(data.getTitle());

            JImageView stateIv = mView.findViewById(R.id.state_iv);
            LottieAnimationView stateLottie = mView.findViewById(R.id.state_lottie);
            // Non-live items hide both badge views and cancel the animation; live rooms get their
            // badge from LiveStatusHelper using status and id.
            if (data.getContentType() != Content.Type.LIVEROOM.value()) {
                stateIv.setVisibility(View.GONE);
                stateLottie.cancelAnimation();
                stateLottie.setVisibility(View.GONE);
            } else {
                LiveStatusHelper.easyLiveStatus(mContext, stateIv, stateLottie, getStatus(data), data.getId());
            }

            ViewUtils.ShowTime(data, mView.findViewById(R.id.tv_day));
            ViewUtils.ShowSource(data, mView.findViewById(R.id.tv_source));

            // The listener closes over this item's data, so a tap opens exactly that Content
            // without any position lookup.
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenHandler.openContent(mContext, data);
                    ClickTracker.trackViewOnClick(view);
                }
            });
            return mView;
        }

        private String getImgUrl(Content content) {
            return content.getImgUrl();
        }

        private int getStatus(Content content) {
            return content.getStatus();
        }
    }
}
