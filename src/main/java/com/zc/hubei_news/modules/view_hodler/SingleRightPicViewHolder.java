/*
 * Binds a Content to a row with the image on the right. On top of the usual title, time, source
 * and tag name, it adds a status badge and a type label. setContent resolves the image URL and
 * fills the text views through ViewUtils. It then uses parseStatusText and parseStatusBg for the
 * badge, and a switch on content type for the label.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SingleRightPicViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.tv_status)
    JTextView tv_status;


    @ViewInject(R.id.layout_photo)
    View layout_photo;
    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;


    @ViewInject(R.id.tv_tag)
    TextView tagTV;

    public SingleRightPicViewHolder(View view) {
        super(view);
        x.view().inject(this, view);
        ViewUtils.ShowTitleSpacing(titleTV);
    }

    public void setContent(Content mContent, Context context) {
        // The first entry of the image list is preferred; the single image URL is used only when
        // that entry is empty. With neither, the photo area is hidden.
        String imgUrl = mContent.getImgUrl(0);
        if (StringUtil.isEmpty(imgUrl)) {
            imgUrl = mContent.getImgUrl();
        }
        String title = mContent.getTitle();
        String publishTime = mContent.getPublishTime();
        int commentCount = mContent.getCommentCount();
        ViewUtils.showTagName(mContent, tvTagName);
        GrayUitls.setTextColorGray(tvTagName, context);

        layout_photo.setVisibility(StringUtil.isEmpty(imgUrl) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderGifORImage(context, imgUrl, photoIV);
        ViewUtils.ShowTitle(mContent, titleTV);
        ViewUtils.listAreadyRed(mContent, titleTV);
        ViewUtils.ShowTime(mContent, dayTV);
        ViewUtils.ShowSource(mContent, sourceTV);
        int type = mContent.getContentType();

        int status = mContent.getStatus();
        // Only statuses 1 to 3 get a badge. For example, status 2 shows "进行中" on the
        // bg_activity_starting background, while 0 or 4 hides the badge.
        if (status >= 1 && status <= 3) {
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText(parseStatusText(status));
            tv_status.setBackgroundResource(parseStatusBg(status));
        } else {
            tv_status.setVisibility(View.GONE);
        }

        ViewUtils.showTAG(mContent, tagTV);

        // This switch runs after showTAG and sets the tag's visibility for every type. As a
        // result, only types 10, 3 and 1 end with a visible tag, each with a fixed label, and any
        // other type hides it.
        switch (type) {
            case 10:
                tagTV.setVisibility(View.VISIBLE);
                tagTV.setText("问卷调查");
                break;
            case 3:
                tagTV.setVisibility(View.VISIBLE);
                tagTV.setText("投票");
                break;
            case 1:
                tagTV.setVisibility(View.VISIBLE);
                tagTV.setText("活动");
                break;
            default:
                tagTV.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Status 1 and any unlisted value share the bg_activity_unstart background; setContent calls
     * this only with 1 to 3.
     */
    private int parseStatusBg(int status) {

        switch (status) {
            case 1:
            default:
                return R.drawable.bg_activity_unstart;
            case 2:
                return R.drawable.bg_activity_starting;
            case 3:
                return R.drawable.bg_activity_started;
        }
    }

    /**
     * Uses the same case mapping as parseStatusBg, but returns the label text instead of a
     * drawable.
     */
    private String parseStatusText(int status) {
        switch (status) {
            case 1:
            default:
                return "未开始";

            case 2:
                return "进行中";
            case 3:
                return "已结束";

        }
    }
}
