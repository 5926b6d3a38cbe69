/*
 * Holds the three-level region tree: a list of provinces, each with its cities, and each city with
 * its districts, where only the district level carries a code. Field names must match the JSON
 * keys, so renaming a field stops it from being filled.
 */
package com.tj.tjjifeng.bean;

import java.util.List;

/**
 * 省市区列表, read with Gson: provinces, their cities and the cities' districts.
 */
public class AreaListBean {
    /**
     * Left null when the response has no datas key, so walk it with a null check.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * 省
     */
    public static class DatasBean {
        private String name;
        /**
         * Cities of this province; the nested types ChildrenBeanX and ChildrenBean tell the city
         * and district levels apart, though both are read from a key named children.
         */
        private List<ChildrenBeanX> children;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        /**
         * 市
         */
        public static class ChildrenBeanX {
            private String name;
            private List<ChildrenBean> children;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            /**
             * 区县
             */
            public static class ChildrenBean {
                private String name;
                /**
                 * Only districts have a code; provinces and cities are known by name alone.
                 */
                private String code;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getCode() {
                    return code;
                }

                public void setCode(String code) {
                    this.code = code;
                }
            }
        }
    }
}
