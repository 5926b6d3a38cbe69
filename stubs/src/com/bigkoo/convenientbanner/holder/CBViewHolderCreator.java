// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner 2.x): holder.CBViewHolderCreator.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new Holder for every page the banner builds.
 */
public interface CBViewHolderCreator<Holder> {

    Holder createHolder();
}
