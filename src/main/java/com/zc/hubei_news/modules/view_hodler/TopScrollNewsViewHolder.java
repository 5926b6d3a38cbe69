/*
 * Binds a top scrolling-news item. The titles from the content's StyleRollArray list go into a
 * SizeMarqueeLayout together with the content's roll size, and a click on a title opens the
 * matching roll item. ButterKnife binds the views in the constructor, which must happen before
 * setContent.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tj.tjbase.customview.marqueview.OnItemClickListener;
import com.tj.tjbase.customview.marqueview.SizeMarqueeLayout;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.StyleRollArray;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.ArrayList;
import java.util.List;

public class TopScrollNewsViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "TopScrollNewsViewHolder";

    private int columnId;
    @BindView(R.id.marquee_layout)
    SizeMarqueeLayout mMarqueeLayout;


    public TopScrollNewsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setContent(Content content, final Context context) {

        final List<StyleRollArray> styleRollArrays = content.getStyleRollArrays();

        List<String> contentStringLists = new ArrayList<>();
        // A null or empty list still yields an empty title list, so setData and start run on every
        // bind.
        if (null != styleRollArrays && !styleRollArrays.isEmpty()) {
            for (int i = 0; i < styleRollArrays.size(); i++) {
                contentStringLists.add(styleRollArrays.get(i).getContentTitle());
            }
        }
        mMarqueeLayout.setData(contentStringLists, content.getStyleRollSize());
        mMarqueeLayout.start();

        mMarqueeLayout.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Position -1 shows a no-data toast. Any other position indexes styleRollArrays,
                // whose order matches the title list built above.
                if (position == -1) {
                    ToastUtils.showToast("无数据");
                } else {
                    StyleRollArray styleRollArray = styleRollArrays.get(position);
                    OpenHandler.openContent(context, styleRollArray.toContent());
                }
            }
        });
    }
}
