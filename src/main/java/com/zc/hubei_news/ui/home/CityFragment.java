/*
 * Lets the user pick a city from a grid of nodes loaded from the server, or pick the city reported
 * by device location. When the view is created, initCity wires the grid, puts a placeholder on the
 * location button and asks for a location fix. requestData then fetches the node list and
 * refreshes the grid. Either choice goes through onCityChange, which sends an ACTION_CITY_CHANGE
 * broadcast and then hands the node to the registered OnSelectCityListener. Picking a grid city
 * whose code differs from the stored current node first signs out a logged-in user.
 */
package com.zc.hubei_news.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.android.material.snackbar.Snackbar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.analytics.qt.QuickTrackingManager;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Node;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.location.LocationService;
import com.zc.hubei_news.push.PushManager;
import com.zc.hubei_news.ui.adapter.MyBaseAdapter;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * fragment.已弃用该界面
 */
@Deprecated
@ContentView(R.layout.fragment_city)
public class CityFragment extends BaseFragment {

    @ViewInject(R.id.btn_current_location)
    private TextView cityBtn;
    @ViewInject(R.id.city_grid)
    private GridView cityGrid;
    @ViewInject(R.id.iv_location_icon)
    private ImageView ivLocationIcon;

    private CityAdapter cityAdapter;
    /**
     * Null until the first successful node request; the grid and the location click both treat
     * null as having no cities.
     */
    private List<Node> nodes;
    private OnSelectCityListener onSelectCityListener;
    private User user;
    private SharedUser sharedUser;
    public static final String ACTION_CITY_CHANGE = "action.CITY_CHANGE";

    public void setOnSelectCityListener(OnSelectCityListener onSelectCityListener) {
        this.onSelectCityListener = onSelectCityListener;
    }

    /**
     * Matches the button text against node names by substring in either direction and takes the
     * first hit. For example, located text "Xshi" matches node "X" because it contains it. If the
     * fix has not arrived yet, the placeholder text is matched like any city name.
     */
    @Event(R.id.btn_current_location)
    private void onClickLocationCity(View v) {
        // There is nothing to match against until the node list has loaded.
        if (nodes == null)
            return;
        TextView tv = (TextView) v;
        String locationCityName = tv.getText().toString();
        boolean isExistSameCity = false;
        for (int i = 0; i < nodes.size(); i++) {
            Node node = nodes.get(i);
            // Empty text is excluded because every name contains the empty string and would match
            // the first node.
            if (!locationCityName.isEmpty()
                    && (node.getName().contains(locationCityName) || locationCityName.contains(node.getName()))) {
                onCityChange(node);
                isExistSameCity = true;
                break;
            }
        }
        if (!isExistSameCity) {
            Snackbar.make(v, "不支持当前城市：" + locationCityName, Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initCity must run first: it creates cityAdapter, which requestData's success callback
        // refreshes.
        initCity();
        requestData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Once detached, city changes send neither the broadcast nor the callback.
        onSelectCityListener = null;
    }

    private void onCityChange(Node node) {
        // Without a listener nothing happens, not even the broadcast.
        if (onSelectCityListener != null) {
            Intent intent = new Intent(ACTION_CITY_CHANGE);
            getLifecycleActivity().sendBroadcast(intent);
            onSelectCityListener.onSelectCity(node);
        }
    }

    private void initCity() {
        cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Node mCurrentNode = AppConfigKeep.getNode();
                Node selectNode = (Node) parent.getItemAtPosition(position);
                // Only a node code different from the stored current node triggers the sign-out;
                // choosing the current city again just announces it again.
                if (!mCurrentNode.getNodeCode().equals(selectNode.getNodeCode())) {

                    user = User.getInstance();
                    sharedUser = new SharedUser(getLifecycleActivity());
                    // Sign-out ends the tracking session, clears in-memory and stored user info,
                    // then refreshes the push city tags.
                    if (user.isLogined()) {
                        QuickTrackingManager.getInstance().signOff();
                        user.clearUserInfo(); // 清空用户信息
                        sharedUser.clearUserInfo();
                        PushManager.refreshCityTags(); // 更新推送城市
                        ToastUtils.showToast("城市切换，请重新登录!");
                    }
                }

                // The confirmation and the change run whether or not the city differed.
                Snackbar.make(view, "已选择：" + selectNode.getName(), Snackbar.LENGTH_SHORT).show();
                onCityChange(selectNode);

                ClickTracker.trackListView(parent, view, position);
            }
        });
        cityAdapter = new CityAdapter(getContext());
        cityGrid.setAdapter(cityAdapter);
        // The grid starts empty because nodes is still null; requestData fills it once nodes
        // arrive.
        cityAdapter.notifyDataSetChanged();

        int imgId = ViewUtils.getThemeImgResId(context, "icon_location_red");
        ivLocationIcon.setImageResource(imgId);

        cityBtn.setText("正在定位...");

        // The fix's city name is written directly into the button, and the button click later
        // matches it against the nodes.
        LocationService.getInstance(x.app()).requestLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                String cityName = location.getCity();
                cityBtn.setText(cityName);
            }
        });
    }

    private void requestData() {
        Api.listNode(0, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // Replaces the whole node list and redraws the grid; errors and cancellations
                // leave the previous list in place.
                nodes = JsonParser.listNode(result);
                cityAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onCache(String result) {
                // Cached responses are not used to fill the grid, so the list only comes from
                // onSuccess.
                return false;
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
     * Reads the fragment's nodes field directly, so it always reflects the list stored by the
     * latest successful request.
     */
    class CityAdapter extends MyBaseAdapter {
        public CityAdapter(Context context) {
            super(context);
        }

        @Override
        public int getCount() {

            if (nodes != null) {

                return nodes.size();
            } else {

                return 0;
            }
        }

        @Override
        public Object getItem(int i) {

            return nodes.get(i);
        }

        @Override
        public long getItemId(int i) {

            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            // Each cell is inflated fresh and shows only the node name.
            View view = inflater.inflate(R.layout.base_label_item, null);
            Node node = (Node) getItem(i);
            TextView tvLabel = (TextView) view.findViewById(R.id.label);
            tvLabel.setText(node.getName());
            return view;
        }
    }

    /**
     * Implemented by the host to receive the chosen node after the change broadcast has been sent.
     */
    public interface OnSelectCityListener {
        void onSelectCity(Node node);
    }
}
