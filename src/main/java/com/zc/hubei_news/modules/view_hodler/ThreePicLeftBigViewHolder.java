/*
 * Binds a news-list row with a title, metadata and up to three pictures: one large picture on the
 * left and two stacked on the right. The constructor injects the views and then sets every picture
 * container's size once from the screen width, so setContent only toggles visibility and loads
 * URLs. setContent takes whichever is longer of the plain picture URL list and the Image list and
 * passes it to usePictureUrls or useImages. It then shows either the regular tag and source or a
 * channel name with an avatar.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.BaseAudioPlayViewHolder;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.CircleImageView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ThreePicLeftBigViewHolder extends BaseAudioPlayViewHolder {


    @ViewInject(R.id.tv_title)
    private TextView title;


    @ViewInject(R.id.image1)
    private ImageView image1;


    @ViewInject(R.id.image2)
    private ImageView image2;

    @ViewInject(R.id.pic_layout1)
    private RelativeLayout picLayout1;
    @ViewInject(R.id.pic_layout2)
    private RelativeLayout picLayout2;
    @ViewInject(R.id.pic_layout3)
    private RelativeLayout picLayout3;


    @ViewInject(R.id.image3)
    private ImageView image3;

    @ViewInject(R.id.tv_command)
    private TextView commandTV;

    @ViewInject(R.id.tv_source)
    private TextView sourceTV;

    @ViewInject(R.id.tv_view_count)
    private TextView tvViewCount;


    @ViewInject(R.id.tv_imags_num)
    private TextView imags_numTV;
    @ViewInject(R.id.tv_day)
    private TextView timeTV;

    @ViewInject(R.id.tv_tag)
    private TextView tagTV;


    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV;


    @ViewInject(R.id.layout_tag_retui)
    private View tagLayoutRetui;

    @ViewInject(R.id.self_media_avatar)
    public CircleImageView selfMediaAvatar;

    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;


    /**
     * Column holding picLayout2 and picLayout3; the constructor gives it the small-picture width
     * and the big picture's height.
     */
    @ViewInject(R.id.right_layout)
    private LinearLayout rightLayout;

    /**
     * Container for all three pictures; hiding it collapses the whole picture row when content has
     * none.
     */
    @ViewInject(R.id.img_layout)
    private LinearLayout imageLinearLayout;

    public ThreePicLeftBigViewHolder(View itemView) {
        super(itemView);
        // Must run before anything else here, because every annotated field stays null until
        // injection fills it from itemView.
        org.xutils.x.view().inject(this, itemView);
        ViewUtils.ShowTitleSpacing(title);


        Context context = itemView.getContext();
        int gap = context.getResources().getDimensionPixelOffset(R.dimen.dp_8);//新闻之间间距
        int mearginLeft = context.getResources().getDimensionPixelOffset(R.dimen.item_margin_left);//左间距
        //屏幕宽度
        int totalWidth = ScreenUtils.getScreenWidth(context) - mearginLeft * 2;
        //宽高
        int firstImageWidth = (int) (((totalWidth * 2) * 0.75f - 0.5f * gap) / 2.25f);//第一个图片的宽度


        // Heights are three quarters of widths, giving 4:3 pictures. With totalWidth 1020 and gap
        // 24, firstImageWidth is (2040 * 0.75 - 12) / 2.25 = 674, so imageWidth, which is used as
        // the row height, is 505.
        int imageWidth = (int) (firstImageWidth * 0.75f);
        // Two small pictures plus one gap fill that row height: (505 - 24) / 2 = 240 each, after
        // integer division.
        int imageHeight = (imageWidth - gap) / 2;
        // Despite its name, this value is the width of the right column and the small pictures,
        // again at 4:3: 240 / 0.75 = 320. The left 674 plus the right 320 leaves 26 px of the 1020
        // for spacing.
        int height = (int) (imageHeight / 0.75f);
        // Only logs the computed sizes under the tag TAG; layout does not depend on it.
        Log.e("TAG", "ThreePicLeftBigViewHolder0: " + height + " / " + imageHeight);
        Log.e("TAG", "ThreePicLeftBigViewHolder1: " + firstImageWidth + " / " + imageWidth);
        //更新宽度
        updateWidthAndHeight(imageLinearLayout, totalWidth, imageWidth);
        updateWidthAndHeight(picLayout1, firstImageWidth, imageWidth);
        updateWidthAndHeight(image1, firstImageWidth, imageWidth);
        updateWidthAndHeight(rightLayout, height, imageWidth);
        updateWidthAndHeight(picLayout2, height, imageHeight);
        updateWidthAndHeight(image2, height, imageHeight);
        updateWidthAndHeight(picLayout3, height, imageHeight);
        updateWidthAndHeight(image3, height, imageHeight);


    }


    /**
     * Called when both picture sources are empty; each picture is hidden as well as the container.
     */
    private void hideAllImage() {
        imageLinearLayout.setVisibility(View.GONE);
        image1.setVisibility(View.GONE);
        image2.setVisibility(View.GONE);
        image3.setVisibility(View.GONE);
    }

    /**
     * Shows the first one, two or three URLs in order and hides the unused slots. Entries past the
     * third are ignored. Each branch sets all three visibilities, so a later call with fewer
     * pictures leaves no stale slot showing. setContent only calls this with at least one URL.
     */
    private void usePictureUrls(Context context, List<String> pictureUrls) {
        if (pictureUrls.size() == 1) {
            imageLinearLayout.setVisibility(View.VISIBLE);
            image1.setVisibility(View.VISIBLE);
            GlideUtils.loaderGifORImage(context, pictureUrls.get(0), image1);
            image2.setVisibility(View.GONE);
            image3.setVisibility(View.GONE);
        } else if (pictureUrls.size() == 2) {
            imageLinearLayout.setVisibility(View.VISIBLE);
            image1.setVisibility(View.VISIBLE);
            GlideUtils.loaderGifORImage(context, pictureUrls.get(0), image1);
            image2.setVisibility(View.VISIBLE);
            GlideUtils.loaderGifORImage(context, pictureUrls.get(1), image2);
            image3.setVisibility(View.GONE);
        } else if (pictureUrls.size() >= 3) {
            imageLinearLayout.setVisibility(View.VISIBLE);
            image1.setVisibility(View.VISIBLE);
            GlideUtils.loaderGifORImage(context, pictureUrls.get(0), image1);

            image2.setVisibility(View.VISIBLE);
            GlideUtils.loaderGifORImage(context, pictureUrls.get(1), image2);

            image3.setVisibility(View.VISIBLE);
            GlideUtils.loaderGifORImage(context, pictureUrls.get(2), image3);
        }
    }

    /**
     * Same slot logic as usePictureUrls, but each Image carries two URLs. The regular imgUrl wins,
     * and imgUrlBig is used only when StringUtil.isEmpty reports the regular one empty.
     */
    private void useImages(Context context, List<Image> images) {
        if (images.size() == 1) {
            String imgUrl1 = images.get(0).getImgUrl();
            String imgUrlBig = images.get(0).getImgUrlBig();
            imageLinearLayout.setVisibility(View.VISIBLE);
            image1.setVisibility(View.VISIBLE);
            String s = StringUtil.isEmpty(imgUrl1) ? imgUrlBig : imgUrl1;
            GlideUtils.loaderGifORImage(context, s, image1);
            image2.setVisibility(View.GONE);
            image3.setVisibility(View.GONE);
        } else if (images.size() == 2) {


            String imgUrl1 = images.get(0).getImgUrl();
            String imgUrlBig1 = images.get(0).getImgUrlBig();
            String imgUrl2 = images.get(1).getImgUrl();
            String imgUrlBig2 = images.get(1).getImgUrlBig();
            imageLinearLayout.setVisibility(View.VISIBLE);
            image1.setVisibility(View.VISIBLE);
            String s1 = StringUtil.isEmpty(imgUrl1) ? imgUrlBig1 : imgUrl1;
            GlideUtils.loaderGifORImage(context, s1, image1);
            image2.setVisibility(View.VISIBLE);
            String s2 = StringUtil.isEmpty(imgUrl2) ? imgUrlBig2 : imgUrl2;
            GlideUtils.loaderGifORImage(context, s2, image2);
            image3.setVisibility(View.GONE);
        } else if (images.size() >= 3) {

            String imgUrl1 = images.get(0).getImgUrl();
            String imgUrlBig1 = images.get(0).getImgUrlBig();
            String imgUrl2 = images.get(1).getImgUrl();
            String imgUrlBig2 = images.get(1).getImgUrlBig();
            String imgUrl3 = images.get(2).getImgUrl();
            String imgUrlBig3 = images.get(2).getImgUrlBig();
            imageLinearLayout.setVisibility(View.VISIBLE);
            image1.setVisibility(View.VISIBLE);
            String s1 = StringUtil.isEmpty(imgUrl1) ? imgUrlBig1 : imgUrl1;
            GlideUtils.loaderGifORImage(context, s1, image1);

            image2.setVisibility(View.VISIBLE);
            String s2 = StringUtil.isEmpty(imgUrl2) ? imgUrlBig2 : imgUrl2;
            GlideUtils.loaderGifORImage(context, s2, image2);

            image3.setVisibility(View.VISIBLE);
            String s3 = StringUtil.isEmpty(imgUrl3) ? imgUrlBig3 : imgUrl3;
            GlideUtils.loaderGifORImage(context, s3, image3);
        }
    }

    /**
     * context is used for loading the pictures and for graying the tag name's text color.
     */
    public void setContent(final Content content, final Context context) {

        ViewUtils.ShowViewAmount(content, tvViewCount);
        ViewUtils.ShowTitle(content, title);
        ViewUtils.listAreadyRed(content, title);
        ViewUtils.showTagName(content, tvTagName);
        GrayUitls.setTextColorGray(tvTagName, context);
        int imgCount = content.getImgCount();
        // A count of 3 shows "3张"; the text is still set when a zero count hides the view.
        imags_numTV.setVisibility(imgCount == 0 ? View.GONE : View.VISIBLE);
        imags_numTV.setText(imgCount + "张");
        content.getContentType();
        List<String> pictureUrls = content.getPictureUrls();
        List<Image> images = content.getImages();
        // A null list counts as size 0, so both sources can be compared by size alone.
        int pSize = pictureUrls == null ? 0 : pictureUrls.size();
        int iSize = images == null ? 0 : images.size();
        // The larger list wins and ties go to pictureUrls: 2 URLs against 3 Images choose
        // useImages, while 3 against 3 choose usePictureUrls. Either branch is only reached with a
        // non-empty list.
        if (pSize == 0 && iSize == 0) {
            hideAllImage();
        } else if (pSize >= iSize) {
            usePictureUrls(context, pictureUrls);
        } else {
            useImages(context, images);
        }
        ViewUtils.ShowTime(content, timeTV);
        ViewUtils.ShowCommentAmount(content, commandTV);
        setAudioContent(content, audioPlayIV);

        Content.FrechannelJSONBean frechannelJSON = content.getFrechannelJSON();
        // A missing channel or a channel id of 0 marks an ordinary item. The tag and source come
        // from content and the avatar is hidden; tagLayoutRetui's visibility in this branch is
        // left to ViewUtils.showTAG.
        if (frechannelJSON == null || frechannelJSON.getFreChannelId() == 0) {

            tagTV.setVisibility(View.VISIBLE);
            ViewUtils.showTAG(content, tagTV);
            ViewUtils.showTAG(content, tagLayoutRetui);
            selfMediaAvatar.setVisibility(View.GONE);
            ViewUtils.ShowSource(content, sourceTV);

        } else {
            // Channel items show the channel name in place of the source and a grayed circular
            // avatar, and they hide both tag views. Both branches set the avatar's and tagTV's
            // visibility, so rebinding between the two kinds switches cleanly.
            selfMediaAvatar.setVisibility(View.VISIBLE);
            sourceTV.setText(frechannelJSON.getName());
            String lconImagePath = frechannelJSON.getLconImagePath();
            // The avatar loads through the tjbase GlideUtils, while the pictures above use this
            // app's GlideUtils imported at the top.
            com.tj.tjbase.utils.gilde.GlideUtils.loadUserPhotoCircleImage(selfMediaAvatar, lconImagePath);
            GrayUitls.setGray(selfMediaAvatar);
            tagTV.setVisibility(View.GONE);
            tagLayoutRetui.setVisibility(View.GONE);
        }


    }


    /**
     * Changes the view's existing layout params in place and sets them back so the new size takes
     * effect. getLayoutParams must return non-null params, as it does for views inflated inside a
     * parent.
     */
    private void updateWidthAndHeight(View view, int width, int height) {

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);

    }
}
