package com.tj.huodong.utils;

public enum TaskResult {
    /**
     * 成功
     */
    OK,
    /**
     * 成功，但无数据
     */
    NO_DATA,
    /**
     * 失败
     */
    FAILED,
    /**
     * 失败，网络原因
     */
    NETWORK_FAILED,
    /**
     * 没有设置默认城市
     */
    NOT_SET_DEFAULT_CITY,
    /**
     * 取消
     */
    CANCEL
}
