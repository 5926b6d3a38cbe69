/*
 * Binds a titled horizontal strip of slices with 4 dp item spacing. The constructor sets title
 * spacing, a horizontal layout manager and the spacing once per holder. setContent applies the
 * title and creates or refreshes a MultipleRecyclerAdapter built with 0.7f and false. scrollBy
 * moves the strip sideways by the given pixels.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class SpecialRecommendViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView titleTV;

    public SpecialRecommendViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        ViewUtils.ShowTitleSpacing(titleTV);
        LinearLayoutManager llm = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(llm);
        // Added once here; adding it in setContent would stack spacing on every rebind.
        recyclerView.addItemDecoration(new SpacesItemDecoration(itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_4)));
    }

    public void setContent(Content content, Context context) {
        ViewUtils.ShowTitle(content, titleTV);
        FontScaleUtil.setFontScaleStandardSize(titleTV);

        List<StyleSliceArray> styleSliceArrays = content.getStyleSliceArrays();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // A new adapter is made only when none of this type is attached; otherwise setList swaps
        // in the new slices.
        if (!(adapter instanceof MultipleRecyclerAdapter)) {
            MultipleRecyclerAdapter multipleRecyclerAdapter = new MultipleRecyclerAdapter(context, styleSliceArrays, 0.7f, false);
            recyclerView.setAdapter(multipleRecyclerAdapter);
        } else {
            ((MultipleRecyclerAdapter) adapter).setList(styleSliceArrays);
        }
    }

    public void scrollBy(int dx) {
        // Horizontal movement only; the vertical offset is 0.
        recyclerView.scrollBy(dx,0);
    }
}
