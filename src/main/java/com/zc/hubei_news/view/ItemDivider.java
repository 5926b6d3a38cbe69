package com.zc.hubei_news.view;

import android.content.Context;

import androidx.annotation.DrawableRes;

/**
 * 列表分割线，同 tjbase 的 ItemDivider
 */
public class ItemDivider extends com.tj.tjbase.customview.ItemDivider {

    public ItemDivider(Context context, @DrawableRes int drawableRes) {
        super(context, drawableRes);
    }
}
