/*
 * Base screen for the MVP views: onCreate sets the subclass layout, binds views, runs the
 * subclass's injection and event setup, then starts the first data load. The empty-state layout,
 * when the layout contains one, is driven by the MvpBaseView callbacks for loading, no data and
 * network error, and its retry callback leads back into getDataForNet. Subclasses supply the
 * layout id, the injector, the event wiring and the load itself.
 */
package com.zc.hubei_news.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mvp.library.base.MvpBasePresenter;
import com.mvp.library.base.MvpBaseView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.BarUtils;
import com.zc.hubei_news.view.EmptyLayout;

import javax.inject.Inject;

/**
 * activity 基类
 */
public abstract class MvpBaseActivity<T extends MvpBasePresenter> extends
        RxAppCompatActivity implements MvpBaseView, EmptyLayout.OnRetryListener {

    /**
     * Null until initInjector has run, so initEvent and getDataForNet are the earliest points
     * where it can be used.
     */
    @Inject
    protected T mPresenter;

    protected abstract void initInjector();

    protected abstract int attachLayoutRes();

    protected abstract void initEvent();

    /**
     * The binding looks this view up as optional, so it stays null when the layout has no
     * empty_layout; hence the null checks below.
     */
    @BindView(R.id.empty_layout)
    protected EmptyLayout mEmptyLayout;

    private Context mContext;

    public Context getContext() {
        return mContext;
    }

    /**
     * Defaults to true and is only read and written through the accessors below.
     */
    private boolean enableAdvertisement=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up views in it, and
        // injection comes before initEvent and getDataForNet so that both can use mPresenter.
        setContentView(attachLayoutRes());

        mContext = this;
        BarUtils.setStatusBarBG(false, this);
        ButterKnife.bind(this);
        initInjector();
        initEvent();
        // The first load passes false, and onRetry passes the same value.
        getDataForNet(false);

    }

    /**
     * 设置加载动画
     */
    @Override
    public void showLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        }
    }

    @Override
    public void hideLoading() {
        if (mEmptyLayout != null) {
            mEmptyLayout.hide();
        }
    }

    /**
     * 设置没有数据
     */
    @Override
    public void ShowNoData() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
        }
    }

    /**
     * 设置网络错误
     */
    @Override
    public void showNetError() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            // The retry callback is registered only in the network-error state; ShowNoData here
            // does not register it.
            mEmptyLayout.setRetryListener(this);
        }
    }

    /**
     * 获取数据
     */
    protected abstract void getDataForNet(boolean iGetDataForNet);
    /**
     * 重新获取数据
     */
    @Override
    public void onRetry() {
        getDataForNet(false);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        // Exposes RxLifecycle's bindToLifecycle so presenters can end their streams when the
        // activity's lifecycle ends.
        return bindToLifecycle();
    }

    protected void initToolBar(Toolbar toolbar,boolean ishomeUp,String
            title) {
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        // Called right after setSupportActionBar, so getSupportActionBar returns the toolbar that
        // was just installed.
        getSupportActionBar().setDisplayHomeAsUpEnabled(ishomeUp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public MvpBaseActivity getThis() {
        // Returns the activity itself, which is handy inside anonymous classes where this refers
        // to the inner object.
        return MvpBaseActivity.this;
    }

    public boolean isEnableAdvertisement() {
        return enableAdvertisement;
    }

    public void setEnableAdvertisement(boolean enableAdvertisement) {
        this.enableAdvertisement = enableAdvertisement;
    }
}
