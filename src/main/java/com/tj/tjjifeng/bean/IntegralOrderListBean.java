/*
 * Maps the exchange order list response: an outer object whose data field holds a list of orders,
 * each order flattening product, delivery and status details into one record. The nesting mirrors
 * the JSON, so the data and list keys must stay as named for them to be filled. A missing numeric
 * field stays 0 and a missing string stays null.
 */
package com.tj.tjjifeng.bean;

import java.util.List;

/**
 * 兑换订单列表, read with Gson from the whole response.
 */
public class IntegralOrderListBean {
    /**
     * Null when the response has no data object; check it before calling getList.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null if the list key is absent from the response.
         */
        private List<Order> list;

        public List<Order> getList() {
            return list;
        }

        public void setList(List<Order> list) {
            this.list = list;
        }

        /**
         * 兑换订单. status: 1-5 as shown by the order list; deliveryType 1 自提, 2 快递.
         */
        public static class Order {
            /**
             * Numeric id of the order; serialNumber is a separate string field.
             */
            private int id;
            private String serialNumber;
            private String authenticationCode;
            /**
             * Product id stored with the product's name, detail and picture, so one order record
             * carries everything it shows.
             */
            private int commodityId;
            private String commodityName;
            private String commodityDetail;
            /**
             * Int code with the same name as the field on Product; its values are not interpreted
             * in this class.
             */
            private int commodityType;
            private int commodityNumber;
            private String picUrl;
            /**
             * An int, so only whole values can be held.
             */
            private int price;
            private int deliveryType;
            private String deliveryAddress;
            private String pickUpAddress;
            private String linkMan;
            private String phoneNumber;
            private String expressName;
            private String expressSerialNumber;
            private int status;
            /**
             * The three times are kept as strings as received, unlike the long epoch time in the
             * points history; nothing here parses or compares them.
             */
            private String orderFormTime;
            private String deliveryTime;
            private String exchangeTime;
            private String conversionExplain;

            /**
             * Every setter stores the value as given; none of them checks ranges or formats.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getSerialNumber() {
                return serialNumber;
            }

            public void setSerialNumber(String serialNumber) {
                this.serialNumber = serialNumber;
            }

            public String getAuthenticationCode() {
                return authenticationCode;
            }

            public void setAuthenticationCode(String authenticationCode) {
                this.authenticationCode = authenticationCode;
            }

            public int getCommodityId() {
                return commodityId;
            }

            public void setCommodityId(int commodityId) {
                this.commodityId = commodityId;
            }

            public String getCommodityName() {
                return commodityName;
            }

            public void setCommodityName(String commodityName) {
                this.commodityName = commodityName;
            }

            public String getCommodityDetail() {
                return commodityDetail;
            }

            public void setCommodityDetail(String commodityDetail) {
                this.commodityDetail = commodityDetail;
            }

            public int getCommodityType() {
                return commodityType;
            }

            public void setCommodityType(int commodityType) {
                this.commodityType = commodityType;
            }

            public int getCommodityNumber() {
                return commodityNumber;
            }

            public void setCommodityNumber(int commodityNumber) {
                this.commodityNumber = commodityNumber;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }

            public int getDeliveryType() {
                return deliveryType;
            }

            public void setDeliveryType(int deliveryType) {
                this.deliveryType = deliveryType;
            }

            public String getDeliveryAddress() {
                return deliveryAddress;
            }

            public void setDeliveryAddress(String deliveryAddress) {
                this.deliveryAddress = deliveryAddress;
            }

            public String getPickUpAddress() {
                return pickUpAddress;
            }

            public void setPickUpAddress(String pickUpAddress) {
                this.pickUpAddress = pickUpAddress;
            }

            public String getLinkMan() {
                return linkMan;
            }

            public void setLinkMan(String linkMan) {
                this.linkMan = linkMan;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public void setPhoneNumber(String phoneNumber) {
                this.phoneNumber = phoneNumber;
            }

            public String getExpressName() {
                return expressName;
            }

            public void setExpressName(String expressName) {
                this.expressName = expressName;
            }

            public String getExpressSerialNumber() {
                return expressSerialNumber;
            }

            public void setExpressSerialNumber(String expressSerialNumber) {
                this.expressSerialNumber = expressSerialNumber;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getOrderFormTime() {
                return orderFormTime;
            }

            public void setOrderFormTime(String orderFormTime) {
                this.orderFormTime = orderFormTime;
            }

            public String getDeliveryTime() {
                return deliveryTime;
            }

            public void setDeliveryTime(String deliveryTime) {
                this.deliveryTime = deliveryTime;
            }

            public String getExchangeTime() {
                return exchangeTime;
            }

            public void setExchangeTime(String exchangeTime) {
                this.exchangeTime = exchangeTime;
            }

            public String getConversionExplain() {
                return conversionExplain;
            }

            public void setConversionExplain(String conversionExplain) {
                this.conversionExplain = conversionExplain;
            }
        }
    }
}
