/*
 * Coarse network states returned by Utils.getNetworkType: none, Wi-Fi, or any other connection.
 */
package com.tj.tjbase.utils;

/**
 * 当前网络类型
 */
public enum NetworkType {
    NONE, WIFI, MOBILE
}
