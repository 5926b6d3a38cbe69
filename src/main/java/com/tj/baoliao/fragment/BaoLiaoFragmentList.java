/*
 * Paged list of items for one tag, working in one of two modes chosen by the isFromSelf argument:
 * requestData loads by coordinates and tag id, while requestDataSelf loads by the id alone as a
 * channel id. The tag id and the mode come in through the arguments set by the factory method and
 * are read in initView. A single Page object is shared by every request: a refresh resets it to
 * the first page, a load-more advances it, and a failed or erroring request rolls it back. Results
 * are merged into mList and the adapter by SmartRefreshHelp.showListData, and the refresh or
 * load-more indicator is stopped by finishRefresh once each request finishes.
 */
package com.tj.baoliao.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.baoliao.R;
import com.tj.baoliao.adapter.BaoLiaoListAdapter;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.helper.SmartRefreshHelp;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class BaoLiaoFragmentList extends JBaseFragment {

    SmartRefreshView mRefreshLayout;

    private BaoLiaoListAdapter baoLiaoAdapter;
    private Page page = new Page();
    private List<BaoLiaoListBean> mList = new ArrayList<>();
    private double longitude;
    private double latitude;
    private int selectedTagsId;

    private boolean isFromSelf;


    /**
     * Stores both values as fragment arguments, which the framework keeps when it recreates the
     * fragment.
     */
    public static BaoLiaoFragmentList setBaoLiaoListFragment(int type,boolean isFromSelf) {
        BaoLiaoFragmentList fragment = new BaoLiaoFragmentList();
        Bundle bundle = new Bundle();
        bundle.putInt("SELECTED_TAGS_ID", type);
        bundle.putBoolean("IS_FROMSELF",isFromSelf);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_fragment_bao_liao_list;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {
        Bundle bundle = getArguments();
        // Without arguments the tag id stays 0 and the default mode, requestData, is used.
        if(bundle!=null){
            selectedTagsId=bundle.getInt("SELECTED_TAGS_ID");
            isFromSelf=bundle.getBoolean("IS_FROMSELF");
        }
        mRefreshLayout = (SmartRefreshView) findViewById(R.id.smartRefreshView);
        mRefreshLayout.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        baoLiaoAdapter = new BaoLiaoListAdapter(mContext, BaoLiaoListAdapter.MAIN_LIST, mList);
        mRefreshLayout.setAdapter(baoLiaoAdapter);
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Self mode passes true even on refresh and load-more, so it shows the loading
                // view every time; the other mode shows it only on the first load.
                if(isFromSelf) {
                    page.setFirstPage();
                    requestDataSelf(true);
                }else {
                    page.setFirstPage();
                    requestData(false);
                }
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if(isFromSelf) {
                    // The page is advanced before the request so the request asks for the next
                    // page; a failure rolls the step back so the next load-more asks for the same
                    // page again.
                    page.nextPage();
                    requestDataSelf(true);
                }else {
                    page.nextPage();
                    requestData(false);
                }
            }
        });

        //表明是我的爆料要获取自己发布的文章
        if(isFromSelf) {
            page.setFirstPage();
            requestDataSelf(true);
        }else {
            page.setFirstPage();
            // true only here, so the loading view appears on the first load of the tag list.
            requestData(true);
        }
    }

    private void requestData(boolean isFirst) {
        if (isFirst) {
            mRefreshLayout.showLoading();
        }
        BaoLiaoApi.listDiscloseMaterialByPublishAndmemberId(longitude,latitude,selectedTagsId,page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A non-success result leaves the list untouched and steps a load-more page back.
                if(BaoLiaoPaser.getResult(result).isSuccess()){
                    List<BaoLiaoListBean> listBeen = BaoLiaoPaser.getPublishBaoLiaoList(result);
                    SmartRefreshHelp.showListData(mRefreshLayout, page, baoLiaoAdapter, listBeen, mList);
                } else {
                    page.rollBackPage();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                page.rollBackPage();
                // The error view appears only when nothing is listed yet; items already shown stay
                // visible after a failed load-more.
                if (mList.size() == 0) {
                    mRefreshLayout.showNetError();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // onFinished follows success, error and cancel alike, so the refresh or load-more
                // indicator is always stopped.
                SmartRefreshHelp.finishRefresh(mRefreshLayout, mList);
            }
        });
    }

    private void requestDataSelf(boolean isFirst) {
        if (isFirst) {
            mRefreshLayout.showLoading();
        }
        // Self mode sends only the tag id, here as a channel id, and no coordinates.
        BaoLiaoApi.listDiscloseMaterialByFreChannelId(selectedTagsId,page,new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if(BaoLiaoPaser.getResult(result).isSuccess()){
                    List<BaoLiaoListBean> listBeen = BaoLiaoPaser.getPublishBaoLiaoList(result);
                    SmartRefreshHelp.showListData(mRefreshLayout, page, baoLiaoAdapter, listBeen, mList);
                } else {
                    page.rollBackPage();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Same rollback as requestData, so a failed load-more does not skip a page.
                page.rollBackPage();
                if (mList.size() == 0) {
                    mRefreshLayout.showNetError();
                }
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Stops the indicator after every outcome, as in requestData.
                SmartRefreshHelp.finishRefresh(mRefreshLayout, mList);
            }
        });
    }

}
