/*
 * Lists the media accounts the user subscribes to, loading them page by page into mContentList,
 * which MediaListAdapter shows inside a SmartRefreshView. Pull-to-refresh resets the shared Page
 * and load-more advances it before each call to getMySubscribeSelfMedia, whose results go to
 * SmartRefreshHelp. Tapping a row opens its detail. The row's subscribe button toggles the state
 * through MediaSubHandler, redraws that row and posts events on EventBus. A LiveEventBus observer
 * keeps rows in step with subscription changes made elsewhere, and onResume and onStop report how
 * long the screen was shown.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mvp.library.helper.RxHelper;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.event.MediaSubEvent;
import com.zc.hubei_news.event.MediaSubscribeStateEvent;
import com.zc.hubei_news.hepler.MediaSubHandler;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.ui.base.CallbackInterface1;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.adapters.MediaListAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaListDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MySubMediaActivity extends JBaseActivity {
    private RelativeLayout titleBarLayout;
    private ImageView back;
    private JTextView title;
    private JTextView subMore;

    private SmartRefreshView mSmartrefreshview;
    /**
     * Backing list shared with the adapter. Positions from the adapter callbacks and from the
     * LiveEventBus observer index into it.
     */
    private List<MeidaListBean> mContentList = new ArrayList<>();
    private Page page = new Page();
    /**
     * Collects each request's subscription so onDestroy can dispose of any that is still running.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private MediaListAdapter adapter;
    /**
     * Set on every onResume and reported in onStop, so each visible stretch is measured from its
     * own start.
     */
    private long inTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_mysub_media;
    }

    @Override
    protected void initEventAndData() {
        titleBarLayout = findViewById(R.id.title_bar_layout);
        back = findViewById(R.id.back);

        title = findViewById(R.id.title);
        subMore = findViewById(R.id.sub_more);
        mSmartrefreshview = findViewById(R.id.smartRefreshView);

        title.setText("我的订阅");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        });

        subMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MediaCategoryActivity.class);
                startActivity(intent);
                ClickTracker.trackViewOnClick(v);
            }
        });
        mSmartrefreshview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MediaListAdapter(mContext, mContentList);
        mSmartrefreshview.setAdapter(adapter);
        mSmartrefreshview.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                getMySubscribeSelfMedia();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                getMySubscribeSelfMedia();
            }
        });


        adapter.setmOnItemClickListener(new MediaListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {
                // The adapter position indexes mContentList directly, and a null entry is ignored.
                MeidaListBean meidaListBean = mContentList.get(position);
                if (meidaListBean != null) {
                    OpenHandler.openMediaDetail(mContext, meidaListBean.getId());
                }
            }

            @Override
            public void onSubClick(View v, final int position) {
                // Subscribing needs a login. A logged-out tap opens UserLoginActivity and changes
                // nothing.
                if (!User.isAlreadyLogined()) {
                    startActivity(new Intent(mContext, UserLoginActivity.class));
                    return;
                }
                final MeidaListBean content = mContentList.get(position);
                if (content != null) {
                    MediaSubHandler.isSubscribe(content.getId(), content.getName(), new CallbackInterface1() {
                        @Override
                        public void onComplete(boolean success, int subState) {
                            if (success) {
                                // The old state is read before it is overwritten so the count
                                // change can be worked out below.
                                int oldState = content.getIsSubscribe();
                                if (subState == 1) {
                                    content.setIsSubscribe(1);
                                } else {
                                    content.setIsSubscribe(0);
                                }
                                // Only the tapped row is redrawn, using the position captured when
                                // it was clicked.
                                adapter.notifyItemChanged(position);
                                //订阅状态修改通知订阅页
                                MediaSubEvent event = new MediaSubEvent(subState);
                                EventBus.getDefault().post(event);

                                //修改状态的媒体ID 影响订阅数量的变化 -1for unsub ,1 for sub
                                int subChange = 0;
                                if (oldState != content.getIsSubscribe()) {
                                    // A row at 1 whose call returns 0 gives -1 and posts a
                                    // MediaSubscribeStateEvent, and a row at 0 returning 1 gives
                                    // +1. A call returning the state the row already had gives 0
                                    // and posts no state event, though the MediaSubEvent above is
                                    // still posted.
                                    subChange = (content.getIsSubscribe() == 1) ? 1 : -1;
                                }
                                if (subChange != 0) {
                                    MediaSubscribeStateEvent stateEvent = new MediaSubscribeStateEvent(content.getId(), content.getIsSubscribe(), subChange);
                                    EventBus.getDefault().post(stateEvent);
                                }
                            }
                        }
                    });
                }
            }
        });
        // The first page loads at startup. EventBus registration and the LiveEventBus observer
        // follow, and onDestroy unregisters.
        page.setFirstPage();
        getMySubscribeSelfMedia();
        EventBus.getDefault().register(this);
        observeMediaSubscribeState();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    //通过监听消息修改订阅状态
    private void observeMediaSubscribeState() {
        // Observing with this activity as lifecycle owner ties delivery of these events to the
        // activity's lifecycle.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class).observe(this, new Observer<MediaSubMessageEvent>() {
            @Override
            public void onChanged(MediaSubMessageEvent messageEvent) {
                // Events with no message or with subId 0 are ignored.
                if (messageEvent == null || messageEvent.getSubId() == 0)
                    return;
                // Only the first row with a matching id is handled before returning, so removing
                // it mid-loop never shifts an index still in use. A state of 0 removes the row,
                // and any other state marks it subscribed and redraws it.
                for (int i = 0; i < mContentList.size(); i++) {
                    MeidaListBean item = mContentList.get(i);
                    if (item.getId() == messageEvent.getSubId()) {
                        if (messageEvent.getSubState() == 0) {
                            mContentList.remove(i);
                            adapter.notifyItemRemoved(i);

                        } else {
                            item.setIsSubscribe(1);
                            adapter.notifyItemChanged(i);
                        }

                        return;

                    }
                }
            }
        });
    }

    public void getMySubscribeSelfMedia() {
        // User id, node code and page parameters are all added through ComParamsHelper.
        HashMap<String, Object> map = new HashMap<>();
        ComParamsHelper.setUserId(map);
        ComParamsHelper.setNodeCode(map);
        // Page parameters come from the shared Page, so refresh and load-more must set it before
        // calling. The request is disposed in onDestroy.
        ComParamsHelper.setPage(map, page);

        RetrofitHelper.getBaseApi().getMySubscribeSelfMedia(map)
                .compose(RxHelper.handleResult())
                .subscribe(new io.reactivex.Observer<MediaListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(MediaListDataBean mediaListDataBean) {
                        // A null list only adds a toast. It is still passed to SmartRefreshHelp
                        // along with the Page, the adapter and mContentList.
                        List<MeidaListBean> list = mediaListDataBean.getList();
                        if (list == null) {
                            ToastUtils.showToast("暂无数据");
                        }
                        SmartRefreshHelp.showListData(mSmartrefreshview, page,
                                adapter, list, mContentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure shows a toast and stops whichever indicator is running, chosen
                        // by the page as in onComplete.
                        e.printStackTrace();
                        ToastUtils.showToast("加载失败");
                        if (page.isFirstPage()) {
                            mSmartrefreshview.finishRefresh();
                        } else {
                            mSmartrefreshview.finishLoadMore();
                            // The failed page is stepped back, so the next load-more asks for it
                            // again.
                            page.rollBackPage();
                        }
                    }

                    @Override
                    public void onComplete() {
                        // The first page means a pull-to-refresh just ran; any other page means a
                        // load-more. onComplete and onError stop either indicator.
                        if (page.isFirstPage()) {
                            mSmartrefreshview.finishRefresh();
                        } else {
                            mSmartrefreshview.finishLoadMore();
                        }
                    }


                });


    }

    @Subscribe()
    public void onEventMainThread(MediaSubEvent event) {


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing after super.onDestroy stops pending list requests from calling back into the
        // views of a finished screen.
        disposables.dispose();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        inTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Reports the page view to the app provider with the time recorded in onResume.
        TJAppProviderImplWrap.getInstance().myPageView("我的订阅", "我的订阅", inTime);
    }
}
