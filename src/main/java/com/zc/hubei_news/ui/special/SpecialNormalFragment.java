/*
 * Shows a special-topic page as a list of columns, with an optional header that holds media, an
 * introduction that can fold to three lines, and tappable column labels that jump to their
 * section. initEventAndData reads the arguments written by newInstance, builds the views and
 * scroll listeners once in init, and then calls bindData. bindData runs first with the passed
 * Special and again after each pull-to-refresh response. Column jumps go through
 * smoothMoveToPosition, which can leave a second scroll step in mToPosition and mShouldScroll for
 * the idle-scroll listener to finish. A floating broadcast icon slides partly aside and back as
 * the list scrolls, and the share button builds a Content whose dialog offers reporting only once
 * feedbackGroupId has been fetched.
 */
package com.zc.hubei_news.ui.special;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.basesharelibrary.bean.ShareType;
import com.tj.basesharelibrary.listener.OnShareTypeClickListener;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.buryingpoint.BuryingPointHelper;
import com.tj.tjbase.common.AudioType;
import com.tj.tjplayer.video.utils.DimenUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailTracker;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.hepler.AudioPlayerHelper;
import com.zc.hubei_news.styletype.StyleType;
import com.zc.hubei_news.ui.handler.CallbackHandle;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.SpecialAdapter;
import com.zc.hubei_news.ui.special.listener.OnSpecialContentScrollListener;
import com.zc.hubei_news.ui.video.AutoSectionPlayVideoScrollListener;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import java.util.List;

import org.xutils.common.Callback;

/**
 * The back button and the introduction expand toggle are routed through onClick below; every other
 * view gets its own anonymous listener in init.
 */
