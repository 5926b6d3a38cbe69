/*
 * A search screen with a history list in a RecyclerView and hot search words shown twice, as
 * tappable tags and in a grid, both filled from the same Api.listHotSearchWord response. init sets
 * up the history adapter and loads it, sets up the grid and requests the first page of five hot
 * words; onResume reloads history. Tapping a history entry, a hot tag, a grid cell, or submitting
 * the box all end in toJumpResultPage, which opens the result screen, stores the word in
 * SearchHistoryDao and clears the box. The change button pages through hot words using the total
 * from the last response, wrapping back to the first page.
 */
package com.zc.hubei_news.ui.search.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.KeyWord;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.db.SearchHistoryDao;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.search.adapter.SearchGridViewAdapter;
import com.zc.hubei_news.ui.search.adapter.SearchListAdapter;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.TagsLayout;

import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 搜索页面
 */

public class SearchActivity extends BaseActivityByDust {
    @ViewInject(R.id.input_search)
    private       EditText              input;
    @ViewInject(R.id.search_close)
    private       TextView              close;
    @ViewInject(R.id.search_commit)
    private       TextView              search;
    @ViewInject(R.id.keyword_gridview)
    private       GridView              gridView;
    @ViewInject(R.id.history_listview)
    private       RecyclerView          listView;
    @ViewInject(R.id.loading_layout)
    private       RelativeLayout        progressbar;
    @ViewInject(R.id.tv_tags_hot)
    private       TagsLayout            tv_tags_hot;
    private       Page                  page;
    private       SearchHistoryDao      dao;
    /**
     * History list loaded from the dao; reloaded in init and on every onResume.
     */
    private       List<KeyWord>         his_keywords;
    /**
     * Current page of hot words, shared by the tag layout and the grid adapter.
     */
    private       List<Content>         keywords;
    private       ViewGroup.MarginLayoutParams lp;
    private       SearchListAdapter     listAdapter;
    public        SearchGridViewAdapter gridAdapter;
    /**
     * Total count of hot words from the last successful response; it stays 0 until one arrives and
     * drives the page wrap in onChangeClick.
     */
    private       int                   total;

    @Override
    protected void initEventAndData() {
        init();
    }

