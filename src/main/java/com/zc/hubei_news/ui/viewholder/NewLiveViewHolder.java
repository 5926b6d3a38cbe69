/*
 * Binds one live item card: the title at the standard font scale, the start time with the date
 * prefixed when needed, a rounded cover and a status icon. Gray filtering is applied to both the
 * cover and the icon.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjplayer.video.utils.GlideRoundTransform;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.view.RatioImageView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewLiveViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_live_title)
    public TextView tvTitle;
    @ViewInject(R.id.tv_live_time)
    public TextView tvStartTiem;
    @ViewInject(R.id.iv_live_image)
    public RatioImageView ivImage;
    @ViewInject(R.id.state_iv)
    public ImageView stateIV;

    public NewLiveViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(final Context context, final Content content) {

        tvTitle.setText(content.getTitle());//直播标题
        FontScaleUtil.setFontScaleStandardSize(tvTitle);
        String time = content.getStartTime();
        // A time under 10 characters gets the start date, when there is one, prefixed, e.g.
        // "09:30" becomes startDate + " 09:30". A null or empty time is shown unchanged.
        if (!TextUtils.isEmpty(time) && time.length() < 10 && !TextUtils.isEmpty(content.getStartDate())) {
            time = content.getStartDate() + " " + time;
        }
        tvStartTiem.setText(time);//直播时间
        //图片置灰
        GrayUitls.setGray(ivImage);
        List<Image> images = content.getImages();
        String mImgUrl = content.getImgUrl();
        String mImgUrlBig = content.getImgUrlBig();
        // The normal URL is loaded first. A large URL or the first entry of images is then loaded
        // into the same view and replaces it, since Glide drops an earlier request on the same
        // target. With both URLs set, the large one is shown. With only the normal URL and a
        // non-empty images list, the list's first entry is shown.
        if (!TextUtils.isEmpty(mImgUrl)) {
            GlideUtils.loaderRoundImage(mImgUrl, ivImage, 2);
        }
        if (!TextUtils.isEmpty(mImgUrlBig)) {
            GlideUtils.loaderRoundImage(mImgUrlBig, ivImage, 2);
        } else if (images != null && images.size() > 0) {
            Image image = images.get(0);
            String imgUrlChild = image.getImgUrl();
            String imgUrlBigChild = image.getImgUrlBig();
            if (!TextUtils.isEmpty(imgUrlBigChild)) {
                GlideUtils.loaderRoundImage(imgUrlBigChild, ivImage, 2);
            } else {
                GlideUtils.loaderRoundImage(imgUrlChild, ivImage, 2);
            }
        } else if (TextUtils.isEmpty(mImgUrl)) {
            // Reached only when both URLs are empty and images is null or empty.
            Glide.with(context).load(R.mipmap.tjbase_default_round_bg)
                    .transform(
                            new CenterCrop(),
                            new GlideRoundTransform(context, 3))
                    .error(R.mipmap.tjbase_default_bg)
                    .placeholder(R.mipmap.tjbase_default_bg)
                    .dontAnimate()
                    .into(ivImage);
        }

        // Status 1, 2 and 3 pick the reserve, live and review icons; any other value keeps the
        // icon already on the view. The icon is grayed after it is set.
        int status = content.getStatus();
        if (status == 1) {
            stateIV.setImageResource(R.drawable.live_reserve_normal);//预约
        } else if (status == 2) {
            stateIV.setImageResource(R.drawable.live_ing_normal);//直播中
        } else if (status == 3) {
            stateIV.setImageResource(R.drawable.live_review_normal);//已回顾
        }
        GrayUitls.setGray(stateIV);
    }
}
