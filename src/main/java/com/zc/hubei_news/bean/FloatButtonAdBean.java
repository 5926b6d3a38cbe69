/*
 * Response holding a list of floating-button ads, with value equality at all three levels: the
 * wrapper compares its DataBean, DataBean compares its list, and each JsonArrayBean compares its
 * own fields. List equality depends on order, so the same ads in a different order count as a
 * change. JsonArrayBean can also turn into a minimal Content that points at its linked item.
 */
package com.zc.hubei_news.bean;

import java.util.List;
import java.util.Objects;

/**
 * 悬浮广告（Gson：data.jsonArray）。Two results are equal when they hold the same ads, so a
 * refresh that brings nothing new can be told apart.
 */
public class FloatButtonAdBean {
    private DataBean data;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FloatButtonAdBean that = (FloatButtonAdBean) o;
        // Objects.equals treats two null data values as equal, so two responses that both lack
        // data compare equal.
        return Objects.equals(data, that.data);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(data);
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<JsonArrayBean> jsonArray;

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DataBean that = (DataBean) o;
            // Delegates to List.equals, which needs the same size and pairwise-equal elements in
            // the same order; e.g. [A, B] against [B, A] is unequal.
            return Objects.equals(jsonArray, that.jsonArray);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(jsonArray);
        }

        public List<JsonArrayBean> getJsonArray() {
            return jsonArray;
        }

        public static class JsonArrayBean {
            private int id;
            private String title;
            private String iconUrl;
            private String linkUrl;
            private int floatAdtype;
            private int isLinkShare;
            private String editor;
            private String editorId;
            private int contentId;
            private int contentType;

            /**
             * 悬浮广告关联的新闻
             */
            public Content toContent() {
                // Sets both id and contentId to contentId, so the result's id is the linked item's
                // id, not the ad's own id; besides these, only contentType and title are copied.
                Content content = new Content();
                content.setId(contentId);
                content.setContentId(contentId);
                content.setContentType(contentType);
                content.setTitle(title);
                return content;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;
                JsonArrayBean that = (JsonArrayBean) o;
                // Compares id, ad type, share flag, linked item and the three strings; editor and
                // editorId are ignored, so two ads that differ only in editor are equal.
                return id == that.id && floatAdtype == that.floatAdtype && isLinkShare == that.isLinkShare
                        && contentId == that.contentId && contentType == that.contentType
                        && Objects.equals(title, that.title) && Objects.equals(iconUrl, that.iconUrl)
                        && Objects.equals(linkUrl, that.linkUrl);
            }

            @Override
            public int hashCode() {
                // Hashes a subset of the fields used by equals (isLinkShare is left out), which
                // still gives equal objects equal hashes.
                return Objects.hash(id, title, iconUrl, linkUrl, floatAdtype, contentId, contentType);
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getIconUrl() {
                return iconUrl;
            }

            public String getLinkUrl() {
                return linkUrl;
            }

            public int getFloatAdtype() {
                return floatAdtype;
            }

            public int getIsLinkShare() {
                return isLinkShare;
            }

            public String getEditor() {
                return editor;
            }

            public String getEditorId() {
                return editorId;
            }
        }
    }
}
