package com.zc.hubei_news.ui.search;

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

public class SearchTest extends AppTest {

    /** Job 48: home search box -> type a word -> the result tabs list the matching news. */
    @Test
    public void searchFromHomeListsMatchingNews() {
        MainActivity main = Screens.start(MainActivity.class);
        Wait.until("the home search box", () -> main.findViewById(R.id.search_btn) != null && main.findViewById(R.id.search_btn).isShown());
        main.findViewById(R.id.search_btn).performClick();
        NewSearchActivity search = Screens.next(NewSearchActivity.class);
        ((EditText) search.findViewById(R.id.input_search)).setText("公交");
        search.findViewById(R.id.search_commit).performClick();
        SearchResultActivity result = Screens.next(SearchResultActivity.class);
        Wait.until("the matching news in 综合", () -> Screens.texts(result).contains("市区新开两条公交线路 方便群众出行"));
        assertTrue(Screens.texts(result).contains("综合"));
    }
}
