/*
 * Topic model shared by network replies and text spans. Gson fills it through the no-argument
 * constructor, the (id, topicTitle) constructor rebuilds a bare topic from a saved draft, and
 * Parcelable lets it travel in a Parcel. writeToParcel and the Parcel constructor must list the
 * fields in the same order and with the same types.
 */
package com.tj.baoliao.topic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 话题. Read with Gson from the topic APIs, and carried inside a TopicSpan, which parcels it.
 */
public class Topic implements Parcelable {
    private int id;
    private String topicTitle;
    private String topicDescribe;
    private String description;
    private String bgPicUrl;
    private String shareUrl;
    private String sharePicUrl;
    private String createTime;

    /**
     * Android looks up this public static CREATOR field to rebuild Topic objects from a Parcel;
     * newArray serves typed arrays.
     */
    public static final Parcelable.Creator<Topic> CREATOR = new Parcelable.Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel source) {
            return new Topic(source);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };

    public Topic() {
    }

    /**
     * Only id and title are set, so the other fields stay null. A parcel round trip keeps them
     * null, because writeString and readString carry null.
     */
    public Topic(int id, String topicTitle) {
        this.id = id;
        this.topicTitle = topicTitle;
    }

    /**
     * Fields are read in the order writeToParcel writes them.
     */
    protected Topic(Parcel in) {
        // Order matters: a field read out of place takes the next value in the parcel, so a new
        // field must go at the same position in both methods.
        this.id = in.readInt();
        this.topicTitle = in.readString();
        this.topicDescribe = in.readString();
        this.description = in.readString();
        this.bgPicUrl = in.readString();
        this.shareUrl = in.readString();
        this.sharePicUrl = in.readString();
        this.createTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.topicTitle);
        dest.writeString(this.topicDescribe);
        dest.writeString(this.description);
        dest.writeString(this.bgPicUrl);
        dest.writeString(this.shareUrl);
        dest.writeString(this.sharePicUrl);
        dest.writeString(this.createTime);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public void setTopicTitle(String topicTitle) {
        this.topicTitle = topicTitle;
    }

    public String getTopicDescribe() {
        return topicDescribe;
    }

    public void setTopicDescribe(String topicDescribe) {
        this.topicDescribe = topicDescribe;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBgPicUrl() {
        return bgPicUrl;
    }

    public void setBgPicUrl(String bgPicUrl) {
        this.bgPicUrl = bgPicUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getSharePicUrl() {
        return sharePicUrl;
    }

    public void setSharePicUrl(String sharePicUrl) {
        this.sharePicUrl = sharePicUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
