/*
 * Opens special topics and a special column from rows in the 要闻 channel and checks their screens.
 * One is a sectioned special whose 更多 link lists all of a section's contents. Another is a tabbed
 * special whose second tab loads its own list in the pager. The last is a special column's content
 * list.
 */
package com.zc.hubei_news.ui.special;

import androidx.viewpager.widget.ViewPager;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.MainScreen;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Scroll;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A special topic with its sections and "more" list; a special column. */
@Config(qualifiers = "w411dp-h891dp")
public class SpecialTest extends AppTest {

    @Test
    public void specialTopicShowsSectionsAndMoreList() {
        MainScreen.openRow("要闻", "专题：文明城市创建");
        // Each row opens its own activity type, which Screens.next checks by class.
        SpecialNormalOrTabActivity special = Screens.next(SpecialNormalOrTabActivity.class);
        Wait.until("the special's sections", () -> Screens.texts(special).contains("市区新开两条公交线路 方便群众出行"));
        // the section shows its first five items; "more" lists all seven
        Screens.clickText(special, "更多");
        SpecialMoreListActivity more = Screens.next(SpecialMoreListActivity.class);
        // The more list must show an item the section itself did not need to show.
        Wait.until("the section's list", () -> Screens.texts(more).contains("春季招聘会举行 三千余个岗位虚位以待"));
        // Scroll.to brings a later item into view, showing the list goes beyond the five items the
        // section shows.
        Scroll.to(more, "东区：口袋公园建成");
    }

    /** A special of list style 0 shows its sections as tabs, each listing its own contents. */
    @Test
    public void tabbedSpecialListsEachTabsContents() {
        MainScreen.openRow("要闻", "专题：全民健身月");
        SpecialNormalOrTabActivity special = Screens.next(SpecialNormalOrTabActivity.class);
        Wait.until("the first tab's list", () -> Screens.texts(special).contains("市区新开两条公交线路 方便群众出行"));
        // The tab is picked by its title, 健身场馆.
        Screens.clickText(special, "健身场馆");
        // Half a second of clock lets the page switch run before the pager is read.
        Wait.clock(500);
        ViewPager pages = special.findViewById(R.id.column_view_pager);
        // The test checks the pager's current item as well as the text. This shows the tab click
        // moved the pager, not just that the text is somewhere on screen.
        Wait.until("the second tab's list", () -> pages.getCurrentItem() == 1
                && Screens.texts(special).contains("县区新建文化广场正式开放"));
    }

    @Test
    public void specialColumnListsItsContents() {
        MainScreen.openRow("要闻", "专栏：城市记忆");
        SpecialColumnDetailsActivity column = Screens.next(SpecialColumnDetailsActivity.class);
        // The column screen lists its own contents, and one known item is awaited.
        Wait.until("the column's contents", () -> Screens.texts(column).contains("东区：口袋公园建成"));
    }
}
