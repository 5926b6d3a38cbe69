/*
 * Implements the provider that other modules reach through the router to call back into the main
 * app. Most methods turn module data into main-app beans such as Content or Column and pass them
 * to OpenHandler, start a main-app activity directly, or forward event details to
 * QianChuanBPHelper for statistics. The class holds only two constants, so calls may come in any
 * order.
 */
package com.zc.hubei_news.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.PermissionUtils;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjapp.TJAppProvider;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.baoliao.activity.BaoliaoMyListActivity;
import com.zc.hubei_news.ui.dialog.PreRequestPermissionDialog;
import com.zc.hubei_news.ui.topic.activity.TopicSelectListActivity;
import com.zc.hubei_news.ui.user.UserBindPhoneActivity;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.WebLinkUtils;

import java.util.ArrayList;

/**
 * 组件回调到主工程的入口（/tjapp/app），各方法转到 OpenHandler 和主工程的页面、统计
 */
@Route(path = RoutePath.TJ_APP)
public class TJAppProviderImpl implements TJAppProvider {

    /**
     * 外链
     */
    private static final int OUTER_CHAIN = 1;

    /**
     * 自家分享页地址
     */
    private static final String SHARE_URL_PREFIX = "news.example/hbrbsharenew/";

    /**
     * Left empty; the class has nothing to set up.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * 话题选择，结果回到 activity 的 onActivityResult（topicId、topicName）
     *
     * @param requestCode 请求码
     */
    @Override
    public void handleOpenTopicSelectActivity(Activity activity, int requestCode) {
        // The activity's own onActivityResult receives the pick, so requestCode must be one it
        // checks for.
        activity.startActivityForResult(new Intent(activity, TopicSelectListActivity.class), requestCode);
    }

    @Override
    public void goToWXMiniProgram(Context context, String appId, String path) {
        OpenHandler.goToWXMiniProgram(context, appId, path);
    }

    /**
     * @param page      页面名称
     * @param title     页面标题
     * @param startTime 进入页面的时间
     */
    @Override
    public void myPageView(String page, String title, long startTime) {
        QianChuanBPHelper.myPageView(page, title, startTime);
    }

    @Override
    public void handleOpenContent(Context context, BaseContent baseContent) {
        // A null content is ignored instead of opening an empty page.
        if (baseContent == null) {
            return;
        }
        // From any BaseContent only id, content id, type and source flag are copied.
        Content content = new Content();
        content.setId(baseContent.getId());
        content.setContentId(baseContent.getContentId());
        content.setContentType(baseContent.getContentType());
        content.setFromFlag(baseContent.getFromFlag());
        // A RainbowBean also carries a title and a third-party address, which becomes the
        // Content's external link.
        if (baseContent instanceof RainbowBean) {
            RainbowBean rainbowBean = (RainbowBean) baseContent;
            content.setTitle(rainbowBean.getTitle());
            content.setExternalLinkURL(rainbowBean.getThirdPartyUrl());
        }
        OpenHandler.openContent(context, content);
    }

