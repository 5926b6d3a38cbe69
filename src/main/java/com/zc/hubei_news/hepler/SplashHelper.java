/*
 * Builds the splash screen's views in code and switches their layout between full-screen and
 * framed modes. The create methods give each view its framed-mode size and margins, and most start
 * hidden. The handlerFullScreen overloads later set padding, bottom margins, heights, visibility
 * and the logo image for the mode in use. The gesture hint views passed in must carry
 * RelativeLayout.LayoutParams, because the handlers cast to that type. The views from
 * createHintView and createScrollUpHintView do carry them.
 */
package com.zc.hubei_news.hepler;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;

import pl.droidsonroids.gif.GifImageView;

public class SplashHelper {
    /**
     * In this overload a boolean controls only the click hint. The scroll-up hint is not touched.
     */
    public static void handlerFullScreen(boolean fullScreen, boolean scrollClickEnable,
                                         View imgOrVideoContainer,
                                         View bgBottomContainer,
                                         TextView tvGestureDiscovery,
                                         ImageView ivCenterIcon) {
        handlerImgOrVideoView(fullScreen, imgOrVideoContainer);
        handlerBottomBgView(fullScreen, bgBottomContainer);
        handlerHintView(fullScreen, scrollClickEnable, tvGestureDiscovery);
        handlerIvCenterIcon(fullScreen, ivCenterIcon);
    }

    /**
     * The gesture type chooses the hint. GESTURE_CLICK shows the click hint and GESTURE_SCROLL_UP
     * shows the animated scroll-up hint. Any other value, GESTURE_NONE included, hides both. For
     * example, type 2 hides the click hint and starts the Lottie loop.
     */
    public static void handlerFullScreen(boolean fullScreen, int mReportGestureType,
                                         View imgOrVideoContainer,
                                         View bgBottomContainer,
                                         TextView tvGestureDiscovery,
                                         View scrollUpGestureView,
                                         ImageView ivCenterIcon) {
        handlerImgOrVideoView(fullScreen, imgOrVideoContainer);
        handlerBottomBgView(fullScreen, bgBottomContainer);
        handlerHintView(fullScreen, GestureType.isClickGesture(mReportGestureType), tvGestureDiscovery);
        handlerScrollUpHintView(fullScreen, GestureType.isScrollUpGesture(mReportGestureType), scrollUpGestureView);
        handlerIvCenterIcon(fullScreen, ivCenterIcon);
    }

    private static void handlerScrollUpHintView(boolean full_screen, boolean isVisible, View view) {
        // Throws ClassCastException if the view is not inside a RelativeLayout with matching
        // params.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The hint sits dp_60 from the bottom in full screen. In framed mode it is dp_167, which
        // lifts it above the dp_143 white bottom strip.
        int dimensionId = full_screen ? R.dimen.dp_60 : R.dimen.dp_167;
        layoutParams.bottomMargin = view.getContext().getResources().getDimensionPixelOffset(dimensionId);
        view.setLayoutParams(layoutParams);
        view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // Found by the id that createScrollUpLottieHint assigns. A view without that child only
        // gets its margin and visibility changed.
        LottieAnimationView lottieAnimationView = view.findViewById(R.id.scroll_up_lottie_view);
        if (lottieAnimationView == null) {
            return;
        }
        if (isVisible) {
            // Lottie loads "slideup.json" from the app assets. It then repeats without limit,
            // restarting from the first frame each time.
            lottieAnimationView.setAnimation("slideup.json");
            lottieAnimationView.setRepeatCount(ValueAnimator.INFINITE);
            lottieAnimationView.setRepeatMode(ValueAnimator.RESTART);
            lottieAnimationView.playAnimation();
        } else {
            // Cancelled when the hint is hidden, so the endless loop does not keep running on a
            // view that is GONE.
            lottieAnimationView.cancelAnimation();
        }
    }

    private static void handlerIvCenterIcon(boolean full_screen, ImageView ivCenterIcon) {
        // The logo is hidden in full screen. The white variant is still set, so it is ready if the
        // view is shown again.
        ivCenterIcon.setVisibility(full_screen ? View.GONE : View.VISIBLE);
        ivCenterIcon.setImageResource(full_screen ? R.drawable.logo_start_page_white : R.drawable.logo_start_page);
    }

