/*
 * Shows an optional top image for a detail list. A non-empty URL makes the container visible,
 * sizes the image view with ViewUtils.setViewRate at 16 by 9, and loads the image with GlideUtils.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TwentyFourHourDetialTopViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.item_view)
    public View item_View;
    @ViewInject(R.id.iv_img)
    public ImageView iv_img;
    private Context context;
    public TwentyFourHourDetialTopViewHolder(View itemView, Context mContext) {
        super(itemView);
        x.view().inject(this, itemView);
        context=mContext;
    }
    public void setup(String imgUrl) {
        if (imgUrl != null&& !TextUtils.isEmpty(imgUrl)
                ) {
            item_View.setVisibility(View.VISIBLE);
            ViewUtils.setViewRate(iv_img,16,9);
            GlideUtils.loaderImage(context, imgUrl, iv_img);
        } else {
            // A null or empty URL hides the whole container instead of leaving a blank image area.
            item_View.setVisibility(View.GONE);
        }
    }
}
