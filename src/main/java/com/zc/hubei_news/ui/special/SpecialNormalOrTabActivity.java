/*
 * Loads a special by the id passed in the intent and hosts either a tab-style or a normal-style
 * fragment for it, chosen by the special's list style. requestData moves an EmptyLayout through
 * loading, no-data and no-network states, and the layout's retry listener simply calls requestData
 * again. The timing fields are shared across requestData, onResume and onStop: the first
 * successful load is measured for an "in" report and the visible span for an "out" report, both
 * sent through QianChuanFun once special is set. A page tracker is fed alongside, on content
 * ready, resume and pause.
 */
package com.zc.hubei_news.ui.special;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.buryingpoint.BuryingPointHelper;
import com.tj.tjbase.common.AudioType;
import com.zc.hubei_news.R;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailPageTracker;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.view.EmptyLayout;

import org.xutils.common.Callback;

public class SpecialNormalOrTabActivity extends BaseActivityByDust {

    private EmptyLayout emptyLayout;
    private Special special;
    private int specialId;
    private int columnId;
    private String requestId;
    private int specialType;
    private int fromFlag;
    /**
     * startTime/endTime bracket the first successful load; inTime/outTime bracket the span from
     * resume to stop, e.g. inTime 10000 and outTime 25000 report a 15000 ms stay.
     */
    private long startTime, endTime, inTime, outTime;
    private final QuickTrackingDetailPageTracker quickTrackingDetailPageTracker = new QuickTrackingDetailPageTracker();;
    @Override
    protected int getLayout() {
        return R.layout.activity_special_normal_or_tab;
    }

    @Override
    protected void initEventAndData() {
        inTime =System.currentTimeMillis();
        specialId = getIntent().getIntExtra("specialId", 0);
        specialType = getIntent().getIntExtra("specialType", 0);
        requestId = getIntent().getStringExtra("requestId");
        fromFlag = getIntent().getIntExtra("fromFlag", 0);
        // Unlike the other int extras, which default to 0, columnId defaults to -1; it is only
        // passed through to the fragment that is shown.
        columnId = getIntent().getIntExtra("columnId", -1);
        emptyLayout = findViewById(R.id.empty_layout);
        emptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                requestData();
            }
        });
        requestData();
    }

    /**
     * Uses replace rather than add, so a retry or a repeated success swaps the fragment in the
     * container instead of stacking another one. List style 0 picks SpecialTabFragment; any other
     * value picks SpecialNormalFragment, which also receives fromFlag.
     */
    private void showFragment(Special special) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = special.getSpecialListStyle() == 0 ?
                SpecialTabFragment.newInstance(requestId, specialId, special, columnId) :
                SpecialNormalFragment.newInstance(requestId, specialId, special, fromFlag, columnId);
        ft.replace(R.id.fragment_container, fragment);
        ft.commit();
    }

    /**
     * Builds a minimal Content for the page tracker from the special's id, title, type, editor and
     * publish time, with isOriginal fixed at 0.
     */
    private Content specialToContent(Special special) {
        if (special == null) return null;
        Content content = new Content();
        content.setId(special.getId());
        content.setTitle(special.getTitle());
        content.setContentType(special.getContentType());
        content.setEditor(special.getEditor());
        content.setPublishTime(special.getPublishTime());
        content.setIsOriginal(0);
        return content;
    }

    public void requestData() {
        // 如果是第一次加載，才需要分析時間
        boolean isFirstTime = special == null;
        if (isFirstTime) {
            startTime = System.currentTimeMillis();
        }
        try {
            emptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);

            Api.getSpecialContentById(specialId, fromFlag, 5, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // 音频参数封装
                    AudioType audioType = new AudioType();
                    // Audio paging for the parser: source 2, this special's id, page 0, page size
                    // 20.
                    audioType.setAudioFrom(2);
                    audioType.setAudioSpecialId(specialId);
                    audioType.setAudioPageNo(0);
                    audioType.setAudioPageSize(20);
                    special = JsonParser.getSpecialContentById(result, audioType);
                    if (special != null) {
                        quickTrackingDetailPageTracker.onContentReady(SpecialNormalOrTabActivity.this, specialToContent(special));
                        emptyLayout.hide();
                        BuryingPointHelper.view(specialId, requestId);

                        showFragment(special);

                        // Load time is endTime - startTime; with startTime 1000 and endTime 1800,
                        // the "in" report carries 800 ms.
                        if(isFirstTime) {
                            endTime = System.currentTimeMillis();
                            QianChuanFun("in");
                        }
                    } else emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_DATA);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // A network error shows the no-network state, whose retry reruns requestData.
                    emptyLayout.setEmptyStatus(EmptyLayout.STATUS_NO_NET);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        quickTrackingDetailPageTracker.onResume(this);
        inTime = System.currentTimeMillis();
        // Before the first load completes, special is null and nothing is sent here; the success
        // callback sends the first "in" report instead.
        if(special != null) QianChuanFun("in");
    }


    @Override
    protected boolean hasAudioFloat() {
        return true;
    }

    @Override
    protected void onPause() {
        quickTrackingDetailPageTracker.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        outTime = System.currentTimeMillis();
        // Zeroing startTime and endTime means a later "in" from onResume reports a load time of 0
        // instead of repeating the first load's duration.
        if(special != null) {
            startTime = 0;
            endTime = 0;
            QianChuanFun("out");
        }
    }

    /**
     * "in" reports load duration with load start and end in seconds (ms / 1000); any other string
     * reports the visible duration outTime - inTime with those bounds in seconds. Both pass the
     * same fixed empty string, "否" and "标准".
     */
    private void QianChuanFun(String type) {
        if (special == null) return;
        if (type.equals("in")) {
            QianChuanBPHelper.contentDetailIn(special.getEditorId(),
                    special.getEditor(),
                    special.getContentId(),
                    "",
                    special.getContentType(),
                    endTime - startTime,
                    special.getChannelName(),
                    fromFlag,
                    special.getTitle(),
                    special.getShareUrl(),
                    special.getChannelId(),
                    startTime / 1000,
                    endTime / 1000,
                    "否",
                    "标准");

        } else {
            QianChuanBPHelper.contentDetailOut(special.getEditorId(),
                    special.getEditor(),
                    special.getContentId(),
                    "",
                    special.getContentType(),
                    outTime - inTime,
                    true,
                    special.getChannelName(),
                    fromFlag,
                    special.getTitle(),
                    special.getShareUrl(),
                    special.getChannelId(),
                    inTime / 1000,
                    outTime / 1000,
                    "否",
                    "标准");

        }
    }

    @Override
    public void onBackPressed() {
        // When the video manager takes the back press out of a full-window video, the activity
        // stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
}
