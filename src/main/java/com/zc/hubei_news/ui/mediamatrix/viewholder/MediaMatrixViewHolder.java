/*
 * Shows the home page's media matrix section: a fixed title, a horizontal strip of up to five
 * covers, and a more link that opens the full list screen. The constructor binds views, sets up
 * the strip's layout and spacing, and wires the more link once; setContent runs on every bind and
 * only feeds data to the strip, creating its adapter the first time and reusing it afterwards.
 */
package com.zc.hubei_news.ui.mediamatrix.viewholder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.MediaMatrixBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.mediamatrix.adapter.MediaMatrixInnerListAdapter;
import com.zc.hubei_news.utils.ViewUtils;
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import java.util.List;

/**
 *
 * 首页媒体媒体矩阵列表
 */
public class MediaMatrixViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.top_more)
    JTextView mTvTopMore;

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;


    @BindView(R.id.bottom_line)
    JTextView titleTV;

    public MediaMatrixViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Title spacing is applied once here since the title view stays the same between binds.
        ViewUtils.ShowTitleSpacing(titleTV);

        // 初始化 recycleview
        LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext(),
                RecyclerView.HORIZONTAL, false);
        mRecycleView.setLayoutManager(manager);
        int dp_5 = itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_5);
        // The item decoration is added only in the constructor; adding it in setContent would
        // stack spacing on each rebind.
        mRecycleView.addItemDecoration(new SpacesItemDecoration(dp_5));
        mTvTopMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The more link does not depend on the bound content, so it is wired once.
                OpenHandler.openMediaMatrixList(view.getContext());
                ClickTracker.trackViewOnClick(view);
            }
        });
    }

    public void setContent(Content content, Context context) {
        // The content's title is overwritten with a fixed string before display, so the title that
        // came with the content is not shown and the Content object itself is changed.
        content.setTitle("示例日报融媒体矩阵");
        ViewUtils.ShowTitle(content, titleTV);
        RecyclerView.Adapter adapter = mRecycleView.getAdapter();
        List<MediaMatrixBean> list = content.getMediaMatrixList();
        // At most five entries reach the strip, e.g. eight entries give the first five; subList is
        // a view over the content's list, not a copy.
        if (list != null && list.size() > 5) {
            list = list.subList(0, 5);
        }
        // The adapter created on the first bind is reused on later binds, where setDataList swaps
        // the list and redraws.
        if (adapter instanceof MediaMatrixInnerListAdapter) {
            MediaMatrixInnerListAdapter homeAdapter = (MediaMatrixInnerListAdapter) adapter;
            homeAdapter.setDataList(list);
        } else {
            MediaMatrixInnerListAdapter adapter1 = new MediaMatrixInnerListAdapter(list);
            mRecycleView.setAdapter(adapter1);
        }

    }
}
