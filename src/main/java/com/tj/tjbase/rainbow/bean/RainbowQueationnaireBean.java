/*
 * Feed item for a questionnaire that adds start time, end time, a state string and a prize flag to
 * RainbowBean. As in the other feed beans, srcId is stored as the content id, channelId as the
 * content type and isList as the top flag. The five-argument form keeps a requested style only
 * when it is a questionnaire style.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

public class RainbowQueationnaireBean extends RainbowBean {

    public RainbowQueationnaireBean(int id, int srcId, int channelId, int isList) {
        // Without a style argument the default questionnaire style is always used.
        super(id, srcId, channelId, isList, RainbowContentTypeFactory.QUESTIONNAIRE_DEFAULT_STYLE);
    }

    /**
     * Only questionnaire codes are kept; anything else falls back to QUESTIONNAIRE_DEFAULT_STYLE.
     */
    public RainbowQueationnaireBean(int id, int srcId, int channelId, int isList, String style) {
        // A null or empty style counts as unknown and gets the default.
        super(id, srcId, channelId, isList, TextUtils.isEmpty(style) ||
                !RainbowItemType.isContainsQuestionnaireItemType(style) ? RainbowContentTypeFactory.QUESTIONNAIRE_DEFAULT_STYLE : style);
    }

    private String startTime;
    private String endTime;
    private String state; //问卷状态 1 未开始 2 进行中 3 已结束
    /**
     * False unless set.
     */
    private boolean hasPrize; //是否有奖

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isHasPrize() {
        return hasPrize;
    }

    public void setHasPrize(boolean hasPrize) {
        this.hasPrize = hasPrize;
    }
}
