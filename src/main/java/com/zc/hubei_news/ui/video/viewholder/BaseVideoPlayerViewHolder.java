/*
 * Binds one news Content item to a list row that holds an inline video player, a cover image, a
 * duration label, a progress bar and action buttons. onBind configures the player through a reused
 * GSYVideoOptionBuilder. The player's progress and state listeners then drive the duration
 * countdown, the progress bar, the visibility of the cover, play, mute and animation views, and
 * the playback tracker. Click handlers open the content detail, the share dialog or mute, or
 * toggle playback, asking first when on a mobile network. setQuickTrackingPage should be called
 * before onBind, because onBind hands the current page to the tracker and the click handlers.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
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
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjplayer.video.utils.GlideRoundTransform;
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
import java.util.Objects;

public class BaseVideoPlayerViewHolder extends RecyclerItemBaseHolder {
    public static final String TAG = "VideoPlayerViewHolder";
    public Content content;
    public SPListVideoPlayer listVideoPlayer;
    protected com.tj.tjbase.customview.JImageView ivCover;
    private TextView tvViewCount;
    private JTextView tvTitle, tvDuration;
    private ImageView ivPlayOrPause;

    private JTextView tvTime;
    private JTextView tvTag;
    private TextView tvComment;
    private TextView tvShare;
    private View tagLayoutRetui;

    private Context mContext;

    private LinearLayout adItemView;

    private TextView tvSource;
    private LottieAnimationView ivPlayLottie;
    private com.tj.tjbase.customview.RoundedCornerLayout ffLayout1;
    private android.widget.ProgressBar pbVideoPlayer;
    private android.widget.ImageView ivPlay;
    private android.widget.ImageView ivMute;
    public QuickTrackingPage quickTrackingPage;
    /**
     * One tracker per holder, rebound to the new content on every onBind, and fed player states
     * through updateQuickTrackingPlayback.
     */
    private final QuickTrackingPlaybackTracker quickTrackingPlaybackTracker =
            new QuickTrackingPlaybackTracker();

    public void setQuickTrackingPage(QuickTrackingPage quickTrackingPage) {
        this.quickTrackingPage = quickTrackingPage;
    }

    /**
     * Formats the raw duration through DurationUtils, turning empty input or an empty result into
     * null, and updates the label. onBind keeps the returned value so the state listener can
     * restore the static duration when playback stops or pauses.
     */
    private String showDuration(String str) {
        if (!TextUtils.isEmpty(str)) {
            str = DurationUtils.formatDuration(str);
            if (TextUtils.isEmpty(str)) {
                str = null;
            }
        } else {
            str = null;
        }

        showDurationOnly(str);

        return str;
    }

    /**
     * Only touches the label: empty or null hides it and clears its text. The progress bar is left
     * as it was.
     */
    private void showDurationOnly(String str) {
        if (TextUtils.isEmpty(str)) {
            tvDuration.setVisibility(View.GONE);
            tvDuration.setText("");
        } else {
            tvDuration.setText(str);
            tvDuration.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows remaining time rather than elapsed time, both given in milliseconds; integer division
     * drops partial seconds. For example, max 125000 and progress 5000 give 120 s, which is 2 min
     * 0 s, shown as "02:00". Minutes are not capped, so 100 minutes or more prints three digits.
     * The bar uses the raw millisecond values.
     */
    private void showDuration(int max, int progress) {
        int l = (max - progress) / 1000;

        int m = l / 60;
        int s = l % 60;

        tvDuration.setText(String.format("%02d:%02d", m, s));
        tvDuration.setVisibility(View.VISIBLE);
        pbVideoPlayer.setMax(max);
        pbVideoPlayer.setProgress(progress);
    }

    /**
     * Looks up every row view once. It then creates a separate JImageView, kept outside the
     * layout, that the player uses as its thumbnail, plus one builder that each bind reconfigures.
     */
    public BaseVideoPlayerViewHolder(View convertView, Context context) {
        super(convertView);

        //条目的view集合
        mContext = context;
        tvViewCount = convertView.findViewById(R.id.tv_count_view);
        tvSource = convertView.findViewById(R.id.tv_source);
        adItemView = convertView.findViewById(R.id.ad_item_view);
        tvTitle = convertView.findViewById(R.id.tv_title);
        ViewUtils.ShowTitleSpacing(tvTitle);
        //视频缩略图
        ffLayout1 = (RoundedCornerLayout) convertView.findViewById(R.id.ff_layout1);
        //时间进度条
        pbVideoPlayer = (ProgressBar) convertView.findViewById(R.id.pb_video_player);
        //视频播放器
        listVideoPlayer = (SPListVideoPlayer) convertView.findViewById(R.id.list_video_player);
        //视频时间
        tvDuration = (JTextView) convertView.findViewById(R.id.tv_duration);
        //中间那个暂停按钮
        ivPlayOrPause = (ImageView) convertView.findViewById(R.id.iv_play_or_pause);
        ivCover = (JImageView) convertView.findViewById(R.id.iv_cover);

        tvTime = convertView.findViewById(R.id.tv_time);
        tvTag = convertView.findViewById(R.id.tv_tag);
        tvComment = convertView.findViewById(R.id.tv_comment);
        tvShare = convertView.findViewById(R.id.tv_share);
        tagLayoutRetui = convertView.findViewById(R.id.layout_tag_retui);


        ivPlayLottie = (LottieAnimationView) convertView.findViewById(R.id.iv_play_lottie);
        ivPlay = (android.widget.ImageView) convertView.findViewById(R.id.iv_play);

        ivMute = (android.widget.ImageView) convertView.findViewById(R.id.iv_mute);

        // This view, not ivCover, is passed to the player as its thumb image. ivCover is the cover
        // in the row layout, whose visibility the state listener switches.
        imageView = new JImageView(context);
        imageView.setBackgroundResource(R.drawable.shape_gradient_center_translate_horizontal);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    JImageView imageView;


    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    /**
     * Rebinds all row state for a recycled holder. The listeners and click handlers created here
     * capture this entity and the formatted duration, so each bind replaces those from the
     * previous item.
     */
    public void onBind(Content entity, int position) {
        content = entity;
        // Uses whatever quickTrackingPage holds at this moment, so the page must be set
        // beforehand.
        quickTrackingPlaybackTracker.bind(quickTrackingPage, QuickTrackingContentMapper.from(entity));

        ViewUtils.ShowTitle(entity, tvTitle);
        // The formatted value, possibly null, is captured by the state listener to restore the
        // label after stop or pause.
        String duration = showDuration(entity.getDuration());

        tvSource.setText(entity.getSource());


        FontScaleUtil.setFontScaleStandardSize(tvTitle);
        ViewUtils.ShowViewAmount(entity, tvViewCount);

        ViewUtils.ShowTime(entity, tvTime);

        ViewUtils.showTAG(entity, tvTag);

        ViewUtils.showTAG(entity, tagLayoutRetui);

        GrayUitls.setGray(imageView);

        GrayUitls.setTextColorGray(tvTag, mContext);


        // Without PlayInfoBean the player still gets a non-null, empty URL.
        String url = null;
        PlayInfoBean infoBean = entity.getPlayInfoBean();
        if (null != infoBean) {
            url = infoBean.getPlayUrl();
        } else {
            url = "";
        }

        String bigUrl = entity.getVideoImgUrlBig();

        // The same large image is loaded into both the player thumbnail and the layout cover, so
        // either one shows the picture depending on the player state.
        setThumbImage(bigUrl, imageView);
        setThumbImage(bigUrl, ivCover);

        // A View can have only one parent. On rebind the reused thumbnail may still sit in the
        // player's thumb layout, so it is detached before being handed back to the builder.
        if (imageView.getParent() != null) {
            ViewGroup parent = (ViewGroup) imageView.getParent();
            parent.removeView(imageView);
        }

        // This fixed pair is passed to the player as request header data through setMapHeadData.
        Map header = new HashMap();
        header.put("ee", "33");
        // The play tag and position identify this row to the player manager. Touch gestures,
        // auto-rotation and the lock button are off, and playback is cached while playing.
        gsyVideoOptionBuilder
                .setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(url)
                .setVideoTitle(entity.getTitle())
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
                        // The player's total length is used as max and the current position as
                        // progress, so the label counts down.
                        showDuration(duration, currentPosition);
                    }
                })
                .setGSYStateUiListener(new GSYStateUiListener() {
                    @Override
                    public void onStateChanged(int state) {
                        // Tracking is updated first, for every state, before any UI branch runs.
                        updateQuickTrackingPlayback(state);
                        // On completion the bar is filled to the full length, because the last
                        // progress callback may stop short of the end.
                        if (state == GSYBaseVideoPlayer.CURRENT_STATE_AUTO_COMPLETE) {
                            int total = (int) listVideoPlayer.getGSYVideoManager().getDuration();
                            pbVideoPlayer.setMax(total);
                            pbVideoPlayer.setProgress(total);
                        }

                        // Stopped-like states (negative, normal, complete, error) bring back the
                        // cover and play button, hide mute and the animation, and restore the
                        // static duration instead of the countdown.
                        if (state < 0 || state == GSYBaseVideoPlayer.CURRENT_STATE_NORMAL || state == GSYBaseVideoPlayer.CURRENT_STATE_AUTO_COMPLETE || state == GSYBaseVideoPlayer.CURRENT_STATE_ERROR) {
                            ivCover.setVisibility(View.VISIBLE);
                            ivPlay.setVisibility(View.VISIBLE);
                            ivMute.setVisibility(View.GONE);
                            ivPlayLottie.setVisibility(View.GONE);
                            ivPlayLottie.pauseAnimation();
                            showDurationOnly(duration);
                        } else {
                            // Among the remaining states, pause looks like a stop but keeps the
                            // animation paused. Every other state (playing, buffering and so on)
                            // hides the cover, shows mute and the running animation, and shows the
                            // remaining time read from the manager.
                            ivCover.setVisibility(state == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE ? View.VISIBLE : View.GONE);
                            ivPlay.setVisibility(state == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE ? View.VISIBLE : View.GONE);
                            ivMute.setVisibility(state == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE ? View.GONE : View.VISIBLE);
                            ivPlayLottie.setVisibility(state == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE ? View.GONE : View.VISIBLE);
                            if (state == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE) {
                                ivPlayLottie.pauseAnimation();
                                showDurationOnly(duration);

                            } else {
                                ivPlayLottie.playAnimation();
                                int total = (int) listVideoPlayer.getGSYVideoManager().getDuration();
                                int currentPosition =
                                        (int) listVideoPlayer.getGSYVideoManager().getCurrentPosition();
                                showDuration(total, currentPosition);
                            }
                        }
                    }
                })
                .setVideoAllCallBack(new QianChuanVideoCallback(){
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url,objects);
                        // Inline playback always starts muted. The icon follows the global mute
                        // flag of GSYVideoManager, which toggleMute also uses.
                        if(!listVideoPlayer.isIfCurrentIsFullscreen()) {
                            listVideoPlayer.changeToMute(true);
                            ivMute.setImageResource(GSYVideoManager.instance().isNeedMute() ? R.mipmap.tjplayer_mute_yes : R.mipmap.tjplayer_mute_no);
                        }
                    }

                    @Override
                    protected void onVideoPlay() {
                        // Reports the play start with the player's duration; the empty string,
                        // false and 0L are passed as fixed values.
                        if(entity!=null) {
                            QianChuanBPHelper.videoPlay(entity.getId(),
                                    entity.getContentType(), listVideoPlayer.getCurrentPlayer().getDuration(),
                                    false, "", entity.getChannelName(), entity.getSource(),
                                    entity.getEditorId(),entity.getEditor(),0L);
                        }
                    }

                    @Override
                    protected void onVideoOut() {
                        if(entity!=null) {
                            // Reports leaving the video, passing the player's duration for both
                            // duration arguments.
                            QianChuanBPHelper.videoPlayOut(entity.getId(), entity.getContentType(),
                                    listVideoPlayer.getCurrentPlayer().getDuration(), listVideoPlayer.getCurrentPlayer().getDuration()
                                    , "", entity.getEditorId(),entity.getEditor(),0L);
                        }
                    }
                })
                .build(listVideoPlayer);

        // Taken once after build. The play handlers close over this instance, so they act on the
        // player as configured for this bind.
        GSYBaseVideoPlayer currentPlayer = listVideoPlayer.getCurrentPlayer();

        // 打开内容详情
        final View.OnClickListener itemClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(mContext, entity);
                ClickTracker.trackViewOnClick(v);
            }
        };

        //点击播放的监听
        final View.OnClickListener playClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isCanMobileNetPlay(itemView.getContext())) {
                    togglePlayFromUser(currentPlayer, entity);
                } else {
                    DialogUtils.showConfirmDialog(itemView.getContext(), "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
                        @Override
                        public void confirm(int selectedPosition) {
                            togglePlayFromUser(currentPlayer, entity);
                            ConfigKeep.setAllowPlay(true);
                        }

                        @Override
                        public void cancle() {

                        }
                    });
                }
                ClickTracker.trackViewOnClick(v);
            }


        };
        // Set after build, so it overrides the builder's wifi-tip option; the network prompt is
        // handled by playClick instead.
        listVideoPlayer.setNeedShowWifiTip(false);
        currentPlayer.getThumbImageViewLayout().setOnClickListener(itemClick);
        ivPlay.setOnClickListener(playClick);
        tvTitle.setOnClickListener(itemClick);
        listVideoPlayer.setOnTouchSurfaceUpListener(new SPListVideoPlayer.OnTouchSurfaceUpListener() {
            @Override
            public void onTouchSurfaceUp() {
                // No View is available from the surface callback, so the shared handler receives
                // null.
                itemClick.onClick(null);
            }
        });

        // Fills the comment count; the view is hidden below when the content does not allow
        // comments.
        TopHandler.easyCommentTop(entity.getCommentCount(), tvComment);

        tvTitle.setOnClickListener(itemClick);
        tvComment.setOnClickListener(itemClick);
        tvComment.setVisibility(entity.isAllowComment() ? View.VISIBLE : View.GONE);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QuickTrackingDetailTracker.trackListShareClick(
                        mContext, quickTrackingPage, entity);
                // The report entry is offered in the share list unless fromFlag is 2.
                boolean isShowReport = entity.getFromFlag() != 2;
                OpenHandler.openListShareDialog(mContext,
                        entity,
                        ShareItem.getSimpleShareList(isShowReport, false),
                        quickTrackingPage);
                ClickTracker.trackViewOnClick(v);
            }
        });

        ivMute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mute is toggled on the player, then the icon is read back from the global
                // manager flag so both stay in step.
                listVideoPlayer.toggleMute();
                ivMute.setImageResource(GSYVideoManager.instance().isNeedMute() ? R.mipmap.tjplayer_mute_yes : R.mipmap.tjplayer_mute_no);
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * Maps player states to tracker calls: playing maps to onPlaying, pause and buffering start
     * map to onPaused, and error, completion and normal map to onTerminated. Any other state
     * leaves the tracker unchanged.
     */
    private void updateQuickTrackingPlayback(int state) {
        if (state == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
            quickTrackingPlaybackTracker.onPlaying(mContext);
            return;
        }
        if (state == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE
                || state == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING_BUFFERING_START) {
            quickTrackingPlaybackTracker.onPaused();
            return;
        }
        if (state == GSYBaseVideoPlayer.CURRENT_STATE_ERROR || state == GSYBaseVideoPlayer.CURRENT_STATE_AUTO_COMPLETE
                || state == GSYBaseVideoPlayer.CURRENT_STATE_NORMAL) {
            quickTrackingPlaybackTracker.onTerminated();
        }
    }

    /**
     * In the playing state, only an actually playing video is paused; any other in-playing state,
     * such as paused or buffering, is resumed. A player not yet in that state starts from scratch
     * through startPlayLogic.
     */
    private void togglePlay(GSYBaseVideoPlayer currentPlayer) {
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

    /**
     * The state is read before togglePlay changes it. The list-play event is therefore sent only
     * for taps that start or resume playback, not for taps that pause it.
     */
    private void togglePlayFromUser(GSYBaseVideoPlayer currentPlayer, Content content) {
        if (currentPlayer == null) {
            return;
        }
        if (currentPlayer.getCurrentState() != GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
            QuickTrackingEvents.trackListPlay(mContext, quickTrackingPage,
                    QuickTrackingContentMapper.from(content));
        }
        togglePlay(currentPlayer);
    }

    /**
     * Enters window fullscreen, passing true for both the action bar and status bar flags.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    /**
     * 设置缩略图
     *
     * @param url           缩略图的url
     * @param imageView     加载到哪个imageview上
     */
    private void setThumbImage(String url, final ImageView imageView) {
        if (!StringUtil.isEmpty(url)) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .transform(new GlideRoundTransform(imageView.getContext(), 4))
                    .placeholder(R.mipmap.tjbase_default_bg) //占位图
                    .error(R.mipmap.tjbase_default_bg)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .into(new CustomViewTarget<ImageView, Drawable>(imageView) {
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // A null error drawable leaves the placeholder already shown.
                            if (errorDrawable != null) {
                                setImageDrawable(view, errorDrawable);
                            }
                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            setImageDrawable(view, resource);
                        }

                        @Override
                        protected void onResourceCleared(Drawable placeholder) {
                            if (placeholder != null) {
                                setImageDrawable(view, placeholder);
                            }
                        }
                    });
            GrayUitls.setGray(imageView);
        } else {
            Glide.with(imageView.getContext()).clear(imageView);
            Drawable drawable = ResourcesCompat.getDrawable(itemView.getContext().getResources(), R.mipmap.tjbase_default_bg, null);
            // Throws if the default background resource cannot be resolved, rather than passing
            // null to setImageDrawable.
            Objects.requireNonNull(drawable);
            setImageDrawable(imageView, drawable);
        }
    }

    /**
     * The scale type comes from the overridable hook. Bounds are set to the intrinsic size, which
     * is -1 for drawables without one, such as plain colors.
     */
    private void setImageDrawable(final ImageView imageView, Drawable drawable) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();

        imageView.setScaleType(getCoverScaleType());
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        imageView.setImageDrawable(drawable);
    }

    /**
     * Subclasses override this to change how every cover drawable set by setImageDrawable is
     * scaled.
     */
    protected ImageView.ScaleType getCoverScaleType() {
        return ImageView.ScaleType.FIT_CENTER;
    }
}
