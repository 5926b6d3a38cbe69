/*
 * Shows a paged list of activity items for the current node code in a RecyclerView under a fixed
 * header. xUtils annotations supply the layout and views; onViewCreated then sets up the adapter
 * and fetches the first page. The adapter and the network callback share mContentList, which each
 * response replaces (first page) or extends (later pages) before the adapter is notified. page
 * holds the paging position, which the refresh and load-more listeners reset or advance before
 * calling initData again. The template style in each response decides whether item dividers are
 * drawn.
 */
package com.zc.hubei_news.modules;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.tj.huodong.bean.Huodong;
import com.tj.huodong.bean.HuodongListItem;
import com.zc.hubei_news.bean.Page;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.styletype.StyleType;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.base.OnActivityResultListener;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.RefreshCallbackHellper;
import com.zc.hubei_news.ui.huodong.HuodongBlueModelDetailActivity;
import com.zc.hubei_news.ui.user.adapter.UserHuodongAdapter;
import com.tj.tjbase.customview.ItemDivider;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_huodong)
public class HuoDongFragment extends BaseFragment implements OnActivityResultListener {

    private static final String TAG = HuoDongFragment.class.getSimpleName();
    /**
     * Origin codes. This fragment keeps openFrom at OPENFROM_FIND and tells the adapter it is not
     * in the user centre.
     */
    private static final int OPENFROM_USERCENTER = 1;
    public static final int OPENFROM_FIND = 2;

    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;
    @ViewInject(R.id.title)
    private TextView userHeaderText;
    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;

    private User user;
    private LinearLayoutManager linearLayoutManager;
    private UserHuodongAdapter adapter;
    private ItemDivider itemDivider;
    /**
     * The adapter is given this same list, and onRefreshSuccess changes it in place and then calls
     * notifyDataSetChanged rather than passing a new list.
     */
    private List<HuodongListItem> mContentList = new ArrayList<>();
    private Huodong huodongData;
    /**
     * Paging cursor passed to both the Api call and RefreshCallbackHellper; the listeners move it
     * before calling initData, and initData itself never moves it.
     */
    private Page page = new Page();
    private int openFrom = OPENFROM_FIND;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views must be set up before the first request, because the callback uses mRecyclerView,
        // adapter and itemDivider.
        initView();
        initData();
    }



    private void initView() {
        // Built once so the same instance can be removed and re-added as the style changes.
        itemDivider = new ItemDivider(context, R.drawable.item_divider);

        userHeaderText.setText("活动");
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new UserHuodongAdapter(getActivity(), mContentList);
        adapter.setIsFromUsercenter(false);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Advances page before fetching so that the request asks for the next slice, which the
     * callback then appends.
     */
    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            page.nextPage();
            initData();
        }
    };

    /**
     * Resets to the first page, which makes the callback replace mContentList and re-enable
     * load-more.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            page.setFirstPage();
            initData();
        }
    };

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            HuodongListItem item = mContentList.get(position);
            if (item != null) {
                // OpenHandler.openContent receives a Content carrying only this item's id and the
                // ACTIVITY type.
                Content content = new Content();
                content.setId(item.getId());
                content.setType(Content.Type.ACTIVITY);
                Intent intent = new Intent(context, HuodongBlueModelDetailActivity.class);
                intent.putExtra("activityId", content.getId());
                intent.putExtra("countID", content.getCountID());
                OpenHandler.openContent(getActivity(), content);
            }
        }
    };

    private void initData() {
        // Read on every call, so a change of node applies from the next refresh or page.
        String currentCityId = ConfigKeep.getNodeCode();
        try {
            Api.getMineHuodongData(currentCityId, page, new RefreshCallbackHellper(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
                @Override
                public void onRefreshSuccess(String response) {
                    huodongData = JsonParser.getHuodongData(response);
                    String templateStyle = JsonParser.getTemplateStyle(response, "style");
                    // An empty style leaves the divider as the previous response set it.
                    if (!TextUtils.isEmpty(templateStyle)) {
                        // Theme 113 shows dividers between items
                        if (StyleType.typeTheme(templateStyle) == StyleType.HUODONG_Templ) {
                            // Removing before adding keeps the divider from being registered twice
                            // when several pages arrive with the same style; removing one that was
                            // never added changes nothing.
                            mRecyclerView.removeItemDecoration(itemDivider);
                            mRecyclerView.addItemDecoration(itemDivider);
                        } else {
                            mRecyclerView.removeItemDecoration(itemDivider);
                        }
                    }
                    adapter.setStyle(templateStyle);
                    List<HuodongListItem> activityList = huodongData.getActivityList();
                    // A first page re-enables load-more and, if it has items, replaces the list. A
                    // later page appends its items, and an empty later page (for example page 3
                    // returning []) tells the refresh layout that there is nothing more to load.
                    if (page.isFirstPage()) {
                        mRefreshLayout.setNoMoreData(false);
                        if (activityList == null || activityList.size() == 0) {
                        } else {
                            mContentList.clear();
                            mContentList.addAll(activityList);
                        }
                    } else {
                        if (activityList == null || activityList.size() == 0) {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            mContentList.addAll(activityList);
                        }
                    }
                    // Full rebind, since the list may have been cleared and refilled rather than
                    // only appended to.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onEmptyViewClick(View view) {
                }


            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


}
