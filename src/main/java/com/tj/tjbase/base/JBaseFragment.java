/*
 * Base fragment that inflates getLayout into mRootView, then calls initEventAndData once the view
 * exists, so subclasses can look up views with findViewById. Status bar handling goes through an
 * ImmersionBar SimpleImmersionProxy. Each lifecycle and visibility callback is forwarded to it,
 * and it uses immersionBarEnabled to decide whether to run initImmersionBar. Because that returns
 * false here, a subclass must override it to get any status bar styling.
 */
package com.tj.tjbase.base;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;

/**
 * Fragment基类：布局加载、状态栏（ImmersionBar）
 */
public abstract class JBaseFragment extends Fragment implements SimpleImmersionOwner {

    protected Context mContext;

    protected View mRootView;

    /**
     * Built with this fragment as its owner, so it reads immersionBarEnabled and calls
     * initImmersionBar on this object.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayout(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEventAndData();
    }

    /**
     * 设置layout
     */
    protected abstract int getLayout();

    /**
     * 初始化控件操作
     */
    protected abstract void initEventAndData();

    /**
     * 所在的 Activity，未添加到 Activity 时为 null
     */
    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /**
     * 在布局中查找控件
     */
    public <T extends View> T findViewById(int id) {
        // Before onCreateView has run there is no root view, so null is returned instead of
        // throwing.
        if (mRootView == null) {
            return null;
        }
        return mRootView.findViewById(id);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSimpleImmersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void initImmersionBar() {
        // keyboardEnable lets the layout adjust when the soft keyboard opens.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    /**
     * 默认不使用，子类返回 true 时才初始化状态栏
     */
    @Override
    public boolean immersionBarEnabled() {
        return false;
    }
}