    /**
     * @param position 当前图片位置
     */
    @Override
    public void handleImagesActivity(Context context, ArrayList<String> imageUrlList, String position) {
        int index = 0;
        // The position arrives as text: "3" gives index 3, while null, empty or non-numeric text
        // logs the error and opens index 0.
        try {
            index = Integer.parseInt(position);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        OpenHandler.openImagesActivity(context, imageUrlList, index);
    }

    /**
     * @param title    标题
     * @param videoUrl 视频地址
     */
    @Override
    public void handleVideoPlayer(Context context, String title, String videoUrl) {
        OpenHandler.openVideoPlayer(context, title, videoUrl);
    }

    @Override
    public void handleOpenCommentActivity(Context context, CommentBean commentBean) {
        // getCommentContent returns null for a null bean, and that value is passed on as is.
        OpenHandler.openCommentActivity(context, getCommentContent(commentBean));
    }

    @Override
    public void handleOpenCommentPublish(Context context, CommentBean commentBean) {
        Content content = getCommentContent(commentBean);
        if (content == null) {
            return;
        }
        // A non-empty parent id means a reply to that comment; otherwise a new comment is
        // published.
        if (!TextUtils.isEmpty(commentBean.getParentId())) {
            OpenHandler.openCommentToReply(context, content, commentBean.getParentId(), commentBean.isAddComment());
        } else {
            OpenHandler.openCommentPublish(context, content, commentBean.isAddComment());
        }
    }

    /**
     * 评论对象转为内容：内容id、栏目id、类型、来源、标题
     */
    private Content getCommentContent(CommentBean commentBean) {
        if (commentBean == null) {
            return null;
        }
        Content content = new Content();
        // The content id fills both id and contentId, and cid becomes countId.
        content.setId(commentBean.getContentId());
        content.setContentId(commentBean.getContentId());
        content.setCountId(commentBean.getCid());
        // Type and source flag are set only when present; otherwise Content keeps its own values.
        if (commentBean.getTypeContent() != null) {
            content.setContentType(commentBean.getTypeContent().value());
        }
        if (commentBean.getTypeFlag() != null) {
            content.setFromFlag(commentBean.getTypeFlag().getmFromFlag());
        }
        content.setTitle(commentBean.getTitle());
        return content;
    }

    /**
     * 栏目内容列表
     */
    @Override
    public void launchHomeColumnActivity(Context context, int columnId, String columnName) {
        // Only id and name are set; the opened list page gets nothing else about the column.
        Column column = new Column();
        column.setId(columnId);
        column.setName(columnName);
        OpenHandler.openMultipleContent(context, column);
    }

    @Override
    public void launchUserLogin(Context context) {
        OpenHandler.openUserLoginActivity(context);
    }

    @Override
    public void launchWebView(Context context, String webUrl) {
        OpenHandler.openWeb(context, webUrl);
    }

    /**
     * @param isLinkShare 是否可分享
     * @param title       分享标题
     * @param viewPage    统计页面名称
     */
    @Override
    public void launchWebView(Context context, String webUrl, int isLinkShare, String title, String viewPage) {
        // The share flag, title and statistics page name are forwarded; the argument between title
        // and viewPage is always empty here.
        OpenHandler.openWebView(context, webUrl, isLinkShare, title, "", viewPage);
    }

    /**
     * @param richText 富文本
     */
    @Override
    public void launchWebBox(Context context, String richText, String title) {
        // OpenHandler takes title before richText, the reverse of this method's order.
        OpenHandler.openWebBox(context, title, richText);
    }

    @Override
    public void openObtainRaffleDialogFromHuodongSignup(Context context, String desc,
                                                        DialogInterface.OnCancelListener onCancelListener,
                                                        ObtainRaffleDialog.OnClickPositiveListener onClickPositiveListener,
                                                        ObtainRaffleDialog.OnClickCloseListener onClickCloseListener) {
        OpenHandler.openObtainRaffleDialogFromHuodongSignup(context, desc, onCancelListener, onClickPositiveListener, onClickCloseListener);
    }

    /**
     * 统计用的应用名称和应用标识
     */
    @Override
    public String[] getBPAppNameAndId() {
        // Index 0 holds the app name and index 1 the package name of the running app.
        return new String[]{DeviceUtils.getAppName(), com.zc.hubei_news.base.App.getInstance().getPackageName()};
    }

    @Override
    public String getLinkHuoDongVote() {
        // Always empty, so callers receive no vote link.
        return "";
    }

    /**
     * 分享地址：自家分享页带上分享人
     *
     * @param id          内容id
     * @param contentType 内容类型
     * @param shareUrl    分享地址
     */
    @Override
    public String handleShareUrl(int id, int contentType, String shareUrl) {
        // WebLinkUtils adds the sharing user to shareUrl.
        return WebLinkUtils.setWebLinkWithUser(shareUrl);
    }

    @Override
    public String getShareUrlPrefix() {
        return SHARE_URL_PREFIX;
    }

    /**
     * 活动详情（外链活动打开活动链接页）
     */
    @Override
    public void openHuoDongDetail(Context context, int id, String title, String editor, String editorId, String pictureUrl,
                                  int whetherToLink, String shareUrl, String externalLinkURL, int isLinkShare, int outerChain,
                                  ActivitySource activitySource, int status) {
        // Both checks are needed: outerChain 1 with a link opens the web page, while outerChain 1
        // with an empty link, or any other value, falls back to the detail page.
        if (outerChain == OUTER_CHAIN && !TextUtils.isEmpty(externalLinkURL)) {
            TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkNewActivity(context, title, externalLinkURL, id,
                    pictureUrl, "", isLinkShare, "", activitySource);
        } else {
            // The detail page gets only the id and a fixed 0.
            TJHuodongProviderImplWrap.getInstance().launchHuodongDetailActivity(context, id, 0);
        }
    }

    /**
     * 签到
     */
    @Override
    public void QianChuanSingHelp(int pointsNums, int signInDays, long startTime) {
        // This and each QianChuan method below pass their arguments in the same order to the
        // matching QianChuanBPHelper call.
        QianChuanBPHelper.signIn(pointsNums, signInDays, startTime);
    }

    /**
     * 点赞按钮点击
     */
    @Override
    public void QianChuanClickSupportHelp(int newsId, String newsName, int contentType, int contentId, String authorId,
                                          String authorName, long eventDuration, String channels, int fromFlag) {
        QianChuanBPHelper.clickSupport(newsId, newsName, contentType, contentId, authorId, authorName, eventDuration, channels, fromFlag);
    }

    /**
     * 点赞成功
     */
    @Override
    public void QianChuanSupportSuccessHelp(String contentChannel, int contentType, int likeTarget, String authorId,
                                            String authorName, long eventDuration, String channels, int fromFlag) {
        QianChuanBPHelper.supportSuccess(contentChannel, contentType, likeTarget, authorId, authorName, eventDuration, channels, fromFlag);
    }

    /**
     * 开始收听
     */
    @Override
    public void QianChuanBroadcastStart(int contentId, int contentCategory, String enterSource, String authorId,
                                        String authorName, long eventDuration) {
        QianChuanBPHelper.broadcastStart(contentId, contentCategory, enterSource, authorId, authorName, eventDuration);
    }

    /**
     * 退出收听
     */
    @Override
    public void QianChuanBroadcastExit(int contentId, int contentCategory, Long playDuration, int isCompletePlay,
                                       String enterSource, String authorId, String authorName, long eventDuration) {
        QianChuanBPHelper.broadcastExit(contentId, contentCategory, playDuration, isCompletePlay, enterSource, authorId,
                authorName, eventDuration);
    }

    /**
     * 积分兑换
     */
    @Override
    public void QianChuanExchange(String exchangeResult, int successOrNot, long eventDuration) {
        QianChuanBPHelper.exchange(exchangeResult, successOrNot, eventDuration);
    }

    /**
     * 活动列表浏览
     */
    @Override
    public void QianChuanActiveVisit(long startTime) {
        QianChuanBPHelper.activityListVisit(startTime);
    }

    /**
     * 活动详情浏览
     */
    @Override
    public void QianChuanActiveDetailView(int id, String startTime, String endTime, int status, int activityType,
                                          int joinOrNot, long eventDuration, int cumulativeNum, String pageTitle,
                                          ActivitySource source) {
        QianChuanBPHelper.activityDetailView(id, startTime, endTime, status, activityType, joinOrNot, eventDuration,
                cumulativeNum, pageTitle, source);
    }

    @Override
    public void launchBindPhone(Context context) {
        Intent intent = new Intent(context, UserBindPhoneActivity.class);
        // A context that is not an Activity has no task of its own, so Android needs
        // FLAG_ACTIVITY_NEW_TASK to start the page.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 我的报料，未登录先登录
     */
    @Override
    public void handleOpenBaoLiaoMyListActivity(Context context) {
        // When openUserLoginIfNeed returns false, the list page is not opened.
        if (!OpenHandler.openUserLoginIfNeed(context)) {
            return;
        }
        Intent intent = new Intent(context, BaoliaoMyListActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 播放中的播客
     */
    @Override
    public void handleOpenPodcastPlayerActivity(Context context) {
        OpenHandler.openPodcastPlayerActivity(context, false);
    }

    @Override
    public void handleOpenUserScoreActivity(Context context) {
        OpenHandler.openUserScoreMainActivity(context);
    }

    @Override
    public boolean handleOpenUserVoteZan(Context context) {
        // The return value is whatever OpenHandler.openUserVoteZan gives, so the meaning of true
        // comes from there.
        return OpenHandler.openUserVoteZan(context);
    }

    /**
     * 申请权限前的说明，确定后申请，关闭则不申请
     *
     * @param key      权限分组
     * @param hintText 说明文字
     */
    @Override
    public void showPreRequestPermissionDialog(Activity activity, String key, String hintText,
                                               final PermissionUtils.OnExplainListener.ShouldRequest request) {
        // Nothing is requested until a button is pressed: ok calls request.start(true) and no
        // calls request.start(false).
        PreRequestPermissionDialog dialog = new PreRequestPermissionDialog(activity, hintText);
        dialog.setOnBtnClickListener(new PreRequestPermissionDialog.OnBtnClickListener() {
            @Override
            public void clickOk() {
                request.start(true);
            }

            @Override
            public void clickNo() {
                request.start(false);
            }
        });
        dialog.show();
    }
}
