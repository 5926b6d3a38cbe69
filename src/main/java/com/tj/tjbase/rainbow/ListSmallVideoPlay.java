/*
 * Holds one process-wide GSYVideoHelper and its builder so that list screens can share a single
 * small-video player setup. Callers store both through the setters and read them back later, and
 * both stay null until they are set.
 */
package com.tj.tjbase.rainbow;

import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

/**
 * 列表
 */
public class ListSmallVideoPlay {

    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and returns this same
     * object on every call.
     */
    private static final ListSmallVideoPlay ourInstance = new ListSmallVideoPlay();

    public static ListSmallVideoPlay getInstance() {
        return ourInstance;
    }

    private ListSmallVideoPlay() {
    }

    public GSYVideoHelper getSmallVideoHelper() {
        return smallVideoHelper;
    }

    /**
     * No check is made here, and a later call replaces the stored helper for every caller of
     * getInstance.
     */
    public void setSmallVideoHelper(GSYVideoHelper smallVideoHelper) {
        this.smallVideoHelper = smallVideoHelper;
    }

    public GSYVideoHelper.GSYVideoHelperBuilder getGsySmallVideoHelperBuilder() {
        return gsySmallVideoHelperBuilder;
    }

    public void setGsySmallVideoHelperBuilder(GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }
}
