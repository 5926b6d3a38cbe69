/*
 * Feeds a RecyclerView of live channels, each row showing icon, name, the current programme and
 * the next one. The adapter keeps its own copy of the list, changed by setChannelList, addItem and
 * clearList. None of these notify the RecyclerView, so callers must refresh it afterwards. Row
 * clicks go to the single listener set through setOnClickListener1, with the bound Channel as the
 * clicked view's tag.
 */
package com.zc.hubei_news.ui.television.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.bean.Program;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播频道列表：频道图标、名称、正在播放和下一个节目。点击条目（R.id.content，tag 为频道）交给 onClickListener1
 */
public class TVListAdapter extends RecyclerView.Adapter<TVListAdapter.ChannelViewHolder> {
    private Context context;
    private List<Channel> channelList = new ArrayList<>();
    private View.OnClickListener onClickListener1;

    public TVListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not reach it. A null argument just clears the list.
     */
    public void setChannelList(List<Channel> channelList) {
        this.channelList.clear();
        if (channelList != null) {
            this.channelList.addAll(channelList);
        }
    }

    public void addItem(Channel channel) {
        channelList.add(channel);
    }

    public void clearList() {
        channelList.clear();
    }

    public void setOnClickListener1(View.OnClickListener onClickListener1) {
        this.onClickListener1 = onClickListener1;
    }

    @NonNull
    @Override
    public ChannelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tv_channel_list, parent, false);
        return new ChannelViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelViewHolder holder, int position) {
        Channel channel = channelList.get(position);
        holder.tvName.setText(channel.getChannel_name());
        Program next = channel.getNext_program();
        // A missing play name still shows the prefix, with nothing after it.
        holder.tvCurrent.setText("正在播放：" + (channel.getPlay_name() == null ? "" : channel.getPlay_name()));
        // The next line stays empty when there is no next programme or it has no name. Otherwise
        // it reads 即将播放： followed by the start time, a space and the name.
        holder.tvNext.setText(next == null || next.getName() == null ? "" : "即将播放：" + next.getStartTime() + " " + next.getName());
        GlideUtils.loaderImage(context, channel.getChanne_img(), holder.ivIcon);
        // The tag is set on every bind because holders are reused for other channels; the listener
        // reads the channel back from it.
        holder.content.setTag(channel);
        holder.content.setOnClickListener(onClickListener1);
    }

    @Override
    public int getItemCount() {
        return channelList.size();
    }

    static class ChannelViewHolder extends RecyclerView.ViewHolder {
        View content;
        ImageView ivIcon;
        TextView tvName;
        TextView tvCurrent;
        TextView tvNext;

        ChannelViewHolder(View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.content);
            ivIcon = itemView.findViewById(R.id.iv_channel_icon);
            tvName = itemView.findViewById(R.id.tv_channel_name);
            tvCurrent = itemView.findViewById(R.id.tv_current_program);
            tvNext = itemView.findViewById(R.id.tv_next_program);
        }
    }
}
