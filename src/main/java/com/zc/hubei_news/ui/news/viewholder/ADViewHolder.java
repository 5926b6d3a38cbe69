/*
 * Binds an advertisement row. xUtils injects the image and label views from the item layout in the
 * constructor, and both binding methods load only the content's image URL into the image view
 * through GlideUtils.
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

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 广告ViewHolder
 */
public class ADViewHolder extends RecyclerView.ViewHolder {

	@ViewInject(R.id.ad_iv)
	ImageView ad_iv;
	@ViewInject(R.id.ad_icon)
	TextView  TextView;

	private Content data;

	public ADViewHolder(View itemView) {
		super(itemView);
		// Annotated fields are null until this injection runs, so binding has to come after
		// construction.
		x.view().inject(this, itemView);
	}

	public void setData(Content data, Context mContext) {
		// 图片
		GlideUtils.loaderImage(mContext, data.getImgUrl(), ad_iv);


	}

	/**
	 * Same binding as setData, kept as a separate entry point for the home list.
	 */
	public void setDataHome(Content data, Context mContext) {
		// 图片
		GlideUtils.loaderImage(mContext, data.getImgUrl(), ad_iv);


	}
}
