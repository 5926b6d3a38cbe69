/*
 * Binds one Content into a list row with an image, title, play count and duration. The constructor
 * uses xUtils injection to fill the annotated fields from itemView. After that, setData can be
 * called on every rebind, and each call overwrites all four views.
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

public class AudioViewHoldeLeftImage extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.image_left)
    private ImageView image;

    @ViewInject(R.id.tv_time)
    private TextView duration;

    @ViewInject(R.id.tv_title)
    private TextView title;

    @ViewInject(R.id.tv_tag)
    private TextView tagTV;

    public AudioViewHoldeLeftImage(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Context context, Content content) {
        title.setText(content.getTitle());
        // Concatenating with "" turns the count into text, so setText receives a string rather
        // than a numeric argument.
        tagTV.setText("" + content.getPlayCount());
        duration.setText(content.getDuration());
        // The image is loaded through the rounded-corner loader, with 4 as its last argument.
        GlideUtils.loaderRoundImageLeftTB(context, content.getImgUrl(), image, 4);
    }

}
