/*
 * Declares the single launch contract that the report module's provider implements, extending
 * IBaseProvider.
 */
package com.tj.tjbase.route.tjreport;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

public interface TJReportProvider extends IBaseProvider {
    void launchIntegralShopHomeActivity(Context context,String isComeFromVoteAdd,int groupModAppId,int jumpType);
}
