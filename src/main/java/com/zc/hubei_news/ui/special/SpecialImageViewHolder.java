/*
 * Holds one row of a special's content list; xUtils fills its fields from the item view. setData
 * picks one of two presentations from the special's style theme, then fills in the title, play
 * count, shortened publish time and large image. setDataHome fills in the same data but always
 * shows the content block. It does not change the flag tint or the special icon, so a reused
 * holder keeps whatever state those views were left in.
 */
package com.zc.hubei_news.ui.special;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.styletype.StyleType;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpecialImageViewHolder  extends RecyclerView.ViewHolder  implements ImageLoaderInterface {
    @ViewInject(R.id.tv_item_comment)
    private TextView tv_item_comment;
    @ViewInject(R.id.tv_item_title)
    private TextView tv_item_title;
    @ViewInject(R.id.tv_item_time)
    private TextView tv_item_time;
    @ViewInject(R.id.tv_item_flag)
    private TextView tv_item_flag;
    @ViewInject(R.id.iv_list_image)
    private RatioImageView image;
    @ViewInject(R.id.special_icon)
    private TextView special_icon;
    @ViewInject(R.id.rl_contont_layout)
    private RelativeLayout rl_contont_layout;
    public SpecialImageViewHolder(View itemView) {
        super(itemView);
        // Injection has to run before any setter, because the annotated fields stay null until it
        // does.
        x.view().inject(this,itemView);
    }

    public void setData(Content content, String specialStyle, Context context ){
        // Only theme style 1 shows the detailed content layout; every other theme hides it and
        // shows the special icon instead.
        if(StyleType.typeTheme(specialStyle)==StyleType.SPECIAL_STYLE_1){
            rl_contont_layout.setVisibility(View.VISIBLE);
            special_icon.setVisibility(View.GONE);
        }else{
            rl_contont_layout.setVisibility(View.GONE);
            special_icon.setVisibility(View.VISIBLE);
        }
        // Tints the flag's drawable with the theme color, using the two numbers as passed.
        ViewUtils.setDrawableThemeColor(context,tv_item_flag,2,8);
        tv_item_title.setText(content.getTitle());
        // Appending an empty string turns the count into text before it is displayed.
        tv_item_comment.setText(content.getPlayCount()+"");
        tv_item_time.setText(Utils.cutDate(content.getPublishTime()));
        GlideUtils.loaderImage(context,content.getImgUrlBig(),image );
    }

    public void setDataHome(Content content,  Context context ){
        // Unlike setData, the content block's visibility here does not depend on any style.
        rl_contont_layout.setVisibility(View.VISIBLE);
        tv_item_title.setText(content.getTitle());
        tv_item_comment.setText(content.getPlayCount()+"");
        tv_item_time.setText(Utils.cutDate(content.getPublishTime()));
        GlideUtils.loaderImage(context,content.getImgUrlBig(),image );
    }
}
