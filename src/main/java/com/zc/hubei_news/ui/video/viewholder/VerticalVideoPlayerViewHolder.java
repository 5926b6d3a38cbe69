/*
 * Drives one inline video player row in a vertical list: onBind fills the text views, configures
 * the reused GSYVideoOptionBuilder with the play URL and listeners, builds it into listVideoPlayer
 * and wires the click handlers. Each player state change goes through one listener that feeds
 * QuickTrackingPlaybackTracker via updateQuickTrackingPlayback and switches between an idle look
 * (cover, play icon, total duration) and an active look (Lottie animation, time left). Taps on the
 * cover, play icon, thumbnail or video surface share one handler that checks mobile-network
 * permission, logs a list-play event when starting, and toggles playback; title and comment taps
 * open the content instead. setQuickTrackingPage should be called before onBind so events carry
 * the page.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.tjbase.analytics.qt.QuickTrackingEvents;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjplayer.video.vod.noraml.SPListVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.analytics.qt.QuickTrackingContentMapper;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailTracker;
import com.zc.hubei_news.analytics.qt.QuickTrackingPlaybackTracker;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.ui.video.utils.DurationUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.videoview.QianChuanVideoCallback;

import java.util.HashMap;
import java.util.Map;

public class VerticalVideoPlayerViewHolder extends RecyclerItemBaseHolder {
    /**
     * Play tag handed to the builder for every row of this class, so all of them share one tag.
     */
    public static final String TAG = "123";
    /**
     * One tracker per holder, re-bound to the current item at the start of each onBind.
     */
    private final QuickTrackingPlaybackTracker quickTrackingPlaybackTracker = new QuickTrackingPlaybackTracker();
    public SPListVideoPlayer listVideoPlayer;
    protected JImageView ivCover;
    private ImageView ivPlay;
    private LottieAnimationView ivPlayLottie;
    private JTextView tvDuration;
    private TextView tvSource;
    private TextView tvViewCount;
    private JTextView tvTime;
    private JTextView tvTag;
    private JTextView tvTitle;
    private JTextView tvComment;
    private JTextView tvShare;
    private QuickTrackingPage quickTrackingPage;
    private Context mContext;

    /**
     * Created once in the constructor and reconfigured on every bind; build applies the current
     * options to listVideoPlayer.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    public VerticalVideoPlayerViewHolder(View view, Context context) {
        super(view);
        this.mContext = context;
        tvViewCount = (TextView) view.findViewById(R.id.tv_count_view);
        tvSource = (TextView) view.findViewById(R.id.tv_source);
        tvTitle = (JTextView) view.findViewById(R.id.tv_title);
        ViewUtils.ShowTitleSpacing(tvTitle);
        listVideoPlayer = (SPListVideoPlayer) view.findViewById(R.id.list_video_player);
        tvDuration = (JTextView) view.findViewById(R.id.tv_duration);
        ivCover = (JImageView) view.findViewById(R.id.iv_cover);
        tvTime = (JTextView) view.findViewById(R.id.tv_time);
        tvTag = (JTextView) view.findViewById(R.id.tv_tag);
        tvComment = (JTextView) view.findViewById(R.id.tv_comment);
        tvShare = (JTextView) view.findViewById(R.id.tv_share);
        ivPlayLottie = (LottieAnimationView) view.findViewById(R.id.iv_play_lottie);
        ivPlay = (ImageView) view.findViewById(R.id.iv_play);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    /**
     * The page is read by onBind and by the list-play and share tracking, so it should be set
     * before binding.
     */
    public void setQuickTrackingPage(QuickTrackingPage quickTrackingPage) {
        this.quickTrackingPage = quickTrackingPage;
    }

    public void onBind(final Content content, final int position) {
        quickTrackingPlaybackTracker.bind(quickTrackingPage, QuickTrackingContentMapper.from(content));
        ViewUtils.ShowTitle(content, tvTitle);
        // This formatted total is also captured by the state listener, which puts it back on the
        // label whenever playback is idle or paused.
        String duration = DurationUtils.formatDuration(content.getDuration());
        tvDuration.setText(duration);
        tvSource.setText(content.getSource());
        FontScaleUtil.setFontScaleStandardSize(tvTitle);
        ViewUtils.ShowViewAmount(content, tvViewCount);
        ViewUtils.ShowTime(content, tvTime);
        tvTag.setText(content.getTagName());
        GrayUitls.setTextColorGray(tvTag, mContext);
        // Stays empty when the item has no play info, and that empty URL is still passed to the
        // builder.
        String playUrl = "";
        PlayInfoBean playInfoBean = content.getPlayInfoBean();
        if (playInfoBean != null) {
            playUrl = playInfoBean.getPlayUrl();
        }
        setThumbImage(content.getVideoImgUrlBig(), ivCover);
        Map<String, String> header = new HashMap<>();
        header.put("ee", "33");
        // The builder is reused across binds, so every option and listener is set again for the
        // new item before build.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setUrl(playUrl)
                .setVideoTitle(content.getTitle())
                  .setCacheWithPlay(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag(TAG)
                .setMapHeadData(header)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setNeedShowWifiTip(true)
                .setPlayPosition(position)
                .setEnlargeImageRes(R.drawable.btn_player_fullscreen)
                .setShrinkImageRes(R.drawable.btn_player_exit_fullscreen)
                .setAutoFullWithSize(true)
                .setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        // Time left in seconds, split into minutes and seconds: duration 125000
                        // and currentPosition 20000 give 105, shown as 01:45.
                        int leftTime = (duration - currentPosition) / 1000;
                        int minute = leftTime / 60;
                        int second = leftTime % 60;
                        tvDuration.setText(String.format("%02d:%02d", minute, second));
                    }
                }).setGSYStateUiListener(new GSYStateUiListener() {
            @Override
            public void onStateChanged(int state) {
                // Tracking is updated for every state before the UI reacts to it.
                updateQuickTrackingPlayback(state);
                // 0: normal, 6: auto complete, 7: error; 5: pause
                if (state < 0 || state == GSYBaseVideoPlayer.CURRENT_STATE_NORMAL || state == GSYBaseVideoPlayer.CURRENT_STATE_AUTO_COMPLETE || state == GSYBaseVideoPlayer.CURRENT_STATE_ERROR) {
                    // Idle look: cover and play icon shown, animation hidden and stopped, label
                    // reset to the total length formatted in onBind.
                    ivCover.setVisibility(View.VISIBLE);
                    ivPlay.setVisibility(View.VISIBLE);
                    ivPlayLottie.setVisibility(View.GONE);
                    ivPlayLottie.pauseAnimation();
                    tvDuration.setText(duration);
                } else {
                    // Active states: pause keeps the cover and play icon with the total length on
                    // the label; any other state, such as playing or buffering, hides them, runs
                    // the animation and shows the time left.
                    ivCover.setVisibility(state == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE ? View.VISIBLE : View.GONE);
                    ivPlay.setVisibility(state == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE ? View.VISIBLE : View.GONE);
                    ivPlayLottie.setVisibility(state != GSYBaseVideoPlayer.CURRENT_STATE_PAUSE ? View.VISIBLE : View.GONE);
                    if (state == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE) {
                        ivPlayLottie.pauseAnimation();
                        tvDuration.setText(duration);
                    } else {
                        ivPlayLottie.playAnimation();
                        // Time left is read straight from the video manager at the moment of the
                        // state change, with the same arithmetic as onProgress: 300000 and 60000
                        // give 240 seconds, shown as 04:00.
                        int leftTime = (int) (listVideoPlayer.getGSYVideoManager().getDuration() - listVideoPlayer.getGSYVideoManager().getCurrentPosition()) / 1000;//获取剩余时长
                        int minute = leftTime / 60;
                        int second = leftTime % 60;
                        tvDuration.setText(String.format("%02d:%02d", minute, second));
                    }
                }
            }
        }).setVideoAllCallBack(new QianChuanVideoCallback() {
            @Override
            protected void onVideoPlay() {
                if (content != null) {
                    // Reports a play to QianChuanBPHelper with the id, type, current player
                    // duration, channel, source and editor of the bound item.
                    QianChuanBPHelper.videoPlay(content.getId(),
                            content.getContentType(), listVideoPlayer.getCurrentPlayer().getDuration(),
                            false, "", content.getChannelName(),
                            content.getSource(), content.getEditorId(),
                            content.getEditor(), 0L);
                }
            }

            @Override
            protected void onVideoOut() {
                if (content != null) {
                    // On leaving the video, the report adds the position reached while playing
                    // next to the duration.
                    QianChuanBPHelper.videoPlayOut(content.getId(),
                            content.getContentType(),
                            listVideoPlayer.getCurrentPlayer().getDuration(),
                            listVideoPlayer.getCurrentPlayer().getCurrentPositionWhenPlaying(),
                            "", content.getEditorId(), content.getEditor(), 0L);
                }
            }
        }).build(listVideoPlayer);
        // Captured after build so every click handler below toggles the same player instance.
        final GSYBaseVideoPlayer currentPlayer = listVideoPlayer.getCurrentPlayer();
        final View.OnClickListener o1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Title and comment taps open the item through OpenHandler.openContent and are
                // recorded by ClickTracker.
                OpenHandler.openContent(mContext, content);
                ClickTracker.trackViewOnClick(v);
            }
        };
        final View.OnClickListener itemPlayClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If mobile-network playback is allowed the tap toggles at once; otherwise a
                // confirm dialog asks first, and cancelling does nothing.
                if (Utils.isCanMobileNetPlay(itemView.getContext())){
                    togglePlayFromUser(currentPlayer, content);
                } else {
                    DialogUtils.showConfirmDialog(itemView.getContext(), "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
                        @Override
                        public void confirm(int resourceId) {
                            togglePlayFromUser(currentPlayer, content);
                            // After the user agrees, the permission is recorded through
                            // ConfigKeep.setAllowPlay(true).
                            ConfigKeep.setAllowPlay(true);
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                }
                // The click is tracked whether playback toggled or the dialog was shown.
                ClickTracker.trackViewOnClick(v);
            }
        };
        // Runs after build, so the player's own Wi-Fi prompt stays off even though the builder
        // enabled it; the dialog in itemPlayClick covers that case.
        listVideoPlayer.setNeedShowWifiTip(false);

        // The thumbnail, cover and play icon all share itemPlayClick, so they behave the same.
        currentPlayer.getThumbImageViewLayout().setOnClickListener(itemPlayClick);
        ivCover.setOnClickListener(itemPlayClick);
        ivPlay.setOnClickListener(itemPlayClick);
        tvTitle.setOnClickListener(o1);
        // A finger lifted on the video surface is treated as a tap on the play control, with no
        // view passed to itemPlayClick.
        listVideoPlayer.setOnTouchSurfaceUpListener(new SPListVideoPlayer.OnTouchSurfaceUpListener() {
            @Override
            public void onTouchSurfaceUp() {
                itemPlayClick.onClick(null);
            }
        });
        TopHandler.easyCommentTop(content.getCommentCount(), tvComment);
        tvTitle.setOnClickListener(o1);
        tvComment.setOnClickListener(o1);
        // The comment entry shows the count and is hidden when the item does not allow comments.
        tvComment.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A share tap records a list-share event, then opens the share dialog;
                // getFromFlag() != 2 is passed as the first flag of the simple share list.
                QuickTrackingDetailTracker.trackListShareClick(mContext, quickTrackingPage, content);
                OpenHandler.openListShareDialog(mContext, content, ShareItem.getSimpleShareList(content.getFromFlag() != 2, false), quickTrackingPage);
                ClickTracker.trackViewOnClick(view);
            }
        });
    }

    /**
     * Maps player states to tracker calls: playing calls onPlaying, pause or buffering start call
     * onPaused, and normal, auto complete and error call onTerminated; any other state leaves the
     * tracker as it is.
     */
    private void updateQuickTrackingPlayback(int state) {
        if (state == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
            quickTrackingPlaybackTracker.onPlaying(mContext);
        } else if (state == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE || state == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING_BUFFERING_START) {
            quickTrackingPlaybackTracker.onPaused();
        } else if (state == GSYBaseVideoPlayer.CURRENT_STATE_NORMAL || state == GSYBaseVideoPlayer.CURRENT_STATE_AUTO_COMPLETE || state == GSYBaseVideoPlayer.CURRENT_STATE_ERROR) {
            quickTrackingPlaybackTracker.onTerminated();
        }
    }

    private void togglePlay(GSYBaseVideoPlayer currentPlayer) {
        // A null player is ignored; a playing one is paused, one in another in-playing state such
        // as pause is resumed, and one not in a playing state starts through startPlayLogic.
        if (currentPlayer == null) {
            return;
        }
        if (currentPlayer.isInPlayingState()) {
            if (currentPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
                currentPlayer.onVideoPause();
            } else {
                currentPlayer.onVideoResume();
            }
        } else {
            currentPlayer.startPlayLogic();
        }
    }

    private void togglePlayFromUser(GSYBaseVideoPlayer currentPlayer, Content content) {
        if (currentPlayer == null) {
            return;
        }
        // A list-play event is logged only when this tap will start or resume playback, not when
        // it pauses.
        if (currentPlayer.getCurrentState() != GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
            QuickTrackingEvents.trackListPlay(mContext, quickTrackingPage, QuickTrackingContentMapper.from(content));
        }
        togglePlay(currentPlayer);
    }

    /**
     * 全屏幕按键处理
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        // Opens the player full screen using the holder's context.
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    private void setThumbImage(String thumbUrl, ImageView imageView) {
        // The cover is always shown FIT_CENTER; the type is set only when it differs.
        if (imageView.getScaleType() != ImageView.ScaleType.FIT_CENTER) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        if (!StringUtil.isEmpty(thumbUrl)) {
            Glide.with(imageView.getContext()).load(thumbUrl).dontAnimate().into(imageView);
        } else {
            // Clearing the Glide request first stops an earlier load for a recycled view from
            // replacing the default background.
            Glide.with(imageView.getContext()).clear(imageView);
            imageView.setImageResource(R.mipmap.tjbase_default_bg);
        }
    }
}
