/*
 * Wraps Glide, through the generated GlideApp, so that callers can load URLs into ImageViews from
 * either a Fragment or a Context. Every public load first gets a GlideRequests from one of the two
 * getRequestManager overloads. Those return null when the host is missing or finished, and the
 * load then does nothing. Plain and square loads go through the shared private LoadImage pair,
 * which honours the image switch set by setIsLoadImg. Circular and listener loads build their
 * requests directly and ignore that switch. Every load request uses DiskCacheStrategy.ALL.
 */
package com.zc.hubei_news.hepler;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.base.GlideRequests;
import com.zc.hubei_news.utils.GlideCircleTransform;

public class ImageLoaderHelper{

    /**
     * Volatile so the double-checked locking in getIstance hands other threads a fully constructed
     * object.
     */
    private volatile static ImageLoaderHelper instance;
    /**
     * True on API 17 and later, where Activity.isDestroyed exists; on older devices the destroyed
     * check is skipped instead of calling a method the platform lacks.
     */
    private boolean isJelly=false;
    /**
     * One switch shared by every caller of the singleton. It starts true, so images load until
     * setIsLoadImg(false) is called.
     */
    private boolean isloadImage=true;
    private ImageLoaderHelper(){
        isJelly= Build.VERSION.SDK_INT>=17;
    }
    /**
     * Returns null for a null fragment, for one with no activity, or (API 17+) for one whose
     * activity is destroyed; every caller treats null as skip the load.
     */
    private GlideRequests getRequestManager(Fragment frag){
        if(frag==null){
            return null;
        }
        if(frag.getActivity()==null||(isJelly&&frag.getActivity().isDestroyed())){
            return null;
        }
        return GlideApp.with(frag);
    }

    /**
     * Only an Activity context can be checked for destruction; any other context goes straight to
     * Glide, and below API 17 no check is made at all.
     */
    private GlideRequests getRequestManager(Context context){
        if(context==null){
            return null;
        }
        if(!isJelly){
            return GlideApp.with(context);
        }
        if(context instanceof Activity){
            Activity activity=(Activity)context;
            if(activity.isDestroyed()){
                return null;
            }
        }
        return GlideApp.with(context);
    }

