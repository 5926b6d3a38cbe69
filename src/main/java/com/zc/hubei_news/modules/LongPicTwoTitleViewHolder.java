/*
 * Binds a Content item as one large image with up to two clickable title lines under it.
 * setContent picks the image URL from the first Image and loads it with Glide, then reads the
 * content's StyleSliceArray entries to fill the bottom bar. One entry gives one title line, two or
 * more give two lines using only the first two entries, and with no entries the bar is hidden.
 * Each title click opens its entry through OpenHandler and reports the click to ClickTracker.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.List;

public class LongPicTwoTitleViewHolder extends RecyclerView.ViewHolder {
    private JImageView mIvPhoto,mIvInto;
    private LinearLayout mLlBottom;
    private LinearLayout mLlText1;
    private JTextView mTvTitle1;
    private LinearLayout mLlText2;
    private JTextView mTvTitle2;

    public  LongPicTwoTitleViewHolder(View itemView){
        super(itemView);
        mIvPhoto = itemView.findViewById(R.id.iv_photo);
        mIvInto = itemView.findViewById(R.id.iv_into);
        mLlBottom = itemView.findViewById(R.id.ll_bottom);
        mLlText1 = itemView.findViewById(R.id.ll_text1);
        mTvTitle1 = itemView.findViewById(R.id.tv_title1);
        mLlText2 = itemView.findViewById(R.id.ll_text2);
        mTvTitle2 = itemView.findViewById(R.id.tv_title2);
    }

    public void setContent(final Content content, final Context context){
        // The URL is the first image's long-picture URL, falling back to its imgUrl when that is
        // empty. It stays empty when there are no images or the first one is null.
        String longPicUrl = "";
        List<Image>  images = content.getImages();
        if(images!=null&&!images.isEmpty()){
           Image image = images.get(0);
            if (image!=null){
                longPicUrl = image.getLongPicUrl();
                if(StringUtil.isEmpty(longPicUrl)){
                    longPicUrl =  image.getImgUrl();
                }
            }

        }
        // The arrow icon is reloaded on every bind, along with the main photo.
        GlideApp.with(context).load(R.drawable.icon_into_zhuanti).into(mIvInto);
        Glide.with(context)
                .load(longPicUrl)
                .error(R.mipmap.tjbase_default_round_bg).placeholder(R.mipmap.tjbase_default_round_bg).dontAnimate()
                .into(mIvPhoto);
        List<StyleSliceArray> styleSliceArrays =  content.getStyleSliceArrays();
        if(styleSliceArrays!=null&&!styleSliceArrays.isEmpty()){
            // With one entry, the Content is built by hand from id, contentId and contentType, and
            // marked FromFlag.SPECIAL as both fromFlag and isSpecialContent; the two-title branch
            // uses toContent() instead.
            if(styleSliceArrays.size()==1){
                final StyleSliceArray styleSliceArray = styleSliceArrays.get(0);
                mTvTitle1.setText(styleSliceArray.getContentTitle());
                final Content content12 = new Content();
                content12.setId(styleSliceArray.getId());
                content12.setContentId(styleSliceArray.getContentId());
                content12.setFromFlag(FromFlag.SPECIAL);
                content12.setIsSpecialContent(FromFlag.SPECIAL);
                content12.setContentType(styleSliceArray.getContentType());


                mTvTitle1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(context, content12);
                        ClickTracker.trackViewOnClick(v);
                    }
                });
                // Visibility is set in every branch because the holder is recycled and may still
                // carry the previous item's layout.
                mLlBottom.setVisibility(View.VISIBLE);
                mLlText2.setVisibility(View.GONE);
            }
            else if(styleSliceArrays.size()>=2){
                mLlBottom.setVisibility(View.VISIBLE);
                mLlText2.setVisibility(View.VISIBLE);
                final StyleSliceArray styleSliceArray1 = styleSliceArrays.get(0);
                mTvTitle1.setText(styleSliceArray1.getContentTitle());
                mTvTitle1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openContent(context, styleSliceArray1);
                        ClickTracker.trackViewOnClick(v);
                    }
                });

                final StyleSliceArray styleSliceArray2 = styleSliceArrays.get(1);
                mTvTitle2.setText(styleSliceArray2.getContentTitle());
                mTvTitle2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openContent(context, styleSliceArray2);
                        ClickTracker.trackViewOnClick(v);
                    }
                });

            }else {
                mLlBottom.setVisibility(View.GONE);
            }
        }else {
            // A null or empty list hides the whole bottom bar.
            mLlBottom.setVisibility(View.GONE);
        }

    }

    /**
     * Converts the entry with StyleSliceArray.toContent() and opens the result.
     */
    private void openContent(Context context, StyleSliceArray styleSliceArray) {
        Content content = styleSliceArray.toContent();
        OpenHandler.openContent(context, content);
    }
}
