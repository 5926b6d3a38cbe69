/*
 * Shows one media account, whose id comes from the intent. `getSelfContent` fetches the account
 * detail and fills the header with name, introduction, avatar, counts and subscribe button. Its
 * `onFinished` then puts a `TjMediaContentListFragment` for the id into `frame_layout`, whether or
 * not the request succeeded. The subscribe button toggles through `MediaSubHandler` and then calls
 * `getSelfContentNum`, which refreshes only the state and the counts from the server. LiveEventBus
 * observers keep the button in step with changes made elsewhere and fetch the detail again after a
 * login. Video playback through `GSYVideoManager` follows the activity's pause, resume, back and
 * destroy.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.zc.hubei_news.view.CircleImageView;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.share.ShareableImpl;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaDetailColumnBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSelfSubDetailBean;
import com.zc.hubei_news.ui.subcribe_horn.fragments.TjMediaContentListFragment;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubApi;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubJsonParser;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.view.NoSlidingViewPager;

import java.util.List;

import org.xutils.common.Callback;

/**
 * 媒体号详情界面
 */

public class TjMediaDetailActivity extends JBaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys; a missing extra reads as 0.
     */
    public static final String MediaDetail_ID = "id";
    public static final String MediaDetail_POS = "position";

    private TabLayout tablayout;
    private NoSlidingViewPager viewpager;
    private TextView tvSubState;
    private TextView tvSmediaAnthor;
    private TextView tvSub_count;
    private TextView media_pub_count;

    // 简介
    private TextView tv_info;

    // 头像
    private CircleImageView ivMedia_photo;
    //媒体号title
    private TextView media_log_tex;
    private ImageView iv_liuyan;
    private RelativeLayout rl_media_top;

    private int id;
    private int position;
    /**
     * Last parsed account detail; it stays null until a fetch succeeds and guards the share and
     * subscribe actions.
     */
    private MediaSelfSubDetailBean content;
    private FrameLayout mFrameLayout;

    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_sub_detail;
    }


    @Override
    protected void initEventAndData() {
        // The order matters: `initView` reads `id` from the intent before `getSelfContent` uses
        // it.
        initView();
        initEvent();
        getSelfContent();
        eventBus();
    }

    private void initView() {
        id = getIntent().getIntExtra(MediaDetail_ID, 0);
        position = getIntent().getIntExtra(MediaDetail_POS, 0);
        rl_media_top = (RelativeLayout) findViewById(R.id.rl_media_top);
        // Applies the gray styling to the header area.
        GrayUitls.setViewGray(rl_media_top, mContext);
        tablayout = (TabLayout) findViewById(R.id.base_tablayout);
        viewpager = (NoSlidingViewPager) findViewById(R.id.base_viewpager);
        tvSubState = (TextView) findViewById(R.id.sub_state);
        tvSmediaAnthor = (TextView) findViewById(R.id.media_anthor_title);
        tv_info = (TextView) findViewById(R.id.tv_info);
        tvSub_count = (TextView) findViewById(R.id.media_sub_count);
        ivMedia_photo = (CircleImageView) findViewById(R.id.media_photo);
        media_log_tex = (TextView) findViewById(R.id.media_log_tex);
        media_log_tex.setText(R.string.tjmediasubname);
        media_pub_count = (TextView) findViewById(R.id.media_pub_count);
        iv_liuyan = (ImageView) findViewById(R.id.iv_liuyan);
        mFrameLayout = (FrameLayout) findViewById(R.id.frame_layout);

        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class)
                .observe(this, new Observer<MediaSubMessageEvent>() {
                    @Override
                    public void onChanged(MediaSubMessageEvent event) {
                        // Only events for this screen's account id are applied; id 0 is ignored.
                        if (event == null || event.getSubId() == 0 || event.getSubId() != id) {
                            return;
                        }
                        initSubState(event.getSubState());
                    }
                });

        iv_liuyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button is reachable only when `initReporterFreChannel` has made it visible,
                // which happens when the flag is 1.
                Intent intent = new Intent(mContext, PublishBaoLiaoActivity.class);
                startActivity(intent);
                ClickTracker.trackViewOnClick(v);
            }
        });

    }

    private void initEvent() {
        tvSubState.setOnClickListener(this);
        findViewById(R.id.media_share).setOnClickListener(this);
        findViewById(R.id.media_back).setOnClickListener(this);
        findViewById(R.id.floatbtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id, and every click is tracked after the branch, including back.
        if (v.getId() == R.id.media_back) {
            finish();
        } else if (v.getId() == R.id.sub_state) {
            subClick();
        } else if (v.getId() == R.id.media_share) {
            if (content != null) {
                showShareDialog();
            }
        }
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * 获取自媒体详情
     */
    private void getSelfContent() {
        MediaSubApi.getSelfMediaFreChannel(id, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null parse result shows a toast and closes the screen.
                content = MediaSubJsonParser.getMediaSelfSubDetail(result);
                if (content != null) {
                    tvSmediaAnthor.setText(content.getName());

                    String info = content.getIntroduce();
                    // An empty introduction leaves the text view's layout default in place.
                    if (!TextUtils.isEmpty(info)) {
                        tv_info.setText(info);
                    }

                    GlideUtils.loadCircleImage(ivMedia_photo, content.getLconImagePath());
                    initReporterFreChannel(content.getIsReporterFreChannel());
                    initSubState(content.getIsSubscribe());
                    initSubStateNum(content);
                    initPubStateNum(content.getPubContentsCount());
                    // The subscribe button is shown only once data has arrived.
                    tvSubState.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showToast("数据异常");
                    finish();
                }
            }

            // Errors and cancellation are ignored here; xUtils still calls `onFinished`
            // afterwards.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // The list fragment is added in `onFinished`, so it appears even when the detail
                // request fails. `replace` keeps a second fetch (after login) from stacking
                // fragments, and `commitAllowingStateLoss` lets the commit go through when the
                // callback arrives after the state has been saved.
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                TjMediaContentListFragment fragment = TjMediaContentListFragment.newInstance(id);
                transaction.replace(R.id.frame_layout, fragment);
                transaction.commitAllowingStateLoss();
            }
        });
    }

    public void initSubState(int state) {
        // State 1 shows the subscribed text and the selected style; any other value shows the
        // unsubscribed text.
        tvSubState.setText(getResources().getString(state == 1 ? R.string.tjmediasub_issub_text : R.string.tjmediasub_nosub_text));
        tvSubState.setSelected(state == 1 ? true : false);
    }

    public void initSubStateNum(MediaSelfSubDetailBean bean) {
        // The count is visible only when `isShowSubscribeNum` is 1, but the text is set either
        // way; for example the label followed by 12.
        tvSub_count.setVisibility(bean.getIsShowSubscribeNum() == 1 ? View.VISIBLE : View.GONE);
        tvSub_count.setText(getResources().getString(R.string.tjmediasub_detail_sub_text) + bean.getSubscribeNum());
    }

    public void initPubStateNum(int pubCount) {
        // Appends the published-content count to the label text, as in label + 5.
        media_pub_count.setText(getResources().getString(R.string.tjmediasub_detail_pub_text) + pubCount);
    }

    public void initReporterFreChannel(int isReporterFreChannel) {
        Log.e("TAG", "isReporterFreChannel=" + isReporterFreChannel);
        // The message button shows only when the flag is 1; any other value hides it.
        iv_liuyan.setVisibility(isReporterFreChannel == 1 ? View.VISIBLE : View.GONE);
    }


    private void subClick() {
        // Logged-out users go to login and no request is sent.
        if (!User.getInstance().isLogined()) {
            OpenHandler.openUserLoginActivity(mContext);
            return;
        }
        if (content == null) {
            ToastUtils.showToast("数据异常");
            return;
        }
        // On success the detail is fetched again instead of updating locally, so the subscriber
        // count comes from the server.
        MediaSubHandler.isSubscribe(content.getId(), new CallbackInterfaceMediaSub() {
            @Override
            public void onComplete(boolean success, int subType) {
                if (success) {
                    getSelfContentNum();
                }
            }
        });
    }

    private void getSelfContentNum() {
        // Refreshes only the subscribe state and the counts; the name, avatar and list fragment
        // are left untouched.
        MediaSubApi.getSelfMediaFreChannel(id, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // A null parse sets `content` to null, so share and subscribe taps do nothing
                // until a later fetch succeeds.
                content = MediaSubJsonParser.getMediaSelfSubDetail(result);
                if (content != null) {
                    initSubState(content.getIsSubscribe());
                    initSubStateNum(content);
                    initPubStateNum(content.getPubContentsCount());
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
            }
        });
    }


    /**
     * 分享
     */
    private void showShareDialog() {
        if (content == null) {
            return;
        }
        setEnableAdvertisement(true);
        // The account name and introduction become the share title and text, the icon path is
        // passed as both images, and the account id is passed twice along with the share URL.
        OpenHandler.openShareDialog(this
                , ShareableImpl.create(content.getName(), content.getIntroduce()
                        , content.getLconImagePath()
                        , content.getShareUrl()
                        , content.getId()
                        , 0, content.getLconImagePath()
                        , "", "", ""
                        , content.getId(), "")
                , ShareItem.getSimpleShareList());
    }

    @Override
    protected void initStatusBar() {

        // Sets the status bar colour to transparent.
        ImmersionBar.with(this).statusBarColorInt(getResources().getColor(R.color.tjbase_transparent)).init();


    }

    /**
     * Pager adapter that builds one `TjMediaContentListFragment` per column.
     * `BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT` resumes only the visible page.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        private List<MediaDetailColumnBean> tabColumns;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        public void setTabColumns(List<MediaDetailColumnBean> tabColumns) {
            this.tabColumns = tabColumns;
        }

        @Override
        public Fragment getItem(int position) {
            MediaDetailColumnBean bean = new MediaDetailColumnBean();
            // An empty column list falls back to the id of a new default bean.
            bean = tabColumns.isEmpty() ? bean : tabColumns.get(position);
            return TjMediaContentListFragment.newInstance(bean.getId());
        }

        @Override
        public int getCount() {
            // A null column list gives zero pages.
            return tabColumns == null ? 0 : tabColumns.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabColumns.get(position).getName();
        }
    }

    private void eventBus() {
        // After a successful login the full detail is fetched again so the subscribe state
        // reflects the user; this also replaces the list fragment again in `onFinished`.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class)
                .observe(this, new Observer<UserMessageEvent>() {
                    @Override
                    public void onChanged(UserMessageEvent event) {
                        if (event != null) {
                            if (event.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC) {
                                getSelfContent();
                            }
                        }
                    }
                });
    }


    @Override
    public void onBackPressed() {
        // While a video is full screen, back leaves full screen instead of closing the activity.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback while the activity is in the background; `onResume` resumes it.
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player when the screen is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

}
