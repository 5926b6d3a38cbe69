// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner 2.x): listener.OnItemClickListener.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    /** position: the clicked page's position in the banner's list. */
    void onItemClick(int position);
}
