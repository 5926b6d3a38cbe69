/*
 * Shows a paged, pull-to-refresh list of raffles and opens the draw screen for the one tapped.
 * findview wires the list, adapter and refresh callbacks, then initEventAndData loads the first
 * page. Refresh resets the page to the first, load-more advances it, and both call loadData, which
 * passes the parsed items together with the page, adapter and shared mList to
 * SmartRefreshHelp.showListData.
 */
package com.tj.tjshake;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjshake.adapter.ShakeListAdapter;
import com.tj.tjshake.bean.DrawRaffle;
import com.tj.tjshake.http.ShakeApi;
import com.tj.tjshake.http.ShakeParse;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class ShakeListActivity extends JBaseActivity {

    SmartRefreshView mRefreshLayout;
    private WrapToolbar wrapToolbar;


    /**
     * The adapter is constructed with this list and the click handler indexes it by position, so
     * the list passed to showListData must be this same instance.
     */
    private List<DrawRaffle> mList = new ArrayList<>();
    private ShakeListAdapter madapter;
    /**
     * Current page; the request callbacks read it to tell a first-page load from a load-more.
     */
    private Page page = new Page();

    @Override
    protected int getLayout(){
        return R.layout.tjshake_activity_shake_list;
    }

    @Override
    protected void initEventAndData() {
        findview();

        loadData();
    }


    private void findview() {

        mRefreshLayout = (SmartRefreshView) findViewById(R.id.smartRefreshView);
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        wrapToolbar.setMainTitle("摇一摇");


        RecyclerView recyclerView = mRefreshLayout.getRecyclerView();
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        madapter = new ShakeListAdapter(mList);
        mRefreshLayout.setAdapter(madapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts paging at the first page before loading.
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page first; onError steps it back if the request fails.
                page.nextPage();
                loadData();
            }
        });

        madapter.setOnItemClickListener(new ShakeListAdapter.OnItemClickListener() {
            @Override
            public void click(int position) {
                // Opens the draw screen with Drawtime 0, this item's raffleType as the lottery
                // type, and the raffle id passed as both raffleId and id; raffle form 0 or 1 opens
                // the native shake screen, other forms the web one.
                DrawRaffle draw = mList.get(position);
                int raffleForm = draw.getRaffleForm();
                int raffleType = draw.getRaffleType();
                //activity_rule
                String details = draw.getDetails();
                int raffleId = draw.getId();
                TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(mContext, raffleForm, raffleId, 0, details, raffleType, 2,raffleId);
            }
        });
    }

    private void loadData() {
        ShakeApi.listDrawRaffle(page,new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException arg0) {

            }

            @Override
            public void onError(Throwable arg0, boolean arg1) {
                // A failed load-more keeps the list, stops its footer and steps the page back, so
                // the next load-more asks for the same page again.
                if (page.isFirstPage()) {
                    mRefreshLayout.showNetError();
                } else {
                    mRefreshLayout.finishLoadMore();
                    page.rollBackPage();
                }
            }

            @Override
            public void onFinished() {
                if (page.isFirstPage()) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(String s) {
                // 解析json数据
                List<DrawRaffle> drawRaffles = ShakeParse.listDrawRaffle(s);
                SmartRefreshHelp.showListData(mRefreshLayout,page,madapter,drawRaffles, mList);
            }
        });

    }

}
