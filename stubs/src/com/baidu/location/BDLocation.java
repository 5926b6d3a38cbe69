// Stand-in for Baidu Location's com.baidu.location.BDLocation (one location fix: coordinates,
// address, city, and the result type). Made by the stand-in LocationClient.
package com.baidu.location;

public class BDLocation {
    /** A fix from satellite positioning. */
    public static final int TypeGpsLocation = 61;
    /** No fix could be had. */
    public static final int TypeNone = 62;
    /** A fix from the network (cell/Wi-Fi). */
    public static final int TypeNetWorkLocation = 161;

    int locType = TypeNone;
    double latitude;
    double longitude;
    String addrStr;
    String city;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }
}
