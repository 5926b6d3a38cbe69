/*
 * Drives the vote pages against the local server: one case reaches a vote from the 热推 list and
 * casts a ballot, the other checks a multiple-choice limit and an ended vote. Both cases log in
 * with TestUser first and share the helpers shows(), which polls the screen for texts, and open(),
 * which starts a vote page by id. vote() reads the server's own record of a vote, so each case
 * checks both what the screen shows and what the server stored.
 */
package com.zc.hubei_news.ui.vote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Scroll;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import localserver.LocalServer;

/** Votes in the news lists (content type 3). */
@Config(qualifiers = "w360dp-h1400dp")
public class VoteTest extends AppTest {

    @Before
    public void seed() {
        // Puts the seed back before each case so that ballots cast in one case never carry into
        // the next; the first case expects exactly two ballots on vote 1, which a leftover ballot
        // would break.
        LocalServer.reset();
    }

    static void shows(android.app.Activity screen, String... texts) {
        // The joined texts only label the wait; each poll advances the clock 20 ms so that loads
        // and posted UI work can run before the screen texts are checked again.
        Wait.until(String.join(", ", texts), () -> {
            Wait.clock(20);
            return Screens.texts(screen).containsAll(Arrays.asList(texts));
        });
    }

    static JsonObject vote(int id) {
        for (JsonElement v : JsonParser.parseString(LocalServer.state("vote")).getAsJsonObject().getAsJsonArray("votes")) {
            if (v.getAsJsonObject().get("id").getAsInt() == id) {
                return v.getAsJsonObject();
            }
        }
        return null;
    }

    /** A vote's page, as a list item opens it. */
    static VoteDetailActivity open(int id) {
        // Starts the page straight from an intent carrying the id, without the list, so a vote
        // already voted on (1) or votes 2 and 3 can be reached directly.
        return Screens.start(VoteDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoteDetailActivity.class).putExtra(VoteDetailActivity.EXTRA_ID, id));
    }

    /** 热推 -> the vote item -> pick an option -> 提交投票; the results show, and the vote page opened again offers no second ballot. */
    @Test
    public void voteFromTheNewsList() {
        TestUser.login();
        MainActivity main = Screens.start(MainActivity.class);
        Wait.until("the home tabs", () -> Screens.texts(main).contains("热推"));
        Screens.clickText(main, "热推");
        // Gives the newly selected tab time to load its list before scrolling to the vote item.
        Wait.clock(500);
        Scroll.to(main, "投票：你最喜欢的城市公园");
        Screens.clickText(main, "投票：你最喜欢的城市公园");
        VoteDetailActivity page = Screens.next(VoteDetailActivity.class);
        shows(page, "植物园", "已有1投票");
        assertEquals("你最喜欢的城市公园", ((android.widget.TextView) page.findViewById(R.id.title)).getText().toString());
        // The option row is the parent of its label text, which is how its own radio button is
        // found among the others.
        View option = (View) Screens.findText(page.getWindow().getDecorView(), "植物园").getParent();
        Screens.tap(option.findViewById(R.id.vote_radiobtn));
        Screens.clickText(page, "提交投票");
        // The toast confirms that the server took the ballot; waiting on it keeps the later checks
        // from running before the reply arrives.
        Wait.until("the ballot", () -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        shows(page, "36%", "已有2投票");
        assertEquals(View.GONE, page.findViewById(R.id.vote_submit).getVisibility());

        // Reopening vote 1 builds a fresh page from server data, so a hidden submit button here
        // shows the server remembers this member's ballot, not only the first page.
        VoteDetailActivity again = open(1);
        shows(again, "36%");
        assertEquals(View.GONE, again.findViewById(R.id.vote_submit).getVisibility());
        // Keys starting with "_" are the server's internal fields, which Json.open leaves out of
        // replies, so only the test sees the ballot list.
        assertEquals(2, vote(1).getAsJsonArray("_ballots").size());
        assertEquals(4, vote(1).getAsJsonArray("items").get(1).getAsJsonObject().get("amount").getAsInt());
    }

    /** A multiple-choice vote takes no more options than it allows; an ended vote shows its results and takes no ballot. */
    @Test
    public void multipleChoiceLimitAndEndedVote() {
        TestUser.login();
        VoteDetailActivity page = open(2);
        shows(page, "公共自行车", "社区食堂", "充电桩");
        // The third tap goes past the vote's limit of two options, so it must be refused.
        for (String option : new String[] {"公共自行车", "充电桩", "社区食堂"}) {
            Screens.tap(((View) Screens.findText(page.getWindow().getDecorView(), option).getParent()).findViewById(R.id.vote_checkbox));
        }
        assertEquals("最多可选2项", ShadowToast.getTextOfLatestToast());
        View third = (View) Screens.findText(page.getWindow().getDecorView(), "社区食堂").getParent();
        assertTrue(!((CheckBox) third.findViewById(R.id.vote_checkbox)).isChecked());
        Screens.clickText(page, "提交投票");
        Wait.until("the ballot", () -> "投票成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject ballot = vote(2).getAsJsonArray("_ballots").get(0).getAsJsonObject();
        assertEquals(TestUser.ID, ballot.get("memberId").getAsInt());
        // Either order of the two ids is accepted, since the test does not fix the order in which
        // the page sends checked options.
        assertTrue(ballot.get("itemIds").toString(), Arrays.asList("[21,23]", "[23,21]").contains(ballot.get("itemIds").toString()));

        // Vote 3 has ended: it shows its results but never offers a submit button.
        VoteDetailActivity over = open(3);
        shows(over, "地铁新线开通", "60%");
        assertEquals(View.GONE, over.findViewById(R.id.vote_submit).getVisibility());
    }
}
