/*
 * Fills a list row with a title and a horizontally scrolling strip of the Content's style slices.
 * setContent can run again on a recycled holder. The layout manager and spacing decoration are
 * added only once, and an existing MultipleRecyclerAdapter gets the new list instead of being
 * replaced. scrollBy shifts that strip sideways by a pixel amount.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tj.tjbase.utils.FontScaleUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.ui.news.MultipleRecyclerAdapter;
import com.zc.hubei_news.utils.ViewUtils;
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import java.util.List;

public class SpecialRecomendViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    public SpecialRecomendViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setContent(Content content, Context context) {
        ViewUtils.ShowTitle(content, titleTV);
        FontScaleUtil.setFontScaleStandardSize(titleTV);
        // Checked so that rebinding a recycled holder keeps the layout manager it already has.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        }
        // Without this count check, each rebind would add another 20-unit spacing decoration, and
        // the gaps would grow.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacesItemDecoration(20));
        }
        List<StyleSliceArray> styleSliceArrays = content.getStyleSliceArrays();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Reusing the adapter keeps the strip's existing adapter on rebind. A new one, with the
        // 0.7f and false arguments, is built only the first time or when another adapter type is
        // attached.
        if (adapter != null && adapter instanceof MultipleRecyclerAdapter) {
            ((MultipleRecyclerAdapter) adapter).setList(styleSliceArrays);
        } else {
            MultipleRecyclerAdapter newsAdapter = new MultipleRecyclerAdapter(context, styleSliceArrays, 0.7f, false);
            recyclerView.setAdapter(newsAdapter);
        }
    }

    /**
     * Only the horizontal axis moves; the vertical offset is always 0.
     */
    public void scrollBy(int i) {
        recyclerView.scrollBy(i, 0);
    }
}
