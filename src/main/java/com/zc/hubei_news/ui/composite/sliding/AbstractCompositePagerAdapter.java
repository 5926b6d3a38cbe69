/*
 * Lets view-based pagers, rather than fragment ones, supply per-page tab entities.
 */
package com.zc.hubei_news.ui.composite.sliding;

import androidx.viewpager.widget.PagerAdapter;

public abstract class AbstractCompositePagerAdapter extends PagerAdapter implements ICompositePagerAdapter{
}
