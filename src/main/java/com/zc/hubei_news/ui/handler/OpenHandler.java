/*
 * Routes the app's navigation: it turns a Content, a URL or an id into an Intent for the matching
 * screen and starts it. The private openContent picks a detail screen by content type after
 * sending outer-chain items to the link page. openContent(Context, String) turns PDF links and app
 * share URLs into a Content and feeds it to that same dispatcher. Most launches pass through the
 * private startActivity, which adds NEW_TASK for non-Activity contexts. Login-gated entries check
 * User first and open the login screen instead, while service and report entries fetch data and
 * open screens from xUtils callbacks.
 */
package com.zc.hubei_news.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.baoliao.activity.PublishTouGaoActivity;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.function.handler.TextSizeSetupHandler;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.route.tjsurvey.wrap.TJSurveyProviderImplWrap;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.UrlHandler;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.MediaMatrixBean;
import com.zc.hubei_news.bean.Shareable;
import com.zc.hubei_news.hepler.AIHelper;
import com.zc.hubei_news.modules.UserScoreMainActivity;
import com.zc.hubei_news.ui.answer.AnswerDetialActivity;
import com.zc.hubei_news.ui.answer.ProfessorDetialActivity;
import com.zc.hubei_news.ui.audio.AudioDetailActivity;
import com.zc.hubei_news.ui.audio.AudioDetailVerticalActivity;
import com.zc.hubei_news.ui.baoliao.activity.BaoliaoMainListActivity;
import com.zc.hubei_news.ui.baoliao.activity.BaoliaoMyListActivity;
import com.zc.hubei_news.ui.baoliao.activity.NewBaoliaoDetailActivity;
import com.zc.hubei_news.ui.baoliao.activity.NewTouGaoDetailActivity;
import com.zc.hubei_news.ui.comment.CommentEditTextActivity;
import com.zc.hubei_news.ui.comment.HtmlCommentActivity;
import com.zc.hubei_news.ui.comment.HtmlCommentReplyActivity;
import com.zc.hubei_news.ui.composite.MultipleColumnListActivity;
import com.zc.hubei_news.ui.composite.MultipleContentListActivity;
import com.zc.hubei_news.ui.dialog.BindPhoneDialog;
import com.zc.hubei_news.ui.gallery.activity.GalleryDetailActivity;
import com.zc.hubei_news.ui.gallery.activity.ImagesActivity;
import com.zc.hubei_news.ui.liveroom.LiveRoomTemplateActivity;
import com.zc.hubei_news.ui.mediamatrix.MediaMatrixListActivity;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.player.VideoPlayerActivity;
import com.zc.hubei_news.ui.podcast.PodcastPlayerActivity;
import com.zc.hubei_news.ui.politics.activity.PoliticsDetailsActivity;
import com.zc.hubei_news.ui.search.activity.SearchMediaMoreActivity;
import com.zc.hubei_news.ui.search.activity.SearchResultActivity;
import com.zc.hubei_news.ui.service.bean.ServiceDetailBean;
import com.zc.hubei_news.ui.share.NewShareDialogFragment;
import com.zc.hubei_news.ui.share.ShareDialogFragment;
import com.zc.hubei_news.ui.special.SpecialColumnDetailsActivity;
import com.zc.hubei_news.ui.special.SpecialMoreListActivity;
import com.zc.hubei_news.ui.special.SpecialNormalOrTabActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.CategoryDownMediaListActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MySubMediaActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.TjMediaDetailActivity;
import com.zc.hubei_news.ui.survey.SurveyDetailActivity;
import com.zc.hubei_news.ui.television.activity.TVDetailActivity;
import com.zc.hubei_news.ui.topic.activity.TopicDetailActivity;
import com.zc.hubei_news.ui.topic.activity.TopicMainListActivity;
import com.zc.hubei_news.ui.user.PDFActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.ui.user.UserReportNewActivity;
import com.zc.hubei_news.ui.user.bean.ReportTypeGroup;
import com.zc.hubei_news.ui.user.bean.ReportTypeItem;
import com.zc.hubei_news.ui.user.bean.UserBannerBean;
import com.zc.hubei_news.ui.video.activity.NewsVideoDetailUpDownActivity;
import com.zc.hubei_news.ui.video.activity.VideoDetailUpDownActivity;
import com.zc.hubei_news.ui.video.activity.VideoListActivity;
import com.zc.hubei_news.ui.vote.VoteDetailActivity;
import com.zc.hubei_news.ui.web.AiAssistantWebBridgeActivity;
import com.zc.hubei_news.ui.web.WebBoxActivity;
import com.zc.hubei_news.ui.web.WebBridgeActivity;
import com.zc.hubei_news.ui.web.WebBridgeLinkActivity;
import com.zc.hubei_news.utils.ToastUtils;

import org.json.JSONObject;
import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面跳转
 * 所有详情页、列表页、分享、评论、登录的打开入口
 */
public class OpenHandler {

    /**
     * 文章列表点击（默认进入方式）
     */
    public static final String INTO_METHOD_LIST = "文章列表点击";

    /**
     * 外链
     */
    private static final int OUTER_CHAIN = 1;

    /**
     * 专题类型：专栏
     */
    private static final int SPECIAL_TYPE_COLUMN = 2;

    /**
     * 详情页样式：另一种详情模板
     */
    private static final int DETAIL_SHORT_STYLE_OTHER = 1;

    /**
     * 直播（历史记录中的直播频道）
     */
    private static final int CHANNEL_TYPE_LIVE = 1;

    // ------------------------------------------------------------------ 内容

    /**
     * 按内容类型打开详情页
     */
    public static void openContent(Context context, Content content) {
        // Uses enter source 0 and the list-click into-method.
        openContent(context, content, 0, INTO_METHOD_LIST);
    }

    /**
     * 按内容类型打开详情页
     *
     * @param enterSource 进入来源 1 详情页相关内容 2 相关视频
     */
    public static void openContent(Context context, Content content, int enterSource) {
        // Keeps the list-click into-method and passes only the caller's enter source.
        openContent(context, content, enterSource, INTO_METHOD_LIST);
    }

    /**
     * 按内容类型打开详情页
     *
     * @param intoMethod 进入方式（统计用），如 "推送消息点击"
     */
    public static void openContent(Context context, Content content, String intoMethod) {
        // Enter source 0; an empty intoMethod is replaced by the dispatcher.
        openContent(context, content, 0, intoMethod);
    }