    private static void handlerHintView(boolean full_screen, boolean clickEnable, TextView tvGestureDiscovery) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvGestureDiscovery.getLayoutParams();
        // dp_183 is the same framed-mode margin that createHintView sets, and full screen lowers
        // the hint to dp_102.
        int dimensionId = full_screen ? R.dimen.dp_102 : R.dimen.dp_183;
        layoutParams.bottomMargin = tvGestureDiscovery.getContext().getResources().getDimensionPixelOffset(dimensionId);
        tvGestureDiscovery.setLayoutParams(layoutParams);
        tvGestureDiscovery.setVisibility(clickEnable ? View.VISIBLE : View.GONE);
    }

    private static void handlerBottomBgView(boolean full_screen, View bgBottomContainer) {
        ViewGroup.LayoutParams layoutParams = bgBottomContainer.getLayoutParams();
        if (full_screen) {
            // Full screen uses a taller dp_163 transparent area over the image. Framed mode uses a
            // dp_143 white strip, which is the same height as the image's bottom padding.
            layoutParams.height = bgBottomContainer.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_163);
            bgBottomContainer.setBackground(new ColorDrawable(Color.TRANSPARENT));
        } else {
            layoutParams.height = bgBottomContainer.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_143);
            bgBottomContainer.setBackgroundColor(Color.WHITE);
        }
        bgBottomContainer.setLayoutParams(layoutParams);
        // Always made visible, because createBgBottomView creates the view as GONE.
        bgBottomContainer.setVisibility(View.VISIBLE);
    }

    private static void handlerImgOrVideoView(boolean full_screen, View imgOrVideoContainer) {
        Context context = imgOrVideoContainer.getContext();
        // In framed mode the image ends dp_143 above the bottom, just above the white strip. In
        // full screen it fills the whole container.
        imgOrVideoContainer.setPadding(0, 0, 0, full_screen ? 0 : context.getResources().getDimensionPixelOffset(R.dimen.dp_143));
    }

    public interface GestureType {
        /**
         * 静止无操作
         */
        int GESTURE_NONE = 0;
        /**
         * 点击
         */
        int GESTURE_CLICK = 1;
        /**
         * 上滑
         */
        int GESTURE_SCROLL_UP = 2;

        /**
         * 是否是点击
         */
        static boolean isClickGesture(int mReportGestureType) {
            // Only the exact value 1 counts as a click.
            return mReportGestureType == GESTURE_CLICK;
        }

        /**
         * 是否是上滑
         */
        static boolean isScrollUpGesture(int mReportGestureType) {
            // Only the exact value 2 counts as a scroll-up.
            return mReportGestureType == GESTURE_SCROLL_UP;
        }
    }

    public static RelativeLayout createRootView(Context context) {
        RelativeLayout relativeLayout = new RelativeLayout(context);
        // Plain ViewGroup params fill the parent on both axes. Children made below carry
        // RelativeLayout params to match this root.
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return relativeLayout;
    }

    public static ImageView createImageView(Context context) {
        // Center crop fills the whole root area, cutting off the edges when the image's aspect
        // ratio differs.
        ImageView imageView = new JImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    public static GifImageView createGifImageView(Context context) {
        GifImageView imageView = new GifImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    public static TextView createHintView(Context context) {
        TextView textView = new JTextView(context);
        textView.setText("点击跳转详情");
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        // The sp_14 dimension is already converted to pixels, so the size is set in PX units to
        // avoid scaling it twice.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.sp_14));
        textView.setBackgroundResource(R.drawable.bg_start_page_lottie);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.dp_40));
        layoutParams.rightMargin = layoutParams.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_48);
        // Starts in framed-mode position, dp_183 above the bottom, and GONE until handlerHintView
        // decides whether to show it.
        layoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_183);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        textView.setLayoutParams(layoutParams);
        textView.setVisibility(View.GONE);
        return textView;
    }

    private static View createScrollUpLottieHint(Context context) {
        LottieAnimationView lottieAnimationView = new LottieAnimationView(context);
        int size = context.getResources().getDimensionPixelOffset(R.dimen.dp_60);
        // Uses LinearLayout params because it is added to the LinearLayout in
        // createScrollUpHintView. The id lets handlerScrollUpHintView find it later.
        lottieAnimationView.setLayoutParams(new LinearLayout.LayoutParams(size, size));
        lottieAnimationView.setId(R.id.scroll_up_lottie_view);
        return lottieAnimationView;
    }

    public static View createScrollUpHintView(Context context) {
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.CENTER);

        // contentView is the same object as linearLayout, so the params and visibility set through
        // it apply to the column.
        View contentView = linearLayout;

        View lottieView = createScrollUpLottieHint(context);
        linearLayout.addView(lottieView);

        TextView textView = new JTextView(context);
        textView.setText("上滑跳转详情");
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        ViewGroup.MarginLayoutParams text_params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        text_params.setMargins(0, context.getResources().getDimensionPixelOffset(R.dimen.dp_12), 0, 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelOffset(R.dimen.sp_16));
        linearLayout.addView(textView, text_params);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dp_60 margin equals the full-screen value. handlerScrollUpHintView resets it for
        // each mode.
        layoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_60);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        contentView.setLayoutParams(layoutParams);
        contentView.setVisibility(View.GONE);
        return contentView;
    }

    public static View createBgBottomView(Context context) {
        View view = new View(context);
        // Starts hidden as a dp_143 white strip, and handlerBottomBgView later resizes it and
        // makes it visible.
        view.setVisibility(View.GONE);
        view.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelOffset(R.dimen.dp_143));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        view.setLayoutParams(layoutParams);
        return view;
    }

    public static ImageView createIvCenterIcon(Context context) {
        ImageView ivCenterIcon = new JImageView(context);
        // The width is fixed at dp_110 and the height follows the image's aspect ratio, because
        // FIT_CENTER is used with WRAP_CONTENT.
        RelativeLayout.LayoutParams center_icon_layoutParams = new RelativeLayout.LayoutParams(context.getResources().getDimensionPixelOffset(R.dimen.dp_110), ViewGroup.LayoutParams.WRAP_CONTENT);
        ivCenterIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        center_icon_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        center_icon_layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // Centered horizontally, dp_52 above the bottom. That places it inside the dp_143
        // framed-mode strip.
        center_icon_layoutParams.bottomMargin = context.getResources().getDimensionPixelOffset(R.dimen.dp_52);
        ivCenterIcon.setLayoutParams(center_icon_layoutParams);
        ivCenterIcon.setImageResource(R.drawable.logo_start_page);
        return ivCenterIcon;
    }
}
