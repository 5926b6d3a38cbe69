/*
 * Shows the paged comment list for one item, whose id and title arrive as intent extras.
 * initEventAndData reads the extras, wires the back button and a publish bar that opens the app's
 * comment composer, attaches the adapter and refresh listeners, then loads the first page.
 * requestData sends the current page to BaoLiaoApi, passes parsed lists to SmartRefreshHelp
 * together with the shared page and mList, and steps the page back on a network error. Refresh,
 * load-more and the request callbacks all read and move the same Page object.
 */
package com.tj.baoliao.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.baoliao.R;
import com.tj.baoliao.adapter.BaoLiaoDetialCommentAdapter;
import com.tj.baoliao.bean.AllCommentData;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;
import com.tj.tjbase.utils.GsonTool;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 所有评论界面
 */
public class BaoLiaoAllCommentActivity extends JBaseActivity {

    private WrapToolbar wrapToolbar;
    private View ll_comment_publish;
    SmartRefreshView mRefreshLayout;

    private BaoLiaoDetialCommentAdapter commentAdapter;
    /**
     * The adapter receives this same list instance, so the helper and the adapter work on one
     * list. onError checks its size to decide whether the error view replaces an empty screen.
     */
    private ArrayList<CommentArrBean> mList = new ArrayList<>();
    /**
     * Paging state that the refresh listener moves before each request and the callbacks read or
     * roll back afterwards.
     */
    private Page page = new Page();

    private int baoLiaoId;
    private String baoLiaoTitle;

    /**
     * Keys callers must put on the launching intent. A missing id reads as 0, and a missing title
     * reads as null.
     */
    public static final String EXTRA_BAO_LIAO_ID = "bao_liao_id";
    public static final String EXTRA_BAO_LIAO_TITLE = "bao_liao_title";

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_all_comment_list;
    }

    @Override
    protected void initEventAndData() {

        baoLiaoId = getIntent().getIntExtra(EXTRA_BAO_LIAO_ID, 0);
        baoLiaoTitle = getIntent().getStringExtra(EXTRA_BAO_LIAO_TITLE);

        mRefreshLayout = findViewById(R.id.smartRefreshView);
        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        ll_comment_publish = findViewById(R.id.ll_comment_publish);
        ll_comment_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The composer request carries this item's id and its content type, enables emoji
                // input and shows the title. The app provider opens the composer, so this screen
                // gets no result back from it.
                CommentBean bean = new CommentBean(0, baoLiaoId, TypeContent.BAOLIAO.value());
                bean.setSupportEmo(true);
                bean.setTitle(baoLiaoTitle);
                bean.setAddComment(false);
                TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(mContext, bean);
                ClickTracker.trackViewOnClick(v);
            }
        });

        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter gets the title and id as well as the list, so rows can refer back to the
        // same item.
        commentAdapter = new BaoLiaoDetialCommentAdapter(mContext, mList, baoLiaoTitle, baoLiaoId);
        mRefreshLayout.setAdapter(commentAdapter);


        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The page is moved before the request is sent. onFinished reads
                // page.isFirstPage() to choose which indicator to stop, so the page must not
                // change while a request is in flight; a failed request steps it back in onError,
                // which stops both indicators itself.
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                requestData();
            }
        });

        // The first load runs right away with the newly built Page, before any pull or scroll.
        requestData();

    }

    private void requestData() {

        // The full-screen loading view is used only for the first page, so a load-more keeps the
        // rows already shown visible.
        if (page.isFirstPage()) {
            mRefreshLayout.showLoading();
        }

        // The fixed string arguments are passed to the API unchanged. The item id is sent as its
        // decimal string, for example 42 becomes "42".
        BaoLiaoApi.listCommentByContentIdAndContentType(page, "16", baoLiaoId + "", "2", "0", new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // If the result is not a success or the data is empty, the list and page stay as
                // they are, and only onFinished stops the indicator.
                if (BaoLiaoPaser.getResult(json).isSuccess()) {
                    String data = BaoLiaoPaser.getDataString(json);
                    if (!TextUtils.isEmpty(data)) {
                        // The data part of the JSON is parsed into AllCommentData, and only its
                        // list of comment beans goes on to the shown list.
                        AllCommentData allCommentData = GsonTool.fromJson(data, AllCommentData.class);
                        List<CommentArrBean> list = allCommentData.getList();
                        SmartRefreshHelp.showListData(mRefreshLayout, page, commentAdapter, list, mList);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean b) {
                // The failed page is stepped back, so both indicators and the loading view end
                // here. The error view appears only when nothing is listed yet.
                page.rollBackPage();
                SmartRefreshHelp.finishRefresh(mRefreshLayout);
                if (mList.size() == 0) {
                    mRefreshLayout.showNetError();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // xUtils calls this after onSuccess or onError. After a successful load-more the
                // page is still past the first one, so only the load-more indicator stops. If page
                // 2 fails, it is rolled back to page 1, so finishRefresh runs here, and onError
                // has already stopped both indicators.
                if (page.isFirstPage()) {
                    mRefreshLayout.finishRefresh();
                } else {
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }
}