    /**
     * A null context or content is ignored without any feedback. An empty intoMethod falls back to
     * the list-click label, so every screen that takes it receives a non-empty value.
     */
    private static void openContent(Context context, Content content, int enterSource, String intoMethod) {
        if (context == null || content == null) {
            return;
        }
        if (TextUtils.isEmpty(intoMethod)) {
            intoMethod = INTO_METHOD_LIST;
        }
        // The enum type is preferred. When it is null, the type is derived from the numeric
        // contentType, which is the only type field that parseShareUrl, openUserBanner and
        // openServiceInfo set.
        Content.Type type = content.getType();
        if (type == null) {
            type = Content.Type.valueOf(content.getContentType());
        }
        // 外链内容直接打开链接
        if (content.getOuterChain() == OUTER_CHAIN && !TextUtils.isEmpty(content.getExternalLinkURL())
                && type != Content.Type.ACTIVITY) {
            openLinkContent(context, content);
            return;
        }
        switch (type) {
            case ACTIVITY:
                openHuodongDetailActivity(context, content);
                break;
            case LOTTERY:
                openByIdShakeActivity(context, content);
                break;
            case VOTE:
                openVoteDetailActivity(context, content);
                break;
            case LIVEROOM:
                openLiveRoomActivity(context, content, intoMethod);
                break;
            case GALLERY:
                openGalleryDetailActivity(context, content, intoMethod);
                break;
            case SPECIAL:
                // Special type 2 opens the column details screen by the content id. Any other
                // special type opens the normal-or-tab special screen with no preselected column.
                if (content.getSpecialType() == SPECIAL_TYPE_COLUMN) {
                    opeSpecialColumnDetailsActivity(context, content.getId(), content.getFromFlag());
                } else {
                    openSpecialActivity(context, content);
                }
                break;
            case VIDEO:
                openVideoDetailActivity(context, content, enterSource, intoMethod);
                break;
            case SURVEY:
                openSurveyDetailActivity(context, content);
                break;
            case AUDIO:
                openAudioDetailActivity(context, content);
                break;
            case EXPLICIKLINK:
                openLinkContent(context, content);
                break;
            case SPECIAL_COLUMN:
                opeSpecialColumnDetailsActivity(context, content.getId(), content.getFromFlag());
                break;
            case BAO_LIAO:
                openNewBaoliaoDetailActivity(context, content.getId());
                break;
            case TOPIC:
                openTopicDetail(context, content.getId());
                break;
            // All five ad placements share one handler, which prefers a link and falls back to the
            // ad page.
            case AD:
            case AD_POPUPS:
            case AD_START:
            case AD_FLOAT:
            case AD_LIST_SCROLL:
                openAdContent(context, content);
                break;
            // NEWS and every type without its own case open the news template. A type added to
            // Content.Type lands here until it gets a case.
            case NEWS:
            default:
                openNewsDetailActivity(context, content, enterSource, intoMethod);
                break;
        }
    }

    /**
     * 链接是否为本应用的内容分享页，是则打开对应内容
     *
     * @return true 已经打开了内容页
     */
    public static boolean openContent(Context context, String url) {
        // Returns false whenever it opened nothing, so the caller can fall back to a plain web
        // page.
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // pdf 用应用内的阅读页打开
        if (url.toLowerCase().endsWith(".pdf")) {
            Intent intent = new Intent(context, PDFActivity.class);
            intent.putExtra("url", url);
            startActivity(context, intent);
            return true;
        }
        // One of the two share-URL checks accepting the URL is enough to continue. The method
        // gives up only when both reject it.
        if (!UrlHandler.isShareUrl(url) && !UrlHandler.isShareUrl(url, false)) {
            return false;
        }
        Content content = parseShareUrl(url);
        // A null result means there was no query or a parameter was not a number. A content type
        // of 0 is rejected as well.
        if (content == null || content.getContentType() == 0) {
            return false;
        }
        // News links also need a content id. parseShareUrl has already copied getRealId into
        // contentId when the URL gave none, so this rejects only links where that is 0 as well.
        if (content.getContentType() == Content.Type.NEWS.value() && content.getContentId() == 0) {
            return false;
        }
        openContent(context, content);
        return true;
    }

    /**
     * 解析分享链接参数 contentType、contentId、cId、id、activityId、fromFlag、specialType
     */
    private static Content parseShareUrl(String url) {
        // Only the text between the first '?' and any second '?' is read. Any '#' fragment is
        // dropped, and the rest is split into key=value pairs. Example:
        // ...?contentType=4&contentId=25&cId=7#top yields contentType 4, contentId 25 and countId
        // 7.
        String[] temps = url.split("\\?");
        if (temps.length < 2) {
            return null;
        }
        Content content = new Content();
        String[] pairs = temps[1].split("#")[0].split("&");
        // A single value that is not a number makes the whole link unusable: the catch returns
        // null instead of a partly filled Content.
        try {
            for (String pair : pairs) {
                String[] keyValue = pair.split("=");
                // Pairs without '=' or with an empty value split into one part and are skipped.
                // Values are used raw, without URL decoding.
                if (keyValue.length < 2) {
                    continue;
                }
                String key = keyValue[0];
                String value = keyValue[1];
                if (TextUtils.equals("contentType", key)) {
                    // The literal value column stands for a special topic and is stored as the
                    // SPECIAL type number.
                    if (TextUtils.equals("column", value)) {
                        content.setContentType(Content.Type.SPECIAL.value());
                    } else {
                        content.setContentType(Integer.parseInt(value));
                    }
                } else if (TextUtils.equals("contentId", key)) {
                    content.setContentId(Integer.parseInt(value));
                } else if (TextUtils.equals("cId", key)) {
                    content.setCountId(Integer.parseInt(value));
                } else if (TextUtils.equals("id", key) || TextUtils.equals("activityId", key)) {
                    // id and activityId fill the same field. If both appear, the later pair in the
                    // URL wins.
                    content.setId(Integer.parseInt(value));
                } else if (TextUtils.equals("fromFlag", key)) {
                    content.setFromFlag(Integer.parseInt(value));
                } else if (TextUtils.equals("specialType", key)) {
                    content.setSpecialType(Integer.parseInt(value));
                }
            }
        } catch (NumberFormatException e) {
            return null;
        }
        // Links that carry only id or activityId still get a contentId, taken from getRealId.
        // openContent(Context, String) relies on this for news links.
        if (content.getContentId() == 0) {
            content.setContentId(content.getRealId());
        }
        return content;
    }

    /**
     * The special topic name and the audio type are added only when present, so the detail screen
     * sees a missing extra instead of an empty or null one.
     */
    private static void openNewsDetailActivity(Context context, Content content, int enterSource, String intoMethod) {
        Intent intent = new Intent(context, NewsDetailTemplateActivity.class);
        intent.putExtra(NewsDetailTemplateActivity.EXTRA_CID, content.getId());
        intent.putExtra(NewsDetailTemplateActivity.EXTRA_COUNTID, content.getCountID());
        intent.putExtra(NewsDetailTemplateActivity.INTENT_KEY_FROM_FLAG, content.getFromFlag());
        intent.putExtra(NewsDetailTemplateActivity.INTENT_KEY_INTO_METHOD, intoMethod);
        intent.putExtra(NewsDetailTemplateActivity.ENTER_SOURCE, enterSource);
        putSpecialTopicName(intent, NewsDetailTemplateActivity.INTENT_KEY_SPECIAL_TOPIC_NAME, content);
        if (content.getAudioType() != null) {
            intent.putExtra(NewsDetailTemplateActivity.INTENT_KEY_AUDIO_TYPE, content.getAudioType());
        }
        startActivity(context, intent);
    }

    private static void openGalleryDetailActivity(Context context, Content content, String intoMethod) {
        Intent intent = new Intent(context, GalleryDetailActivity.class);
        intent.putExtra(GalleryDetailActivity.EXTRA_CONTENTID, content.getId());
        intent.putExtra(GalleryDetailActivity.EXTRA_COUNTID, content.getCountID());
        intent.putExtra(GalleryDetailActivity.INTENT_KEY_FROM_FLAG, content.getFromFlag());
        intent.putExtra(GalleryDetailActivity.INTENT_KEY_INTO_METHOD, intoMethod);
        putSpecialTopicName(intent, GalleryDetailActivity.INTENT_KEY_SPECIAL_TOPIC_NAME, content);
        startActivity(context, intent);
    }