public class SpecialNormalFragment extends JBaseFragment implements View.OnClickListener {
    public static final String EXTRA_SPECIAL_TYPE = "specialType";
    /**
     * This key and the next are shared by newInstance and initArgs; the other argument keys are
     * written as string literals in both places.
     */
    public static final String EXTRA_SPECIALID = "specialId";
    public static final String EXTRA_REQUEST_ID = "requestId";
    ImageView special_intro_show_all;
    ImageView back;
    TextView title;
    LinearLayoutManager layoutManager;
    FlexboxLayout special_label;
    /**
     * Sent to Api.getSpecialContentById as the page size of each refresh request.
     */
    int pageSize = 5;
    LoadMoreRecyclerView recyclerView;
    private TextView special_intro; // 引言
    private LinearLayout lin_intro;
    private View headerView;
    private SpecialHeaderMediaView headerMedia;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View divider_line;
    private int theme_style;  // 专题样式
    /**
     * Target adapter position kept for the second step of a jump to a row that was below the
     * visible area.
     */
    private int mToPosition; //记录目标项位置
    /**
     * Set only by the third branch of smoothMoveToPosition and cleared by the idle-scroll listener
     * in init when it performs the follow-up scroll.
     */
    private boolean mShouldScroll; //目标项是否在最后一个可见项之后
    private int specialId;
    private String requestId;
    private Special special;
    /**
     * Handed to CallbackHandle with each request and rolled back in onError when the request
     * fails.
     */
    private Page page = new Page();
    private ColumnTemplateStyleData columnTemplateStyleData;
    /**
     * 引言是否展开
     */
    private boolean isOpen;
    /**
     * Stays at 100 until onPreDraw measures the real line count, so an expand before measurement
     * allows up to 100 lines.
     */
    private int desTotoalCount = 100;//引言总行数
    private ImageView ivSpecialAi; // 小广播浮窗图标
    private int fromFlag;//来源选项
    /**
     * initArgs defaults this to -1, and bindData only jumps to a column when it is greater than 0.
     */
    private int columnId;
    /**
     * Pull-to-refresh reloads the whole special, because load-more is disabled in init.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            requestData();
        }
    };

    /**
     * init reads the special's titles without a null check, so callers must pass a non-null
     * Special.
     */
    public static SpecialNormalFragment newInstance(String requestId, int specialId, Special special, int fromFlag, int columnId) {
        SpecialNormalFragment fragment = new SpecialNormalFragment();
        Bundle args = new Bundle();
        args.putSerializable("special", special);
        args.putInt(EXTRA_SPECIALID, specialId);
        args.putString(EXTRA_REQUEST_ID, requestId);
        args.putInt("fromFlag", fromFlag);
        args.putInt("columnId", columnId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_special_normal;
    }

    @Override
    protected void initEventAndData() {
        // initArgs must run first because init reads the special field that it fills.
        initArgs();
        init();
    }

    private void initArgs() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            special = (Special) arguments.getSerializable("special");
            specialId = arguments.getInt(EXTRA_SPECIALID);
            requestId = arguments.getString(EXTRA_REQUEST_ID);
            fromFlag = arguments.getInt("fromFlag", 0);
            columnId = arguments.getInt("columnId", -1);
        }
    }

    private void init() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        ivSpecialAi = (ImageView) findViewById(R.id.iv_special_ai);
        // Opens the special's audio list through onSpecialAiClick and then records the click for
        // analytics.
        ivSpecialAi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSpecialAiClick();
                ClickTracker.trackViewOnClick(v);
            }
        });

        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.loadmore_recycler_view);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);

        findViewById(R.id.special_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareClick(v);
                ClickTracker.trackViewOnClick(v);
            }
        });

        // With an empty short title the bar shows the full title with a prefix; for a title "X" it
        // shows "专题 | X".
        String shortTitle = special.getShortTitle();
        if (TextUtils.isEmpty(shortTitle)) {
            shortTitle = String.format("专题 | %s", special.getTitle());
        }
        title.setText(shortTitle);
        back.setOnClickListener(this);

        // Inflated without a parent; it reaches the screen only when bindData passes it to
        // setHeaderView.
        headerView = getLayoutInflater().inflate(R.layout.special_header_normal, null, false);
        headerMedia = headerView.findViewById(R.id.special_header_media);
        special_intro = headerView.findViewById(R.id.tv_topic_introduce);
        lin_intro = headerView.findViewById(R.id.lin_intro);
        special_label = headerView.findViewById(R.id.special_label);
        special_intro_show_all = headerView.findViewById(R.id.special_intro_show_all);
        divider_line = headerView.findViewById(R.id.divider_line);

        special_intro_show_all.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        // The whole special arrives in one response, so paging from the bottom of the list is
        // turned off.
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setAutoLoadMore(false);
        // The listener reports the scroll direction, and the broadcast icon slides out or back in
        // response.
        recyclerView.addOnScrollListener(new OnSpecialContentScrollListener() {
            @Override
            public void onSpecialAIAnimation(boolean isScrollDown) {
                if (isScrollDown) {
                    startShowFloatAdAnimation();
                } else {
                    startHideFloatAdAnimation();
                }
            }
        });
        layoutManager = new LinearLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new AutoSectionPlayVideoScrollListener(layoutManager, "special"));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // headerMedia is null after onDestroyView, so late scroll callbacks must skip it.
                if(headerMedia!=null){
                    headerMedia.onViewportChanged();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A jump to a row below the screen first scrolls it into view; once the list
                // settles, this call repeats the jump so the second branch lines that row's top up
                // with the list top.
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
            }
        });
        // The first bind uses the Special from the arguments and passes isFirstPage true, which
        // allows the jump to columnId.
        bindData(special, true);
    }

    /**
     * 创建栏目标签
     */
    private View crateLable(final Column column, int i) {

        // The tag holds the column's index; the click adds 1 for the header row. For example, the
        // third label (tag 2) scrolls to adapter position 3. Labels exist only while the header is
        // shown, so the offset always applies.
        TextView textView = new TextView(requireContext());
        textView.setGravity(Gravity.CENTER);
        textView.setText(column.getName());
        textView.setTextSize(14);
        textView.setTag(i);
        textView.setTextColor(getResources().getColor(R.color.text_80));
        textView.setBackgroundResource(R.drawable.special_label_selector);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //注意这里：加上headerview
                smoothMoveToPosition(recyclerView, (int) v.getTag() + 1);
                ClickTracker.trackViewOnClick(v);
            }
        });
        // Gives 8dp of horizontal and 4dp of vertical padding, and 6dp side margins with a 10dp
        // top margin inside the flex layout.
        int topAndBottom = Utils.dip2px(requireContext(), 4);
        int topAndBottom2 = Utils.dip2px(requireContext(), 8);
        ViewCompat.setPaddingRelative(textView, topAndBottom2, topAndBottom, topAndBottom2, topAndBottom);
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int leftMargin = Utils.dip2px(requireContext(), 6);
        lp.setMargins(leftMargin, Utils.dip2px(requireContext(), 10), leftMargin, 0);
        textView.setLayoutParams(lp);
        return textView;
    }

    private int getXDelta() {
        // Sliding the icon by this distance leaves 25dp of it on screen; an icon 60dp wide moves
        // 35dp.
        return ivSpecialAi.getWidth() - DimenUtils.dp2px(requireContext(), 25);
    }

    private void requestData() {
        try {
            // CallbackHandle gets the refresh layout, the list and the page, and its super calls
            // handle their shared state before the code here runs.
            Api.getSpecialContentById(specialId, fromFlag, pageSize, new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        // The parser receives an AudioType tied to this special's id along with
                        // the response.
                        AudioType audioType = new AudioType();
                        audioType.setAudioFrom(2);
                        audioType.setAudioSpecialId(specialId);
                        audioType.setAudioPageNo(0);
                        audioType.setAudioPageSize(20);
                        // Replaces the field so that share and broadcast clicks use the refreshed
                        // data.
                        special = JsonParser.getSpecialContentById(result, audioType);
                        // isFirstPage false keeps a refresh from jumping to columnId again.
                        bindData(special, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ex.printStackTrace();
                    // Undoes the page step, marks the list load as failed and shows a toast; the
                    // current content stays on screen.
                    if (SpecialNormalFragment.this.page != null) {
                        SpecialNormalFragment.this.page.rollBackPage();
                    }
                    if (recyclerView != null) {
                        recyclerView.notifyLoadFaild();
                    }
                    ToastUtils.showToast("加载失败！");
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                }
            });
        } catch (Throwable throwable) {
            // Errors thrown while setting up the request are only printed, so the refresh
            // indicator depends on CallbackHandle.
            throwable.printStackTrace();
        }
    }

    private void bindData(Special result, boolean isFirstPage) {
        // A null parse result leaves the page exactly as it was.
        if (result == null) {
            return;
        }

        onEnableBroadcastChanged(result.isEnableBroadcast());

        // Style 0 shows only a plain introduction, and style 1 adds column labels and a folding
        // introduction; any other style shows the header without either branch adjusting it.
        theme_style = StyleType.typeTheme(result.getTemplateStyle().getStyle());
        columnTemplateStyleData = result.getSpecialContentStyle();
        // This reads the special field rather than result, but both callers set that field to the
        // object being bound. The feedback id is therefore fetched again on every bind.
        getFeedbackGroupId();

        List<Column> columns = result.getColumns();

        //数据上报参数
        String quickTrackingSpecialName = result.getTitle();
        // Marks every content item with the special's title for tracking; nothing is marked when
        // the title is empty or there are no columns.
        if(!TextUtils.isEmpty(quickTrackingSpecialName)&&columns!=null){
            for (Column column : columns) {
                List<Content> contents = column.getContents();
                if(contents!=null){
                    for (Content content : contents) {
                        content.setQuickTrackingSpecialName(quickTrackingSpecialName);
                    }
                }
            }
        }
        // The header is bound first, because the condition below reads its visibility.
        headerMedia.bind(result,false);
        // The header row is shown if any of these holds: the media view is visible, there is an
        // image url, there is at least one column, or there is an introduction. Otherwise it is
        // removed.
        if (headerMedia.getVisibility() == View.VISIBLE || !TextUtils.isEmpty(result.getImgUrl()) || !(result.getColumns() == null || result.getColumns().isEmpty()) || !(TextUtils.isEmpty(result.getIntroduction()))) {
            recyclerView.setHeaderView(headerView);
            if (theme_style == 0) {
                special_label.setVisibility(View.GONE);
                special_intro_show_all.setVisibility(View.GONE);

                if (!TextUtils.isEmpty(result.getIntroduction())) {
                    lin_intro.setVisibility(View.VISIBLE);
                    special_intro.setText(result.getIntroduction());
                } else {
                    lin_intro.setVisibility(View.GONE);
                }

            } else if (theme_style == 1) {
                special_label.setVisibility(View.VISIBLE);
                if (columns != null) {
                    // Old labels are cleared first, so a refresh does not add duplicates.
                    special_label.removeAllViews();
                    for (int i = 0; i < columns.size(); i++) {
                        special_label.addView(crateLable(columns.get(i), i));
                    }
                }

                if (!TextUtils.isEmpty(result.getIntroduction())) {
                    lin_intro.setVisibility(View.VISIBLE);
                    special_intro.setText(result.getIntroduction());
                    // The line count is known only after layout, so it is measured just before
                    // drawing. The listener removes itself so it runs once. Returning false
                    // cancels this frame, and the next frame draws the folded text.
                    special_intro.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            special_intro.getViewTreeObserver().removeOnPreDrawListener(this);
                            desTotoalCount = special_intro.getLineCount();
                            // For example, an introduction that lays out to 5 lines records 5,
                            // folds to 3 and shows the expand button; one of 2 lines is fixed at 2
                            // lines.
                            if (special_intro.getLineCount() > 3) {
                                special_intro.setMaxLines(3);
                                special_intro_show_all.setVisibility(View.VISIBLE);
                            } else {
                                special_intro.setLines(special_intro.getLineCount());
                            }
                            // The margin is set again here because the button's visibility may
                            // have just changed, and the call below runs before this measurement.
                            handleSpecialIntroMargin();
                            return false;
                        }
                    });
                } else {
                    lin_intro.setVisibility(View.GONE);
                    special_intro_show_all.setVisibility(View.GONE);
                }
            }

            handleSpecialIntroMargin();
        } else {
            recyclerView.setHeaderView(null);
        }

        // An empty short title gives the prefixed full title. A short title that is only
        // whitespace is set as it is. Any other short title keeps the text init already set.
        String shortTitle = result.getShortTitle();
        if (TextUtils.isEmpty(shortTitle)) {
            title.setText(String.format("专题 | %s", result.getTitle()));
        } else if (TextUtils.isEmpty(shortTitle.trim())) {
            title.setText(String.format("%s", result.getShortTitle()));
        }

        recyclerView.setLoadMoreEnable(false);
        // Each bind builds a new adapter and replaces the old one, so a refresh redraws every
        // column.
        SpecialAdapter adapter = new SpecialAdapter(requireContext());
        adapter.setCountId(specialId);
        adapter.setSpecialTopicName(result.getTitle());
        adapter.setTemplateStyle(theme_style);
        adapter.setColumnTemplateStyleData(columnTemplateStyleData);
        adapter.setColumns(columns);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // The jump is made only on the first bind, for a positive columnId, with more than one
        // column. For example, a match at index 2 with a header goes to position 3.
        if (isFirstPage && columnId > 0 && columns != null && columns.size() > 1) {
            for (int i = 0; i < columns.size(); i++) {
                Column column = columns.get(i);
                if (column.getId() == columnId) {
                    smoothMoveToPosition(recyclerView, i + (recyclerView.hasHeaderView() ? 1 : 0));
                    break;
                }
            }
        }

    }

    private void startHideFloatAdAnimation() {
        if (ivSpecialAi.getVisibility() != View.VISIBLE) {
            return;
        }
        //向右移动，部分隐藏
        Animation moveDown = new TranslateAnimation(0, getXDelta(), 0, 0);
        moveDown.setDuration(500);
        moveDown.setFillAfter(true);
        ivSpecialAi.startAnimation(moveDown);
    }

    private void startShowFloatAdAnimation() {
        if (ivSpecialAi.getVisibility() != View.VISIBLE) {
            return;
        }
        //从右侧移回原位
        Animation moveDown = new TranslateAnimation(getXDelta(), 0, 0, 0);
        moveDown.setDuration(500);
        moveDown.setFillAfter(true);
        ivSpecialAi.startAnimation(moveDown);
    }

    private void onEnableBroadcastChanged(boolean enableBroadcast) {
        // The icon is hidden when the special has broadcasting turned off and shown otherwise.
        if (ivSpecialAi != null) {
            ivSpecialAi.setVisibility(enableBroadcast ? View.VISIBLE : View.GONE);
        }
    }

    private void onSpecialAiClick() {
        if (special == null) {
            return;
        }
        // The special's own id is used here, not the specialId argument.
        AudioPlayerHelper.getSpecialAiNormalAudioList(requireContext(), special.getId());
    }

    private void moveToPosition(int n) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItem = manager.findFirstVisibleItemPosition();
        if (n <= manager.findLastVisibleItemPosition()) {
            final int child = n - firstItem;
            View view = recyclerView.getChildAt(child);
            int top = view.getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(n);
        }
    }

    private void shareClick(View v) {
        if (special == null) {
            return;
        }

        Content content = new Content();

        int id = specialId;
        // The shared title is the one currently displayed, which may carry the "专题 |" prefix,
        // while the real short title goes into its own field.
        String shortTitle = title.getText().toString();
        if (TextUtils.isEmpty(shortTitle)) {
            shortTitle = "专题 | " + special.getTitle();
        }
        int type = special.getContentType();
        String shareUrl = special.getShareUrl();
        String imgUrl = special.getImgUrl();
        // When there is no image url, the big resource url is used as the share image.
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = special.getBigResouceUrl();
        }
        String summary = special.getSummary();

        // The summary fills both the summary and the introduction of the shared content.
        content.setSummary(summary);
        content.setId(id);
        content.setShortTitle(special.getShortTitle());
        content.setShareTipShortTitleFlag(special.getShareTipShortTitleFlag());
        content.setShareTipShortTitle(special.getShareTipShortTitle());
        content.setTitle(shortTitle);
        content.setShareUrl(shareUrl);
        content.setImgUrl(imgUrl);
        content.setContentType(type);
        content.setIntroduction(summary);
        content.setSharePageThumbnail(special.getSharePageThumbnail());
        content.setPublishTime(special.getShareTime());
        content.setEditor(special.getEditor());
        content.setIsOriginal(0);

        // The share is tracked and recorded before the dialog opens, so it is counted even if the
        // user cancels.
        QuickTrackingDetailTracker.trackShareClick(requireActivity(), content);
        BuryingPointHelper.share(specialId, requestId);
        openShareDialog(content);
    }

    //获取举报反馈的groupId
    private void getFeedbackGroupId() {
        if (special == null) {
            return;
        }

        // The request is asynchronous. Until it succeeds, or whenever parsing fails,
        // feedbackGroupId keeps its earlier value, which starts at -1. Errors and cancellations
        // are ignored.
        Api.getFeedbackGroupId(specialId, special.getContentType(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = JsonParser.filterData(result);
                    feedbackGroupId = json.optInt("feedbackGroupId", -1);
                } catch (Exception e) {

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

    /**
     * A value of -1 means the share dialog is built without the report entry.
     */
    private int feedbackGroupId = -1;

    private void openShareDialog(Content content) {
        // The second argument adds the report entry only when a non-negative feedback group id has
        // been fetched. Choosing report opens the report screen for the same content.
        OpenHandler.openShareDialog(requireContext(),
                content,
                ShareItem.getSimpleShareList(true, feedbackGroupId >= 0))
                .setOnShareTypeClickListener(new OnShareTypeClickListener() {
            @Override
            public boolean onShareTypeClick(int id) {
                // 7: 举报
                if (id == ShareType.TYPE_REPORT) {
                    OpenHandler.openReportActivity(requireContext(), content);
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back: // 返回
                requireActivity().finish();
                break;
            case R.id.special_intro_show_all:
                // Expanding allows the measured line count; folding returns to 3 lines. The arrow
                // icon is swapped to match the state.
                if (!isOpen) {
                    special_intro_show_all.setImageResource(R.mipmap.btn_expand_up);
                    special_intro.setMaxLines(desTotoalCount);
                } else {
                    special_intro_show_all.setImageResource(R.mipmap.btn_expand);
                    special_intro.setMaxLines(3);
                }
                isOpen = !isOpen;
                break;
        }
        // Every click handled here is tracked, including back.
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * Visible positions come from the first and last attached child views. For example, with rows
     * 4 to 9 visible, target 6 is child index 2 and is scrolled by its top to the list top. Target
     * 2 is scrolled into view directly. Target 12 is brought into view first, and the idle
     * listener finishes the alignment.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // The index is checked so that a stale layout position cannot make getChildAt return
            // null.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    // 处理引言底部边距
    private void handleSpecialIntroMargin() {
        // No bottom margin when the expand button sits under the text; otherwise 15dp.
        if (special_intro_show_all.getVisibility() == View.VISIBLE) {
            ViewUtils.setMarginBottom(special_intro, 0);
        } else {
            ViewUtils.setMarginBottom(special_intro, ScreenUtils.dp2px(requireContext(), 15));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (headerMedia != null) {
            // The header media is told whether the page is in the foreground, and the onPause
            // below sets it back to false.
            headerMedia.setPageActive(true);
        }
    }

    @Override
    public void onPause() {
        if (headerMedia != null) {
            headerMedia.setPageActive(false);
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        if (headerMedia != null) {
            // It is released and set to null, which is why the scroll listener and the lifecycle
            // methods check for null.
            headerMedia.dispose();
            headerMedia = null;
        }
        super.onDestroyView();
    }
}
