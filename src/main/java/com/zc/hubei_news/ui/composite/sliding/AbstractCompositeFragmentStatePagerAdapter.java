/*
 * Gives FragmentStatePagerAdapter-based pagers the ICompositePagerAdapter contract; unlike the
 * FragmentPagerAdapter variant, fragments that leave the screen are destroyed and only their saved
 * state is kept.
 */
package com.zc.hubei_news.ui.composite.sliding;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public abstract class AbstractCompositeFragmentStatePagerAdapter extends FragmentStatePagerAdapter implements ICompositePagerAdapter {
    public AbstractCompositeFragmentStatePagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    public AbstractCompositeFragmentStatePagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
    }
}
