/*
 * Shows a row of sign-in days joined by connector lines, dimming the days that are not signed. The
 * adapter holds the list given to setSignBeanList and styles each cell in onBindViewHolder. The
 * holder only looks up the two line views and the day text.
 */
package com.zc.hubei_news.modules.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjjifeng.bean.SignBean;
import com.zc.hubei_news.R;

import java.util.List;

public class SignDayListAdapter extends RecyclerView.Adapter<SignDayListAdapter.SignDayViewHolder> {
    /**
     * Null until setSignBeanList is called; getItemCount returns 0 for null, so nothing is bound
     * before then.
     */
    private List<SignBean> signBeanList;

    public void setSignBeanList(List<SignBean> signBeanList) {
        this.signBeanList = signBeanList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SignDayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SignDayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_mine_score_sign_day_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SignDayViewHolder holder, int position) {
        // Both lines are set on every bind because holders are recycled. The first cell hides its
        // start line and the last cell hides its end line. With a single item the first cell is
        // also the last, so it hides both lines.
        if (position == 0) {
            holder.lineEnd.setVisibility(getItemCount() == 1 ? View.INVISIBLE : View.VISIBLE);
            holder.lineStart.setVisibility(View.INVISIBLE);
        } else if (position == getItemCount() - 1) {
            holder.lineStart.setVisibility(View.VISIBLE);
            holder.lineEnd.setVisibility(View.INVISIBLE);
        } else {
            holder.lineStart.setVisibility(View.VISIBLE);
            holder.lineEnd.setVisibility(View.VISIBLE);
        }
        // The alpha and the fake bold flag are both set on every bind, so a recycled cell never
        // keeps an earlier day's style. Signed days are fully opaque and bold, while unsigned ones
        // are half transparent and regular.
        final SignBean signBean = signBeanList.get(position);
        holder.tvSignDayText.setText(signBean.getSignDays());
        boolean signed = signBean.isSigned();
        holder.tvSignDayText.setAlpha(signed ? 1.0f : 0.5f);
        holder.tvSignDayText.getPaint().setFakeBoldText(signed);
    }

    @Override
    public int getItemCount() {
        return signBeanList == null ? 0 : signBeanList.size();
    }

    public static class SignDayViewHolder extends RecyclerView.ViewHolder {
        /**
         * Connector lines on either side of the day text; onBindViewHolder hides them at the two
         * ends of the row.
         */
        private final View lineStart;
        private final View lineEnd;
        private final TextView tvSignDayText;

        public SignDayViewHolder(@NonNull View itemView) {
            super(itemView);
            lineStart = itemView.findViewById(R.id.line_start);
            lineEnd = itemView.findViewById(R.id.line_end);
            tvSignDayText = itemView.findViewById(R.id.tv_sign_day_text);
        }
    }
}
