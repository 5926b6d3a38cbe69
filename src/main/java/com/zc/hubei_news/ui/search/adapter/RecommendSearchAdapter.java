/*
 * Shows recommended search columns. Each outer row has a column title and its own nested
 * horizontal or vertical RecyclerView of that column's items. onBindViewHolder hands the current
 * BP click listener to the row holder before setData. setData then picks a picture adapter laid
 * out horizontally when the column type is 1, and a text adapter laid out vertically otherwise.
 * Those inner adapters use the listener to report content clicks.
 */
package com.zc.hubei_news.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjjifeng.view.utils.SpacesInnerItemDecoration;
import com.zc.hubei_news.R;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.search.bean.RecommendColumnBean;
import com.zc.hubei_news.utils.ScreenUtils;

import java.util.List;

public class RecommendSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;

    private QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener;
    /**
     * The caller's list of columns, not copied. It stays null until setList gets a non-empty list.
     */
    private List<RecommendColumnBean> keyWordlist;

    public void setOnBPItemClickListener(QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener) {
        this.onBPItemClickListener = onBPItemClickListener;
    }

    public RecommendSearchAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_column_search_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        RecommendColumnBean columnBean = keyWordlist.get(position);
        // The listener must reach the holder before setData, because setData hands it to any inner
        // adapter it creates during this bind.
        viewHolder.setOnBPItemClickListener(onBPItemClickListener);
        viewHolder.setData(columnBean);
    }

    @Override
    public int getItemCount() {
        if (keyWordlist != null) {
            return keyWordlist.size();
        } else {
            return 0;
        }
    }

    /**
     * Clears the stored columns in place, so the caller's list object is emptied too. No change
     * notification is sent.
     */
    public void clearList() {
        if (keyWordlist != null && !keyWordlist.isEmpty()) {
            keyWordlist.clear();
        }
    }

    public void setList(List<RecommendColumnBean> data) {
        // Null or empty input leaves the previous columns in place.
        if (data == null || data.isEmpty()) {
            return;
        }
        keyWordlist = data;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView recyclerView;
        private final TextView tvTitle;
        /**
         * Kept in a field so setData can switch one manager between horizontal and vertical
         * instead of creating a new one per bind.
         */
        private final LinearLayoutManager layoutManager;
        /**
         * The inner adapter for the column last bound to this holder. It starts null, so the first
         * bind always creates one.
         */
        private RecyclerView.Adapter<?> adapter;
        private QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener;

        public void setOnBPItemClickListener(QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener) {
            this.onBPItemClickListener = onBPItemClickListener;
        }

        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            layoutManager = new LinearLayoutManager(itemView.getContext());
            // Added once per holder in the constructor, so rebinding a recycled holder does not
            // stack another 8dp spacing decoration onto the nested list.
            recyclerView.addItemDecoration(new SpacesInnerItemDecoration(
                    ScreenUtils.dp2px(itemView.getContext(), 8)));
            recyclerView.setLayoutManager(layoutManager);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }

        public void setData(RecommendColumnBean columnBean) {
            tvTitle.setText(columnBean.getTitle());
            if (columnBean.getType() == 1) {
                // Type 1 columns scroll sideways as picture items, and the orientation is changed
                // only when the recycled holder was last vertical.
                if (layoutManager.getOrientation() != RecyclerView.HORIZONTAL) {
                    layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                }
                // The inner adapter is reused while the type stays the same and the contents are not
                // empty, and replaced otherwise. A reused adapter keeps the listener it was created with.
                if (!(adapter instanceof RecommendSearchHasPicAdapter)
                        || columnBean.getContents() == null || columnBean.getContents().isEmpty()) {
                    // When contents are null or empty, a fresh adapter is made. Its setList then
                    // ignores the empty data, so the row shows no items instead of the previous
                    // column's items.
                    adapter = new RecommendSearchHasPicAdapter(itemView.getContext());
                    ((RecommendSearchHasPicAdapter) adapter).setOnBPItemClickListener(onBPItemClickListener);
                }
                ((RecommendSearchHasPicAdapter) adapter).setList(columnBean.getContents());
                // The adapter is set again even when reused, so the nested list lays out against
                // the freshly set contents.
                recyclerView.setAdapter(adapter);
            } else {
                // Any type other than 1, including 0 or unknown values, gets the vertical text
                // layout.
                if (layoutManager.getOrientation() != RecyclerView.VERTICAL) {
                    layoutManager.setOrientation(RecyclerView.VERTICAL);
                }
                if (!(adapter instanceof RecommendSearchNoPicAdapter)
                        || columnBean.getContents() == null || columnBean.getContents().isEmpty()) {
                    // Same replacement rule as the picture branch. Switching a recycled holder
                    // from a type 1 column to another type always creates a new text adapter.
                    adapter = new RecommendSearchNoPicAdapter(itemView.getContext());
                    ((RecommendSearchNoPicAdapter) adapter).setOnBPItemClickListener(onBPItemClickListener);
                }
                ((RecommendSearchNoPicAdapter) adapter).setList(columnBean.getContents());
                recyclerView.setAdapter(adapter);
            }
        }
    }
}
