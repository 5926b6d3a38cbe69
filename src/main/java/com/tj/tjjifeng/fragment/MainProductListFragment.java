/*
 * Shows a paged two-column product grid inside a pull-to-refresh view. The filter is all products
 * or only the current member's, plus a category id. It lives both in fields and in the fragment
 * arguments: newInstance and updateData write it, and initEventAndData reads it back. Refresh and
 * load-more adjust the one shared Page and call loadData. Its callback merges results into
 * mProductList through SmartRefreshHelp, and on failure either shows a network error or rolls the
 * page back.
 */
package com.tj.tjjifeng.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.ProductListAdapter;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.http.JiFengApi;
import com.tj.tjjifeng.http.JifenParser;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class MainProductListFragment extends JBaseFragment {
    private SmartRefreshView mSmartRefreshView;
    private ProductListAdapter mProductListAdapter;
    /**
     * This one Page is shared by refresh, load-more and the request callback. Making it final
     * keeps all of them working on the same object.
     */
    private final Page mPage = new Page();
    /**
     * These defaults apply when arguments are missing: all products and category 0.
     */
    private boolean mIsAll = true;
    private int mCateId = 0;
    /**
     * The adapter and SmartRefreshHelp both hold this same list, so it is changed in place and
     * never replaced.
     */
    private final List<Product> mProductList = new ArrayList<>();

    public static MainProductListFragment newInstance(boolean isAll, int cateId) {
        MainProductListFragment fragment = new MainProductListFragment();
        Bundle args = createArgs(isAll, cateId);
        fragment.setArguments(args);
        return fragment;
    }

    private static Bundle createArgs(boolean isAll, int cateId) {
        Bundle args = new Bundle();
        args.putBoolean("isAll", isAll);
        args.putInt("cateId", cateId);
        return args;
    }

    /**
     * updateData may run before the view exists. In that case only the fields and arguments
     * change, and initEventAndData does the load later. Writing into the arguments keeps the new
     * filter when the framework recreates the fragment from them.
     */
    public void updateData(boolean isAll, int cateId) {
        Bundle args = getArguments();
        if (null == args) {
            setArguments(createArgs(isAll, cateId));
        } else {
            args.putBoolean("isAll", isAll);
            args.putInt("cateId", cateId);
        }
        mIsAll = isAll;
        mCateId = cateId;
        if (mSmartRefreshView != null) {
            // Scrolls back to the top before refreshing, so the grid does not stay at an old
            // position while the new filter's results replace the list.
            mSmartRefreshView.getRecyclerView().scrollToPosition(0);
            mSmartRefreshView.autoRefresh();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.tj_fragment_product_list;
    }

    @Override
    protected void initEventAndData() {
        mSmartRefreshView = (SmartRefreshView) findViewById(R.id.tj_srv);
        mProductListAdapter = new ProductListAdapter(mProductList);
        mProductListAdapter.setOnItemClickListener(new ProductListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Product product = mProductListAdapter.getItem(position);
                // A tap on a position with no product does nothing.
                if (null != product) {
                    TJJiFengProviderImplWrap.getInstance().launchJiFengShopDetailActivity(mContext, product.getId());
                }
            }
        });
        mSmartRefreshView.getRecyclerView().setHasFixedSize(false);
        mSmartRefreshView.getRecyclerView().setLayoutManager(new GridLayoutManager(requireContext(), 2));
        mSmartRefreshView.setAdapter(mProductListAdapter);
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPage.nextPage();
                loadData();
            }
        });
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                mSmartRefreshView.autoRefresh();
            }
        });
        // Arguments override the field defaults. Values that updateData set before the view
        // existed are also in the arguments, so they survive this read.
        Bundle args = getArguments();
        if (null != args) {
            mIsAll = args.getBoolean("isAll", true);
            mCateId = args.getInt("cateId", 0);
        }
        if (mSmartRefreshView != null) {
            mSmartRefreshView.getRecyclerView().scrollToPosition(0);
            mSmartRefreshView.autoRefresh();
        }
    }

    private void loadData() {
        // The first argument is the product name, sent as an empty string. The member id is 0 when
        // mIsAll is true and the current user's id otherwise. Example: mIsAll false with user id
        // 42 sends 42; mIsAll true sends 0.
        JiFengApi.listCommodity("", mCateId, mIsAll ? 0 : User.getInstance().getUserId(), mPage, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", "result=" + result);
                List<Product> list = JifenParser.listCommodity(result);
                SmartRefreshHelp.showListData(mSmartRefreshView, mPage, mProductListAdapter, list, mProductList);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failure on the first page shows the error view, and retry calls autoRefresh. A
                // failure on a later page calls rollBackPage, so the next load-more asks for the
                // same page again instead of skipping it.
                if (mPage.isFirstPage()) {
                    mSmartRefreshView.showNetError();
                } else {
                    mPage.rollBackPage();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel. This stops the refresh
                // or load-more indicator in every case.
                SmartRefreshHelp.finishRefresh(mSmartRefreshView, mProductList);
            }
        });
    }
}
