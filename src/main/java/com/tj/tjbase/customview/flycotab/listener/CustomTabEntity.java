/*
 * Describes one tab: its title text and two icon resource ids.
 */
package com.tj.tjbase.customview.flycotab.listener;

public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
