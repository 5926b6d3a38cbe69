/*
 * Group holder that looks up its own copies of the title, marker, button, grid and adapter instead
 * of using the base's. Its fields hide the base fields of the same names, and its new adapter and
 * a default, scrollable grid layout replace the ones the base constructor set on the same
 * RecyclerView.
 */
package com.zc.hubei_news.ui.subscribe.vh;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.subscribe.adapter.ContentInnerAdapter;

public class LinkableContentViewHolder extends LinkableContentBaseViewHolder {
    private JImageView ivSelect;
    private JTextView tvTitle;
    protected JTextView btnSortDelete;
    protected RecyclerView recyclerView;
    protected ContentInnerAdapter adapter;
    public LinkableContentViewHolder(View itemView) {
        super(itemView);
        ivSelect = itemView.findViewById(R.id.iv_select);
        tvTitle = itemView.findViewById(R.id.tv_title);
        btnSortDelete = itemView.findViewById(R.id.btn_sort_delete);
        btnSortDelete.setVisibility(View.INVISIBLE);

        recyclerView = itemView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 3));
        adapter = new ContentInnerAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * Refills this class's own adapter, not the base one, from the group's child columns; the base
     * setData is not called.
     */
    public void setData(Column data, boolean isSelect, boolean isInEdit) {
        ivSelect.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
        tvTitle.setText(data.getTitle());
        adapter.setColumnList(data.getChildColumns());
    }
}
