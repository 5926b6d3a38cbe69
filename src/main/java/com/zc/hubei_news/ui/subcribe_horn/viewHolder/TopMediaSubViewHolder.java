/*
 * Shows the header row for subscribed media. It holds a horizontal strip of channels plus two text
 * links, tv_more and tv_to_sub_more. setup rebuilds the strip's adapter from the given list and
 * then wires both links. Every click is routed to one shared OnItemClickListener, which is read
 * when the click happens, so it can be set at any time. Link clicks are also reported to
 * ClickTracker.
 */
package com.zc.hubei_news.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.adapters.HomeMediaCategoryItemAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TopMediaSubViewHolder  extends RecyclerView.ViewHolder{
    private Context mContext;
    @ViewInject(R.id.recyclerView)
    public RecyclerView recyclerView;
    @ViewInject(R.id.tv_more)
    public TextView tv_moreMysub;
    @ViewInject(R.id.tv_to_sub_more)
    public TextView tv_to_sub_more;

    private HomeMediaCategoryItemAdapter listAdapter;
    private OnItemClickListener mOnItemClickListener;

    public TopMediaSubViewHolder(Context context,View itemView) {
        super(itemView);
        this.mContext=context;
        x.view().inject(this,itemView);
    }

    /**
     * Meant to be called on each bind. Both link listeners are reassigned on every call, and they
     * are set even when the list is null or empty, so the links keep working with no strip
     * content.
     */
    public void setup(List<MeidaListBean> mediaSubDatas) {
        // The layout manager is replaced on every call. A null or empty list detaches any earlier
        // adapter.
        initLayoutManager();
        listAdapter = null;
        recyclerView.setAdapter(null);
        if (mediaSubDatas != null) {
            if (mediaSubDatas.size() > 0) {
                listAdapter = new HomeMediaCategoryItemAdapter(mContext, mediaSubDatas);
                recyclerView.setAdapter(listAdapter);
                // Item clicks and the adapter's "more" clicks are forwarded unchanged. Each is
                // ignored when no listener is set.
                listAdapter.setmOnItemClickListener(new HomeMediaCategoryItemAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        if(mOnItemClickListener !=null){
                            mOnItemClickListener.onClick(view,position);
                        }
                    }

                    @Override
                    public void onClickMore(View view) {
                        if(mOnItemClickListener !=null){
                            mOnItemClickListener.ontoSubMoreClick(view);
                        }
                    }

                });
            }
        }
        // tv_more maps to onMoreClick. ClickTracker.trackViewOnClick runs whether or not a
        // listener is set, and only after the callback has returned.
        tv_moreMysub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener !=null){
                    mOnItemClickListener.onMoreClick(v);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        // tv_to_sub_more reports through ontoSubMoreClick, the same callback as the adapter's
        // "more" entry, so the listener cannot tell these two sources apart except by the view
        // passed in.
        tv_to_sub_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mOnItemClickListener !=null){
                    mOnItemClickListener.ontoSubMoreClick(v);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }
    private void initLayoutManager() {
        LinearLayoutManager crossLayoutManager = new LinearLayoutManager(mContext);
        crossLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(crossLayoutManager);

    }


    /**
     * Named setmOnItemClickListener here, unlike setOnItemClickListener in the recommend holder.
     * Callers must use this name.
     */
    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Three callbacks: an item click with its adapter position, a tv_more click, and
     * ontoSubMoreClick. The last one is shared by tv_to_sub_more and the adapter's "more" entry.
     */
    public interface OnItemClickListener {
        void onClick(View view , int pos);
        void onMoreClick(View view);
        void ontoSubMoreClick(View view);
        }

}
