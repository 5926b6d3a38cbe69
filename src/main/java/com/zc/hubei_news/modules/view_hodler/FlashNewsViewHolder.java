/*
 * Renders a flash-news block made of three parts: a picture that opens the special page, an arrow
 * that opens the content itself, and a scrolling marquee of flash headlines whose items each open
 * their own content. Views are bound by xUtils annotation injection in the constructor. On each
 * bind, setContent rewires the click listeners, reloads the picture and rebuilds the marquee
 * adapter.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.marqueview.MarqueeLayout;
import com.tj.tjbase.customview.marqueview.MarqueeLayoutAdapter;
import com.tj.tjbase.customview.marqueview.OnItemClickListener;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlashNewsViewHolder extends RecyclerView.ViewHolder{

    @ViewInject(R.id.marquee_layout)
    MarqueeLayout mMarqueeLayout;

    @ViewInject(R.id.iv_photo)
    ImageView iv_photo;

    @ViewInject(R.id.right_arrow)
    ImageView right_arrow;

    public FlashNewsViewHolder(@NonNull View itemView) {
        super(itemView);
        // Injection fills the @ViewInject fields from itemView; they stay null until it runs, so
        // it must come right after super and before any field is used.
        x.view().inject(this,itemView);
    }

    /**
     * Both listeners are replaced on every bind and capture the content and context passed to this
     * call, so a recycled holder opens what it currently shows.
     */
    public void setContent(Content content,Context mContext) {
        //查看专题
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openSpecialActivity(mContext, content);
                ClickTracker.trackViewOnClick(v);
            }
        });
        right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(mContext, content);
                ClickTracker.trackViewOnClick(v);
            }
        });
        // The picture is loaded as a bitmap, so an animated picture shows as a still frame.
        Glide.with(mContext).asBitmap().load(content.getFlashPicUrl()).into(iv_photo);
        List<StyleFlashArray> styleFlashArrays = content.getStyleFlashArrays();
        // With a null or empty list the marquee is stopped and cleared of the previous content.
        if(styleFlashArrays!=null&&styleFlashArrays.size()>0){
            // A new adapter is built on each bind over the current list. Each item view comes from
            // item_marquee_simple_text and is cast to TextView, so that layout's root must be a
            // TextView; its text size is fixed at 14sp.
            MarqueeLayoutAdapter<StyleFlashArray> marqueeLayoutAdapter = new MarqueeLayoutAdapter<StyleFlashArray>(styleFlashArrays) {
                @Override
                public void initView(View view, int index, StyleFlashArray styleFlashArray) {
                    TextView itemTextView = (TextView) view;
                    itemTextView.setText(styleFlashArray.getContentTitle() + "");
                    itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
                }

                @Override
                public int getItemLayoutId() {
                    return R.layout.item_marquee_simple_text;
                }
            };

            // Clicks are registered for the view with id tv_name. The reported position indexes
            // the same list given to the adapter, and that item is converted to a Content before
            // it is opened.
            marqueeLayoutAdapter.setItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(View v, int position) {
                    StyleFlashArray styleFlashArray = styleFlashArrays.get(position);
                    Content content = styleFlashArray.toContent();
                    OpenHandler.openContent(mContext, content);
                }
            }, R.id.tv_name);
            mMarqueeLayout.setAdapter(marqueeLayoutAdapter);
            // start is called after setAdapter so the marquee runs over the new items.
            mMarqueeLayout.start();
        } else {
            mMarqueeLayout.stop();
            mMarqueeLayout.setAdapter(null);
        }
    }

    /**
     * Converts sp to pixels, rounding to nearest. For example, 14sp at a scaled density of 2.0
     * gives 28 + 0.5 = 28.5, truncated to 28; at 2.25 it gives 31.5 + 0.5 = 32.
     */
    public static int sp2px(Context context, float spVal) {
        return (int) (spVal * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
