/*
 * Runs a single-line, constant-speed marquee for text that is wider than the view's content area.
 * setScrollText stores the text and posts a pass that measures it against the width. When the text
 * overflows, the shown text becomes the original, a gap and the original again, and the width of
 * one original-plus-gap segment becomes the scroll distance. A linear Scroller moves scrollX from
 * the paused offset to that distance, and computeScroll applies each step; when a run ends it
 * jumps back to zero and posts the next run, which looks continuous because both copies match.
 * Pause, resume and reset share mPaused and mXPaused, and a width change re-runs the whole
 * measure-and-start sequence.
 */
package com.tj.tjplayer.video;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

import com.tj.tjplayer.R;

/**
 * ScrollTextView
 *
 * 详细说明：
 * - 根据 Paint 测量的文本宽度与控件宽度决定是否需要滚动；宽度未知时通过 post 推迟判定。
 * - 使用 Scroller 做平滑自定义滚动（不依赖 fillAfter）。
 * - 无缝循环通过简单的重复 text 方案实现：滚过单段宽度后回到 scrollX=0 并继续下一段。
 * - 所有对 UI 的访问在 UI 线程上完成（通过 post）。
 */
public class ScrollTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Offset where the next run starts. It is saved from the Scroller on pause and set back to
     * zero on every reset and at the end of every cycle.
     */
    private int   mXPaused = 0;           // 暂停时x坐标
    /**
     * True whenever no run is in flight: at first, after pause or reset, for text that fits, and
     * between the end of one run and the posted resume. resumeScroll only proceeds while this is
     * true.
     */
    private boolean mPaused = true;     // 非滚动状态
    private float mPixelsPerSecond = 120f; // 滚动速度(px/s)

    /**
     * Text as given by the caller; mMarqueeText is what is actually displayed, either this text or
     * the doubled form.
     */
    private String mOrigText = "";
    private String mMarqueeText = "";

    /**
     * Scroll distance of one cycle in px, the original text plus the gap; 0 while the text fits.
     */
    private int    mSingleTextWidth = 0;

    private int   mFadingEdgeLengthPx;
    /** 是否需要真正滚动 */
    private boolean mNeedScroll = false;

    /**
     * Drives scrollX: it is handed to TextView through setScroller and stepped by hand in
     * computeScroll.
     */
    private final Scroller mSlr;
    public ScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSlr = new Scroller(getContext(), new LinearInterpolator());
        setScroller(mSlr);                 // ← 把自己的 Scroller 设为 Marquee 的滚动器
        setSingleLine(true);
        setMaxLines(1);
        setHorizontallyScrolling(true);
        setEllipsize(null);
        setSelected(true);
        /**
         * 设置衰减模糊
         */
        mFadingEdgeLengthPx = dpToPx(24);
        setHorizontalFadingEdgeEnabled(true);
        setFadingEdgeLength(mFadingEdgeLengthPx);
        // Read last, so XML size, colour and text are applied after the single-line setup; the
        // text's measuring is posted, not run here.
        initCustomAttrs(context, attrs);
    }
    // 设置XML属性
    private void initCustomAttrs(Context context, AttributeSet attrs) {
        if (attrs == null) return;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ScrollTextView);
        // 设置速度
        int scrollSpeedLevel = a.getInt(R.styleable.ScrollTextView_stv_scrollVelocity, 2); // 默认中速(2)
        // Levels 1, 2 and 3 map to 60, 120 and 240 px/s; any other value, including an unset
        // attribute, gives 120.
        setScrollSpeedByLevel(scrollSpeedLevel);
        // 设置字体大小
        int textSize = a.getDimensionPixelSize(R.styleable.ScrollTextView_stv_textSize, 0);
        // A zero or missing size leaves the TextView's own size in place.
        if (textSize > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        // 设置字体颜色
        int textColor = a.getColor(R.styleable.ScrollTextView_stv_textColor, 0);
        // A colour of 0 (fully transparent black) is treated as unset.
        if (textColor != 0) {
            setTextColor(textColor);
        }
        // 设置滚动文本
        String textStr = a.getString(R.styleable.ScrollTextView_stv_textString);
        if (textStr != null) {
            setScrollText(textStr);
        }
        a.recycle();
    }

    // 根据等级设置速度
    public void setScrollSpeedByLevel(int level) {
        switch (level) {
            case 1: // 低速
                mPixelsPerSecond = 60f;
                break;
            case 2: // 中速
                mPixelsPerSecond = 120f;
                break;
            case 3: // 高速
                mPixelsPerSecond = 240f;
                break;
            default: // 其他等级使用默认值
                mPixelsPerSecond = 120f;
                break;
        }
    }

    /**
     * 动态修改滚动速度（px/s）。无需重设文本。
     * 说明：速度会影响下一次 startScroll(...) 的时长：时长 = 距离 / 速度。
     */
    public void setScrollPixelsPerSecond(float pixelsPerSecond) {
        // Non-positive speeds are ignored, which also keeps the duration division in resumeScroll
        // finite.
        if (pixelsPerSecond <= 0f) return;
        mPixelsPerSecond = pixelsPerSecond;
        // 如果当前正在滚动，则按新速度从当前位置重新启动
        if (!mPaused && mSlr != null && !mSlr.isFinished()) {
            // Pause saves the current Scroller x, and resume then covers the remaining distance at
            // the new rate: with a 600 px segment, x at 240 and 120 px/s, the new run covers 360
            // px in 3000 ms.
            pauseScroll();
            resumeScroll(); // 依据新速度继续滚
        }
    }

    /**
     * 调整渐变遮罩长度（单位：px）。
     */
    public void setFadingEdgeLengthPx(int px) {
        // Negative lengths are clamped to 0.
        mFadingEdgeLengthPx = Math.max(0, px);
        setFadingEdgeLength(mFadingEdgeLengthPx);
        invalidate(); // 立即重绘以应用变化
    }
    // 设置滚动文本并延迟触发（保证在 UI 上）
    public void setScrollText(String text) {
        if (text == null) text = "";
        mOrigText = text;
        setText(text); // keep original text content for layout/measure
        // schedule the preparation of marquee text & measurement to begin after this layout pass
        post(new Runnable() {
            @Override public void run() {
                prepareMarqueeTextAndMeasure();
                // reset & (re)start if need
                reset();
                if (mNeedScroll) {
                    startScroll();
                }
            }
        });
    }
    /**
     *         测量文本宽度且判定是否需要滚动
     *         说明：
     *         - 使用 Paint 的 measureText 来得到精确像素宽度。
     *         - 当文本宽度不超过控件宽度时，不需要滚动（mNeedScroll = false）。
     *         - 如果需要滚动，构造无缝滚动文本并更新 mSingleTextWidth。
     */
    private void prepareMarqueeTextAndMeasure() {
        // if view has no width yet, skip measurement now; will be called again from post
        setText(mOrigText);
        // 计算“原始文本”的像素宽度（作为参考）
        Paint paint = getPaint();
        // The original text is restored first, so a previous doubled string never feeds into the
        // measurement or the layout below.
        float origWidthF = paint.measureText(mOrigText);

        int viewWidth = getWidth();
        // With no width yet, one retry is posted; if the width is still 0 then, it does nothing,
        // and onSizeChanged re-runs the sequence once a width arrives.
        if (viewWidth == 0) {
            // 布局尚未完成，先不要判定，等下一次（post 中）再做
            mNeedScroll = false;
            // 先不设置滚动文本，等测得宽度后再做
            post(new Runnable() { @Override public void run() {
                if (getWidth() > 0) {
                    prepareMarqueeTextAndMeasure();
                    if (mNeedScroll) startScroll();
                }
            }});
            return;
        }

        // 取出要拼接的空格（仅用于测量与最终文本，不写回 origText）
        String GAP_TEXT = getGapText();
        float gapWidthF = paint.measureText(GAP_TEXT);
        int origTextWidth = (int) Math.ceil(origWidthF);
        // Fit test against the content width: a 400 px view with 16 px padding on each side leaves
        // 368, so a 368 px text stays still and a 369 px text scrolls.
        if (origTextWidth <= viewWidth - getPaddingLeft() - getPaddingRight()) {
            mNeedScroll = false;
            mMarqueeText = mOrigText;          // 不做重复拼接
            mSingleTextWidth = 0;               // 不设置循环宽度
            setText(mMarqueeText);
            // 超出TextView最大宽度那一部分是不需要衰减模糊的
            setHorizontalFadingEdgeEnabled(false);
            return;
        }
        mNeedScroll = true;
        // 拼接为：原文 + 间隔 + 原文
        mMarqueeText = mOrigText + GAP_TEXT + mOrigText;
        // The doubled string makes the frame at scrollX equal to one segment look the same as
        // scrollX 0, which lets computeScroll jump back unnoticed.
        setText(mMarqueeText);
        // 使用 Layout 获取更精确行宽度（更准确），如果能够获取到就用它做一次校准
        int measuredSingleWidth = (int) Math.ceil(origWidthF + gapWidthF);
        // Segment width is the larger of the Paint estimate and half the laid-out line: text of
        // 500.3 px plus a 30 px gap gives ceil(530.3) = 531, while a line width of 1064 would give
        // 532 and win. Layout can be null right after setText, and then the estimate alone is
        // used.
        Layout layout = getLayout();
        if (layout != null && layout.getLineCount() > 0) {
            float lineWidth = layout.getLineWidth(0);
            // 单段宽度
            mSingleTextWidth = Math.max(measuredSingleWidth, Math.round(lineWidth / 2f));
        } else {
            mSingleTextWidth = measuredSingleWidth;
        }
        // 最低最低保底
        if (mSingleTextWidth <= 0) {
            // Guarantees a positive distance, so resumeScroll never gets a zero-length cycle.
            mSingleTextWidth = Math.max(1, viewWidth / 2);
        }
        /**
         * 设置衰减模糊
         */
        setHorizontalFadingEdgeEnabled(true);
        setFadingEdgeLength(mFadingEdgeLengthPx);
    }
    /**
     * 启动滚动（无依赖 fillAfter） public, safe to call from UI callbacks
     * 逻辑：如果还没准备好文本或文本很短（mNeedScroll=false），保持 scrollX=0 并返回
     */
    // 开始滚动
    public void startScroll() {
        // Empty text does nothing. If the doubled text was never built it is measured now, which
        // may only schedule a retry when the width is 0.
        if (mOrigText == null || mOrigText.isEmpty()) return;
        if (mMarqueeText == null || mMarqueeText.isEmpty()) {
            prepareMarqueeTextAndMeasure();
        }
        if (!mNeedScroll ) {
            // 没有可滚动，确保在最左侧
            scrollTo(0, 0);
            mPaused = true;
            return;
        }
        // 必须保证 getWidth() 已知，否则推迟到下一次布局后
        if (getWidth() == 0) {
            // Retries on a later message-loop pass until the view has a width.
            post(new Runnable() { @Override public void run() { startScroll(); } });
            return;
        }
        // ready to run scroller: start at 0 and scroll by mSingleTextWidth (one cycle)
        mXPaused = 0;
        // Each start begins a full cycle from offset 0 and discards any paused position.
        scrollTo(0, 0);
        mPaused = true;          // 以便 resumeScroll() 里不会因为 mPaused==false 直接返回（见下）
        resumeScroll();          // 统一计算 start/duration 并启动 Scroller
    }

    /**
     * 继续滚动（从当前位置继续）
     */
    public void resumeScroll() {
        // A run already in flight or text that fits returns with no change; a zero width defers to
        // a posted retry.
        if (!mPaused || mSlr == null ) return;
        if (!mNeedScroll ) return;
        if (getWidth() == 0) {
            post(new Runnable() { @Override public void run() { resumeScroll(); } });
            return;
        }
        // 当前偏移
        final int currentX = mXPaused;
        // 剩余到“下一段起点”的距离
        final int dx = mSingleTextWidth - currentX;
        // dx is what is left of the cycle. It is 0 or less only if the saved offset reached the
        // segment width, and then the cycle restarts from 0 on the next post.
        if (dx <= 0) {
            // 异常/越界就地重启到 0
            mXPaused = 0;
            scrollTo(0, 0);
            // 继续下一帧重算
            post(new Runnable() { @Override public void run() { resumeScroll(); } });
            return;
        }
        // 按距离和速度计算时长，并给个最小下限避免“瞬拉”
        int durationMs = (int) Math.max(80L, Math.round(dx / (double) mPixelsPerSecond * 1000.0));
        // Duration is distance over speed with an 80 ms floor: a 5 px remainder at 120 px/s
        // computes 42 ms and is raised to 80.
        mSlr.startScroll(currentX, 0, dx, 0, durationMs);
        mPaused = false;
        // Requests a redraw so that computeScroll begins stepping the Scroller.
        postInvalidate();
    }

    /**
     * 暂停滚动：保存当前 scrollX 到 mXPaused，并中止 scroller（等待再恢复）
     */
    public void pauseScroll() {
        if (mPaused || mSlr == null ) return;
        mPaused = true;
        // Read before abortAnimation, which moves the Scroller to its final x; reading it
        // afterwards would save the end of the cycle instead.
        mXPaused = mSlr.getCurrX();
        // 用 Scroller 的中止动画，避免直接改 scrollX 导致的“抖动节奏”
        mSlr.abortAnimation();
    }
    /**
     * 重置滚动状态到最左（scrollX=0）
     */
    public void reset() {
        // Stops any active run before clearing the offset; afterwards the view is idle at x 0
        // until startScroll or resumeScroll.
        if (!mPaused) pauseScroll();
        mXPaused = 0;
        scrollTo(0, 0);
        mPaused = true;
    }
    /**
     * computeScroll 中判断 Scroller 动画结束，并在需要时回到起点后重新开始下一段（无缝重复逻辑）
     */
    @Override
    public void computeScroll() {
        if (mSlr == null ) {
            super.computeScroll(); // 交给外观系统
            return;
        }
        // While the Scroller is animating, each frame copies its x into scrollX and requests
        // another frame.
        if (mSlr.computeScrollOffset()) {
            scrollTo(mSlr.getCurrX(), mSlr.getCurrY());
            invalidate();
        } else if (!mPaused) {
            // 本段结束：回到起点并在下一帧续接下一段
            mXPaused = 0;
            // The run finished while not paused. Jumping to 0 is invisible because the second copy
            // of the text now sits where the first began; mPaused is set so the posted
            // resumeScroll passes its guard and starts the next cycle.
            scrollTo(0, 0);
            mPaused = true;
            post(new Runnable() { @Override public void run() { resumeScroll(); } });
        }
        super.computeScroll();
    }

    /**
     * Maps any scrollX into the range 0 to segment width minus 1 and corrects Java's negative
     * remainder: scrollX 1250 with a 531 px segment gives 188, and -100 gives 431.
     */
    private int getEffectiveScrollX() {
        if (!mNeedScroll || mSingleTextWidth <= 0) return 0;
        int sx = getScrollX() % mSingleTextWidth;
        if (sx < 0) sx += mSingleTextWidth;
        return sx;
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        // No left fade, so the start of the text is never faded.
        return 0f;
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        // 只要是需要滚动的长文本，就在右侧始终做渐隐，不论当前处于哪一段
        return mNeedScroll ? mFadingEdgeLengthPx : 0f;
    }

    @Override
    public boolean isHorizontalFadingEdgeEnabled() {
        // 只要需要滚动就启用水平渐隐；静态文本不启用
        return mNeedScroll;
    }

    /**
     * True only while a run is actually animating; false in the short gap between cycles.
     */
    public boolean isScrolling() { return !mPaused && mSlr != null && !mSlr.isFinished(); }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mSlr != null && !mSlr.isFinished()) mSlr.abortAnimation();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only width changes are handled, since the overflow test uses the width alone; the work
        // is posted so it runs after the current layout pass.
        if (w != oldw) {
            // re-evaluate whether we need to scroll at all
            post(new Runnable() { @Override public void run() {
                // recompute and restart if necessary
                prepareMarqueeTextAndMeasure();
                reset();
                if (mNeedScroll) startScroll();
            }});
        }
    }

    public String getOrigText(){
        return mOrigText;
    }


    /**
     * Two full-width spaces separate the end of one copy from the start of the next; their
     * measured width is part of the segment width.
     */
    private static String getGapText() {
        /**
         * 中文全角空格（\u3000）来填充
         */
        return "　　";
    }
    // 单位转换
    private int dpToPx(int dp) {
        // Converts using the display density, and the cast truncates: 24 dp at density 2.75 is 66
        // px.
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                getResources().getDisplayMetrics());
    }

}
