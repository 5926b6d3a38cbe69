/*
 * Binds one news Content item to a row with its title, three thumbnails, an image count, the
 * source or time, the comment count and a tag. The constructor injects the annotated view fields
 * with xUtils, and setData fills them each time the holder is bound to an item.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.FontScaleUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ImagesViewHolder5 extends RecyclerView.ViewHolder {
    @ViewInject(R.id.tv_title)
    private TextView title;
    @ViewInject(R.id.img_layout)
    private LinearLayout imageLinearLayout;
    @ViewInject(R.id.image1)
    private ImageView image1;
    @ViewInject(R.id.image2)
    private ImageView image2;
    @ViewInject(R.id.image3)
    private ImageView image3;
    @ViewInject(R.id.tv_imags_num)
    private TextView imags_numTV;
    @ViewInject(R.id.tv_day)
    private TextView timeTV;
    @ViewInject(R.id.tv_command)
    private TextView commandTV;
    @ViewInject(R.id.tv_tag)
    private TextView tagTV;

    public ImagesViewHolder5(View v) {
        super(v);
        // Fills every @ViewInject field from the item view; setData writes to all of them, so they
        // must be injected before it runs.
        x.view().inject(this, v);
    }

    public void setData(Content data, Context mContext) {
        title.setText(data.getTitle() + "");
        FontScaleUtil.setFontScaleStandardSize(title);
        int urlCount = data.getImgCount();
        // Shows the total image count with the 张 suffix, for example 5 becomes "5张", although only
        // the first three images are loaded below.
        imags_numTV.setText(urlCount + "张");
        GlideUtils.loaderGifORImage(mContext,data.getImgUrl(0),image1);
        GlideUtils.loaderGifORImage(mContext,data.getImgUrl(1),image2);
        GlideUtils.loaderGifORImage(mContext,data.getImgUrl(2),image3);
        ViewUtils.ShowSourceOrTime(data, timeTV);
        ViewUtils.commentAcountShow(data.getCommentCount(), commandTV);
        ViewUtils.showTAG(data, tagTV);
    }


}
