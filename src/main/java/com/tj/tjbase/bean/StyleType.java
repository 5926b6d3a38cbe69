/*
 * Integer codes for list item layouts, grouped by content kind, plus static tests that decide
 * which codes draw a divider or count as video, audio or a single scrolling item. typeTheme turns
 * a style string into such a code by dropping '_' and '-' and parsing the rest. Composite codes
 * sit in 110-193 and 1111-1121. Home codes sit in 1-33 and 271-279, except HOME_AD_LUXURY at 132.
 */
package com.tj.tjbase.bean;

import android.text.TextUtils;

public class StyleType {
	// 视频列表（下标从0开始）
	public static final int VIDEO_STYLE_0 = 190;
	public static final int VIDEO_STYLE_1 = 191;
	public static final int VIDEO_STYLE_2 = 192;
	public static final int VIDEO_STYLE_3 = 193;
	// 图集列表（下标从0开始）
	public static final int GALLERY_STYLE_0 = 160;
	public static final int GALLERY_STYLE_1 = 161;
	public static final int GALLERY_STYLE_2 = 162;
	public static final int GALLERY_STYLE_3 = 163;
	public static final int GALLERY_STYLE_4 = 164;
	// 新闻列表（下标从0开始）
	public static final int NEWS_STYLE_0 = 150;
	public static final int NEWS_STYLE_1 = 151;
	public static final int NEWS_STYLE_2 = 152;
	// 专题列表（下标从0开始）
	public static final int SPECIAL_STYLE_0 = 170;
	public static final int SPECIAL_STYLE_1 = 171;
	public static final int SPECIAL_STYLE_2 = 172;
	// 广告（下标从0开始）
	public static final int AD_STYLE_S = 180;
	public static final int AD_STYLE_N = 181;
	// 投票
	public static final int VOTE_STYLE_Normal = 130;
	public static final int VOTE_STYLE_1 = 131;
	public static final int VOTE_STYLE_3 = 133;

	// 音频
	public static final int AUDIO_Simple = 1111;
	public static final int AUDIO_Three_Pul = 1112;
	public static final int AUDIO_Two_Pul = 1113;
	public static final int AUDIO_Normal = 1114;
	// 外链
	public static final int EXPLICIKLINK_Simple = 1121;

	public static final int HUODONG_Simple = 110;
	public static final int HUODONG_Norm = 111;
	public static final int HUODONG_Minimal = 112;
	public static final int HUODONG_Templ = 113;
	public static final int HUODONG_WITH_RIGHT_CARD = 116;

	// 直播
	public static final int TSLIVE_Normal = 140;
	public static final int TSLIVE_Widescreen = 141;
	public static final int TSLIVE_Simple = 142;

	/**
	 * 是否有分割线
	 */
	public static boolean flagCompositeHasLine(int styleType) {
		// Only these composite codes draw a divider. Other codes in the same groups return false,
		// such as VIDEO_STYLE_0 to 2 (190-192) or GALLERY_STYLE_1 to 4 (161-164).
		return styleType == NEWS_STYLE_0 ||
				styleType == NEWS_STYLE_1||
				styleType == NEWS_STYLE_2||
				styleType == VIDEO_STYLE_3||
				styleType == SPECIAL_STYLE_0||
				styleType == VOTE_STYLE_3||
				styleType == TSLIVE_Simple||
				styleType == TSLIVE_Normal||
				styleType == HUODONG_Templ||
				styleType == AD_STYLE_S|| styleType == GALLERY_STYLE_0
				|| styleType == AUDIO_Simple||styleType == AUDIO_Normal||styleType == EXPLICIKLINK_Simple;

	}

	public static boolean flagCompositeAudio(int styleType) {
		// Only 1114 and 1111 count. AUDIO_Three_Pul and AUDIO_Two_Pul (1112, 1113) return false.
		return styleType == AUDIO_Normal ||
				styleType == AUDIO_Simple;
	}

	/**
	 * 是否是单个可以滚动的小型图集
	 */
	public static boolean flagSingle(int styleType) {
		// Tests home codes, not composite ones: true only for 132 and 13.
		return styleType == HOME_AD_LUXURY || styleType == HOME_AD_NORM;
	}

	/**
	 * 是否是视频
	 */
	public static boolean flagCompositeVideo(int styleType) {
		// Only 190 and 191 count as video. VIDEO_STYLE_2 and 3 (192, 193) return false.
		return styleType == VIDEO_STYLE_1 || styleType == VIDEO_STYLE_0;
	}

	/**
	 * 去掉样式字符串中的"_"和"-"后解析为整数
	 */
	public static int typeTheme(String theme) {
		// Null or empty input yields 0.
		if (TextUtils.isEmpty(theme))
			return 0;
		// For example, "1_9-0" first becomes "19-0" and then "190", which is VIDEO_STYLE_0.
		// Because every '-' is removed, "-5" yields 5, never a negative code.
		if (theme.contains("_") || theme.contains("-")) {
			theme = theme.replace("_", "").trim();
			if (theme.contains("-")) {
				theme = theme.replace("-", "").trim();
			}
		}
		// Trim runs only inside the separator branch. So " 190" without '_' or '-' fails, while
		// "19_0 " parses to 190. Letters or values beyond the int range throw
		// NumberFormatException to the caller.
		return Integer.valueOf(theme);
	}

