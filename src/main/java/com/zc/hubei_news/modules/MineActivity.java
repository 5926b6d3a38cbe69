/*
 * Activity that only supplies activity_mine as its layout and sets up nothing in initEventAndData.
 */
package com.zc.hubei_news.modules;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

public class MineActivity extends BaseActivityByDust {
    @Override
    protected int getLayout() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initEventAndData() {

    }
}
