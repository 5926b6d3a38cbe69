/*
 * Shows notification messages in a RecyclerView, drawing a dot before the text of each unread
 * message and a friendly time beside it. Tapping a row that is unread marks it read on the server
 * and in the local bean, redraws that row and posts a NotifyMessageEvent on the default EventBus.
 * Every tap then opens NotifyMessageDetailActivity with the bean. The adapter owns its list, which
 * setContents replaces, addContents appends to and clear empties, each sending the matching change
 * notice.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.bean.NotifyMessageBean;
import com.zc.hubei_news.ui.message.NotifyMessageDetailActivity;
import com.zc.hubei_news.ui.message.event.NotifyMessageEvent;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotifyMessageNewAdapter extends RecyclerView.Adapter<NotifyMessageNewAdapter.ViewHolder> {

    /**
     * Created once and never reassigned, so it is never null; items from callers' lists are added
     * to it with addAll, and those lists are not kept.
     */
    private List<NotifyMessageBean.ListBean> contents = new ArrayList<>();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notify_message_item_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        Context context = holder.itemView.getContext();

        final NotifyMessageBean.ListBean listBean = contents.get(position);

        holder.tvFriendlyTime.setText(listBean.getFriendlyTime());

        String content = listBean.getContent();
        if (listBean.isRead()) {
            holder.tvNotifyContent.setText(content);
        } else {
            // Unread text gets a leading "·" and two spaces; the dot character at index 0 is then
            // covered by an image span, and the spaces keep the drawn dot apart from the text.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("·  " + content);

            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_user_message_dot);
            // The dot is a square half the text size; for example, a 28 px text size gives a 14 x
            // 14 px dot.
            int widthAndHeight = (int) holder.tvNotifyContent.getTextSize() / 2;
            drawable.setBounds(0, 0, widthAndHeight, widthAndHeight);

            ViewUtils.CenterAlignImageSpan centerAlignImageSpan = new ViewUtils.CenterAlignImageSpan(drawable);
            // The span covers only index 0 to 1, the "·" placeholder, so the message text itself
            // is unchanged.
            spannableStringBuilder.setSpan(centerAlignImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvNotifyContent.setText(spannableStringBuilder);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //上报阅读
                if (!listBean.isRead()) {
                    // The read report is sent with no callback, and the local bean is marked read
                    // next whatever the outcome.
                    Api.readMessage(listBean.getId(), null);

                    listBean.setIsRead(1);
                    // Rebinding this row takes the isRead branch, which shows the plain text
                    // without the dot.
                    notifyItemChanged(position);
                    //发送广播
                    EventBus.getDefault().post(new NotifyMessageEvent());
                }

                //进入详情
                Intent intent = new Intent(context, NotifyMessageDetailActivity.class);
                // The bean itself goes into the Intent under "KEY_NOTIFY", so its class is
                // Serializable or Parcelable for this putExtra overload to compile.
                intent.putExtra("KEY_NOTIFY", listBean);
                context.startActivity(intent);

                ClickTracker.trackViewOnClick(view);
            }
        });
    }

    @Override
    public int getItemCount() {
        return contents != null ? contents.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvFriendlyTime;
        private TextView tvNotifyContent;

        public ViewHolder(View view) {
            super(view);
            tvFriendlyTime = (TextView) view.findViewById(R.id.tv_time); //时间
            tvNotifyContent = (TextView) view.findViewById(R.id.tv_content); //内容
        }
    }

    /**
     * 全部标记为已读
     */
    public void setAllMessageRead() {
        if (getItemCount() <= 0) {
            return;
        }
        // Only the beans change and no notify call is made, so rows already on screen keep their
        // dot until they are rebound.
        for (NotifyMessageBean.ListBean listBean : contents) {
            listBean.setIsRead(1);
        }
    }

    public void setContents(List<NotifyMessageBean.ListBean> loginBeans) {
        if (getItemCount() > 0) {
            contents.clear();
        }

        // A null or empty list leaves the adapter empty after the clear above.
        int size = loginBeans != null ? loginBeans.size() : 0;
        if (size > 0) {
            contents.addAll(loginBeans);
        }

        // A full refresh is sent because the old and new lists may differ in any way.
        notifyDataSetChanged();
    }

    public void addContents(List<NotifyMessageBean.ListBean> loginBeans) {
        // The old size is taken before the append so the insert notice starts there; for example,
        // 20 existing items plus 10 new ones give notifyItemRangeInserted(20, 10).
        int startIndex = getItemCount();
        if (loginBeans != null && !loginBeans.isEmpty()) {
            contents.addAll(loginBeans);
            notifyItemRangeInserted(startIndex, loginBeans.size());
        }
    }

    public void clear() {
        // The size is read before clearing so that the removal notice covers every old row.
        int size = getItemCount();
        if (size > 0) {
            contents.clear();
            notifyItemRangeRemoved(0, size);
        }
    }

}
