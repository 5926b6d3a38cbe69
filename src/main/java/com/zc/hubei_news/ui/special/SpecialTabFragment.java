/*
 * Shows one special-topic page: a header media area, an expandable introduction, a themed tab
 * strip and a ViewPager with one list fragment per column of the Special passed in the arguments.
 * The base fragment's initEventAndData reads the arguments, finds the views and wires clicks, then
 * bindSpecial applies colours, title, introduction and columns and starts the async fetch of the
 * feedback group id that later shapes the share dialog. The AI button plays audio for the column
 * on screen, is shown or hidden through OnEnableBroadcastChangedListener, and slides partly off
 * screen or back through OnSpecialAiAnimationListener. Lifecycle callbacks pass page activity to
 * the header media and dispose it when the view goes away.
 */
package com.zc.hubei_news.ui.special;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.basesharelibrary.bean.ShareType;
import com.tj.basesharelibrary.listener.OnShareTypeClickListener;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.buryingpoint.BuryingPointHelper;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjplayer.video.utils.DimenUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailTracker;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.hepler.AudioPlayerHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.special.listener.OnEnableBroadcastChangedListener;
import com.zc.hubei_news.ui.special.listener.OnSpecialAiAnimationListener;
import com.zc.hubei_news.utils.ColorUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class SpecialTabFragment extends JBaseFragment implements OnSpecialAiAnimationListener, OnEnableBroadcastChangedListener {

    private View tabLayoutContainer;
    private ImageView ivSpecialAi;
    private SlidingTabLayout tabLayout;
    private TextView title;
    private ViewPager viewPager;
    private ColumnPagerAdapter columnPagerAdapter;
    private List<Column> columns;
    private AppBarLayout app_bar;
    private SpecialHeaderMediaView headerMedia;

    private TextView special_intro;
    private LinearLayout lin_intro;
    private Special special;
    /**
     * Stays 0 when the arguments are missing; it is passed to every column list fragment and to
     * the share burying point.
     */
    private int specialId;
    private String requestId;
    /**
     * Column to preselect; only values above 0 are looked up in bindSpecial, so 0 opens the first
     * tab.
     */
    private int columnId;

    ImageView special_intro_show_all;
    /**
     * Line count of the introduction measured on its first pre-draw; until then 100 serves as the
     * expanded maximum.
     */
    private int desTotoalCount = 100;
    private boolean isOpen; // 简介是否已展开
    /**
     * Stays -1 until getFeedbackGroupId succeeds; openShareDialog adds the card entry only when it
     * is 0 or more.
     */
    private int feedbackGroupId = -1;

    /**
     * Packs the topic into the arguments so initArgs can restore it when the fragment is
     * recreated.
     */
    public static SpecialTabFragment newInstance(String requestId, int specialId, Special special, int columnId) {
        SpecialTabFragment tabFragment = new SpecialTabFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("special", special);
        bundle.putInt("specialId", specialId);
        bundle.putString("requestId", requestId);
        bundle.putInt("columnId", columnId);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    protected void initEventAndData() {
        // Arguments must be read first, because init ends by binding the special they hold.
        initArgs();
        init();
    }

    /**
     * With no arguments every field keeps its default, and bindSpecial then returns at once on the
     * null special.
     */
    private void initArgs() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            special = (Special) arguments.getSerializable("special");
            specialId = arguments.getInt("specialId");
            requestId = arguments.getString("requestId");
            columnId = arguments.getInt("columnId");
        }
    }

    private void init() {
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack(v);
                ClickTracker.trackViewOnClick(v);
            }
        });
        findViewById(R.id.special_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareClick(v);
                ClickTracker.trackViewOnClick(v);
            }
        });
        ivSpecialAi = findViewById(R.id.iv_special_ai);
        ivSpecialAi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSpecialAiClick();
                ClickTracker.trackViewOnClick(v);
            }
        });
        tabLayoutContainer = findViewById(R.id.tab_layout);
        tabLayout = findViewById(R.id.column_tab_layout);
        title = findViewById(R.id.title);
        viewPager = findViewById(R.id.column_view_pager);
        headerMedia = findViewById(R.id.special_header_media);
        app_bar = findViewById(R.id.app_bar);
        app_bar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            if (headerMedia != null) {
                headerMedia.onViewportChanged();
            }
        });
        special_intro = findViewById(R.id.tv_topic_introduce);
        lin_intro = findViewById(R.id.lin_intro);
        special_intro_show_all = findViewById(R.id.special_intro_show_all);
        special_intro_show_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding sets the line limit to the measured count (for example 7 lines gives
                // 7); collapsing goes back to the 3-line limit used in bindSpecial.
                if (!isOpen) {
                    special_intro_show_all.setImageResource(R.mipmap.btn_expand_up);
                    special_intro.setMaxLines(desTotoalCount);
                } else {
                    special_intro_show_all.setImageResource(R.mipmap.btn_expand);
                    special_intro.setMaxLines(3);
                }
                isOpen = !isOpen;
                ClickTracker.trackViewOnClick(v);
            }
        });
        // Runs after all views are found, since bindSpecial writes to nearly all of them.
        bindSpecial(special);
    }

    /**
     * Maps the pager's current index to its column so the AI audio list is fetched for the special
     * and the tab on screen; each guard returns quietly when there is no special, no column list,
     * an index out of range or a null column.
     */
    private void onSpecialAiClick() {
        if (special == null) {
            return;
        }
        if (columns == null || columns.isEmpty()) {
            return;
        }
        if (viewPager == null) {
            return;
        }
        int currentItem = viewPager.getCurrentItem();
        if (currentItem < 0 || currentItem >= columns.size()) {
            return;
        }
        Column column = columns.get(currentItem);
        if (column == null) {
            return;
        }
        AudioPlayerHelper.getSpecialAiAudioList(mContext, special.getId(), column.getId());
    }

    /**
     * Every colour is applied only when ColorUtils returns a non-null value, so a missing or
     * unparsable colour leaves the layout's default in place.
     */
    private void bindSpecial(Special special) {
        if (special == null) {
            return;
        }
        // Sets the AI button visibility from the special's broadcast flag before anything else is
        // bound.
        onEnableBroadcastChanged(special.isEnableBroadcast());
        Integer indicatorColor = ColorUtils.parseColor(special.getTabSelectedColor());
        if (indicatorColor != null) {
            tabLayout.setTextSelectColor(indicatorColor);
            tabLayout.setIndicatorColor(indicatorColor);
        }
        Integer tabUnSelectStateColor = ColorUtils.parseColor(special.getTabUnselectColor());
        if (tabUnSelectStateColor != null) {
            tabLayout.setTextUnselectColor(tabUnSelectStateColor);
        }
        Integer tabLayoutBgColor = ColorUtils.parseColor(special.getTabBgColor());
        if (tabLayoutBgColor != null) {
            tabLayoutContainer.setBackgroundColor(tabLayoutBgColor);
        }
        Integer listBgColor = ColorUtils.parseColor(special.getListBgColor());
        if (listBgColor != null) {
            viewPager.setBackgroundColor(listBgColor);
        }

        getFeedbackGroupId();

        String shortTitle = special.getShortTitle();
        if (TextUtils.isEmpty(shortTitle)) {
            // With no short title, a title "News" becomes "专题 | News".
            shortTitle = String.format("专题 | %s", special.getTitle());
        }
        title.setText(shortTitle);

        String introduction = special.getIntroduction();
        headerMedia.bind(special, true);
        // The app bar stays visible when either the header media chose to show itself in bind or
        // there is an introduction, so bind must run before this check.
        boolean specialIntroVisible = !TextUtils.isEmpty(introduction);
        boolean appBarVisible = headerMedia.getVisibility() == View.VISIBLE || !TextUtils.isEmpty(introduction);
        lin_intro.setVisibility(specialIntroVisible ? View.VISIBLE : View.GONE);
        app_bar.setVisibility(appBarVisible ? View.VISIBLE : View.GONE);
        if (specialIntroVisible) {
            special_intro.setText(introduction);
            // Line count is only known after layout, so it is read once in the next pre-draw; the
            // listener removes itself first so it runs only once.
            special_intro.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    special_intro.getViewTreeObserver().removeOnPreDrawListener(this);
                    desTotoalCount = special_intro.getLineCount();
                    // More than 3 lines collapses to 3 and shows the expand button; otherwise the
                    // view is fixed to its own line count.
                    if (special_intro.getLineCount() > 3) {
                        special_intro.setMaxLines(3);
                        special_intro_show_all.setVisibility(View.VISIBLE);
                    } else {
                        special_intro.setLines(special_intro.getLineCount());
                    }
                    handleSpecialIntroMargin();
                    // Returning false cancels this drawing pass, so the view is drawn again with
                    // the new line limit and margin.
                    return false;
                }
            });
        }

        // The adapter reads this outer field by index, so it has to be assigned before an adapter
        // is built.
        columns = special.getColumns();
        // Several columns show the tab strip; one column hides it but still uses the pager; a null
        // or empty list builds no adapter at all.
        if (columns != null && columns.size() > 1) {
            tabLayout.setVisibility(View.VISIBLE);
            columnPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), columns, special.getListBgColor());
            viewPager.setAdapter(columnPagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            // Selects the first page whose id matches; columns with ids 10, 20, 30 and columnId 20
            // open page 1.
            if (columnId > 0) {
                for (int i = 0; i < columns.size(); i++) {
                    if (columns.get(i).getId() == columnId) {
                        viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
        } else if (columns != null && columns.size() == 1) {
            tabLayout.setVisibility(View.GONE);
            columnPagerAdapter = new ColumnPagerAdapter(getChildFragmentManager(), columns, special.getListBgColor());
            viewPager.setAdapter(columnPagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
        }

        // Switching pages releases every GSY video so playback from the previous column does not
        // continue.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                GSYVideoManager.releaseAllVideos();
            }
        });
    }

    /**
     * Inner class: it reads special, specialId and the outer columns list, and builds every
     * column's fragment up front in its constructor, so getItem only returns those instances.
     */
    class ColumnPagerAdapter extends FragmentPagerAdapter {

        private List<Column> columnList = new ArrayList<>();
        private List<Fragment> mFragments = new ArrayList<>();

        public ColumnPagerAdapter(FragmentManager fm, List<Column> columnList) {
            super(fm, FragmentPagerAdapter.POSITION_NONE);
            this.columnList = columnList;
            String specialTitle = null;
            if (special != null) {
                specialTitle = special.getTitle();
            }
            for (int i = 0; i < columnList.size(); i++) {
                // Ids come from the outer columns field while the loop bound comes from
                // columnList; both refer to the same list when called from bindSpecial.
                mFragments.add(SpecialListFragment.newInstance(columns.get(i).getId(), specialId, specialTitle));
            }
        }

        public ColumnPagerAdapter(FragmentManager fm, List<Column> columnList, String listBgColor) {
            super(fm, FragmentPagerAdapter.POSITION_NONE);
            this.columnList = columnList;
            String specialTitle = null;
            if (special != null) {
                specialTitle = special.getTitle();
            }
            for (int i = 0; i < columnList.size(); i++) {
                // Same as the other constructor but also hands the list background colour to each
                // list fragment.
                mFragments.add(SpecialListFragment.newInstance(columns.get(i).getId(), specialId, listBgColor, specialTitle));
            }
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // Must match the fragment list size, since getItem indexes mFragments with the same
            // positions.
            return columnList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (columnList == null) {
                return null;
            }
            return columnList.get(position).getName();
        }
    }

    /**
     * Builds a Content from the special for tracking and sharing; the title is taken from the
     * title view, so it already carries the short-title fallback from bindSpecial, and the image
     * falls back to the big resource URL when none is set.
     */
    private void shareClick(View view) {
        if (special == null) {
            return;
        }
        Content content = new Content();
        int id = special.getId();
        String title = this.title.getText().toString();
        if (TextUtils.isEmpty(title)) {
            title = "专题 | " + special.getTitle();
        }
        int ctype = special.getContentType();
        String url = special.getShareUrl();
        String imgUrl = special.getImgUrl();
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = special.getBigResouceUrl();
        }
        String desc = special.getSummary();
        content.setId(id);
        content.setShortTitle(special.getShortTitle());
        content.setShareTipShortTitleFlag(special.getShareTipShortTitleFlag());
        content.setShareTipShortTitle(special.getShareTipShortTitle());
        content.setTitle(title);
        content.setShareUrl(url);
        content.setImgUrl(imgUrl);
        content.setContentType(ctype);
        content.setIntroduction(desc);
        content.setSharePageThumbnail(special.getSharePageThumbnail());
        content.setPublishTime(special.getShareTime());
        content.setEditor(special.getEditor());
        // Always marked as not original for specials.
        content.setIsOriginal(0);
        // The share click is tracked before the dialog opens.
        QuickTrackingDetailTracker.trackShareClick(requireActivity(), content);
        openShareDialog(content);
    }

    /**
     * Asynchronous: the id arrives some time after binding, so a share opened before the reply, or
     * after any error, cancellation or parse failure, leaves the id at -1 and the dialog without
     * the card entry.
     */
    private void getFeedbackGroupId() {
        if (special == null) {
            return;
        }
        Api.getFeedbackGroupId(special.getId(), special.getContentType(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = JsonParser.filterData(result);
                    // A reply without the key also yields -1.
                    feedbackGroupId = object.optInt("feedbackGroupId", -1);
                } catch (Exception e) {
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
        // The card option depends on feedbackGroupId as it stands when the dialog is opened.
        OpenHandler.openShareDialog(requireContext(), content, ShareItem.getSimpleShareListWithCard(feedbackGroupId >= 0))
                .setOnShareTypeClickListener(new OnShareTypeClickListener() {
                    @Override
                    public boolean onShareTypeClick(int shareType) {
                        // 7: 举报
                        if (shareType == ShareType.TYPE_REPORT) {
                            // Opens the report screen for the same content that was shared; the
                            // listener returns false for every share type.
                            OpenHandler.openReportActivity(requireActivity(), content);
                        }
                        return false;
                    }
                });
    }

    private void onClickBack(View view) {
        requireActivity().finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_special_tab;
    }

    /**
     * Slides the AI button back into view or partly off screen.
     */
    @Override
    public void onSpecialAIAnimation(boolean show) {
        if (show) {
            startShowFloatAdAnimation();
        } else {
            startHideFloatAdAnimation();
        }
    }

    @Override
    public void onEnableBroadcastChanged(boolean enable) {
        if (ivSpecialAi != null) {
            ivSpecialAi.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Slide distance is the button width minus 25dp, so a 60dp-wide button moves 35dp and keeps a
     * 25dp edge visible.
     */
    private int getXDelta() {
        return ivSpecialAi.getWidth() - DimenUtils.dp2px(requireContext(), 25f);
    }

    /**
     * Does nothing while the button is hidden; fill-after keeps it at the shifted position after
     * the 500 ms slide.
     */
    private void startHideFloatAdAnimation() {
        if (ivSpecialAi.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation animation = new TranslateAnimation(0, getXDelta(), 0, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);
        ivSpecialAi.startAnimation(animation);
    }

    /**
     * Reverse of the hide slide: starts from the shifted offset and ends at 0, the normal
     * position.
     */
    private void startShowFloatAdAnimation() {
        if (ivSpecialAi.getVisibility() != View.VISIBLE) {
            return;
        }
        Animation animation = new TranslateAnimation(getXDelta(), 0, 0, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);
        ivSpecialAi.startAnimation(animation);
    }

    /**
     * With the expand button shown there is no bottom margin on the text; without it the text gets
     * 15dp of space below.
     */
    private void handleSpecialIntroMargin() {
        if (special_intro_show_all.getVisibility() == View.VISIBLE) {
            ViewUtils.setMarginBottom(special_intro, 0);
        } else {
            ViewUtils.setMarginBottom(special_intro, ScreenUtils.dp2px(requireContext(), 15f));
        }
    }

    /**
     * Tells the header media that the page is now active, for example to resume its playback.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (headerMedia != null) {
            headerMedia.setPageActive(true);
        }
    }

    @Override
    public void onPause() {
        // The header is paused before the base class handles its own pause.
        if (headerMedia != null) {
            headerMedia.setPageActive(false);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (headerMedia != null) {
            // Disposed and cleared so that later callbacks, such as the offset listener or
            // onResume, skip the header through their null checks.
            headerMedia.dispose();
            headerMedia = null;
        }
        super.onDestroyView();
    }
}
