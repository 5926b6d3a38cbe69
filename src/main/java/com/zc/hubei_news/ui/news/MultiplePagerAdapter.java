/*
 * Shows a list of StyleSliceArray entries as ViewPager pages. Each page is sized to the weight
 * given at construction and shows the entry's title and first image. Tapping a page converts its
 * entry with toContent and opens it through OpenHandler. Pages are identified by their root view,
 * which instantiateItem adds to the container and destroyItem removes.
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

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

public class MultiplePagerAdapter extends PagerAdapter {

    private final Context mContext;
    /**
     * Kept by reference, so the page count follows the caller's list.
     */
    private List<StyleSliceArray> mList;
    private LayoutInflater layoutInflater;

    //每个项目宽度占屏幕宽度的比重
    private final float itemViewWeight;

    public MultiplePagerAdapter(Context context, List<StyleSliceArray> list,
                                          float itemViewWeight) {
        this.mContext = context;
        this.mList = list;
        this.itemViewWeight = itemViewWeight;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * The same width fraction applies at every position; a weight of 0.8 leaves a 0.2-wide slice
     * of the next page visible.
     */
    @Override
    public float getPageWidth(int position) {
        return itemViewWeight;
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = layoutInflater.inflate(R.layout.com_item_special_recommend_sub_layout, container, false);
        TextView titleTV = view.findViewById(R.id.tv_title);
        ImageView imageView = view.findViewById(R.id.iv_image);

        StyleSliceArray styleSliceArray = mList.get(position);
        styleSliceArray.getId();
        styleSliceArray.getContentId();
        styleSliceArray.getContentType();
        String title = styleSliceArray.getContentTitle();
        String imageUrl = getImageUrl(styleSliceArray);
        // A null title becomes an empty string, so the text view is always given a value.
        titleTV.setText(title == null ? "" : title);
        GlideUtils.loaderImage(mContext, imageUrl, imageView);
        container.addView(view);
        // The listener captures this position's entry, so a tap opens the entry that was bound to
        // the page.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(mContext,styleSliceArray.toContent());
            }
        });
        return view;
    }

    /**
     * Uses only the first image: its big URL, or its normal URL when StringUtil.isEmpty reports
     * the big one empty. A null entry, a null image list or an empty image list gives an empty
     * string, which is passed on to the image loader.
     */
    private String getImageUrl(StyleSliceArray styleSliceArray) {
        if (styleSliceArray != null) {
            List<StyleSliceArray.ImgListBean> imageList = styleSliceArray.getImgList();
            if (imageList != null && imageList.size() > 0) {
                StyleSliceArray.ImgListBean imgBean = imageList.get(0);
                String resultUrl = imgBean.getBigUrl(); // 这里先默认取大图，
                if (StringUtil.isEmpty(resultUrl)) {
                    resultUrl = imgBean.getUrl();
                }
                return resultUrl;
            }
        }
        return "";
    }

}
