/*
 * Binds a Vote or a Content into a list row with a title, a start-to-end time line, an image and a
 * status icon. Both constructors run xUtils injection first. setData and setContent then build the
 * time text differently: setData trims both time strings, while setContent chooses a format from
 * the start time's length.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.FontScaleUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Vote;
import com.zc.hubei_news.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 列表项：显示标题、时间、图片和状态图标
 */

public class VoteListItemViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.vote_title)
    private TextView title;
    @ViewInject(R.id.vote_image)
    private ImageView image;
    @ViewInject(R.id.vote_state_icon)
    private ImageView icon;
    @ViewInject(R.id.vote_time)
    private TextView vote_time;
    private Resources resources;

    public VoteListItemViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }
    public VoteListItemViewHolder(View itemView, Context mContext) {
        super(itemView);
        x.view().inject(this, itemView);
        resources = mContext.getResources();
    }

    public void setData(Context context, Vote vote) {
        title.setText(vote.getTitle());
        FontScaleUtil.setFontScaleStandardSize(title);
        // Drops the last three characters of each time, so a value ending in "12:30:00" shows as
        // "12:30". Each time string must be non-null and at least three characters long, or the
        // call throws.
        String startTime=vote.getStartTime().substring(0,vote.getStartTime().length()-3);
        String endTime=vote.getEndTime().substring(0,vote.getEndTime().length()-3);
        vote_time.setText(startTime+"至"+endTime);
        GlideUtils.loaderImage(context, vote.getImage(), image);
        // Status 1, 2 and 3 select the willstart, playing and over images. Any other value shows
        // no image.
        icon.setImageDrawable(null);
        if(vote.getStatus() == 1){
            icon.setImageResource(R.mipmap.willstart);
        }else if(vote.getStatus() == 2){
            icon.setImageResource(R.mipmap.playing);
        }else if(vote.getStatus() == 3){
            icon.setImageResource(R.mipmap.over);
        }
    }

    public void setContent(Context context, Content content) {
        title.setText(content.getTitle());
        FontScaleUtil.setFontScaleStandardSize(title);
        String startTime=content.getStartTime();
        String endTime=content.getEndTime();
        vote_time.setText(startTime+"至"+endTime);
        // A start time shorter than ten characters is taken to carry no date, so the dates are
        // joined in front. For example, startTime "09:00" gives "时间：", the start date, "09:00",
        // "一", the end date and the end time. Ten or more characters keeps the plain "至" form.
        if(startTime.length()<10) {
            vote_time.setText("时间：" + content.getStartDate()+" "+startTime + " 一 " + content.getEndDate()+" "+endTime);
        }else{
            vote_time.setText(startTime+"至"+endTime);
        }
        GlideUtils.loaderImage(context, content.getImgUrlBig(), image);
        // Cleared first so that a recycled row whose status is outside 1 to 3 shows no leftover
        // icon.
        icon.setImageDrawable(null);
        if(content.getStatus() == 1){
            icon.setImageResource(R.mipmap.willstart);
        }else if(content.getStatus() == 2){
            icon.setImageResource(R.mipmap.playing);
        }else if(content.getStatus() == 3){
            icon.setImageResource(R.mipmap.over);
        }
    }
}
