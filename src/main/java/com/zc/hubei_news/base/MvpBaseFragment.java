/*
 * Base fragment for MVP views with a lazy first load. The root view is inflated and bound once and
 * then reused when the view is recreated. The automatic getDataForNet(true) runs at most once: in
 * onActivityCreated if the fragment is already visible, otherwise in setUserVisibleHint when a
 * pager shows it. Empty-layout states and retry work much as in the activity, and immersion-bar
 * events are forwarded to a SimpleImmersionProxy.
 */
package com.zc.hubei_news.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.mvp.library.base.MvpBasePresenter;
import com.mvp.library.base.MvpBaseView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.components.support.RxFragment;
import com.zc.hubei_news.R;
import com.zc.hubei_news.view.EmptyLayout;

import javax.inject.Inject;

public abstract class MvpBaseFragment<T extends MvpBasePresenter> extends
        RxFragment implements MvpBaseView, EmptyLayout.OnRetryListener, SimpleImmersionOwner {

    /**
     * 所在的 Activity，未添加到 Activity 时为 null
     */
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    protected abstract void getDataForNet(boolean refresh);

    protected abstract int attachLayoutRes();

    protected abstract void initEvent();

    @Inject
    protected T mPresenter;

    @BindView(R.id.empty_layout)
    EmptyLayout mEmptyLayout;

    protected abstract void initInjector();

    private static final String TAG = "MvpBaseFragment";

    private View mRootView;
    protected Context mContext;
    /**
     * Set once the lazy first load has fired and never reset, so later visibility changes do not
     * reload; onRetry still loads each time.
     */
    private boolean mIsMulti = false;
    private Unbinder bind;

    /**
     * Receives the fragment's lifecycle and visibility events so the immersion-bar library can
     * decide when to set up the bar.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after the fragment is attached, so this is normally the host activity.
        mContext = getLifecycleActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            // Inflated with a null parent, so the XML root's layout params are not resolved
            // against the container.
            mRootView = inflater.inflate(attachLayoutRes(), null);
            // Binding, injection and event setup run only on first inflation, matching the single
            // cached view.
            bind = ButterKnife.bind(this, mRootView);
            initInjector();
            initEvent();
        }
        //缓存的 view 需从原父布局中移除
        ViewGroup parent = (ViewGroup) mRootView.getParent();
        if (parent != null) {
            // On view recreation the cached root is still attached to the old container, and
            // adding a view that already has a parent throws IllegalStateException.
            parent.removeView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
        //被viewpager 管理的fragment 设置了 userVisibleHint
        if (getUserVisibleHint() && mRootView != null && !mIsMulti) {
            mIsMulti = true;
            getDataForNet(true);
        }

    }

    /**
     * Fragment 懒加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);

        // isVisible needs the fragment to be added with its view attached and shown; before that
        // only the hint is stored and onActivityCreated takes over.
        if (isVisibleToUser && isVisible() && mRootView != null && !mIsMulti) {
            super.setUserVisibleHint(isVisibleToUser);
            mIsMulti = true;
            getDataForNet(true);
        } else {
            super.setUserVisibleHint(isVisibleToUser);
        }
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

    @Override
    public void ShowNoData() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
            // Unlike the activity, the no-data state here also registers the retry callback.
            mEmptyLayout.setRetryListener(this);
        }
    }

    @Override
    public void showNetError() {
        if (mEmptyLayout != null) {
            mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
            mEmptyLayout.setRetryListener(this);
        }
    }

    @Override
    public void onRetry() {
        // Retry reloads with true, the same value the lazy first load uses.
        getDataForNet(true);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return bindToLifecycle();
    }


    /**
     * Assumes the host is an MvpBaseActivity: any other host gives a ClassCastException, and a
     * detached fragment a NullPointerException.
     */
    protected void initToolBar(Toolbar toolbar,boolean
            ifBack, String title) {
        ((MvpBaseActivity) getLifecycleActivity()).initToolBar(toolbar,ifBack,title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unbinding happens in onDestroy rather than onDestroyView because the root view and its
        // bindings are kept across view recreation.
        mSimpleImmersionProxy.onDestroy();
        if (bind != null) {
            bind.unbind();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }



    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this).keyboardEnable(true).init();
    }

    @Override
    public boolean immersionBarEnabled() {
        // Returns false, so a subclass that wants initImmersionBar's setup must override this and
        // return true.
        return false;
    }

    public MvpBaseFragment getThis() {
        return MvpBaseFragment.this;
    }
}
