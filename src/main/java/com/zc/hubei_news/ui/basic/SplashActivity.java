/*
 * Runs the launch sequence and ends it in exactly one hand-off to MainActivity through goMain. On
 * first open, a privacy dialog must be accepted before start runs. start sends launches that carry
 * extras straight on, shows the guide if SplashGuideHelper wants it, and otherwise requests the
 * start ad. The ad request is guarded by a 3-second timeout that only fires while no ad is
 * showing. A video ad is preferred over image ads, and each ad runs a skippable countdown. The
 * isGoMain flag makes every later exit path (timeout, skip, countdown end, ad tap, empty or failed
 * reply) a no-op after the first.
 */
package com.zc.hubei_news.ui.basic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.AdVideo;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.hepler.SplashGuideHelper;
import com.zc.hubei_news.hepler.SplashHelper;
import com.zc.hubei_news.listener.OnAdTouchListener;
import com.zc.hubei_news.ui.dialog.UserPrivacyAgreementDialog;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.view.CenteredTextView;
import com.zhpan.indicator.IndicatorView;

import java.util.List;

import butterknife.ButterKnife;
import org.xutils.common.Callback;
import pl.droidsonroids.gif.GifImageView;

/**
 * 启动页：
 * 首次打开先显示隐私协议（同意后初始化三方 SDK，不同意退出），
 * 然后是新手引导（每个版本一次），否则请求服务器的开屏广告（视频或图片，带倒计时、可跳过、可点击进入详情），
 * 最后进入首页；推送、桌面快捷方式带来的参数交给首页处理
 */
public class SplashActivity extends AppCompatActivity {

    /**
     * 无广告、请求失败时的最长等待
     */
    private static final long AD_WAIT_MILLIS = 3000;
    /**
     * Used when an ad's durations add up to zero or less.
     */
    private static final int DEFAULT_AD_SECONDS = 3;

    ProgressBar progressBar;
    ProgressBar video_progress_bar;
    RelativeLayout daojishiRl;
    CenteredTextView daojishiMiaoshu;
    ConvenientBanner staticConvenientBanner;
    IndicatorView staticConvenientIndicator;
    ConvenientBanner dynamicConvenientBanner;
    LinearLayout llCoverLayout;
    View viewBgBottom;
    ImageView ivCenterIcon;
    AdVideoPlayer adVideoPlayer;
    JTextView adClickHint;
    View scrollUpHintView;
    GifImageView iv_bg;
    ImageView iv_center_icon_bg;
    ImageView adVolumeSwitch;

