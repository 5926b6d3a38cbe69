/*
 * Lets a pager adapter supply the entity describing each page's tab.
 */
package com.zc.hubei_news.ui.composite.sliding;

public interface ICompositePagerAdapter {
    ICompositeSlidingTabEntity getTabEntity(int position);
}
