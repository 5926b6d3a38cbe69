/*
 * Shows the signed-in member's own submissions, with drafts from the local database placed above
 * the server results on the first page. initEventAndData builds the list and adapter, then loads
 * the first page. Each load goes through requestData and _requestData(). On the first page it
 * queries the draft database asynchronously and converts the rows with draftToListBean. It then
 * calls _requestData(list), which checks the network, calls Api.listDiscloseMaterialByMemberId and
 * prepends the drafts. The page cursor and contentListAll are shared by every load path.
 * Pull-to-refresh, retry, a "mine_baoliao_list" LiveEventBus message and any LoginEvent other than
 * a cancel all restart from the first page. Video playback is paused or released as the fragment
 * is hidden, paused or destroyed.
 */
package com.zc.hubei_news.ui.baoliao.fragment;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.baoliao.bean.MyFile;
import com.tj.baoliao.config.Config;
import com.tj.baoliao.database.DraftBaoLiao;
import com.tj.baoliao.database.OnQueryAllListener;
import com.tj.baoliao.utils.BaoLiaoDraftHelper;
import com.tj.baoliao.utils.BaoLiaoHelper;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.LoginEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.bean.ASSTopicSpan;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.ui.baoliao.adapter.MyTabBaoliaoListAdapter;
import com.zc.hubei_news.ui.baoliao.bean.BaoLiaoListResponse;
import com.zc.hubei_news.ui.baoliao.bean.PictureBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.video.AutoPlayVideoScrollListener;
import com.zc.hubei_news.utils.NetUtils;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;

public class BaoliaoMyListFragment extends JBaseFragment {
    private SmartRefreshView smartRefreshView;
    private MyTabBaoliaoListAdapter adapter;
    /**
     * Rows the adapter shows. The adapter receives this list in its constructor. The delete
     * callback and the offline and error paths read it to decide whether to show the empty or
     * error state.
     */
    private List<BaoLiaoListResponse.DataBean.ListBean> contentListAll = new ArrayList<>();

