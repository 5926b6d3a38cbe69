package com.zc.hubei_news.ui.find.insue;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 93: 房产 lists the approved offers of its first category; an offer opens with its comments. */
@Config(qualifiers = "w360dp-h1400dp")
public class IssueTest extends AppTest {

    @Test
    public void anOfferOpensWithItsComments() {
        IssueColunnActivity housing = Screens.start(IssueColunnActivity.class, housing());
        Wait.until("the offers", () -> Screens.texts(housing).contains("东区人民路两室一厅，家电齐全，月租一千五"));
        assertTrue(Screens.texts(housing).contains("出售"));
        Screens.clickText(housing, "东区人民路两室一厅，家电齐全，月租一千五");
        IssueDetailActivity offer = Screens.next(IssueDetailActivity.class);
        Wait.until("the offer", () -> Screens.texts(offer).contains("东区两室一厅出租"));
        Wait.until("its comments", () -> Screens.texts(offer).contains("还在租吗？"));
    }

    /** What the discover page's 房产 entry starts (AttentionFragment: type 1). */
    static Intent housing() {
        return new Intent(RuntimeEnvironment.getApplication(), IssueColunnActivity.class).putExtra(IssueColunnActivity.TYPE, 1);
    }
}
