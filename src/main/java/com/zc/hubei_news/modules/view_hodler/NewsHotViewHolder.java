/*
 * Fills one news list row from a Content item, using either a layout with a photo or a text-only
 * layout. The constructor injects the annotated views with xUtils and adds title spacing to the
 * photo layout's title. setContent reads the first image URL and uses it to choose which of the
 * two containers to show. It then fills that layout's title, date, source, comment count and tag
 * through the ViewUtils helpers. setContent depends on the injected fields, so it works only on a
 * constructed holder.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsHotViewHolder extends RecyclerView.ViewHolder {
   @ViewInject(R.id.iv_photo)
    public ImageView photoIV;
    @ViewInject(R.id.tv_title)
    TextView titleTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;
    @ViewInject(R.id.tv_day)
    TextView dayTV;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;
    @ViewInject(R.id.tv_count_comment)
    TextView commentAcountTV;
    @ViewInject(R.id.ll_has_pic)
    View LL_has_pic;

    @ViewInject(R.id.ll_no_pic)
    View LL_no_pic;

    @ViewInject(R.id.tv_no_pic_title)
    TextView noPicTitleTV;
    @ViewInject(R.id.tv_no_pic_day)
    TextView noPicDayTV;
    @ViewInject(R.id.tv_no_pic_source)
    TextView noPicSourceTV;
    @ViewInject(R.id.tv_no_pic_count_comment)
    TextView noPicCommentAcountTV;
    @ViewInject(R.id.tv_no_pic_tag)
    TextView no_pictagTV;

    /**
     * Injection must come before ShowTitleSpacing, because titleTV stays null until
     * x.view().inject fills it. Only the photo layout's title gets the spacing, not noPicTitleTV.
     */
    public NewsHotViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this,itemView);
        ViewUtils.ShowTitleSpacing(titleTV);
    }

    public void setContent(Content content, Context context){
        String imageUrl=content.getImgUrl(0);
        String title=content.getTitle();
        String date=content.getPublishTime();
        int comment=content.getCommentCount();

        // A null or empty URL from getImgUrl(0) picks the text-only block. Both containers are set
        // on every call, so a recycled row never keeps the visibility left by the previous item.
        if(TextUtils.isEmpty(imageUrl)){
            LL_has_pic.setVisibility(View.GONE);
            LL_no_pic.setVisibility(View.VISIBLE);
            // The ""+ concatenation turns a null title into the text "null" instead of passing
            // null to setText; the date is handled the same way.
            noPicTitleTV.setText(""+title);
            ViewUtils.listAreadyRed(content,noPicTitleTV);
            noPicDayTV.setText(""+date);
            ViewUtils.ShowSource(content,noPicSourceTV);
            ViewUtils.commentAcountShow(comment,noPicCommentAcountTV);
            ViewUtils.showTAG(content,no_pictagTV);
        }else {
            LL_has_pic.setVisibility(View.VISIBLE);
            LL_no_pic.setVisibility(View.GONE);
            // The image is loaded only in this branch, so photoIV is never given a URL when its
            // container is hidden.
            GlideUtils.loaderGifORImage(context, imageUrl, photoIV);
            titleTV.setText(""+title);
            ViewUtils.listAreadyRed(content,titleTV);
            dayTV.setText(""+date);
            ViewUtils.ShowSource(content,sourceTV);
            ViewUtils.commentAcountShow(comment,commentAcountTV);
            ViewUtils.showTAG(content,tagTV);
        }
    }
}
