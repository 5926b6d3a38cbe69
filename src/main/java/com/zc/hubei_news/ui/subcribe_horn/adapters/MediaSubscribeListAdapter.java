/*
 * Lists media accounts with a circular avatar, name, introduction and a follow button. Tapping a
 * row opens the media detail page through OpenHandler. Tapping the button sends the account id to
 * MediaSubHandler. In its callback the adapter stores the returned state on the bean, redraws that
 * row, and posts a MediaSubscribeStateEvent on the default EventBus when the state actually
 * changed. The adapter exposes no listener, so other screens learn of follow changes only through
 * that event.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.event.MediaSubscribeStateEvent;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.view.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MediaSubscribeListAdapter extends RecyclerView.Adapter<MediaSubscribeListAdapter.Holder> {

    private final Context context;
    private final List<MeidaListBean> data;

    public MediaSubscribeListAdapter(Context context, List<MeidaListBean> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context; passing parent with attachToRoot false gives
        // the view the parent's layout params without adding it to the parent.
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_media_subscribe_new, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int pos) {
        MeidaListBean bean = data.get(pos);
        holder.name.setText(bean.getName());
        holder.intro.setText(bean.getIntroduce());

        // Only 1 means followed; any other value is drawn as not followed.
        boolean isSubscribe = bean.getIsSubscribe() == 1;

        holder.subscribe.setText(isSubscribe ? "已关注" : "关注");
        // Followed rows get white text on the followed background; other rows get main_color text
        // on the follow background.
        holder.subscribe.setTextColor(context.getResources().getColor(isSubscribe ? android.R.color.white : R.color.main_color));
        holder.subscribe.setBackgroundResource(isSubscribe ? R.drawable.bg_my_subscribe_followed : R.drawable.bg_my_subscribe_follow);

        GlideUtils.loadUserPhotoCircleImage(holder.avatar, bean.getLconImagePath());

        holder.itemView.setOnClickListener(view -> {
            OpenHandler.openMediaDetail(context, bean.getId());
            ClickTracker.trackViewOnClick(view);
        });
        holder.subscribe.setOnClickListener(view -> {
            // The callback captures this bind's bean and pos, so it updates that bean even if the
            // row has been rebound by the time the result arrives.
            MediaSubHandler.isSubscribe(bean.getId(), new CallbackInterfaceMediaSub() {
                @Override
                public void onComplete(boolean b, int i) {
                    if (b) {
                        int preState = bean.getIsSubscribe();

                        // Any result other than 1 is stored as 0; for example, i = 2 becomes 0.
                        bean.setIsSubscribe(i == 1 ? 1 : 0);

                        // Rebinds the row so that its label, color and background match the new
                        // state.
                        notifyItemChanged(pos);

                        // +1 when newly followed, -1 when unfollowed, 0 when unchanged
                        int change = 0;
                        // Examples: preState 0 and i 1 gives +1; preState 1 and i 0 gives -1;
                        // preState 1 and i 1 gives 0, so no event is posted.
                        if (preState != bean.getIsSubscribe()) {
                            change = bean.getIsSubscribe() == 1 ? 1 : -1;
                        }
                        if (change != 0) {
                            EventBus.getDefault().post(new MediaSubscribeStateEvent(bean.getId(), bean.getIsSubscribe(), change));
                        }
                    }
                }
            });
            ClickTracker.trackViewOnClick(view);
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * Static, so it holds no reference to the adapter; each view is looked up once when the holder
     * is created.
     */
    static class Holder extends RecyclerView.ViewHolder {

        CircleImageView avatar;

        JTextView name;

        JTextView intro;

        JTextView subscribe;

        Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.avatar);
            name = itemView.findViewById(R.id.name);
            intro = itemView.findViewById(R.id.intro);
            subscribe = itemView.findViewById(R.id.subscribe);
        }
    }
}
