/*
 * Holds the title, subtitle and image views of one raffle row and fills them from a DrawRaffle.
 * The image is shown and loaded through GlideUtils only when the item has a non-empty resource
 * URL; otherwise the view is set to GONE.
 */
package com.tj.tjshake.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.tj.tjshake.R;
import com.tj.tjshake.bean.DrawRaffle;

public class ShakeListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    public TextView tvTitle;
    public TextView tvinfo;
    public ImageView ivImage;

    public ShakeListHolder(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_shake_title);
        tvinfo = (TextView) itemView.findViewById(R.id.tv_shake_info);
        ivImage = (ImageView) itemView.findViewById(R.id.iv_shake_image);
    }

    public void setData(DrawRaffle drawRaffle) {
        tvTitle.setText(drawRaffle.getTitle());
        tvinfo.setText(drawRaffle.getSubtitle());
        // Visibility is set in both branches because holders are reused. Without the else branch,
        // a row recycled from an item with an image would keep showing it.
        if (!TextUtils.isEmpty(drawRaffle.getResourceUrl())){
            ivImage.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(ivImage, drawRaffle.getResourceUrl());
        }else {
            ivImage.setVisibility(View.GONE);
        }
    }
}
