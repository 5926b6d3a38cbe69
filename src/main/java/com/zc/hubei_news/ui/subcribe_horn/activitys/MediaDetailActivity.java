/*
 * Shows one self-media account. The id from the launching intent drives a single detail request,
 * and its response fills the header, the subscribe button and a tab pager of the account's
 * categories. The response is kept in mDataBean, which the subscribe and share handlers read.
 * Until it arrives, share does nothing and subscribe only sends logged-out users to login.
 * Subscribing goes through MediaSubHandler, after which the button is restyled and a MediaSubEvent
 * is posted on EventBus. An app bar offset listener shows the toolbar title once the header is
 * half collapsed.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.mvp.library.helper.RxHelper;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.event.MediaSubEvent;
import com.zc.hubei_news.hepler.MediaSubHandler;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoShare;
import com.zc.hubei_news.ui.base.CallbackInterface1;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.adapters.MediaTabPagerAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaDetialsDataBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaTabBean;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.view.CircleImageView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MediaDetailActivity extends MvpBaseActivity {
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    private MediaTabPagerAdapter pageAdapter;
    @BindView(R.id.title)
    TextView titleTV;
    private final static String TAG = "MediaDetailActivity";
    @BindView(R.id.base_tablayout)
    TabLayout tablayout;
    @BindView(R.id.base_viewpager)
    ViewPager viewpager;
    /**
     * Account id from the intent extra "id". It defaults to 0 when the extra is missing, and that
     * value is still sent in the request.
     */
    private int id;
    /**
     * Handed to the pager adapter while still empty. The detail response appends the categories to
     * this same list and then notifies the adapter.
     */
    List<MediaTabBean> mTabList = new ArrayList<>();

    @BindView(R.id.sub)
    TextView subState;
    @BindView(R.id.media_anthor_title)
    TextView media_title;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.media_desc)
    TextView media_descTV;
    @BindView(R.id.media_photo)
    CircleImageView media_photo;
    /**
     * Last loaded detail. It stays null until onNext runs, and subClick and onShareViewClick check
     * it before use.
     */
    private MediaDetialsDataBean mDataBean;
    private int position;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_sub_media_detail;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initEvent() {
        id = getIntent().getIntExtra("id", 0);
        position = getIntent().getIntExtra("position", 0);

        // The pager and tab strip are wired before the request starts because onNext calls
        // pageAdapter.notifyDataSetChanged and changes the tab mode.
        pageAdapter = new MediaTabPagerAdapter(getSupportFragmentManager(), mTabList);
        viewpager.setAdapter(pageAdapter);
        tablayout.setupWithViewPager(viewpager);
        getMetailDetials(id);

        appBar.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and grows negative while it
                // collapses. With a total range of 400, the title shows once the offset reaches
                // -200. With 401, integer division still puts the threshold at 200.
                int totalScrollRange = appBarLayout.getTotalScrollRange();
                int i = Math.abs(verticalOffset);

                if (i >= totalScrollRange / 2) {
                    titleTV.setVisibility(View.VISIBLE);
                } else {
                    titleTV.setVisibility(View.GONE);
                }
            }
        });

        tablayout.addOnTabSelectedListener(new TabLayout.BaseOnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    @Override
    protected void getDataForNet(final boolean isRefrash) {

    }

    /**
     * Requests the detail for the given id, sent as a string, with the user id added to the
     * parameters by ComParamsHelper. The stream passes RxHelper.handleResult and bindToLife before
     * onNext receives a MediaDetialsDataBean.
     */
    private void getMetailDetials(int id) {
        HashMap<String, Object> map = new HashMap<>();
        ComParamsHelper.setUserId(map);
        RetrofitHelper.getBaseApi().getSelfMediaDetials(id + "", map)
                .compose(RxHelper.handleResult())
                .compose(bindToLife())
                .subscribe(new Observer<MediaDetialsDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MediaDetialsDataBean mediaDetialsDataBean) {
                        // A null body shows an error toast and leaves the screen and mDataBean
                        // unchanged.
                        if (mediaDetialsDataBean == null) {
                            ToastUtils.showToast("异常");
                            return;
                        }
                        mDataBean = mediaDetialsDataBean;

                        media_title.setText(mediaDetialsDataBean.getName() + "");
                        titleTV.setText(mediaDetialsDataBean.getName() + "");
                        media_descTV.setText(mediaDetialsDataBean.getIntroduce() + "");

                        GlideUtils.loaderGlideCircleImageIC(getApplication(),
                                mediaDetialsDataBean.getLconImagePath(), media_photo);


                        // The button is styled from the server value before the tabs are built, so
                        // it is set even when the account has no categories.
                        int isSubscribe = mediaDetialsDataBean.getIsSubscribe();
                        ininSubState(isSubscribe);

                        List<MediaTabBean> categoryList = mediaDetialsDataBean.getCategoryList();
                        // A missing or empty category list hides the tab strip and shows tv_info
                        // instead. Four or more categories make the tabs scrollable, so 5 tabs
                        // scroll while 3 share the width in fixed mode.
                        if (categoryList != null && categoryList.size() > 0) {
                            mTabList.addAll(categoryList);
                            if (mTabList.size() >= 4)
                                tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                            else
                                tablayout.setTabMode(TabLayout.MODE_FIXED);
                            pageAdapter.notifyDataSetChanged();
                            tablayout.setVisibility(View.VISIBLE);
                            tv_info.setVisibility(View.GONE);

                        } else {
                            tablayout.setVisibility(View.GONE);
                            tv_info.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        ToastUtils.showToast("加载失败");
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }


    /**
     * Only the value 1 counts as subscribed, giving the grey background and icon_type_color text.
     * Any other value shows the red background with colorPrimary text. The same method styles both
     * the loaded state and the state after a toggle.
     */
    public void ininSubState(int isSubscribe) {
        if (isSubscribe == 1) {
            subState.setText("已订阅");
            subState.setBackgroundResource(R.drawable.common_round_media_gery_sub);
            subState.setTextColor(getContext().getResources().getColor(R.color.icon_type_color));
        } else {
            subState.setText("+订阅");
            subState.setBackgroundResource(R.drawable.common_round_media_red_sub);
            subState.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));
        }
    }

    @OnClick(R.id.sub)
    public void subClick(View view) {
        if (!User.getInstance().isLogined()) {
            OpenHandler.openUserLoginActivity(getContext());
        } else if (mDataBean != null) {
            MediaSubHandler.isSubscribe(mDataBean.getId(), mDataBean.getName(), new CallbackInterface1() {
                @Override
                public void onComplete(boolean success, int subState) {
                    if (success) {
                        // Any returned state other than 1 is stored as 0, so ininSubState sees
                        // only 0 or 1, while the posted MediaSubEvent carries the raw value.
                        if (subState == 1) {
                            mDataBean.setIsSubscribe(1);
                        } else {
                            mDataBean.setIsSubscribe(0);
                        }
                        ininSubState(mDataBean.getIsSubscribe());

                        //订阅状态修改通知
                        MediaSubEvent event = new MediaSubEvent(subState);
                        EventBus.getDefault().post(event);

                    }
                }
            });
        }
    }

    @OnClick(R.id.media_back)
    public void onMedia_back(View view) {
        finish();
    }

    @OnClick(R.id.media_share)
    public void onShareViewClick(View view) {
        // Built from the loaded detail: the name becomes the title, the introduction the subtitle
        // and the icon path the image, offered with the card-style share list.
        if (mDataBean != null) {
            NewBaoLiaoShare share = new NewBaoLiaoShare();
            share.setId(mDataBean.getId());
            share.setShareUrl(mDataBean.getShareUrl());
            share.setShareTitle(mDataBean.getName());
            share.setShareSubTitle(mDataBean.getIntroduce());
            share.setShareImg(mDataBean.getLconImagePath());
            OpenHandler.openShareDialog(this, share, ShareItem.getSimpleShareListWithCard());

        }
    }
}
