/*
 * Dialog-styled activity shown after a scored survey that also has a raffle: it displays the score
 * and offers either the lottery or closing. onCreate applies the dialog theme, injects the layout
 * and views, and styles the background and two buttons. It then reads score, raffleForm and
 * raffleId from the Intent, each defaulting to 0. The draw handler packs raffleId and raffleForm
 * into a new lottery Content, opens it through OpenHandler and finishes, while the back handler
 * only finishes.
 */
package com.zc.hubei_news.ui.survey.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.survey.BaseSurveyView;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.ReflectionTextView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 有抽奖活动的得分
 */
@ContentView(R.layout.questionsurvey_dialog_score_win_layout)
public class DialogSurveyScoreAwardActivity extends Activity {
    @ViewInject(R.id.imageView1)
    private RelativeLayout bgView;
    @ViewInject(R.id.rel_winning_btn)
    private RelativeLayout relBut;
    @ViewInject(R.id.rel_back_btn)
    private RelativeLayout relBackBut;

    @ViewInject(R.id.rtv_score)
    private ReflectionTextView rtv_score;

    @ViewInject(R.id.tv_score)
    private TextView tv_score;
    private int score;

    private int raffleForm;
    private int raffleId;

    private Content content = new Content();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.shakeDialogStyle);
        super.onCreate(savedInstanceState);

        // Injection has to come before the styling and setText calls, because it is what fills
        // bgView, the buttons and tv_score.
        x.view().inject(this);
        //不可取消
        setFinishOnTouchOutside(false);
        BaseSurveyView.setDialogBg(this, bgView);
        BaseSurveyView.setDialogButtonBg(this, relBut);
        BaseSurveyView.setDialogButtonBg(this, relBackBut);

        score = getIntent().getIntExtra("score", 0);
        // Concatenating with "" passes text rather than an int, which setText would treat as a
        // resource id.
        tv_score.setText(score+"");
        raffleForm = getIntent().getIntExtra("raffleForm", 0);
        raffleId = getIntent().getIntExtra("raffleId", 0);
    }


    @Event(value = R.id.tv_bj_winning, type = View.OnClickListener.class)
    private void onClick(View view){
        ToastUtils.showToast("抽奖");
        content.setId(raffleId);
        content.setContentId(raffleId);
        content.setRaffleForm(raffleForm);
        content.setType(Content.Type.LOTTERY);
        // 有抽奖类型
        content.setLottery_type(2);
        OpenHandler.openContent(this, content);
        finish();
    }

    /**
     * 返回
     */
    @Event(value = R.id.rel_back_btn, type = View.OnClickListener.class)
    private void onBackClick(View view){
        finish();
    }
}
