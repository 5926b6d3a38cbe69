/*
 * Binds one Content article to a list row: the media avatar and name, the publish time, the title,
 * the first image and an audio control. The annotated views are filled by the xUtils injection in
 * the constructor. setContent writes the item into them and passes the audio view to the base
 * class's setAudioContent.
 */
package com.zc.hubei_news.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.BaseAudioPlayViewHolder;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.CircleImageView;
import com.tj.tjbase.customview.SquareView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MediaContentListViewHolder extends BaseAudioPlayViewHolder {
    public static final String TAG = "MediaContentListViewHolder";
    @ViewInject(R.id.iv_media_avater)
    CircleImageView mediaAvateIV;
    @ViewInject(R.id.tv_media_name)
    TextView mediaNameTV;
    @ViewInject(R.id.tv_media_time)
    TextView mediaTimeTV;
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;
    @ViewInject(R.id.img_layout)
    SquareView imgLayout;
    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;

    private Context mContext;

    public MediaContentListViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        x.view().inject(this, itemView);
    }

    /**
     * Glide loads use the context argument rather than mContext.
     */
    public void setContent(Content content, Context context) {
        GlideUtils.loaderGlideCircleImageIC(context, content.getMediaHeadUrl(), mediaAvateIV);
        String media_name = content.getMediaName();
        mediaNameTV.setText("" + media_name);
        String publishTime = content.getPublishTime();
        mediaTimeTV.setText("" + publishTime);
        String title = content.getTitle();
        titleTV.setText("" + title);
        // Passes the item and its title view to ViewUtils.listAreadyRed after the text is set, so
        // that call acts on the title just bound.
        ViewUtils.listAreadyRed(content, titleTV);
        // Only the image at index 0 is shown. When that URL is empty, the whole image area is
        // hidden two steps below.
        String imgUrl = content.getImgUrl(0);
        GlideUtils.loaderGifORImage(context, imgUrl, photoIV);
        imgLayout.setVisibility(StringUtil.isEmpty(imgUrl) ? View.GONE : View.VISIBLE);
        // The base class takes over the audio view for this item.
        setAudioContent(content, audioPlayIV);
    }


}
