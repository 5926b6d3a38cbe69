/*
 * Renders a row of sign-in day cells. Each cell shows the day label, a bonus score such as "+5",
 * and an icon and background that switch between signed and unsigned drawables. Thin connector
 * views on each side of a cell join it to its neighbours. The outer ends of the first and last
 * cells are hidden, and a connector takes the signed line colour when the neighbouring day on that
 * side is signed. Taps are passed by position to an optional listener and then reported to the
 * click tracker.
 */
package com.tj.tjjifeng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.SignBean;

import java.util.List;

/**
 * description: 签到
 */
public class SignAdapter extends BaseRainbowAdapter {

    /**
     * Held by reference, and getItemCount reads its size directly, so it must not be null.
     */
    private List<SignBean> mListData;
    private OnItemClickListener mOnItemClickListener;

    public SignAdapter(List<SignBean> listData) {
        this.mListData = listData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        View totalviewtotalview = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_sign_layout, parent, false);

        return new SignHolder(totalviewtotalview);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        SignBean signBean = mListData.get(position);
        if (holder instanceof SignHolder) {
            SignHolder signHolder = (SignHolder) holder;
            // The context comes from the bound view, so colours can be resolved without the
            // adapter storing one.
            final Context context = signHolder.mTvSign.getContext();
            signHolder.txtTitle.setText(signBean.getSignDays());
            signHolder.mIvSign.setImageResource(signBean.isSigned() ? R.drawable.icon_score_sign :R.drawable.icon_score);
            signHolder.mLayoutSign.setBackgroundResource(signBean.isSigned() ? R.drawable.shape_round_signed_bg :R.drawable.shape_round_sign_bg);
            // For example, a score of 10 is shown as "+10".
            signHolder.mTvSign.setText(String.format("+%d", signBean.getSignScore()));
            signHolder.mTvSign.setTextColor(context.getResources().getColor(signBean.isSigned() ? R.color.signed_color :R.color.unsigned_color));

            // Both flags are computed against the list size at bind time. A one-item list is both
            // first and last, so both of its connectors are hidden.
            boolean isFirst = position == 0;
            boolean isLast = position == mListData.size() - 1;
            signHolder.viewLineLeft.setVisibility(isFirst ? View.INVISIBLE : View.VISIBLE);
            signHolder.viewLineRight.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);

            // The left connector looks at the previous day. For days [signed, signed, unsigned],
            // the cell at index 1 gets the signed line colour on its left because index 0 is
            // signed. When the previous day is unsigned, the colour is not set here and keeps
            // whatever value the view already had.
            if(!isFirst){
                SignBean beforeSignBean = mListData.get(position-1);
                if(beforeSignBean.isSigned()){
                    signHolder.viewLineLeft.setBackgroundColor(context.getResources().getColor(beforeSignBean.isSigned() ? R.color.signed_line_color :R.color.unsigned_line_color));
                }

            }
            // Mirrors the left case using the next day. In the same example, the right connector
            // of index 1 is not recoloured because index 2 is unsigned.
            if(!isLast){
                SignBean afterSignBean = mListData.get(position+1);
                if(afterSignBean.isSigned()){
                    signHolder.viewLineRight.setBackgroundColor(context.getResources().getColor( afterSignBean.isSigned()? R.color.signed_line_color :R.color.unsigned_line_color));
                }

            }

        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
                ClickTracker.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    class SignHolder extends RecyclerView.ViewHolder {

        TextView txtTitle;
        TextView mTvSign;
        View mLayoutSign;
        ImageView mIvSign;
        View viewLineLeft, viewLineRight;

        public SignHolder(View itemView) {
            super(itemView);
            mLayoutSign = itemView.findViewById(R.id.layout_sign);
            txtTitle = itemView.findViewById(R.id.tv_title);
            mTvSign = itemView.findViewById(R.id.tv_sign);
            mIvSign = itemView.findViewById(R.id.iv_sign);
            viewLineLeft = itemView.findViewById(R.id.view_line_left);
            viewLineRight = itemView.findViewById(R.id.view_line_right);
        }
    }

}
