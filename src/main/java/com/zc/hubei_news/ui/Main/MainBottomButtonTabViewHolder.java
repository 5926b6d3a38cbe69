/*
 * Drives the look of one bottom navigation tab. The constructor stores the tab beans and two
 * optional hex text colours. The icon and title fields are filled later by xUtils view injection.
 * setChecked then takes the bean at the given position and sets the title colour and icon image
 * for either its selected or its unselected state.
 */
package com.zc.hubei_news.ui.Main;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

/**
 * 底部按钮tab
 */

public class MainBottomButtonTabViewHolder {

    /**
     * Tab configuration indexed by the position passed to setChecked, so that position must be a
     * valid index into this list.
     */
    private ArrayList<MainTabBean> mTabBeans;
    private Context mContext;

    //颜色替换
    private String mTextColor;
    private String mTextSelectColor;

    /**
     * Not set by the constructor; these views stay null until xUtils injects them from the tab
     * layout, which must happen before setChecked runs.
     */
    @ViewInject(R.id.main_tab_icon)
    public JImageView tabIcon;

    @ViewInject(R.id.main_tab_title)
    public TextView tabTitle;

    public MainBottomButtonTabViewHolder(Context context,ArrayList<MainTabBean> mainTabBeans,String textColor,String textSelectColor) {
        this.mContext = context;
        this.mTabBeans = mainTabBeans;
        mTextColor = textColor;
        mTextSelectColor= textSelectColor;
    }

    /**
     * The two branches mirror each other: true uses the select colour and the checked image, false
     * uses the normal colour and the unchecked image.
     */
    public void setChecked(boolean flag,int position) {
        MainTabBean b = mTabBeans.get(position);
        if (flag) {

            if (!TextUtils.isEmpty(mTextSelectColor)){
                int color = Color.parseColor(mTextSelectColor);
                tabTitle.setTextColor(color);
            } else {
                tabTitle.setTextColor(mContext.getResources().getColor(R.color.main_color));
            }
            String url = b.getCheckedPicUrl();
            int resIdDrawable = b.getSelectIcon();
            // A non-empty remote URL takes priority; otherwise Glide loads the bean's local
            // drawable id. For example, an empty checked URL falls back to getSelectIcon().
            Glide.with(tabIcon.getContext()).load(StringUtil.isEmpty(url)?resIdDrawable : url)
                    .into(tabIcon);
        } else {
            if (!TextUtils.isEmpty(mTextColor)){
                int color = Color.parseColor(mTextColor);
                tabTitle.setTextColor(color);
            } else {
                tabTitle.setTextColor(mContext.getResources().getColor(R.color.main_tab_text_color_normal));
            }

            String url = b.getUncheckPicUrl();
            int resIdDrawable = b.getUnSelectIcon();
            Glide.with(tabIcon.getContext()).load(StringUtil.isEmpty(url)?resIdDrawable : url)
                    .into(tabIcon);
        }
    }

}
