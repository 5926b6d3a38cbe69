/*
 * One cell of a sign-in calendar. It holds the date string and three independent flags with plain
 * accessors.
 */
package com.zc.hubei_news.bean;

/**
 * 签到日历的一格：signtime 为当天日期（空格为 null）
 */
public class UserBookInData {
    /**
     * Null marks an empty cell, so callers must check it before parsing or showing the date.
     */
    private String signtime;
    private boolean isToday;
    private boolean isTodayInOtherMonth;
    /**
     * The booleans default to false, so a new cell counts as not today and not signed in until its
     * setters run.
     */
    private boolean isBookined;

    public String getSigntime() {
        return signtime;
    }

    public void setSigntime(String signtime) {
        this.signtime = signtime;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setIsToday(boolean isToday) {
        this.isToday = isToday;
    }

    public boolean isTodayInOtherMonth() {
        return isTodayInOtherMonth;
    }

    public void setIsTodayInOtherMonth(boolean isTodayInOtherMonth) {
        this.isTodayInOtherMonth = isTodayInOtherMonth;
    }

    public boolean isBookined() {
        return isBookined;
    }

    public void setIsBookined(boolean isBookined) {
        this.isBookined = isBookined;
    }
}
