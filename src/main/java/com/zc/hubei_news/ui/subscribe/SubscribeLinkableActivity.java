/*
 * Shows subscribable columns in two linked lists, a menu and a content list, that share one column
 * list and the same item positions. Picking a menu entry jumps the content list to that position.
 * Scrolling the content moves the menu selection to the first visible item, and the
 * isChangeByClick flag keeps these two paths from fighting. Data comes from one network request
 * started at the end of initEventAndData. Leaving by the back icon, the back key or by entering a
 * column first submits the subscription JSON. It then returns the child columns of the first
 * top-level column as the activity result.
 */
package com.zc.hubei_news.ui.subscribe;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.mvp.library.helper.RxHelper;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.subscribe.adapter.LinkableContentAdapter;
import com.zc.hubei_news.ui.subscribe.adapter.LinkableMenuAdapter;
import com.zc.hubei_news.ui.subscribe.helper.ColumnHelper;
import com.zc.hubei_news.ui.subscribe.vh.LinkableContentTopViewHolder;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;

public class SubscribeLinkableActivity extends BaseActivityByDust {
    /**
     * Extra that holds the list returned by savePreference. It is set on every exit path.
     */
    public static final String EXTRA_RESULT = "intent.extra.RESULT";
    /**
     * Set only when the user leaves by entering a column.
     */
    public static final String CURRENT_COLUMN = "intent.extra.current_column";
    @ViewInject(R.id.menuRecyclerView)
    RecyclerView menuRecyclerView;
    @ViewInject(R.id.contentRecyclerView)
    RecyclerView contentRecyclerView;
    private LinkableMenuAdapter menuAdapter;
    private LinkableContentAdapter contentAdapter;
    private LinearLayoutManager contentLayoutManager;
    /**
     * True from a menu tap until the content list next enters the settling state. While it is
     * true, onScrolled leaves the selection alone so the tapped item stays selected.
     */
    private boolean isChangeByClick = false;
    /**
     * Top-level columns from the last response. Index 0 holds the subscription children, and both
     * adapters are given this same list object.
     */
    private final List<Column> columnList = new ArrayList<>();
    /**
     * Kept so onDestroy can cancel a request that is still in flight.
     */
    private Disposable loadDisposable;

