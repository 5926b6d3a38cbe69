/*
 * Binds an advertisement row that has a title and a tag. Views are injected in the constructor.
 * setData fills the image, title and tag, while setDataHome loads only the image.
 */
package com.zc.hubei_news.ui.news.viewholder;

import android.content.Context;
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

/**
 * 广告ViewHolder
 */
public class ADViewHolder1 extends RecyclerView.ViewHolder {

	@ViewInject(R.id.ad_iv)
	ImageView ad_iv;
	@ViewInject(R.id.ad_title)
	TextView  titleTV;
	@ViewInject(R.id.tv_tag)
	TextView  tagTV;

	public ADViewHolder1(View itemView) {
		super(itemView);
		x.view().inject(this, itemView);
	}

	public void setData(Content data, Context mContext) {
		// 图片
		GlideUtils.loaderImage(mContext, data.getImgUrl(), ad_iv);
	    // Concatenating with "" turns a null title into the text "null" rather than passing null
	    // to setText.
	    titleTV.setText(""+data.getTitle());
		ViewUtils.showTAG(data, tagTV);
	}

	/**
	 * The title and tag are left as previously bound, so a recycled holder may still show the text
	 * of an earlier item.
	 */
	public void setDataHome(Content data, Context mContext) {
		// 图片
		GlideUtils.loaderImage(mContext, data.getImgUrl(), ad_iv);
	}
}
