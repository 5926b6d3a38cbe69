/*
 * Pages a ViewPager through a list of top contents, one full-size, center-cropped ImageView per
 * content. The image loads through the imageLoader and options supplied by ImageLoaderInterface,
 * and a tap opens that content.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import java.util.List;

public class TopPagerAdapter extends PagerAdapter implements ImageLoaderInterface {

    private Context context;
    private List<Content> topContents;

    /**
     * The content list must be non-null, since getCount reads its size directly.
     */
    public TopPagerAdapter(Context context, List<Content> topContents) {
        this.context = context;
        this.topContents = topContents;
    }

    @Override
    public int getCount() {
        return topContents.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        ImageView iv = new ImageView(context);
        iv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Content content = topContents.get(i);
        // The content is stored as the view's tag, and the click handler reads it back from the
        // tapped view.
        iv.setTag(content);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content content1 = (Content) v.getTag();
                OpenHandler.openContent(context, content1);
                ClickTracker.trackViewOnClick(v);
            }
        });
        // imageLoader and options come from ImageLoaderInterface, not from fields declared in this
        // class.
        imageLoader.displayImage(content.getImgUrl(), iv, options);
        viewGroup.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view that instantiateItem added and returned as the page key.
        container.removeView((View) object);
    }
}
