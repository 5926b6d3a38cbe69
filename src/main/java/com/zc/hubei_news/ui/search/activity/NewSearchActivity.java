/*
 * Drives a search entry screen: a text field with an optional scrolling hint, a saved search
 * history, a list of today's hot content and an optional recommendation list. Setup starts in
 * initEventAndData, which registers for events and calls init to wire the field, load history and
 * fire both network requests. Every search, whether typed, sent from the keyboard or picked from
 * history, ends in toJumpResultPage, which opens the result screen and stores the word. The
 * history tags are rebuilt from the database after every change, and the edit mode chosen at build
 * time decides what a tag click does. Protected hooks let a subclass change the hot list request,
 * parsing, page size, default result tab and whether recommendations load.
 */
package com.zc.hubei_news.ui.search.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.marqueview.MarqueeLayout;
import com.tj.tjbase.customview.marqueview.MarqueeLayoutAdapter;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjjifeng.view.utils.SpacesInnerItemDecoration;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.KeyWord;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.db.SearchHistoryDao;
import com.zc.hubei_news.event.ChannelAIChangedEvent;
import com.zc.hubei_news.event.RecommendChannelEvent;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.search.adapter.HotSearchNewAdapter;
import com.zc.hubei_news.ui.search.adapter.RecommendSearchAdapter;
import com.zc.hubei_news.ui.search.bean.RecommendColumnBean;
import com.zc.hubei_news.ui.search.bean.RecommendContentBean;
import com.zc.hubei_news.ui.search.dialog.HistoryDeleteHintDialog;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.view.TJFlowMaxLineLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class NewSearchActivity extends BaseActivityByDust {
    @ViewInject(R.id.input_search)
    private EditText input;
    @ViewInject(R.id.search_close)
    private TextView close;
    @ViewInject(R.id.search_delete)
    private ImageView delete;
    @ViewInject(R.id.search_commit)
    private TextView search;
    @ViewInject(R.id.tv_tags_hot)
    private TJFlowMaxLineLayout mTagsLayout;
    @ViewInject(R.id.layout_search_hot)
    private View hotSearchLayout;
    @ViewInject(R.id.hot_search_rcv)
    private RecyclerView hotSearchRcv;
    @ViewInject(R.id.layout_search_recommend)
    private View recommendSearchLayout;
    @ViewInject(R.id.recommend_search_rcv)
    private RecyclerView recommendSearchRcv;
    // 历史记录
    @ViewInject(R.id.iv_history_clear)
    private ImageView ivHistoryClear;
    @ViewInject(R.id.tv_history_clear_all)
    private TextView tvHistoryClearAll;
    @ViewInject(R.id.tv_history_finish)
    private TextView tvHistoryFinish;
    @ViewInject(R.id.marquee_layout)
    private MarqueeLayout marqueeLayout;
    @ViewInject(R.id.iv_channel_ai)
    private ImageView ivChannelAI;

    /**
     * Created in init, so it stays null until initEventAndData has run; onResume checks it for
     * that reason.
     */
    private SearchHistoryDao dao;// search词汇保存

    private RecommendSearchAdapter mRecommendSearchAdapter;
    private HotSearchNewAdapter mHotSearchAdapter;
    private MarqueeLayoutAdapter<String> marqueeLayoutAdapter;

    /**
     * Last submitted keyword; starts empty and is set by both the search button and history tag
     * clicks.
     */
    private String mKeyWord = "";
    /**
     * Keyword passed in through the "keyword" extra; it is shown in the marquee and used as the
     * search word when the field is left blank.
     */
    private String hintKeywords;
    /**
     * Paging for the hot list, sized by getTodayHotSearchPageSize when init runs.
     */
    private Page todayHotSearchPage;// 今日热搜Page
    /**
     * Starts as an empty list so the item click handler can index it before any response arrives;
     * onSuccess later replaces it with the parsed, capped list that the adapter also holds,
     * keeping positions aligned.
     */
    private List<Content> mHotContents = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_new_search;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the history tags on return to the screen, keeping the edit mode the tag layout
        // is currently in, so deletions made elsewhere show up.
        if (dao != null) {
            getHistoryWordList(mTagsLayout.isInEditMode());
        }
    }

    @Override
    protected void initEventAndData() {
        // The subscription is sticky, so registering here delivers any AI channel event posted
        // before this screen opened.
        EventBus.getDefault().register(this);
        context = this;
        hintKeywords = getIntent().getStringExtra("keyword");
        // A non-empty passed keyword clears the field's own hint and goes to the marquee as its
        // only item, so the marquee stays still rather than scrolling.
        if (!TextUtils.isEmpty(hintKeywords)){
            input.setHint("");
            handleMarqueeData(Collections.singletonList(hintKeywords));
        }
        init();
    }

    @Subscribe(sticky = true)
    public void onChannelAIChanged(ChannelAIChangedEvent event) {
        Column aiColumn = event.getAiColumn();

        // Cancels any earlier Glide load into this view, so a late image from a previous event
        // cannot overwrite the icon chosen below.
        Glide.with(this).clear(ivChannelAI);

        // No AI column means the entry icon is hidden and no click listener is set.
        if (aiColumn == null) {
            ivChannelAI.setVisibility(View.GONE);
            return;
        }

        ivChannelAI.setVisibility(View.VISIBLE);

        ivChannelAI.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the column to whichever screen listens for RecommendChannelEvent, then
                // closes this screen.
                EventBus.getDefault().post(new RecommendChannelEvent(aiColumn));
                NewSearchActivity.this.finish();
                ClickTracker.trackViewOnClick(view);
            }
        });

        // The bundled icon is used when the column turns off its title image or has no image URL;
        // only then is a remote image or GIF loaded, with the bundled icon as placeholder.
        if (!aiColumn.isPageTitleImageShow()) {
            ivChannelAI.setImageResource(R.mipmap.ic_channel_ai);
            return;
        }

        String imageUrl = aiColumn.getColumn_img();
        if (TextUtils.isEmpty(imageUrl)) {
            ivChannelAI.setImageResource(R.mipmap.ic_channel_ai);
            return;
        }

        GlideUtils.loaderGifORImage(this, imageUrl, R.mipmap.ic_channel_ai, ivChannelAI);
    }


    @Override
    protected void onDestroy() {
        // Pairs with the register call in initEventAndData so the screen is no longer sent events
        // after it is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void init() {
        // Created before any request, so getHotSearchList later reuses the same page object.
        todayHotSearchPage = new Page(getTodayHotSearchPageSize());
        final TextWatcher textWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // Empty text shows the marquee and the close button; any text hides the marquee
                // and swaps close for the search and clear buttons.
                if (TextUtils.isEmpty(s)) {
                    marqueeLayout.setVisibility(View.VISIBLE);
                    search.setVisibility(View.GONE);
                    close.setVisibility(View.VISIBLE);
                    delete.setVisibility(View.GONE);
                } else {
                    marqueeLayout.setVisibility(View.GONE);
                    search.setVisibility(View.VISIBLE);
                    close.setVisibility(View.GONE);
                    delete.setVisibility(View.VISIBLE);
                    input.hasFocus();
                    input.setFocusable(true);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        };
        dao = new SearchHistoryDao();
        input.addTextChangedListener(textWatcher);

        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; it runs the same path as the
                // search button, passing null because onSearchClick does not read its view.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearchClick(null);
                    return true;
                }
                return false;
            }
        });

        getHistoryWordList();

        // Today's hot list: a vertical list with 10dp inner spacing whose item clicks report the
        // click and open the content.
        hotSearchRcv.setLayoutManager(new LinearLayoutManager(context));
        int spacing = context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        SpacesInnerItemDecoration itemDecoration = new SpacesInnerItemDecoration(spacing);
        hotSearchRcv.addItemDecoration(itemDecoration);
        mHotSearchAdapter = new HotSearchNewAdapter(this);
        hotSearchRcv.setAdapter(mHotSearchAdapter);
        mHotSearchAdapter.setOnItemClickListener(new HotSearchNewAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // The position indexes mHotContents, the same list given to the adapter in
                // onSuccess, so they stay aligned.
                if (mHotContents != null) {
                    Content content = mHotContents.get(position);
                    QianChuanBPHelper.searchOtherResultClick(QianChuanBPHelper.SearchMethod.searchTodayHot(), content.getRealId(),
                                                             content.getTitle(), content.getContentId(),
                                                             content.getContentType(), 0, "");
                    OpenHandler.openContent(context, content);
                }
            }
        });
        getHotSearchList();

        // Recommendations are set up and requested only when the hook allows; otherwise
        // mRecommendSearchAdapter stays null.
        if (shouldLoadRecommendSearch()) {
            recommendSearchRcv.setLayoutManager(new LinearLayoutManager(context));
            mRecommendSearchAdapter = new RecommendSearchAdapter(this);
            mRecommendSearchAdapter.setOnBPItemClickListener(new QianChuanBPHelper.OnBPItemClickListener() {
                @Override
                public void onBPItemClick(Map<String, Object> bpParamMap) {
                    // Values come from the adapter's map; missing or non-Integer numbers become 0
                    // through toInt, and the two name values are cast to String.
                    int newsId = toInt(bpParamMap.get("newsId"));
                    int contentId = toInt(bpParamMap.get("contentId"));
                    int contentType = toInt(bpParamMap.get("contentType"));
                    int authorId = toInt(bpParamMap.get("authorId"));
                    String newsName = (String) bpParamMap.get("newsName");
                    String authorName = (String) bpParamMap.get("authorName");

                    QianChuanBPHelper.searchOtherResultClick(QianChuanBPHelper.SearchMethod.searchRecommend(), newsId, newsName, contentId, contentType, authorId, authorName);
                }
            });
            recommendSearchRcv.setAdapter(mRecommendSearchAdapter);
            getRecommendSearchList();
        }
    }

    /**
     * Returns the value only when it is a boxed Integer; null, a Long or a String all give 0.
     */
    private static int toInt(Object value) {
        return value instanceof Integer ? (int) value : 0;
    }

    /**
     * Loads up to seven recommendation columns, drops those without content and shows the section
     * only if any remain, reporting the shown count and request time.
     */
    private void getRecommendSearchList() {
        final long startTime = System.currentTimeMillis();
        Api.listHotBoutiqueRecommendation(new Page(7),
                                          new Callback.CommonCallback<String>() {
                                              @Override
                                              public void onSuccess(String result) {
                                                  List<RecommendColumnBean> recommendColumnBeanList = JsonParser.listHotBoutiqueRecommendation(result);
                                                  int contentCount = 0;
                                                  // Walks backwards so removing an index does not
                                                  // shift entries not yet visited. Example: columns
                                                  // holding 2, 0 and 3 items leave two columns and a
                                                  // contentCount of 5.
                                                  for (int i = recommendColumnBeanList.size() - 1; i >= 0; i--) {
                                                      List<RecommendContentBean> contents = recommendColumnBeanList.get(i).getContents();
                                                      if (contents == null || contents.isEmpty()) {
                                                          recommendColumnBeanList.remove(i);
                                                      } else {
                                                          contentCount += contents.size();
                                                      }
                                                  }
                                                  // An empty result hides the section and reports 0;
                                                  // failures and cancels do nothing, so the section
                                                  // keeps its layout visibility.
                                                  if (recommendColumnBeanList.isEmpty()) {
                                                      QianChuanBPHelper.searchOtherResultShow(QianChuanBPHelper.SearchMethod.searchRecommend(), 0, startTime);
                                                      recommendSearchLayout.setVisibility(View.GONE);
                                                  } else {
                                                      QianChuanBPHelper.searchOtherResultShow(QianChuanBPHelper.SearchMethod.searchRecommend(), contentCount, startTime);
                                                      recommendSearchLayout.setVisibility(View.VISIBLE);
                                                  }
                                                  // The adapter gets the filtered list even when
                                                  // empty, so any earlier rows are cleared.
                                                  mRecommendSearchAdapter.setList(recommendColumnBeanList);
                                                  mRecommendSearchAdapter.notifyDataSetChanged();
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

    private void getHotSearchList() {
        final long startTime = System.currentTimeMillis();
        try {
            // Clears old rows before the request, so if it fails the list stays empty and the
            // section keeps its previous visibility.
            mHotSearchAdapter.clearList();
            requestTodayHotSearch(todayHotSearchPage, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    mHotContents = parseHotSearchResult(result);
                    if (mHotContents != null && !mHotContents.isEmpty()) {
                        hotSearchLayout.setVisibility(View.VISIBLE);
                        // At most ten items are shown; the list is cut with subList, and the
                        // reported count is the count after the cut.
                        if (mHotContents.size() > 10) {
                            mHotContents = mHotContents.subList(0, 10);
                        }
                        QianChuanBPHelper.searchOtherResultShow(QianChuanBPHelper.SearchMethod.searchTodayHot(), mHotContents.size(), startTime);
                        mHotSearchAdapter.setList(mHotContents);
                        mHotSearchAdapter.notifyDataSetChanged();
                    } else {
                        // An empty or null parse hides the hot section and reports zero results.
                        QianChuanBPHelper.searchOtherResultShow(QianChuanBPHelper.SearchMethod.searchTodayHot(), 0, startTime);
                        hotSearchLayout.setVisibility(View.GONE);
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
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Subclass hook for the request that fills the hot list; the default asks the API for hot
     * content.
     */
    protected void requestTodayHotSearch(Page page, Callback.CommonCallback<String> callback) {
        Api.listHotContent(page, callback);
    }

    /**
     * Subclass hook that turns the response into contents; it may return null, which the caller
     * treats as empty.
     */
    protected List<Content> parseHotSearchResult(String result) {
        return JsonParser.parseTodayHotSearch(result);
    }

    /**
     * Page size for the hot list request; the display cap of ten applies after parsing.
     */
    protected int getTodayHotSearchPageSize() {
        return 7;
    }

    /**
     * A negative value means no tab extra is sent to the result screen; zero or above is passed as
     * "default_search_tab".
     */
    protected int getDefaultSearchTab() {
        return -1;
    }

    /**
     * 关闭页面
     */
    @Event(R.id.search_close)
    private void onCloseClick(View view) {
        hideSoftKeyboard();
        finish();
    }

    /**
     * 删除编辑栏
     */
    @Event(R.id.search_delete)
    private void onDeleteClick(View view) {
        input.setText("");
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftKeyboard() {
        // Hides the keyboard only when the input method is active and a focused view with a window
        // token exists, avoiding a call with no token.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        boolean isOpen = imm.isActive();
        if (isOpen && NewSearchActivity.this.getCurrentFocus() != null) {
            if (NewSearchActivity.this.getCurrentFocus().getWindowToken() != null) {
                // 隐藏键盘显示的方法
                imm.hideSoftInputFromWindow(NewSearchActivity.this.getCurrentFocus().getWindowToken(),
                                            InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * 搜索按钮点击事件
     */
    @Event(R.id.search_commit)
    private void onSearchClick(View view) {
        // Trimmed text wins; a blank field falls back to the passed keyword, and if that is also
        // empty toJumpResultPage shows a toast and does not search.
        mKeyWord = input.getEditableText().toString().trim();
        if (TextUtils.isEmpty(mKeyWord)) {
            mKeyWord = hintKeywords;
        }
        QianChuanBPHelper.clickSearch("首页搜索", mKeyWord);
        handlerSearch(mKeyWord);

    }

    @Event({R.id.iv_history_clear, R.id.tv_history_finish, R.id.tv_history_clear_all})
    private void onClearClick(View view) {
        // The history icon enters edit mode and the finish button leaves it; both rebuild the
        // tags, because each tag's click behaviour is fixed when it is built.
        int id = view.getId();
        if (id == R.id.iv_history_clear) {
            mTagsLayout.toggleEdit();
            getHistoryWordList(mTagsLayout.isInEditMode());
            ivHistoryClear.setVisibility(View.GONE);
            tvHistoryClearAll.setVisibility(View.VISIBLE);
            tvHistoryFinish.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_history_finish) {
            mTagsLayout.toggleEdit();
            getHistoryWordList(mTagsLayout.isInEditMode());
            ivHistoryClear.setVisibility(View.VISIBLE);
            tvHistoryClearAll.setVisibility(View.GONE);
            tvHistoryFinish.setVisibility(View.GONE);
        } else if (id == R.id.tv_history_clear_all) {
            // Clearing everything asks for confirmation first; on confirm the stored words and
            // tags are removed and edit mode is toggled off, as clear-all is shown only while
            // editing.
            HistoryDeleteHintDialog.showDialog(this, "删除全部搜索历史", () -> {
                try {
                    // If the delete throws, the exception is swallowed and the views stay as they
                    // were.
                    dao.deteleAll();
                    mTagsLayout.removeAllViews();
                    mTagsLayout.toggleEdit();
                    ivHistoryClear.setVisibility(View.VISIBLE);
                    tvHistoryClearAll.setVisibility(View.GONE);
                    tvHistoryFinish.setVisibility(View.GONE);
                } catch (Exception e) {
                }
            });
        }
    }

    private void handlerSearch(String word) {
        hideSoftKeyboard();
        toJumpResultPage(word);
    }

    /**
     * Single exit for every search path: it opens the result screen, saves the word with the
     * current time and rebuilds the history in normal mode.
     */
    private void toJumpResultPage(String keyWord) {
        if (TextUtils.isEmpty(keyWord)) {
            ToastUtils.showLongToast("输入关键词不能为空");
            return;
        }
        Intent intent = new Intent(NewSearchActivity.this.context, SearchResultActivity.class);
        intent.putExtra("key_word", keyWord);
        int defaultSearchTab = getDefaultSearchTab();
        if (defaultSearchTab >= 0) {
            intent.putExtra("default_search_tab", defaultSearchTab);
        }
        context.startActivity(intent);
        // 保存键值
        KeyWord key = new KeyWord();
        key.setWord(keyWord);
        key.setTime(System.currentTimeMillis());
        try {
            dao.addKeyWord(key);
            getHistoryWordList();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Emptying the field fires the text watcher, which brings back the marquee and the close
        // button.
        input.setText("");
    }

    private void getHistoryWordList() {
        // Default rebuild in normal mode, where tapping a tag searches instead of deleting.
        getHistoryWordList(false);
    }

    /**
     * 设置搜索历史数据
     */
    private void getHistoryWordList(boolean isEdit) {
        try {
            List<KeyWord> wordList = dao.getHistories();
            // Old tags are removed before the empty check, so an empty or null history leaves the
            // layout blank with no expand arrow.
            mTagsLayout.removeAllViews();
            if (wordList == null || wordList.isEmpty()) {
                return;
            }
            for (int i = 0; i < wordList.size(); i++) {
                View itemView = getLayoutInflater().inflate(R.layout.search_history_item_new, mTagsLayout, false);
                TextView titleView = itemView.findViewById(R.id.title);
                final KeyWord keyWord = wordList.get(i);
                titleView.setText(keyWord.getWord());

                View delIcon = itemView.findViewById(R.id.iv_delete);
                // The delete mark on each tag is shown only in edit mode.
                delIcon.setVisibility(isEdit ? View.VISIBLE : View.GONE);

                mTagsLayout.addView(itemView);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isEdit is captured when the tag is built: in edit mode a tap deletes
                        // that word and rebuilds with the same mode; otherwise it reports a
                        // history search and runs it, which also saves the word again.
                        if (isEdit) {
                            try {
                                dao.deteleKeyWord(keyWord.getWord());
                                getHistoryWordList(isEdit);
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            ClickTracker.trackViewOnClick(view);
                        } else {
                            QianChuanBPHelper.clickHistoricalKeyWordsSearch(keyWord.getWord());
                            mKeyWord = keyWord.getWord();
                            toJumpResultPage(keyWord.getWord());
                            ClickTracker.trackViewOnClick(view);
                        }
                    }
                });
            }

            // An arrow view is added last as the layout's toggle view; tapping it calls toggle on
            // the tag layout.
            View moreView = getLayoutInflater().inflate(R.layout.search_history_arrow_item, mTagsLayout, false);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mTagsLayout.toggle();
                    ClickTracker.trackViewOnClick(view);
                }
            });
            mTagsLayout.addToggleView(moreView);
            refreshHistoryMore();
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new adapter for each data set and keeps it in the field; each item's root view must
     * be a TextView, since initView casts it.
     */
    private MarqueeLayoutAdapter<String> getMarqueeLayoutAdapter(List<String> data) {
        marqueeLayoutAdapter = new MarqueeLayoutAdapter<String>(data) {
            @Override
            protected void initView(View itemView, int pos, String itemData) {
                ((TextView) itemView).setText(itemData);
            }

            @Override
            protected int getItemLayoutId() {
                return R.layout.item_new_search_marquee;
            }
        };
        return marqueeLayoutAdapter;
    }

    private void handleMarqueeData(List<String> data) {
        // With no items the field shows its default hint and the marquee is hidden; with items the
        // hint is cleared so it does not sit under the marquee text.
        if (data.isEmpty()) {
            input.setHint("请输入搜索内容");
            marqueeLayout.setVisibility(View.GONE);
        } else {
            marqueeLayout.setVisibility(View.VISIBLE);
            input.setHint("");
        }
        marqueeLayout.setAdapter(getMarqueeLayoutAdapter(data));
        // Scrolling runs only for two or more items; a single keyword, as set in initEventAndData,
        // stays still.
        if (data.size() > 1) {
            marqueeLayout.start();
        } else {
            marqueeLayout.stop();
        }
    }

    private void refreshHistoryMore() {
    }

    /**
     * Subclass hook; returning false skips the whole recommendation setup and request in init.
     */
    protected boolean shouldLoadRecommendSearch() {
        return true;
    }
}
