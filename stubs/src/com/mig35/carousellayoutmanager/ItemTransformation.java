// Stand-in for CarouselLayoutManager (com.mig35:carousellayoutmanager): ItemTransformation, the scale and
// shift a PostLayoutListener gives one card.
package com.mig35.carousellayoutmanager;

public class ItemTransformation {

    final float mScaleX;
    final float mScaleY;
    final float mTranslationX;
    final float mTranslationY;

    public ItemTransformation(float scaleX, float scaleY, float translationX, float translationY) {
        mScaleX = scaleX;
        mScaleY = scaleY;
        mTranslationX = translationX;
        mTranslationY = translationY;
    }
}
