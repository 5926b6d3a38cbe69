/*
 * Defines the routing provider contract that base code uses to reach features held elsewhere in
 * the app. It covers opening screens, dialogs and web pages, reading share and vote links, and
 * reporting page views and live-show, exchange and activity events. The interface only fixes
 * signatures. In this document, callers reach it through TJAppProviderImplWrap, which resolves the
 * implementation by route and wraps each call it makes in a try block.
 */
package com.tj.tjbase.route.tjapp;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.blankj.utilcode.util.PermissionUtils;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.route.IBaseProvider;

import java.util.ArrayList;

public interface TJAppProvider extends IBaseProvider {

    void handleOpenTopicSelectActivity(Activity activity, int topicType);

    /**
     * The wrapper fills appId from its own wexinMiniName argument.
     */
    void goToWXMiniProgram(Context context,String appId,String path);

    void myPageView(String refer, String path, long startTIme);

    void handleOpenContent(Context context, BaseContent content);

    void handleImagesActivity(Context context, ArrayList<String> imageUrlList, String isDelete);

    void handleVideoPlayer(Context context, String videoUrl, String videoCoverUrl);

    void handleOpenCommentActivity(Context context, CommentBean commentBean);

    void handleOpenCommentPublish(Context context, CommentBean commentBean);

    void launchHomeColumnActivity(Context context, int tag,String from);

    void launchUserLogin(Context context);

    void launchWebView(Context context, String webUrl);

    /**
     * This overload adds a link type, a title and an origin label to the two-argument
     * launchWebView; the wrapper exposes both overloads under the name handleOpenWebView.
     */
    void launchWebView(Context context, String webUrl, int type, String title,String from);

    void launchWebBox(Context context, String content, String title);

    //接口回调来实现获取领取奖励
    void openObtainRaffleDialogFromHuodongSignup(Context context,
                                                                   String desc,
                                                                   DialogInterface.OnCancelListener onCancelListener,
                                                                   ObtainRaffleDialog.OnClickPositiveListener onClickPositiveListener,
                                                                   ObtainRaffleDialog.OnClickCloseListener onClickCloseListener);
    /**
     * When this call throws, the wrapper falls back to a two-element array of empty strings, so
     * indexes 0 and 1 stay readable on that path.
     */
    String[] getBPAppNameAndId();

    String getLinkHuoDongVote();

    /**
     * Takes a post type, a post id and a source value; when this throws, the wrapper returns an
     * empty string instead.
     */
    String handleShareUrl(int i, int id, String source);

    String getShareUrlPrefix();

    // 启动活动详情
    void openHuoDongDetail(Context context, int id, String title, String subtitle, String content, String thumb, int status, String start_time, String end_time, int count, int source, ActivitySource sign_up, int sign);
   //签唱
    void QianChuanSingHelp(int id, int askSongAdditionalScore, long id1);
   //点赞(给主播打气)
    void QianChuanClickSupportHelp(int uid, String nickname, int supportAdditionalScore, int num, String realName, String roleName, long roleId, String workName, int score);
    //送花 + 打赏
    void QianChuanSupportSuccessHelp(String nickname, int score, int level, String roleName, String uid, long cast_id, String upper_id, int total_score);
    //开启直播
    void  QianChuanBroadcastStart(int id,int hot,String nickname,String userName,String industry,long id1);
    //退出聊天 （关闭直播）
    void QianChuanBroadcastExit(int id,int level,Long brackId,int total_score,String nickname,String userName,String industry,long id1);
    //兑换播币
    void QianChuanExchange(String exchangeNo,int number,long userId);
    //活动访问
    void QianChuanActiveVisit(long id);
    //活动详情查看
    void QianChuanActiveDetailView(int id,String title,String subtitle,int uid,int detailId,int is_set_menu,long id1,int title1,String username,ActivitySource name);

    void launchBindPhone(Context context);

    void handleOpenBaoLiaoMyListActivity(Context context);

    void handleOpenPodcastPlayerActivity(Context context);

    void handleOpenUserScoreActivity(Context context);

    boolean handleOpenUserVoteZan(Context context);

    /**
     * ShouldRequest is the PermissionUtils callback the implementation receives, letting it
     * continue or stop the pending request after the explanation is shown.
     */
    void showPreRequestPermissionDialog(Activity activity, String content, String noStage, PermissionUtils.OnExplainListener.ShouldRequest mRequest);

}
