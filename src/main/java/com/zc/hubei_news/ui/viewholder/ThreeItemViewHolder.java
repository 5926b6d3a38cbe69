/*
 * Fills one row that holds up to two small items side by side and one big item, each a Content
 * with a title and an image. setData shows or hides each slot depending on which arguments are
 * null, loads images through GlideUtils, and installs click listeners that open the item via
 * OpenHandler and report the click to ClickTracker. Listeners are set again on each bind, so a
 * recycled holder opens the content it now shows.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Display content with type of ThreeItemViewHolder
 * 显示一下三图
 */

public class ThreeItemViewHolder extends RecyclerView.ViewHolder  implements ImageLoaderInterface{
    @ViewInject(R.id.layout1)
    private ViewGroup layout1;
    @ViewInject(R.id.image1)
    private ImageView image1;
    @ViewInject(R.id.title1)
    private TextView title1;
    @ViewInject(R.id.layout2)
    private ViewGroup layout2;
    @ViewInject(R.id.image2)
    private ImageView image2;
    @ViewInject(R.id.title2)
    private TextView title2;
    @ViewInject(R.id.double_item_layout)
    private ViewGroup double_item_layout;


    @ViewInject(R.id.big_layout)
    private ViewGroup big_layout;
    @ViewInject(R.id.image)
    private ImageView image;

    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.icon)
    private TextView icon;
    public ThreeItemViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void  setData(final Content content1, final Content content2, final Content contentBig, Context context){

        // When both small items are null, the whole two-item row is set to GONE, so it takes no
        // space.
        if(content1 == null && content2 == null){
            double_item_layout.setVisibility(View.GONE);
        }else{
            double_item_layout.setVisibility(View.VISIBLE);
            if(content1 != null){
                layout1.setVisibility(View.VISIBLE);

                // 设置 显示的 title
                title1.setText(content1.getTitle());
                GlideUtils.loaderImage(context, content1.getImgUrl(), image1);
                // 设置图片 点击事件
                layout1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click uses the view's context rather than the bind argument, so the
                        // open call runs with whatever context hosts the view at click time.
                        OpenHandler.openContent(v.getContext(), content1);
                        ClickTracker.trackViewOnClick(v);
                    }
                });
            }else{
                // INVISIBLE rather than GONE keeps the empty slot's space. For example, with
                // content1 null and content2 set, the second item stays in its own place instead
                // of shifting over.
                layout1.setVisibility(View.INVISIBLE);
            }
            if(content2 != null){
                layout2.setVisibility(View.VISIBLE);

                title2.setText(content2.getTitle());
                GlideUtils.loaderImage(context, content2.getImgUrl(), image2);
                layout2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(v.getContext(), content2);
                        ClickTracker.trackViewOnClick(v);
                    }
                });
            }else{
                layout2.setVisibility(View.INVISIBLE);
            }
        }

        if(contentBig != null){
            big_layout.setVisibility(View.VISIBLE);

            // Passes the icon view to the big Content, which configures it.
            contentBig.setIconType(icon);
            title.setText(contentBig.getTitle());
            GlideUtils.loaderImage(context, contentBig.getImgUrl(), image);
            big_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openContent(v.getContext(), contentBig);
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }else{
            // A null big item removes the big block entirely, independent of the two-item row
            // above it.
            big_layout.setVisibility(View.GONE);
        }
    }
}
