/*
 * Application subclass that prepares shared services on start. onCreate records activities, reads
 * the API host from saved config (with a default), configures the base library, image loading and
 * the update-check address, and installs the refresh header. Third-party SDKs start in initSdk: at
 * once for returning users, otherwise when the caller invokes it later, and a flag limits it to
 * one run. It also holds process-wide UI state (closed float ads, short-video mute) that lives
 * only in memory and resets with each process.
 */
package com.zc.hubei_news.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lzx.starrysky.GlobalPlaybackStageListener;
import com.lzx.starrysky.manager.PlaybackStage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.audiofloat.FloatAudioManagerNew;
import com.tj.tjbase.font.FontConfig;
import com.tj.tjbase.skin.SkinType;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.torvevo.update.TorvevoUpdateAgent;
import com.zc.hubei_news.R;
import com.zc.hubei_news.common.Config;
import com.zc.hubei_news.push.PushManager;
import com.zc.hubei_news.view.BCRefreshHeader;

import org.xutils.DbManager;

import java.util.HashSet;
import java.util.Set;

/**
 * 应用入口
 * 基础配置在 onCreate 中完成；三方 SDK（路由、推送、统计、分享、音频）在用户同意隐私协议后初始化
 */
public class App extends Application {

    /**
     * Set in attachBaseContext, before onCreate, so getInstance works for code that runs early in
     * startup.
     */
    private static App instance;

    /**
     * 默认接口地址，可在 ApiHostSettingActivity 中修改（重启后生效）
     */
    private static final String DEFAULT_API_BASE_HOST = "https://api.newsportal.example";
    /**
     * Appended to the saved or default host; the same prefix also builds the update-check address.
     */
    private static final String API_PATH = "/amc/client/";
    private static final String JSON_HOST = "https://json.newsportal.example/";
    private static final String NODE_CODE = "ecdc5307-888e-4322-8817-f04bd81a7e82";
    private static final String SP_FILE_NAME = "hubei_news_sp";

    private static final String UM_APP_KEY = "YOUR_UMENG_APP_KEY";
    private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    private static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";
    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    private static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";
    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String WEIBO_APP_SECRET = "YOUR_WEIBO_APP_SECRET";
    private static final String QT_PROJECT_ID = "YOUR_QT_PROJECT_ID";
    private static final String QT_PROJECT_TOKEN = "YOUR_QT_PROJECT_TOKEN";
    private static final String QT_SERVER_URL = "https://qt.newsportal.example";

    /**
     * 所有 Activity 的栈
     */
    public static ActivityLifecycleHelper mActivityLifecycleHelper;

    /**
     * 启动页的视频广告播放器，进入首页后释放
     */
    public static AdVideoPlayer mSplashVideoPlayer;

    /**
     * 三方 SDK 是否已初始化
     */
    private boolean sdkInited;

    /**
     * 本次启动中关闭的浮动广告
     */
    private boolean hideFloatAd;
    /**
     * Ids closed one at a time; held only in memory, so they show again after a restart.
     */
    private final Set<Integer> hideFloatAdIds = new HashSet<>();

    /**
     * 短视频静音（本次启动内共享）
     */
    private boolean shortVideoMute;

    public static App getInstance() {
        return instance;
    }

