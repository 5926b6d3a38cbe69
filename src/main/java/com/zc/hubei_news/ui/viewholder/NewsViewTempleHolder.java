/*
 * Like the info template holder but without a subtitle. It binds a Content's title, image, type
 * badge, date and hit counter, or a Vote or activity item with a fixed badge. setData uses the
 * Context stored by setContext for Glide and reads the isAD flag, so setContext and setIsAD must
 * both be called before it. The title is rescaled to the standard font size on every bind.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.tj.huodong.bean.HuodongListItem;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.Utils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsViewTempleHolder extends RecyclerView.ViewHolder {

    private Context context;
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

    public NewsViewTempleHolder(View view) {
        super(view);
        x.view().inject(this,view);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setData(Content content){
        // StringUtils chooses between the plain title and the highlighted title.
        title.setText(StringUtils.getTitle(content.getTitle(),content.getHlTitle()));
        // Applied on each bind, so the title size follows the current font-scale setting even on
        // reused views.
        FontScaleUtil.setFontScaleStandardSize(title);

        GlideUtils.loaderImage(context, content.getImgUrl(), image);

        content.setIconType(icon);

        // Ad rows hide the date and the hits. Other rows show both again, because the holder may
        // have been used for an ad before.
        if(isAD){
            publish_time.setVisibility(View.GONE);
            news_hit.setVisibility(View.GONE);
        }else{
            publish_time.setVisibility(View.VISIBLE);
            news_hit.setVisibility(View.VISIBLE);
            // LIVEROOM, VOTE and ACTIVITY items show their start time; all other types show their
            // publish time. Both go through Utils.cutDate.
            if(content.getType() == Content.Type.LIVEROOM || content.getType() == Content.Type.VOTE || content.getType() == Content.Type.ACTIVITY){
                publish_time.setText(Utils.cutDate(content.getStartTime()));
            }else{
                publish_time.setText(Utils.cutDate(content.getPublishTime()));
            }
        }

    }

    public void setIsAD(boolean isAD){
        this.isAD = isAD;
    }

    /**
     * Returns without touching any view when the vote is null. Otherwise it fills the title, start
     * date, image and a VOTE badge, and hides the hit and comment counts.
     */
    public void setVoteData(Context context, Vote content){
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
        // The colour resource id is resolved to a colour value before it is applied to the badge
        // text.
        icon.setTextColor(x.app().getResources().getColor(type.getColorResId()));
        icon.setVisibility(View.VISIBLE);
        news_hit.setVisibility(View.GONE);
        news_comment.setVisibility(View.GONE);
    }

    /**
     * Same steps as setVoteData for an activity item, using its name, picture URL and the ACTIVITY
     * badge.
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
