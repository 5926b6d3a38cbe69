/*
 * Binds one Content item to a row showing its type label, title and large image, loaded with
 * imageLoader and options, then passes the label view to the item's setIconType.
 */
package com.zc.hubei_news.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BigViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.image)
    private ImageView image;

    @ViewInject(R.id.title)
    private TextView title;

    @ViewInject(R.id.icon)
    private TextView icon;

    public BigViewHolder(View itemView) {
        super(itemView);
        // Fills the three @ViewInject fields from itemView; setData needs them set.
        x.view().inject(this, itemView);
    }

    public void setData(Content data) {

        icon.setText(data.getType().label());

        title.setText(data.getTitle());

        imageLoader.displayImage(data.getImgUrlBig(), image, options);

        data.setIconType(icon);
    }
}
