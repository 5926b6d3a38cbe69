// Stand-in for SmartRefreshLayout 2.x (io.github.scwang90:refresh-layout-kernel): api.RefreshFooter.
package com.scwang.smart.refresh.layout.api;

/**
 * The component shown below the content while it is pulled up to load more.
 */
public interface RefreshFooter extends RefreshComponent {

    /** Shows (or clears) the "no more data" state; answers whether the footer handles it. */
    boolean setNoMoreData(boolean noMoreData);
}
