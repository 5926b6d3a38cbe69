/*
 * Plain data holder for raffle data. Every field is private with a matching getter and setter that
 * only reads or assigns: no validation, defaults or derived values. Unset ints read as 0 and unset
 * references as null, so a caller cannot tell a missing number from a real zero. The same type is
 * filled for a list entry, a detail, a draw result or an award, and each response fills only the
 * fields it carries.
 */
package com.tj.tjshake.bean;

import com.tj.tjbase.bean.TypeContent;

/**
 * 抽奖: a raffle as listed and as detailed, the result of one draw (result, surplusTimes and the
 * award), or one award of a raffle (resourceUrl, details, awardName).
 */
public class DrawRaffle {
    private int id;
    private int contentId;
    private String title;
    private String subtitle;
    private String details;
    /**
     * Start and end are kept as the raw strings received; parse them before comparing or ordering.
     */
    private String startTime;
    private String endDate;
    /**
     * raffleType and raffleForm are raw int codes that this class never interprets.
     */
    private int raffleType;
    private int raffleForm;
    private int nodeUserId;
    private String nodeCode;
    private int resourceId;
    private String resourceUrl;
    private int backgroundMusicId;
    /**
     * status is likewise a raw int code with no range checks.
     */
    private int status;
    private String editor;
    /**
     * editorId is a String, unlike the int ids above.
     */
    private String editorId;
    /**
     * Stored by reference: getTypeContent returns the same object that was set, so changes made
     * through it show up here.
     */
    private TypeContent typeContent;
    /**
     * The accessors keep the underscore as well: getLottery_type and setLottery_type.
     */
    private int lottery_type;
    /**
     * Set from a draw result together with result and the award fields; no range is enforced, so
     * negative values pass through.
     */
    private int surplusTimes;
    /**
     * result is a raw int; the meaning of each value is left to the caller.
     */
    private int result;
    /**
     * awardid is a String while the other award fields are ints, so compare it with equals rather
     * than ==.
     */
    private String awardid;
    private String awardName;
    private int awardType;
    private int awardNum;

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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public int getRaffleType() {
        return raffleType;
    }

    public void setRaffleType(int raffleType) {
        this.raffleType = raffleType;
    }

    public int getRaffleForm() {
        return raffleForm;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

    public int getNodeUserId() {
        return nodeUserId;
    }

    public void setNodeUserId(int nodeUserId) {
        this.nodeUserId = nodeUserId;
    }

    public String getNodeCode() {
        return nodeCode;
    }

    public void setNodeCode(String nodeCode) {
        this.nodeCode = nodeCode;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public int getBackgroundMusicId() {
        return backgroundMusicId;
    }

    public void setBackgroundMusicId(int backgroundMusicId) {
        this.backgroundMusicId = backgroundMusicId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getEditorId() {
        return editorId;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    public TypeContent getTypeContent() {
        return typeContent;
    }

    public void setTypeContent(TypeContent typeContent) {
        this.typeContent = typeContent;
    }

    public int getLottery_type() {
        return lottery_type;
    }

    public void setLottery_type(int lottery_type) {
        this.lottery_type = lottery_type;
    }

    public int getSurplusTimes() {
        return surplusTimes;
    }

    public void setSurplusTimes(int surplusTimes) {
        this.surplusTimes = surplusTimes;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getAwardid() {
        return awardid;
    }

    public void setAwardid(String awardid) {
        this.awardid = awardid;
    }

    public String getAwardName() {
        return awardName;
    }

    public void setAwardName(String awardName) {
        this.awardName = awardName;
    }

    public int getAwardType() {
        return awardType;
    }

    public void setAwardType(int awardType) {
        this.awardType = awardType;
    }

    public int getAwardNum() {
        return awardNum;
    }

    public void setAwardNum(int awardNum) {
        this.awardNum = awardNum;
    }
}
