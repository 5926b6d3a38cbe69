/*
 * Shows the current user's submitted entries in a paged, pull-to-refresh list. initEventAndData
 * wires the views first and then fetches the first page. Refresh and load-more both move the
 * shared Page and call initData again. The xUtils callback then picks a branch by whether that
 * Page is on its first page: replace the rows or add more, show the empty or error view, and stop
 * the matching indicator. When the detail screen returns a new like count for a row,
 * onActivityResult writes it into that row in place.
 */
package com.tj.huodong.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.huodong.R;
import com.tj.huodong.adapter.UserWorkAdapter;
import com.tj.huodong.bean.ApplyFormListItem;
import com.tj.huodong.bean.HuodongJoinListObj;
import com.tj.huodong.http.HuoDongApi;
import com.tj.huodong.http.HuodongPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 我的作品: the entries the current user has submitted to activities, newest first, paged. A row
 * opens the entry's detail; a like made there comes back through onActivityResult.
 */
public class UserWorkActivity extends JBaseActivity {
    /**
     * Same request code UserWorkAdapter starts the detail screen with.
     */
    private static final int REQUESTCODE_CONTENTDETAIL = 3;

    private TextView userHeaderText;
    private ImageView userHeaderBackIcon;
    private SmartRefreshView mRefreshLayout;
    private UserWorkAdapter adapter;
    /**
     * Passed to UserWorkAdapter when it is created; the callbacks below change the rows only
     * through adapter methods.
     */
    private List<ApplyFormListItem> applyFormList = new ArrayList<>();
    /**
     * This single Page drives every request: refresh resets it, load-more advances it, and a
     * failed load-more rolls it back.
     */
    private Page page = new Page();
    private User user;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_userwork;
    }

    @Override
    protected void initEventAndData() {
        // The views must exist first, because the request callback uses adapter and
        // mRefreshLayout.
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
        userHeaderText.setText("我的作品");
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserWorkAdapter(this, applyFormList);
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves before the request; onError moves it back if the request fails.
                page.nextPage();
                initData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                initData();
            }
        });
    }

    private void initData() {
        // The user is read again on every request, not kept from the first one.
        user = User.getInstance();
        try {
            HuoDongApi.getUserWorkByMemberId(user.getUserId() + "", HuodongJoinlistActivity.SORT_BY_TIME, page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    List<ApplyFormListItem> list = null;
                    try {
                        JSONObject jsonObject = HuodongPaser.filterData(result);
                        HuodongJoinListObj obj = new Gson().fromJson(jsonObject.toString(), HuodongJoinListObj.class);
                        list = obj.getApplyFormList();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure goes through the same onError path as a network failure.
                        onError(e, false);
                        return;
                    }
                    // A null list and an empty list are handled the same way.
                    boolean dataIsNull = list == null || list.isEmpty();
                    if (page.isFirstPage()) {
                        // The first page replaces whatever was shown before.
                        adapter.clear();
                        adapter.setApplyFormList(list);
                        adapter.notifyDataSetChanged();
                        if (dataIsNull) {
                            mRefreshLayout.showNoData();
                        } else {
                            mRefreshLayout.hideLoading();
                        }
                    } else if (dataIsNull) {
                        // An empty later page keeps its advanced page number, and the footer is
                        // told there is no more data.
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        // Later pages skip the clear that the first page does.
                        adapter.setApplyFormList(list);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A first-page failure shows the error view; a later failure keeps the rows
                    // already loaded.
                    if (page.isFirstPage()) {
                        mRefreshLayout.showNetError();
                    } else {
                        mRefreshLayout.finishLoadMore();
                        // This undoes the nextPage from onLoadMore, so the next pull asks for the
                        // same page again.
                        page.rollBackPage();
                    }
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {
                    // The page state decides which indicator, refresh or load-more, gets stopped.
                    if (page.isFirstPage()) {
                        mRefreshLayout.finishRefresh();
                    } else {
                        mRefreshLayout.finishLoadMore();
                    }
                }
            });
        } catch (Throwable throwable) {
            // Errors thrown while starting the request are only printed, and none of the callbacks
            // above runs for them.
            throwable.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the detail request code is handled; the other results are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUESTCODE_CONTENTDETAIL) {
            // The detail screen returns the row position and its new like count.
            int itemPosition = data.getIntExtra("position", 0);
            // A missing extra reads as 0.
            int zanCount = data.getIntExtra("zanCount", 0);
            ApplyFormListItem item = adapter.getItem(itemPosition);
            // A null item is skipped, and then nothing changes.
            if (item != null) {
                item.setSupportCount(zanCount);
                // The whole list is redrawn so the row shows its new count.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
