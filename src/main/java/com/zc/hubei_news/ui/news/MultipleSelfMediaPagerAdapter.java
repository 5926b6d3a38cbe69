/*
 * Builds ViewPager pages for a list of self-media entries, each showing the entry's title and
 * small picture, with the image passed through GrayUitls.setGray. Every page is 70% of the pager
 * width, so part of the next page shows. instantiateItem inflates each page, adds it to the
 * container and returns the view itself as the page key. destroyItem removes that view. A click on
 * a page builds a Content from the entry's ids and type and opens it through OpenHandler.
 */
package com.zc.hubei_news.ui.news;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SelfMediaJsonBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;

import java.util.List;

public class MultipleSelfMediaPagerAdapter extends PagerAdapter {

    private List<SelfMediaJsonBean.MediaJsonArrayBean.SelfMediaListJsonBean> mList;
    private final Context mContext;

    private LayoutInflater layoutInflater;

    public MultipleSelfMediaPagerAdapter(Context context, List<SelfMediaJsonBean.MediaJsonArrayBean.SelfMediaListJsonBean> list) {
        this.mContext = context;
        this.mList = list;
        layoutInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Reads the list without a null check, so the list passed to the constructor must be
        // non-null.
        return mList.size();
    }

    @Override
    public float getPageWidth(int position) {
        // Each page takes 0.7 of the pager width, which leaves part of the next page visible.
        return 0.7f;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key object is the page view returned by instantiateItem, so it can be cast and
        // removed directly.
        View view = (View) object;
        ViewPager pager = (ViewPager) container;
        pager.removeView(view);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        View view = layoutInflater.inflate(R.layout.com_item_special_recommend_sub_layout, container, false);

        TextView titleTV = view.findViewById(R.id.tv_title);
        ImageView imageView = view.findViewById(R.id.iv_image);

        final SelfMediaJsonBean.MediaJsonArrayBean.SelfMediaListJsonBean style = mList.get(position);
        final int id = style.getId();
        final int contentId = style.getContentId();
        final int contentType = style.getContentType();
        String title = style.getTitle();
        String imageUrl = style.getSmallPicUrl();

        // Concatenating an empty string turns a null title into the text "null" instead of passing
        // null to setText.
        titleTV.setText(title + "");

        GlideUtils.loaderImage(mContext, imageUrl, imageView);
        GrayUitls.setGray(imageView);

        // The page is attached here because the ViewPager expects instantiateItem to add it to the
        // container itself.
        container.addView(view);

        // The id, content id and type are captured as finals when the page is built, so a click
        // does not read the list again.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Content content = new Content();
                content.setId(id);
                content.setContentId(contentId);

                // Every click from this pager sets the from-flag and the special-content value to
                // the fixed value 2.
                content.setFromFlag(2);
                //是否特刊内容
                content.setIsSpecialContent(2);
                content.setContentType(contentType);
                OpenHandler.openContent(mContext, content);
            }
        });

        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key object.
        return view == object;
    }
}
