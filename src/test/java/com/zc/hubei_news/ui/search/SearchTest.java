package com.zc.hubei_news.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.search.activity.NewSearchActivity;
import com.zc.hubei_news.ui.search.activity.SearchResultActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {

    /** Job 48: home search box -> type a word -> the result tabs list the matching news. */
    @Test
    public void searchFromHomeListsMatchingNews() {
        MainActivity main = Screens.start(MainActivity.class);
        Wait.until("the home search box", () -> main.findViewById(R.id.search_btn) != null && main.findViewById(R.id.search_btn).isShown());
        Screens.tap(main.findViewById(R.id.search_btn));
        NewSearchActivity search = Screens.next(NewSearchActivity.class);
        ((EditText) search.findViewById(R.id.input_search)).setText("公交");
        Screens.tap(search.findViewById(R.id.search_commit));
        SearchResultActivity result = Screens.next(SearchResultActivity.class);
        Wait.until("the matching news in 综合", () -> Screens.texts(result).contains("市区新开两条公交线路 方便群众出行"));
        assertTrue(Screens.texts(result).contains("综合"));
    }

    @Test
    public void emptyKeywordIsRefused() {
        NewSearchActivity search = Screens.start(NewSearchActivity.class);
        Screens.tap(search.findViewById(R.id.search_commit));
        assertEquals("输入关键词不能为空", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextIntent());
    }

    /** A searched word is kept in the history; tapping it searches again. */
    @Test
    public void historyWordSearchesAgain() {
        NewSearchActivity search = Screens.start(NewSearchActivity.class);
        ((EditText) search.findViewById(R.id.input_search)).setText("夜景");
        Screens.tap(search.findViewById(R.id.search_commit));
        assertEquals("夜景", Screens.nextIntent().getStringExtra("key_word"));
        Screens.clickText(search, "夜景");
        SearchResultActivity result = Screens.next(SearchResultActivity.class);
        Wait.until("the matching gallery", () -> Screens.texts(result).contains("图集：城市夜景"));
    }

    @Test
    public void noMatchShowsTheEmptyList() {
        NewSearchActivity search = Screens.start(NewSearchActivity.class);
        ((EditText) search.findViewById(R.id.input_search)).setText("没有这个词");
        Screens.tap(search.findViewById(R.id.search_commit));
        SearchResultActivity result = Screens.next(SearchResultActivity.class);
        Wait.until("the empty result", () -> Screens.texts(result).contains("暂无数据"));
    }

    /** The tabs ask for their own kind: the 活动 tab lists the matching activity (its own result shape). */
    @Test
    public void activityTabListsMatchingActivities() {
        NewSearchActivity search = Screens.start(NewSearchActivity.class);
        ((EditText) search.findViewById(R.id.input_search)).setText("阅读");
        Screens.tap(search.findViewById(R.id.search_commit));
        SearchResultActivity result = Screens.next(SearchResultActivity.class);
        Screens.clickText(result, "活动");
        Wait.until("the matching activity", () -> Screens.texts(result).contains("活动：周末亲子阅读会报名"));
    }

    /** The 报料 tab lists the published tip-offs (the baoliao area's posts) holding the word. */
    @Test
    public void baoliaoTabListsMatchingTipOffs() {
        NewSearchActivity search = Screens.start(NewSearchActivity.class);
        ((EditText) search.findViewById(R.id.input_search)).setText("江边步道");
        Screens.tap(search.findViewById(R.id.search_commit));
        SearchResultActivity result = Screens.next(SearchResultActivity.class);
        Screens.clickText(result, "报料");
        Wait.until("the matching tip-off", () -> Screens.texts(result).contains("江边步道新栽的花开了，周末去走走"));
    }
}
