// Stand-in for vlayout (com.alibaba.android:vlayout): VirtualLayoutManager. Small form: a vertical
// LinearLayoutManager (all the project's sections are LinearLayoutHelpers).
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VirtualLayoutManager extends LinearLayoutManager {

    private int recycleOffset;

    public VirtualLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    /** Views are laid out and kept this many px beyond the visible area before they are recycled. */
    public void setRecycleOffset(int offset) {
        this.recycleOffset = offset;
    }

    @Override
    protected void calculateExtraLayoutSpace(@NonNull RecyclerView.State state, @NonNull int[] extraLayoutSpace) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        extraLayoutSpace[0] = Math.max(extraLayoutSpace[0], recycleOffset);
        extraLayoutSpace[1] = Math.max(extraLayoutSpace[1], recycleOffset);
    }
}