    private void init() {
        dao = new SearchHistoryDao();
        page = new Page();
        // Five hot words per page, starting at page 0; onChangeClick moves this page object
        // forward.
        page.setPageSize(5);
        page.setCurrentPage(0);

        input.addTextChangedListener(textWatcher);

        listView.setLayoutManager(new LinearLayoutManager(context));
        listAdapter = new SearchListAdapter(this);
        listView.setAdapter(listAdapter);
        // History rows report clicks through ListClickListener, which reads the KeyWord from the
        // clicked view's tag.
        listAdapter.setOnClistener(new ListClickListener());

        getHistoryList();

        gridAdapter = new SearchGridViewAdapter(this);
        gridView.setAdapter(gridAdapter);
        gridView.setOnItemClickListener(new GridViewOnItemClick());

        getHotWordList();

        input.setOnEditorActionListener(new android.widget.TextView.OnEditorActionListener() {
            public boolean onEditorAction(android.widget.TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The text is passed without trimming, so only a completely empty box triggers
                    // the empty-keyword toast.
                    handlerSearch(input.getEditableText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    private void getHistoryList() {
        try {
            his_keywords = dao.getHistories();
            // The adapter is cleared before the new list is set so entries are not kept from the
            // previous load.
            listAdapter.clearList();
            listAdapter.setKeyWordlist(his_keywords);
            listAdapter.notifyDataSetChanged();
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
            getHistoryList();
        }
    }

    private void getHotWordList() {
        try {
            Api.listHotSearchWord(page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        progressbar.setVisibility(View.GONE);
                        JSONObject object = new JSONObject(result);
                        // total is stored for onChangeClick's page arithmetic before the hot words
                        // are parsed.
                        total = object.getInt("total");
                        keywords = JsonParser.listHotSearchWord(result);
                        // With an empty or null page, the tags and grid keep showing the previous
                        // page.
                        if (keywords != null && keywords.size() > 0) {

                            lp = new ViewGroup.MarginLayoutParams(
                                    ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                            // Old tags are removed so only the current page's words appear.
                            tv_tags_hot.removeAllViews();
                            for (int i = 0; i < keywords.size(); i++) {

                                TextView tv = new TextView(SearchActivity.this);
                                tv.setPadding(15, 5, 15, 5);
                                tv.setTextSize(15);
                                // Each tag captures its own Content, so a tap searches the title
                                // shown on that tag.
                                final Content content = keywords.get(i);
                                tv.setText(content.getTitle());
                                tv.setMaxEms(20);
                                tv.setTextColor(Color.parseColor("#1a1a1a"));
                                tv.setBackgroundResource(R.drawable.common_round_shape);
                                tv_tags_hot.addView(tv, lp);
                                tv.setOnClickListener(new android.view.View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        toJumpResultPage(content.getTitle());
                                        ClickTracker.trackViewOnClick(v);
                                    }
                                });

                            }

                            // The grid shows the same list as the tags.
                            gridAdapter.setKeywords(keywords);
                            gridAdapter.notifyDataSetChanged();

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    progressbar.setVisibility(View.GONE);
                    showToast("热搜词获取失败");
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

    @Event({R.id.search_close})
    private void onCloseClick(android.view.View view) {
        finish();
    }

    @Event({R.id.search_commit})
    private void onSearchClick(android.view.View view) {
        handlerSearch(input.getEditableText().toString());
    }

    @Event(value = {R.id.tv_change}, type = android.view.View.OnClickListener.class)
    private void onChangeClick(android.view.View view) {
        int size = page.getPageSize();
        // Java integer division truncates toward zero, so total 0 gives (0 - 1) / 5 = 0 and total
        // 5 gives 4 / 5 = 0; in both cases the page stays at 0.
        int pages = (total - 1) / size;
        // Each tap moves one page forward and wraps to page 0 after the last page that holds
        // data. With total 12 and size 5, pages is 2, so the sequence runs 0, 1, 2 and then
        // back to 0.
        if (page.getCurrentPage() < pages) {
            page.nextPage();
        } else
            page.setCurrentPage(0);
        // Each tap sends a new request for the chosen page, which rebuilds the tags and grid.
        getHotWordList();
    }

    @Event({R.id.iv_clear})
    private void onClearClick(android.view.View view) {
        showToast("清除历史记录");
        try {
            dao.deteleAll();
            // History is cleared in the adapter directly instead of reloading it from the
            // database.
            listAdapter.clearList();
            listAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handlerSearch(String currentKey) {
        try {
            InputMethodManager imm = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // Runs after the keyboard is hidden; any exception in this block is printed.
            toJumpResultPage(currentKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void toJumpResultPage(String word) {
        // An empty word stops here with a toast, and nothing is opened or recorded.
        if (TextUtils.isEmpty(word)) {
            showToast("输入关键词不能为空");
            return;
        }
        OpenHandler.openSearchResultActivity(SearchActivity.this, word);

        KeyWord kw = new KeyWord();
        kw.setWord(word);
        kw.setTime(System.currentTimeMillis());
        try {
            // The history list is not refreshed here; onResume reloads it when the user returns
            // from the result screen.
            dao.addKeyWord(kw);
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Clearing the box triggers the watcher, which swaps the commit button back to close.
        input.setText("");
    }

    private TextWatcher textWatcher = new TextWatcher() {
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s)) {
                search.setVisibility(android.view.View.GONE);
                close.setVisibility(android.view.View.VISIBLE);
            } else {
                search.setVisibility(android.view.View.VISIBLE);
                close.setVisibility(android.view.View.GONE);
            }
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }
    };

    /**
     * Only clicks on a view with the title id are treated as searches, and that view must carry
     * its KeyWord as the tag; every click is tracked.
     */
    public class ListClickListener implements View.OnClickListener {
        public void onClick(View v) {
            if (v.getId() == R.id.title) {
                KeyWord kw = (KeyWord) v.getTag();
                toJumpResultPage(kw.getWord());
            }
            ClickTracker.trackViewOnClick(v);
        }

    }

    /**
     * Reads the Content at the tapped grid position and searches its title, the same word the
     * matching hot tag shows.
     */
    class GridViewOnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {
            Content content = (Content) parent.getItemAtPosition(position);
            toJumpResultPage(content.getTitle());
            ClickTracker.trackListView(parent, view, position);
        }
    }

    @Override
    protected int getLayout() {
        // Layout whose ids the @ViewInject fields and @Event handlers refer to.
        return R.layout.activity_search;
    }
}
