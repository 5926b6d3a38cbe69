/*
 * Hosts a vote screen by reading vote, count and raffle ids from the launching intent and handing
 * them to a new VoteFragment placed in the frame layout. The fragment reports the vote title back
 * through a listener, which fills the header text. A new intent repeats both steps.
 */
package com.zc.hubei_news.ui.vote;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

//投票详情界面
public class VoteDetailActivity extends BaseActivityByDust {

    /**
     * Keys for the intent extras read by initIntent and init.
     */
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_COUNTID = "countID";
    public static final String RAFFLE_ID = "raffleId";
    public static final String FROM_HD = "isFromHD";
    @ViewInject(R.id.title)
    private TextView tv_title;

    /**
     * Filled by initIntent; each is 0 when its extra is absent.
     */
    private int id;
    private int raffleId;
    private int countId;

    @Override
    protected int getLayout() {
        return R.layout.activity_vote_detail;
    }

    @Override
    protected void initEventAndData() {
        initIntent(getIntent());
        init();
    }

    /**
     * A reused activity receives new ids here, so both steps run again to swap in a fresh
     * fragment.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent);
        init();
    }

    private void initIntent(Intent intent) {
        id = intent.getIntExtra(EXTRA_ID, 0);
        raffleId = intent.getIntExtra(RAFFLE_ID,0);
        countId = intent.getIntExtra(EXTRA_COUNTID,0);
    }

    @Event(R.id.back)
    private void onClickBack(View view) {
        finish();
    }

    /**
     * Every call builds a new fragment, and replace removes whichever fragment frame_layout held
     * before.
     */
    private void init() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transition = fm.beginTransaction();
        VoteFragment fragment = new VoteFragment();
        fragment.setVoteId(id);
        fragment.setCountId(countId);
        fragment.setRaffleId(raffleId);
        fragment.setIsFromHD(getIntent().getBooleanExtra(FROM_HD,false));
        fragment.setOnVoteTitleListener(new VoteFragment.OnVoteTitleListener() {
            @Override
            public void onVoteTitle(String title) {
               // A null or empty title falls back to the fixed label "投票".
               if(TextUtils.isEmpty(title)){
                   tv_title.setText("投票");
               }else{
                   tv_title.setText(title);
               }
            }
        });
        transition.replace(R.id.frame_layout,fragment );
        transition.commit();
    }
}
