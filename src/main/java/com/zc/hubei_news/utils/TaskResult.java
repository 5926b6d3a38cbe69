package com.zc.hubei_news.utils;

/**
 * Outcome of a background task; NO_DATA still counts as success.
 */
public enum TaskResult {

    // 成功
    OK,

    // 成功(无数据)
    NO_DATA,

    // 失败
    FAILED,

    // 网络错误
    NETWORK_FAILED,

    // 未设置默认城市
    NOT_SET_DEFAULT_CITY,

    // 取消
    CANCEL,
}
