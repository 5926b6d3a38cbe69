/*
 * Binds a "today flash" item built on the marqueen library: an icon that opens a special column or
 * a special page, a MarqueeView that flips through headline titles, and a background image behind
 * the flash view. setContent installs a FlashMarqueeFactory that turns each StyleFlashArray into a
 * clickable TextView, then starts flipping. The owner can later halt the marquee through
 * stopFlipping.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.glide.BackgroundViewTarget;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 今日快讯
 */
public class TodayFlashNewsXViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.marquee_layout)
    MarqueeView<TextView, StyleFlashArray> mMarqueeLayout;

    @ViewInject(R.id.flash)
    View flash;

    @ViewInject(R.id.icon)
    View icon;

    public TodayFlashNewsXViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(final Content content, final Context mContext) {
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int columnId;
                // Type 2 opens the column details screen for the content id with 0 as the last
                // argument. Every other type opens the special page with the whole Content.
                if (content.getSpecialType() == 2) {
                    columnId = content.getId();
                    OpenHandler.opeSpecialColumnDetailsActivity(mContext, columnId, 0);
                } else {
                    OpenHandler.openSpecialActivity(mContext, content);
                }
                ClickTracker.trackViewOnClick(view);
            }
        });


        List<StyleFlashArray> styleFlashArrays = content.getStyleFlashArrays();

        // With a null or empty list the marquee is not touched, so the factory and flipping state
        // from an earlier bind stay in place.
        if (null != styleFlashArrays && !styleFlashArrays.isEmpty()) {
            FlashMarqueeFactory factory = new FlashMarqueeFactory(mContext);
            factory.setData(styleFlashArrays);

            mMarqueeLayout.setMarqueeFactory(factory);
            mMarqueeLayout.startFlipping();
        }

        final String flashBgPicUrl = content.getFlashBgPicUrl();
        // A null or empty URL skips Glide and shows bg_flash_m directly. Otherwise the same
        // drawable covers the wait and any load failure, and the image reaches flash through
        // BackgroundViewTarget.
        if (!TextUtils.isEmpty(flashBgPicUrl)) {
            GlideApp.with(itemView.getContext())
                    .load(flashBgPicUrl)
                    .placeholder(R.drawable.bg_flash_m).error(R.drawable.bg_flash_m)
                    .into(new BackgroundViewTarget(flash));
        } else {
            flash.setBackgroundResource(R.drawable.bg_flash_m);
        }
    }

    /**
     * Creates one TextView per StyleFlashArray for the MarqueeView. The context passed to the
     * constructor also supplies the inherited mContext used in the click handlers.
     */
    private static class FlashMarqueeFactory extends MarqueeFactory<TextView, StyleFlashArray> {

        private final LayoutInflater inflater;

        public FlashMarqueeFactory(Context context) {
            super(context);
            inflater = LayoutInflater.from(context);
        }

        @Override
        protected TextView generateMarqueeItemView(final StyleFlashArray data) {
            // The root of item_marquee_simple_text_m must be a TextView for this cast to hold.
            // Because the parent is null, no parent's layout parameters are applied to that root.
            TextView textView = (TextView) inflater.inflate(R.layout.item_marquee_simple_text_m, null);
            textView.setText(data.getContentTitle());
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    OpenHandler.openContent(mContext, data.toContent());
                    ClickTracker.trackViewOnClick(view);
                }
            });
            return textView;
        }
    }

    /**
     * Lets the owner stop the flipping. The null check covers a holder whose marquee field was
     * never injected.
     */
    public void stopFlipping() {
        if (null != mMarqueeLayout) {
            mMarqueeLayout.stopFlipping();
        }
    }
}
