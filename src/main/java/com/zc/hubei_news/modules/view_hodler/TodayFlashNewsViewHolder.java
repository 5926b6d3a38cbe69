/*
 * Binds a "today flash" list item: a clickable picture that opens either a special column or a
 * special page, and a two-line marquee of headline titles. setContent splits the content's
 * StyleFlashArray list by alternating index into two lists and builds a MarqueeLayoutAdapter over
 * the first. Each marquee item then shows one title from each list at the same position. Every
 * title click opens its own item and reports the clicked view to ClickTracker.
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
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 今日快讯
 */
public class TodayFlashNewsViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.marquee_layout)
    MarqueeLayout mMarqueeLayout;

    @ViewInject(R.id.iv_photo)
    ImageView iv_photo;

    public TodayFlashNewsViewHolder(View itemView) {
        super(itemView);
        // Must run before setContent, because it fills both @ViewInject fields from itemView.
        x.view().inject(this, itemView);
    }

    public void setContent(final Content content, final Context mContext) {
        iv_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Special type 2 opens the special column details screen for this content's id,
                // with 0 as the last argument. Every other type opens the special page with the
                // whole Content.
                if(content.getSpecialType()==2){
                    int columnId = content.getId();
                    OpenHandler.opeSpecialColumnDetailsActivity(mContext, columnId, 0);
                }else {
                    OpenHandler.openSpecialActivity(mContext,content);
                }
                ClickTracker.trackViewOnClick(view);
            }
        });

        // asBitmap loads the flash picture as a still bitmap, so an animated image shows only its
        // first frame.
        Glide.with(mContext).asBitmap().load(content.getFlashPicUrl()).into(iv_photo);
        List<StyleFlashArray> styleFlashArrays = content.getStyleFlashArrays();

        List<StyleFlashArray> styleFlashArraysOne = new ArrayList<>();
        List<StyleFlashArray> styleFlashArraysTwo = new ArrayList<>();
        //列表条数为奇数时复制一份，使两行的条目数相同
        if (null != styleFlashArrays && styleFlashArrays.size() % 2 != 0) {
            // After doubling, three items A, B, C become A, B, C, A, B, C. The even indexes give
            // row one A, C, B and the odd indexes give row two B, A, C. The rows then pair up as
            // A/B, C/A, B/C, and no slot is left empty.
            styleFlashArrays.addAll(styleFlashArrays);
        }
        if (null != styleFlashArrays && styleFlashArrays.size() > 0) {
            for (int i = 0; i < styleFlashArrays.size(); i++) {
                StyleFlashArray styleFlashArray = styleFlashArrays.get(i);
                // Index parity decides the row. Even indexes fill the first list, which sets the
                // marquee's item count, and odd indexes fill the second.
                if (i % 2 == 0) styleFlashArraysOne.add(styleFlashArray);
                else styleFlashArraysTwo.add(styleFlashArray);
            }
            MarqueeLayoutAdapter<StyleFlashArray> adapter = new MarqueeLayoutAdapter<StyleFlashArray>(styleFlashArraysOne) {
                @Override
                public void initView(View view, final int position, StyleFlashArray data) {
                    TextView tv_name1 = view.findViewById(R.id.tv_name);
                    TextView tv_name2 = view.findViewById(R.id.tv_name2);
                    tv_name1.setText(styleFlashArraysOne.get(position).getContentTitle());
                    tv_name1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The first line opens the item the adapter hands in for this
                            // position, converted with toContent.
                            OpenHandler.openContent(mContext, data.toContent());
                            ClickTracker.trackViewOnClick(view);
                        }
                    });

                    // Guards the lookup into the second list. When the two lists have the same
                    // length, every position of the first list has a partner.
                    if (styleFlashArraysTwo.size() > position) {
                        final StyleFlashArray styleFlashArray = styleFlashArraysTwo.get(position);
                        tv_name2.setText("" + styleFlashArray.getContentTitle());
                        tv_name2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                int contentType = styleFlashArray.getContentType();
                                int id = styleFlashArray.getId();
                                int contentId = styleFlashArray.getContentId();
                                // Unlike the first line, the second builds a fresh Content from
                                // the type, id and content id. It marks that Content with
                                // FromFlag.SPECIAL both as its source and as its special-content
                                // flag.
                                Content content = new Content();
                                content.setId(id);
                                content.setContentId(contentId);
                                content.setFromFlag(FromFlag.SPECIAL);
                                content.setIsSpecialContent(FromFlag.SPECIAL);
                                content.setContentType(contentType);
                                OpenHandler.openContent(mContext, content);
                                ClickTracker.trackViewOnClick(view);
                            }
                        });
                    }
                    // Both lines are set to 15sp each time an item view is filled, overriding any
                    // size the item layout declares.
                    tv_name1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    tv_name2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                }

                @Override
                public int getItemLayoutId() {
                    return R.layout.item_marquee_two_line_text;
                }
            };
            // The marquee is only replaced and started when there are titles. With a null or empty
            // list, the marquee is stopped and cleared.
            mMarqueeLayout.setAdapter(adapter);
            mMarqueeLayout.start();
        } else {
            mMarqueeLayout.stop();
            mMarqueeLayout.setAdapter(null);
        }
    }
}
