/*
 * Shows the signed-in user's messages in a pull-to-refresh list with load-more, fetching one page
 * at a time and appending each page to the adapter. Refresh and retry reset the shared Page to the
 * first page, and load-more advances it before the request. Each response then shows items, an
 * empty state or a failure state, or ends load-more. Two public hooks let a host clear the list or
 * mark all messages read locally, without a request.
 */
package com.zc.hubei_news.ui.message;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.utils.GsonTool;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.bean.UserMessageBean;
import com.zc.hubei_news.ui.user.adapter.UserMessageNewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class UserMessageNewFragment extends JBaseFragment {

    private SmartRefreshView smartRefreshView;
    /**
     * Shared between the listeners and the callbacks: listeners move it before loadData runs, and
     * the callbacks use isFirstPage to choose between full-screen states and load-more footer
     * states.
     */
    private final Page page = new Page();
    private UserMessageNewAdapter adapter;

    @Override
    protected void initEventAndData() {
        smartRefreshView = (SmartRefreshView) findViewById(R.id.smartRefreshView);
        smartRefreshView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new UserMessageNewAdapter(requireContext(), new ArrayList<>());
        smartRefreshView.setAdapter(adapter);
        // The loading view stays up until the first response replaces it, whether with
        // hideLoading, showNoData or showDataFailed.
        smartRefreshView.showLoading();
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                loadData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. A failed load-more calls rollBackPage,
                // so the next attempt asks for the same page again instead of skipping it.
                page.nextPage();
                loadData();
            }
        });
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                smartRefreshView.showLoading();
                page.setFirstPage();
                loadData();
            }
        });
        loadData();
    }

    private void loadData() {
        Api.findSelfMassageListByMemberId(User.getInstance().getUserId(), page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Clearing happens before the response is parsed, so a first-page refresh empties
                // the old list even when the response turns out to be a failure.
                if (page.isFirstPage()) {
                    adapter.clear();
                }
                UserMessageBean messageBean = GsonTool.fromJson(result, UserMessageBean.class);
                // Any suc value other than 1 counts as a failure and is handled the same way as a
                // network error in onError.
                if (messageBean.getSuc() != 1) {
                    if (page.isFirstPage()) {
                        smartRefreshView.showDataFailed();
                    } else {
                        page.rollBackPage();
                        smartRefreshView.finishLoadMore();
                    }
                    adapter.notifyDataSetChanged();
                    return;
                }
                UserMessageBean.DataBean dataBeen = messageBean.getData();
                // Missing data is treated as an empty result: the empty view on the first page,
                // and the end of the list on later pages.
                if (dataBeen == null) {
                    if (page.isFirstPage()) {
                        smartRefreshView.showNoData();
                    } else {
                        smartRefreshView.finishLoadMoreWithNoMoreData();
                    }

                    adapter.notifyDataSetChanged();
                    return;
                }
                List<UserMessageBean.DataBean.ArrJsonBean> arrJson = dataBeen.getArrJson();
                if (arrJson != null && !arrJson.isEmpty()) {
                    adapter.addContents(arrJson);
                    adapter.notifyDataSetChanged();
                    smartRefreshView.hideLoading();
                    // Ends whichever gesture started the request, either pull-to-refresh or
                    // load-more.
                    smartRefreshView.finishRefreshAndLoadMore();
                    return;
                } else if (page.isFirstPage()) {
                    smartRefreshView.showNoData();
                } else {
                    smartRefreshView.finishLoadMoreWithNoMoreData();
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Unlike a failed response, an error does not clear the adapter and does not
                // notify it.
                if (page.isFirstPage()) {
                    smartRefreshView.showDataFailed();
                } else {
                    page.rollBackPage();
                    smartRefreshView.finishLoadMore();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void onClearMessage() {
        // The null checks allow calls before initEventAndData has created the view and the
        // adapter.
        if (smartRefreshView != null) smartRefreshView.showNoData();
        if (adapter != null) {
            adapter.clear();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Changes only the items already loaded. Pages loaded later come from the server as they are.
     */
    public void onAllReadMessage() {
        if (adapter != null) {
            adapter.setAllMessageRead();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_user_message_new;
    }
}