    private static void openVideoDetailActivity(Context context, Content content, int enterSource, String intoMethod) {
        Intent intent;
        // Detail short style 1 picks the up-down video screen, which receives no into-method.
        // Every other style uses the news video screen, which does receive it.
        if (content.getDetailShortStyle() == DETAIL_SHORT_STYLE_OTHER) {
            intent = new Intent(context, VideoDetailUpDownActivity.class);
            intent.putExtra(VideoDetailUpDownActivity.EXTRA_ID, content.getId());
            intent.putExtra(VideoDetailUpDownActivity.EXTRA_COUNTID, content.getCountID());
            intent.putExtra(VideoDetailUpDownActivity.INTENT_KEY_FROM_FLAG, content.getFromFlag());
            putSpecialTopicName(intent, VideoDetailUpDownActivity.INTENT_KEY_SPECIAL_TOPIC_NAME, content);
        } else {
            intent = new Intent(context, NewsVideoDetailUpDownActivity.class);
            intent.putExtra(NewsVideoDetailUpDownActivity.EXTRA_ID, content.getId());
            intent.putExtra(NewsVideoDetailUpDownActivity.EXTRA_COUNT_ID, content.getCountID());
            intent.putExtra(NewsVideoDetailUpDownActivity.INTENT_KEY_FROM_FLAG, content.getFromFlag());
            intent.putExtra(NewsVideoDetailUpDownActivity.INTENT_KEY_INTO_METHOD, intoMethod);
            putSpecialTopicName(intent, NewsVideoDetailUpDownActivity.INTENT_KEY_SPECIAL_TOPIC_NAME, content);
        }
        startActivity(context, intent);
    }

    private static void openAudioDetailActivity(Context context, Content content) {
        Intent intent;
        // Uses the same style switch as video: style 1 opens the vertical audio screen and any
        // other style opens the standard one. Both get the id, the count id and the
        // special-content flag.
        if (content.getDetailShortStyle() == DETAIL_SHORT_STYLE_OTHER) {
            intent = new Intent(context, AudioDetailVerticalActivity.class);
            intent.putExtra(AudioDetailVerticalActivity.EXTRA_ID, content.getId());
            intent.putExtra(AudioDetailVerticalActivity.EXTRA_COUNTID, content.getCountID());
            intent.putExtra(AudioDetailVerticalActivity.EXTRA_IS_SPECIAL_CONTENT, content.isSpecialContent());
        } else {
            intent = new Intent(context, AudioDetailActivity.class);
            intent.putExtra(AudioDetailActivity.EXTRA_ID, content.getId());
            intent.putExtra(AudioDetailActivity.EXTRA_COUNTID, content.getCountID());
            intent.putExtra(AudioDetailActivity.EXTRA_IS_SPECIAL_CONTENT, content.isSpecialContent());
        }
        startActivity(context, intent);
    }

    /**
     * The whole Content is sent as an extra next to the separate fields. Theme style and status
     * are taken from the content itself.
     */
    private static void openLiveRoomActivity(Context context, Content content, String intoMethod) {
        Intent intent = new Intent(context, LiveRoomTemplateActivity.class);
        intent.putExtra("roomId", content.getId());
        intent.putExtra(LiveRoomTemplateActivity.EXTRA_COUNTID, content.getCountID());
        intent.putExtra("title", content.getTitle());
        intent.putExtra("theme_style", content.getStyle());
        intent.putExtra("status", content.getStatus());
        intent.putExtra("content", content);
        intent.putExtra(LiveRoomTemplateActivity.INTENT_KEY_INTO_METHOD, intoMethod);
        startActivity(context, intent);
    }

    /**
     * 从直播进行中页面打开直播间详情
     */
    public static void openLiveRoomNormalActivity(Context context, Content content, int styleType, String requestId, String intoMethod) {
        // Unlike the dispatcher's live room route, the theme style comes from the caller, a
        // request id is added and no status extra is set.
        if (context == null || content == null) {
            return;
        }
        Intent intent = new Intent(context, LiveRoomTemplateActivity.class);
        intent.putExtra("roomId", content.getId());
        intent.putExtra(LiveRoomTemplateActivity.EXTRA_COUNTID, content.getCountID());
        intent.putExtra("title", content.getTitle());
        intent.putExtra("theme_style", styleType);
        intent.putExtra("request_id", requestId);
        intent.putExtra("content", content);
        intent.putExtra(LiveRoomTemplateActivity.INTENT_KEY_INTO_METHOD, intoMethod);
        startActivity(context, intent);
    }

    /**
     * 电视直播频道详情
     */
    public static void openLiveDetailActivity(Context context, Channel channel) {
        if (context == null || channel == null) {
            return;
        }
        Intent intent = new Intent(context, TVDetailActivity.class);
        // The Channel is passed whole under the channel key; a null channel opens nothing.
        intent.putExtra("channel", channel);
        startActivity(context, intent);
    }

