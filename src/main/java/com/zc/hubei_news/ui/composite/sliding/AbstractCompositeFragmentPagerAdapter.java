/*
 * Gives FragmentPagerAdapter-based pagers the ICompositePagerAdapter contract, so each page can
 * supply its tab entity; both constructors pass straight through to the superclass.
 */
package com.zc.hubei_news.ui.composite.sliding;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public abstract class AbstractCompositeFragmentPagerAdapter extends FragmentPagerAdapter implements ICompositePagerAdapter {

    public AbstractCompositeFragmentPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    /**
     * behavior takes one of FragmentPagerAdapter's BEHAVIOR_ constants, which decide whether only
     * the current fragment reaches the resumed state.
     */
    public AbstractCompositeFragmentPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
