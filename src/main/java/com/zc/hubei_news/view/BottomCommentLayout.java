/*
 * Builds a bottom action bar for article pages: a comment input button, a comment-count or
 * back-to-text toggle, and praise, collect and share buttons, with an optional avatar. XML
 * attributes are read first, because they choose the black or normal layout and which sections are
 * visible. Taps are sent by view id to listeners the host sets. Only the praise listener's result
 * matters: when that listener is absent or returns false, the tap falls through to the praise
 * icon's own click. The update methods redraw icons and counts, mostly by handing the views to
 * TopHandler and ShareHandler.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjshare.Share;
import com.tj.tjshare.ShareHandler;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.ui.base.ComZanStateCallback;
import com.zc.hubei_news.ui.handler.TopHandler;

public class BottomCommentLayout extends FrameLayout implements View.OnClickListener {
    /**
     * Chooses the layout once, at inflation; changing it later has no effect on the inflated
     * views.
     */
    private boolean isBlackMode;// 是否黑色主题
    private JTextView btnComment;
    private com.zc.hubei_news.view.CircleImageView ivAvatar;
    private JTextView tvComment;
    private FrameLayout flComment;
    private JImageView ivComment;
    private JTextView tvPraise;
    private FrameLayout flPraise;
    private JImageView ivPraise;
    private FrameLayout flCollect;
    private JImageView ivCollect;
    private FrameLayout flShare;
    private JTextView tvShare;
    private JImageView ivShare;
    /**
     * Visibility flags read from XML; all default to false, so a view built in code without attrs
     * hides the avatar and every action section.
     */
    private boolean showAvatar;
    private boolean showComment;
    private boolean showPraise;
    private boolean showCollect;
    private boolean showShare;
    /**
     * Listeners may be null; onClick checks each before calling it.
     */
    private OnFLCommentClickListener onFLCommentClickListener;
    private OnCommentClickListener onCommentClickListener;
    private Drawable commentDrawableStart;
    private Drawable commentBackground;
    private OnPraiseClickListener onPraiseClickListener;
    private OnCollectClickListener onCollectClickListener;
    private OnShareClickListener onShareClickListener;

    public BottomCommentLayout(Context context) {
        this(context, null);
    }

    public BottomCommentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomCommentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public BottomCommentLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }


    private void initAttrs(AttributeSet attrs) {
        // With no attributes, every flag stays false and both drawables stay null, so init keeps
        // the layout's own comment button look.
        if (attrs == null) return;
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BottomCommentLayout);
        isBlackMode = typedArray.getBoolean(R.styleable.BottomCommentLayout_blm_black_mode, false);
        showAvatar = typedArray.getBoolean(R.styleable.BottomCommentLayout_blm_show_avatar, false);
        showComment = typedArray.getBoolean(R.styleable.BottomCommentLayout_blm_show_comment, false);
        showPraise = typedArray.getBoolean(R.styleable.BottomCommentLayout_blm_show_praise, false);
        showCollect = typedArray.getBoolean(R.styleable.BottomCommentLayout_blm_show_collect, false);
        showShare = typedArray.getBoolean(R.styleable.BottomCommentLayout_blm_show_share, false);
        Drawable dsw = typedArray.getDrawable(R.styleable.BottomCommentLayout_blm_comment_drawable_start);
        commentDrawableStart = dsw;
        // setCompoundDrawables draws a drawable only within its bounds, so without intrinsic
        // bounds the start icon would have zero size.
        if (dsw != null)
            commentDrawableStart.setBounds(0, 0, dsw.getIntrinsicWidth(), dsw.getIntrinsicHeight());
        Drawable db = typedArray.getDrawable(R.styleable.BottomCommentLayout_blm_comment_background);
        commentBackground = db;
        if (db != null) commentBackground.setBounds(0, 0, db.getIntrinsicWidth(), db.getIntrinsicHeight());

        // The TypedArray is recycled only after every value, drawables included, has been read.
        typedArray.recycle();

    }

    private void init(Context context, AttributeSet attrs) {
        // Must run before inflation, because isBlackMode picks the layout and the show flags set
        // the visibility of each section.
        initAttrs(attrs);

        LayoutInflater inflate = LayoutInflater.from(getContext());
        // Inflated with attachToRoot false so the layout params come from this parent; the view is
        // added at the end of init.
        View inflate1 = inflate.inflate(isBlackMode ?
                R.layout.bottom_comment_layout_black :
                R.layout.bottom_comment_layout, this, false);
        ivAvatar = inflate1.findViewById(R.id.iv_avatar);
        ivAvatar.setVisibility(showAvatar ? VISIBLE : GONE);

        btnComment = inflate1.findViewById(R.id.btn_comment);
        btnComment.setOnClickListener(this);
        // The XML drawables replace the layout's own only when provided; otherwise the button is
        // left as inflated.
        if (commentDrawableStart != null) {
            btnComment.setCompoundDrawables(commentDrawableStart, null, null, null);
        }
        if (commentBackground != null) {
            btnComment.setBackground(commentBackground);
        }
        flComment = inflate1.findViewById(R.id.fl_comment);
        ivComment = inflate1.findViewById(R.id.iv_comment);
        tvComment = inflate1.findViewById(R.id.tv_comment);
        flComment.setVisibility(showComment ? VISIBLE : GONE);
        flComment.setOnClickListener(this);
        flPraise = inflate1.findViewById(R.id.fl_praise);
        ivPraise = inflate1.findViewById(R.id.iv_praise);
        tvPraise = inflate1.findViewById(R.id.tv_praise);
        flPraise.setVisibility(showPraise ? VISIBLE : GONE);
        flPraise.setOnClickListener(this);
        flCollect = inflate1.findViewById(R.id.fl_collect);
        ivCollect = inflate1.findViewById(R.id.iv_collect);
        flCollect.setVisibility(showCollect ? VISIBLE : GONE);
        flCollect.setOnClickListener(this);
        flShare = inflate1.findViewById(R.id.fl_share);
        ivShare = inflate1.findViewById(R.id.iv_share);
        tvShare = inflate1.findViewById(R.id.tv_share);
        flShare.setVisibility(showShare ? VISIBLE : GONE);
        flShare.setOnClickListener(this);
        addView(inflate1);
    }


    /**
     * @param collectState 收藏
     */
    public void updateCollect(int collectState) {
        // Only state 1 counts as collected; 0 or any other value shows the normal icon.
        final boolean isCollected = collectState == 1;
        ivCollect.setImageResource(isCollected ?
                R.mipmap.common_ic_collect_checked :
                R.mipmap.common_ic_collect_normal);
    }

    public JImageView getIvPraise() {
        return ivPraise;
    }

    public JTextView getTvPraise() {
        return tvPraise;
    }

    public void updatePraise(Top zan) {
        // The completion callback is empty, so the result and the new count are not used here.
        TopHandler.easyTop(getContext(), zan, ivPraise, tvPraise, new ComZanStateCallback() {
            @Override
            public void onComplete(boolean success, boolean state, int count) {

            }
        });
    }

    public void updateShare(Share share) {
        // ShareHandler gets the share data with tvShare as the view to update; no third argument
        // is passed.
        ShareHandler.easyShare(share, tvShare, null);
    }

    /**
     * @param is_top 点赞
     */
    public void updatePraise(boolean is_top, int count, String articleId) {
        // Sets the praise icon and count from the values given.
        TopHandler.updateTopView(getContext(), articleId, count, ivPraise, tvPraise, is_top);

    }

    public void setPraiseEnabled(boolean isPraise) {
        // GONE collapses the praise section, so the buttons after it move over.
        flPraise.setVisibility(isPraise ? VISIBLE : GONE);
    }

    public void updateComment(boolean isComment, int commentCount) {
        // true switches the toggle to its back-to-text look; false shows the comment icon and the
        // commentCount value.
        if (isComment) {
            scrollToComment();
        } else {
            scrollToContent(commentCount);
        }
    }

    public void setCommentEnabled(boolean toComment) {
        // The input button becomes INVISIBLE and keeps its space in the row, while the comment
        // section becomes GONE and collapses.
        btnComment.setVisibility(toComment ? VISIBLE : INVISIBLE);
        flComment.setVisibility(toComment ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_comment) {
            // The boolean returned by every listener except the praise one is ignored.
            if (onCommentClickListener != null) onCommentClickListener.onCommentClick(v);
        } else if (id == R.id.fl_comment) {
            if (onFLCommentClickListener != null) onFLCommentClickListener.onFLCommentClick(v);

        } else if (id == R.id.fl_praise) {
            // With no listener, or one returning false, the tap is handed to ivPraise's own click
            // handling; true means the host handled it.
            if (onPraiseClickListener == null || !onPraiseClickListener.onPraiseClick(v)) {
                ivPraise.performClick();
            }
        } else if (id == R.id.fl_collect) {
            if (onCollectClickListener != null) onCollectClickListener.onCollectClick(v);
        } else if (id == R.id.fl_share) {
            if (onShareClickListener != null) onShareClickListener.onShareClick(v);
        }
    }


    /**
     * Shows the text label, set to 正文, in white next to the content icon.
     */
    private void scrollToComment() {
        ivComment.setImageResource(R.mipmap.common_ic_content_normal);
        tvComment.setVisibility(VISIBLE);
        tvComment.setText("正文");
        tvComment.setTextColor(getResources().getColor(R.color.white));
    }

    private void scrollToContent(int commentCount) {
        ivComment.setImageResource(R.mipmap.common_ic_comment_normal);
        tvComment.setTextColor(getResources().getColor(R.color.white));
        // TopHandler writes the count into tvComment; this method does not change the label's
        // visibility.
        TopHandler.easyCommentTop(commentCount, tvComment);
    }


    public void setOnFLCommentClickListener(OnFLCommentClickListener onFLCommentClickListener) {
        this.onFLCommentClickListener = onFLCommentClickListener;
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

    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    /**
     * Each callback returns a boolean, but only OnPraiseClickListener's value changes what onClick
     * does.
     */
    public interface OnFLCommentClickListener {
        boolean onFLCommentClick(View view);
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

    public interface OnCommentClickListener {
        boolean onCommentClick(View view);
    }
}
