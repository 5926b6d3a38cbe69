/*
 * Binds related audio Content items to rows showing a title, a duration and a cover image. The
 * image is loaded through the loader and options that the class gets from ImageLoaderInterface.
 * The click listener is attached while each ViewHolder is built, and each row's click target is
 * tagged with its Content.
 */
package com.zc.hubei_news.ui.audio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.audio.fragment.AudioRelativeFragment;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.view.RatioImageView;

import java.util.ArrayList;
import java.util.List;

public class AudioRetiveListAdapter extends RecyclerView.Adapter implements ImageLoaderInterface {
    private LayoutInflater inflater;
    private List<Content> audioList;
    private AudioRelativeFragment.ItemOnClickListener itemClickListener;
    public AudioRetiveListAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * On the first call, the passed list itself becomes the backing list, and later calls append
     * to it. No refresh is triggered, so the caller must notify the adapter.
     */
    public void setAudioList(List<Content> audioList) {
        if (this.audioList == null){
            this.audioList = new ArrayList<>();
            this.audioList = audioList;
        }else {
            this.audioList.addAll(audioList);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.fragment_audiorel_list_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder v = (ViewHolder)holder;
        Content news = audioList.get(position);
        // Null entries are skipped, so such a row keeps whatever it last showed.
        if (news != null){
            v.rel.setTag(news);
            v.title.setText(news.getTitle());
            v.duration.setText(news.getDuration());
            // imageLoader and options are not declared in this class; they come from
            // ImageLoaderInterface.
            imageLoader.displayImage(news.getImgUrl(),v.img,options);
        }

    }

    @Override
    public int getItemCount() {
        if (audioList == null){
            return 0;
        }
        return audioList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title,duration;
        private RatioImageView img;
        private RelativeLayout rel;
        public ViewHolder(View itemView) {

            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title_one);
            img = (RatioImageView) itemView.findViewById(R.id.image_one);
            duration = (TextView) itemView.findViewById(R.id.duration_item_one);
            rel = (RelativeLayout) itemView.findViewById(R.id.layout_audio_one);
            // The listener is read when the holder is created, so holders built before
            // setItemClickListener is called get no click handling.
            if (itemClickListener != null){
                rel.setOnClickListener(itemClickListener);
            }
        }
    }

    public void setItemClickListener(AudioRelativeFragment.ItemOnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
