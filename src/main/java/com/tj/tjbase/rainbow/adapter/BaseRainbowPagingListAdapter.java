/*
 * Paging-list adapter that adds the same video helper pair as the plain rainbow adapter, for paged
 * lists with inline video; the paging behaviour itself comes from the parent, which receives the
 * view interface.
 */
package com.tj.tjbase.rainbow.adapter;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.pagingList.PagingListBaseAdapter;
import com.tj.tjbase.pagingList.PagingListViewInterface;

public class BaseRainbowPagingListAdapter extends PagingListBaseAdapter {

    private GSYVideoHelper smallVideoHelper;

    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    /**
     * Stores the helper and its builder as one pair; both getters return null until this is
     * called, so set it before binding video rows.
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

    /**
     * Passes the paging view interface straight to the parent constructor and sets no video
     * fields.
     */
    public BaseRainbowPagingListAdapter(PagingListViewInterface plvi) {
        super(plvi);
    }
}
