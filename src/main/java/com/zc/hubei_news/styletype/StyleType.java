package com.zc.hubei_news.styletype;

import android.text.TextUtils;

/**
 * Integer codes for list-item and template styles. Several groups reuse the same numbers, so a
 * value only means something within the group its caller expects.
 */
public class StyleType
{
    /**
     * NO_PIC to THREE_PIC (1 to 4) share values with HOME_ROCOMMED, HOME_NEWS_RelImageRight/Left
     * and DETAIL_STYLE_1 to 3.
     */
    public static final  int NO_PIC =1;//无图
    public static final  int SINGLE_PIC=2;//单图
    public static final  int BIG_PIC=3;//大图
    public static final  int THREE_PIC=4;//多图

    public static final  int HOME_ROCOMMED=1;//头条推荐 游戏广告 热度 专题 稿件等

    public static final  int HOME_VIDEO_TILE=4;//视频平铺

    public static final  int HOME_VIDEO_WIDESCREEN=5;//视频宽

    public static final  int HOME_GALLERY_THREE_TILE_Left=6;//图集多图（三图）左文右片

    public static final  int HOME_GALLERY_THREE_TILE_Right=7;//图集多图（三图）左片右文

    public static final  int HOME_GALLER_TILE= 8;//主页 图集平铺（单张）

    /**
     * Shares 3 with BIG_PIC and DETAIL_STYLE_3. The home codes run out of order here: left image
     * is 3, right image is 2.
     */
    public static final  int HOME_NEWS_RelImageLeft=3;//新闻 左图右文

    public static final  int HOME_NEWS_RelImageRight=2;//新闻 右图左文

    public static final  int HOME_LIVE_WIDESCREEN_NORM =9; //直播宽屏

    public static final  int HOME_TOPIC_WIDESCREEN_NORM=10;//首页 专题 宽屏

    public static final  int HOME_TOPIC_WIDESCREEN_MINIMAL=11;//首页 专题 宽屏 极简

    public static final  int HOME_VOTE_WIDESCREEN_NORM=12;//首页 投票 宽屏

    public static final  int HOME_AD_NORM=13;//首页 广告竖屏

    public static final  int HOME_HUODONG_WIDESCREEN_NORM=14;//首页 活动 宽屏 标准
    public static final  int HOME_HUODONG_WIDESCREEN_REFRESHING=15;//首页 活动 宽屏 极简
    public static final  int HOME_COMPISITE_MIXTURE_GALLER_NEWS=16;//首页 混合 图集 新闻 样式
    public static final  int HOME_COMPISITE_MIXTURE_FIRST_LINE=17;//首页 混合 首行
    public static final  int HOME_COMPISITE_MIXTURE_REFRSHING=18;//首页 混合刷新
    public static final  int HOME_COMPISITE_MIXTURE_PinCYCLE=19;//首页 混合 拼装 轮巡 样式
    public static final  int HOME_COMPISITE_MIXTURE_MI_MOUSE=20;//首页 混合 拼装 滑动 样式

    public static final  int HOME_VIDEO_MOVICE_THREE=21;//主页 视频 轮播视频

    public static final  int HOME_VIDEO_LOOK_INFO=22;//主页 视频 视频看点(平铺）

    public static final  int HOME_VIDEO_WideScreen_SUSPEND=23;//主页 视频 新闻 宽屏

    public static final  int HOME_GALLER_WIDESCREEN=24;//图集 宽屏模式

    public static final  int HOME_NEWS=25;//图文 新闻（预留）

    public static final  int HOME_GALLER_SIMPLE=26;//图集 简约

    public static final  int HOME_LIVE_WIDESCREEN_SIMPLE=29;//直播宽屏 简约

    public static final  int HOME_VOTE_WIDESCREEN_SIMPLE=30;//首页 投票 宽屏 简约

    public static final  int HOME_EXPLICIKLINK_Simple=31;//显式链接 简约

    public static final  int HOME_AUDIO_Simple=32;//首页音频简约

    public static final  int HOME_AUDIO_Normal=33;//首页音频标准

//********************************************************
//正文模板

    public static final  int DETAIL_STYLE_0=0;//正文0

