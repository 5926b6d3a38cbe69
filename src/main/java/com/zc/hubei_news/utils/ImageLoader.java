/*
 * Loads images from URLs into ImageViews through two caches: an in-memory map of soft references
 * keyed by URL, and a directory of files named after each URL's hash code. The display methods
 * show a bitmap at once when its soft reference still holds one. Otherwise they show a placeholder
 * and push a task onto a shared stack, which one background thread drains by reading the file
 * cache or downloading into it. The loader stores each result in the map and posts it to the UI
 * thread only if the view's tag still equals that URL, so callers set the tag to the URL before
 * displaying. The thread starts with the first queued task and runs until stopThread interrupts
 * it.
 */
package com.zc.hubei_news.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.widget.ImageView;

import com.zc.hubei_news.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Stack;

public class ImageLoader {
    /**
     * Keyed by URL. The garbage collector may clear a soft reference under memory pressure, so
     * every lookup checks get() for null before use. Access is guarded by synchronizing on the map
     * itself, both in the display methods and in the loader thread.
     */
    private HashMap<String, SoftReference<Bitmap>> cache = new HashMap<String, SoftReference<Bitmap>>();
    /**
     * Set once in the constructor and read by getBitmap and clearSDCardCache.
     */
    private File cacheDir;

    /**
     * One thread serves every request of this loader. A Thread object can start only once, so the
     * queueing methods start it only while its state is NEW.
     */
    private PhotosLoader photoLoaderThread = new PhotosLoader();
    /**
     * Its stack is also the monitor that the loader thread waits on and the queueing methods
     * notify.
     */
    private PhotosQueue photosQueue = new PhotosQueue();
    /**
     * Placeholder used by DisplayImage while a load is pending; displayImage uses
     * defaultImageResId instead.
     */
    private int stub_id = R.mipmap.common_list_item_default_img;

    private int defaultImageResId = R.mipmap.common_list_item_default_img;
    /**
     * Zero, the default, makes decodeFile downsample; any other value decodes at full size. It is
     * one field shared by all requests and read on the loader thread at decode time, so whichever
     * call set it last applies.
     */
    private int sampleType;

    /**
     * Prefers a folder on mounted external storage and falls back to the app's internal cache
     * directory.
     */
    public ImageLoader(Context context) {
        // Run the loader thread just below normal priority
        photoLoaderThread.setPriority(Thread.NORM_PRIORITY - 1);

        // Find the dir to save cached images
        String sdState = android.os.Environment.getExternalStorageState();
        if (sdState.equals(android.os.Environment.MEDIA_MOUNTED)) {
            File sdDir = android.os.Environment.getExternalStorageDirectory();
            cacheDir = new File(sdDir, "LouDi/temp_pic");
        } else
            cacheDir = context.getCacheDir();

        // If the directory cannot be created, the FileOutputStream in getBitmap throws, and its
        // catch turns that into a null bitmap.
        if (!cacheDir.exists())
            cacheDir.mkdirs();
    }

    public void setStub_id(int id) {
        stub_id = id;
    }

    /**
     * Checks and queues under the cache lock, so the loader cannot insert this URL between the
     * test and the enqueue. The stub replaces whatever a recycled view showed before.
     */
    public void DisplayImage(String url, Activity activity, ImageView imageView) {
        synchronized (cache) {
            if (cache.containsKey(url) && cache.get(url).get() != null)
                imageView.setImageBitmap(cache.get(url).get());
            else {
                queuePhoto(url, activity, imageView);
                imageView.setImageResource(stub_id);
            }
        }

    }

    /**
     * Sets the shared sampleType before delegating; see that field for how it changes decoding.
     */
    public void DisplayImage(String url, Activity activity, ImageView imageView, int sampleType) {
        this.sampleType = sampleType;
        DisplayImage(url, activity, imageView);
    }

    /**
     * Drops older tasks for the same view, then pushes the new one and wakes the loader. push
     * appends at the end while the loader takes index 0, so tasks run oldest first.
     */
    private void queuePhoto(String url, Activity activity, ImageView imageView) {
        // This ImageView might have been used for other images,
        // so we clear
        // the queue of old tasks before starting.
        photosQueue.Clean(imageView);
        PhotoToLoad p = new PhotoToLoad(url, imageView);
        // notifyAll must be called while holding the stack's monitor, or it throws
        // IllegalMonitorStateException.
        synchronized (photosQueue.photosToLoad) {
            photosQueue.photosToLoad.push(p);
            photosQueue.photosToLoad.notifyAll();
        }

        // start thread if it's not started yet
        if (photoLoaderThread.getState() == Thread.State.NEW)
            photoLoaderThread.start();
    }

