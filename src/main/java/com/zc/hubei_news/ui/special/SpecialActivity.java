/*
 * Shows a special-topic screen: it reads the topic id, request id and source flag from the
 * launching intent, fetches the topic in one request and binds it into a LoadMoreRecyclerView with
 * an optional header holding a cover image, a strip of column labels and a collapsible summary.
 * requestData drives the flow, and its success callback stores the parsed Special, theme style and
 * column style data, then calls bindData and getFeedbackGroupId in that order. Label taps and the
 * scroll listener share mShouldScroll and mToPosition, so a jump to an off-screen section finishes
 * in a second pass. Share, back and expand clicks read the state left by the last successful load.
 */
package com.zc.hubei_news.ui.special;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.flexbox.FlexboxLayout;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.basesharelibrary.bean.ShareType;
import com.tj.basesharelibrary.listener.OnShareTypeClickListener;
import com.tj.tjbase.buryingpoint.BuryingPointHelper;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.styletype.StyleType;
import com.zc.hubei_news.styletype.TemplateStyle;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.CallbackHandle;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.SpecialAdapter;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.view.LoadMoreRecyclerView;
import com.zc.hubei_news.view.RatioImageView;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 专题
 */
public class SpecialActivity extends BaseActivityByDust implements View.OnClickListener{

    /**
     * Intent extra keys for launching this screen; init reads the special id, request id and
     * from-flag keys.
     */
    public static final String EXTRA_SPECIALID = "specialId";
    public static final String EXTRA_COLUMN_ID = "columnId";
    public static final String EXTRA_REQUEST_ID = "requestId";
    public static final String EXTRA_SPECIAL_TYPE = "specialType";
    public static final String EXTRA_FROM_FLAG = "fromFlag";

