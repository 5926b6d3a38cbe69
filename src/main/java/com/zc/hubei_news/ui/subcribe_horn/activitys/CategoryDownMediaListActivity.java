/*
 * Shows a paged list of media accounts for one category, whose name and id come in through Intent
 * extras. initEvent wires the adapter, the row and subscribe clicks, and the refresh and load-more
 * listeners. Each listener moves the shared page cursor and calls listSelfMediaFreChannel, which
 * fetches that page and passes it to SmartRefreshHelp along with mContentList. Subscription
 * results are posted on EventBus. Changes that arrive from elsewhere through LiveEventBus patch
 * the matching row. The EventBus registration made in initEvent is paired with the unregister in
 * onDestroy.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mvp.library.helper.RxHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.event.MediaSubEvent;
import com.zc.hubei_news.event.MediaSubscribeStateEvent;
import com.zc.hubei_news.hepler.MediaSubHandler;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.listener.EmptyViewClickListener;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.ui.base.CallbackInterface1;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.adapters.MediaListAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.subcribe_horn.view.ILoadListView;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CategoryDownMediaListActivity extends MvpBaseActivity implements ILoadListView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.layout_no_data)
    LinearLayout layout_no_data;

    /**
     * Callers put the category name and id under these two keys. initEvent reads both as String
     * extras.
     */
    public static final String INTENT_KEY_CATEGORY_NAME = "category_name";
    public static final String INTENT_KEY_CATEGORY_ID = "category_Id";
    /**
     * Compared against the request code in onActivityResult to pick out results from the detail
     * screen.
     */
    private static int REQUESTCODE_CONTENTDETAIL = 3;
    private MediaListAdapter adapter;
    /**
     * The adapter is built on this same list instance, so every change to it must be followed by a
     * notify call on the adapter.
     */
    private List<MeidaListBean> mContentList = new ArrayList<>();

    private String categoryId;
    /**
     * Cursor shared by the first load, pull-to-refresh, load-more and the empty-view retry. It
     * decides which page listSelfMediaFreChannel asks for.
     */
    private Page page = new Page();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_moresub_media;
    }

    @Override
    protected void initEvent() {
        String name = getIntent().getStringExtra(INTENT_KEY_CATEGORY_NAME);
        categoryId = getIntent().getStringExtra(INTENT_KEY_CATEGORY_ID);

        // The concatenation turns a missing name into the text "null" rather than throwing.
        title.setText(""+name);

        adapter = new MediaListAdapter(getContext(), mContentList);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.setmOnItemClickListener(new MediaListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int pos) {
                // pos indexes mContentList directly because the adapter renders that same list.
                MeidaListBean content = mContentList.get(pos);
                if (content != null){
                    OpenHandler.openMediaDetail(getContext(), content.getId());
                }
            }

            @Override
            public void onSubClick(View v, int pos) {
                // A logged-out user is sent to the login screen and the tap is dropped. Nothing is
                // retried after logging in.
                if (!User.isAlreadyLogined()) {
                    startActivity(new Intent(getContext(), UserLoginActivity.class));
                    return;
                }
                MeidaListBean content = mContentList.get(pos);
                if (content != null){
                    MediaSubHandler.isSubscribe(content.getId(), content.getName(), new CallbackInterface1() {
                        @Override
                        public void onComplete(boolean success, int subState) {
                            if (success){
                                // The old flag is captured before it is overwritten, so the change
                                // can be detected below.
                                int beforeSubState = content.getIsSubscribe();
                                // Any subState other than 1 is stored as 0 (not subscribed).
                                if (subState == 1){
                                    content.setIsSubscribe(1);
                                }else {
                                    content.setIsSubscribe(0);
                                }
                                adapter.notifyItemChanged(pos);
                                // MediaSubEvent goes out on every successful callback. The state
                                // event below only goes out when the flag actually changed. For
                                // example, a flag of 0 with subState 1 gives hasLoginState 1 and
                                // posts the event. A flag of 1 with subState 1 gives 0 and posts
                                // nothing.
                                EventBus.getDefault().post(new MediaSubEvent(subState));
                                // 1 = newly subscribed, -1 = newly unsubscribed, 0 = unchanged
                                int hasLoginState = 0;
                                if (beforeSubState != content.getIsSubscribe()){
                                    hasLoginState = content.getIsSubscribe()==1 ? 1 : -1;
                                }
                                if (hasLoginState != 0)
                                    EventBus.getDefault().post(new MediaSubscribeStateEvent(content.getId(),content.getIsSubscribe(),hasLoginState));
                            }
                        }
                    });
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets the cursor to the first page before fetching.
                page.setFirstPage();
                listSelfMediaFreChannel();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The cursor is advanced before the request is made, so listSelfMediaFreChannel
                // asks for the following page.
                page.nextPage();
                listSelfMediaFreChannel();
            }
        });
        // The first load runs as soon as the views are wired.
        page.setFirstPage();
        listSelfMediaFreChannel();

        // EventBus requires the registered object to have at least one @Subscribe method, and
        // onEventMainThread supplies it.
        EventBus.getDefault().register(this);
        observeMediaSubscribeState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    /**
     * The body is empty. The annotated method gives register its subscriber method.
     */
    @Subscribe
    public void onEventMainThread(MediaSubEvent event) {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void getDataForNet(boolean isShowDialog) {
    }

    @Override
    protected void initInjector() {
    }


    private void observeMediaSubscribeState() {
        // Observing with the activity as lifecycle owner ties the observer to this screen's
        // lifecycle. A subId of 0 is ignored, and only the first row whose id matches is updated
        // and redrawn.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class).observe(this, new Observer<MediaSubMessageEvent>() {
            @Override
            public void onChanged(MediaSubMessageEvent messageEvent) {
                if (messageEvent != null && messageEvent.getSubId() != 0) {
                    for (int i = 0; i < mContentList.size(); i++) {
                        MeidaListBean content = mContentList.get(i);
                        if (content.getId() == messageEvent.getSubId()) {
                            content.setIsSubscribe(messageEvent.getSubState());
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                }
            }
        });
    }


    private void listSelfMediaFreChannel() {
        // The user id, node code and page fields go into the query map. The category id is passed
        // as its own argument.
        HashMap<String, Object> params = new HashMap<>();
        ComParamsHelper.setUserId(params);
        ComParamsHelper.setNodeCode(params);
        ComParamsHelper.setPage(params,page);
        RetrofitHelper.getBaseApi()
                .listSelfMediaFreChannel(categoryId, params)
                .compose(RxHelper.handleResult())
                .compose(bindToLife())
                .subscribe(new io.reactivex.Observer<MediaListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MediaListDataBean data) {
                        List<MeidaListBean> list = data.getList();
                        // The fetched items go to SmartRefreshHelp together with the page cursor,
                        // the adapter and mContentList, which the adapter displays.
                        SmartRefreshHelp.noHeaderShowData(mRefreshLayout,page,adapter,list,mContentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the empty view is shown; its retry starts again from the
                        // first page.
                        SmartRefreshHelp.showEmptyView(mRefreshLayout,mRecyclerView,mEmptyLayout,mContentList, new EmptyViewClickListener() {
                            @Override
                            public void onViewClick(View v) {
                                page.setFirstPage();
                                listSelfMediaFreChannel();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {
                        // The same empty-view check runs after every completed request, with the
                        // same first-page retry.
                        SmartRefreshHelp.showEmptyView(mRefreshLayout,mRecyclerView,mEmptyLayout,mContentList, new EmptyViewClickListener() {
                            @Override
                            public void onViewClick(View v) {
                                page.setFirstPage();
                                listSelfMediaFreChannel();
                            }
                        });
                    }
                });
    }


    @Override
    public void loadData(Object object) {
        // The cast is unchecked, so callers must pass a List of MeidaListBean. The list contents
        // are replaced and the refresh spinner is stopped.
        List<MeidaListBean> list = (List<MeidaListBean>) object;
        mContentList.clear();
        mContentList.addAll(list);
        adapter.notifyDataSetChanged();
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void loadMoreData(Object object) {
        List<MeidaListBean> list = (List<MeidaListBean>) object;
        // The old size is where the new rows start. For example, 20 rows plus 10 new ones gives
        // notifyItemRangeInserted(20, 10).
        int oldLastPosition = mContentList.size();
        mContentList.addAll(list);
        mRefreshLayout.finishLoadMore();
        adapter.notifyItemRangeInserted(oldLastPosition,list.size());
    }

    @Override
    public void NoMoreData() {
        // Marks the footer as finished, so no further load-more is offered.
        mRefreshLayout.finishLoadMoreWithNoMoreData();
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Only OK results for the detail request code are read. position defaults to 0 and
            // isSubscribe to false when the extras are absent.
            if (requestCode == REQUESTCODE_CONTENTDETAIL){
                int position = data.getIntExtra("position",0);
                boolean isSubscripe = data.getBooleanExtra("isSubscribe",false);
            }
        }
    }
}
