package com.tj.tjbase.utils.banner;

/**
 * 时间信息
 */
public interface BannerTimeInterface {

    /**
     * 当前秒数
     * @param timeCurrent
     */
    void timeCurrentCallBack(int timeCurrent, int nextTime);

    /**
     * 下一个秒数
     * @param nextTime
     */
    void timeNextCallBack(int nextTime);

    /**
     * Receives whether the current item is the first one.
     */
    void firstItemCallBack(boolean isFirstItem);
}
