// Stand-in for SmartRefreshLayout 2.x (io.github.scwang90:refresh-layout-kernel): listener.OnMultiListener.
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * Refresh and load-more callbacks plus every move of the header and the footer.
 */
public interface OnMultiListener extends OnRefreshLoadMoreListener {

    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);
}
