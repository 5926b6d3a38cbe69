/*
 * A placeholder fragment that inflates only the fragment_empty layout and leaves the injection,
 * event and network-loading hooks empty.
 */
package com.zc.hubei_news.ui.basic;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseFragment;

public class EmptyFragment extends MvpBaseFragment{

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_empty;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void getDataForNet(boolean isFirst) {

    }

}
