/*
 * Holds the full detail of one activity as a mutable bean. It covers timing and place, share data,
 * apply, sign-up and vote switches, raffle ids, and nested lists of sponsors, backers, organizers
 * and ad videos plus a vote object. Every accessor stores or returns its field unchanged except
 * IsMultiselect, which turns the int isMultiselect into a boolean. Until a setter runs, Strings
 * stay null, numbers 0 and booleans false, so a detail filled only in part reads every switch as
 * off.
 */
package com.tj.huodong.bean;

import java.util.List;

/**
 * 活动详情
 */
public class HuodongDetail {
    private int id;
    private String activityName;
    /**
     * applyCount and participantsNumber are separate ints, and the bean does not keep either one
     * within the other.
     */
    private int applyCount;
    private int participantsNumber;
    /**
     * Start and end times are kept as raw Strings, and nothing here parses them or checks that the
     * start comes before the end.
     */
    private String startTime;
    private String endTime;
    private String subject;
    private String form;
    private String address;
    /**
     * Both coordinates default to 0.0 when unset, which is a real point on the map, so this bean
     * alone cannot tell an unset location from that point.
     */
    private double longitude;
    private double latitude;
    private String pictureUrl;
    private String shareUrl;
    /**
     * sharePageThumbnail and pictureUrl are independent, and neither falls back to the other.
     */
    private String sharePageThumbnail;
    private String status;
    /**
     * description and activityDetail are separate Strings, and neither is built from the other.
     */
    private String description;
    private String editor;
    private String editorId;
    /**
     * Each of the five boolean flags pairs an isX getter with a setIsX setter. Tools that derive
     * property names from accessors read these as different names, such as needApply against
     * isNeedApply, so rename the field, getter and setter together.
     */
    private boolean isNeedApply;
    private boolean isSupportSignUp;
    private boolean isApplyValid;
    private boolean isVoteValid;
    private boolean isLiveSignUp;
    /**
     * applyFormType is a raw int with no helper, so callers compare its values directly.
     */
    private int applyFormType;
    /**
     * liveRoomId is held as a String, unlike the int ids beside it, so it is null rather than 0
     * when unset.
     */
    private String liveRoomId;
    /**
     * The raffle fields are independent ints that default to 0. This class keeps no rule linking
     * relatedSignedRaffleId, raffleId, signUpRaffleId and applyRaffleId, or linking raffleForm and
     * applyRaffleTimes to them.
     */
    private int relatedSignedRaffleId;
    private int raffleId;
    private int raffleForm;
    private int signUpRaffleId;
    private int applyRaffleId;
    private int applyRaffleTimes;
    private String activityDetail;
    /**
     * Has a setter but no plain getter, so the stored int is read only through IsMultiselect,
     * which reduces it to whether it equals 1.
     */
    private int isMultiselect;
    /**
     * multiselectNumber and voteTimes are plain ints, and nothing here checks multiselectNumber
     * against isMultiselect or limits votes by voteTimes.
     */
    private int multiselectNumber;
    private int voteTimes;
    /**
     * The four lists and vote are null until set, not empty, so check for null before iterating or
     * reading them.
     */
    private List<SponsorUrlListItem> sponsorUrlList;
    private List<BackerItem> backers;
    private List<Organizers> organizers;
    private List<AdVideoItem> adVideo;
    private HuodongVote vote;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public int getApplyCount() {
        return applyCount;
    }

    public void setApplyCount(int applyCount) {
        this.applyCount = applyCount;
    }

    public int getParticipantsNumber() {
        return participantsNumber;
    }

    public void setParticipantsNumber(int participantsNumber) {
        this.participantsNumber = participantsNumber;
    }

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

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSharePageThumbnail() {
        return sharePageThumbnail;
    }

