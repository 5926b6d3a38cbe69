/*
 * Base class for the pager fragments. onCreateView inflates the layout from the subclass's
 * getContentViewId once, calls initView, and returns that same cached view on every later call, so
 * subclasses reach their widgets through fragmentView. transFragment swaps child fragments in a
 * container by hiding the current one and showing the new one. The lifecycle overrides report
 * visibility, resume, pause and view creation to FragmentTracker.
 */
package com.zc.hubei_news.ui.pager;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.quick.qt.analytics.autotrack.FragmentTracker;

public abstract class PagerBaseFragment extends Fragment {
    private Fragment currentFragment;

    protected View fragmentView;

    protected LayoutInflater mInflater;
    protected Activity context;
    protected ViewGroup containerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and initView happen only once per fragment instance. When the view is
        // requested again after being destroyed, the cached one is returned and initView is not
        // repeated.
        if (null == fragmentView) {
            fragmentView = inflater.inflate(getContentViewId(), container, false);
            context = this.getActivity();
            mInflater = LayoutInflater.from(context);
            initView();
        }
        return fragmentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // context and mInflater are also set here, so they exist before onCreateView runs.
        context = this.getActivity();
        if (null == mInflater) mInflater = LayoutInflater.from((FragmentActivity) context);
    }

    protected abstract int getContentViewId();


    protected abstract void initView();


    /**
     * Fragment切换
     *
     * @param containerId 容器id
     * @param fragment    要跳转的fragment
     */
    protected void transFragment(int containerId, Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // A fragment that is already added is only shown, not added again, so its state survives
        // switching. currentFragment records which fragment to hide on the next call.
        if (!fragment.isAdded()) {
            if (null != currentFragment) transaction.hide(currentFragment);
            transaction.add(containerId, fragment);
            transaction.show(fragment);
        } else {
            if (null != currentFragment) transaction.hide(currentFragment);
            transaction.show(fragment);
        }
        currentFragment = fragment;
        // commit() schedules the transaction rather than running it at once.
        transaction.commit();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTracker.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTracker.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTracker.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTracker.trackFragmentPause(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTracker.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
