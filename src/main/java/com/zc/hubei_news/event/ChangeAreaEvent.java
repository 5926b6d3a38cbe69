package com.zc.hubei_news.event;

/**
 * 用户切换了区域。A chosen area carries no coordinates, so latLng is empty, as ConfigKeep gives it
 * once an area is chosen.
 */
public class ChangeAreaEvent {
    private String adCode;
    private String latLng;

    public ChangeAreaEvent(String adCode) {
        this.adCode = adCode;
        this.latLng = "";
    }

    public String getAdCode() {
        return adCode;
    }

    public String getLatLng() {
        return latLng;
    }
}
