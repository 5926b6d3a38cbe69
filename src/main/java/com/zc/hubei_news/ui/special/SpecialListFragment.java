/*
 * Shows a paged list of contents for one content classification inside a special topic. It loads
 * pages through Api and merges each result into mContentList, the same list the NewsListAdapter
 * renders. A factory method sets the ids, background color and title before the view exists.
 * onViewCreated then wires the list, requests the first page, and routes pull-to-refresh and
 * load-more through the same requestData path, which moves the shared Page cursor. Listeners found
 * in onAttach receive scroll-driven AI animation signals and the broadcast flag parsed from each
 * response, and a LiveYuYueEvent observer redraws the matching row.
 */
package com.zc.hubei_news.ui.special;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.common.AudioType;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.event.LiveYuYueEvent;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.RefreshCallbackHellper;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.ui.special.listener.OnEnableBroadcastChangedListener;
import com.zc.hubei_news.ui.special.listener.OnSpecialAiAnimationListener;
import com.zc.hubei_news.ui.special.listener.OnSpecialContentScrollListener;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.refresh_layout_loadmore_recyclerview)
public class SpecialListFragment extends BaseFragment {

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshLayout mRefreshLayout;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;

    private NewsListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private Page page = new Page();
    /**
     * Shared with the adapter and the refresh callback, so it is changed in place rather than
     * replaced, and the adapter is told to redraw after each change.
     */
    List<Content> mContentList = new ArrayList<>();

    /**
     * Set through newInstance before onViewCreated, because the first request made there reads it.
     */
    private int contentClassifyId;
    /**
     * Handed to the JSON parser and stored in the AudioType as the special id.
     */
    private int countId;
    /**
     * Null or empty keeps the layout's default background; otherwise it must be a string
     * Color.parseColor accepts, such as "#F5F5F5", or that call throws.
     */
    private String bgColor;
    private String specialTitle;

    private OnSpecialAiAnimationListener onSpecialAiAnimationListener;
    private OnEnableBroadcastChangedListener onEnableBroadcastChangedListener;


    public void setContentClassifyId(int contentClassifyId) {
        this.contentClassifyId = contentClassifyId;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The parent fragment is checked before the host context, so a nesting parent wins; if
        // neither implements the interface, the field stays null and the calls below are skipped
        // by their null checks.
        if (getParentFragment() instanceof OnSpecialAiAnimationListener) {
            onSpecialAiAnimationListener = (OnSpecialAiAnimationListener) getParentFragment();
        } else if (context instanceof OnSpecialAiAnimationListener) {
            onSpecialAiAnimationListener = (OnSpecialAiAnimationListener) context;
        }

        if (getParentFragment() instanceof OnEnableBroadcastChangedListener) {
            onEnableBroadcastChangedListener = (OnEnableBroadcastChangedListener) getParentFragment();
        } else if (context instanceof OnEnableBroadcastChangedListener){
            onEnableBroadcastChangedListener = (OnEnableBroadcastChangedListener) context;
        }
    }

    public static SpecialListFragment newInstance(int contentClassifyId, int countId) {
        SpecialListFragment fragment = new SpecialListFragment();
        fragment.setContentClassifyId(contentClassifyId);
        fragment.setCountId(countId);
        return fragment;
    }

    public static SpecialListFragment newInstance(int contentClassifyId, int countId, String bgColor) {
        SpecialListFragment fragment = new SpecialListFragment();
        fragment.setContentClassifyId(contentClassifyId);
        fragment.setCountId(countId);
        fragment.setBgColor(bgColor);
        return fragment;
    }

    /**
     * specialTitle 所属专题的标题，打开内容时作为专题名称传给详情页
     */
    public static SpecialListFragment newInstance(int contentClassifyId, int countId, String bgColor, String specialTitle) {
        // Delegates to the three-argument factory so the ids and color are set the same way, then
        // adds only the title.
        SpecialListFragment fragment = newInstance(contentClassifyId, countId, bgColor);
        fragment.specialTitle = specialTitle;
        return fragment;
    }

