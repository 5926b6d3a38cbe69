/*
 * Shows a list of live items as an auto-turning banner with a caption row below it. setup
 * configures the banner from the list and hands its pages to TopItemHolder instances made by
 * cbViewHolderCreator. It also registers a TopPageChangeListener that calls onItemShow for the
 * selected page, so the title and live-state views follow the page on screen. onItemShow writes
 * the caption and, for live rooms, passes the state icon or animation to LiveStatusHelper. Tapping
 * a page opens the Content stored in that page's view tag.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bigkoo.convenientbanner.FMConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.LiveStatusHelper;
import com.zc.hubei_news.listener.SimplePageChangeListener;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Describe: 顶部直播 ViewHolder
 */

public class LiveTopViewHolder extends RecyclerView.ViewHolder {
    /**
     * Context handed to LiveStatusHelper when the state of a live room is drawn.
     */
    private Context context;
    @ViewInject(R.id.convenientBanner)
    public FMConvenientBanner convenientBanner;
    @ViewInject(R.id.item_View)
    public View item_View;
    @ViewInject(R.id.tv_live_title)
    public TextView title;
    @ViewInject(R.id.tv_live_time)
    public TextView liveTimeTV;
    @ViewInject(R.id.state_iv)
    ImageView mStateIv;
    @ViewInject(R.id.state_lottie)
    LottieAnimationView mStateLottie;

    public LiveTopViewHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        this.context = context;
    }


    /**
     * Binds the banner; a null or empty list hides both the whole row and item_View instead. With
     * two or more items the banner loops and shows the dot indicator and bottom shade. With
     * exactly one it does not loop, and its indicator drawables become transparent colors so no
     * dots are visible. The caption is filled for the first item at once, and autoplay turns pages
     * every 5000 ms.
     */
    public void setup(List<Content> contents) {
        if (contents != null && !contents.isEmpty()) {
            item_View.setVisibility(View.VISIBLE);
            ViewUtils.setViewRate(item_View, 16, 9);
            if (contents.size() > 1) {
                convenientBanner.setShowBottomShade(true);
                convenientBanner.setPageIndicator(new int[]{R.drawable.base_recommed_shape_dian, R.drawable.base_recommed_shape_line_dian});
                convenientBanner.setCanLoop(true);
            } else {
                convenientBanner.setShowBottomShade(false);
                convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
                convenientBanner.setCanLoop(false);
            }
            convenientBanner.setPages(cbViewHolderCreator, contents);
            convenientBanner.setPageIndicatorAlign(FMConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            // A new listener is made on each call and keeps this list, so the positions it
            // receives are looked up in it.
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(contents, this));
            itemView.setVisibility(View.VISIBLE);
            convenientBanner.startTurning(5000);
            onItemShow(contents.get(0));

        } else {
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the caption for one item. A null item hides the title and both state views and stops
     * the animation. A live room shows its title and its live state. Any other type shows only its
     * title. The time view is cleared and hidden in all three cases.
     */
    private void onItemShow(Content content) {
        if (null == content) {
            title.setVisibility(View.GONE);
            liveTimeTV.setText("");
            liveTimeTV.setVisibility(View.GONE);
            mStateIv.setVisibility(View.GONE);
            mStateLottie.setVisibility(View.GONE);
            mStateLottie.cancelAnimation();
            return;
        }
        title.setVisibility(View.VISIBLE);
        title.setText(content.getTitle());
        if (content.getContentType() == Content.Type.LIVEROOM.value()) {
            liveTimeTV.setText("");
            liveTimeTV.setVisibility(View.GONE);
            showState(content);
        } else {
            liveTimeTV.setText("");
            liveTimeTV.setVisibility(View.GONE);
            mStateIv.setVisibility(View.GONE);
            mStateLottie.setVisibility(View.GONE);
            mStateLottie.cancelAnimation();
        }
    }

    private void showTime(Content content, TextView view) {
        view.setText(content.getStartTime());
    }

    private void showTag(Content content) {
        if (content.getContentType() == Content.Type.LIVEROOM.value()) {
            showState(content);
        } else {
            mStateIv.setVisibility(View.GONE);
            mStateLottie.cancelAnimation();
            mStateLottie.setVisibility(View.GONE);
            liveTimeTV.setVisibility(View.GONE);
        }
    }

    private void showState(Content content) {
        // getStatus() is unboxed with intValue(), so a null status throws NullPointerException
        // here.
        LiveStatusHelper.easyLiveStatus(context, mStateIv, mStateLottie, content.getStatus().intValue(), content.getRealId());
    }

    /**
     * One banner page, a center-cropped ImageView built in code. UpdateUI stores the bound Content
     * under R.id.indexTag, so the click listener set once in createView opens whatever item the
     * page shows now, not the one it was created for.
     */
    static class TopItemHolder implements Holder<Content>, ImageLoaderInterface {

        private ImageView image;

        @Override
        public View createView(Context context) {
            //你可以通过layout文件来创建，也可以像我一样用代码创建一个view
            image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Content content = (Content) view.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, content);
                    ClickTracker.trackViewOnClick(view);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content data) {
            image.setTag(R.id.indexTag, data);
            GlideUtils.loaderImage(context, data.getImgUrlBig(), image);
        }
    }

    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    private ArrayList<ImageView> mPointViews = new ArrayList<>();

    public void setCoustemPageIndicator(int[] resId, List<Content> data) {
    }

    public static class TopPageChangeListener extends SimplePageChangeListener {
        private final List<Content> contents;
        /**
         * Weak reference, so the listener does not keep the holder reachable; once the holder is
         * collected, page changes do nothing.
         */
        private WeakReference<LiveTopViewHolder> weakReference;

        public TopPageChangeListener(List<Content> content, LiveTopViewHolder holder) {
            this.contents = content;
            weakReference = new WeakReference<>(holder);
        }

        @Override
        public void onPageSelected(int position) {
            // An empty list or a position past its end clears the caption through onItemShow(null)
            // instead of throwing.
            if (!contents.isEmpty() && position < contents.size()) {
                if (weakReference.get() != null) {
                    weakReference.get().onItemShow(contents.get(position));
                }
            } else {
                if (weakReference.get() != null) {
                    weakReference.get().onItemShow(null);
                }
            }
        }
    }

}
