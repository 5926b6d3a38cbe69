/*
 * An image view with a checked flag kept in step with the view's selected state, so a state-list
 * drawable keyed on selected can switch its image.
 */
package com.zc.hubei_news.view.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 点赞 / 收藏按钮：选中状态由调用方设置（setChecked），图片随 selected 状态切换
 */
public class ShineButton extends AppCompatImageView {

    private boolean checked;

    public ShineButton(Context context) {
        super(context);
    }

    public ShineButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShineButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChecked(boolean checked) {
        // isChecked reads this field rather than isSelected, so only setChecked keeps the two
        // equal.
        this.checked = checked;
        setSelected(checked);
    }

    public boolean isChecked() {
        return checked;
    }
}
