/*
 * Dialog-styled activity shown after a survey that has a raffle, offering to go to the lottery or
 * to close. onCreate applies the dialog theme, injects the layout and views, styles the background
 * and both buttons, and reads raffleForm and raffleId from the launching Intent. The draw handler
 * later turns those two values into a lottery Content and opens it.
 */
package com.zc.hubei_news.ui.survey.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.survey.BaseSurveyView;
import com.zc.hubei_news.utils.ToastUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 有抽奖活动的答题奖励
 */
@ContentView(R.layout.questionsurvey_dialog_win_layout)
public class DialogSurveyAwardActivity extends Activity {
    @ViewInject(R.id.imageView1)
    private RelativeLayout bgView;
    @ViewInject(R.id.rel_winning_btn)
    private RelativeLayout relBut;
    @ViewInject(R.id.rel_back_btn)
    private RelativeLayout relBackBut;

    private int raffleForm;
    private int raffleId;
    Content content = new Content();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.shakeDialogStyle);
        super.onCreate(savedInstanceState);

        // xUtils injection inflates the annotated layout and fills the view fields, so it must run
        // before bgView and the buttons are styled below.
        x.view().inject(this);
        //不可取消
        setFinishOnTouchOutside(false);
        BaseSurveyView.setDialogBg(this, bgView);
        BaseSurveyView.setDialogButtonBg(this, relBut);
        BaseSurveyView.setDialogButtonBg(this, relBackBut);
        raffleForm = getIntent().getIntExtra("raffleForm", 0);
        raffleId = getIntent().getIntExtra("raffleId", 0);
    }


    @Event(value = R.id.tv_bj_winning, type = View.OnClickListener.class)
    private void onClick(View view){
        ToastUtils.showToast("抽奖");
        // raffleId serves as both id and contentId; for example, raffleId 12 opens content 12 as a
        // LOTTERY item.
        content.setId(raffleId);
        content.setContentId(raffleId);
        content.setRaffleForm(raffleForm);
        content.setType(Content.Type.LOTTERY);
        // 有抽奖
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
