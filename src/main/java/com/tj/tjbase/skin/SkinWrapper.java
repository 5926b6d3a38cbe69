/*
 * Handles runtime skin switching on top of the skin-support library through a lazily created
 * singleton. initSkinManager must run first: it stores the Application, registers the inflaters
 * that make views skinnable, and loads the starting skin from assets. The colour and drawable
 * getters then resolve resource ids through the active skin using that stored Application.
 * loadBlueSkin and restoreDefault switch the skin for the whole app.
 */
package com.tj.tjbase.skin;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.appcompat.app.AppCompatDelegate;

import com.tj.tjbase.customview.flycotab.inflater.SkinFlycoTabLayoutInflater;

import skin.support.SkinCompatManager;
import skin.support.app.SkinAppCompatViewInflater;
import skin.support.app.SkinCardViewInflater;
import skin.support.constraint.app.SkinConstraintViewInflater;
import skin.support.content.res.SkinCompatResources;
import skin.support.design.app.SkinMaterialViewInflater;

/**
 * @Title: SkinWrapper
 * @ProjectName android
 * @Description: 换肤工具类
 */
public class SkinWrapper {

    /**
     * Set only by initSkinManager; until then it is null, and the getters have no context to pass.
     */
    private Application mContext;

    private SkinWrapper() {

    }

    public static SkinWrapper getInstance() {
        return SkinWrapperSingle.skinWrapper;
    }

    private static class SkinWrapperSingle {
        private static SkinWrapper skinWrapper = new SkinWrapper();
    }

    public void initSkinManager(Application application, SkinType skinType) {
        this.mContext = application;
        // Status bar colour and window background are left out of skinning. The chosen skin is
        // then loaded by name from assets.
        SkinCompatManager.withoutActivity(mContext).addInflater(new SkinAppCompatViewInflater())           // 基础控件换肤初始化
                .addInflater(new SkinMaterialViewInflater())    // material design 控件换肤初始化[可选]
                .addInflater(new SkinConstraintViewInflater())  // ConstraintLayout 控件换肤初始化[可选]
                .addInflater(new SkinCardViewInflater())        // CardView v7 控件换肤初始化[可选]
                .addInflater(new SkinFlycoTabLayoutInflater())
                .setSkinStatusBarColorEnable(false)
                .setSkinWindowBackgroundEnable(false)
                .loadSkin(skinType.getSkinName(), SkinCompatManager.SKIN_LOADER_STRATEGY_ASSETS);
        // Lets AppCompat use vector drawables referenced from resources, so skinned drawables can
        // be vectors.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public void loadBlueSkin() {
        // Passes a null listener, so no callback reports whether loading succeeded or failed.
        SkinCompatManager.getInstance().loadSkin(SkinType.SKIN_BLUE.getSkinName(), null, SkinCompatManager.SKIN_LOADER_STRATEGY_ASSETS);
    }

    /**
     * Returns the colour from the active skin for this id; only meaningful after initSkinManager
     * has stored the Application.
     */
    public int getSkinColor(int colorResId) {
        return SkinCompatResources.getColor(mContext, colorResId);
    }

    public Drawable getSkinDrawable(int drawableId) {
        return SkinCompatResources.getDrawable(mContext, drawableId);
    }

    /**
     * Drops any loaded skin and goes back to the app's built-in resources.
     */
    public void restoreDefault() {
        SkinCompatManager.getInstance().restoreDefaultTheme();
    }

}
