/*
 * Shows a paged two-column product grid filtered by product name, category and member id, loaded
 * through the listCommodity request. setCommodityName and refresh change the filter fields, start
 * a new Page and load at once. setCateId only stores the id for the next load. init builds the
 * adapter, grid and listeners once the view exists. initEventAndData then loads the first page
 * unless setAutoLoad(false) was called earlier.
 */
package com.tj.tjjifeng.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.ProductListAdapter;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.http.JiFengApi;
import com.tj.tjjifeng.http.JifenParser;
import com.tj.tjjifeng.view.utils.SpacesInnerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class ProductListFragment extends JBaseFragment {
    /**
     * init, setCommodityName and refresh each replace this with a new Page, so every one of them
     * restarts paging from the first page.
     */
    private Page page;
    private SmartRefreshView smartRefreshView;
    private ProductListAdapter adapter;
    private List<Product> products = new ArrayList<>();
    private int cateId;
    private int memberId;
    /**
     * commodityName stays null until setCommodityName is called and is passed to the request as
     * is. memberId starts at 0.
     */
    private String commodityName;
    /**
     * autoLoad is read only in initEventAndData, so setAutoLoad must run before the view is
     * created to have any effect.
     */
    private boolean autoLoad = true;
    private int isAllCommodity;
    private static final String ARG_CATE_ID = "cateId";

    /**
     * The category is stored in a field and in arguments. init() does not reset it.
     */
    public static ProductListFragment newInstance(int cateId) {
        ProductListFragment productListFragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CATE_ID, cateId);
        productListFragment.setArguments(args);
        productListFragment.setCateId(cateId);
        return productListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The category is read back from the arguments here. After recreation, the direct
        // setCateId call made in newInstance no longer applies.
        if (getArguments() != null && getArguments().containsKey(ARG_CATE_ID)) {
            cateId = getArguments().getInt(ARG_CATE_ID);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.tj_fragment_product_list;
    }

    @Override
    protected void initEventAndData() {
        init();
        if (autoLoad) {
            loadData();
        }

    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
        // A fresh Page makes a new name search start from the first page instead of continuing the
        // old paging.
        page = new Page();
        loadData();
    }

    /**
     * Replaces the category and member id together and keeps commodityName, then reloads from the
     * first page.
     */
    public void refresh(int cateId, int memberId) {
        this.memberId = memberId;
        this.cateId = cateId;
        page = new Page();
        loadData();

    }

    private void init() {
        smartRefreshView = findViewById(R.id.tj_srv);
        page = new Page();
        adapter = new ProductListAdapter(products);
        smartRefreshView.getRecyclerView().setHasFixedSize(false);
        smartRefreshView.getRecyclerView().setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Adds dp_5 pixels of spacing between grid cells.
        smartRefreshView.getRecyclerView().addItemDecoration(new SpacesInnerItemDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_5)));
        smartRefreshView.getRecyclerView().setAdapter(adapter);
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                loadData();
            }
        });
        adapter.setOnItemClickListener((view, position) -> {
            Product product = adapter.getItem(position);
            // A tap on a position with no product does nothing.
            if (null != product) {
                TJJiFengProviderImplWrap.getInstance().launchJiFengShopDetailActivity(mContext, product.getId());
            }
        });
    }

    /**
     * loadData is public, so callers can reload with the current filters and page.
     */
    public void loadData() {
        JiFengApi.listCommodity(commodityName, cateId, memberId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", "result=" + result);
                List<Product> list = JifenParser.listCommodity(result);
                SmartRefreshHelp.showListData(smartRefreshView, page, adapter, list, products);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure on the first page shows the network error view. A failure on a later
                // page rolls the page back, so the next load-more requests the same page again.
                if (page.isFirstPage()) {
                    smartRefreshView.showNetError();
                } else {
                    page.rollBackPage();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the refresh or load-more indicator
                // always stops.
                SmartRefreshHelp.finishRefresh(smartRefreshView, products);
            }
        });
    }

    /**
     * Only stores the id. Nothing reloads until a refresh, load-more or loadData call.
     */
    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

}
