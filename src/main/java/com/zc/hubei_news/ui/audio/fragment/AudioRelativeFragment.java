/*
 * Shows the related items of one Content in a three-column grid and opens whichever item is
 * tapped. The caller passes the Content through setContent before the view exists. onViewCreated
 * then builds the grid and its adapter in init, and only after that fills the adapter from
 * content.getRelatedContents(). A single listener shared by every cell reads the tapped item's
 * Content from the view tag, opens it through OpenHandler and reports the click to ClickTracker.
 */
package com.zc.hubei_news.ui.audio.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.audio.adapter.AudioRetiveListAdapter;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import java.util.List;

import org.xutils.view.annotation.ViewInject;

@SuppressLint("ValidFragment")
public class AudioRelativeFragment extends BaseFragment {
    /**
     * Source of the related list; read once, in getVideoListData, so later setContent calls have
     * no effect on a created view.
     */
    private Content content;
    private List<Content> relatedContents;
    private AudioRetiveListAdapter adapter;
    @ViewInject(R.id.fragment_program_list)
    private RecyclerView video_listView;

    public AudioRelativeFragment() {
        super();
    }

    public void setContent(Content content) {
        this.content = content;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_program_list, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: getVideoListData writes into the adapter that init creates, so swapping
        // these calls would use a null adapter.
        init();
        getVideoListData();
    }

    private void init() {
        video_listView.setLayoutManager(new GridLayoutManager(getLifecycleActivity(), 3));
        video_listView.addItemDecoration(new SpacesItemDecoration(10));
        adapter = new AudioRetiveListAdapter(getLifecycleActivity());
        // One listener instance is shared by all cells; it tells items apart only by each clicked
        // view's tag.
        adapter.setItemClickListener(new ItemOnClickListener());
        video_listView.setAdapter(adapter);
    }

    private void getVideoListData() {
        // Without a Content the grid keeps the adapter's initial state and shows nothing.
        if (content == null) {
            return;
        }
        relatedContents = content.getRelatedContents();
        // A null list is skipped; an empty list is still handed to the adapter and yields zero
        // cells.
        if (relatedContents != null) {
            adapter.setAudioList(relatedContents);
            adapter.notifyDataSetChanged();
        }
    }


    public class ItemOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The tag is cast to Content, so the adapter must have stored a Content on each cell
            // view for this click to open it.
            Content content = (Content) v.getTag();
            OpenHandler.openContent(context, content);
            ClickTracker.trackViewOnClick(v);
        }
    }
}
