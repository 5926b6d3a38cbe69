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
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.survey.dialog.DialogSurveyThanksActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import localserver.LocalServer;

/** Answering a questionnaire. */
@Config(qualifiers = "w360dp-h1400dp")
public class SurveyTest extends AppTest {

    static void shows(android.app.Activity screen, String... texts) {
        Wait.until(String.join(", ", texts), () -> {
            Wait.clock(20);
            return Screens.texts(screen).containsAll(Arrays.asList(texts));
        });
    }

    static <T extends android.app.Activity> T nextAfterServer(Class<T> cls) {
        Wait.until(cls.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Screens.next(cls);
    }

    static JsonArray answers(int survey) {
        for (com.google.gson.JsonElement s : JsonParser.parseString(LocalServer.state("survey")).getAsJsonObject().getAsJsonArray("surveys")) {
            if (s.getAsJsonObject().get("id").getAsInt() == survey) {
                return s.getAsJsonObject().getAsJsonArray("_answers");
            }
        }
        return null;
    }

    /** Job 86: 问卷列表 -> a questionnaire -> 参与问卷 -> single, multiple and written answers -> thanks; the server keeps them. */
    @Test
    public void answerAQuestionnaire() {
        TestUser.login();
        SurveyListActivity list = Screens.start(SurveyListActivity.class);
        shows(list, "市民出行习惯调查", "正在进行", "已经结束");
        Screens.clickText(list, "市民出行习惯调查");
        SurveyDetailActivity detail = Screens.next(SurveyDetailActivity.class);
        shows(detail, "参与问卷", "了解大家每天的出行方式，帮助改善城市交通。");
        assertTrue(Screens.texts(detail).contains("25"));
        Screens.clickText(detail, "参与问卷");
        QuestionSubjectsActivity questions = Screens.next(QuestionSubjectsActivity.class);
        shows(questions, "1.你通常怎么上班？（单选）", "C.骑车", "3.其他建议");
        Screens.clickText(questions, "B.地铁");
        Screens.clickText(questions, "A.班次");
        Screens.clickText(questions, "C.站点");
        LinearLayout subjects = questions.findViewById(R.id.ll_subjects);
        ((EditText) subjects.getChildAt(subjects.getChildCount() - 1)).setText("多开夜班车");
        Screens.clickText(questions, "提交");
        DialogSurveyThanksActivity thanks = nextAfterServer(DialogSurveyThanksActivity.class);
        assertTrue(Screens.texts(thanks).contains("感谢您的参与"));
        JsonObject answer = answers(1).get(0).getAsJsonObject();
        assertEquals(TestUser.ID, answer.get("memberId").getAsInt());
        assertEquals("[{\"subtopic_id\":101,\"value\":\"1012\"},{\"subtopic_id\":102,\"value\":[\"1021\",\"1023\"]},"
                + "{\"subtopic_id\":103,\"value\":\"多开夜班车\"}]", answer.get("values").toString());
    }
}
