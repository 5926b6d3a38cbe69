/*
 * Shows a pull-to-refresh list of channels for one integer type and opens a channel's live detail
 * page when an item is tapped. The type is set through newInstance or restored from saved state in
 * onViewCreated. After that, init wires the refresh listener, layout manager and adapter, and
 * getTVLiveList fetches the list through MMSApi. Each successful response replaces the adapter
 * contents, and pull-to-refresh repeats the same request with the same type.
 */
package com.zc.hubei_news.ui.television.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.api.MMSApi;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.television.adapter.TVListAdapter;

import java.util.ArrayList;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;

public class TVListNewFragment extends BaseFragment {

    /**
     * Created in init, so the request callbacks and the click listener depend on init having run
     * before getTVLiveList.
     */
    private com.zc.hubei_news.ui.television.adapter.TVListAdapter adapter;
    private ArrayList<Channel> tvlivelist;
    /**
     * Channel type sent with each list request; it stays 0 when neither newInstance nor saved
     * state sets it.
     */
    private int type;

    @ViewInject(R.id.tvaudio_refresh_layout)
    private SwipeRefreshLayout refreshLayout;
    @ViewInject(R.id.fragment_video_list)
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_video_tv_list, null);
    }

    /**
     * The type is kept in a field and saved with the instance state. Set it before the view is
     * created, because onViewCreated sends the request at once.
     */
    public static TVListNewFragment newInstance(int type) {
        TVListNewFragment fragment = new TVListNewFragment();
        fragment.setType(type);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", type);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restoring the type here, before init and the request, makes a recreated fragment ask for
        // the same type it showed before.
        if (savedInstanceState != null && savedInstanceState.containsKey("type")) {
            type = savedInstanceState.getInt("type");
        }
        init();
        getTVLiveList();
    }

    private void init() {
        refreshLayout.setOnRefreshListener(refreshListener);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(false);
        adapter = new TVListAdapter(getLifecycleActivity());
        adapter.setOnClickListener1(new TvListClickListener());
        recyclerView.setAdapter(adapter);
    }

    private void getTVLiveList() {
        try {
            MMSApi.listChannel(type, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    // The adapter is cleared on every success. A response that parses to null or
                    // an empty list therefore leaves the list blank and shows only a toast.
                    tvlivelist = JsonParser.listChannel(s);
                    adapter.clearList();
                    if (tvlivelist != null && tvlivelist.size() > 0) {
                        adapter.setChannelList(tvlivelist);
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast("暂无数据");
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    showToast("加载失败");
                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {
                    // onFinished runs after both success and error, so the refresh spinner stops
                    // either way; the null check skips this if the injected view is absent.
                    if (refreshLayout != null) {
                        refreshLayout.setRefreshing(false);
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {

        @Override
        public void onRefresh() {
            getTVLiveList();
        }
    };


    private void addData(int type) {
        for (Channel channel : tvlivelist) {
            if (channel.getChanneType() == type) {
                adapter.addItem(channel);
            }
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public class TvListClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The Channel comes from the clicked view's tag. Only clicks on the R.id.content view
            // open the live detail page, but every click is reported to the tracker.
            Channel channel = (Channel) view.getTag();
            if (view.getId() == R.id.content) {
                OpenHandler.openLiveDetailActivity(getLifecycleActivity(), channel);
            }
            ClickTracker.trackViewOnClick(view);
        }
    }
}
