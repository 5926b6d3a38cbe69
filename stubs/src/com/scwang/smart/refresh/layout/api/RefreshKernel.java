// Stand-in for SmartRefreshLayout 2.x (io.github.scwang90:refresh-layout-kernel): api.RefreshKernel.
package com.scwang.smart.refresh.layout.api;

/**
 * What a SmartRefreshLayout hands to its header and footer in onInitialized; they call nothing on it.
 */
public interface RefreshKernel {
}
