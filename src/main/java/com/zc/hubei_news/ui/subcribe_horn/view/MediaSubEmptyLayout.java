/*
 * A status overlay that shows loading, no network, failed, no data, not logged in, or nothing over
 * its host content. Callers set a status constant, and _switchEmptyView maps it to a message, an
 * icon and the visibility of the spinner and the illustration container. Taps on the container go
 * to the retry or the login listener, picked by the login state at tap time. Each tap is also
 * reported to ClickTracker.
 */
package com.zc.hubei_news.ui.subcribe_horn.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.LoadingView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MediaSubEmptyLayout extends FrameLayout {

    /**
     * Status codes read by _switchEmptyView. STATUS_HIDE keeps this view visible with its children
     * hidden, while STATUS_HIDE_ALL and any value not listed here hide the whole view.
     */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_NET = 2;
    public static final int STATUS_NO_DATA = 3;
    public static final int STATUS_HIDE = 4;
    public static final int STATUS_HIDE_ALL = 5;
    public static final int STATUS_FAILED = 6;

    public static final int STATUS_NO_LOGIN = 7;

    TextView mTvMessage;
    LoadingView mEmptyLoading;
    FrameLayout mEmptyLayout;
    ImageView mIvIcon;
    private Context mContext;
    private int mBgColor;
    private View mAllContentContainer;
    View mRlEmptyContainer;
    private OnRetryListener mOnReTryListener;
    private OnLoginListener mOnLoginListener;

    /**
     * Retry handler: calls the listener if one is set, then reports the click.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnReTryListener != null) {
                mOnReTryListener.onRetry();
            }
            ClickTracker.trackViewOnClick(v);
        }
    };

    /**
     * Login counterpart of clickListener, with the same null check and click reporting.
     */
    View.OnClickListener clickLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnLoginListener != null) {
                mOnLoginListener.onLogin();
            }
            ClickTracker.trackViewOnClick(v);
        }
    };

    public MediaSubEmptyLayout(Context context) {
        this(context, null);
    }

    /**
     * Field initializers, including mEmptyStatus = STATUS_LOADING, run after super and before
     * init, so the first switch in init shows the loading spinner.
     */
    public MediaSubEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Only index 0 of the EmptyLayout styleable is read, as the background color, which
        // defaults to white.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.EmptyLayout);
        try {
            mBgColor = typedArray.getColor(0, Color.WHITE);
        } finally {
            // Recycled in finally, so the TypedArray is released even if reading the color throws.
            typedArray.recycle();
        }
        // Inflated with this as the root, so the layout's views become children of this
        // FrameLayout.
        View inflate = inflate(mContext, com.zc.hubei_news.R.layout.tjcore_layout_empty_loading, this);
        mTvMessage = inflate.findViewById(com.zc.hubei_news.R.id.tv_msg);
        mIvIcon = inflate.findViewById(com.zc.hubei_news.R.id.iv_icon);
        mAllContentContainer = inflate.findViewById(com.zc.hubei_news.R.id.ll_content_layout);//所有内容的容器
        mRlEmptyContainer = inflate.findViewById(com.zc.hubei_news.R.id.ll_empty_container);//插图和文字容器
        mEmptyLoading = inflate.findViewById(com.zc.hubei_news.R.id.empty_loading);
        mEmptyLayout = inflate.findViewById(com.zc.hubei_news.R.id.empty_layout);
        // The handler is chosen on each tap, from the login state at that moment, so logging in or
        // out later switches the tap between retry and login.
        mRlEmptyContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                (User.getInstance().isLogined() ? clickListener : clickLoginListener).onClick(v);
            }
        });
        mEmptyLayout.setBackgroundColor(mBgColor);
        _switchEmptyView();
    }

    /**
     * Hides the spinner and the message but leaves this view visible, unlike hideAllView.
     */
    public void hideStatus() {
        mEmptyStatus = STATUS_HIDE;
        _switchEmptyView();
    }

    public void hideAllView(){
        mEmptyStatus = STATUS_HIDE_ALL;
        _switchEmptyView();
    }

    public int getEmptyStatus() {
        return mEmptyStatus;
    }

    public void setEmptyStatus(int emptyStatus) {
        mEmptyStatus = emptyStatus;
        _switchEmptyView();
    }

    /**
     * Only stored; the text appears on the next switch to STATUS_NO_DATA.
     */
    public void setEmptyText(String emptyText) {
        mEmptyText = emptyText;
    }

    /**
     * Like setEmptyText, applied only in the STATUS_NO_DATA case, as a size in sp.
     */
    public void setEmptyTextSize(float emptyTextSize) {
        mEmptyTextSize = emptyTextSize;
    }

    private int mEmptyStatus = STATUS_LOADING;
    private String mEmptyText = "暂无数据";
    private float mEmptyTextSize = 14;

    /**
     * Sets the text directly without changing the status; the next switch to a status that carries
     * text replaces it.
     */
    public void setEmptyMessage(String message) {
        mTvMessage.setText(message);
    }

    /**
     * 切换EmptyView
     */
    private void _switchEmptyView() {
        switch (mEmptyStatus) {
            // Failed and no-network share the no-net icon and differ only in text. Both show the
            // container, so a tap can retry.
            case STATUS_FAILED:
                mTvMessage.setText("获取失败,点击重试");
                mIvIcon.setImageResource(com.zc.hubei_news.R.mipmap.icon_no_net);
                this.setVisibility(VISIBLE);
                mEmptyLoading.setVisibility(GONE);
                mRlEmptyContainer.setVisibility(VISIBLE);
                break;
            case STATUS_NO_LOGIN:
                mTvMessage.setText("未登录");
                mIvIcon.setImageResource(com.zc.hubei_news.R.mipmap.icon_no_data);
                this.setVisibility(VISIBLE);
                mEmptyLoading.setVisibility(GONE);
                mRlEmptyContainer.setVisibility(VISIBLE);
                break;
            case STATUS_NO_DATA:
                mTvMessage.setText(mEmptyText);
                mTvMessage.setTextSize(mEmptyTextSize);
                mIvIcon.setImageResource(com.zc.hubei_news.R.mipmap.icon_no_data);
                this.setVisibility(VISIBLE);
                mEmptyLoading.setVisibility(GONE);
                mRlEmptyContainer.setVisibility(VISIBLE);
                break;
            case STATUS_NO_NET:
                mTvMessage.setText("网络异常,点击重试");
                mIvIcon.setImageResource(com.zc.hubei_news.R.mipmap.icon_no_net);
                this.setVisibility(VISIBLE);
                mEmptyLoading.setVisibility(GONE);
                mRlEmptyContainer.setVisibility(VISIBLE);
                break;
            // Loading hides the illustration container, so nothing can be tapped while the spinner
            // shows.
            case STATUS_LOADING:
                this.setVisibility(VISIBLE);
                mRlEmptyContainer.setVisibility(GONE);
                mEmptyLoading.setVisibility(VISIBLE);
                break;
            case STATUS_HIDE:
                this.setVisibility(VISIBLE);
                mEmptyLoading.setVisibility(GONE);
                mRlEmptyContainer.setVisibility(GONE);
                break;
            case STATUS_HIDE_ALL:
                this.setVisibility(GONE);
                break;
            // Example: setEmptyStatus(0) falls here and hides the view, just like STATUS_HIDE_ALL.
            default:
                this.setVisibility(GONE);
                break;
        }
    }

    /**
     * Used by the container tap only while no user is logged in.
     */
    public void setLoginListener(OnLoginListener onLoginListener) {
        this.mOnLoginListener = onLoginListener;
    }

    public interface OnLoginListener {
        void onLogin();
    }

    public interface OnRetryListener {
        void onRetry();
    }

    public void setRetryListener(OnRetryListener onReTryListener) {
        this.mOnReTryListener = onReTryListener;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EmptyStatus {
    }

}
