/*
 * Binds a flash-news row with three parts: an icon that opens the item's special topic, a marquee
 * that scrolls the titles of the item's StyleFlashArray entries, and a background image.
 * setContent replaces the icon's click listener, rebuilds or clears the marquee adapter and
 * reloads the background, so each call fully rebinds the row. Tapping a marquee entry opens that
 * entry's own content through OpenHandler.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.marqueview.MarqueeLayout;
import com.tj.tjbase.customview.marqueview.MarqueeLayoutAdapter;
import com.tj.tjbase.customview.marqueview.OnItemClickListener;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.utils.glide.BackgroundViewTarget;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TodayFlashNewsMViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.icon)
    View icon;

    @ViewInject(R.id.marquee_layout)
    MarqueeLayout mMarqueeLayout;
    @ViewInject(R.id.flash)
    View flash;


    public TodayFlashNewsMViewHolder(View itemView) {
        super(itemView);
        // Fills the annotated fields from itemView; they stay null until this runs.
        x.view().inject(this, itemView);
    }


    public void setContent(final Content content, final Context mContext) {

        // A specialType of 2 opens the special column details screen by content id, with 0 as the
        // last argument. Any other type passes the whole content to openSpecialActivity. The click
        // is then reported to ClickTracker.
        icon.setOnClickListener(v -> {
            if (content.getSpecialType() == 2) {
                int id = content.getId();
                OpenHandler.opeSpecialColumnDetailsActivity(mContext, id,0);
            } else {
                OpenHandler.openSpecialActivity(mContext, content);
            }
            ClickTracker.trackViewOnClick(v);


        });
        // The adapter and start() are applied only when there are entries; a null or empty list
        // stops and clears the marquee.
        final List<StyleFlashArray> styleFlashArrays = content.getStyleFlashArrays();
        if (styleFlashArrays != null && !styleFlashArrays.isEmpty()) {
            InnerMarqueeLayoutAdapter innerMarqueeLayoutAdapter = getInnerMarqueeLayoutAdapter(mContext, styleFlashArrays);
            mMarqueeLayout.setAdapter(innerMarqueeLayoutAdapter);
            mMarqueeLayout.start();
        } else {
            mMarqueeLayout.stop();
            mMarqueeLayout.setAdapter(null);
        }
        //背景

        String flashBgPicUrl = content.getFlashBgPicUrl();


        // Glide loads into a BackgroundViewTarget on flash and shows bg_flash_m both while loading
        // and on error. An empty URL and a failed load therefore both end with the same default
        // background.
        if (!TextUtils.isEmpty(flashBgPicUrl)) {
            GlideApp.with(itemView.getContext())
                    .load(flashBgPicUrl)
                    .placeholder(R.drawable.bg_flash_m)
                    .error(R.drawable.bg_flash_m).into(new BackgroundViewTarget(flash));
        } else {
            //使用默认

            flash.setBackgroundResource(R.drawable.bg_flash_m);
        }
    }

    /**
     * Static, so the listener captures only the context and the list. position indexes the same
     * list the adapter displays, and R.id.tv_name is passed to setItemClickListener along with the
     * listener.
     */
    private static InnerMarqueeLayoutAdapter getInnerMarqueeLayoutAdapter(final Context mContext, final List<StyleFlashArray> styleFlashArrays) {
        InnerMarqueeLayoutAdapter adapter = new InnerMarqueeLayoutAdapter(styleFlashArrays);
        adapter.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                final StyleFlashArray styleFlashArray = styleFlashArrays.get(position);
                OpenHandler.openContent(mContext, styleFlashArray.toContent());

            }
        }, R.id.tv_name);
        return adapter;
    }


    private static class InnerMarqueeLayoutAdapter extends MarqueeLayoutAdapter<StyleFlashArray> {
        public InnerMarqueeLayoutAdapter(List<StyleFlashArray> data) {
            super(data);
        }


        @Override
        public void initView(View itemView, int position, StyleFlashArray styleFlashArray) {
            // The cast requires each marquee item view to be a TextView.
            TextView tv = (TextView) itemView;
            ViewUtils.ShowTitleSpacing(tv);
            tv.setText(styleFlashArray.getContentTitle());
        }

        @Override
        public int getItemLayoutId() {
            // The layout inflated for each marquee entry, whose view initView then fills with the
            // entry's title.
            return R.layout.item_marquee_simple_text_m;
        }

    }

}
