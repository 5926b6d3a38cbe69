/*
 * A FrameLayout that builds the bottom bar of a news detail page: a publish-comment entry inside
 * its own container, plus comment, praise, collect and share buttons, each with an icon and a text
 * label. A styled boolean, read before inflation, selects black mode. During init this mode picks
 * black or white colors, backgrounds and icons for every part and decides whether the publish
 * container starts visible. Callers push state in through updateComment, updateTop, updateCollect,
 * updateShare and updateCommentPublish. updateTop stores the Top as the praise layout's tag so
 * that a later praise click can toggle it through TopHandler. Counts above 10000 are shown in
 * units of ten thousand with a w suffix, and counts of zero fall back to fixed label text.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.utils.StringUtils;
import com.tj.tjshare.Share;
import com.tj.tjshare.ShareHandler;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.ui.handler.TopHandler;

public class NewsDetailBottomLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Caps above which counts switch to ten-thousand units. For example, 25000 becomes 2.5 before
     * formatting and gets a w suffix, while exactly 10000 is still shown in full.
     */
    public static final int COMMENT_COUNT_MAX = 10000;
    public static final int TOP_COUNT_MAX = 10000;
    public static final int SHARE_COUNT_MAX = 10000;

    private ImageView ivComment;
    private ImageView ivCollect;
    private ImageView ivPraise;
    private ImageView ivShare;

    private TextView tvComment;
    private TextView tvCollect;
    private TextView tvPraise;
    private TextView tvShare;

    private View layoutOperate;
    private View layoutComment;
    private View layoutCollect;
    private View layoutPraise;
    private View layoutShare;
    private View layoutCommentPublish;

    private TextView tvCommentPublish;

    private OnCommentClickListener onCommentClickListener;
    private OnPraiseClickListener onPraiseClickListener;
    private OnCollectClickListener onCollectClickListener;
    private OnShareClickListener onShareClickListener;

    private OnCommentPublishClickListener onCommentPublishClickListener;

    private TopHandler.OnTopCompletedCallback onTopCompletedCallback;

    /**
     * Set only by initAttrs. It is read in init and again by updateCollect and scrollToContent to
     * choose the mode's unchecked icons.
     */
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

    public NewsDetailBottomLayout(Context context) {
        this(context, null);
    }

    public NewsDetailBottomLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsDetailBottomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public NewsDetailBottomLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    /**
     * Reads index 0 of the NewsDetailBottomLayout styleable as the black-mode flag, defaulting to
     * false. Null attrs leave it false.
     */
    private void initAttrs(AttributeSet attrs) {
        if (null == attrs) {
            return;
        }
        TypedArray a = null;
        try {
            a = getContext().obtainStyledAttributes(attrs, R.styleable.NewsDetailBottomLayout);
            // 第一个属性为黑色模式开关
            isBlackMode = a.getBoolean(0, false);
        } catch (Exception e) {
        } finally {
            // Recycling in finally returns the TypedArray even when reading it throws.
            if (a != null) {
                a.recycle();
            }
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // Must run before the styling below, which branches on isBlackMode at every step.
        initAttrs(attrs);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false so the XML root gets layout params from this frame; it
        // is added as a child only after all styling.
        View view = inflater.inflate(R.layout.bottom_layout_news_detail, this, false);

        tvCommentPublish = view.findViewById(R.id.tv_comment_publish);
        layoutCommentPublish = view.findViewById(R.id.layout_comment_publish);
        tvCommentPublish.setOnClickListener(this);

        layoutOperate = view.findViewById(R.id.layout_operate);
        layoutComment = view.findViewById(R.id.layout_comment);
        ivComment = (ImageView) view.findViewById(R.id.iv_comment);
        tvComment = (TextView) view.findViewById(R.id.tv_comment);
        layoutComment.setOnClickListener(this);


        layoutPraise = view.findViewById(R.id.layout_praise);
        ivPraise = (ImageView) view.findViewById(R.id.iv_praise);
        tvPraise = (TextView) view.findViewById(R.id.tv_praise);
        layoutPraise.setOnClickListener(this);

        layoutCollect = view.findViewById(R.id.layout_collect);
        ivCollect = (ImageView) view.findViewById(R.id.iv_collect);
        tvCollect = (TextView) view.findViewById(R.id.tv_collect);
        layoutCollect.setOnClickListener(this);


        layoutShare = view.findViewById(R.id.layout_share);
        ivShare = (ImageView) view.findViewById(R.id.iv_share);
        tvShare = (TextView) view.findViewById(R.id.tv_share);
        layoutShare.setOnClickListener(this);

        // The text color and background of the publish entry follow the mode.
        int tvCommentPublishColor = getResources().getColor(isBlackMode ? R.color.tr_bottom_layout_publish_black : R.color.tr_bottom_layout_publish);
        tvCommentPublish.setTextColor(tvCommentPublishColor);
        tvCommentPublish.setBackgroundResource(isBlackMode ? R.drawable.bg_news_detail_bottom_comment_publish_black : R.drawable.bg_news_detail_bottom_comment_publish);
        Drawable drawable = getResources().getDrawable(isBlackMode ? R.drawable.ic_news_detail_bottom_black_comment_publish : R.drawable.ic_news_detail_bottom_comment_publish);
        // setCompoundDrawables uses the drawable's own bounds, so the drawable is sized to its
        // intrinsic width and height before being placed at the right end of the text.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        tvCommentPublish.setCompoundDrawables(null, null, drawable, null);
        // Black mode shows the publish container from the start, while white mode hides it with
        // GONE. setCommentEnabled later checks for that GONE state and leaves the container
        // hidden.
        if (isBlackMode) {
            layoutOperate.setBackgroundResource(R.color.bg_bottom_layout_black);
            layoutCommentPublish.setBackgroundResource(R.color.bg_bottom_layout_black);
            layoutCommentPublish.setVisibility(VISIBLE);
            setBackgroundResource(R.color.bg_bottom_layout_black);
        } else {
            layoutOperate.setBackgroundResource(R.color.bg_bottom_layout_white);
            layoutCommentPublish.setVisibility(GONE);
            layoutCommentPublish.setBackgroundResource(R.color.bg_bottom_layout_white);
            setBackgroundResource(R.color.bg_bottom_layout_white);
        }

        // One label color is shared by all four button labels.
        int textColor = getResources().getColor(isBlackMode ? R.color.tr_bottom_layout_black : R.color.tr_bottom_layout_white);
        tvShare.setTextColor(textColor);
        tvCollect.setTextColor(textColor);
        tvComment.setTextColor(textColor);
        tvPraise.setTextColor(textColor);

        // Initial icons only: updateCollect later replaces the collect icon, and updateComment
        // replaces the comment icon.
        ivShare.setImageResource(isBlackMode ? R.drawable.ic_news_detail_bottom_black_share : R.drawable.ic_news_detail_bottom_share);
        ivCollect.setImageResource(isBlackMode ? R.drawable.ic_news_detail_bottom_black_collect : R.drawable.ic_news_detail_bottom_collect);
        ivComment.setImageResource(isBlackMode ? R.drawable.ic_news_detail_bottom_black_comment : R.drawable.ic_news_detail_bottom_comment);
        ivPraise.setImageResource(isBlackMode ? R.drawable.ic_news_detail_bottom_black_like : R.drawable.ic_news_detail_bottom_like);
        addView(view);
    }

    public void updateCollect(int collectState) {
        // Only state 1 counts as collected. The checked icon is the same in both modes, while the
        // unchecked one follows isBlackMode, and the collect label is reset to its fixed text on
        // every call.
        boolean isColleceted = collectState == 1;
        // 刷新收藏图标
        ivCollect.setImageResource(isColleceted ?
                R.drawable.ic_news_detail_bottom_collect_checked :
                isBlackMode ? R.drawable.ic_news_detail_bottom_black_collect : R.drawable.ic_news_detail_bottom_collect);
        tvCollect.setText("收藏");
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
     * updateTopView.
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
     * ShareHandler fills tvShare using _formatShareCount. On completion the label is always made
     * visible, and for a count of zero or less it is set to the fixed share label, the same text
     * the formatter returns for that case.
     */
    public void updateShare(Share share) {
        ShareHandler.easyShare(share, tvShare, new ShareHandler.OnShareStateCallback() {
            @Override
            public void onShareComplete(int shareCount) {
                tvShare.setVisibility(View.VISIBLE);
                if (shareCount <= 0) {
                    tvShare.setText("分享");
                }
            }
        }, new ShareHandler.OnFormatShareCountCallback() {
            @Override
            public String formatShareCount(int shareCount) {
                return _formatShareCount(shareCount);
            }
        });
    }


    /**
     * Zero or less gives the fixed share label, and 1 to 10000 gives the plain number. Above 10000
     * the count is divided by 10000, passed through StringUtils.formatFloat and given a w suffix:
     * 15000 yields 1.5 before formatting.
     */
    private String _formatShareCount(int shareCount) {
        if (shareCount <= 0) {
            return "分享";
        }
        if (shareCount > SHARE_COUNT_MAX) {
            return String.format("%sw", StringUtils.formatFloat(shareCount * 1.f / SHARE_COUNT_MAX));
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

    /**
     * Shows or collapses the publish container. In white mode, a call with true is needed before
     * setCommentEnabled will manage the container at all.
     */
    public void updateCommentPublish(boolean isShow) {
        layoutCommentPublish.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setCommentEnabled(boolean enabled) {
        // The publish entry becomes INVISIBLE and keeps its space, while the comment button
        // becomes GONE and collapses.
        tvCommentPublish.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        layoutComment.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // The container is changed only when it is not GONE, so a container hidden by init or
        // updateCommentPublish stays hidden. Disabling uses INVISIBLE, which still passes this
        // check, so a later re-enable shows the container again.
        if (layoutCommentPublish.getVisibility() != View.GONE) {
            layoutCommentPublish.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        }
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

    private void scrollToComment(int commentCount) {
        // The content icon has no black-mode counterpart here, so both modes show the same icon.
        ivComment.setImageResource(R.drawable.ic_news_detail_bottom_content);
        tvComment.setVisibility(View.VISIBLE);
        tvComment.setText(formatCommentCount(commentCount));
    }

    private void scrollToContent(int commentCount) {
        // Restores the mode's comment icon, matching the one set in init.
        ivComment.setImageResource(isBlackMode ? R.drawable.ic_news_detail_bottom_black_comment : R.drawable.ic_news_detail_bottom_comment);
        tvComment.setVisibility(View.VISIBLE);
        tvComment.setText(formatCommentCount(commentCount));
    }

    /**
     * 0 gives the fixed comment label, and 9999 gives 9999. 123456 becomes 12.3456 before
     * StringUtils.formatFloat, then gets the w suffix.
     */
    private static String formatCommentCount(int commentCount) {
        if (commentCount <= 0) {
            return "评论";
        }
        if (commentCount > COMMENT_COUNT_MAX) {
            return String.format("%sw", StringUtils.formatFloat(commentCount * 1.f / COMMENT_COUNT_MAX));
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
