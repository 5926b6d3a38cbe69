/*
 * Shows a horizontally scrolling strip of media channels inside one row of an outer list. setup
 * builds a fresh HomeMediaCategoryItemAdapter for the given items. Its item clicks and its "more"
 * clicks are forwarded to this holder's own OnItemClickListener. That listener is read only when a
 * click happens, so it may be set before or after setup.
 */
package com.zc.hubei_news.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.adapters.HomeMediaCategoryItemAdapter;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RecommendMediaSubViewHolder  extends RecyclerView.ViewHolder{
    private Context mContext;
    @ViewInject(R.id.recyclerView)
    public RecyclerView recyclerView;


    private HomeMediaCategoryItemAdapter listAdapter;
    private OnItemClickListener mOnItemClickListener;

    public RecommendMediaSubViewHolder(Context context,View itemView) {
        super(itemView);
        this.mContext=context;
        x.view().inject(this,itemView);
    }

    /**
     * Meant to be called on each bind. Every call installs a new horizontal layout manager and
     * drops the previous adapter, so no state carries over from the item last shown in this row.
     */
    public void setup(List<MeidaListBean> mediaSubDatas) {

        initLayoutManager();
        // With a null or empty list no new adapter is set, so the row is left without an
        // adapter.
        recyclerView.setAdapter(null);
        listAdapter = null;
        if (mediaSubDatas != null) {
            if (mediaSubDatas.size() > 0) {
                // A new adapter is built per call, and item positions are passed to the listener
                // exactly as the adapter reports them.
                listAdapter = new HomeMediaCategoryItemAdapter(mContext, mediaSubDatas);
                recyclerView.setAdapter(listAdapter);
                // The adapter's onClickMore is forwarded as ontoSubMoreClick. A click with no
                // listener set does nothing.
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
    }
    private void initLayoutManager() {
        LinearLayoutManager crossLayoutManager = new LinearLayoutManager(mContext);
        crossLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(crossLayoutManager);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Callbacks for clicks within the strip. pos is the position reported by the inner adapter.
     * ontoSubMoreClick receives clicks from the adapter's "more" entry.
     */
    public interface OnItemClickListener {
        void onClick(View view , int pos);
        void ontoSubMoreClick(View view);
        }
}
