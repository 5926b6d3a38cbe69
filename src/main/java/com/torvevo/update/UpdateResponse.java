/*
 * Plain holder for one update record: version code and name, download address, force flag, change
 * log and the updateType that picks in-app download or app store. Fields are only stored and read,
 * with no validation.
 */
package com.torvevo.update;

/**
 * 版本更新信息
 */
public class UpdateResponse {
    private int id;
    private String title;
    private String downloadUrl;
    private boolean forceUpdate;
    private String updateTime;
    private String updateLog;
    /* 1 应用内下载 2 去应用市场 */
    private int updateType;
    private int versionCode;
    private String versionName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public void setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
