/*
 * Process-wide configuration hub for the base module: a singleton that collects settings through
 * chained with* calls and starts libraries through chained init* calls, all returning the same
 * instance. init must run first, because the initializers and most getters read the stored
 * Application. withDebug should come before initXUtils and the quick-tracking initializers, which
 * read the debug flag at call time. The getters for context, debug, SP file name, host, node code
 * and icon run checkConfig, which throws unless every required setting was supplied; getJsonHost,
 * getDaoConfig and getFontType return whatever is stored.
 */
package com.tj.tjbase;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import com.lzx.starrysky.GlobalPlaybackStageListener;
import com.lzx.starrysky.StarrySkyInstall;
import com.lzx.starrysky.notification.NotificationConfig;
import com.lzx.starrysky.notification.imageloader.GlideImageLoader;
import com.tj.basesharelibrary.PlatformConfigInterface;
import com.tj.basesharelibrary.UmUtils;
import com.tj.tjbase.analytics.qt.QuickTrackingConfig;
import com.tj.tjbase.analytics.qt.QuickTrackingManager;
import com.tj.tjbase.font.FontsManage;
import com.tj.tjbase.skin.SkinType;
import com.tj.tjbase.skin.SkinWrapper;
import com.umeng.commonsdk.UMConfigure;

import kotlin.jvm.functions.Function1;

import org.xutils.DbManager;
import org.xutils.x;

public class TJBase {
    /**
     * Static, so the Application set by init is shared by every caller of getInstance.
     */
    private static Application sContext;
    /**
     * volatile works with the double-checked lock in getInstance so that no thread sees a partly
     * built instance.
     */
    private static volatile TJBase singleton = null;
    private  boolean debug;
    private  String host;
    private  String jsonHost;
    private  String nodeCode;
    private  String spFileName;
    private  String clientOS;
    private  int icon;
    private  String fontName;
    private DbManager.DaoConfig daoConfig;

    private  Typeface typeface;
    private TJBase(){}
    private final static String TAG = TJBase.class.getSimpleName();
    public  static TJBase getInstance(){
        if (singleton == null){
            synchronized (TJBase.class){
                if (singleton == null){
                    singleton = new TJBase();
                }
            }
        }
        return singleton;
    }

    /**
     * Must be the first call in the chain; until it runs, checkConfig throws and the init* methods
     * pass a null context onward.
     */
    public  TJBase init(Application context){
        sContext = context;
        return  this;
    }
    public TJBase withDebug(boolean debug){
        this.debug = debug;
        return  this;
    }
    public TJBase withSpFileName(String spFileName){
        this.spFileName = spFileName;
        return  this;
    }
    public TJBase withJsonHost(String jsonHost){
        this.jsonHost = jsonHost;
        return  this;
    }
    public TJBase withHost(String host){
        this.host = host;
        return  this;
    }
    public TJBase withNodeCode(String nodeCode){
        this.nodeCode = nodeCode;
        return  this;
    }
    public TJBase withIcon(int icon){
        this.icon = icon;
        return  this;
    }
    public TJBase withFontType(String fontName){
        this.fontName = fontName;
        return  this;
    }

    public TJBase withClientOS(String clientOS){
        this.clientOS = clientOS;
        return  this;
    }
    /**
     * Exact, case-sensitive match: "HUAWEI" gives true, while "huawei" or an unset value give
     * false.
     */
    public boolean isHuaWeiOS(){
        return TextUtils.equals("HUAWEI",clientOS);
    }

    /**
     * Uses the debug flag as set so far, so call withDebug first.
     */
    public TJBase initXUtils(){
        x.Ext.init(sContext);
        x.Ext.setDebug(debug);
        return  this;
    }

    public TJBase initLocation(){
        return  this;
    }

    /**
     * Records policy consent as granted, then pre-initialises the analytics SDK with the given key
     * and a fixed channel string.
     */
    public TJBase preInitUM(String umAppKey){
        UMConfigure.submitPolicyGrantResult(sContext, true);
        UMConfigure.preInit(sContext, umAppKey, "hbrb");
        return  this;
    }