    public void setSharePageThumbnail(String sharePageThumbnail) {
        this.sharePageThumbnail = sharePageThumbnail;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public boolean isNeedApply() {
        return isNeedApply;
    }

    public void setIsNeedApply(boolean isNeedApply) {
        this.isNeedApply = isNeedApply;
    }

    public boolean isSupportSignUp() {
        return isSupportSignUp;
    }

    public void setIsSupportSignUp(boolean isSupportSignUp) {
        this.isSupportSignUp = isSupportSignUp;
    }

    public boolean isApplyValid() {
        return isApplyValid;
    }

    public void setIsApplyValid(boolean isApplyValid) {
        this.isApplyValid = isApplyValid;
    }

    public boolean isVoteValid() {
        return isVoteValid;
    }

    public void setIsVoteValid(boolean isVoteValid) {
        this.isVoteValid = isVoteValid;
    }

    public boolean isLiveSignUp() {
        return isLiveSignUp;
    }

    public void setIsLiveSignUp(boolean isLiveSignUp) {
        this.isLiveSignUp = isLiveSignUp;
    }

    public int getApplyFormType() {
        return applyFormType;
    }

    public void setApplyFormType(int applyFormType) {
        this.applyFormType = applyFormType;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public int getRelatedSignedRaffleId() {
        return relatedSignedRaffleId;
    }

    public void setRelatedSignedRaffleId(int relatedSignedRaffleId) {
        this.relatedSignedRaffleId = relatedSignedRaffleId;
    }

    public int getRaffleId() {
        return raffleId;
    }

    public void setRaffleId(int raffleId) {
        this.raffleId = raffleId;
    }

    public int getRaffleForm() {
        return raffleForm;
    }

    public void setRaffleForm(int raffleForm) {
        this.raffleForm = raffleForm;
    }

    public int getSignUpRaffleId() {
        return signUpRaffleId;
    }

    public void setSignUpRaffleId(int signUpRaffleId) {
        this.signUpRaffleId = signUpRaffleId;
    }

    public int getApplyRaffleId() {
        return applyRaffleId;
    }

    public void setApplyRaffleId(int applyRaffleId) {
        this.applyRaffleId = applyRaffleId;
    }

    public int getApplyRaffleTimes() {
        return applyRaffleTimes;
    }

    public void setApplyRaffleTimes(int applyRaffleTimes) {
        this.applyRaffleTimes = applyRaffleTimes;
    }

    public String getActivityDetail() {
        return activityDetail;
    }

    public void setActivityDetail(String activityDetail) {
        this.activityDetail = activityDetail;
    }

    /**
     * Keeps the raw int exactly as given, including values other than 0 and 1; only IsMultiselect
     * reads it back.
     */
    public void setIsMultiselect(int isMultiselect) {
        this.isMultiselect = isMultiselect;
    }

    public int getMultiselectNumber() {
        return multiselectNumber;
    }

    public void setMultiselectNumber(int multiselectNumber) {
        this.multiselectNumber = multiselectNumber;
    }

    public int getVoteTimes() {
        return voteTimes;
    }

    public void setVoteTimes(int voteTimes) {
        this.voteTimes = voteTimes;
    }

    public List<SponsorUrlListItem> getSponsorUrlList() {
        return sponsorUrlList;
    }

    public void setSponsorUrlList(List<SponsorUrlListItem> sponsorUrlList) {
        this.sponsorUrlList = sponsorUrlList;
    }

    public List<BackerItem> getBackers() {
        return backers;
    }

    public void setBackers(List<BackerItem> backers) {
        this.backers = backers;
    }

    public List<Organizers> getOrganizers() {
        return organizers;
    }

    public void setOrganizers(List<Organizers> organizers) {
        this.organizers = organizers;
    }

    public List<AdVideoItem> getAdVideo() {
        return adVideo;
    }

    public void setAdVideo(List<AdVideoItem> adVideo) {
        this.adVideo = adVideo;
    }

    public HuodongVote getVote() {
        return vote;
    }

    public void setVote(HuodongVote vote) {
        this.vote = vote;
    }

    /**
     * 是否多选投票: isMultiselect 为 1 时多选
     */
    public boolean IsMultiselect() {
        // Only the exact value 1 means multiselect: 1 gives true, while 0, 2 or -1 all give false.
        return isMultiselect == 1;
    }
}
