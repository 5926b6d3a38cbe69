/*
 * Binds a user-submitted report entry: publish time, member nickname, description text, optional
 * address, avatar, and a row of up to three thumbnails. The description and the highlighted title
 * are both trimmed by BaoLiaoHelper and passed to StringUtils.getTitle, which produces the shown
 * text, and the text is then set to the standard font size. The avatar is cleared when no URL is
 * present and the address line is hidden when the address is empty. A recycled holder therefore
 * never keeps the previous entry's values. The image row is hidden for no images and otherwise
 * shows one slot per image, capped at three.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.baoliao.utils.BaoLiaoHelper;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.tj.tjbase.customview.RoundImageView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 爆料首页的viewholder
 */
public class BaoLiaoViewHolder extends RecyclerView.ViewHolder {

    /**
     * The avatar view, filled through ImageLoaderInterface with its photo options rather than
     * through GlideUtils.
     */
    @ViewInject(R.id.iv_head)
    RoundImageView headIV;
    @ViewInject(R.id.tv_nick_name)
    TextView nickNameTV;
    @ViewInject(R.id.tv_time)
    TextView timeTV;
    @ViewInject(R.id.tv_desc)
    TextView descTV;
    @ViewInject(R.id.tv_address)
    TextView addressV;
    /**
     * The three image slots are filled in order from image indexes 0, 1 and 2.
     */
    @ViewInject(R.id.iv_one)
    ImageView oneIV;
    @ViewInject(R.id.iv_two)
    ImageView twoIV;
    @ViewInject(R.id.iv_three)
    ImageView threeIV;
    @ViewInject(R.id.iv_video)
    ImageView iv_video;
    @ViewInject(R.id.ll_images)
    LinearLayout ll_images;

    @ViewInject(R.id.tv_tag)
    TextView tagTV;

    /**
     * Injects all annotated views from itemView once; setContent relies on these fields being
     * non-null.
     */
    public BaoLiaoViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }


    public void setContent(final Content content, final Context context) {
        String time = content.getPublishTime();
        timeTV.setText("" + time);
        String nickName = content.getMemberNickname();
        nickNameTV.setText("" + nickName);
        String description = BaoLiaoHelper.handlerDescriptionTrim(content.getDescription());
        // Font scaling is applied after the text is set and on every bind, so each reused holder
        // is reset to the standard size.
        descTV.setText(StringUtils.getTitle(description, BaoLiaoHelper.handlerDescriptionTrim(content.getHlTitle())));
        FontScaleUtil.setFontScaleStandardSize(descTV);//标准字号
        String address = content.getAddress();

        // The address must be non-null at this point, since equals is called on it directly.
        if (address.equals("")) {
            addressV.setVisibility(View.GONE);
        } else {
            addressV.setVisibility(View.VISIBLE);
            addressV.setText("" + address);
        }

        String headIcon = content.getMemberResourceUrl();
        // With no avatar URL the drawable is cleared so a recycled holder does not show the
        // previous member's picture.
        if (!TextUtils.isEmpty(headIcon)) {
            ImageLoaderInterface.imageLoader.displayImage(headIcon, headIV, ImageLoaderInterface.optionsPhoto);
        } else {
            headIV.setImageDrawable(null);
        }

        /**
         * 获取图片list
         * 设置图片数据
         */
        List<Image> imageList = content.getImages();

        // For an empty or missing list the slots become INVISIBLE and the whole row GONE, so
        // nothing from the slots takes space.
        if (imageList == null || imageList.size() == 0) {
            //默认隐藏多图布局
            oneIV.setVisibility(View.INVISIBLE);
            twoIV.setVisibility(View.INVISIBLE);
            threeIV.setVisibility(View.INVISIBLE);
            ll_images.setVisibility(View.GONE);
        } else {
            //设置多图布局
            ll_images.setVisibility(View.VISIBLE);

            // The three size checks are exclusive: for example, 2 images show slots one and two
            // and hide three, and 5 images show all three slots, so images past index 2 are never
            // shown.
            if (imageList.size() == 1) {
                oneIV.setVisibility(View.VISIBLE);
                twoIV.setVisibility(View.GONE);
                threeIV.setVisibility(View.GONE);
            }

            if (imageList.size() == 2) {
                oneIV.setVisibility(View.VISIBLE);
                twoIV.setVisibility(View.VISIBLE);
                threeIV.setVisibility(View.GONE);
            }

            if (imageList.size() >= 3) {
                oneIV.setVisibility(View.VISIBLE);
                twoIV.setVisibility(View.VISIBLE);
                threeIV.setVisibility(View.VISIBLE);
            }
            // For any non-empty list all three loads run; slots past the list size were set GONE above.
            GlideUtils.loaderImage(context, content.getImgUrl(0), oneIV);
            GlideUtils.loaderImage(context, content.getImgUrl(1), twoIV);
            GlideUtils.loaderImage(context, content.getImgUrl(2), threeIV);
        }
    }

}
