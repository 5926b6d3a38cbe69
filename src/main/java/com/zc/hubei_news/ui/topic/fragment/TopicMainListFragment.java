/*
 * Lets the user search topics by keyword and pick one from a paged result list. Typing only
 * toggles the clear button. A new search starts at page one when the user presses the search key
 * or empties the box. requestData captures the keywords on page one and reuses them for load-more.
 * Its callback replaces or appends rows in TopicMainListAdapter according to the shared Page.
 * Tapping a topic closes the keyboard and passes the topic to the host Context if it implements
 * the listener interface.
 */
package com.zc.hubei_news.ui.topic.fragment;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.baoliao.topic.Topic;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.ui.topic.adapter.TopicMainListAdapter;

import java.util.List;

import org.xutils.common.Callback;

public class TopicMainListFragment extends JBaseFragment {

    private EditText etKeywords;
    private TopicMainListAdapter mTopicMainListAdapter;
    private ImageView ivDel;
    private SmartRefreshView mSmartRefreshView;
    private final Page page = new Page();
    /**
     * Holds the current query. It changes only when page one is requested, so later pages stay on
     * the same query even if the box is edited meanwhile.
     */
    private String mKeywords = "";
    /**
     * Null when the host does not implement the interface; a tap then only hides the keyboard.
     */
    private OnTopicMainListFragmentListener mOnTopicMainListFragmentListener;

    public interface OnTopicMainListFragmentListener {
        void onTopicItemClick(Topic topic);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnTopicMainListFragmentListener) {
            this.mOnTopicMainListFragmentListener = (OnTopicMainListFragmentListener) context;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_topic_main_list;
    }

    /**
     * Uses the search box's window token, so etKeywords must already be assigned; initEventAndData
     * assigns it before any request runs.
     */
    public void hideKeyBoard() {
        InputMethodManager imm = ((InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        imm.hideSoftInputFromWindow(etKeywords.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void initEventAndData() {

        ivDel = (ImageView) findViewById(R.id.iv_del);
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with length zero, which reloads the
                // unfiltered list, so no request is made here.
                etKeywords.setText("");
                ClickTracker.trackViewOnClick(v);
            }
        });

        etKeywords = (EditText) findViewById(R.id.et_keywords);
        etKeywords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied box goes back to the full list at once. Non-empty text waits for the
                // search key.
                if (s.length() == 0) {
                    ivDel.setVisibility(View.GONE);
                    mSmartRefreshView.showLoading();
                    page.setFirstPage();
                    requestData();
                } else {
                    ivDel.setVisibility(View.VISIBLE);
                }
            }
        });

        etKeywords.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mSmartRefreshView.showLoading();
                    page.setFirstPage();
                    requestData();
                }
                // Returning false leaves the event unconsumed, so the editor's default action
                // handling still runs.
                return false;
            }
        });

        mSmartRefreshView = (SmartRefreshView) findViewById(R.id.smart_refresh_view);
        mSmartRefreshView.setLayoutManager(new LinearLayoutManager(requireContext()));

        mTopicMainListAdapter = new TopicMainListAdapter();
        mTopicMainListAdapter.setOnItemClickListener(new TopicMainListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Topic topic) {
                hideKeyBoard();
                if (mOnTopicMainListFragmentListener != null) {
                    mOnTopicMainListFragmentListener.onTopicItemClick(topic);
                }
            }
        });

        mSmartRefreshView.setAdapter(mTopicMainListAdapter);

        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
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

        // The initial load runs with the box still empty, so the first request sends empty
        // keywords.
        mSmartRefreshView.showLoading();
        page.setFirstPage();
        requestData();
    }

    private void requestData() {
        // Every request closes the keyboard, including refresh and load-more.
        hideKeyBoard();
        if (page.isFirstPage()) {
            // Surrounding spaces are dropped, so "  news " is sent as "news".
            mKeywords = etKeywords.getText().toString().trim();
        }
        Api.searchTopicList(mKeywords, page, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                List<Topic> topicList = JsonParser.parseTopicList(result);

                if (page.isFirstPage()) {
                    mTopicMainListAdapter.setTopicList(topicList);

                    mSmartRefreshView.finishRefresh();

                    // An empty first page shows the no-data view in place of the list.
                    if (topicList.isEmpty()) {
                        mSmartRefreshView.showNoData();
                    } else {
                        mSmartRefreshView.hideLoading();
                    }

                } else {
                    mTopicMainListAdapter.addTopicList(topicList);

                    if (topicList.isEmpty()) {
                        mSmartRefreshView.finishLoadMoreWithNoMoreData();
                    } else {
                        mSmartRefreshView.finishLoadMore();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (page.isFirstPage()) {
                    // Shows the network error view. Its retry listener then reloads from page one
                    // with the loading view.
                    mSmartRefreshView.showNetError();
                    mSmartRefreshView.finishRefresh();
                } else {
                    mSmartRefreshView.finishLoadMore();
                    // Undoes the nextPage from onLoadMore, so the next pull requests the same page
                    // again.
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
