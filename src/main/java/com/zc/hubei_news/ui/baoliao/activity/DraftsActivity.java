/*
 * On start, loads the current user's drafts from DatabaseUtil and shows them through
 * DraftsListAdapter. The isEdit flag toggles an edit mode. In that mode, item clicks open nothing,
 * the adapter collects checked drafts, and delete removes them from the database first and from
 * the adapter second. showEmpty runs after each load or delete to swap the list for the empty
 * view.
 */
package com.zc.hubei_news.ui.baoliao.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.adapter.DraftsListAdapter;
import com.zc.hubei_news.ui.baoliao.bean.SaveContentModle;
import com.zc.hubei_news.ui.baoliao.db.DatabaseUtil;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 草稿箱：当前用户本地保存的爆料草稿。点击草稿回到爆料页继续编辑（extra "conent"），
 * 编辑模式下可勾选删除
 */
public class DraftsActivity extends BaseActivityByDust {
    /**
     * The view fields are filled by xUtils view injection. userAddressAdd serves here as the edit
     * button.
     */
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.userAddressAdd)
    private TextView tvEdit;
    @ViewInject(R.id.drafts_list)
    private ListView draftsList;
    @ViewInject(R.id.btn_drafts_delete)
    private TextView btnDelete;
    @ViewInject(R.id.layout_no_data)
    private View layoutNoData;

    private DraftsListAdapter adapter;
    /**
     * false is browse mode, where a click opens a draft. true is edit mode, where drafts are being
     * checked for deletion.
     */
    private boolean isEdit = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_drafts;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("草稿箱");
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setText("编辑");
        // The delete button stays hidden until edit mode is entered.
        btnDelete.setVisibility(View.GONE);
        adapter = new DraftsListAdapter(this);
        adapter.setOnRemoveChangeListener(new DraftsListAdapter.OnRemoveChangeListener() {
            @Override
            public void onChange() {
                List<SaveContentModle> removeList = adapter.getRemoveList();
                // A null remove list counts as 0. With 3 checked the label reads 删除(3); with none
                // it reads 删除.
                int count = removeList == null ? 0 : removeList.size();
                btnDelete.setText(count > 0 ? "删除(" + count + ")" : "删除");
            }
        });
        draftsList.setAdapter(adapter);
        draftsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In edit mode a click opens nothing and only reaches the tracker below.
                if (!isEdit) {
                    SaveContentModle content = (SaveContentModle) adapter.getItem(position);
                    Intent intent = new Intent(DraftsActivity.this, BaoliaoActivity.class);
                    intent.putExtra("conent", content);
                    startActivity(intent);
                    // The drafts page closes, so going back from BaoliaoActivity does not return
                    // here.
                    finish();
                }
                // Tracked in both modes.
                ClickTracker.trackListView(parent, view, position);
            }
        });
        loadDrafts();
    }

    private void loadDrafts() {
        DatabaseUtil db = new DatabaseUtil(this);
        db.open();
        // Drafts are filtered by the current user id, turned into a string.
        List<SaveContentModle> list = db.fetchAllBaoLiao(String.valueOf(User.getInstance().getUserId()));
        // The database is closed before the adapter is touched; the fetched list stays in memory.
        db.close();
        adapter.setSaveContentList(list);
        adapter.notifyDataSetChanged();
        // Must follow the adapter update, since showEmpty reads adapter.getCount().
        showEmpty();
    }

    private void showEmpty() {
        boolean empty = adapter.getCount() == 0;
        layoutNoData.setVisibility(empty ? View.VISIBLE : View.GONE);
        // With no drafts the edit button is hidden, so edit mode cannot be entered on an empty
        // list.
        tvEdit.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Event(value = R.id.userAddressAdd, type = View.OnClickListener.class)
    private void onEditClicked(View v) {
        isEdit = !isEdit;
        if (isEdit) {
            tvEdit.setText("完成");
            // The label is reset to plain here because the listener only updates it when the
            // checked set changes.
            btnDelete.setText("删除");
            btnDelete.setVisibility(View.VISIBLE);
            adapter.setEdit();
        } else {
            tvEdit.setText("编辑");
            btnDelete.setVisibility(View.GONE);
            adapter.reset();
        }
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * 删除勾选的草稿（数据库和列表）
     */
    @Event(value = R.id.btn_drafts_delete, type = View.OnClickListener.class)
    private void onDeleteClicked(View v) {
        List<SaveContentModle> removeList = adapter.getRemoveList();
        // With nothing checked, the click only tracks and edit mode stays on.
        if (removeList != null && !removeList.isEmpty()) {
            DatabaseUtil db = new DatabaseUtil(this);
            db.open();
            for (SaveContentModle content : removeList) {
                // Each checked draft is deleted by its id, one call per draft, inside a single
                // open session.
                db.deleteBaoLiao(content.getId());
            }
            db.close();
            // The adapter drops the checked items only after the database does.
            adapter.removeSaveContentItem();
            // 删除后退出编辑模式
            isEdit = false;
            tvEdit.setText("编辑");
            btnDelete.setVisibility(View.GONE);
            adapter.reset();
            // Rechecks emptiness. For example, deleting the last 2 of 2 drafts shows the empty
            // view and hides the edit button.
            showEmpty();
        }
        ClickTracker.trackViewOnClick(v);
    }

    @Event(value = R.id.userHeaderBackIcon, type = View.OnClickListener.class)
    private void onBackClicked(View v) {
        finish();
        // Still runs, because finish only schedules the Activity to close.
        ClickTracker.trackViewOnClick(v);
    }
}
