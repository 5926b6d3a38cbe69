/*
 * Builds the home page's top banner carousel from the list in content.getContentBanner(). It sizes
 * the banner area to the screen width, shows the title and a current/total page counter, and
 * auto-turns when there is more than one page. Each page's image also starts a palette extraction
 * that fills the colors array. The selected page's color then tints the top shade and is passed to
 * the OnPaletteListenerSetBg callback. Set that listener before setContent, or first-page and
 * page-change colors are not forwarded.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.lzf.easyfloat.utils.DisplayUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.customview.SquareView;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjbase.utils.gilde.palette.OnPaletteListenerGet;
import com.tj.tjbase.utils.gilde.palette.OnPaletteListenerSetBg;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.BannerColorHelper;
import com.zc.hubei_news.listener.SimplePageChangeListener;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeBannerViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = HomeBannerViewHolder.class.getSimpleName();
    private Context context;
    @ViewInject(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;
    @ViewInject(R.id.item_View)
    public SquareView item_View;
    @ViewInject(R.id.item_View_inner)
    public RoundedCornerLayout item_View_Inner;

    @ViewInject(R.id.recommend_icon)
    public TextView icon;
    @ViewInject(R.id.recommend_title)
    public TextView mTvTitle;
    @ViewInject(R.id.recommend_root_layout)
    public LinearLayout recommend_root_layout;

    @ViewInject(R.id.tv_current_index)
    private JTextView tvCurrentIndex;
    @ViewInject(R.id.tv_total_index)
    private JTextView tvTotalIndex;
    @ViewInject(R.id.layout_number)
    private RelativeLayout layoutNumber;

    @ViewInject(R.id.top_view)
    public View topView;

    @ViewInject(R.id.bottom_view)
    public View bottomView;

    @ViewInject(R.id.top_shade)
    private View topShadow;

    private int currentPosition = -1;
    /**
     * One color per banner item, indexed like the banner list. It is replaced by a new array on
     * every setContent, and palette callbacks compare against it to discard results for an older
     * binding.
     */
    private int[] colors;
    private OnPaletteListenerSetBg onPaletteListenerSetBg;
    private Content content;
    /**
     * Width:height ratio of the banner area; setContent overwrites it with 3:2 or 16:9.
     */
    int rateW = 16;
    int rateH = 9;
    /**
     * Cached screen width in pixels; 0 means it has not been measured yet.
     */
    private int measureWidth =0;




    public void setOnPaletteListenerSetBg(OnPaletteListenerSetBg onPaletteListenerSetBg) {
        this.onPaletteListenerSetBg = onPaletteListenerSetBg;
    }

    public HomeBannerViewHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        this.context = context;
        convenientBanner.setPointViewVisible(false);
    }

    /**
     * Returns true as soon as any item has a non-empty big-banner URL; an empty list returns
     * false.
     */
    private boolean hasBigBanner(List<Content> contentBanner)
    {
        for(int i = 0; i < contentBanner.size();i++)
        {
            if(!StringUtil.isEmpty(contentBanner.get(i).getBigBanner()))
                return true;
        }
        return false;
    }
    /**
     * Sets the view to the full screen width and derives its height by integer arithmetic. For
     * example, width 1080 at 16:9 gives 1080*9/16 = 607 (607.5 truncated), and at 3:2 gives 720.
     * The ratio is also passed to the custom view types so they keep the same shape.
     */
    private void updateScale(View view,int rateW,int rateH)
    {
        if(measureWidth == 0)
            measureWidth = DisplayUtils.INSTANCE.getScreenWidth(context);
        ViewGroup.LayoutParams layoutParams =  view.getLayoutParams();
        layoutParams.width= measureWidth;
        layoutParams.height = measureWidth*rateH/rateW;
        view.setLayoutParams(layoutParams);
        if(view instanceof SquareView)
        {
            SquareView squareView = (SquareView)view;
            squareView.setScale(rateW,rateH);
        }else if (view instanceof RoundedCornerLayout) {
            RoundedCornerLayout squareView = (RoundedCornerLayout) view;
            squareView.setScale(rateW, rateH);
        }
    }

    public void setContent(Content content) {
        List<Content> contentBanner = content.getContentBanner();
        // A null or empty banner list hides the whole row.
        if (contentBanner != null && contentBanner.size() > 0) {

            int size = contentBanner.size();

            tvTotalIndex.setText(String.valueOf(size));
            tvCurrentIndex.setText(String.valueOf(1));
            // The array must exist before updateUI(0, …) writes colors[0]. Allocating a new one
            // also makes pending callbacks from the previous binding drop their results.
            colors = new int[size];
            item_View.setVisibility(View.VISIBLE);

            //显示第一条---开始
            Content topContent = contentBanner.get(0);
            // isFirst is true only here, so the first image's extracted color updates the top
            // shade and the palette listener as soon as it arrives.
            updateUI(0, topContent, true);
            //显示第一条---结束
            if(hasBigBanner(contentBanner))
            {
                rateW = 3;
                rateH = 2;
            }else
            {
                rateW = 16;
                rateH = 9;
            }
            updateScale(item_View,rateW,rateH);
            updateScale(item_View_Inner,rateW,rateH);

            // More than one item loops and auto-turns every 7000 ms. A single item gets
            // transparent indicators, no looping and no turning.
            if (size > 1) {
                convenientBanner.setPageIndicator(new int[]{R.drawable.base_recommed_shape_dian,R.drawable.base_recommed_shape_line_dian});
                convenientBanner.setCanLoop(true);
                convenientBanner.startTurning(7 * 1000);
                bottomView.setVisibility(View.VISIBLE);
            } else {
                convenientBanner.setPageIndicator(new int[]{R.color.transparent,R.color.transparent});
                convenientBanner.setCanLoop(false);
                convenientBanner.stopTurning();
                bottomView.setVisibility(View.VISIBLE);
            }
            // Each page built by cbViewHolderCreator calls updateUI again with isFirst false,
            // which fills that page's slot in colors.
            convenientBanner.setPages(cbViewHolderCreator, contentBanner);
            convenientBanner.setShowBottomShade(true);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT);
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(icon, mTvTitle, contentBanner) {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    tvCurrentIndex.setText(String.valueOf(position + 1));

                    if (onPaletteListenerSetBg == null) {
                        return;
                    }

                    // Wraps the position into the array range; for example, size 3 and position 4
                    // give index 1.
                    int index = position % size;
                    // The slot is still 0 if that page's palette result has not arrived yet.
                    int color = colors[index];

                    updateTopShadow(color);

                    setImageViewBgOnPalette(color);
                }
            });

            // The first item's title and icon are set here directly rather than waiting for a page
            // selection.
            itemView.setVisibility(View.VISIBLE);

            String title = topContent.getTitle();
            mTvTitle.setText(title);
            icon.setVisibility(View.GONE);
            topContent.setIconTypeWhite(icon);

        } else {
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }
    }

    /**
     * When the theme disables banner colors, the shade is cleared to transparent. Otherwise it
     * animates to the given color.
     */
    public void updateTopShadow(int color) {
        if (!BannerColorHelper.isEnableByTheme()) {
            topShadow.setBackgroundColor(Color.TRANSPARENT);
            return;
        }
        //替换顶部新增模式颜色
        ViewUtils.setBackgroundByAnim(topShadow, color);
    }

    private void setImageViewBgOnPalette(int color) {
        Log.e(TAG, "setImageViewBgOnPalette: " + color);
        if (onPaletteListenerSetBg == null) {
            return;
        }
        onPaletteListenerSetBg.callBackPalette(color);
    }

    /**
     * One banner page: an image whose click opens the Content stored in its R.id.indexTag tag and
     * reports the click to the tracker.
     */
    class TopItemHolder implements Holder<Content>, ImageLoaderInterface {
        private JImageView image;

        @Override
        public View createView(Context context) {
            image = new JImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Content data = (Content) v.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, data);
                    ClickTracker.trackViewOnClick(v);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content data) {
            image.setTag(R.id.indexTag, data);
            com.zc.hubei_news.utils.GlideUtils.loaderGifORImage(context,  updateUI(position, data, false), image);
        }
    }


    /**
     * Chooses the banner URL: the big-banner URL, else the big image URL. With neither, the slot
     * is set to white and the empty URL is returned. Otherwise the palette result is stored
     * asynchronously, with a result of 0 stored as white. position must be less than
     * colors.length.
     */
    private String updateUI(int position, Content data, boolean isFirst) {
        String topUrl = data.getBigBanner();
        if (TextUtils.isEmpty(topUrl)) {
            topUrl = data.getImgUrlBig();
        }
        if(TextUtils.isEmpty(topUrl)){
            colors[position] = Color.WHITE;
        }else {
            final int[] targetColors = colors;
            GlideUtils.loaderBitmapImageGetPaletteColor(topUrl, context, new OnPaletteListenerGet() {
                @Override
                public void callBackPalette(int color) {
                    // A result for an earlier binding is dropped.
                    if (targetColors != colors) {
                        return;
                    }
                    if(color==0){
                        color=Color.WHITE;
                    }
                    colors[position] = color;
                    if (isFirst) {
                        updateTopShadow(color);
                        setImageViewBgOnPalette(color);
                    }
                }
            });

        }
         return topUrl;
    }

    /**
     * On each page change, shows the selected item's title and applies its white icon type.
     * position is used directly as a list index.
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
            if (contents != null) {
                Content content = contents.get(position);
                title.setText(content.getTitle());
                icon.setVisibility(View.GONE);
                content.setIconTypeWhite(icon);
            }
        }
    }

    /**
     * Creates a new TopItemHolder for each banner page.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    /**
     * 恢复轮播
     */
    public void startBannerLoop() {
        if(convenientBanner!=null)
            convenientBanner.startTurning();
    }

    /**
     * 停止轮播
     */
    public void stopBannerLoop() {
        if(convenientBanner!=null)
            convenientBanner.stopTurning();
    }

    /**
     * Returns how much of the banner row is still on screen, based on its height, its y offset and
     * an R.dimen.dp_90 allowance. For example, with height 600 px and dp_90 of 270 px, dis is 330.
     * y = -100 gives 500/330 ≈ 1.52, reported as 1. y = -400 makes dis + y negative, so 0 is
     * returned. A zero height also returns 0.
     */
    public float getCurrentShowPercent() {
        int height = itemView.getHeight();
        int y = (int) itemView.getY();
        if(height > 0)
        {
            int dis = height - item_View.getContext().getResources().getDimensionPixelSize(R.dimen.dp_90);
            if(dis + y > 0)
            {
                float percent = (float)(height + y)/(dis);
                return percent > 0.6f ? 1 : percent;
            }
        }
        return 0;
    }
}
