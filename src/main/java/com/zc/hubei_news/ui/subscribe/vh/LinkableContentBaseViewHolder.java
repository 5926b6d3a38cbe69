/*
 * Shared holder for one group of columns: a title, a selection marker and a three-column inner
 * grid filled from the group's child columns. The constructor builds the grid and its
 * ContentInnerAdapter once, and setData refills it on each bind. Subclasses reuse the protected
 * views and adapter, set the hint and sort button, and route inner item clicks to the listener
 * stored by setInnerItemOnClickListener.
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

public class LinkableContentBaseViewHolder extends RecyclerView.ViewHolder {
    private JImageView ivSelect;
    private JTextView tvTitle;
    protected JTextView tvHint;
    protected JTextView btnSortDelete;
    protected android.view.View.OnClickListener onItemClickListener;

    protected RecyclerView recyclerView;
    protected ContentInnerAdapter adapter;

    public LinkableContentBaseViewHolder(View itemView) {
        super(itemView);
        ivSelect = itemView.findViewById(R.id.iv_select);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvHint = itemView.findViewById(R.id.tv_hint);
        btnSortDelete = itemView.findViewById(R.id.btn_sort_delete);
        // Hidden with INVISIBLE, which keeps its space in the layout; the top subclass makes it
        // visible.
        btnSortDelete.setVisibility(View.INVISIBLE);

        recyclerView = itemView.findViewById(R.id.recyclerView);
        // Both scroll directions are switched off, so the inner grid never scrolls by itself.
        recyclerView.setLayoutManager(
                new GridLayoutManager(itemView.getContext(), 3) {
                    @Override
                    public boolean canScrollHorizontally() { //禁止左右滑动
                        return false;
                    }

                    @Override
                    public boolean canScrollVertically() { // 禁止上下滑动
                        return false;
                    }
                });
        adapter = new ContentInnerAdapter();
        recyclerView.setAdapter(adapter);
    }

    public void setData(Column data, boolean isSelect) {
        // INVISIBLE rather than GONE keeps the marker's space when the selection moves.
        ivSelect.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);
        tvTitle.setText(data.getTitle());
        adapter.setColumnList(data.getChildColumns());
    }

    public void setInnerItemOnClickListener(android.view.View.OnClickListener onItemClickListener) {
        // Only stored here; the subclasses call it after they have handled an inner item click.
        this.onItemClickListener = onItemClickListener;
    }
}
