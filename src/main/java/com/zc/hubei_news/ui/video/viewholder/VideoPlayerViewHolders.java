/*
 * Binds one news video item in a list. It fills the title, time, like and comment views from a
 * Content and configures the embedded GSY player for in-list playback. onBind must run before any
 * listener fires, because every listener reads the content and player that onBind sets up. The
 * thumbnail view and option builder are created once per holder and reused on every bind. Playback
 * starts only through the centre start button, which records a tracking event and asks for consent
 * on mobile data. The fullscreen button opens a window-fullscreen player, and when a video
 * finishes in that window, the callback clicks that player's fullscreen button.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.tjbase.analytics.qt.QuickTrackingEvents;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.analytics.qt.QuickTrackingContentMapper;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.view.view.ShineButton;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayerViewHolders extends RecyclerItemBaseHolder {
    public static final String TAG = VideoPlayerViewHolders.class.getSimpleName();

    private Context mContext;
    private Content content;

    /**
     * Thumbnail view handed to the player on each bind. One instance serves the holder's whole
     * life, so it has to be detached from its old parent before it is reused.
     */
    JImageView imageView;

    /**
     * Reused across binds. Every option is set again in onBind before build applies them to the
     * player.
     */
    GSYVideoOptionBuilder gsyVideoOptionBuilder;

    private LinearLayout adItemView;
    private JTextView tvTitle;
    private RoundedCornerLayout ffLayout1;
    private VodVideoPlayer gsyVideoPlayer;
    private JTextView tvTime;
    private JTextView tvTag;
    private ImageView ivPl;
    private JTextView tvComment;
    private ShineButton videoItemSb;
    private JTextView tvZan;
    private JImageView tvShare;

    /**
     * Optional. When it is null, the start button plays without recording the list-play event.
     */
    private QuickTrackingPage quickTrackingPage;

    public void setQuickTrackingPage(QuickTrackingPage quickTrackingPage) {
        this.quickTrackingPage = quickTrackingPage;
    }

    /**
     * Looks up the child views once and creates the thumbnail and builder that onBind reuses. The
     * context is kept for dialogs, opening content and tracking.
     */
    public VideoPlayerViewHolders(final View view, Context context) {
        super(view);
        this.mContext=context;

        adItemView = view.findViewById(R.id.ad_item_view);
        tvTitle = view.findViewById(R.id.tv_title);
        ffLayout1 = view.findViewById(R.id.ff_layout1);
        gsyVideoPlayer = view.findViewById(R.id.video_item_player);
        tvTime = view.findViewById(R.id.tv_time);
        tvTag = view.findViewById(R.id.tv_tag);
        ivPl = view.findViewById(R.id.iv_pl);
        tvComment = view.findViewById(R.id.tv_comment);
        videoItemSb = view.findViewById(R.id.video_item_sb);
        tvZan = view.findViewById(R.id.tv_zan);
        tvShare = view.findViewById(R.id.tv_share);

        imageView = new JImageView(context);
        gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    public void onBind(final Content content,int pos) {
        this.content = content;
        tvTitle.setText(content.getTitle() + "");
        final String playUrl = content.getPlayInfoBean().getPlayUrl();

        // The reused thumbnail may still be attached from the previous bind. Adding a view that
        // already has a parent throws IllegalStateException, so it is removed first.
        if (imageView.getParent() != null) {
            ((ViewGroup)imageView.getParent()).removeView(imageView);
        }
        Map<String, String> map = new HashMap<>();
        map.put("ee", "33");
        // Touch gestures, auto-rotation, locking, the full-screen animation and the wifi tip are
        // switched off, and playback is not cached. The play tag and the adapter position together
        // mark which list row owns this player.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(playUrl)
                .setVideoTitle(content.getTitle())
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setNeedLockFull(false)
                .setPlayTag(TAG)
                .setMapHeadData(map)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(false)
                .setPlayPosition(pos)
                .build(gsyVideoPlayer);

        gsyVideoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onAutoComplete(String url, Object... objects) {
                super.onAutoComplete(url, objects);
                Log.e(TAG,"onAutoComplete: ");
                // The local name shadows the field, so the outer player is reached through
                // VideoPlayerViewHolders.this. A non-null full-window player means the video ended
                // in fullscreen, and clicking that player's fullscreen button leaves it.
                GSYVideoPlayer gsyVideoPlayer = VideoPlayerViewHolders.this.gsyVideoPlayer.getFullWindowPlayer();
                if (gsyVideoPlayer != null) {
                    gsyVideoPlayer.getFullscreenButton().performClick();
                }
            }
            @Override
            public void onEnterFullscreen(String url, Object... objects) {
                super.onEnterFullscreen(url, objects);
                // The second callback argument is cast to the fullscreen player. Its parent is
                // painted opaque black only when it is a FrameLayout.
                ViewParent parent = ((GSYVideoPlayer) objects[1]).getParent();
                if (parent instanceof FrameLayout) {
                    FrameLayout parent1 = (FrameLayout)parent;
                    Log.e(TAG,"onEnterFullscreen: ");
                    parent1.setBackgroundColor(0xff000000);
                }
            }
        });
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        //直接横屏
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resolveFullBtn(gsyVideoPlayer);
                ClickTracker.trackViewOnClick(v);
            }
        });

        tvTime.setText(content.getPublishTime() + "");
        // Shared by the title, comment text and comment icon. It releases the player before
        // opening the content page, so the list video does not keep playing behind it.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gsyVideoPlayer != null) {
                    gsyVideoPlayer.release();
                }
                OpenHandler.openContent(mContext, content);
                ClickTracker.trackViewOnClick(v);
            }
        };
        tvTitle.setOnClickListener(onClickListener);

        gsyVideoPlayer.setNeedShowWifiTip(false);
        gsyVideoPlayer.centerStartListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tracking runs before the network check, so the event is recorded even if the
                // user then cancels the dialog.
                if (quickTrackingPage!=null && content!=null){
                    QuickTrackingEvents.trackListPlay(mContext,"home_clk",quickTrackingPage,QuickTrackingContentMapper.from(content));
                }
                // On mobile data without permission, playback waits for the confirm dialog, and
                // cancelling leaves the player idle.
                boolean can = Utils.isCanMobileNetPlay(mContext);
                Log.e(TAG, "showWifi11: canMobileNetPlay=" + can);
                if (can) {
                    gsyVideoPlayer.startPlayLogic();
                } else {
                    DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
                        @Override
                        public void confirm(int film) {
                            // Confirming both starts playback and stores the permission through
                            // ConfigKeep.setAllowPlay(true).
                            if (gsyVideoPlayer != null) {
                                gsyVideoPlayer.startPlayLogic();
                            }
                            ConfigKeep.setAllowPlay(true);
                        }

                        @Override
                        public void cancle() {
                        }
                    });
                }
                ClickTracker.trackViewOnClick(v);
            }
        });

        // TopHandler renders the like state and comment count into the shine button and the text
        // views.
        TopHandler.easyTop(content.toTop(), videoItemSb, tvZan, null);
        TopHandler.easyCommentTop(content.getCommentCount(), tvComment);

        tvTitle.setOnClickListener(onClickListener);
        tvComment.setOnClickListener(onClickListener);
        ivPl.setOnClickListener(onClickListener);
        // The share list's first flag depends on fromFlag: for example, a fromFlag of 1 passes
        // true and a fromFlag of 2 passes false. The second flag is always false.
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openShareDialog(mContext, content,
                        ShareItem.getSimpleShareList((content.getFromFlag() != 2), false));
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * Opens the player in window fullscreen. In GSY, the two true flags hide the action bar and
     * the status bar.
     */
    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }
}
