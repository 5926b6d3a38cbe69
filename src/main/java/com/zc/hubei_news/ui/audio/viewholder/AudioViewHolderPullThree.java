/*
 * Binds one Content into a list cell showing an image, title, play count and duration. The
 * constructor injects the annotated fields from itemView with xUtils, and setData overwrites every
 * view each time the holder is rebound. Unlike the other holders, the image is loaded with the
 * plain loader and no rounding.
 */
package com.zc.hubei_news.ui.audio.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AudioViewHolderPullThree extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.image_one)
    private ImageView image;

    @ViewInject(R.id.title_one)
    private TextView title;

    @ViewInject(R.id.hits_item_one)
    private TextView hits;

    @ViewInject(R.id.duration_item_one)
    private TextView duration;

    public AudioViewHolderPullThree(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Context context, Content content) {
        title.setText(content.getTitle());
        // Prefixing "" converts the play count to a string before it reaches setText.
        hits.setText(""+content.getPlayCount());
        duration.setText(content.getDuration());
        // Plain load with no corner-rounding argument.
        GlideUtils.loaderImage(context, content.getImgUrl(), image);
    }
}
