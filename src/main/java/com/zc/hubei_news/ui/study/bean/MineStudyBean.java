/*
 * A plain data holder for one entry in the personal study list. It mixes identifiers for the entry
 * and for the content it points at with display and progress fields, and has no logic beyond
 * getters and setters.
 */
package com.zc.hubei_news.ui.study.bean;

/**
 * 我的学习列表项：type 0 新闻学习，1 答题
 */
public class MineStudyBean {
    private int id;
    /**
     * contentId and contentType describe the linked content and are stored separately from this
     * entry's own id.
     */
    private int contentId;
    private int contentType;
    /**
     * Nothing in this class checks the value, so numbers other than 0 and 1 pass through
     * unchanged.
     */
    private int type;
    private String title;
    private String imgUrl;
    private int duration;//学习时长
    private int score;
    /**
     * status and score are plain ints, and this class attaches no meaning to their values.
     */
    private int status;
    /**
     * Kept as an int rather than a boolean, so it holds whatever number the source sends.
     */
    private int isEndStudy;//是否已结束

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsEndStudy() {
        return isEndStudy;
    }

    public void setIsEndStudy(int isEndStudy) {
        this.isEndStudy = isEndStudy;
    }
}
