/*
 * Lets the skin support library build skin-aware subclasses in place of four tab and badge widgets
 * while a layout is inflated. createView compares the tag name against exact fully qualified class
 * names. For a match it constructs the matching Skin subclass with the same context and
 * attributes. Any other name returns null, meaning this inflater does not handle it.
 */
package com.tj.tjbase.customview.flycotab.inflater;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tj.tjbase.customview.flycotab.skin.SkinCommonTabLayout;
import com.tj.tjbase.customview.flycotab.skin.SkinMsgView;
import com.tj.tjbase.customview.flycotab.skin.SkinSegmentTabLayout;
import com.tj.tjbase.customview.flycotab.skin.SkinSlidingTabLayout;

import skin.support.app.SkinLayoutInflater;

public class SkinFlycoTabLayoutInflater implements SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        View view = null;
        // The match is exact and case-sensitive, so a tag written with a different package or
        // spelling gets null.
        switch (name) {
            case "com.tj.tjbase.customview.flycotab.widget.MsgView":
                view = new SkinMsgView(context, attrs);
                break;
            case "com.tj.tjbase.customview.flycotab.SlidingTabLayout":
                view = new SkinSlidingTabLayout(context, attrs);
                break;
            case "com.tj.tjbase.customview.flycotab.CommonTabLayout":
                view = new SkinCommonTabLayout(context, attrs);
                break;
            case "com.tj.tjbase.customview.flycotab.SegmentTabLayout":
                view = new SkinSegmentTabLayout(context, attrs);
                break;
        }
        return view;
    }

}
