/*
 * Lets the user choose which news columns are subscribed and in what order. Four grids share lists
 * held here: the subscribed list, plus unsubscribed, city and area lists loaded from the server.
 * Tapping an item in a lower grid moves it into the subscribed list, and deleting from the
 * subscribed grid sends it back to the list matching its channel type. Events from another screen
 * add or remove area columns. Saving posts the subscribed list to the server as JSON, and leaving
 * by the finish button, the back key or an item tap returns that same list to the caller as the
 * result.
 */
package com.zc.hubei_news.ui.subscribe;

import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.mvp.library.helper.RxHelper;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.db.ColumnDao;
import com.zc.hubei_news.modules.ComposSubColumnAdapter;
import com.zc.hubei_news.modules.ItemTouchHelperCallback;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.subscribe.event.AddAreaEvent;
import com.zc.hubei_news.ui.subscribe.event.SubAreaEvent;
import com.zc.hubei_news.ui.subscribe.helper.ColumnHelper;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;

public class SubscribeActivity extends BaseActivityByDust {

    /**
     * Insert position for newly subscribed columns. It starts at 0, so items added before the
     * subscribed list loads go to the front; after loading it becomes the count of columns whose
     * subscribed value is 1.
     */
    private int ADD_SUBSCRIBE_LIST_INDEX =0 ;
    public static final String EXTRA_RESULT = "intent.extra.RESULT";
    public static final String CURRENT_COLUMN = "intent.extra.current_column";
    private static final String TAG = "SubscribeActivity";
    public static final String INTENT_KEY_COLUMN_LIST = "areadly_subscribe_column_list";
    @BindView(R.id.sub_grid)
    RecyclerView subGrid;
    @BindView(R.id.unsub_grid)
    RecyclerView unsubGrid;
    @BindView(R.id.tv_edit_finish)
    TextView editFinish;
    @BindView(R.id.tv_tips)
    TextView tipsTV;
    @BindView(R.id.recyclerView_city)
    RecyclerView cityRecyclerView;
    @BindView(R.id.recyclerView_area)
    RecyclerView areaRecyclerView;
    ColumnDao columnDao = new ColumnDao();
    /**
     * Cancelling is refused while the subscribed list holds this many columns or fewer.
     */
    public static final int minimum_sub_column_count = 1;//最少订阅栏目数量

    private ItemTouchHelper mItemTouchHelper1;
    /**
     * Mirrored into the subscribed adapter through setEdit; tapping a subscribed item opens that
     * column only while this is false.
     */
    private boolean isEdit = false;

    private ComposSubColumnAdapter subColumnAdapter;
    private UnSubColumnAdapter unsubColumnAdapter;
    private CityChannelSubAdapter cityChannelSubAdapter;
    private AreaChannelSubAdapter areaChannelSubAdapter;

    //订阅栏目
    private List<Column> subColumns = new ArrayList<>();
    //非订阅栏目
    private List<Column> unsubColumns = new ArrayList<>();

    //城市频道
    private List<Column> mCityChannelList = new ArrayList<>();
    //地区频道
    private List<Column> mAreaChannelList = new ArrayList<>();

