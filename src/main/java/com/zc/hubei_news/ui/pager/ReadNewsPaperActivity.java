/*
 * Full-screen screen that hosts the newspaper fragment with its back button shown. It places the
 * fragment into frame_layout and sets up the status bar itself.
 */
package com.zc.hubei_news.ui.pager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

public class ReadNewsPaperActivity extends BaseActivityByDust {
    private ReadNewsPagerFragment pagerFragment;
    @Override
    protected void initEventAndData() {
        // Passing true shows the back button and turns off the fragment's own immersion bar, so
        // initStatusBar handles it here.
        pagerFragment = ReadNewsPagerFragment.newInstance(true);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // replace swaps out any fragment already in frame_layout rather than stacking a second
        // one.
        ft.replace(R.id.frame_layout, pagerFragment);
        ft.commit();
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_read_news_paper;
    }

}
