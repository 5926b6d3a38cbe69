/*
 * An AppCompatImageView that desaturates its image when the app-wide gray theme is on. The
 * supportGray attribute defaults to true from XML, but the code-only constructor leaves the field
 * false, so such views never turn gray at creation.
 */
package com.tj.tjbase.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.tj.tjbase.R;
import com.tj.tjbase.config.apptheme.AppThemeManager;

public class JImageView extends AppCompatImageView {
    boolean supportGray;

    public JImageView(Context context) {
        super(context);
        initView(context, null);
    }

    public JImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);

    }

    public JImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.JImageView);
            supportGray = typedArray.getBoolean(R.styleable.JImageView_supportGray, true);
            typedArray.recycle();
        }
        setsupportGray(supportGray);
    }

    public void setsupportGray(boolean flag) {
        // The gray flag comes from AppThemeManager, which loads the stored theme if it is not yet
        // cached.
        boolean grayTheme = AppThemeManager.getInstance().isGrayTheme();
        // Setting zero saturation maps every color to gray. A false flag or a non-gray theme adds
        // nothing and does not remove a filter already set.
        if (flag && grayTheme) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);

            setColorFilter(colorMatrixColorFilter);

        }
    }


}
