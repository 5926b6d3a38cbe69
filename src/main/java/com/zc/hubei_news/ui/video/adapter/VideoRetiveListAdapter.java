/*
 * Binds a list of related videos, with each row showing title, duration, play count and an image
 * loaded by the imageLoader and options inherited from ImageLoaderInterface. setVideoList appends
 * to an internal list that is created on first use. Each bound row's rel view carries its Content
 * as a tag, and the one ItemOnClickListener shared by all rows is attached to it. The listener is
 * attached when a holder is created, so it must be set before rows are first laid out.
 */
package com.zc.hubei_news.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.video.fragment.VideoRelativeFragment;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class VideoRetiveListAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {
    private LayoutInflater                       inflater; //加载视图的布局生成器
    private List<Content> videoList;
    /**
     * Shared by all rows, and it reaches holders only through their constructors.
     */
    private VideoRelativeFragment.ItemOnClickListener itemClickListener;

    public VideoRetiveListAdapter(Context context) {
        // 通过系统服务拿到布局填充器
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Appends rather than replaces, e.g. two calls with 10 items each give 20 rows. It does not
     * notify the adapter, so the caller must refresh the view. A null argument throws from addAll.
     */
    public void setVideoList(List<Content> videoList1) {
        if (videoList == null) {
            videoList = new ArrayList<>();
        }
        videoList.addAll(videoList1);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.fragment_videorel_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder1 = (ViewHolder) holder;
        Content vsi = videoList.get(position);
        // A null entry leaves the recycled row showing whatever it held last.
        if (vsi != null) {
            // The tag is refreshed on every bind, so it always matches the row's current item.
            viewHolder1.rel.setTag(vsi);
            viewHolder1.title.setText(vsi.getTitle());
            viewHolder1.time.setText(vsi.getDuration());
            viewHolder1.play_count.setText(vsi.getPlayCount() + "");
            // imageLoader and options are not declared in this class; they come from
            // ImageLoaderInterface.
            imageLoader.displayImage(vsi.getImgUrl(), viewHolder1.img, options);
        }
    }

    @Override
    public int getItemCount() {
        return videoList != null ? videoList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView       title;
        private ImageView      img;
        private TextView       time;
        private TextView       play_count;
        private RelativeLayout rel;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.videolist_title);
            img = itemView.findViewById(R.id.videolist_img);
            time = itemView.findViewById(R.id.videolist_time);
            play_count = itemView.findViewById(R.id.videolist_play);
            rel = itemView.findViewById(R.id.rel);
            // Rows created before setItemClickListener is called get no listener, and later calls
            // do not reach existing holders.
            if (itemClickListener != null)
                rel.setOnClickListener(itemClickListener);
        }
    }

    // 回调接口设置方法
    public void setItemClickListener(VideoRelativeFragment.ItemOnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
