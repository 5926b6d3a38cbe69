/*
 * Holds a list of column entries, each a plain Bean of column attributes with getters and setters.
 * The outer getter never hands back null: when no list has been set it returns a fresh empty
 * ArrayList, while the setter stores the caller's list as given. Nothing here checks or converts
 * values, so every field keeps exactly what was last set.
 */
package com.zc.hubei_news.ui.subscribe.bean;

import java.util.ArrayList;
import java.util.List;

public class SubmitSubscribeBean {

    private List<Bean> array;

    public List<Bean> getChildArray() {
        // The empty list made for a null field is not stored, so items added to it are lost; call
        // setChildArray to keep a list.
        return array == null ? new ArrayList<>() : array;
    }

    public void setChildArray(List<Bean> childArray) {
        this.array = childArray;
    }

    public static class Bean {
        /**
         * The int fields accept any value; this class applies no range and no default beyond
         * Java's zero.
         */
        private int channelType;
        private int columnId;
        private String columnName;
        private int contentType;
        private int subscribed;
        private int tag;
        private String imageUrl;
        private boolean existSubcolumn;
        private int isPosition;

        /**
         * This getter sits before its backing field and its setter further down, but the pair
         * works like the others.
         */
        public int getIsShowImageResource() {
            return isShowImageResource;
        }

        private int isShowImageResource;

        private boolean isLocalColumn;

        public int getChannelType() {
            return channelType;
        }

        public void setChannelType(int channelType) {
            this.channelType = channelType;
        }

        public int getColumnId() {
            return columnId;
        }

        public void setColumnId(int columnId) {
            this.columnId = columnId;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public int getSubscribed() {
            return subscribed;
        }

        public void setSubscribed(int subscribed) {
            this.subscribed = subscribed;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public boolean isExistSubcolumn() {
            return existSubcolumn;
        }

        public void setExistSubcolumn(boolean existSubcolumn) {
            this.existSubcolumn = existSubcolumn;
        }

        public int getIsPosition() {
            return isPosition;
        }

        public void setIsPosition(int isPosition) {
            this.isPosition = isPosition;
        }

        public void setIsShowImageResource(int isShowImageResource) {
            this.isShowImageResource = isShowImageResource;
        }

        public boolean isLocalColumn() {
            return isLocalColumn;
        }

        public void setLocalColumn(boolean localColumn) {
            isLocalColumn = localColumn;
        }
    }
}
