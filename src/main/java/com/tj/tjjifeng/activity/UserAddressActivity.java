/*
 * Shows the current user's receiving addresses in a swipe-to-refresh list and lets the user add,
 * edit, delete, mark as default, or pick one to hand back to the calling screen. Each onResume and
 * each pull-down reloads the whole list through JiFengApi and passes it to the adapter. Row clicks
 * come back through onItemClick, which acts according to the clicked view's id. Deleting edits the
 * local list in place, while setting a default reloads from the server. addressList is shared by
 * the load callback and the row actions, so a click position always refers to the most recently
 * loaded list.
 */
package com.tj.tjjifeng.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.bean.UserReceiveAddress;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.UserReceiveAddressAdapter;
import com.tj.tjjifeng.http.JiFengApi;
import com.tj.tjjifeng.http.JifenParser;
import com.zc.hubei_news.ui.user.listeners.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * 用户收货地址
 */

public class UserAddressActivity extends JBaseActivity implements MyOnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;
    private TextView userAddressAdd;
    private SwipeRefreshLayout userAddressList_srf;
    private RecyclerView userAddressList;
    /**
     * Null until initData first runs, then replaced on every load; the positions that onItemClick
     * receives index into this list.
     */
    private List<UserReceiveAddress> addressList;
    private User user;
    private UserReceiveAddressAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.jifen_tj_activity_useraddress;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);
        userAddressAdd = (TextView) findViewById(R.id.userAddressAdd);
        userAddressList_srf = (SwipeRefreshLayout) findViewById(R.id.userAddressList_srf);
        userAddressList = (RecyclerView) findViewById(R.id.userAddressList);
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(view->{
            finish();
            ClickTracker.trackViewOnClick(view);
        });
        userAddressAdd.setOnClickListener(view->{
            startActivity(new Intent(UserAddressActivity.this,AddUserAddressActivity.class));
            ClickTracker.trackViewOnClick(view);
        });
        userHeaderText.setText("收货地址");
        userAddressAdd.setText("添加");
        // Fetched once here; its user id is reused for every reload.
        user = User.getInstance();
        userAddressList_srf.setOnRefreshListener(this);
        userAddressList.setLayoutManager(new LinearLayoutManager(this));

        // The adapter has no address list until the first load finishes and initData calls
        // setAddressList.
        adapter = new UserReceiveAddressAdapter(this);
        adapter.setListener(this);
        userAddressList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Shows the spinner before the request starts. Reloading on every resume also picks up
        // addresses added or edited in AddUserAddressActivity once the user comes back.
        userAddressList_srf.setRefreshing(true);
        initData();
    }

    private void initData() {

        // Reset before the request, so a row click that arrives while loading sees size 0 and is
        // dropped by the bounds check in onItemClick.
        addressList = new ArrayList<>();
        JiFengApi.getUserAddresses("" + user.getUserId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject reason = new JSONObject(result);
                    String suc = reason.getString("suc");
                    String message = reason.getString("message");
                    // Only suc "1" counts as success; any other value shows the server's message
                    // and leaves the adapter's previous list on screen.
                    if ("1".equals(suc)) {
                        addressList = JifenParser.getAddresses(result);
                        // Both branches give the adapter the new list; the empty case also shows a
                        // toast so a blank list is explained.
                        if (addressList.size() == 0) {
                            ToastUtils.showToast("暂无收货地址");
                            adapter.setAddressList(addressList);
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.setAddressList(addressList);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.showToast(message);
                    }
                } catch (JSONException e) {
                    // A malformed reply is only logged; the finally block still stops the spinner.
                    e.printStackTrace();
                } finally {
                    userAddressList_srf.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On error the previously shown list stays as it is; onFinished stops the spinner
                // here, because onSuccess does not run.
                ToastUtils.showToast("获取数据失败onError");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                ToastUtils.showToast("获取数据失败onCancelled");
            }

            @Override
            public void onFinished() {
                userAddressList_srf.setRefreshing(false);
            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ends the click with no action when no list is loaded or the position is past the end.
        // For example, a click at position 2 after the list shrank to 2 entries is ignored.
        if (addressList != null) {
            if (position >= addressList.size()) {
                return;
            }
        } else {
            return;
        }
        int id = view.getId();
        if (id == R.id.chooseDefauleAddress) {//设置默认地址
            setDefaultAddress(position);
        } else if (id == R.id.useraddress_modify) {//修改
            UserReceiveAddress userReceiveAddress = addressList.get(position);
            Intent intent = new Intent();
            intent.setClass(this, AddUserAddressActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("userReceiveAddress", userReceiveAddress);
            intent.putExtras(bundle);
            // The serialized address together with comeFrom 1 opens the edit screen on the
            // existing entry; the edit appears here after the next onResume reload.
            intent.putExtra("comeFrom", 1);
            startActivity(intent);
        } else if (id == R.id.useraddress_delete) {//删除
            deleteUserAddress(position);
        } else if (id == R.id.item_view) {
            // The returned address is taken from the row view's tag, not from addressList; with no
            // tag nothing happens and the screen stays open.
            UserReceiveAddress address = (UserReceiveAddress) view.getTag();
            if (address != null) {
                Intent data = new Intent();
                data.putExtra("address", address);
                // Hands the chosen address back as the "address" extra with RESULT_OK, for callers
                // that started this screen for a result.
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * 删除地址
     *
     * @param position
     */
    private void deleteUserAddress(final int position) {
        // The address is captured when the request starts, and that same entry is removed when the
        // response arrives.
        final UserReceiveAddress address = addressList.get(position);
        JiFengApi.deleteUserAddress(address.getAddressId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject reason = new JSONObject(result);
                    String suc = reason.getString("suc");
                    String message = reason.getString("message");
                    if ("1".equals(suc)) {
                        ToastUtils.showToast("删除成功");
                        // Removes by object rather than by the saved position, so an earlier
                        // delete that shifted positions cannot remove the wrong entry; the list is
                        // not reloaded from the server.
                        addressList.remove(address);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the list on screen is unchanged.
                ToastUtils.showToast("删除失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                ToastUtils.showToast("删除失败");
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 设置默认地址
     */
    private void setDefaultAddress(int position) {
        // The spinner stays on while the request runs; after success the reload started in
        // initData turns it off.
        userAddressList_srf.setRefreshing(true);
        // The reply body is not inspected; any success response triggers a full reload, so the
        // default marker shown always comes from the server's data.
        JiFengApi.setupDefaultAddress(1 + "", addressList.get(position).getAddressId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                initData();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Error and cancel have to stop the spinner here, because no reload follows and
                // onFinished does nothing.
                userAddressList_srf.setRefreshing(false);
                ToastUtils.showToast("设置失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                userAddressList_srf.setRefreshing(false);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    public void onRefresh() {
        // The pull-down gesture reloads the whole list from the server, the same way onResume
        // does.
        userAddressList_srf.setRefreshing(true);
        initData();
    }

}
