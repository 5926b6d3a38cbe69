/*
 * Binds an advertisement row whose title begins with an inline badge. setData builds the title
 * text, replaces its first two characters with an IconTextSpan badge, fixes the text size against
 * font scaling, then loads the image and shows the tag.
 */
package com.zc.hubei_news.ui.news.viewholder;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.FontScaleUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.IconTextSpan;
import com.zc.hubei_news.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 广告ViewHolder
 */
public class ADViewHolder182 extends RecyclerView.ViewHolder {

	@ViewInject(R.id.ad_iv)
	RatioImageView ad_iv;
	@ViewInject(R.id.tv_title)
	TextView  tvTitle;
	@ViewInject(R.id.ad_icon)
	TextView  adTv;

	public ADViewHolder182(View itemView) {
		super(itemView);
		x.view().inject(this, itemView);
	}

	public void setData(Content data, Context mContext) {
		StringBuffer mfileName = new StringBuffer();
		// The text is the two-character label, a space, then the title, so the label sits at
		// indices 0 to 2.
		mfileName.append("广告").append(" ").append(data.getTitle());
		SpannableStringBuilder builder = new SpannableStringBuilder(mfileName);
		// The span covers exactly those two characters and draws them as a coloured badge.
		// Changing the label length requires changing the span end as well.
		builder.setSpan(new IconTextSpan(mContext, R.color.color_d70c2a, R.color.white,"广告",15,10,0,2), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

		tvTitle.setText(builder);
		// Runs after setText so that the standard size applies to the final text.
		FontScaleUtil.setFontScaleStandardSize(tvTitle);

		GlideUtils.loaderImage(mContext, data.getImgUrl(), ad_iv);
		ViewUtils.showTAG(data, adTv);
	}

}
