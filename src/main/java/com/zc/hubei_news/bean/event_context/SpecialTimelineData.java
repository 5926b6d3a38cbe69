/*
 * Timeline item for a special-topic detail page. It implements the ISpecialTimelineItem marker and
 * carries grouped related-entity data plus a nested SpecialData record with id, title,
 * introduction, creation time and picture addresses. The nested classes are plain accessor pairs
 * with no logic, and every field starts as null until set.
 */
package com.zc.hubei_news.bean.event_context;

public class SpecialTimelineData implements ISpecialTimelineItem {
    private NewsRelatedEntityData groupedNodesData;

    private SpecialData specialData;

    public NewsRelatedEntityData getGroupedNodesData() {
        return groupedNodesData;
    }

    public void setGroupedNodesData(NewsRelatedEntityData groupedNodesData) {
        this.groupedNodesData = groupedNodesData;
    }

    public SpecialData getSpecialData() {
        return specialData;
    }

    public void setSpecialData(SpecialData specialData) {
        this.specialData = specialData;
    }

    public static class SpecialData {
        /**
         * Declared as Integer rather than int, so a missing id stays null. Unboxing it into an int
         * while it is null throws NullPointerException.
         */
        private Integer specialId;
        private String specialTitle;
        private String introduction;
        private PictureData pictureData;
        /**
         * Kept as the raw string given; no date parsing or format check happens here.
         */
        private String createTime;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public PictureData getPictureData() {
            return pictureData;
        }

        public void setPictureData(PictureData pictureData) {
            this.pictureData = pictureData;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public Integer getSpecialId() {
            return specialId;
        }

        public void setSpecialId(Integer specialId) {
            this.specialId = specialId;
        }

        public String getSpecialTitle() {
            return specialTitle;
        }

        public void setSpecialTitle(String specialTitle) {
            this.specialTitle = specialTitle;
        }

        /**
         * Holds two image addresses, imgUrl and bigImgUrl, which are set independently, so either
         * may be null while the other is set.
         */
        public static class PictureData {
            private String imgUrl;
            private String bigImgUrl;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getBigImgUrl() {
                return bigImgUrl;
            }

            public void setBigImgUrl(String bigImgUrl) {
                this.bigImgUrl = bigImgUrl;
            }
        }
    }
}
