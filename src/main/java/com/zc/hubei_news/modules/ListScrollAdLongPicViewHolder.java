/*
 * Shows a Content's scrolling ad images in a ConvenientBanner, with a separate horizontal
 * RecyclerView of dots as the page indicator. setContent hides the whole row when there are no
 * images. It also rebuilds the indicator and turns pages every 7 seconds only when there is more
 * than one image. The page-change listener, set once in the constructor, moves the checked dot
 * through whichever IndicatorAdapter the latest setContent installed. Tapping a page opens a web
 * link or a linked Content depending on the image's type.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JImageView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.ListScrollAdImage;
import com.zc.hubei_news.listener.SimplePageChangeListener;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class ListScrollAdLongPicViewHolder extends RecyclerView.ViewHolder {
    private final ConvenientBanner<ListScrollAdImage> convenientBanner;
    /**
     * One creator is shared by every bind of this holder.
     */
    private final CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new ViewHolderCreator();
    /**
     * Time between automatic page turns, in milliseconds.
     */
    private static final int DURATION = 7000;
    private final RecyclerView indicator;
    private IndicatorAdapter indicatorAdapter;

    public ListScrollAdLongPicViewHolder(View itemView) {
        super(itemView);
        convenientBanner = (ConvenientBanner) itemView.findViewById(R.id.convenientBanner);
        // The built-in dots are hidden because the RecyclerView indicator takes their place.
        convenientBanner.setPointViewVisible(false);
        convenientBanner.setShowBottomShade(false);
        indicator = itemView.findViewById(R.id.indicator);
        indicator.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        convenientBanner.setOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The field is read at event time, so a single-image bind, which nulls the
                // adapter, makes page changes do nothing.
                if (indicatorAdapter != null) {
                    indicatorAdapter.changeCheckedIndex(position);
                }
            }
        });
    }

    public void setContent(Content content, final Context context) {
        // A null list is treated as empty, which hides the row.
        List<ListScrollAdImage> list = content.getListScrollAdImageList();
        if (list == null) {
            list = new ArrayList<>();
        }
        int size = list.size();
        handleItemView(size == 0);
        handleIndicatorView(size);
        // Looping and auto-turning need at least two images. With one image the banner is static
        // and the dots are hidden. With three it loops and turns every 7 s.
        boolean scroll = size > 1;
        convenientBanner.setCanLoop(scroll);
        convenientBanner.setPages(cbViewHolderCreator, list);
        // Resets to the first page, matching the new indicator adapter, whose checked index starts
        // at 0.
        convenientBanner.setcurrentitem(0);
        if (scroll) {
            convenientBanner.startTurning(DURATION);
        } else {
            convenientBanner.stopTurning();
        }

    }

    private void handleIndicatorView(int size) {
        // INVISIBLE rather than GONE keeps the indicator's space in the layout.
        boolean visible = size > 1;
        if (visible) {
            indicatorAdapter = new IndicatorAdapter(size);
            indicator.setAdapter(indicatorAdapter);
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicatorAdapter = null;
            indicator.setAdapter(null);
            indicator.setVisibility(View.INVISIBLE);
        }
    }

    private void handleItemView(boolean invisible) {
        // Both GONE and a zero height are set so the row collapses in the parent list. A later
        // bind with images restores WRAP_CONTENT, which a recycled holder needs.
        itemView.setVisibility(invisible ? View.GONE : View.VISIBLE);
        ViewGroup.LayoutParams lp = itemView.getLayoutParams();
        lp.height = invisible ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        itemView.setLayoutParams(lp);
    }

    /**
     * Draws count dots and remembers which one is checked; checkIndex starts at 0.
     */
    private static class IndicatorAdapter extends RecyclerView.Adapter<IndicatorViewHolder> {
        private final int count;
        private int checkIndex;

        private IndicatorAdapter(int count) {
            this.count = count;
        }

        public void changeCheckedIndex(int position) {
            // Only the old and new dots are redrawn. Moving from page 0 to page 2 notifies items 0
            // and 2.
            if (checkIndex != position) {
                int preIndex = checkIndex;
                checkIndex = position;
                if (preIndex >= 0) {
                    notifyItemChanged(preIndex);
                }
                notifyItemChanged(checkIndex);
            }
        }

        @NonNull
        @Override
        public IndicatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.com_item_list_scroll_ad_long_pic_indicator, parent, false);
            return new IndicatorViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull IndicatorViewHolder holder, int position) {
            holder.changeChecked(position == checkIndex);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    private static class IndicatorViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public IndicatorViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
        }

        /**
         * Swaps between the selected and normal dot images.
         */
        public void changeChecked(boolean checked) {
            imageView.setImageResource(checked ? R.drawable.indicator_scroll_long_pic_selected : R.drawable.indicator_scroll_long_pic_normal);
        }
    }

    static class ViewHolderCreator implements CBViewHolderCreator<TopItemHolder> {

        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    }

    /**
     * createView makes one centre-cropped image per page holder, and UpdateUI rebinds its click
     * action and image on every page bind.
     */
    static class TopItemHolder implements Holder<ListScrollAdImage>, ImageLoaderInterface {
        private JImageView image;


        @Override
        public View createView(Context context) {
            image = new JImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return image;
        }

        @Override
        public void UpdateUI(Context context, final int position, final ListScrollAdImage data) {
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 1 opens the link URL in a web view, and type 2 opens the linked Content
                    // when there is one. Any other type only records the click. Each path reports
                    // the click to ClickTracker exactly once.
                    int imgOpenType = data.getType();
                    if (imgOpenType == 1) {
                        OpenHandler.openWebView(v.getContext(), data.getLinkUrl(), 0, data.getTitle(), data.getDesc());
                        ClickTracker.trackViewOnClick(v);
                        return;
                    } else if (imgOpenType == 2) {
                        Content linkNewsBean = data.getContent();
                        if (linkNewsBean == null) {
                            ClickTracker.trackViewOnClick(v);
                            return;
                        }
                        OpenHandler.openContent(context, data.getContent());
                    }
                    ClickTracker.trackViewOnClick(v);
                }
            });
            String url = data.getImgUrl();
            // Loads the image URL with GlideUtils, which handles both animated and still images.
            GlideUtils.loaderGifORImage(image.getContext(), url, image);
        }
    }

}
