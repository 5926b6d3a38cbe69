/*
 * Binds user messages to rows showing a formatted time and the message text, with an optional
 * delete control in edit mode. Tapping a row builds a Content from the message and opens a screen
 * chosen by the message type; tapping delete passes the message id to an ItemDeleteCallBack. The
 * list can be given at construction, grown with addContents and emptied with clear, and none of
 * these notifies the RecyclerView, so callers refresh after changing the data or the edit flag.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.UserMessageBean;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserMessageAdapter extends RecyclerView.Adapter<UserMessageAdapter.ViewHolder> {
    private Context context;
    /**
     * May be null until addContents runs; getItemCount then reports 0.
     */
    private List<UserMessageBean.DataBean.ArrJsonBean> contents;
    private ItemDeleteCallBack callBack;
    private boolean isEdit;

    public void addContents(List<UserMessageBean.DataBean.ArrJsonBean> contents) {
        // Creates the backing list on first use so appends work even when the constructor got
        // null; a null argument adds nothing.
        if (null == this.contents) this.contents = new ArrayList<>();
        if (null != contents) {
            this.contents.addAll(contents);
        }
    }

    /**
     * Empties the same list object, so a list passed to the constructor is emptied too.
     */
    public void clear() {
        if (null != this.contents) {
            this.contents.clear();
        }
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public UserMessageAdapter(Context context, List<UserMessageBean.DataBean.ArrJsonBean> contents) {
        this.context = context;
        this.contents = contents;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.user_message_item, parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        // Visibility is set on every bind because holders are recycled between edit and normal
        // modes.
        if (isEdit){
            holder.view_delete.setVisibility(View.VISIBLE);
        }else {
            holder.view_delete.setVisibility(View.GONE);
        }

        holder.view_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if (callBack!=null){
                   // Passes the message id, not the row index, despite the callback parameter's
                   // name.
                   callBack.itemDelete(contents.get(position).getMessageId());
               }
                ClickTracker.trackViewOnClick(v);
            }
        });

        // getMessageTime is treated as epoch milliseconds by stampToDate.
        String time = stampToDate(contents.get(position).getMessageTime());
        holder.tv_time.setText(time);
        holder.tv_content.setText(contents.get(position).getMessageContent());
        final UserMessageBean.DataBean.ArrJsonBean arrJsonBean = contents.get(position);
        holder.ll_parent.setOnClickListener(new View.OnClickListener() {
            private Intent intent;

            @Override
            public void onClick(View v) {
                Content content = new Content();
                content.setContentType(arrJsonBean.getContentType());
                content.setId(arrJsonBean.getContentId());
                // getContentCommentJson is dereferenced for every message type, so it must be
                // non-null even when the chosen branch does not use the Content.
                content.setTitle(arrJsonBean.getContentCommentJson().getContentTitle());
                content.setCode(arrJsonBean.getContentCommentJson().getContentCode());

                // Types 1 and 6 open the detail screen by content id, 3 the comment screen, 4 the
                // reply screen with the user's own comment id, and 5 the answer detail by the same
                // content id; any other value opens nothing, but the click is still tracked.
                if (contents.get(position).getMessageType() == 1) {
                    //点赞
                    OpenHandler.openNewBaoliaoDetailActivity(context, contents.get(position).getContentId());
                } else if (contents.get(position).getMessageType() == 2) {
                    //收藏

                } else if (contents.get(position).getMessageType() == 3) {
                    //评论
                    OpenHandler.openCommentActivity(context, content);
                } else if (contents.get(position).getMessageType() == 4) {
                    //回复
                    OpenHandler.openHtmlCommentReplyActivity(context, content,contents.get(position).getSelfCommentId());
                } else if (contents.get(position).getMessageType() == 5) {
                    //答疑
                    int id = content.getId();
                    OpenHandler.openAnswerDetialActivity(context, id);
                }else if (contents.get(position).getMessageType() == 6) {
                    //爆料
                    OpenHandler.openNewBaoliaoDetailActivity(context, contents.get(position).getContentId());
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (contents!=null) {
            return contents.size();
        }else
        {
            return 0;
        }
    }

    /**
     * 时间戳转换成日期格式字符串
     * @param seconds 毫秒时间戳
     * @return yyyy-MM-dd HH:mm:ss 格式的日期字符串
     */
    public String stampToDate(long seconds) {
        String timeString = null;
        // A new formatter per call uses the device default time zone and locale; for example, 0
        // gives 1970-01-01 08:00:00 on a UTC+8 device.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timeString = fmt.format(new Date(seconds));
        return timeString;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView tv_content;
        private View view_delete;
        private LinearLayout ll_parent;
        public ViewHolder(View view) {
            super(view);
            tv_time = view.findViewById(R.id.tv_time);
            tv_content = view.findViewById(R.id.tv_content);
            view_delete = view.findViewById(R.id.view_delete);
            //整体区域 ll_parent
            ll_parent = view.findViewById(R.id.ll_parent);
        }
    }

    /**
     * Must be set for delete taps to do anything beyond tracking.
     */
    public void setCallBack(ItemDeleteCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ItemDeleteCallBack {
        public void itemDelete(int position);
    }
}