    public static final  int DETAIL_STYLE_1=1;//正文1

    public static final  int DETAIL_STYLE_2=2;//正文2

    public static final  int DETAIL_STYLE_3=3;//正文3

//********************************************************
private static final  int HUODONG_STYLE=110;//活动

    /**
     * Each block below is its base plus an offset, for example HUODONG_Norm = 110 + 1 = 111.
     */
    public static final  int HUODONG_Simple=0+HUODONG_STYLE;//活动简约

    public static final  int HUODONG_Norm=1+HUODONG_STYLE;//活动 标准

    public static final  int HUODONG_Minimal=2+HUODONG_STYLE;//活动 极简

    public static final  int HUODONG_Templ=3+HUODONG_STYLE;//活动 模板

    public static final  int HUODONG_WITH_RIGHT_CARD=6+HUODONG_STYLE;//右免卡/右红包

//********************************************************
private static final int AUDIO=1110;//音频模板

    /**
     * The audio block's base is 1110, so its codes run from 1111 to 1115.
     */
    public static final int AUDIO_Simple=1+AUDIO;//音频简约模板

    public static final int AUDIO_Three_Pul=2+AUDIO;//音频三拼模板

    public static final int AUDIO_Two_Pul=3+AUDIO;//音频两拼模板

    public static final int AUDIO_Normal=4+AUDIO;//音频标准模板

    public static final int AUDIO_LEFT_IMAGE=5+AUDIO;//音频左图模板

//********************************************************
private static final  int VOTE_STYLE=130;//投票模板
    public static final  int VOTE_STYLE_Normal=0+VOTE_STYLE;//投票
    public static final  int VOTE_STYLE_1=1+VOTE_STYLE;//投票
    public static final  int VOTE_STYLE_3=3+VOTE_STYLE;//投票

//********************************************************
private static final  int AD_STYLE=180;//广告模板
    public static final  int AD_STYLE_S=0+AD_STYLE;//广告 竖屏
    public static final  int AD_STYLE_N=1+AD_STYLE;//广告 横屏
    public static final  int AD_STYLE_2=2+AD_STYLE;//广告 活动
    /**
     * 180 + 98 = 278, which puts it with the other home codes in the 271 to 279 range, not in the
     * ad block (180 to 182).
     */
    public static final  int HOME_AD=AD_STYLE+98;//首页广告 竖屏
    /**
     * 132 lies inside the vote block's range, but the vote block defines only 130, 131 and 133.
     */
    public static final  int HOME_AD_LUXURY=132;//首页广告 横屏
//*******************************************************
private static final  int GALLERY_STYLE=160;//图集模板
public static final  int GALLERY_STYLE_0=0+GALLERY_STYLE;
    public static final  int GALLERY_STYLE_1=1+GALLERY_STYLE;//图集简约
    public static final  int GALLERY_STYLE_2=2+GALLERY_STYLE;//图集标准
    public static final  int GALLERY_STYLE_3=3+GALLERY_STYLE;//图集图集
    public static final  int GALLERY_STYLE_4=4+GALLERY_STYLE;
    public static final  int GALLERY_STYLE_5=5+GALLERY_STYLE;
    public static final  int GALLERY_STYLE_6=6+GALLERY_STYLE;
//********************************************************
    private static final  int NEWS_STYLE=150;//新闻格式
    public static final  int NEWS_STYLE_0=0+NEWS_STYLE;
    public static final  int NEWS_STYLE_1=1+NEWS_STYLE;//新闻简约模式
    public static final  int NEWS_STYLE_2=2+NEWS_STYLE;
    public static final  int NEWS_STYLE_3=3+NEWS_STYLE;
//********************************************************
    private static final  int SPECIAL_STYLE=170;//专题
public static final  int SPECIAL_STYLE_0=0+SPECIAL_STYLE;
    public static final  int SPECIAL_STYLE_1=1+SPECIAL_STYLE;
/**
 * Written as a literal, but it equals SPECIAL_STYLE + 3.
 */
public static final int SPECIAL_STYLE_3 = 173;//专题标准模板
//********************************************************
    private static final  int VIDEO_STYLE=190;//视频
public static final  int VIDEO_STYLE_0=0+VIDEO_STYLE;
    public static final  int VIDEO_STYLE_1=1+VIDEO_STYLE;
    public static final  int VIDEO_STYLE_2=2+VIDEO_STYLE;
    public static final  int VIDEO_STYLE_3=3+VIDEO_STYLE;
    public static final  int VIDEO_STYLE_4=4+VIDEO_STYLE;
//*******************************************************
    private static final  int TSLIVE_STYLE=140;//时政直播
public static final  int TSLIVE_Normal=0+TSLIVE_STYLE;
    public static final  int  TSLIVE_Widescreen=1+TSLIVE_STYLE;
public static final  int TSLIVE_Simple=2+TSLIVE_STYLE;
    public static final  int TSLIVE_WITH_TIME = 3 + TSLIVE_STYLE;
//********************************************************
public static final int EXPLICIKLINK_Simple = 1121;//显式链接简约模板
//**************
public static final  int HOME_LIVE=274;    //首页直播

//*************************
public static final  int HOME_TOPIC=277;
public static final int HOME_VIDEO=279;
public static final  int HOME_HUODONG=271;
public static final  int HOME_VOTE=273;
/**
 * 28 fills the gap between HOME_GALLER_SIMPLE (26) and HOME_LIVE_WIDESCREEN_SIMPLE (29).
 */
public static final  int HOME_HUODONG_SIMPLE=28;



