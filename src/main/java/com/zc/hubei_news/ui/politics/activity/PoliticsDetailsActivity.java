/*
 * Shows the detail screen of one special: a photo, a name, an introduction, and a two-tab pager
 * holding a related-reports fragment and a record fragment. initView reads contentId from the
 * intent, binds the views and creates both fragments, handing the id to the first one.
 * initEventAndData wires the pager and then calls loadData. The Gson-parsed response fills the
 * header and passes the detailed text to RecordFragment. The parsed bean is kept so that the share
 * case in onClick can build a Content from it.
 */
package com.zc.hubei_news.ui.politics.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.bean.PoliticsDetailsBean;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.politics.adapter.PoliticsAdapter;
import com.zc.hubei_news.ui.politics.adapter.PoliticsVpAdapter;
import com.zc.hubei_news.ui.politics.fragment.CorrelationFragment;
import com.zc.hubei_news.ui.politics.fragment.RecordFragment;

import java.util.ArrayList;

import org.xutils.common.Callback;

public class PoliticsDetailsActivity extends BaseActivityByDust implements View.OnClickListener{

    private ImageView head_back,head_share;
    private TextView head_text,address_add;
    /**
     * Taken from the intent extra, 0 when it is absent; it is passed to CorrelationFragment only
     * when it is not 0.
     */
    private int contentId;
   private ImageView iv_img;
    private TextView tv_name,tv_content;
    private TabLayout politics_details_tab;
    private ViewPager politics_details_vp;
    private CorrelationFragment correlationFragment;
    private RecordFragment recordFragment;

    private ArrayList<Fragment> fragmentsList = new ArrayList<>();
    private ArrayList<String> titlesList = new ArrayList<>();
    private Page mPage;//分页控制
    /**
     * Last successful parse from loadData, read again when share is clicked.
     */
    private PoliticsDetailsBean mPoliticsDetailsBean;
    private String title;
    @Override
    protected void initEventAndData() {
        // Must run first, because it creates the two fragments added to fragmentsList below and
        // binds the pager used right after.
        initView();
        // Titles and fragments are added in the same order, so title i labels fragment i in the
        // pager.
        titlesList.add("相关报道");
        titlesList.add("个人履历");
        fragmentsList.add(correlationFragment);
        fragmentsList.add(recordFragment);
        PoliticsVpAdapter newsViewPagerAdapter = new PoliticsVpAdapter(getSupportFragmentManager(), fragmentsList,titlesList);

        politics_details_vp.setAdapter(newsViewPagerAdapter);
        loadData();
        politics_details_tab.post(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    private void loadData() {
        // Requests the special's contents with both extra arguments 0 and a fresh Page; the result
        // arrives through the xUtils callback.
        Api.getSpecialContentsForColumn(contentId, 0, 0, mPage, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Gson gson = new Gson();
                mPoliticsDetailsBean= gson.fromJson(result,PoliticsDetailsBean.class);
                // The views are filled only when suc is 1 and data is present. The error, cancel
                // and finish callbacks do nothing, so the views keep their layout defaults.
                if(mPoliticsDetailsBean.getSuc() == 1){
                    if(mPoliticsDetailsBean.getData()!=null) {
                        setContent(mPoliticsDetailsBean.getData());

                    }

                }


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public void setContent(PoliticsDetailsBean.DataBean dataBean){
        String specialTitle = dataBean.getSpecialTitle();
        String leaderPhotoUrl = dataBean.getLeaderPhotoUrl();
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.common_default_bg_45)  //占位图
                .diskCacheStrategy(DiskCacheStrategy.ALL)  //缓存原图和转换后的图
                .priority(Priority.NORMAL);

        title = specialTitle;
        // The image source is chosen in order. A bundled resource from PoliticsAdapter.DEMO_PIC
        // keyed by the title comes first. If there is none, a non-empty URL ending in "gif" is
        // loaded as an animated GIF. Anything else goes through the plain Glide load. Example: for
        // a title missing from the map with a URL ending ".gif", the asGif branch runs.
        Integer id = PoliticsAdapter.DEMO_PIC.get(title);
        if (id != null && id > 0) {
            iv_img.setImageResource(id);
        } else if (!TextUtils.isEmpty(leaderPhotoUrl) && leaderPhotoUrl.endsWith("gif")) {
            GlideApp.with(context).asGif().load(leaderPhotoUrl).apply(requestOptions).into(iv_img);

        } else {
            GlideApp.with(context).load(leaderPhotoUrl).apply(requestOptions).into(iv_img);
        }
        tv_name.setText(specialTitle);
        // The header text is the title followed by a fixed suffix.
        head_text.setText(specialTitle+"活动报道集");

        tv_content.setText(dataBean.getIntroduction());
        // recordFragment was created in initView, so it exists here even when its view is not yet
        // shown.
        recordFragment.setDetailsContent(dataBean.getDetailed());


    }

    private void initView() {
        head_back = findViewById(R.id.userHeaderBackIcon);
        head_share = findViewById(R.id.huodong_share);
        // The share icon starts hidden, but its listener is still registered for the huodong_share
        // case in onClick.
        head_share.setVisibility(View.GONE);
        head_back.setOnClickListener(this);
        head_share.setOnClickListener(this);
        head_text = findViewById(R.id.userHeaderText);
        address_add = findViewById(R.id.userAddressAdd);
        iv_img = findViewById(R.id.iv_img);
        tv_name = findViewById(R.id.tv_name);
        tv_content = findViewById(R.id.tv_content);
        politics_details_tab = findViewById(R.id.politics_details_tab);
        politics_details_vp = findViewById(R.id.politics_details_vp);
        politics_details_tab.setupWithViewPager(politics_details_vp);//与ViewPager建立关系
        Intent intent = getIntent();
        contentId = intent.getIntExtra("contentId",0);
        mPage = new Page();
        correlationFragment = new CorrelationFragment();
        recordFragment = new RecordFragment();
        // With no id in the intent, CorrelationFragment gets no arguments.
        if (contentId != 0){
            Bundle bundle = new Bundle();
            bundle.putInt("contentId",contentId);
            correlationFragment.setArguments(bundle);
        }


    }

    @Override
    protected int getLayout() {
        return R.layout.activity_politics_details;
    }

    @Override
    public void onClick(View v) {
        int id  = v.getId();
        switch (id){
            case R.id.userHeaderBackIcon:
                finish();
                break;
            case R.id.huodong_share:
                // Copies the id, title, share URL, large image and introduction (as both subtitle
                // and summary) into a Content with content type 15, then opens the share dialog
                // with the simple share list.
                if (mPoliticsDetailsBean.getSuc() == 1 && mPoliticsDetailsBean.getData() != null) {
                    PoliticsDetailsBean.DataBean data = mPoliticsDetailsBean.getData();
                    Content content = new Content();
                    int dataBeanId = data.getId();
                    String title = data.getSpecialTitle();
                    String shareUlr = data.getShareUlr();
                    String bigResouceUrl = data.getBigResouceUrl();
                    content.setId(dataBeanId);
                    content.setTitle(title);
                    content.setShareUrl(shareUlr);
                    content.setImgUrl(bigResouceUrl);
                    content.setContentType(15);
                    content.setSubtitle(data.getIntroduction());
                    content.setSummary(data.getIntroduction());
                    OpenHandler.openShareDialog(this, content, ShareItem.getSimpleShareList());
                }
                break;
        }
        // Every click is reported to the analytics tracker after it has been handled.
        ClickTracker.trackViewOnClick(v);

    }
}
