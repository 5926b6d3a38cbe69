package com.zc.hubei_news.bean;

/**
 * 停车场信息（Gson 按停车场列表填充）
 */
public class ParkingInfo {
}
