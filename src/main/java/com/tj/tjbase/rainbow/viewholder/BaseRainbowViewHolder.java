/*
 * Common base for every rainbow row holder. Besides the item view it carries an adapter reference,
 * a GSYVideoHelper and that helper's builder, which the owner supplies through the setters.
 * Subclasses bind one bean of type T in setItemData.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.rainbow.bean.RainbowBean;

public abstract class BaseRainbowViewHolder<T extends RainbowBean> extends RecyclerView.ViewHolder {

    /**
     * Nothing here is set in the constructor, so these getters return null until the owner calls
     * the matching setter.
     */
    protected RecyclerView.Adapter adapter;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
    }

    public BaseRainbowViewHolder(View itemView) {
        super(itemView);
    }

    public GSYVideoHelper getSmallVideoHelper() {
        return smallVideoHelper;
    }

    public void setSmallVideoHelper(GSYVideoHelper smallVideoHelper) {
        this.smallVideoHelper = smallVideoHelper;
    }

    public GSYVideoHelper.GSYVideoHelperBuilder getGsySmallVideoHelperBuilder() {
        return gsySmallVideoHelperBuilder;
    }

    public void setGsySmallVideoHelperBuilder(GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    /**
     * Called on each bind; subclasses declared with the raw type receive any RainbowBean and cast
     * it themselves where they need a subtype.
     */
    public abstract void setItemData(T t);
}
