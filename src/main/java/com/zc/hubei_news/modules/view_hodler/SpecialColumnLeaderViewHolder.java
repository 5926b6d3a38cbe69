/*
 * Binds the header row of a special column list, showing only the column name that
 * StringUtils.getTitle picks from the plain and highlighted titles.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.StringUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;

import java.util.List;

/**
 * 专题专栏类型-头部的ViewHolder
 */
public class SpecialColumnLeaderViewHolder extends RecyclerView.ViewHolder {

    private final TextView tvSpecialColumnName;

    public SpecialColumnLeaderViewHolder(View itemView) {
        super(itemView);
        tvSpecialColumnName = itemView.findViewById(R.id.tv_special_column_name);

    }


    public void setData(Context context, Content content) {
        tvSpecialColumnName.setText(StringUtils.getTitle(
                content.getTitle(),
                content.getHlTitle()));
    }

    /**
     * Walks the content, its image list and the first image, returning null as soon as any of them
     * is null or the list is empty. Otherwise it returns that image's long picture URL.
     */
    private String getLongPicUrl(Content content) {
        if (content == null) {
            return null;
        }
        List<Image> images = content.getImages();
        if (images == null) {
            return null;
        }
        if (images.isEmpty()) {
            return null;
        }
        Image image = images.get(0);
        if (image == null) {
            return null;
        }
        return image.getLongPicUrl();
    }

}
