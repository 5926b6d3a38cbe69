/*
 * Hosts a VoteFragment for one vote and shows that vote's title in its own header. The vote id,
 * raffle id, count id and source flag are read from the launching intent and copied into a new
 * fragment. The fragment is placed in vote_container, and when the vote is loaded the fragment
 * reports its title back through a listener. A new intent sent to a running instance re-reads the
 * extras and swaps in a fresh fragment, so the screen switches to the new vote.
 */
package com.tj.tjvote;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.JTextView;

public class VoteDetailActivity extends JBaseActivity {
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_COUNTID = "countID";
    public static final String RAFFLE_ID = "raffleId";
    public static final String FROM_HD = "isFromHD";
    private int voteId;
    private int raffleId;
    private int countId;
    private JTextView mTitle;
    private ImageView back;
    @Override
    protected int getLayout() {
        return R.layout.tjvote_activity_vote_detail;
    }

    @Override
    protected void initEventAndData() {
        mTitle = findViewById(R.id.title);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VoteDetailActivity.this.finish();
                ClickTracker.trackViewOnClick(v);
            }
        });
        initIntent(getIntent());
        init();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initIntent(intent);
        init();
    }

    private void initIntent(Intent intent) {
        // A missing extra comes back as 0, and VoteFragment loads nothing when the vote id is not
        // positive.
        voteId = intent.getIntExtra(EXTRA_ID, 0);
        raffleId = intent.getIntExtra(RAFFLE_ID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
    }

    private void init() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        VoteFragment fragment = new VoteFragment();
        fragment.setVoteId(voteId);
        fragment.setCountId(countId);
        fragment.setRaffleId(raffleId);
        fragment.setIsFromHD(getIntent().getBooleanExtra(FROM_HD,false));
        // The fragment gets an empty string when no vote could be parsed, and that case falls back
        // to a fixed default title. A 14-character title is cut to its first 10 characters plus
        // "...", giving 13 characters.
        fragment.setOnVoteTitleListener(new VoteFragment.OnVoteTitleListener() {
            @Override
            public void onVoteTitle(String title) {
                if(TextUtils.isEmpty(title)){
                    mTitle.setText("投票详情");
                } else{
                    if(title.length()>10) {
                        title = title.substring(0, 10) + "...";
                    }
                    mTitle.setText(title);
                }
            }
        });
        // Replace, rather than add, so a repeat call from onNewIntent leaves only the newest
        // fragment in the container. commitAllowingStateLoss lets the commit go through even after
        // the activity's state has been saved.
        transaction.replace(R.id.vote_container, fragment);
        transaction.commitAllowingStateLoss();
    }
}