    @Override
    protected int getLayout() {
        return R.layout.activity_subscribe_linkable;
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this).titleBar(R.id.status_bar_view).init();
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves first so the submitted JSON and the returned list reflect the same state.
                // The launching intent is reused as the result data, and the cast fails at runtime
                // if the child list is not Serializable.
                List<Column> columns = savePreference();
                Intent intent = getIntent();
                intent.putExtra(EXTRA_RESULT, (Serializable) columns);
                setResult(RESULT_OK, intent);
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        });
        menuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        menuAdapter = new LinkableMenuAdapter();
        menuAdapter.setOnMenuItemSelectedListener(new LinkableMenuAdapter.OnMenuItemSelectedListener() {
            @Override
            public void onMenuItemSelected(int position) {
                // Set before scrolling so the onScrolled calls caused by this jump return early.
                // For example, tapping menu item 5 puts content item 5 at the top with offset 0,
                // and both adapters select 5.
                isChangeByClick = true;
                menuAdapter.setSelectIndex(position);
                contentLayoutManager.scrollToPositionWithOffset(position, 0);
                contentAdapter.setSelectIndex(position);
            }
        });
        menuRecyclerView.setAdapter(menuAdapter);
        contentLayoutManager = new LinearLayoutManager(this);
        contentRecyclerView.setLayoutManager(contentLayoutManager);
        contentAdapter = new LinkableContentAdapter();
        contentAdapter.setOnEnterColumnCallback(new LinkableContentAdapter.OnEnterColumnCallback() {
            @Override
            public void onEnterColumn(Column column) {
                // Same as the back path, but it also passes the chosen column so the caller can
                // open it.
                List<Column> columns = savePreference();
                Intent intent = getIntent();
                intent.putExtra(EXTRA_RESULT, (Serializable) columns);
                intent.putExtra(CURRENT_COLUMN, column);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        contentAdapter.setOnFinishCallback(new LinkableContentTopViewHolder.OnFinishCallback() {
            @Override
            public void onFinish() {
                // Only submits the current subscriptions; the screen stays open.
                savePreference();
            }
        });
        contentRecyclerView.setAdapter(contentAdapter);
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Settling follows a fling, so a user fling returns control to scroll-driven
                // selection.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    isChangeByClick = false;
                }
            }

            @Override
            public void onScrolled(final RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (isChangeByClick) {
                    return;
                }
                // -1 means no item is visible, for example before data has arrived. If content
                // item 3 is at the top, the menu scrolls to item 3 and selects it.
                final int firstItemPosition = contentLayoutManager.findFirstVisibleItemPosition();
                if (firstItemPosition == -1) {
                    return;
                }
                menuRecyclerView.smoothScrollToPosition(firstItemPosition);
                menuAdapter.setSelectIndex(firstItemPosition);
                // Posted so the content adapter's selection changes after this scroll callback
                // returns, not during it.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        contentAdapter.setSelectIndex(firstItemPosition);
                    }
                });
            }
        });
        requestData();
    }

    /**
     * 保存订阅配置
     */
    private List<Column> savePreference() {
        // Before data loads there is nothing to save, so a fresh empty list is returned and no
        // request is sent.
        if (columnList.isEmpty()) {
            return new ArrayList<>();
        }
        Column navColumn = columnList.get(0);
        List<Column> columns = navColumn.getChildColumns();
        // Only a non-empty JSON string is submitted, but the child list is returned either way.
        String json = ColumnHelper.getColumnSaveJson(columns);
        if (json != null && !json.isEmpty()) {
            submitData(json);
        }
        return columns;
    }

    /**
     * 保存订阅栏目
     */
    private void submitData(String json) {
        // The request is not awaited before finish(), and error, cancel and finish callbacks do
        // nothing.
        Api.addMemberSubscribe(json, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject obj = new JSONObject(s);
                    String msg = obj.getString("message");
                    int suc = obj.getInt("suc");
                    // Any suc value other than 1 counts as failure and shows the server message. A
                    // parse failure is only logged.
                    if (suc != 1) {
                        ToastUtils.showToast(msg);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void loadData() {
        String version = DeviceUtils.getVersionName(context);
        String device = DeviceUtils.getAndroidID();
        String areaCode = ConfigKeep.getHomeColumnAreaCode();
        // Stays empty for a guest so the request still goes out without a user id.
        String userId = "";
        if (User.getInstance().isLogined()) {
            userId = User.getInstance().getUserId() + "";
        }
        // This stored time is sent with the query and refreshed only after a response arrives.
        long time = ColumnHelper.getRequestTime();
        String latlng = ConfigKeep.getHomeColumnLatLng();

        RetrofitHelper
                .getBaseApi()
                .getAllMemberSubscribeList(version, userId, device, areaCode, time, latlng)
                .compose(RxHelper.<String>io_main())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        loadDisposable = d;
                    }

                    @Override
                    public void onNext(String s) {
                        // Cleared first so an empty or unparsable response leaves both adapters
                        // with an empty list instead of stale data.
                        columnList.clear();
                        List<Column> navColumns = JsonParser.getAllMemberSubscribeList(s);
                        if (navColumns != null && !navColumns.isEmpty()) {
                            // Only the first top-level column's children are formatted and written
                            // back. Any other top-level columns are kept as parsed.
                            List<Column> columns = navColumns.get(0).getChildColumns();
                            ColumnHelper.formatColumns(columns);
                            navColumns.get(0).setChildColumns(columns);
                            columnList.addAll(navColumns);
                        }
                        // Both adapters get the same list object, which keeps menu and content
                        // positions aligned.
                        contentAdapter.setColumnList(columnList);
                        menuAdapter.setColumnList(columnList);
                        ColumnHelper.refreshRequestTime();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged, and the lists keep their previous contents.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void requestData() {
        loadData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back icon and returns true so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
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
    protected void onDestroy() {
        // Disposing stops onNext from touching the adapters after the activity is destroyed.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }

}
