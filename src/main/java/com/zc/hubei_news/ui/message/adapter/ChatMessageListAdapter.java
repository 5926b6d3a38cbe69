/*
 * Backs a RecyclerView of chat messages with one internal list that the adapter owns. Callers
 * replace the list with setChatMessageList or add batches with the two addChatMessageList
 * overloads, and each call sends the matching change notification. Each row's view type comes from
 * ChatMessage.isSystem, and onCreateViewHolder uses that type to pick one of two item layouts.
 * Binding passes the message at that position to ChatMessageViewHolder.
 */
package com.zc.hubei_news.ui.message.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.message.bean.ChatMessage;
import com.zc.hubei_news.ui.message.vh.ChatMessageViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ChatMessageListAdapter
        extends RecyclerView.Adapter<ChatMessageViewHolder> {

    /**
     * Incoming lists are copied into this list with addAll, so later changes to a caller's list do
     * not reach the adapter.
     */
    private final List<ChatMessage> chatMessageList = new ArrayList<>();

    private static final int ITEM_TYPE_MINE = 0;// 自己发送的消息
    private static final int ITEM_TYPE_SYSTEM = 1;// 系统推送的消息

    /**
     * A null or empty argument leaves the list empty, but a full refresh is still signalled, so
     * old rows disappear.
     */
    public void setChatMessageList(List<ChatMessage> chatMessageList) {
        if (!this.chatMessageList.isEmpty()) {
            this.chatMessageList.clear();
        }
        if (chatMessageList != null && !chatMessageList.isEmpty()) {
            this.chatMessageList.addAll(chatMessageList);
        }
        notifyDataSetChanged();
    }

    public void addChatMessageList(List<ChatMessage> chatMessageList) {
        // 获取当前总数
        int curr = getItemCount();
        // The size before appending is the first inserted position: 10 rows plus 3 new ones gives
        // notifyItemRangeInserted(10, 3). A null or empty batch changes nothing and notifies
        // nothing.
        if (chatMessageList != null && !chatMessageList.isEmpty()) {
            this.chatMessageList.addAll(chatMessageList);
            // 改变对应范围内容的对应项
            notifyItemRangeInserted(curr, chatMessageList.size());
        }
    }

    /**
     * index must lie in 0..size or addAll throws IndexOutOfBoundsException. Inserting at 0 puts
     * the whole batch, in its order, ahead of the existing rows.
     */
    public void addChatMessageList(int index, List<ChatMessage> chatMessageList) {
        if (chatMessageList != null && !chatMessageList.isEmpty()) {
            this.chatMessageList.addAll(index, chatMessageList);
            // 改变对应范围内容的对应项
            notifyItemRangeInserted(index, chatMessageList.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (chatMessageList.get(position).isSystem()) {
            return ITEM_TYPE_SYSTEM;
        }
        return ITEM_TYPE_MINE;// 可以根据不同的类型返回其他的int类型常量，用于处理多条目的情况
    }

    @Override
    public ChatMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 这里根据不同的viewType，创建不同的itemView
        int layoutID = viewType == ITEM_TYPE_SYSTEM ?
                R.layout.fragment_chat_message_item_system :
                R.layout.fragment_chat_message_item_mine;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
        return new ChatMessageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ChatMessageViewHolder holder, int position) {
        holder.setChatMessage(chatMessageList.get(position));
    }

    @Override
    public int getItemCount() {
        return chatMessageList.size();
    }
}
