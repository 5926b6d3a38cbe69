/*
 * Serializable points-mall commodity with plain getters and setters and no logic of its own. It
 * has a single cover picture in picUrl and a separate list of pictures in pics. It also holds a
 * stock count, merchant and detail text, the two type codes, and an address used for collection.
 */
package com.zc.hubei_news.ui.integral.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分商城商品。deliveryType 1 自提 2 配送；commodityType 1 实物 2 虚拟
 */
public class Product implements Serializable {
    private int id;
    private String name;
    private String picUrl;
    /**
     * A list of picture URLs kept apart from the single picUrl; it is null when never set, so
     * callers have to check it before use.
     */
    private List<String> pics;
    /**
     * The price is a whole int, so the same unit and rounding apply wherever it is shown or
     * compared.
     */
    private int price;
    /**
     * Remaining stock as an int; this class neither checks it nor reduces it when an order is
     * placed.
     */
    private int remain;
    private String merchantName;
    private int commodityType;
    private int deliveryType;
    private String detail;
    /**
     * Stored whatever the deliveryType is; whether it is shown is decided by the code that reads
     * it.
     */
    private String pickUpAddress;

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
}
