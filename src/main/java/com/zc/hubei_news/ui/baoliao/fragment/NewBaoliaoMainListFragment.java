/*
 * Builds the tabbed report screen: binding views starts an asynchronous category request, and the
 * tabs exist only once that response parses. loadColumnData then builds the column list, creates
 * the adapter and wires it to both the ViewPager and the SlidingTabLayout. The last tab gets
 * special handling in two places: selecting it calls the login check, and a "select_my_tab" event
 * on LiveEventBus jumps to it. The image button opens the publish screen.
 */
package com.zc.hubei_news.ui.baoliao.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.baoliao.bean.CategoryCode;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.baoliao.adapter.BaoliaoFragmentAdapter;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class NewBaoliaoMainListFragment extends JBaseFragment {
    private static final String TAG = "NewBaoliaoMainListFragment";
    private SlidingTabLayout stlBaoLiao;
    private View mLlTabLayout;
    private ViewPager viewPager;
    private ImageView baoliaoBtn;
    private List<Column> columnList;
    private BaoliaoFragmentAdapter columnAdpater;
    /**
     * Id given to the final "我的" (mine) column, passed to the adapter with the rest of the column
     * list.
     */
    public static final int MYBAOLIAO_ID = 5;
    /**
     * Paging argument for the category request; a fresh default Page is created on each request.
     */
    private Page page;

    @Override
    protected int getLayout() {
        return R.layout.fragment_baoliao_home_list;
    }

    public NewBaoliaoMainListFragment() {
    }


    @Override
    protected void initEventAndData() {
        // The adapter does not exist until the category response arrives, so the observer below
        // checks columnAdpater for null and drops any event that comes earlier.
        init();
        LiveEventBus.get("select_my_tab", String.class)
                .observe(this, new Observer<String>() {
                            @Override
                            public void onChanged(String redPointType) {
                                if (columnAdpater == null) {
                                    return;
                                }
                                // The mine column is always appended last in loadColumnData, so
                                // count - 1 addresses it; with three server categories there are
                                // five columns and myPosition is 4.
                                int myPosition = columnAdpater.getCount() - 1;
                                // Already on the mine tab, so there is nothing to change.
                                if (viewPager.getCurrentItem() == myPosition){
                                    return;
                                }
                                viewPager.setCurrentItem(myPosition);
                            }
                        }
                );
    }

    public void init() {
        mLlTabLayout = findViewById(R.id.ll_tab_layout);
        baoliaoBtn = (ImageView) findViewById(R.id.baoliao_intent_btn);
        viewPager = (ViewPager) findViewById(R.id.baoliao_column_viewpager);
        stlBaoLiao = (SlidingTabLayout) findViewById(R.id.column_tab_layout);
        // Only starts the request; the tabs are filled later from the callback in CategoryCode().
        CategoryCode();

        baoliaoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendDaoliao();
                ClickTracker.trackViewOnClick(v);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reaching the last tab, whether by swipe or by tap, asks for login if needed;
                // pages can only be selected after an adapter is set, which is when columnAdpater
                // is assigned.
                if (position == columnAdpater.getCount() - 1){
                    OpenHandler.openUserLoginIfNeed(mContext);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 左右Tab
     */
    private void loadColumnData(CategoryCode bean) {
        // Order is fixed: "热门" (hot) with id 4 first, then each server category in response order,
        // then the mine column; two server categories give four columns.
        columnList = new ArrayList<>();
        Column column1 = new Column();
        column1.setName("热门");
        column1.setId(4);
        columnList.add(column1);
        for (int i = 0; i < bean.getData().getList().size(); i++) {
            Column column = new Column();
            column.setName(bean.getData().getList().get(i).getName());
            column.setId(bean.getData().getList().get(i).getId());
            columnList.add(column);
        }
        Column column = new Column();
        column.setName("我的");
        column.setId(MYBAOLIAO_ID);
        columnList.add(column);

        columnAdpater = new BaoliaoFragmentAdapter(getChildFragmentManager(), columnList);
        viewPager.setAdapter(columnAdpater);
        // Keeps up to 50 pages on each side alive, so in practice category pages are not rebuilt
        // when swiping between them.
        viewPager.setOffscreenPageLimit(50);
        stlBaoLiao.setupWithViewPager(viewPager);

    }

    public void sendDaoliao(){
        OpenHandler.openPublishBaoLiaoActivity(mContext);
    }

    private void CategoryCode() {
        page = new Page();
        BaoLiaoApi.getAppCategoryCode(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // An empty body or a null parse result leaves the pager without an adapter; errors
                // and cancellation are also silently ignored below, so no tabs appear in those
                // cases.
                if (!TextUtils.isEmpty(s)) {
                    CategoryCode bean = new Gson().fromJson(s, CategoryCode.class);
                    if (bean != null) {
                        loadColumnData(bean);
                    }
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
            }

            @Override
            public void onCancelled(CancelledException e) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Dark status bar icons, on top of the base class's immersion setup.
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }
}
