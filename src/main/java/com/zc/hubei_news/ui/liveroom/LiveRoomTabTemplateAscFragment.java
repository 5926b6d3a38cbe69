/*
 * Shows a live room's guest comments oldest first, keeps the newest at the bottom and polls for
 * new ones every ten seconds. loadDate fetches either the first page, which replaces the list, or
 * an older page keyed on the top comment, which is prepended. Pull-down refresh asks for older
 * comments, and load-more starts over from the first page. The onFinished callback of each request
 * restarts a Timer whose task calls loadNewestComment, which merges the latest comments into
 * mContentList. The total count goes to a parent LiveRoomTabTemplateFragment. Two full-screen
 * popups are built here, and any touch on either one closes both.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.utils.StringUtil;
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
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveRoomTabTemplateAscFragment extends BaseFragment {


    private static final String TAG = "LiveRoomTabTemplateAscFragment";
    private PopupWindow pop, popbg;
    private Resources res;
    private LayoutInflater mInflater;

    private View contentPopView;
    @ViewInject(R.id.smartRefreshView)
    private SmartRefreshView smartRefreshView;
    public LiveRoomListAdapter mAdapter;
    private Page page = new Page();

    /**
     * These defaults apply when the fragment has no arguments: room 0 and style 1.
     */
    private int liveroomid = 0;
    private int styleType = 1;

    /**
     * Cursor for older pages, holding the id, creation time and stick sort of the topmost comment;
     * all three are null for a first-page request.
     */
    private String speechId ;
    private String lastCreateTime;
    private String lastStickSort;
    /**
     * At most one timer and task pair exists, because startLoadCommentTimer stops the previous
     * pair before it creates a new one.
     */
    private Timer loadCommentTimer;
    private TimerTask loadCommentTimerTask;

    /**
     * These setters must run before onViewCreated, because initview hands the current listener
     * values to the adapter once and does not pass on later changes.
     */
    public void setOnClickListenerItemVoid(View.OnClickListener mOnClickListenerItemVoid) {
        this.onClickListenerItemVoid = mOnClickListenerItemVoid;
    }

    public void setOnClickListenerBigImage(OnClickImage mOnClickListenerBigImage) {
        this.onClickListenerBigImage = mOnClickListenerBigImage;
    }

    //行点击事件
    private View.OnClickListener onClickListenerItemVoid;

    private OnClickImage onClickListenerBigImage;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // findview uses context to get the LayoutInflater, so it must be set before the view is
        // created.
        context = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_live_resh_asc, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // findview creates the adapter and popups that initview then wires up, so this order is
        // required. loadDate then starts the first request while the loading state is shown.
        findview();
        initview();
        smartRefreshView.showLoading();
        loadDate();
    }

    private void findview() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            liveroomid = bundle.getInt("roomId");
            styleType = bundle.getInt("styleType");
        }

        res = getResources();
        //初始化popupwindow
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //获取popupwindow界面
        contentPopView = mInflater.inflate(R.layout.live_room_detail_dialog_template_layout, null);
        // -1 for both sizes is MATCH_PARENT, so each popup covers the whole window.
        pop = new PopupWindow(contentPopView, -1, -1);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        viewPopHodler = new ViewPopHodlerTemplate();
        // Binds the holder's @ViewInject fields to views inside contentPopView.
        x.view().inject(viewPopHodler, contentPopView);

        View view = mInflater.inflate(R.layout.live_room_detail_dialog_bg_layout, null);
        popbg = new PopupWindow(view, -1, -1);
        popbg.setBackgroundDrawable(new BitmapDrawable());
        popbg.setFocusable(true);
        popbg.setOutsideTouchable(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        smartRefreshView.setLayoutManager(layoutManager);
        smartRefreshView.getRecyclerView().addItemDecoration(new SpacesInnerItemDecoration(getResources().getDimensionPixelOffset(R.dimen.dp_10)));
        mAdapter = new LiveRoomListAdapter(getContext(), mContentList);
        mAdapter.setStyleType(styleType);
        smartRefreshView.setAdapter(mAdapter);
        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down moves to the next page, which loadDate treats as a request for
                // comments older than the top one.
                page.nextPage();
                loadDate();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more resets to the first page, which reloads the newest comments and
                // replaces the list.
                page.setFirstPage();
                loadDate();
            }
        });
        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                smartRefreshView.showLoading();
                page.setFirstPage();
                loadDate();
            }
        });
    }

    private void loadDate() {
        // No poll ticks fire while this request runs; onFinished starts polling again.
        stopLoadCommentTimer();

        if (page.isFirstPage()){
            speechId = null;
            lastCreateTime = null;
            lastStickSort = null;
        }else {
            List<Comment> list = mAdapter.getmList();
            // With an empty list, the cursor keeps the values from the previous call.
            if (list != null && !list.isEmpty()){
                // Index 0 holds the oldest comment shown, because the list is ascending and older
                // pages are prepended.
                Comment comment = list.get(0);
                speechId = comment.getId();
                lastCreateTime = comment.getCreationTime();
                lastStickSort = comment.getStickSort();
            }
        }

        Api.newListGuestReviewByLiveroomidAndSpeechId(liveroomid, speechId, lastCreateTime, lastStickSort,2, page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<Comment> list = JsonParser.listGuestReviewByLiveroomid(result);
                if (page.isFirstPage()) {
                    if (list != null && !list.isEmpty()) {
                        mContentList.clear();
                        mContentList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        smartRefreshView.finishLoadMore();
                        smartRefreshView.hideLoading();
                        // Scrolling to size - 1 shows the newest comment at the bottom; with 20
                        // loaded comments, that is position 19.
                        smartRefreshView.getRecyclerView().scrollToPosition(mContentList.size() - 1);

                    } else {
                        smartRefreshView.finishLoadMore();
                        smartRefreshView.showNoData();
                        mContentList.clear();
                        mAdapter.notifyDataSetChanged();
                    }
                    // The total count is refreshed only on first-page loads, not on older pages.
                    int commentCount = JsonParser.listGuestReviewCountByLiveroomid(result);
                    updateCommentCount(commentCount);
                } else {
                    if (list != null && !list.isEmpty()) {
                        // Older comments go in front so the list stays oldest first. For example,
                        // 10 older comments added before 20 existing ones give 30, and the
                        // previous first item moves to index 10.
                        mContentList.addAll(0, list);
                        mAdapter.notifyDataSetChanged();
                        smartRefreshView.finishRefresh();
                    } else {
                        smartRefreshView.finishRefresh();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (page.isFirstPage()) {
                    smartRefreshView.finishLoadMore();
                    // A failed first-page load shows the network error view only when the list is
                    // empty, so earlier content stays on screen.
                    if (mAdapter.getItemCount() == 0) {
                        smartRefreshView.showNetError();
                    }
                } else {
                    smartRefreshView.finishRefresh();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // getView() is null once the view is gone, so a late callback cannot restart
                // polling for a destroyed view.
                if (getView() != null) {
                    startLoadCommentTimer();
                }
            }
        });
    }

    /**
     * Orders comments by id, parsed with StringUtil.string2int, in ascending order; ids "5" and
     * "12" give 5 - 12 = -7, so "5" comes first.
     */
    private final Comparator<Comment> comparator = new Comparator<Comment>() {
        @Override
        public int compare(Comment o1, Comment o2) {
            return StringUtil.string2int(o1.getId()) - StringUtil.string2int(o2.getId());
        }
    };

    private void updateCommentCount(int commentCount) {
        // The count is dropped unless the parent is a LiveRoomTabTemplateFragment.
        Fragment fragment = getParentFragment();
        if (fragment instanceof LiveRoomTabTemplateFragment) {
            ((LiveRoomTabTemplateFragment) fragment).updateMsgCount(commentCount);
        }
    }

    /**
     * The adapter receives this list when it is constructed; the code here changes the list and
     * then calls notifyDataSetChanged.
     */
    List<Comment> mContentList = new ArrayList<>();

    /**
     * 嘉宾信息弹窗的视图持有者
     */
    class ViewPopHodlerTemplate {
        @ViewInject(R.id.photo_url)
        private ImageView photo_url;

        @ViewInject(R.id.tv_description)
        private TextView tv_description;

        @ViewInject(R.id.tv_guestName)
        private TextView tv_guestName;

        @ViewInject(R.id.tv_roleName)
        private TextView tv_roleName;
    }

    private ViewPopHodlerTemplate viewPopHodler;

    OnClickAvataListener avataClickListener = new OnClickAvataListener() {
        @Override
        public void onClick(View view, int postion) {
        }
    };

    private void initview() {
        // The host activity must implement CommentListener, or this cast throws
        // ClassCastException.
        CommentListener commentListener = (CommentListener) getLifecycleActivity();
        mAdapter.setOnClickListener(avataClickListener, onClickListenerItemVoid, onClickListenerBigImage, commentListener);
        popbg.setTouchInterceptor(new OnTuch());
        pop.setTouchInterceptor(new OnTuch());
    }

    private class OnTuch implements View.OnTouchListener {
        //触摸时关闭弹窗及其背景
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Any touch on either popup closes both popups and is consumed, so nothing underneath
            // receives it.
            pop.dismiss();
            popbg.dismiss();
            return true;
        }

    }

    public static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
        // On API 24 and above, the height is set to the space below the anchor's visible bottom
        // before the popup drops down. For example, a 1920-pixel screen with the anchor's bottom
        // at 600 gives 1320.
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            pw.setHeight(height);
            pw.showAsDropDown(anchor, xoff, yoff);
        } else
            pw.showAsDropDown(anchor, xoff, yoff);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void startLoadCommentTimer() {
        stopLoadCommentTimer();
        // The task first runs 10 s after scheduling and then every 10 s, on the Timer's own thread
        // rather than the main thread.
        loadCommentTimer = new Timer();
        loadCommentTimerTask = new TimerTask() {
            @Override
            public void run() {
                logTask();
                loadNewestComment();
            }
        };
        loadCommentTimer.schedule(loadCommentTimerTask, 10 * 1000, 10 * 1000);
    }

    private void logTask() {
        Log.e(TAG, "logTask: asc -->" + this.hashCode() + " ");
    }

    private void stopLoadCommentTimer() {
        // Both fields are set to null after cancelling, so a second call does nothing.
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
        // A fresh Page and a null cursor fetch the newest comments without touching the paging
        // state held in page.
        Api.newListGuestReviewByLiveroomidAndSpeechId(liveroomid, null, null, null,2, new Page(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<Comment> list = JsonParser.listGuestReviewByLiveroomid(result);
                if (list != null && !list.isEmpty()) {

                    // If CollectionUtils.compareComment returns true for these lists, nothing
                    // changes, not even the count.
                    if (CollectionUtils.compareComment(mContentList, list, false)){
                        return;
                    }

                    if (!mContentList.isEmpty())
                        mContentList.removeAll(list);

                    mContentList.addAll(list);

                    int commentCount = JsonParser.listGuestReviewCountByLiveroomid(result);
                    updateCommentCount(commentCount);

                    mAdapter.notifyDataSetChanged();
                    smartRefreshView.hideLoading();
                    // Scrolls smoothly to the last index so the newest comment is visible.
                    smartRefreshView.getRecyclerView().smoothScrollToPosition( mContentList.size() - 1);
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
    public void onDestroy() {
        super.onDestroy();
        // Cancels polling so the timer task stops calling loadNewestComment after the fragment is
        // destroyed.
        stopLoadCommentTimer();
    }
}
