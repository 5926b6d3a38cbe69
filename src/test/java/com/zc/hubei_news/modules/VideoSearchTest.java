package com.zc.hubei_news.modules;

import android.view.View;
import android.widget.EditText;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.search.activity.SearchResultActivity;
import com.zc.hubei_news.ui.search.activity.VideoSearchActivity;

import org.junit.Test;

/** The video tab's search shows the most played videos and finds videos on the result's video tab. */
public class VideoSearchTest extends AppTest {

    @Test
    public void videoSearchShowsHotVideosAndFindsVideos() {
        MainActivity main = Screens.start(MainActivity.class);
        View tab = VideoTab.open(main);
        Wait.until("the short-video tab", () -> Screens.texts(tab).contains("搜索"));
        // the tap lands on the touch area laid over the search entry
        tab.findViewById(R.id.video_search_touch).performClick();
        VideoSearchActivity search = Screens.next(VideoSearchActivity.class);
        Wait.until("the most played video", () -> Screens.texts(search).contains("视频：志愿者走进社区"));

        ((EditText) search.findViewById(R.id.input_search)).setText("江滩");
        search.findViewById(R.id.search_commit).performClick();
        SearchResultActivity result = Screens.next(SearchResultActivity.class);
        VideoTab.frames(result);
        Wait.until("the video found", () -> Screens.texts(result).contains("短视频：清晨的江滩"));
    }
}
