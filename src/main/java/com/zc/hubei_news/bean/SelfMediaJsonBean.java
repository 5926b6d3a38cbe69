/*
 * Three-level data tree for a media showcase block. The outer object carries three int placement
 * settings and a list of media entries. Each entry carries its own descriptive fields and a list
 * of items, and each item carries article-style fields such as titles, times, URLs and counters.
 * No member does more than store and return a value. Lists and strings are handed out as the same
 * references they were set with, so a caller that edits a returned list edits the bean.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * None of the three classes declares serialVersionUID, so the JVM derives one from each class
 * shape. Adding or removing a field changes it and breaks reading bytes written before the change.
 * Serializing the whole tree also needs the list implementations to be serializable.
 */
public class SelfMediaJsonBean implements Serializable{

    /**
     * Placement values are plain ints with no range checks; an unset bean reports 0 for each.
     */
    private int showPageNo;
    private int showPagePlace;
    private int mediaShowDisplayed;
    /**
     * Null until set, so callers must check before iterating.
     */
    private List<MediaJsonArrayBean> mediaJsonArray;

    public int getShowPageNo() {
        return showPageNo;
    }

    public void setShowPageNo(int showPageNo) {
        this.showPageNo = showPageNo;
    }

    public int getShowPagePlace() {
        return showPagePlace;
    }

    public void setShowPagePlace(int showPagePlace) {
        this.showPagePlace = showPagePlace;
    }

    public int getMediaShowDisplayed() {
        return mediaShowDisplayed;
    }

    public void setMediaShowDisplayed(int mediaShowDisplayed) {
        this.mediaShowDisplayed = mediaShowDisplayed;
    }

    public List<MediaJsonArrayBean> getMediaJsonArray() {
        return mediaJsonArray;
    }

    public void setMediaJsonArray(List<MediaJsonArrayBean> mediaJsonArray) {
        this.mediaJsonArray = mediaJsonArray;
    }

    /**
     * Declared static, so it holds no hidden reference to an outer bean; reflection-based mappers
     * and Java serialization can create it on its own.
     */
    public static class MediaJsonArrayBean implements Serializable{

        /**
         * Keeps the lcon spelling shared with lconResourceId; any code that maps by property name
         * depends on it staying as written.
         */
        private String lconImagePath;
        private String focusImagePath;
        private String introduce;
        private String name;
        private int id;
        private int lconResourceId;
        /**
         * An int, not a boolean, so callers compare the raw value; nothing here limits it to two
         * states.
         */
        private int isSubscribe;
        private String tags;
        /**
         * Items of this entry; like mediaJsonArray, it is null when never set.
         */
        private List<SelfMediaListJsonBean> selfMediaListJson;

        public String getLconImagePath() {
            return lconImagePath;
        }

        public void setLconImagePath(String lconImagePath) {
            this.lconImagePath = lconImagePath;
        }

        public String getFocusImagePath() {
            return focusImagePath;
        }

        public void setFocusImagePath(String focusImagePath) {
            this.focusImagePath = focusImagePath;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLconResourceId() {
            return lconResourceId;
        }

        public void setLconResourceId(int lconResourceId) {
            this.lconResourceId = lconResourceId;
        }

        public int getIsSubscribe() {
            return isSubscribe;
        }

        public void setIsSubscribe(int isSubscribe) {
            this.isSubscribe = isSubscribe;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public List<SelfMediaListJsonBean> getSelfMediaListJson() {
            return selfMediaListJson;
        }

        public void setSelfMediaListJson(List<SelfMediaListJsonBean> selfMediaListJson) {
            this.selfMediaListJson = selfMediaListJson;
        }

        /**
         * Innermost item type, also static and Serializable, so an entry's item list serializes
         * with it.
         */
        public static class SelfMediaListJsonBean implements Serializable {

            private String summary;
            /**
             * Times are kept as the strings they were set with. publishTimeStr sits beside
             * publishTime, and neither is parsed or checked against the other here.
             */
            private String modifiedTime;
            private String publishTime;
            private String editor;
            private int editorId;
            private int topCount;
            private String smallPicUrl;
            /**
             * id and contentId are separate ints with no link enforced between them.
             */
            private int contentId;
            private int sort;
            private String title;
            private String publishTimeStr;
            private String sourceURL;
            /**
             * Counters such as topCount and playCount default to 0 when never set, which cannot be
             * told apart from a real count of zero.
             */
            private int playCount;
            private String subtitle;
            private String createdTime;
            private String shareUrl;
            private int id;
            private String text;
            private int frechannelId;
            /**
             * contentType and frechannelId are stored as given, with no check against any set of
             * allowed values.
             */
            private int contentType;

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getModifiedTime() {
                return modifiedTime;
            }

            public void setModifiedTime(String modifiedTime) {
                this.modifiedTime = modifiedTime;
            }

            public String getPublishTime() {
                return publishTime;
            }

            public void setPublishTime(String publishTime) {
                this.publishTime = publishTime;
            }

            public String getEditor() {
                return editor;
            }

            public void setEditor(String editor) {
                this.editor = editor;
            }

            public int getEditorId() {
                return editorId;
            }

            public void setEditorId(int editorId) {
                this.editorId = editorId;
            }

            public int getTopCount() {
                return topCount;
            }

            public void setTopCount(int topCount) {
                this.topCount = topCount;
            }

            public String getSmallPicUrl() {
                return smallPicUrl;
            }

            public void setSmallPicUrl(String smallPicUrl) {
                this.smallPicUrl = smallPicUrl;
            }

            public int getContentId() {
                return contentId;
            }

            public void setContentId(int contentId) {
                this.contentId = contentId;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPublishTimeStr() {
                return publishTimeStr;
            }

            public void setPublishTimeStr(String publishTimeStr) {
                this.publishTimeStr = publishTimeStr;
            }

            public String getSourceURL() {
                return sourceURL;
            }

            public void setSourceURL(String sourceURL) {
                this.sourceURL = sourceURL;
            }

            public int getPlayCount() {
                return playCount;
            }

            public void setPlayCount(int playCount) {
                this.playCount = playCount;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public String getShareUrl() {
                return shareUrl;
            }

            public void setShareUrl(String shareUrl) {
                this.shareUrl = shareUrl;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }

            public int getFrechannelId() {
                return frechannelId;
            }

            public void setFrechannelId(int frechannelId) {
                this.frechannelId = frechannelId;
            }

            public int getContentType() {
                return contentType;
            }

            public void setContentType(int contentType) {
                this.contentType = contentType;
            }
        }
    }
}
