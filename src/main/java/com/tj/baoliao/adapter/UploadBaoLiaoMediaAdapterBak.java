/*
 * Holds the picked image and video files for a RecyclerView upload grid, with one TYPE_EMPTY
 * entry, added in the constructor, that is drawn as the add tile and stays behind inserted files.
 * getItemViewType passes each entry's file type on to onCreateViewHolder, which picks one of three
 * holders. onBindViewHolder wires each holder's delete icon to remove its own row, and wires the
 * whole row to the OnMediaItemClickListener. Images are inserted ahead of a trailing video, so a
 * video stays just before the add tile, and at most nine entries are shown.
 */
package com.tj.baoliao.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.baoliao.R;
import com.tj.baoliao.bean.MyFile;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class UploadBaoLiaoMediaAdapterBak extends RecyclerView.Adapter<UploadBaoLiaoMediaAdapterBak.MediaViewHolder>
{
    /**
     * Backing list shared by every insert, delete and bind path; both insert methods count from
     * the end, so the TYPE_EMPTY add tile is expected to be the last entry.
     */
    private final List<MyFile>  myFileList = new ArrayList<>();
    private       OnMediaItemClickListener onMediaItemClickListener;

    public UploadBaoLiaoMediaAdapterBak()
    {
        // Starts the list at size 1, so the add tile shows before any file is picked and
        // insertVideoFile always has an entry to insert before.
        myFileList.add(new MyFile("",0));


    }

    public void insertImageFileList(List<MyFile> imageFileList)
    {
        if(imageFileList ==null || imageFileList.isEmpty()) return;
        int itemSize = myFileList.size();
        // Only the add tile is present, so images go to the front; with size 1 and three images,
        // they take indexes 0 to 2 and the tile moves to 3.
        if(itemSize<=1)
        {
            myFileList.addAll(0, imageFileList);
            notifyDataSetChanged();
        }
        else if (myFileList.get(itemSize - 2).getFileType()==MyFile.TYPE_VIDEO)
        {
            // The entry before the add tile is a video, so images go in front of it; with [image,
            // video, add] (size 3), new images start at index 1 and the video stays next to the
            // tile.
            myFileList.addAll(Math.max(0, itemSize - 2), imageFileList);
            notifyDataSetChanged();
        }
        else
        {
            // Otherwise images go just before the add tile; with [image, image, add] (size 3),
            // they start at index 2.
            myFileList.addAll(Math.max(0, itemSize - 1), imageFileList);
            notifyDataSetChanged();
        }
    }

    public void insertVideoFile(MyFile myFile)
    {
        if(myFile ==null) return;
        // Inserts before the last entry, the add tile, so after the add the video sits at size -
        // 2, which is the index passed to notifyItemInserted.
        myFileList.add(myFileList.size() - 1,myFile);
        notifyItemInserted(myFileList.size() - 2);
    }
    /**
     * Scans the whole list, including entries past the nine-item display cap, and returns true at
     * the first TYPE_VIDEO.
     */
    public boolean hasVideo()
    {
        for (MyFile file:myFileList) {
            if(file.getFileType()==MyFile.TYPE_VIDEO) return true;
        }
        return false;
    }

    @Override
    public int getItemViewType(int position)
    {
        // View type is the MyFile type constant itself, which is what the branches in
        // onCreateViewHolder compare against.
        return myFileList.get(position).getFileType();
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        if(viewType==MyFile.TYPE_EMPTY)
        {
            View addView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tjbaoliao_activity_baoliao_upload_media_item_add, parent, false);
            return  new AddMediaViewHolder(addView);
        }

        if(viewType==MyFile.TYPE_VIDEO)
        {
            View addView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tjbaoliao_activity_baoliao_upload_media_item_video, parent, false);
            return  new VideoMediaViewHolder(addView);
        }

        // Any type not matched above, TYPE_IMAGE included, gets the image layout.
        View addView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tjbaoliao_activity_baoliao_upload_media_item_image, parent, false);
        return  new ImageMediaViewHolder(addView);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position)
    {
        MyFile myFile = myFileList.get(position);
        holder.setData(myFile, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The position is read when the click happens rather than taken from the bind
                // call, because earlier removals shift the rows; NO_POSITION means the row is no
                // longer laid out, and then nothing is removed.
                int removePosition = holder.getAbsoluteAdapterPosition();
                if (removePosition != RecyclerView.NO_POSITION)
                {
                    myFileList.remove(removePosition);
                    notifyItemRemoved(removePosition);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(onMediaItemClickListener!=null)
                {
                    // The MyFile passed is the one captured at bind time, while the position is
                    // read at click time.
                    onMediaItemClickListener.onMediaClick(v,holder.getAbsoluteAdapterPosition(),myFile);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // Caps the visible rows at nine; nine files plus the add tile make 10 entries, so only the
        // nine files show and the tile at index 9 is not displayed.
        return Math.min(myFileList.size(),9);
    }

    public void setOnMediaItemClickListener(OnMediaItemClickListener onMediaItemClickListener)
    {
        this.onMediaItemClickListener = onMediaItemClickListener;
    }

    public interface OnMediaItemClickListener{
        //视频图片点击事件
        void onMediaClick(View itemView, int position, MyFile myFile);

    }

    /**
     * setData does nothing by default, so AddMediaViewHolder never attaches the delete listener
     * and the add tile cannot be removed through it.
     */
    public static abstract class MediaViewHolder extends RecyclerView.ViewHolder
    {

        public MediaViewHolder(@NonNull View itemView)
        {
            super(itemView);
        }

        public void setData(MyFile myFile,View.OnClickListener onMediaDelListener)
        {}
    }

    public static class AddMediaViewHolder extends MediaViewHolder
    {

        public AddMediaViewHolder(@NonNull View itemView)
        {
            super(itemView);
        }
    }

    public static class VideoMediaViewHolder extends MediaViewHolder
    {


        private final ImageView ivMedia;
        private final ImageView ivMediaDel;

        public VideoMediaViewHolder(@NonNull View itemView)
        {
            super(itemView);
            ivMedia = itemView.findViewById(R.id.iv_media);
            ivMediaDel = itemView.findViewById(R.id.iv_media_del);
        }

        @Override
        public void setData(MyFile myFile, View.OnClickListener onMediaDelListener)
        {
            // Null checks let a layout without iv_media or iv_media_del bind without failing.
            if(ivMedia!=null)
            {
                GlideUtils.loadImage(ivMedia, myFile.getAbsolutePath());
            }
            if(ivMediaDel!=null)
            {
                ivMediaDel.setOnClickListener(onMediaDelListener);
            }
        }
    }

    public static class ImageMediaViewHolder extends MediaViewHolder
    {


        private final ImageView ivMedia;
        private final ImageView ivMediaDel;

        public ImageMediaViewHolder(@NonNull View itemView)
        {
            super(itemView);
            ivMedia = itemView.findViewById(R.id.iv_media);
            ivMediaDel = itemView.findViewById(R.id.iv_media_del);
        }

        @Override
        public void setData(MyFile myFile,View.OnClickListener onMediaDelListener)
        {
            if(ivMedia!=null)
            {
                GlideUtils.loadImage(ivMedia, myFile.getAbsolutePath());
            }
            if(ivMediaDel!=null)
            {
                ivMediaDel.setOnClickListener(onMediaDelListener);
            }
        }
    }
}
