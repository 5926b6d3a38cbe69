/*
 * Shows a live room's guest comments newest first. They load from the server in pages, and a
 * background timer polls for new comments every ten seconds. onViewCreated reads the room id and
 * style type from the arguments, builds the list, its refresh and retry listeners and two
 * full-screen popups, then calls loadDate. Each loadDate stops the poll timer, and the request's
 * onFinished starts it again. startLoadCommentTimer cancels any earlier timer, so only the latest
 * one keeps running. The poll puts unseen comments from the first page at the top. First-page
 * results and new poll results send the total count to a parent LiveRoomTabTemplateFragment
 * through updateCommentCount.
 */
package com.zc.hubei_news.ui.liveroom;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjplayer.video.utils.SpacesInnerItemDecoration;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.liveroom.adapter.LiveRoomListAdapter;
import com.zc.hubei_news.ui.liveroom.interfaces.CommentListener;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickAvataListener;
import com.zc.hubei_news.ui.liveroom.interfaces.OnClickImage;
import com.zc.hubei_news.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveRoomTabTemplateDescFragment extends BaseFragment {

    private static final String TAG = "LiveRoomTabTemplateDescFragment";
    private View contentPopView;
    private LayoutInflater mInflater;
    private Resources res;
    public LiveRoomListAdapter mAdapter;
    private PopupWindow pop;
    private PopupWindow popbg;
    /**
     * Stays 0 unless the arguments supply roomId; it is sent as-is to every request.
     */
    private int liveroomid = 0;

    //演播室返回的样式类型
    private int styleType = 1;

    /**
     * 分页
     */
    private Page page = new Page();

    /**
     * xUtils binds this holder's fields to views inside contentPopView in findview.
     */
    private ViewPopHodlerTemplate viewPopHodler;

    @ViewInject(R.id.smartRefreshView)
    private SmartRefreshView smartRefreshView;

    /**
     * List handed to the adapter. loadDate and loadNewestComment change it in place and then call
     * notifyDataSetChanged.
     */
    List<Comment> mContentList = new ArrayList<>();

    /**
     * The three fields below form the paging cursor sent with each request. They are null on the
     * first page and copied from the last shown comment on later pages.
     */
    private String speechId;

    private String lastCreateTime;

    private String lastStickSort;

    //持续刷新评论的定时器
    private Timer loadCommentTimer;

    /**
     * The task and its timer are both kept so that stopLoadCommentTimer can cancel both.
     */
    private TimerTask loadCommentTimerTask;


    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        // context is inherited from BaseFragment and must be set here, because findview uses it to
        // get the inflater.
        this.context = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_resh_desc, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        findview();
        initview();
        // The loading state is shown before the first request; loadDate's callbacks hide it or
        // swap it for no-data or error views.
        smartRefreshView.showLoading();
        loadDate();
    }

    private void findview() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 for a missing key, so arguments without styleType replace
            // the default of 1 with 0.
            liveroomid = arguments.getInt("roomId");
            styleType = arguments.getInt("styleType");
        }
        res = getResources();
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentPopView = mInflater.inflate(R.layout.live_room_detail_dialog_template_layout, null);
        // Both popups fill the screen; the OnTuch interceptors set in initview dismiss both of
        // them on any touch.
        pop = new PopupWindow(contentPopView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        viewPopHodler = new ViewPopHodlerTemplate();
        x.view().inject(viewPopHodler, contentPopView);

        View contentPopViewbg = mInflater.inflate(R.layout.live_room_detail_dialog_bg_layout, null);
        popbg = new PopupWindow(contentPopViewbg, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popbg.setBackgroundDrawable(new BitmapDrawable());
        popbg.setFocusable(true);
        popbg.setOutsideTouchable(true);

        smartRefreshView.setLayoutManager(new LinearLayoutManager(getContext()));
        smartRefreshView.getRecyclerView()
                        .addItemDecoration(new SpacesInnerItemDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_10)));
        mAdapter = new LiveRoomListAdapter(getContext(), mContentList);
        mAdapter.setStyleType(styleType);
        smartRefreshView.setAdapter(mAdapter);
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh goes back to the first page; loadDate then clears the cursor and the
                // response replaces the whole list.
                page.setFirstPage();
                loadDate();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // loadDate reads the next-page cursor from the adapter's last item, so the page
                // must advance before the call.
                page.nextPage();//加载下一页
                loadDate();
            }
        });

        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry behaves like a pull-to-refresh, but it first shows the loading view again
                // in place of the error view.
                smartRefreshView.showLoading();
                page.setFirstPage();
                loadDate();
            }
        });
    }

    private void loadDate() {
        // No poll can fire while this request is in flight; onFinished restarts the timer
        // afterwards.
        stopLoadCommentTimer();

        if (page.isFirstPage()) {
            speechId = null;
            lastCreateTime = null;
            lastStickSort = null;
        } else {
            // Say the last shown comment has id A, creation time T and stick sort S: those three
            // values go with the request. With an empty list, the previous cursor values are kept.
            List<Comment> list = mAdapter.getmList();
            if (list != null && !list.isEmpty()) {
                Comment comment = list.get(list.size() - 1);
                speechId = comment.getId();
                lastCreateTime = comment.getCreationTime();
                lastStickSort = comment.getStickSort();
            }
        }

        Api.newListGuestReviewByLiveroomidAndSpeechId(liveroomid, speechId, lastCreateTime,
                lastStickSort, 1, page, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        List<Comment> list = JsonParser.listGuestReviewByLiveroomid(result);
                        // On the first page the response replaces the list. An empty result clears
                        // it and shows the no-data view.
                        if (page.isFirstPage()) {
                            if (list == null || list.isEmpty()) {
                                smartRefreshView.finishRefresh();
                                smartRefreshView.showNoData();
                                mContentList.clear();
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mContentList.clear();
                                mContentList.addAll(list);
                                mAdapter.notifyDataSetChanged();
                                smartRefreshView.finishRefresh();
                                smartRefreshView.hideLoading();
                            }
                            // The total count comes from the same response and is sent only after
                            // a first-page load.
                            int count = JsonParser.listGuestReviewCountByLiveroomid(result);
                            updateCommentCount(count);
                        } else {
                            // An empty later page tells the refresh view that no more data exists,
                            // which stops further load-more.
                            if (list == null || list.isEmpty()) {
                                smartRefreshView.finishLoadMoreWithNoMoreData();
                            } else {
                                mContentList.addAll(list);
                                mAdapter.notifyDataSetChanged();
                                smartRefreshView.finishLoadMore();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        if (page.isFirstPage()) {
                            smartRefreshView.finishRefresh();
                            // The network error view appears only when nothing is displayed;
                            // otherwise the old list stays visible.
                            if (mAdapter.getItemCount() == 0) {
                                smartRefreshView.showNetError();
                            }
                        } else {
                            smartRefreshView.finishLoadMore();
                        }
                    }

                    @Override
                    public void onCancelled(CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                        // xUtils calls onFinished after success, error or cancel, so polling
                        // resumes whatever the outcome while the view still exists.
                        if (getView() != null) {
                            startLoadCommentTimer();
                        }
                    }
                });
    }

    /**
     * The count reaches only a parent of type LiveRoomTabTemplateFragment; under any other parent
     * it is dropped.
     */
    private void updateCommentCount(int count) {
        Fragment fragment = getParentFragment();
        if (fragment instanceof LiveRoomTabTemplateFragment) {
            ((LiveRoomTabTemplateFragment) fragment).updateMsgCount(count);
        }
    }

    private void initview() {
        // The host returned here must implement CommentListener, or the cast throws
        // ClassCastException.
        CommentListener commentListener = (CommentListener) getLifecycleActivity();

        // The two listener fields are read at this point, so their setters must be called before
        // the view is created.
        mAdapter.setOnClickListener(avataClickListener, onClickListenerItemVoid,
                onClickListenerBigImage, commentListener);
        popbg.setTouchInterceptor(new OnTuch());
        pop.setTouchInterceptor(new OnTuch());
    }

    /**
     * Android 7.0 及以上将弹窗高度限制为锚点下方的可见区域
     *
     * @param popWindow
     * @param view
     * @param offsetX
     * @param offsetY
     */
    public static void showAsDropDown(PopupWindow popWindow, View view, int offsetX, int offsetY) {
        // On Android 7.0 and later the height is the screen height minus the bottom of the
        // anchor's visible rectangle. For example, a 1920 px screen with an anchor bottom at 600
        // gives 1320 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            view.getGlobalVisibleRect(visibleFrame);
            int height = view.getResources()
                    .getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popWindow.setHeight(height);
            popWindow.showAsDropDown(view, offsetX, offsetY);
        } else {
            popWindow.showAsDropDown(view, offsetX, offsetY);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private OnClickImage onClickListenerBigImage;

    private View.OnClickListener onClickListenerItemVoid;

    /**
     * Only takes effect if called before onViewCreated, since initview passes the field to the
     * adapter just once.
     */
    public void setOnClickListenerItemVoid(View.OnClickListener onClickListenerItemVoid) {
        this.onClickListenerItemVoid = onClickListenerItemVoid;
    }


    public void setOnClickListenerBigImage(OnClickImage onClickListenerBigImage) {
        this.onClickListenerBigImage = onClickListenerBigImage;
    }

    class ViewPopHodlerTemplate {
        @ViewInject(R.id.tv_guestName)
        private TextView tv_guestName;
        @ViewInject(R.id.tv_roleName)
        private TextView tv_roleName;
        @ViewInject(R.id.photo_url)
        private ImageView photo_url;
        @ViewInject(R.id.tv_description)
        private TextView tv_description;
    }

    private class OnTuch implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            pop.dismiss();// 隐藏窗口
            popbg.dismiss();
            // Returning true consumes the touch, so it closes both popups without reaching their
            // content.
            return true;
        }
    }

    private void startLoadCommentTimer() {
        // Cancelling first stops any timer from an earlier start from running alongside the new
        // one.
        stopLoadCommentTimer();

        loadCommentTimer = new Timer();
        loadCommentTimerTask = new TimerTask() {
            @Override
            public void run() {
                logTask();
                loadNewestComment();
            }
        };

        // The first poll runs 10 seconds after scheduling and then every 10 seconds, on the
        // Timer's own thread.
        loadCommentTimer.schedule(loadCommentTimerTask, 10000L, 10000L);
    }

    private void logTask() {
        Log.e(TAG, "logTask: " + "desc -->" + hashCode() + " ");
    }

    /**
     * The null checks make this a no-op when nothing is scheduled; nulling both fields lets the
     * next start create fresh objects.
     */
    private void stopLoadCommentTimer() {
        if (loadCommentTimerTask != null) {
            loadCommentTimerTask.cancel();
            loadCommentTimerTask = null;
        }
        if (loadCommentTimer != null) {
            loadCommentTimer.cancel();
            loadCommentTimer = null;
        }
    }

    private void loadNewestComment() {
        // A fresh local Page always asks for the first page and leaves the fragment's paging state
        // untouched.
        Page page = new Page();
        Api.newListGuestReviewByLiveroomidAndSpeechId(liveroomid, null, null, null,
                1, page, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        List<Comment> list = JsonParser.listGuestReviewByLiveroomid(result);
                        // Null results, errors and cancels are ignored; the next tick tries again.
                        if (list == null) {
                            return;
                        }
                        // If CollectionUtils.compareComment reports a match against the shown
                        // list, nothing changes.
                        boolean equals = CollectionUtils.compareComment(mContentList, list, true);
                        if (equals) {
                            return;
                        }
                        // 去掉已经显示过的评论
                        for (int i = list.size() - 1; i >= 0; i--) {
                            Comment comment = list.get(i);
                            if (mContentList.contains(comment)) {
                                list.remove(i);
                            }
                        }
                        if (list.isEmpty()) {
                            return;
                        }
                        // Unseen items go to the top in server order. For example, with N1, N2 and
                        // O1 fetched and O1 already shown, N1 and N2 are inserted at index 0.
                        mContentList.addAll(0, list);
                        // The count is refreshed only when new comments arrived.
                        int count = JsonParser.listGuestReviewCountByLiveroomid(result);
                        updateCommentCount(count);
                        mAdapter.notifyDataSetChanged();
                        final RecyclerView recyclerView = smartRefreshView.getRecyclerView();
                        // Scrolls to the top so the new comments come into view.
                        recyclerView.smoothScrollToPosition(0);
                        smartRefreshView.hideLoading();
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
    public void onDestroy() {
        super.onDestroy();
        // Without this the timer thread would keep polling after the fragment is gone.
        stopLoadCommentTimer();
    }

    //点击评论区用户头像的回调
    OnClickAvataListener avataClickListener = new OnClickAvataListener() {
        // Avatar clicks are passed to the adapter but do nothing here.
        @Override
        public void onClick(View view, int PositionHeader) {
        }
    };
}