    /**
     * Set on the first goMain call; late callbacks check it so they cannot start MainActivity
     * twice.
     */
    private boolean isGoMain;
    /**
     * Set as soon as an ad begins showing, which stops the timeout from cutting the ad short; the
     * countdown then decides when to leave.
     */
    private boolean isAdShowing;
    private CountDownTimer countDownTimer;
    private Callback.Cancelable adRequest;
    /**
     * Posted on daojishiRl's handler AD_WAIT_MILLIS after the request starts, and removed in
     * goMain and onDestroy.
     */
    private final Runnable adTimeoutTask = new Runnable() {
        @Override
        public void run() {
            if (!isAdShowing) {
                goMain();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();

        // Only a first open shows the agreement. Later launches go straight to start.
        if (ConfigKeep.isFirstOpen(true)) {
            showPrivacyAgreement();
        } else {
            start();
        }
    }

    /**
     * 隐私协议：同意后记录并初始化三方 SDK，不同意退出
     */
    private void showPrivacyAgreement() {
        UserPrivacyAgreementDialog dialog = new UserPrivacyAgreementDialog(this);
        dialog.setmOnOKClickListener(new UserPrivacyAgreementDialog.OnOKClickListener() {
            @Override
            public void clickOk() {
                // The flag is recorded before the SDKs are initialised and the install is
                // reported, so the dialog never shows again once accepted.
                ConfigKeep.setFirstOpen(false);
                App.getInstance().initSdk();
                Api.deviceInstallSave();
                start();
            }

            @Override
            public void clickNo() {
                // Declining closes the splash without opening the main screen.
                finish();
            }
        });
        dialog.show();
    }

    private void start() {
        // 推送、快捷方式打开时直接进入首页
        Bundle extras = getIntent().getExtras();
        // A push or shortcut launch skips both the guide and the ad; goMain forwards the extras.
        if (extras != null && !extras.isEmpty()) {
            goMain();
            return;
        }
        boolean showGuide = SplashGuideHelper.showSplashGuide(daojishiRl, iv_bg, staticConvenientBanner,
                staticConvenientIndicator, new SplashGuideHelper.OnSplashGuideItemClickListener() {
                    @Override
                    public void onSplashGuideItemClick(int position, boolean isLast) {
                        if (isLast) {
                            goMain();
                        }
                    }
                });
        // While the guide is showing, no timeout is set, so only tapping the last guide item
        // leaves.
        if (showGuide) {
            return;
        }
        loadStartAd();
    }

    /**
     * 开屏广告：有视频先播视频，否则显示图片
     */
    private void loadStartAd() {
        // The timeout is posted before the request, so a slow reply still ends the wait after 3 s
        // unless an ad has started.
        daojishiRl.postDelayed(adTimeoutTask, AD_WAIT_MILLIS);
        adRequest = Api.getStartAdForNode(ConfigKeep.getNodeCode(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A reply that arrives after timeout or skip has already left is ignored.
                if (isGoMain) {
                    return;
                }
                List<AdVideo> videos = JsonParser.getVideoAd(result);
                List<Image> images = JsonParser.getImageAd(result);
                // Only the first video is used; images are shown only when there is no video.
                if (videos != null && !videos.isEmpty()) {
                    showVideoAd(videos.get(0));
                } else if (images != null && !images.isEmpty()) {
                    showImageAd(images);
                } else {
                    goMain();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a failed request the splash leaves at once instead of waiting out the
                // timeout.
                goMain();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void showImageAd(final List<Image> images) {
        isAdShowing = true;
        final Image first = images.get(0);
        // Without content or a link, the trigger becomes GESTURE_NONE so touches open nothing.
        boolean hasLink = first.getContent() != null || !TextUtils.isEmpty(first.getLinkUrl());
        final int triggerType = hasLink ? first.getTriggerType() : SplashHelper.GestureType.GESTURE_NONE;
        SplashHelper.handlerFullScreen(first.isFullScreen(), triggerType, llCoverLayout, viewBgBottom,
                adClickHint, scrollUpHintView, ivCenterIcon);

        dynamicConvenientBanner.setVisibility(View.VISIBLE);
        dynamicConvenientBanner.setPointViewVisible(false);
        // A single image does not loop or auto-turn.
        dynamicConvenientBanner.setCanLoop(images.size() > 1);
        dynamicConvenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder() {
                return new AdImageHolder();
            }
        }, images);
        // Durations are summed, with negatives counted as 0. For example, 3, -1 and 4 give 7 s;
        // with three images, each page turns after 7000 / 3 = 2333 ms.
        int seconds = 0;
        for (Image image : images) {
            seconds += Math.max(image.getDuration(), 0);
        }
        if (seconds <= 0) {
            seconds = DEFAULT_AD_SECONDS;
        }
        if (images.size() > 1) {
            dynamicConvenientBanner.startTurning(seconds * 1000L / images.size());
        }
        startCountDown(seconds, progressBar);
    }

    private void showVideoAd(final AdVideo video) {
        isAdShowing = true;
        boolean hasLink = video.getContent() != null || !TextUtils.isEmpty(video.getLinkUrl());
        final int triggerType = hasLink ? video.getTriggerType() : SplashHelper.GestureType.GESTURE_NONE;
        SplashHelper.handlerFullScreen(video.isFullScreen(), triggerType, llCoverLayout, viewBgBottom,
                adClickHint, scrollUpHintView, ivCenterIcon);

        adVideoPlayer.setVisibility(View.VISIBLE);
        adVideoPlayer.setUp(video.getVideoUrl(), false, video.getTitle());
        adVideoPlayer.startPlayLogic();
        // The playing ad player is stored on App as a static field.
        App.mSplashVideoPlayer = adVideoPlayer;
        adVideoPlayer.setOnTouchListener(new OnAdTouchListener(this, triggerType) {
            @Override
            protected void onGestureListener() {
                openAd(video.getContent(), video.getLinkUrl(), video.getIsLinkShare(), video.getTitle(), video.getDesc());
            }
        });
        adVolumeSwitch.setVisibility(View.VISIBLE);
        // The button starts unselected to match a muted start; onAdVolumeSwitchClick returns the
        // new mute state.
        adVolumeSwitch.setSelected(false);
        adVolumeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 选中表示有声音
                boolean mute = adVideoPlayer.onAdVolumeSwitchClick();
                adVolumeSwitch.setSelected(!mute);
            }
        });
        // The configured duration is used first, then the video's own length, then the default.
        // For example, 0 and 15 give 15 s.
        int seconds = video.getDuration() > 0 ? video.getDuration() : video.getVideoDuration();
        startCountDown(seconds > 0 ? seconds : DEFAULT_AD_SECONDS, video_progress_bar);
    }

    /**
     * 倒计时，点击"跳过"进入首页
     */
    private void startCountDown(final int seconds, final ProgressBar bar) {
        daojishiRl.setVisibility(View.VISIBLE);
        daojishiMiaoshu.setText("跳过 " + seconds);
        daojishiRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goMain();
            }
        });
        if (bar != null) {
            bar.setVisibility(View.VISIBLE);
            // The bar counts in milliseconds so the 100 ms ticks move it smoothly.
            bar.setMax(seconds * 1000);
        }
        countDownTimer = new CountDownTimer(seconds * 1000L, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The label rounds up. With 2950 ms left it shows 2950 / 1000 + 1 = 3; with 950 ms
                // left it shows 1.
                daojishiMiaoshu.setText("跳过 " + (millisUntilFinished / 1000 + 1));
                if (bar != null) {
                    // Progress is the elapsed time. For a 5 s ad with 2950 ms left, the bar is at
                    // 2050 of 5000.
                    bar.setProgress((int) (seconds * 1000L - millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                goMain();
            }
        };
        countDownTimer.start();
    }

    /**
     * 点击广告：先进入首页，再打开广告的内容或链接
     */
    private void openAd(Content content, String linkUrl, int isLinkShare, String title, String desc) {
        // A touch on an ad with nothing to open is ignored.
        if (content == null && TextUtils.isEmpty(linkUrl)) {
            return;
        }
        // Main starts first and the detail screen second, so the detail opens above main and this
        // splash finishes under both.
        goMain();
        if (content != null) {
            OpenHandler.openContent(this, content, "开屏广告点击");
        } else {
            OpenHandler.openWebView(this, linkUrl, isLinkShare, title, desc);
        }
    }

    private void goMain() {
        if (isGoMain) {
            return;
        }
        isGoMain = true;
        daojishiRl.removeCallbacks(adTimeoutTask);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (adRequest != null) {
            adRequest.cancel();
        }
        Intent intent = new Intent(this, MainActivity.class);
        Bundle extras = getIntent().getExtras();
        // Forwarded extras come with CLEAR_TOP and SINGLE_TOP, so a MainActivity already on top
        // receives them in onNewIntent instead of being created again.
        if (extras != null) {
            intent.putExtras(extras);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // 广告、引导页不能返回
    }

    @Override
    protected void onDestroy() {
        // This also covers exits that never reach goMain, such as declining the privacy agreement.
        daojishiRl.removeCallbacks(adTimeoutTask);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 开屏图片广告的一页
     */
    private class AdImageHolder implements Holder<Image> {
        /**
         * Set in createView and then reused by UpdateUI for the same page.
         */
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = SplashHelper.createImageView(context);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, final Image data) {
            GlideUtils.loaderGifORImage(context, data.getImgUrl(), imageView);
            // Each image applies its own link rule, so in a multi-image ad some pages can be
            // clickable and others not.
            boolean hasLink = data.getContent() != null || !TextUtils.isEmpty(data.getLinkUrl());
            int triggerType = hasLink ? data.getTriggerType() : SplashHelper.GestureType.GESTURE_NONE;
            imageView.setOnTouchListener(new OnAdTouchListener(context, triggerType) {
                @Override
                protected void onGestureListener() {
                    openAd(data.getContent(), data.getLinkUrl(), data.getIsLinkShare(), data.getTitle(), data.getDesc());
                }
            });
        }
    }
}
