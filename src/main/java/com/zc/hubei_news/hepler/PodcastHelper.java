package com.zc.hubei_news.hepler;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 播客播放器的可选设置
 */
public class PodcastHelper {

    /**
     * 定时关闭（毫秒），0 为不开启
     */
    public static final List<Integer> TimerList = Collections.unmodifiableList(Arrays.asList(
            0, 15 * 60 * 1000, 30 * 60 * 1000, 60 * 60 * 1000, 90 * 60 * 1000));

    /**
     * 倍速，第 2 项 1.0 为正常速度
     */
    public static final List<Float> SpeedList = Collections.unmodifiableList(Arrays.asList(
            0.75f, 1.0f, 1.25f, 1.5f, 2.0f));
}
