/*
 * Exposes the report screen to other modules under RoutePath.TJ_REPORT by forwarding to
 * OpenHandler.openReportActivity.
 */
package com.zc.hubei_news.ui.user;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjreport.TJReportProvider;
import com.zc.hubei_news.ui.handler.OpenHandler;

/**
 * 组件举报内容的入口（/tjreport/tjreport）：按内容的标题、id、类型打开举报页
 */
@Route(path = RoutePath.TJ_REPORT)
public class TJReportProviderImpl implements TJReportProvider {

    @Override
    public void init(Context context) {

    }

    /**
     * 调用方（短视频）传入：内容标题、内容id、内容类型
     */
    @Override
    public void launchIntegralShopHomeActivity(Context context, String isComeFromVoteAdd, int groupModAppId, int jumpType) {
        // Passes -1 and 0 as fixed values, then groupModAppId and jumpType, an empty string, and
        // isComeFromVoteAdd last.
        OpenHandler.openReportActivity(context, -1, 0, groupModAppId, jumpType, "", isComeFromVoteAdd);
    }
}
