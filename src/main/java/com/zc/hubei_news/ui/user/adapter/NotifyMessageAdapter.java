/*
 * Lists notification messages with a friendly time, the text, and a new-marker that is visible
 * only while the message is unread. The adapter owns its list: setContents copies the given items
 * in and addContents appends them, so the caller's lists are not kept. Tapping an unread row
 * reports it as read through Api.readMessage, marks the bean read locally, redraws that row and
 * posts a NotifyMessageEvent on the default EventBus.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.bean.NotifyMessageBean;
import com.zc.hubei_news.ui.message.event.NotifyMessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotifyMessageAdapter extends RecyclerView.Adapter<NotifyMessageAdapter.ViewHolder> {
    /**
     * The list is created empty and is only cleared or appended to, never replaced.
     */
    private List<NotifyMessageBean.ListBean> contents = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.notify_message_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NotifyMessageAdapter.ViewHolder holder, final int position) {
        final NotifyMessageBean.ListBean listBean = contents.get(position);
        holder.tvFriendlyTime.setText(listBean.getFriendlyTime());
        holder.tvNotifyContent.setText(listBean.getContent());
        holder.ivNotifyNew.setVisibility(listBean.isRead()?View.GONE:View.VISIBLE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows that are already read only track the click, so repeated taps send no
                // further read requests.
                if(!listBean.isRead()){
                    // No callback is passed, and the local flag is set right after the request is
                    // issued, not from its response.
                    Api.readMessage(listBean.getId(), null);
                    listBean.setIsRead(1);
                    // Rebinding the row hides the new-marker, because the bean now reports itself
                    // as read.
                    notifyItemChanged(position);
                    EventBus.getDefault().post(new NotifyMessageEvent());
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        if(contents !=null) return contents.size();
        else return 0;
    }

    /**
     * Only flips the beans' flags, with no notify and no server call, so the markers change when
     * rows are rebound or the caller notifies.
     */
    public void setAllMessageRead(){
        int count = getItemCount();
        if(count<=0) return;

        for(NotifyMessageBean.ListBean listBean : contents){
            listBean.setIsRead(1);
        }
    }

    public void setContents(List<NotifyMessageBean.ListBean> contents) {
        if(getItemCount()>0){
            this.contents.clear();
        }
        // Null or empty input leaves the list empty. A full refresh is still sent so the old rows
        // disappear.
        int newCount = contents!=null ? contents.size() : 0;
        if(newCount>0){
            this.contents.addAll(contents);
        }
        notifyDataSetChanged();
    }

    public void addContents(List<NotifyMessageBean.ListBean> contents) {
        // The old size is read first to serve as the insert start. With 10 rows and 5 new items,
        // rows 10 to 14 are reported as inserted.
        int count = getItemCount();
        if(contents==null || contents.isEmpty()){
            return;
        }
        this.contents.addAll(contents);
        notifyItemRangeInserted(count, contents.size());
    }

    public void clear(){
        // Removal is reported for the old count, so 8 rows gives notifyItemRangeRemoved(0, 8). An
        // empty list sends nothing.
        int count = getItemCount();
        if(count<=0) return;
        contents.clear();
        notifyItemRangeRemoved(0, count);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvFriendlyTime,tvNotifyContent;
        private ImageView ivNotifyNew;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvFriendlyTime = itemView.findViewById(R.id.tv_friendly_time);
            tvNotifyContent = itemView.findViewById(R.id.tv_notify_content);
            ivNotifyNew = itemView.findViewById(R.id.iv_message_new);
        }

    }
}
