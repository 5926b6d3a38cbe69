/*
 * Shows a search screen for media accounts. Pressing the keyboard search action resets `page` and
 * runs `searchSelfMedia`, which sends the typed name with user, node and paging parameters and
 * hands the result to `SmartRefreshHelp` to fill `mContentList`, the list the adapter displays.
 * Tapping a row opens the account detail, and tapping its subscribe button toggles the
 * subscription through `MediaSubHandler`, then updates the row and posts a `MediaSubEvent` on
 * EventBus. Subscription changes broadcast on LiveEventBus update the matching row. `onDestroy`
 * disposes pending requests and unregisters from EventBus.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mvp.library.helper.RxHelper;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.event.MediaSubEvent;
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

/**
 * 搜索媒体号
 */
public class SearchSubMediaActivity extends JBaseActivity {

    /**
     * The same list instance is given to the adapter and to `SmartRefreshHelp.showListData`, and
     * rows are changed in place, so it must not be replaced.
     */
    private List<MeidaListBean> mContentList = new ArrayList<>();
    private LinearLayout searchTop;
    private ImageView back;
    private EditText editText_search;
    private JTextView searchClose;
    private MediaListAdapter searchAdapter;
    private SmartRefreshView smartRefreshView;
    /**
     * Paging state sent with every request; each new keyboard search resets it to the first page.
     */
    private Page page = new Page();
    /**
     * Collects every search subscription so `onDestroy` can stop callbacks that arrive after the
     * screen is gone.
     */
    private final CompositeDisposable searchDisposables = new CompositeDisposable();

    @Override
    protected int getLayout() {
        return R.layout.activity_searchsub_media;
    }


    @Override
    protected void initEventAndData() {
        // Greenrobot EventBus rejects registering a class with no `@Subscribe` method, so this
        // depends on `onEventMainThread` below and is paired with `unregister` in `onDestroy`.
        EventBus.getDefault().register(this);
        searchTop = (LinearLayout) findViewById(R.id.search_top);
        back = (ImageView) findViewById(R.id.back);
        editText_search = (EditText) findViewById(R.id.input_search);
        searchClose = (JTextView) findViewById(R.id.search_close);
        smartRefreshView = (SmartRefreshView) findViewById(R.id.smartRefreshView);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        });
        searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        });

        smartRefreshView.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new MediaListAdapter(getBaseContext(), mContentList);
        smartRefreshView.setAdapter(searchAdapter);

        // The observer is bound to this activity's lifecycle, so it stops on its own when the
        // activity is destroyed.
        observeMediaSubscribeState();

        searchAdapter.setmOnItemClickListener(new MediaListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The adapter position indexes directly into `mContentList`, so the list and the
                // adapter must stay in step.
                MeidaListBean content = mContentList.get(position);
                if (content != null) {
                    OpenHandler.openMediaDetail(getBaseContext(), content.getId());
                }
            }

            @Override
            public void onSubClick(View view, int position) {
                // A user who is not logged in is sent to the login screen, and no subscription
                // request is made.
                if (!User.isAlreadyLogined()) {
                    startActivity(new Intent(mContext, UserLoginActivity.class));
                    return;
                }
                MeidaListBean content = mContentList.get(position);
                if (content != null) {
                    // On success, `subType` 1 marks the row subscribed and any other value marks
                    // it unsubscribed; for example `subType` 0 sets `isSubscribe` to 0.
                    MediaSubHandler.isSubscribe(content.getId(), content.getName(), new CallbackInterface1() {
                        @Override
                        public void onComplete(boolean success, int subType) {
                            if (success) {
                                if (subType == 1) {
                                    content.setIsSubscribe(1);
                                } else {
                                    content.setIsSubscribe(0);
                                }
                                // Only the changed row is redrawn, then the new state is broadcast
                                // on EventBus.
                                searchAdapter.notifyItemChanged(position);
                                EventBus.getDefault().post(new MediaSubEvent(subType));
                            }
                        }
                    });
                }
            }
        });

        editText_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击搜索事件
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Paging restarts so a new query asks for the first page rather than
                    // continuing the previous result.
                    page.setFirstPage();
                    searchSelfMedia();
                    // Returning true consumes the search action; other editor actions fall through
                    // to the default handling.
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }


    private void observeMediaSubscribeState() {
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class)
                .observe(this, new Observer<MediaSubMessageEvent>() {
                    @Override
                    public void onChanged(MediaSubMessageEvent event) {
                        // Null events and sub id 0 are ignored.
                        if (event == null || event.getSubId() == 0) {
                            return;
                        }
                        // Scans for the first row whose id matches, updates only that row and
                        // stops.
                        for (int i = 0; i < mContentList.size(); i++) {
                            MeidaListBean content = mContentList.get(i);
                            if (content.getId() == event.getSubId()) {
                                content.setIsSubscribe(event.getSubState());
                                searchAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                    }
                });
    }

    private void searchSelfMedia() {
        // The text is sent exactly as typed, so an empty field still triggers a request.
        String name = editText_search.getEditableText().toString();
        HashMap<String, Object> param = new HashMap<>();
        ComParamsHelper.setUserId(param);
        ComParamsHelper.setNodeCode(param);
        ComParamsHelper.setPage(param,page);
        // The response passes through `RxHelper.handleResult` before it reaches the observer
        // below.
        RetrofitHelper.getBaseApi().searchSelfMedia(name, param).compose(RxHelper.<MediaListDataBean>handleResult())
                .subscribe(new io.reactivex.Observer<MediaListDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        searchDisposables.add(d);
                    }

                    @Override
                    public void onNext(MediaListDataBean o) {
                        // The refresh indicator stops before the new data is shown.
                        SmartRefreshHelp.finishRefresh(smartRefreshView);
                        List<MeidaListBean> beans = o.getList();
                        // A null list only shows a toast; it is still handed to `showListData` so
                        // the list view can update its own state.
                        if (beans == null) {
                            ToastUtils.showToast("暂无数据");
                        }
                        SmartRefreshHelp.showListData(smartRefreshView,page,searchAdapter,beans,mContentList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Failures switch the list view to its network-error state.
                        smartRefreshView.showNetError();
                    }

                    @Override
                    public void onComplete() {
                        smartRefreshView.finishRefreshAndLoadMore();
                    }
                });
    }

    /**
     * The body is empty; the method exists so this class can register with EventBus. It also
     * receives the events this screen posts itself.
     */
    @Subscribe
    public void onEventMainThread(MediaSubEvent clickEvent) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here keeps late responses from touching views after the activity is destroyed.
        searchDisposables.dispose();
        EventBus.getDefault().unregister(this);
    }
}
