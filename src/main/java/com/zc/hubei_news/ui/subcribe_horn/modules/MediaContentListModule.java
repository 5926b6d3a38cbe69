/*
 * Dagger module that keeps the media id, category id and content list fragment given to its
 * constructor, and uses them to build a MediaContetnListPresenter exposed as an MvpBasePresenter.
 */
package com.zc.hubei_news.ui.subcribe_horn.modules;

import com.mvp.library.base.MvpBasePresenter;
import com.mvp.library.base.PerActivity;
import com.zc.hubei_news.ui.subcribe_horn.fragments.MediaContentListFragment;
import com.zc.hubei_news.ui.subcribe_horn.persenter.MediaContetnListPresenter;

import dagger.Provides;

@dagger.Module
public class MediaContentListModule {

    private final MediaContentListFragment mView;
    private final String mediaId;
    private final String categoryId;

    public MediaContentListModule(String mediaId, String categoryId, MediaContentListFragment view) {
        this.mediaId = mediaId;
        this.categoryId = categoryId;
        mView = view;
    }

    @PerActivity
    @Provides
    public MvpBasePresenter providePresenter(){
        return new MediaContetnListPresenter(mediaId,categoryId,mView);
    }
}
