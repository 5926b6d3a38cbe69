/*
 * Shows a paged list of content items for one column, with a header picture taken from the same
 * response. newInstance stores the column id and name, and onCreate reads them back. onCreateView
 * builds the views, resets the page and fetches. Pull-to-refresh moves the shared Page back to the
 * first page and load-more advances it; both then call getData, whose callback parses the result,
 * loads the header picture and merges the items into mContentList, the list the adapter shows. An
 * analytics page session starts on resume or when the fragment becomes visible, and ends on pause,
 * on hide or when the view is destroyed.
 */
package com.zc.hubei_news.ui.politics;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.analytics.qt.QuickTrackingPageSession;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.hepler.MainTabClickRefreshHelper;
import com.zc.hubei_news.listener.OnNewsListScrollListener;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.RefreshCallbackHellper;
import com.zc.hubei_news.ui.news.HeaderAndFooterWrapper;
import com.zc.hubei_news.ui.politics.adapter.PoliticsAdapter;
import com.zc.hubei_news.view.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PoliticsFragment extends BaseFragment implements View.OnClickListener {

    private View headerView;
    RecyclerView mRecyclerView;
    LinearLayout layout_no_data;
    PoliticsAdapter adapter;
    private HeaderAndFooterWrapper headerAndFooterWrapper;
    /**
     * Created once in the constructor, so it outlives view recreation. The same list object goes
     * to the adapter and to RefreshCallbackHellper, and addDataHelper changes it in place instead
     * of replacing it.
     */
    private List<Content> mContentList;
    /**
     * Shared by refresh, load-more and the request callback. The callback checks isFirstPage when
     * the response arrives, so the page position at that moment decides whether items replace the
     * list or are appended to it.
     */
    private Page page = new Page();
    RefreshLayout mRefreshLayout;
    NestedScrollView scrollView;
    boolean isRefresh = false;
    private int columnId;

    private ImageView iv_img;

    /**
     * Column name from the arguments, used as the list-page name in the analytics session built in
     * onResume.
     */
    private String qtPageName;
    /**
     * Created lazily by whichever of onResume or setUserVisibleHint runs first with a context;
     * both then reuse the same session.
     */
    private QuickTrackingPageSession pageSession;

    /**
     * The two keys written here are read back in onCreate and setUserVisibleHint.
     */
    public static PoliticsFragment newInstance(int columnId, String columnName) {
        PoliticsFragment fragment = new PoliticsFragment();
        Bundle args = new Bundle();
        args.putInt("COLUMN_ID", columnId);
        args.putString("COLUMN_NAME", columnName);
        fragment.setArguments(args);
        return fragment;
    }

    public PoliticsFragment() {
        mContentList = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the column is 0 and the name is empty.
        columnId = getArguments() != null ? getArguments().getInt("COLUMN_ID", 0) : 0;
        qtPageName = getArguments() != null ? getArguments().getString("COLUMN_NAME", "") : "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_politicsl, container, false);
        initView(view);
        // Fetches from the first page, so a recreated view replaces the retained list instead of
        // appending to it.
        page.setFirstPage();
        getData();
        return view;
    }

    /**
     * Fetches at once for the new column when the view exists; otherwise onCreateView fetches it.
     * If this runs before onCreate, the argument value read there overwrites it.
     */
    public void setColumnId(int columnId) {
        this.columnId = columnId;
        if (mRefreshLayout != null) {
            getData();
        }
    }


    @Override
    public void onClick(View v) {
        v.getId();
        // Reports the click to the analytics tracker; only iv_img registers this listener.
        ClickTracker.trackViewOnClick(v);
    }

    private void initView(View view) {
        scrollView = (NestedScrollView) view.findViewById(R.id.scrollView);
        layout_no_data = (LinearLayout) view.findViewById(R.id.layout_no_data);
        mRefreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.addOnScrollListener(new OnNewsListScrollListener());

        iv_img = view.findViewById(R.id.iv_img);
        iv_img.setOnClickListener(this);

        // The adapter holds mContentList itself, so later in-place changes appear after
        // notifyDataSetChanged.
        adapter = new PoliticsAdapter(getContext(), mContentList);
        mRecyclerView.setAdapter(adapter);
        // Adds one-pixel dividers, and the adapter decides for each item whether its divider shows
        // and what margins it has.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .visibilityProvider(adapter)
                .size(1)
                .marginProvider(adapter)
                .build());
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page must be moved before getData, because getData sends the page's current
                // position with the request.
                page.setFirstPage();
                getData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                getData();
            }
        });
    }

    private void getData() {
        // Sets the size on every call, so each request asks for 20 items whatever the page was
        // given before.
        page.setPageSize(20);
        Api.getColumnHomePageData(columnId, page, new RefreshCallbackHellper(mRefreshLayout,
                mRecyclerView, layout_no_data, mContentList, page) {

            @Override
            public void onSuccess(String result) {
                // Only a first-page response ends the main-tab refresh indicator that refresh()
                // started; load-more responses leave it alone. onError does the same, so the
                // indicator stops whether the request succeeds or fails.
                if (PoliticsFragment.this.page.isFirstPage())
                    MainTabClickRefreshHelper.stopRefresh(PoliticsFragment.this);
                super.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (PoliticsFragment.this.page.isFirstPage())
                    MainTabClickRefreshHelper.stopRefresh(PoliticsFragment.this);
                super.onError(ex, isOnCallback);
            }

            @Override
            public void onRefreshSuccess(String result) {
                // A missing or unreadable channelPicUrl throws JSONException, which is logged; the
                // parsed items are still added below. An empty URL loads the default background
                // resource instead.
                List<Content> data = JsonParser.getPoliticsDataList(result);
                try {
                    String channelPicUrl = JsonParser.filterData(result).getString("channelPicUrl");
                    Object picUrl = channelPicUrl;
                    // The picture is loaded only while the fragment is attached and has a context,
                    // because the response can arrive after the fragment has left.
                    if (PoliticsFragment.this.isAdded() && PoliticsFragment.this.getContext() != null) {
                        Glide.with(context).load(StringUtil.isEmpty(channelPicUrl) ? Integer.valueOf(R.mipmap.common_default_bg) : picUrl).into(iv_img);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                addDataHelper(data);
            }

            @Override
            public void onEmptyViewClick(View view) {
                // Tapping the empty view retries from the first page.
                page.setFirstPage();
                getData();
            }

        });
    }

    /**
     * A first page clears the no-more-data flag and replaces the list only when it has items, so
     * an empty first page keeps the old items on screen. A later page appends its items, or, when
     * empty, marks that there is no more data, which stops further load-more. Example: page 1
     * returns 20 items and replaces the list, page 2 appends 20 for 40 in all, and an empty page 3
     * leaves 40 and ends loading.
     */
    private void addDataHelper(List<Content> dataList) {
        if (page.isFirstPage()) {
            mRefreshLayout.setNoMoreData(false);
            if (dataList != null && dataList.size() != 0) {
                mContentList.clear();
                mContentList.addAll(dataList);
            }
        } else {
            if (dataList != null && dataList.size() != 0) {
                mContentList.addAll(dataList);
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Does nothing before the view exists. It scrolls to the top, and autoRefresh returns true
     * when it starts a refresh, which runs onRefresh and so fetches the first page. The tab
     * refresh is then marked as started; the first-page callback stops it.
     */
    public void refresh() {
        if (mRefreshLayout != null) {
            scrollView.scrollTo(0, 0);
            if (mRefreshLayout.autoRefresh()) {
                MainTabClickRefreshHelper.startRefresh(this);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pageSession == null) {
            // Uses a fixed page code and title together with the column name.
            pageSession = new QuickTrackingPageSession(new QuickTrackingPage("home_pg", "首页", qtPageName));
        }
        pageSession.startListPage(requireContext());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageSession != null) {
            pageSession.end();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (pageSession != null) {
            pageSession.end();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the name straight from the arguments, because this can run before onCreate has set
        // qtPageName.
        String qtPageNameLocal = getArguments() != null ? getArguments().getString("COLUMN_NAME", "") : "";
        Log.d("QT_PAGE", "PoliticsFragment setUserVisibleHint=" + isVisibleToUser
                + " pageName=" + qtPageNameLocal
                + " ctx=" + (getContext() != null));
        if (isVisibleToUser) {
            // The session is created and started only when a context exists. Without one, becoming
            // visible does nothing here, and onResume starts the session later.
            if (getContext() != null && pageSession == null) {
                pageSession = new QuickTrackingPageSession(
                        new QuickTrackingPage("home_pg", "首页", qtPageNameLocal));
            }
            if (getContext() != null && pageSession != null) {
                pageSession.startListPage(getContext());
                Log.d("QT_PAGE", "PoliticsFragment startListPage done");
            }
        } else {
            // Becoming hidden ends the session, the same as onPause does.
            if (pageSession != null) {
                pageSession.end();
                Log.d("QT_PAGE", "PoliticsFragment pageSession ended");
            }
        }
    }
}
