/*
 * Shows one bao liao comment, passed in through the intent, as a header and lists its replies
 * below it, fetched page by page from BaoLiaoApi using that comment's id as parent. initView reads
 * the extras, binds the header, points both reply buttons at the app's comment publisher and
 * starts the first load. loadData hands each parsed page to SmartRefreshHelp together with mList,
 * the same list the adapter renders. The Page object is shared state: refresh resets it, load-more
 * advances it, and onFinished reads it to choose which indicator to stop. The activity registers
 * on EventBus in initView and unregisters in onDestroy, and a MyShowViewEvent reloads from the
 * first page.
 */
package com.tj.baoliao.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.baoliao.R;
import com.tj.baoliao.adapter.BaoLiaoDetialCommentAdapter;
import com.tj.baoliao.bean.ReplyDataBean;
import com.tj.baoliao.evenbus.MyShowViewEvent;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.Top;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.function.comment.CommentBean;
import com.tj.tjbase.function.top.TopDao;
import com.tj.tjbase.function.top.TopLayout;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.bean.CommentArrBean;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

public class ReplyCountActivity extends JBaseActivity {


    /**
     * Intent keys read in initView; a missing id extra leaves baoLiaoId at 0.
     */
    public static final String EXTRA_BAO_LIAO_ID = "bao_liao_id" ;
    public static final String EXTRA_BAO_LIAO_TITLE = "bao_liao_title" ;

    /**
     * Key under which the header comment arrives as a serialized CommentArrBean.
     */
    public static String EXTRA_BEAN = "extra_bean" ;

    private WrapToolbar wrapToolbar;

    private ImageView myshow_coment_photo;
    private TextView myshow_coment_name;
    private TopLayout tl_top;
    private TextView myshow_coment_time;
    private TextView myshow_coment_content;
    private TextView tv_reply;
    private TextView tv_reply_jump;

    private SmartRefreshView smartRefreshView;
    private SmartRefreshLayout mRefreshLayout;
    private BaoLiaoDetialCommentAdapter adapter;
    /**
     * The adapter keeps this exact list object, so new rows must be written into it; assigning a
     * new list here would not reach the adapter.
     */
    private ArrayList<CommentArrBean> mList = new ArrayList<>();
    private int baoLiaoId;
    private String baoLiaoTitle;
    private CommentArrBean commentArrBean;
    private View ll_comment_publish;
    /**
     * Id of the header comment, used as the parent for loading and posting replies; it stays null
     * when no bean was passed, and loadData then sends the string "null" because of the string
     * concatenation.
     */
    String parentId ;

