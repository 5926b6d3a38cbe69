package com.zc.hubei_news.view;

/**
 * 列表条目间距，同积分模块的 SpacesItemDecoration（每边留半个间距）
 */
public class SpacesItemDecoration extends com.tj.tjjifeng.view.utils.SpacesItemDecoration {

    public SpacesItemDecoration(int halfSpace) {
        super(halfSpace);
    }
}
