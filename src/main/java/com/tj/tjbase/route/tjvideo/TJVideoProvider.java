/*
 * Declares the routing contract for video screens: an implementation gets a Context plus content
 * or playback data and opens the matching screen.
 */
package com.tj.tjbase.route.tjvideo;

import android.content.Context;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.IBaseProvider;

public interface TJVideoProvider extends IBaseProvider {
    void launchVideoVerticalActivity(Context context, BaseContent bean);

    void launchTvVideoHomeActivity(Context context);

    void launchPlayGSYVideoActivity(Context context, String videoPath, String title, String videoCoverImagePath, int videoId, int playBackFrom);
}