    /**
     * The unsynchronized first test keeps the common path lock-free, and the second test inside
     * the lock stops two threads that both saw null from each creating an instance.
     */
    public static ImageLoaderHelper getIstance(){
        if(instance==null){
            synchronized (ImageLoaderHelper.class){
                if(instance==null){
                    instance=new ImageLoaderHelper();
                }
            }
        }
        return instance;
    }
    /**
     * Crops to a circle with GlideCircleTransform and shows defaultResId both while loading and on
     * failure. fragment.getActivity() is non-null here, because getRequestManager would otherwise
     * have returned null.
     */
    public void loadCricle(Fragment fragment, String url, final ImageView img, int defaultResId){
        GlideRequests requests=getRequestManager(fragment);
        if(requests!=null){
            requests.load(url).transform(new GlideCircleTransform(fragment.getActivity()))
                    .placeholder(defaultResId).error(defaultResId).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
        }
    }
    public void loadCricle(Fragment fragment, String url, final ImageView img){
        GlideRequests requests=getRequestManager(fragment);
        if(requests!=null){
            requests.load(url).transform(new GlideCircleTransform(fragment.getActivity()))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
        }
    }
    /**
     * The Context variants wrap the whole request in a catch-all, so an exception while building
     * or starting it leaves the view untouched and the caller is not told.
     */
    public void loadCricle(Context context, String url, final ImageView img){
        try{
            GlideRequests requests=getRequestManager(context);
            if(requests!=null){
                requests.load(url).transform(new GlideCircleTransform(context))
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img);
            }
        }catch (Exception e){
        }
    }

    public void loadCricle(Context context, String url, final ImageView img, int defaultResId){
        try{
            GlideRequests requests=getRequestManager(context);
            if(requests!=null){
                requests.load(url).transform(new GlideCircleTransform(context)).placeholder(defaultResId)
                        .error(defaultResId).diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(img);
            }
        }catch (Exception e){
        }
    }

    /**
     * With the switch off, the URL becomes null, so Glide fetches nothing and the view shows only
     * defaultResId.
     */
    private void LoadImage(GlideRequests glideRequests, String imgUrl, final ImageView imageView, int defaultResId){
        if(!isloadImage){
            imgUrl=null;
        }
        if(glideRequests!=null){
            glideRequests.load(imgUrl)
                    .placeholder(defaultResId).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }
    /**
     * Same as the overload above but with no placeholder, so when images are switched off the view
     * gets no image at all.
     */
    private void LoadImage(GlideRequests glideRequests, String imgUrl, final ImageView imageView){
        if(!isloadImage){
            imgUrl=null;
        }
        if(glideRequests!=null){
            glideRequests.load(imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * pauseRequests and resumeRequests act on the request manager bound to the given context, so
     * they should be paired on the same context. Unlike the load methods, they skip the
     * destroyed-host check.
     */
    public void resumeRequests(Context context){
        GlideApp.with(context).resumeRequests();
    }
    public void pauseRequests(Context context){
        GlideApp.with(context).pauseRequests();
    }
    /**
     * Glide requires clearDiskCache to run off the main thread; the caller must arrange that.
     */
    public void clearImageCache(Context context){
        GlideApp.get(context).clearDiskCache();
    }
    public void loadImage(Fragment fragment, String imgUrl, final ImageView imageView, int defaultResId){
        GlideRequests glideRequests=getRequestManager(fragment);
        LoadImage(glideRequests,imgUrl,imageView,defaultResId);
    }
    public void loadImage(Context context, String imgUrl, final ImageView imageView, int defaultResId){
        GlideRequests glideRequests=getRequestManager(context);
        LoadImage(glideRequests,imgUrl,imageView,defaultResId);
    }
    public void loadImage(Fragment fragment, String imgUrl, final ImageView imageView){
        GlideRequests glideRequests=getRequestManager(fragment);
        LoadImage(glideRequests,imgUrl,imageView);
    }
    public void loadImage(Context context, String imgUrl, final ImageView imageView){
        GlideRequests glideRequests=getRequestManager(context);
        LoadImage(glideRequests,imgUrl,imageView);
    }

    /**
     * Listener overloads bypass LoadImage, so they still load the URL while setIsLoadImg(false) is
     * in effect. glideListener receives Glide's success and failure callbacks.
     */
    public void loadImage(Fragment fragment, String imgUrl, final ImageView imageView, RequestListener<Drawable> glideListener){
        GlideRequests glideRequests=getRequestManager(fragment);
        if(glideRequests!=null){
            glideRequests.load(imgUrl)
                    .listener(glideListener)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }
    public void loadImage(Context context, String imgUrl, final ImageView imageView, RequestListener<Drawable> glideListener){
        GlideRequests glideRequests=getRequestManager(context);
        if(glideRequests!=null){
            glideRequests.load(imgUrl)
                    .listener(glideListener)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
        }
    }

    /**
     * Square loads reuse LoadImage unchanged, so they apply no shape transform and behave exactly
     * like the matching loadImage overloads.
     */
    public void loadSquareImage(Fragment fragment, String imgUrl, final ImageView imageView, int defaultResId){
        GlideRequests glideRequests=getRequestManager(fragment);
        LoadImage(glideRequests,imgUrl,imageView,defaultResId);
    }
    public void loadSquareImage(Context context, String imgUrl, final ImageView imageView, int defaultResId){
        GlideRequests glideRequests=getRequestManager(context);
        LoadImage(glideRequests,imgUrl,imageView,defaultResId);
    }
    public void loadSquareImage(Fragment fragment, String imgUrl, final ImageView imageView){
        GlideRequests glideRequests=getRequestManager(fragment);
        LoadImage(glideRequests,imgUrl,imageView);
    }
    public void loadSquareImage(Context context, String imgUrl, final ImageView imageView){
        GlideRequests glideRequests=getRequestManager(context);
        LoadImage(glideRequests,imgUrl,imageView);
    }

    /**
     * Only loads routed through LoadImage read this flag: loadImage without a listener, and
     * loadSquareImage.
     */
    public void setIsLoadImg(boolean isloadImage){
        this.isloadImage=isloadImage;
    }
}