   /**
    * Parses a theme string into a style code, and null or empty gives 0. Underscores and hyphens
    * are stripped. "15_0", "1-5_0" and "15-0" give 150, but any other non-digit text throws
    * NumberFormatException.
    */
   public static int typeTheme(String theme) {

        if(TextUtils.isEmpty(theme)){
            return 0;
        }
        String result=theme;
        if (result.contains("_") || result.contains("-")) {
            // Trimming runs only on this path, so surrounding spaces without an underscore or a
            // hyphen also make the parse throw.
            result = result.replace("_", "").trim();
            if (result.contains("-")) {
                result = result.replace("-", "").trim();
            }
        }

        return Integer.valueOf(result);
    }
public static boolean flagCompositeAudio(int type) {
        // Only the simple (1111) and standard (1114) audio templates count.
        return type == AUDIO_Normal||type==AUDIO_Simple;
    }

    //是否有分割线
    public static boolean flagCompositeHasLine(int type) {
        // Templates not listed, such as NEWS_STYLE_3 or VIDEO_STYLE_0, get no divider. A new
        // template that needs one must be added here.
        return type == NEWS_STYLE_0|| type == NEWS_STYLE_1|| type == NEWS_STYLE_2|| type == VIDEO_STYLE_3||type==  SPECIAL_STYLE_0||type==  VOTE_STYLE_3||type==  TSLIVE_Simple||type==  TSLIVE_Normal||type==  HUODONG_Templ||type==  AD_STYLE_S||type==  GALLERY_STYLE_0||type== AUDIO_Simple||type== AUDIO_Normal||type== EXPLICIKLINK_Simple;
    }

    public static boolean flagCompositeVideo(int type) {
        // Matches 190 and 191 only.
        return type == VIDEO_STYLE_1 || type == VIDEO_STYLE_0;
    }
//首页是否有分割线
    public static boolean flagHomeHasLine(int type) {
        // Expects home codes. Because 2 and 3 also equal SINGLE_PIC and BIG_PIC, a picture-count
        // value passed here matches too.
        return type == HOME_NEWS|| type == HOME_NEWS_RelImageRight|| type == HOME_NEWS_RelImageLeft|| type==  HOME_VIDEO||type==  HOME_LIVE||type==  HOME_TOPIC||type==  HOME_VOTE||type==  HOME_AD||type==  HOME_HUODONG||type==  HOME_GALLER_SIMPLE||type== HOME_LIVE_WIDESCREEN_SIMPLE||type== HOME_COMPISITE_MIXTURE_GALLER_NEWS;
    }
    public static boolean flagSingle(int type) {
        // Matches 132 and 13 only.
        return type == HOME_AD_LUXURY || type == HOME_AD_NORM;
    }
}
