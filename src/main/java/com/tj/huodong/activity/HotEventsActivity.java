/*
 * Shows a paged, pull-to-refresh list of activities for the configured node and lets the user
 * share any entry. initEventAndData sets up the views and loads page one. The refresh listener
 * resets or advances the shared Page before calling requestData, whose callback parses the
 * response, applies the style and divider, and merges the new items into mContentList. The adapter
 * reports share taps by position, and showShareDialog turns each one into a lazily built
 * DialogShare. startTime is set on each resume and passed to two tracking calls on stop.
 */
package com.tj.huodong.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.huodong.R;
import com.tj.huodong.adapter.HotHuodongAdapter;
import com.tj.huodong.bean.Huodong;
import com.tj.huodong.bean.HuodongListItem;
import com.tj.huodong.http.HuoDongApi;
import com.tj.huodong.http.HuodongPaser;
import com.zc.hubei_news.ui.user.listeners.MyOnItemClickListener;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.StyleType;
import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.ItemDivider;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class HotEventsActivity extends JBaseActivity {

    private static final String TAG = HotEventsActivity.class.getSimpleName();
    private static final int OPENFROM_USERCENTER = 1;
    public static final int OPENFROM_FIND = 2;
    private TextView title;
    private ImageView userHeaderBackIcon;
    private SmartRefreshView mRefreshLayout;
    /**
     * The list handed to the adapter at construction; share taps index into it, so it has to stay
     * in step with the rows the adapter shows.
     */
    private List<HuodongListItem> mContentList = new ArrayList<>();
    /**
     * One Page object is shared by the first load, refresh and load-more, so its state decides
     * which page each request fetches.
     */
    private Page page = new Page();
    private Huodong huodongData;
    private HotHuodongAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private int openFrom = OPENFROM_FIND;
    private ItemDivider itemDivider;
    /**
     * Built on the first share tap and reused for every later one.
     */
    private DialogShare dialogShare;
    private HuodongListItem shareItem;
    private long startTime;

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_hot_active;
    }

    @Override
    protected void initEventAndData() {
        initView();
        // Reset before the first request so that it fetches the first page.
        page.setFirstPage();
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i(TAG,"onResume:active");
        // Restarted on every resume, so the time reported in onStop covers only the latest visible
        // stretch.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // 埋点
        TJAppProviderImplWrap.getInstance().QianChuanActiveVisit(startTime);
        // Both tracking calls receive the same start time; this call also passes fixed page and
        // section names.
        TJAppProviderImplWrap.getInstance().myPageView("热门活动","活动", startTime);
    }

    private void initView() {
        title = findViewById(R.id.title);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View param1View) {
                        HotEventsActivity.this.finish();
                        ClickTracker.trackViewOnClick(param1View);
                    }
                });
        itemDivider = new ItemDivider(mContext, R.drawable.item_divider);
        title.setText("活动");
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HotHuodongAdapter(this, mContentList, ActivitySource.MINE_HOT);
        mRefreshLayout.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down resets to the first page and load-more advances one page; both then
                // reuse requestData, so they differ only in the Page state.
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page.nextPage();
                requestData();
            }
        });
        adapter.setOnShareClickListener(new MyOnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Fetches the item from mContentList by adapter position, which assumes the
                // adapter's rows match that list one-to-one.
                showShareDialog(HotEventsActivity.this.mContext, mContentList.get(position));
            }
        });

    }

    private void requestData() {
        // The node code is read again on every request, so a change in ConfigKeep applies from the
        // next refresh.
        String nodeCode = ConfigKeep.getNodeCode();
        try {
            HuoDongApi.getHuodongData(nodeCode, page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Ends the refresh or load-more indicator first, whatever the parsed content
                    // turns out to be.
                    SmartRefreshHelp.finishRefresh(mRefreshLayout);
                    huodongData = HuodongPaser.getHuodongData(result);
                    Log.e(TAG, "result==" + result);
                    // 样式113使用分割线，其余样式去掉
                    String templateStyle = HuodongPaser.getTemplateStyle(result, "style");
                    // An empty style leaves the divider as the previous load set it, but setStyle
                    // below still receives the empty value.
                    if (!TextUtils.isEmpty(templateStyle)) {
                        if (StyleType.typeTheme(templateStyle) == StyleType.HUODONG_Templ) {
                            // Removing before adding keeps exactly one divider when several loads
                            // in a row return this style; adding alone would stack copies.
                            mRefreshLayout.getRecyclerView().removeItemDecoration(itemDivider);
                            mRefreshLayout.getRecyclerView().addItemDecoration(itemDivider);
                        } else {
                            mRefreshLayout.getRecyclerView().removeItemDecoration(itemDivider);
                        }
                    }
                    adapter.setStyle(templateStyle);
                    List<HuodongListItem> list = huodongData.getActivityList();
                    // Hands this page's items, the Page and the backing list to SmartRefreshHelp,
                    // which merges them into mContentList according to the current page.
                    SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, list, mContentList);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    SmartRefreshHelp.finishRefresh(mRefreshLayout);
                    // A failed load-more steps the page back, so the next load-more asks for it
                    // again.
                    page.rollBackPage();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable e) {
            // Errors thrown while issuing the request are only printed, so the screen keeps
            // running.
            e.printStackTrace();
        }
    }


    private void showShareDialog(final Context context, final HuodongListItem huodongListItem) {
        // Stored before the dialog is built or shown, so the shared callbacks act on this tap's
        // item even when the dialog already exists.
        shareItem = huodongListItem;
        if (dialogShare == null) {
            // Built once, so the callbacks keep using the context passed on the first call.
            dialogShare = new DialogShare(HotEventsActivity.this, ShareEnum.getSimpleShareList(true), new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareEnum) {
                    // The news-card entry opens a card screen; every other menu choice instead
                    // makes the score call below with the item's id and name.
                    if (shareEnum == ShareEnum.NEWS_CARD) {
                        // Builds a counted share URL from the item's id and share URL, then fills
                        // the card with name, description, a "start—end" range and picture; for
                        // example, a start of "A" and an end of "B" give "A—B".
                        String shareCountUrl = TJAppProviderImplWrap.getInstance().handleShareUrl(shareItem.getId(), 1, shareItem.getShareUrl());
                        TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, new ShareCardBean(shareItem.getActivityName(), shareItem.getDescription(), shareItem.getStartTime() + "—" + shareItem.getEndTime(), shareItem.getPictureUrl(), shareCountUrl));
                    } else {
                        //加积分
                        ShareHandler.loadAddScoreByShareContent(0, shareItem.getId(), shareItem.getActivityName());
                    }
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(context, "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(context, "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(context, "分享取消");
                }
            });
        }

        // A null item still creates the dialog but shows nothing, and shareItem is then null for
        // the callbacks.
        if (huodongListItem != null) {
            dialogShare.showDialog(huodongListItem.getActivityName(), huodongListItem.getDescription(), huodongListItem.getPictureUrl(), huodongListItem.getShareUrl());
        }
    }


}
