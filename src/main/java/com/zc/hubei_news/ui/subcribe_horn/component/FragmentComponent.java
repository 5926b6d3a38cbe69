/*
 * Dagger component with a per-fragment scope that builds objects from the media content list
 * module and injects them into the content list fragment.
 */
package com.zc.hubei_news.ui.subcribe_horn.component;

import com.mvp.library.base.PerFragment;
import com.zc.hubei_news.ui.subcribe_horn.fragments.MediaContentListFragment;
import com.zc.hubei_news.ui.subcribe_horn.modules.MediaContentListModule;

import dagger.Component;

@PerFragment
@Component(modules = {MediaContentListModule.class})
public interface FragmentComponent {

    void inject(MediaContentListFragment fragment);

}
