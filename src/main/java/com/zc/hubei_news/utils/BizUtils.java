package com.zc.hubei_news.utils;

// SKELETON
public class BizUtils {
}
