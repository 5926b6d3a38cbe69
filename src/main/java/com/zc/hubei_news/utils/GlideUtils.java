/*
 * Wraps Glide loads for the app's ImageViews, with each public method choosing placeholders, cache
 * policy, shape transforms or view sizing for one kind of picture. Several methods first download
 * the url as a File, check its type with BitmapUtils.getImageType, and only then start a second
 * load as GIF, WebP or bitmap, so the view is filled asynchronously after the method returns. The
 * ad loaders also replace the view's LayoutParams, using the decoded image size or the screen
 * size, before showing the image, which ties them to the parent layout type. Most methods pass the
 * view to GrayUitls.setGray right after queuing the request.
 */
package com.zc.hubei_news.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lzf.easyfloat.utils.DisplayUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.utils.ContextUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.base.GlideRequest;
import com.tj.tjplayer.video.utils.GlideRoundTransform;

import java.io.File;
import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class GlideUtils {

    static int imageWidthPixels = 1024;
    static int imageHeightPixels = 768;

    /**
     * 加载 图片/gif
     */
    public static void loaderImageWith_W_H_NO_PlaceHolder(final Context context, final String url, final ImageView iv) {
        // Two-stage load: the url is first fetched as a File with a 10% thumbnail, and the
        // callback uses the file's detected type to decide how to display it. A null context skips
        // both the load and the gray step.
        if (context != null) {
            GlideApp.with(context).asFile().load(url).thumbnail(0.1f).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    // A GIF shown in a GifImageView gets a pl.droidsonroids GifDrawable built
                    // straight from the downloaded file. Any other ImageView, or a file that
                    // GifDrawable fails to open with IOException, falls back to Glide's own GIF
                    // decoder with hardware bitmaps disallowed.
                    if ("gif".equals(BitmapUtils.getImageType(resource))) {
                        if(iv instanceof GifImageView) {
                            try {
                                GifDrawable gifFromFile = new GifDrawable(resource);
                                iv.setImageDrawable(gifFromFile);
                            } catch (IOException e) {
                                Glide.with(context).asGif().load(resource).disallowHardwareConfig().into(iv);
                            }
                        }else {
                            Glide.with(context).asGif().load(resource).disallowHardwareConfig().into(iv);
                        }

                    } else {
                        // Non-GIF files are not decoded from the File; the url is loaded again as
                        // an ordinary drawable, again with a 10% thumbnail.
                        Glide.with(context).load(url).thumbnail(0.1f).into(iv);
                    }
                }
            });

            // Runs right after the request is queued and before the download finishes, so it acts
            // on the view as it is at call time.
            GrayUitls.setGray(iv);
        }
    }

    /**
     * 按屏幕宽度加载图片，长按可保存到本地
     */
    public static void loaderImageWith_W_H_NO_PlaceHoder(final Context context, final String url, final ImageView iv) {
        // Fits the image to the full screen width and caps its height; dontAnimate skips Glide's
        // transition on the file request. The callback dereferences getLayoutParams without a null
        // check, so the view must already have LayoutParams by the time the file arrives.
        if (context != null) {
            GlideApp.with(context).asFile().load(url).dontAnimate().into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    if ("gif".equals(BitmapUtils.getImageType(resource))) {
                        // The GIF is decoded once as a still Bitmap only to read its pixel size;
                        // if that decode returns null, nothing is shown.
                        Bitmap resource2 = com.blankj.utilcode.util.ImageUtils.getBitmap(resource.getAbsolutePath());
                        if (resource2 != null) {
                            /**
                             * 得到手机屏幕宽高
                             */
                            int screenWidth = ScreenUtils.getScreenWidth(context);
                            // The height cap is the screen height minus 120dp, plus the status bar
                            // height.
                            int screenHeight = ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 120) + ScreenUtils.getStatusBarHeight(context);
                            /**
                             * 得到图片真实宽高
                             */
                            int bitmapWidth = resource2.getWidth();
                            int bitmapHeight = resource2.getHeight();
                            /**
                             * 将要设置的宽高
                             */
                            int setImageWidth = screenWidth;
                            // Keeps the aspect ratio at screen width; e.g. a 500x1000 image on a
                            // 1080-wide screen gives 1000*1080/500 = 2160. The integer math
                            // multiplies before it divides, so only the final result is truncated.
                            int setImageHeight = bitmapHeight * setImageWidth / bitmapWidth;
                            ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();

                            /**
                             * 设置imageview的大小
                             */
                            layoutParams.width = setImageWidth;
                            layoutParams.height = setImageHeight;
                            // In the GIF path the view height is capped, but the GIF itself is not
                            // clipped; CENTER_CROP crops the overflow when the view draws.
                            if (setImageHeight > screenHeight) {
                                setImageHeight = screenHeight;
                                layoutParams.height = setImageHeight;
                            }
                            iv.setLayoutParams(layoutParams);
                            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            // The animated GIF is loaded from the url again, not from the
                            // downloaded file.
                            GlideApp.with(context).asGif().load(url).into(iv);
                        }
                    } else {
                        //得到bitmap
                        final Bitmap bitmap = com.blankj.utilcode.util.ImageUtils.getBitmap(resource.getAbsolutePath());
                        if (null != bitmap) {
                            /**
                             * 得到手机屏幕宽高
                             */
                            int screenWidth = ScreenUtils.getScreenWidth(context);
                            // Uses the same cap as the GIF branch: screen height less 120dp, plus
                            // the status bar height.
                            int screenHeight = ScreenUtils.getScreenHeight(context) - Utils.dip2px(context, 120) + ScreenUtils.getStatusBarHeight(context);
                            /**
                             * 得到图片真实宽高
                             */
                            int bitmapWidth = bitmap.getWidth();
                            int bitmapHeight = bitmap.getHeight();
                            /**
                             * 将要设置的宽高
                             */
                            int setImageWidth = screenWidth;
                            int setImageHeight = bitmapHeight * setImageWidth / bitmapWidth;
                            ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();
                            /**
                             * 设置imageview的大小
                             */
                            layoutParams.width = setImageWidth;
                            // Tall images are cut rather than squeezed: the view gets the capped
                            // height, and the bitmap is clipped from its top edge to the same
                            // aspect ratio as the view.
                            if (setImageHeight > screenHeight) {
                                setImageHeight = screenHeight;
                                layoutParams.height = setImageHeight;
                                iv.setLayoutParams(layoutParams);
                                /**
                                 * 得到设置图片在真实图上得宽高
                                 */
                                int widthInBitmap = bitmapWidth;
                                // Maps the capped view height back to source pixels. With the
                                // 500x1000 image, a 1080 width and a 2000 cap, this is
                                // 500*2000/1080 = 925, so source rows 0 to 924 are kept.
                                int heightInBitmap = bitmapWidth * setImageHeight / setImageWidth;

                                /**
                                 * 从真实的bitmap中 得到设置的bitmap
                                 */
                                final Bitmap clip = com.blankj.utilcode.util.ImageUtils.clip(bitmap, 0, 0, widthInBitmap, heightInBitmap, false);
                                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                iv.setImageBitmap(clip);

                                // A long press offers a single save item. The bitmap written is
                                // the clipped one, so the album copy matches what is on screen
                                // rather than the full source.
                                iv.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        String[] items = {"保存图片到本地"};
                                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                        builder.setItems(items, (dialog, i) -> {
                                            // The bitmap is written as JPEG, and the toast text
                                            // depends on whether save2Album returned a non-null
                                            // result.
                                            String toastStr = (com.blankj.utilcode.util.ImageUtils.save2Album(clip, Bitmap.CompressFormat.JPEG) != null) ? "保存成功" : "保存失败";
                                            ToastUtils.showToast(toastStr);
                                            // Reports the chosen dialog item to ClickTracker after
                                            // the save attempt.
                                            ClickTracker.trackDialog(dialog, i);
                                        });
                                        builder.show();
                                        // Returning false leaves the long press unconsumed by this
                                        // listener.
                                        return false;
                                    }
                                });
                            } else {
                                // Images within the cap keep their scaled height and are shown
                                // whole, so here the long-press save writes the full decoded
                                // bitmap.
                                layoutParams.height = setImageHeight;
                                iv.setLayoutParams(layoutParams);
                                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                iv.setImageBitmap(bitmap);
                                iv.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        String[] items = {"保存图片到本地"};
                                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                        builder.setItems(items, (dialog, i) -> {
                                            String toastStr = (com.blankj.utilcode.util.ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null) ? "保存成功" : "保存失败";
                                            ToastUtils.showToast(toastStr);
                                            ClickTracker.trackDialog(dialog, i);
                                        });
                                        builder.show();
                                        return false;
                                    }
                                });
                            }

                        }
                    }
                }
            });

            GrayUitls.setGray(iv);
        }
    }

    /**
     * 只设置主题背景图，不设置默认背景图
     */
    public static void loaderThemeBackground(Context context, String url, ImageView imageView) {
        // Loads only for a live Activity; any other context, including an Application context,
        // makes this call a no-op.
        if (!canGlide(context)) {
            return;
        }
        // An empty url hides the view and drops its drawable, so a previous theme image does not
        // stay visible.
        if (TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            imageView.setImageDrawable(null);
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        // Urls are treated as GIF by a substring check, and GIF urls skip the thumbnail; both
        // branches cache source and decoded data on disk.
        if (url.contains(".gif")) {
            GlideApp.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        } else {
            GlideApp.with(context).load(url).thumbnail(0.1f).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
        }
    }

    // 仅当 context 是未结束、未销毁的 Activity 时才允许加载
    private static boolean canGlide(Context context) {
        // Glide.with throws for a destroyed Activity, so checking isFinishing and isDestroyed
        // first keeps loads from starting on a dead screen.
        if (context instanceof Activity) {
            Activity act = (Activity) context;
            if (!act.isFinishing() && !act.isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 加载 图片/gif
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loaderGifORImageNoHolder(final Context context, final String url, ImageView iv) {
        // The empty check runs before the null-context check, so an empty url clears the view to a
        // transparent ColorDrawable (color 0) even when context is null.
        if (TextUtils.isEmpty(url)) {
            iv.setImageDrawable(new ColorDrawable(0));
            return;
        }
        if (context != null) {
            // Uses the same two-stage type check, but GIFs and still images are both then reloaded
            // from the url with AUTOMATIC disk caching and no placeholder.
            GlideApp.with(context).asFile().load(url).thumbnail(0.1f).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    if ("gif".equals(BitmapUtils.getImageType(resource))) {
                        GlideApp.with(context).asGif().load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(iv);
                    } else {
                        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(iv);
                    }
                }
            });

            GrayUitls.setGray(iv);
        }
    }

    /**
     * 加载 图片/gif
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loaderGifORImage(Context context, String url, ImageView iv) {
        // The context must be an Activity, because it is cast without an instanceof check before
        // isDestroyed is read.
        if (context != null) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                // An empty url shows the default background directly; otherwise Glide uses that
                // background as both placeholder and error image.
                iv.setImageResource(R.mipmap.common_default_bg);
            } else {
                GlideApp.with(context).load(url).placeholder(R.mipmap.common_default_bg).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).error(R.mipmap.common_default_bg).into(iv);
            }
            GrayUitls.setGray(iv);
        }
    }

    /**
     * In this variant the fallback image is optional. A null defaultIcon with an empty url hides
     * the view, and with a real url the load has no placeholder or error image. The same Activity
     * cast as in the three-argument overload applies.
     */
    public static void loaderGifORImage(Context context, String url, Integer defaultIcon, ImageView iv) {
        if (context != null) {
            if (((Activity) context).isDestroyed()) {
                return;
            }
            if (TextUtils.isEmpty(url)) {
                if (defaultIcon == null) {
                    iv.setVisibility(View.GONE);
                } else {
                    iv.setVisibility(View.VISIBLE);
                    iv.setImageResource(defaultIcon);
                }
            } else {
                // The request is built first so that placeholder and error are added only when
                // defaultIcon is non-null.
                GlideRequest<Drawable> glideRequest = GlideApp.with(context).load(url);
                if (defaultIcon != null) {
                    glideRequest.placeholder(defaultIcon).error(defaultIcon);
                }
                glideRequest.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).into(iv);
            }
            GrayUitls.setGray(iv);
        }
    }

    /**
     * Builds a 360-wide thumbnail url: any existing imageView2/ suffix is dropped, and a url
     * containing format=mp4 becomes a frame-grab url built from the part before that marker. E.g.
     * "pic/a.jpg" becomes "pic/a.jpg?imageView2/4/w/360", "clip?format=mp4" becomes
     * "clip?vframe/png/offset/1/imageView2/4/w/360", and an empty input returns "".
     */
    public static String getImgWithBaoliao(String url) {
        if(TextUtils.isEmpty(url)){
            return "";
        }
        // String.split drops trailing empty pieces, so a url that ends in "imageView2/" yields
        // only one piece and is kept whole.
        String[] split = url.split("imageView2/");
        String l = "";
        if (split.length >= 2) {
            l = split[0];
        } else {
            l = url;
        }

        if (l.contains("format=mp4")) {
            String[] split1 = l.split("format=mp4");
            l = split1[0] + "vframe/png/offset/1/imageView2/4/w/360";
        } else {
            l = l + "?imageView2/4/w/360";
        }
        return l;
    }

    /**
     * 加载爆料 图片
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loaderImageWithBaoliao(Context context, String url, ImageView iv) {
        // Applies the same rewrite as getImgWithBaoliao inline, but only when the url is empty or
        // starts with http. A null url and any other url are loaded unchanged, and both paths use
        // the default placeholder.
        if (context != null) {
            if (url != null && (url.isEmpty() || url.startsWith("http"))) {
                if (!TextUtils.isEmpty(url)) {
                    String[] split = url.split("imageView2/");
                    if (split.length >= 2) {
                        url = split[0];
                    }
                }
                if (url.contains("format=mp4")) {
                    String[] split1 = url.split("format=mp4");
                    url = split1[0] + "vframe/png/offset/1/imageView2/4/w/360";
                } else {
                    url = url + "?imageView2/4/w/360";
                }

                GlideApp.with(context).load(url).placeholder(R.mipmap.common_default_bg).into(iv);
            } else {
                GlideApp.with(context).load(url).placeholder(R.mipmap.common_default_bg).into(iv);
            }
            GrayUitls.setGray(iv);
        }
    }

    /**
     * 加载 图片
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loaderImage(Context context, String url, ImageView iv) {
        // GIF is chosen only when the url ends in "gif"; such urls are forced through asGif, and
        // all others load as Glide decides. Both paths share the placeholder, ALL disk cache and
        // NORMAL priority options.
        if (context != null) {

            RequestOptions requestOptionsNoImg = new RequestOptions()
                    .placeholder(R.mipmap.common_default_bg) //占位图
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.NORMAL);

            if (!TextUtils.isEmpty(url) && !"".equals(url) && url.endsWith("gif")) {
                //gif类型
                GlideApp.with(context)
                        .asGif()
                        .load(url)
                        .apply(requestOptionsNoImg)
                        .into(iv);
            } else {
                //通过GLide加载图片
                GlideApp.with(context)
                        .load(url)
                        .apply(requestOptionsNoImg)
                        .into(iv);
            }
            GrayUitls.setGray(iv);
        }
    }

    /**
     * 加载 图片
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loaderImageDefaultScaleType(Context context, String url, ImageView iv) {
        // Uses the base module's default item image as placeholder and error, with no transition.
        // No shape transform is requested, so the view's scale type governs the fit.
        if (context != null) {

            RequestOptions requestOptionsNoImg = new RequestOptions()
                    .placeholder(R.drawable.tjbase_item_default_img) //占位图
                    .error(R.drawable.tjbase_item_default_img)
                    .dontAnimate()
                    .priority(Priority.NORMAL);

            //通过GLide加载图片
            GlideApp.with(context)
                    .load(url)
                    .apply(requestOptionsNoImg)
                    .into(iv);
            GrayUitls.setGray(iv);
        }
    }

    /**
     * 加载 图片（centerCrop）
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loaderRoundImage(Context context, String url, ImageView iv) {
        // Applies center-crop only, with no corner rounding; placeholder and error both use the
        // default background.
        if (context != null) {

            RequestOptions requestOptionsNoImg = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.common_default_bg) //占位图
                    .error(R.mipmap.common_default_bg)
                    .dontAnimate()
                    .priority(Priority.NORMAL);

            //通过GLide加载图片
            GlideApp.with(context)
                    .load(url)
                    .apply(requestOptionsNoImg)
                    .into(iv);
            GrayUitls.setGray(iv);
        }

    }

    /**
     * 加载圆形头像
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loaderGlideCircleImageIC(Context context, String url, final ImageView iv) {
        // Crops to a circle with GlideCircleTransform; skipMemoryCache(true) stops results from
        // being read from or stored in the memory cache.
        if (context != null) {
            GlideApp.with(context)
                    .load(url)
                    .placeholder(R.mipmap.common_default_bg)
                    .error(R.mipmap.common_default_bg)
                    .skipMemoryCache(true)//跳过内存缓存
                    .transform(new GlideCircleTransform(context))
                    .into(iv);
        }
        // This call sits outside the null check, so GrayUitls.setGray runs even when context is
        // null.
        GrayUitls.setGray(iv);
    }

    /**
     * 加载圆形头像
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loaderCircleHead(Context context, String url, final ImageView iv) {
        // Same circle load, but with the avatar as placeholder and error. The if has no braces, so
        // only the Glide chain is guarded and setGray always runs.
        if (context != null)
            GlideApp.with(context)
                    .load(url)
                    .placeholder(R.mipmap.defaultavatar)
                    .centerCrop()
                    .error(R.mipmap.defaultavatar)
                    .skipMemoryCache(true)
                    .transform(new GlideCircleTransform(context))
                    .into(iv);
        GrayUitls.setGray(iv);
    }

    /**
     * 加载方形头像
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loaderHead(Context context, String url, final ImageView iv) {
        // Square avatar: center-crop without a circle transform, with the memory cache skipped.
        if (context != null)
            GlideApp.with(context)
                    .load(url)
                    .placeholder(R.mipmap.defaultavatar)
                    .centerCrop()
                    .error(R.mipmap.defaultavatar)
                    .skipMemoryCache(true)
                    .into(iv);
        GrayUitls.setGray(iv);
    }

    /**
     * 加载圆形的红色背景头像
     */
    public static void loaderCircleHeadRed(Context context, String url, final ImageView iv) {
        // Red-background circle avatar; only an error avatar is set, with no placeholder.
        if (context != null)
            GlideApp.with(context)
                    .load(url)
                    .centerCrop()
                    .error(R.mipmap.defaultavatar)
                    .skipMemoryCache(true)
                    .transform(new GlideCircleTransformRed(context))
                    .into(iv);
        GrayUitls.setGray(iv);
    }

    /**
     * 加载圆形的白色背景头像
     */
    public static void loaderCircleHeadWhite(Context context, String url, final ImageView iv, int cov) {
        // cov is passed straight to GlideCircleTransformWhite. An empty url loads the default
        // avatar resource through the same white circle transform, so the fallback is framed like
        // a real avatar; a real url falls back to that avatar on error.
        if (context != null) {
            if (TextUtils.isEmpty(url))
                GlideApp.with(context)
                        .load(R.drawable.ic_mine_default_avatar)
                        .skipMemoryCache(true)
                        .transform(new GlideCircleTransformWhite(context, cov))
                        .into(iv);
            else {
                GlideApp.with(context)
                        .load(url)
                        .centerCrop()
                        .error(R.drawable.ic_mine_default_avatar)
                        .skipMemoryCache(true)
                        .transform(new GlideCircleTransformWhite(context, cov))
                        .into(iv);
            }
        }

        GrayUitls.setGray(iv);
    }

    /**
     * 加载“我的”页面头像
     */
    public static void loaderCircleHeadMine(Context context, String url, final ImageView iv) {
        // Returns early when ContextUtils reports the context destroyed. An empty url sets the
        // default avatar synchronously without Glide, and neither path applies a circle transform.
        if (ContextUtils.isContextDestroyed(context)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            iv.setImageResource(R.drawable.ic_mine_default_avatar);
            return;
        } else {
            GlideApp.with(context)
                    .load(url)
                    .centerCrop()
                    .placeholder(R.drawable.ic_mine_default_avatar)
                    .error(R.drawable.ic_mine_default_avatar)
                    .skipMemoryCache(true)
                    .into(iv);
        }

    }


    /**
     * 圆角图 Glid封装
     *
     * @param context
     * @param url
     * @param iv
     * @param radius
     */
    public static void loaderHanldeRoundImage(Context context, String url, final ImageView iv, int radius) {
        // Center-crops first and then rounds with radius, so the corners are cut after the image
        // fills the view bounds. An empty url, as judged by StringUtils.isEmpty, loads the default
        // background resource through the same options, so it is rounded too.
        if (context != null) {
            RequestOptions requestOptionsNoImg = new RequestOptions()
                    .placeholder(R.mipmap.common_default_round_bg) //占位图
                    .error(R.mipmap.common_default_round_bg)
                    .dontAnimate()
                    .transforms(new CenterCrop(), new GlideRoundTransform(context, radius))
                    .priority(Priority.NORMAL);

            //通过GLide加载图片
            GlideApp.with(context)
                    .load(StringUtils.isEmpty(url) ? R.mipmap.common_default_bg : url)
                    .apply(requestOptionsNoImg)
                    .into(iv);
        }
        GrayUitls.setGray(iv);
    }

    /**
     * 圆角图
     */
    public static void loaderRoundImageLeftTB(Context context, String url, ImageView iv, int radius) {
        if (context != null) {
            // Same options as loaderRoundImageLeftRightT except the third GlideRoundTransform
            // argument, which is 5 here and 3 there.
            GlideRoundTransform glideRoundTransform = new GlideRoundTransform(context, radius, 5);
            RequestOptions option = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.common_default_round_bg)
                    .error(R.mipmap.common_default_round_bg)
                    .dontAnimate()
                    .transforms(new CenterCrop(), glideRoundTransform)
                    .priority(Priority.NORMAL);
            GlideApp.with(context).load(url).apply(option).into(iv);
        }
        GrayUitls.setGray(iv);
    }

    /**
     * 圆角图 左上角右上角
     */
    public static void loaderRoundImageLeftRightT(Context context, String url, ImageView iv, int radius) {
        if (context != null) {
            GlideRoundTransform glideRoundTransform = new GlideRoundTransform(context, radius, 3);
            RequestOptions option = new RequestOptions()
                    .centerCrop()
                    .placeholder(R.mipmap.common_default_round_bg)
                    .error(R.mipmap.common_default_round_bg)
                    .dontAnimate()
                    .transforms(new CenterCrop(), glideRoundTransform)
                    .priority(Priority.NORMAL);
            GlideApp.with(context).load(url).apply(option).into(iv);
        }
        GrayUitls.setGray(iv);
    }

    /**
     * 加载 弹出广告的gif/webp/图片
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loaderGifOrImageToPopupAd(final Context context, final String url, final ImageView iv) {
        // Sizes the popup view to a fixed box before showing the ad. An empty url is still handed
        // to Glide with the default placeholder and thumbnail rather than returning early.
        if (context != null) {
            if (TextUtils.isEmpty(url)) {
                Glide.with(context).load(url).placeholder(R.mipmap.common_default_bg).thumbnail(0.1f).into(iv);
            } else {
                GlideApp.with(context).asFile().load(url).thumbnail(0.1f).into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        String imageType = BitmapUtils.getImageType(resource);
                        if ("gif".equals(imageType)) {
                            // GIF: a first load into a SimpleTarget only learns the size and
                            // resizes the view, then the url is loaded again into the view, so the
                            // GIF is requested twice.
                            GlideApp.with(context)
                                    .asGif()
                                    .load(url)
                                    .placeholder(R.mipmap.common_default_bg)
                                    .into(new SimpleTarget<com.bumptech.glide.load.resource.gif.GifDrawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull com.bumptech.glide.load.resource.gif.GifDrawable resource, @Nullable Transition<? super com.bumptech.glide.load.resource.gif.GifDrawable> transition) {
                                            int width = resource.getIntrinsicWidth();
                                            int height = resource.getIntrinsicHeight();
                                            resetPopupImageView(context, width, height, iv);
                                            GlideApp.with(context).asGif().load(url).into(iv);
                                        }
                                    });
                        } else if ("webp".equals(imageType)) {
                            // WebP is decoded from the downloaded file, not the url. The
                            // WebpDrawableTransformation gives animated frames the same
                            // CenterInside fit that still images get.
                            CenterInside centerInside = new CenterInside();
                            WebpDrawableTransformation webPDrawableTransformation = new WebpDrawableTransformation(centerInside);
                            Glide.with(context).load(resource).optionalTransform(WebpDrawable.class, webPDrawableTransformation).into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                    int width = drawable.getIntrinsicWidth();
                                    int height = drawable.getIntrinsicHeight();
                                    resetPopupImageView(context, width, height, iv);
                                    // The drawable is set by hand because the target is a
                                    // SimpleTarget, not the view.
                                    iv.setImageDrawable(drawable);
                                    // Only an animated result is a WebpDrawable; a static WebP
                                    // arrives as another drawable and is shown without starting
                                    // any animation.
                                    if (drawable instanceof WebpDrawable) {
                                        WebpDrawable webpDrawable = (WebpDrawable) drawable;
                                        // 无限循环播放
                                        webpDrawable.setLoopCount(-1);
                                        webpDrawable.start();
                                    }
                                }
                            });
                        } else {
                            // All other formats are decoded as a Bitmap, the view is resized, and
                            // then the bitmap is set directly.
                            Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                    int width = bitmap.getWidth();
                                    int height = bitmap.getHeight();
                                    resetPopupImageView(context, width, height, iv);
                                    iv.setImageBitmap(bitmap);
                                }
                            });
                        }
                    }
                });
            }
            GrayUitls.setGray(iv);
        }
    }

    /**
     * The box depends only on the screen width: its width is the screen width minus 40dp and its
     * height is 4/3 of that. E.g. 1080px at density 3 gives 1080-120 = 960 by 1280. LinearLayout
     * params replace the view's own, so the view's parent must accept them.
     */
    private static void resetPopupImageView(Context context, int width, int height, ImageView imageView) {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int dp2px = DisplayUtils.INSTANCE.dp2px(context, 40);
        int imgWidth = screenWidth - dp2px;
        int imgHeight = (int) (4.0f * imgWidth / 3.0f);
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * 加载 首页悬浮广告的gif/图片
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loaderGifOrImageToHomeFloatAd(final Context context, final String url, final ImageView iv) {
        // Same two-stage flow as the popup ad, but resetImageView sizes the view from the decoded
        // pixel size. There is no WebP branch, so WebP takes the bitmap path.
        if (context != null) {
            if (TextUtils.isEmpty(url)) {
                Glide.with(context).load(url).placeholder(R.mipmap.common_default_bg).thumbnail(0.1f).into(iv);
            } else {
                GlideApp.with(context).asFile().load(url).thumbnail(0.1f).into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        if ("gif".equals(BitmapUtils.getImageType(resource))) {
                            GlideApp.with(context)
                                    .asGif()
                                    .load(url)
                                    .placeholder(R.mipmap.common_default_bg)
                                    .into(new SimpleTarget<com.bumptech.glide.load.resource.gif.GifDrawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull com.bumptech.glide.load.resource.gif.GifDrawable resource, @Nullable Transition<? super com.bumptech.glide.load.resource.gif.GifDrawable> transition) {
                                            int width = resource.getIntrinsicWidth();
                                            int height = resource.getIntrinsicHeight();
                                            resetImageView(context, width, height, iv);
                                            // Loads the same url a second time into the view; the
                                            // measuring load above only reads the intrinsic width
                                            // and height.
                                            GlideApp.with(context).asGif().load(url).into(iv);
                                        }
                                    });
                        } else {
                            Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    int width = resource.getWidth();
                                    int height = resource.getHeight();
                                    resetImageView(context, width, height, iv);
                                    // The bitmap is fetched twice: once to measure it, then again
                                    // into the view after resizing.
                                    GlideApp.with(context).asBitmap().load(url).into(iv);
                                }
                            });
                        }
                    }
                });
            }
            GrayUitls.setGray(iv);
        }
    }

    /**
     * 加载  互动 帖子内页
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loaderGifOrImageToHudongInDetail(final Context context, final String url, final ImageView iv) {
        if (context != null) {
            // Checks the type, then reloads by url as a GIF or a bitmap; there is no placeholder
            // and no resizing.
            GlideApp.with(context).asFile().load(url).thumbnail(0.1f).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    if ("gif".equals(BitmapUtils.getImageType(resource))) {
                        GlideApp.with(context).asGif().load(url).into(iv);
                    } else {
                        Glide.with(context).asBitmap().load(url).into(iv);
                    }
                }
            });
            GrayUitls.setGray(iv);
        }
    }

    /**
     * The image's pixel width is read as dp and halved, capped at a third of the screen width in
     * dp, and the height follows the image ratio. E.g. a 300x200 image on a 1080px screen at
     * density 3 (360dp) gives imgDp = min(150, 120) = 120 and a ratio of 0.667, so the view is 360
     * by 240 px, with 7dp top and end margins in FrameLayout params.
     */
    private static void resetImageView(Context context, int width, int height, ImageView imageView) {
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int screenDp = DisplayUtils.INSTANCE.px2dp(context, screenWidth);
        int imgDp = Math.min(width / 2, screenDp / 3);
        // The float ratio keeps integer division from truncating, e.g. 200/300, to 0.
        float imgScale = 1.0f * height / width;
        int marginStart = DisplayUtils.INSTANCE.dp2px(context, 7);
        int imgWidth = DisplayUtils.INSTANCE.dp2px(context, imgDp);
        int imgHeight = DisplayUtils.INSTANCE.dp2px(context, (int) (imgDp * imgScale));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imgWidth, imgHeight);
        layoutParams.topMargin = marginStart;
        layoutParams.setMarginEnd(marginStart);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * 加载 悬浮广告的gif/图片
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loaderGifOrImageToFloatAd(final Context context, final String url, final ImageView iv) {
        // Float ads are sized around 75dp: wider images are scaled down to a 75dp width, and
        // narrower ones are enlarged by 1.5x.
        if (context != null) {
            if (TextUtils.isEmpty(url)) {
                Glide.with(context).load(url).placeholder(R.mipmap.common_default_bg).thumbnail(0.1f).into(iv);
            } else {
                GlideApp.with(context).asFile().load(url).thumbnail(0.1f).into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(File resource, Transition<? super File> transition) {
                        if ("gif".equals(BitmapUtils.getImageType(resource))) {
                            GlideApp.with(context)
                                    .asGif()
                                    .load(url)
                                    .placeholder(R.mipmap.common_default_bg)
                                    .into(new SimpleTarget<com.bumptech.glide.load.resource.gif.GifDrawable>() {
                                        @Override
                                        public void onResourceReady(@NonNull com.bumptech.glide.load.resource.gif.GifDrawable resource, @Nullable Transition<? super com.bumptech.glide.load.resource.gif.GifDrawable> transition) {
                                            int width = resource.getIntrinsicWidth();
                                            int height = resource.getIntrinsicHeight();
                                            int imgWidth = DisplayUtils.INSTANCE.dp2px(context, 75);
                                            if (width > imgWidth) {
                                                // E.g. at density 3 imgWidth is 225px, so a 450x300
                                                // image becomes 225 by 300*225/450 = 150, while a
                                                // 200x100 image gets 300 by 150.
                                                int imgHeight = height * imgWidth / width;
                                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
                                                // The GIF path uses a 7dp top margin and the bitmap
                                                // path below uses 8dp; the enlarged branches set no
                                                // margin.
                                                layoutParams.topMargin = Utils.dip2px(context, 7);
                                                iv.setLayoutParams(layoutParams);
                                            } else {
                                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(3 * width / 2, 3 * height / 2);
                                                iv.setLayoutParams(layoutParams);
                                            }
                                            GlideApp.with(context).asGif().load(url).into(iv);
                                        }
                                    });
                        } else {
                            Glide.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    int width = resource.getWidth();
                                    int height = resource.getHeight();
                                    int imgWidth = DisplayUtils.INSTANCE.dp2px(context, 75);
                                    // The bitmap is shown before its params change, unlike the GIF
                                    // path, which resizes and then reloads.
                                    iv.setImageBitmap(resource);
                                    if (width > imgWidth) {
                                        int imgHeight = height * imgWidth / width;
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
                                        layoutParams.topMargin = Utils.dip2px(context, 8);
                                        iv.setLayoutParams(layoutParams);
                                    } else {
                                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(3 * width / 2, 3 * height / 2);
                                        iv.setLayoutParams(layoutParams);
                                    }
                                }
                            });
                        }
                    }
                });
            }
            GrayUitls.setGray(iv);
        }
    }

    /**
     * 加载圆形头像
     *
     * @param context
     * @param url
     * @param iv
     */
    public static void loadeTopScroll(Context context, String url, final ImageView iv) {
        // Circle crop with the round default image as error only and no placeholder; the memory
        // cache is skipped.
        if (context != null) {
            GlideApp.with(context)
                    .load(url)
                    .centerCrop()
                    .error(R.mipmap.common_default_round_bg)
                    .skipMemoryCache(true)
                    .transform(new GlideCircleTransform(context))
                    .into(iv);
        }
        GrayUitls.setGray(iv);
    }

    /**
     * The context has no null or destroyed check. An empty url shows the built-in AI icon
     * synchronously, and that icon is also the error fallback.
     */
    public static void loadHomeAIIcon(Context context, final String url, final ImageView iv) {
        if (TextUtils.isEmpty(url)) {
            iv.setImageResource(R.drawable.ic_home_ai);
        } else {
            GlideApp.with(context).asFile().load(url).thumbnail(0.1f).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File resource, Transition<? super File> transition) {
                    if ("gif".equals(BitmapUtils.getImageType(resource))) {
                        // Both the GIF and the still path fall back to the AI icon on error. The
                        // File request itself sets no error handling, so if the download fails
                        // this callback never runs and no second load starts.
                        GlideApp.with(context).asGif().load(url).error(R.drawable.ic_home_ai).into(iv);
                    } else {
                        GlideApp.with(context).asBitmap().load(url).error(R.drawable.ic_home_ai).into(iv);
                    }
                }
            });
        }
    }

    //加载 gif/图片，可设置一张占位图
    public static void loaderGifORImageWithHolder(Context context, String url, int placeholderRID, ImageView iv) {
        // An empty url loads the placeholder resource through Glide rather than setImageResource,
        // so any earlier request on the view is replaced by this one.
        if (TextUtils.isEmpty(url)) {
            GlideApp.with(context).load(placeholderRID).into(iv);
        } else {
            GlideApp.with(context).load(url)
                    .placeholder(placeholderRID)
                    .error(placeholderRID)
                    .into(iv);
        }

    }


    //加载webp图片资源
    public static void loadWebp(Context context, int pic, ImageView iv) {
        if (ContextUtils.isContextDestroyed(context)) {
            return;
        }
        // CenterInside covers static frames, and WebpDrawableTransformation wraps it for animated
        // WebP, so both fit the same way. The memory cache is skipped and no transition runs.
        CenterInside centerInside = new CenterInside();
        WebpDrawableTransformation webPDrawableTransformation = new WebpDrawableTransformation(centerInside);
        Glide.with(context).load(pic)
                .optionalTransform(centerInside)
                .optionalTransform(WebpDrawable.class, webPDrawableTransformation)
                .dontAnimate()
                .skipMemoryCache(true)
                .into(iv);
    }

    //加载webp图片资源
    public static void loadWebp(Context context
            , int pic
            , ImageView iv
            , final Animatable2Compat.AnimationCallback callback) {
        // A destroyed context ends the caller's wait at once by calling onAnimationEnd(null),
        // since no load will happen.
        if (ContextUtils.isContextDestroyed(context)) {
            if (callback != null) {
                callback.onAnimationEnd(null);
            }
            return;
        }
        CenterInside centerInside = new CenterInside();
        WebpDrawableTransformation webPDrawableTransformation = new WebpDrawableTransformation(centerInside);
        Glide.with(context)
                .load(pic)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // A load failure also reports the end, so the caller is notified when
                        // decoding fails.
                        if (null != callback) {
                            callback.onAnimationEnd(null);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Only an animated WebP registers the end callback. A result that is not a
                        // WebpDrawable gets no callback, so the caller's onAnimationEnd is not
                        // reached on that path.
                        if (resource instanceof WebpDrawable) {
                            final WebpDrawable webpDrawable = (WebpDrawable) resource;
                            // 只播放一次，动画结束时执行回调
                            webpDrawable.setLoopCount(1);
                            // 注册回调
                            webpDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                @Override
                                public void onAnimationEnd(Drawable drawable) {
                                    super.onAnimationEnd(drawable);
                                    // Unregisters itself before forwarding, so a later restart of
                                    // the same drawable does not report again.
                                    webpDrawable.unregisterAnimationCallback(this);
                                    if (null != callback) {
                                        callback.onAnimationEnd(null);
                                    }
                                }
                            });
                        }
                        // Returning false lets Glide still put the drawable into the view.
                        return false;
                    }
                })
                .optionalTransform(centerInside)
                .optionalTransform(WebpDrawable.class, webPDrawableTransformation)
                .skipMemoryCache(true)
                .into(iv);
    }

    //清除Glide对view的加载
    public static void clearTarget(Context context, ImageView iv) {
        // Skips the call when the context is destroyed, because Glide.with would throw for a
        // destroyed Activity. Otherwise it cancels the view's pending request and releases its
        // resource.
        if (ContextUtils.isContextDestroyed(context)) {
            return;
        }
        GlideApp.with(context).clear(iv);
    }
}