    private List<Column> allColumns = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_subscribe;
    }

    @Override
    protected boolean useButterKnife() {
        return true;
    }

    @Override
    protected void initEventAndData() {
        EventBus.getDefault().register(this);
        initAreadySubRecycleView();
        initCanSubRecycleView();
        initCityChannleRecycleView();
        initAreaChannleRecycleView();
        loadAlreadySubscribeData();
        loadData();
    }

    private void loadAlreadySubscribeData() {
        String appVersion = DeviceUtils.getVersionName(context);
        String imei = DeviceUtils.getAndroidID();
        String areaID = ConfigKeep.getHomeColumnAreaCode();
        // Stays an empty string for guests, so the request is still sent when no user is logged
        // in.
        String memberID = "";
        if (User.getInstance().isLogined()) {
            memberID = User.getInstance().getUserId() + "";
        }
        String latLng = ConfigKeep.getHomeColumnLatLng();
        RetrofitHelper.getBaseApi().getMemberSubscribeList(appVersion, memberID, imei, areaID, latLng)
                .compose(RxHelper.io_main())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        Log.w(TAG, "224====" + s);
                        List<Column> homeColumnList = JsonParser.getHomeColumnList(s);
                        // A reply that parses to null or no columns leaves the current subscribed
                        // list untouched.
                        if (null != homeColumnList && homeColumnList.size() > 0) {
                            subColumns.clear();
                            subColumns.addAll(homeColumnList);
                            ColumnHelper.formatColumns(subColumns);
                            // Recomputed after formatting so later inserts land at this count. For
                            // example, three columns with subscribed value 1 give index 3.
                            ADD_SUBSCRIBE_LIST_INDEX = getPushSubscriptionCount(subColumns);
                            subColumnAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches the other three lists from one response under the keys array, cityArray and
     * areaArray. Each list is replaced only when its own key yields items, so a missing key does
     * not clear the others. Failures are ignored and leave all lists as they were.
     */
    private void loadData() {
        Api.listFreeMemberSubscribe(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                List<Column> unSubList = JsonParser.getColumnListByKey(response, "array");
                if (!isEmptyList(unSubList)) {
                    unsubColumns.clear();
                    unsubColumns.addAll(unSubList);
                    unsubColumnAdapter.notifyDataSetChanged();
                }

                List<Column> cityList = JsonParser.getColumnListByKey(response, "cityArray");
                if (!isEmptyList(cityList)) {
                    mCityChannelList.clear();
                    mCityChannelList.addAll(cityList);
                    cityChannelSubAdapter.notifyDataSetChanged();
                }

                List<Column> areaList = JsonParser.getColumnListByKey(response, "areaArray");
                if (!isEmptyList(areaList)) {
                    mAreaChannelList.clear();
                    mAreaChannelList.addAll(areaList);
                    areaChannelSubAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @OnClick(R.id.tv_finish)
    public void onClickFinish(View v) {
        // Saves to the server, then hands the live subscribed list back as the result, reusing the
        // launching intent as the result intent.
        List<Column> savePreferenceList = savePreference();
        Intent data = getIntent();
        data.putExtra(EXTRA_RESULT, (Serializable) savePreferenceList);
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick(R.id.tv_more_area)
    public void onViewClicked() {
        // Saves first so the server has the current order, then passes the subscribed list to the
        // area screen.
        savePreference();
        Intent intent = new Intent(this, MoreAreaActivity.class);
        intent.putExtra("area_chancle_list", (Serializable) subColumns);
        startActivity(intent);
    }

    @Subscribe
    public void onEventMainThread(AddAreaEvent event) {
        Column column = event.getColumn();
        for (int i = 0; i < mAreaChannelList.size(); i++) {
            Column column1 = mAreaChannelList.get(i);
            String columnName = column.getName();
            int id = column.getId();
            String columnName1 = column1.getName();
            int id1 = column1.getId();
            if (columnName.equals(columnName1) && id == id1) {
                column.setChannelType(2);
                mAreaChannelList.remove(i);
                areaChannelSubAdapter.notifyDataSetChanged();
                break;
            }
        }
        subColumns.add(ADD_SUBSCRIBE_LIST_INDEX,column);
        subColumnAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEventMainThread(SubAreaEvent event) {
        Column column = event.getColumn();
        String name = column.getName();
        int id = column.getId();
        for (int i = 0; i < subColumns.size(); i++) {
            Column column1 = subColumns.get(i);
            int id1 = column1.getId();
            String name1 = column1.getName();
            int channelType = column1.getChannelType();
            if (name.equals(name1) && id == id1) {
                subColumns.remove(i);
                subColumnAdapter.notifyDataSetChanged();
                if (channelType == 2) {
                    mAreaChannelList.add(0, column);
                    areaChannelSubAdapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }

    @OnClick(R.id.tv_edit_finish)
    public void onClickeditFinish(View v) {
        // Toggles edit mode. Entering it saves the current order through finishEditFunction, while
        // leaving it only refreshes the grid.
        isEdit = !isEdit;
        subColumnAdapter.setEdit(isEdit);
        if (isEdit) {
            editFinish.setText("完成");
            tipsTV.setText("长按拖动排序");
            finishEditFunction();
        } else {
            editFinish.setText("编辑");
            tipsTV.setText("点击进入栏目");
            editFunction();
        }
    }

    private void editFunction() {
        subColumnAdapter.notifyDataSetChanged();
    }

    private void finishEditFunction() {
        subColumnAdapter.notifyDataSetChanged();
        savePreference();
    }

    //初始化本页栏目RV
    private void initAreadySubRecycleView() {
        subGrid.setLayoutManager(new GridLayoutManager(this, 4));
        subColumnAdapter = new ComposSubColumnAdapter(this, subColumns, isEdit);
        subGrid.setAdapter(subColumnAdapter);
        // Drag handling comes from ItemTouchHelperCallback, which is given the subscribed adapter
        // and attached to the subscribed grid.
        ItemTouchHelper.Callback callback = new ItemTouchHelperCallback(subColumnAdapter);
        mItemTouchHelper1 = new ItemTouchHelper(callback);
        mItemTouchHelper1.attachToRecyclerView(subGrid);
        //删除监听
        subColumnAdapter.setOnDeleteIconClickListener(new ComposSubColumnAdapter.OnDeleteIconClickListener() {
            @Override
            public void onDeleteIconClick(int position) {
                cancleSubscribe(position);
            }
        });
        subColumnAdapter.setOnItemClickListener(new ComposSubColumnAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(ComposSubColumnAdapter.MyViewHolder holder, int position) {
                // Outside edit mode, a tap saves, returns the list together with the tapped
                // column, and closes the screen; in edit mode the tap does nothing here.
                if (!isEdit) {
                    Column column = subColumns.get(position);

                    List<Column> savePreferenceList = savePreference();
                    Intent data = getIntent();
                    data.putExtra(EXTRA_RESULT, (Serializable) savePreferenceList);
                    data.putExtra(CURRENT_COLUMN, column);
                    setResult(RESULT_OK, data);
                    finish();
                }
            }

            @Override
            public void onItemLongClickListener(ComposSubColumnAdapter.MyViewHolder holder, int position) {
                // A long press only switches into edit mode and refreshes both grids; it does not
                // save.
                if (!isEdit) {
                    isEdit = true;
                    editFinish.setText("完成");
                    tipsTV.setText("长按拖动排序");
                    subColumnAdapter.setEdit(isEdit);
                    subColumnAdapter.notifyDataSetChanged();
                    unsubColumnAdapter.notifyDataSetChanged();
                }
            }
        });

        subColumnAdapter.setItemMoveListener(new ComposSubColumnAdapter.OnItemMoveListener() {
            @Override
            public void onItemMove(int beginDragPosition, int endDragPosition) {
            }
        });
    }

    //初始化更多栏目RV
    private void initCanSubRecycleView() {
        unsubGrid.setLayoutManager(new GridLayoutManager(this, 4));
        unsubColumnAdapter = new UnSubColumnAdapter(this, unsubColumns);
        unsubGrid.setAdapter(unsubColumnAdapter);
        unsubColumnAdapter.setOnItemClickListener(new UnSubColumnAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(UnSubColumnAdapter.MyViewHolder holder, int position) {
                // Moves the tapped column into the subscribed list at the insert index and gives
                // it subscribed value 2, which, unlike 1, does not block cancelling it later.
                Column column = unsubColumns.get(position);
                column.setSubscribed(2);
                unsubColumns.remove(position);
                subColumns.add(ADD_SUBSCRIBE_LIST_INDEX,column);
                subColumnAdapter.notifyDataSetChanged();
                unsubColumnAdapter.notifyDataSetChanged();
            }
        });
    }

    //初始化城市频道RV
    private void initCityChannleRecycleView() {
        cityRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        cityChannelSubAdapter = new CityChannelSubAdapter(this, mCityChannelList);
        cityRecyclerView.setAdapter(cityChannelSubAdapter);
        cityChannelSubAdapter.setOnItemClickListener(new CityChannelSubAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(CityChannelSubAdapter.MyViewHolder holder, int position) {
                // Same move as for unsubscribed columns, taken from the city list instead.
                Column column = mCityChannelList.get(position);
                column.setSubscribed(2);
                mCityChannelList.remove(position);
                subColumns.add(ADD_SUBSCRIBE_LIST_INDEX,column);
                subColumnAdapter.notifyDataSetChanged();
                cityChannelSubAdapter.notifyDataSetChanged();
            }
        });
    }

    //初始化地区频道RV
    private void initAreaChannleRecycleView() {
        areaRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        areaChannelSubAdapter = new AreaChannelSubAdapter(this, mAreaChannelList);
        areaRecyclerView.setAdapter(areaChannelSubAdapter);
        areaChannelSubAdapter.setOnItemClickListener(new AreaChannelSubAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(AreaChannelSubAdapter.MyViewHolder holder, int position) {
                // Same move again, taken from the area list.
                Column column = mAreaChannelList.get(position);
                column.setSubscribed(2);
                mAreaChannelList.remove(position);
                subColumns.add(ADD_SUBSCRIBE_LIST_INDEX,column);
                subColumnAdapter.notifyDataSetChanged();
                areaChannelSubAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Treats null the same as an empty list.
     */
    private boolean isEmptyList(List<Column> list) {
        if (null == list) {
            return true;
        }
        if (list.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * Removes a subscribed column and returns it to a lower grid. With one column left, for
     * example size 1 against the minimum of 1, a snackbar is shown and nothing changes, and a
     * column whose subscribed value is 1 cannot be removed. Otherwise the column is marked 3 and
     * routed by channel type: 1 goes to the front of the city list, 2 to the front of the area
     * list, 3 to no list, and any other value to the front of the unsubscribed list.
     */
    private void cancleSubscribe(int position) {
        if (subColumns.size() <= minimum_sub_column_count) {
            Snackbar.make(tipsTV, "至少订阅1个栏目", Snackbar.LENGTH_SHORT).show();
            return;
        }
        Column column = subColumns.get(position);
        Integer subscribed = column.getSubscribed();
        if (subscribed == 1) {
            ToastUtils.showToast("不可取消");
            return;
        }
        column.setSubscribed(3);
        // Removes by object rather than by index, which drops the first element equal to this
        // column.
        subColumns.remove(column);
        subColumnAdapter.notifyDataSetChanged();
        int channelType = column.getChannelType();
        if (channelType == 1) {
            mCityChannelList.add(0, column);
            cityChannelSubAdapter.notifyDataSetChanged();
        } else if (channelType == 2) {
            mAreaChannelList.add(0, column);
            areaChannelSubAdapter.notifyDataSetChanged();
        } else if (channelType != 3) {
            unsubColumns.add(0, column);
            unsubColumnAdapter.notifyDataSetChanged();
        }
    }

    // 返回键保存排序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back saves and returns the result the same way as the finish button, and returning true
        // stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            List<Column> savePreferenceList = savePreference();
            Intent data = getIntent();
            data.putExtra(EXTRA_RESULT, (Serializable) savePreferenceList);
            setResult(RESULT_OK, data);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        // Every exit path goes through this, so each one plays the slide-up exit animation with no
        // enter animation.
        super.finish();
        overridePendingTransition(0, R.anim.base_slide_up_out);
    }

    private List<Column> savePreference() {
        // Submits only when a non-empty JSON string was built. Either way the returned list is
        // subColumns itself, not a copy.
        String json = ColumnHelper.getColumnSaveJson(subColumns);
        if (null != json && !json.isEmpty()) {
            submitData(json);
        }
        return subColumns;
    }

    //订阅栏目
    private List<Column> getAlreadySubColumns(List<Column> columns) {
        // Keeps, in order, the columns whose subscribed value is 1 or 2; null or empty input gives
        // a new empty list.
        if (isEmptyList(columns)) {
            return new ArrayList<Column>();
        }
        List<Column> sublist = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            Integer subscribed = column.getSubscribed();
            if (subscribed == 1 || subscribed == 2) {
                sublist.add(column);
            }
        }
        return sublist;
    }

    private void submitData(String submitData) {
        // The reply carries suc and message fields, and any suc other than 1 shows the message as
        // a toast. Parse errors are only logged and network failures are ignored, so the local
        // list stays as it is in every case.
        Api.addMemberSubscribe(submitData, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String message = jsonObject.getString("message");
                    int suc = jsonObject.getInt("suc");
                    if (suc != 1) {
                        ToastUtils.showToast(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Counts columns with subscribed value 1 anywhere in the list, not only at its start. For
     * example, values 1, 1, 2, 1 give 3.
     */
    private int getPushSubscriptionCount(List<Column> subColumns) {
        int count = 0;
        for (int i = 0; i < subColumns.size(); i++) {
            Column column = subColumns.get(i);
            Integer subscribed = column.getSubscribed();
            if (subscribed == 1) {
                count++;
            }
        }
        return count;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initEventAndData so that events stop reaching the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
