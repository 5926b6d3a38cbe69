/*
 * Shows the user's comments in two tabs, sent comments and replies received, over a ViewPager.
 * initEventAndData calls initView first to look up the views. It then sets the header, makes the
 * back icon finish the screen, and gives the pager an adapter that returns the two fragment
 * instances created here, with tab labels from TITLES. onResume stores the entry time and onStop
 * reports a page view with it.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.user.fragment.ReplyCommentFragment;
import com.zc.hubei_news.ui.user.fragment.SendCommentFragment;

/**
 * @Description: 我的评论
 */
public class UserCommentActivity extends BaseActivityByDust implements View.OnClickListener {

    private SendCommentFragment sendCommentFragment;
    private ReplyCommentFragment replyCommentFragment;
    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;
    private SlidingTabLayout stlComment;
    private ViewPager viewPager;

    private static final String[] TITLES = {"发布评论", "回复我的"};

    @Override
    protected void initEventAndData() {
        initView();
        userHeaderText.setText("我的评论");
        userHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        });
        sendCommentFragment = new SendCommentFragment();
        replyCommentFragment = new ReplyCommentFragment();

        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the selected tab's fragment reaches
        // RESUMED; the other stays at STARTED.
        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // getCount limits positions to 0 and 1, so every position other than 0 is the
                // reply tab.
                if (position == 0) {
                    return sendCommentFragment;
                }
                return replyCommentFragment;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        // The tab strip is bound to the pager after the adapter is set and takes its labels from
        // getPageTitle.
        stlComment.setupWithViewPager(viewPager);
    }

    private void initView() {
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);
        viewPager = (ViewPager) findViewById(R.id.comment_column_viewpager);
        stlComment = (SlidingTabLayout) findViewById(R.id.column_tab_layout);
    }

    @Override
    public void onClick(View v) {
        // Only records the click for analytics.
        ClickTracker.trackViewOnClick(v);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_comment;
    }


    //埋点用
    private long inTime;

    @Override
    protected void onResume() {
        super.onResume();
        // Reset on every resume, so each onStop reports from the latest return to the screen.
        inTime = System.currentTimeMillis();

    }

    @Override
    protected void onStop() {
        super.onStop();
        TJAppProviderImplWrap.getInstance().myPageView("我的评论", "我的评论", inTime);
    }
}
