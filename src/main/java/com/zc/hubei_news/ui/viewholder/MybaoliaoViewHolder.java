/*
 * Holds the image, title, video icon and type label views of one list row, injected by xUtils from
 * itemView in the constructor. The class has no binding method, so callers fill these public
 * fields directly.
 */
package com.zc.hubei_news.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.adapter.UViewHolder;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MybaoliaoViewHolder extends UViewHolder {

    @ViewInject(R.id.mybaoliao_img)
    public ImageView imageView;
    @ViewInject(R.id.mybaoliao_title)
    public TextView titleText;
    @ViewInject(R.id.mybaoliao_isvideo_icon)
    public ImageView videoIcon;
    @ViewInject(R.id.mybaoliao_type)
    public TextView typeView;

    public MybaoliaoViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this,itemView );
    }
}
