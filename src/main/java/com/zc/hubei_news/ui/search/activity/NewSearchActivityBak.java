/*
 * A search screen that shows the user's stored search history as removable tags, a list of up to
 * ten hot content items, and an input box; submitting a keyword opens the result screen, records
 * the word in history and clears the box. init wires the text watcher, loads history from
 * SearchHistoryDao, sets up the hot list and requests it through Api.listHotContent, and onResume
 * reloads history when the screen returns. Every history change (deleting one word, clearing all,
 * a new search) goes through getHistoryWordList, which rebuilds all tag views and then, after
 * layout, decides whether to collapse the tag area to 80dp behind an arrow. mKeyWord keeps the
 * last submitted or tapped word as a fallback for the keyboard search action.
 */
package com.zc.hubei_news.ui.search.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzf.easyfloat.utils.DisplayUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.LoadingView;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.KeyWord;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.db.SearchHistoryDao;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.search.adapter.HotSearchAdapter;
import com.zc.hubei_news.ui.search.adapter.SearchGridViewAdapter;
import com.zc.hubei_news.utils.TagsLayout;
import com.tj.tjbase.customview.ItemDivider;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 搜索页面
 */

public class NewSearchActivityBak extends BaseActivityByDust {
    @ViewInject(R.id.input_search)
    private EditText input;
    @ViewInject(R.id.search_close)
    private TextView close;
    @ViewInject(R.id.search_commit)
    private TextView search;
    @ViewInject(R.id.tv_tags_hot)
    private TagsLayout mTagsLayout;
    @ViewInject(R.id.iv_history_more)
    JImageView iv_history_more;
    @ViewInject(R.id.hot_search_rcv)
    private RecyclerView hotSearchRcv;
    @ViewInject(R.id.loading_layout)
    LoadingView loadingLayout;

    /**
     * True means the history tags are shown collapsed to 80dp with the down arrow; false means
     * they are expanded to full height with the up arrow.
     */
    private boolean showMoreHistory = false;
    private Context  context;
    private Page             page;
    private SearchHistoryDao dao;
    /**
     * Replaced by each getHistoryWordList call; each tag's listeners capture their own KeyWord, so
     * they do not read this list later.
     */
    private List<KeyWord>   mHisKeywords   = new ArrayList<KeyWord>();
    private List<Content>   mEditorsPicks  = new ArrayList<Content>();
    private List<String>    mSearchMatchList = new ArrayList<String>();
    private ViewGroup.MarginLayoutParams lp;
    /**
     * Last word submitted with the commit button or tapped as a history tag; the keyboard search
     * action falls back to it when the box is blank.
     */
    private String          mKeyWord        = "";
    public SearchGridViewAdapter gridAdapter;
    private int             total;
    private HotSearchAdapter mHotSearchAdapter;
    /**
     * Holds the parsed hot items, trimmed to ten; item clicks index into it by position, so it
     * must stay the same list the adapter shows.
     */
    private List<Content> mHotContents = new ArrayList<>();

    @Override
    protected void initEventAndData() {
        context = this;
        init();
    }

