/*
 * A plain AppCompatTextView with only the two-argument constructor that layout inflation uses; it
 * adds no behaviour of its own.
 */
package com.tj.tjbase.customview.flycotab.skin;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 换肤时替换布局中的 com.tj.tjbase.customview.flycotab.widget.MsgView（标签上的消息数），见 SkinFlycoTabLayoutInflater
 */
public class SkinMsgView extends AppCompatTextView {

    public SkinMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
