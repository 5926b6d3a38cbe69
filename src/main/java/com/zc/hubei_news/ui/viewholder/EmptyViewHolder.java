/*
 * A RecyclerView holder that holds its item view and binds no data.
 */
package com.zc.hubei_news.ui.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 空的ViewHolder
 */

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