    @ViewInject(R.id.title)
    TextView title;
    @ViewInject(R.id.swipe_refresh_layout)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.loading_layout)
    private LinearLayout progressBarMiddle;
    @ViewInject(R.id.back)
    ImageView back;
    @ViewInject(R.id.loadmore_recycler_view)
    LoadMoreRecyclerView recyclerView;

    private int specialId;
    private String json;
    private View headerView;
    /**
     * Whether the summary is currently expanded; flipped on every tap of the expand icon.
     */
    private boolean isOpen;
    private TextView special_intro;
    private LinearLayout lin_intro;
    private RatioImageView imageView;
    private View divider_line;
    FlexboxLayout special_label;
    /**
     * Result of StyleType.typeTheme on the response's template style; bindData treats 0 as a plain
     * summary and 1 as labels plus a collapsible summary, and any other value gets only the header
     * image.
     */
    private int theme_style;
    ImageView special_intro_show_all;
    private ColumnTemplateStyleData columnTemplateStyleData;
    private String requestId;
    private int fromFlag;
    private Special special;
    /**
     * Sent to the API as the page size of the topic request.
     */
    int pageSize = 5;
    /**
     * Shared with CallbackHandle and rolled back in onError so a failed load does not advance the
     * page.
     */
    private Page  page = new Page();
    /**
     * A pending second scroll stage: set when a target lies past the last visible row, consumed by
     * the scroll listener once scrolling goes idle.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    /**
     * Full line count of the summary, measured in the pre-draw listener and used as maxLines when
     * expanded; starting at 100 lets an expand before measurement still show up to 100 lines.
     */
    private int desTotoalCount=100;

    /**
     * Pull-to-refresh reruns the whole load, so bindData rebuilds the header content and a new
     * adapter each time.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            requestData();
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_special;
    }

    @Override
    protected void initEventAndData() {
        init();
    }

    private void init(){
        // Placeholder prefix until bindData appends the topic title.
        title.setText("专题 | ");
        back.setOnClickListener(this);

        // A missing special id or from flag falls back to 0; a missing request id stays null.
        specialId = getIntent().getIntExtra(EXTRA_SPECIALID,0);
        requestId = getIntent().getStringExtra(EXTRA_REQUEST_ID);
        fromFlag = getIntent().getIntExtra(EXTRA_FROM_FLAG, 0);
        // The header is inflated once and reused across refreshes; bindData decides whether to
        // attach it.
        headerView = getLayoutInflater().inflate(R.layout.base_topic_top, null, false);
        imageView = (RatioImageView) headerView.findViewById(R.id.top_image);
        //专题介绍
        special_intro = (TextView) headerView.findViewById(R.id.tv_topic_introduce);
        lin_intro = (LinearLayout) headerView.findViewById(R.id.lin_intro);
        special_label = (FlexboxLayout) headerView.findViewById(R.id.special_label);
        special_intro_show_all = headerView.findViewById(R.id.special_intro_show_all);
        divider_line = headerView.findViewById(R.id.divider_line);
        special_intro_show_all.setOnClickListener(this);

        swipeRefreshLayout.setOnRefreshListener(onRefreshListener);
        // Load-more stays off because the whole topic, with its columns, arrives in one response.
        recyclerView.setLoadMoreEnable(false);
        recyclerView.setAutoLoadMore(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // When smoothMoveToPosition targets a row past the visible range, smoothScrollToPosition
        // only brings that row on screen; after the scroll settles this runs the move again so the
        // now-visible row is scrolled up to the top.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
            }
        });
        requestData();
    }

    /**
     * Builds one chip per column; the tag keeps the column index, and the tap target adds 1 on the
     * assumption that the header takes the first position, which holds because labels are only
     * built when the header is attached.
     */
    private View crateLable(Column column,int index) {
        TextView textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setText(column.getName());
        textView.setTextSize(14);
        textView.setTag(index);
        textView.setTextColor(getResources().getColor(R.color.text_80));
        textView.setBackgroundResource(R.drawable.special_label_selector);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                smoothMoveToPosition(recyclerView, ((Integer) v.getTag()) + 1);
                ClickTracker.trackViewOnClick(v);
            }
        });

        // Padding is 8dp horizontal and 4dp vertical; margins are 6dp at the sides, 10dp on top
        // and none at the bottom, all converted to pixels by Utils.dip2px.
        int ph = Utils.dip2px(this, 4);
        int pw = Utils.dip2px(this, 8);
        ViewCompat.setPaddingRelative(textView, pw, ph, pw, ph);
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
        int m = Utils.dip2px(this, 6);
        int pm = Utils.dip2px(this, 10);
        lp.setMargins(m, pm, m, 0);
        textView.setLayoutParams(lp);
        return textView;
    }

    /**
     * The middle loading layout is shown here and hidden in onFinished whether the request
     * succeeded or failed.
     */
    private void requestData() {
        progressBarMiddle.setVisibility(View.VISIBLE);
        try {
            Api.getSpecialContentById(specialId, fromFlag, pageSize, new CallbackHandle(swipeRefreshLayout, recyclerView, page) {
                @Override
                public void onSuccess(String s) {
                    super.onSuccess(s);
                    // A view event is recorded on every successful load, refreshes included.
                    BuryingPointHelper.view(specialId, requestId);
                    try {
                        SpecialActivity.this.json = s;
                        // The points toast is built from this response only.
                        ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(s));
                        JSONObject jsonObject = JsonParser.filterData(s);
                        jsonObject.getString("message");
                        // The specialContentStyle object is serialized back to a string so Gson
                        // can map it onto ColumnTemplateStyleData below; a missing key throws into
                        // the catch, and the screen is then not rebound.
                        String loadMore = jsonObject.getJSONObject("specialContentStyle").toString();
                        // special is assigned before the theme and style parsing, so a later parse
                        // failure leaves it updated for shareClick even though bindData is
                        // skipped.
                        special = JsonParser.getSpecialContentById(s);
                        TemplateStyle templateTheme = JsonParser.getTemplateTheme(s);
                        // Both theme_style and columnTemplateStyleData must be set before
                        // bindData, which branches on the first and hands the second to the
                        // adapter.
                        theme_style = StyleType.typeTheme(templateTheme.getStyle());

                        columnTemplateStyleData = JsonParser.gson.fromJson(loadMore, ColumnTemplateStyleData.class);
                        bindData(special);
                        // Runs after special is assigned because the lookup uses its id and
                        // content type.
                        getFeedbackGroupId();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    throwable.printStackTrace();
                    if (page!=null){
                        page.rollBackPage();
                    }
                    if (recyclerView!=null) {
                        recyclerView.notifyLoadFaild();
                    }
                    ToastUtils.showToast("加载失败！");
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    if (progressBarMiddle != null) {
                        progressBarMiddle.setVisibility(View.GONE);
                    }
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Returns early on a null topic; otherwise the header is dropped only when the image URL, the
     * columns and the summary are all empty, and the image itself is loaded from the big resource
     * URL.
     */
    private void bindData(Special special) {

        if (special == null ) {
            return;
        };
        if (TextUtils.isEmpty(special.getImgUrl()) && ((special.getColumns() == null || special.getColumns().size() <= 0) && TextUtils.isEmpty(special.getSummary()))) {
            recyclerView.setHeaderView(null);

        } else {
            recyclerView.setHeaderView(headerView);
            GlideUtils.loaderGifORImage(context, special.getBigResouceUrl(), imageView);
            // Theme 0: no labels and no expand icon; the summary, if any, is shown without a line
            // limit.
            if (theme_style == 0) {
                special_label.setVisibility(View.GONE);
                special_intro_show_all.setVisibility(View.GONE);
                if(!TextUtils.isEmpty(special.getSummary())) {
                    lin_intro.setVisibility(View.VISIBLE);
                    special_intro.setText(special.getSummary());
                }else {
                    lin_intro.setVisibility(View.GONE);
                }
            }else if (theme_style == 1){
                special_label.setVisibility(View.VISIBLE);
                if (special.getColumns() != null) {
                    // Cleared first so a refresh does not append a second set of chips.
                    special_label.removeAllViews();
                    for (int i=0;i<special.getColumns().size();i++) {
                        special_label.addView(crateLable(special.getColumns().get(i),i));
                    }
                }

                if (!TextUtils.isEmpty(special.getSummary())) {
                    lin_intro.setVisibility(View.VISIBLE);
                    special_intro.setText(special.getSummary());
                    // Line count is only known after layout, so it is read just before the first
                    // draw; the listener removes itself so it runs once per bind, and returning
                    // false cancels that frame so the new line limit is drawn. Example: a 5-line
                    // summary stores 5, is capped at 3 and shows the expand icon; a 2-line summary
                    // gets setLines(2).
                    ViewTreeObserver vto = special_intro.getViewTreeObserver();
                    vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            special_intro.getViewTreeObserver().removeOnPreDrawListener(this);
                            //此处为得到的展开后的行数并保存
                            desTotoalCount = special_intro.getLineCount();
                            if (special_intro.getLineCount() > 3) {
                                special_intro.setMaxLines(3);
                                special_intro_show_all.setVisibility(View.VISIBLE);
                            } else {
                                special_intro.setLines(special_intro.getLineCount());
                            }
                            return false;
                        }
                    });

                }else {
                    // No summary in theme 1: hide both the intro block and its expand icon.
                    lin_intro.setVisibility(View.GONE);
                    special_intro_show_all.setVisibility(View.GONE);
                }
            }
        }

        // The adapter is rebuilt on every bind with the topic id, title, theme, column style data
        // and column list, replacing the previous one.
        title.setText("专题 | "+special.getTitle());
        recyclerView.setLoadMoreEnable(false);
        SpecialAdapter adapter = new SpecialAdapter(this);
        adapter.setCountId(specialId);
        adapter.setSpecialTopicName(special.getTitle());
        adapter.setTemplateStyle(theme_style);
        adapter.setColumnTemplateStyleData(columnTemplateStyleData);
        adapter.setColumns(special.getColumns());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Instant scroll to adapter position n: when n is at or before the last visible row it scrolls
     * by the top of child n - firstItem, otherwise it jumps with scrollToPosition.
     */
    private void moveToPosition(int n){
        LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstItem =mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();

        if (n <= lastItem) {
            int top = recyclerView.getChildAt(n - firstItem).getTop();
            recyclerView.scrollBy(0,top);
        }else {
            recyclerView.scrollToPosition(n);
        }

    }

    /**
     * Bound to the share button through xUtils; does nothing until a load has set special, then
     * builds a Content with the same title prefix and records a share event.
     */
    @Event(R.id.share)
    private void shareClick(View view){
        if(special == null){
            return;
        }
        final Content content = new Content();
        int id = special.getId();
        String title = special.getTitle();
        int contentType = special.getContentType();
        String shareUrl = special.getShareUrl();
        String imgUrl = special.getImgUrl();
        content.setSummary(special.getSummary());
        content.setId(id);
        content.setTitle("专题 | "+title);
        content.setShareUrl(shareUrl);
        content.setImgUrl(imgUrl);
        content.setContentType(contentType);
        content.setPublishTime(special.getShareTime());
        BuryingPointHelper.share(specialId, requestId);
        openShareDialog(content);
    }


    /**
     * Stays -1 until the lookup returns a value; any error or parse failure leaves it unchanged,
     * and openShareDialog passes feedbackGroupId >= 0 as a flag to the share list.
     */
    private int feedbackGroupId = -1;
    private void getFeedbackGroupId() {
        if (special == null) {
            return;
        }
        Api.getFeedbackGroupId(special.getId(), special.getContentType(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JsonParser.filterData(result);
                    feedbackGroupId = jsonObject.optInt("feedbackGroupId", -1);
                } catch (Exception e) {
                    //EMPTY
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                //EMPTY
            }

            @Override
            public void onCancelled(CancelledException cex) {
                //EMPTY
            }

            @Override
            public void onFinished() {
                //EMPTY
            }
        });
    }

    /**
     * Only the report share type gets extra handling here, opening the report screen with the same
     * Content used for sharing.
     */
    private void openShareDialog(final Content content) {
        OpenHandler.openShareDialog(this, content, ShareItem.getSimpleShareList(true, feedbackGroupId >= 0)).setOnShareTypeClickListener(new OnShareTypeClickListener() {
            @Override
            public boolean onShareTypeClick(int shareType) {
                if (shareType == ShareType.TYPE_REPORT) {
                    OpenHandler.openReportActivity(SpecialActivity.this, content);
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Back closes the screen; the expand icon toggles the summary between desTotoalCount lines
        // and 3 lines and swaps its image, and both clicks are tracked afterwards.
        switch (view.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.special_intro_show_all:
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
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * Three cases by where the target sits relative to the visible rows. Example with rows 2 to 6
     * visible: target 0 smooth-scrolls directly; target 4 gives movePosition 2 and scrolls by that
     * child's top so it lands at the top; target 9 smooth-scrolls and stores 9 for the scroll
     * listener's second pass.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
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
            // Guards the child index so getChildAt never receives a position outside the laid-out
            // children.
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

}
