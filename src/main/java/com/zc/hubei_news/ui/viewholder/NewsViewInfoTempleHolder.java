/*
 * Binds a template list row with a title, subtitle, type badge, date, hit counter and image.
 * setData takes no Context and loads the image with the one stored by setContext, so setContext
 * must come first. setIsAD must also come before setData, because the flag decides whether the
 * date and hits are shown. setVoteData and setHuodDongData take their own Context, return early on
 * null, and apply a fixed VOTE or ACTIVITY badge with both counters hidden.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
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

public class NewsViewInfoTempleHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    /**
     * Set only through setContext; setData uses it to load the image.
     */
    private Context context;
    private boolean isAD = false;

    @ViewInject(R.id.news_title)
    private TextView title;

    @ViewInject(R.id.news_subtitle)
    private TextView subtitle;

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

    public NewsViewInfoTempleHolder(View view) {
        super(view);
        x.view().inject(this,view);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(Content content){
        title.setText(content.getTitle());
        GlideUtils.loaderImage(context, content.getImgUrl(), image);

        content.setIconType(icon);

        // Ad rows hide both the date and the hit count. Other rows make both visible again, which
        // matters because holders are reused across rows.
        if(isAD){
            publish_time.setVisibility(View.GONE);
            news_hit.setVisibility(View.GONE);
        }else{
            publish_time.setVisibility(View.VISIBLE);
            news_hit.setVisibility(View.VISIBLE);
            // Event-like types are dated by when they start rather than when they were published.
            // A live room, vote or activity uses getStartTime; an ordinary article uses
            // getPublishTime.
            if(content.getType() == Content.Type.LIVEROOM || content.getType() == Content.Type.VOTE || content.getType() == Content.Type.ACTIVITY){
                publish_time.setText(Utils.cutDate(content.getStartTime()));
            }else{
                publish_time.setText(Utils.cutDate(content.getPublishTime()));
            }
        }

        // The subtitle falls back to the summary. If both are empty the view is left untouched and
        // keeps its earlier text.
        if(!TextUtils.isEmpty(content.getSubtitle())) {
            subtitle.setText(content.getSubtitle());
        }else if(!TextUtils.isEmpty(content.getSummary())) {
            subtitle.setText(content.getSummary());
        }

    }

    public void setIsAD(boolean isAD){
        this.isAD = isAD;
    }

    public void setVoteData(Context context, Vote content){
        // A null vote leaves the row exactly as it was last bound.
        if(content == null){
            return;
        }
        title.setText(content.getTitle());
        publish_time.setText(Utils.cutDate(content.getStartTime()));
        GlideUtils.loaderImage(context, content.getImage(), image);
        Content.Type type = Content.Type.VOTE;
        icon.setText(type.label());
        icon.setBackgroundResource(type.getIconResId());
        icon.setTextColor(type.getColorResId());
        // Resolves the badge colour resource to a colour value through the application resources
        // before applying it.
        icon.setTextColor(x.app().getResources().getColor(type.getColorResId()));
        icon.setVisibility(View.VISIBLE);
        news_hit.setVisibility(View.GONE);
        news_comment.setVisibility(View.GONE);
    }

    /**
     * Activity version of setVoteData: it uses the item's name, start date and picture with the
     * ACTIVITY badge, and also returns early on null.
     */
    public void setHuodDongData(Context context, HuodongListItem content){
        if(content == null){
            return;
        }
        title.setText(content.getActivityName());
        publish_time.setText(Utils.cutDate(content.getStartTime()));
        GlideUtils.loaderImage(context, content.getPictureUrl(), image);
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
