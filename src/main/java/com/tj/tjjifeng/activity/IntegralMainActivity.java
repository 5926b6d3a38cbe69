/*
 * Shows the points-mall home page: a horizontal category strip above a ViewPager of product pages,
 * with an "all" tab and a "redeemable" tab, each backed by its own MainPageAdapter. Categories are
 * fetched at start and again on retry from the empty layout. A successful load puts a "全部" entry
 * with id 0 in front, fills the strip, and installs the adapter of the tab the title currently
 * names. The strip and the pager follow each other: picking a category moves the pager, and
 * swiping a page highlights that category and scrolls the strip to it. The header buttons close
 * the screen, open search or open the order list.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.CategoryAdapter;
import com.tj.tjjifeng.adapter.MainPageAdapter;
import com.tj.tjjifeng.bean.Category;
import com.tj.tjjifeng.bean.ChooseCategoryBean;
import com.tj.tjjifeng.http.JiFengApi;
import com.tj.tjjifeng.http.JifenParser;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 积分商城主页面
 */
public class IntegralMainActivity extends JBaseActivity implements View.OnClickListener {
    /**
     * title also serves as tab state: getCommodityCate compares its text with "我可兑换" to choose
     * which adapter to install.
     */
    private TextView myConvertible, all, title;
    private LinearLayout integral;
    private ImageButton back;
    private ImageView integral_search;
    private TextView my_integral_order;
    /**
     * Both page adapters are built from the same category list; allPageAdapter passes true to
     * MainPageAdapter and notAllPageAdapter passes false.
     */
    private MainPageAdapter allPageAdapter;
    private MainPageAdapter notAllPageAdapter;
    private EmptyLayout categoryEmptyLayout;
    private ViewPager viewPager;
    private CategoryAdapter mCategoryAdapter;
    private RecyclerView mRecycleViewCate;

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_integral_main;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {
        categoryEmptyLayout = findViewById(R.id.categoryEmptyLayout);
        categoryEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getCommodityCate();
            }
        });
        viewPager = findViewById(R.id.viewpager);
        // The pager has no adapter until the first category load, so this listener only fires once
        // mCategoryAdapter exists.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCategoryAdapter.setSelectIndex(position);
                mRecycleViewCate.scrollToPosition(position);
            }
        });
        title = findViewById(R.id.title);
        integral = findViewById(R.id.integral);
        back = (ImageButton) findViewById(R.id.back);
        back.setOnClickListener(this);
        integral_search = findViewById(R.id.integral_search);
        integral_search.setOnClickListener(this);
        myConvertible = findViewById(R.id.my_convertible);
        myConvertible.setOnClickListener(this);
        my_integral_order = findViewById(R.id.my_integral_order);
        my_integral_order.setOnClickListener(this);
        all = findViewById(R.id.all);
        all.setOnClickListener(this);
        // The starting title is not "我可兑换", so the first successful load installs allPageAdapter.
        title.setText("积分商城");
        integral.setVisibility(View.VISIBLE);
        mRecycleViewCate = findViewById(R.id.recycleView_cate);
        // A horizontal strip; position n in it matches page n in the pager, because both are built
        // from the same list.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mCategoryAdapter = new CategoryAdapter();
        mRecycleViewCate.setLayoutManager(mLayoutManager);
        mRecycleViewCate.setAdapter(mCategoryAdapter);
        mCategoryAdapter.setOnItemClickListener(new CategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mCategoryAdapter.setSelectIndex(position);
                viewPager.setCurrentItem(position);
            }
        });
        // The first fetch starts as soon as the views are wired.
        getCommodityCate();
    }

    @Override
    public void onClick(View v) {
        // Bold text and the checked colour move to the tapped tab, and the strip returns to its
        // first entry, "全部".
        if (v.getId() == R.id.all) {
            myConvertible.setTextColor(getResources().getColor(R.color.textcolor_wkdh));
            myConvertible.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            all.setTextColor(getResources().getColor(R.color.textcolor_qbsp_checked));
            all.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            mCategoryAdapter.setSelectIndex(0);
            mCategoryAdapter.notifyDataSetChanged();
            mRecycleViewCate.scrollToPosition(0);
            title.setText("全部商品");
            // Reused while it exists; it is built here from the adapter's current data only when
            // no load has built it yet.
            if (allPageAdapter == null) {
                allPageAdapter = new MainPageAdapter(getSupportFragmentManager(), true, mCategoryAdapter.getData());
            }
            viewPager.setAdapter(allPageAdapter);
        } else if (v.getId() == R.id.my_convertible) {
            myConvertible.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            myConvertible.setTextColor(getResources().getColor(R.color.textcolor_wkdh_checked));
            all.setTextColor(getResources().getColor(R.color.textcolor_qbsp));
            all.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            mCategoryAdapter.setSelectIndex(0);
            mRecycleViewCate.scrollToPosition(0);
            title.setText("我可兑换");
            // notAllPageAdapter is built lazily from the current category list. A later category
            // reload discards it so that it is rebuilt with the new list.
            if (notAllPageAdapter == null) {
                notAllPageAdapter = new MainPageAdapter(getSupportFragmentManager(), false, mCategoryAdapter.getData());
            }
            viewPager.setAdapter(notAllPageAdapter);
        } else if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.integral_search) {
            startActivity(new Intent(this, IntegralSearchActivity.class));
        } else if (v.getId() == R.id.my_integral_order) {
            startActivity(new Intent(IntegralMainActivity.this, MyOrderListActivity.class));
        }
        ClickTracker.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Example: server categories [A, B] give [全部 (selected), A, B] of size 3; a null or empty list
     * gives only [全部], which hides the strip.
     */
    private List<ChooseCategoryBean> parseCategoryToChoose(List<Category> categories) {
        List<ChooseCategoryBean> chooseCategories = new ArrayList<>();
        Category category = new Category();
        category.setId(0);
        category.setName("全部");
        chooseCategories.add(new ChooseCategoryBean(category, true));
        if (categories != null) {
            if (!categories.isEmpty()) {
                for (Category category1 : categories) {
                    ChooseCategoryBean chooseCategoryBean = new ChooseCategoryBean(category1, false);
                    chooseCategories.add(chooseCategoryBean);
                }
            }
        }
        return chooseCategories;
    }

    //获取积分商品类别
    private void getCommodityCate() {
        // Shows the loading state until one of the outcomes below replaces it.
        categoryEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        JiFengApi.getCommodityCate(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<Category> categoryList = JifenParser.getCommodityCate(result);
                // A null result from the parser is treated as a failed load, and the empty layout
                // then offers a retry.
                if (null == categoryList) {
                    categoryEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_FAILED);
                    return;
                }
                categoryEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_HIDE_ALL);
                List<ChooseCategoryBean> categories = parseCategoryToChoose(categoryList);
                mCategoryAdapter.setData(categories);
                mCategoryAdapter.notifyDataSetChanged();
                // The strip is shown only when at least one real category follows the synthetic
                // "全部".
                mRecycleViewCate.setVisibility((categories.size() > 1) ? View.VISIBLE : View.GONE);
                // Every successful load builds a new "all" adapter and installs the adapter of the
                // highlighted tab in the pager.
                allPageAdapter = new MainPageAdapter(getSupportFragmentManager(), true, categories);
                notAllPageAdapter = null;
                // contentEquals compares the TextView's CharSequence by its characters rather than
                // by reference.
                if ("我可兑换".contentEquals(title.getText())) {
                    notAllPageAdapter = new MainPageAdapter(getSupportFragmentManager(), false, categories);
                    viewPager.setAdapter(notAllPageAdapter);
                } else {
                    viewPager.setAdapter(allPageAdapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error shows the no-network state; its retry calls getCommodityCate
                // again.
                categoryEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
