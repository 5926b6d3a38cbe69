/*
 * Dialog-styled activity thanking the user for answering: it themes itself as a dialog, injects
 * its layout, and styles the background and OK button. A tap on OK simply finishes it.
 */
package com.zc.hubei_news.ui.survey.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.survey.BaseSurveyView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 感谢答题
 */
@ContentView(R.layout.questionsurvey_dialog_thanks_layout)
public class DialogSurveyThanksActivity extends Activity {
    @ViewInject(R.id.imageView1)
    private RelativeLayout bgView;

    @ViewInject(R.id.tv_survey_ok)
    private TextView tv_survey_ok;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.shakeDialogStyle);
        super.onCreate(savedInstanceState);

        x.view().inject(this);
        //不可取消
        setFinishOnTouchOutside(false);
        BaseSurveyView.setDialogBg(this, bgView);
        BaseSurveyView.setDialogButtonBg(this, tv_survey_ok);
    }

    @Event(value = R.id.tv_survey_ok, type = View.OnClickListener.class)
    private void onClick(View view){
        finish();
    }
}
