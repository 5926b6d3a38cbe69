/*
 * Static helpers that hand images to Glide, which loads them asynchronously. Most methods pick a
 * placeholder, an error image and a crop, round, circle or blur transform, then load a URL or
 * resource id into an ImageView. The other callers use custom targets: one sets a layout's
 * background and height from an image or GIF, and two pass the loaded bitmap, or null for an empty
 * URL or a failed load, to PaletteHelper for a color callback. A synchronous file decoder retries
 * at lower resolution after running out of memory, and a reflection check reads the OS brand; the
 * only shared state is one constant string.
 */
package com.tj.tjbase.utils.gilde;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tj.tjbase.R;
import com.tj.tjbase.utils.ContextUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.palette.OnPaletteListenerGet;
import com.tj.tjbase.utils.gilde.palette.PaletteHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.reflect.Method;

import jp.wasabeef.glide.transformations.BlurTransformation;
import com.tj.tjplayer.video.utils.GlideRoundTransform;

/**
 * Holds only static methods and one constant, so calls never depend on each other's order.
 */
public class GlideUtils {
    /**
     * 加载某个地方的圆角圖片
     *
     * @param url
     * @param holderView
     * @param roundingRadius 圓角幅度
     */
    public static void mineLoaderRoundImage(String url, ImageView holderView, int roundingRadius) {
        // holderView must be non-null because its context is read at once. CenterCrop comes before
        // the rounding so corners are cut from the cropped bitmap that fills the view. The same
        // round placeholder doubles as the error image.
        Glide.with(holderView.getContext())
                .load(url)
                .transform(new CenterCrop(), new GlideRoundTransform(holderView.getContext(), roundingRadius))
                .error(R.mipmap.tjbase_default_round_bg)
                .placeholder(R.mipmap.tjbase_default_round_bg)
                .dontAnimate()
                .into(holderView);
    }
    /**
     * 加载活动的背景
     *
     * @param actImg
     */
    public static void loaderActImage(ImageView actImg, String imgUrl) {
        // A null view makes the call a silent no-op.
        if (actImg != null) {
            Glide.with(actImg.getContext())
                    .load(imgUrl)
                    .error(R.mipmap.tjbase_default_bg)
                    .placeholder(R.mipmap.tjbase_default_bg)
                    .into(actImg);
        }
    }

