package com.zc.hubei_news.ui.emotionkeyboardview.utils;

/**
 * 表情：评论中以 &lt;emo&gt;序号&lt;/emo&gt; 保存，显示为对应的 emoji
 */
public class EmotionUtils {

    /**
     * 经典表情
     */
    public static final int EMOTION_CLASSIC_TYPE = 1;

    private static final int[] EMOJI_CODE_POINTS = {
            0x1F600, 0x1F601, 0x1F602, 0x1F603, 0x1F604, 0x1F605, 0x1F606, 0x1F609,
            0x1F60A, 0x1F60B, 0x1F60D, 0x1F60E, 0x1F618, 0x1F61C, 0x1F61D, 0x1F622,
            0x1F62D, 0x1F621, 0x1F620, 0x1F631, 0x1F633, 0x1F614, 0x1F60F, 0x1F612,
            0x1F644, 0x1F914, 0x1F917, 0x1F44D, 0x1F44E, 0x1F44F, 0x1F64F, 0x1F4AA,
            0x1F44C, 0x270C, 0x2764, 0x1F494, 0x1F339, 0x1F389, 0x1F381, 0x1F525};

    public static int getEmotionCount() {
        return EMOJI_CODE_POINTS.length;
    }

    /**
     * 序号对应的 emoji，序号无效时返回 null
     */
    public static String getEmotion(int index) {
        if (index < 0 || index >= EMOJI_CODE_POINTS.length) {
            return null;
        }
        return new String(Character.toChars(EMOJI_CODE_POINTS[index]));
    }

    /**
     * 保存在文字中的表情标签
     */
    public static String getEmotionTag(int index) {
        return "<emo>" + index + "</emo>";
    }
}