	// 首页 样式(下标从0开始)
	public static final int HOME_ROCOMMED = 1; // 推荐首页
	public static final int HOME_NEWS_RelImageRight = 2; // 新闻大图左图右文
	public static final int HOME_NEWS_RelImageLeft = 3; // 新闻大图右图左文
	public static final int HOME_VIDEO_TILE = 4; // 视频样式2-平铺
	public static final int HOME_VIDEO_WIDESCREEN = 5; // 视频样式3-全宽
	public static final int HOME_GALLERY_THREE_TILE_Left = 6; // 图集 三张图 左图右文
	public static final int HOME_GALLERY_THREE_TILE_Right = 7; // 图集 三张图 左文右图
	public static final int HOME_GALLER_TILE = 8; // 图集 css平铺样式 图集 css全宽换行
	public static final int HOME_LIVE_WIDESCREEN_NORM = 9; // 直播样式1-全宽
	public static final int HOME_TOPIC_WIDESCREEN_NORM = 10; // 专题1-普通
	public static final int HOME_TOPIC_WIDESCREEN_MINIMAL = 11; // 专题2-简洁
	public static final int HOME_VOTE_WIDESCREEN_NORM = 12; // 投票样式-全宽
	public static final int HOME_AD_NORM = 13; // 广告(原生)-普通
	public static final int HOME_HUODONG_WIDESCREEN_NORM = 14;
	public static final int HOME_HUODONG_WIDESCREEN_REFRESHING = 15;
	public static final int HOME_COMPISITE_MIXTURE_GALLER_NEWS = 16; //图集、新闻
	public static final int HOME_COMPISITE_MIXTURE_FIRST_LINE = 17; //图集、新闻 first line
	public static final int HOME_COMPISITE_MIXTURE_REFRSHING = 18; //图集、新闻 一图
	public static final int HOME_COMPISITE_MIXTURE_PinCYCLE = 19; //图集 三图
	public static final int HOME_COMPISITE_MIXTURE_MI_MOUSE = 20; //图集、新闻
	public static final int HOME_VIDEO_MOVICE_THREE = 21; //视频 美拍
	public static final int HOME_VIDEO_LOOK_INFO = 22; //视频 直播间点击详情
	public static final int HOME_VIDEO_WideScreen_SUSPEND = 23; //视频 大置顶
	public static final int HOME_GALLER_WIDESCREEN = 24; //图集 全宽
	/**
	 * Lies outside the other home codes, between VOTE_STYLE_1 (131) and VOTE_STYLE_3 (133).
	 * flagSingle pairs it with HOME_AD_NORM.
	 */
	public static final int HOME_AD_LUXURY = 132; //大广告图
	public static final int HOME_NEWS = 25; // 普通新闻
	public static final int HOME_GALLER_SIMPLE = 26; // 简洁图集
	public static final int HOME_HUODONG_SIMPLE = 28;  //文章收割机
	public static final int HOME_LIVE_WIDESCREEN_SIMPLE = 29; //直播收割机
	public static final int HOME_VOTE_WIDESCREEN_SIMPLE = 30; //投票收割机
	public static final int HOME_EXPLICIKLINK_Simple = 31; //外链收割机
	public static final int HOME_AUDIO_Simple = 32; //音频收割机
	public static final int HOME_AUDIO_Normal = 33; //音频收割机
	public static final int HOME_LIVE = 274;  //直播
	public static final int HOME_HUODONG = 271;  //活动
	public static final int HOME_VOTE = 273;  //投票
	public static final int HOME_TOPIC = 277;  //专题
	public static final int HOME_AD = 278; //广告 原生 普通样式
	public static final int HOME_VIDEO = 279;


	/**
	 * 是否有分割线
	 */
	public static boolean flagHomeHasLine(int styleType) {
		// True for exactly twelve codes: 2, 3, 16, 25, 26, 29, 271, 273, 274, 277, 278 and 279.
		// Every other value, including every composite code, returns false.
		return styleType == HOME_NEWS ||
				styleType == HOME_NEWS_RelImageLeft ||
				styleType == HOME_NEWS_RelImageRight ||
				styleType == HOME_VIDEO ||
				styleType == HOME_LIVE ||
				styleType == HOME_TOPIC ||
				styleType == HOME_VOTE ||
				styleType == HOME_AD ||
				styleType == HOME_HUODONG ||
				styleType  == HOME_GALLER_SIMPLE ||
				styleType  == HOME_LIVE_WIDESCREEN_SIMPLE ||
				styleType  == HOME_COMPISITE_MIXTURE_GALLER_NEWS;

	}
}
