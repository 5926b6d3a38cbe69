/*
 * Shows a paged, pull-to-refresh list of pushed content items, fetched as JSON from
 * Api.contentPushListALL and parsed with Gson. initEventAndData builds the views and loads the
 * first page. Refresh resets the shared Page and load-more advances it, and both reuse getData.
 * Each response's items go with mContentList to SmartRefreshHelp, and the header wrapper around
 * the list adapter is then notified. When a response carries an image URL, a header image is added
 * once above the list.
 */
package com.zc.hubei_news.ui.special;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.NewTwentyFourHourHotBean;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.ui.adapter.TwentyFourHourHotAdapter;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.HeaderAndFooterWrapper;
import com.zc.hubei_news.ui.viewholder.TwentyFourHourDetialTopViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;

/**
 * 二十四小时热点列表页面，顶部图片由后台返回
 */
public class NewTwentyFourHourHotActivity extends BaseActivityByDust {
    private SmartRefreshView mSrvRefreshLayout;
    private TwentyFourHourHotAdapter adapter;
    private HeaderAndFooterWrapper<Object> headerAndFooterWrapper;
    private View headerView;
    private TwentyFourHourDetialTopViewHolder holder;

    private Page page = new Page();
    boolean isRefresh = false;

    private List<NewTwentyFourHourHotBean.DataBean.OneRollShowPushListBean> mContentList = new ArrayList<>();
    /**
     * True only for the first load; any refresh or load-more turns it off for the rest of the
     * activity's life, so later fetches skip the full loading view.
     */
    private boolean showLoading = true;

    @Override
    protected void initEventAndData() {
        initView();
        getData();
    }

    @Event(R.id.imgLeftBtn)
    private void onClickBack(View v) {
        finish();
    }

    private void initView() {
        mSrvRefreshLayout = findViewById(R.id.srv_refresh_layout);
        page.setPageNo(0);
        adapter = new TwentyFourHourHotAdapter(context, mContentList);
        adapter.setOnItemListener(new TwentyFourHourHotAdapter.OnItemListener() {
            @Override
            public void onItemClick(View view, int position) {
                NewTwentyFourHourHotBean.DataBean.OneRollShowPushListBean oneRollShowPushListBean = mContentList.get(position);
                int contentType = oneRollShowPushListBean.getContentType();
                int id = oneRollShowPushListBean.getId();
                int contentId = oneRollShowPushListBean.getContentId();
                // Only these five fields are set; every other field of the new Content keeps its
                // default.
                Content content = new Content();
                content.setId(id);
                content.setContentId(contentId);
                content.setFromFlag(0);
                content.setIsSpecialContent(0);
                content.setContentType(contentType);

                OpenHandler.openContent(context, content);

            }
        });
        mSrvRefreshLayout.setLayoutManager(new LinearLayoutManager(this));
        mSrvRefreshLayout.setAdapter(adapter);
        mSrvRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Turned off before the request, so getData neither shows nor hides the loading
                // view for this fetch.
                showLoading = false;
                page.setFirstPage();
                getData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                showLoading = false;
                page.nextPage();
                getData();
            }
        });
        // Inflated once with no parent; the same view and holder are reused for every response.
        headerView = LayoutInflater.from(context).inflate(R.layout.specia_top_image, null);
        //所有的headView都将加入到这里
        headerAndFooterWrapper = new HeaderAndFooterWrapper<Object>(adapter, context);
        // From here the wrapper is the adapter the list shows, so header rows come from the
        // wrapper and the inner adapter supplies the items.
        mSrvRefreshLayout.setAdapter(headerAndFooterWrapper);
        holder = new TwentyFourHourDetialTopViewHolder(headerView, context);
    }


    private void getData() {
        // The same flag gates hideLoading in both callbacks, so show and hide stay paired.
        if (showLoading) {
            mSrvRefreshLayout.showLoading();
        }
        Api.contentPushListALL(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (showLoading) {
                    mSrvRefreshLayout.hideLoading();
                }
                mSrvRefreshLayout.finishRefreshAndLoadMore();
                // Gson returns null for an empty body, which the null check below covers.
                NewTwentyFourHourHotBean newContent = new Gson().fromJson(result, NewTwentyFourHourHotBean.class);
                if (null != newContent) {
                    NewTwentyFourHourHotBean.DataBean dataBean = newContent.getData();
                    if (dataBean != null) {
                        String imageResourceUrl = dataBean.getImageResourceUrl();
                        if (!TextUtils.isEmpty(imageResourceUrl)) {
                            // The header is added only once, however many pages or refreshes
                            // return an image URL; later responses only update its image.
                            if (headerAndFooterWrapper.getHeadersCount() <= 0) {
                                headerAndFooterWrapper.addHeaderView(headerView);
                            }

                            holder.setup(imageResourceUrl);
                        }

                        // 列表数据
                        List<NewTwentyFourHourHotBean.DataBean.OneRollShowPushListBean> contents = dataBean.getOneRollShowPushList();
                        SmartRefreshHelp.showListData(mSrvRefreshLayout, page, adapter, contents, mContentList);
                        // The wrapper is notified as well, since the list displays the wrapper and
                        // not the inner adapter.
                        headerAndFooterWrapper.notifyDataSetChanged();

                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (page != null) {
                    // nextPage or setFirstPage ran before the request, so a failed fetch calls
                    // rollBackPage on the shared Page.
                    page.rollBackPage();
                }
                if (showLoading) {
                    mSrvRefreshLayout.hideLoading();
                }
                mSrvRefreshLayout.showNetError();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                isRefresh = false;
            }

            @Override
            public void onFinished() {
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_twenty_four_hours_hot;
    }

}
