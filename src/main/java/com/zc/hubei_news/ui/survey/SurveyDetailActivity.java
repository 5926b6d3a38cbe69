/*
 * Shows the detail page of one questionnaire. The content id comes from the launching intent, or
 * from a new intent when the activity is reused. It is used to fetch the detail, fill the header
 * views and rebuild a two-tab pager holding the summary and the rules. contentDetail is the state
 * these steps share: the pager's fragments read it when they are created, so the tabs are rebuilt
 * after each load. The join button is shown only while the status is 2. Its click checks login and
 * the involvement flag, then opens the member-field form, the single-subject screen or the
 * question screen.
 */
package com.zc.hubei_news.ui.survey;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.basic.EmptyFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.survey.fragment.SurveyDetailInfoFragment;
import com.zc.hubei_news.ui.survey.fragment.SurveyDetailRuleFragment;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.RatioImageView;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SurveyDetailActivity extends BaseActivityByDust {

    /**
     * Intent key for the int content id; a missing extra reads as 0, which requestData treats as
     * nothing to load.
     */
    public static final String EXTRA_ID = "id";

    /**
     * Only values above 0 trigger a request; otherwise the page stays empty.
     */
    private int contentId;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.image)
    private RatioImageView imageTop;
    @ViewInject(R.id.tv_join_num)
    private TextView tvJoinNum;
    @ViewInject(R.id.tv_time_star_end)
    private TextView tvTime;
    @ViewInject(R.id.tv_state)
    private TextView tvState;
    @ViewInject(R.id.tv_join_has_award)
    private TextView tvJoinAward;
    @ViewInject(R.id.tv_join_add)
    private TextView tv_join_add;
    @ViewInject(R.id.survey_detail_tab)
    private TabLayout tabLayout;
    @ViewInject(R.id.survey_detail_viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout progerss;

    private TabPagerAdapter pagerAdapter;
    /**
     * The length of this array drives getCount, the divider rule in getTabView and the
     * two-fragment branch in getItem.
     */
    public static String[] tabTitles = {"问卷简介", "问卷规则"};
    /**
     * Stays null until a request parses successfully; setContent, the pager fragments, the join
     * click and share all read it and skip their data when it is null.
     */
    Content contentDetail;

    @Override
    protected void initEventAndData() {
        init();
    }

    private void init() {
        tv_join_add.setVisibility(View.GONE);
        // With no id, requestData returns at once, so neither the loader nor the tabs are set up.
        contentId = getIntent().getIntExtra(EXTRA_ID, 0);
        requestData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity swaps in the new id and reloads; the previous contentDetail stays
        // visible until the new one parses.
        contentId = intent.getIntExtra(EXTRA_ID, 0);
        requestData();
    }

    private void requestData() {
        // Guard for a missing or non-positive id: no request, no loading overlay.
        if (contentId <= 0) return;
        progerss.setVisibility(View.VISIBLE);
        Api.getQuestionnaireDetail(contentId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // The parser may return null, which the lines below allow for.
                contentDetail = JsonParser.getQuestionnaireDetail(result);

                // The view is reported to BaseApi only for parsed content, but setContent still
                // runs on a null result so the tab pager gets built either way.
                if (contentDetail != null)
                BaseApi.clickPlayCount(context,contentDetail.getChannelId(), contentDetail.getChannelName(),
                        contentDetail.getContentCreationTime(), contentDetail.getRealId(), contentDetail.getTitle(),
                        10,contentDetail.getEditor(), contentDetail.getEditorId(), null);

                setContent();

            }

            // On error neither the header nor the tabs are refreshed; onFinished still hides the
            // loading overlay.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                // A cancelled request still builds the tabs from whatever contentDetail holds, so
                // the pager is not left without an adapter.
                initBottomTab();
                progerss.setVisibility(View.GONE);
            }

            @Override
            public void onFinished() {
                progerss.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Fills the header from contentDetail when present, then always rebuilds the tabs so their
     * fragments pick up the summary and description just loaded.
     */
    private void setContent() {

        if (contentDetail != null) {
            tvTitle.setText(contentDetail.getTitle());
            imageLoader.displayImage(contentDetail.getFocusPicUrl(), imageTop, options);
            // The count is concatenated to a String because setText(int) would treat the number as
            // a string resource id.
            tvJoinNum.setText(contentDetail.getParticipantsNumber() + "");
            // The dates are joined with a tilde, e.g. a start of 2 and an end of 9 show as "2~9".
            tvTime.setText(contentDetail.getStartDate() + "~" + contentDetail.getEndDate());

            int status = contentDetail.getStatus();
            // The button is hidden first so that only status 2 shows it; this also resets it when
            // a reload changes the status.
            tv_join_add.setVisibility(View.GONE);

            // The states map as 1 starting soon, 2 in progress and 3 ended; any other value leaves
            // tvState's text unchanged.
            if (1 == status) {
                tvState.setText("即将开始");
            } else if (2 == status) {
                // Already involved gives a grey rounded background; otherwise a red shape is
                // recoloured to the theme color, both with radius argument 8.
                if(contentDetail.IsFlagInvolvement()){
                    tv_join_add.setBackgroundResource(R.drawable.common_round_shape_store_order_state_gray);
                    ViewUtils.setDrawableBgColor(tv_join_add, 0, 0, getResources().getColor(R.color.survey_bg_btn_grey), 8);
                }else{
                    tv_join_add.setBackgroundResource(R.drawable.common_round_shape_store_order_state_red);
                    ViewUtils.setDrawableThemeColor(context, tv_join_add, 0, 8);
                }
                tv_join_add.setPadding(20, 20, 20, 20);
                tv_join_add.setVisibility(View.VISIBLE);
                tvState.setText("正在进行");
            } else if (3 == status) {
                tvState.setText("已经结束");
            }
            // The award label shows when either the submit draw or the grade draw is enabled.
            if (contentDetail.isSubmitDraw() || contentDetail.isGradeDraw()) {
                tvJoinAward.setVisibility(View.VISIBLE);
            } else {
                tvJoinAward.setVisibility(View.GONE);
            }
        }
        // Runs even when contentDetail is null, so both tabs exist, though with empty fragment
        // text.
        initBottomTab();
    }

    // ------------------------------------------ 底部导航tablayout ----

    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {

        // Jumps to the page without a smooth scroll, recolours the tab title and reports the
        // selection to the click tracker.
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            viewPager.setCurrentItem(tab.getPosition(), false);
            setCheckedState(tab, true);
            ClickTracker.trackTabLayoutSelected(this, tab);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            setCheckedState(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };

    /**
     * The listener is removed first so repeated calls (after each load or cancel) do not register
     * it more than once. A fresh adapter is created each time so getItem builds new fragments from
     * the current contentDetail.
     */
    private void initBottomTab() {
        tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager recreates the tabs from the adapter, so the custom views below must
        // be set after it.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);

        // Each tab gets the inflated custom view. Tab 0 is coloured as checked by hand, because
        // the listener is not called for the initial selection.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);

            if (null != tab) {
                tab.setCustomView(pagerAdapter.getTabView(i));
                if (i == 0) setCheckedState(tab, true);
            }
        }
    }

    /**
     * Injects a new holder into the tab's custom view on each call, so the tab must already have
     * its custom view set, as initBottomTab does.
     */
    private void setCheckedState(TabLayout.Tab tab, boolean isChecked) {
        View tabView = tab.getCustomView();
        TabViewHolder tabViewHolder = new TabViewHolder();
        x.view().inject(tabViewHolder, tabView);
        tabViewHolder.setChecked(isChecked, tab.getPosition());
    }

    public class TabViewHolder {

        @ViewInject(R.id.tab_title)
        public TextView tabTitle;

        @ViewInject(R.id.right_line)
        public View divider_line;

        /**
         * Checked titles take the theme color resource, unchecked ones the normal tab text color;
         * pos does not affect the result.
         */
        public void setChecked(boolean isChecked, int pos) {
            if (isChecked)
                tabTitle.setTextColor(getResources().getColor(ViewUtils.getThemeColor(context).resourceId));
            else
                tabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
        }
    }

    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Inflates one tab item with no parent. Only the last tab hides its right divider; with
         * the two titles, position 0 shows it and position 1 hides it.
         */
        public View getTabView(int position) {
            View convertView = getLayoutInflater().inflate(R.layout.tablayout_survey_item, null);

            TabViewHolder tabViewHolder = new TabViewHolder();
            x.view().inject(tabViewHolder, convertView);

            tabViewHolder.tabTitle.setText(tabTitles[position]);
            if (position == tabTitles.length - 1) {
                tabViewHolder.divider_line.setVisibility(View.GONE);
            } else {
                tabViewHolder.divider_line.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        @Override
        public Fragment getItem(int pos) {
            // With two titles, position 0 gives the info fragment with the summary and any other
            // position gives the rule fragment with the description; any other title count gives
            // an EmptyFragment for every page.
            if (tabTitles.length == 2)
                if (pos == 0) {
                    SurveyDetailInfoFragment fragment = new SurveyDetailInfoFragment();
                    if (contentDetail != null) fragment.setContent_info(contentDetail.getSummary());
                    return fragment;
                } else {
                    SurveyDetailRuleFragment fragment = new SurveyDetailRuleFragment();
                    if (contentDetail != null) fragment.setContent_info(contentDetail.getDescription());
                    return fragment;
                }
            else return new EmptyFragment();
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    @Event(R.id.back)
    private void onBackClicked(View v) {
        finish();
    }

    @Event(R.id.tv_join_add)
    private void joinAdd(View v) {
        // Login comes first: a guest gets a toast and the login screen, and the survey is not
        // opened.
        if (!User.isAlreadyLogined()) {
            ToastUtils.showToast("请登录");
            OpenHandler.openUserLoginActivity(context);
            return;
        }
        // Does nothing until the detail has loaded, since the routing below depends on its flags.
        if (null == contentDetail) return;

        // When the involvement flag is set, a toast says the participant limit is reached,
        // matching the grey button style from setContent.
        if(contentDetail.IsFlagInvolvement()){
            ToastUtils.showToast("参与人数已经到达上限");
            return;
        }

        // Surveys needing member info go to the field form, which gets the multiagent flag so it
        // can pick the next screen itself. Otherwise multiagent surveys open the single-subject
        // screen under key "id", and the rest open the question screen under key "qid".
        if (contentDetail.isMemberInfo()) {
            Intent intent = new Intent(context, SurveyMemberFieldsActivity.class);
            intent.putExtra("id", contentId);
            intent.putExtra("multiagent", contentDetail.isMultiagent());
            startActivity(intent);
        } else {
            if (contentDetail.isMultiagent()) {
                Intent intent = new Intent(context, SurveySubjectSingleActivity.class);
                intent.putExtra("id", contentId);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, QuestionSubjectsActivity.class);
                intent.putExtra("qid", contentId);
                startActivity(intent);
            }
        }
    }


    @Event(R.id.share)
    private void share(View v) {
        // Sharing needs the loaded content, so taps before a successful load are ignored.
        if (contentDetail != null)
            OpenHandler.openShareDialog(this, contentDetail, ShareItem.getSimpleShareListWithCard());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_survey_detail;
    }

}
