/*
 * Represents a single row of the video list. When it is constructed, xUtils binds each annotated
 * field to its view in the row. setContent copies a Content into those views: title, optional
 * subtitle, duration, play count, like count and cover. The fragment's click listener is shared by
 * the share and like views, and both carry the Content as their tag.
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
        // video_img is set only by inject, so this call must follow it; 16 and 9 are passed for
        // the cover.
        ViewUtils.setViewRate(video_img,16,9);
    }

    public void setContent(final Content content, final Context context, final VideoListFragment.VideoListClickListener listener){
        // Each clickable view gets the Content as its tag, so one listener can serve every row and
        // still find the right item.
        video_share.setTag(content);
        video_zan.setTag(content);
        video_share.setOnClickListener(listener);
        video_zan.setOnClickListener(listener);
        video_title.setText(content.getTitle());
        // Recycled rows keep their last visibility, so each case sets it; TextUtils.isEmpty treats
        // null and "" alike.
        if (TextUtils.isEmpty(content.getSubtitle())) {
            video_intro.setVisibility(View.GONE);
        } else {
            video_intro.setVisibility(View.VISIBLE);
            video_intro.setText(content.getSubtitle());
        }
        video_time.setText(content.getDuration());
        video_play.setText(content.getPlayCount()+"");
        // The like count comes from getTopCount and is shown as text through the same empty-string
        // concatenation as the play count.
        video_zan.setText(content.getTopCount()+"");
        // The image shown is getImgUrlBig, chosen only when getImgUrl is non-empty; otherwise
        // clearing the target drops any cover left from a previous item.
        if (!TextUtils.isEmpty(content.getImgUrl())) {
            GlideUtils.loaderImage(context, content.getImgUrlBig(), video_img);
        } else {
            GlideUtils.clearTarget(context, video_img);
        }
    }
}
