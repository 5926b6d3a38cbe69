package com.tj.tjbase.route.tjlive;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

/**
 * 直播服务
 */
public interface TJLiveProvider extends IBaseProvider {
    /**
     * 直播
     * @param context
     */
    void launchLive(Context context,int userId, String channelUUID, String tvName, int status);
}
