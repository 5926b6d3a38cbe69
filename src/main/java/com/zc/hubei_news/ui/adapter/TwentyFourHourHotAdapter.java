/*
 * Binds a list of "24-hour hot" push entries into RecyclerView rows. Each row shows a title, a
 * source and a push time, plus an image block only when the entry has an image URL. The list is
 * held by reference, and getItemCount reads its size on each call. Row clicks go to an optional
 * OnItemListener together with the row's position and are also recorded for analytics.
 */
package com.zc.hubei_news.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.NewTwentyFourHourHotBean;
import com.zc.hubei_news.utils.GlideUtils;
import com.tj.tjbase.customview.SquareView;

import java.util.List;

public class TwentyFourHourHotAdapter extends RecyclerView.Adapter<TwentyFourHourHotAdapter.MyViewHolder>{

    /**
     * Shared with the caller, not copied; changes to it appear after the caller notifies the
     * adapter.
     */
    private List<NewTwentyFourHourHotBean.DataBean.OneRollShowPushListBean> mList;
    private Context context;
    private OnItemListener mOnItemListener;

    public TwentyFourHourHotAdapter(Context context, List<NewTwentyFourHourHotBean.DataBean.OneRollShowPushListBean> list){
        this.context = context;
        this.mList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_twenty_four_hot_detail,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TwentyFourHourHotAdapter.MyViewHolder holder, final int position) {
        NewTwentyFourHourHotBean.DataBean.OneRollShowPushListBean bean = mList.get(position);

        // Both branches set visibility because holders are recycled. Without the GONE branch, a
        // row without an image could keep the image block of an earlier row.
        if (!StringUtil.isEmpty(bean.getUrl())){
            holder.mLayoutPhoto1.setVisibility(View.VISIBLE);
            GlideUtils.loaderGifORImage(context,bean.getUrl(),holder.mIvPhoto1);
        }else{
            holder.mLayoutPhoto1.setVisibility(View.GONE);
        }

        holder.mTvTitle1.setText(bean.getContentTitle());
        holder.mTvSource.setText(bean.getSource());
        holder.mTvDay.setText(bean.getContentPushTime());

        // A fresh listener is attached on every bind, capturing the position this row was bound
        // with.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the click is only recorded for analytics.
                if (mOnItemListener != null){
                    mOnItemListener.onItemClick(v,position);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's views once per inflated layout, so binding does no view lookups.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{

        private LinearLayout mLayout1;
        private SquareView mLayoutPhoto1;
        private JImageView mIvPhoto1;
        private JTextView mTvTitle1;
        private JTextView mTvSource,mTvDay;

        public MyViewHolder(View view){
            super(view);
            mLayout1 = (LinearLayout)view.findViewById(R.id.layout1);
            mLayoutPhoto1 = (SquareView)view.findViewById(R.id.layout_photo1);
            mIvPhoto1 = (JImageView)view.findViewById(R.id.iv_photo1);
            mTvTitle1 = (JTextView)view.findViewById(R.id.tv_title1);
            mTvSource = (JTextView) view.findViewById(R.id.tv_source);
            mTvDay = (JTextView) view.findViewById(R.id.tv_day);
        }
    }

    public void setOnItemListener(OnItemListener onItemListener){
        this.mOnItemListener = onItemListener;
    }

    /**
     * Receives the clicked view and the position captured when the row was bound.
     */
    public interface OnItemListener{
        void onItemClick(View v,int position);
    }
}
