/*
 * Shows a list of strings two at a time, in two marquee text lines, and cycles through the list in
 * pairs. setData stores the list and fills the lines with items 0 and 1. start then posts message
 * 100 to a handler, which calls switchNext to advance by two and reposts itself after mSwitchTime.
 * When either line's marquee finishes, the pending message is replaced by one due in 4000 ms. Each
 * line's view tag holds its item index, which the click listeners read to report the tapped
 * position.
 */
package com.tj.tjbase.customview.marqueview;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.utils.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MarqueeLayout2 extends FrameLayout {
    private static final String TAG = MarqueeLayout2.class.getSimpleName();
    private MarqueeTextView news1Tv, news2Tv;
    private View ll_marque_layout1, ll_marque_layout2;

    /**
     * Delay in ms between switches and before the first one; this value applies only when the view
     * is built without attributes, since from XML init uses a default of 10000 ms.
     */
    private int mSwitchTime = 300;
    private int mScrollTime;
    private OnItemClickListener mItemClickListener;
    private int mCurrentPosition;
    private MarqueeLayoutHandler mHandler;
    private boolean mVisible;
    private List<String> mDatas = new ArrayList<>();
    /**
     * Tag placed on a line that has no item, so the tag always holds an Integer for the casts in
     * the click listeners.
     */
    private int errorIndex = -1;

    public MarqueeLayout2(Context context) {
        super(context);
        init(context, null);
    }

    public MarqueeLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MarqueeLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public MarqueeLayout2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Reads the switch time from the MarqueeLayout styleable, then inflates the layout into this
     * view and looks up both lines and their containers; the two text ids must be MarqueeTextViews
     * or the casts throw ClassCastException.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MarqueeLayout);
            mSwitchTime = typedArray.getInt(R.styleable.MarqueeLayout_switchTime, 10 * 1000);
            mScrollTime = typedArray.getInt(R.styleable.MarqueeLayout_scrollTime, 0);
            typedArray.recycle();
        }

        LayoutInflater.from(getContext()).inflate(R.layout.marquee_layout, this, true);

        news1Tv = (MarqueeTextView) findViewById(R.id.tv_news1);
        news2Tv = (MarqueeTextView) findViewById(R.id.tv_news2);
        ll_marque_layout1 = findViewById(R.id.ll_marque_layout1);
        ll_marque_layout2 = findViewById(R.id.ll_marque_layout2);

    }

    /**
     * Cancels any pending switch and shows the first pair, but does not restart cycling, so
     * start() must be called again. The list is kept by reference, so later changes to it are seen
     * by the next switch.
     */
    public void setData(List<String> datas) {
        stop();
        this.mDatas = datas;

        showFirst();
    }

    /**
     * Resets to the first pair. A null or empty list returns early and leaves both lines with
     * their previous text and listeners; with a single item the second container is hidden.
     */
    private void showFirst() {
        mCurrentPosition = 0;
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        setListener();
        // Completion listeners are attached only once data is shown, so a marquee can trigger
        // allComple only after a non-empty list has been set.
        news1Tv.setOnMarqueeCompleteListener(marqueeCompleteListener);
        news2Tv.setOnMarqueeCompleteListener(marqueeCompleteListener1);
        if (mDatas != null && (mDatas.size() > mCurrentPosition)) {
            news1Tv.setMarqueText("" + mDatas.get(mCurrentPosition));
            news1Tv.setTag(mCurrentPosition);
        } else {
            news1Tv.setMarqueText("");
            news1Tv.setTag(errorIndex);
        }
        if (mDatas != null && (mDatas.size() > (mCurrentPosition + 1))) {
            news2Tv.setMarqueText("" + mDatas.get(mCurrentPosition + 1));
            news2Tv.setTag(mCurrentPosition + 1);
            ll_marque_layout2.setVisibility(View.VISIBLE);
        } else {
            news2Tv.setMarqueText("");
            news2Tv.setTag(errorIndex);
            ll_marque_layout2.setVisibility(View.GONE);
        }
    }

    /**
     * Each line has its own listener recording which line finished; either one alone is enough to
     * trigger allComple.
     */
    MarqueeTextView.OnMarqueeCompleteListener marqueeCompleteListener = new MarqueeTextView.OnMarqueeCompleteListener() {
        @Override
        public void onMarqueeComplete() {
            Log.e(TAG, "onMarqueeComplete: 0");
            isFirstFinish = true;
            allComple();
        }
    };
    MarqueeTextView.OnMarqueeCompleteListener marqueeCompleteListener1 = new MarqueeTextView.OnMarqueeCompleteListener() {
        @Override
        public void onMarqueeComplete() {
            Log.e(TAG, "onMarqueeComplete:1 ");
            isSecondFinish = true;
            allComple();
        }
    };

    /**
     * Finishing a marquee on either line removes the pending switch and schedules the next one
     * 4000 ms out, so the next pair appears 4 s after the latest completion rather than on the
     * regular timer. Nothing is scheduled if start() has never created the handler.
     */
    private void allComple() {
        stop();
        if (mHandler != null) {
            mHandler.sendEmptyMessageDelayed(100, 4000);
        }
    }

    private void switchNext1() {
        isFirstFinish = false;
        isSecondFinish = false;
        mCurrentPosition++;
        mCurrentPosition++;
        int size = mDatas.size();
        int newsize = (size / 2);
        if (mCurrentPosition < size) {
            if (mDatas != null && (mDatas.size() > mCurrentPosition)) {
                news1Tv.setMarqueText("" + mDatas.get(mCurrentPosition));
                news1Tv.setTag(mCurrentPosition);
            } else {
                news1Tv.setMarqueText("");
                news1Tv.setTag(errorIndex);
            }
            if (mDatas != null && (mDatas.size() > (mCurrentPosition + 1))) {
                news2Tv.setMarqueText("" + mDatas.get(mCurrentPosition + 1));
                news2Tv.setTag(mCurrentPosition + 1);
            } else {
                news2Tv.setMarqueText("");
                news2Tv.setTag(errorIndex);
            }

            setListener();
            playAnim(news1Tv);
            playAnim(news2Tv);
        } else {
            showFirst();
        }
    }

    /**
     * Advances by two and fills both lines; once the index reaches the end it starts over with
     * showFirst. With 4 items the index goes 0, 2, then 4 is not below 4, so the list restarts at
     * item 0.
     */
    private void switchNext() {
        isFirstFinish = false;
        isSecondFinish = false;
        mCurrentPosition++;
        mCurrentPosition++;
        int size = mDatas.size();
        int newsize = (size / 2);
        int mod = size % 2;
        if (mCurrentPosition < size) {
            if (mDatas != null && (mDatas.size() > mCurrentPosition)) {
                news1Tv.setMarqueText("" + mDatas.get(mCurrentPosition));
                news1Tv.setTag(mCurrentPosition);
            } else {
                news1Tv.setMarqueText("");
                news1Tv.setTag(errorIndex);
            }

            if (mDatas != null && (mDatas.size() > (mCurrentPosition + 1))) {
                String content = mDatas.get(mCurrentPosition + 1);
                if (!StringUtil.isEmpty(content)) {
                    ll_marque_layout2.setVisibility(View.VISIBLE);
                    news2Tv.setMarqueText("" + content);
                    news2Tv.setTag(mCurrentPosition + 1);
                } else {
                    ll_marque_layout2.setVisibility(View.GONE);
                }
            } else {
                // No second item left: wrap the second line around to the first entry
                // With 5 items, the pair at 4 shows items 4 and 0, and the next switch falls back
                // to showFirst.
                String content = mDatas.get(0);
                if (!StringUtil.isEmpty(content)) {
                    ll_marque_layout2.setVisibility(View.VISIBLE);
                    news2Tv.setMarqueText("" + content);
                    news2Tv.setTag(0);
                } else {
                    ll_marque_layout2.setVisibility(View.GONE);
                }
            }

            // Listeners are reattached on every switch; they read the tags at click time, so they
            // report the pair currently shown.
            setListener();
        } else {
            showFirst();
        }
    }

    /**
     * A click on either line reports its tagged index to mItemClickListener when that index is
     * below the list size, and passes every click to ClickTracker whether or not a listener is
     * set.
     */
    public void setListener() {
        news1Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    int position = (int) news1Tv.getTag();
                    if (mDatas != null && (mDatas.size() > position)) {
                        mItemClickListener.onClick(news1Tv, position);
                    }
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        news2Tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemClickListener != null) {
                    int position = (int) news2Tv.getTag();
                    if (mDatas != null && (mDatas.size() > position)) {
                        mItemClickListener.onClick(news2Tv, position);
                    }
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    private boolean isFirstFinish = false;
    private boolean isSecondFinish = false;

    public void start() {
        // The pending-message check keeps repeated start() calls from stacking timers. The first
        // switch comes after mSwitchTime.
        if (mDatas != null && mDatas.size() > 1 && (mHandler == null || !mHandler.hasMessages(100))) { // 数组大小大于1才滚动
            // The handler is created only here, which is also what allows allComple to schedule
            // switches.
            if (mHandler == null) {
                mHandler = new MarqueeLayoutHandler(this);
            }
            mHandler.sendEmptyMessageDelayed(100, mSwitchTime);
        }

    }

    /**
     * Only removes pending switch messages; the handler and the current index stay, so a later
     * start() continues from the pair after the one shown.
     */
    public void stop() {
        if (mHandler == null) {
            return;
        }
        mHandler.removeMessages(100);

    }

    /**
     * Holds the layout weakly so queued messages do not keep it alive; if it has been collected,
     * the message is dropped without reposting and the loop ends.
     */
    private static class MarqueeLayoutHandler extends Handler {
        private final WeakReference<MarqueeLayout2> mReference;

        MarqueeLayoutHandler(MarqueeLayout2 layout) {
            mReference = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            MarqueeLayout2 layout = mReference.get();
            if (layout == null) {
                return;
            }
            if (msg.what == 100) {
                layout.switchNext();
                // Reposting after each switch keeps the loop going until stop() removes the
                // message or a marquee completion replaces it with a 4000 ms one.
                sendEmptyMessageDelayed(100, layout.mSwitchTime);
            }
        }
    }

    private void playAnim(View view) {
        if (view == null) {
            return;
        }
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.5f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(alpha);
        animatorSet.setDuration(500);
        animatorSet.start();
    }

    /**
     * The listener is read on each click, so it can be set or replaced at any time.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        mItemClickListener = itemClickListener;
    }

}
