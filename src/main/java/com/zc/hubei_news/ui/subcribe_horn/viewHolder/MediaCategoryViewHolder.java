/*
 * Binds one category to a list row by showing its name and its image in two injected views. The
 * row's views are looked up once by the xUtils injection in the constructor, and onBind writes a
 * CategoryBean into them.
 */
package com.zc.hubei_news.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.CategoryBean;
import com.zc.hubei_news.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MediaCategoryViewHolder extends RecyclerView.ViewHolder {
    public static final String TAG = "MediaCategoryViewHolder";
    private Context mContext;
    @ViewInject(R.id.channel_title)
    private TextView title_colunm;
    @ViewInject(R.id.channel_img)
    private ImageView image_colunm;

    public MediaCategoryViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        x.view().inject(this, itemView);
    }

    /**
     * Unlike the home holder, this uses plain image loading rather than the circular loader, and
     * it has no id-based visibility switch.
     */
    public void onBind(CategoryBean meidaListBean) {
        title_colunm.setText("" + meidaListBean.getCategoryName());
        final String imgUrl = meidaListBean.getImagePath();
        GlideUtils.loaderImage(mContext, imgUrl, image_colunm);


    }


}
