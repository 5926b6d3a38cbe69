/*
 * Shows Content items as a 3:1 banner with one icon label that follows the current page. setup
 * sizes the row to 3:1, picks looping and indicators by list size, and passes the list to the
 * banner with a page creator. It also sets the icon from the first item, because the page listener
 * only changes it on later swaps. Each page is a TopItemHolder whose image keeps its Content as a
 * tag, so a click opens that item. A null or empty list hides the row.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.listener.SimplePageChangeListener;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.RatioImageView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AdHomeSimpleViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface{
    @ViewInject(R.id.ad_convenientBanner)
    public ConvenientBanner convenientBanner;
    @ViewInject(R.id.ad_icon)
    private TextView ad_icon;
    @ViewInject(R.id.ad_item_view)
    public RelativeLayout item_View;

    public AdHomeSimpleViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);

    }

    /**
     * With two or more items, the banner turns every 5000 ms, loops and shows centred dots. With
     * exactly one, the indicator images are transparent and looping is off.
     */
    public void setup(List<Content> contents){

        if (contents != null && contents.size()>0) {
            // 顶部banner布局比例是3:1
            ViewUtils.setViewRate(item_View,3,1);
            item_View.setVisibility(View.VISIBLE);
          if (contents.size()>1) {
              convenientBanner.startTurning(5000);
              convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
              convenientBanner.setCanLoop(true);
          }else{
              convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
              convenientBanner.setCanLoop(false);
          }

            convenientBanner.setPages(cbViewHolderCreator, contents);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(contents));
            itemView.setVisibility(View.VISIBLE);
            Content content = contents.get(0);
            content.setIconType(ad_icon);
        } else {
            // Hiding both the root and ad_item_view keeps the row collapsed. The next non-empty
            // setup makes both visible again.
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }
    }

    /**
     * Created once per holder and reused by every setPages call; each page gets its own
     * TopItemHolder.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator =new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    class TopItemHolder implements Holder<Content>,ImageLoaderInterface {
        private RatioImageView image;

        /**
         * Pages use FIT_XY, which stretches each image to fill the 3:1 box instead of cropping it.
         */
        @Override
        public View createView(final Context context) {
            image = new RatioImageView(context);
            image.setHorizontalWeight(3);
            image.setVerticalWeight(1);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Content comes from the indexTag tag that UpdateUI sets, so a reused page
                    // opens the item it currently shows.
                    Content content = (Content) v.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, content);
                    ClickTracker.trackViewOnClick(v);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content data) {
            image.setTag(R.id.indexTag,data);
            GlideUtils.loaderImage(context, data.getImgUrlBig(), image);

        }


    }

    /**
     * As an inner class, it writes the selected item's icon into the holder's ad_icon, the same
     * view that setup fills from the first item.
     */
    public class TopPageChangeListener extends SimplePageChangeListener {
        private List<Content> contents;

        public TopPageChangeListener(List<Content> contents) {
            this.contents = contents;
        }
        @Override
        public void onPageSelected(int position) {
            if (contents != null) {
                Content content = contents.get(position);
                content.setIconType(ad_icon);
            }
        }
    }
}
