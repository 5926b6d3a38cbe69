/*
 * Shows the same three-page tab and pager view as a regular fragment, taking the content id and id
 * from its arguments. onViewCreated finds the views, turns off item prefetch on the pager's
 * internal RecyclerView, and then calls loadInitialData. loadInitialData sets the adapter,
 * attaches the tab mediator, and styles and spaces the tabs. The close button hands off to the
 * activity's back handling. Lifecycle changes are reported to FragmentTracker, and onResume
 * reapplies a dark status-bar font.
 */
package com.zc.hubei_news.ui.news;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.quick.qt.analytics.autotrack.FragmentTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.hepler.TabLayoutHelper;
import com.zc.hubei_news.ui.news.adapter.NewsContextPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class NewsContextFragment extends Fragment {

    /**
     * Page titles in order; the adapter and the mediator both index this list by page position.
     */
    private final List<String> columns = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager2 viewPager2;
    private int id;
    private int contentId;

    public NewsContextFragment() {
        columns.add("时间线");
        columns.add("事件脉络");
        columns.add("相关实体");
    }

    /**
     * The ids travel in arguments so they survive recreation; without arguments they stay 0.
     */
    public static NewsContextFragment newInstance(int contentId, int id) {
        Bundle args = new Bundle();
        args.putInt("contentId", contentId);
        args.putInt("id", id);
        NewsContextFragment fragment = new NewsContextFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            contentId = getArguments().getInt("contentId");
            id = getArguments().getInt("id");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_context, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.iv_close).setOnClickListener(v -> {
            // Closing is left to the activity's back handling rather than done by this fragment.
            requireActivity().onBackPressed();
            ClickTracker.trackViewOnClick(v);
        });
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager2 = view.findViewById(R.id.view_pager2);
        // ViewPager2 holds its pages in a RecyclerView as its first child; prefetch is turned off
        // on that view's layout manager, and the null checks skip this if either piece is absent.
        RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
        if (recyclerView != null && recyclerView.getLayoutManager() != null) {
            recyclerView.getLayoutManager().setItemPrefetchEnabled(false);
        }
        // Must run after both views are found, because loadInitialData uses tabLayout and
        // viewPager2 directly.
        loadInitialData();
        FragmentTracker.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status-bar font is reapplied on every resume, then the resume is reported.
        initImmersionBar();
        FragmentTracker.trackFragmentResume(this);
    }

    private void loadInitialData() {
        // Logs at error level on each call.
        Log.e("TAG", "loadInitialData: 加载数据");
        // Set before attach, which throws if the ViewPager2 has no adapter.
        viewPager2.setAdapter(new NewsContextPagerAdapter(this, columns, contentId, id));
        // 将TabLayout与ViewPager2进行关联，并设置标题
        new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(columns.get(position));
            }
        }).attach(); // 非常重要的代码！！！将TabLayout与ViewPager2进行关联，告诉他们是一伙儿的！！！

        float smallTextSize = requireContext().getResources().getDimension(R.dimen.sp_12);
        float largeTextSize = requireContext().getResources().getDimension(R.dimen.sp_14);

        // Runs after attach has created one tab per page; the two pixel sizes are passed as the
        // helper's small and large text sizes.
        TabLayoutHelper.setupCustomTabs(tabLayout, R.layout.item_news_context_tab, R.id.tab_text, smallTextSize, largeTextSize);

        // An integer pixel offset passed to the helper as the tab spacing.
        int marginInPixels = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        TabLayoutHelper.setTabSpace(tabLayout, marginInPixels);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTracker.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTracker.trackFragmentPause(this);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTracker.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
