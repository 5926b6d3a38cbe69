/*
 * Describes one points-shop product; list entries leave the detail-only fields at 0, false or
 * null. Exchange limits rest on isRestriction, which says whether a per-user limit applies, and
 * remainingRestrictionNum, which canConversion checks. restrictionNum and restrictionTime sit next
 * to them but are not used by any logic here. Because the class is Serializable, every field type
 * must stay serializable for the extra to be passed.
 */
package com.tj.tjjifeng.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分商品: list entries carry id, name, picture, price and stock; the detail adds the rest.
 * Passed to OrderCommitActivity as a Serializable extra.
 */
public class Product implements Serializable {
    private int id;
    private String name;
    private String picUrl;
    /**
     * Extra pictures from the detail; a list entry may leave this null and use picUrl alone.
     */
    private List<String> pics;
    private int price;
    private int remain;
    private String merchantName;
    private int commodityType;
    private int deliveryType;
    private String detail;
    private String pickUpAddress;
    private String conversionExplain;
    private int publish;
    /**
     * The exchange window is held twice, as longs in converStartTime/converEndTime and as strings
     * in conversionStartTime/conversionEndTime; nothing in this class keeps the two forms
     * consistent.
     */
    private long converStartTime;
    private long converEndTime;
    private String conversionStartTime;
    private String conversionEndTime;
    private int restrictionNum;
    private int restrictionTime;
    /**
     * When false, canConversion returns true no matter what remainingRestrictionNum holds.
     */
    private boolean isRestriction;
    /**
     * Only consulted while isRestriction is true; zero or a negative value then blocks exchange.
     */
    private int remainingRestrictionNum;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public int getCommodityType() {
        return commodityType;
    }

    public void setCommodityType(int commodityType) {
        this.commodityType = commodityType;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPickUpAddress() {
        return pickUpAddress;
    }

    public void setPickUpAddress(String pickUpAddress) {
        this.pickUpAddress = pickUpAddress;
    }

    public String getConversionExplain() {
        return conversionExplain;
    }

    public void setConversionExplain(String conversionExplain) {
        this.conversionExplain = conversionExplain;
    }

    public int getPublish() {
        return publish;
    }

    public void setPublish(int publish) {
        this.publish = publish;
    }

    public long getConverStartTime() {
        return converStartTime;
    }

    public void setConverStartTime(long converStartTime) {
        this.converStartTime = converStartTime;
    }

    public long getConverEndTime() {
        return converEndTime;
    }

    public void setConverEndTime(long converEndTime) {
        this.converEndTime = converEndTime;
    }

    public String getConversionStartTime() {
        return conversionStartTime;
    }

    public void setConversionStartTime(String conversionStartTime) {
        this.conversionStartTime = conversionStartTime;
    }

    public String getConversionEndTime() {
        return conversionEndTime;
    }

    public void setConversionEndTime(String conversionEndTime) {
        this.conversionEndTime = conversionEndTime;
    }

    public int getRestrictionNum() {
        return restrictionNum;
    }

    public void setRestrictionNum(int restrictionNum) {
        this.restrictionNum = restrictionNum;
    }

    public int getRestrictionTime() {
        return restrictionTime;
    }

    public void setRestrictionTime(int restrictionTime) {
        this.restrictionTime = restrictionTime;
    }

    public boolean isRestriction() {
        return isRestriction;
    }

    public void setRestriction(boolean isRestriction) {
        this.isRestriction = isRestriction;
    }

    public int getRemainingRestrictionNum() {
        return remainingRestrictionNum;
    }

    public void setRemainingRestrictionNum(int remainingRestrictionNum) {
        this.remainingRestrictionNum = remainingRestrictionNum;
    }

    /**
     * 是否还能兑换: a product limited per user can be exchanged while the user has exchanges left.
     */
    public boolean canConversion() {
        // Worked cases: isRestriction false gives true; true with 2 left gives true; true with 0
        // left gives false, and so does a negative count.
        return !isRestriction || remainingRestrictionNum > 0;
    }
}
