/*
 * Seeds the local server's interact state with a logged-in user's favourites or history, opens the
 * matching screen, switches to edit mode and taps delete icons, then checks which titles remain.
 * Deleting a favourite is checked on the open list and again on a freshly started screen, so the
 * result comes from the server and not only from the adapter.
 */
package com.zc.hubei_news.ui.collect;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.history.HistoryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import localserver.LocalServer;

/** Deleting one row of my collection or my history keeps the others. */
public class CollectionRulesTest extends AppTest {
    private static final String FIRST = "春季招聘会举行 三千余个岗位虚位以待";
    private static final String SECOND = "市区新开两条公交线路 方便群众出行";

    @Test
    public void deletingOneFavouriteKeepsTheOther() {
        TestUser.login();
        // The test expects time 2 (article 101, titled FIRST) to list above time 1 (102), so the
        // first row's delete is the one that removes FIRST.
        LocalServer.patch("interact", "{\"collects\":["
                + "{\"_who\":\"m1\",\"contentType\":5,\"contentId\":101,\"isSpecial\":0,\"time\":2},"
                + "{\"_who\":\"m1\",\"contentType\":5,\"contentId\":102,\"isSpecial\":0,\"time\":1}]}");
        MineCollectActivity mine = Screens.start(MineCollectActivity.class);
        Wait.until("my collection", () -> Screens.texts(mine).contains(SECOND));
        Screens.clickText(mine, "编辑");
        // findViewById returns the first match in the view tree, which the test takes as the top
        // row's icon.
        Screens.tap(firstDeleteIcon(mine, R.id.img_delete));
        Wait.until("the deleted row", () -> !Screens.texts(mine).contains(FIRST));
        MineCollectActivity again = Screens.start(MineCollectActivity.class);
        Wait.until("the kept favourite", () -> Screens.texts(again).contains(SECOND));
        assertTrue(!Screens.texts(again).contains(FIRST));
    }

    @Test
    public void deletingTwoFavouritesBeforeTheServerAnswersRemovesThoseTwo() throws InterruptedException {
        String third = "老旧小区改造进展顺利 今年计划完成二十个";
        TestUser.login();
        LocalServer.patch("interact", "{\"collects\":["
                + "{\"_who\":\"m1\",\"contentType\":5,\"contentId\":101,\"isSpecial\":0,\"time\":3},"
                + "{\"_who\":\"m1\",\"contentType\":5,\"contentId\":102,\"isSpecial\":0,\"time\":2},"
                + "{\"_who\":\"m1\",\"contentType\":5,\"contentId\":103,\"isSpecial\":0,\"time\":1}]}");
        MineCollectActivity mine = Screens.start(MineCollectActivity.class);
        Wait.until("my collection", () -> Screens.texts(mine).contains(third));
        Screens.clickText(mine, "编辑");
        // Called only for its wait: the icons must be visible before the rows are tapped directly.
        firstDeleteIcon(mine, R.id.img_delete);
        RecyclerView list = ((SmartRefreshView) mine.findViewById(R.id.smartRefreshView)).getRecyclerView();
        // the first row's delete, then the second row's before the first answer is handled
        list.getChildAt(0).findViewById(R.id.img_delete).performClick();
        // Real time passes here while nothing drains the test's main thread, so the first delete's
        // answer can arrive but is not yet handled when the second tap lands.
        Thread.sleep(1000);
        // With the first answer still pending, child 1 is the row of the second favourite (102),
        // not the third.
        list.getChildAt(1).findViewById(R.id.img_delete).performClick();
        // Three rows less two deletes leave one, and it must be the third, so both answers removed
        // the rows they were for.
        Wait.until("both answers", () -> !Screens.texts(mine).contains(FIRST)
                && list.getAdapter().getItemCount() == 1);
        assertTrue("the kept favourite's row", Screens.texts(mine).contains(third));
    }

    @Test
    public void deletingOneHistoryRecordKeepsTheOther() {
        TestUser.login();
        LocalServer.patch("interact", "{\"history\":["
                + "{\"id\":\"1\",\"rId\":101,\"contentID\":101,\"contentType\":5,\"title\":\"" + FIRST + "\",\"imageUrl\":\"\",\"type\":0,\"typeId\":0,\"updateTime\":2,\"_who\":\"m1\"},"
                + "{\"id\":\"2\",\"rId\":102,\"contentID\":102,\"contentType\":5,\"title\":\"" + SECOND + "\",\"imageUrl\":\"\",\"type\":0,\"typeId\":0,\"updateTime\":1,\"_who\":\"m1\"}]}");
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), HistoryActivity.class);
        // The extra puts the screen in its history mode; the rows come from the seeded history
        // records.
        intent.putExtra("isHistory", true);
        HistoryActivity history = Screens.start(HistoryActivity.class, intent);
        Wait.until("my history", () -> Screens.texts(history).contains(SECOND));
        Screens.clickText(history, "编辑");
        Screens.tap(firstDeleteIcon(history, R.id.delete_ornot_history));
        Wait.until("the deleted record", () -> !Screens.texts(history).contains(FIRST));
        assertTrue(Screens.texts(history).contains(SECOND));
    }

    private static View firstDeleteIcon(android.app.Activity screen, int id) {
        Wait.until("the delete icons", () -> screen.findViewById(id).getVisibility() == View.VISIBLE);
        return screen.findViewById(id);
    }
}
