/*
 * Declares the four anchor-show screen launches that other modules reach through a routing
 * provider; only the detail launch takes an integer id.
 */
package com.tj.tjbase.route.tjanchorshow;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

public interface TJAnchorShowProvider extends IBaseProvider {

    void launchAnchorPullDetailActivity(Context context, int id);

    void launchAnchorLiveActivity(Context context);

    void launchAnchorPullHomeActivity(Context context);

    void launchAnchorShowPushActivity(Context context);
}
