/*
 * Lets the user pick a column from the local column tree under the passed column's parent, then
 * either create a launcher shortcut for it or open a share dialog for it. The add and share
 * buttons each fetch the columns once, flatten the tree depth-first with parse, and build a popup
 * whose four-column grid lists the flattened entries. The popup is kept in a field and shown again
 * on later clicks without fetching again. The initial highlight comes from index, and the confirm
 * button turns the chosen Column into a ShortcutColumn through buildShortcutColumn before handing
 * it to ShortcutUtils.
 */
package com.zc.hubei_news.ui.district;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ShortcutColumn;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.district.adapter.SelectChannelAdapter;
import com.zc.hubei_news.utils.ShortcutUtils;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.CustomPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;

/**
 * 频道设置
 */
public class DistrictSettingActivity extends BaseActivityByDust {
    /**
     * Column passed in through the intent extra; its parent id drives the fetch and its
     * sub-column, column and parent ids choose the initial highlight.
     */
    private ShortcutColumn shortcutColumn;

    /**
     * Built on the first successful fetch and reused afterwards, so the grid is never reloaded
     * while the activity lives; it stays null after a failed or empty fetch, so the next click
     * fetches again.
     */
    private CustomPopupWindow shortcutPopupWindow;
    private CustomPopupWindow sharePopupWindow;

    /**
     * The extra key must match the one read in initEventAndData; the ShortcutColumn travels as a
     * Serializable.
     */
    public static void start(Context context, ShortcutColumn shortcutColumn) {
        Intent intent = new Intent(context, DistrictSettingActivity.class);
        intent.putExtra("key_shortcut_column", shortcutColumn);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        shortcutColumn = (ShortcutColumn) getIntent().getSerializableExtra("key_shortcut_column");
        // Without the extra the screen has no parent id to request, so it shows a toast and
        // finishes.
        if (shortcutColumn == null) {
            ToastUtils.showToast("shortcut_column 不能为空");
            finish();
        }
    }

    @Event(R.id.btn_back)
    private void onClickBacK(View view) {
        super.onBackPressed();
    }

