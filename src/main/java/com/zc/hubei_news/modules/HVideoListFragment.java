/*
 * Creates a NewsListFragment for a video column with fixed page and tracking arguments and a grey
 * background. Once the view exists, it pushes the content down by the status bar height plus a
 * fixed dimension.
 */
package com.zc.hubei_news.modules;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.tj.tjbase.TJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.news.NewsListFragment;

import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.fragment_video_list_h)
public class HVideoListFragment extends NewsListFragment {

    /**
     * Uses the channel name "视频" and hides the refresh count.
     */
    public static HVideoListFragment newInstance(int columnId) {
        return newInstance(columnId, "视频", false);
    }

    public static HVideoListFragment newInstance(int columnId, boolean showRefreshCount) {
        return newInstance(columnId, "视频", showRefreshCount);
    }

    /**
     * The background colour is read through TJBase's application context, so arguments can be
     * built before the fragment is attached.
     */
    public static HVideoListFragment newInstance(int columnId, String channelName, boolean showRefreshCount) {
        HVideoListFragment fragment = new HVideoListFragment();
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        args.putBoolean("showRefreshCount", showRefreshCount);
        args.putString("qtPageCode", "home_pg");
        args.putString("qtPageName", "视频页");
        args.putString("qtChannelName", channelName);
        args.putString("backgroundColor", TJBase.getInstance().getContext().getString(R.string.bg_grey_color));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The top padding is the status bar height plus the dp_38 dimension, and the other
        // paddings are kept. For example, a 60 px status bar and a 100 px dimension give 160 px.
        if (view != null) {
            // 顶部留出状态栏高度
            int defaultTopPadding = getResources().getDimensionPixelOffset(R.dimen.dp_38);
            int top = ImmersionBar.getStatusBarHeight(requireActivity()) + defaultTopPadding;
            view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
        }
    }

}
