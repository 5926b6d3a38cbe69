/*
 * Shows a paged, pull-to-refresh list of disclosure items, plus a pop-up category picker that
 * leads to a publish screen. First load, refresh and retry reset the shared page to the first page
 * before requestData, while load-more advances it. The response callbacks check page.isFirstPage()
 * to choose between replacing and appending rows, and between the empty, error and no-more-data
 * states. The category list is fetched at start, and again when the picker opens if the adapter
 * reports it needs one, with at most one such request running at a time. A RESULT_OK from the
 * my-list or publish screens opens that screen again.
 */
package com.zc.hubei_news.ui.baoliao.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.Gson;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.baoliao.bean.CategoryCode;
import com.tj.baoliao.config.Config;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.ui.baoliao.adapter.AddTypeSelectAdapter;
import com.zc.hubei_news.ui.baoliao.adapter.BaoliaoMainListAdapter;
import com.zc.hubei_news.ui.baoliao.bean.BaoLiaoListResponse;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.task.AbsTask;

public class BaoliaoMainListActivity extends BaseActivityByDust {
    /**
     * Shared cursor read by requestData and its callbacks; it must be moved before each request,
     * because the callbacks use its current value to decide between replacing and appending.
     */
    private final Page page = new Page();
    private SmartRefreshView mSmartRefreshView;
    private BaoliaoMainListAdapter adapter;
    /**
     * Time of the latest onResume, passed as the start time to the page-view report in onStop.
     */
    private long inTime;
    private View layoutAddTypeSelect;

    private RecyclerView rvAddType;
    private AddTypeSelectAdapter adapterAddType = new AddTypeSelectAdapter();
    /**
     * Category last chosen in the picker, kept so openPublishPage can open the same publish screen
     * again from onActivityResult.
     */
    private CategoryCode.DataBean.ListBean mLastSelectAddType;

