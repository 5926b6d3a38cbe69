/*
 * Lists VOD videos as fixed-width cards, sized so that three and a half cards fit across the
 * screen. Two pieces of per-row state decide how a card looks: isAdded, keyed by adapter position,
 * hides the add icon, and mainPlayerPosition highlights the card now playing. Each mutator
 * re-notifies the rows it touches so they rebind through onBindViewHolder into setData. Clicks go
 * to a single OnItemClickListener, except an item click on the one and only added position, which
 * is swallowed.
 */
package com.tj.tjplayer.video.vod.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjplayer.R;
import com.tj.tjplayer.video.utils.DimenUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;

import java.util.List;

public class VodVideoListAdapter extends RecyclerView.Adapter<VodVideoListAdapter.VodVideoListViewHolder> {
    private final int defaultImgRes;

    private List<VodVideoModel> vodModelList;

    /**
     * Positions whose add icon should be hidden; a missing key reads as false.
     */
    private final SparseBooleanArray isAdded = new SparseBooleanArray();

    /**
     * -1 means no card is highlighted.
     */
    private int mainPlayerPosition = -1;

    private LayoutInflater inflater;

    public VodVideoListAdapter(int defaultImgRes) {
        this.defaultImgRes = defaultImgRes;
    }

    public interface OnItemClickListener {
        void onItemAddClick(View item, int position);

        void onItemClick(View item, int position);
    }

    /**
     * Refreshes both the old and the new row so the highlight moves rather than being duplicated.
     */
    public void setMainPlayerPosition(int mainPlayerPosition) {
        int oldPos = this.mainPlayerPosition;
        if (oldPos >= 0) {
            notifyItemChanged(oldPos);
        }
        this.mainPlayerPosition = mainPlayerPosition;
        notifyItemChanged(mainPlayerPosition);
    }

    /**
     * put on an existing key does not change the array's size, so indexing by i stays valid while
     * values are being changed inside the loop.
     */
    public void resetAdded() {
        if (isAdded.size() == 0) return;
        for (int i = 0; i < isAdded.size(); i++) {
            int key = isAdded.keyAt(i);
            if (isAdded.get(key, false)) {
                isAdded.put(key, false);
                notifyItemChanged(key);
            }
        }
    }

    public void added(int position) {
        isAdded.put(position, true);
        notifyItemChanged(position);
    }

    public void removed(int position) {
        isAdded.put(position, false);
        notifyItemChanged(position);
    }

    public void setVodModelList(List<VodVideoModel> vodModelList) {
        this.vodModelList = vodModelList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VodVideoListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is built once from the first parent's context and reused for every later
        // row.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        View itemView = inflater.inflate(R.layout.tjplayer_multi_item_layout, parent, false);
        return new VodVideoListViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull VodVideoListViewHolder holder, int position) {
        Context context = holder.itemView.getContext();
        // Size items so that 3.5 of them fit across the screen
        int spCount = Math.max((int) Math.ceil(3.5f) - 1, 0);
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels - DimenUtils.dp2px(context, 15) * 2;
        int dimen = context.getResources().getDimensionPixelOffset(R.dimen.multi_cover_spacing_width);
        int spacingWidth = Math.max(dimen * spCount, 0);
        int itemWidth = (int) ((screenWidth - spacingWidth) / 3.5f);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        params.width = itemWidth;
        holder.itemView.setLayoutParams(params);
        holder.setData(vodModelList.get(position), isAdded.get(position), mainPlayerPosition == position, defaultImgRes);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position when the click happens, because the position captured at bind
                // time can be stale by then.
                int position = holder.getLayoutPosition();
                // An item click is ignored when this position is the only added one; the click is
                // still tracked.
                if (isOnlyAddedIndex(position)) {
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        holder.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemAddClick(v, holder.getLayoutPosition());
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * True only when this position is marked added and no other position is. Example: {2:true,
     * 5:false} gives true for 2, while {2:true, 5:true} gives false. The count stops as soon as it
     * passes one.
     */
    private boolean isOnlyAddedIndex(int position) {
        int index = isAdded.indexOfKey(position);
        if (index < 0) return false;
        if (!isAdded.get(position)) return false;
        int trueSize = 0;
        int size = isAdded.size();
        for (int i = 0; i < size; i++) {
            if (isAdded.valueAt(i)) {
                trueSize++;
            }
            if (trueSize > 1) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int getItemCount() {
        return vodModelList == null ? 0 : vodModelList.size();
    }

    /**
     * Returns null rather than throwing when the list is empty or the position is out of range.
     */
    public VodVideoModel getItem(int position) {
        if (getItemCount() == 0) return null;
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return vodModelList.get(position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static class VodVideoListViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout bgCover;
        private ImageView ivAdd;
        private ImageView ivCover;
        private TextView tvTitle;


        public VodVideoListViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tvTitle = itemView.findViewById(R.id.tv_title);
            this.bgCover = itemView.findViewById(R.id.bg_cover);
            this.ivCover = itemView.findViewById(R.id.iv_cover);
            // Clips the cover image to a rounded rectangle covering the view's current size, with
            // a 7 dp radius.
            ivCover.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                    outline.setRoundRect(rect, DimenUtils.dp2px(view.getContext(), 7));
                }
            });
            ivCover.setClipToOutline(true);
            this.ivAdd = itemView.findViewById(R.id.iv_add);
        }

        public void setData(VodVideoModel data, boolean isAdded, boolean isPlaying, int defaultImgRes) {
            tvTitle.setText(data.getTitle());
            if (isPlaying) {
                bgCover.setBackgroundResource(R.drawable.bg_main_playing_cover);
            } else {
                // A colour of 0 clears the playing highlight, because a recycled holder may still
                // carry it.
                bgCover.setBackgroundColor(0);
            }
            Glide.with(itemView)
                    .load(data.getThumb())
                    .placeholder(defaultImgRes)
                    .error(defaultImgRes)
                    .into(ivCover);
            ivAdd.setVisibility(isAdded ? View.GONE : View.VISIBLE);
        }
    }

}
