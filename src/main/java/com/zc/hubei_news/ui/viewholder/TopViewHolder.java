/*
 * Shows a top carousel of Content items with ConvenientBanner, plus a caption of title and icon
 * for the current page. setViewRate stores an aspect ratio that setup applies to the container, so
 * it must be called before setup to take effect. setup picks looping, dot indicators and
 * auto-turning from the list size, gives the list to the banner through cbViewHolderCreator, and
 * registers TopPageChangeListener to update the caption. Each page's image carries its Content in
 * a view tag, which its click listener reads.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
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

public class TopViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.item_View)
    public View item_View;
    @ViewInject(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;
    @ViewInject(R.id.top_view)
    public View topView;
    @ViewInject(R.id.bottom_view)
    public View bottomView;
    @ViewInject(R.id.recommend_icon)
    public TextView icon;
    @ViewInject(R.id.recommend_title)
    public TextView title;

    private int currentPosition = -1;

    int rateW = 16;
    int rateH = 9;


    private Context context;

    public TopViewHolder(View itemView, Context mContext) {
        super(itemView);
        x.view().inject(this, itemView);
        context = mContext;
    }

    /**
     * 设置轮播区域的宽高比例，任一值为0时使用默认16:9
     *
     * @param rw
     * @param rh
     */
    public  void setViewRate(int rw, int rh) {
        if (rw == 0
                || rh == 0) {
            //默认16：9
            rateW = 16;
            rateH = 9;
        } else {
            // For example, setViewRate(4, 3) makes the next setup pass 4 and 3 to
            // ViewUtils.setViewRate, while setViewRate(0, 3) resets the ratio to 16 and 9.
            rateW = rw;
            rateH = rh;
        }

    }


    /**
     * 设置 top  pager
     * @param contents
     */
    public void setup(List<Content> contents) {
        if (contents != null && contents.size() > 0) {
            item_View.setVisibility(View.VISIBLE);
            ViewUtils.setViewRate(item_View, rateW, rateH);
            //设置小圆点样式为默认，两种样式
            if (contents.size() > 1) {
                convenientBanner.setPageIndicator(new int[]{R.drawable.base_recommed_shape_dian, R.drawable.base_recommed_shape_line_dian});
                convenientBanner.setCanLoop(true);
                convenientBanner.setPointViewVisible(true);
                bottomView.setVisibility(View.VISIBLE);
            } else {
                convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
                convenientBanner.setCanLoop(false);
                convenientBanner.setPointViewVisible(false);
                bottomView.setVisibility(View.VISIBLE);
            }
            //设置演示adapter
            convenientBanner.setPages(cbViewHolderCreator, contents);
            // 指示器显示位置
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT);
            // 翻页回调，更新标题
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(icon, title, contents));
            itemView.setVisibility(View.VISIBLE);
            if (contents.size() > 1) {
                // The banner auto-advances every 5000 ms. In the single-page case, stopTurning
                // halts a timer that an earlier bind with more pages may have started on this
                // reused holder.
                convenientBanner.startTurning(5000L);
            } else {
                convenientBanner.stopTurning();
            }
            // contents has at least one item here, so index 0 exists. A list of three shows item
            // 0's title until the banner moves to another page.
            Content content = contents.get(0);
            String street = content.getTitle();
            title.setText(street);
            // Hidden first, then setIconTypeWhite shows the icon for a type that has one, as the
            // listener below does for later pages.
            icon.setVisibility(View.GONE);
            content.setIconTypeWhite(icon);
        } else {
            // An empty or null list stops any running auto-turn and hides both the holder view and
            // the banner container.
            convenientBanner.stopTurning();
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }
    }


    /**
     * Holds its own references to the caption views and to the list it was built with. Each setup
     * call builds a fresh listener around the list it was given.
     */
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

            // 显示当前页的标题
            if (this.contents != null) {

                // position is used directly as an index into the list, so it must lie within 0 to
                // contents.size() - 1.
                Content content = contents.get(position);

                String street = content.getTitle();
                title.setText(street);
                icon.setVisibility(View.GONE);
                content.setIconTypeWhite(icon);
            }
        }
    }

    /**
     * 创建或获取holder
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    class TopItemHolder implements com.bigkoo.convenientbanner.holder.Holder<Content>, ImageLoaderInterface {
        private RatioImageView image;

        @Override
        public View createView(final Context context) {
            image = new RatioImageView(context);
            // 居中剪切图片以适应窗口大小
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the Content that UpdateUI stored under R.id.indexTag, so a click opens
                    // whichever item the view currently shows, even after the view is rebound to
                    // another page.
                    Content content = (Content) v.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, content);
                    ClickTracker.trackViewOnClick(v);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content content) {
            image.setTag(R.id.indexTag, content);
            GlideUtils.loaderHanldeRoundImage(context, content.getImgUrlBig(), image, 3);
        }
    }
}
