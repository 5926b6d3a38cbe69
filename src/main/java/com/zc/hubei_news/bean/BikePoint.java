/*
 * Models a bike station. setCoordinate parses a "lat,lon" string into the two doubles, and each
 * double setter also stores an int copy in degrees×10^6. getIsOnLine rewrites its field from
 * status on every call. compareTo orders stations by straight-line or walking distance, chosen by
 * the static compareType that all instances share.
 */
package com.zc.hubei_news.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class BikePoint implements Serializable, Comparable<BikePoint> {
    /**
     * Static and mutable, so a change affects every later sort in the process; 0 picks
     * lineDistance, and any other value picks walkDistance.
     */
    public static int compareType = 0;//0:按与我的直线距离  1:按与我的步行距离
    private static final long serialVersionUID = 1L;
    private int stationId;
    private int stationNo;
    private String number;
    private String name;
    private String address;
    private double longitude;//经度
    private double latitude;//纬度
    /**
     * Int copies in degrees×10^6, truncated toward zero; setLatitude(30.5) stores 30500000. setLat
     * and setLon write only these ints, not the doubles.
     */
    private int lat;
    private int lon;
    /**
     * Boxed and null until set; both stations need the distance that compareType selects, because
     * compareTo unboxes it.
     */
    private Double walkDistance;//步行距离
    private Double lineDistance;//直线距离
    private int bikeCount;//自行车
    private int freeCount;//剩余的车位数
    private int lockCount;//自行车锁的数量
    private String lastRefreshTime;//上次更新时间
    /**
     * Only a starting value; getIsOnLine overwrites it from status on each call.
     */
    private String isOnLine="不在线";
    private int status;
    private int badNum;


    public int getStatus() {
        return status;
    }
    public int getBadNum() {
        return badNum;
    }

    public void setBadNum(int badNum) {
        this.badNum = badNum;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    //根据status设置isOnLine值
    public String getIsOnLine() {
        // Only status 2 counts as online; 0, 1 or 3 all give 不在线.
        if (status == 2){
            isOnLine = "在线";
        }else{
            isOnLine = "不在线";
        }
        return isOnLine;
    }
    public int getStationId() {
        return stationId;
    }

    public void setStationId(int stationId) {
        this.stationId = stationId;
    }

    public int getStationNo() {
        return stationNo;
    }

    public void setStationNo(int stationNo) {
        this.stationNo = stationNo;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The first part is the latitude and the second the longitude: "30.5, 114.3" gives latitude
     * 30.5 and longitude 114.3. A null string is ignored. A missing part or a bad number is caught
     * and printed, and if only the second part fails, the latitude has already been updated.
     */
    public void setCoordinate(String coordinate) {
        if (coordinate != null) {
            try {
                String[] coor = coordinate.split(",");
                setLatitude(Double.parseDouble(coor[0].trim()));
                this.setLongitude(Double.parseDouble(coor[1].trim()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
        // Keeps the int copy in step with the double.
        this.setLon((int) (longitude * 1E6));
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
        this.setLat((int) (latitude * 1E6));
    }

    public int getLon() {
        return lon;
    }

        public void setLon(int lon) {
        this.lon = lon;
    }

    public int getLat() {
        return lat;
    }

    public void setLat(int lat) {
        this.lat = lat;
    }

    public Double getWalkDistance() {
        return walkDistance;
    }

    public void setWalkDistance(Double walkDistance) {
        this.walkDistance = walkDistance;
    }

    public Double getLineDistance() {
        return lineDistance;
    }

    public void setLineDistance(Double lineDistance) {
        this.lineDistance = lineDistance;
    }

    public int getLockCount() {
        return lockCount;
    }

    public void setLockCount(int lockCount) {
        this.lockCount = lockCount;
    }

    public int getBikeCount() {
        return bikeCount;
    }

    public void setBikeCount(int bikeCount) {
        this.bikeCount = bikeCount;
    }

    public int getFreeCount() {
        return freeCount;
    }

    public void setFreeCount(int freeCount) {
        this.freeCount = freeCount;
    }

    public String getLastRefreshTime() {
        return lastRefreshTime;
    }

    public void setLastRefreshTime(String lastRefreshTime) {
        this.lastRefreshTime = lastRefreshTime;
    }

    @Override
    public String toString() {
        // Shows the name, walking distance, bike count and free slots.
        return "名称:" + name + "  步行:" + walkDistance + "  车:" + bikeCount + "  位:"+freeCount;
    }

    @Override
    public int compareTo(@NonNull BikePoint another) {
        // compareType is read at call time, so set it before sorting.
        if (compareType == 0) {
            return this.lineDistance.compareTo(another.lineDistance);
        } else {
            return this.walkDistance.compareTo(another.walkDistance);
        }
    }
}
