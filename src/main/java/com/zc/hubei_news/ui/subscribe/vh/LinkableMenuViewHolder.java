/*
 * Side menu row for one column group. setData resizes and restyles the whole row from isSelect and
 * shows a NEW marker when ColumnHelper counts any new child columns.
 */
package com.zc.hubei_news.ui.subscribe.vh;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.subscribe.helper.ColumnHelper;

/**
 * 菜单
 */
public class LinkableMenuViewHolder extends RecyclerView.ViewHolder {
    private Resources resources;
    private JTextView tvTitle;
    private JTextView tvNew;
    private View lineView;

    public LinkableMenuViewHolder(View itemView) {
        super(itemView);
        resources = itemView.getContext().getResources();
        lineView = itemView.findViewById(R.id.line);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvNew = itemView.findViewById(R.id.tv_new);
    }

    public void setData(Column data, boolean isSelect) {
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Selected rows take the dp_65 height, white background, a visible line and the sp_14 text
        // size; others take dp_45, color_f8f8f8, an invisible line and sp_13.
        layoutParams.height = resources.getDimensionPixelSize(isSelect ? R.dimen.dp_65 : R.dimen.dp_45);
        // Setting the params back is what makes the row lay out again with its new height.
        itemView.setLayoutParams(layoutParams);
        itemView.setBackgroundResource(isSelect ? R.color.white : R.color.color_f8f8f8);
        lineView.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
        // getDimensionPixelSize already returns pixels, so the size is applied with
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimensionPixelSize(isSelect ? R.dimen.sp_14 : R.dimen.sp_13));
        tvTitle.setText(data.getTitle());
        int newNum = ColumnHelper.getNewNum(data.getChildColumns());
        tvNew.setVisibility(newNum > 0 ? View.VISIBLE : View.GONE);
    }
}
