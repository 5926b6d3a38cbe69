/*
 * Binds an external-link news row in one of three layouts. content.getIsSourceShow() chooses
 * between the article layouts and an embedded web view. In the article case, whether a first image
 * URL exists selects the picture layout or the text-only layout, and the two unused layouts are
 * hidden. In the web case, the row loads the content link at a height taken from the content's
 * aspect-ratio or fixed-height settings, and can show a label that opens the content.
 */
package com.zc.hubei_news.ui.news.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.utils.FontScaleUtil;
import com.zc.hubei_news.utils.ScreenUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.MyWebView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ExternalLinkViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.iv_photo)
    public ImageView photoIV;
    @ViewInject(R.id.tv_title)
    TextView         titleTV;
    @ViewInject(R.id.tv_tag)
    TextView         tagTV;
    @ViewInject(R.id.tv_day)
    TextView         dayTV;
    @ViewInject(R.id.tv_source)
    TextView         sourceTV;
    @ViewInject(R.id.tv_count_comment)
    TextView         commentAcountTV;
    @ViewInject(R.id.tv_no_pic_title)
    TextView         noPicTitleTV;
    @ViewInject(R.id.tv_no_pic_day)
    TextView         noPicDayTV;
    @ViewInject(R.id.tv_no_pic_source)
    TextView         noPicSourceTV;
    @ViewInject(R.id.tv_no_pic_count_comment)
    TextView         noPicCommentAcountTV;
    @ViewInject(R.id.tv_no_pic_tag)
    TextView         no_pictagTV;
    @ViewInject(R.id.ll_has_pic)
    RelativeLayout   LL_has_pic;
    @ViewInject(R.id.ll_no_pic)
    LinearLayout     LL_no_pic;
    @ViewInject(R.id.ll_web)
    RelativeLayout   ll_web;
    @ViewInject(R.id.web_external_link)
    MyWebView        mWebView;
    @ViewInject(R.id.item_view)
    LinearLayout     mItemView;
    @ViewInject(R.id.tv_more)
    TextView     mTvWebTitle;

    /**
     * Width-to-height ratio used when the content gives no usable ratio or height.
     */
    private static final float DEFAULT_ASPECT_RATIO = 16 / 9f;

    public ExternalLinkViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    // webView加载数据
    public void setContent(final Content content, final Context mContext) {
        // A click anywhere on the row opens the content and records the click, whatever layout is
        // shown.
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(mContext, content);
                ClickTracker.trackViewOnClick(v);
            }
        });
        String imgurl = content.getImgUrl(0);
        String title = content.getTitle();
        String daytime = content.getPublishTime();
        int commentCount = content.getCommentCount();
        // A value of 0 means article layout. Any other value shows the embedded web page.
        if (content.getIsSourceShow() == 0){
            mWebView.setVisibility(View.GONE);
            mTvWebTitle.setVisibility(View.GONE);
            ll_web.setVisibility(View.GONE);
            // Without a first image URL, the text-only variant is filled. Otherwise the picture
            // variant is filled, with the same fields.
            if(TextUtils.isEmpty(imgurl)){
                LL_has_pic.setVisibility(View.GONE);
                LL_no_pic.setVisibility(View.VISIBLE);
                noPicTitleTV.setText(""+title);
                FontScaleUtil.setFontScaleStandardSize(noPicTitleTV);
                ViewUtils.titleAreadyRead(content, noPicTitleTV);
                noPicDayTV.setText(""+daytime);
                ViewUtils.ShowSource(content,noPicSourceTV);
                ViewUtils.commentAcountShow(commentCount, noPicCommentAcountTV);
                ViewUtils.showTAG(content, no_pictagTV);
            }else{
                LL_has_pic.setVisibility(View.VISIBLE);
                LL_no_pic.setVisibility(View.GONE);
                GlideUtils.loaderGifORImage(mContext, imgurl, photoIV);
                titleTV.setText(""+title);
                FontScaleUtil.setFontScaleStandardSize(titleTV);
                ViewUtils.titleAreadyRead(content, titleTV);
                dayTV.setText(""+daytime);
                ViewUtils.ShowSource(content, sourceTV);
                ViewUtils.commentAcountShow(commentCount, commentAcountTV);
                ViewUtils.showTAG(content, tagTV);
            }

        }else{
            // Every visibility is set explicitly on each bind because recycled holders keep the
            // state left by the previous item.
            LL_has_pic.setVisibility(View.GONE);
            LL_no_pic.setVisibility(View.GONE);
            ll_web.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.VISIBLE);
            ViewUtils.titleAreadyRead(content, titleTV);
            // The web view height is fixed before loading, so the row does not depend on the
            // page's own height.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getHeight(mContext,content));
            mWebView.setLayoutParams(lp);
            String url = content.getLink();
            mWebView.loadUrl(url);
            String title_web = content.getRedirectLabelText();
            // The label shows only when the content has redirect text, and only then does it
            // receive a click handler.
            mTvWebTitle.setVisibility(StringUtil.isEmpty(title_web) ? View.GONE : View.VISIBLE);
            if (!StringUtil.isEmpty(title_web)){
                mTvWebTitle.setText(title_web);
                mTvWebTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(mContext, content);
                        ClickTracker.trackViewOnClick(v);
                    }
                });
            }
        }
    }

    /**
     * Uses the aspect ratio when the flag equals 1, falling back to 16:9 for ratios of 0 or below.
     * Otherwise the fixed height in dp is converted to px, and 16:9 is used if that yields 0 or
     * less.
     */
    private int getHeight(Context context, Content item) {
        int finalHeight;
        boolean isUseAspectRatio = item.getUseAspectRatio() == 1;
        float aspectRatio = item.getAspectRatio();
        if (isUseAspectRatio) {
            finalHeight = getHeight(context, aspectRatio <= 0 ? DEFAULT_ASPECT_RATIO : aspectRatio);
        } else {
            finalHeight = Utils.dip2px(context, item.getHeight());
            if (finalHeight <= 0) {
                finalHeight = getHeight(context, DEFAULT_ASPECT_RATIO);
            }
        }
        return finalHeight;
    }

    private int getHeight(Context context, float aspectRatio) {
        // Width is the screen width minus 15 dp of margin on each side. For example, with a 1080
        // px screen and density 3: (1080 - 90) / (16/9) = 556.875, truncated to 556 px.
        return (int) ((ScreenUtils.getScreenWidth() - Utils.dip2px(context, 15 * 2)) / aspectRatio);
    }

}
