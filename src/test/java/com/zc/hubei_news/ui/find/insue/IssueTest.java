/*
 * Robolectric tests of the 房产 offers screen, which is started through housing() with type 1. The
 * first test waits for the offers to load and opens one of them. The second test publishes a new
 * offer. Screens drives and reads the views, and Wait polls until the asynchronous loads show up.
 * program() then reads the local server's stored state to check what the publish call actually
 * sent.
 */
package com.zc.hubei_news.ui.find.insue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import localserver.LocalServer;

/** 房产 lists the approved offers of its first category; an offer opens with its comments; a new one waits for review. */
@Config(qualifiers = "w360dp-h1400dp")
public class IssueTest extends AppTest {

    @Test
    public void anOfferOpensWithItsComments() {
        IssueColunnActivity housing = Screens.start(IssueColunnActivity.class, housing());
        // The list is filled from the local server after the activity starts, so the test polls
        // instead of asserting at once.
        Wait.until("the offers", () -> Screens.texts(housing).contains("东区人民路两室一厅，家电齐全，月租一千五"));
        assertTrue(Screens.texts(housing).contains("出售"));
        Screens.clickText(housing, "东区人民路两室一厅，家电齐全，月租一千五");
        // Screens.next picks up the detail activity that the click on the offer's title started.
        IssueDetailActivity offer = Screens.next(IssueDetailActivity.class);
        Wait.until("the offer", () -> Screens.texts(offer).contains("东区两室一厅出租"));
        // The comments are awaited separately from the offer's title, because the test does not
        // assume they arrive together.
        Wait.until("its comments", () -> Screens.texts(offer).contains("还在租吗？"));
    }

    /** 发布 asks a guest to log in first; logged in, it sends an offer to the category picked, which waits for review. */
    @Test
    public void aPublishedOfferWaitsForReview() {
        IssueColunnActivity housing = Screens.start(IssueColunnActivity.class, housing());
        // As a guest, the publish button leads only to the login screen, and the publish screen
        // does not open.
        Screens.tap(housing.findViewById(R.id.tv_publish));
        Screens.next(UserLoginActivity.class);
        TestUser.login();
        // After TestUser.login, the same button on the same housing screen is tapped again and now
        // opens the publish screen.
        Screens.tap(housing.findViewById(R.id.tv_publish));
        IssuePublishActivity publish = Screens.next(IssuePublishActivity.class);
        Wait.until("the categories", () -> Screens.texts(publish).contains("出售"));
        Screens.clickText(publish, "出售");
        ((EditText) publish.findViewById(R.id.et_issue_title)).setText("南湖一室一厅出售");
        ((EditText) publish.findViewById(R.id.et_issue_content)).setText("南湖小区一室一厅，采光好");
        Screens.tap(publish.findViewById(R.id.tv_publish));
        // The publish screen finishing is taken as the sign that the send completed.
        Wait.until("the offer sent", publish::isFinishing);

        // These checks read the server's copy: the category picked (出售) is stored as categoryId
        // 12, and status 0 is checked as the waiting-for-review state.
        JsonObject kept = program("南湖一室一厅出售");
        assertEquals(12, kept.get("categoryId").getAsInt());
        assertEquals(0, kept.get("status").getAsInt());
        assertEquals(TestUser.PHONE, kept.get("phone").getAsString());
    }

    /** The offer the server keeps with this title (data/baoliao.json "programs"). */
    private static JsonObject program(String title) {
        // The server state is parsed afresh on each call and "programs" is scanned in order. The
        // first offer whose title matches exactly is returned.
        for (JsonElement e : JsonParser.parseString(LocalServer.state("baoliao")).getAsJsonObject().getAsJsonArray("programs")) {
            if (title.equals(e.getAsJsonObject().get("title").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        // When no offer has the title, the test fails with that title in the message.
        throw new AssertionError("no offer \"" + title + "\" on the server");
    }

    /** What the discover page's 房产 entry starts (AttentionFragment: type 1). */
    static Intent housing() {
        return new Intent(RuntimeEnvironment.getApplication(), IssueColunnActivity.class).putExtra(IssueColunnActivity.TYPE, 1);
    }
}
