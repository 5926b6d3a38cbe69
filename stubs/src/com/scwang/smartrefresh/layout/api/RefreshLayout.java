// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh:SmartRefreshLayout 1.1): api.RefreshLayout.
// The 1.x API the project still uses is the 2.x one under the old package, so it extends the 2.x stand-in.
package com.scwang.smartrefresh.layout.api;

/**
 * A layout that refreshes its content when pulled down and loads more when pulled up (1.x package).
 */
public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