    /**
     * Convenience form that passes true for loading config and a null channel.
     */
    public TJBase preInitQuickTracking(String projectId,String projectToken,String serverUrl){
        return preInitQuickTracking(true,  projectId, null, projectToken,  serverUrl);
    }

    /**
     * Only pre-initialises; initQuickTracking differs by calling grantConsentAndInit with the same
     * kind of config.
     */
    public TJBase preInitQuickTracking(boolean isloadConfig,String projectId,String channel,String projectToken,String serverUrl){
        QuickTrackingConfig quickConfig =  new QuickTrackingConfig(isloadConfig,projectId, channel, projectToken,  serverUrl,debug);
        QuickTrackingManager.getInstance().preInit(sContext,quickConfig);
        return  this;
    }
    public TJBase initQuickTracking(String projectId,String projectToken,String serverUrl){
        return initQuickTracking(true,  projectId, null, projectToken,  serverUrl);
    }

    public TJBase initQuickTracking(boolean isloadConfig,String projectId,String channel,String projectToken,String serverUrl){
        QuickTrackingConfig quickConfig =  new QuickTrackingConfig(isloadConfig,projectId, channel, projectToken,  serverUrl,debug);
        QuickTrackingManager.getInstance().grantConsentAndInit(sContext,quickConfig);
        return  this;
    }
    /**
     * Wraps the share keys in an anonymous PlatformConfigInterface that returns them on demand,
     * and hands it to UmUtils. The file-provider authority comes from the package name, e.g.
     * package a.b gives a.b.fileProvider.
     */
    public TJBase initUMShare(String umAppKey,String WeiXin_AppId,String WeiXin_Secret,String QQ_AppId,String QQ_key,String WeiBo_Key,String WeiBo_Secret){
        PlatformConfigInterface mPlatformConfig = new PlatformConfigInterface() {

            @Override
            public Context getContext() {
                return sContext;
            }

            @Override
            public String getUMAppKey() {
                return umAppKey;
            }

            @Override
            public String getWXId() {
                return WeiXin_AppId;
            }

            @Override
            public String getWXSecret() {
                return WeiXin_Secret;
            }

            @Override
            public String getSinaKey() {
                return WeiBo_Key;
            }

            @Override
            public String getSinaSecret() {
                return WeiBo_Secret;
            }

            @Override
            public String getQQId() {
                return QQ_AppId;
            }

            @Override
            public String getQQKey() {
                return QQ_key;
            }

            @Override
            public String getProviderName() {
                return  sContext.getPackageName() + ".fileProvider";
            }

            @Override
            public String getSinaCallbackUrl() {
                return "http://sns.whalecloud.com/sina2/callback";
            }

            @Override
            public String getUMPushSecret() {
                return "";
            }
        };
        UmUtils.getInstance().init(mPlatformConfig);
        return  this;
    }

    public TJBase initSkin(SkinType type){
        // A null type falls back to SKIN_BLUE.
        SkinType skinType = type == null ? SkinType.SKIN_BLUE : type;
        SkinWrapper.getInstance().initSkinManager(sContext, skinType);
        return  this;
    }


    /**
     * Builds the database config read later through getDaoConfig, which returns null until this
     * runs. For package a.b the database is named a.b_db.
     */
    public TJBase initDaoConfig(){
        daoConfig = new DbManager.DaoConfig();
        // 设置数据库名
        daoConfig.setDbName(sContext.getPackageName()+"_db");
        // 设置数据库版本
        daoConfig.setDbVersion(1);
        // 设置是否允许事务
        daoConfig.setAllowTransaction(true);
        return  this;
    }

