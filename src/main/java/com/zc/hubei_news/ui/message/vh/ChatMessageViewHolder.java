/*
 * Holds the four views of one chat row, looks them up by id once when the holder is created, and
 * on bind only shows the user name for system-pushed messages.
 */
package com.zc.hubei_news.ui.message.vh;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.message.bean.ChatMessage;
import com.zc.hubei_news.view.CircleImageView;

public class ChatMessageViewHolder extends RecyclerView.ViewHolder {

    private TextView tvChatTime;
    private CircleImageView ivUserAvatar;// 头像
    private TextView tvUserName;// 系统推送时，显示用户名称
    private TextView tvChatMsg;

    public ChatMessageViewHolder(View itemView) {
        super(itemView);
        tvChatTime = itemView.findViewById(R.id.tv_chat_time);
        ivUserAvatar = itemView.findViewById(R.id.iv_chat_user_avatar);
        tvUserName = itemView.findViewById(R.id.tv_chat_user_name);
        tvChatMsg = itemView.findViewById(R.id.tv_chat_message);
    }

    /**
     * Only the name's visibility depends on the message; time, avatar and message text are not set
     * here.
     */
    public void setChatMessage(ChatMessage chatMessage) {
        tvUserName.setVisibility(chatMessage.isSystem() ?
                View.VISIBLE :
                View.GONE);
    }

}
