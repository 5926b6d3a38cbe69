/*
 * Holds a list of filled-in form values. Each value carries a type, a file type, a customUUID and
 * a payload typed as Object, so one entry can hold text or a nested structure. ValueListItem is a
 * non-static inner class, so each instance belongs to an enclosing BaomingBean.
 */
package com.tj.huodong.bean;

import java.util.List;

public class BaomingBean {

    private List<ValueListItem> valueList;

    public List<ValueListItem> getValueList() {
        return valueList;
    }

    public void setValueList(List<ValueListItem> valueList) {
        this.valueList = valueList;
    }

    public class ValueListItem {
        private String type;
        private String fileType;
        private String customUUID;
        /**
         * Declared as Object, so readers must check the runtime type before casting.
         */
        private Object value;

        public String getType() {
            return type;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCustomUUID() {
            return customUUID;
        }

        public void setCustomUUID(String customUUID) {
            this.customUUID = customUUID;
        }

        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }

}
