/*
 * Describes one tab: its title text, an optional title image and the selected-arrow flag.
 */
package com.zc.hubei_news.ui.composite.sliding;

public interface ICompositeSlidingTabEntity {
    String getPageTitle();

    String getPageTitleImage();

    boolean isPageTitleImageShow();

    boolean showArrowWithSelected();
}
