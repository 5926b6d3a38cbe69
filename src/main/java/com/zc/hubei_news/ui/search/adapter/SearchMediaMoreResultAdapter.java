/*
 * Lists media channels that matched a search, each row showing an avatar, name, introduction and a
 * follow button. Tapping the row opens the channel's detail page. Tapping the button first checks
 * login, then asks MediaSubHandler for that channel's subscribe state and applies the result in a
 * callback. When the state actually changes, the row is rebound and a MediaSubscribeStateEvent is
 * posted on the default EventBus carrying the channel id, the new state and a change of +1 or -1.
 */
package com.zc.hubei_news.ui.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.event.MediaSubscribeStateEvent;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.zc.hubei_news.view.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchMediaMoreResultAdapter extends RecyclerView.Adapter<SearchMediaMoreResultAdapter.ViewHolder> {
    private final Context context;
    private final List<MediaSubChannelBean> contents;

    public SearchMediaMoreResultAdapter(Context context, List<MediaSubChannelBean> contents) {
        this.context = context;
        this.contents = contents;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_media_subscribe_new, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final MediaSubChannelBean content = contents.get(position);
        holder.name.setText(content.getName());
        holder.intro.setText(content.getIntroduce());
        // With no icon path, the bundled default avatar is set instead of starting a Glide load.
        if (TextUtils.isEmpty(content.getLconImagePath())) {
            holder.avatar.setImageResource(R.mipmap.defaultavatar);
        } else {
            GlideUtils.loadUserPhotoCircleImage(holder.avatar, content.getLconImagePath());
        }
        bindSubscribeState(holder.subscribe, content.isSubscribe());
        holder.subscribe.setOnClickListener(v -> {
            // Logged-out users are sent to login, and no subscribe request is made.
            if (!User.isAlreadyLogined()) {
                OpenHandler.openUserLoginIfNeed(v.getContext());
                ClickTracker.trackViewOnClick(v);
                return;
            }
            MediaSubHandler.isSubscribe(content.getId(), new CallbackInterfaceMediaSub() {
                @Override
                public void onComplete(boolean isSuccess, int state) {
                    if (!isSuccess) {
                        return;
                    }
                    // The callback runs later, so the old state is read from the bean, and the
                    // bean is updated before the row is rebound from it.
                    final int oldState = content.getIsSubscribe();
                    // Any state other than 1 is stored as 0.
                    content.setIsSubscribe(state == 1 ? 1 : 0);
                    // The holder's position is read at callback time because the row may have
                    // moved since the click. NO_POSITION means the holder is no longer bound, so
                    // only the bean changes.
                    final int adapterPosition = holder.getBindingAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        notifyItemChanged(adapterPosition);
                    }
                    // Old 0 and new 1 gives +1, old 1 and new 0 gives -1, and equal values give 0,
                    // in which case no event is posted.
                    final int stateDiff = oldState == content.getIsSubscribe() ? 0
                            : content.getIsSubscribe() == 1 ? 1 : -1;
                    if (stateDiff != 0) {
                        EventBus.getDefault().post(new MediaSubscribeStateEvent(
                                content.getId(), content.getIsSubscribe(), stateDiff));
                    }
                }
            });
            // The click is tracked as soon as the request starts, not after its result arrives.
            ClickTracker.trackViewOnClick(v);
        });
        holder.itemView.setOnClickListener(v -> {
            OpenHandler.openMediaDetail(context, content.getId());
            ClickTracker.trackViewOnClick(v);
        });
    }

    /**
     * A subscribed channel shows 已关注 in white on the followed background; otherwise the button
     * shows 关注 in the main colour on the follow background.
     */
    private void bindSubscribeState(JTextView subscribeView, boolean subscribed) {
        subscribeView.setText(subscribed ? "已关注" : "关注");
        subscribeView.setTextColor(context.getResources().getColor(subscribed
                ? android.R.color.white : R.color.main_color));
        subscribeView.setBackgroundResource(subscribed
                ? R.drawable.bg_my_subscribe_followed : R.drawable.bg_my_subscribe_follow);
    }

    @Override
    public int getItemCount() {
        return contents == null ? 0 : contents.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final CircleImageView avatar;
        final JTextView name;
        final JTextView intro;
        final JTextView subscribe;

        ViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            intro = itemView.findViewById(R.id.intro);
            subscribe = itemView.findViewById(R.id.subscribe);
        }
    }
}
