/*
 * Points-mall search screen: it hosts a ProductListFragment created with 0 and with auto-load
 * turned off, and hands it the typed keyword when the user taps the commit button or uses the
 * keyboard search action of SearchEditView. The fragment is added once in initView, and
 * submitSearch checks the keyword, passes it on and hides the keyboard.
 */
package com.tj.tjjifeng.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.SearchEditView;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.fragment.ProductListFragment;

/**
 * 商品搜索界面
 */
public class IntegralSearchActivity extends JBaseActivity {

    private TextView title;
    private SearchEditView et_search;
    private ImageButton back;
    private ProductListFragment fragment;
    private TextView search_commit, search_close;
    private EditText input_search;
    private ImageView search;

    @Override
    protected int getLayout() {
        return R.layout.jifen_tj_activity_integral_search;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {

        title = (TextView) findViewById(R.id.title);
        title.setText("搜索");
        et_search = (SearchEditView) findViewById(R.id.et_search);
        search_commit = findViewById(R.id.search_commit);
        search_close = findViewById(R.id.search_close);
        input_search = findViewById(R.id.input_search);
        search = findViewById(R.id.integral_search);

        back = (ImageButton) findViewById(R.id.back);
        back.setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });

        search_commit.setOnClickListener(v -> {
            submitSearch();
            ClickTracker.trackViewOnClick(v);
        });

        // Both the keyboard action and the commit button go through submitSearch, which reads
        // input_search and ignores the text passed to searchAction.
        et_search.setCallBackListenter(new SearchEditView.CallBackListenter() {
            @Override
            public void searchAction(String text) {
                submitSearch();
            }


            @Override
            public void afterHasTextChanged(String content) {

            }

            @Override
            public void cleanAction() {

            }
        });
        // The header's search icon and close text are hidden and only the commit button is shown.
        search.setVisibility(View.GONE);
        search_close.setVisibility(View.GONE);
        search_commit.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        fragment = ProductListFragment.newInstance(0);
        // Auto-load is set before the transaction adds the fragment, so it is configured before it
        // is attached.
        fragment.setAutoLoad(false);
        transaction.add(R.id.integral_fragment_container, fragment);
        transaction.commitAllowingStateLoss();
    }

    private void submitSearch() {
        // The keyword is not trimmed, so one made only of spaces passes the empty check and is
        // sent as it is.
        String kw = input_search.getEditableText().toString();
        if (TextUtils.isEmpty(kw)) {
            ToastUtils.showToast("关键词不能为空");
            return;
        }
        fragment.setCommodityName(kw);
        InputMethodManager imm = (InputMethodManager) input_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden using the window token of the view that currently has focus.
        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