    private final BaoliaoMainListAdapter.OnItemClickListener onItemClickListener =
            new BaoliaoMainListAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Only disclosure rows open the detail screen; other item types in the mixed
                    // list are ignored by this listener.
                    Object itemObj = adapter.getItem(position);
                    if (itemObj instanceof BaoLiaoListResponse.DataBean.ListBean) {
                        BaoLiaoListResponse.DataBean.ListBean itemData = (BaoLiaoListResponse.DataBean.ListBean) itemObj;
                        int id = itemData.getId();
                        OpenHandler.openBaoliaoNewDetailActivity(context, id);
                    }
                }
            };

    @Override
    protected void initEventAndData() {
        findViewById(R.id.baoliao_back_btn).setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });

        findViewById(R.id.btn_my_baoliao).setOnClickListener(v -> {
            OpenHandler.openBaoLiaoMyListActivityResult(BaoliaoMainListActivity.this, REQUEST_MY_LIST_LOGIN_CODE);
            ClickTracker.trackViewOnClick(v);
        });

        layoutAddTypeSelect = findViewById(R.id.layout_add_type_select);
        layoutAddTypeSelect.setOnClickListener(v -> {
            hideAddTypeSelect();
            ClickTracker.trackViewOnClick(v);
        });
        rvAddType = findViewById(R.id.rv_add_type);
        rvAddType.setLayoutManager(new LinearLayoutManager(this));
        // Picking a category hides the picker and stores the choice before opening the publish
        // screen, so a later activity result can reuse it.
        adapterAddType.setOnAddTypeItemClickListener(data -> {
            hideAddTypeSelect();
            mLastSelectAddType = data;
            openPublishPage();
        });
        rvAddType.setAdapter(adapterAddType);

        findViewById(R.id.btn_publish_add).setOnClickListener(v -> {
            toggleAddTypeSelect();
            ClickTracker.trackViewOnClick(v);
        });

        mSmartRefreshView = findViewById(R.id.smart_refresh_view);
        ViewUtils.setPaddingBottom(mSmartRefreshView.getRecyclerView(), ScreenUtils.dp2px(this, 15f));
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mSmartRefreshView.setLayoutManager(manager);
        adapter = new BaoliaoMainListAdapter(context);
        AutoPlayVideoScrollListener listener = new AutoPlayVideoScrollListener(manager, "123");
        mSmartRefreshView.getRecyclerView().addOnScrollListener(listener);
        mSmartRefreshView.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);

        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances the page first; if the request then fails, onError rolls it back, so
                // the next load-more asks for the same page again.
                page.nextPage();
                requestData();
            }
        });
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                mSmartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
            }
        });
        // Initial load: shows the loading state and starts the list and category requests, which
        // run independently of each other.
        mSmartRefreshView.showLoading();
        page.setFirstPage();
        requestData();
        requestAddType();
    }

    /**
     * Hides the picker. Stale rows are cleared only when no category request is running and the
     * adapter asks for a refetch, so rows are never cleared while a response may still arrive.
     */
    private void hideAddTypeSelect() {
        if (!isAddTypeRequestNotFinished()) {
            if (adapterAddType.needRequest()) {
                adapterAddType.clear();
            }
        }
        layoutAddTypeSelect.setVisibility(View.GONE);
    }

    private void showAddTypeSelect() {
        if (adapterAddType.needRequest()) {
            requestAddType();
        }
        layoutAddTypeSelect.setVisibility(View.VISIBLE);
    }

    /**
     * Returns null for an empty response or a body without data; requestAddType treats null and an
     * empty list alike.
     */
    private static List<CategoryCode.DataBean.ListBean> parseAddTypeList(String response) {
        List<CategoryCode.DataBean.ListBean> addTypeList = null;
        if (!TextUtils.isEmpty(response)) {
            Gson gson = new Gson();
            CategoryCode categoryCode = gson.fromJson(response, CategoryCode.class);
            if (categoryCode != null && categoryCode.getData() != null) {
                addTypeList = categoryCode.getData().getList();
            }
        }
        return addTypeList;
    }

    /**
     * Handle of the latest category request; it is null until the first call.
     */
    private Callback.Cancelable addTypeRequest;

    private boolean isAddTypeRequestNotFinished() {
        // True only while an AbsTask request is neither cancelled nor finished. A null or
        // non-AbsTask handle counts as finished, which lets a new request start.
        return addTypeRequest instanceof AbsTask && (!addTypeRequest.isCancelled() && !((AbsTask) addTypeRequest).isFinished());
    }

    private void requestAddType() {
        if (isAddTypeRequestNotFinished()) {
            return;
        }
        addTypeRequest = BaoLiaoApi.getAppCategoryCode(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<CategoryCode.DataBean.ListBean> addTypeList = parseAddTypeList(result);
                // A missing or empty list falls back to a single default entry passed with true,
                // as onError does, while a real list is passed with false; the adapter's
                // needRequest later decides whether to refetch.
                if (CollectionUtils.isEmpty(addTypeList)) {
                    CategoryCode.DataBean.ListBean defaultBaoLiaoBean = CategoryCode.DataBean.ListBean.defaultBaoLiao();
                    adapterAddType.setAddTypeList(
                            CollectionUtils.newArrayListNotNull(defaultBaoLiaoBean),
                            true);
                } else {
                    adapterAddType.setAddTypeList(addTypeList, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                CategoryCode.DataBean.ListBean defaultBaoLiaoBean = CategoryCode.DataBean.ListBean.defaultBaoLiao();
                adapterAddType.setAddTypeList(
                        CollectionUtils.newArrayListNotNull(defaultBaoLiaoBean),
                        true);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void toggleAddTypeSelect() {
        if (layoutAddTypeSelect.getVisibility() == View.VISIBLE) {
            hideAddTypeSelect();
        } else {
            showAddTypeSelect();
        }
    }

    /**
     * Falls back to the default category when nothing has been picked. Config.isBaoLiaoByCategory
     * chooses between the submission and disclosure publish screens. Both use request code 997, so
     * onActivityResult routes either result back here.
     */
    private void openPublishPage() {
        if (mLastSelectAddType == null) {
            mLastSelectAddType = CategoryCode.DataBean.ListBean.defaultBaoLiao();
        }
        int category = mLastSelectAddType.getCategoryId();
        int displayId = mLastSelectAddType.getId();
        if (!Config.isBaoLiaoByCategory(category)) {
            OpenHandler.openPublishTouGaoActivityResult(BaoliaoMainListActivity.this,
                    displayId, category, REQUEST_PUBLISH_TOUGAO_LOGIN_CODE);
        } else {
            OpenHandler.openPublishBaoLiaoActivityResult(BaoliaoMainListActivity.this,
                    displayId, category, REQUEST_PUBLISH_TOUGAO_LOGIN_CODE);
        }
    }

    private void requestData() {
        // Arguments 4 and 6 are passed unchanged to the list API, together with the current page.
        Api.listDiscloseMaterialAndTopics(4, 6, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<Object> contentList = JsonParser.parseBaoliaoAndTopics(result);
                // The page still holds the value set before the request, so a request made after
                // nextPage() takes the append branch.
                if (page.isFirstPage()) {
                    adapter.setContentList(contentList);
                    mSmartRefreshView.finishRefresh();
                    // An empty first page shows the no-data view; an empty later page marks the
                    // end, so load-more stops.
                    if (contentList.isEmpty()) {
                        mSmartRefreshView.showNoData();
                    } else {
                        mSmartRefreshView.hideLoading();
                    }
                } else {
                    adapter.addContentList(contentList);
                    if (contentList.isEmpty()) {
                        mSmartRefreshView.finishLoadMoreWithNoMoreData();
                    } else {
                        mSmartRefreshView.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed first load switches to the network-error view, whose retry listener
                // resets to the first page.
                if (page.isFirstPage()) {
                    mSmartRefreshView.hideLoading();
                    mSmartRefreshView.finishRefresh();
                    mSmartRefreshView.showNetError();
                } else {
                    mSmartRefreshView.finishLoadMore();
                    // Undoes the nextPage() call from onLoadMore, so the failed page is requested
                    // again.
                    page.rollBackPage();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.isFullState(this)) {
            // When the video player is full screen, back first leaves full screen; the activity
            // closes only if that call returns false or nothing is full screen.
            if (GSYVideoManager.backFromWindowFull(this)) {
                return;
            }
        }
        super.onBackPressed();
    }

    private static final int REQUEST_MY_LIST_LOGIN_CODE = 999;
    private static final int REQUEST_PUBLISH_BAOLIAO_LOGIN_CODE = 998;
    private static final int REQUEST_PUBLISH_TOUGAO_LOGIN_CODE = 997;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Opens again the screen whose request code came back.
        if (requestCode == REQUEST_MY_LIST_LOGIN_CODE) {
            OpenHandler.openBaoLiaoMyListActivityResult(this, REQUEST_MY_LIST_LOGIN_CODE);
        } else if (requestCode == REQUEST_PUBLISH_BAOLIAO_LOGIN_CODE) {
            openPublishPage();
        } else if (requestCode == REQUEST_PUBLISH_TOUGAO_LOGIN_CODE) {
            openPublishPage();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_baoliao_main_list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        inTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Video is paused before the page view is reported, using the time recorded in onResume as
        // the start.
        GSYVideoManager.onPause();
        TJAppProviderImplWrap.getInstance().myPageView("互动报料", "互动报料", inTime);
    }
}
