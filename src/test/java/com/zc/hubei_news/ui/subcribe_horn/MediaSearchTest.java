package com.zc.hubei_news.ui.subcribe_horn;

import static org.junit.Assert.assertFalse;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.zc.hubei_news.ui.subcribe_horn.activitys.SearchSubMediaActivity;

import org.junit.Test;

import localserver.LocalServer;

public class MediaSearchTest extends AppTest {

    /** Job 49: media accounts by category -> search -> a word lists the accounts whose name holds it. */
    @Test
    public void searchListsMatchingMediaAccounts() {
        LocalServer.patch("media", "{\"selfMedias\":[{\"id\":1,\"name\":\"江城融媒\",\"categoryId\":1,\"introduce\":\"本地新闻\"},"
                + "{\"id\":2,\"name\":\"城市随拍\",\"categoryId\":1,\"introduce\":\"随手拍\"}]}");
        MediaCategoryActivity category = Screens.start(MediaCategoryActivity.class);
        Screens.tap(category.findViewById(R.id.tv_search));
        SearchSubMediaActivity search = Screens.next(SearchSubMediaActivity.class);
        EditText input = search.findViewById(R.id.input_search);
        input.setText("融媒");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Wait.until("the matching account", () -> Screens.texts(search).contains("江城融媒"));
        assertFalse(Screens.texts(search).contains("城市随拍"));
    }
}
