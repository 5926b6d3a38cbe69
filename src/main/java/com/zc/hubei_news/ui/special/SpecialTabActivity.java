/*
 * Shows a special as a header image, a title and one pager page per column. init reads the intent
 * extras and calls requestData; on success, requestData fills the header, builds
 * ColumnPagerAdapter and then looks up the feedback group id. That id later decides whether the
 * share dialog's list is built with its second flag set. The special field is shared by all of
 * these: sharing and the feedback lookup return early until it has loaded.
 */
package com.zc.hubei_news.ui.special;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.basesharelibrary.bean.ShareType;
import com.tj.basesharelibrary.listener.OnShareTypeClickListener;
import com.tj.tjbase.buryingpoint.BuryingPointHelper;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SpecialTabActivity extends BaseActivityByDust {
    @ViewInject(R.id.app_bar)
    private AppBarLayout app_bar;
    @ViewInject(R.id.top_image)
    private ImageView imageView;
    @ViewInject(R.id.column_view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.column_tab_layout)
    private SlidingTabLayout tabLayout;
    private Special special;
    private int specialId;
    private String requestId;

    private List<Column> columns;
    private ColumnPagerAdapter columnPagerAdapter;
    private int fromFlag;
    /**
     * -1 means no group is known; openShareDialog passes feedbackGroupId >= 0 to
     * ShareItem.getSimpleShareList, so the flag turns true only after a successful lookup.
     */
    private int feedbackGroupId = -1;

    @Override
    protected int getLayout() {
        return R.layout.activity_special_tab;
    }

    @Override
    protected void initEventAndData() {
        init();
    }

    private void init() {
        specialId = getIntent().getIntExtra("specialId", 0);
        requestId = getIntent().getStringExtra("requestId");
        fromFlag = getIntent().getIntExtra("fromFlag", 0);
        requestData();
    }

    @Event(R.id.share_Layout)
    private void shareClick(View view) {
        // Share taps made before the special has loaded do nothing.
        if (special == null) return;
        Content content = new Content();
        int id = special.getId();
        String title = special.getTitle();
        int contentType = special.getContentType();
        String shareUrl = special.getShareUrl();
        String imgUrl = special.getImgUrl();
        String summary = special.getSummary();
        content.setId(id);
        // The shared title gets the same "专题 | " prefix as the header, and the publish time comes
        // from the special's share time.
        content.setTitle("专题 | " + title);
        content.setShareUrl(shareUrl);
        content.setImgUrl(imgUrl);
        content.setContentType(contentType);
        content.setSummary(summary);
        content.setPublishTime(special.getShareTime());
        openShareDialog(content);
    }

    private void getFeedbackGroupId() {
        if (special == null) return;
        Api.getFeedbackGroupId(special.getId(), special.getContentType(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject data = JsonParser.filterData(result);
                    // With a default of -1 the flag stays false when the key is missing; a parse
                    // exception is ignored and leaves the previous value in place.
                    feedbackGroupId = data.optInt("feedbackGroupId", -1);
                } catch (Exception ignored) {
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

    private void openShareDialog(Content content) {
        BuryingPointHelper.share(specialId, requestId);
        // The listener returns false for every type; for the report type it also opens the report
        // screen with the same content.
        OpenHandler.openShareDialog(this, content, ShareItem.getSimpleShareList(true, feedbackGroupId >= 0))
                .setOnShareTypeClickListener(new OnShareTypeClickListener() {

                    @Override
                    public boolean onShareTypeClick(int type) {
                        // 投訴事件
                        if (type == ShareType.TYPE_REPORT) {
                            OpenHandler.openReportActivity(SpecialTabActivity.this, content);
                        }
                        return false;
                    }
                });
    }

    @Event(value = R.id.back)
    private void onClickBack(View view) {
        if (view.getId() == R.id.back) {
            finish();
        }
    }

    public void requestData() {
        try {
            Api.getSpecialContentById(specialId, fromFlag, 5, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Uses the single-argument parser, without the audio paging that
                    // SpecialNormalOrTabActivity passes.
                    special = JsonParser.getSpecialContentById(result);
                    if (special != null) {
                        BuryingPointHelper.view(specialId, requestId);
                        title.setText("专题 | " + special.getTitle());
                        String bigResouceUrl = special.getBigResouceUrl();
                        // Falls back to imgUrl when the large resource URL is null or empty.
                        if (TextUtils.isEmpty(bigResouceUrl)) {
                            bigResouceUrl = special.getImgUrl();
                        }
                        // Sets the view to a 16:9 ratio before the image is loaded into it.
                        ViewUtils.setViewRate(imageView, 16, 9);
                        GlideUtils.loaderImage(context, bigResouceUrl, imageView);
                        columns = special.getColumns();
                        // With more than one column, the tab strip is shown. With exactly one, it
                        // is hidden but the pager still shows that column's page. With a null or
                        // empty list, the pager gets no adapter.
                        if (columns != null && columns.size() > 1) {
                            tabLayout.setVisibility(View.VISIBLE);
                            columnPagerAdapter = new ColumnPagerAdapter(getSupportFragmentManager(), columns);
                            viewPager.setAdapter(columnPagerAdapter);
                            tabLayout.setupWithViewPager(viewPager);
                        } else if (columns != null && columns.size() == 1) {
                            tabLayout.setVisibility(View.GONE);
                            columnPagerAdapter = new ColumnPagerAdapter(getSupportFragmentManager(), columns);
                            viewPager.setAdapter(columnPagerAdapter);
                            tabLayout.setupWithViewPager(viewPager);
                        }
                        // Runs only after a successful load, because the lookup needs the
                        // special's id and content type.
                        getFeedbackGroupId();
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

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds every page fragment up front in the constructor, one SpecialListFragment per column,
     * using the column id, specialId and the special's title. The constructor reads the outer
     * special and specialId, so it must be created after special is set.
     */
    class ColumnPagerAdapter extends FragmentPagerAdapter {
        private List<Column> columnList = new ArrayList<>();

        ColumnPagerAdapter(FragmentManager fm, List<Column> columns) {
            super(fm, -2);
            columnList = columns;
            for (int i = 0; i < columns.size(); i++) {
                Column column = columns.get(i);
                String specialTitle = special != null ? special.getTitle() : null;
                mFragments.add(SpecialListFragment.newInstance(column.getId(), specialId, specialTitle));
            }
        }

        /**
         * Java runs field initializers before the constructor body whatever their textual
         * position, so this list already exists when the constructor adds to it.
         */
        private List<Fragment> mFragments = new ArrayList<>();

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // Matches mFragments' size, since the constructor adds exactly one fragment per
            // column.
            return columnList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (columnList == null) return null;
            else return columnList.get(position).getName();
        }
    }
}
