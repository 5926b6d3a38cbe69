/*
 * Builds the "My activities" list screen. onCreate inflates the layout, and initView binds the
 * header and action views, registering this activity as click listener for each. Then the title is
 * set and a UserActiveAdapter is attached to a vertical list. onClick only records the click with
 * ClickTracker. The shared Page object is moved by the two listener fields: load-more advances it,
 * refresh resets it to the first page, and both then call initData.
 */
package com.zc.hubei_news.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.ui.base.BaseActivity;
import com.zc.hubei_news.ui.user.adapter.UserActiveAdapter;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

public class UserActiveActivity extends BaseActivity implements View.OnClickListener {

    private LoadMoreRecyclerView user_active_list;
    private ImageView userHeaderBackIcon;
    private ImageView huodong_search;

    private ImageView huodong_mywork;
    private ImageView huodong_uploadwork_ok;
    private TextView userBookin_no;
    private TextView userBookin_ok;

    private TextView userHeaderText;
    private TextView userAddressAdd;
    private TextView usercompletemodify;
    private ImageView userbookinback;


    private ImageView huodong_share;
    private TextView bus_search;
    private SwipeRefreshLayout swipe_refresh_layout;

    /**
     * Paging cursor, moved forward by load-more and reset by refresh.
     */
    private Page page = new Page();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_active);
        // Has to come before setText, because initView is what assigns userHeaderText.
        initView();
        userHeaderText.setText("我的活动");
        UserActiveAdapter adapter =new UserActiveAdapter(this);
        user_active_list.setAdapter(adapter);
    }

    private void initView(){
        user_active_list = (LoadMoreRecyclerView) findViewById(R.id.user_active_list);
        // The list needs a layout manager before it can lay out any rows; this makes it a vertical
        // list.
        user_active_list.setLayoutManager(new LinearLayoutManager(this));
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(this);
        userBookin_no = (TextView) findViewById(R.id.userBookin_no);
        userBookin_no.setOnClickListener(this);
        userBookin_ok = (TextView) findViewById(R.id.userBookin_ok);
        userBookin_ok.setOnClickListener(this);
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);
        userHeaderText.setOnClickListener(this);
        userAddressAdd = (TextView) findViewById(R.id.userAddressAdd);
        userAddressAdd.setOnClickListener(this);
        usercompletemodify = (TextView) findViewById(R.id.usercompletemodify);
        usercompletemodify.setOnClickListener(this);
        userbookinback = (ImageView) findViewById(R.id.userbookinback);
        userbookinback.setOnClickListener(this);
        huodong_search = (ImageView) findViewById(R.id.huodong_search);
        huodong_search.setOnClickListener(this);
        huodong_mywork = (ImageView) findViewById(R.id.huodong_mywork);
        huodong_mywork.setOnClickListener(this);
        huodong_uploadwork_ok = (ImageView) findViewById(R.id.huodong_uploadwork_ok);
        huodong_uploadwork_ok.setOnClickListener(this);
        huodong_share = (ImageView) findViewById(R.id.huodong_share);
        huodong_share.setOnClickListener(this);
        bus_search = (TextView) findViewById(R.id.bus_search);
        bus_search.setOnClickListener(this);
        swipe_refresh_layout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipe_refresh_layout.setOnClickListener(this);


    }


    private void initData(){
    }



    @Override
    public void onClick(View v) {
        // Every view registered in initView ends up here, and the click is only tracked; no view
        // triggers navigation.
        ClickTracker.trackViewOnClick(v);
    }


    /**
     * Load-more callback: moves the cursor to the next page, then asks initData for that page's
     * data.
     */
    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener(){

        @Override
        public void onLoadMore() {
            /**page
             * 索引加载部分数据
             */
            page.nextPage();
            initData();
        }
    };

    /**
     * Pull-to-refresh callback: resets the cursor to the first page, then reloads through
     * initData.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            /**
             *
             * 重新请求最新数据
             */
            page.setFirstPage();
            initData();
        }
    };
}
