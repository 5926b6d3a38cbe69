/*
 * Loads a topic's details together with a paged list of its reports, and shows that list with
 * pull-to-refresh and load-more. Nothing is fetched until the host calls requestData(int), which
 * stores the topic and asks for page one. Refresh, load-more and retry reuse the stored topicId
 * and the shared Page. Each response is handled according to the page at arrival. On page one the
 * parsed Topic goes to the attached listener and the list is replaced; on later pages rows are
 * appended.
 */
package com.zc.hubei_news.ui.topic.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.baoliao.topic.Topic;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.ui.baoliao.bean.BaoLiaoListResponse;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.topic.adapter.TopicDetailListAdapter;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

import org.xutils.common.Callback;

public class TopicDetailListFragment extends JBaseFragment {

    private SmartRefreshView mSmartRefreshView;
    private TopicDetailListAdapter adapter;
    /**
     * Shared by every request path. Callbacks read it when the response arrives to decide between
     * replacing and appending rows.
     */
    private final Page page = new Page();
    private int topicId;
    /**
     * Set only when the host Context implements the interface. Otherwise topic details are parsed
     * but passed to no one.
     */
    private OnTopicDetailRequestListener requestListener;

    public interface OnTopicDetailRequestListener {
        void requestTopicResult(Topic topic);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnTopicDetailRequestListener) {
            requestListener = (OnTopicDetailRequestListener) context;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_topic_detail_list;
    }

    @Override
    protected void initEventAndData() {
        mSmartRefreshView = (SmartRefreshView) findViewById(R.id.smartRefreshView);

        // Converts 15dp to pixels for bottom padding so the last row sits clear of the list's
        // edge.
        ViewUtils.setPaddingBottom(mSmartRefreshView.getRecyclerView(), ScreenUtils.dp2px(requireContext(), 15.0F));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
        mSmartRefreshView.setLayoutManager(linearLayoutManager);

        // Lets videos in the list auto-play while scrolling. The listener gets the same layout
        // manager the list uses, so it can find the visible rows.
        mSmartRefreshView.getRecyclerView().addOnScrollListener(new AutoPlayVideoScrollListener(linearLayoutManager, "123"));

        adapter = new TopicDetailListAdapter(requireContext());
        adapter.setOnItemClickListener(new TopicDetailListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Opens the report detail screen using the id of the item at the tapped position.
                OpenHandler.openBaoliaoNewDetailActivity(requireContext(), adapter.getItem(position).getId());
            }
        });

        mSmartRefreshView.setAdapter(adapter);

        mSmartRefreshView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes this run only once, after the first layout,
                // when the on-screen position is known.
                mSmartRefreshView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                // Pad the empty layout's bottom by the list's vertical position on screen
                int[] location = new int[2];
                mSmartRefreshView.getLocationOnScreen(location);

                EmptyLayout emptyLayout = mSmartRefreshView.getEmptyLayout();
                emptyLayout.setPadding(emptyLayout.getPaddingLeft(), emptyLayout.getPaddingTop(), emptyLayout.getPaddingRight(), location[1]);
            }
        });

        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh always restarts at page one, so its response replaces the list rather
                // than appending.
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request. onError rolls it back if that page fails.
                page.nextPage();
                requestData();
            }
        });

        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                mSmartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
            }
        });


    }

    /**
     * Resets to page one before storing the topic id. The callback then treats the response as a
     * first page and replaces any rows left from a previous topic.
     */
    public void requestData(int topicId) {
        page.setFirstPage();
        this.topicId = topicId;
        requestData();

    }

    private void requestData() {
        Api.requestTopicAndBaoliaoList(topicId, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Reflects the page state when the response arrives, not when the request was
                // sent.
                boolean isFirstPage = page.isFirstPage();

                if (isFirstPage) {
                    // A failure message only raises a toast. Parsing continues, and the listener
                    // still receives whatever parseTopicDetail returns.
                    if (!JsonParser.isSuccess(result)) {
                        String message = JsonParser.getMessage(result);
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtils.showToast(message);
                        }
                    }

                    Topic topic = JsonParser.parseTopicDetail(result);
                    if (requestListener != null) {
                        requestListener.requestTopicResult(topic);
                    }
                }

                // The same response carries both the topic and its report list.
                List<BaoLiaoListResponse.DataBean.ListBean> contentList = JsonParser.parseTopicDetailBaoliaoList(result);

                if (isFirstPage) {
                    adapter.setContentList(contentList);

                    mSmartRefreshView.finishRefresh();
                    mSmartRefreshView.hideLoading();

                    // An empty first page turns load-more off; a non-empty one turns it back on.
                    if (contentList.isEmpty()) {
                        mSmartRefreshView.setLoadMoreEnabled(false);
                    } else {
                        mSmartRefreshView.setLoadMoreEnabled(true);
                    }
                } else {
                    adapter.addContentList(contentList);

                    // An empty later page means the end was reached, so load-more is finished with
                    // the no-more-data state instead of the normal one.
                    if (contentList.isEmpty()) {
                        mSmartRefreshView.finishLoadMoreWithNoMoreData();
                    } else {
                        mSmartRefreshView.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // When page one fails, only the indicators are stopped. The list keeps its
                // previous contents and no error view is shown.
                boolean isFirstPage = page.isFirstPage();

                if (isFirstPage) {
                    mSmartRefreshView.finishRefresh();
                    mSmartRefreshView.hideLoading();
                } else {
                    mSmartRefreshView.finishLoadMore();
                    // Undoes the earlier nextPage. If page 3 fails, the counter returns to 2 and
                    // the next pull asks for 3 again.
                    page.rollBackPage();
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

}
