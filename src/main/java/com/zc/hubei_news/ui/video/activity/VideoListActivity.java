/*
 * Hosts a single VideoListFragment under a fixed title and releases all GSY players when the
 * screen is destroyed.
 */
package com.zc.hubei_news.ui.video.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.video.fragment.VideoListFragment;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class VideoListActivity extends BaseActivityByDust {
    public final static String EXTRA_COUNTID = "countID";
    @ViewInject(R.id.title)
    private TextView title;
    private int countId;

    @Override
    protected void initEventAndData() {
        title.setText("视频");
        // After recreation the fragment manager has already restored the fragment into the
        // container, so adding another would stack a duplicate.
        if (getSupportFragmentManager().findFragmentById(R.id.more_fragment_container) != null) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        VideoListFragment fragment = new VideoListFragment();
        ft.add(R.id.more_fragment_container, fragment);
        // Allowing state loss keeps the commit from throwing if it runs after the state has been
        // saved.
        ft.commitAllowingStateLoss();
    }

    @Event(R.id.back)
    private void backClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every GSY player so no video keeps playing after this screen is gone.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_more_column;
    }
}
