/*
 * Binds one ContentBean article to a list row: the publishing channel's avatar and name, the time,
 * the title, an optional picture and an audio control. View fields come from the xUtils injection
 * in the constructor. setContentBean fills them, and the audio view is then handed to the base
 * class's setAudioContentBean.
 */
package com.zc.hubei_news.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.BaseAudioPlayViewHolder;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.view.CircleImageView;
import com.tj.tjbase.customview.SquareView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MediaContentBeanListViewHolder extends BaseAudioPlayViewHolder {
    public static final String TAG = "MediaContentBeanListViewHolder";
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

    public MediaContentBeanListViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        x.view().inject(this, itemView);
    }

    /**
     * Glide loads use the context passed here, not the stored mContext. getChannelJson() is
     * dereferenced directly, so every bean bound here needs a non-null channel object.
     */
    public void setContentBean(ContentBean contentBean, Context context) {
        ContentBean.ChannelJsonBean channelJson = contentBean.getChannelJson();
        GlideUtils.loaderGlideCircleImageIC(context, channelJson.getLconImagePath(), mediaAvateIV);
        String media_name = channelJson.getName();
        mediaNameTV.setText("" + media_name);
        String publishTimeStr = contentBean.getPublishTimeStr();
        mediaTimeTV.setText("" + publishTimeStr);
        String title = contentBean.getTitle();
        titleTV.setText("" + title);
        // Runs after the title text is set, so the standard-size font scaling applies to the row
        // as now bound.
        FontScaleUtil.setFontScaleStandardSize(titleTV);
        String imgUrl = contentBean.getSmallPicUrl();
        // The picture area is hidden when the small picture URL is empty. The loader is still
        // called with that URL, so the image view is updated on every bind.
        imgLayout.setVisibility(StringUtil.isEmpty(imgUrl) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderGifORImage(context, imgUrl, photoIV);

        // Audio display and play handling are delegated to the base class, which receives the
        // audio view to use for this row.
        setAudioContentBean(contentBean, audioPlayIV);

    }


}
