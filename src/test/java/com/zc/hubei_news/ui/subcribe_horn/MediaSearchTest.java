/*
 * Drives two media-account search flows end to end against LocalServer and checks which account
 * names reach the screen. The first test seeds two accounts and searches from the category page
 * through the keyboard's search action. The second test resets the server and searches from the
 * general search page. It then opens the IP号 tab and follows its 更多 link to the full account list.
 * Each test waits for the expected match before asserting an absence, so every negative check runs
 * on loaded results.
 */
package com.zc.hubei_news.ui.subcribe_horn;

import static org.junit.Assert.assertFalse;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.search.activity.NewSearchActivity;
import com.zc.hubei_news.ui.search.activity.SearchMediaMoreActivity;
import com.zc.hubei_news.ui.search.activity.SearchResultActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.SearchSubMediaActivity;

import org.junit.Test;

import java.util.Arrays;

import localserver.LocalServer;

public class MediaSearchTest extends AppTest {

    /** Media accounts by category -> search -> a word lists the accounts whose name holds it. */
    @Test
    public void searchListsMatchingMediaAccounts() {
        // Both accounts share category 1 and differ only in name, so 融媒 can match only 江城融媒; 城市随拍
        // has to be dropped by the query itself, not by category.
        LocalServer.patch("media", "{\"selfMedias\":[{\"id\":1,\"name\":\"江城融媒\",\"categoryId\":1,\"introduce\":\"本地新闻\"},"
                + "{\"id\":2,\"name\":\"城市随拍\",\"categoryId\":1,\"introduce\":\"随手拍\"}]}");
        MediaCategoryActivity category = Screens.start(MediaCategoryActivity.class);
        Screens.tap(category.findViewById(R.id.tv_search));
        SearchSubMediaActivity search = Screens.next(SearchSubMediaActivity.class);
        EditText input = search.findViewById(R.id.input_search);
        input.setText("融媒");
        // The search is fired through the editor action, as the keyboard's search key would fire
        // it, rather than by tapping a button.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Wait.until("the matching account", () -> Screens.texts(search).contains("江城融媒"));
        // This is checked only after the match is visible, so a missing 城市随拍 means a filtered
        // list, not one that has not loaded yet.
        assertFalse(Screens.texts(search).contains("城市随拍"));
    }

    /** The search results' IP号 tab lists the accounts' contents under a row of the matching accounts; 更多 lists them all. */
    @Test
    public void moreAccountsOfTheResultsListThem() {
        // Reset instead of patched, so the seed data supplies the 记者 accounts and their contents.
        LocalServer.reset();
        NewSearchActivity search = Screens.start(NewSearchActivity.class);
        ((EditText) search.findViewById(R.id.input_search)).setText("记者");
        Screens.tap(search.findViewById(R.id.search_commit));
        SearchResultActivity result = Screens.next(SearchResultActivity.class);
        Screens.clickText(result, "IP号");
        Wait.until("the account's content and the accounts row",
                () -> Screens.texts(result).containsAll(Arrays.asList("记者小李：探访老城区菜市场", "更多")));
        Screens.clickText(result, "更多");
        SearchMediaMoreActivity more = Screens.next(SearchMediaMoreActivity.class);
        Wait.until("the matching account", () -> Screens.texts(more).contains("记者小李"));
        // 江城融媒's name does not hold 记者, so it must be absent from the full account list.
        assertFalse(Screens.texts(more).contains("江城融媒"));
    }
}
