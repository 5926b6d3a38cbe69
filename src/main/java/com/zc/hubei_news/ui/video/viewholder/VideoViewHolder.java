/*
 * Holds one video card view and fills its image, title, subtitle, duration and counts from a
 * Content. xUtils injects the fields in the constructor, so setContent works only after
 * construction has bound them. The share and like views share one click listener, which finds its
 * item through the Content stored as each view's tag.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.video_img)
    private ImageView img;

    @ViewInject(R.id.video_share)
    private ImageView share;

    @ViewInject(R.id.video_title)
    private TextView title;
    @ViewInject(R.id.video_intro)
    private TextView intro;
    @ViewInject(R.id.video_time)
    private TextView time;
    @ViewInject(R.id.video_zan)
    private TextView zan_count;
    @ViewInject(R.id.video_play)
    private TextView play_count;

    /**
     * supportZOOM makes the image keep a 16:9 ratio. With a null listener, the share and like
     * views get no click handling.
     */
    public VideoViewHolder(View itemView, boolean supportZOOM, View.OnClickListener listener) {
        super(itemView);
        x.view().inject(this, itemView);
        if (supportZOOM) {
            ViewUtils.setViewRate(img, 16, 9);
        }
        if (listener != null) {
            share.setOnClickListener(listener);
            zan_count.setOnClickListener(listener);
        }
    }

    /**
     * A null content leaves every view showing its previous values. The tags are set first so that
     * the shared listener sees this item, not one bound earlier.
     */
    public void setContent(Content content, Context context) {
        if (content != null) {
            share.setTag(content);
            zan_count.setTag(content);
            title.setText(content.getTitle());
            if (TextUtils.isEmpty(content.getSubtitle())) {
                intro.setVisibility(View.GONE);
            } else {
                intro.setVisibility(View.VISIBLE);
                intro.setText(content.getSubtitle());
            }
            time.setText(content.getDuration());

            // Appending an empty string hands setText text, so a numeric count is not taken as a
            // resource id.
            play_count.setText(content.getPlayCount() + "");
            zan_count.setText(content.getTopCount() + "");
            GlideUtils.loaderImage(context, content.getImgUrl(), img);
        }
    }

}
