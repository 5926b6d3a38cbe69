/*
 * Lists the signed-in user's own items with pull-to-refresh and load-more. It also offers an edit
 * mode in which the adapter can ask for deletions, and a floating button that opens either
 * publishing or the login screen. initEventAndData wires the views and listeners, shows the
 * loading view, loads the first page and subscribes to a reload event. requestData, deleteMyshow
 * and the adapter share mList, and requestData and the refresh listener share page. getTags
 * replaces a tag list, marks its first tag as checked and reloads from the first page.
 */
package com.tj.baoliao.activity;

import android.content.Intent;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.baoliao.R;
import com.tj.baoliao.adapter.BaoLiaoListAdapter;
import com.tj.baoliao.adapter.TagsListAdapter;
import com.tj.baoliao.bean.TagsBean;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.zc.hubei_news.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.tj.tjbase.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 我的爆料界面
 */
public class MineBaoLiaoActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;
    SmartRefreshView mRefreshLayout;

    private BaoLiaoListAdapter baoLiaoAdapter;
    /**
     * The same instance is handed to baoLiaoAdapter. Paging results are merged into it, and
     * deletions remove from it directly.
     */
    private List<BaoLiaoListBean> mList = new ArrayList<>();
    private Page page = new Page();

    /**
     * getTags sets this to the id of the first tag it marks as checked.
     */
    private int selectedTagsId;
    private int LastTagId;
    private RecyclerView tagsRecyclerView;
    private TagsListAdapter adapter;

    private double longitude;
    private double latitude;

    /**
     * getTags clears and refills this list with each successful response, so it never holds two
     * responses at once.
     */
    private List<TagsBean> mTagsList = new ArrayList<>();

    /**
     * Starts out off. The toolbar's right text toggles it and pushes the new value into the
     * adapter.
     */
    private boolean isEdit = false;

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_mine_baoliao_list;
    }

    @Override
    protected void initEventAndData() {

        tagsRecyclerView = findViewById(R.id.tags_listview);
        mRefreshLayout = findViewById(R.id.smartRefreshView);
        wrapToolbar = findViewById(R.id.wrapToolbar);

        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                // A full notifyDataSetChanged is used so that every visible row rebinds in the new
                // mode, not just one row.
                isEdit = !isEdit;
                baoLiaoAdapter.setEdit(isEdit);
                baoLiaoAdapter.notifyDataSetChanged();
                // The label shows the action the next tap will take: the first while editing, the
                // second otherwise.
                wrapToolbar.setRightText(isEdit ? "完成" : "编辑");
            }
        });

        FloatingActionButton floatbtn = findViewById(R.id.floatbtn);

        /** 发布爆料 */
        floatbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login state is checked at click time, so a login finished elsewhere takes
                // effect without rebuilding this screen. The click is tracked on both branches.
                if (User.isAlreadyLogined()) {
                    Intent intent = new Intent(mContext, PublishBaoLiaoActivity.class);
                    startActivity(intent);
                    ClickTracker.trackViewOnClick(v);
                } else {
                    TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
                    ClickTracker.trackViewOnClick(v);
                }
            }
        });

        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The MINE mode tells the shared list adapter that these rows belong to the user's own
        // list.
        baoLiaoAdapter = new BaoLiaoListAdapter(mContext, BaoLiaoListAdapter.MINE, mList);
        mRefreshLayout.setAdapter(baoLiaoAdapter);

        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                requestData();
            }
        });

        // The adapter reports only a position. deleteMyshow resolves that position against mList
        // at call time.
        baoLiaoAdapter.setCallBack(new BaoLiaoListAdapter.ItemDeleteCallBack() {
            @Override
            public void itemDelete(int position) {
                deleteMyshow(position);
            }
        });

        // The loading view is shown here and not inside requestData, so later refreshes and
        // event-driven reloads keep the current rows on screen.
        mRefreshLayout.showLoading();
        requestData();

        // Because this activity is the lifecycle owner, the observer is tied to the activity's
        // lifecycle. The posted string is ignored: any event on this key reloads from the first
        // page.
        LiveEventBus.get("mine_baoliao_list", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String eventName) {
                page.setFirstPage();
                requestData();
            }
        });
    }

    /**
     * The position must be a valid index into mList when this is called, or get throws. The bean
     * is captured before the request, so removal goes by object and not by an index that a refresh
     * during the request could shift. The server's message is shown whether the result succeeds or
     * fails. A network error shows a fixed text.
     */
    public void deleteMyshow(final int position) {
        final BaoLiaoListBean bean = mList.get(position);
        BaoLiaoApi.delDiscloseMaterialByIds(bean.getId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Result result = BaoLiaoPaser.getResult(s);
                if (result.isSuccess()) {
                    mList.remove(bean);
                    baoLiaoAdapter.notifyDataSetChanged();
                }

                ToastUtils.showToast(result.getMsg());
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtils.showToast("删除失败");
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * onFinished also runs after an error or a cancel. If tags from an earlier call remain, the
     * first one is still checked again and the list reloads. For example, with 3 old tags and a
     * failed call, tag 0 is checked and page 1 is requested.
     */
    private void getTags() {
        BaoLiaoApi.listDiscloseChannel(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                if (BaoLiaoPaser.getResult(json).isSuccess()) {
                    List<TagsBean> list = BaoLiaoPaser.getTagsList(json);
                    mTagsList.clear();
                    mTagsList.addAll(list);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean b) {
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                if (mTagsList.size() > 0) {
                    TagsBean tagsBean = mTagsList.get(0);
                    tagsBean.setCheck(true);
                    adapter.notifyDataSetChanged();
                    selectedTagsId = tagsBean.getId();
                    page.setFirstPage();
                    requestData();
                }
            }
        });
    }

    private void requestData() {
        // Fetches the current user's items page by page. A failed result (logged out, for one)
        // leaves mList unchanged, steps the page back and ends the loading like a failed request.
        BaoLiaoApi.getDiscloseListByUserId(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // Only a successful result hands the parsed page to the helper, together with the
                // shared page and mList.
                if (BaoLiaoPaser.getResult(json).isSuccess()) {
                    List<BaoLiaoListBean> list = BaoLiaoPaser.getPublishBaoLiaoList(json);
                    SmartRefreshHelp.showListData(mRefreshLayout, page, baoLiaoAdapter, list, mList);
                } else {
                    page.rollBackPage();
                    SmartRefreshHelp.finishRefresh(mRefreshLayout);
                    if (mList.size() == 0) {
                        // A server-side failure shows a different empty view than the network
                        // error in onError, but only while nothing is listed.
                        mRefreshLayout.showDataFailed();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean b) {
                // The failed page is stepped back, so both indicators and the loading view end
                // here. The error view appears only when nothing is listed yet.
                page.rollBackPage();
                SmartRefreshHelp.finishRefresh(mRefreshLayout);
                if (mList.size() == 0) {
                    mRefreshLayout.showNetError();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // On a failed load-more, the rollback in onSuccess or onError may return the page
                // to the first one, so finishRefresh runs. Both indicators were already stopped
                // there by SmartRefreshHelp.finishRefresh.
                if (page.isFirstPage()) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }
}
