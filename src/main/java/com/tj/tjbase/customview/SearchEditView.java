/*
 * Inflates a search box layout that holds a text field and a delete icon. Its events become three
 * callbacks on one optional listener: text changed to non-empty, text cleared, and the keyboard
 * search key pressed. The listener sits in a single field that is read when each event happens, so
 * it can be set after construction, and events before then are dropped. The text watcher keeps the
 * delete icon visible only while the field holds text.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;

/**
 * 自定义搜索View
 */
public class SearchEditView extends LinearLayout {
    private static final String TAG = "SearchEditView";
    private EditText input_search;
    private ImageView iv_del;
    private CallBackListenter mCallBackListenter;

    public SearchEditView(Context context) {
        this(context, null);
    }

    public SearchEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Inflating with this view as root attaches the layout's views as children of this
        // LinearLayout, so the lookups below search that inflated content.
        View view = LayoutInflater.from(context).inflate(R.layout.tjcore_include_search_top, this);
        input_search = view.findViewById(R.id.input_search);
        iv_del = view.findViewById(R.id.iv_del);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SearchViewEditText);
        String mHintTxt = a.getString(R.styleable.SearchViewEditText_HintText);
        // An empty or absent hint attribute keeps whatever hint the inflated layout defines.
        if (!TextUtils.isEmpty(mHintTxt)) {
            input_search.setHint(mHintTxt);
        }

        iv_del.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged, which already calls cleanAction for
                // empty text. The call below therefore runs only if the text was not cleared.
                input_search.setText(null);
                if (mCallBackListenter != null && input_search.length() > 0) {
                    mCallBackListenter.cleanAction();
                }
                // Reports the click to the analytics click tracker after the field has been
                // handled.
                ClickTracker.trackViewOnClick(view);
            }
        });
        // Starts hidden because the field starts empty; the watcher shows it once text appears.
        iv_del.setVisibility(View.GONE);

        input_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted, so typing a single "a" gives
                // count 1 and hides the icon here; afterTextChanged runs next and shows it again
                // for any non-empty text.
                if (count > 1) {
                    iv_del.setVisibility(View.VISIBLE);
                } else {
                    iv_del.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchTxt = s.toString();
                // Deleting down to empty leaves the icon hidden, because onTextChanged saw count
                // 0.
                if (TextUtils.isEmpty(searchTxt)) {
                    if (mCallBackListenter != null) {
                        mCallBackListenter.cleanAction();
                    }
                } else {
                    iv_del.setVisibility(View.VISIBLE);
                    if (mCallBackListenter != null) {
                        // Receives the raw text on every change, untrimmed, unlike getText.
                        mCallBackListenter.afterHasTextChanged(searchTxt);
                    }
                }
            }
        });

        //监听软键盘搜索事件
        input_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed by returning true even when the field is empty and
                // no callback fires; other actions fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = input_search.getEditableText().toString();
                    if (!TextUtils.isEmpty(key)) {
                        if (mCallBackListenter != null) {
                            mCallBackListenter.searchAction(key);
                        }
                    }
                    return true;
                }
                return false;
            }
        });

        a.recycle();
    }

    /**
     * 获取输入文本
     *
     * @return
     */
    public String getText() {
        // Trims the text, so a field holding only spaces reads as an empty string.
        return input_search.getText().toString().trim();
    }

    /**
     * 设置文本
     *
     * @param txt
     */
    public void setText(String txt) {
        // Null or empty input is ignored, so this cannot clear the field; the delete icon does
        // that. Setting text fires the watcher and so afterHasTextChanged.
        if (!TextUtils.isEmpty(txt)) {
            input_search.setText(txt);
        }
    }

    /**
     * 设置提示文本
     *
     * @param txt
     */
    public void setHint(String txt) {
        // Null or empty input leaves the current hint in place.
        if (!TextUtils.isEmpty(txt)) {
            input_search.setHint(txt);
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
    }

    /**
     * Only one listener is held; setting another replaces it, and passing null silences all three
     * callbacks.
     */
    public void setCallBackListenter(CallBackListenter callBackListenter) {
        this.mCallBackListenter = callBackListenter;
    }

    public interface CallBackListenter {
        void afterHasTextChanged(String content);

        void cleanAction();

        void searchAction(String content);
    }
}
