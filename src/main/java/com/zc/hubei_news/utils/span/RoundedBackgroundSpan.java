package com.zc.hubei_news.utils.span;

// SKELETON
public class RoundedBackgroundSpan {
}
