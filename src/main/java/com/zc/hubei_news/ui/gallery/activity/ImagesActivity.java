/*
 * Shows a list of image urls in a ViewPager, one PhotoFragment per page, with an n/total title and
 * a download button that saves the current image. initEventAndData reads the start position and
 * url list from the intent and builds a PictureListAdapter. Its page count is Integer.MAX_VALUE so
 * the list repeats, and a modulo maps each raw page index back into the list. Each PhotoFragment
 * fetches its url as a file with Glide and shows it in a PhotoView for a gif, or in a
 * SubsamplingScaleImageView otherwise. The download path loads the same url again and offers a
 * one-item dialog before saving.
 */
package com.zc.hubei_news.ui.gallery.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.quick.qt.analytics.autotrack.FragmentTracker;
import com.tj.tjbase.customview.JImageView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.listener.SimplePageChangeListener;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.BitmapUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagesActivity extends BaseActivityByDust {

    /**
     * Start page for the pager. It is used as the raw page index and reduced modulo the list size
     * only for the title.
     */
    public static final String EXTRA_CURRENT_IMG_POSITION = "current_img_position";
    /**
     * Extra holding an ArrayList<String> of image urls, read with getSerializableExtra.
     */
    public static final String EXTRA_IMG_URLS_ARRAY = "img_urls_array";

    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.images_view_pager)
    private ViewPager viewPager;
    @ViewInject(R.id.more)
    private JImageView download;
    private int position = 0;//当前点击位置position
    /**
     * The same list object the pager adapter uses. onClickDownload reads it to find the current
     * url.
     */
    private ArrayList<String> imgs = null;

    /**
     * Sets the title to the 1-based page number over the list size, without a modulo, and skips a
     * null or empty list.
     */
    SimplePageChangeListener pageChangeListener = new SimplePageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            if (imgs != null && imgs.size() != 0) {
                title.setText((position + 1) + "/" + imgs.size());
            }
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_images;
    }

    /**
     * Expects a non-empty url list in the intent, because its size is used as the modulo divisor
     * for the title.
     */
    @Override
    protected void initEventAndData() {
        position = getIntent().getIntExtra(EXTRA_CURRENT_IMG_POSITION, 0);
        ArrayList<String> stringArrayListExtra = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_IMG_URLS_ARRAY);
        imgs = stringArrayListExtra;
        PictureListAdapter adapter = new PictureListAdapter(getSupportFragmentManager(), stringArrayListExtra);
        viewPager.setAdapter(adapter);
        download.setVisibility(View.VISIBLE);
        // With position 4 and 3 urls this gives 4 % 3 + 1 = 2, so the title reads 2/3.
        title.setText((position % stringArrayListExtra.size() + 1) + "/" + stringArrayListExtra.size());
        // Because getCount is Integer.MAX_VALUE, any non-negative start position is a valid page.
        viewPager.setCurrentItem(position, true);
        // setOnPageChangeListener replaces any listener set earlier. This one keeps the title in
        // step with the selected page using the same modulo.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                title.setText((position % stringArrayListExtra.size() + 1) + "/" + stringArrayListExtra.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Event(R.id.back)
    private void onClickBack(View v) {
        finish();
    }

    /**
     * Bound by xUtils to the view with this id. It does nothing when the url list is null or
     * empty.
     */
    @Event(2131363996)
    private void onClickDownload(View v) {
        // currentItem is the raw pager index, so it is reduced modulo the list size before the
        // url is picked.
        int currentItem = viewPager.getCurrentItem();
        if (imgs != null && imgs.size() > 0) {
            String imgUrl = imgs.get(currentItem % imgs.size());
            // The url is fetched as a file first so that BitmapUtils.getImageType can classify the
            // downloaded file before a save path is chosen.
            GlideApp.with(context).asFile().load(imgUrl).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File file, Transition<? super File> transition) {
                    if ("gif".equals(BitmapUtils.getImageType(file))) {
                        // gif files are copied as they are
                        new AlertDialog.Builder(context)
                                .setItems(new String[]{"\u4fdd\u5b58\u56fe\u7247\u5230\u672c\u5730"}, (dialog, which) -> {
                                    // The dialog has one item, so any tap saves the gif through
                                    // BitmapUtils.saveGifFile using the cached file's path.
                                    dialog.dismiss();
                                    BitmapUtils.saveGifFile(context, file.getAbsolutePath());
                                    ClickTracker.trackDialog(dialog, which);
                                }).show();
                    } else {
                        // Other types are loaded a second time as a Bitmap and, once the dialog
                        // item is tapped, written to the album as JPEG. The toast text depends on
                        // whether save2Album returned a non-null result.
                        GlideApp.with(context).asBitmap().load(imgUrl).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> bitmapTransition) {
                                new AlertDialog.Builder(context)
                                        .setItems(new String[]{"\u4fdd\u5b58\u56fe\u7247\u5230\u672c\u5730"}, (dialog, which) -> {
                                            ToastUtils.showToast(ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null
                                                    ? "\u4fdd\u5b58\u6210\u529f" : "\u4fdd\u5b58\u5931\u8d25");
                                            dialog.dismiss();
                                            ClickTracker.trackDialog(dialog, which);
                                        }).show();
                            }
                        });
                    }
                }
            });
        }
    }


    /**
     * 放大页-item，外加缩放功能
     */
    public static class PhotoFragment extends Fragment {

        /**
         * Argument key for the page's url. It is stored with putSerializable in newInstance and
         * read back in onCreate.
         */
        public static final String CSTRHOUSEPHOTO = "photoUrl";

        private String photoUrl;
        /**
         * Host activity saved in onAttach and used as the Glide context in onCreateView.
         */
        Activity context;
        ProgressBar loadingPb;
        /**
         * Root layout kept across onCreateView calls, so the views are inflated only once per
         * fragment instance.
         */
        RelativeLayout view = null;
        SubsamplingScaleImageView pv_house_photo;
        PhotoView gifPhotoView;

        /**
         * Tapping the gif view closes the host activity. The other image view gets no tap listener
         * here.
         */
        PhotoViewAttacher.OnViewTapListener onViewTapListener = new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                getActivity().finish();
            }
        };

        /**
         * Creates a page for one url. The url travels in the arguments bundle, so it is still
         * there if the fragment is recreated.
         */
        public static PhotoFragment newInstance(String photoUrl) {
            PhotoFragment photoFragment = new PhotoFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable(CSTRHOUSEPHOTO, photoUrl);
            photoFragment.setArguments(bundle);
            return photoFragment;
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            this.context = activity;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                photoUrl = (String) getArguments().getSerializable(CSTRHOUSEPHOTO);
            }
        }

        /**
         * Clearing the drawable drops gifPhotoView's reference to the gif before the fragment is
         * destroyed.
         */
        @Override
        public void onDestroy() {
            if (gifPhotoView != null) {
                gifPhotoView.setImageDrawable(null);
            }
            super.onDestroy();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // Only the first call inflates and looks up the views. Later calls reuse them but
            // still start a new load.
            if (view == null) {
                view = (RelativeLayout) inflater.inflate(R.layout.gallery_detail_list_item, null);
                pv_house_photo = view.findViewById(R.id.gallery_detail_list_item_imageview);
                gifPhotoView = view.findViewById(R.id.gallery_detail_list_item_gif_imageview);
                gifPhotoView.setOnViewTapListener(onViewTapListener);
                loadingPb = view.findViewById(R.id.progress_bar);
            }

            // Fetching as a file gives one local copy for both branches: the type check reads it,
            // a gif is then decoded from it, and any other image goes to the subsampling view as a
            // file uri. thumbnail(0.1f) asks for a tenth-size version first.
            GlideApp.with(context).asFile().load(photoUrl).thumbnail(
                    0.1f).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(File file, Transition<? super File> transition) {
                    hideProgressBar(loadingPb);
                    // Exactly one of the two views is visible afterwards: gifPhotoView for a gif,
                    // pv_house_photo for anything else.
                    if ("gif".equals(BitmapUtils.getImageType(file))) {
                        pv_house_photo.setVisibility(View.GONE);
                        gifPhotoView.setVisibility(View.VISIBLE);
                        GlideApp.with(context)
                                .asGif()
                                .load(file)
                                .thumbnail(0.1f)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(gifPhotoView);
                    } else {
                        gifPhotoView.setVisibility(View.GONE);
                        pv_house_photo.setVisibility(View.VISIBLE);
                        pv_house_photo.setImage(ImageSource.uri(Uri.fromFile(file)));
                    }
                }
            });

            return view;
        }

        private void showProgressBar(ProgressBar loadingPb) {
            if (loadingPb != null) {
                loadingPb.setVisibility(View.VISIBLE);
            }
        }

        private void hideProgressBar(ProgressBar loadingPb) {
            if (loadingPb != null) {
                loadingPb.setVisibility(View.GONE);
            }
        }

        /**
         * This and the following lifecycle overrides only forward the event to FragmentTracker
         * after the normal handling.
         */
        @Override
        public void onHiddenChanged(boolean hidden) {
            super.onHiddenChanged(hidden);
            FragmentTracker.trackOnHiddenChanged(this, hidden);
        }

        @Override
        public void onPause() {
            super.onPause();
            FragmentTracker.trackFragmentPause(this);
        }

        @Override
        public void onResume() {
            super.onResume();
            FragmentTracker.trackFragmentResume(this);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            FragmentTracker.onFragmentViewCreated(this, view, savedInstanceState);
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            FragmentTracker.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        }
    }


    //横向滑动图片adapter
    class PictureListAdapter extends FragmentStatePagerAdapter {
        /**
         * Replaced by the constructor argument, so the initial empty list is only a default.
         */
        public List<String> photoList = new ArrayList<String>();

        public PictureListAdapter(FragmentManager fm, List<String> photoList) {
            super(fm);
            this.photoList = photoList;
        }

        /**
         * Pages repeat through the list. With 3 urls, position 7 gives index 7 % 3 = 1, the second
         * url.
         */
        @Override
        public Fragment getItem(int position) {
            int index = position % photoList.size();
            return PhotoFragment.newInstance(photoList.get(index));
        }

        /**
         * Integer.MAX_VALUE pages let the user keep swiping forward through the repeating list.
         * The pager still creates fragments only for pages near the current one. A null or empty
         * list gives no pages.
         */
        @Override
        public int getCount() {
            if (photoList == null || photoList.size() == 0) {
                return 0;
            }
            return Integer.MAX_VALUE;
        }
    }

    /**
     * Pager adapter over plain views. setList inflates one gallery_detail_list_item per url up
     * front, tags it with its url and keeps it in views. instantiateItem and destroyItem then add
     * and remove those same views by position.
     */
    class ImagesViewPagerAdapter extends PagerAdapter implements ImageLoaderInterface {

        private ArrayList<String> list;

        private ArrayList<RelativeLayout> views;

        private Context context;
        private PhotoViewAttacher.OnPhotoTapListener listener;

        public ImagesViewPagerAdapter(Context context, PhotoViewAttacher.OnPhotoTapListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * A null list returns early, leaving views as it was, and makes getCount return 0.
         */
        public void setList(ArrayList<String> list) {
            this.list = list;
            if (this.list == null) {
                return;
            }
            views = new ArrayList<>();
            for (int i = 0; i < this.list.size(); i++) {
                String url = this.list.get(i);
                RelativeLayout view = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.gallery_detail_list_item, null);
                view.setTag(url);
                views.add(view);
            }
        }

        @Override
        public int getCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are the views themselves, since instantiateItem returns the view, so an
            // identity comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            final RelativeLayout view = views.get(position);
            PhotoView pv_house_photo = view.findViewById(R.id.gallery_detail_list_item_imageview);
            ProgressBar loadingPb = view.findViewById(R.id.progress_bar);
            pv_house_photo.setOnPhotoTapListener(listener);

            final String photoUrl = (String) view.getTag();
            container.addView(view);

            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // A missing view list or an out-of-range position is ignored rather than throwing.
            if (views == null || position >= views.size()) {
                return;
            }
            container.removeView(views.get(position));
        }

        public String getItem(int position) {
            // Returns null for a null list or a position past the end, for example position 3 in a
            // 3-item list.
            return list == null || position > list.size() - 1 ? null : list.get(position);
        }

    }
}
