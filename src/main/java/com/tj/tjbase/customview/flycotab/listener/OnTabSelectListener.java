/*
 * Receives a tab position when it is selected or selected again.
 */
package com.tj.tjbase.customview.flycotab.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
