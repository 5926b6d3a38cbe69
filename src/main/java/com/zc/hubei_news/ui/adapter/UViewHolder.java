/*
 * Concrete holder over UltimateRecyclerviewViewHolder; it only passes the item view to its
 * superclass.
 */
package com.zc.hubei_news.ui.adapter;

import android.view.View;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

public class UViewHolder extends UltimateRecyclerviewViewHolder {
    public UViewHolder(View itemView) {
        super(itemView);
    }
}
