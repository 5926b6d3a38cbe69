package com.tj.huodong.bean;

/**
 * One custom field of an entry. value is a String (types 1-3), a List of String (type 4) or a
 * List of CustomeItemFile (type 5).
 */
public class CustomeItem {
    private int customType;
    private String customUUID;
    private String displayName;
    private Object value;

    public int getCustomType() {
        return customType;
    }

    public void setCustomType(int customType) {
        this.customType = customType;
    }

    public String getCustomUUID() {
        return customUUID;
    }

    public void setCustomUUID(String customUUID) {
        this.customUUID = customUUID;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
