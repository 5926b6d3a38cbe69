/*
 * Shows a live-group section whose content items scroll in a MarqueeLayout. setContent binds the
 * header through the base class, then, when the list has items, builds an adapter over it and
 * starts the marquee. The adapter's initView fills each item view with image, title, a live status
 * badge chosen by status code, time and source. A tap opens the content at the tapped position
 * through OpenHandler.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.marqueview.MarqueeLayout;
import com.tj.tjbase.customview.marqueview.MarqueeLayoutAdapter;
import com.tj.tjbase.customview.marqueview.OnItemClickListener;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.ShowChannelContent;
import com.zc.hubei_news.ui.emotionkeyboardview.utils.SharedPreferencedUtils;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 直播滚动快讯
 */
public class LiveGroupFlashViewHolder extends LiveGroupBaseViewHolder {

    @ViewInject(R.id.marquee_layout)
    MarqueeLayout mMarqueeLayout;

    public LiveGroupFlashViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setContent(ShowChannelContent content, Context context) {
        super.setContent(content, context);

        List<Content> showChannelContentList = content.getShowChannelContentList();
        // A null or empty list leaves the marquee's previous adapter and state untouched; only the
        // header is refreshed.
        if (showChannelContentList == null || showChannelContentList.isEmpty()) {
            return;
        }
        MarqueeLayoutAdapter adapter = getLiveMarqueeLayoutAdapter(context, showChannelContentList);

        mMarqueeLayout.setAdapter(adapter);
        mMarqueeLayout.start();
    }

    /**
     * The click listener indexes the same contentList the adapter was built with, so each position
     * reported by the marquee must map onto that list.
     */
    private static MarqueeLayoutAdapter<Content> getLiveMarqueeLayoutAdapter(Context mContext, List<Content> contentList) {
        MarqueeLayoutAdapter adapter = new MarqueeLayoutAdapter<Content>(contentList) {
            @Override
            public void initView(View v, int index, Content info) {
                ImageView ivPhoto = v.findViewById(R.id.iv_photo);
                GlideUtils.loaderGifORImage(mContext, getImgUrl(info), ivPhoto);
                TextView tvTitle = v.findViewById(R.id.tv_title);
                tvTitle.setText(info.getTitle());

                JImageView stateIv = v.findViewById(R.id.state_iv);
                LottieAnimationView stateLottie = v.findViewById(R.id.state_lottie);
                // Only live-room items get a status badge; other types hide both the static icon
                // and the Lottie view and cancel any animation on that view.
                if (info.getContentType() != Content.Type.LIVEROOM.value()) {
                    stateIv.setVisibility(View.GONE);
                    stateLottie.cancelAnimation();
                    stateLottie.setVisibility(View.GONE);
                } else {
                    int status = getStatus(info);
                    // Status 1 shows a reserve icon whose variant comes from a saved boolean keyed
                    // "liveId" plus the id; e.g. id 42 reads key liveId42 and shows
                    // live_reserved_normal when true, live_reserve_normal otherwise.
                    if (status == 1) {
                        stateIv.setImageResource(SharedPreferencedUtils.getBoolean(mContext, "liveId" + info.getId(), false) ? R.drawable.live_reserved_normal : R.drawable.live_reserve_normal);
                        stateIv.setVisibility(View.VISIBLE);
                        stateLottie.setVisibility(View.GONE);
                        stateLottie.cancelAnimation();
                    } else if (status == 2) {
                        stateIv.setImageResource(R.drawable.live_ing_normal);
                        stateIv.setVisibility(View.GONE);
                        stateLottie.setVisibility(View.VISIBLE);
                        stateLottie.setRepeatMode(LottieDrawable.RESTART);
                        stateLottie.setRepeatCount(LottieDrawable.INFINITE);
                        stateLottie.playAnimation();
                    } else if (status == 3) {
                        stateIv.setImageResource(R.drawable.live_review_normal);
                        stateIv.setVisibility(View.VISIBLE);
                        stateLottie.setVisibility(View.GONE);
                        stateLottie.cancelAnimation();
                    } else {
                        stateIv.setVisibility(View.GONE);
                        stateLottie.setVisibility(View.GONE);
                        stateLottie.cancelAnimation();
                    }
                    // Grayscale is applied to the static icon for every live-room item, whichever
                    // status branch ran.
                    GrayUitls.setGray(stateIv);
                }

                ViewUtils.ShowTime(info, v.findViewById(R.id.tv_day));
                ViewUtils.ShowSource(info, v.findViewById(R.id.tv_source));
            }

            @Override
            public int getItemLayoutId() {
                return R.layout.com_item_live_group_flash_content;
            }

            private String getImgUrl(Content content) {
                return content.getImgUrl();
            }

            private int getStatus(Content content) {
                return content.getStatus();
            }
        };
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                OpenHandler.openContent(mContext, contentList.get(position));
            }
        });
        return adapter;
    }
}
