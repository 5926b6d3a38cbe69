/*
 * Wraps one adapter row. The constructor makes the row clickable and, if the row has no
 * background, gives it the theme's selectable background. Clicks go to an
 * AdapterView.OnItemClickListener with the adapter position, or with the position stored by
 * setPosition when the adapter has none. The text, color, image and visibility helpers each return
 * this, so calls can be chained, and they do nothing when the view is missing or of the wrong
 * type.
 */
package com.zc.hubei_news.base;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;

public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    private final AdapterView.OnItemClickListener mListener;
    /**
     * -1 means no position is stored; onClick uses this value only as a fallback when
     * getAdapterPosition() is negative.
     */
    private int mPosition = -1;
    public SmartViewHolder(View itemView,AdapterView.OnItemClickListener mListener) {
        super(itemView);
        this.mListener = mListener;
        itemView.setOnClickListener(this);
        if (itemView.getBackground() == null) {
            TypedValue typedValue = new TypedValue();
            final Resources.Theme theme = itemView.getContext().getTheme();
            // The padding is saved because setting a background resource can replace it with the
            // drawable's own padding; it is put back below even if the attribute did not resolve.
            int top = itemView.getPaddingTop();
            int bottom = itemView.getPaddingBottom();
            int left = itemView.getPaddingLeft();
            int right = itemView.getPaddingRight();
            if (theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true))
                itemView.setBackgroundResource(typedValue.resourceId);
            itemView.setPadding(left, top, right, bottom);
        }
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // While the holder is detached or its position is pending, this is -1, so the stored
            // mPosition is tried instead; the AdapterView argument passed on is always null.
            final int pos = getAdapterPosition();
            if (pos >= 0)
                mListener.onItemClick(null, v, pos, getItemId());
            else
            if (mPosition > -1)
                mListener.onItemClick(null, v, mPosition, getItemId());
        }
        // Runs on every click, even when no listener is set.
        ClickTracker.trackViewOnClick(v);
    }
    private View findViewById(int id){
        // An id of 0 addresses the row view itself, so every helper can act on the whole item.
        return (id == 0 ? itemView : itemView.findViewById(id));
    }

    /**
     * Sets the text only on a TextView; any other view type, or a missing view, is skipped.
     */
    public SmartViewHolder text(@IdRes int id, CharSequence t) {
        View view = findViewById(id);
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(t);
        }
        return this;
    }

    public SmartViewHolder text(@IdRes int id, @StringRes int strId){
        View view = findViewById(id);
       if (view instanceof TextView){
           TextView textView = (TextView) view;
           textView.setText(strId);
       }
        return this;
    }

    public SmartViewHolder textColorId(@IdRes int id, @ColorRes  int colorId){
        View view = findViewById(id);
        if (view instanceof TextView){
            TextView textView = (TextView) view;
            // The color resource is turned into an ARGB int through ContextCompat, using the
            // view's own context.
            textView.setTextColor(ContextCompat.getColor(textView.getContext(),colorId));
        }
        return this;
    }

    public SmartViewHolder image(@IdRes int id, @DrawableRes int resId) {
        View view = findViewById(id);
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            imageView.setImageResource(resId);
        }
        return this;
    }

    /**
     * gone and visible only need a non-null view, so they work on any view type.
     */
    public SmartViewHolder gone(@IdRes int id){
        View view = findViewById(id);
        if (view != null){
            view.setVisibility(View.GONE);
        }
        return this;
    }

    public SmartViewHolder visible(@IdRes int id){
        View view = findViewById(id);
        if (view != null){
            view.setVisibility(View.VISIBLE);
        }
        return this;
    }
}
