/*
 * Fills a news list row from one of three sources: a Content, a Vote or an activity item. Each
 * binder writes the title, a shortened date and the image, and sets up the type badge in the icon
 * view. The Vote and activity binders always use a fixed type badge and hide both counters.
 * setData reads the isAD flag, so setIsAD must be called before setData for a given row.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.tj.huodong.bean.HuodongListItem;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    private Context context;
    /**
     * Set through setIsAD and read only by setData. It keeps its last value across rebinds,
     * because this holder is reused for other rows.
     */
    private boolean isAD = false;

    @ViewInject(R.id.news_title)
    private TextView title;

    @ViewInject(R.id.icon)
    private TextView icon;

    @ViewInject(R.id.news_publish_time)
    private TextView publish_time;

    @ViewInject(R.id.news_image)
    private ImageView image;

    @ViewInject(R.id.news_hit_count)
    private TextView news_hit;

    @ViewInject(R.id.news_comment_count)
    private TextView news_comment;

    public NewsViewHolder(View view) {
        super(view);
        x.view().inject(this,view);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(Content content, Context context){
        title.setText(content.getTitle());
        publish_time.setText(Utils.cutDate(content.getPublishTime()));
        GlideUtils.loaderImage(context, content.getImgUrl(), image);

        // The Content styles the badge view according to its own type.
        content.setIconType(icon);

        // Counts become text by string concatenation, so a count of 12 is shown as "12".
        news_hit.setText(content.getPlayCount()+"");
        news_comment.setText(content.getCommentCount()+"");

        // Only the hit count depends on the ad flag: ad rows hide it and other rows show it. The
        // comment count is hidden in both branches.
        if(isAD){
            news_hit.setVisibility(View.GONE);
            news_comment.setVisibility(View.GONE);
        }else{
            news_hit.setVisibility(View.VISIBLE);
            news_comment.setVisibility(View.GONE);
        }
    }

    public void setIsAD(boolean isAD){
        this.isAD = isAD;
    }

    public void setVoteData(Vote content){
        title.setText(content.getTitle());
        publish_time.setText(Utils.cutDate(content.getStartTime()));
        // Unlike setData, this loads the image through imageLoader and options, which this class
        // can only get from ImageLoaderInterface, not through GlideUtils.
        imageLoader.displayImage(content.getImage(), image, options);
        // The badge is built from the fixed VOTE type: its label, its background icon and its
        // colour resource.
        Content.Type type = Content.Type.VOTE;
        icon.setText(type.label());
        icon.setBackgroundResource(type.getIconResId());
        icon.setTextColor(type.getColorResId());
        // Resolves the colour resource id to an actual colour through the application resources,
        // then applies it to the badge text.
        icon.setTextColor(x.app().getResources().getColor(type.getColorResId()));
        icon.setVisibility(View.VISIBLE);
        news_hit.setVisibility(View.GONE);
        news_comment.setVisibility(View.GONE);
    }

    /**
     * Same layout as setVoteData, but filled from an activity item's name, start time and picture
     * URL, with the ACTIVITY badge.
     */
    public void setHuodDongData(HuodongListItem content){
        title.setText(content.getActivityName());
        publish_time.setText(Utils.cutDate(content.getStartTime()));
        imageLoader.displayImage(content.getPictureUrl(), image, options);
        Content.Type type = Content.Type.ACTIVITY;
        icon.setText(type.label());
        icon.setBackgroundResource(type.getIconResId());
        icon.setTextColor(type.getColorResId());
        icon.setTextColor(x.app().getResources().getColor(type.getColorResId()));
        icon.setVisibility(View.VISIBLE);
        news_hit.setVisibility(View.GONE);
        news_comment.setVisibility(View.GONE);
    }

}
