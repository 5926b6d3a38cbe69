// Stand-in for UltimateRecyclerView (com.marshalchen.ultimaterecyclerview:library): UltimateRecyclerviewViewHolder.
package com.marshalchen.ultimaterecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class UltimateRecyclerviewViewHolder extends RecyclerView.ViewHolder {

    public UltimateRecyclerviewViewHolder(View itemView) {
        super(itemView);
    }
}
