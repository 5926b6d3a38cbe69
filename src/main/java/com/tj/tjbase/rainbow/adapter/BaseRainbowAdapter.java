/*
 * Abstract RecyclerView adapter base that carries a shared video helper and its builder for
 * subclasses that play video inline in rows; subclasses still supply all the adapter callbacks.
 */
package com.tj.tjbase.rainbow.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

public abstract class BaseRainbowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private GSYVideoHelper smallVideoHelper;

    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    /**
     * Both are set together so that a subclass reading either getter sees a matching pair; until
     * this is called, both getters return null.
     */
    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    public GSYVideoHelper getSmallVideoHelper() {
        return smallVideoHelper;
    }

    public GSYVideoHelper.GSYVideoHelperBuilder getGsySmallVideoHelperBuilder() {
        return gsySmallVideoHelperBuilder;
    }
}
