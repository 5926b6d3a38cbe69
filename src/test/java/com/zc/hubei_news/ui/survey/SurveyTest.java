/*
 * Drives the questionnaire screens end to end and reads back what LocalServer stored. shows polls,
 * moving the clock 20 ms each time, until all given texts appear. nextAfterServer waits for a
 * queued activity start before taking it. answers pulls one survey's _answers out of the server's
 * survey state. The first test answers survey 1 from the 热推 list. The second goes through member
 * details, a two-level body picker driven by raw touches, the questions and a score, then reopens
 * the questions for the same body to check that a repeat is refused.
 */
package com.zc.hubei_news.ui.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Scroll;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.survey.dialog.DialogSurveyScoreActivity;
import com.zc.hubei_news.ui.survey.dialog.DialogSurveyThanksActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import localserver.LocalServer;

/** Answering a questionnaire. */
@Config(qualifiers = "w360dp-h1400dp")
public class SurveyTest extends AppTest {

    static void shows(android.app.Activity screen, String... texts) {
        Wait.until(String.join(", ", texts), () -> {
            // Moving the clock on each poll lets delayed UI work run between checks instead of
            // polling a frozen screen.
            Wait.clock(20);
            return Screens.texts(screen).containsAll(Arrays.asList(texts));
        });
    }

    static <T extends android.app.Activity> T nextAfterServer(Class<T> cls) {
        // The screen is started only after the server's reply to the submit arrives, so this polls
        // until a start is queued before Screens.next takes it.
        Wait.until(cls.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Screens.next(cls);
    }

    static JsonArray answers(int survey) {
        for (com.google.gson.JsonElement s : JsonParser.parseString(LocalServer.state("survey")).getAsJsonObject().getAsJsonArray("surveys")) {
            if (s.getAsJsonObject().get("id").getAsInt() == survey) {
                return s.getAsJsonObject().getAsJsonArray("_answers");
            }
        }
        // Returns null when no survey in the state has the given id.
        return null;
    }

    /** 热推 -> the questionnaire item -> 参与问卷 -> single, multiple and written answers -> thanks; the server keeps them. */
    @Test
    public void answerAQuestionnaire() {
        TestUser.login();
        MainActivity main = Screens.start(MainActivity.class);
        Wait.until("the home tabs", () -> Screens.texts(main).contains("热推"));
        Screens.clickText(main, "热推");
        // Half a second lets the 热推 list load before it is scrolled.
        Wait.clock(500);
        Scroll.to(main, "问卷：市民出行习惯调查");
        Screens.clickText(main, "问卷：市民出行习惯调查");
        SurveyDetailActivity detail = Screens.next(SurveyDetailActivity.class);
        shows(detail, "参与问卷", "了解大家每天的出行方式，帮助改善城市交通。");
        assertTrue(Screens.texts(detail).contains("25"));
        Screens.clickText(detail, "参与问卷");
        QuestionSubjectsActivity questions = Screens.next(QuestionSubjectsActivity.class);
        shows(questions, "1.你通常怎么上班？（单选）", "C.骑车", "3.其他建议");
        // B.地铁 answers question 1; A.班次 and C.站点 both answer the multiple-choice question 2.
        Screens.clickText(questions, "B.地铁");
        Screens.clickText(questions, "A.班次");
        Screens.clickText(questions, "C.站点");
        // The written answer's EditText is taken as the last child of ll_subjects.
        LinearLayout subjects = questions.findViewById(R.id.ll_subjects);
        ((EditText) subjects.getChildAt(subjects.getChildCount() - 1)).setText("多开夜班车");
        Screens.clickText(questions, "提交");
        DialogSurveyThanksActivity thanks = nextAfterServer(DialogSurveyThanksActivity.class);
        assertTrue(Screens.texts(thanks).contains("感谢您的参与"));
        JsonObject answer = answers(1).get(0).getAsJsonObject();
        assertEquals(TestUser.ID, answer.get("memberId").getAsInt());
        // A single answer is stored as one string (B.地铁 as 1012), a multiple answer as a list (A
        // and C as 1021 and 1023), and the written text as typed.
        assertEquals("[{\"subtopic_id\":101,\"value\":\"1012\"},{\"subtopic_id\":102,\"value\":[\"1021\",\"1023\"]},"
                + "{\"subtopic_id\":103,\"value\":\"多开夜班车\"}]", answer.get("values").toString());
    }

    /** A user's tap on a list row (the body list takes taps through its touch listener). */
    static void touch(android.app.Activity screen, String text) {
        Wait.clock(500);
        android.view.View row = Screens.findText(screen.getWindow().getDecorView(), text);
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.recyclerView);
        int[] at = new int[2];
        int[] origin = new int[2];
        row.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // The row's window position is moved into the list's coordinates and aimed at its center:
        // a 360 by 100 row at window y 600 in a list at y 200 gives x 180, y 450.
        float x = at[0] - origin[0] + row.getWidth() / 2f;
        float y = at[1] - origin[1] + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // A down, then an up 50 ms later at the same point, is sent straight to the list so that
        // its touch listener sees a tap.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        Wait.clock(500);
    }