    /**
     * Paging cursor. setFirstPage runs before every full reload and nextPage before a load-more.
     * rollBackPage undoes nextPage when a later page cannot be loaded.
     */
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.fragment_mybaoliao_tablist;
    }

    @Override
    protected void initEventAndData() {
        smartRefreshView = (SmartRefreshView) findViewById(R.id.srv_refresh);
        //底部留白，避免遮挡
        ViewUtils.setPaddingBottom(smartRefreshView.getRecyclerView(), ScreenUtils.dp2px(requireContext(), 15));

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        smartRefreshView.setLayoutManager(manager);
        AutoPlayVideoScrollListener onScrollListener = new
                AutoPlayVideoScrollListener(manager, "123");
        smartRefreshView.getRecyclerView().addOnScrollListener(onScrollListener);
        adapter = new MyTabBaoliaoListAdapter(mContext, contentListAll);
        adapter.setOnItemDeleteListener(new MyTabBaoliaoListAdapter.OnItemDeleteListener() {
            @Override
            public void onItemDelete(View view, int position) {
                //删除最后一条数据后显示空状态
                if (contentListAll.isEmpty()) {
                    smartRefreshView.showNoData();
                }
            }
        });
        smartRefreshView.setAdapter(adapter);

        // The first load shows the loading state and requests page one, so drafts are included
        // from the start.
        smartRefreshView.showLoading();
        page.setFirstPage();
        requestData();

        // initClick must run after the adapter is created at the adapter setup above, because it
        // sets the adapter's item click listener.
        initClick();
        event();
    }

    private void initClick() {

        smartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to the first page makes the draft database be read again, so drafts
                // added or removed elsewhere show up on refresh.
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Later pages are requested without drafts. _requestData(null) is used, so drafts
                // already shown at the top are not repeated.
                page.nextPage();
                requestData();
            }
        });

        smartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                requestData();
            }
        });

        adapter.setOnItemClickListener(new MyTabBaoliaoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (adapter == null) return;
                BaoLiaoListResponse.DataBean.ListBean listBean = adapter.getItem(position);
                if (listBean == null) return;
                // Drafts built by draftToListBean carry the database channel and category. Both
                // fall back to 0 when they were null.
                int categoryId = listBean.getCategoryId();
                int channelId = listBean.getChannelId();
                //投稿
                if (!Config.isBaoLiaoByCategory(categoryId)) {
                    //草稿
                    if (listBean.getStatus() == -1) {
                        // Status -1 is the value draftToListBean gives every draft. For example, a
                        // row with status -1 whose category fails Config.isBaoLiaoByCategory
                        // reopens the submission editor with the draft's database id, so it can be
                        // edited rather than viewed.
                        OpenHandler.openPublishTouGaoActivity(mContext, channelId, categoryId, true, listBean.getId());
                    } else {//非草稿
                        OpenHandler.openTouGaoNewDetailActivity(mContext, "" + listBean.getId(), true);
                    }
                } else {//爆料
                    if (listBean.getStatus() == -1) {//草稿
                        OpenHandler.openPublishBaoLiaoActivity(mContext, true, listBean.getId());
                    } else {//非草稿
                        // Published report rows open the detail screen with their id passed as a
                        // string.
                        OpenHandler.openBaoliaoNewDetailActivity(mContext, "" + listBean.getId(), true);
                    }
                }
            }
        });
    }

    private void requestData() {
        // Single entry point for every reload path. It delegates to the draft-aware loader.
        _requestData();
    }


    private void event() {
        // Observed with this fragment as lifecycle owner, and the message text is ignored. Any
        // post to this key reloads the list from page one with the loading state shown.
        LiveEventBus.get("mine_baoliao_list", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                smartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
            }
        });
        // Subscribes onEventMainThread to LoginEvent. onDestroy unregisters once, so this must run
        // only once per instance.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        GSYVideoManager.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases all players and drops the EventBus subscription registered in event().
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When resumed while not visible to the user, for example as a hidden page in a pager,
        // playback is paused instead of continuing.
        if (!getUserVisibleHint()) {
            GSYVideoManager.onPause();
        }
    }

    /**
     * 主要是在viewpage中使用，配合前两个方法使用
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            GSYVideoManager.onPause();
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////获取草稿
    ////////////////////////////////////////////////////////////////////////////////////////////////////

    //读取本地保存的草稿
    private static BaoLiaoListResponse.DataBean.ListBean readDraft(Context context) {
        if (BaoLiaoDraftHelper.readDraft(context) == null) return null;
        BaoLiaoListResponse.DataBean.ListBean item = new BaoLiaoListResponse.DataBean.ListBean();
        item.setStatus(-1);
        item.setAddress(BaoLiaoDraftHelper.readAddress(context));
        item.setDescription(BaoLiaoDraftHelper.readDescription(context));
        item.setCreationTime(BaoLiaoDraftHelper.readTime(context));
        item.setLatitude(BaoLiaoDraftHelper.readLat(context).toString());
        item.setLongitude(BaoLiaoDraftHelper.readLng(context).toString());
        item.setMemberNickname(User.getInstance().getUsername());
        item.setMemberResourceUrl(User.getInstance().getPhotoUrl());
        item.setIdentityInfo(User.getInstance().getIdentityInfo());
        List<MyFile> mediaList = BaoLiaoDraftHelper.readMediaList(context);
        if (!mediaList.isEmpty()) {
            List<PictureBean> list = new ArrayList<>();
            for (MyFile myFile : mediaList) {
                PictureBean pictureBean = new PictureBean();
                pictureBean.setPicUrl(myFile.getAbsolutePath());
                if (myFile.getFileType() == 3) {
                    pictureBean.setType(2);
                } else {
                    pictureBean.setType(1);
                }
                list.add(pictureBean);
            }
            item.setPictureUrlList(list);
        }
        return item;
    }


    //数据库草稿转换成对应格式
    private List<BaoLiaoListResponse.DataBean.ListBean> draftToListBean(List<DraftBaoLiao> list) {
        // Null or empty input yields an empty list, never null. _requestData(list) treats empty
        // and null alike, as "no drafts".
        if (list == null || list.isEmpty()) return new ArrayList<>();
        List<BaoLiaoListResponse.DataBean.ListBean> result = new ArrayList<>();
        for (DraftBaoLiao draftBaoLiao : list) {
            BaoLiaoListResponse.DataBean.ListBean item = new BaoLiaoListResponse.DataBean.ListBean();
            // The database ID is carried along, so a click on this row can reopen that exact draft
            // in the editor.
            item.setId(draftBaoLiao.getID());
            item.setStatus(-1);
            item.setAddress(draftBaoLiao.getAddress());
            item.setDescription(draftBaoLiao.getDescription());
            // The stored creation time is turned into display text with
            // BaoLiaoHelper.formatFriendlyTime before it reaches the row.
            item.setCreationTime(BaoLiaoHelper.formatFriendlyTime(draftBaoLiao.getCreationTime()));
            item.setLatitude(draftBaoLiao.getLatitude());
            item.setLongitude(draftBaoLiao.getLongitude());
            item.setMemberNickname(User.getInstance().getUsername());
            item.setMemberResourceUrl(User.getInstance().getPhotoUrl());
            item.setIdentityInfo(User.getInstance().getIdentityInfo());
            //草稿的标题
            item.setContentTitle(draftBaoLiao.getTitle());
            item.setChannelId(draftBaoLiao.getChannelId()==null?0:draftBaoLiao.getChannelId());
            item.setCategoryId(draftBaoLiao.getCategoryId()==null?0:draftBaoLiao.getCategoryId());
            //图片视频
            List<DraftBaoLiao.DraftBaoLiaoPicture> pictureList = draftBaoLiao.getPictureUrlList();
            // The picture and topic lists are only set when the draft has entries. Otherwise the
            // bean keeps whatever default it has.
            if (!pictureList.isEmpty()) {
                item.setPictureUrlList(getPictureBeans(pictureList));
            }
            //话题
            List<DraftBaoLiao.DraftBaoLiaoTopic> assTopicList = draftBaoLiao.getAssTopicList();
            if (!assTopicList.isEmpty()) {
                item.setAssTopicList(getAssTopicSpans(assTopicList));
            }
            result.add(item);
        }
        return result;
    }

    //图片和视频
    private static List<PictureBean> getPictureBeans(List<DraftBaoLiao.DraftBaoLiaoPicture> list) {
        List<PictureBean> result = new ArrayList<>();
        for (DraftBaoLiao.DraftBaoLiaoPicture o : list) {
            PictureBean pictureBean = new PictureBean();
            pictureBean.setPicUrl(o.getPicUrl());
            //类型
            if (o.getType() == 3) {
                pictureBean.setType(2);
            } else {
                pictureBean.setType(1);
            }
            result.add(pictureBean);
        }
        return result;
    }

    //话题
    private static List<ASSTopicSpan> getAssTopicSpans(List<DraftBaoLiao.DraftBaoLiaoTopic> list) {
        List<ASSTopicSpan> result = new ArrayList<>();
        for (DraftBaoLiao.DraftBaoLiaoTopic o : list) {
            ASSTopicSpan assTopicSpan = new ASSTopicSpan();
            assTopicSpan.setTopicId(o.getTopicId());
            assTopicSpan.setTopicTitle(o.getTopicName());
            assTopicSpan.setStartIndex(o.getStart());
            assTopicSpan.setEndIndex(o.getEnd());
            result.add(assTopicSpan);
        }
        return result;
    }

    //加载数据
    private void _requestData() {
        //第一页加上草稿
        if (page.isFirstPage()) {
            // The draft query is asynchronous. The server request only starts inside this
            // callback, once the converted drafts are available.
            BaoLiaoDraftHelper.queryAll(requireContext(), new OnQueryAllListener() {
                @Override
                public void onQueryAll(List<DraftBaoLiao> list) {
                    _requestData(draftToListBean(list));
                }
            });
        } else {
            // Non-first pages skip the database entirely and pass null, so no drafts are mixed
            // into later pages.
            _requestData(null);
        }
    }

    //加载数据
    private void _requestData(List<BaoLiaoListResponse.DataBean.ListBean> list) {
        // Offline, no request is made. The first page without drafts clears any old rows and shows
        // the network error. The first page with drafts shows the drafts alone. A later page
        // undoes nextPage and only stops the load-more spinner.
        if (!NetUtils.isNetworkConnected(requireContext())) {
            if (page.isFirstPage()) {
                if(list == null || list.isEmpty()) {
                    if (!contentListAll.isEmpty()) {
                        contentListAll.clear();
                        // The adapter is only notified when rows were actually removed.
                        adapter.notifyDataSetChanged();
                    }
                    smartRefreshView.showNetError();
                }else{
                    SmartRefreshHelp.showListData(smartRefreshView, page, adapter, list, contentListAll);
                }
            } else {
                page.rollBackPage();
                smartRefreshView.finishLoadMore();
            }
            return;
        }

        Api.listDiscloseMaterialByMemberId(page, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    BaoLiaoListResponse baoLiaoListResponse = new Gson().fromJson(result, BaoLiaoListResponse.class);
                    List<BaoLiaoListResponse.DataBean.ListBean> content = baoLiaoListResponse.getData().getList();
                    // With no drafts, the server page is shown as it is.
                    if (list == null || list.isEmpty()) {
                        SmartRefreshHelp.showListData(smartRefreshView, page, adapter, content, contentListAll);
                    } else {
                        // Drafts go in front of the server items. For example, drafts [D1, D2] and
                        // server items [S1, S2, S3] become [D1, D2, S1, S2, S3].
                        content.addAll(0, list);
                        SmartRefreshHelp.showListData(smartRefreshView, page, adapter, content, contentListAll);
                    }
                } catch (Exception e) {
                    //解析失败时按请求失败处理
                    onError(e, false);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failure handling mirrors the offline branch. On the first page, drafts, if any,
                // are still shown instead of an error. A failed later page rolls back the cursor.
                if (page.isFirstPage()) {
                    if (list == null || list.isEmpty()) {
                        if (!contentListAll.isEmpty()) {
                            contentListAll.clear();
                            adapter.notifyDataSetChanged();
                        }
                        smartRefreshView.showNetError();
                    } else {
                        //数据库草稿
                        SmartRefreshHelp.showListData(smartRefreshView, page, adapter, list, contentListAll);
                    }
                } else {
                    page.rollBackPage();
                    smartRefreshView.finishLoadMore();
                }
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        // A cancelled login changes nothing. Any other login state reloads the member's list from
        // the first page.
        if (event.state == LoginEvent.LOGIN_CANCEL) {
            return;
        }
        smartRefreshView.showLoading();
        page.setFirstPage();
        requestData();
    }

}
