// Stand-in for vlayout (com.alibaba.android:vlayout): DelegateAdapter, one RecyclerView adapter made of
// several sub-adapters shown one after another.
package com.alibaba.android.vlayout;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DelegateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final boolean hasConsistItemType;
    private final List<Adapter> adapters = new ArrayList<>();
    /** View type -> {sub-adapter index, its own view type}, when sub-adapters keep their types apart. */
    private final List<int[]> itemTypes = new ArrayList<>();
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Any change in a sub-adapter redraws the whole list, with no item animations;
            // vlayout's DelegateAdapter instead forwards each range change, shifted by where that
            // sub-adapter starts.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    };

    /** hasConsistItemType: the sub-adapters' view types mean the same everywhere (else kept apart). */
    public DelegateAdapter(VirtualLayoutManager layoutManager, boolean hasConsistItemType) {
        // The layoutManager argument is not kept and onCreateLayoutHelper is never called, so each
        // section's LayoutHelper has no effect; vlayout's DelegateAdapter passes the helpers its
        // sub-adapters create to the layout manager in setAdapters.
        this.hasConsistItemType = hasConsistItemType;
    }

    public void setAdapters(List<Adapter> adapters) {
        for (Adapter adapter : this.adapters) {
            adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapters.clear();
        this.adapters.addAll(adapters);
        for (Adapter adapter : this.adapters) {
            adapter.registerAdapterDataObserver(observer);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Adapter adapter : adapters) {
            count += adapter.getItemCount();
        }
        return count;
    }

    /** {sub-adapter index, position in it} of position. */
    private int[] find(int position) {
        for (int i = 0; i < adapters.size(); i++) {
            int count = adapters.get(i).getItemCount();
            if (position < count) {
                return new int[]{i, position};
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = find(position);
        int subType = adapters.get(at[0]).getItemViewType(at[1]);
        if (hasConsistItemType) {
            return subType;
        }
        for (int i = 0; i < itemTypes.size(); i++) {
            if (itemTypes.get(i)[0] == at[0] && itemTypes.get(i)[1] == subType) {
                return i;
            }
        }
        itemTypes.add(new int[]{at[0], subType});
        return itemTypes.size() - 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (hasConsistItemType) {
            for (Adapter adapter : adapters) {
                for (int p = 0; p < adapter.getItemCount(); p++) {
                    if (adapter.getItemViewType(p) == viewType) {
                        return adapter.onCreateViewHolder(parent, viewType);
                    }
                }
            }
            throw new IllegalStateException("no sub-adapter has view type " + viewType);
        }
        int[] type = itemTypes.get(viewType);
        return adapters.get(type[0]).onCreateViewHolder(parent, type[1]);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] at = find(position);
        adapters.get(at[0]).onBindViewHolder(holder, at[1]);
    }

    /** A section of a DelegateAdapter. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
