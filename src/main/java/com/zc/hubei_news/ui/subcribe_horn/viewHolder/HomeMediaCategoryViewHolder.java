/*
 * Binds one media channel entry to a list row: its name, a circular icon, and which of two overlay
 * views is visible. The xUtils injection in the constructor fills the annotated view fields from
 * the row view, and onBind then writes a MeidaListBean into them.
 */
package com.zc.hubei_news.ui.subcribe_horn.viewHolder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.SquareView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeMediaCategoryViewHolder extends RecyclerView.ViewHolder {
    public static final String TAG = "HomeMediaCategoryViewHolder";
    private Context mContext;
    @ViewInject(R.id.channel_title)
    private TextView title_colunm;
    @ViewInject(R.id.channel_img)
    private ImageView image_colunm;
    @ViewInject(R.id.channel_img_all)
    private ImageView channel_img_all;
    @ViewInject(R.id.sq_view)
    private SquareView sq_view;


    /**
     * The injection must run before onBind, because it is what assigns the annotated view fields.
     */
    public HomeMediaCategoryViewHolder(View itemView, Context context) {
        super(itemView);
        this.mContext = context;
        x.view().inject(this, itemView);
    }

    public void onBind(MeidaListBean meidaListBean) {
        title_colunm.setText("" + meidaListBean.getName());
        final String imgUrl = meidaListBean.getLconImagePath();
        GlideUtils.loaderGlideCircleImageIC(mContext, imgUrl, image_colunm);
        // An id of -1 picks the alternate look, showing channel_img_all in place of sq_view. Both
        // branches set both views because recycled holders keep the visibility from their last
        // bind.
        if (meidaListBean.getId() == -1) {
            sq_view.setVisibility(View.GONE);
            channel_img_all.setVisibility(View.VISIBLE);
        } else {
            channel_img_all.setVisibility(View.GONE);
            sq_view.setVisibility(View.VISIBLE);
        }
    }


}
