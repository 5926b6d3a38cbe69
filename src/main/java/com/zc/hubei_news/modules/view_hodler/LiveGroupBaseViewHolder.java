/*
 * Base row holder for live-group sections. The constructor injects the tag icon, title and right
 * arrow through xUtils, and setContent fills them from a ShowChannelContent. Subclasses call
 * super.setContent first so this header is bound, then bind their own list or marquee.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ShowChannelContent;
import com.zc.hubei_news.event.VideoTabEvent;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;

import org.greenrobot.eventbus.EventBus;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveGroupBaseViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.iv_tag)
    ImageView iv_tag;
    @ViewInject(R.id.tv_title)
    TextView tv_title;
    @ViewInject(R.id.right_arrow)
    TextView right_arrow;


    public LiveGroupBaseViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }


    /**
     * Attaches a new arrow listener on each bind; a click posts VideoTabEvent(2) on the default
     * EventBus and then records the click. The channel icon falls back to ic_live_group_tag, and
     * the gray filter is applied right after loading starts.
     */
    public void setContent(ShowChannelContent content, Context context) {
        right_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new VideoTabEvent(2));
                ClickTracker.trackViewOnClick(v);
            }
        });
        GlideUtils.loaderGifORImage(context, content.getShowChannelIconPicUrl(),R.drawable.ic_live_group_tag, iv_tag);
        GrayUitls.setGray(iv_tag);
        tv_title.setText(content.getShowChannelName());
    }

    ;
}
