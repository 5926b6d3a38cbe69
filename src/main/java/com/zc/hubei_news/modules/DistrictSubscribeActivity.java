/*
 * Shows a four-column grid of news columns taken from the "data" intent extra and lets the user
 * drag them into a new order. initEventAndData builds the grid, its adapter over the shared
 * subColumns list and the drag helper first, then fills allColumns and copies every entry into
 * subColumns. The finish button, the back key and an item tap all go through savePreference. It
 * numbers the columns by their current order, saves them with ColumnDao, notifies any
 * OnSubFinishListener, and returns the list under EXTRA_RESULT with RESULT_OK before finishing.
 */
package com.zc.hubei_news.modules;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.db.ColumnDao;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.subscribe.SubColumnAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 区县版订阅界面
 */
public class DistrictSubscribeActivity extends BaseActivityByDust {
    /**
     * Key under which the renumbered column list is returned to the caller on every exit path.
     */
    public static final String EXTRA_RESULT = "intent.extra.RESULT";
    /**
     * Key for the single column the user tapped; it is set only by the item-click exit.
     */
    public static final String CURRENT_COLUMN = "intent.extra.current_column";
    /**
     * cancleSubscribe refuses to remove a column while the list holds this many or fewer.
     */
    public static final int minimum_sub_column_count = 1;//最少订阅栏目数量
    @ViewInject(R.id.tv_edit_finish)
    private TextView editFinish;
    @ViewInject(R.id.tv_tips)
    private TextView tipsTV;
    //已订阅的和未订阅的集合
    private List<Column> subColumns = new ArrayList<>();
    /**
     * Source list; separateColumns copies it into subColumns, which is the list the adapter
     * displays.
     */
    private List<Column> allColumns = new ArrayList<>();
    @ViewInject(R.id.sub_grid)
    private RecyclerView subGrid;
    private SubColumnAdapter subColumnAdapter;
    private ColumnDao columnDao;
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Item taps close the screen with a result only while this is false.
     */
    private boolean isDeleteIconsShow = false;

    /**
     * Optional; savePreference calls it with the renumbered list whenever that list is non-empty.
     */
    private OnSubFinishListener onSubFinishListener;

    public void setOnSubFinishListener(OnSubFinishListener onSubFinishListener) {
        this.onSubFinishListener = onSubFinishListener;
    }

    public interface OnSubFinishListener {
        void onSubFinish(List<Column> subColumn);
    }

