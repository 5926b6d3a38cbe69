/*
 * Lets the user browse bus lines and stations in a single list that changes meaning with each
 * query. ids and names are parallel lists in which row i has id ids.get(i). mode records whether
 * the rows are lines or stations, so a tap on a line fetches its stations and a tap on a station
 * fetches its lines. Every reply goes through ListCallback, which replaces both lists and sets the
 * new mode and header title.
 */
package com.zc.hubei_news.ui.bus;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.BusApi;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 公交查询：打开时列出全部线路，点线路看站点（上行）；也可按站名查站点，点站点看经过的线路。
 * 返回数据取 data.list，每项的 id 和 name
 */
public class BusMainActivity extends BaseActivityByDust {
    private static final int MODE_LINES = 0;
    private static final int MODE_STATIONS = 1;

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.et_station_name)
    private EditText etStationName;
    @ViewInject(R.id.lv_bus)
    private ListView lvBus;

    /**
     * The two lists are kept the same length; names also backs the ArrayAdapter directly, so
     * notifyDataSetChanged shows changes made to it.
     */
    private final List<Integer> ids = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * Read at tap time to decide which query the tapped row's id belongs to.
     */
    private int mode = MODE_LINES;

    @Override
    protected int getLayout() {
        return R.layout.activity_bus_main;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("公交查询");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        lvBus.setAdapter(adapter);
        lvBus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mode == MODE_LINES) {
                    // The tapped name becomes the header title once the reply arrives. The 0
                    // argument is passed for every line query.
                    BusApi.getStationByLine(ids.get(position), 0, new ListCallback(names.get(position), MODE_STATIONS));
                } else {
                    BusApi.getLinesByStation(ids.get(position), new ListCallback(names.get(position), MODE_LINES));
                }
                ClickTracker.trackListView(parent, view, position);
            }
        });
        // The first screen lists all lines under the default title.
        BusApi.getAllLines(new ListCallback("公交查询", MODE_LINES));
    }

    @Event(value = {R.id.userHeaderBackIcon, R.id.btn_search_station}, type = View.OnClickListener.class)
    private void onClick(View v) {
        if (v.getId() == R.id.userHeaderBackIcon) {
            finish();
        } else if (v.getId() == R.id.btn_search_station) {
            String name = etStationName.getText().toString().trim();
            // An empty or whitespace-only name shows a toast and sends no request.
            if (TextUtils.isEmpty(name)) {
                showToast("请输入站点名称");
            } else {
                BusApi.getStationsByName(name, new ListCallback(name, MODE_STATIONS));
            }
        }
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * 把返回的列表（线路或站点）显示出来
     */
    private class ListCallback implements Callback.CommonCallback<String> {
        private final String title;
        private final int listMode;

        ListCallback(String title, int listMode) {
            this.title = title;
            this.listMode = listMode;
        }

        @Override
        public void onSuccess(String result) {
            try {
                // A reply without data.list throws here and ends in the "query failed" toast.
                JSONArray array = JsonParser.filterData(result).getJSONArray("list");
                ids.clear();
                names.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject item = array.getJSONObject(i);
                    ids.add(item.optInt("id"));
                    names.add(item.optString("name"));
                }
                // The mode and title change only after the whole list has been read, so a failed
                // parse never switches the mode.
                mode = listMode;
                userHeaderText.setText(title);
                adapter.notifyDataSetChanged();
                // An empty result still switches the mode and clears the list, so the user sees an
                // empty screen with the new title.
                if (names.isEmpty()) {
                    showToast("暂无数据");
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast("查询失败");
            }
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            // Network errors leave the current rows, mode and title as they were.
            showToast("查询失败");
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
