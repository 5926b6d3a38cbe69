/*
 * Drives the app from the home screen into the 问政 tab and opens the 市长信箱 column. It then checks
 * that the details screen lists a report and, once 个人履历 is picked, loads the record into a web
 * view. Before each click the test waits for text that the current screen must show, so a click is
 * made only once its target is on screen.
 */
package com.zc.hubei_news.ui.politics;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.testsupport.Web;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.politics.activity.PoliticsDetailsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The politics channel, a leader's column, its reports and record. */
@Config(qualifiers = "w411dp-h891dp")
public class PoliticsTest extends AppTest {

    @Test
    public void politicsChannelOpensLeaderColumnWithReportsAndRecord() {
        MainActivity main = Screens.start(MainActivity.class);
        Wait.until("the home tabs", () -> Screens.texts(main).contains("问政"));
        Screens.clickText(main, "问政");
        Wait.until("the politics list", () -> Screens.texts(main).contains("市长信箱"));
        Screens.clickText(main, "市长信箱");
        // The column opens in its own activity, taken from the started intents. The later checks
        // read that screen, not the main one.
        PoliticsDetailsActivity details = Screens.next(PoliticsDetailsActivity.class);
        Wait.until("the column's reports", () -> Screens.texts(details).contains("市区新开两条公交线路 方便群众出行"));
        Screens.clickText(details, "个人履历");
        // the record is the column's rich text, in a web view
        Wait.until("the record", () -> {
            // Web.of searches the politics_details_vp view for a web view. It can return null
            // until the 个人履历 page exists, which is why the null check comes before the shadow is
            // read.
            WebView record = Web.of(details.getWindow().getDecorView().findViewById(R.id.politics_details_vp));
            // The record is read from the last loadDataWithBaseURL call that Robolectric's shadow
            // saw. That value stays null until the page has loaded any data.
            return record != null && shadowOf(record).getLastLoadDataWithBaseURL() != null
                    && shadowOf(record).getLastLoadDataWithBaseURL().data.contains("市长信箱受理市民来信。");
        });
    }
}
