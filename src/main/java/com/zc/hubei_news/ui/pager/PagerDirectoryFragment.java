/*
 * Lists the articles of the current issue in a ListView. updateListData replaces the contents and
 * scrolls to the top. Tapping a row that has a url opens PagerDetailActivity with that url and the
 * article.
 */
package com.zc.hubei_news.ui.pager;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.pager.bean.PagerPointVo;

import java.util.ArrayList;
import java.util.List;

public class PagerDirectoryFragment extends PagerBaseFragment {

    /**
     * The adapter holds this same list, so updateListData must change it in place rather than
     * replace it.
     */
    private List<PagerPointVo> list = new ArrayList<>();
    private PagerDirectoryListAdapter listAdapter;
    private ListView listView;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_pager_directory;
    }

    @Override
    protected void initView() {
        listView = (ListView) fragmentView.findViewById(R.id.listview);
        listAdapter = new PagerDirectoryListAdapter(context, list);

        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions past the end of the list are ignored, and rows with an empty url open
                // nothing.
                if (i < list.size()) {
                    if (!TextUtils.isEmpty(list.get(i).getUrl())) {
                        Intent intent = new Intent(context, PagerDetailActivity.class);
                        intent.putExtra("url", list.get(i).getUrl());
                        intent.putExtra("pagerPointVo", list.get(i));
                        context.startActivity(intent);
                    }
                }
                ClickTracker.trackListView(adapterView, view, i);
            }
        });
    }

    public void updateListData(List<PagerPointVo> res) {
        list.clear();
        list.addAll(res);
        // Before initView has run, the adapter is null. The data is still kept, and it appears
        // once initView builds the adapter over this list.
        if (null != listAdapter) listAdapter.notifyDataSetChanged();
        setSelectItem(0);
    }

    public void setSelectItem(int i) {
        // Out-of-range indexes, and calls made before the view exists, are ignored.
        if (null != listView && i >= 0 && i < list.size()) listView.setSelection(i);
    }
}
