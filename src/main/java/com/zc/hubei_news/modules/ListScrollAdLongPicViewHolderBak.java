/*
 * Shows a Content's scrolling ad images in a youth Banner with a BaseIndicator from the item
 * layout, turning every 7000 ms. setContent hides the row when the list is empty or null. It
 * installs a fresh adapter and click listener on every bind, and starts looping only when there
 * are at least two images.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.ListScrollAdImage;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ListScrollAdLongPicViewHolderBak extends RecyclerView.ViewHolder {
    private final Banner<ListScrollAdImage, ScrollAdapter> banner;
    private final BaseIndicator indicator;

    public ListScrollAdLongPicViewHolderBak(View itemView) {
        super(itemView);
        banner = (Banner) itemView.findViewById(R.id.banner);
        indicator = itemView.findViewById(R.id.indicator);
        // The indicator view from the item layout is handed to the banner.
        banner.setIndicator(indicator,false);
        banner.setLoopTime(7000);
    }

    public void setContent(Content content, final Context context) {
        List<ListScrollAdImage> list = content.getListScrollAdImageList();
        if (list == null) {
            list = new ArrayList<>();
        }
        int size = list.size();
        handleItemView(size == 0);
        boolean canLoop = size > 1;
        // Each bind creates a new adapter over the list, with looping only when there is more than
        // one image.
        banner.setAdapter(new ScrollAdapter(list),canLoop);
        banner.setOnBannerListener(new OnBannerListener<ListScrollAdImage>() {
            @Override
            public void OnBannerClick(ListScrollAdImage data, int position) {
                int imgOpenType = data.getType();
                if (imgOpenType == 1) {
                    OpenHandler.openWebView(itemView.getContext(), data.getLinkUrl(), 0, data.getTitle(), data.getDesc());
                    return;
                } else if (imgOpenType == 2) {
                    Content linkNewsBean = data.getContent();
                    if (linkNewsBean == null) {
                        return;
                    }
                    OpenHandler.openContent(context, data.getContent());
                }
            }
        });
        // With a single image the banner is stopped, so it stays on that page.
        if (canLoop) {
            banner.start();
        } else {
            banner.stop();
        }
    }

    private void handleItemView(boolean invisible) {
        // GONE plus zero height collapses the row when there are no images. A later bind restores
        // WRAP_CONTENT on the recycled holder.
        itemView.setVisibility(invisible ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.height = invisible ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(lp);
    }

    /**
     * BannerImageAdapter supplies holders with an imageView, so this only needs to load each image
     * URL through GlideUtils.
     */
    private static class ScrollAdapter extends BannerImageAdapter<ListScrollAdImage> {

        public ScrollAdapter(List<ListScrollAdImage> list) {
            super(list);
        }

        @Override
        public void onBindView(BannerImageHolder holder, ListScrollAdImage data, int position, int size) {
            String url = data.getImgUrl();
            GlideUtils.loaderGifORImage(holder.itemView.getContext(), url, holder.imageView);
        }
    }

}