    /**
     * A questionnaire rating one of several bodies: the member's details (all asked for), the body
     * and its station, every question answered, then the score; the same station is not rated twice.
     */
    @Test
    public void rateABodyAfterTheMembersDetails() {
        TestUser.login();
        SurveyDetailActivity detail = Screens.start(SurveyDetailActivity.class, new android.content.Intent(
                RuntimeEnvironment.getApplication(), SurveyDetailActivity.class).putExtra(SurveyDetailActivity.EXTRA_ID, 2));
        shows(detail, "参与问卷", "为身边的社区服务中心打分。");
        Screens.clickText(detail, "参与问卷");
        SurveyMemberFieldsActivity fields = Screens.next(SurveyMemberFieldsActivity.class);
        // Waits until the loading layout is hidden, so the fields exist before text is typed into
        // them.
        Wait.until("the fields", () -> fields.findViewById(R.id.loading_layout).getVisibility() != android.view.View.VISIBLE);
        ((EditText) fields.findViewById(R.id.et_ques_field_name)).setText("张三");
        Screens.clickText(fields, "参与问卷");
        // With only the name filled, the page refuses to go on and toasts 填写信息未完整.
        assertEquals("填写信息未完整", ShadowToast.getTextOfLatestToast());
        ((EditText) fields.findViewById(R.id.et_ques_field_phone)).setText(TestUser.PHONE);
        Screens.clickText(fields, "参与问卷");
        SurveySubjectSingleActivity bodies = Screens.next(SurveySubjectSingleActivity.class);
        shows(bodies, "东区服务中心", "西区服务中心");
        // Tapping a body shows its stations; tapping a station then opens the questions.
        touch(bodies, "西区服务中心");
        shows(bodies, "西区第一服务站", "西区第二服务站");
        touch(bodies, "西区第一服务站");
        QuestionSubjectsActivity questions = Screens.next(QuestionSubjectsActivity.class);
        shows(questions, "A.满意", "B.不便捷");
        Screens.clickText(questions, "A.满意");
        Screens.clickText(questions, "提交");
        // Only question 1 has been answered, so the submit is refused with a toast naming question
        // 2.
        assertEquals("第2题未作答", ShadowToast.getTextOfLatestToast());
        Screens.clickText(questions, "B.不便捷");
        Screens.clickText(questions, "提交");
        DialogSurveyScoreActivity score = nextAfterServer(DialogSurveyScoreActivity.class);
        assertEquals("40", ((android.widget.TextView) score.findViewById(R.id.tv_score)).getText().toString());
        JsonObject answer = answers(2).get(0).getAsJsonObject();
        // The stored answer carries mainbodyId 2021, the id that the repeat attempt below passes.
        assertEquals(2021, answer.get("mainbodyId").getAsInt());
        // memberInfo is stored as a JSON string rather than an object, hence getAsString and the
        // exact string compared.
        assertEquals("{\"memberName\":\"张三\",\"memberPhone\":\"13800000001\"}", answer.get("memberInfo").getAsString());

        // Restarts the questions directly with qid 2 and mainbodyId 2021, skipping the member and
        // body screens.
        QuestionSubjectsActivity again = Screens.start(QuestionSubjectsActivity.class, new android.content.Intent(
                RuntimeEnvironment.getApplication(), QuestionSubjectsActivity.class).putExtra("qid", 2).putExtra("mainbodyId", 2021));
        shows(again, "A.满意", "B.不便捷");
        Screens.clickText(again, "A.满意");
        Screens.clickText(again, "A.便捷");
        Screens.clickText(again, "提交");
        // The server refuses the repeat for the same station, and the toast is polled for because
        // it appears only after the reply.
        Wait.until("the refusal", () -> "您已经参与过该问卷".equals(ShadowToast.getTextOfLatestToast()));
        // The refused attempt leaves the first answer as the only one stored.
        assertEquals(1, answers(2).size());
    }
}
