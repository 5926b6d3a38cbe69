package com.tj.tjbase.route.tjhuodong.wrap;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.route.tjhuodong.TJHuodongProvider;

/**
 * Holds the provider found at route "/tjhuodong/tjhuodong" as one shared instance. Every call
 * below catches any exception, so a failure inside the provider never reaches the caller.
 */
public class TJHuodongProviderImplWrap {
    /**
     * This path has to match the route the implementing module registers. If the lookup yields
     * null, each call below throws inside its try block and is caught.
     */
    @Autowired(name = "/tjhuodong/tjhuodong")
    TJHuodongProvider tjHuodongProvider;
    /**
     * Injection runs once, when the holder first creates the instance. ARouter has to be
     * initialised before the first getInstance() call.
     */
    private TJHuodongProviderImplWrap(){
        ARouter.getInstance().inject(this);
    }

    /**
     * getInstance
     * @return
     */
    public static TJHuodongProviderImplWrap getInstance(){
        return TJHuodongProviderImplWrapHolder.instance;
    }

    /**
     * The instance is built lazily, on the first getInstance() call, and JVM class initialisation
     * makes this thread-safe.
     */
    private static final class TJHuodongProviderImplWrapHolder {
        private static final TJHuodongProviderImplWrap instance = new TJHuodongProviderImplWrap();
    }

    /**
     * 活动详情Activity
     * @param context
     * @param huodongId
     */
    public void launchHuodongDetailActivity(Context context,int huodongId,int sourceType){
        // The exception is printed and dropped, so the caller cannot tell that the screen did not
        // open.
        try {
            tjHuodongProvider.launchHuodongDetail(context,huodongId,sourceType);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 热点活动列表Activity
     * @param context
     */
    public void launchHotHuodongListActivity(Context context){
        try {
            tjHuodongProvider.launchHotHuodongListActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 我的活动列表Activity
     * @param context
     */
    public void launchMyHuodongListActivity(Context context){
        try {
            tjHuodongProvider.launchMyHuodongListActivity(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 活动H5
     * @param context
     * @param title 分享标题
     * @param url 活动链接地址
     * @param huodongId 活动id
     * @param image 图标
     * @param desc 内容
     */
    public void launchHuodongWebLinkActivity(Context context,String title,String url,int huodongId,String image,String desc){
        try {
            tjHuodongProvider.launchHuodongWebLinkActivity(context,title,url,huodongId,image,desc);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 活动H5
     * @param context
     * @param title 分享标题
     * @param url 活动链接地址
     * @param huodongId 活动id
     * @param image 图标
     * @param desc 内容
     */
    public void launchHuodongWebLinkActivity(Context context,String title,String url,int huodongId,String image,String desc,int is_share,String  artId){
        try {
            tjHuodongProvider.launchHuodongWebLinkActivity(context,title,url,huodongId,image,desc,is_share,artId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 活动H5
     * @param context
     * @param title 分享标题
     * @param url 活动链接地址
     * @param huodongId 活动id
     * @param image 图标
     * @param desc 内容
     */
    public void launchHuodongWebLinkNewActivity(Context context,String title,String url,int huodongId,String image,String desc,ActivitySource activitySource){
        try {
            tjHuodongProvider.launchHuodongWebLinkNewActivity(context,title,url,huodongId,image,desc,activitySource);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 活动H5
     * @param context
     * @param title 分享标题
     * @param url 活动链接地址
     * @param huodongId 活动id
     * @param image 图标
     * @param desc 内容
     */
    public void launchHuodongWebLinkNewActivity(Context context,String title,String url,int huodongId,String image,String desc,int is_share,String artId,ActivitySource activitySource){
        try {
            tjHuodongProvider.launchHuodongWebLinkNewActivity(context,title,url,huodongId,image,desc,is_share,artId,activitySource);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 活动H5
     * @param context
     * @param title
     * @param url
     * @param huodongId
     * @param image
     * @param desc
     */
    public void  launchHuodongWebLinkActivity(Context context,String title,String url,int huodongId,String image,String desc,int is_share,String artId,ActivitySource activitySource){
        // This overload shares its name with the six- and eight-argument forms but adds
        // ActivitySource. It goes to the provider's non-"New" method, unlike
        // launchHuodongWebLinkNewActivity.
        try {
            tjHuodongProvider.launchHuodongWebLinkActivity(context,title,url,huodongId,image,desc,is_share,artId,activitySource);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 摇一摇跳转
     * @param context
     * @param title 分享标题
     * @param url 活动链接地址
     * @param huodongId 活动id
     * @param image 图标
     * @param desc 内容
     */
    public void launchShakeWebLinkActivity(Context context,String title,String url,int huodongId,String image,String desc){
        try {
            tjHuodongProvider.launchShakeWebLinkActivity(context,title,url,huodongId,image,desc);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 判断第3方平台活动
     * @param huodongUrl
     */
    public boolean isThirdPlatformHuodong(String huodongUrl){
        // Any failure, including a provider that never resolved, reports the URL as not
        // third-party.
        try {
            return tjHuodongProvider.isThirdPlatformHuodong(huodongUrl);
        }catch (Exception e){
            return false;
        }
    }

    /**
     * 获取APP的用户登录信息
     * @return
     */
    public String getAppUserInfo() {
        // On failure this falls back to an empty string. Callers cannot tell that case apart from
        // the provider itself returning "".
        try {
            return tjHuodongProvider.getAppUserInfo();
        }catch (Exception e){
            return "";
        }
    }

}
