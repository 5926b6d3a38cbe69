/*
 * Overlay that shows loading, no-data, no-network or failure placeholders, or hides itself,
 * according to one status value. Construction reads the background color attribute, inflates the
 * placeholder layout into this frame and applies the initial loading status. Every status setter
 * stores the value and calls _switchEmptyView, which toggles the spinner, the message container
 * and this view's own visibility. Taps on the message container go to the retry listener and then
 * to the click tracker. Subclasses can swap the layout and the no-data icon through emptyLayoutRes
 * and noDataRes.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntDef;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class EmptyLayout extends FrameLayout{
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_NET = 2;
    public static final int STATUS_NO_DATA = 3;

    // 不显示
    public static final int STATUS_HIDE = 4;

    // 全部隐藏
    public static final  int STATUS_HIDE_ALL = 5;
    //获取数据失败
    public static final int STATUS_FAILED = 6;

    /**
     * Read from the background_color attribute, white when unset, and applied to the inner
     * empty_layout frame rather than to this view.
     */
    private int mBgColor;


    @IntDef({STATUS_LOADING,STATUS_NO_NET,STATUS_NO_DATA,STATUS_HIDE,STATUS_HIDE_ALL,STATUS_FAILED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EmptyStatus {


    }
    /**
     * Starting at loading means a freshly inflated layout shows the spinner until a status is set.
     */
    private int mEmptyStatus =STATUS_LOADING;
    private  String mEmptyText ="暂无数据";
    private  float  mEmptyTextSize =14f;
    private  View mAllContentContainer;

    private Context mContext;
    protected LoadingView mEmptyLoading;
    protected TextView mTvMessage;
    protected ImageView mIvIcon;
    protected FrameLayout mEmptyLayout;

    View mRlEmptyContainer;
    private OnRetryListener mOnRetryListener;
    /**
     * Retry runs first, only if a listener is set; the click is tracked either way.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnRetryListener != null)
                mOnRetryListener.onRetry();
            ClickTracker.trackViewOnClick(v);
        }
    };

    public EmptyLayout(Context context) {
        // Null attributes make obtainStyledAttributes return defaults, so the background falls
        // back to white.
        this(context,null);
    }

    public EmptyLayout( Context context,AttributeSet attrs ) {
        super(context, attrs);
        this.mContext =context;
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.EmptyLayout);
        try {
            mBgColor = ta.getColor(R.styleable.EmptyLayout_background_color,
                    Color.WHITE);
        } finally {
            ta.recycle();
        }

        // Inflation attaches the layout to this frame, so the lookups below search it. A
        // replacement layout from emptyLayoutRes must contain tv_msg, iv_icon, ll_empty_container,
        // a LoadingView at empty_loading, and empty_layout, since these are dereferenced directly.
        View view = View.inflate(mContext,emptyLayoutRes(),this);
        mTvMessage = (TextView) view.findViewById(R.id.tv_msg);
        mIvIcon =(ImageView) view.findViewById(R.id.iv_icon);
        mAllContentContainer =view.findViewById(R.id.ll_content_layout);
        mRlEmptyContainer =view.findViewById(R.id.ll_empty_container);
        mEmptyLoading = (LoadingView) view.findViewById(R.id.empty_loading);
        mEmptyLayout=(FrameLayout) view.findViewById(R.id.empty_layout);
        mRlEmptyContainer.setOnClickListener(clickListener);
         mEmptyLayout.setBackgroundColor(mBgColor);

        _switchEmptyView();
    }

    protected int emptyLayoutRes(){
        return R.layout.tjcore_layout_empty_loading;
    }

    public void hideStatus() {
        // HIDE keeps this view visible and taking space, showing only its background, while the
        // spinner and message are hidden; use hideAllView to remove it from layout.
        mEmptyStatus = STATUS_HIDE;
        _switchEmptyView();
    }
    public void setContentBackgroundColor(int color){
        if(mEmptyLayout!=null){
            mEmptyLayout.setBackgroundColor(color);
        }
    }

    public void hideAllView() {
        mEmptyStatus = STATUS_HIDE_ALL;
        _switchEmptyView();
    }
    public @EmptyStatus
    int getEmptyStatus() {
        return mEmptyStatus;
    }

    /**
     * Switches views at once. Setting the same status again reapplies its text and icon.
     */
    public void setEmptyStatus(@EmptyStatus int emptyStatus) {
        this.mEmptyStatus = emptyStatus;
        _switchEmptyView();
    }
    public void setEmptyText(String text) {
        // Stored only; the new text shows on the next switch to STATUS_NO_DATA, not immediately.
        this.mEmptyText = text;
    }

    public void setEmptyTextSize(float textSize) {
        // Applied through TextView.setTextSize, so the value is in sp; like the text, it takes
        // effect at the next no-data switch.
        this.mEmptyTextSize =textSize;
    }
    /**
     * Overwritten by the status text the next time a message status is applied.
     */
    public void setEmptyMessage(String message){
        mTvMessage.setText(message);
    }


    private void _switchEmptyView() {
        switch ( mEmptyStatus  ) {
            case STATUS_LOADING:
                //加载中
                setVisibility(View.VISIBLE);
                mRlEmptyContainer.setVisibility(View.GONE);
                mEmptyLoading.setVisibility(View.VISIBLE);

                break;
            case STATUS_NO_DATA:
                //没有数据
                buildNoDataView();
                break;

            case STATUS_NO_NET:
                //网络异常，点击重试
                mTvMessage.setText("网络异常,点击重试");
                mIvIcon.setImageResource(R.mipmap.icon_no_net);
                setVisibility(View.VISIBLE);
                mEmptyLoading.setVisibility(GONE);
                mRlEmptyContainer.setVisibility(VISIBLE);

                break;

            case STATUS_FAILED:
                mTvMessage.setText("获取失败,点击重试");
                mIvIcon.setImageResource(R.mipmap.icon_no_net);
                setVisibility(View.VISIBLE);
                mEmptyLoading.setVisibility(GONE);
                mRlEmptyContainer.setVisibility(VISIBLE);

                break;

            case STATUS_HIDE:
                //不显示
                setVisibility(View.VISIBLE);
                mEmptyLoading.setVisibility(GONE);
                mRlEmptyContainer.setVisibility(GONE);
                break;
            case STATUS_HIDE_ALL:
                //全部隐藏
                setVisibility(GONE);
                break;
            default:
                // Any value outside the declared statuses hides the view, like STATUS_HIDE_ALL.
                setVisibility(GONE);
                break;


        }
    }

    /**
     * Subclasses may override this to build a different no-data view; the override must set the
     * visibilities itself, as this version does.
     */
    protected void buildNoDataView() {
        mTvMessage.setText(mEmptyText);
        mTvMessage.setTextSize(mEmptyTextSize);
        mIvIcon.setImageResource(noDataRes());
        setVisibility(View.VISIBLE);
        mEmptyLoading.setVisibility(GONE);
        mRlEmptyContainer.setVisibility(VISIBLE);
    }

    protected int noDataRes() {
        return R.mipmap.icon_no_data;
    }

    public void setRetryListener(OnRetryListener listener) {
        // With no listener, taps on the message container are still tracked but do nothing else.
        this.mOnRetryListener = listener;
    }

    public interface OnRetryListener {
        void onRetry();
    }
}
