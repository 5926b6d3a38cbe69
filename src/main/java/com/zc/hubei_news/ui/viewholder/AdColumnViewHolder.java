/*
 * Shows a list of Content items as a swiping banner with an icon and title line that follow the
 * current page. setup chooses looping and indicators from the list size and hands the list to the
 * banner with a page creator. It then fills the icon and title from the first item, because the
 * page listener updates them only when the page changes. Each banner page is a TopItemHolder that
 * stores its Content on the image view, so a click opens that item. A null or empty list hides the
 * whole row.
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
import com.zc.hubei_news.view.RatioImageView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AdColumnViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface  {
    @ViewInject(R.id.ad_convenientBanner)
    public ConvenientBanner convenientBanner;
    @ViewInject(R.id.ad_icon)
    public TextView icon;
    @ViewInject(R.id.ad_title)
    public TextView title;
    @ViewInject(R.id.ad_item_view)
    public RelativeLayout item_View;


    public AdColumnViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * For example, three items auto-turn every 5000 ms with dot indicators and looping. One item
     * gets transparent indicators and no looping.
     */
    public void setup(List<Content> contents){
        if (contents != null && contents.size()>0) {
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
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            // A new listener tied to this list is set on each setup, so page changes read titles
            // from the latest list.
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(icon, title, contents));
            itemView.setVisibility(View.VISIBLE);
            Content content = contents.get(0);
            content.setIconType(icon);
            String titleText = content.getTitle();
            title.setText(titleText);
        } else {
            // Both the root and the inner ad layout are hidden. The next non-empty setup makes
            // both visible again.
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

    /**
     * createView must run before UpdateUI, because UpdateUI writes into the image view that
     * createView made.
     */
    class TopItemHolder implements Holder<Content>,ImageLoaderInterface {
        private RatioImageView image;

        @Override
        public View createView(final Context context) {
            image = new RatioImageView(context);
            image.setHorizontalWeight(16);
            image.setVerticalWeight(9);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The click reads the Content from the indexTag tag rather than a captured variable,
            // so a reused page opens whichever item UpdateUI bound last.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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

    public class TopPageChangeListener extends SimplePageChangeListener {
        private TextView icon;
        private TextView title;
        private List<Content> contents;

        public TopPageChangeListener(TextView icon, TextView title, List<Content> contents) {
            this.icon = icon;
            this.title = title;
            this.contents = contents;
        }
        @Override
        public void onPageSelected(int position) {
            if (contents != null) {
                // position is used directly as an index into the list that was passed to setPages.
                Content content = contents.get(position);
                title.setText(content.getTitle());
                content.setIconType(icon);
            }
        }
    }
}
