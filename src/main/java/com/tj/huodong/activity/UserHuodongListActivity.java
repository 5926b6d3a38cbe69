/*
 * Shows the current user's activity list in a pull-to-refresh list with load-more turned off.
 * initEventAndData binds the views and then calls initData, which requests the list for the id of
 * User.getInstance() through HuoDongApi. On success HuodongPaser parses the response and
 * SmartRefreshHelp.showListData puts it into mContentList, the list the adapter was built over. A
 * pull-to-refresh resets page and repeats the request; onResume records the entry time and onStop
 * reports a page view with it.
 */
package com.tj.huodong.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.huodong.R;
import com.tj.huodong.adapter.UserHuodongAdapter;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.http.HuoDongApi;
import com.tj.huodong.http.HuodongPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.ItemDivider;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class UserHuodongListActivity extends JBaseActivity {

    private TextView userHeaderText;
    private ImageView userHeaderBackIcon;
    private SmartRefreshView mRefreshLayout;
    private ItemDivider itemDivider;
    private UserHuodongAdapter adapter;
    /**
     * contents holds the latest parsed response, while mContentList is the list the adapter
     * displays.
     */
    private List<HuodongListItem> contents = new ArrayList<>();
    private Page page = new Page(Integer.MAX_VALUE);
    private List<HuodongListItem> mContentList = new ArrayList<>();
    private User user;
    private long inTime;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_userwork;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initData();
    }

    private void initView() {
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.refreshLayout);
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        });
        itemDivider = new ItemDivider(mContext, R.drawable.item_divider);
        userHeaderText.setText("我的活动");
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserHuodongAdapter(this, mContentList);
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page is reset to its first page before the request is repeated.
                page.setFirstPage();
                initData();
            }
        });
        mRefreshLayout.setLoadMoreEnabled(false);
    }

    private void initData() {
        user = User.getInstance();
        try {
            // The user id is turned into a string by concatenation. Cancellation is
            // ignored here.
            HuoDongApi.getHuodongDataByMemberId(user.getUserId() + "", new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // The refresh indicator is stopped on both success and error, so a failed
                    // request still ends the pull.
                    SmartRefreshHelp.finishRefresh(mRefreshLayout);
                    contents = HuodongPaser.getHuodongDataFromUserCenter(result);
                    SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, contents, mContentList);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    SmartRefreshHelp.finishRefresh(mRefreshLayout);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Taken on each resume, so the time reported in onStop covers the most recent visible
        // span.
        inTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        TJAppProviderImplWrap.getInstance().myPageView("我的活动", "我的活动", inTime);
    }
}
