/*
 * Lists the user's shipping addresses from the server and lets the user add, edit, delete, set a
 * default, or pick one to return to the caller. initEventAndData sets the header and attaches the
 * adapter, with this activity as its item listener. onResume and pull-to-refresh both call
 * initData, which clears the list, fetches through Api.getUserAddresses and parses the reply with
 * JsonParser when "suc" is "1". addressList is shared by the fetch, edit and delete steps, and the
 * positions the adapter reports index into it. Tapping a row returns that address to the caller as
 * the "address" extra with RESULT_OK.
 */
package com.zc.hubei_news.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.UserReceiveAddress;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.user.adapter.UserReceiveAddressAdapter;
import com.zc.hubei_news.ui.user.listeners.MyOnItemClickListener;
import com.zc.hubei_news.utils.JSONObject;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class UserAddressActivity extends BaseActivityByDust implements MyOnItemClickListener, SwipeRefreshLayout.OnRefreshListener {


    @ViewInject(R.id.userAddressList)
    private RecyclerView userAddressList;

    @ViewInject(R.id.userAddressList_srf)
    private SwipeRefreshLayout userAddressList_srf;
    private UserReceiveAddressAdapter adapter;
    /**
     * Reassigned by each fetch; delete and edit look up entries here by adapter position, so it
     * must match what the adapter shows.
     */
    private List<UserReceiveAddress> addressList;

    private User user;

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;


    @Override
    protected int getLayout() {
        return R.layout.activity_useraddress;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("收货地址");
        userAddressAdd.setText("+ 新增");
        user = User.getInstance();

        userAddressList_srf.setOnRefreshListener(this);
        userAddressList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UserReceiveAddressAdapter(this);
        adapter.setListener(this);
        userAddressList.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume picks up addresses added or edited in AddUserAddressActivity
        // once the user comes back.
        userAddressList_srf.setRefreshing(true);
        initData();
    }

    private void initData() {
        // The list is emptied and shown at once, so old rows disappear while the request runs.
        addressList = new ArrayList<>();
        adapter.setAddressList(addressList);
        adapter.notifyDataSetChanged();
        // Concatenation turns the user id into the string the API takes; for example, id 42
        // becomes "42".
        Api.getUserAddresses("" + user.getUserId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject json = new JSONObject(result);
                    String suc = json.getString("suc");
                    String message = json.getString("message");

                    // Only "1" counts as success; any other value shows the server's message
                    // instead.
                    if ("1".equals(suc)) {
                        addressList = JsonParser.getAddresses(result);
                        // An empty result is still pushed to the adapter, so the cleared list
                        // stays cleared, and a toast explains it.
                        if (addressList.size() == 0) {
                            adapter.setAddressList(addressList);
                            adapter.notifyDataSetChanged();
                            showToast("暂无收货地址");
                        } else {
                            adapter.setAddressList(addressList);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        showToast(message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Stops the spinner on success, on a server error and on a JSON parse failure
                    // alike.
                    userAddressList_srf.setRefreshing(false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                userAddressList_srf.setRefreshing(false);
                showToast("获取数据失败onError");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                userAddressList_srf.setRefreshing(false);
                showToast("获取数据失败onCancelled");
            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Event(2131365835)
    private void onUserAddressBackIconClick(View view) {
        finish();
    }

    @Event(R.id.userAddressAdd)
    private void onUserAddressAddClick(View view) {
        Intent intent = new Intent(this, AddUserAddressActivity.class);
        startActivity(intent);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The clicked view's id picks the action, and position indexes addressList.
        switch (view.getId()) {
            case R.id.useraddress_delete:
                deleteUserAddress(position);
                break;
            case R.id.useraddress_modify:
                UserReceiveAddress address = addressList.get(position);
                Intent intent = new Intent();
                intent.setClass(this, AddUserAddressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("userReceiveAddress", address);
                intent.putExtras(bundle);
                // Sends the existing address and comeFrom 1 so AddUserAddressActivity opens with
                // that address.
                intent.putExtra("comeFrom", 1);
                startActivity(intent);
                break;
            case R.id.chooseDefauleAddress:
                setDefaultAddress(position);
                break;
            case R.id.item_view:
                // The row's tag supplies the address here, not the position; a row with no tag
                // does nothing.
                UserReceiveAddress ads = (UserReceiveAddress) view.getTag();
                if (ads != null) {
                    Intent intent2 = new Intent();
                    intent2.putExtra("address", ads);
                    // Hands the chosen address back to the activity that started this one for a
                    // result.
                    setResult(RESULT_OK, intent2);
                    finish();
                }
                break;
        }
    }

    /**
     * 删除收货地址接口
     */
    private void deleteUserAddress(final int position) {
        // The row is removed locally only after the server confirms with "1"; a failed request
        // leaves the list unchanged.
        Api.deleteUserAddress(addressList.get(position).getAddressId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    String suc = json.getString("suc");
                    String message = json.getString("message");

                    if ("1".equals(suc)) {
                        showToast("删除成功");
                        addressList.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        showToast(message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("删除失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                showToast("删除失败");
            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void setDefaultAddress(final int position) {
        userAddressList_srf.setRefreshing(true);
        // A successful reply is not read: initData refetches the list, which shows the new default
        // and stops the spinner. Error and cancel only stop the spinner.
        Api.setupDefaultAddress("1", addressList.get(position).getAddressId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                initData();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                userAddressList_srf.setRefreshing(false);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                userAddressList_srf.setRefreshing(false);
            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    public void onRefresh() {
        // initData also clears the list before refetching, so a refresh never shows duplicate
        // rows.
        userAddressList_srf.setRefreshing(true);
        initData();
    }
}