    /**
     * The placeholder set after apply(options) overrides the one inside options, so
     * tjbase_item_default_img shows while loading, not tjbase_default_bg.
     */
    public static void loadImage(ImageView imageView, String url) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.tjbase_default_bg)
                .dontAnimate();
        if (imageView != null) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(options)
                    .placeholder(R.drawable.tjbase_item_default_img)
                    .into(imageView);
        }
    }

    /**
     * skipMemoryCache(true) makes every call decode again from disk or network rather than reuse
     * an in-memory copy. The placeholder is the caller's resource id.
     */
    public static void loadImage(ImageView imageView, String youUrl, int placeholder) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(placeholder)
                .dontAnimate();
        if (imageView != null) {
            Glide.with(imageView.getContext())
                    .load(youUrl)
                    .skipMemoryCache(true)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * options names a preset, and unknown names fall to the default branch. options must be
     * non-null, since a Java switch on a null String throws NullPointerException.
     */
    public static void loadImage(ImageView imageView, String url, String options) {
        RequestOptions requestOptions;
        switch (options) {
            // CenterCrop is repeated inside the transform list, so cropping runs before
            // GlideRoundTransform with radius 20 and the extra argument 3.
            case "optionsXCRex":
                // 适用圆角
                requestOptions = new RequestOptions()
                        .centerCrop()
                        .transform(new CenterCrop(),
                                new GlideRoundTransform(imageView.getContext(), 20, 3))
                        .placeholder(R.mipmap.tjbase_default_round_bg)
                        .dontAnimate();
                break;
            case "options":
                requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.tjbase_default_bg)
                        .dontAnimate();
                break;
            // This preset and optionsEmpty build identical options: center crop, no placeholder
            // and no animation.
            case "optionsNoEmpty":
                requestOptions = new RequestOptions()
                        .centerCrop()
                        .dontAnimate();
                break;
            case "optionsEmpty":
                requestOptions = new RequestOptions()
                        .centerCrop()
                        .dontAnimate();
                break;
            case "optionsPhoto":
                requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.defaultavatar)
                        .dontAnimate();
                break;
            case "optionsPhotoIssue":
                requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(com.tj.tjbase.R.mipmap.icon_common_list_portrait)
                        .dontAnimate();
                break;
            case "options_huodongdetail_backer":
                requestOptions = new RequestOptions()
                        .centerCrop()
                        .placeholder(com.tj.tjbase.R.mipmap.backer_icon_huodongdetail)
                        .dontAnimate();
                break;
            // The default has no centerCrop, so the ImageView's own scaleType decides how the
            // image fits.
            default:
                requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.tjbase_default_bg)
                        .dontAnimate();
                break;
        }
        // The preset is built before this check, so only the load itself is skipped for a null
        // view.
        if (imageView != null) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .apply(requestOptions)
                    .into(imageView);
        }
    }

    /**
     * CircleCrop clips the loaded image to a circle, with the default background as the
     * placeholder.
     */
    public static void loadCircleImage(ImageView imageView, String url) {
        if (imageView != null) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(R.mipmap.tjbase_default_bg)
                    .transform(new CircleCrop())
                    .dontAnimate()
                    .into(imageView);
        }
    }

    /**
     * Unlike the overload above, this one has no dontAnimate() call and uses the caller's
     * placeholder id.
     */
    public static void loadCircleImage(ImageView imageView, String url, int placeholder) {
        if (imageView != null) {
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(placeholder)
                    .transform(new CircleCrop())
                    .into(imageView);
        }
    }

    /**
     * Loads a local resource id with the same center crop and placeholder as the URL version.
     */
    public static void loadImage(ImageView imageView, int resId) {
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.tjbase_default_bg)
                .dontAnimate();
        if (imageView != null) {
            Glide.with(imageView.getContext())
                    .load(resId)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * This is loaderRoundImage with 3 passed as GlideRoundTransform's extra argument.
     */
    public static void loaderRoundImageLeftRightT(String url, ImageView holderView, int roundingRadius) {
        Glide.with(holderView.getContext())
                .load(url)
                .transform(new CenterCrop(), new GlideRoundTransform(holderView.getContext(), roundingRadius, 3))
                .error(R.mipmap.tjbase_default_round_bg)
                .placeholder(R.mipmap.tjbase_default_round_bg)
                .dontAnimate()
                .into(holderView);
    }

    /**
     * Builds the same request as mineLoaderRoundImage, also without a null check on holderView.
     */
    public static void loaderRoundImage(String url, ImageView holderView, int roundingRadius) {
        Glide.with(holderView.getContext())
                .load(url)
                .transform(new CenterCrop(), new GlideRoundTransform(holderView.getContext(), roundingRadius))
                .error(R.mipmap.tjbase_default_round_bg)
                .placeholder(R.mipmap.tjbase_default_round_bg)
                .dontAnimate()
                .into(holderView);
    }

    /**
     * 加载头像
     *
     * @param imageView
     * @param imgUrl
     */
    public static void loadUserPhotoCircleImage(ImageView imageView, String imgUrl) {
        // The circle crop arrives through bitmapTransform options, and the default avatar shows
        // until the photo loads.
        if (imageView != null) {
            Glide.with(imageView.getContext())
                    .load(imgUrl)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .placeholder(R.mipmap.defaultavatar)
                    .into(imageView);
        }
    }

    /**
     * BlurTransformation(25, 3) is the wasabeef constructor taking blur radius and sampling. It
     * runs after CenterCrop, so the cropped image is what gets blurred.
     */
    public static void loadBlur(ImageView imageView, String imgUrl) {
        if (imageView != null) {
            Glide.with(imageView.getContext())
                    .load(imgUrl)
                    .transform(new CenterCrop(), new BlurTransformation(25, 3))
                    .placeholder(R.mipmap.tjbase_default_bg)
                    .into(imageView);
        }
    }

    /**
     * 处理圆角
     *
     * @param url
     * @param holderView
     */
    public static void loaderHanldeRoundImage(String url, ImageView holderView) {
        // RoundedCorners takes its radius in pixels, so 6 gives the same pixel rounding on any
        // screen density. Memory caching is skipped, so the rounded result is rebuilt on each
        // call.
        if (holderView != null) {
            RequestOptions options =
                    new RequestOptions()
                            .centerCrop()
                            .placeholder(R.mipmap.tjbase_default_round_bg)
                            .error(R.mipmap.tjbase_default_round_bg)
                            .skipMemoryCache(true)
                            .transform(new CenterCrop(), new RoundedCorners(6))
                            .priority(Priority.NORMAL);
            Glide.with(holderView.getContext()).load(url).apply(options).into(holderView);
        }
    }

    /**
     * An id of 0 is never a valid Android resource, so it means nothing to load.
     * DiskCacheStrategy.RESOURCE caches the decoded GIF, and imageView is not null-checked.
     */
    public static void loadGif(Context context, int drawableId, ImageView imageView) {
        if (drawableId != 0) {
            RequestOptions options = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .priority(Priority.NORMAL);
            Glide.with(context).asGif().load(drawableId).apply(options).into(imageView);
        }
    }

    /**
     * Compared with the value returned by the reflected getOsBrand.
     */
    private static final String HARMONY_OS = "harmony";

    /**
     * ClassNotFoundException on devices without the class, a missing method, or any other failure
     * all end in false. The brand is only compared when the class loader has no parent. Otherwise
     * the method also returns false. The reflection runs again on every call.
     */
    public static boolean isHarmonyOSa() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Method getOsBrand = buildExClass.getMethod("getOsBrand");
            ClassLoader classLoader = buildExClass.getClassLoader();
            System.out.println("classLoader: " + classLoader);
            if (classLoader != null && classLoader.getParent() == null) {
                return HARMONY_OS.equals(getOsBrand.invoke(buildExClass));
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    ///////////////////////////////版本适配 且鸿蒙也能识别高度/////////////////////////////////////
    public static void loadHomeTopBg(Context context, LinearLayout topLayout, String mOtherBgImge) {
        // These sizes are computed once per call and captured by the anonymous targets below. Say
        // the status bar is 72 px and dp_90 converts to 270: the layout height becomes 72 + 270 =
        // 342 off HarmonyOS, while on HarmonyOS it is dp_110 alone.
        int statusBarHeight = BarUtils.getStatusBarHeight();
        int dp_90 = Utils.dip2px(context, 90);
        int dp_110 = Utils.dip2px(context, 110);

        // An empty background URL changes nothing, leaving the layout's current background and
        // size as they are.
        if (!StringUtil.isEmpty(mOtherBgImge)) {
            // The test is case-sensitive and matches only the string's end. So "x.GIF", or a GIF
            // URL followed by a query string, takes the bitmap branch and shows a still image.
            if (mOtherBgImge.endsWith(".gif")) {
                Glide.with(context).asGif().load(mOtherBgImge).into(new SimpleTarget<GifDrawable>() {
                    @Override
                    public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                        // Glide starts GIF playback only for its own view targets, so a drawable
                        // handed to this custom target must be started here or it stays on one
                        // frame.
                        resource.start();
                        topLayout.setBackground(resource);
                        // RelativeLayout.LayoutParams assume topLayout sits in a RelativeLayout.
                        // New params replace any existing margins or rules, with full width and
                        // the height chosen by isHarmonyOSa().
                        topLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                (isHarmonyOSa() ? (dp_110) : (statusBarHeight + dp_90))
                        ));
                    }
                });
            } else {
                Glide.with(context).asBitmap().load(mOtherBgImge).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Wraps the decoded bitmap so it can serve as a background, then applies
                        // the same height rule as the GIF branch.
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
                        topLayout.setBackground(bitmapDrawable);
                        topLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                (isHarmonyOSa() ? (dp_110) : (statusBarHeight + dp_90))
                        ));
                    }
                });
            }
        }
    }

    /**
     * 安全加载bitbmap文件
     *
     * @param f
     * @param options
     * @return
     */
    public static Bitmap safeDecodeBimtapFile(File f, BitmapFactory.Options options) {
        // Returns null when the file is missing or no attempt decodes. It also returns null if
        // BitmapFactory cannot read the data, since decodeStream then yields null without
        // throwing.
        Bitmap bit = null;
        FileInputStream fis = null;
        // With no options given, the first try decodes at full size (sample size 1).
        // Caller-supplied options are modified in place by the retries.
        if (options == null) {
            options = new BitmapFactory.Options();
            options.inSampleSize = 1;
        }
        // At most five tries. Starting from sample size 1, they use 1, 2, 4, 8 and 16, each
        // halving width and height again. A caller value of 0 becomes max(0, 1) * 2 = 2 after the
        // first failure.
        for (int i = 0; i < 5; i++) {
            try {
                fis = new FileInputStream(f);
                // Any result, including null, ends the loop, because only the exceptions below
                // lead to a retry.
                bit = BitmapFactory.decodeStream(fis, null, options);
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                // retry with a smaller sample size
                options.inSampleSize = Math.max(options.inSampleSize, 1) * 2;
                try {
                    fis.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                break;
            }

        }
        return bit;
    }

    /**
     * No scale type or transform is set here, so the ImageView's own scaleType decides the fit.
     * Errors show the round default background.
     */
    public static void loadFitXY(String imgesUrl, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(imgesUrl)
                .error(R.mipmap.tjbase_default_round_bg)
                .placeholder(R.mipmap.tjbase_default_round_bg)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * For an empty URL the listener is called at once, on the calling thread, with null.
     */
    public static void loadAdGetPaletteColor(boolean isGif, String url, Context context, OnPaletteListenerGet onPaletteListener) {
        if (TextUtils.isEmpty(url)) {
            PaletteHelper.getPaletteColor(null, onPaletteListener);
        } else {
            RequestManager requestManager = Glide.with(context);
            RequestOptions requestOptions = new RequestOptions();
            // frame(0) asks for the frame at time zero. Together with asBitmap, a GIF arrives as a
            // single still, cropped to center.
            if (isGif) {
                requestOptions = requestOptions.frame(0).centerCrop();
            }
            // A CustomTarget built without a size requests the original dimensions, so the palette
            // is computed from the full-size bitmap.
            requestManager.asBitmap().load(url).apply(requestOptions).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    PaletteHelper.getPaletteColor(resource, onPaletteListener);
                }

                // This target does not keep the bitmap or a view, so there is nothing to release
                // when Glide clears the load.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // On failure the listener gets null, just as for an empty URL, so callers
                    // handle both cases in one path.
                    super.onLoadFailed(errorDrawable);
                    PaletteHelper.getPaletteColor(null, onPaletteListener);
                }
            });
        }
    }

    /**
     * 加载bitmap
     *
     * @param imgUrl
     * @param context
     */
    public static void loaderBitmapImageGetPaletteColor(String imgUrl, Context context, OnPaletteListenerGet onPaletteListener) {
        // Works like loadAdGetPaletteColor but has no GIF branch: asBitmap alone decides how the
        // image is decoded.
        if (TextUtils.isEmpty(imgUrl)) {
            PaletteHelper.getPaletteColor(null, onPaletteListener);
            ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.tjbase_default_round_bg)).getBitmap();
        } else {
            // The bitmap goes straight to PaletteHelper without center cropping, at original size.
            Glide.with(context).asBitmap().load(imgUrl).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    PaletteHelper.getPaletteColor(resource, onPaletteListener);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // A failed load reports null to the listener, the same as an empty URL.
                    PaletteHelper.getPaletteColor(null, onPaletteListener);
                    ((BitmapDrawable) context.getResources().getDrawable(R.mipmap.tjbase_default_round_bg)).getBitmap();
                }
            });
        }
    }

    public static void loaderImgOrGif(Activity activity, String imgUrl, ImageView imageView) {
        // Glide.with throws for an Activity that is already destroyed, so the request is dropped
        // before it is built.
        if (ContextUtils.isContextDestroyed(activity)) {
            return;
        }
        // An empty URL clears the view, so a reused view does not keep showing its previous
        // picture. imageView must be non-null in this path.
        if (TextUtils.isEmpty(imgUrl)) {
            imageView.setImageDrawable(null);
            return;
        }
        // With no asGif or asBitmap, Glide picks animated or still decoding from the data itself.
        // RESOURCE caching stores the decoded result rather than the raw download.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .priority(Priority.NORMAL);
        Glide.with(activity).load(imgUrl).apply(options).into(imageView);
    }


}
