package com.zc.hubei_news.ui.message;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.bean.DeleteItemBean;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.bean.UnReadNumBean;
import com.zc.hubei_news.bean.UserMessageBean;
import com.zc.hubei_news.event.MessageTabEvent;
import com.zc.hubei_news.ui.handler.RefreshCallbackHellper;
import com.zc.hubei_news.ui.user.adapter.UserMessageAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.xutils.common.Callback;

public class UserMessageFragment extends JBaseFragment implements UserMessageAdapter.ItemDeleteCallBack, View.OnClickListener {
    private RecyclerView user_message_list;
    private LinearLayout layout_no_data;
    private List<UserMessageBean.DataBean.ArrJsonBean> mContentList = new ArrayList<>();
    private User user;
    private Page page;
    private SmartRefreshLayout swipe_refresh_layout;
    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;
    private UserMessageAdapter adapter;
    JTextView jt_empty, jt_cancel;
    RelativeLayout include_whole;
    boolean isRefresh = false;
    private boolean isEdit = false;
    private RelativeLayout rlNotify;
    private TextView tvNotifyNew;
    private TextView tvNotifyContent;
    private TextView tvNotifyTime;
    private LinearLayout layoutContent;

    @Override
    protected int getLayout() {
        return R.layout.fragment_user_message;
    }

    @Override
    protected void initEventAndData() {
        findView();
        initEventBus();
        initView();
        loadData();

        userHeaderText.setText("我的消息");
        adapter = new UserMessageAdapter(mContext, mContentList);
        adapter.setCallBack(this);
        user_message_list.setAdapter(adapter);
    }

    private void findView() {
        include_whole = findViewById(R.id.include_whole);
        jt_empty = findViewById(R.id.jt_empty);
        jt_cancel = findViewById(R.id.jt_cancel);
        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderText = findViewById(R.id.userHeaderText);
        user_message_list = findViewById(R.id.user_message_list);
        swipe_refresh_layout = findViewById(R.id.swipe_refresh_layout);
        layout_no_data = findViewById(R.id.layout_no_data);
        rlNotify = findViewById(R.id.rl_notify);
        tvNotifyNew = findViewById(R.id.tv_notify_new);
        tvNotifyContent = findViewById(R.id.tv_notify_content);
        tvNotifyTime = findViewById(R.id.tv_notify_time);
        layoutContent = findViewById(R.id.layout_content);
        rlNotify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(requireContext(), NotifyMessageActivity.class));
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    private void initView() {
        user = User.getInstance();
        page = new Page();
        user_message_list.setLayoutManager(new LinearLayoutManager(mContext));
        jt_empty.setOnClickListener(view -> {
                    Api.deleteMyNews(new Callback.CommonCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            Log.e("TAG", "一键清空=" + result);
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject((String) result);
                                if (jsonObject.getInt("suc") == 1) {
                                    loadData();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {

                        }

                        @Override
                        public void onCancelled(CancelledException cex) {
                        }

                        @Override
                        public void onFinished() {
                        }
                    });
            ClickTracker.trackViewOnClick(view);
                }
        );
        jt_cancel.setOnClickListener(view -> {
            isEdit = !isEdit;
            adapter.setEdit(isEdit);
            adapter.notifyDataSetChanged();
            include_whole.setVisibility(isEdit ? View.VISIBLE : View.GONE);
            MessageTabEvent messageTabEvent = new MessageTabEvent(isEdit);
            EventBus.getDefault().post(messageTabEvent);
            ClickTracker.trackViewOnClick(view);
        });

    }

    private void loadData() {
        Api.findSelfMassageListByMemberId(user.getUserId(), page, new RefreshCallbackHellper(swipe_refresh_layout, user_message_list,
                layout_no_data, mContentList, page) {

            @Override
            public void onRefreshSuccess(String xResult) {
                if (page.isFirstPage()) adapter.clear();
                UserMessageBean userMessageBean = new Gson().fromJson(xResult, UserMessageBean.class);
                if (userMessageBean.getSuc() == 1) {
                    if (userMessageBean.getData() != null) {
                        List<UserMessageBean.DataBean.ArrJsonBean> arrJson = userMessageBean.getData().getArrJson();
                        if (page.isFirstPage()) {
                            swipe_refresh_layout.setNoMoreData(false);
                            if (arrJson != null && arrJson.size() != 0) {
                                mContentList.clear();
                                mContentList.addAll(arrJson);
                            }
                        } else {
                            if (arrJson != null && arrJson.size() != 0) {
                                mContentList.addAll(arrJson);
                            } else {
                                swipe_refresh_layout.finishLoadMoreWithNoMoreData();
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }


            @Override
            public void onEmptyViewClick(View v) {
                page.setPageNo(0);
                loadData();
            }

        });
    }

    @Override
    public void itemDelete(int massageId) {
        Api.deleteSelfMassageByMassageId(massageId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DeleteItemBean deleteItemBean = new Gson().fromJson(result, DeleteItemBean.class);
                if (deleteItemBean.getSuc() == 1) {
                    page.setFirstPage();
                    loadData();
                    ToastUtils.showToast(deleteItemBean.getMessage());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    public void onClick(View v) {
        ClickTracker.trackViewOnClick(v);
    }

    @Subscribe
    public void onEventMessageThread(MessageTabEvent messageTabEvent) {
        this.isEdit = messageTabEvent.isEdit;
        adapter.setEdit(isEdit);
        adapter.notifyDataSetChanged();
        include_whole.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    @Subscribe
    public void initEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        getUnreadMsg();
    }

    /**
     * 获取未读的通知消息
     */
    private void getUnreadMsg() {
        Api.getUnReadMessageNum(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("TAG", "onSuccess: " + result);
                UnReadNumBean unReadNumBean = new Gson().fromJson(result, UnReadNumBean.class);
                if (unReadNumBean.getSuc() == 1) {
                    UnReadNumBean.DataDTO data = unReadNumBean.getData();
                    if (data == null) {
                        layoutContent.setVisibility(View.GONE);
                        tvNotifyTime.setVisibility(View.GONE);
                        tvNotifyTime.setText("");
                        tvNotifyContent.setText("");
                        tvNotifyTime.setText("");
                    } else {
                        layoutContent.setVisibility(View.VISIBLE);
                        tvNotifyTime.setVisibility(View.VISIBLE);
                        tvNotifyTime.setText(data.getFriendlyTime());
                        tvNotifyContent.setText(data.getContent());

                        int total = unReadNumBean.getTotal();
                        tvNotifyNew.setVisibility(total > 0 ? View.VISIBLE : View.GONE);
                        tvNotifyNew.setText(total > 99 ? "99+" : String.valueOf(total));
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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
