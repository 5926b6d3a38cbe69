/*
 * Dialog-styled activity that shows the survey score passed in the Intent extra "score" and closes
 * when the OK button is tapped.
 */
package com.zc.hubei_news.ui.survey.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.survey.BaseSurveyView;
import com.zc.hubei_news.view.ReflectionTextView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 得分
 */
@ContentView(R.layout.questionsurvey_dialog_score_layout)
public class DialogSurveyScoreActivity extends AppCompatActivity {

    @ViewInject(R.id.imageView1)
    private RelativeLayout bgView;
    @ViewInject(R.id.rtv_score)
    private ReflectionTextView rtv_score;

    @ViewInject(R.id.tv_score)
    private TextView tv_score;

    @ViewInject(R.id.tv_survey_ok)
    private TextView tv_survey_ok;


    /**
     * The initial 88 is always overwritten in onCreate; if the launching Intent has no score
     * extra, the dialog shows 0.
     */
    private int score = 88;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setting the theme before super.onCreate lets the window be created with the dialog
        // style.
        setTheme(R.style.shakeDialogStyle);
        super.onCreate(savedInstanceState);

        x.view().inject(this);
        BaseSurveyView.setDialogBg(this, bgView);
        BaseSurveyView.setDialogButtonBg(this, tv_survey_ok);
        //不可取消
        setFinishOnTouchOutside(false);

        score = getIntent().getIntExtra("score", 0);
        // Appending "" turns the number into text, because TextView.setText with an int would look
        // it up as a string resource id.
        tv_score.setText(score+"");
    }

    @Event(value = R.id.tv_survey_ok, type = View.OnClickListener.class)
    private void onClick(View view){
        finish();
    }
}
