/*
 * Binds a Content item to a single-picture video list row whose views are injected by xUtils: a
 * duration badge, cover image, title, time, view and comment counts, an audio play control, and
 * either a self-media avatar with its name or a tag and source. setContent is the entry point and
 * sets the visibility of every optional view on each bind, so a recycled row takes the new item's
 * state. setInSpecialEntryOne can be called afterwards to enlarge the title for one layout.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.BaseAudioPlayViewHolder;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.ui.video.utils.DurationUtils;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.CircleImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class BaseVideoSinglePicViewHolder extends BaseAudioPlayViewHolder {


    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.tv_count_view)
    TextView viewAcountTV;
    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;
    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;
    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;

    @ViewInject(R.id.self_media_avatar)
    public CircleImageView selfMediaAvatar;

    @ViewInject(R.id.layout_photo)
    View layout_photo;

    @ViewInject(R.id.tv_duration)
    TextView tvDuration;
    @ViewInject(R.id.layout_tag_retui)
    private View tagLayoutRetui;


    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;

    @ViewInject(R.id.lav_audio_play)
    LottieAnimationView audioPlayLAV;


    public BaseVideoSinglePicViewHolder(View v) {
        super(v);
        // Injection must run before ShowTitleSpacing, because titleTV and every other @ViewInject
        // field stays null until inject fills it from the row view.
        x.view().inject(this, v);
        ViewUtils.ShowTitleSpacing(titleTV);
    }

    /**
     * Normalizes the raw duration: an empty input, or one that DurationUtils.formatDuration turns
     * into an empty string, becomes null, which showDurationOnly treats as hide; the normalized
     * value is also returned.
     */
    private String showDuration(String duration) {


        if (!TextUtils.isEmpty(duration)) {
            duration = DurationUtils.formatDuration(duration);
            if (TextUtils.isEmpty(duration)) {
                duration = null;
            }
        } else {
            duration = null;
        }
        showDurationOnly(duration);
        return duration;
    }

    private void showDurationOnly(String duration) {
        if (TextUtils.isEmpty(duration)) {
            tvDuration.setVisibility(View.GONE);
            // The text is cleared too, so no earlier item's duration stays in the hidden view.
            tvDuration.setText("");
        } else {
            tvDuration.setText(duration);
            tvDuration.setVisibility(View.VISIBLE);
        }
    }

    public void setContent(Content content, Context context) {


        showDuration(content.getDuration());

        PlayInfoBean playInfoBean = content.getPlayInfoBean();

        String imgUrl = content.getImgUrl();

        // The item's own image wins; the play info cover is used only when getImgUrl is empty and
        // play info exists, otherwise the empty URL goes to the loader as is.
        if (TextUtils.isEmpty(imgUrl) && playInfoBean != null) {//视频封面地址
            imgUrl = playInfoBean.getCoverUrl();
        }
        ViewUtils.showTagName(content, tvTagName);
        GrayUitls.setTextColorGray(tvTagName, context);
        GlideUtils.loaderGifORImage(context, imgUrl, photoIV);

        ViewUtils.ShowTitle(content, titleTV);
        ViewUtils.listAreadyRed(content, titleTV);
        ViewUtils.ShowTime(content, dayTV);
        ViewUtils.ShowViewAmount(content, viewAcountTV);
        // The comment count is shown for every content type except 8; it is set to VISIBLE
        // explicitly because a recycled row may have hidden it.
        if (content.getContentType() != 8) {
            commentAcountTV.setVisibility(View.VISIBLE);
            ViewUtils.ShowCommentAmount(content, commentAcountTV);
        } else {
            commentAcountTV.setVisibility(View.GONE);
        }
        //音频
        setAudioContent(content, audioPlayIV);

        // Self-media branch, taken only when getFrechannelJSON() is non-null and its
        // getFreChannelId() is non-zero: the source line shows that channel's name, the avatar
        // loads its getLconImagePath() image, and both tag views are hidden.
        if (content.getFrechannelJSON() != null && content.getFrechannelJSON().getFreChannelId() != 0) {//自媒体
            Content.FrechannelJSONBean frechannelJSON = content.getFrechannelJSON();
            selfMediaAvatar.setVisibility(View.VISIBLE);
            sourceTV.setText(frechannelJSON.getName());
            String headImg = frechannelJSON.getLconImagePath();
            com.tj.tjbase.utils.gilde.GlideUtils.loadUserPhotoCircleImage(selfMediaAvatar, headImg);
            GrayUitls.setGray(selfMediaAvatar);
            tagTV.setVisibility(View.GONE);
            tagLayoutRetui.setVisibility(View.GONE);
        } else {
            // Ordinary items: the tag views are restored and filled, the avatar is hidden and the
            // source comes from the content itself.
            tagTV.setVisibility(View.VISIBLE);
            ViewUtils.showTAG(content, tagTV);
            ViewUtils.showTAG(content, tagLayoutRetui);
            selfMediaAvatar.setVisibility(View.GONE);
            ViewUtils.ShowSource(content, sourceTV);
        }
    }

    public void setInSpecialEntryOne() {
        titleTV.setMaxLines(2);
        // getDimensionPixelSize already returns pixels, so the size is applied with
        // COMPLEX_UNIT_PX to avoid scaling it a second time.
        titleTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.sp_16));
    }
}
