package com.zc.hubei_news.ui.message;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.message.adapter.ChatMessageListAdapter;
import com.zc.hubei_news.ui.message.bean.ChatMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat page. The list only shows locally built rows, and the refresh and load-more handlers just
 * close their own indicators.
 */
public class ChatMessageFragment extends JBaseFragment {

    private SmartRefreshView smartRefreshView;
    private ChatMessageListAdapter adapter;
    private EditText etMessage;

    @Override
    protected void initEventAndData() {
        etMessage = (EditText) findViewById(R.id.et_message);
        smartRefreshView = (SmartRefreshView) findViewById(R.id.smartRefreshView);
        RecyclerView recyclerView = smartRefreshView.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter = new ChatMessageListAdapter());

        // 20 ChatMessage objects from the no-arg constructor. No request fills or replaces this
        // list anywhere in this class.
        List<ChatMessage> chatMessageList = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            chatMessageList.add(new ChatMessage());
        }
        adapter.setChatMessageList(chatMessageList);

        smartRefreshView.hideLoading();
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                smartRefreshView.finishRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                smartRefreshView.finishLoadMore();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            hideSoft();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            hideSoft();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoft();
    }

    @Override
    public void onStop() {
        super.onStop();
        hideSoft();
    }

    /**
     * Called when the fragment is hidden, loses pager visibility, pauses or stops, so the keyboard
     * never stays open over another page.
     */
    private void hideSoft() {
        // requireContext() throws IllegalStateException when detached, so a lifecycle call after
        // detach skips the hide.
        if (isAdded()) {
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) requireContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // etMessage is assigned in initEventAndData, so this must not run before that.
            imm.hideSoftInputFromWindow(etMessage.getWindowToken(), 0);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_chat_message;
    }
}
