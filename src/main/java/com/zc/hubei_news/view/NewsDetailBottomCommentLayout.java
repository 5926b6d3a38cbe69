/*
 * A FrameLayout that inflates the bottom action bar of a news detail page: a publish-comment entry
 * plus comment, praise, collect and share buttons, each with an icon and most with a count label.
 * An optional styled boolean, read in initAttrs, switches on black mode, which sets the stroke
 * color of the count labels and swaps the divider and publish backgrounds during init. Callers
 * push state in through updateComment, updateTop, updateCollect and updateShare. updateTop stores
 * the Top as the praise layout's tag so that a later praise click can toggle it through
 * TopHandler. Clicks go to optional listeners, and every click is then reported to the click
 * tracker.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JStrokeTextView;
import com.tj.tjshare.Share;
import com.tj.tjshare.ShareHandler;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.ui.handler.TopHandler;

public class NewsDetailBottomCommentLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Counts above these caps are shown capped with a plus sign, so 1500 becomes 999+.
     */
    public static final int COMMENT_COUNT_MAX = 999;
    public static final int TOP_COUNT_MAX = 999;
    public static final int SHARE_COUNT_MAX = 999;

    private JImageView ivComment;
    private JImageView ivCollect;
    private JImageView ivPraise;
    private JImageView ivShare;

    private JStrokeTextView tvComment;
    private JStrokeTextView tvPraise;
    private JStrokeTextView tvShare;

    private View layoutComment;
    private View layoutCollect;
    private View layoutPraise;
    private View layoutShare;

    private TextView tvCommentPublish;
    private View line;

    private OnCommentClickListener onCommentClickListener;
    private OnPraiseClickListener onPraiseClickListener;
    private OnCollectClickListener onCollectClickListener;
    private OnShareClickListener onShareClickListener;

    private OnCommentPublishClickListener onCommentPublishClickListener;

    private TopHandler.OnTopCompletedCallback onTopCompletedCallback;

    /**
     * Stroke color for the comment, praise and share count labels. It stays white unless initAttrs
     * finds black mode, which is why init reads attrs before styling those labels.
     */
    private int strokeColor = Color.WHITE;
    private boolean isBlackMode;

    /**
     * Each click listener returns whether it handled the click. Only the praise listener's result
     * changes behaviour, because a true result stops the built-in toggle.
     */
    public interface OnCommentClickListener {
        boolean onCommentClick(View view);
    }

    public interface OnCollectClickListener {
        boolean onCollectClick(View view);
    }

    public interface OnPraiseClickListener {
        boolean onPraiseClick(View view);
    }
    public interface OnShareClickListener {
        boolean onShareClick(View view);
    }

    public interface OnCommentPublishClickListener {
        boolean onCommentPublishClick(View view);
    }

    public NewsDetailBottomCommentLayout(Context context) {
        this(context, null);
    }

    public NewsDetailBottomCommentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsDetailBottomCommentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public NewsDetailBottomCommentLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    /**
     * Reads index 0 of the NewsDetailBottomCommentLayout styleable as the black-mode flag,
     * defaulting to false. With null attrs, as when built in code, both mode fields keep their
     * defaults.
     */
    private void initAttrs(AttributeSet attrs) {
        if (null == attrs) {
            return;
        }
        TypedArray a = null;
        try {
            a = getContext().obtainStyledAttributes(attrs, R.styleable.NewsDetailBottomCommentLayout);
            // 第一个属性为黑色模式开关
            isBlackMode = a.getBoolean(0, false);
            if(isBlackMode){
                strokeColor = Color.BLACK;
            }
        } catch (Exception e) {
        } finally {
            // Recycling in finally returns the TypedArray even when reading it throws.
            if (a != null) {
                a.recycle();
            }
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Must run first, because the styling steps below branch on isBlackMode and strokeColor.
        initAttrs(attrs);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false so the XML root still gets layout params from this
        // frame; it is added as a child only at the end, after every part is styled and wired.
        View view = inflater.inflate(R.layout.bottom_comment_layout_news_detail, this, false);

        line = view.findViewById(R.id.line);
        if (isBlackMode) {
            line.setBackgroundColor(Color.parseColor("#323232"));
        }

        tvCommentPublish = view.findViewById(R.id.tv_comment_publish);
        if (isBlackMode) {
            tvCommentPublish.setBackgroundResource(R.drawable.common_bg_bottom_comment_black);
        }
        tvCommentPublish.setOnClickListener(this);

        layoutComment = view.findViewById(R.id.layout_comment);
        ivComment = (JImageView) view.findViewById(R.id.iv_comment);
        tvComment = (JStrokeTextView) view.findViewById(R.id.tv_comment);
        tvComment.setStrokeColor(strokeColor);
        layoutComment.setOnClickListener(this);


        layoutPraise = view.findViewById(R.id.layout_praise);
        ivPraise = (JImageView) view.findViewById(R.id.iv_praise);
        tvPraise = (JStrokeTextView) view.findViewById(R.id.tv_praise);
        tvPraise.setStrokeColor(strokeColor);
        layoutPraise.setOnClickListener(this);

        layoutCollect = view.findViewById(R.id.layout_collect);
        ivCollect = (JImageView) view.findViewById(R.id.iv_collect);
        // Collect has no count label, so it gets no stroke color.
        layoutCollect.setOnClickListener(this);


        layoutShare = view.findViewById(R.id.layout_share);
        ivShare = (JImageView) view.findViewById(R.id.iv_share);
        tvShare = (JStrokeTextView) view.findViewById(R.id.tv_share);
        tvShare.setStrokeColor(strokeColor);
        layoutShare.setOnClickListener(this);

        addView(view);
    }

    public void updateCollect(int collectState) {
        // Only state 1 counts as collected; 0, negative or any other value shows the normal icon.
        boolean isColleceted = collectState == 1;
        // 刷新收藏图标
        ivCollect.setImageResource(isColleceted ? R.mipmap.common_ic_collect_checked_new : R.mipmap.common_ic_collect_normal_new);
    }

    /**
     * top must be non-null, since its like type is read at once. Storing it as the praise layout's
     * tag is what lets toggleTopImageText find it later.
     */
    public void updateTop(Top top) {
        this.layoutPraise.setTag(top);
        final String likeType = top.getLikeType();
        TopHandler.easyTopImageText(top, new TopHandler.OnTopCompletedCallback() {
            @Override
            public void onCompleted(boolean result, boolean checkState, int count) {
                updateTopView(result, likeType, checkState, count);
            }
        });
    }

    /**
     * Redraws the praise icon and count through TopHandler, then forwards the same values to the
     * external callback if one is set.
     */
    public void updateTopView(boolean result, String likeType, boolean checkState, int count) {

        TopHandler.updateTopViewImageText(likeType, checkState, count, ivPraise, tvPraise);
        // 如果自定义监听不为null则执行之
        if (onTopCompletedCallback != null) {
            onTopCompletedCallback.onCompleted(result, checkState, count);
        }
    }

    /**
     * Runs on a praise click. It does nothing if the praise listener returns true, or if updateTop
     * has not yet stored a Top. The toggle's completion always passes false as result to
     * updateTopView, whereas updateTop passes on the handler's result.
     */
    public void toggleTopImageText() {
        // 如果处理了就不往下继续了
        if (onPraiseClickListener != null && onPraiseClickListener.onPraiseClick(this.layoutPraise)) {
            return;
        }
        Top top = (Top) this.layoutPraise.getTag();
        if (top == null) {
            return;
        }
        String likeType = top.getLikeType();
        TopHandler.toggleTopImageText(top, new TopHandler.OnTopCompletedCallback() {
            @Override
            public void onCompleted(boolean result, boolean checkState, int count) {
                updateTopView(false, likeType, checkState, count);
            }
        });
    }

    /**
     * Despite the parameter name, this controls visibility: false collapses the praise button with
     * GONE.
     */
    public void setPraiseEnabled(boolean visible) {
        layoutPraise.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * ShareHandler fills tvShare using _formatShareCount. When the count is zero or less, the
     * label becomes INVISIBLE, keeping its space but showing nothing.
     */
    public void updateShare(Share share) {
        ShareHandler.easyShare(share, tvShare, new ShareHandler.OnShareStateCallback() {
            @Override
            public void onShareComplete(int shareCount) {
                tvShare.setVisibility(shareCount <= 0 ? View.INVISIBLE : View.VISIBLE);
            }
        }, new ShareHandler.OnFormatShareCountCallback() {
            @Override
            public String formatShareCount(int shareCount) {
                return _formatShareCount(shareCount);
            }
        });
    }


    /**
     * Empty for counts of zero or below, the plain number up to 999, and 999+ above that: 42 gives
     * 42, 1000 gives 999+.
     */
    private String _formatShareCount(int shareCount) {
        if (shareCount <= 0) {
            return "";
        }
        if (shareCount > SHARE_COUNT_MAX) {
            return SHARE_COUNT_MAX + "+";
        }
        return String.valueOf(shareCount);
    }

    /**
     * The flag only picks which icon the comment button shows; both paths set the same count text.
     */
    public void updateComment(boolean isScrollToComment, int commentCount) {
        if (isScrollToComment) {
            scrollToComment(commentCount);
        } else {
            scrollToContent(commentCount);
        }
    }

    public void setCommentEnabled(boolean enabled){

        // The publish entry becomes INVISIBLE and keeps its space, while the comment button
        // becomes GONE and collapses.
        tvCommentPublish.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        layoutComment.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the matching listener, and praise clicks go through
        // toggleTopImageText. The tracking call after the chain runs for every click, whatever the
        // listener returns.
        int id = v.getId();
        if (id == R.id.tv_comment_publish) {
            if (onCommentPublishClickListener == null || !onCommentPublishClickListener.onCommentPublishClick(v)) {
            }
        } else if (id == R.id.layout_comment) {
            if (onCommentClickListener == null || !onCommentClickListener.onCommentClick(v)) {
            }
        } else if (id == R.id.layout_praise) {
            toggleTopImageText();
        } else if (id == R.id.layout_collect) {
            if (onCollectClickListener == null || !onCollectClickListener.onCollectClick(v)) {

            }
        } else if (id == R.id.layout_share) {
            if (onShareClickListener == null || !onShareClickListener.onShareClick(v)) {
            }
        }
        // 埋点
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * Shows the content icon together with the formatted count.
     */
    private void scrollToComment(int commentCount) {
        ivComment.setImageResource(R.mipmap.common_ic_content_normal_new);
        tvComment.setVisibility(View.VISIBLE);
        tvComment.setText(formatCommentCount(commentCount));
    }

    private void scrollToContent(int commentCount) {
        ivComment.setImageResource(R.mipmap.common_ic_comment_normal_new);
        tvComment.setVisibility(View.VISIBLE);
        tvComment.setText(formatCommentCount(commentCount));
    }

    /**
     * Uses the same rule as _formatShareCount with COMMENT_COUNT_MAX: 0 gives an empty string,
     * 1200 gives 999+.
     */
    private static String formatCommentCount(int commentCount) {
        if (commentCount <= 0) {
            return "";
        }
        if (commentCount > COMMENT_COUNT_MAX) {
            return COMMENT_COUNT_MAX + "+";
        }
        return String.valueOf(commentCount);
    }

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    public void setOnCollectClickListener(OnCollectClickListener onCollectClickListener) {
        this.onCollectClickListener = onCollectClickListener;
    }

    public void setOnPraiseClickListener(OnPraiseClickListener onPraiseClickListener) {
        this.onPraiseClickListener = onPraiseClickListener;
    }

    public void setOnShareClickListener(OnShareClickListener onShareClickListener) {
        this.onShareClickListener = onShareClickListener;
    }

    public void setOnCommentPublishClickListener(OnCommentPublishClickListener onCommentPublishClickListener) {
        this.onCommentPublishClickListener = onCommentPublishClickListener;
    }



    /**
     * Called after every praise redraw, whether it came from updateTop or from a toggle.
     */
    public void setOnTopCompletedCallback(TopHandler.OnTopCompletedCallback onTopCompletedCallback) {
        this.onTopCompletedCallback = onTopCompletedCallback;
    }
}
