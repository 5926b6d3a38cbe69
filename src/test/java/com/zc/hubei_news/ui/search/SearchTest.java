/*
 * Covers search from the home search box to SearchResultActivity, whose tabs (综合, 活动, 报料) each
 * list the matches for their own kind. The path runs through NewSearchActivity, which refuses an
 * empty keyword and keeps searched words as history. Each flow test starts a screen, fills the
 * keyword field, taps the commit button and waits on text of the next screen. The last test
 * instead measures the history tag layout directly, using views it builds itself.
 */
package com.zc.hubei_news.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.search.activity.NewSearchActivity;
import com.zc.hubei_news.ui.search.activity.SearchResultActivity;
import com.zc.hubei_news.view.TJFlowMaxLineLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class SearchTest extends AppTest {

    /** Home search box -> type a word -> the result tabs list the matching news. */
    @Test
    public void searchFromHomeListsMatchingNews() {
        MainActivity main = Screens.start(MainActivity.class);
        // The search button is looked up on every poll because it may not exist yet. Waiting for
        // isShown keeps the tap from going to a hidden view.
        Wait.until("the home search box", () -> main.findViewById(R.id.search_btn) != null && main.findViewById(R.id.search_btn).isShown());
        Screens.tap(main.findViewById(R.id.search_btn));
        NewSearchActivity search = Screens.next(NewSearchActivity.class);
        ((EditText) search.findViewById(R.id.input_search)).setText("公交");
        Screens.tap(search.findViewById(R.id.search_commit));
        SearchResultActivity result = Screens.next(SearchResultActivity.class);
        // The wait covers the results request; the matching article must appear before the tabs
        // are checked.
        Wait.until("the matching news in 综合", () -> Screens.texts(result).contains("市区新开两条公交线路 方便群众出行"));
        // The matches are expected under the default tab, whose title 综合 must be on screen as
        // well.
        assertTrue(Screens.texts(result).contains("综合"));
    }

    @Test
    public void emptyKeywordIsRefused() {
        NewSearchActivity search = Screens.start(NewSearchActivity.class);
        Screens.tap(search.findViewById(R.id.search_commit));
        // The refusal is shown as a toast, with the search screen left in place.
        assertEquals("输入关键词不能为空", ShadowToast.getTextOfLatestToast());
        // A refused keyword starts nothing, so no started intent may be queued.
        assertNull(Screens.nextIntent());
    }

    /** A searched word is kept in the history; tapping it searches again. */
    @Test
    public void historyWordSearchesAgain() {
        NewSearchActivity search = Screens.start(NewSearchActivity.class);
        ((EditText) search.findViewById(R.id.input_search)).setText("夜景");
        Screens.tap(search.findViewById(R.id.search_commit));
        // Only the intent is read here. The results screen checked below is the one started by
        // tapping the history word.
        assertEquals("夜景", Screens.nextIntent().getStringExtra("key_word"));
        // The still-open search screen now shows 夜景 as a history tag, so clicking that text runs
        // the search again.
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
        // 暂无数据 is the placeholder the result list shows when nothing matches the word.
        Wait.until("the empty result", () -> Screens.texts(result).contains("暂无数据"));
    }

    /** The tabs ask for their own kind: the 活动 tab lists the matching activity (its own result shape). */
    @Test
    public void activityTabListsMatchingActivities() {
        NewSearchActivity search = Screens.start(NewSearchActivity.class);
        ((EditText) search.findViewById(R.id.input_search)).setText("阅读");
        Screens.tap(search.findViewById(R.id.search_commit));
        SearchResultActivity result = Screens.next(SearchResultActivity.class);
        // Clicking the tab title switches the results to 活动, and the wait then covers that tab's
        // own request.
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
        // As with 活动, the 报料 tab is picked by its title, and its matches are awaited separately.
        Screens.clickText(result, "报料");
        Wait.until("the matching tip-off", () -> Screens.texts(result).contains("江边步道新栽的花开了，周末去走走"));
    }

    /** Collapsed history (two lines): a last word that fits on the second line is shown, with no expand arrow. */
    @Test
    public void collapsedHistoryShowsLastWordThatFits() {
        NewSearchActivity search = Screens.start(NewSearchActivity.class);
        // gap is 10dp in pixels, and every size below is a multiple of it. For example, at density
        // 2 gap is 20, so the row is 600 pixels wide.
        int gap = (int) (10 * search.getResources().getDisplayMetrics().density);
        TJFlowMaxLineLayout tags = new TJFlowMaxLineLayout(search);
        // Line one holds only the first tag, which fills all 30 gaps. The second tag takes 20 gaps
        // of line two, leaving 10 for the last tag's 8. Under the two-line cap the last tag is
        // expected to be laid out at full width.
        tags.addView(new View(search), new ViewGroup.LayoutParams(30 * gap, gap));
        tags.addView(new View(search), new ViewGroup.LayoutParams(20 * gap, gap));
        View last = new View(search);
        tags.addView(last, new ViewGroup.LayoutParams(8 * gap, gap));
        View arrow = new View(search);
        arrow.setLayoutParams(new ViewGroup.LayoutParams(4 * gap, gap));
        // The expand arrow is registered through addToggleView rather than addView. Its visibility
        // shows whether the layout hid any tags.
        tags.addToggleView(arrow);
        // The width is exact at 30 gaps and the height is unspecified, so the layout sets its own
        // height from the lines it keeps.
        tags.measure(View.MeasureSpec.makeMeasureSpec(30 * gap, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // layout must follow measure so the children get their final widths, which are read next.
        tags.layout(0, 0, 30 * gap, tags.getMeasuredHeight());
        assertEquals(8 * gap, last.getWidth());
        // INVISIBLE rather than GONE is expected: with every tag shown, the arrow is hidden but
        // still takes its space.
        assertEquals(View.INVISIBLE, arrow.getVisibility());
    }
}
