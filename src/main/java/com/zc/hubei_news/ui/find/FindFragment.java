/*
 * Shows a three-column grid of discover channels, handing the adapter the fixed ids 1 to 9.
 * Tapping a cell reads that cell's id from the adapter, opens the matching screen through
 * OpenHandler.openFindItemActivity, and reports the click to ClickTracker.
 */
package com.zc.hubei_news.ui.find;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.adapter.FindChannelGridViewAdapter;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 发现
 */
@ContentView(R.layout.fragment_find)
public class FindFragment extends BaseFragment {
    @ViewInject(R.id.gv_find_channel)
    private GridView mGridView;
    private FindChannelGridViewAdapter mGridViewAdapter;
    private static final int GRIDVIEWNUM = 3;// gridview的列数
    /**
     * The channel ids given to the grid adapter; the value read back on tap is passed to
     * OpenHandler.openFindItemActivity.
     */
    public static final Integer[] findChannleId = {

            1,
            2,
            3,
            4,
            5,
            6,
            7,
            8,
            9,
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initview();
    }

    @ViewInject(R.id.base_title)
    private TextView tvTitle;

    private void initview() {
        tvTitle.setText("发现");
        mGridView.setOnItemClickListener(new OnItemLiserner());

        mGridViewAdapter = new FindChannelGridViewAdapter(context);
        mGridView.setAdapter(mGridViewAdapter);

        // Column count comes from GRIDVIEWNUM, so the nine ids fill three rows.
        mGridView.setNumColumns(GRIDVIEWNUM);
        if (findChannleId != null) {
            mGridViewAdapter.setFindChannleId(findChannleId);
            mGridViewAdapter.notifyDataSetChanged();
        }
    }

    private class OnItemLiserner implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The cast relies on the adapter's getItem returning the Integer ids handed to it in
            // initview.
            Integer findId =(Integer) parent.getItemAtPosition(position);
            OpenHandler.openFindItemActivity(context, findId);
            //ClickTracker.trackListView 埋点代码
            ClickTracker.trackListView(parent, view, position);
        }
    }
}
