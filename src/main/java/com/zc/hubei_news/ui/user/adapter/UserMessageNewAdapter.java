/*
 * Binds user messages to rows of time and text, prefixing unread ones with a dot image. Tapping a
 * row first marks an unread message read by calling the server, clearing its local flag, redrawing
 * the row and posting a SystemMessageEvent. It then opens a screen chosen by the message type,
 * using a Content built from the message. addContents, clear and setAllMessageRead change data
 * without notifying the RecyclerView, so callers must refresh afterwards.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.UserMessageBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.message.event.SystemMessageEvent;
import com.zc.hubei_news.utils.ViewUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserMessageNewAdapter extends RecyclerView.Adapter<UserMessageNewAdapter.ViewHolder> {
    private Context context;
    /**
     * Shared with the caller when passed to the constructor; addContents creates a list only if
     * this is null.
     */
    private List<UserMessageBean.DataBean.ArrJsonBean> contents;
    private boolean isEdit;

    public void addContents(List<UserMessageBean.DataBean.ArrJsonBean> contents) {
        if (null == this.contents) this.contents = new ArrayList<>();
        if (null != contents) {
            this.contents.addAll(contents);
        }
    }

    public void clear() {
        if (null != this.contents) {
            this.contents.clear();
        }
    }

    public UserMessageNewAdapter(Context context, List<UserMessageBean.DataBean.ArrJsonBean> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_message_item_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The bean is captured once so the click handler later acts on the same object whose flag
        // it changes.
        final UserMessageBean.DataBean.ArrJsonBean arrJsonBean = contents.get(position);
        String time = stampToDate(arrJsonBean.getMessageTime());
        holder.tv_time.setText(time);
        String messageContent = arrJsonBean.getMessageContent();
        // A readOrNot value of 1 means unread; any other value is drawn as read.
        if (arrJsonBean.getReadOrNot()==1){
            // 未读消息前加一个圆点图标
            SpannableStringBuilder spBuilder =
                    new SpannableStringBuilder("\u00b7  " + messageContent);
            final Drawable drawable =   context.getResources().getDrawable(R.drawable.ic_user_message_dot);
            // The dot is half the text size; with a 32 px text size it is drawn 16 by 16 px.
            int dotSize =(int) holder.tv_content.getTextSize()/2;
            drawable.setBounds(0, 0, dotSize,dotSize);
            ViewUtils.CenterAlignImageSpan span = new ViewUtils.CenterAlignImageSpan(drawable);
            // The span covers only index 0 to 1, so the image replaces just the placeholder, and
            // EXCLUSIVE_EXCLUSIVE keeps it from growing when text is inserted at its edges.
            spBuilder.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_content.setText(spBuilder);
        }else {
            holder.tv_content.setText(messageContent);
        }
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            private Intent intent;

            @Override
            public void onClick(View v) {
                if (arrJsonBean.getReadOrNot()==1){
                    // The server is called with a null callback, so the local flag is cleared
                    // straight away without waiting for a reply.
                    Api.readOrNotByMessageId(arrJsonBean.getMessageId(),null);
                    arrJsonBean.setReadOrNot(0);
                    // Redraws this row so the dot disappears; the position is the one captured at
                    // bind.
                    notifyItemChanged(position);
                    // Posted so that other screens subscribed to SystemMessageEvent can react to
                    // the change in read state.
                    EventBus.getDefault().post(new SystemMessageEvent());
                }
                Content content = new Content();
                content.setContentType(arrJsonBean.getContentType());
                content.setId(arrJsonBean.getContentId());
                // getContentCommentJson must be non-null for every message type, since it is read
                // before the type check.
                content.setTitle(arrJsonBean.getContentCommentJson().getContentTitle());
                content.setCode(arrJsonBean.getContentCommentJson().getContentCode());

                // Types 1 and 6 open the detail screen by content id, 3 the comment screen, 4 the
                // reply screen with the user's own comment id, and 5 the answer detail; other
                // values open nothing.
                if (arrJsonBean.getMessageType() == 1) {
                    //点赞
                    OpenHandler.openNewBaoliaoDetailActivity(context, arrJsonBean.getContentId());
                } else if (arrJsonBean.getMessageType() == 2) {
                    //收藏

                } else if (arrJsonBean.getMessageType() == 3) {
                    //评论
                    OpenHandler.openCommentActivity(context, content);
                } else if (arrJsonBean.getMessageType() == 4) {
                    //回复
                    OpenHandler.openHtmlCommentReplyActivity(context, content, arrJsonBean.getSelfCommentId());
                } else if (arrJsonBean.getMessageType() == 5) {
                    //答疑
                    int id = content.getId();
                    OpenHandler.openAnswerDetialActivity(context, id);
                } else if (arrJsonBean.getMessageType() == 6) {
                    //爆料
                    OpenHandler.openNewBaoliaoDetailActivity(context, arrJsonBean.getContentId());
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (contents != null) {
            return contents.size();
        } else {
            return 0;
        }
    }

    /**
     * Clears the unread flag on every loaded message, locally only; no server call or redraw
     * happens here, and an empty or null list returns early.
     */
    public void setAllMessageRead(){
        if (getItemCount()<=0){
            return;
        }
        for (UserMessageBean.DataBean.ArrJsonBean arrJsonBean:contents){
            arrJsonBean.setReadOrNot(0);
        }
    }

    /**
     * 时间戳转换成日期格式字符串
     *
     * @param seconds 毫秒时间戳
     * @return yyyy-MM-dd HH:mm:ss 格式的日期字符串
     */
    public String stampToDate(long seconds) {
        String timeString = null;
        // Formats epoch milliseconds in the device default time zone; 0 becomes 1970-01-01
        // 08:00:00 on a UTC+8 device.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timeString = fmt.format(new Date(seconds));
        return timeString;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView tv_content;
        private LinearLayout ll_parent;

        public ViewHolder(View view) {
            super(view);
            tv_time = view.findViewById(R.id.tv_time);
            tv_content = view.findViewById(R.id.tv_content);
            //整体区域 ll_parent
            ll_parent = view.findViewById(R.id.ll_parent);
        }
    }


}