    /**
     * Delegates to the base library, so it is meaningful only after initDaoConfig has run in
     * onCreate.
     */
    public static DbManager.DaoConfig getDaoConfig() {
        return TJBase.getInstance().getDaoConfig();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered before anything else, so every activity opened afterwards, including the
        // first screen, is tracked.
        mActivityLifecycleHelper = new ActivityLifecycleHelper();
        registerActivityLifecycleCallbacks(mActivityLifecycleHelper);

        ConfigKeep.init(this);
        // A host saved in ConfigKeep overrides the default; ConfigKeep.init must run before this
        // read.
        String apiBaseHost = ConfigKeep.getString(ConfigKeep.KEY_API_BASE_HOST, DEFAULT_API_BASE_HOST);
        // The preInit calls only prepare; the matching full initQuickTracking and initUMShare run
        // in initSdk. The client OS is the manufacturer in upper case, or ANDROID when it is null.
        TJBase.getInstance().init(this)
                .withDebug(Config.isDebug)
                .withSpFileName(SP_FILE_NAME)
                .withHost(apiBaseHost + API_PATH)
                .withJsonHost(JSON_HOST)
                .withNodeCode(NODE_CODE)
                .withIcon(R.mipmap.ic_launcher)
                .withFontType(FontConfig.FZZYS)
                .withClientOS(Build.MANUFACTURER == null ? "ANDROID" : Build.MANUFACTURER.toUpperCase())
                .initXUtils()
                .initDaoConfig()
                .initSkin(SkinType.SKIN_BLUE)
                .preInitUM(UM_APP_KEY)
                .preInitQuickTracking(QT_PROJECT_ID, QT_PROJECT_TOKEN, QT_SERVER_URL);
        // 图片加载器（Universal-Image-Loader），imageLoader.displayImage 之前必须初始化
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));

        // 版本更新检查地址
        TorvevoUpdateAgent.setUpdateServerUrl(apiBaseHost + API_PATH + "getVersionMode");
        // Installed as the default creator, so SmartRefreshLayouts created from here on use this
        // header.
        setSmartRefreshHeader();

        // 已同意隐私协议（非首次打开）直接初始化三方 SDK，否则由启动页在用户同意后调用 initSdk
        if (!ConfigKeep.isFirstOpen(true)) {
            // Only for returning users; on first launch nothing below starts until the caller
            // invokes initSdk.
            initSdk();
        }
    }

    /**
     * 用户同意隐私协议后初始化三方 SDK
     */
    public void initSdk() {
        // The guard makes repeat calls harmless, so both onCreate and the later caller can invoke
        // it.
        if (sdkInited) {
            return;
        }
        sdkInited = true;
        // Log and debug mode are switched on before ARouter.init so they apply from
        // initialization.
        if (Config.isDebug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
        TJBase.getInstance()
                .initQuickTracking(QT_PROJECT_ID, QT_PROJECT_TOKEN, QT_SERVER_URL)
                .initUMShare(UM_APP_KEY, WEIXIN_APP_ID, WEIXIN_APP_SECRET, QQ_APP_ID, QQ_APP_KEY, WEIBO_APP_KEY, WEIBO_APP_SECRET)
                .initLocation()
                .initAudioPlayer(new GlobalPlaybackStageListener() {
                    @Override
                    public void onPlaybackStageChange(@NonNull PlaybackStage stage) {
                        // 开始播放时在当前页面显示音频浮窗
                        if ("PLAYING".equals(stage.getStage())) {
                            // The newest created activity hosts the float; when none exists
                            // nothing is shown.
                            Activity top = mActivityLifecycleHelper.getTopActivity();
                            if (top != null) {
                                FloatAudioManagerNew.getInstance().showFloat(top);
                            }
                        }
                    }
                });
        // The push service is always initialized, but registration depends on the saved
        // ConfigKeep.isAllowPush setting.
        PushManager.init(this);
        if (ConfigKeep.isAllowPush(true)) {
            PushManager.registerPush(this);
        }
    }

    /**
     * 设置下拉刷新头（动画类型由主题配置决定，新建的刷新头读取最新配置）
     */
    public static void setSmartRefreshHeader() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // A new header instance per call, one for each layout that asks.
                return new BCRefreshHeader(context);
            }
        });
    }

    /**
     * 关闭所有频道的浮动广告
     */
    public void setHideFloatAd(boolean hide) {
        // Overrides the per-id set: while true, isHideFloatAd reports hidden for any ids.
        hideFloatAd = hide;
    }

    /**
     * 关闭指定的浮动广告
     */
    public void setHideFloatAd(int[] ids, boolean hide) {
        // Null ids do nothing; repeated ids are harmless because the set keeps one copy.
        if (ids == null) {
            return;
        }
        for (int id : ids) {
            if (hide) {
                hideFloatAdIds.add(id);
            } else {
                hideFloatAdIds.remove(id);
            }
        }
    }

    /**
     * 浮动广告是否已被关闭：全部关闭，或这组广告都已被关闭（有新广告时重新显示）
     */
    public boolean isHideFloatAd(int[] ids) {
        // Example: with {3, 5} closed, ids {3, 5} count as hidden and {3, 7} as shown because 7
        // was never closed. Null or empty ids count as shown unless all ads are hidden.
        if (hideFloatAd) {
            return true;
        }
        if (ids == null || ids.length == 0) {
            return false;
        }
        for (int id : ids) {
            if (!hideFloatAdIds.contains(id)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 短视频评论等底部弹框展开时的高度（全屏）
     */
    public int getShortVideoBottomSheetHeight() {
        // Read on every call, so it follows the current display metrics, for example after
        // rotation.
        return getResources().getDisplayMetrics().heightPixels;
    }

    public boolean isShortVideoMute() {
        return shortVideoMute;
    }

    public void setShortVideoMute(boolean mute) {
        shortVideoMute = mute;
    }
}
