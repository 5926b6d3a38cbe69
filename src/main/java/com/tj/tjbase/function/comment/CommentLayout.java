/*
 * A tap-to-comment bar: it inflates a layout whose whole cl_comment area opens the comment publish
 * screen through TJAppProviderImplWrap, passing the bound CommentBean. The host must call
 * setReference with an Activity before taps do anything. The Activity is held weakly, so this view
 * does not keep it alive, and a tap after it has been collected is only tracked. The background,
 * icon, hint text and text color come from XML attributes, with defaults.
 */
package com.tj.tjbase.function.comment;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

import java.lang.ref.WeakReference;

/**
 * 评论
 */
public class CommentLayout extends ConstraintLayout {
    /**
     * A weak reference, so a view that outlives its Activity does not keep it alive.
     */
    private WeakReference<Activity> reference;
    private CommentBean commentBean;

    public void setReference( Activity mContext ) {
        reference = new WeakReference<>(mContext);
    }

    /**
     * The bean read at tap time is the one used, so this can be called any time before a tap; if
     * it was never set, null is passed on.
     */
    public void setCommentBean( CommentBean commentBean ) {
        this.commentBean = commentBean;
    }

    /**
     * Passes null attrs, so the attribute block is skipped and the inflated layout keeps its own
     * look.
     */
    public CommentLayout( Context context ) {
        this(context, null);
    }

    public CommentLayout( Context context, AttributeSet attrs ) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.tjbase_layout_comment, this, true);
        ConstraintLayout cl_comment = (ConstraintLayout) view.findViewById(R.id.cl_comment);
        ImageView iv_comment_bg = (ImageView) view.findViewById(R.id.iv_comment_bg);
        TextView btn_comment_publish = (TextView) view.findViewById(R.id.btn_comment_publish);
        cl_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick( View v ) {
                // Every exit path still reports the click to ClickTracker, whether or not the
                // publish screen opens.
                if (null == reference) {
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                Activity mContext = reference.get();
                if (null == mContext) {
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                TJAppProviderImplWrap.getInstance().handleOpenCommentPublish(mContext, commentBean);
                ClickTracker.trackViewOnClick(v);
            }
        });
        // The attributes are only read when the view comes from XML.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommentLayout);
            if (a != null) {
                int backGroundCom = a.getResourceId(R.styleable.CommentLayout_comment_layout_bg, R.drawable.tjbase_shape_publish_comment);
                cl_comment.setBackgroundResource(backGroundCom);
                int iconBGResId = a.getResourceId(R.styleable.CommentLayout_comment_left_img, R.mipmap.tjbase_icon_comment_bg);
                iv_comment_bg.setBackgroundResource(iconBGResId);
                String btnText = a.getString(R.styleable.CommentLayout_comment_text);
                // A missing or empty comment_text falls back to the default hint text.
                if (!TextUtils.isEmpty(btnText)) {
                    btn_comment_publish.setText(btnText);
                } else {
                    btn_comment_publish.setText("写评论...");
                }
                // The text color defaults to item_source_color when comment_text_color is not set.
                int btnTextColor = a.getColor(R.styleable.CommentLayout_comment_text_color, getResources().getColor(R.color.item_source_color));
                btn_comment_publish.setTextColor(btnTextColor);
                a.recycle();
            }
        }

    }
}
