/*
 * Hosts the newspaper page reader: the toolbar's left image closes the activity, and a new
 * ReadNewsPagerFragment is placed in the frame_layout container.
 */
package com.zc.hubei_news.ui.pager;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.zc.hubei_news.R;

/**
 * @package Description : 版面点阅读
 */
public class ReadPaperActivity extends JBaseActivity {
    private FrameLayout frameLayout;
    private WrapToolbar wrapToolbar;

    @Override
    protected void initEventAndData() {

        wrapToolbar = findViewById(R.id.wrapToolbar);

        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                ReadPaperActivity.this.finish();
            }
        });

        frameLayout = (FrameLayout) findViewById(R.id.frame_layout);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment readNewsPagerFragment = new ReadNewsPagerFragment();
        // replace removes any fragment already in the container, and commit schedules the change,
        // so the fragment attaches after this method returns.
        transaction.replace(R.id.frame_layout, readNewsPagerFragment);
        transaction.commit();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_read_paper;
    }
}
