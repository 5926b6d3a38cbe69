/*
 * Binds a single-line "today flash" item: a picture that opens a special column or a special page,
 * an arrow that opens the content itself, and a one-line marquee of headline titles. setContent
 * builds a MarqueeLayoutAdapter directly over the content's StyleFlashArray list. It also attaches
 * an item click listener, passed together with R.id.tv_name, that opens the item at the clicked
 * position.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.zc.hubei_news.utils.GrayUitls;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 今日快讯
 */
public class TodayFlashSingleLineNewsViewHolder extends RecyclerView.ViewHolder{

    @ViewInject(R.id.marquee_layout)
    MarqueeLayout mMarqueeLayout;

    @ViewInject(R.id.iv_photo)
    ImageView iv_photo;

    @ViewInject(R.id.right_arrow)
    ImageView right_arrow;

    public TodayFlashSingleLineNewsViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(final Content content, final Context mContext) {
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int columnId ;
                // Type 2 opens column details for the content id with 0 as the last argument. Any
                // other type opens the special page with the whole content.
                if(content.getSpecialType()==2){
                    columnId = content.getId();
                    OpenHandler.opeSpecialColumnDetailsActivity(mContext, columnId, 0);
                }else {
                    OpenHandler.openSpecialActivity(mContext,content);
                }
                ClickTracker.trackViewOnClick(view);
            }
        });

        right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow passes the outer Content unchanged, not one of the headline items.
                OpenHandler.openContent(mContext, content);
                ClickTracker.trackViewOnClick(view);
            }
        });

        Glide.with(mContext).asBitmap().load(content.getFlashPicUrl()).into(iv_photo);
        GrayUitls.setGray(iv_photo);

        final List<StyleFlashArray> styleFlashArrays = content.getStyleFlashArrays();
        // The marquee is only replaced and started when there are titles. Otherwise it is stopped
        // and cleared.
        if (null != styleFlashArrays && styleFlashArrays.size() > 0) {
            MarqueeLayoutAdapter<StyleFlashArray> adapter = new MarqueeLayoutAdapter<StyleFlashArray>(styleFlashArrays) {
                @Override
                public void initView(View view, int position, StyleFlashArray styleFlashArray) {
                    // The cast requires the root of item_marquee_simple_text to be a TextView.
                    // Each item shows one title at 15sp, set every time the view is filled.
                    TextView tv_name = (TextView) view;
                    tv_name.setText(""+styleFlashArray.getContentTitle());
                    tv_name.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                }

                @Override
                public int getItemLayoutId() {
                    return R.layout.item_marquee_simple_text;
                }
            };
            // The listener reads from the same styleFlashArrays list the adapter was built over,
            // so a click position points at the item whose title was shown there.
            adapter.setItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    StyleFlashArray styleFlashArray = styleFlashArrays.get(position);
                    OpenHandler.openContent(mContext, styleFlashArray.toContent());
                }
            }, R.id.tv_name);
            mMarqueeLayout.setAdapter(adapter);
            mMarqueeLayout.start();
        } else {
            mMarqueeLayout.stop();
            mMarqueeLayout.setAdapter(null);
        }
    }
}
