/*
 * Supplies full-screen gallery pages to a ViewPager, one per Image in the given list. Each page
 * inflates its own layout and shows a progress bar. It then fetches the image URL through Glide as
 * a cached file, which a zoomable subsampling view displays. Once the file arrives, its detected
 * type decides what a long press saves: GIFs are copied from the file path, while other images are
 * fetched again as a bitmap and saved from memory. Each page view is its own key, so
 * isViewFromObject compares by identity and destroyItem only detaches the view.
 */
package com.zc.hubei_news.ui.gallery.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.utils.BitmapUtils;
import com.zc.hubei_news.utils.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoViewAttacher;

public class GalleryDetailViewPagerAdapter extends PagerAdapter {

    private Context context;
    private List<Image> list;
    private ArrayList<RelativeLayout> views;
    private PhotoViewAttacher.OnPhotoTapListener listener;

    @Override
    public int getCount() {
        // A null list gives zero pages, so the pager can be built before any data exists.
        return list == null ? 0 : list.size();
    }

    public GalleryDetailViewPagerAdapter(Context context, List<Image> list, PhotoViewAttacher.OnPhotoTapListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly at the end
        // of this method.
        View view = LayoutInflater.from(this.context).inflate(R.layout.gallery_detail_list_item, container, false);
        SubsamplingScaleImageView imageView = view.findViewById(R.id.gallery_detail_list_item_imageview);
        final ProgressBar progressBar = view.findViewById(R.id.progress_bar);
        // The pager only asks for positions below getCount(), so this index stays inside the list.
        String url = list.get(position).getImgUrl();
        // The bar stays visible until the empty-URL branch or one of the Glide callbacks hides it.
        showProgressBar(progressBar);
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.mipmap.common_default_bg)
                .placeholder(R.mipmap.common_default_bg)
                .priority(Priority.NORMAL);
        // An empty or null URL skips loading entirely and shows the bundled default image, with no
        // long-press save attached.
        if (TextUtils.isEmpty(url)) {
            hideProgressBar(progressBar);
            imageView.setImage(ImageSource.resource(R.mipmap.common_default_bg));
        } else {
            // asFile makes Glide hand back the downloaded file on disk rather than a decoded
            // image, which the subsampling view reads from a file URI; the thumbnail call also
            // requests a copy at a tenth of the size.
            GlideApp.with(context).asFile().load(url).thumbnail(0.1f).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    hideProgressBar(progressBar);
                    imageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                    // The type is read from the file contents rather than the URL, so a GIF is
                    // saved as the raw file instead of being decoded to a single bitmap.
                    if ("gif".equals(BitmapUtils.getImageType(resource))){
                        imageView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                new AlertDialog.Builder(context).setItems(new String[]{"保存图片到本地"}, (dialog, which) -> {
                                    dialog.dismiss();
                                    ImageUtils.saveGifFile(context,resource.getAbsolutePath());
                                    ClickTracker.trackDialog(dialog, which);
                                }).show();
                                // Returning false leaves the long press unconsumed.
                                return false;
                            }
                        });
                    }else {
                        // The same URL is loaded a second time as a Bitmap only to have something
                        // in memory for saveImage; the displayed image still comes from the file.
                        GlideApp.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                                hideProgressBar(progressBar);
                                // The save option is attached only after the bitmap decodes, so a
                                // long press before then offers nothing.
                                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View view) {
                                        new AlertDialog.Builder(context).setItems(new String[]{"保存图片到本地"}, (dialog, which) -> {
                                            dialog.dismiss();
                                            ImageUtils.saveImage(bitmap);
                                            ClickTracker.trackDialog(dialog, which);
                                        }).show();
                                        return false;
                                    }
                                });
                            }
                        });
                    }

                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // On failure the default resource is shown in the zoom view and no long-press
                    // handler is set.
                    super.onLoadFailed(errorDrawable);
                    hideProgressBar(progressBar);
                    imageView.setImage(ImageSource.resource(R.mipmap.common_default_bg));
                }
            });
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public Image getItem(int position) {
        // Positions past the end give null instead of throwing; for a list of 3, position 3
        // returns null.
        if (list == null || position > list.size() - 1) {
            return null;
        }
        return list.get(position);
    }

    private void showProgressBar(ProgressBar progressBar) {
        // Both helpers tolerate a layout without the progress bar id, and image loading still
        // proceeds.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressBar(ProgressBar progressBar) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

}
