/*
 * Sends an outside link with the app's hbnews scheme through the platform's activity resolution
 * and on to the article screen. The helpers of NewsDetailTest wait for that screen's page and read
 * its body through the bridge. A second case checks that a link with no message still closes the
 * forwarding screen.
 */
package com.zc.hubei_news.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.ui.video.activity.VideoTransActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** A link from outside the app (a browser page, another app) opens the content its "message" names. */
public class ExternalLinkTest extends AppTest {

    @Test
    public void linkOpensTheContentItNames() {
        String message = "{\"id\":102,\"type\":5,\"title\":\"市区新开两条公交线路 方便群众出行\"}";
        // Uri.encode escapes the JSON's quotes, braces and Chinese title so the whole message
        // stays one query value. BROWSABLE is added because a browser's link carries it, so the
        // resolution below matches the way a real tap would.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hbnews://open?message=" + Uri.encode(message)))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(VideoTransActivity.class.getName(), handler.activityInfo.name);

        // The forwarding screen finishes itself once it has handed the link on, so the article is
        // taken as the next screen started.
        VideoTransActivity trans = Screens.start(VideoTransActivity.class, link);
        assertTrue(trans.isFinishing());
        NewsDetailTemplateActivity detail = NewsDetailTest.loaded(Screens.next(NewsDetailTemplateActivity.class));
        String body = NewsDetailTest.bridge(detail).getBody();
        assertTrue(body, body.contains("市区新开两条公交线路"));
    }

    @Test
    public void linkWithoutAMessageClosesTheForwardingScreen() {
        // A link with no message query still has to close the forwarding screen and not leave it
        // open and empty.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("hbnews://open")).addCategory(Intent.CATEGORY_BROWSABLE);
        VideoTransActivity trans = Screens.start(VideoTransActivity.class, link);
        assertTrue(trans.isFinishing());
    }
}
