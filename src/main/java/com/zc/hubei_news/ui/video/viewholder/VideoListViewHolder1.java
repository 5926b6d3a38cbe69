/*
 * Represents a video row without a like view. xUtils binds the annotated fields when the holder is
 * constructed, and setContent writes a Content's title, subtitle, duration, play count and cover
 * into them on every bind. The share view alone carries the item tag and the fragment's listener.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.video.fragment.VideoListFragment;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoListViewHolder1 extends RecyclerView.ViewHolder {

    @ViewInject(R.id.video_img)
    ImageView video_img;

    @ViewInject(R.id.video_share)
    ImageView video_share;

    @ViewInject(R.id.video_title)
    TextView video_title;

    @ViewInject(R.id.video_intro)
    TextView video_intro;

    @ViewInject(R.id.video_time)
    TextView video_time;

    @ViewInject(R.id.video_play)
    TextView video_play;

    public VideoListViewHolder1(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
        // Must follow injection, which is what sets video_img; passes 4 and 3 for the cover.
        ViewUtils.setViewRate(video_img,4,3);
    }

    public void setContent(final Content content, final Context context, final VideoListFragment.VideoListClickListener listener){
        video_share.setTag(content);
        video_share.setOnClickListener(listener);
        video_title.setText(content.getTitle());
        // The intro is shown or hidden on every bind, since a reused holder would otherwise keep
        // its last state.
        if (TextUtils.isEmpty(content.getSubtitle())) {
            video_intro.setVisibility(View.GONE);
        } else {
            video_intro.setVisibility(View.VISIBLE);
            video_intro.setText(content.getSubtitle());
        }
        video_time.setText(content.getDuration());
        // Appending "" makes the count a String, so setText shows the number itself.
        video_play.setText(content.getPlayCount() + "");
        // Loads getImgUrlBig for every item, with no emptiness check and no clearing branch, so
        // what a reused row shows for a missing URL depends on GlideUtils.
        GlideUtils.loaderImage(context, content.getImgUrlBig(), video_img);
    }
}
