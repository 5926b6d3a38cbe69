/*
 * Shows the self-media section as a tabbed pager and an optional apply-to-register button.
 * initEventAndData wires the views and starts two independent network requests. The category
 * response, or its failure, rebuilds the shared tab list and then binds the pager. The
 * register-config response sets registerUrl, which the button's click handler reads, and shows the
 * button only when registration is open. Both subscriptions are kept in one CompositeDisposable
 * that is disposed when the activity is destroyed.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.mvp.library.helper.RxHelper;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.adapters.NewMySubscribePagerAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaRegisterConfigBean;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 为自媒体号  页面
 */

public class NewMySubMediaActivity extends JBaseActivity {

    /**
     * Handed to each new pager adapter and rebuilt from scratch on every category result. The
     * fixed "我的" tab with id 0 and flag true always comes first, followed by one tab per non-null
     * category in server order.
     */
    private final List<NewMySubscribePagerAdapter.TabItem> tabs = new ArrayList<>();

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private View applyRegister;
    private String registerUrl;
    /**
     * Both request subscriptions are added here in onSubscribe, so disposing it in onDestroy stops
     * late responses from touching views of a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void initEventAndData() {
        findViewById(R.id.back).setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
        applyRegister = findViewById(R.id.apply);
        // The button starts hidden and appears only after a config response with registration
        // open, so it stays hidden while the request is pending and after a failure.
        applyRegister.setVisibility(View.GONE);
        applyRegister.setOnClickListener(v -> {
            // registerUrl is null when registration is closed or the config failed, and the server
            // may send an empty URL; in those cases a click only records the tracking event.
            if (!TextUtils.isEmpty(registerUrl)) {
                OpenHandler.openWeb(this, registerUrl);
            }
            ClickTracker.trackViewOnClick(v);
        });
        // The two requests run concurrently and write separate state, so either may finish first.
        loadCategories();
        loadMediaRegisterConfig();
    }

    private void loadMediaRegisterConfig() {
        RetrofitHelper.getBaseApi().getMediaRegisterConfig()
                .compose(RxHelper.handleResult())
                .subscribe(new Observer<MediaRegisterConfigBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MediaRegisterConfigBean bean) {
                        // A null bean is treated the same as registration being closed.
                        boolean openRegister = bean != null && bean.isOpenRegister();
                        registerUrl = openRegister ? bean.getRegisterUrl() : null;
                        applyRegister.setVisibility(openRegister ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        registerUrl = null;
                        applyRegister.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void loadCategories() {
        RetrofitHelper.getBaseApi().getSelfMediaCategory("ecdc5307-888e-4322-8817-f04bd81a7e82", "0")
                .compose(RxHelper.handleResult())
                .subscribe(new Observer<CategoryDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CategoryDataBean data) {
                        // Clearing first keeps repeated emissions from duplicating tabs.
                        tabs.clear();
                        tabs.add(new NewMySubscribePagerAdapter.TabItem("我的", 0, true));
                        if (data != null && data.getList() != null) {
                            for (CategoryBean bean : data.getList()) {
                                if (bean != null) {
                                    tabs.add(new NewMySubscribePagerAdapter.TabItem(
                                            bean.getCategoryName(), bean.getId(), false));
                                }
                            }
                        }
                        bindPager();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the pager is still bound, with only the fixed tab, so the
                        // page is not left empty.
                        tabs.clear();
                        tabs.add(new NewMySubscribePagerAdapter.TabItem("我的", 0, true));
                        bindPager();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void bindPager() {
        // A new adapter is built for every bind, and setupWithViewPager recreates the tab views,
        // so the spacing has to be applied again afterwards.
        viewPager.setAdapter(new NewMySubscribePagerAdapter(getSupportFragmentManager(), tabs));
        tabLayout.setupWithViewPager(viewPager);
        applyTabSpacing();
    }

    /**
     * Applies an end margin between the tab views that setupWithViewPager creates.
     */
    private void applyTabSpacing() {
        // This expects the tab layout's first child to be the LinearLayout strip holding the tab
        // views; for any other structure the spacing is skipped.
        View firstChild = tabLayout.getChildAt(0);
        if (!(firstChild instanceof LinearLayout)) {
            return;
        }
        LinearLayout tabStrip = (LinearLayout) firstChild;
        int spacing = getResources().getDimensionPixelSize(R.dimen.my_subscribe_tab_item_spacing);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
            // Every tab except the last gets the end margin. For example, three tabs get spacing,
            // spacing, then 0, so there is no trailing gap after the final tab.
            params.setMarginEnd(i == tabStrip.getChildCount() - 1 ? 0 : spacing);
            tabView.setLayoutParams(params);
        }
        tabStrip.requestLayout();
        tabLayout.invalidate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_sub_media_new;
    }
}
