/*
 * Local draft of a report as read back from the draft table, with its images kept as one
 * comma-joined string of paths. The helper methods interpret that string: hasImg and hasImgList
 * test it, and getImgUrlList splits it into separate paths, while hasVideo tests the separate
 * video path. The selected flag lives only in memory, because the draft table has no column for
 * it.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的爆料草稿（图片路径以逗号分隔）
 */
public class SaveContentModle implements Serializable {
    private int id;
    private String address;
    /**
     * Filled from the table's date column by DatabaseUtil.fetchAllBaoLiao.
     */
    private String time;
    private String addressStr;
    private String message;
    private double longitude;
    private double latitude;
    private String tags;
    private String userid;
    private String phone;
    private String nickname;
    /**
     * Comma-separated local paths, for example "a.jpg,b.jpg", stored in the imageUrl column.
     */
    private String imgUrl;
    private String videoUrl;
    private String tagindex;
    private boolean selected;//编辑时是否选中

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getTagindex() {
        return tagindex;
    }

    public void setTagindex(String tagindex) {
        this.tagindex = tagindex;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * 是否有图片
     */
    public boolean hasImg() {
        // Both null and an empty string count as no image.
        return !TextUtils.isEmpty(imgUrl);
    }

    /**
     * 是否是多张图片（路径以逗号分隔）
     */
    public boolean hasImgList() {
        // Any comma makes this true, so "a.jpg," counts as a list even though getImgUrlList
        // returns a single path for it.
        return hasImg() && imgUrl.contains(",");
    }

    /**
     * 是否有视频
     */
    public boolean hasVideo() {
        return !TextUtils.isEmpty(videoUrl);
    }

    /**
     * 图片路径列表
     */
    public List<String> getImgUrlList() {
        List<String> list = new ArrayList<>();
        if (hasImg()) {
            // split drops trailing empty pieces and the isEmpty check drops inner ones, so
            // "a.jpg,,b.jpg," yields [a.jpg, b.jpg]. Without an image the result is an empty list,
            // never null.
            for (String path : imgUrl.split(",")) {
                if (!TextUtils.isEmpty(path)) {
                    list.add(path);
                }
            }
        }
        return list;
    }
}
