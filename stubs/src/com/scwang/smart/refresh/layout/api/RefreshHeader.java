// Stand-in for SmartRefreshLayout 2.x (io.github.scwang90:refresh-layout-kernel): api.RefreshHeader.
package com.scwang.smart.refresh.layout.api;

/**
 * The component shown above the content while it is pulled down to refresh.
 */
public interface RefreshHeader extends RefreshComponent {
}
