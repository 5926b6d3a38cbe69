/*
 * Loads a list of cover images from the server, pages through them in a ViewPager and lets the
 * user share the one on screen. initEventAndData binds the views before the request starts,
 * because the success callback fills the pager and the counter text. Each entry yields one image
 * URL, chosen by its resource type, and the same rule picks the share URL. sharePosition is
 * updated on every page change and ties the share button to the current entry. Visible time is
 * measured from onResume and reported in onStop.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.bean.LookCoverBean;
import com.zc.hubei_news.listener.SimplePageChangeListener;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoShare;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.user.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.common.Callback;

/**
 * 功能：报纸封面查看
 */
public class LookCoverActivity extends BaseActivityByDust implements View.OnClickListener {

    private ViewPager vp;
    /**
     * Image URLs shown by the pager, one per cover entry, in server order; the shown code only
     * ever appends to it.
     */
    private ArrayList<String> imgList = new ArrayList<>();

    private ImageView userHeaderBackIcon;
    private ImageView userHeaderShareIcon;
    private LookCoverBean lookCoverBean;
    private String url;
    /**
     * Index of the page on screen, set by onCoverPageSelected and read by diaLogShare; it starts
     * at 0, so the first cover can be shared before any swipe.
     */
    private int sharePosition;
    private TextView tv_sum;

    @Override
    protected int getLayout() {
        return R.layout.activity_look_cover;
    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }


    @Override
    protected void initEventAndData() {
        initView();
        loadData();
    }

    private void loadData() {
        Api.findAllAtlasPictureList(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // For a logged-in user, a successful load also records a unified score entry under
                // the key xsgg with zero values, before the result is parsed.
                if (User.getInstance().isLogined()) {
                    BaseApi.addUnifiedScore("xsgg", 0, 0, "", "欣赏广告", null);
                }
                Gson gson = new Gson();
                // A malformed body, including one that parses to null, throws inside this try and
                // leaves the pager empty rather than ending the activity.
                try {
                    lookCoverBean = gson.fromJson(result, LookCoverBean.class);
                    // Only a response whose suc flag is 1 and whose data is non-null fills the
                    // pager; the list from getArrJson is passed on as it is.
                    if (lookCoverBean.getSuc() == 1) {
                        if (lookCoverBean.getData() != null) {
                            List<LookCoverBean.DataBean.ArrJsonBean> arrList = lookCoverBean.getData().getArrJson();
                            imgData(arrList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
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

            }
        });
    }

    public void imgData(List<LookCoverBean.DataBean.ArrJsonBean> arrList) {
        // The size is captured once, so the page listener and the first counter update use the
        // same total.
        final int contentSize = arrList.size();
        for (int i = 0; i < contentSize; i++) {
            Object object = null;
            LookCoverBean.DataBean.ArrJsonBean bean = arrList.get(i);
            // Resource type 2 takes the video picture URL and every other type takes the start
            // picture URL, the same rule diaLogShare applies.
            if (bean.getResourceType() == 2) {
                object = bean.getVideoPictureUrl();
            } else {
                object = bean.getStartPictureUrl();
            }
            imgList.add((String) object);
        }
        // The adapter gets both the URL list and the full entries, which keeps each page paired
        // with the entry at the same index.
        ViewPagerAdapter adapter = new ViewPagerAdapter(this, imgList, (ArrayList<LookCoverBean.DataBean.ArrJsonBean>) arrList);
        vp.setAdapter(adapter);
        vp.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onCoverPageSelected(position, contentSize);
            }
        });
        // The listener fires only on later swipes, so the counter is set for page 0 here; with 4
        // entries it reads 1/4.
        onCoverPageSelected(0, contentSize);
    }

    private void onCoverPageSelected(int position, int contentSize) {
        // Shows the 1-based position over the total, so position 2 of 5 becomes 3/5; the same
        // position is kept for sharing.
        tv_sum.setText(String.format(Locale.getDefault(), "%d/%d", position + 1, contentSize));
        sharePosition = position;
    }


    private void initView() {
        vp = findViewById(R.id.vp);
        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderShareIcon = findViewById(R.id.userHeaderShareIcon);
        userHeaderShareIcon.setOnClickListener(this);
        userHeaderBackIcon.setOnClickListener(this);
        tv_sum = findViewById(R.id.tv_sum);
    }

    public void diaLogShare() {
        // Returns quietly until a response has been parsed, and also when the index lies outside
        // the list, so a tap before loading or on an empty list does nothing.
        if (null == lookCoverBean) return;
        LookCoverBean.DataBean dataBean = lookCoverBean.getData();
        if (null == dataBean) return;
        List<LookCoverBean.DataBean.ArrJsonBean> list = dataBean.getArrJson();
        if (list == null || list.isEmpty() || sharePosition < 0 || sharePosition >= list.size()) {
            return;
        }
        LookCoverBean.DataBean.ArrJsonBean arrJsonBean = list.get(sharePosition);
        if (arrJsonBean.getResourceType() == 2) {
            url = arrJsonBean.getVideoPictureUrl();
        } else {
            url = arrJsonBean.getStartPictureUrl();
        }
        final NewBaoLiaoShare share = new NewBaoLiaoShare();
        LookCoverBean.DataBean.ArrJsonBean.ResultContentBean resultContentBean = arrJsonBean.getResultContent();
        if (resultContentBean != null) {
            share.setId(resultContentBean.getContentId());
        }
        // Content type is fixed at 16, and the chosen image URL serves as both share link and
        // share picture; the content id is set only when the entry carries a result content.
        share.setContentType(16);
        share.setShareUrl(url);
        share.setShareTitle("样例刊物封面");
        share.setShareSubTitle("");
        share.setShareImg(url);
        OpenHandler.openShareDialog(context, share, ShareItem.getSimpleShareList());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userHeaderBackIcon:
                finish();
                break;
            case R.id.userHeaderShareIcon:
                diaLogShare();
                break;

        }
        // Every click is reported to the tracker after it is handled, whichever view it came from.
        ClickTracker.trackViewOnClick(v);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    private long inTime;

    @Override
    protected void onResume() {
        super.onResume();
        inTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Sends the time stamp taken in the last onResume, so each visible stretch is reported
        // once when the activity stops.
        TJAppProviderImplWrap.getInstance().myPageView("封面", "封面", inTime);
    }
}
