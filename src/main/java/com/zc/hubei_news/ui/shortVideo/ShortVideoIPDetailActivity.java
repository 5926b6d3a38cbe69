/*
 * Plays a fixed list of short videos passed in the launch intent in a vertical pager, opening at
 * the given position, with no paging or server requests. initEventAndData copies the list,
 * installs the adapter and jumps to the start position. Each page change refreshes the bean and
 * current flag of every live fragment. When a video finishes, onVideoPlayComplete moves to the
 * next item, or on the last item replays it if the player reports auto-completion. Lifecycle
 * callbacks pause and resume the shared GSY player and release it at the end.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.tj.tjbase.base.JBaseActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.shortVideo.adapter.ShortVideoDetailAdapter;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;

import java.util.ArrayList;

public class ShortVideoIPDetailActivity extends JBaseActivity implements ShortVideoDetailFragment.OnVideoPlayCompleteListener {
    private ViewPager2 viewPager;
    private ArrayList<ShortVideoBean> mShortVideoList = new ArrayList<>();
    private ShortVideoDetailAdapter mShortVideoDetailAdapter;
    private View mBtnBack;

    public static void launchShortVideoIPDetailActivity(Context context, ArrayList<ShortVideoBean> shortVideoList, int position) {
        Intent intent = new Intent(context, ShortVideoIPDetailActivity.class);
        // These extra keys must match the ones read back in initEventAndData.
        intent.putExtra("data_position", position);
        intent.putExtra("data_video_list", shortVideoList);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_short_video_ip_detail_layout;
    }

    @Override
    protected void initEventAndData() {
        mBtnBack = findViewById(R.id.btn_back);
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        });
        viewPager = findViewById(R.id.short_video_viewpager);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        mShortVideoDetailAdapter = new ShortVideoDetailAdapter(this, this);

        // A missing list leaves the feed empty instead of failing; the items are copied into the
        // activity's own list.
        ArrayList<ShortVideoBean> videoList = (ArrayList<ShortVideoBean>) getIntent().getSerializableExtra("data_video_list");
        if (videoList != null) {
            mShortVideoList.addAll(videoList);
        }

        mShortVideoDetailAdapter.setShortVideoList(mShortVideoList);
        viewPager.setAdapter(mShortVideoDetailAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Refreshes every live fragment on each selection, so only the fragment at the
                // selected position is flagged as current.
                updateVideoDetailFragment();
            }
        });
        int position = getIntent().getIntExtra("data_position", 0);
        // Positions at or past the list size are ignored, which leaves the pager at item 0; false
        // jumps without the scroll animation.
        if (mShortVideoList != null && position < mShortVideoList.size()) {
            viewPager.setCurrentItem(position, false);
        }
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is paused in both onStop and onPause, and resumed in both onStart and
        // onResume.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mShortVideoDetailAdapter == null || viewPager == null || mShortVideoList == null) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        // Passes the result only to the fragment on screen, when its index is inside the list.
        if (mShortVideoList.size() > currentItem) {
            Fragment itemFragment = mShortVideoDetailAdapter.getItemFragment(currentItem);
            if (itemFragment != null) {
                itemFragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private void updateVideoDetailFragment() {
        if (mShortVideoList == null || mShortVideoList.size() == 0) {
            return;
        }
        for (int i = 0; i < mShortVideoList.size(); i++) {
            ShortVideoDetailFragment itemFragment = mShortVideoDetailAdapter.getItemFragment(i);
            if (itemFragment != null) {
                itemFragment.updateVideoDetailBean(mShortVideoList.get(i), i == viewPager.getCurrentItem());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player held by GSYVideoManager after the activity is torn down.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Replays the current video only when its player stopped by reaching the end, so a paused or
     * playing video is left alone.
     */
    private void onNoDataInNextPage() {
        int currentItem = viewPager.getCurrentItem();
        ShortVideoDetailFragment itemFragment = mShortVideoDetailAdapter.getItemFragment(currentItem);
        if (itemFragment == null) {
            return;
        }
        //自动续播
        boolean isAutoComplete = itemFragment.verticalVideoPlayer != null && itemFragment.verticalVideoPlayer.getState() == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE;
        if (isAutoComplete) {
            itemFragment.verticalVideoPlayer.startPlayLogic();
        }
    }

    private void onLastVideoAutoComplete() {
        onNoDataInNextPage();
    }

    @Override
    public void onVideoPlayComplete() {
        int currentItem = viewPager.getCurrentItem();
        // With 3 items, finishing item 0 or 1 advances by one; finishing item 2 goes to the replay
        // check because no item follows it.
        if (currentItem == mShortVideoDetailAdapter.getItemCount() - 1) {
            onLastVideoAutoComplete();
        } else {
            viewPager.setCurrentItem(currentItem + 1);
        }
    }
}
