/*
 * Shows an activity's entry list as two pages, one sorted by time and one by popularity, in a
 * ViewPager driven by a SlidingTabLayout and two rank buttons. initView reads the activity
 * settings from the launching Intent, and the inner adapter copies them into each page fragment's
 * arguments. The adapter records every fragment it creates or restores in fragmentMap, so the
 * page-change listener can reach the selected fragment when multiselect is on. initJionCount fills
 * the header either with a red-highlighted entry count or, in multiselect mode, with the voting
 * limits.
 */
package com.tj.huodong.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.huodong.R;
import com.tj.huodong.bean.Column;
import com.tj.huodong.fragment.HuodongJoinListSortFragment;
import com.tj.huodong.listener.OnActivityResultListener;
import com.tj.huodong.utils.ViewUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.route.tjuser.wrap.TJUserProviderImplWrap;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks for the back icon, the search and my-work icons and the two rank buttons
 * registered in initView.
 */
public class HuodongJoinlistActivity extends JBaseActivity implements View.OnClickListener {

    private ImageView userHeaderBackIcon;
    private JTextView userHeaderText;
    private JTextView userAddressAdd;
    private JTextView usercompletemodify;
    private ImageView huodongSearch;
    private ImageView huodongMywork;
    private ImageView huodongUploadworkOk;
    private ImageView huodongShare;
    private JTextView busSearch;
    private SlidingTabLayout columnTabLayout;
    private JTextView huodongJoinlistRankTime;
    private JTextView huodongJoinlistRankHot;
    private ImageView ivHuodongJoinImageleft;
    private JTextView huodongJoinlistJoincount;
    private ViewPager huodongJoinlistViewpager;
    /**
     * Created in initView before loadColumnData runs, because loadColumnData hands its list
     * straight to this adapter.
     */
    private MyAdapter adapter;
    /**
     * The same list object the adapter holds after setContentList, so both see the two sort
     * columns.
     */
    private List<Column> columnList;

    /**
     * 用于获取不同的排序页
     */
    private SparseArray<HuodongJoinListSortFragment> fragmentMap = new SparseArray<>();
    /**
     * 活动id
     */
    private int activityId;
    /**
     * 申请形式：1 报名申请；其他为作品申请
     */
    private int applyFormType;
    /**
     * 是否多选
     */
    private boolean isMultiselect;
    /**
     * 多选人数
     */
    private int multiselectNumber;

    /**
     * 投票次数
     */
    private int voteTimes;

    /**
     * 按时间排序
     */
    public static final int SORT_BY_TIME = 1;
    /**
     * 按热度排序
     */
    public static final int SORT_BY_HOT = 2;
    /**
     * Replaces the count icon and text when initJionCount is called with multiselect true.
     */
    private JTextView tvMulNumInfoShow;

    /**
     * Reassigned in getItem, so it holds whichever page fragment was built last, not necessarily
     * the visible one.
     */
    private OnActivityResultListener onActivityResultListener;

