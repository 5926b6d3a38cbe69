/*
 * Main screen with a horizontal tag strip, a child list fragment below it, a toolbar with back and
 * right-text actions, and a floating button to publish. On creation it requests the tag list; when
 * that request finishes, after success or failure, the first tag is checked and its list is shown.
 * Tapping a tag unchecks every tag, checks the tapped one and replaces the child list only when
 * its id differs from the last tapped one. selectedTagsId and LastTagId are shared between the tap
 * handler and the request callback.
 */
package com.tj.baoliao.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.baoliao.R;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.baoliao.adapter.TagsListAdapter;
import com.tj.baoliao.bean.TagsBean;
import com.tj.baoliao.http.BaoLiaoApi;
import com.tj.baoliao.http.BaoLiaoPaser;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjbaoliao.wrap.TJBaoLiaoProviderImplWrap;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 爆料主页
 */
public class BaoLiaoFragment extends JBaseFragment {

    private RecyclerView tagsRecyclerView;
    private List<TagsBean> mTagsList = new ArrayList<>();
    private TagsListAdapter adapter;
    private WrapToolbar wrapToolbar;
    /**
     * Id of the tag checked most recently, by the first load or by a tap.
     */
    private int selectedTagsId;
    /**
     * Id whose list a tap last put in place; starts at 0 and is set only in the tap handler.
     */
    private int LastTagId;
    private double longitude;
    private double latitude;
    @Override
    protected int getLayout() {
        return R.layout.tjbaoliao_fragment_all_baoliao_list;
    }

    @Override
    protected void initEventAndData() {
        tagsRecyclerView = (RecyclerView) findViewById(R.id.tags_listview);
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                getLifecycleActivity().finish();
            }
        });
        wrapToolbar.setRightTextClickListenter(new WrapToolbar.rightTextClickListenter() {
            @Override
            public void rightTextclick() {
                // Opens another screen through the baoliao provider wrapper with this fragment's
                // context.
                TJBaoLiaoProviderImplWrap.getInstance().launchMineBaoLiaoActivity(mContext);
            }
        });

        FloatingActionButton actionButton = (FloatingActionButton) findViewById(R.id.floatbtn);
        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断是否登录
                if(!User.isAlreadyLogined()) {
                    TJAppProviderImplWrap.getInstance().launchUserLogin(mContext);
                    ClickTracker.trackViewOnClick(v);
                    return;
                }else {
                    Intent intent = new Intent(mContext, PublishBaoLiaoActivity.class);
                    startActivity(intent);
                    ClickTracker.trackViewOnClick(v);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Horizontal so the tags scroll sideways as one strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tagsRecyclerView.setLayoutManager(layoutManager);
        adapter = new TagsListAdapter(mTagsList);
        tagsRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                // Unchecks every tag first so that at most one is checked after the tap.
                for (int i = 0; i < mTagsList.size(); i++) {
                    TagsBean tagsBean = mTagsList.get(i);
                    tagsBean.setCheck(false);
                }
                final TagsBean tagsBean = mTagsList.get(position);
                tagsBean.setCheck(true);
                adapter.notifyDataSetChanged();
                selectedTagsId = tagsBean.getId();
                // The first load sets selectedTagsId but not LastTagId, so with tags 5 and 8,
                // tapping tag 5 first compares 5 with 0 and rebuilds its list once; tapping it
                // again compares 5 with 5 and does nothing.
                if(selectedTagsId!=LastTagId) {
                    setDataFragment(selectedTagsId);
                    LastTagId=selectedTagsId;
                }else {
                    return;
                }
            }
        });
        getTags();
    }

    private void getTags(){

        BaoLiaoApi.listDiscloseChannel(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Only a success result replaces the tags; a failure or error leaves mTagsList as
                // it was, which is empty on the first load.
                if(BaoLiaoPaser.getResult(result).isSuccess()) {
                    List<TagsBean> data = BaoLiaoPaser.getTagsList(result);
                    mTagsList.clear();
                    mTagsList.addAll(data);
                    adapter.notifyDataSetChanged();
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
                // onFinished runs after success and after error, so the default selection happens
                // only when some tags exist; with none, no list fragment is created.
                if(mTagsList.size()>0){
                    TagsBean tagsBean = mTagsList.get(0);//默认选中第一个
                    tagsBean.setCheck(true);
                    adapter.notifyDataSetChanged();
                    selectedTagsId = tagsBean.getId();
                    setDataFragment(selectedTagsId);
                }
            }
        });

    }

    /**
     * A new child list for this tag id replaces the old one, with isFromSelf false. The commit is
     * asynchronous, so the swap happens on a later main-thread pass. The tag request may answer
     * after the screen is stopped (the commit is let through) or gone (nothing is done).
     */
    public void setDataFragment(int type) {
        if (!isAdded()) return;
        BaoLiaoFragmentList list = BaoLiaoFragmentList.setBaoLiaoListFragment(type,false);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_tag_list, list).commitAllowingStateLoss();
    }
}
