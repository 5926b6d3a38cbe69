package com.tj.huodong;

import android.widget.EditText;
import android.widget.RadioGroup;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.survey.QuestionSubjectsActivity;
import com.zc.hubei_news.ui.survey.SurveyDetailActivity;
import com.zc.hubei_news.ui.survey.SurveyListActivity;
import com.zc.hubei_news.ui.survey.dialog.DialogSurveyThanksActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

@Config(qualifiers = "w360dp-h1400dp")
public class A13ScratchTest extends AppTest {
    @Test
    public void survey() throws Exception {
        TestUser.login();
        SurveyListActivity list = Screens.start(SurveyListActivity.class);
        Wait.until("list", () -> Screens.texts(list).contains("市民出行习惯调查"));
        System.out.println("TEXTS " + Screens.texts(list));
        Screens.clickText(list, "市民出行习惯调查");
        SurveyDetailActivity d = Screens.next(SurveyDetailActivity.class);
        Wait.until("detail", () -> Screens.texts(d).contains("参与问卷"));
        System.out.println("TEXTS2 " + Screens.texts(d));
        Screens.clickText(d, "参与问卷");
        QuestionSubjectsActivity q = Screens.next(QuestionSubjectsActivity.class);
        Wait.until("subjects", () -> Screens.texts(q).contains("C.骑车"));
        System.out.println("TEXTS3 " + Screens.texts(q));
        Screens.clickText(q, "B.地铁");
        Screens.clickText(q, "A.班次");
        Screens.clickText(q, "C.站点");
        android.widget.LinearLayout ll = q.findViewById(R.id.ll_subjects);
        ((EditText) ll.getChildAt(ll.getChildCount() - 1)).setText("多开夜班车");
        Screens.clickText(q, "提交");
        Wait.until("thanks", () -> org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        DialogSurveyThanksActivity t = Screens.next(DialogSurveyThanksActivity.class);
        System.out.println("TEXTS4 " + Screens.texts(t));
        System.out.println("STATE " + LocalServer.state("survey").substring(0, 300));
    }
}