    /**
     * Paging cursor shared by the refresh, load-more and error paths; onFinished reads it to tell
     * a first-page load from a later one.
     */
    private Page page;

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_activity_reply_count;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }


    private void initView(){

        if (getIntent() != null){
             baoLiaoId = getIntent().getIntExtra(EXTRA_BAO_LIAO_ID,0);
             baoLiaoTitle = getIntent().getStringExtra(EXTRA_BAO_LIAO_TITLE);
            commentArrBean = (CommentArrBean) getIntent().getSerializableExtra(EXTRA_BEAN);
        }
        // Paired with the unregister in onDestroy; without it onMessageEvent is never delivered.
        EventBus.getDefault().register(this);

        page = new Page();

        wrapToolbar = findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        myshow_coment_photo = findViewById(R.id.myshow_coment_photo);
        myshow_coment_name = findViewById(R.id.myshow_coment_name);
        tl_top = findViewById(R.id.tl_top);
        myshow_coment_time = findViewById(R.id.myshow_coment_time);
        myshow_coment_content = findViewById(R.id.myshow_coment_content);
        tv_reply = findViewById(R.id.tv_reply);
        tv_reply_jump = findViewById(R.id.tv_reply_jump);

        smartRefreshView = findViewById(R.id.smartRefreshView);
        mRefreshLayout = findViewById(R.id.refreshLayout);

        // The inner view's own refresh and load-more are turned off, so paging gestures go only
        // through mRefreshLayout, whose listeners are set below.
        smartRefreshView.getRecyclerView().setNestedScrollingEnabled(false);
        smartRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        smartRefreshView.setLoadMoreEnabled(false);
        smartRefreshView.setRefreshEnabled(false);

        // The adapter receives mList by reference and draws at most three of its rows.
        adapter = new BaoLiaoDetialCommentAdapter(mContext,mList,baoLiaoTitle,baoLiaoId);
        smartRefreshView.setAdapter(adapter);

        ll_comment_publish = findViewById(R.id.ll_comment_publish);

        // The header, parentId and both reply buttons are set up only when a bean was passed;
        // otherwise the screen keeps its layout defaults.
        if (commentArrBean != null){
            parentId = commentArrBean.getId();
            // For example, a reply count of 5 gives the title "5条回复".
            wrapToolbar.setMainTitle(commentArrBean.getReplyCount()+"条回复");
            if (!TextUtils.isEmpty(commentArrBean.getMemberImg()))
                GlideUtils.loadCircleImage(myshow_coment_photo,commentArrBean.getMemberImg());
            myshow_coment_name.setText(commentArrBean.getMemberName());
            int topCount = commentArrBean.getTopCount();
            String id = commentArrBean.getId();
            // The three trailing fields are empty strings here, while the adapter fills them with
            // the content title, member name and member id.
            Top top = new Top(TypeContent.BAOLIAO.value(), id, topCount, Top.COMMENT, "","","");
            tl_top.setTopData(top);
            String createdTime = commentArrBean.getCreatedTime();
            // Concatenating with "" turns a null time into the text "null" instead of throwing.
            myshow_coment_time.setText(""+createdTime);
            myshow_coment_content.setText(commentArrBean.getComment());

            int replyCount = commentArrBean.getReplyCount();
            if (replyCount > 0){
                tv_reply_jump.setText(commentArrBean.getReplyCount()+"条回复>");
                tv_reply_jump.setVisibility(View.GONE);
            }else {
                tv_reply_jump.setVisibility(View.GONE);
            }

            tv_reply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike the bottom bar below, this button does not set a title on the
                    // CommentBean.
                    CommentBean bean = new CommentBean(0,baoLiaoId, TypeContent.BAOLIAO.value());
                    bean.setSupportEmo(true);
                    bean.setParentId(parentId);
                    bean.setAddComment(true);
                    TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(mContext,bean);
                    ClickTracker.trackViewOnClick(v);
                }
            });

            ll_comment_publish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommentBean bean = new CommentBean(0,baoLiaoId, TypeContent.BAOLIAO.value());
                    bean.setSupportEmo(true);
                    bean.setParentId(parentId);
                    bean.setTitle(baoLiaoTitle);
                    bean.setAddComment(true);
                    TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(mContext,bean);
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }


        // Pull-to-refresh restarts from page one without the full-screen loading view.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page.setFirstPage();
                loadData(false);
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; onError steps it back, so a failed page
                // is requested again on the next pull.
                page.nextPage();
                loadData(false);
            }
        });

        // The first load shows the loading view; later loads rely on the refresh indicators.
        loadData(true);
    }

    /**
     * Picks the selected or unselected thumb icon depending on whether TopDao already records this
     * Top. setBounds is required because setCompoundDrawables draws with the drawable's own
     * bounds. Any exception is printed, and the icon stays as it was.
     */
    private void initZanState(Top top ,TextView tv_zan){
        Context context = tv_zan.getContext();
        try {
            if (new TopDao().exist(top)){
                Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_zan_select);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_zan.setCompoundDrawables(drawable, null, null, null);
            }else {
                Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_zan_unselect);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_zan.setCompoundDrawables(drawable, null, null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the replies of parentId for the current page; only isShowLoading differs between
     * the initial load and refresh or load-more.
     */
    private void loadData(boolean isShowLoading){
        if (isShowLoading)
            smartRefreshView.showLoading();
        BaoLiaoApi.listReplyListByParentId(page, ""+parentId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A failed result or empty data string adds no rows, but onFinished still stops
                // the running indicator.
                if (BaoLiaoPaser.getResult(result).isSuccess()){
                    String jsonRsult = BaoLiaoPaser.getDataString(result);
                    if (!TextUtils.isEmpty(jsonRsult)){
                        // ReplyDataBean wraps the page; only its reply list is passed on to
                        // SmartRefreshHelp with page, adapter and mList.
                        ReplyDataBean commentBean = GsonTool.fromJson(jsonRsult, ReplyDataBean.class);
                        List<CommentArrBean> commentArr = commentBean.getReplyList();
                        SmartRefreshHelp.showListData(smartRefreshView,page,adapter,commentArr,mList);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                // As in BaoLiaoAllCommentActivity: the failed page is stepped back, so both
                // indicators end here, and the error view appears only when nothing is listed yet.
                page.rollBackPage();
                SmartRefreshHelp.finishRefresh(smartRefreshView);
                if (mList.size() == 0) {
                    smartRefreshView.showNetError();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                cex.printStackTrace();
            }

            @Override
            public void onFinished() {
                // Because onFinished follows success, error and cancel alike, the page state
                // decides which indicator to stop: page one ends a refresh, any later page ends a
                // load-more.
                if (page.isFirstPage()){
                    smartRefreshView.finishRefresh();
                    mRefreshLayout.finishRefresh();
                }else {
                    smartRefreshView.finishLoadMore();
                    mRefreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MyShowViewEvent myShowViewEvent) {
        // Only event type 3000 triggers a reload. The page is reset first, so the first page is
        // requested again.
        if (myShowViewEvent != null && myShowViewEvent.getEventType() == 3000){
            if (commentArrBean != null){
                // parentId is read again from the bean before reloading, and the loading view is
                // shown.
                parentId = commentArrBean.getId();
                page.setFirstPage();
                loadData(true);
            }
        }
    }
}
