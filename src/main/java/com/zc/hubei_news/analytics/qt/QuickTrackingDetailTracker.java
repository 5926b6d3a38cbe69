/*
 * Static entry points that report like and share clicks and results through QuickTrackingEvents,
 * always against the fixed detail page rather than any origin page. The two share-result methods
 * take platform codes from different libraries: ShareType for list shares and Share for detail
 * shares. Each maps its code to a channel label and sends no event when the code has no label.
 */
package com.zc.hubei_news.analytics.qt;

import android.content.Context;

import com.tj.basesharelibrary.bean.ShareType;
import com.tj.tjbase.analytics.qt.QuickTrackingEvents;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjshare.Share;
import com.zc.hubei_news.bean.Content;

/** Reports like and share interactions against the article detail page. */
public final class QuickTrackingDetailTracker {
    private static final QuickTrackingPage DETAIL_PAGE =
            new QuickTrackingPage("article_details_pg", "稿件详情页", "");

    private QuickTrackingDetailTracker() {
    }

    public static void trackLikeClick(Context context, Content content) {
        trackClick(context, content, "点赞");
    }

    public static void trackShareClick(Context context, Content content) {
        trackClick(context, content, "转发");
    }

    /** The origin page is ignored; the event is reported against the detail page. */
    public static void trackListShareClick(Context context, QuickTrackingPage ignoredOriginPage,
                                           Content content) {
        // Uses from rather than fromDetail. Since fromDetail only delegates to from, the resulting
        // article is the same.
        QuickTrackingEvents.trackDetailClick(context, DETAIL_PAGE,
                QuickTrackingContentMapper.from(content), "转发");
    }

    public static void trackListShareResult(Context context, QuickTrackingPage ignoredOriginPage,
                                            Content content, int platformType) {
        String channel = listShareChannelName(platformType);
        // An unmapped platform code sends no result event.
        if (channel.isEmpty()) {
            return;
        }
        QuickTrackingEvents.trackDetailResult(context, DETAIL_PAGE,
                QuickTrackingContentMapper.from(content), "转发", "转发", channel);
    }

    public static void trackLikeResult(Context context, Content content, boolean confirmedLikeState) {
        // Click and result share the action 点赞. The result text becomes 取消点赞 when the confirmed
        // state is false, and no channel is passed.
        QuickTrackingEvents.trackDetailResult(context, DETAIL_PAGE,
                QuickTrackingContentMapper.fromDetail(content), "点赞",
                confirmedLikeState ? "点赞" : "取消点赞", null);
    }

    public static void trackShareResult(Context context, Content content, int platformType) {
        String channel = shareChannelName(platformType);
        if (channel.isEmpty()) {
            return;
        }
        QuickTrackingEvents.trackDetailResult(context, DETAIL_PAGE,
                QuickTrackingContentMapper.fromDetail(content), "转发", "转发", channel);
    }

    private static void trackClick(Context context, Content content, String detailAction) {
        QuickTrackingEvents.trackDetailClick(context, DETAIL_PAGE,
                QuickTrackingContentMapper.fromDetail(content), detailAction);
    }

    private static String listShareChannelName(int platformType) {
        // Covers five ShareType codes and has no 其他 case, so other codes end in no event.
        switch (platformType) {
            case ShareType.TYPE_QQ:
                return "QQ好友";
            case ShareType.TYPE_WX:
                return "微信";
            case ShareType.TYPE_CIRCLE:
                return "朋友圈";
            case ShareType.TYPE_SINA:
                return "微博";
            case ShareType.TYPE_COPY:
                return "复制链接";
            default:
                return "";
        }
    }

    private static String shareChannelName(int platformType) {
        // Share codes include SHARE_TYPE_OTHER, reported as 其他. Any remaining code returns empty
        // and suppresses the event.
        switch (platformType) {
            case Share.SHARE_TYPE_WECHAT:
                return "微信";
            case Share.SHARE_TYPE_CIRCLE:
                return "朋友圈";
            case Share.SHARE_TYPE_QQ:
                return "QQ好友";
            case Share.SHARE_TYPE_WEIBO:
                return "微博";
            case Share.SHARE_TYPE_LINK:
                return "复制链接";
            case Share.SHARE_TYPE_OTHER:
                return "其他";
            default:
                return "";
        }
    }
}
