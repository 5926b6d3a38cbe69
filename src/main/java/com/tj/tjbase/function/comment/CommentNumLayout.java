/*
 * A comment count badge over an icon: it inflates the layout, shows the number in a text view and
 * passes icon taps on to an optional CommentNumListener. A count of zero or less is hidden as
 * INVISIBLE, so it still takes up its space. The starting count and the icon can come from XML
 * attributes, and setCommentNum changes the count later.
 */
package com.tj.tjbase.function.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;

/**
 * @Description 评论
 */
public class CommentNumLayout extends ConstraintLayout {
    private TextView tvCommentNum;
    private ImageView ivCommentNumBg;
    private int mCommentNum;
    private CommentNumListener mCommentNumListener;

    /**
     * Inflates nothing, so the views stay null: setCommentNum only stores the number and no click
     * listener is attached.
     */
    public CommentNumLayout( Context context ) {
        super(context);
    }

    public CommentNumLayout( Context context, AttributeSet attrs ) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.tjbase_layout_comment_num, this, true);
        tvCommentNum = (TextView) view.findViewById(R.id.tv_comment_number);
        ivCommentNumBg = (ImageView) view.findViewById(R.id.iv_comment_num_bg);
        ivCommentNumBg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Without a listener, the tap is only tracked.
                if(mCommentNumListener!=null){
                    mCommentNumListener.onClickCommentNumListener();
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommentNumLayout);
            if (a != null) {
                int number = a.getInteger(R.styleable.CommentNumLayout_comment_num,0);
                int backGround = a.getResourceId(R.styleable.CommentNumLayout_comment_num_bg,R.mipmap.tjbase_icon_comment);
                // Example: comment_num 0 hides the text; 5 shows "5".
                if (number <= 0) {
                    tvCommentNum.setVisibility(INVISIBLE);
                } else {
                    tvCommentNum.setVisibility(VISIBLE);
                }
                tvCommentNum.setText("" + number);
                ivCommentNumBg.setBackgroundResource(backGround);
                a.recycle();
            }
        }
    }

    /**
     * 评论数量
     *
     * @param num
     */
    public void setCommentNum( int num ) {
        mCommentNum = num;
        // Null only when the view was built with the one-argument constructor.
        if (null == tvCommentNum) return;
        // Example: 12 shows "12"; 0 or -3 still sets the text, but it stays INVISIBLE and keeps
        // its space in the layout.
        if (mCommentNum <= 0) {
            tvCommentNum.setVisibility(INVISIBLE);
        } else {
            tvCommentNum.setVisibility(VISIBLE);
        }
        tvCommentNum.setText(mCommentNum + "");
    }

    public void setCommentNumListener( CommentNumListener commentNumListener ) {
        mCommentNumListener = commentNumListener;
    }
}
