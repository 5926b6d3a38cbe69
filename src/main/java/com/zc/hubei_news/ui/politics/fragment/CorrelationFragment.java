/*
 * Shows the content related to a content id, passed in the fragment arguments, as a paged list
 * with pull-to-refresh and load-more. initView builds a CorrelationAdapter on mContentList. Its
 * listeners move the shared Page, to the first page on refresh and forward on load-more, and then
 * call loadData. loadData requests one page from Api.getSpecialContentsForColumn and parses the
 * "contents" array. It replaces the list on the first page, and on later pages it appends items or
 * marks that no more data remains. mContentList and page are the same objects the adapter and
 * RefreshCallbackHellper are given, so they are changed in place and never reassigned.
 */
package com.zc.hubei_news.ui.politics.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.common.AudioType;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.RefreshCallbackHellper;
import com.zc.hubei_news.ui.politics.adapter.CorrelationAdapter;
import com.zc.hubei_news.utils.JSONArray;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_correlation)
public class CorrelationFragment extends BaseFragment {

    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout progressBarMiddle;



    List<Content> mContentList = new ArrayList<>();
    private CorrelationAdapter adapter;
    boolean isRefresh = false;
    /**
     * Acts as the paging cursor: each listener moves it before calling loadData, which reads it to
     * build the request.
     */
    private Page page;
    private int contentId;

    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }


    //====================================init=========================================


    private void initView() {
        page = new Page();

        Bundle bundle = getArguments();
        // The arguments must be set. A missing "contentId" key yields 0 from getInt, which skips
        // the initial load below.
        contentId = bundle.getInt("contentId");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CorrelationAdapter(getContext(), mContentList);
        mRecyclerView.setAdapter(adapter);


        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            page.setFirstPage();
             loadData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so the request asks for the following
                // page.
                page.nextPage();
                loadData();
            }
        });


        // With contentId 0, no spinner appears and nothing loads until the user pulls to refresh.
        if (contentId!=0) {

           progressBarMiddle.setVisibility(View.VISIBLE);
            page.setFirstPage();
            loadData();
        }


    }





    private void loadData() {
      Api.getSpecialContentsForColumn(contentId, 0, 0, page, new RefreshCallbackHellper(mRefreshLayout,mRecyclerView,layout_no_data,mContentList,page) {
            @Override
            public void onRefreshSuccess(String response) {
               progressBarMiddle.setVisibility(View.GONE);
                List<Content> list = null;
                try {
                    // The parsed array and an AudioType are handed to the parser together. The
                    // AudioType carries the special id, a source value, and the current page
                    // number and size.
                    JSONArray jsonArray = JsonParser.filterData(response).getJSONArray("contents");
                    AudioType audioType = new AudioType();
                    audioType.setAudioSpecialId(contentId);
                    audioType.setAudioFrom(2);
                    audioType.setAudioPageNo(page.getPageNo());
                    audioType.setAudioPageSize(page.getPageSize());
                    list = JsonParser.parsePoliticalByHuiXin(jsonArray,true,audioType);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // On the first page, an empty result leaves the current items in place. For
                // example, a refresh that returns 0 items keeps the earlier list, while one that
                // returns 5 replaces it with those 5.
                if (page.isFirstPage()) {
                    mRefreshLayout.setNoMoreData(false);
                    if (list == null || list.size() == 0) {
                    } else {
                        mContentList.clear();
                        mContentList.addAll(list);
                    }
                } else if (list == null || list.size() == 0) {
                    // The page counter stays advanced here, so a later load-more asks for the next
                    // page number again.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mContentList.addAll(list);
                }
                // The whole list is redrawn after every response, because items are both replaced
                // and appended above.
                adapter.notifyDataSetChanged();

            }

          // Tapping the empty view restarts from the first page and shows the spinner again until
          // the response arrives.
          @Override
          public void onEmptyViewClick(View view) {
              page.setFirstPage();
              progressBarMiddle.setVisibility(View.VISIBLE);
              loadData();
          }
      });
    }





}
