// Stand-in for Baidu Location's com.baidu.location.LocationClientOption (how LocationClient
// locates: repeat interval, whether to look up the address, whether to use GPS).
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;
    boolean needAddress;
    boolean openGps;
    String coorType = "gcj02";

    /** Milliseconds between fixes; below 1000 means one fix per start/requestLocation. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
