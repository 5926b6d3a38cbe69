/*
 * Exposes the app provider to base code as one lazily created object whose methods forward
 * straight to the implementation ARouter injects from the "/tjapp/app" route. The private
 * constructor resolves that provider once, so every later call reuses the same reference. Each
 * delegating method wraps its call in a try block. The earlier void methods print the stack trace
 * of any Exception, the later ones discard it without output, and the value-returning methods
 * substitute empty results. A failing or missing provider therefore becomes a no-op or an empty
 * value rather than an exception at the call site.
 */
package com.tj.tjbase.route.tjapp.wrap;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.PermissionUtils;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.tjapp.TJAppProvider;

import java.util.ArrayList;

public class TJAppProviderImplWrap {


    /**
     * JVM class initialization creates the instance exactly once, on the first getInstance call,
     * even when several threads call it at the same time.
     */
    private static final class TJAppProviderImplWrapHolder {
        private static final TJAppProviderImplWrap instance = new TJAppProviderImplWrap();
    }

    public static TJAppProviderImplWrap getInstance() {
        return TJAppProviderImplWrapHolder.instance;
    }

    /**
     * Only ARouter's inject call in the constructor writes this field; if it stays null, each
     * method's call becomes a NullPointerException that its catch block absorbs.
     */
    @Autowired(name = "/tjapp/app")
    TJAppProvider appProvider;

    private TJAppProviderImplWrap() {
        // Injection has to happen here because the holder is the only creator of the instance, and
        // the delegating methods only read the field.
        ARouter.getInstance().inject(this);
    }

