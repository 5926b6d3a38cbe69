/*
 * Holds one row of a video list. xUtils fills the annotated view fields from the row layout when
 * the holder is created. setContent then runs for each item shown and pushes a Content's title,
 * subtitle, duration, play and like counts and cover image into those views. The share and like
 * views both send their clicks to the same listener from the list fragment.
 */
package com.zc.hubei_news.ui.video.adapter;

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

public class VideoListViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.video_img)
    ImageView video_img;

    @ViewInject(R.id.video_share)
    ImageView video_share;

    @ViewInject(R.id.video_zan)
    TextView video_zan;

    @ViewInject(R.id.video_title)
    TextView video_title;

    @ViewInject(R.id.video_intro)
    TextView video_intro;

    @ViewInject(R.id.video_time)
    TextView video_time;

    @ViewInject(R.id.video_play)
    TextView video_play;

    public VideoListViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
        // Runs after injection, since video_img stays null until inject has filled it; passes 16
        // and 9 for the cover image.
        ViewUtils.setViewRate(video_img,16,9);
    }

    public void setContent(final Content content, final Context context, final VideoListFragment.VideoListClickListener listener){
        // The tag carries the item, so the shared listener can tell from the clicked view which
        // row's Content it belongs to.
        video_share.setTag(content);
        video_zan.setTag(content);
        video_share.setOnClickListener(listener);
        video_zan.setOnClickListener(listener);
        video_title.setText(content.getTitle());
        // Both branches set visibility because a recycled holder may still carry the state from an
        // earlier item; a null or empty subtitle hides the intro.
        if (TextUtils.isEmpty(content.getSubtitle())) {
            video_intro.setVisibility(View.GONE);
        } else {
            video_intro.setVisibility(View.VISIBLE);
            video_intro.setText(content.getSubtitle());
        }
        video_time.setText(content.getDuration());
        // Appending an empty string makes a String; if the count were an int, setText(int) would
        // look it up as a resource id instead.
        video_play.setText(content.getPlayCount()+"");
        video_zan.setText(content.getTopCount()+"");
        // The check reads getImgUrl, but the image loaded is getImgUrlBig; with no URL the target
        // is cleared so a reused row does not keep an earlier cover.
        if (!TextUtils.isEmpty(content.getImgUrl())) {
            GlideUtils.loaderImage(context, content.getImgUrlBig(), video_img);
        } else {
            GlideUtils.clearTarget(context, video_img);
        }
    }
}