    public void setOnActivityResultListener(OnActivityResultListener listener) {
        onActivityResultListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_huodong_joinlist;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    /**
     * Order matters: the adapter must exist before loadColumnData, and the pager needs its adapter
     * before the tab layout is bound to it.
     */
    private void initView() {
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderText = (JTextView) findViewById(R.id.userHeaderText);
        userAddressAdd = (JTextView) findViewById(R.id.userAddressAdd);
        usercompletemodify = (JTextView) findViewById(R.id.usercompletemodify);
        huodongSearch = (ImageView) findViewById(R.id.huodong_search);
        huodongMywork = (ImageView) findViewById(R.id.huodong_mywork);
        huodongUploadworkOk = (ImageView) findViewById(R.id.huodong_uploadwork_ok);
        huodongShare = (ImageView) findViewById(R.id.huodong_share);
        busSearch = (JTextView) findViewById(R.id.bus_search);
        columnTabLayout = (SlidingTabLayout) findViewById(R.id.column_tab_layout);
        huodongJoinlistRankTime = (JTextView) findViewById(R.id.huodong_joinlist_rank_time);
        huodongJoinlistRankHot = (JTextView) findViewById(R.id.huodong_joinlist_rank_hot);
        ivHuodongJoinImageleft = (ImageView) findViewById(R.id.iv_huodong_join_imageleft);
        huodongJoinlistJoincount = (JTextView) findViewById(R.id.huodong_joinlist_joincount);
        tvMulNumInfoShow = (JTextView) findViewById(R.id.tv_mul_num_info_show);
        huodongJoinlistViewpager = (ViewPager) findViewById(R.id.huodong_joinlist_viewpager);

        userHeaderBackIcon.setOnClickListener(this);
        huodongSearch.setOnClickListener(this);
        huodongMywork.setOnClickListener(this);
        huodongJoinlistRankTime.setOnClickListener(this);
        huodongJoinlistRankHot.setOnClickListener(this);

        ivHuodongJoinImageleft.setImageResource(ViewUtils.getThemeImgResId(mContext,"icon_me_selected"));

        userHeaderText.setText("参赛列表");
        userAddressAdd.setVisibility(View.GONE);
        huodongSearch.setVisibility(View.GONE);

        // Missing extras fall back to 0 or false; an applyFormType of 0 is treated as works, not
        // sign-ups.
        activityId = getIntent().getIntExtra("activityId", 0);
        applyFormType = getIntent().getIntExtra("applyFormType", 0);
        isMultiselect = getIntent().getBooleanExtra("isMultiselect", false);
        multiselectNumber = getIntent().getIntExtra("multiselectNumber", 0);
        voteTimes = getIntent().getIntExtra("voteTimes", 0);

        adapter = new MyAdapter(getSupportFragmentManager());

        // Supplies the tab titles that getPageTitle reads by position.
        loadColumnData();
        huodongJoinlistViewpager.setAdapter(adapter);

        huodongJoinlistViewpager.setCurrentItem(0);

        // Tab titles come from MyAdapter.getPageTitle, so tab 0 reads 时间排行 and tab 1 reads 人气排行.
        columnTabLayout.setupWithViewPager(huodongJoinlistViewpager);
        huodongJoinlistViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }

            @Override
            public void onPageSelected(int pos) {
                if (isMultiselect) {
                    // This relies on instantiateItem having already stored a fragment for this
                    // position. Entries are overwritten but never removed, so the map holds the
                    // last instance created or restored for each page.
                    HuodongJoinListSortFragment fragment = fragmentMap.get(pos);
                    // The flag is set on both the fragment and its list adapter.
                    fragment.setIfNoCleanEdite();

                    fragment.getAdapter().setIfNoCleanEdite(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) { }
        });
    }


    /**
     * 排序栏目，当前为固定数据
     */
    private void loadColumnData() {
        // The ids 4 and 3 are not read here; page order alone decides the sort, since getItem
        // picks by position.
        columnList = new ArrayList<>();

        Column column = new Column();
        column.setName("时间排行");
        column.setId(4);
        Column column1 = new Column();
        column1.setName("人气排行");
        column1.setId(3);

        columnList.add(column);
        columnList.add(column1);
        adapter.setContentList(columnList);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The rank buttons only switch pages; each page fragment does its own sorting from its
        // arguments.
        if (id == R.id.huodong_joinlist_rank_time) {
            huodongJoinlistViewpager.setCurrentItem(0);
        } else if (id == R.id.huodong_joinlist_rank_hot) {
            huodongJoinlistViewpager.setCurrentItem(1);
        } else if (id == R.id.userHeaderBackIcon) {
            finish();
        } else if (id == R.id.huodong_mywork) {
            TJUserProviderImplWrap.getInstance().launchUserHuodongWorkActivity(this);
        }
        // Runs for every handled view, including the back icon after finish has been requested.
        ClickTracker.trackViewOnClick(view);
    }


