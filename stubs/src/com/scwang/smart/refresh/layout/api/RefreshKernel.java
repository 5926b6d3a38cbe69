// Stand-in for SmartRefreshLayout 2.x (io.github.scwang90:refresh-layout-kernel): api.RefreshKernel.
package com.scwang.smart.refresh.layout.api;

import androidx.annotation.NonNull;

/**
 * What a SmartRefreshLayout hands to its header and footer in onInitialized.
 */
public interface RefreshKernel {

    @NonNull
    RefreshLayout getRefreshLayout();
}