    /**
     * Only reports the click to ClickTracker and does no navigation.
     */
    class OnSubItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ClickTracker.trackListView(parent, view, position);
        }

    }

    /**
     * Replaces the list reference rather than copying it, then rebuilds subColumns from it.
     */
    public void setColumns(List<Column> columns) {
        allColumns = columns;
        separateColumns();
    }

    @Event(R.id.tv_finish)
    private void onClickFinish(View v) {
        List<Column> columns = savePreference();
        Intent intent = getIntent();
        intent.putExtra(EXTRA_RESULT, (Serializable) columns);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Only relabels the two text views and redraws the grid; nothing is saved here.
     */
    @Event(R.id.tv_edit_finish)
    private void onClickeditFinish(View v) {
        editFinish.setText("编辑");
        tipsTV.setText("点击进入栏目");
        editFunction();
    }

    private void editFunction() {
        subColumnAdapter.notifyDataSetChanged();//刷新数据
    }

    /**
     * Redraws before saving, so the grid reflects the current order even if saving finds nothing
     * to store.
     */
    private void finishEditFunction() {
        subColumnAdapter.notifyDataSetChanged();//刷新数据
        savePreference();
    }

    /**
     * initView must run first, because it creates the adapter over subColumns, which initData then
     * fills in place.
     */
    @Override
    protected void initEventAndData() {
        initView();
        initData();
    }

    private void initView() {
        // Four items per row.
        subGrid.setLayoutManager(new GridLayoutManager(this, 4));
        subColumnAdapter = new SubColumnAdapter(this, subColumns);
        subGrid.setAdapter(subColumnAdapter);
        // The adapter is passed as the position-change listener, so drag moves reach its
        // onItemMove, which reorders the rows that savePreference later numbers.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(subColumnAdapter);
        mItemTouchHelper = new ItemTouchHelper(callback);
        mItemTouchHelper.attachToRecyclerView(subGrid);
        // savePreference skips the database write while this is null, so saving before initView
        // only returns the list.
        columnDao = new ColumnDao();
        subColumnAdapter.notifyDataSetChanged();//刷新数据
        subColumnAdapter.setOnDeleteIconClickListener(new SubColumnAdapter.OnDeleteIconClickListener() {
            @Override
            public void onDeleteIconClick(int position) {

            }
        });
        subColumnAdapter.setOnItemClickListener(new SubColumnAdapter.OnItemClickListener() {

            @Override
            public void onItemClickListener(SubColumnAdapter.MyViewHolder holder, int position) {
                // The position indexes the renumbered list, which keeps subColumns' order, so it
                // names the tapped column. For example, tapping the third cell returns the column
                // given sort 3.
                if (!isDeleteIconsShow) {
                    List<Column> newsColumns = savePreference();
                    Intent intent = getIntent();
                    intent.putExtra(EXTRA_RESULT, (Serializable) newsColumns);
                    intent.putExtra(CURRENT_COLUMN, (Serializable) newsColumns.get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onItemLongClickListener(SubColumnAdapter.MyViewHolder holder, int position) {
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        // The caller must supply a List<Column> under "data"; the cast is unchecked.
        List<Column> list = (List<Column>) intent.getSerializableExtra("data");
        // Appends rather than replaces, so any columns already in allColumns stay ahead of the new
        // ones.
        allColumns.addAll(list);
        separateColumns();
    }

    private boolean isEmptyList(List<Column> lists) {
        if (lists == null) {
            return true;
        }
        if (lists.isEmpty()) {
            return true;
        }
        return false;
    }

    private void separateColumns() {
        // An empty or null source leaves subColumns as it was, rather than clearing it.
        if (isEmptyList(allColumns)) {
            return;
        }
        subColumns.clear();
        for (int i = 0; i < allColumns.size(); i++) {
            Column column = allColumns.get(i);
            column.getSubscribed();
            subColumns.add(column);
        }
    }

    public boolean isDeleteIconsShow() {
        return isDeleteIconsShow;
    }

    /**
     * 保存订阅栏目
     */
    private List<Column> savePreference() {
        // Sort values follow display order starting at 1. Three columns A, B, C get 1, 2, 3, and
        // after A is dragged to the end they become B=1, C=2, A=3. The same Column objects are
        // changed, not copies.
        List<Column> subColumn = new ArrayList<>();
        if (!isEmptyList(subColumns)) {
            int count = 0;
            for (int i = 0; i < subColumns.size(); i++) {
                Column column = subColumns.get(i);
                count += 1;
                column.setSort(count);
                subColumn.add(column);
            }
        }
        //保存
        if (!isEmptyList(subColumn)) {
            // Both the write and the listener are skipped when there are no columns.
            if (null != columnDao) {
                columnDao.saveOrUpdate(subColumn);
            }
            if (null != onSubFinishListener) {
                onSubFinishListener.onSubFinish(subColumn);
            }
        }
        return subColumn;
    }

    /**
     * 取消订阅
     */
    private void cancleSubscribe(AdapterView<?> parent, View view, int position) {
        // With one column left, a snackbar explains the limit and nothing is removed.
        if (subColumns.size() <= minimum_sub_column_count) {
            Snackbar.make(view, "至少订阅" + minimum_sub_column_count + "个栏目", Snackbar.LENGTH_SHORT).show();
            return;
        }
        Column item = (Column) parent.getItemAtPosition(position);
        Integer isDefault = item.getSubscribed();
        // Columns whose subscribed value is 1 cannot be removed.
        if (isDefault == 1) {
            return;
        }
        // The column is marked 3 before it leaves subColumns, so the object held elsewhere carries
        // the new state.
        item.setSubscribed(3);
        subColumns.remove(item);
        subColumnAdapter.notifyDataSetChanged();//刷新数据
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back saves and returns the same result as the finish button, instead of cancelling.
            case KeyEvent.KEYCODE_BACK:
                List<Column> columns = savePreference();
                Intent intent = getIntent();
                intent.putExtra(EXTRA_RESULT, (Serializable) columns);
                setResult(RESULT_OK, intent);
                finish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Every exit path calls this, so each one closes with the slide-up animation.
        super.finish();
        overridePendingTransition(0, R.anim.base_slide_up_out);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_distent_subscribe;
    }
}
