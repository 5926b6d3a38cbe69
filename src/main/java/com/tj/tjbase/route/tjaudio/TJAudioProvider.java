/*
 * Declares the audio operations other modules call through the shared provider type: opening the
 * audio home, an audio detail view by ids, or a column page for given content.
 */
package com.tj.tjbase.route.tjaudio;

import android.content.Context;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.route.IBaseProvider;

public interface TJAudioProvider  extends IBaseProvider {

    void launchAudioHomeActivity(Context context);
    void launchAudioDetailActivity(Context context, int audioId, int channelId, int integral);


    /**
     * 启动细分标准页面-音频栏目页面
     *
     * @param context
     */
    void launchAudioStandDetailActivity(Context context, BaseContent baseContent);
}
