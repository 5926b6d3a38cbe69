/*
 * Shows a paged list of audio contents for one column, with pull-to-refresh, load-more and an
 * optional recommended header. The column id comes from newInstance and is reread from the
 * arguments in onViewCreated, which wires the listeners, creates the adapter and header, and
 * starts the first request. Refresh resets the shared page to the first page and load-more
 * advances it; both then call requestData, which fetches the column page and appends the parsed
 * contents. A first-page response also clears the adapter, chooses a one, two or three column
 * layout from the template style, and attaches or removes the header.
 */
package com.zc.hubei_news.ui.audio;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.styletype.StyleType;
import com.zc.hubei_news.ui.audio.adapter.AudioListAdapter;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.CallbackHandle;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.viewholder.TopViewHolder;
import com.zc.hubei_news.utils.L;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The xUtils ContentView annotation supplies the layout, and ViewInject fills the two fields below
 * from it.
 */
@ContentView(R.layout.old_common_loadmore_recyclerview)
public class AudioListFragment extends BaseFragment {
    private static final String TAG = "AudioListFragment";
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    private AudioListAdapter adapter;
    private int columnId;

    //分页参数
    private Page page = new Page();
    /**
     * Inflated once in onViewCreated; it is only attached when a first-page response has top
     * contents to show.
     */
    private View headerView = null;
    private TopViewHolder holder;

    private RelativeLayout bottom_line;

    /**
     * newInstance also puts columnId in the arguments, so a recreated fragment keeps it.
     */
    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    /**
     * The id goes both into the arguments and the field; onViewCreated prefers the argument copy.
     */
    public static AudioListFragment newInstance(int columnId) {
        AudioListFragment fragment = new AudioListFragment();
        Bundle args = new Bundle();
        args.putInt("columnId", columnId);
        fragment.setArguments(args);
        fragment.setColumnId(columnId);

        return fragment;
    }

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Items without content do nothing on tap.
            Content content = adapter.getItem(position);
            if (content != null) {
                OpenHandler.openContent(context, content);
            }
        }
    };

    /**
     * 加载更多
     */
    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            p("loadMore");
            // The page is advanced before the request, so the callback sees it as not first and
            // appends.
            page.nextPage();
            requestData();
        }
    };

    /**
     * 下拉刷新
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            p("onRefresh");
            // Marking the first page makes the callback clear old items and recompute layout and
            // header.
            page.setFirstPage();
            requestData();
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("columnId")) {
            columnId = getArguments().getInt("columnId");
        }

        L.i(TAG, "onViewCreated columnId:" + columnId);

        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        recyclerView.setOnLoadMoreListener(onLoadMoreListener);
        recyclerView.setOnItemClickListener(onItemClickListener);

        recyclerView.setHasFixedSize(false);

        adapter = new AudioListAdapter(context);

        recyclerView.setAdapter(adapter);


        // The bottom line of the header is hidden, and TopViewHolder fills the header from top
        // contents on the first page.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.base_top_recommend_layout, null);
        bottom_line = headerView.findViewById(R.id.bottom_line);
        bottom_line.setVisibility(View.GONE);
        holder = new TopViewHolder(headerView, context);
        // The first load runs as soon as the view exists.
        page.setFirstPage();
        requestData();
    }

    private void requestData() {
        // The page object is also handed to CallbackHandle along with the refresh layout and list.
        CallbackHandle callback = new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                if (page.isFirstPage()) {
                    adapter.clear();
                    List<Content> topContentList = JsonParser.getColumnHomePageDataForTop(result);
                    ColumnTemplateStyleData style = null;
                    try {
                        // If parsing the templateStyle throws, style stays null, the layout
                        // manager is left as it was, and the header is still shown when top
                        // contents exist.
                        style = JsonParser.gson.fromJson(JsonParser.filterData(result).getJSONObject("templateStyle").toString(), ColumnTemplateStyleData.class);
                        // Style audio values map to a two or three column grid; anything else
                        // gives a single column list.
                        if (StyleType.typeTheme(style.getAudio()) == StyleType.AUDIO_Two_Pul) {
                            recyclerView.setLayoutManager(new GridLayoutManager(getLifecycleActivity(),2));
                        } else if (StyleType.typeTheme(style.getAudio()) == StyleType.AUDIO_Three_Pul) {
                            recyclerView.setLayoutManager(new GridLayoutManager(getLifecycleActivity(),3));
                        } else {
                            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                        }
                        adapter.setTemplateStyle(style);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The header appears only with nonempty top contents and no style that turns
                    // recommendations off; e.g. three top items and a null style attach it.
                    if (topContentList != null && topContentList.size() > 0) {
                        if (style != null && !style.isIsDisplayRecommended()) {
                            recyclerView.setHeaderView(null);
                        } else {
                            holder.setup(topContentList);
                            recyclerView.setHeaderView(headerView);
                        }
                    } else {
                        recyclerView.setHeaderView(null);
                    }
                }
                // The header is set before this call because the parser is told whether one is
                // present.
                List<Content> contents = JsonParser.getColumnHomePageData(result, recyclerView.hasHeaderView());
                adapter.addContents(contents);
                adapter.notifyDataSetChanged();
                if (recyclerView != null) {
                    // Passes the new page's contents so the list can end its loading state.
                    recyclerView.notifyMoreFinish(contents);
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        };
        // Requests the current page of the column; the callback handles both refresh and load-more
        // results.
        Api.getColumnHomePageData(columnId, page, callback);
    }


    /**
     * The clicked view must carry a Content tag; only the share button opens the share dialog with
     * the card share options.
     */
    public class AudioListClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Content tag = (Content) view.getTag();
            switch (view.getId()) {
                case R.id.video_share:
                    OpenHandler.openShareDialog(getLifecycleActivity(), tag, ShareItem.getSimpleShareListWithCard());
                    break;
                default:
                    break;
            }
            // Every click is reported to the analytics tracker, whatever the view id.
            ClickTracker.trackViewOnClick(view);
        }

    }
}
