/*
 * Adapts the search entry screen for video: today's hot list comes from the video endpoint and
 * video parser with 10 items, the recommend search is switched off, and results open on the video
 * tab. The AI channel change event is received but ignored.
 */
package com.zc.hubei_news.ui.search.activity;

import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.event.ChannelAIChangedEvent;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;

public class VideoSearchActivity extends NewSearchActivity {
    @Override
    protected void requestTodayHotSearch(Page page, Callback.CommonCallback<String> callback) {
        Api.getHotVideoListForHb(page, callback);
    }

    @Override
    protected List<Content> parseHotSearchResult(String json) {
        return JsonParser.parseHotVideoSearch(json);
    }

    @Override
    protected int getDefaultSearchTab() {
        // Opens on the result page's "视频" tab (index 4, after AI搜, 综合, 专题, IP号).
        return 4;
    }

    /**
     * Video search shows no recommend block.
     */
    @Override
    protected boolean shouldLoadRecommendSearch() {
        return false;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_video_search;
    }

    @Override
    protected int getTodayHotSearchPageSize() {
        return 10;
    }

    /**
     * Kept as a sticky subscriber with an empty body, so the AI channel event has no effect here.
     */
    @Override
    @Subscribe(sticky = true)
    public void onChannelAIChanged(ChannelAIChangedEvent event) {
        //视频搜索不处理
    }
}
