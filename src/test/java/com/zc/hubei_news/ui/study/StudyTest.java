/*
 * Tests the study area reached from the user module's personal centre. A study member reads a
 * study article, marks it done through the page's script bridge, answers a quiz and sees the
 * result and study score. It also covers quiz rules for unanswered and closed quizzes, and a
 * fill-in question whose blank ends its title. mineStudy sets up the member and hosts MineFragment
 * in a bare FragmentActivity, openQuiz goes through the 答题 tab, page turns the question pager, and
 * editText finds the first on-screen text field in a view tree.
 */
package com.zc.hubei_news.ui.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.testsupport.Web;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.study.activity.AnswerContentActivity;
import com.zc.hubei_news.ui.study.activity.AnswerFinishActivity;
import com.zc.hubei_news.ui.study.activity.MineStudyActivity;
import com.zc.hubei_news.ui.study.activity.StudyScoreActivity;
import com.zc.hubei_news.ui.study.bean.TiListBean;
import com.zc.hubei_news.ui.study.fragments.FillSpaceFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import localserver.LocalServer;

/** 我的学习 - read a study article, answer a quiz, see the study score. */
@Config(qualifiers = "w360dp-h1400dp")
public class StudyTest extends AppTest {

    /**
     * A study member (the server's isStudyMember) opens 我的学习 from the personal centre the user
     * module provides (TJUserProvider.launchFragmentUserMineSim: MineFragment, rl_mine_study).
     */
    private static MineStudyActivity mineStudy(String phone) {
        // The user state's defaults are patched before login, so the member who logs in gets
        // isStudyMember 1.
        LocalServer.patch("user", "{\"userDefaults\":{\"isStudyMember\":1}}");
        TestUser.login(phone);
        // A plain FragmentActivity hosts the personal centre fragment, which is all this flow
        // needs.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment mine = TJUserProviderImplWrap.getInstance().launchFragmentUserMineSim();
        // commitNow adds the fragment synchronously, so its view exists when it is looked up after
        // Wait.idle.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        Wait.idle();
        View entry = mine.getView().findViewById(R.id.rl_mine_study);
        // The study entry is expected to show only for a study member, so the test waits for
        // isShown rather than tapping at once.
        Wait.until("我的学习 for a study member", entry::isShown);
        Screens.tap(entry);
        return Screens.next(MineStudyActivity.class);
    }

    private static AnswerContentActivity openQuiz(MineStudyActivity study, String title) {
        Screens.clickText(study, "答题");
        // The 答题 tab loads its list, and the quiz is clicked only after its title appears.
        Wait.until("the quizzes", () -> Screens.texts(study).contains(title));
        Screens.clickText(study, title);
        AnswerContentActivity quiz = Screens.next(AnswerContentActivity.class);
        // A set adapter means the questions have loaded; pages cannot be turned before that.
        Wait.until("the questions", () -> ((ViewPager) quiz.findViewById(R.id.view_pager)).getAdapter() != null);
        return quiz;
    }

    private static void page(AnswerContentActivity quiz, int i) {
        ((ViewPager) quiz.findViewById(R.id.view_pager)).setCurrentItem(i, false);
        Wait.idle();
    }

