/*
 * Binds a video item that can play inline inside the list. setItemData sizes the video area to
 * 16:9, loads the cover into both ivPhoto and a new JImageView that is registered with the shared
 * small-video helper, and wires three clicks. A tap on the video container checks the play URL,
 * the helper and builder, and the mobile-network rule, then calls startListPlay. The mobile-data
 * prompt's two buttons either dismiss it or start playback directly. ConfigKeep's allow-download
 * flag is the shared state: while it is true, a tap on mobile data shows the prompt instead of
 * playing.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.tjbase.R;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 视频
 */

public class RainbowViewHolder191 extends BaseRainbowTextViewHolder {

    private TextView tvLength;
    private View rl_video, rlPlay,tv_cancel_net,tv_play_net;
    private FrameLayout frameLayout;
    private LinearLayout llPlayer;
    private View rel_net_mobile_layout;
    private ImageView ivPhoto;
    private Context mContext;
    /**
     * Also passed to the small-video helper as the tag that marks this holder type's player.
     */
    public static final String TAG = "RainbowViewHolder191";


    public RainbowViewHolder191(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_9_1_1_layout, parent, false));
        // setItemData builds its JImageView from mContext, and only this constructor assigns it;
        // the View constructor leaves it unset.
        mContext = parent.getContext();
    }

    public RainbowViewHolder191(View itemView) {
        super(itemView);
        tvLength = itemView.findViewById(R.id.tv_length);
        rl_video = itemView.findViewById(R.id.rl_video);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        rlPlay = itemView.findViewById(R.id.rl_play);
        tv_cancel_net = itemView.findViewById(R.id.tv_cancel_net);
        tv_play_net = itemView.findViewById(R.id.tv_play_net);
        rel_net_mobile_layout = itemView.findViewById(R.id.rel_net_mobile_layout);
        frameLayout = itemView.findViewById(R.id.fl_video_container);
        llPlayer = itemView.findViewById(R.id.ll_player);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);

        // The prompt is hidden on every bind so a recycled view does not keep a prompt shown for
        // an earlier item.
        rel_net_mobile_layout.setVisibility(View.GONE);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_video.getLayoutParams();

        // The height is 9/16 of the screen width minus 20dp. For example, a 1080px screen at
        // density 3 gives (1080 - 60) * 9 / 16 = 573 after integer division.
        layoutParams.height = (ViewUtils.getScreenWidth(rl_video.getContext()) -
                ViewUtils.dp2px(rl_video.getContext(), 20)) * 9 / 16;
        rl_video.setLayoutParams(layoutParams);
        // With no images the url stays empty; otherwise the first image is used.
        String url = "";
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            url = rainbowBean.getImgList().get(0);
        }

        // A fresh cover view is made on each bind and handed to the helper below, while ivPhoto
        // gets the same image with a corner radius of 2.
        JImageView video = new JImageView(mContext);
        video.setScaleType(ImageView.ScaleType.CENTER_CROP);

        GlideUtils.loaderRoundImage(url, video, 2);
        GlideUtils.loaderRoundImage(url, ivPhoto,2);

        tvLength.setText(((RainbowVideoBean) rainbowBean).getDuration());

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                ClickTracker.trackViewOnClick(v);
            }
        });

        // Registers the cover, container and play overlay under this adapter position and TAG, so
        // the helper can tell which row owns the player.
        if (getSmallVideoHelper() != null) {
            getSmallVideoHelper().addVideoPlayer(getAdapterPosition(), video, TAG, frameLayout, rlPlay);
        }

        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each early return still records the click before leaving.
                if (TextUtils.isEmpty(((RainbowVideoBean) rainbowBean).getPlayUrl())) { //判断播放url是否为空
                    ClickTracker.trackViewOnClick(v);
                    return;
                }

                if (getSmallVideoHelper() == null || getGsySmallVideoHelperBuilder() == null) {
                    ClickTracker.trackViewOnClick(v);
                    return;
                }

                // Besides returning the answer, this call shows or hides the mobile-data prompt.
                boolean canMobileNetPlay = isCanMobileNetPlay(); //当前网络环境判断是否可播放,
                if (!canMobileNetPlay) {
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                startListPlay((RainbowVideoBean) rainbowBean);
                ClickTracker.trackViewOnClick(v);
            }
        });

        tv_cancel_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the flag back to true means the next tap on mobile data prompts again.
                rel_net_mobile_layout.setVisibility(View.GONE);
                //点击取消播放
                ConfigKeep.setAllowDownload(true);
                ClickTracker.trackViewOnClick(v);
            }
        });


        tv_play_net.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts playback without the network check, because the user has just accepted
                // mobile data.
                startListPlay((RainbowVideoBean) rainbowBean);
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * Clears the flag, so later taps on mobile data play without asking. It then stores the play
     * position and tag in the helper, refreshes the whole adapter so other rows react to the new
     * position, and sets the URL on the builder before startPlay. It needs a non-null helper and
     * builder.
     */
    private void startListPlay(RainbowVideoBean rainbowBean) {
        ConfigKeep.setAllowDownload(false);
        rel_net_mobile_layout.setVisibility(View.GONE);
        rlPlay.setVisibility(View.GONE);

        getSmallVideoHelper().setPlayPositionAndTag(getAdapterPosition(), TAG);
        getAdapter().notifyDataSetChanged();

        getGsySmallVideoHelperBuilder().setUrl(rainbowBean.getPlayUrl());

        getSmallVideoHelper().startPlay();
    }


    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(itemView.getContext(), true, true);
    }


    /**
     * Returns true when playback may start now: always when the flag is false, and otherwise only
     * off mobile data.
     */
    public boolean isCanMobileNetPlay() {
        boolean allowDownload = ConfigKeep.isAllowDownload(false);
        NetworkType netType = Utils.getNetworkType(itemView.getContext());
        if (!allowDownload) {
            rel_net_mobile_layout.setVisibility(View.GONE);
            return true;
        } else {
            if (netType == NetworkType.MOBILE) {
                rel_net_mobile_layout.setVisibility(View.VISIBLE);
                return false;
            } else {
                rel_net_mobile_layout.setVisibility(View.GONE);
                return true;
            }
        }
    }


}
