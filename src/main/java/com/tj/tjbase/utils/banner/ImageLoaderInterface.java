/*
 * Pluggable loader: createImageView builds the view for a page, and displayImage fills it from an
 * arbitrary path object.
 */
package com.tj.tjbase.utils.banner;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**渲染 图片数据接口
 * @param <T>
 */
public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
