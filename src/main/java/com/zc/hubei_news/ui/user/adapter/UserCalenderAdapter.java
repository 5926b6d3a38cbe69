/*
 * Binds one calendar cell per UserBookInData entry. Entries with a null signtime become blank
 * cells with no click listener. Day cells show the day text, a check mark when signed in, the
 * selected state for today and the activated state for isTodayInOtherMonth. Clicks on day cells go
 * to the listener given through setListener. setUserBookInDataList replaces the list without
 * notifying the adapter itself.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.UserBookInData;
import com.zc.hubei_news.ui.user.listeners.MyOnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到日历：每格一天（月初前的空格 signtime 为 null，不可点）。今天、选中的日子高亮，已签到的日子打勾
 */
public class UserCalenderAdapter extends RecyclerView.Adapter<UserCalenderAdapter.CalenderViewHolder> {
    private Context context;
    /**
     * Starts empty. setUserBookInDataList may set it to null, which getItemCount treats as zero
     * items.
     */
    private List<UserBookInData> userBookInDataList = new ArrayList<>();
    private MyOnItemClickListener listener;

    public UserCalenderAdapter(Context context) {
        this.context = context;
    }

    public void setUserBookInDataList(List<UserBookInData> userBookInDataList) {
        this.userBookInDataList = userBookInDataList;
    }

    public void setListener(MyOnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public CalenderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_user_calender, parent, false);
        return new CalenderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CalenderViewHolder holder, int position) {
        UserBookInData data = userBookInDataList.get(position);
        // Every property is reset on the blank path because holders are recycled. Otherwise a
        // blank cell could keep an earlier day's text, check mark, highlight or click listener.
        if (data.getSigntime() == null) {
            holder.tvDay.setText("");
            holder.ivBookined.setVisibility(View.GONE);
            holder.tvDay.setSelected(false);
            holder.tvDay.setActivated(false);
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.tvDay.setText(data.getSigntime());
        holder.ivBookined.setVisibility(data.isBookined() ? View.VISIBLE : View.GONE);
        holder.tvDay.setSelected(data.isToday());
        // Today and isTodayInOtherMonth use two separate view states, so each can be styled on its
        // own.
        holder.tvDay.setActivated(data.isTodayInOtherMonth());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the click happens instead of being captured at
                    // bind time, so it stays correct if items move after binding.
                    listener.onItemClick(v, holder.getAdapterPosition());
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return userBookInDataList == null ? 0 : userBookInDataList.size();
    }

    static class CalenderViewHolder extends RecyclerView.ViewHolder {
        TextView tvDay;
        ImageView ivBookined;

        CalenderViewHolder(View itemView) {
            super(itemView);
            tvDay = itemView.findViewById(R.id.tv_day);
            ivBookined = itemView.findViewById(R.id.iv_bookined);
        }
    }
}
