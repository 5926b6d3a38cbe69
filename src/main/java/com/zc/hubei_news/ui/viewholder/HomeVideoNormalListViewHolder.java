/*
 * Binds one video Content as a list row showing a big cover image, title, optional intro,
 * duration, play count and top count, plus share and top-count buttons. setContent stores the
 * context, tags both buttons with the Content and gives each button a HomeVideoListClickListener.
 * That listener reads the tag back and branches on the view id. A null Content leaves the row and
 * the stored context unchanged.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 类描述：首页-视频列表显示样式
 */
public class HomeVideoNormalListViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.video_img)
    RatioImageView video_img;
    @ViewInject(R.id.video_title)
    TextView video_title;
    @ViewInject(R.id.video_intro)
    TextView video_intro;
    @ViewInject(R.id.video_time)
    TextView video_time;
    @ViewInject(R.id.video_play)
    TextView video_play;
    @ViewInject(R.id.video_zan)
    TextView video_zan;
    @ViewInject(R.id.video_share)
    ImageView video_share;
    /**
     * Written by setContent and read by HomeVideoListClickListener to open the share dialog.
     */
    private Context context;

    public HomeVideoNormalListViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
        // Returning early leaves everything the recycled row showed before in place, including its
        // old tags and listeners.
        if (content == null) {
            return;
        }
        this.context = context;
        // Both buttons carry the Content as a tag because the click listener has no other way to
        // reach the bound item.
        video_share.setTag(content);
        video_zan.setTag(content);
        video_share.setOnClickListener(new HomeVideoListClickListener());
        video_zan.setOnClickListener(new HomeVideoListClickListener());
        video_title.setText(content.getTitle());
        // getInfo yields the subtitle, else the summary, else an empty string, and the empty case
        // hides the intro line.
        String subInfo = getInfo(content);
        if (!TextUtils.isEmpty(subInfo)) {
            video_intro.setVisibility(View.VISIBLE);
            video_intro.setText(subInfo);
        } else {
            video_intro.setVisibility(View.GONE);
        }
        video_time.setText(content.getDuration());
        video_play.setText(content.getPlayCount() + "");
        video_zan.setText(content.getTopCount() + "");
        // The row loads getImgUrlBig, the large image URL, into the cover.
        GlideUtils.loaderImage(context, content.getImgUrlBig(), video_img);
    }

    /**
     * Returns the subtitle if non-empty, otherwise the summary if non-empty, otherwise an empty
     * string, so callers never receive null.
     */
    private String getInfo(Content content) {
        String info = "";

        if (!TextUtils.isEmpty(content.getSubtitle())) {
            info = content.getSubtitle();
        } else if (!TextUtils.isEmpty(content.getSummary())) {
            info = content.getSummary();
        }
        return info;
    }

    /**
     * One class serves both buttons, and the clicked view's id decides the action.
     */
    public class HomeVideoListClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            Content content = (Content) v.getTag();
            if (content == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            // Only the share id opens a dialog. The top-count id, like any other id, does nothing
            // before the tracker call below.
            switch (v.getId()) {
                case R.id.video_share:
                    OpenHandler.openShareDialog(context, content, ShareItem.getSimpleShareListWithCard());
                    break;
                case R.id.video_zan:
                    if (content == null) {
                        ClickTracker.trackViewOnClick(v);
                        return;
                    }
                    break;
            }
            // Each path through onClick, including the null-tag return above, ends in exactly one
            // tracker call.
            ClickTracker.trackViewOnClick(v);
        }
    }
}
