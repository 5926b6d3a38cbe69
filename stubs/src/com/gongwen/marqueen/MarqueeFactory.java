// Stand-in for MarqueeView (com.gongwen:marqueelibrary): MarqueeFactory, which makes one view per item.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {

    protected Context mContext;
    protected List<E> datas;
    protected List<T> mViews;

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    protected abstract T generateMarqueeItemView(E data);

    /** Makes the views of datas, one each. */
    public void setData(List<E> datas) {
        this.datas = datas;
        mViews = new ArrayList<>();
        for (E data : datas) {
            mViews.add(generateMarqueeItemView(data));
        }
    }

    public List<T> getMarqueeViews() {
        return mViews != null ? mViews : new ArrayList<T>();
    }
}
