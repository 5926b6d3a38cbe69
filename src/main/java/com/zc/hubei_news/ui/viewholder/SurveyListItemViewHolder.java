/*
 * Binds one list row from either a Vote or a Content: the title text, a loaded image and a status
 * icon. Both constructors run xUtils view injection on the item view, which fills the annotated
 * fields, so a constructor must finish before setData or setContent is called. The two bind
 * methods differ only in their source object and in the image field they read.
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
 * 列表项：显示标题、图片和状态图标
 */

public class SurveyListItemViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.vote_title)
    private TextView title;
    @ViewInject(R.id.vote_image)
    private ImageView image;
    @ViewInject(R.id.vote_state_icon)
    private ImageView icon;
    private Resources resources;

    public SurveyListItemViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }
    public SurveyListItemViewHolder(View itemView, Context mContext) {
        super(itemView);
        x.view().inject(this, itemView);
        resources = mContext.getResources();
    }

    public void setData(Context context, Vote vote) {
        title.setText(vote.getTitle());
        FontScaleUtil.setFontScaleStandardSize(title);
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

    /**
     * Same steps as setData, but reads the title, status and large image URL from a Content.
     */
    public void setContent(Context context, Content content) {
        title.setText(content.getTitle());
        FontScaleUtil.setFontScaleStandardSize(title);
        GlideUtils.loaderImage(context, content.getImgUrlBig(), image);
        // Clearing first matters because RecyclerView reuses holders: without it, a row whose
        // status is outside 1 to 3 would keep the icon from the item it last showed.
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
