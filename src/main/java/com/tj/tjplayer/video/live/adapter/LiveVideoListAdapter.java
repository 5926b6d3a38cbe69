/*
 * Binds a list of live video models to fixed-width cards and keeps two pieces of per-position
 * state: which positions are marked added, and which position is the main player. Each setter
 * notifies only the affected items, so rebinding redraws the highlight background and the add
 * icon. A tap on a card is forwarded to onItemClick unless that card is the only added one; a tap
 * on the add icon always goes to onItemAddClick. The model list may be null, which gives a count
 * of zero, and the listener is optional.
 */
package com.tj.tjplayer.video.live.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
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
import com.tj.tjplayer.video.live.LiveVideoModel;
import com.tj.tjplayer.video.utils.DimenUtils;

import java.util.List;

public class LiveVideoListAdapter extends RecyclerView.Adapter<LiveVideoListAdapter.VideoListViewHolder> {
  private LayoutInflater inflater;
  private List<LiveVideoModel> liveModelList;

  /**
   * Keyed by adapter position; a missing key reads as false. Entries are set to false rather than
   * removed, so the array can hold keys whose value is false.
   */
  private final SparseBooleanArray isAdded = new SparseBooleanArray();
  private int mainPlayerPosition = -1;
  /**
   * The old position is redrawn to clear its highlight and the new one to show it; no old item is
   * notified while the old value is still -1.
   */
  public void setMainPlayerPosition(int mainPlayerPosition) {
    int oldPosition = this.mainPlayerPosition;
    if (oldPosition >= 0) {
      notifyItemChanged(oldPosition);
    }
    this.mainPlayerPosition = mainPlayerPosition;
    notifyItemChanged(mainPlayerPosition);
  }

  /**
   * Only entries that are true are flipped and notified; their keys stay in the array.
   */
  public void resetAdded() {
    if (isAdded.size() == 0) {
      return;
    }
    for (int i = 0; i < isAdded.size(); i++) {
      int index = isAdded.keyAt(i);
      if (isAdded.get(index, false)) {
        isAdded.put(index, false);
        notifyItemChanged(index);
      }
    }
  }

  public void added(int index) {
    isAdded.put(index, true);
    notifyItemChanged(index);
  }

  public void removed(int index) {
    isAdded.put(index, false);
    notifyItemChanged(index);
  }

  public void setLiveModelList(List<LiveVideoModel> liveModelList) {
    this.liveModelList = liveModelList;
    notifyDataSetChanged();
  }

  private final int defaultImgRes;
  public LiveVideoListAdapter(int defaultImgRes) {
    this.defaultImgRes = defaultImgRes;
  }

