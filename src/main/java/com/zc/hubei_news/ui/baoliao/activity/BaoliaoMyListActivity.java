/*
 * Hosts a category picker for publishing new items: a button toggles an overlay that lists
 * categories, and picking one opens the disclosure or submission publish screen for it. The
 * category list is requested when the screen starts, and again when the overlay opens if the
 * adapter reports it needs one. At most one request runs at a time, tracked by addTypeRequest.
 * Unlike the main list screen, publish screens are opened here without waiting for a result.
 */
package com.zc.hubei_news.ui.baoliao.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CollectionUtils;
import com.google.gson.Gson;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.baoliao.bean.CategoryCode;
import com.tj.baoliao.config.Config;
import com.tj.baoliao.http.BaoLiaoApi;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.adapter.AddTypeSelectAdapter;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.common.task.AbsTask;

public class BaoliaoMyListActivity extends BaseActivityByDust {

    private View layoutAddTypeSelect;

    private RecyclerView rvAddType;
    /**
     * Holds the fetched categories; its needRequest() decides whether opening the overlay fetches
     * them again.
     */
    private AddTypeSelectAdapter adapterAddType = new AddTypeSelectAdapter();

    @Override
    protected void initEventAndData() {
        findViewById(R.id.baoliao_back_btn).setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });

        layoutAddTypeSelect = findViewById(R.id.layout_add_type_select);
        layoutAddTypeSelect.setOnClickListener(v -> {
            layoutAddTypeSelect.setVisibility(View.GONE);
            ClickTracker.trackViewOnClick(v);
        });
        layoutAddTypeSelect = findViewById(R.id.layout_add_type_select);
        // Tapping the overlay closes it through hideAddTypeSelect, which may also clear stale
        // rows.
        layoutAddTypeSelect.setOnClickListener(v -> {
            hideAddTypeSelect();
            ClickTracker.trackViewOnClick(v);
        });
        rvAddType = findViewById(R.id.rv_add_type);
        rvAddType.setLayoutManager(new LinearLayoutManager(this));
        adapterAddType.setOnAddTypeItemClickListener(data -> {
            hideAddTypeSelect();
            // The chosen category is passed straight to openPublishPage rather than stored,
            // because nothing here opens the publish screen again later.
            openPublishPage(data);
        });
        rvAddType.setAdapter(adapterAddType);

        findViewById(R.id.btn_publish_add).setOnClickListener(v -> {
            toggleAddTypeSelect();
            ClickTracker.trackViewOnClick(v);
        });
        requestAddType();
    }

    /**
     * Rows are cleared only when no request is running and the adapter asks for a refetch, so they
     * are never cleared while a response may still arrive.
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
     * Returns null for an empty response or a body without data; the success callback treats that
     * the same as an empty list.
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

    private Callback.Cancelable addTypeRequest;

    private boolean isAddTypeRequestNotFinished() {
        // A null or non-AbsTask handle counts as finished, so requestAddType may start a new
        // request.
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
                // With no categories, and likewise on error, the picker shows a single default
                // entry with the flag set to true; a real list is set with false.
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
     * The argument must be non-null; its category id decides between the submission and disclosure
     * publish screens.
     */
    private void openPublishPage(CategoryCode.DataBean.ListBean mLastSelectAddType) {
        int category = mLastSelectAddType.getCategoryId();
        int displayId = mLastSelectAddType.getId();
        if (!Config.isBaoLiaoByCategory(category)) {
            OpenHandler.openPublishTouGaoActivity(this,
                    displayId, category);
        } else {
            OpenHandler.openPublishBaoLiaoActivity(this,
                    displayId, category);
        }
    }

    @Override
    public void onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.isFullState(this)) {
            if (GSYVideoManager.backFromWindowFull(this)) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_baoliao_my_list;
    }
}
