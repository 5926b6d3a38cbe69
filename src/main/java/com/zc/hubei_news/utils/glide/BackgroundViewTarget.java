package com.zc.hubei_news.utils.glide;

// SKELETON
public class BackgroundViewTarget {
}
