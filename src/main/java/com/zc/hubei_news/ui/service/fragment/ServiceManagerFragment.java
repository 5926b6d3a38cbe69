/*
 * Shows a service page made of a pull-to-refresh list of service categories, a hot-activity
 * section and a banner carousel, with one divider shared by the two sections. initView wires the
 * views and starts requestData, which fires three independent requests; each callback updates only
 * its own part. Only the category response ends the refresh animation and chooses between the list
 * and the empty layout, so failures of the other two requests leave the page state alone. The
 * divider stays visible while either the hot-activity section or the banner is visible, and a
 * confirmed points-mall check result opens the mall.
 */
package com.zc.hubei_news.ui.service.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.tj.huodong.bean.Huodong;
import com.tj.huodong.bean.HuodongListItem;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.service.adapter.ServiceCategoryListAdapter;
import com.zc.hubei_news.ui.service.bean.InteractiveCarouselBean;
import com.zc.hubei_news.ui.service.bean.ServiceCategoryBean;
import com.zc.hubei_news.ui.service.decoration.LinearSpacingItemDecoration;
import com.zc.hubei_news.ui.service.viewholder.HotActivityViewHolder;
import com.zc.hubei_news.ui.service.viewholder.InteractiveCarouselViewHolder;
import com.zc.hubei_news.ui.service.viewholder.ServiceListViewHolder;
import com.zc.hubei_news.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class ServiceManagerFragment extends BaseFragment {

    /**
     * When one section hides, its update copies the other section's visibility onto this divider,
     * so the divider disappears only when both sections are gone.
     */
    private View divider;
    private RoundedCornerLayout roundLayout;
    private View hotActivityView;
    private SmartRefreshLayout smartRefreshLayout;
    private EmptyLayout emptyLayout;
    private RecyclerView recyclerView;
    private ServiceCategoryListAdapter serviceCategoryListAdapter;
    /**
     * Created lazily on the first non-empty activity list and reused on later refreshes.
     */
    private HotActivityViewHolder hotActivityViewHolder;
    /**
     * Created lazily on the first non-empty banner list and reused afterwards; hideBannerData only
     * touches it if it already exists.
     */
    private InteractiveCarouselViewHolder bannerDataViewHolder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_service_manager, container, false);
        initView(v);
        return v;
    }

    private void initView(View v) {
        divider = v.findViewById(R.id.divider);
        roundLayout = (RoundedCornerLayout) v.findViewById(R.id.round_layout);
        hotActivityView = v.findViewById(R.id.hot_layout);
        smartRefreshLayout = (SmartRefreshLayout) v.findViewById(R.id.smart_refresh_layout);
        emptyLayout = (EmptyLayout) v.findViewById(R.id.empty_layout);
        recyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
        // Pixel spacing from dp_12; because includeVertical is true, the first and last categories
        // also get it as an outer margin.
        int spacing = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        recyclerView.addItemDecoration(new LinearSpacingItemDecoration(spacing, true));
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        smartRefreshLayout.setEnableLoadMore(false); //禁止加载更多
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                requestData();
            }
        });

        // A retry shows the loading state again and reruns all three requests, exactly as a
        // pull-down refresh does.
        emptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
                requestData();
            }
        });


        // The adapter must exist before any response arrives, because finishRefresh writes into it
        // on both of its branches.
        serviceCategoryListAdapter = new ServiceCategoryListAdapter();
        recyclerView.setAdapter(serviceCategoryListAdapter);
        // The loading state stays until the category request answers, through either finishRefresh
        // or its error callback.
        emptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        requestData();//首次打开
    }

    /**********************************************下拉刷新（开始）***********************************************/
    /**
     * 刷新界面
     */
    private void requestData() {
        // The three requests run in parallel and may finish in any order, since none waits for
        // another.
        requestService();
        requestHuodong();
        requestBannerData();
    }

    /**
     * 请求服务分类及服务列表
     */
    private void requestService() {
        Api.listServiceClassifyAndInfos(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<ServiceCategoryBean> list = JsonParser.listServiceClassifyAndInfos(result);
                finishRefresh(list);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed category request stops the spinner and shows no-data without clearing
                // the adapter or changing the list's visibility.
                smartRefreshLayout.finishRefresh();
                emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 获取热门活动
     */
    private void requestHuodong() {
        Page page = new Page(4);
        Api.getServiceHuodongData(ConfigKeep.getNodeCode(), page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Huodong huodong = JsonParser.getHuodongData(result);
                List<HuodongListItem> data = huodong == null ? null : huodong.getActivityList();
                // Caps the section at four activities; subList gives a view of the parsed list,
                // not a copy.
                if (data != null && data.size() > 4) {
                    data = data.subList(0, 4);
                }
                updateHotActivity(data);
            }

            // Errors leave the hot-activity section as the last successful load set it.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void updateHotActivity(List<HuodongListItem> data) {
        // Null or empty data hides the section, and the divider then copies the banner's
        // visibility: with the banner GONE the divider goes GONE, and with the banner VISIBLE it
        // stays.
        if (data == null || data.isEmpty()) {
            if (hotActivityView.getVisibility() == View.VISIBLE) {
                hotActivityView.setVisibility(View.GONE);
            }
            if (divider.getVisibility() != roundLayout.getVisibility()) {
                divider.setVisibility(roundLayout.getVisibility());
            }
        } else {
            if (hotActivityView.getVisibility() != View.VISIBLE) {
                hotActivityView.setVisibility(View.VISIBLE);
            }
            if (divider.getVisibility() != View.VISIBLE) {
                divider.setVisibility(View.VISIBLE);
            }
            // The holder is bound to hotActivityView once, so later calls only push new data into
            // it.
            if (hotActivityViewHolder == null) {
                hotActivityViewHolder = new HotActivityViewHolder(hotActivityView);
            }
            hotActivityViewHolder.updateData(data);
        }
    }

    private void requestBannerData() {
        Api.listAllInteractiveCarousel(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<InteractiveCarouselBean> data = JsonParser.listAllInteractiveCarousel(result);
                // Same four-item cap as the hot activities.
                if (data.size() > 4) {
                    data = data.subList(0, 4);
                }
                updateBannerData(data);

            }

            // Errors leave the banner as it was after the last successful load.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    private void updateBannerData(List<InteractiveCarouselBean> data) {
        if (data.isEmpty()) {
            hideBannerData();
        } else {
            showBannerData(data);
        }
    }

    /**
     * Mirror of the empty branch in updateHotActivity: it hides the banner and lets the divider
     * follow the hot-activity section. An existing holder is handed an empty list so it holds none
     * of the previous items.
     */
    private void hideBannerData() {
        if (roundLayout.getVisibility() == View.VISIBLE) {
            roundLayout.setVisibility(View.GONE);
        }
        if (divider.getVisibility() != hotActivityView.getVisibility()) {
            divider.setVisibility(hotActivityView.getVisibility());
        }
        if (bannerDataViewHolder != null) {
            bannerDataViewHolder.updateData(new ArrayList<>());
        }
    }

    /**
     * Showing a banner always makes the divider visible, whatever the hot-activity section's
     * state.
     */
    private void showBannerData(List<InteractiveCarouselBean> data) {
        if (roundLayout.getVisibility() != View.VISIBLE) {
            roundLayout.setVisibility(View.VISIBLE);
        }
        if (divider.getVisibility() != View.VISIBLE) {
            divider.setVisibility(View.VISIBLE);
        }
        if (bannerDataViewHolder == null) {
            bannerDataViewHolder = new InteractiveCarouselViewHolder(roundLayout);
        }
        bannerDataViewHolder.updateData(data);
    }

    /**
     * Reached only from a successful category response, and it always stops the refresh animation
     * first. Null or empty data hides the list, shows no-data and clears the adapter so old
     * categories cannot reappear; otherwise the empty layout hides and the adapter gets the new
     * list.
     */
    private void finishRefresh(List<ServiceCategoryBean> serviceCategoryBeanList) {
        smartRefreshLayout.finishRefresh();
        if (serviceCategoryBeanList == null || serviceCategoryBeanList.isEmpty()) {//无数据
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
            serviceCategoryListAdapter.setServiceCategoryBeanList(new ArrayList<>());
        } else {//有数据
            emptyLayout.hide();
            recyclerView.setVisibility(View.VISIBLE);
            serviceCategoryListAdapter.setServiceCategoryBeanList(serviceCategoryBeanList);
        }
    }
    /**********************************************下拉刷新（结束）***********************************************/

    /***********************************************状态栏设置（开始）**********************************************/
    //初始状态栏
    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .statusBarView(R.id.status_bar_view)
                .init();
    }

    /**
     * 设置fragment是否可见
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reapplies the same status-bar settings as initImmersionBar each time the fragment is
        // reported visible, so the dark status-bar font returns when this page is shown again.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarView(R.id.status_bar_view)
                    .init();
        }
    }

    /***********************************************状态栏设置（结束）**********************************************/

    /***********************************************结果返回（开始）**********************************************/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for the request code defined in ServiceListViewHolder opens the points
        // shopping mall; other codes and results are ignored. The context passed on is the one
        // inherited from BaseFragment.
        if (resultCode == Activity.RESULT_OK) {
            //积分商城界面验证跳转
            if(requestCode == ServiceListViewHolder.REQUEST_LAUNCHER_SHOPPING_MALL){
                TJJiFengProviderImplWrap.getInstance().launchJiFengShoppingMallActivity(context);
            }
        }
    }
    /***********************************************结果返回（结束）**********************************************/
}
