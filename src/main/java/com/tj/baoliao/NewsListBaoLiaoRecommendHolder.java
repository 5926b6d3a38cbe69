/*
 * RecyclerView holder for a news-list row that embeds a vertical list of baoliao items and a
 * "more" link. setBaoLiaoData builds a fresh layout manager and BaoLiaoListAdapter on each call,
 * and hides the inner list when the data is null or empty. notifyDataSetChanged refreshes
 * whichever adapter is currently attached to the inner list.
 */
package com.tj.baoliao;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.baoliao.adapter.BaoLiaoListAdapter;
import com.tj.tjbase.route.tjbaoliao.bean.BaoLiaoListBean;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;

import java.util.List;

public class NewsListBaoLiaoRecommendHolder extends RecyclerView.ViewHolder  {
    private RecyclerView recyclerView;
    private TextView tv_more;
    private boolean isFromRecommend;
    /**
     * Null until the first non-empty bind; when a later call gets empty data, this adapter is kept
     * and stays attached to the hidden list.
     */
    private BaoLiaoListAdapter mediaRecommendListAdapter;
    public BaoLiaoListAdapter getMediaRecommendListAdapter() {
        return mediaRecommendListAdapter;
    }

    public NewsListBaoLiaoRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.tjbaoliao_item_news_list_baoliao_recommend_layout, parent, false));
    }

    public NewsListBaoLiaoRecommendHolder(View itemView) {
        super(itemView);

        tv_more = itemView.findViewById(R.id.tv_more);
        recyclerView = itemView.findViewById(R.id.recyclerview);
    }

    public NewsListBaoLiaoRecommendHolder setBaoLiaoData(List<BaoLiaoListBean> mediaBeanList, boolean isFromRecommend) {

        if(mediaBeanList != null && mediaBeanList.size() > 0){
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext());
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(manager);
            Context context = recyclerView.getContext();

            // A non-empty bind replaces any previous adapter with a new one, so nothing from the
            // earlier adapter carries over.
            mediaRecommendListAdapter = new BaoLiaoListAdapter(context,BaoLiaoListAdapter.MAIN_LIST,mediaBeanList);
            mediaRecommendListAdapter.setFromRecommend(isFromRecommend);
            recyclerView.setAdapter(mediaRecommendListAdapter);
        }else {
            recyclerView.setVisibility(View.GONE);
        }
        // The listener is set on every call, even when the list is hidden. It opens the screen
        // given by launchMediaMoreSubActivity through the provider wrapper, then records the click
        // for analytics.
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TJMediaSubProviderImplWrap.getInstance().launchMediaMoreSubActivity(itemView.getContext());
                ClickTracker.trackViewOnClick(view);

            }
        });
        return null;
    }
    public void notifyDataSetChanged() {
        // This does nothing until a bind has attached an adapter.
        if(recyclerView != null && recyclerView.getAdapter() != null){
            recyclerView.getAdapter().notifyDataSetChanged();
        }

    }
}