    private static void openVoteDetailActivity(Context context, Content content) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra(VoteDetailActivity.EXTRA_ID, content.getId());
        intent.putExtra(VoteDetailActivity.EXTRA_COUNTID, content.getCountID());
        // The bound raffle id is sent alongside the vote id and count id.
        intent.putExtra(VoteDetailActivity.RAFFLE_ID, content.getBindRaffleId());
        startActivity(context, intent);
    }

    /**
     * 外链内容：链接页打开（链接地址取 linkUrl，没有时用 externalLinkURL）
     */
    private static void openLinkContent(Context context, Content content) {
        // This changes the passed Content: an empty linkUrl is filled from externalLinkURL, so the
        // Content extra sent to the link screen carries the resolved link. When both links are
        // empty, nothing opens.
        if (TextUtils.isEmpty(content.getLinkUrl())) {
            content.setLinkUrl(content.getExternalLinkURL());
        }
        if (TextUtils.isEmpty(content.getLinkUrl())) {
            return;
        }
        // 链接本身是本应用的内容分享页
        if (openContent(context, content.getLinkUrl())) {
            return;
        }
        Intent intent = new Intent(context, WebBridgeLinkActivity.class);
        intent.putExtra(WebBridgeLinkActivity.EXTRA_ID, content.getId());
        intent.putExtra(WebBridgeLinkActivity.EXTRA_fromFlag, content.getFromFlag());
        intent.putExtra(WebBridgeLinkActivity.EXTRA_cId, content.getCountID());
        intent.putExtra(WebBridgeLinkActivity.EXTRA_Content, content);
        intent.putExtra(WebBridgeLinkActivity.EXTRA_ISLINKSHARE, content.getIsLinkShare());
        startActivity(context, intent);
    }

    /**
     * 广告：有链接打开链接，没有链接按广告 id 打开广告页
     */
    private static void openAdContent(Context context, Content content) {
        // linkUrl wins over externalLinkURL. With neither, WebBoxActivity is opened by the ad id
        // alone. Example: an ad with an empty linkUrl and an external link opens that link in the
        // web bridge, with the ad's title and summary as share text.
        String url = !TextUtils.isEmpty(content.getLinkUrl()) ? content.getLinkUrl() : content.getExternalLinkURL();
        if (TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, WebBoxActivity.class);
            intent.putExtra(WebBoxActivity.EXTRA_AD_ID, content.getId());
            startActivity(context, intent);
            return;
        }
        openWebView(context, url, content.getIsLinkShare(), content.getTitle(), content.getSummary());
    }

    /**
     * Shared by the news, gallery and video routes, so the special topic extra is added only when
     * the name is not empty.
     */
    private static void putSpecialTopicName(Intent intent, String key, Content content) {
        if (!TextUtils.isEmpty(content.getQuickTrackingSpecialName())) {
            intent.putExtra(key, content.getQuickTrackingSpecialName());
        }
    }

    // ------------------------------------------------------------------ 活动、抽奖、问卷

    /**
     * 活动详情（外链活动打开活动链接页）
     */
    public static void openHuodongDetailActivity(Context context, Content content) {
        if (context == null || content == null) {
            return;
        }
        String url = content.getExternalLinkURL();
        // Outer-chain activities with a link open the activity module's web page with title, id,
        // image and summary. All others open its detail screen by id and count id. This check is
        // why the dispatcher skips its own outer-chain branch for activities.
        if (content.getOuterChain() == OUTER_CHAIN && !TextUtils.isEmpty(url)) {
            TJHuodongProviderImplWrap.getInstance().launchHuodongWebLinkActivity(context, content.getTitle(), url,
                    content.getId(), content.getImgUrl(), content.getSummary());
        } else {
            TJHuodongProviderImplWrap.getInstance().launchHuodongDetailActivity(context, content.getId(), content.getCountID());
        }
    }

    /**
     * 抽奖详情（摇一摇/刮刮卡等）
     */
    public static void openByIdShakeActivity(Context context, Content content) {
        if (context == null || content == null) {
            return;
        }
        // A positive raffleId takes precedence over the content id. Example: raffleId 0 with id 88
        // launches raffle 88, while raffleId 12 with id 88 launches raffle 12. The chosen id is
        // passed in both of the launcher's id positions, with an empty string for the fifth
        // argument.
        int raffleId = content.getRaffleId() > 0 ? content.getRaffleId() : content.getId();
        TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(context, content.getRaffleForm(), raffleId,
                content.getCountID(), "", content.getRaffleType(), content.getContentType(), raffleId);
    }

    /**
     * 问卷详情
     */
    public static void openSurveyDetailActivity(Context context, Content content) {
        if (context == null || content == null) {
            return;
        }
        Intent intent = new Intent(context, SurveyDetailActivity.class);
        // Only the survey id is sent; the count id is not included.
        intent.putExtra(SurveyDetailActivity.EXTRA_ID, content.getId());
        startActivity(context, intent);
    }

    /**
     * 报名成功后获得抽奖机会的弹窗
     */
    public static void openObtainRaffleDialogFromHuodongSignup(Context context, String desc,
                                                             DialogInterface.OnCancelListener onCancelListener,
                                                             ObtainRaffleDialog.OnClickPositiveListener onClickPositiveListener,
                                                             ObtainRaffleDialog.OnClickCloseListener onClickCloseListener) {
        // The listeners are attached before show, so the dialog is already wired when it appears.
        ObtainRaffleDialog dialog = new ObtainRaffleDialog(context);
        dialog.setMessage(desc);
        dialog.setOnCancelListener(onCancelListener);
        dialog.setOnClickPositiveListener(onClickPositiveListener);
        dialog.setOnClickCloseListener(onClickCloseListener);
        dialog.show();
    }

    /**
     * 发现页条目
     */
    public static void openFindItemActivity(Context context, Integer findId) {
        // The null check matters because switching on a null Integer throws when it is unboxed.
        // Ids without a case only show a not-yet-open toast.
        if (context == null || findId == null) {
            return;
        }
        switch (findId) {
            case Content.SHAKE:
                TJShakeProviderImplWrap.getInstance().launchShakeListActivity(context);
                break;
            case Content.POINT_SHOP:
                tryLaunchJiFengShoppingMallActivity(context);
                break;
            case Content.VOTE:
                TJVoteProviderImplWrap.getInstance().launchVoteList(context);
                break;
            case Content.SURVEY:
                TJSurveyProviderImplWrap.getInstance().launchSurveyListActivity(context);
                break;
            default:
                ToastUtils.showToast("暂未开放");
                break;
        }
    }

    /**
     * 积分商城
     */
    public static void tryLaunchJiFengShoppingMallActivity(Context context) {
        // Opens the mall only for logged-in users. Otherwise the login screen opens, and this
        // method does not open the mall after the login.
        if (!openUserLoginIfNeed(context)) {
            return;
        }
        TJJiFengProviderImplWrap.getInstance().launchJiFengShoppingMallActivity(context);
    }

    // ------------------------------------------------------------------ 专题、专栏、栏目

    public static void openSpecialActivity(Context context, Content content) {
        // -1 means no column is preselected.
        openSpecialActivity(context, content, -1);
    }

    /**
     * 专题详情
     *
     * @param columnId 打开后选中的分类，-1 不指定
     */
    public static void openSpecialActivity(Context context, Content content, int columnId) {
        if (context == null || content == null) {
            return;
        }
        // The string keys specialId, specialType, fromFlag and columnId are read by the special
        // screen under these exact names.
        Intent intent = new Intent(context, SpecialNormalOrTabActivity.class);
        intent.putExtra("specialId", content.getId());
        intent.putExtra("specialType", content.getSpecialType());
        intent.putExtra("fromFlag", content.getFromFlag());
        intent.putExtra("columnId", columnId);
        startActivity(context, intent);
    }

    /**
     * 专栏详情
     */
    public static void opeSpecialColumnDetailsActivity(Context context, int columnId, int fromFlag) {
        // Takes raw ids, so no Content null check is needed. Only the context is checked, here and
        // again in startActivity.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, SpecialColumnDetailsActivity.class);
        intent.putExtra(SpecialColumnDetailsActivity.EXTRA_ID, columnId);
        intent.putExtra(SpecialColumnDetailsActivity.EXTRA_FROM_FLAG, fromFlag);
        startActivity(context, intent);
    }

    /**
     * 专题分类的更多列表
     */
    public static void openSpecialMoreListActivity(Context context, Column column, int countId, String specialTopicName) {
        Intent intent = new Intent(context, SpecialMoreListActivity.class);
        intent.putExtra("column", column);
        intent.putExtra(SpecialMoreListActivity.EXTRA_COUNTID, countId);
        // The topic name is stored under NewsDetailTemplateActivity's key, not under a key of
        // SpecialMoreListActivity.
        intent.putExtra(NewsDetailTemplateActivity.INTENT_KEY_SPECIAL_TOPIC_NAME, specialTopicName);
        startActivity(context, intent);
    }

    /**
     * 多栏目列表
     */
    public static void openMultipleColumn(Context context, Column column) {
        Intent intent = new Intent(context, MultipleColumnListActivity.class);
        intent.putExtra(MultipleColumnListActivity.EXTRA_COTLUMN, column);
        startActivity(context, intent);
    }

    /**
     * 栏目内容列表
     */
    public static void openMultipleContent(Context context, Column column) {
        Intent intent = new Intent(context, MultipleContentListActivity.class);
        intent.putExtra(MultipleContentListActivity.EXTRA_COTLUMN, column);
        startActivity(context, intent);
    }

    /**
     * 视频列表
     */
    public static void openVideoList(Context context) {
        startActivity(context, new Intent(context, VideoListActivity.class));
    }

    // ------------------------------------------------------------------ 图片、视频、音频

    /**
     * 查看大图
     */
    public static void openImagesActivity(Context context, List<String> imageUrls, int position) {
        // A null or empty list opens nothing. The list is copied into an ArrayList because Intent
        // extras accept an ArrayList, which is Serializable, but not a plain List. The position is
        // passed as given.
        if (context == null || imageUrls == null || imageUrls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, ImagesActivity.class);
        intent.putExtra(ImagesActivity.EXTRA_IMG_URLS_ARRAY, new ArrayList<>(imageUrls));
        intent.putExtra(ImagesActivity.EXTRA_CURRENT_IMG_POSITION, position);
        startActivity(context, intent);
    }

    public static void openVideoPlayer(Context context, String title, String videoUrl) {
        // Defaults to no cover and autoplay on.
        openVideoPlayer(context, title, "", videoUrl, true);
    }

    public static void openVideoPlayer(Context context, String title, String videoUrl, boolean autoPlay) {
        // No cover image; autoplay is chosen by the caller.
        openVideoPlayer(context, title, "", videoUrl, autoPlay);
    }

    /**
     * 全屏播放视频
     */
    public static void openVideoPlayer(Context context, String title, String coverUrl, String videoUrl, boolean autoPlay) {
        // An empty URL opens nothing. The video URL travels as the intent data rather than as an
        // extra.
        if (context == null || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra(VideoPlayerActivity.EXTRA_TITLE, title);
        intent.setData(Uri.parse(videoUrl));
        intent.putExtra(VideoPlayerActivity.EXTRA_COVER, coverUrl);
        intent.putExtra(VideoPlayerActivity.EXTRA_AUTO_PLAY, autoPlay);
        startActivity(context, intent);
    }

    /**
     * 播客播放页
     *
     * @param startFromFirst 从第一条开始播放
     */
    public static void openPodcastPlayerActivity(Context context, boolean startFromFirst) {
        Intent intent = new Intent(context, PodcastPlayerActivity.class);
        intent.putExtra(PodcastPlayerActivity.KEY_START_FROM_FIRST, startFromFirst);
        startActivity(context, intent);
    }

    // ------------------------------------------------------------------ 网页

    /**
     * 打开网页
     */
    public static void openWeb(Context context, String url) {
        // The null cast selects the String viewPage overload, so no view-page extra is added.
        openWeb(context, url, (String) null);
    }

    /**
     * 打开网页
     *
     * @param viewPage 统计页面名称
     */
    public static void openWeb(Context context, String url, String viewPage) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent;
        // AI assistant URLs get their own bridge screen; all others use the standard web bridge.
        // The view-page extra is added only when it is not empty.
        if (UrlHandler.isAiAssistantUrl(url)) {
            intent = new Intent(context, AiAssistantWebBridgeActivity.class);
        } else {
            intent = new Intent(context, WebBridgeActivity.class);
        }
        intent.setData(Uri.parse(url));
        if (!TextUtils.isEmpty(viewPage)) {
            intent.putExtra("viewPage", viewPage);
        }
        startActivity(context, intent);
    }

    /**
     * 打开网页
     *
     * @param isLinkShare 是否可分享链接
     */
    public static void openWeb(Context context, String url, int isLinkShare) {
        // Opens with an empty share title and share content.
        openWebView(context, url, isLinkShare, "", "");
    }

    /**
     * 打开网页（带分享标题、分享内容）
     */
    public static void openWebView(Context context, String url, int isLinkShare, String shareTitle, String shareContent) {
        openWebView(context, url, isLinkShare, shareTitle, shareContent, null);
    }

    /**
     * 打开网页（带分享标题、分享内容）
     *
     * @param viewPage 统计页面名称
     */
    public static void openWebView(Context context, String url, int isLinkShare, String shareTitle, String shareContent, String viewPage) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Always uses WebBridgeActivity, without openWeb's AI assistant check, and puts viewPage
        // even when it is null. The share flag is stored under WebBridgeLinkActivity's key.
        Intent intent = new Intent(context, WebBridgeActivity.class);
        intent.setData(Uri.parse(url));
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareContent", shareContent);
        intent.putExtra(WebBridgeLinkActivity.EXTRA_ISLINKSHARE, isLinkShare);
        intent.putExtra("viewPage", viewPage);
        startActivity(context, intent);
    }

    /**
     * 富文本页（广告图文）
     */
    public static void openWebBox(Context context, String title, String richText) {
        // Shows rich text supplied by the caller instead of loading a URL.
        Intent intent = new Intent(context, WebBoxActivity.class);
        intent.putExtra(WebBoxActivity.EXTRA_TITLE, title);
        intent.putExtra(WebBoxActivity.EXTRA_RICH_TEXT, richText);
        startActivity(context, intent);
    }

    /**
     * 打开微信小程序
     *
     * @param originId 小程序原始id
     * @param path     页面路径
     */
    public static void goToWXMiniProgram(Context context, String originId, String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        // When WeChat is not installed, the method stops with a toast and sends no request.
        if (!api.isWXAppInstalled()) {
            ToastUtils.showToast("微信未安装");
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = originId;
        req.path = path;
        // The request targets the released build of the mini program named by originId and opens
        // the given path in it.
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * AI 助手指令
     */
    public static void openByAi(Activity activity, String json) {
        // AIHelper handles the parsing and routing of the AI command JSON.
        AIHelper.openByAi(activity, json);
    }

    /**
     * 我的页面 banner
     */
    public static void openUserBanner(Activity activity, UserBannerBean bean) {
        if (activity == null || bean == null) {
            return;
        }
        // The order of checks is an outer-chain link first, then a service id, then a Content
        // built from the banner.
        if (bean.getOuterChain() == OUTER_CHAIN && !TextUtils.isEmpty(bean.getExternalLinkURL())) {
            openWeb(activity, bean.getExternalLinkURL());
            return;
        }
        if (bean.getServiceId() > 0) {
            openServiceInfo(activity, bean.getServiceId());
            return;
        }
        Content content = new Content();
        content.setContentType(bean.getContentType());
        // For the activity type, the id comes from activityId; for every other type it comes from
        // contentId.
        if (bean.getContentType() == Content.Type.ACTIVITY.value()) {
            content.setId(bean.getActivityId());
        } else {
            content.setId(bean.getContentId());
        }
        content.setContentId(bean.getContentId());
        content.setCountId(bean.getCid());
        content.setFromFlag(bean.getFromFlag());
        content.setTitle(bean.getTitle());
        content.setSpecialType(bean.getSpecialType());
        content.setIndexMode(bean.getIndexMode());
        content.setClassfyStyleMode(bean.getClassfyStyleMode());
        content.setDetailShortStyle(bean.getDetailShortStyle());
        content.setExternalLinkURL(bean.getExternalLinkURL());
        // A content type of 0 opens the external link as a web page instead, and openWeb does
        // nothing if that link is empty.
        if (bean.getContentType() == 0) {
            openWeb(activity, bean.getExternalLinkURL());
        } else {
            openContent(activity, content);
        }
    }

    /**
     * 服务详情：小程序、内容或链接
     */
    public static void openServiceInfo(final Context context, int serviceId) {
        // The choice of screen is made only after the request returns. If the response cannot be
        // parsed into a bean, nothing opens and no message is shown.
        Api.getServiceInfoDetail(serviceId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ServiceDetailBean bean = JsonParser.getServiceInfoDetail(result);
                if (bean == null) {
                    return;
                }
                // The order of checks is a mini program when a WeChat ghid is present, then
                // content when both the content id and the type are positive, then the plain URL
                // with the service name as share title. Otherwise a no-content toast is shown.
                if (!TextUtils.isEmpty(bean.getWechatAppletGhid())) {
                    goToWXMiniProgram(context, bean.getWechatAppletGhid(), bean.getWechatPath());
                } else if (bean.getContentId() > 0 && bean.getContentType() > 0) {
                    Content content = new Content();
                    content.setId(bean.getContentId());
                    content.setContentId(bean.getContentId());
                    content.setContentType(bean.getContentType());
                    content.setTitle(bean.getContentName());
                    content.setSpecialType(bean.getSpecialType());
                    content.setIndexMode(bean.getIndexMode());
                    content.setClassfyStyleMode(bean.getClassfyStyleMode());
                    content.setDetailShortStyle(bean.getDetailShortStyle());
                    openContent(context, content);
                } else if (!TextUtils.isEmpty(bean.getUrl())) {
                    openWebView(context, bean.getUrl(), 0, bean.getName(), "");
                } else {
                    ToastUtils.showToast("暂无服务内容");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("服务加载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    // ------------------------------------------------------------------ 分享、举报、字号

    /**
     * 分享（返回已显示的分享框，调用方可再设置分享项点击监听）
     */
    public static NewShareDialogFragment openShareDialog(Context context, Shareable shareable, List<ShareItem> shareItems) {
        NewShareDialogFragment dialog = new NewShareDialogFragment(context, shareable, shareItems);
        dialog.show();
        return dialog;
    }

    /**
     * 分享（旧样式）
     */
    public static ShareDialogFragment openShareDialog(Context context, Shareable shareable, int contentType) {
        ShareDialogFragment dialog = new ShareDialogFragment(context, shareable, contentType);
        dialog.show();
        return dialog;
    }

    /**
     * 列表条目的分享（带统计页面）
     */
    public static NewShareDialogFragment openListShareDialog(Context context, Content content, List<ShareItem> shareItems, QuickTrackingPage trackingPage) {
        // The content is passed twice: once as the shareable and once together with the tracking
        // page.
        NewShareDialogFragment dialog = new NewShareDialogFragment(context, content, shareItems, trackingPage, content);
        dialog.show();
        return dialog;
    }

    /**
     * 举报
     */
    public static void openReportActivity(Context context, Content content) {
        if (context == null || content == null) {
            return;
        }
        // Reports by the content's real id and takes the remaining fields from the content.
        openReportActivity(context, content.getRealId(), content.getFromFlag(), content.getContentId(),
                content.getContentType(), content.getShareUrl(), content.getTitle());
    }

    /**
     * 举报：先取内容的反馈分组，再取分组下的举报类型
     */
    public static void openReportActivity(final Context context, final int cid, final int fromFlag, final int contentId,
                                          final int contentType, final String shareUrl, final String title) {
        // Two requests run in sequence: the first yields feedbackGroupId and the second yields
        // that group's collocation list. The report screen opens only when at least one report
        // type is found.
        Api.getFeedbackGroupId(contentId, contentType, new ReportCallback() {
            @Override
            public void onSuccess(String result) {
                int groupId = -1;
                try {
                    JSONObject data = JsonParser.filterData(result);
                    // A missing key or any parse failure leaves groupId at -1, which ends with the
                    // unsupported toast.
                    groupId = data.optInt("feedbackGroupId", -1);
                } catch (Exception e) {
                }
                if (groupId < 0) {
                    ToastUtils.showToast("暂不支持举报");
                    return;
                }
                Api.getFeedbackGroupById(groupId, contentId, contentType, new ReportCallback() {
                    @Override
                    public void onSuccess(String result) {
                        ArrayList<ReportTypeItem> typeList = new ArrayList<>();
                        try {
                            JSONObject data = JsonParser.filterData(result);
                            ReportTypeGroup group = GsonTool.fromJson(data.toString(), ReportTypeGroup.class);
                            if (group != null && group.getCollocationList() != null) {
                                typeList.addAll(group.getCollocationList());
                            }
                        } catch (Exception e) {
                        }
                        // An empty list, whether from the response or from a parse failure, gets
                        // the same unsupported toast. Network errors in either request show the
                        // shared network toast instead.
                        if (typeList.isEmpty()) {
                            ToastUtils.showToast("暂不支持举报");
                            return;
                        }
                        UserReportNewActivity.start(context, cid, fromFlag, contentId, contentType, shareUrl, title, typeList);
                    }
                });
            }
        });
    }

    /**
     * Shared failure handling for both report requests: errors show a network toast, and cancel
     * and finish do nothing. Subclasses only implement onSuccess.
     */
    private static abstract class ReportCallback implements Callback.CommonCallback<String> {
        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            ToastUtils.showToast("网络异常，请稍后重试");
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }

    /**
     * 字号设置
     */
    public static void openTextSizeSetupDialog(FragmentActivity activity, TextSizeSetupHandler.onTextSizeSetupChangeListener listener) {
        // Needs a FragmentActivity because the dialog uses its support fragment manager.
        new TextSizeSetupHandler(activity, activity.getSupportFragmentManager(), listener).openTextSizeSetupDialog();
    }

    // ------------------------------------------------------------------ 评论

    /**
     * 评论列表
     */
    public static void openCommentActivity(Context context, Content content) {
        if (context == null || content == null) {
            return;
        }
        Intent intent = new Intent(context, HtmlCommentActivity.class);
        intent.putExtra(HtmlCommentActivity.EXTRA_CONTENT, content);
        startActivity(context, intent);
    }

    /**
     * 评论的回复列表
     */
    public static void openHtmlCommentReplyActivity(Context context, Content content, String commentId) {
        if (context == null || content == null) {
            return;
        }
        Intent intent = new Intent(context, HtmlCommentReplyActivity.class);
        intent.putExtra(HtmlCommentReplyActivity.EXTRA_CONTENT, content);
        intent.putExtra(HtmlCommentReplyActivity.EXTRA_ID, commentId);
        startActivity(context, intent);
    }

    public static void openCommentPublish(Context context, Content content, boolean isAddComment) {
        // Uses an empty request id and the list-click into-method.
        openCommentPublish(context, content, isAddComment, "", INTO_METHOD_LIST);
    }

    public static void openCommentPublish(Context context, Content content, boolean isAddComment, String requestId) {
        openCommentPublish(context, content, isAddComment, requestId, INTO_METHOD_LIST);
    }

    /**
     * 发表评论
     *
     * @param isAddComment 追加评论
     */
    public static void openCommentPublish(Context context, Content content, boolean isAddComment, String requestId, String intoMethod) {
        Intent intent = getCommentPublishIntent(context, content, requestId, intoMethod);
        // A null intent means the arguments were null or the user was sent to login. Nothing else
        // happens in that case.
        if (intent == null) {
            return;
        }
        intent.putExtra("isAddComment", isAddComment);
        startActivity(context, intent);
    }

    /**
     * 发表评论（直播间）
     *
     * @param parentId    父评论id，"0" 为直接评论
     * @param type        评论类型
     * @param isAnonymity 是否匿名
     */
    public static void openCommentPublish(Context context, Content content, String parentId, int type, int isAnonymity) {
        // The live-room form adds parent id, type and anonymity, with no isAddComment extra.
        Intent intent = getCommentPublishIntent(context, content, "", INTO_METHOD_LIST);
        if (intent == null) {
            return;
        }
        intent.putExtra("parentId", parentId);
        intent.putExtra("type", type);
        intent.putExtra("isAnonymity", isAnonymity);
        startActivity(context, intent);
    }

    /**
     * 回复评论
     */
    public static void openCommentToReply(Context context, Content content, String parentId, boolean isAddComment) {
        Intent intent = getCommentPublishIntent(context, content, "", INTO_METHOD_LIST);
        if (intent == null) {
            return;
        }
        intent.putExtra("parentId", parentId);
        intent.putExtra("isAddComment", isAddComment);
        startActivity(context, intent);
    }

    /**
     * 发表评论，结果回到 onActivityResult
     */
    public static void openCommentPublishForResult(Activity activity, Content content, boolean isAddComment, String requestId, int requestCode, String intoMethod) {
        Intent intent = getCommentPublishIntent(activity, content, requestId, intoMethod);
        if (intent == null) {
            return;
        }
        intent.putExtra("isAddComment", isAddComment);
        // Launches with activity.startActivityForResult directly, bypassing the private
        // startActivity, so the result returns to that activity under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 回复评论，结果回到 onActivityResult
     *
     * @param parentId      父评论id
     * @param type          评论类型
     * @param guestSpeechId 嘉宾发言id
     */
    public static void openCommentPublishForResult(Activity activity, Content content, String parentId, int type, int guestSpeechId, int requestCode) {
        // guestSpeechId is added for a reply to a guest's speech; there is no isAddComment extra.
        Intent intent = getCommentPublishIntent(activity, content, "", INTO_METHOD_LIST);
        if (intent == null) {
            return;
        }
        intent.putExtra("parentId", parentId);
        intent.putExtra("type", type);
        intent.putExtra("guestSpeechId", guestSpeechId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 评论需先登录；未登录打开登录页并返回 null
     */
    private static Intent getCommentPublishIntent(Context context, Content content, String requestId, String intoMethod) {
        // Single login gate for every comment entry. A null context or content, or a logged-out
        // user, gives null; the logged-out case also shows a toast and opens login. Callers must
        // check for null before adding extras.
        if (context == null || content == null) {
            return null;
        }
        if (!User.isAlreadyLogined()) {
            ToastUtils.showToast("请先登录");
            openUserLoginActivity(context);
            return null;
        }
        Intent intent = new Intent(context, CommentEditTextActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("requestId", requestId);
        intent.putExtra(CommentEditTextActivity.EXTRA_INTO_METHOD, intoMethod);
        return intent;
    }

    // ------------------------------------------------------------------ 用户

    public static void openUserLoginActivity(Context context) {
        if (context == null) {
            return;
        }
        startActivity(context, new Intent(context, UserLoginActivity.class));
    }

    /**
     * 未登录时打开登录页
     *
     * @return true 已登录
     */
    public static boolean openUserLoginIfNeed(Context context) {
        // Unlike the comment gate, no toast is shown. Callers continue only on true, and this
        // method does not resume them after a later login.
        if (User.isAlreadyLogined()) {
            return true;
        }
        openUserLoginActivity(context);
        return false;
    }

    /**
     * 投票、点赞、下单前的检查：需登录并绑定手机号
     *
     * @return true 可以继续
     */
    public static boolean openUserVoteZan(Context context) {
        // Two gates in order: login first, then a bound phone. A logged-in user without a bound
        // phone gets the bind dialog and false.
        if (!User.isAlreadyLogined()) {
            ToastUtils.showToast("请先登录");
            openUserLoginActivity(context);
            return false;
        }
        if (!User.getInstance().isBindPhone()) {
            new BindPhoneDialog(context).show();
            return false;
        }
        return true;
    }

    /**
     * 积分任务
     */
    public static void openUserScoreMainActivity(Context context) {
        if (!openUserLoginIfNeed(context)) {
            return;
        }
        startActivity(context, new Intent(context, UserScoreMainActivity.class));
    }

    // ------------------------------------------------------------------ 报料、投稿、话题、问答

    public static void openBaoliaoMainListActivity(Context context) {
        startActivity(context, new Intent(context, BaoliaoMainListActivity.class));
    }

    /**
     * 我的报料；未登录先登录，登录成功后由调用方在 onActivityResult 中再次打开
     */
    public static void openBaoLiaoMyListActivityResult(Activity activity, int requestCode) {
        // A logged-in user goes straight to the list. Otherwise login opens for a result under
        // requestCode, and the caller reopens the list after it returns.
        if (User.isAlreadyLogined()) {
            activity.startActivity(new Intent(activity, BaoliaoMyListActivity.class));
        } else {
            activity.startActivityForResult(new Intent(activity, UserLoginActivity.class), requestCode);
        }
    }

    /**
     * 报料详情（报料id）
     */
    public static void openBaoliaoNewDetailActivity(Context context, int baoliaoId) {
        Intent intent = new Intent(context, NewBaoliaoDetailActivity.class);
        intent.putExtra(NewBaoliaoDetailActivity.EXTRA_BID, baoliaoId);
        startActivity(context, intent);
    }

    /**
     * 报料详情
     *
     * @param isMine 我的报料
     */
    public static void openBaoliaoNewDetailActivity(Context context, String baoliaoId, boolean isMine) {
        Intent intent = new Intent(context, NewBaoliaoDetailActivity.class);
        // The string id is parsed leniently, so a null or non-numeric id becomes 0.
        intent.putExtra(NewBaoliaoDetailActivity.EXTRA_BID, parseInt(baoliaoId));
        intent.putExtra(NewBaoliaoDetailActivity.EXTRA_IS_MINE, isMine);
        startActivity(context, intent);
    }

    /**
     * 报料详情（内容id）
     */
    public static void openNewBaoliaoDetailActivity(Context context, int contentId) {
        Intent intent = new Intent(context, NewBaoliaoDetailActivity.class);
        intent.putExtra(NewBaoliaoDetailActivity.EXTRA_CONTENT_ID, contentId);
        startActivity(context, intent);
    }

    /**
     * 投稿详情
     */
    public static void openTouGaoNewDetailActivity(Context context, String baoliaoId, boolean isMine) {
        Intent intent = new Intent(context, NewTouGaoDetailActivity.class);
        intent.putExtra(NewTouGaoDetailActivity.EXTRA_BID, parseInt(baoliaoId));
        intent.putExtra(NewTouGaoDetailActivity.EXTRA_IS_MINE, isMine);
        startActivity(context, intent);
    }

    public static void openPublishBaoLiaoActivity(Context context) {
        if (!openUserLoginIfNeed(context)) {
            return;
        }
        startActivity(context, new Intent(context, PublishBaoLiaoActivity.class));
    }

    /**
     * 发布报料
     *
     * @param channelId  报料频道
     * @param categoryId 报料分类
     */
    public static void openPublishBaoLiaoActivity(Context context, int channelId, int categoryId) {
        if (!openUserLoginIfNeed(context)) {
            return;
        }
        startActivity(context, getPublishBaoLiaoIntent(context, channelId, categoryId));
    }

    /**
     * 编辑报料草稿
     */
    public static void openPublishBaoLiaoActivity(Context context, boolean fromDraft, int draftId) {
        // Draft editing skips the login check and marks the launch as coming from the user's own
        // list.
        Intent intent = new Intent(context, PublishBaoLiaoActivity.class);
        intent.putExtra(PublishBaoLiaoActivity.KEY_FROM_DRAFT, fromDraft);
        intent.putExtra(PublishBaoLiaoActivity.KEY_DRAFT_ID, draftId);
        intent.putExtra(PublishBaoLiaoActivity.KEY_FROM_BAOLIAO_MY, true);
        startActivity(context, intent);
    }

    /**
     * 参与话题报料
     */
    public static void openPublishBaoLiaoActivity(Context context, int topicId, String topicName) {
        if (!openUserLoginIfNeed(context)) {
            return;
        }
        Intent intent = new Intent(context, PublishBaoLiaoActivity.class);
        intent.putExtra(PublishBaoLiaoActivity.KEY_TOPIC_ID, topicId);
        intent.putExtra(PublishBaoLiaoActivity.KEY_TOPIC_NAME, topicName);
        startActivity(context, intent);
    }

    /**
     * 发布报料；未登录先登录，登录成功后由调用方在 onActivityResult 中再次打开
     */
    public static void openPublishBaoLiaoActivityResult(Activity activity, int channelId, int categoryId, int requestCode) {
        // Same pattern as openBaoLiaoMyListActivityResult, with the publish intent built from the
        // channel and category.
        if (User.isAlreadyLogined()) {
            activity.startActivity(getPublishBaoLiaoIntent(activity, channelId, categoryId));
        } else {
            activity.startActivityForResult(new Intent(activity, UserLoginActivity.class), requestCode);
        }
    }

    private static Intent getPublishBaoLiaoIntent(Context context, int channelId, int categoryId) {
        Intent intent = new Intent(context, PublishBaoLiaoActivity.class);
        intent.putExtra(PublishBaoLiaoActivity.KEY_CHANNEL_ID, channelId);
        intent.putExtra(PublishBaoLiaoActivity.KEY_CATEGORY_ID, categoryId);
        return intent;
    }

    /**
     * 发布投稿
     */
    public static void openPublishTouGaoActivity(Context context, int channelId, int categoryId) {
        if (!openUserLoginIfNeed(context)) {
            return;
        }
        startActivity(context, getPublishTouGaoIntent(context, channelId, categoryId));
    }

    /**
     * 编辑投稿草稿
     */
    public static void openPublishTouGaoActivity(Context context, int channelId, int categoryId, boolean fromDraft, int draftId) {
        // Starts from the channel and category intent and adds the draft extras. Like the report
        // draft entry, it skips the login check.
        Intent intent = getPublishTouGaoIntent(context, channelId, categoryId);
        intent.putExtra(PublishTouGaoActivity.KEY_FROM_DRAFT, fromDraft);
        intent.putExtra(PublishTouGaoActivity.KEY_DRAFT_ID, draftId);
        intent.putExtra(PublishTouGaoActivity.KEY_FROM_BAOLIAO_MY, true);
        startActivity(context, intent);
    }

    /**
     * 发布投稿；未登录先登录，登录成功后由调用方在 onActivityResult 中再次打开
     */
    public static void openPublishTouGaoActivityResult(Activity activity, int channelId, int categoryId, int requestCode) {
        // Same login-or-result pattern as the report version, opening the contribution form.
        if (User.isAlreadyLogined()) {
            activity.startActivity(getPublishTouGaoIntent(activity, channelId, categoryId));
        } else {
            activity.startActivityForResult(new Intent(activity, UserLoginActivity.class), requestCode);
        }
    }

    private static Intent getPublishTouGaoIntent(Context context, int channelId, int categoryId) {
        Intent intent = new Intent(context, PublishTouGaoActivity.class);
        intent.putExtra(PublishTouGaoActivity.KEY_CHANNEL_ID, channelId);
        intent.putExtra(PublishTouGaoActivity.KEY_CATEGORY_ID, categoryId);
        return intent;
    }

    /**
     * 话题详情
     */
    public static void openTopicDetail(Context context, int topicId) {
        Intent intent = new Intent(context, TopicDetailActivity.class);
        intent.putExtra(TopicDetailActivity.TOPIC_ID, topicId);
        startActivity(context, intent);
    }

    public static void openTopicMainListActivity(Context context) {
        startActivity(context, new Intent(context, TopicMainListActivity.class));
    }

    /**
     * 问答详情
     */
    public static void openAnswerDetialActivity(Context context, int answerId) {
        Intent intent = new Intent(context, AnswerDetialActivity.class);
        intent.putExtra(AnswerDetialActivity.INTENT_KEY_ID, answerId);
        startActivity(context, intent);
    }

    /**
     * 专家（问答频道）详情
     */
    public static void openProfessorDetail(Context context, int channelId) {
        Intent intent = new Intent(context, ProfessorDetialActivity.class);
        intent.putExtra(ProfessorDetialActivity.INTENT_KEY_CHANNEL_ID, channelId);
        startActivity(context, intent);
    }

    /**
     * 问政详情
     */
    public static void openPoliticsDetailsActivity(Context context, int contentId) {
        Intent intent = new Intent(context, PoliticsDetailsActivity.class);
        intent.putExtra("contentId", contentId);
        startActivity(context, intent);
    }

    // ------------------------------------------------------------------ 自媒体、搜索

    /**
     * 自媒体号详情
     */
    public static void openMediaDetail(Context context, int mediaId) {
        Intent intent = new Intent(context, TjMediaDetailActivity.class);
        intent.putExtra(TjMediaDetailActivity.MediaDetail_ID, mediaId);
        startActivity(context, intent);
    }

    /**
     * 我的订阅（自媒体）
     */
    public static void openMySubMediaActivity(Context context) {
        if (!openUserLoginIfNeed(context)) {
            return;
        }
        startActivity(context, new Intent(context, MySubMediaActivity.class));
    }

    /**
     * 分类下的自媒体号列表
     */
    public static void openCategoryDownMediaListActivity(Context context, String categoryName, String categoryId) {
        Intent intent = new Intent(context, CategoryDownMediaListActivity.class);
        intent.putExtra(CategoryDownMediaListActivity.INTENT_KEY_CATEGORY_NAME, categoryName);
        intent.putExtra(CategoryDownMediaListActivity.INTENT_KEY_CATEGORY_ID, categoryId);
        startActivity(context, intent);
    }

    /**
     * 媒体矩阵列表
     */
    public static void openMediaMatrixList(Context context) {
        startActivity(context, new Intent(context, MediaMatrixListActivity.class));
    }

    /**
     * 媒体矩阵条目：打开其链接
     */
    public static void openMediaMatrixDetail(Context context, MediaMatrixBean bean) {
        // Matrix links always open with sharing on (flag 1) and the item name as share title.
        // Items without a link open nothing.
        if (context == null || bean == null || TextUtils.isEmpty(bean.getLinkUrl())) {
            return;
        }
        openWebView(context, bean.getLinkUrl(), 1, bean.getName(), "");
    }

    /**
     * 搜索结果
     */
    public static void openSearchResultActivity(Context context, String keyWord) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("key_word", keyWord);
        startActivity(context, intent);
    }

    /**
     * 搜索自媒体号的更多结果
     */
    public static void openSearchSubMediaMoreActivity(Context context, String name) {
        Intent intent = new Intent(context, SearchMediaMoreActivity.class);
        intent.putExtra("name", name);
        startActivity(context, intent);
    }

    // ------------------------------------------------------------------

    private static int parseInt(String value) {
        // Integer.parseInt throws NumberFormatException for null as well as for text such as 12a,
        // so both give 0.
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 非 Activity 的 context 需要 NEW_TASK
     */
    private static void startActivity(Context context, Intent intent) {
        // Null contexts are ignored. A non-Activity context such as the Application has no task to
        // start in, so Android requires FLAG_ACTIVITY_NEW_TASK there. With an Activity context,
        // the new screen stays in that activity's task.
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
