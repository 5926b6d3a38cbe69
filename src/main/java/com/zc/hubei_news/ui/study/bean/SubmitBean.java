/*
 * Pairs a subtopic id with a string value, as a plain holder with getters and setters and no other
 * logic.
 */
package com.zc.hubei_news.ui.study.bean;

public class SubmitBean {
    private int      subtopic_id;
    private String    value;

    public int getSubtopic_id() {
        return subtopic_id;
    }

    public void setSubtopic_id(int subtopic_id) {
        this.subtopic_id = subtopic_id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