    private void init() {
        dao = new SearchHistoryDao();
        page = new Page();
        // Page size 10 at page 0 is sent with the hot-content request, and onSuccess also trims
        // the response to ten items.
        page.setPageSize(10);
        page.setCurrentPage(0);
        input.addTextChangedListener(textWatcher);
        getHistoryWordList();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hotSearchRcv.setLayoutManager(layoutManager);
        mHotSearchAdapter = new HotSearchAdapter(this);
        hotSearchRcv.setAdapter(mHotSearchAdapter);
        int drawableId = R.drawable.jifen_item_divider;
        hotSearchRcv.addItemDecoration(new ItemDivider(context, drawableId));
        mHotSearchAdapter.setOnItemClickListener(new HotSearchAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int pos) {
                // mHotContents is replaced by whatever the parser returns, so it is checked before
                // indexing.
                if (mHotContents != null) {
                    Content content = mHotContents.get(pos);
                    OpenHandler.openContent(context, content);
                }
            }
        });
        getHotSearchList();
        input.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
            public boolean onEditorAction(android.widget.TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String inputStr = input.getText().toString().trim();
                    // toJumpResultPage clears the box after each search, so pressing search on an
                    // empty box repeats the last word, for example a history tag tapped just
                    // before.
                    handlerSearch(StringUtil.isEmpty(inputStr) ? mKeyWord : inputStr);
                    // Returning true consumes the search action; other actions return false and
                    // keep their default handling.
                    return true;
                }
                return false;
            }
        });
    }

    private void getHotSearchList() {
        loadingLayout.setVisibility(View.VISIBLE);
        try {
            // Old rows are cleared before the request so they are not shown while the loading view
            // is visible.
            mHotSearchAdapter.clearList();
            Api.listHotContent(page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    loadingLayout.setVisibility(View.GONE);
                    mHotContents = JsonParser.parseTodayHotSearch(s);
                    if (mHotContents != null && mHotContents.size() > 0) {
                        // Keeps only the first ten items; for a response of 15 items, positions 0
                        // to 9 remain.
                        if (mHotContents.size() > 10) {
                            mHotContents = mHotContents.subList(0, 10);
                        }
                        mHotSearchAdapter.setList(mHotContents);
                        mHotSearchAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    loadingLayout.setVisibility(View.GONE);
                    ToastUtils.showLongToast("加载失败");
                }

                @Override
                public void onCancelled(Callback.CancelledException e) {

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
        // The null check skips the reload until init has created the dao.
        if (dao != null) {
            //开始加载历史记录，并显示
            getHistoryWordList();
        }
    }

    /**
     * 历史记录
     */
    private void getHistoryWordList() {
        try {
            mHisKeywords = dao.getHistories();
            lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
            mTagsLayout.removeAllViews();
            ViewGroup.LayoutParams tagsLp = mTagsLayout.getLayoutParams();
            // The height is reset to wrap content so the measurement after re-adding tags reflects
            // the full height, not an 80dp limit left from an earlier collapse.
            tagsLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mTagsLayout.setLayoutParams(tagsLp);
            if (mHisKeywords != null && mHisKeywords.size() > 0) {
                for (int i = 0; i < mHisKeywords.size(); i++) {
                    View view = LayoutInflater.from(context).inflate(R.layout.search_history_item, null);
                    TextView textView = view.findViewById(R.id.title);
                    KeyWord content = mHisKeywords.get(i);
                    textView.setText(content.getWord());
                    // Deleting a word removes it from the database by its text and rebuilds the
                    // whole tag area, which also re-checks the collapse state.
                    view.findViewById(R.id.iv_delete).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                dao.deteleKeyWord(content.getWord());
                                getHistoryWordList();
                            } catch (DbException e) {
                                e.printStackTrace();
                            }
                            ClickTracker.trackViewOnClick(v);
                        }
                    });
                    mTagsLayout.addView(view, lp);
                    // Tapping the tag text stores the word in mKeyWord and runs the search, which
                    // also moves it into history.
                    textView.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mKeyWord = content.getWord();
                            toJumpResultPage(content.getWord());
                            ClickTracker.trackViewOnClick(v);
                        }
                    });
                }
                // Measured height is known only after layout, so the check runs in a global layout
                // listener that removes itself first and therefore runs once per rebuild.
                mTagsLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        mTagsLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        if (mTagsLayout.getMeasuredHeight() > DisplayUtils.INSTANCE.dp2px(context, 80)) {
                            showMoreHistory = true;
                            iv_history_more.setImageResource(R.drawable.ic_orange_arrow_down);
                            iv_history_more.setVisibility(View.VISIBLE);
                            // The fixed width is the screen width minus 40dp; if 40dp converts to
                            // 120px on a 1080px-wide screen, the tags get 960px.
                            int width = DisplayUtils.INSTANCE.getScreenWidth(context) - DisplayUtils.INSTANCE.dp2px(context, 40);
                            mTagsLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, DisplayUtils.INSTANCE.dp2px(context, 80)));
                            // The listener flips showMoreHistory and applies the matching height
                            // and arrow; it is set again on every rebuild that needs collapsing.
                            iv_history_more.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showMoreHistory = !showMoreHistory;
                                    if (showMoreHistory) {
                                        iv_history_more.setImageResource(R.drawable.ic_orange_arrow_down);
                                        mTagsLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, DisplayUtils.INSTANCE.dp2px(context, 80)));
                                    } else {
                                        iv_history_more.setImageResource(R.drawable.ic_orange_arrow_up);
                                        mTagsLayout.setLayoutParams(new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT));
                                    }
                                    ClickTracker.trackViewOnClick(v);
                                }
                            });
                        } else {
                            // Tags fit within 80dp, so the arrow is hidden and the area keeps its
                            // wrap-content height.
                            iv_history_more.setImageResource(R.drawable.ic_orange_arrow_down);
                            iv_history_more.setVisibility(View.GONE);
                        }
                    }
                });
            } else {
                // With no history there are no tags to collapse, so the arrow is hidden.
                iv_history_more.setVisibility(android.view.View.GONE);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    @Event({R.id.search_close})
    private void onCloseClick(android.view.View view) {
        finish();
    }

    @Event({R.id.search_commit})
    private void onSearchClick(android.view.View view) {
        // The trimmed text is kept in mKeyWord before searching, so it can be repeated later from
        // the keyboard action.
        mKeyWord = input.getEditableText().toString().trim();
        handlerSearch(mKeyWord);
    }

    @Event({R.id.iv_clear})
    private void onClearClick(android.view.View view) {
        try {
            // After clearing, the rebuild leaves no tags and hides the arrow.
            dao.deteleAll();
            getHistoryWordList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the soft keyboard of the focused window, then jumps to the results; any exception in
     * this block is printed.
     */
    private void handlerSearch(String currentKey) {
        try {
            InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            toJumpResultPage(currentKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toJumpResultPage(String word) {
        // A blank word stops here with a toast, and nothing is opened or recorded.
        if (TextUtils.isEmpty(word)) {
            ToastUtils.showLongToast("输入关键词不能为空");
            return;
        }
        // The result screen is opened first, then the word is stored with the current time and the
        // history tags are rebuilt.
        OpenHandler.openSearchResultActivity(this, word);

        KeyWord kw = new KeyWord();
        kw.setWord(word);
        kw.setTime(System.currentTimeMillis());
        try {
            dao.addKeyWord(kw);
            getHistoryWordList();
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Clearing the box triggers the watcher, which hides the commit button and shows the close
        // button again.
        input.setText("");
    }

    /**
     * Swaps the two header buttons: an empty box shows close, any text shows commit.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                search.setVisibility(android.view.View.GONE);
                close.setVisibility(android.view.View.VISIBLE);
            } else {
                search.setVisibility(android.view.View.VISIBLE);
                close.setVisibility(android.view.View.GONE);
                input.hasFocus();
                input.setFocusable(true);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    };

    @Override
    protected int getLayout() {
        // Layout whose ids the @ViewInject fields and @Event handlers refer to.
        return R.layout.activity_new_search_bak;
    }
}