    @Event(R.id.btn_share)
    private void onClickShare(View view) {
        if (sharePopupWindow != null) {
            sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            return;
        }
        Api.listLocalColumnByParentId(shortcutColumn.getParentId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<Column> columnList = JsonParser.listLocalColumnByParentId(result, false);
                if (columnList == null || columnList.isEmpty()) {
                    ToastUtils.showToast("未获取到栏目");
                } else {
                    // The flattened list goes in as the first argument, which is what the grid
                    // shows; the raw top-level list goes second and is used to rebuild the
                    // hierarchy of the chosen column.
                    List<Column> treeColumnList = new ArrayList<>();
                    parse(treeColumnList, columnList);
                    showSharePopupWindow(treeColumnList, columnList);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                ToastUtils.showToast("栏目获取失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Event(R.id.btn_add)
    private void onClickAdd(View view) {
        if (shortcutPopupWindow != null) {
            shortcutPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
            return;
        }
        // Same fetch and flattening as the share path; only the popup it opens differs.
        Api.listLocalColumnByParentId(shortcutColumn.getParentId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<Column> columnList = JsonParser.listLocalColumnByParentId(result, false);
                if (columnList == null || columnList.isEmpty()) {
                    ToastUtils.showToast("未获取到栏目");
                } else {
                    List<Column> treeColumnList = new ArrayList<>();
                    parse(treeColumnList, columnList);
                    showShortCutPopupWindow(treeColumnList, columnList);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                throwable.printStackTrace();
                ToastUtils.showToast("栏目获取失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Depth-first, pre-order flattening: each column is appended before its children. For example,
     * A with children B and C, where B has child D, yields A, B, D, C. A null or empty child list
     * ends that branch.
     */
    private void parse(List<Column> result, List<Column> sourceList) {
        if (sourceList == null || sourceList.isEmpty()) {
            return;
        }
        for (Column column : sourceList) {
            result.add(column);
            List<Column> columnList = column.getChildColumns();
            parse(result, columnList);
        }
    }


    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this).titleBar(R.id.status_bar_view).init();  //解决状态栏和布局重叠问题
    }

    @Override
    protected int getLayout() {
        return R.layout.district_activity_setting;
    }


    /**
     * Here columnList is the flattened list shown in the grid and treeColumnList is the top-level
     * tree, because the callers pass them in that order.
     */
    private void showShortCutPopupWindow(List<Column> columnList, List<Column> treeColumnList) {
        shortcutPopupWindow = new CustomPopupWindow.Builder((Activity) context)
                .setContentView(R.layout.channel_layout_select_channel)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setBackgroundAlpha(1f)//0f 完全透明 1.0f完全不透明
                .setOutsideCancelable(true)//点击外部关闭
                .build();
        TextView tv_channel_select = (TextView) shortcutPopupWindow.getItemView(R.id.tv_channel_select);
        if (shortcutColumn != null) {
            tv_channel_select.setText("“" + shortcutColumn.getName() + "频道”");
        } else {
            // The fallback label uses the first flattened entry, which is the first top-level
            // column.
            tv_channel_select.setText("“" + columnList.get(0).getName() + "频道”");
        }
        RecyclerView recyclerView = (RecyclerView) shortcutPopupWindow.getItemView(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        SelectChannelAdapter adapter = new SelectChannelAdapter(columnList);
        // A tap only changes the label; the choice itself is read from the adapter when the
        // confirm button is pressed.
        adapter.setOnItemClickListener((view, column) -> {
            tv_channel_select.setText("“" + column.getName() + "频道”");
        });
        recyclerView.setAdapter(adapter);
        // index may return -1, which leaves no cell highlighted and makes getSelectItem return
        // null until the user taps one.
        adapter.setSelectIndex(index(columnList));

        shortcutPopupWindow.setOnClickListener(R.id.touch_outside, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shortcutPopupWindow.dismiss();
                ClickTracker.trackViewOnClick(v);
            }
        });

        shortcutPopupWindow.setOnClickListener(R.id.btn_setting, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no selection, or with a column not found within three levels of the tree,
                // the popup stays open and nothing is created; the click is still tracked on every
                // path.
                Column column = adapter.getSelectItem();
                if (column == null) {
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                ShortcutColumn shortcutColumn = buildShortcutColumn(treeColumnList, column);
                if (shortcutColumn == null) {
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                shortcutPopupWindow.dismiss();
                ShortcutUtils.createShortcut(context, shortcutColumn);
                ClickTracker.trackViewOnClick(v);
            }
        });

        //show
        shortcutPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }


    /**
     * Same construction as showShortCutPopupWindow, except for its layout and that the confirm
     * button opens the share dialog instead of creating a shortcut.
     */
    private void showSharePopupWindow(List<Column> columnList, List<Column> treeColumnList) {
        sharePopupWindow = new CustomPopupWindow.Builder((Activity) context)
                .setContentView(R.layout.channel_layout_share_channel)
                .setwidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setheight(ViewGroup.LayoutParams.MATCH_PARENT)
                .setBackgroundAlpha(1f)//0f 完全透明 1.0f完全不透明
                .setOutsideCancelable(true)//点击外部关闭
                .build();
        TextView tv_channel_select = (TextView) sharePopupWindow.getItemView(R.id.tv_channel_select);
        if (shortcutColumn != null) {
            tv_channel_select.setText("“" + shortcutColumn.getName() + "频道”");
        } else {
            tv_channel_select.setText("“" + columnList.get(0).getName() + "频道”");
        }
        RecyclerView recyclerView = (RecyclerView) sharePopupWindow.getItemView(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        SelectChannelAdapter adapter = new SelectChannelAdapter(columnList);
        adapter.setOnItemClickListener((view, column) -> {
            tv_channel_select.setText("“" + column.getName() + "频道”");
        });
        recyclerView.setAdapter(adapter);
        adapter.setSelectIndex(index(columnList));
        sharePopupWindow.setOnClickListener(R.id.touch_outside, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePopupWindow.dismiss();
                ClickTracker.trackViewOnClick(v);
            }
        });

        sharePopupWindow.setOnClickListener(R.id.btn_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Column column = adapter.getSelectItem();
                if (column == null) {
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                ShortcutColumn shortcutColumn = buildShortcutColumn(treeColumnList, column);
                if (shortcutColumn == null) {
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                sharePopupWindow.dismiss();
                ShortcutUtils.showShareDialog(context, shortcutColumn);
                ClickTracker.trackViewOnClick(v);
            }
        });
        sharePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Tries the most specific id first: subColumnId, then columnId, then parentId, each only when
     * positive. For example, with subColumnId 0 and columnId 12 at position 3 of the flattened
     * list, the result is 3; if 12 is absent, the parent id is tried next.
     */
    private int index(List<Column> columnList) {
        if (shortcutColumn == null) {
            return -1;
        }
        if (shortcutColumn.getSubColumnId() > 0) {
            int index = index(columnList, shortcutColumn.getSubColumnId());
            if (index >= 0) return index;
        }
        if (shortcutColumn.getColumnId() > 0) {
            int index = index(columnList, shortcutColumn.getColumnId());
            if (index >= 0) return index;
        }
        if (shortcutColumn.getParentId() > 0) {
            int index = index(columnList, shortcutColumn.getParentId());
            if (index >= 0) return index;
        }
        return -1;
    }

    /**
     * Linear scan of the flattened list; the first matching id wins, and -1 means it is absent.
     */
    private int index(List<Column> columnList, int columnId) {
        for (int i = 0; i < columnList.size(); i++) {
            if (columnList.get(i).getId() == columnId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Rebuilds the path to the chosen column across at most three levels of the top-level tree. A
     * top-level match fills the parent and column fields with the same column. A second-level
     * match fills parent, column and sub-column, with column and sub-column both set to that
     * entry. A third-level match keeps the enclosing second-level entry as the column and the
     * chosen one as the sub-column. For example, choosing grandchild 30 under child 20 under top
     * 10 gives parent 10, column 20 and sub-column 30.
     */
    private ShortcutColumn buildShortcutColumn(List<Column> columnTreeList, Column column) {
        ShortcutColumn shortcutColumn = new ShortcutColumn();
        for (Column parent : columnTreeList) {
            // Parent fields are overwritten for every top-level entry visited, so only the entry
            // that leads to the match is left in the returned object.
            shortcutColumn.setParentId(parent.getId());
            shortcutColumn.setParentName(parent.getName());
            shortcutColumn.setParentIntro(parent.getIntro());
            if (parent.getId() == column.getId()) {
                shortcutColumn.setColumnId(column.getId());
                shortcutColumn.setColumnName(column.getName());
                shortcutColumn.setColumnIntro(column.getIntro());
                shortcutColumn.setIsLink(column.getIsLink());
                return shortcutColumn;
            } else {
                List<Column> children = parent.getChildColumns();
                if (children == null || children.isEmpty()) {
                    continue;
                }
                for (Column child : children) {
                    shortcutColumn.setColumnId(child.getId());
                    shortcutColumn.setColumnName(child.getName());
                    shortcutColumn.setColumnIntro(child.getIntro());
                    // isLink always comes from the selected column, whatever level the match is
                    // found at.
                    shortcutColumn.setIsLink(column.getIsLink());
                    if (child.getId() == column.getId()) {
                        shortcutColumn.setSubColumnId(column.getId());
                        shortcutColumn.setSubColumnName(column.getName());
                        shortcutColumn.setSubColumnIntro(column.getIntro());
                        return shortcutColumn;
                    } else {
                        List<Column> subChildren = child.getChildColumns();
                        if (subChildren == null || subChildren.isEmpty()) {
                            continue;
                        }
                        // At the third level only membership is checked, so the column fields
                        // still hold the enclosing second-level entry set just above.
                        boolean found = false;
                        for (Column subChild : subChildren) {
                            if (subChild.getId() == column.getId()) {
                                found = true;
                            }
                        }
                        if (!found) {
                            continue;
                        }
                        shortcutColumn.setSubColumnId(column.getId());
                        shortcutColumn.setSubColumnName(column.getName());
                        shortcutColumn.setSubColumnIntro(column.getIntro());
                        return shortcutColumn;
                    }
                }
            }
        }
        // Reached when the column sits deeper than three levels or is absent from the tree;
        // callers then keep the popup open.
        return null;
    }

}
