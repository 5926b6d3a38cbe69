/*
 * RecyclerView adapter that lists play-queue songs by name and colours the row whose position
 * equals StarrySky's now-playing index. Taps on a title or its delete icon are forwarded to an
 * OnItemListener with the row's position. The list is supplied at construction and can be swapped
 * with setBusChangelist; getItemCount and onBindViewHolder read it directly.
 */
package com.tj.tjbase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lzx.starrysky.SongInfo;
import com.lzx.starrysky.StarrySky;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JTextView;

import java.util.List;

public class PlayListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<SongInfo> mSongInfoList;
    /**
     * May be null; clicks are then only tracked and not forwarded.
     */
    private OnItemListener mOnItemListener;

    public void setOnItemListener(OnItemListener mOnItemListener) {
        this.mOnItemListener = mOnItemListener;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final JTextView tvTitle;
        private final ImageView ivDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tvTitle = itemView.findViewById(R.id.tv_title);
            this.ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }

    public PlayListAdapter(List<SongInfo> mSongInfoList,Context context) {
        this.mSongInfoList = mSongInfoList;
        this.context = context;
    }
    /**
     * Only swaps the list reference read by getItemCount and onBindViewHolder; no change
     * notification is sent here.
     */
    public void setBusChangelist(List<SongInfo> datas){
        mSongInfoList = datas;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the constructor's context with the parent's; onBindViewHolder uses it to
        // resolve colours.
        context = parent.getContext();
        View rootView = LayoutInflater.from(context).inflate(R.layout.audio_list_item, null);
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemListener){
                    mOnItemListener.onDeleteClick(v,position);
                }
                ClickTracker.trackViewOnClick(v);

            }
        });

        // Read on every bind, so a row's colour reflects the playing index only when the row is
        // rebound. For example, if index 2 is playing, row 2 gets color_theme and every other row
        // gets base_subtitle_color.
        int nowPlayingIndex = StarrySky.with().getNowPlayingIndex();
        viewHolder.tvTitle.setText(mSongInfoList.get(position).getSongName());
        viewHolder.tvTitle.setTextColor(nowPlayingIndex==position ?
                context.getResources().getColor(R.color.color_theme):
                context.getResources().getColor(R.color.base_subtitle_color));
        viewHolder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemListener){
                    mOnItemListener.onItemClick(v,position);
                }
                ClickTracker.trackViewOnClick(v);

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of an exception.
        return null != mSongInfoList ? mSongInfoList.size() : 0;
    }


    /**
     * Both callbacks receive the position captured when the row was bound.
     */
    public interface OnItemListener{
        void onItemClick(View view,int positon);
        void onDeleteClick(View view,int positon);
    }
}