    /**
     * @param joinCount 数量
     * @description 设置参与人数
     */
    public void initJionCount(String joinCount, boolean multiselect) {
        // In multiselect mode the count is hidden and the text reports voteTimes and
        // multiselectNumber taken from the Intent.
        if (multiselect) {
            ivHuodongJoinImageleft.setVisibility(View.GONE);
            huodongJoinlistJoincount.setVisibility(View.GONE);
            tvMulNumInfoShow.setVisibility(View.VISIBLE);
            tvMulNumInfoShow.setText("注：每人每天限" + voteTimes + "次投票,一次限对" + multiselectNumber + "人投票");
        } else {
            ivHuodongJoinImageleft.setVisibility(View.VISIBLE);
            huodongJoinlistJoincount.setVisibility(View.VISIBLE);
            tvMulNumInfoShow.setVisibility(View.GONE);
            String unit;
            // applyFormType 1 counts people; any other value counts works.
            if (applyFormType == 1) {
                unit = "人";
            } else {
                unit = "作品";
            }
            String text = "已有" + joinCount + unit + "参加";
            // The red span covers only the number. For joinCount "12" and unit 人, text is 已有12人参加,
            // so start = 1 + 1 = 2 and end = 4, colouring "12". For unit 作品 and "5", start = 2 and
            // end = 3.
            int start = text.indexOf('有') + 1;
            int end = text.indexOf(unit);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            huodongJoinlistJoincount.setText(spannableStringBuilder);
        }
    }


    /**
     * Because fragments can be destroyed and restored from saved state, getItem is not called for
     * a restored page; instantiateItem therefore also refreshes fragmentMap.
     */
    public class MyAdapter extends FragmentStatePagerAdapter {
        private List<Column> columnList;

        public MyAdapter(FragmentManager fm) {
            super(fm);
            columnList = new ArrayList<>();
        }

        /**
         * A null list is ignored and the previous list, initially empty, is kept.
         */
        public void setContentList(List<Column> columnList) {
            if (columnList == null) {
                return;
            }
            this.columnList = columnList;
        }

        @Override
        public Fragment getItem(int i) {
            // Position 0 sorts by time and every other position by popularity; voteTimes is not
            // passed to the fragment.
            HuodongJoinListSortFragment joinListSortFragment = new HuodongJoinListSortFragment();
            Bundle b = new Bundle();
            if (i == 0) {
                b.putInt("sortByWhat", SORT_BY_TIME);
            } else {
                b.putInt("sortByWhat", SORT_BY_HOT);
            }
            b.putInt("activityId", activityId);
            b.putInt("applyFormType", applyFormType);
            b.putBoolean("isMultiselect", isMultiselect);
            b.putInt("multiselectNumber", multiselectNumber);

            joinListSortFragment.setArguments(b);
            // The entry may later be replaced by instantiateItem with the instance the pager
            // actually uses.
            fragmentMap.put(i, joinListSortFragment);

            // Each new page fragment replaces the previous listener, so only the latest one
            // receives results.
            setOnActivityResultListener(joinListSortFragment);
            return joinListSortFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Super returns an existing or restored fragment when there is one, and otherwise
            // calls getItem.
            Object item = super.instantiateItem(container, position);
            if (item instanceof HuodongJoinListSortFragment) {
                fragmentMap.put(position, (HuodongJoinListSortFragment) item);
            }
            return item;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Falls back to no title when the list is null; with two columns loaded, position 0 or
            // 1 returns that column's name.
            if (columnList == null) {
                return null;
            }
            return columnList.get(position).getName();
        }

        @Override
        public int getCount() {
            // Fixed at two pages, matching the two columns built in loadColumnData and the two
            // buttons in onClick.
            return 2;
        }
    }
}
