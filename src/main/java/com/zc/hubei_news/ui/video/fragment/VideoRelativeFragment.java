/*
 * Shows the related videos of one Content in a vertical list. setContent must be called before the
 * view is created, and then onViewCreated sets up the adapter and fills it from
 * content.getRelatedContents(). No request is sent. Tapping an item opens that item's content and
 * records the click.
 */
package com.zc.hubei_news.ui.video.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.video.adapter.VideoRetiveListAdapter;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 视频详情页 相关视频列表
 */
public class VideoRelativeFragment extends BaseFragment {
    @ViewInject(R.id.fragment_program_list)
    private RecyclerView video_listView;
    private VideoRetiveListAdapter adapter;
    private Content content;
    private List<Content> relatedContents;

    public void setContent(Content content) {
        this.content = content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_program_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init runs first because getVideoListData fills the adapter that init creates.
        init();
        getVideoListData();
    }

    private void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        video_listView.setLayoutManager(linearLayoutManager);
        adapter = new VideoRetiveListAdapter(getLifecycleActivity());
        adapter.setItemClickListener(new ItemOnClickListener());
        video_listView.setAdapter(adapter);
    }

    //获取视频相关视频列表
    private void getVideoListData() {
        // Without a Content the list stays empty. A later setContent call does not fill it,
        // because this method runs only from onViewCreated.
        if(content==null){
            return;
        }
        relatedContents = content.getRelatedContents();
        // A null related list also leaves the adapter empty.
        if (relatedContents !=null) {
            adapter.setVideoList(relatedContents);
            adapter.notifyDataSetChanged();
        }
    }

    //item 点击事件
    public class ItemOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // The adapter tags each item view with its Content, which shadows the fragment's own
            // content field here.
            Content content = (Content) view.getTag();
            OpenHandler.openContent(context, content);
            ClickTracker.trackViewOnClick(view);
        }
    }

}
