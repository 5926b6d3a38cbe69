// Stand-in for GlideWebpDecoder's com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
// (applies a bitmap transformation, e.g. CenterInside, to each frame of a WebpDrawable). The
// stand-in WebpDrawable has one frame; it is transformed and a new drawable made from it.
package com.bumptech.glide.integration.webp.decoder;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class WebpDrawableTransformation implements Transformation<WebpDrawable> {
    private final Transformation<Bitmap> wrapped;

    public WebpDrawableTransformation(Transformation<Bitmap> wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public Resource<WebpDrawable> transform(Context context, Resource<WebpDrawable> resource, int outWidth, int outHeight) {
        Bitmap frame = resource.get().getFrame();
        if (frame == null) {
            return resource;
        }
        Resource<Bitmap> bitmap = BitmapResource.obtain(frame, Glide.get(context).getBitmapPool());
        Resource<Bitmap> transformed = wrapped.transform(context, bitmap, outWidth, outHeight);
        if (transformed.equals(bitmap)) {
            return resource;
        }
        // The library returns the same resource, with the transformed frame set on the same
        // drawable. This stub instead returns a new drawable in a SimpleResource and leaves the
        // given resource as it is.
        return new SimpleResource<>(new WebpDrawable(transformed.get()));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        wrapped.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WebpDrawableTransformation && wrapped.equals(((WebpDrawableTransformation) o).wrapped);
    }

    @Override
    public int hashCode() {
        return wrapped.hashCode();
    }
}