    @Test
    public void readAnArticleAnswerAQuizAndSeeTheScore() throws Exception {
        // Each test logs in with its own phone number, so the two tests act as different members.
        MineStudyActivity study = mineStudy("13800001111");
        Wait.until("the study list", () -> Screens.texts(study).contains("学习 老旧小区改造进展顺利 今年计划完成二十个"));
        Screens.clickText(study, "学习 老旧小区改造进展顺利 今年计划完成二十个");
        NewsDetailTemplateActivity article = Screens.next(NewsDetailTemplateActivity.class);
        Wait.until("the article page", () -> article.findViewById(R.id.webView_text) != null);
        // finishLoad completes the article web view's loading. bridge then returns the object
        // registered for the page's script under the name java.
        Web.finishLoad(article.findViewById(R.id.webView_text));
        Object page = Web.bridge(article.findViewById(R.id.webView_text), "java");
        // onClickStudyEnd is called by reflection, as the page's script would call it.
        // setAccessible allows the call even when the object's class is not public.
        java.lang.reflect.Method end = page.getClass().getMethod("onClickStudyEnd");
        end.setAccessible(true);
        end.invoke(page); // the page's 学习完成

        AnswerContentActivity quiz = openQuiz(study, "城市文明知识答题");
        // The first question takes one choice. The second takes two choices (A and C) after the
        // pager is turned. The third is a blank filled on page 2. Each page is turned before its
        // click so the click lands on that page's text.
        Screens.clickText(quiz, "A、全体市民");
        page(quiz, 1);
        Screens.clickText(quiz, "A、礼让行人");
        Screens.clickText(quiz, "C、排队上车");
        page(quiz, 2);
        // The blank's field exists only once the third page is built.
        Wait.until("the blank", () -> editText(quiz.findViewById(R.id.view_pager)) != null);
        editText(quiz.findViewById(R.id.view_pager)).setText("文明");
        Screens.tap(quiz.findViewById(R.id.tv_confirm));
        // The quiz screen finishes once the answers are sent, which marks the point to read the
        // result screen.
        Wait.until("the answers' result", quiz::isFinishing);

        AnswerFinishActivity done = Screens.next(AnswerFinishActivity.class);
        // All three answers are correct: 3 right, 0 wrong, 100%, and +8 for this quiz.
        assertEquals("3", ((TextView) done.findViewById(R.id.tv_true_num)).getText().toString());
        assertEquals("0", ((TextView) done.findViewById(R.id.tv_false_count)).getText().toString());
        assertEquals("+8", ((TextView) done.findViewById(R.id.tv_score)).getText().toString());
        assertEquals("100%", ((TextView) done.findViewById(R.id.tv_true_parent)).getText().toString());
        // Time used is shown as minutes and seconds. The run takes under a minute, so the minutes
        // read 0.
        assertTrue(((TextView) done.findViewById(R.id.tv_use_time)).getText().toString().matches("0分\\d+秒"));

        // The score screen is opened from MineStudyActivity, which stayed open under the quiz.
        Screens.tap(study.findViewById(R.id.tv_score)); // 学习积分
        StudyScoreActivity score = Screens.next(StudyScoreActivity.class);
        // The score screen lists the total 10, the 5 minutes of reading, and the quiz by its
        // title.
        Wait.until("the score and both records", () -> Screens.texts(score).containsAll(Arrays.asList("10", "总学习时长5分钟",
                "城市文明知识答题")));
    }

    /** An unanswered question stops the submit; a quiz that is over shows its key and takes no answer. */
    @Test
    public void quizRules() {
        MineStudyActivity study = mineStudy("13800001112");
        AnswerContentActivity quiz = openQuiz(study, "城市文明知识答题");
        // Submitting with nothing answered is refused with a toast that names the first unanswered
        // question, and nothing starts.
        Screens.tap(quiz.findViewById(R.id.tv_confirm));
        assertEquals("第1题未作答！", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextIntent());
        // The first quiz is closed before the second is opened from the same study screen.
        quiz.finish();

        AnswerContentActivity over = openQuiz(study, "垃圾分类知识答题");
        // A quiz that is over has its submit button removed (GONE), so no answer can be sent.
        assertEquals(View.GONE, over.findViewById(R.id.tv_confirm).getVisibility());
        // Waiting for a bare A means the answer key is on screen; the full option text is checked
        // after that.
        Wait.until("the key", () -> Screens.texts(over).contains("A"));
        assertTrue(Screens.texts(over).contains("A、有害垃圾"));
    }

    /** A fill-in question whose title ends in its blank takes an answer for that blank. */
    @Test
    public void blankAtTheEndOfTheQuestionIsAnswered() {
        // The question is built directly from JSON, so the fragment is tested without the server.
        // The blank marker closes the title, with nothing after it.
        TiListBean question = new Gson().fromJson("{\"subjectId\":1104,\"title\":\"中国的首都是<BLOCK></BLOCK>\",\"type\":3}",
                TiListBean.class);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FillSpaceFragment page = FillSpaceFragment.newInstance(1, 1, question);
        // commitNow gives the fragment its view at once, and Wait.idle lets the fields be laid out
        // before the search.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        Wait.idle();
        EditText blank = editText(page.getView());
        assertNotNull("a field for the blank", blank);
        blank.setText("北京");
        // getSubjectValue holds the answers as a JSON array with one object per blank, here
        // [{"answer":"北京"}] for the single blank.
        assertEquals("[{\"answer\":\"北京\"}]", page.getSubjectValue().getValue());
    }

    private static EditText editText(View v) {
        // A depth-first search returns the first EditText that Screens.onScreen accepts, so fields
        // that are not on screen are skipped. It returns null when no such field is found.
        if (v instanceof EditText && Screens.onScreen(v)) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                EditText e = editText(g.getChildAt(i));
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }
}