  @NonNull @Override public VideoListViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    if (inflater == null) {
      inflater = LayoutInflater.from(parent.getContext());
    }
    return new VideoListViewHolder(inflater.inflate(R.layout.tjplayer_multi_item_layout,
        parent, false));
  }

  @Override public void onBindViewHolder(@NonNull VideoListViewHolder holder, int position) {
    final VideoListViewHolder videoHolder = holder;

    // Size each item so that 3.5 items fit across the screen width
    Context context = holder.itemView.getContext();
    // Example: a 1080 px screen, 10 px spacing and 15 dp = 45 px give decNumber = ceil(3.5) - 1 =
    // 3, totalSpacing = 30 and totalWidth = 1080 - 90 - 30 = 960, so itemWidth = (int)(960 / 3.5)
    // = 274.
    float parts = 3.5f;
    int decNumber = Math.max((int)Math.ceil(parts) - 1, 0);
    int totalSpacing = Math.max(
        context.getResources().getDimensionPixelOffset(R.dimen.multi_cover_spacing_width) * decNumber, 0);

    float totalWidth = context.getResources().getDisplayMetrics().widthPixels -
        DimenUtils.dp2px(context, 15) * 2 - totalSpacing;

    int itemWidth = (int) (totalWidth / parts);
    ViewGroup.LayoutParams lps = holder.itemView.getLayoutParams();
    lps.width = itemWidth;
    holder.itemView.setLayoutParams(lps);

    holder.setData(
        liveModelList.get(position),
        isAdded.get(position),
        mainPlayerPosition == position,
        defaultImgRes);

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The position is read when the click happens, not when binding, because a recycled holder
        // may by then show a different item.
        int index = videoHolder.getLayoutPosition();
        // When this card is the only added one, the click is tracked but not forwarded to the
        // listener.
        if (isOnlyAddedIndex(index)) {
          ClickTracker.trackViewOnClick(v);
          return;
        }
        if (onItemClickListener != null) {
          onItemClickListener.onItemClick(v, videoHolder.getLayoutPosition());
        }
        ClickTracker.trackViewOnClick(v);
      }
    });
    holder.ivAdd.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (onItemClickListener != null) {
          onItemClickListener.onItemAddClick(v, videoHolder.getLayoutPosition());
        }
        ClickTracker.trackViewOnClick(v);
      }
    });
  }

  /**
   * True only if the position has a true entry and no other entry is true. Example: {2:true,
   * 5:false} gives true for 2; {2:true, 5:true} returns false as soon as the counter reaches 2.
   */
  private boolean isOnlyAddedIndex(int position) {
    int ip = isAdded.indexOfKey(position);
    if (ip < 0 || !isAdded.get(position)) {
      return false;
    }

    int counter = 0;
    for (int i = 0, size = isAdded.size(); i < size; i++) {
      if (isAdded.valueAt(i)) {
        counter++;
      }
      if (counter > 1) {
        return false;
      }
    }
    return true;
  }

  @Override public int getItemCount() {
    return liveModelList == null ? 0 : liveModelList.size();
  }

  public static class VideoListViewHolder extends RecyclerView.ViewHolder {
    private final TextView tvTitle;
    private final RelativeLayout bgCover;
    private final ImageView ivCover;
    private final ImageView ivAdd;
    public VideoListViewHolder(View itemView) {
      super(itemView);

      tvTitle = itemView.findViewById(R.id.tv_title);
      bgCover = itemView.findViewById(R.id.bg_cover);
      ivCover = itemView.findViewById(R.id.iv_cover);
      // Clips the cover to a rectangle with 7 dp rounded corners, sized to the view each time the
      // outline is requested.
      ivCover.setOutlineProvider(new ViewOutlineProvider() {
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override public void getOutline(View view, Outline outline) {
          int width = view.getWidth();
          int height = view.getHeight();

          Rect rect = new Rect(0, 0, width, height);
          int radii = DimenUtils.dp2px(view.getContext(), 7);
          outline.setRoundRect(rect, radii);
        }
      });
      ivCover.setClipToOutline(true);

      ivAdd = itemView.findViewById(R.id.iv_add);
    }

    @SuppressLint("CheckResult")
    public void setData(LiveVideoModel model, boolean isAdded, boolean isCurrent, int defaultRes) {
      tvTitle.setText(model.getTitle());
      if (isCurrent) {
        bgCover.setBackgroundResource(R.drawable.bg_main_playing_cover);
      } else {
        bgCover.setBackgroundColor(0);
      }
      Glide.with(itemView)
          .load(model.getThumb())
          .placeholder(defaultRes)
          .error(defaultRes)
          .into(ivCover);
      ivAdd.setVisibility(isAdded ? View.GONE : View.VISIBLE);
    }
  }

  /**
   * Returns null for an empty or null list and for any position outside 0 to count - 1, instead of
   * throwing.
   */
  public LiveVideoModel getItem(int position) {
    if (getItemCount() == 0) {
      return null;
    }
    if (position < 0 || position >= getItemCount()) {
      return null;
    }
    return liveModelList.get(position);
  }

  public interface OnItemClickListener {
    void onItemClick(View view, int position);
    void onItemAddClick(View view, int position);
  }

  private OnItemClickListener onItemClickListener;
  public void setOnItemClickListener(OnItemClickListener listener) {
    this.onItemClickListener = listener;
  }
}