    /**
     * Returns the file-cached bitmap when the file exists and decodes. Otherwise it downloads the
     * URL into that same file and decodes the result. Any exception, such as a malformed URL or a
     * network failure, gives null.
     */
    private Bitmap getBitmap(String url) {
        // Check the SD Card cache.
        try {
            // The file name is the decimal hashCode of the URL; for example, a hash of -12345
            // gives the file "-12345". URLs with equal hash codes map to the same file.
            String filename = String.valueOf(url.hashCode());
            File f = new File(cacheDir, filename);
            // An existing file that fails to decode falls through and is overwritten by a fresh
            // download.
            if (f.exists()) {
                Bitmap b = decodeFile(f);
                if (b != null)
                    return b;
            }

            // Finally, try the network for this Bitmap.
            URL imageUrl = new URL(url);
            InputStream is = imageUrl.openStream();
            OutputStream os = new FileOutputStream(f);
            Utils.CopyStream(is, os);
            os.close();
            is.close();
            return decodeFile(f);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * With sampleType 0 it first reads only the image bounds, asks Utils.computeSampleSize for an
     * inSampleSize, and then decodes the pixels with it. Otherwise it decodes at full size. An
     * OutOfMemoryError or any exception is logged and gives null.
     */
    private Bitmap decodeFile(File f) {
        try {
            if (sampleType == 0) {
                // Decode image size
                BitmapFactory.Options o = new BitmapFactory.Options();
                // With this flag set, the call fills outWidth and outHeight without allocating
                // pixels. It must be reset to false before the second decode, or no bitmap comes
                // back.
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(f.getPath(), o);

                // Find the correct scale value.
                final int REQUIRED_SIZE = 60000;
                // The result sets how many source pixels map to one decoded pixel along each side;
                // for example, 2 halves both width and height.
                o.inSampleSize = Utils.computeSampleSize(o, -1, REQUIRED_SIZE);
                // Decode with inSampleSize
                o.inJustDecodeBounds = false;
                FileInputStream fis = new FileInputStream(f);
                try {
                    return BitmapFactory.decodeStream(fis, null, o);
                } finally {
                    fis.close();
                }
            } else {
                FileInputStream s = new FileInputStream(f);
                try {
                    return BitmapFactory.decodeStream(s, null, null);
                } finally {
                    s.close();
                }
            }
        } catch (OutOfMemoryError o) {
            o.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Task for the queue
    private class PhotoToLoad {
        /**
         * Compared with the view's tag after loading to decide whether the view still wants this
         * image.
         */
        public String url;
        public ImageView imageView;

        public PhotoToLoad(String u, ImageView i) {
            url = u;
            imageView = i;
        }
    }

    /**
     * The stack inside is both the task list and the lock and condition shared between the
     * queueing methods and PhotosLoader.
     */
    class PhotosQueue {
        private Stack<PhotoToLoad> photosToLoad;

        public PhotosQueue() {
            photosToLoad = new Stack<PhotoToLoad>();
        }

        // Removes all instances of this ImageView
        public void Clean(ImageView view) {
            try {
                // The index advances only when nothing is removed, because remove(j) shifts the
                // next element into slot j. For example, tasks [A,v],[B,v],[C,w] cleaned for view
                // v leave only [C,w].
                for (int j = 0; j < photosToLoad.size();)
                    if (photosToLoad.get(j).imageView == view)
                        photosToLoad.remove(j);
                    else
                        ++j;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loops forever: it waits while the stack is empty, takes the oldest task, loads its bitmap,
     * caches it and posts it to the view's activity. It exits when interrupted, either through
     * InterruptedException from wait() or through the interrupted() check at the end of each pass.
     */
    class PhotosLoader extends Thread {
        public void run() {
            try {
                while (true) {
                    // Thread waits until there are images in the queue to be retrieved
                    synchronized (photosQueue.photosToLoad) {
                        if (photosQueue.photosToLoad.size() == 0)
                            photosQueue.photosToLoad.wait();
                    }
                    if (photosQueue.photosToLoad.size() != 0) {
                        PhotoToLoad photoToLoad;
                        synchronized (photosQueue.photosToLoad) {
                            // Re-checked under the lock because the size test above ran without
                            // it. continue restarts the loop, which then waits again.
                            if (photosQueue.photosToLoad.size() == 0)
                                continue;
                            photoToLoad = photosQueue.photosToLoad.firstElement();
                            if (photosQueue.photosToLoad.size() > 0)
                                photosQueue.photosToLoad.remove(0);
                        }

                        // Loading runs outside the stack lock, so new tasks can be queued during a
                        // slow download.
                        Bitmap bmp = getBitmap(photoToLoad.url);
                        synchronized (cache) {
                            // Stored even when bmp is null. The display methods treat a null
                            // referent as a miss, so the URL is queued again next time.
                            cache.put(photoToLoad.url, new SoftReference<Bitmap>(bmp));
                        }
                        // A recycled view carries a different tag, and then the result is only
                        // cached, not shown. The tag must be a String, because it is cast to one.
                        Object tag = photoToLoad.imageView.getTag();

                        // If the image view valid for this image
                        if (tag != null && ((String) tag).equals(photoToLoad.url)) {
                            BitmapDisplayer bmpDisplayer = new BitmapDisplayer(bmp, photoToLoad.imageView);

                            // The view's context must be an Activity for this cast to succeed. The
                            // update is posted to the UI thread because views may only be changed
                            // there.
                            Activity a = (Activity) photoToLoad.imageView.getContext();
                            a.runOnUiThread(bmpDisplayer);
                        }
                    }
                    // interrupted() clears the flag as it reports it. An interrupt from stopThread
                    // lands either here or as an InterruptedException from wait().
                    if (Thread.interrupted())
                        break;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    // Used to display cached Bitmap contents in the UI thread
    class BitmapDisplayer implements Runnable {
        Bitmap bitmap;
        ImageView imageView;

        public BitmapDisplayer(Bitmap b, ImageView i) {
            bitmap = b;
            imageView = i;
        }

        public void run() {
            // Show default image when the bitmap is null
            if (bitmap != null)
                imageView.setImageBitmap(bitmap);
            else
                imageView.setImageResource(R.mipmap.common_list_item_default_img);
        }
    }

    /**
     * After the interrupt the thread ends. Its state is no longer NEW, so queuePhoto never
     * restarts it, and this loader loads nothing more.
     */
    public void stopThread() {
        photoLoaderThread.interrupt();
    }

    /**
     * Deletes each entry directly inside cacheDir; the directory itself and the memory map stay.
     */
    public void clearSDCardCache() {
        File[] files = cacheDir.listFiles();
        for (File f : files)
            f.delete();
    }

    /**
     * Empties only the memory map. The files remain, so the next request for a URL is decoded from
     * disk without downloading.
     */
    public void clearCache() {
        synchronized (cache) {
            cache.clear();
        }
    }

    /**
     * extractAlpha with the blur paint gives a larger alpha-only mask and writes into offsetXY
     * where src sits relative to it. src is then drawn back on top at the negated offset; for
     * example, offsets (-10,-10) place it at (10,10) inside the halo. A null src gives null.
     */
    public static Bitmap drawShadow(Bitmap src, int blur) {
        if (src == null)
            return null;
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(blur, BlurMaskFilter.Blur.OUTER);
        Paint paint = new Paint();
        paint.setMaskFilter(blurMaskFilter);

        int[] offsetXY = new int[2];
        Bitmap dest = src.extractAlpha(paint, offsetXY);
        // The extracted mask holds only alpha, so it is copied as a mutable ARGB_8888 bitmap
        // before a Canvas can draw color onto it.
        dest = dest.copy(Bitmap.Config.ARGB_8888, true);
        Canvas c = new Canvas(dest);
        c.drawBitmap(src, -offsetXY[0], -offsetXY[1], null);
        return dest;
    }

    /**
     * Sets the shared sampleType, then runs the same lookup as displayImage(url, imageView).
     */
    public void displayImage(String url, ImageView imageView, int sampleType) {
        this.sampleType = sampleType;
        displayImage(url, imageView);
    }

    /**
     * Queues the same way as the Activity variant. The activity used for posting is taken later
     * from the view's context, so it need not be passed here.
     */
    private void queuePhoto(String url, ImageView imageView) {
        // This ImageView might have been used for other images,
        // so we clear the queue of old tasks before starting.

        photosQueue.Clean(imageView);
        PhotoToLoad p = new PhotoToLoad(url, imageView);
        synchronized (photosQueue.photosToLoad) {
            photosQueue.photosToLoad.push(p);
            photosQueue.photosToLoad.notifyAll();
        }

        // start thread if it's not started yet
        if (photoLoaderThread.getState() == Thread.State.NEW)
            photoLoaderThread.start();
    }

    /**
     * Same cache check as DisplayImage, but it shows defaultImageResId while loading. Any
     * Throwable, including an OutOfMemoryError from setting the bitmap, is logged instead of
     * thrown.
     */
    public void displayImage(String url, ImageView imageView) {
        try {
            synchronized (cache) {
                if (cache.containsKey(url) && cache.get(url).get() != null)
                    imageView.setImageBitmap(cache.get(url).get());
                else {
                    queuePhoto(url, imageView);
                    imageView.setImageResource(defaultImageResId);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Retries with a doubled sample size on out-of-memory, up to five attempts
    public static Bitmap safeDecodeBimtapFile(File f, BitmapFactory.Options options) {
        Bitmap b = null;
        FileInputStream s = null;
        // With null options, decoding starts at sample size 1. The caller's options object is
        // otherwise changed in place by the retries.
        if (options == null) {
            options = new BitmapFactory.Options();
            options.inSampleSize = 1;
        }
        // Up to five attempts. Starting from 1, the sizes tried are 1, 2, 4, 8 and 16. A missing
        // file or a fifth OutOfMemoryError returns null.
        for (int i = 0; i < 5; i++) {
            try {
                s = new FileInputStream(f);
                b = BitmapFactory.decodeStream(s, null, options);
                try {
                    s.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            } catch (OutOfMemoryError o) {
                o.printStackTrace();
                // A caller's inSampleSize of 0 is treated as 1 before doubling, so the next try
                // uses 2.
                options.inSampleSize = Math.max(1, options.inSampleSize) * 2;
                try {
                    s.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            } catch (FileNotFoundException e) {
                break;
            }
        }
        return b;
    }
}