    private void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setHasFixedSize(false);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // Built after bgColor is set so the rows can use it, and it is given mContentList itself,
        // which is why every later load changes that list rather than a copy.
        adapter = new NewsListAdapter(getLifecycleActivity(), mContentList,bgColor);
        recyclerView.addOnScrollListener(new AutoPlayVideoScrollListener(linearLayoutManager,"123"));
        recyclerView.addOnScrollListener(new OnSpecialContentScrollListener() {
            @Override
            public void onSpecialAIAnimation(boolean show) {
                if (onSpecialAiAnimationListener != null) {
                    onSpecialAiAnimationListener.onSpecialAIAnimation(show);
                }
            }
        });
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes mContentList directly because the adapter renders that same
                // list.
                Content content = mContentList.get(position);
                if (specialTitle != null) {
                    content.setQuickTrackingSpecialName(specialTitle);
                }
                OpenHandler.openContent(view.getContext(), content);
            }
        });
        recyclerView.setAdapter(adapter);
        // Resets the shared page cursor before the first load; requestData reads page both to
        // build the request and, in its callback, to choose between replacing and appending.
        page.setFirstPage();
        requestData();

        if(!TextUtils.isEmpty(bgColor)){
            mRefreshLayout.setBackgroundColor(Color.parseColor(bgColor));
            recyclerView.setBackgroundColor(Color.parseColor(bgColor));
        }

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The cursor advances before the request, so the callback sees isFirstPage() as
                // false and appends the results.
                page.nextPage();
                requestData();
            }
        });

        // The observer is bound to this fragment's view lifecycle. Only the first item whose id matches
        // the live id is refreshed.
        LiveEventBus.get("LiveYuYueEvent", LiveYuYueEvent.class).observe(getViewLifecycleOwner(), new Observer<LiveYuYueEvent>() {
            @Override
            public void onChanged(LiveYuYueEvent liveYuYueEvent) {
                for (int i = 0; i < mContentList.size(); i++) {
                    if (mContentList.get(i).getId() == liveYuYueEvent.getLiveId()) {
                        adapter.notifyItemChanged(i);
                        return;
                    }
                }
            }}
        );

    }

    private void requestData() {
        // The callback helper is handed the same refresh layout, empty view, list and page objects
        // this fragment uses, so both work on one shared state.
        Api.listSpecialContentsByContentClassifyId(contentClassifyId, page, new RefreshCallbackHellper(mRefreshLayout, recyclerView, layout_no_data, mContentList, page) {
            @Override
            public void onRefreshSuccess(String result) {
                // Describes the request just answered (special id, classify id, page number and
                // size) and is passed to the parser together with the raw result.
                AudioType audioType = new AudioType();
                audioType.setAudioSpecialId(countId);
                audioType.setAudioClassifyId(contentClassifyId);
                audioType.setAudioFrom(2);
                audioType.setAudioPageNo(page.getPageNo());
                audioType.setAudioPageSize(page.getPageSize());
                List<Content> contents = JsonParser.listSpecialContentsByContentClassifyId(result, countId, audioType);
                if (onEnableBroadcastChangedListener != null) {
                    boolean enableSpecialEnableBroadcast = JsonParser.isSpecialEnableBroadcast(result);
                    onEnableBroadcastChangedListener.onEnableBroadcastChanged(enableSpecialEnableBroadcast);
                }
                // A first page clears any earlier no-more-data state so load-more works again, and
                // it replaces the list only when it has items. A later page that comes back empty
                // ends load-more; otherwise it is appended, e.g. 20 rows plus a page of 10 gives
                // 30.
                if (page.isFirstPage()) {
                    mRefreshLayout.setNoMoreData(false);
                    if (contents != null && contents.size() != 0) {
                        mContentList.clear();
                        mContentList.addAll(contents);
                    }
                } else {
                    if (contents == null || contents.size() == 0) {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    } else {
                        mContentList.addAll(contents);
                    }
                }
                // Runs after every successful response, including empty ones, so the adapter is
                // redrawn from the current list each time.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onEmptyViewClick(View view) {
                // Tapping the empty view resets the page number to 0 and loads again.
                page.setPageNo(0);
                requestData();
            }
        });
    }

    public void setCountId(int countId) {
        this.countId = countId;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the players held by the shared GSYVideoManager so no list video keeps playing
        // once the fragment is gone.
        GSYVideoManager.releaseAllVideos();
    }
}
