/*
 * Shows the inherited channel list restricted to TV video live channels, chosen through setType at
 * construction.
 */
package com.zc.hubei_news.ui.television.fragment;

import com.zc.hubei_news.bean.Channel;

/**
 * 栏目中的电视直播频道列表（电视频道类型）
 */
public class TVListFragment extends TVListNewFragment {

    public TVListFragment() {
        setType(Channel.TV_VIDEO_LIVE);
    }
}