    public TJBase initAudioPlayer(GlobalPlaybackStageListener mGlobalPlaybackStageListener){
        // Player setup runs only in the main process, identified by a process name equal to the
        // package name; other processes of the app skip it.
        if (isAppProcess()) {
            NotificationConfig config = NotificationConfig.Companion.create(new Function1<NotificationConfig.Builder, NotificationConfig.Builder>() {
                @Override
                public NotificationConfig.Builder invoke(NotificationConfig.Builder builder) {
                    // Tapping the playback notification opens this fixed activity class.
                    builder.setTargetClass("com.zc.hubei_news.ui.basic.SplashActivity");
                    return builder;
                }
            });
            StarrySkyInstall.init(sContext)
                    .startForegroundByWorkManager(true)
                    .setOpenCache(false)             /*是否开启缓存功能*/
                    .setAutoManagerFocus(false)      /* 切后台是否让出AudioFocus */
                    .setImageLoader(new GlideImageLoader())   /*图片加载框架，这里是Glide*/
                    .setNotificationSwitch(true)      /*是否开启自动管理通知栏的开关*/
                    .setNotificationType(2)                /*通知栏样式*/
                    .setNotificationConfig(config)            /*通知栏相关的参数配置*/
                    .setGlobalPlaybackStageListener(mGlobalPlaybackStageListener)      /*全局监听播放状态*/
                    .apply();
        }

        return  this;
    }


    public  Context getContext(){
        checkConfig();
        return sContext;
    }
    public  boolean isDebug(){
        checkConfig();
        return debug;
    }

    public String getSpFileName() {
        checkConfig();
        return spFileName;
    }

    public String getHost() {
        checkConfig();
        return host;
    }

    public String getJsonHost() {
        return jsonHost;
    }

    public String getNodeCode() {
        checkConfig();
        return nodeCode;
    }

    public int getIcon() {
        checkConfig();
        return icon;
    }
    /**
     * Lazy: the first call loads the font named by fontName and later calls reuse the cached
     * Typeface. checkConfig is not called here.
     */
    public Typeface getFontType() {
        if (typeface == null){
            typeface = FontsManage.getFont(fontName);
        }
        return typeface;
    }
    public DbManager.DaoConfig getDaoConfig() {
        return daoConfig;
    }

    /**
     * Case-insensitive comparison of the current process name with the package name; a null name,
     * meaning the process was not found, counts as not the app process.
     */
    public boolean isAppProcess() {
        String processName = getProcessNames();
        if(processName != null && processName.equalsIgnoreCase(sContext.getPackageName())){
            return true;
        }
        return false;
    }

    /**
     * Scans the running processes for the entry whose pid matches this process and returns its
     * name, or null when none matches.
     */
    public  String getProcessNames() {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) sContext.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            try {
                if (appProcess.pid == pid) {
                    return appProcess.processName; }
            } catch (Exception e) {
            }
        }
        return null;
    }

    /**
     * Checks the required settings in a fixed order and throws ExceptionInInitializerError at the
     * first gap, so the message names only the first missing setting. An icon of 0 counts as
     * unset; jsonHost, debug and the DAO config are not checked.
     */
    public void checkConfig(){
        if (sContext == null){
            throw  new ExceptionInInitializerError(" TJBase.init() 未初始化！");
        }

        if (TextUtils.isEmpty(fontName)){
            throw  new ExceptionInInitializerError(" TJBase.withFontType 未配置字体");
        }
        if (TextUtils.isEmpty(spFileName)){
            throw  new ExceptionInInitializerError(" TJBase.withSpFileName 未配置Sp存储名称");
        }
        if (TextUtils.isEmpty(host)){
            throw  new ExceptionInInitializerError(" TJBase.withHost 配置请求地址");
        }
        if (TextUtils.isEmpty(nodeCode)){
            throw  new ExceptionInInitializerError(" TJBase.withNodeCode 配置请求地址");
        }
        if (icon == 0){
            throw  new ExceptionInInitializerError(" TJBase.withIcon 配置应用图标");
        }
        if (TextUtils.isEmpty(clientOS)){
            throw  new ExceptionInInitializerError(" TJBase.withClientOS 配置渠道包KEY");
        }
    }

}