    /**
     * 申请权限前的提示
     *
     * @param activity
     * @param content
     * @param noStage
     * @param mRequest
     */
    public void showPreRequestPermissionDialog(Activity activity, String content, String noStage, PermissionUtils.OnExplainListener.ShouldRequest mRequest) {
        // Any Exception from the provider, including a NullPointerException when appProvider is
        // null, is printed and this method returns normally, so the caller cannot tell that the
        // call failed.
        try {
            appProvider.showPreRequestPermissionDialog(activity, content, noStage, mRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 跳转到 话题选择
     *
     * @param activity
     * @param topicType
     */
    public void handleOpenTopicSelectActivity(Activity activity, int topicType) {
        try {
            // topicType is passed through unchanged; this wrapper checks no range.
            appProvider.handleOpenTopicSelectActivity(activity, topicType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 跳转到微信小程序
     *
     * @param context
     * @param path
     */
    public void goToWXMiniProgram(Context context, String wexinMiniName, String path) {
        try {
            // wexinMiniName fills the interface's appId parameter.
            appProvider.goToWXMiniProgram(context, wexinMiniName, path);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 自定义pageview
     *
     * @param referrer
     * @param page
     * @param startTime
     */
    public void myPageView(String referrer, String page, long startTime) {
        try {
            // startTime is forwarded as given; the wrapper does not read the clock itself.
            appProvider.myPageView(referrer, page, startTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理点击 content动作
     *
     * @param context
     * @param baseContent
     */
    public void handleOpenContent(Context context, BaseContent baseContent) {
        try {
            appProvider.handleOpenContent(context, baseContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 点击图片列表，查看大图
     *
     * @param context
     * @param imageUrlList
     * @param position
     */
    public void handleImagesActivity(Context context, ArrayList<String> imageUrlList, String position) {
        try {
            // position is passed unchanged into the provider's third String parameter.
            appProvider.handleImagesActivity(context, imageUrlList, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击视频播放
     *
     * @param context
     * @param videoUrl
     * @param videoCoverUrl
     */
    public void handleVideoPlayer(Context context, String videoUrl, String videoCoverUrl) {
        try {
            // Both URLs are forwarded as given, including null.
            appProvider.handleVideoPlayer(context, videoUrl, videoCoverUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handleVideoPlayerAuto(Context context, String videoUrl, String videoCoverUrl) {

    }


    /**
     * 跳转查看评论列表
     *
     * @param context
     * @param commentBean
     */
    public void handleOpenCommentActivity(Context context, CommentBean commentBean) {
        try {
            appProvider.handleOpenCommentActivity(context, commentBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 进入评论编辑页面
     *
     * @param context
     * @param commentBean
     */
    public void handleOpenCommentPublish(Context context, CommentBean commentBean) {
        try {
            appProvider.handleOpenCommentPublish(context, commentBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动栏目页面  栏目页面
     *
     * @param context
     * @param tag
     */
    public void lanuchHomeColumnActivity(Context context, int tag,String name) {
        // name is passed as the provider's from argument.
        try {
            appProvider.launchHomeColumnActivity(context, tag,name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动用户登录相关页面
     *
     * @param context
     */
    public void launchUserLogin(Context context) {
        try {
            appProvider.launchUserLogin(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击活动报名成功之后需要打开领取奖励对话框
     *
     * @param context
     * @param desc
     * @param onCancelListener
     * @param onClickPositiveListener
     * @param onClickCloseListener
     */
    public void openObtainRaffleDialogFromHuodongSignup(Context context,
                                                        String desc,
                                                        DialogInterface.OnCancelListener onCancelListener,
                                                        ObtainRaffleDialog.OnClickPositiveListener onClickPositiveListener,
                                                        ObtainRaffleDialog.OnClickCloseListener onClickCloseListener) {
        try {
            // The listeners are passed through untouched; this wrapper never invokes them itself.
            appProvider.openObtainRaffleDialogFromHuodongSignup(context, desc, onCancelListener, onClickPositiveListener, onClickCloseListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 处理打开web，方式1
     *
     * @param webUrl
     */
    public void handleOpenWebView(Context context, String webUrl) {
        try {
            // Forwards to the two-argument launchWebView overload; the five-argument
            // handleOpenWebView below uses the other overload.
            appProvider.launchWebView(context, webUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 处理打开web，方式2
     *
     * @param context
     * @param webUrl
     * @param linkType
     * @param title
     */
    public void handleOpenWebView(Context context, String webUrl, int linkType, String title,String name) {
        try {
            // linkType, title and name map, in that order, to the provider's type, title and from
            // parameters.
            appProvider.launchWebView(context, webUrl, linkType, title,name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理打开web，方式3
     *
     * @param webUrl
     * @param title
     */
    public void handleOpenWebBox(Context context, String webUrl, String title) {
        try {
            // webUrl goes into the provider's content parameter.
            appProvider.launchWebBox(context, webUrl, title);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void launchBindPhone(Context context) {
        try {
            appProvider.launchBindPhone(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String[] getBPAppNameAndId() {
        try {
            // On any Exception, returns a new two-element array of empty strings so that indexes 0
            // and 1 stay valid; a null returned by the provider itself is passed on as it is.
            return appProvider.getBPAppNameAndId();
        } catch (Exception e) {
            return new String[]{"", ""};
        }
    }

    public String getLinkHuoDongVote() {
        try {
            // Returns the provider's link or, when the call throws, an empty string; the exception
            // is not printed.
            return appProvider.getLinkHuoDongVote();
        } catch (Exception e) {
            return "";
        }
    }

    public String handleShareUrl(int postType, int postId, String sourceUrl) {
        try {
            // Example: if appProvider is null, handleShareUrl(1, 5, url) throws a
            // NullPointerException inside the try, and the method returns an empty string.
            return appProvider.handleShareUrl(postType, postId, sourceUrl);
        } catch (Exception e) {
            return "";
        }
    }

    public String getShareUrlPrefix() {
        try {
            // Uses the same fallback as getLinkHuoDongVote: an empty string when the call throws.
            return appProvider.getShareUrlPrefix();
        } catch (Exception e) {
            return "";
        }
    }

    public void openHuoDongDetail(Context context, int id,String title,String subtitle,String content,String thumb,int status,String start_time,String end_time,int count,int source,ActivitySource source1,int sign_up) {
        // From here on, each catch block is empty, so failures leave no log output.
        try {
            // The trailing arguments go to the provider in the same order; source1 fills the
            // ActivitySource slot and sign_up fills the final int.
            appProvider.openHuoDongDetail(context, id,title,subtitle,content,thumb,status,start_time,end_time,count,source,source1,sign_up);
        } catch (Exception e) {
        }
    }

    public void openBaoLiaoMyListActivity(Context context) {
        try {
            appProvider.handleOpenBaoLiaoMyListActivity(context);
        } catch (Exception e) {
        }
    }
    //签唱
    public void QianChuanSingHelp(int id,int askSongAdditionalScore,long source ) {
        try {
            // source fills the provider's third, long parameter.
            appProvider.QianChuanSingHelp(id,askSongAdditionalScore,source);
        } catch (Exception e) {
        }
    }
    //点赞(给主播打气)
    public void QianChuanClickSupportHelp(int uid,String nickname,int supportAdditionalScore,int num,String realName,String roleName,Long roleId,String workName,int score ) {
        try {
            // roleId is a boxed Long that is unboxed for the provider's long parameter; a null
            // roleId throws a NullPointerException here, which the empty catch absorbs, so no
            // event is passed on.
            appProvider.QianChuanClickSupportHelp(uid,nickname,supportAdditionalScore,num,realName,roleName,roleId,workName,score);
        } catch (Exception e) {
        }
    }
    //送花 + 打赏
    public void QianChuanSupportSuccessHelp(String nickname, int score, int level, String roleName, String uid, long cast_id, String upper_id, int total_score) {
        try {
            appProvider.QianChuanSupportSuccessHelp(nickname,score,level,roleName,uid,cast_id,upper_id,total_score);
        } catch (Exception e) {
        }
    }

    //开启直播
    public void  QianChuanBroadcastStart(int id,int hot,String nickname,String userName,String industry,long id1) {
        try {
            // id1 is forwarded as the provider's last long argument.
            appProvider.QianChuanBroadcastStart(id,hot,nickname,userName,industry,id1);
        } catch (Exception e) {
        }
    }
    //退出聊天 （关闭直播）
    public void QianChuanBroadcastExit(int id,int level,long brackId,int total_score,String nickname,String userName,String industry,long id1) {
        try {
            // brackId is autoboxed to the Long that the interface declares.
            appProvider.QianChuanBroadcastExit(id,level,brackId,total_score,nickname,userName,industry,id1);
        } catch (Exception e) {
        }
    }
    //兑换播币
    public void QianChuanExchange(String exchangeNo, int number,long userId) {
        try {
            appProvider.QianChuanExchange(exchangeNo,number,userId);
        } catch (Exception e) {
        }
    }
    //活动访问
    public void QianChuanActiveVisit(long id ) {
        try {
            appProvider.QianChuanActiveVisit(id);
        } catch (Exception e) {
        }
    }
    //活动详情查看
    public void QianChuanActiveDetailView(int id,String title,String subtitle,int uid,int detailId,int is_set_menu,long id1,int title1,String username,ActivitySource name) {
            try {
                // The ten arguments are forwarded in their declared order, with the ActivitySource
                // value in the last slot.
                appProvider.QianChuanActiveDetailView(id,title,subtitle,uid,detailId,is_set_menu,id1,title1,username,name);
            } catch (Exception e) {
            }
    }


    /**
     * 打开podcast播放页
     * @param context
     */
    public void handleOpenPodcastPlayerActivity(Context context) {
        try {
            appProvider.handleOpenPodcastPlayerActivity(context);
        } catch (Exception e) {
        }
    }

    /**
     * 打开积分页面
     *
     * @param context
     */
    public void handleOpenUserScoreActivity(Context context) {
        try {
            // Like the other silent delegations, this void method gives the caller no way to learn
            // whether the call succeeded.
            appProvider.handleOpenUserScoreActivity(context);
        } catch (Exception e) {
        }
    }
}
