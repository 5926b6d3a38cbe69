// Stand-in for Baidu Location's com.baidu.location.BDLocation (one location fix: coordinates,
// address and city). Made by the stand-in LocationClient.
package com.baidu.location;

public class BDLocation {
    double latitude;
    double longitude;
    String addrStr;
    String city;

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
